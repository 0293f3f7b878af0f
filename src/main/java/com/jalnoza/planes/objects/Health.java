/*
 * Moves an item down the screen with a pulsing glow behind it. setPosition starts flight and makes
 * it visible. update moves it, advances the pulse and rebuilds the collision square cPoint, and
 * present draws the glow and then the item inside an open SpriteBatch. It hides itself once fully
 * below the bottom edge.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

public class Health {
    private GameRenderer gr;
    private Resources res;
    private int width, height;
    private float x, y;
    /**
     * Glow scale is kept between 0.9 and 1.2 by update; direction is +1 while growing and -1 while
     * shrinking.
     */
    private float scale = 1.0f;
    private int direction = 1;

    //---- CPOINTS ----
    public final float STATE_RADIUS = 60;
    public int N_CPOINT;
    public Matic.MPoint[] cPoint;
    /**
     * Corners of the collision square are measured from the sprite's top-left with y downward;
     * with height 80, {20, 20} becomes (x + 20, y + 60).
     */
    private final float[][] deltaXY = {{20, 20}, {58, 20}, {58, 58}, {20, 58}};
    private ShapeRenderer shapeRenderer;
    private boolean drawDebug = false;
    private boolean state;
    private boolean fly;

    public Health(GameRenderer gr, float x, float y, int type) {
        this.gr = gr;
        this.res = gr.getResources();
        width = res.texHealth.originalWidth;
        height = res.texHealth.originalHeight;
        this.x = x;
        this.y = y;
        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT];
        for (int i = 0; i < N_CPOINT; i++)
            cPoint[i] = new Matic.MPoint(0, 0);
        if (drawDebug)
            shapeRenderer = new ShapeRenderer();
    }

    public void update(float delta) {

        if (y < -height) {
            fly = false;
            state = false;
        }
        if (fly) {
            y -= delta * Data.SPEED_GAME;
            //----- VIBRATE SCRIPT ------
            scale += direction * delta * 0.7f;
            if (scale > 1.2f) {
                scale = 1.2f;
                direction = -1;
            }
            if (scale < 0.9f) {
                scale = 0.9f;
                direction = 1;
            }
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
        // The glow is drawn first and the item on top; the glow scales about its centre, and its
        // atlas offset is scaled too.
        spriteBatch.draw(res.texHealthLight, x + res.texHealthLight.offsetX * scale, y + res.texHealthLight.offsetY * scale, res.texHealthLight.getRegionWidth() / 2, res.texHealthLight.getRegionHeight() / 2, res.texHealthLight.getRegionWidth(), res.texHealthLight.getRegionHeight(), scale, scale, 0);
        spriteBatch.draw(res.texHealth, x + res.texHealth.offsetX, y + res.texHealth.offsetY);

        if (drawDebug)
            drawDebug(spriteBatch);


    }

    private void drawDebug(SpriteBatch spriteBatch) {
        // Ends the batch so ShapeRenderer can draw, then begins it again; callers must be between
        // begin and end.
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

    /**
     * Returns a new point on each call; width / 2 is integer division, so an odd width drops the
     * half pixel.
     */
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
