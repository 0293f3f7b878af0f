/*
 * A bird obstacle that scrolls down with the game and flaps on a timer without any sideways drift,
 * keeping a five-point collision outline in world coordinates. setPosition arms it. Each frame,
 * update moves it, advances the flap timer and refreshes cPoint, and present draws either the flap
 * animation or the still first frame depending on fly2. Passing below the bottom edge clears fly
 * and state. setPero starts a feather animation that present keeps drawing, whatever the state,
 * until it ends.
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

public class BirdG {
    private boolean state;
    private boolean fly;
    private boolean fly2;
    private int widthG;
    private int heightG;
    private float x;
    private float y;

    public final float STATE_RADIUS = 45;
    private boolean drawDebug = false;
    public int N_CPOINT;
    private ShapeRenderer shapeRenderer;
    public Matic.MPoint cPoint[];
    /**
     * Pentagon offsets from the sprite's top-left with y downward, so {45, 10} becomes (x + 45, y
     * + heightG - 10).
     */
    private final float deltaXY[][] = new float[][]{{15, 20}, {45, 10}, {82, 20}, {82, 35}, {15, 35}};//смещение всех точек от начала объекта.

    private Resources res;
    private GameRenderer gr;
    private float time;
    private boolean pero;
    private AnimatedFrame mAnimBirdG;
    private AnimatedFrame mAnimPero;

    public BirdG(GameRenderer gr, float x, float y, int id) {
        fly = false;
        this.gr = gr;
        this.res = gr.getResources();

        widthG = res.texBirdG[0].originalWidth;
        heightG = res.texBirdG[0].originalHeight;
        this.x = x;
        this.y = y;

        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT];

        for (int i = 0; i < N_CPOINT; i++) {
            cPoint[i] = new Matic.MPoint(0, 0);
        }

        if (drawDebug)
            shapeRenderer = new ShapeRenderer();

        mAnimBirdG = new AnimatedFrame(res.texBirdG);
        mAnimPero = new AnimatedFrame(res.texPero);

        // The first flap cycle is set up with a first argument of 9, while later restarts in
        // update pass 6.
        mAnimBirdG.setAnimation(9, AnimatedFrame.AnimationMode.PINGPONG, 6, 0, null);

        // A random start phase in [0.5, 2) keeps birds spawned together from flapping in step.
        time = (float)Math.random()*1.5f + 0.5f;
    }

    public void update(float delta) {
        // Retired once it is fully below the bottom edge; update then does nothing until
        // setPosition is called.
        if (y < -heightG) {
            fly = false;
            state = false;
        }

        if (!fly) return;

        y -= 1 * Data.SPEED_GAME * delta;
        time += delta;

        // Flap cycle of 2 s: fly2 holds during the second half, then time resets and the flap
        // animation restarts.
        if(time > 1){
            fly2 = true;
        }
        if(time > 2){
            fly2 = false;
            time = 0;
            mAnimBirdG.setAnimation(6, AnimatedFrame.AnimationMode.PINGPONG, 6, 0, null);
        }

        for (int i = 0; i < N_CPOINT; i++) {
            cPoint[i].x = x + deltaXY[i][0];
            cPoint[i].y = y + (heightG - deltaXY[i][1]);
        }

    }

    public void present(SpriteBatch batch, float delta) {
        // The feathers are drawn before the state check, so they outlive the bird.
        if (pero)
            batch.draw(mAnimPero.getKeyFrame(), x + mAnimPero.getOffsetX(), y + mAnimPero.getOffsetY(),
                    mAnimPero.getFrameWidth() / 2, mAnimPero.getFrameHeight() / 2,
                    mAnimPero.getFrameWidth(), mAnimPero.getFrameHeight(), 1, 1, 0);

        if (!state)
            return;

        // Drawn only while on screen. The still frame is sized from the animation's frame width
        // and height, not from widthG and heightG.
        if (y < GameRenderer.WIN_HEIGHT_CONST && y > -heightG) {
            //** DRAW BirdG **//
            if(fly2)
                batch.draw(mAnimBirdG.getKeyFrame(), x + mAnimBirdG.getOffsetX(), y + mAnimBirdG.getOffsetY(),
                        mAnimBirdG.getFrameWidth() / 2, mAnimBirdG.getFrameHeight() / 2,
                        mAnimBirdG.getFrameWidth(), mAnimBirdG.getFrameHeight(), 1, 1, 0);
            else
                batch.draw(res.texBirdG[0], x + res.texBirdG[0].offsetX, y + res.texBirdG[0].offsetY, mAnimBirdG.getFrameWidth() / 2, mAnimBirdG.getFrameHeight() / 2, mAnimBirdG.getFrameWidth(), mAnimBirdG.getFrameHeight(), 1, 1, 0);

            if (drawDebug) {
                // The batch is ended around the ShapeRenderer passes and begun again afterwards,
                // so the caller's batch is left as it was received.
                batch.end();
                shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(0.3f, 1, 0, 1);
                for (int i = 0; i < N_CPOINT - 1; i++)
                    shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i + 1].x, cPoint[i + 1].y);
                shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y, cPoint[0].x, cPoint[0].y);
                shapeRenderer.end();

                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(1, 0, 0, 1);
                shapeRenderer.circle(x + widthG / 2, y + heightG / 2, STATE_RADIUS);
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
        // Integer halves, truncated for odd sprite sizes.
        return new Matic.MPoint(x + widthG / 2, y + heightG / 2);
    }

    /**
     * Re-arms the bird for reuse. time is not reset, so the flap phase carries over.
     */
    public void setPosition(float x, float y, int explosive) {
        this.x = x;
        this.y = y;
        fly = true;
        setState(true);
    }

    public void setPero() {
        // The listener clears pero at the end of the animation, which hides the feathers; pero is
        // set only after the animation is configured.
        mAnimPero.setAnimation(10, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
            @Override
            public void OnEndAnimation() {
                pero = false;
            }
        });
        pero = true;
    }
}
