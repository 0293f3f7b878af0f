/*
 * Moves a bullet straight up at 2000 px per second and keeps a 5 by 5 hit square in cPoint that
 * BossComics.collision tests. present calls the private update itself, so one present per frame
 * both advances and draws the bullet. setState places a bullet at a new spot or retires it.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

public class Bullet {

    public final float STATE_RADIUS = 10;
    /**
     * Public and also read through getState; BossComics clears it on a hit.
     */
    public boolean state;// если состояние false (выпускаем новою) то не отрисовывается

    private GameRenderer gr;
    private Resources res;
    private int width;
    private int height;
    private float x;
    private float y;

    public int N_CPOINT; //количество базовых точек вокруг плоскоти {X, Y} // массив вокруг CPOINT[N_CPOINT] вычисляемых точек
    public Matic.MPoint[] cPoint; //массив  вычисляемых точек вокруг плоскоти

    /**
     * Y is measured down from the top edge, so the square spans y + height - 5 to y + height.
     */
    private final float[][] deltaXY = new float[][] {
            {0, 0},
            {5, 0},
            {5, 5},
            {0, 5},
    }; // отклонение {Х, У}

    private ShapeRenderer shapeRenderer; // для отладки рендериться

    private boolean drawDebug = false;   // true на стадий отделки =false

    public Bullet(GameRenderer gr, float x, float y, boolean state) {
        this.gr = gr;
        res = gr.getResources();
        width = res.texBullet.originalWidth;
        height = res.texBullet.originalHeight;

        this.x = x;
        this.y = y;
        this.state = state;

        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT]; // создаю точки вокруг
        for (int p = 0; p < N_CPOINT; p++) {
            cPoint[p] = new Matic.MPoint(0, 0);
        }

        if (drawDebug) {
            shapeRenderer = new ShapeRenderer(); // создаю рендер для дебагинга
        }
    }

    /**
     * Runs even when state is false, so a retired bullet keeps rising until y reaches 1224 and
     * then stays put. While paused nothing moves, but present still draws.
     */
    private void update(float delta) {
        if (Data.PAUSE_GAME) return;
        if (y >= 1224) {
            state = false;
        } else {
            // At 60 frames per second (delta about 0.0167) a bullet rises about 33 px per frame.
            y += delta * 2000; // скорость пули

            for (int k = 0; k < N_CPOINT; k++) {
                cPoint[k].x = x + deltaXY[k][0];
                cPoint[k].y = y + (height - deltaXY[k][1]);
            }
        }
    }

    public void present(SpriteBatch sb, float delta) {
        update(delta);

        if (!state) return;

        // Drawn only below y = 870, although it keeps flying and colliding up to 1224.
        if (y < 870) {
            sb.draw(res.texBullet, x + res.texBullet.offsetX, y + res.texBullet.offsetY);
        }

        if (drawDebug) { //шейперендеринг для отлатки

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

    /**
     * cPoint follows the new position only on the next update.
     */
    public void setState(float x, float y, boolean state) { // добавляем информацию о полете
        this.x = x;
        this.y = y;
        this.state =  state;
    }

    public boolean getState() {
        return state;
    }

    public Matic.MPoint getCenter() {
        return new Matic.MPoint(x + width / 2, y + height / 2);
    }

}
