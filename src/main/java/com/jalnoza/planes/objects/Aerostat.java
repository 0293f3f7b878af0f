/*
 * A balloon obstacle that scrolls down the screen at the game speed, blinks a red alarm sprite and
 * keeps a four-point collision outline in world coordinates. A caller arms it with setPosition and
 * then, each frame, calls update before present. update moves it, advances the blink timer and
 * rebuilds the outline points that present reads for its debug drawing. Falling below the bottom
 * edge clears fly and state, which stops both motion and drawing. setDie starts a death animation
 * that present keeps drawing, whatever the state, until that animation ends.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.interfaces.IAnimationEndListener;

public class Aerostat {
    private boolean state;

    private int width;
    private int height;
    private float x;
    private float y;

    /**
     * Radius of the red debug circle drawn around the same point that getCenter returns.
     */
    public final float STATE_RADIUS = 80;
    private boolean drawDebug = false;
    public int N_CPOINT;
    private ShapeRenderer shapeRenderer;
    public Matic.MPoint cPoint[];
    /**
     * Offsets are measured from the sprite's top-left corner with y growing downward, and update
     * flips them against height, so {10, 70} lands at (x + 10, y + height - 70).
     */
    private final float deltaXY[][] = new float[][]{{10, 70}, {70, 15}, {125, 70}, {70, 125}};//смещение всех точек от начала объекта.

    private Resources res;
    private GameRenderer gr;
    private float time;
    private boolean red;
    private boolean fly;
    private boolean die;

    private AnimatedFrame mAnimDie;

    public Aerostat(GameRenderer gr, float x, float y, int id) {
        fly = false;
        this.gr = gr;
        this.res = gr.getResources();

        width = res.texAerostat.originalWidth;
        height = res.texAerostat.originalHeight;
        this.x = x;
        this.y = y;

        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT];

        for (int i = 0; i < N_CPOINT; i++) {
            cPoint[i] = new Matic.MPoint(0, 0);
        }

        if (drawDebug)
            shapeRenderer = new ShapeRenderer();

        mAnimDie = new AnimatedFrame(res.texAerostatDies);
    }

    public void update(float delta) {
        // Once the whole sprite is below the bottom edge (y < -height), the object is retired; fly
        // false then makes the rest of update do nothing until setPosition.
        if (y < -height) {
            fly = false;
            state = false;
        }
        if (!fly) return;

        y -= (Data.SPEED_GAME * delta);
        time += delta;

        // Blink cycle: red stays on until time passes 2 s, then stays off until it passes 1 s.
        // Resetting time to 0 in the first branch keeps the second branch from firing in the same
        // frame.
        if ((red) && (time > 2)) {
            red = false;
            time = 0;
        }
        if ((!red) && (time > 1)) {
            red = true;
            time = 0;
        }

        // The outline is rebuilt only while flying, so after retirement cPoint keeps its last
        // positions.
        for (int i = 0; i < N_CPOINT; i++) {
            cPoint[i].x = x + deltaXY[i][0];
            cPoint[i].y = y + (height - deltaXY[i][1]);
        }
    }

    public void present(SpriteBatch batch, float delta) {
        // Drawn before the state check so that the death animation keeps playing after the object
        // is retired.
        if (die)
            batch.draw(mAnimDie.getKeyFrame(), x + mAnimDie.getOffsetX() - 80, y + mAnimDie.getOffsetY() - 90,
                    mAnimDie.getFrameWidth() / 2, mAnimDie.getFrameHeight() / 2,
                    mAnimDie.getFrameWidth(), mAnimDie.getFrameHeight(), 1, 1, 0);

        if (!state) return;
        // Skips drawing while the sprite is wholly above the window or wholly below its bottom
        // edge.
        if (y < GameRenderer.WIN_HEIGHT_CONST && y > -height) {
            //** DRAW AEROSTAT **//
            batch.draw(res.texAerostat, x + res.texAerostat.offsetX, y + res.texAerostat.offsetY);
            //** DRAW RED **//
            if (red)
                batch.draw(res.texFuelAlarm, x + width / 2 + res.texAerostat.offsetX - 20, y + height / 2 + res.texAerostat.offsetY - 21);

            if (drawDebug) {
                // The batch is ended before ShapeRenderer begins and is begun again afterwards, so
                // the shapes get their own begin/end and the caller gets the batch back in the
                // state it passed in.
                batch.end();
                shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(0.3f, 1, 0, 1);
                for (int i = 0; i < N_CPOINT - 1; i++) shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i + 1].x, cPoint[i + 1].y);
                // Closes the polygon from the last point back to the first.
                shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y, cPoint[0].x, cPoint[0].y);
                shapeRenderer.end();

                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(1, 0, 0, 1);
                shapeRenderer.circle(x + width / 2, y + height / 2, STATE_RADIUS);
                shapeRenderer.end();
                batch.begin();
            }
        }
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }

    public Matic.MPoint getCenter() {
        // width and height are ints, so halving truncates: a texture 141 wide gives an x offset of
        // 70.
        return new Matic.MPoint(x + width / 2, y + height / 2);
    }

    /**
     * Re-arms a retired aerostat for reuse: fly restarts movement and state restarts drawing.
     */
    public void setPosition(float x, float y, int explosive) {
        this.x = x;
        this.y = y;
        fly = true;
        setState(true);
    }

    public void setDie() {
        die = true;
        // The listener clears die when AnimatedFrame reports the end of the animation, and present
        // then stops drawing the death frames.
        mAnimDie.setAnimation(16, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
            @Override
            public void OnEndAnimation() {
                die = false;
            }
        });
    }
}
