/*
 * Runs one helicopter obstacle: setPosition places it, picks one of four headings and loads that
 * heading's collision outline and sprite offsets, and only then does update do anything, because
 * fly starts false. Each update moves it down by game speed, spins the rotor, starts and stops the
 * looping rotor sound, and rebuilds the world-space collision points in cPoint. present draws the
 * body and rotor while state is true and the explosion overlay while anim is set. setAnim starts
 * the hit animation, which ends by listener or by update's one-second timer.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.interfaces.IAnimationEndListener;

/** Класс вертолета **/

public class Helicopter {
    private float x, y;
    private GameRenderer gr;
    private Resources res;
    private int width;
    private int height;
    /**
     * Number of collision points, taken from deltaXY's row count in the constructor (3).
     */
    public int N_CPOINT;
    /**
     * World-space collision outline, rewritten on every update that runs.
     */
    public Matic.MPoint[] cPoint;
    /**
     * Gates update; set by setPosition and cleared once the helicopter is more than 100 units
     * below y = -height.
     */
    private boolean fly;
    private boolean anim = false;
    private int musicStarted = 0;
    /**
     * Alive flag: present draws the body only while true; setState(false) also stops the rotor
     * sound.
     */
    private boolean state;
    /**
     * Rotor rotation in degrees, kept in [0, 360).
     */
    private float angleV;
    /**
     * Body heading in degrees; setPosition makes it 0, 90, 180 or 270.
     */
    public int angleH;
    private ShapeRenderer shapeRenderer;
    private boolean drawDebug = false;
    private float animTime;
    private AnimatedFrame mAnimHeli;
    private AnimatedFrame mAnimExpl;
    public final float STATE_RADIUS = 90;
    /**
     * Sound instance id returned by loop, needed to stop that instance.
     */
    long idS;

    public Helicopter(GameRenderer gr, float x, float y, int angleH) {

        this.gr = gr;
        res = gr.getResources();
        this.width = res.texHelicopter[0].originalWidth;
        this.height = res.texHelicopter[0].originalHeight;
        this.x = x;
        this.y = y;

        // Instance initializers run before the constructor body, so deltaXY already holds its
        // three-row default here. Each per-heading table also has three rows, so cPoint stays the
        // right size after setPosition swaps tables.
        cPoint = new Matic.MPoint[N_CPOINT = deltaXY.length];
        for (int i = 0; i < N_CPOINT; ++i)
            cPoint[i] = new Matic.MPoint(0, 0);

        if (drawDebug) {
            shapeRenderer = new ShapeRenderer();
        }

        mAnimHeli = new AnimatedFrame(res.texHelicopter);
        mAnimExpl = new AnimatedFrame(res.texExplosion);
    }


    private float explosionOffsetX, explosionOffsetY;
    private float heliOffsetX, heliOffsetY;
    /**
     * Active outline table: each row is an x offset and an offset measured down from the sprite's
     * top edge.
     */
    private float[][] deltaXY = {{15, 40}, {160, 40}, {160, 60}};
    private final float[][] deltaXY3 = {{5, 86}, {140, 96}, {140, 76}};
    private final float[][] deltaXY0 = {{55, 5}, {80, 5},  {67.5f, 140}};
    private final float[][] deltaXY1 = {{-5, 75},  {135, 85},{-5,  95}};
    private final float[][] deltaXY2 = {{53, 160}, {83, 160}, {68, 20}};

    public void update(float deltaTime) {
        // Once y is below -height - 100, both flags clear and the helicopter stays idle and hidden
        // until setPosition.
        if (y < -height - 100) {
            fly = false;
            state = false;
        }
        if (fly == false) return;

        this.y -= Data.SPEED_GAME * deltaTime;

        float oldAngle = angleV;

        // Rotor turns 650 degrees per second, so deltaTime 0.016 adds 10.4 degrees.
        oldAngle += 650 * deltaTime;
        angleV = oldAngle % 360;

        if (anim) {
            // Fallback timer: anim clears after about one second of accumulated time even if no
            // end listener has fired.
            if (animTime < 1) {
                animTime += deltaTime;
            } else {
                anim = false;
                animTime = 0;
            }
        }
        if (!anim) mAnimHeli.setAnimation(1, AnimatedFrame.AnimationMode.LOOP, 1, 0, null);

        // musicStarted is cleared by setPosition, so the rotor loop starts once for each flight.
        if (y < 950 && musicStarted == 0) {
            musicStarted = 1;
            idS = SoundManager.SoundFile.loop(SoundManager.SOUND_HELICOPTER, true);
        }
        // Runs on each update while y is between -height - 100 and -height, once the sprite is
        // fully below the edge.
        if (y < -height) {
            SoundManager.SoundFile.stop(SoundManager.SOUND_HELICOPTER, idS);
        }

        for (int i = 0; i < N_CPOINT; ++i) {
            // Example with deltaXY0 row {55, 5}, x = 100 and y = 500: the point is (155, 500 +
            // height - 5).
            cPoint[i].x = x + deltaXY[i][0];
            cPoint[i].y = y + (height - deltaXY[i][1]);
        }
    }


    public void present(SpriteBatch sb, float deltaTime) {
        if (anim == true) {
            // The animation offset is rotated by -angleH (converted to radians) so it follows the
            // heading. The frame turns angleH degrees about half its original size.
            sb.draw(mAnimHeli.getKeyFrame(), x + Matic.rotate(mAnimHeli.getOffsetX(), mAnimHeli.getOffsetY(), (float) (-angleH * Math.PI / 180)).x, y + Matic.rotate(mAnimHeli.getOffsetX(), mAnimHeli.getOffsetY(), (float) (-angleH * Math.PI / 180)).y, mAnimHeli.getOriginalWidth() / 2, mAnimHeli.getOriginalHeight() / 2, mAnimHeli.getFrameWidth(), mAnimHeli.getFrameHeight(), 1, 1, angleH);
            // The explosion is not rotated; it is shifted by the per-heading offset chosen in
            // setPosition.
            sb.draw(mAnimExpl.getKeyFrame(), x + mAnimExpl.getOffsetX() + explosionOffsetX, y + mAnimExpl.getOffsetY() + explosionOffsetY, mAnimExpl.getOriginalWidth() / 2, mAnimExpl.getOriginalHeight() / 2, mAnimExpl.getFrameWidth(), mAnimExpl.getFrameHeight(), 1, 1, 0);
        }

        if (state == false) return;

        // Skips drawing unless y lies between -height and WIN_HEIGHT_CONST.
        if (y < GameRenderer.WIN_HEIGHT_CONST && y > -height) {

            sb.draw(mAnimHeli.getKeyFrame(), x + Matic.rotate(mAnimHeli.getOffsetX(), mAnimHeli.getOffsetY(), (float) (-angleH * Math.PI / 180)).x, y + Matic.rotate(mAnimHeli.getOffsetX(), mAnimHeli.getOffsetY(), (float) (-angleH * Math.PI / 180)).y, mAnimHeli.getOriginalWidth() / 2, mAnimHeli.getOriginalHeight() / 2, mAnimHeli.getFrameWidth(), mAnimHeli.getFrameHeight(), 1, 1, angleH);

            // The rotor overlay spins by angleV about its own centre, placed by the per-heading
            // offset.
            sb.draw(res.texHelicopterV, x + heliOffsetX + res.texHelicopterV.offsetX, y + heliOffsetY + res.texHelicopterV.offsetY, res.texHelicopterV.getRegionWidth() / 2, res.texHelicopterV.getRegionHeight() / 2, res.texHelicopterV.getRegionWidth(), res.texHelicopterV.getRegionHeight(), 1, 1, angleV);

            if (drawDebug) {
                // The caller's SpriteBatch is ended before ShapeRenderer begins and is restarted
                // afterwards, so it is open again on return.
                sb.end();
                shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(0.3f, 1f, 0, 1);
                int i;
                for (i = 0; i < N_CPOINT - 1; i++)
                    shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i + 1].x, cPoint[i + 1].y);
                shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y, cPoint[0].x, cPoint[0].y);
                shapeRenderer.end();
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(1, 0, 0, 1);
                shapeRenderer.circle(x + width / 2, y + height / 2, 90);
                shapeRenderer.end();
                sb.begin();
            }
        }
    }

    public void setState(boolean state) {
        this.state = state;
        if (state == false) {
            SoundManager.SoundFile.stop(SoundManager.SOUND_HELICOPTER, idS);
        }
    }

    public void stopSound() {
        SoundManager.SoundFile.stop(SoundManager.SOUND_HELICOPTER, idS);

    }

    public boolean getState() {
        return state;
    }

    /**
     * width and height are ints, so halves round down: width 135 gives 67.
     */
    public Matic.MPoint getCenter() {
        return new Matic.MPoint(x + width / 2, y + height / 2);
    }

    public void setPosition(float x, float y, int dif) {
        this.x = x;
        this.y = y;
        // Math.random() * 4 truncates to 0..3, so the heading is 0, 90, 180 or 270 and one switch
        // case always sets the table and offsets.
        angleH = ((int) (Math.random() * 4)) * 90;
        fly = true;
        // Clearing the flag lets update start the rotor loop again for this flight.
        musicStarted = 0;
        setState(true);

        switch (angleH) {
            case 0:
                deltaXY = deltaXY0;
                heliOffsetX = -32;
                heliOffsetY = 20;
                explosionOffsetX = 0;
                explosionOffsetY = 25;
                break;
            case 90:
                deltaXY = deltaXY1;
                heliOffsetX = -62;
                heliOffsetY = -15;
                explosionOffsetX = -20;
                explosionOffsetY = 0;
                break;
            case 180:
                deltaXY = deltaXY2;
                heliOffsetX = -33;
                heliOffsetY = -56;
                explosionOffsetX = 0;
                explosionOffsetY = -20;
                break;
            case 270:
                deltaXY = deltaXY3;
                heliOffsetX = 7;
                heliOffsetY = -18;
                explosionOffsetX = 15;
                explosionOffsetY = 0;
                break;
        }
    }


    public void setAnim() {
        // Both animations clear anim through their listeners; update's one-second timer does the
        // same independently.
        mAnimHeli.setAnimation(8, AnimatedFrame.AnimationMode.PINGPONG, 2, 0, new IAnimationEndListener() {

            @Override
            public void OnEndAnimation() {
                anim = false;
            }
        });
        mAnimExpl.setAnimation(16, AnimatedFrame.AnimationMode.LOOP, 2, 0, new IAnimationEndListener() {

            @Override
            public void OnEndAnimation() {
                anim = false;
            }
        });

        anim = true;
    }
}
