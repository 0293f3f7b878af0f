/*
 * Scrolls a cloud down at Data.SPEED_GAME px per second once setPosition places and activates it,
 * and retires it after it falls more than 100 px past its own height below zero. setAnim switches
 * it to a one-shot animation whose end listener hides the cloud. update must run every frame for
 * movement, for starting the animation and for the four-point hit rectangle in cPoint. present
 * draws only while state is set and the cloud overlaps the screen.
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

public class Cloud {
    public final float STATE_RADIUS = 90;
    /**
     * False from construction, so nothing draws until setPosition.
     */
    private boolean state;// если состояние false то не отрисовывается
    /**
     * Set by setPosition and cleared once the cloud leaves; while it is false, update does nothing
     * beyond the off-screen check.
     */
    private boolean fly;
    private AnimatedFrame mAnimCloud;
    private boolean anim;
    /**
     * 0 until the animation has started for the current placement; setPosition resets it so a
     * reused cloud can animate again.
     */
    public int i = 0;
    private GameRenderer gr;
    private Resources res;
    private float x, y;
    private int width;
    private int height;

    /**
     * Y is measured down from the top edge, so the rectangle spans x + 45 to x + 125 and y +
     * height - 180 to y + height - 60, 80 by 120 px.
     */
    private float[][] deltaXY = new float[][] {
            {45, 60},  //0
            {125, 60},  //1
            {125, 180},  //2
            {45, 180},  //3
    }; // отклонение {Х, У}

    public int N_CPOINT; //количество базовых точек вокруг плоскоти // массив вокруг CPOINT[N_CPOINT] вычисляемых точек
    public Matic.MPoint[] cPoint; //массив  вычисляемых точек вокруг плоскоти

    private ShapeRenderer shapeRenderer; // для отладки рендериться
    private boolean drawDebug = false;   // true на стадий отделки =false

    public Cloud(GameRenderer gr, float x, float y, int step) {
        this.gr = gr;
        res = gr.getResources();
        width = res.texCloud[0].originalWidth;
        height = res.texCloud[0].originalHeight;
        this.x = x;
        this.y = y;

        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT]; // создаю точки вокруг
        for (int p = 0; p < N_CPOINT; p++) {
            cPoint[p] = new Matic.MPoint(0, 0);
        }
        if (drawDebug) {
            shapeRenderer = new ShapeRenderer(); // создаю рендер для дебагинга
        }

        mAnimCloud = new AnimatedFrame(res.texCloud);
    }

    public void update(float delta) {
        // The off-screen check comes before the fly test, so a cloud placed below -height - 100 is
        // retired on its first update.
        if (y < -height - 100) {
            state = false;
            fly = false;
        }
        if (!fly) return;

        y -= delta * Data.SPEED_GAME;

        if (anim) {
            // анимация запускается один раз
            if (i == 0) {
                i++;
                // Started on the first update after setAnim, guarded by i. The listener clears
                // anim and state, so the cloud vanishes when the animation ends while it keeps
                // falling in the meantime.
                mAnimCloud.setAnimation(5, AnimatedFrame.AnimationMode.LOOP, 1, 1,
                        new IAnimationEndListener() {
                            @Override
                            public void OnEndAnimation() {
                                anim = false;
                                state = false;
                            }
                        });
            }
        }
        for (int p = 0; p < N_CPOINT; p++) { // сдвигаю точки вокруг
            cPoint[p].x = x + deltaXY[p][0];
            cPoint[p].y = y + (height - deltaXY[p][1]);
        }
    }

    public void present(SpriteBatch sb, float delta) {
        if (!state) return;
        // Draws only between -height and WIN_HEIGHT_CONST; a cloud above the screen still moves in
        // update but is not drawn.
        if (y < GameRenderer.WIN_HEIGHT_CONST && y > -height) {

            if (!anim) {
                sb.draw(res.texCloud[0], x + res.texCloud[0].offsetX, y + res.texCloud[0].offsetY, res.texCloud[0].getRegionWidth() / 2, res.texCloud[0].getRegionHeight() / 2, res.texCloud[0].getRegionWidth(), res.texCloud[0].getRegionHeight(), 1f, 1f, 0);
            } else {
                sb.draw(mAnimCloud.getKeyFrame(), x + mAnimCloud.getOffsetX(), y + mAnimCloud.getOffsetY(), mAnimCloud.getOriginalWidth() / 2, mAnimCloud.getOriginalHeight() / 2, mAnimCloud.getFrameWidth(), mAnimCloud.getFrameHeight(), 1f, 1f, 0);
            }

            if (drawDebug) { //шейперендеринг для отлатки

                // The batch is paused for the ShapeRenderer and resumed afterwards, as in the
                // boss.
                sb.end();
                shapeRenderer.setProjectionMatrix(gr.getCamera().combined);

                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(0.3f, 1, 0, 1);
                for (int k = 0; k < N_CPOINT - 1; k++) {
                    shapeRenderer.line(cPoint[k].x, cPoint[k].y, cPoint[(k + 1)].x, cPoint[(k + 1)].y);
                }
                shapeRenderer.line(cPoint[(N_CPOINT - 1)].x, cPoint[(N_CPOINT - 1)].y, cPoint[0].x, cPoint[0].y);
                shapeRenderer.end();

                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(1, 0, 0, 1);
                shapeRenderer.circle(x + width / 2, y + height / 2, STATE_RADIUS);
                shapeRenderer.end();
                sb.begin();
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
        return new Matic.MPoint(x + width / 2, y + height / 2);
    }

    /**
     * Entry point for reusing a cloud: repositions it and sets fly and state. anim is left as it
     * is.
     */
    public void setPosition(float x, float y, int step) {
        this.x = x;
        this.y = y;
        fly = true;
        setState(true);
        i = 0;
    }

    public void setAnim() {
        anim = true;
    }
}
