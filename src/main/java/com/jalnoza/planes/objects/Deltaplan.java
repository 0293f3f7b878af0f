/*
 * Moves a glider sprite down the screen, drifts it sideways at random, and can play a second
 * animation started by setDie. setPosition starts flight and makes it visible. update then moves
 * it and rebuilds its collision triangle cPoint, and present draws the current frame inside an
 * open SpriteBatch. Flight and visibility end once the sprite has passed fully below the bottom
 * edge.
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

public class Deltaplan {

    /**
     * Index into res.texDeltaplan: update uses 0 while drifting right, 2 while drifting left and 1
     * otherwise.
     */
    private int texIndex = 1;
    private GameRenderer gr;
    private Resources res;
    private int width, height;
    private float x, y;
    private boolean die;
    private AnimatedFrame mAnimDie;
    //---- CPOINTS ----
    public final float STATE_RADIUS = 80;
    public int N_CPOINT;
    public Matic.MPoint[] cPoint;
    /**
     * Corners of the collision triangle, measured from the sprite's top-left with y growing
     * downward; update flips them into world coordinates.
     */
    private final float[][] deltaXY = {{70, 20}, {20, 75}, {110, 75}};
    private ShapeRenderer shapeRenderer;
    private boolean drawDebug = false;
    private boolean state;
    // --- SCRIPT MANEVR ----
    private boolean fly = false;
    private boolean timerR, timerL;
    /**
     * Seconds since the last sideways pick. It resets every 2 seconds, so up to 1 means drifting
     * and 1 to 2 means flying straight.
     */
    private float time_before_deltaplan_manevr;

    public Deltaplan(GameRenderer gr, float x, float y, int type) {
        this.gr = gr;
        this.res = gr.getResources();
        width = res.texDeltaplan[1].originalWidth;
        height = res.texDeltaplan[1].originalHeight;
        this.x = x;
        this.y = y;
        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT];
        for (int i = 0; i < N_CPOINT; i++)
            cPoint[i] = new Matic.MPoint(0, 0);
        // The debug renderer is created only here, so drawDebug must already be true at
        // construction for debug drawing to have one.
        if (drawDebug)
            shapeRenderer = new ShapeRenderer();

        texIndex = 1;

        mAnimDie = new AnimatedFrame(res.texDeltaplanDies);
    }

    public void update(float delta) {
        // Once the whole sprite is below the bottom (y < -height), it stops and is hidden until
        // setPosition is called again.
        if (y < -height) {
            fly = false;
            state = false;
        }
        if (fly) {
            //----- SCRIPT MANEVR ------
            y -= delta * Data.SPEED_GAME;
            time_before_deltaplan_manevr += delta;
            if (time_before_deltaplan_manevr >= 2) {
                // Math.random() is below 1, so the cast gives 0 or 1 and both cases reset the
                // timer; the chosen flag stays set until the next pick.
                int random = (int) (Math.random() * 2);
                switch (random) {
                    case 0:
                        timerR = true;
                        timerL = false;
                        time_before_deltaplan_manevr = 0;
                        break;
                    case 1:
                        timerR = false;
                        timerL = true;
                        time_before_deltaplan_manevr = 0;
                        break;
                }
            }
            if (timerL) {
                if (x > -30) {
                    // Sideways speed is a tenth of the falling speed and applies only in the first
                    // second after a pick.
                    if (time_before_deltaplan_manevr <= 1) {
                        x -= delta * 1 * Data.SPEED_GAME / 10;
                        texIndex = 2;
                    }
                    else
                        texIndex = 1;
                }
            }
            if (timerR) {
                if (x > -30) {
                    if (time_before_deltaplan_manevr <= 1) {
                        x += delta * 1 * Data.SPEED_GAME / 10;
                        texIndex = 0;
                    }
                    else
                        texIndex = 1;
                }
            }

            // Points are refreshed only while flying, so they stay at (0, 0) before the first
            // setPosition; with height 120, offset {70, 20} gives (x + 70, y + 100).
            for (int i = 0; i < N_CPOINT; i++) {
                cPoint[i].x = x + deltaXY[i][0];
                cPoint[i].y = y + (height - deltaXY[i][1]);
            }
        }
    }

    public void present(SpriteBatch spriteBatch, float delta) {
        // This animation is drawn before the state check, so it keeps playing at the last position
        // even after the glider is hidden.
        if(die){
            spriteBatch.draw(mAnimDie.getKeyFrame(), x + mAnimDie.getOffsetX(), y + mAnimDie.getOffsetY(), mAnimDie.getFrameWidth(), mAnimDie.getFrameHeight(), mAnimDie.getFrameWidth(), mAnimDie.getFrameHeight(), 1, 1, 0);
        }
        if (!state)
            return;
        if (y >= GameRenderer.WIN_HEIGHT_CONST || y <= -height)
            return;
        spriteBatch.draw(res.texDeltaplan[texIndex], x + res.texDeltaplan[texIndex].offsetX, y + res.texDeltaplan[texIndex].offsetY);


        if (drawDebug)
            drawDebug(spriteBatch);


    }

    private void drawDebug(SpriteBatch spriteBatch) {
        // ShapeRenderer cannot draw while the batch is open, so the batch is closed here and
        // reopened at the end; call this only between begin and end.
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

    /**
     * The end listener clears die, which stops present from drawing these frames.
     */
    public void setDie() {
        die = true;
        mAnimDie.setAnimation(16, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
            @Override
            public void OnEndAnimation() {
                die = false;
            }
        });
    }
}
