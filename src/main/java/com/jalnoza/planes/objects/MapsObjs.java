/*
 * Holds one placed map object, chosen by a numeric id, and moves and draws it each frame.
 * setPosition sets its position and id, builds any AnimatedFrame that id needs, and gives ids 40
 * to 43 a per-second drift. update scrolls the object toward lower y using Data.SPEED_GAME and
 * Data.SPEED_MAP, adds the drift once y is below 900, and for id 14 swaps mAnimKran between two
 * animation set-ups every two seconds. present draws the region or current animation frame the id
 * selects, rotated by the angle from setAngle. setPosition should come before the first update,
 * because that first update applies a one-time 1024 shift to whatever y holds at that moment.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Resources;

/**
 * An instance holds one object at a time. Calling setPosition again changes its id and builds new
 * animations, but firstXML, timeKran and animFrame keep their old values, so the first-update
 * shift is not repeated.
 */
public class MapsObjs {
    private Resources res;
    /**
     * Zero until the first update. That call lowers y by 1024 instead of scrolling it and sets
     * this to 1, and nothing here sets it back to zero.
     */
    private int firstXML;
    /**
     * Alternates between 0 and 10 for id 14 to record which of update's two setAnimation calls ran
     * last. setPosition also passes its current value to setAnimation for ids 12, 13 and 37.
     */
    private int animFrame = 0;
    /**
     * Seconds counted since the last mAnimKran switch; only update advances it, and only while id
     * is 14.
     */
    private float timeKran;
    private float x, y;
    /**
     * Drift in units per second, added in update only once y is below 900. setPosition leaves both
     * at zero for every id except 40 to 43.
     */
    private float speedTrainX, speedTrainY;
    /**
     * Selects the region drawn in present, the AnimatedFrame built in setPosition, the toggle in
     * update and the drift values.
     */
    private int id;
    /**
     * Passed to every SpriteBatch.draw call in present, which libGDX reads as degrees of rotation
     * about the origin, here the region's centre.
     */
    private float angle;
    /**
     * Only setPosition builds these, and only for the ids that draw them. present reads the one
     * that matches the id, so it needs a prior setPosition call with that same id.
     */
    private AnimatedFrame mAnimKran, mAnimVetryak, mAnimVetryak2, mAnimWaves;

    /**
     * Keeps the renderer's Resources, the source of every texture used by setPosition and present.
     * Position, id and angle stay zero until setPosition and setAngle are called.
     */
    public MapsObjs(GameRenderer gameRenderer) {
        res = gameRenderer.getResources();
    }

    /**
     * Runs once per frame with the elapsed seconds. The order matters: the id 14 timer runs first,
     * then the vertical scroll, and then the drift check, which tests the y value that has already
     * been scrolled.
     */
    public void update(float deltaTime) {
        if (id == 14) {
            timeKran += deltaTime;
            // After two seconds with animFrame at 0, mAnimKran gets the LOOP set-up and animFrame
            // flips to 10. Any time beyond 2 s is dropped when the timer resets, so a 2.5 s frame
            // still waits a full 2 s for the next switch.
            if (timeKran >= 2 && animFrame == 0) {
                timeKran = 0;
                // animFrame is still 0 when passed here; it becomes 10 only after this call.
                mAnimKran.setAnimation(11, AnimatedFrame.AnimationMode.LOOP, 1, animFrame, null);
                animFrame = 10;
            }
            // Cannot fire in the same call as the branch above, because that branch zeroed
            // timeKran. The set-ups therefore alternate: LOOP at 2 s, PINGPONG at 4 s, LOOP again
            // at 6 s.
            if (timeKran >= 2 && animFrame == 10) {
                timeKran = 0;
                // Passes animFrame while it is still 10, then sets it back to 0 so the LOOP branch
                // runs next.
                mAnimKran.setAnimation(11, AnimatedFrame.AnimationMode.PINGPONG, 2, animFrame, null);
                animFrame = 0;
            }
        }
        // The first call only applies the fixed shift. For example, setPosition with y 1500 leaves
        // y at 476 after the first update. If update runs before setPosition, the shift is applied
        // to 0 and then overwritten, so it is lost.
        if (firstXML == 0) {
            y -= 1024;
            firstXML = 1;
        } else {
            // Distance scales with deltaTime, so the object scrolls the same amount per second at
            // any frame rate.
            y -= deltaTime * Data.SPEED_GAME * Data.SPEED_MAP;
        }
        // Once y is below 900, drift is added on every later call on top of the scroll. For id 43,
        // with speedTrainY at -50, a 0.1 s frame lowers y by an extra 5. Ids with zero speeds are
        // unchanged by this.
        if (y < 900) {
            x += speedTrainX * deltaTime;
            y += speedTrainY * deltaTime;
        }
    }

    public void present(SpriteBatch batch, float deltaTime) {
        // Skips drawing unless y is strictly between -800 and GameRenderer.WIN_HEIGHT_CONST. At
        // exactly -800, or at the window constant itself, nothing is drawn.
        if (y < GameRenderer.WIN_HEIGHT_CONST && y > -800)
            switch (id) {
                case 0:
                    // Each static case follows one pattern: draw the region at (x, y) with its
                    // origin at half its width and height, so rotation turns it about its centre,
                    // at scale 1. getRegionWidth returns an int, so halving truncates; a region
                    // 101 wide rotates about 50.
                    batch.draw(res.texBgEl, x, y, res.texBgEl.getRegionWidth() / 2, res.texBgEl.getRegionHeight() / 2, res.texBgEl.getRegionWidth(), res.texBgEl.getRegionHeight(), 1, 1, angle);
                    break;
                case 1:
                    batch.draw(res.texBgEl2, x, y, res.texBgEl2.getRegionWidth() / 2, res.texBgEl2.getRegionHeight() / 2, res.texBgEl2.getRegionWidth(), res.texBgEl2.getRegionHeight(), 1, 1, angle);
                    break;
                case 2:
                    batch.draw(res.texBgEl3, x, y, res.texBgEl3.getRegionWidth() / 2, res.texBgEl3.getRegionHeight() / 2, res.texBgEl3.getRegionWidth(), res.texBgEl3.getRegionHeight(), 1, 1, angle);
                    break;
                case 3:
                    batch.draw(res.texBgPalm, x, y, res.texBgPalm.getRegionWidth() / 2, res.texBgPalm.getRegionHeight() / 2, res.texBgPalm.getRegionWidth(), res.texBgPalm.getRegionHeight(), 1, 1, angle);
                    break;
                case 4:
                    batch.draw(res.texBgPalm2, x, y, res.texBgPalm2.getRegionWidth() / 2, res.texBgPalm2.getRegionHeight() / 2, res.texBgPalm2.getRegionWidth(), res.texBgPalm2.getRegionHeight(), 1, 1, angle);
                    break;
                case 5:
                    batch.draw(res.texBgPalm3, x, y, res.texBgPalm3.getRegionWidth() / 2, res.texBgPalm3.getRegionHeight() / 2, res.texBgPalm3.getRegionWidth(), res.texBgPalm3.getRegionHeight(), 1, 1, angle);
                    break;
                case 6:
                    batch.draw(res.texBgBush, x, y, res.texBgBush.getRegionWidth() / 2, res.texBgBush.getRegionHeight() / 2, res.texBgBush.getRegionWidth(), res.texBgBush.getRegionHeight(), 1, 1, angle);
                    break;
                case 7:
                    batch.draw(res.texBgBush2, x, y, res.texBgBush2.getRegionWidth() / 2, res.texBgBush2.getRegionHeight() / 2, res.texBgBush2.getRegionWidth(), res.texBgBush2.getRegionHeight(), 1, 1, angle);
                    break;
                case 8:
                    batch.draw(res.texBgBirch, x, y, res.texBgBirch.getRegionWidth() / 2, res.texBgBirch.getRegionHeight() / 2, res.texBgBirch.getRegionWidth(), res.texBgBirch.getRegionHeight(), 1, 1, angle);
                    break;
                case 9:
                    batch.draw(res.texBgOak, x, y, res.texBgOak.getRegionWidth() / 2, res.texBgOak.getRegionHeight() / 2, res.texBgOak.getRegionWidth(), res.texBgOak.getRegionHeight(), 1, 1, angle);
                    break;
                case 10:
                    batch.draw(res.texBgTubes, x, y, res.texBgTubes.getRegionWidth() / 2, res.texBgTubes.getRegionHeight() / 2, res.texBgTubes.getRegionWidth(), res.texBgTubes.getRegionHeight(), 1, 1, angle);
                    break;
                case 11:
                    batch.draw(res.texBgTubes2, x, y, res.texBgTubes2.getRegionWidth() / 2, res.texBgTubes2.getRegionHeight() / 2, res.texBgTubes2.getRegionWidth(), res.texBgTubes2.getRegionHeight(), 1, 1, angle);
                    break;
                case 12:
                    // Animated ids add the AnimatedFrame's offsets to x and y and take their size
                    // from getFrameWidth and getFrameHeight, so the drawn rectangle can change
                    // from frame to frame.
                    batch.draw(mAnimVetryak.getKeyFrame(), x + mAnimVetryak.getOffsetX(), y + mAnimVetryak.getOffsetY(),
                            mAnimVetryak.getFrameWidth() / 2, mAnimVetryak.getFrameHeight() / 2, mAnimVetryak.getFrameWidth(), mAnimVetryak.getFrameHeight(), 1, 1, angle);
                    break;
                case 13:
                    // mAnimVetryak2 exists only after setPosition with id 13, which is also the
                    // only id that builds it.
                    batch.draw(mAnimVetryak2.getKeyFrame(), x + mAnimVetryak2.getOffsetX(), y + mAnimVetryak2.getOffsetY(),
                            mAnimVetryak2.getFrameWidth() / 2, mAnimVetryak2.getFrameHeight() / 2, mAnimVetryak2.getFrameWidth(), mAnimVetryak2.getFrameHeight(), 1, 1, angle);
                    break;
                case 14:
                    // mAnimKran's frame sequence is whichever set-up update's two-second toggle
                    // applied last.
                    batch.draw(mAnimKran.getKeyFrame(), x + mAnimKran.getOffsetX(), y + mAnimKran.getOffsetY(),
                            mAnimKran.getFrameWidth() / 2, mAnimKran.getFrameHeight() / 2, mAnimKran.getFrameWidth(), mAnimKran.getFrameHeight(), 1, 1, angle);
                    break;
                case 15:
                    // Ids 15 to 18 draw still regions straight from res; they share none of the
                    // timing used by the animated id 14.
                    batch.draw(res.texBgKran_s0, x, y, res.texBgKran_s0.getRegionWidth() / 2, res.texBgKran_s0.getRegionHeight() / 2, res.texBgKran_s0.getRegionWidth(), res.texBgKran_s0.getRegionHeight(), 1, 1, angle);
                    break;
                case 16:
                    batch.draw(res.texBgKran_s1, x, y, res.texBgKran_s1.getRegionWidth() / 2, res.texBgKran_s1.getRegionHeight() / 2, res.texBgKran_s1.getRegionWidth(), res.texBgKran_s1.getRegionHeight(), 1, 1, angle);
                    break;
                case 17:
                    batch.draw(res.texBgKran_s2, x, y, res.texBgKran_s2.getRegionWidth() / 2, res.texBgKran_s2.getRegionHeight() / 2, res.texBgKran_s2.getRegionWidth(), res.texBgKran_s2.getRegionHeight(), 1, 1, angle);
                    break;
                case 18:
                    batch.draw(res.texBgKran_s3, x, y, res.texBgKran_s3.getRegionWidth() / 2, res.texBgKran_s3.getRegionHeight() / 2, res.texBgKran_s3.getRegionWidth(), res.texBgKran_s3.getRegionHeight(), 1, 1, angle);
                    break;
                case 19:
                    batch.draw(res.texBgCar, x, y, res.texBgCar.getRegionWidth() / 2, res.texBgCar.getRegionHeight() / 2, res.texBgCar.getRegionWidth(), res.texBgCar.getRegionHeight(), 1, 1, angle);
                    break;
                case 20:
                    batch.draw(res.texBgGAZ, x, y, res.texBgGAZ.getRegionWidth() / 2, res.texBgGAZ.getRegionHeight() / 2, res.texBgGAZ.getRegionWidth(), res.texBgGAZ.getRegionHeight(), 1, 1, angle);
                    break;
                case 21:
                    batch.draw(res.texBgGAZ2, x, y, res.texBgGAZ2.getRegionWidth() / 2, res.texBgGAZ2.getRegionHeight() / 2, res.texBgGAZ2.getRegionWidth(), res.texBgGAZ2.getRegionHeight(), 1, 1, angle);
                    break;
                case 22:
                    batch.draw(res.texBgBuldoser, x, y, res.texBgBuldoser.getRegionWidth() / 2, res.texBgBuldoser.getRegionHeight() / 2, res.texBgBuldoser.getRegionWidth(), res.texBgBuldoser.getRegionHeight(), 1, 1, angle);
                    break;
                case 23:
                    batch.draw(res.texBgShip1, x, y, res.texBgShip1.getRegionWidth() / 2, res.texBgShip1.getRegionHeight() / 2, res.texBgShip1.getRegionWidth(), res.texBgShip1.getRegionHeight(), 1, 1, angle);
                    break;
                case 24:
                    batch.draw(res.texBgShip2, x, y, res.texBgShip2.getRegionWidth() / 2, res.texBgShip2.getRegionHeight() / 2, res.texBgShip2.getRegionWidth(), res.texBgShip2.getRegionHeight(), 1, 1, angle);
                    break;
                case 25:
                    batch.draw(res.texBgStolb, x, y, res.texBgStolb.getRegionWidth() / 2, res.texBgStolb.getRegionHeight() / 2, res.texBgStolb.getRegionWidth(), res.texBgStolb.getRegionHeight(), 1, 1, angle);
                    break;
                case 26:
                    batch.draw(res.texBgStolb2, x, y, res.texBgStolb2.getRegionWidth() / 2, res.texBgStolb2.getRegionHeight() / 2, res.texBgStolb2.getRegionWidth(), res.texBgStolb2.getRegionHeight(), 1, 1, angle);
                    break;
                case 27:
                    batch.draw(res.texBgStolb3, x, y, res.texBgStolb3.getRegionWidth() / 2, res.texBgStolb3.getRegionHeight() / 2, res.texBgStolb3.getRegionWidth(), res.texBgStolb3.getRegionHeight(), 1, 1, angle);
                    break;
                case 28:
                    batch.draw(res.texBgHouse1, x, y, res.texBgHouse1.getRegionWidth() / 2, res.texBgHouse1.getRegionHeight() / 2, res.texBgHouse1.getRegionWidth(), res.texBgHouse1.getRegionHeight(), 1, 1, angle);
                    break;
                case 29:
                    batch.draw(res.texBgHouse2, x, y, res.texBgHouse2.getRegionWidth() / 2, res.texBgHouse2.getRegionHeight() / 2, res.texBgHouse2.getRegionWidth(), res.texBgHouse2.getRegionHeight(), 1, 1, angle);
                    break;
                case 30:
                    batch.draw(res.texBgHouse_s0, x, y, res.texBgHouse_s0.getRegionWidth() / 2, res.texBgHouse_s0.getRegionHeight() / 2, res.texBgHouse_s0.getRegionWidth(), res.texBgHouse_s0.getRegionHeight(), 1, 1, angle);
                    break;
                case 31:
                    batch.draw(res.texBgHouse_s1, x, y, res.texBgHouse_s1.getRegionWidth() / 2, res.texBgHouse_s1.getRegionHeight() / 2, res.texBgHouse_s1.getRegionWidth(), res.texBgHouse_s1.getRegionHeight(), 1, 1, angle);
                    break;
                case 32:
                    batch.draw(res.texBgHouse_s2, x, y, res.texBgHouse_s2.getRegionWidth() / 2, res.texBgHouse_s2.getRegionHeight() / 2, res.texBgHouse_s2.getRegionWidth(), res.texBgHouse_s2.getRegionHeight(), 1, 1, angle);
                    break;
                case 33:
                    batch.draw(res.texBgHouse_s3, x, y, res.texBgHouse_s3.getRegionWidth() / 2, res.texBgHouse_s3.getRegionHeight() / 2, res.texBgHouse_s3.getRegionWidth(), res.texBgHouse_s3.getRegionHeight(), 1, 1, angle);
                    break;
                case 34:
                    batch.draw(res.texBgHouse_s4, x, y, res.texBgHouse_s4.getRegionWidth() / 2, res.texBgHouse_s4.getRegionHeight() / 2, res.texBgHouse_s4.getRegionWidth(), res.texBgHouse_s4.getRegionHeight(), 1, 1, angle);
                    break;
                case 35:
                    batch.draw(res.texBgHouse_s5, x, y, res.texBgHouse_s5.getRegionWidth() / 2, res.texBgHouse_s5.getRegionHeight() / 2, res.texBgHouse_s5.getRegionWidth(), res.texBgHouse_s5.getRegionHeight(), 1, 1, angle);
                    break;
                case 36:
                    batch.draw(res.texBgHouse_s6, x, y, res.texBgHouse_s6.getRegionWidth() / 2, res.texBgHouse_s6.getRegionHeight() / 2, res.texBgHouse_s6.getRegionWidth(), res.texBgHouse_s6.getRegionHeight(), 1, 1, angle);
                    break;
                case 37:
                    // Uses the animation that setPosition gave 6 as its first setAnimation
                    // argument, with LOOP mode.
                    batch.draw(mAnimWaves.getKeyFrame(), x + mAnimWaves.getOffsetX(), y + mAnimWaves.getOffsetY(),
                            mAnimWaves.getFrameWidth() / 2, mAnimWaves.getFrameHeight() / 2, mAnimWaves.getFrameWidth(), mAnimWaves.getFrameHeight(), 1, 1, angle);
                    break;
                case 38:
                    batch.draw(res.texBgTrain_rail, x, y, res.texBgTrain_rail.getRegionWidth() / 2, res.texBgTrain_rail.getRegionHeight() / 2, res.texBgTrain_rail.getRegionWidth(), res.texBgTrain_rail.getRegionHeight(), 1, 1, angle);
                    break;


                // Ids 40 to 44 all draw the same texBgTrain region and differ only in the drift
                // setPosition gives them. Id 44 gets no drift, so it moves only with the map
                // scroll.
                case 40:
                    batch.draw(res.texBgTrain, x, y, res.texBgTrain.getRegionWidth() / 2, res.texBgTrain.getRegionHeight() / 2, res.texBgTrain.getRegionWidth(), res.texBgTrain.getRegionHeight(), 1, 1, angle);
                    break;
                case 41:
                    batch.draw(res.texBgTrain, x, y, res.texBgTrain.getRegionWidth() / 2, res.texBgTrain.getRegionHeight() / 2, res.texBgTrain.getRegionWidth(), res.texBgTrain.getRegionHeight(), 1, 1, angle);
                    break;
                case 42:
                    batch.draw(res.texBgTrain, x, y, res.texBgTrain.getRegionWidth() / 2, res.texBgTrain.getRegionHeight() / 2, res.texBgTrain.getRegionWidth(), res.texBgTrain.getRegionHeight(), 1, 1, angle);
                    break;
                case 43:
                    batch.draw(res.texBgTrain, x, y, res.texBgTrain.getRegionWidth() / 2, res.texBgTrain.getRegionHeight() / 2, res.texBgTrain.getRegionWidth(), res.texBgTrain.getRegionHeight(), 1, 1, angle);
                    break;
                case 44:
                    batch.draw(res.texBgTrain, x, y, res.texBgTrain.getRegionWidth() / 2, res.texBgTrain.getRegionHeight() / 2, res.texBgTrain.getRegionWidth(), res.texBgTrain.getRegionHeight(), 1, 1, angle);
                    break;


                // The numbering jumps here: 49 is followed by 52, so ids 50 and 51 match no case
                // and draw nothing.
                case 49:
                    batch.draw(res.texBgTrain_rail1, x, y, res.texBgTrain_rail1.getRegionWidth() / 2, res.texBgTrain_rail1.getRegionHeight() / 2, res.texBgTrain_rail1.getRegionWidth(), res.texBgTrain_rail1.getRegionHeight(), 1, 1, angle);
                    break;
                case 52:
                    batch.draw(res.texBgLakeS, x, y, res.texBgLakeS.getRegionWidth() / 2, res.texBgLakeS.getRegionHeight() / 2, res.texBgLakeS.getRegionWidth(), res.texBgLakeS.getRegionHeight(), 1, 1, angle);
                    break;
                case 53:
                    batch.draw(res.texBgRiver0, x, y, res.texBgRiver0.getRegionWidth() / 2, res.texBgRiver0.getRegionHeight() / 2, res.texBgRiver0.getRegionWidth(), res.texBgRiver0.getRegionHeight(), 1, 1, angle);
                    break;
                case 54:
                    batch.draw(res.texBgRiver1, x, y, res.texBgRiver1.getRegionWidth() / 2, res.texBgRiver1.getRegionHeight() / 2, res.texBgRiver1.getRegionWidth(), res.texBgRiver1.getRegionHeight(), 1, 1, angle);
                    break;
                case 55:
                    batch.draw(res.texBgRiver2, x, y, res.texBgRiver2.getRegionWidth() / 2, res.texBgRiver2.getRegionHeight() / 2, res.texBgRiver2.getRegionWidth(), res.texBgRiver2.getRegionHeight(), 1, 1, angle);
                    break;
                // The ground ids run in reverse: 56 draws texBgGround2 and 58 draws texBgGround0,
                // so an id cannot be derived from the region's suffix.
                case 56:
                    batch.draw(res.texBgGround2, x, y, res.texBgGround2.getRegionWidth() / 2, res.texBgGround2.getRegionHeight() / 2, res.texBgGround2.getRegionWidth(), res.texBgGround2.getRegionHeight(), 1, 1, angle);
                    break;
                case 57:
                    batch.draw(res.texBgGround1, x, y, res.texBgGround1.getRegionWidth() / 2, res.texBgGround1.getRegionHeight() / 2, res.texBgGround1.getRegionWidth(), res.texBgGround1.getRegionHeight(), 1, 1, angle);
                    break;
                case 58:
                    batch.draw(res.texBgGround0, x, y, res.texBgGround0.getRegionWidth() / 2, res.texBgGround0.getRegionHeight() / 2, res.texBgGround0.getRegionWidth(), res.texBgGround0.getRegionHeight(), 1, 1, angle);
                    break;

                case 59:
                    batch.draw(res.texBgField0, x, y, res.texBgField0.getRegionWidth() / 2, res.texBgField0.getRegionHeight() / 2, res.texBgField0.getRegionWidth(), res.texBgField0.getRegionHeight(), 1, 1, angle);
                    break;
                case 60:
                    batch.draw(res.texBgField1, x, y, res.texBgField1.getRegionWidth() / 2, res.texBgField1.getRegionHeight() / 2, res.texBgField1.getRegionWidth(), res.texBgField1.getRegionHeight(), 1, 1, angle);
                    break;
                case 61:
                    batch.draw(res.texBgBridge, x, y, res.texBgBridge.getRegionWidth() / 2, res.texBgBridge.getRegionHeight() / 2, res.texBgBridge.getRegionWidth(), res.texBgBridge.getRegionHeight(), 1, 1, angle);
                    break;
                // The RoadG regions are spread out: G0 and G1 are at 62 and 63, G2 at 69, Road_g3
                // at 70 and Road_g4 at 80.
                case 62:
                    batch.draw(res.texBgRoadG0, x, y, res.texBgRoadG0.getRegionWidth() / 2, res.texBgRoadG0.getRegionHeight() / 2, res.texBgRoadG0.getRegionWidth(), res.texBgRoadG0.getRegionHeight(), 1, 1, angle);
                    break;
                case 63:
                    batch.draw(res.texBgRoadG1, x, y, res.texBgRoadG1.getRegionWidth() / 2, res.texBgRoadG1.getRegionHeight() / 2, res.texBgRoadG1.getRegionWidth(), res.texBgRoadG1.getRegionHeight(), 1, 1, angle);
                    break;

                case 64:
                    // The Road regions are not contiguous either: Road0 to Road2 are at 64 to 66,
                    // RoadCross0 at 67, Road3 at 68, Road4 at 71 and Road5 at 79.
                    batch.draw(res.texBgRoad0, x, y, res.texBgRoad0.getRegionWidth() / 2, res.texBgRoad0.getRegionHeight() / 2, res.texBgRoad0.getRegionWidth(), res.texBgRoad0.getRegionHeight(), 1, 1, angle);
                    break;
                case 65:
                    batch.draw(res.texBgRoad1, x, y, res.texBgRoad1.getRegionWidth() / 2, res.texBgRoad1.getRegionHeight() / 2, res.texBgRoad1.getRegionWidth(), res.texBgRoad1.getRegionHeight(), 1, 1, angle);
                    break;
                case 66:
                    batch.draw(res.texBgRoad2, x, y, res.texBgRoad2.getRegionWidth() / 2, res.texBgRoad2.getRegionHeight() / 2, res.texBgRoad2.getRegionWidth(), res.texBgRoad2.getRegionHeight(), 1, 1, angle);
                    break;
                case 67:
                    batch.draw(res.texBgRoadCross0, x, y, res.texBgRoadCross0.getRegionWidth() / 2, res.texBgRoadCross0.getRegionHeight() / 2, res.texBgRoadCross0.getRegionWidth(), res.texBgRoadCross0.getRegionHeight(), 1, 1, angle);
                    break;
                case 68:
                    batch.draw(res.texBgRoad3, x, y, res.texBgRoad3.getRegionWidth() / 2, res.texBgRoad3.getRegionHeight() / 2, res.texBgRoad3.getRegionWidth(), res.texBgRoad3.getRegionHeight(), 1, 1, angle);
                    break;
                case 69:
                    batch.draw(res.texBgRoadG2, x, y, res.texBgRoadG2.getRegionWidth() / 2, res.texBgRoadG2.getRegionHeight() / 2, res.texBgRoadG2.getRegionWidth(), res.texBgRoadG2.getRegionHeight(), 1, 1, angle);
                    break;
                case 70:
                    batch.draw(res.texBgRoad_g3, x, y, res.texBgRoad_g3.getRegionWidth() / 2, res.texBgRoad_g3.getRegionHeight() / 2, res.texBgRoad_g3.getRegionWidth(), res.texBgRoad_g3.getRegionHeight(), 1, 1, angle);
                    break;
                case 71:
                    batch.draw(res.texBgRoad4, x, y, res.texBgRoad4.getRegionWidth() / 2, res.texBgRoad4.getRegionHeight() / 2, res.texBgRoad4.getRegionWidth(), res.texBgRoad4.getRegionHeight(), 1, 1, angle);
                    break;

                case 72:
                    batch.draw(res.texBgoasis, x, y, res.texBgoasis.getRegionWidth() / 2, res.texBgoasis.getRegionHeight() / 2, res.texBgoasis.getRegionWidth(), res.texBgoasis.getRegionHeight(), 1, 1, angle);
                    break;
                case 73:
                    batch.draw(res.texBgforest0, x, y, res.texBgforest0.getRegionWidth() / 2, res.texBgforest0.getRegionHeight() / 2, res.texBgforest0.getRegionWidth(), res.texBgforest0.getRegionHeight(), 1, 1, angle);
                    break;
                case 74:
                    // texBgField2 is at id 74, apart from Field0 and Field1 at 59 and 60.
                    batch.draw(res.texBgField2, x, y, res.texBgField2.getRegionWidth() / 2, res.texBgField2.getRegionHeight() / 2, res.texBgField2.getRegionWidth(), res.texBgField2.getRegionHeight(), 1, 1, angle);
                    break;
                case 75:
                    batch.draw(res.texBgforest1, x, y, res.texBgforest1.getRegionWidth() / 2, res.texBgforest1.getRegionHeight() / 2, res.texBgforest1.getRegionWidth(), res.texBgforest1.getRegionHeight(), 1, 1, angle);
                    break;
                case 76:
                    batch.draw(res.texBgjungle0, x, y, res.texBgjungle0.getRegionWidth() / 2, res.texBgjungle0.getRegionHeight() / 2, res.texBgjungle0.getRegionWidth(), res.texBgjungle0.getRegionHeight(), 1, 1, angle);
                    break;
                case 77:
                    batch.draw(res.texBgLake, x, y, res.texBgLake.getRegionWidth() / 2, res.texBgLake.getRegionHeight() / 2, res.texBgLake.getRegionWidth(), res.texBgLake.getRegionHeight(), 1, 1, angle);
                    break;
                case 78:
                    batch.draw(res.texBgRiver3, x, y, res.texBgRiver3.getRegionWidth() / 2, res.texBgRiver3.getRegionHeight() / 2, res.texBgRiver3.getRegionWidth(), res.texBgRiver3.getRegionHeight(), 1, 1, angle);
                    break;
                case 79:
                    batch.draw(res.texBgRoad5, x, y, res.texBgRoad5.getRegionWidth() / 2, res.texBgRoad5.getRegionHeight() / 2, res.texBgRoad5.getRegionWidth(), res.texBgRoad5.getRegionHeight(), 1, 1, angle);
                    break;
                case 80:
                    // 80 is the highest id drawn; any larger id passes the visibility test but
                    // matches no case.
                    batch.draw(res.texBgRoad_g4, x, y, res.texBgRoad_g4.getRegionWidth() / 2, res.texBgRoad_g4.getRegionHeight() / 2, res.texBgRoad_g4.getRegionWidth(), res.texBgRoad_g4.getRegionHeight(), 1, 1, angle);
                    break;
            }
    }

    /**
     * Replaces position and id, builds only the AnimatedFrame this id draws, and sets the drift.
     * Each call creates a new AnimatedFrame for animated ids rather than reusing the earlier one.
     * Call it before the first update so the one-time 1024 shift applies to this y.
     */
    public void setPosition(float x, float y, int id) {
        this.x = x;
        this.y = y;
        this.id = id;
        switch (id) {
            case 12:
                mAnimVetryak = new AnimatedFrame(res.texBgVetryak);
                // Receives the current animFrame, which is 0 unless this instance earlier ran the
                // id 14 toggle and left it at 10.
                mAnimVetryak.setAnimation(10, AnimatedFrame.AnimationMode.LOOP, -1, animFrame, null);
                break;
            case 13:
                mAnimVetryak2 = new AnimatedFrame(res.texBgVetryak2);
                mAnimVetryak2.setAnimation(10, AnimatedFrame.AnimationMode.LOOP, -1, animFrame, null);
                // falls through: the crane animation is created here as well
            case 14:
                // Only constructs mAnimKran; update picks its animation once two seconds have
                // passed under id 14.
                mAnimKran = new AnimatedFrame(res.texBgKran);
                break;
            case 37:
                // The same setAnimation pattern as ids 12 and 13, but with 6 as the first
                // argument.
                mAnimWaves = new AnimatedFrame(res.texBgWaves);
                mAnimWaves.setAnimation(6, AnimatedFrame.AnimationMode.LOOP, -1, animFrame, null);
                break;
            case 40:
                // Drift is in units per second. Id 40 moves x by -30 and id 42 by +30. Id 41 adds
                // +8 to y, against the downward scroll, and id 43 adds -50, with it.
                speedTrainX = -30;
                speedTrainY = 0;
                break;
            case 41:
                speedTrainX = 0;
                speedTrainY = 8;
                break;
            case 42:
                speedTrainX = 30;
                speedTrainY = 0;
                break;
            case 43:
                speedTrainX = 0;
                speedTrainY = -50;
                break;
        }
        // Clears drift for every id outside 40 to 43. The switch never zeroes the speeds, so a
        // reused instance would otherwise keep the previous id's values; for 40 to 43 the values
        // just set are kept.
        if (!(id >= 40 && id <= 43)) {
            speedTrainX = 0;
            speedTrainY = 0;
        }
    }

    /**
     * Stores the rotation that every draw in present uses; it takes effect on the next present
     * call, whether or not setPosition runs again.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }
}
