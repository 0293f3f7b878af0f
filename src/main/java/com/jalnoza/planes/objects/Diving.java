/*
 * Moves an animated sprite down the screen. setPosition starts flight and makes it visible, update
 * moves it and rebuilds the collision quadrilateral cPoint, and present draws the current
 * animation frame inside an open SpriteBatch. It hides itself once fully below the bottom edge.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

public class Diving {
    private GameRenderer gr;
    private Resources res;
    private int width, height;
    private float x, y;


    //---- CPOINTS ----
    public final float STATE_RADIUS = 80;
    public int N_CPOINT;
    public Matic.MPoint[] cPoint;
    /**
     * Collision corners are measured from the sprite's top-left with y downward; update flips them
     * with y + (height - dy), so with height 150 the offset {53, 130} lands at (x + 53, y + 20).
     */
    private final float[][] deltaXY = {{20, 30}, {65, 30}, {53, 130}, {30, 130}};
    private ShapeRenderer shapeRenderer;
    private boolean drawDebug = false;
    private boolean state;
    private boolean fly;

    private AnimatedFrame mAnimDiving;

    public Diving(GameRenderer gr, float x, float y, int type) {
        this.gr = gr;
        this.res = gr.getResources();
        width = res.texDiving[0].originalWidth;
        height = res.texDiving[0].originalHeight;
        this.x = x;
        this.y = y;
        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT];
        for (int i = 0; i < N_CPOINT; i++)
            cPoint[i] = new Matic.MPoint(0, 0);
        if (drawDebug)
            shapeRenderer = new ShapeRenderer();

        mAnimDiving = new AnimatedFrame(res.texDiving);
        // Configured once here with no end listener; setPosition does not touch the animation, so
        // reusing the object does not restart it.
        mAnimDiving.setAnimation(11, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);
    }

    public void update(float delta) {
        // A sprite fully below the bottom stops and is hidden until the next setPosition.
        if (y < -height) {
            fly = false;
            state = false;
        }
        if (fly) {
            y -= delta * Data.SPEED_GAME;
            for (int i = 0; i < N_CPOINT; i++) {
                cPoint[i].x = x + deltaXY[i][0];
                cPoint[i].y = y + (height - deltaXY[i][1]);
            }
        }
    }

    public void present(SpriteBatch spriteBatch, float delta) {
        if (!state)
            return;
        if (y >= GameRenderer.WIN_HEIGHT_CONST || y <= -height)
            return;
        // The origin is the frame centre, but with scale 1 and rotation 0 it does not change where
        // the frame lands.
        spriteBatch.draw(mAnimDiving.getKeyFrame(), x + mAnimDiving.getOffsetX(), y + mAnimDiving.getOffsetY(), mAnimDiving.getFrameWidth() / 2, mAnimDiving.getFrameHeight() / 2, mAnimDiving.getFrameWidth(), mAnimDiving.getFrameHeight(), 1, 1, 0);

        if (drawDebug)
            drawDebug(spriteBatch);


    }

    private void drawDebug(SpriteBatch spriteBatch) {
        // Pauses the batch so ShapeRenderer can draw the collision outline and the STATE_RADIUS
        // circle, then reopens it; callers must be between begin and end.
        spriteBatch.end();
        shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        //---- CPOINT ------
        shapeRenderer.setColor(0.3f, 1, 0, 1);
        for (int i = 0; i < N_CPOINT - 1; i++) {
            shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i + 1].x, cPoint[i + 1].y);
        }
        shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y, cPoint[0].x, cPoint[0].y);
        shapeRenderer.end();

        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(1, 0, 0, 1);

        shapeRenderer.circle(x + width / 2, y + height / 2, STATE_RADIUS);
        shapeRenderer.end();


        spriteBatch.begin();


    }

    public void setState(boolean _state) {
        state = _state;
    }
    public boolean getState() {
        return state;
    }

    public Matic.MPoint getCenter() {
        return new Matic.MPoint(x +  width / 2, y +  height / 2);
    }

    public void setPosition(float _x, float _y, int type) {
        x = _x;
        y = _y;
        fly = true;
        setState(true);
    }

}
