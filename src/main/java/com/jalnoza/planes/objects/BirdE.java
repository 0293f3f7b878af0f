/*
 * A bird obstacle that scrolls down with the game, flaps on a timer and now and then drifts left
 * or right, keeping a four-point rectangular collision outline in world coordinates. setPosition
 * arms it. Each frame, update moves it, drives two independent timers (time for flapping, timeLR
 * for drifting) and refreshes cPoint, and present then picks the sprite from the flags those
 * timers set. Passing below the bottom edge clears fly and state. setPero starts a feather
 * animation that present draws even after the bird is retired, until the animation ends.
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

public class BirdE {
    private boolean state;
    private boolean fly;
    private boolean fly2;
    private int widthE;
    private int heightE;
    private float x;
    private float y;

    public final float STATE_RADIUS = 60;
    private boolean drawDebug = false;
    public int N_CPOINT;
    private ShapeRenderer shapeRenderer;
    public Matic.MPoint cPoint[];
    /**
     * Corners of a rectangle measured from the sprite's top-left with y downward, so {100, 25}
     * becomes (x + 100, y + heightE - 25).
     */
    private final float deltaXY[][] = new float[][]{{20, 5}, {100, 5}, {100, 25}, {20, 25}};//смещение всех точек от начала объекта.

    private Resources res;
    private GameRenderer gr;
    private float time;
    private float timeLR;

    private boolean left;
    private boolean right;
    private boolean pero;
    private AnimatedFrame mAnimBirdE;
    private AnimatedFrame mAnimPero;

    public BirdE(GameRenderer gr, float x, float y, int id) {
        fly = false;
        this.gr = gr;
        this.res = gr.getResources();

        widthE = res.texBirdE[0].originalWidth;
        heightE = res.texBirdE[0].originalHeight;
        this.x = x;
        this.y = y;

        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT];

        for (int i = 0; i < N_CPOINT; i++) {
            cPoint[i] = new Matic.MPoint(0, 0);
        }

        if (drawDebug)
            shapeRenderer = new ShapeRenderer();

        mAnimBirdE = new AnimatedFrame(res.texBirdE);
        mAnimPero = new AnimatedFrame(res.texPero);

        mAnimBirdE.setAnimation(10, AnimatedFrame.AnimationMode.PINGPONG, 6, 0, null);
        // Random start phases, in [0.5, 2) for flapping and [1, 3) for drifting, keep birds
        // spawned together from flapping and drifting in step.
        time = (float) Math.random() * 1.5f + 0.5f;
        timeLR = (float) Math.random() * 2f + 1;
    }

    public void update(float delta) {
        if (y < -heightE) {
            fly = false;
            state = false;
        }

        if (!fly) return;

        y -= Data.SPEED_GAME * delta;
        time += delta;

        timeLR += delta;

        // Drift cycle: after about 2 s of straight flight one side is picked at random, since
        // (int)(random * 2) is 0 or 1. timeLR then jumps to 5, outside the 2–4 window, so the pick
        // happens only once per cycle. At 6 the drift stops and the cycle restarts from 0, which
        // gives about 1 s of drift.
        if ((timeLR > 2) && (timeLR < 4)) {
            timeLR = 5;
            int rnd = (int) (Math.random() * 2.d);
            switch (rnd) {
                case 0:
                    left = true;
                    break;
                case 1:
                    right = true;
                    break;
            }
        }

        if (timeLR > 6) {
            left = false;
            right = false;
            timeLR = 0;
        }

        // Sideways speed is a third of the downward scroll speed.
        if (left) {
            x -= Data.SPEED_GAME * delta / 3;
        }

        if (right) {
            x += Data.SPEED_GAME * delta / 3;
        }

        // Flap cycle of 2 s: fly2 holds during the second half, and at the end time resets and the
        // flap animation is restarted from its start.
        if (time > 1) {
            fly2 = true;
        }
        if (time > 2) {
            fly2 = false;
            time = 0;
            mAnimBirdE.setAnimation(10, AnimatedFrame.AnimationMode.PINGPONG, 6, 0, null);
        }

        // Rebuilt after x changes, so the outline follows the sideways drift.
        for (int i = 0; i < N_CPOINT; i++) {
            cPoint[i].x = x + deltaXY[i][0];
            cPoint[i].y = y + (heightE - deltaXY[i][1]);
        }

    }

    public void present(SpriteBatch batch, float delta) {
        // The feathers are drawn before the state check, so they can outlive the bird.
        if (pero)
            batch.draw(mAnimPero.getKeyFrame(), x + mAnimPero.getOffsetX(), y + mAnimPero.getOffsetY(),
                    mAnimPero.getFrameWidth() / 2, mAnimPero.getFrameHeight() / 2,
                    mAnimPero.getFrameWidth(), mAnimPero.getFrameHeight(), 1, 1, 0);

        if (!state)
            return;

        // Drawn only while on screen. The flap animation shows only when flapping and not
        // drifting; a drifting bird shows its left or right pose, and otherwise the still first
        // frame is drawn.
        if (y < GameRenderer.WIN_HEIGHT_CONST && y > -heightE) {
            //** DRAW BirdE **//

            if ((fly2) && (!left) && (!right))
                batch.draw(mAnimBirdE.getKeyFrame(), x + mAnimBirdE.getOffsetX(), y + mAnimBirdE.getOffsetY(),
                        mAnimBirdE.getFrameWidth() / 2, mAnimBirdE.getFrameHeight() / 2,
                        mAnimBirdE.getFrameWidth(), mAnimBirdE.getFrameHeight(), 1, 1, 0);
            else {
                if(left){
                    batch.draw(res.texBirdEL, x + res.texBirdEL.offsetX, y + res.texBirdEL.offsetY, res.texBirdEL.getRegionWidth() /2, res.texBirdEL.getRegionHeight() /2, widthE, heightE, 1, 1, 0);
                }
                else {
                    if(right){
                        batch.draw(res.texBirdER, x + res.texBirdER.offsetX, y + res.texBirdER.offsetY, res.texBirdER.getRegionWidth() /2, res.texBirdER.getRegionHeight() /2,  widthE, heightE, 1, 1, 0);
                    } else batch.draw(res.texBirdE[0], x + res.texBirdE[0].offsetX, y + res.texBirdE[0].offsetY, res.texBirdE[0].getRegionWidth(), res.texBirdE[0].getRegionHeight(), widthE, heightE, 1, 1, 0);
                }
            }


        }

        // Unlike the sprite, the debug outline is drawn even when the bird is off screen. The
        // batch is ended and begun again around the ShapeRenderer passes.
        if (drawDebug) {
            batch.end();
            shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(0.3f, 1, 0, 1);
            for (int i = 0; i < N_CPOINT - 1; i++) shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i + 1].x, cPoint[i + 1].y);
            shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y, cPoint[0].x, cPoint[0].y);
            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(1, 0, 0, 1);
            shapeRenderer.circle(x + widthE / 2, y + heightE / 2, STATE_RADIUS);
            shapeRenderer.end();
            batch.begin();
        }
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }

    public Matic.MPoint getCenter() {
        // Integer halves of the sprite size, truncated for odd sizes.
        return new Matic.MPoint(x + widthE / 2, y + heightE / 2);
    }

    /**
     * Re-arms the bird. time, timeLR and the left/right flags keep their values, so the flap and
     * drift phases carry on from where they were.
     */
    public void setPosition(float x, float y, int explosive) {
        this.x = x;
        this.y = y;
        fly = true;
        setState(true);
    }

    public void setPero() {
        // The listener clears pero when AnimatedFrame reports the end of the animation, which
        // hides the feathers again; pero is set only after the animation is configured.
        mAnimPero.setAnimation(10, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
            @Override
            public void OnEndAnimation() {
                pero = false;
            }
        });
        pero = true;
    }
}
