/*
 * A falling magnet pickup. setPosition activates it. update then scrolls it down at the game speed
 * and rebuilds four collision corners from its position. present draws its looping animation while
 * it is on screen. The state flag controls drawing and is what getState reports, while the fly
 * flag controls movement. Both flags clear together once the magnet drops a full height below the
 * bottom edge.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

@SuppressWarnings("DuplicatedCode")
public class Magnet {
    private Resources res;
    public final float STATE_RADIUS = 50;
    /**
     * Corner offsets of the collision box as (dx, dy), with dy measured down from the sprite top,
     * so update turns {15, 10} into (x + 15, y + height - 10). The corners are listed in order
     * round the box, which the debug outline relies on to close its shape.
     */
    private final float[][] deltaXY = {{15, 10}, {70, 10}, {70, 80}, {15, 80}};

    private boolean drawDebug = false;
    private GameRenderer gr;
    private int width;
    private int height;
    private float x;
    private float y;
    private boolean state;
    private boolean fly;
    public Matic.MPoint[] cPoint;
    public int N_CPOINT;
    private ShapeRenderer shapeRenderer;
    private AnimatedFrame mAnimMagnet;

    public Magnet(GameRenderer gr, float x, float y, int type) {
        this.gr = gr;
        res = gr.getResources();
        width = res.texMagnet[0].originalWidth;
        height = res.texMagnet[0].originalHeight;
        this.x = x;
        this.y = y;
        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT];
        for (int i = 0; i < N_CPOINT; i++) {
            cPoint[i] = new Matic.MPoint(0, 0);
        }
        // The shape renderer exists only with drawDebug on, and present touches it only under the
        // same flag.
        if (drawDebug) {
            shapeRenderer = new ShapeRenderer();
        }
        mAnimMagnet = new AnimatedFrame(res.texMagnet);
        mAnimMagnet.setAnimation(10, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);
    }

    /**
     * update object state
     *
     * @param dt delta time
     */
    public void update(float dt) {
        // Clearing both flags leaves the magnet parked and hidden until setPosition rearms it.
        if (this.y < -height)//if the object goes beyond the screen, turn it off
        {
            fly = false;
            state = false;
        }
        if (!fly) return;
        this.y -= dt * Data.SPEED_GAME;
        //update collision points
        for (int i = 0; i < N_CPOINT; i++) {
            cPoint[i].x = x + deltaXY[i][0];
            cPoint[i].y = y + (height - deltaXY[i][1]);
        }
    }

    public void present(SpriteBatch spriteBatch, float delta) {
        if (!state) return;
        // Draws only while the sprite overlaps the band between -height and the window height.
        if (this.y < GameRenderer.WIN_HEIGHT_CONST && this.y > -height) {
            spriteBatch.draw(mAnimMagnet.getKeyFrame(), this.x + mAnimMagnet.getOffsetX(), this.y + mAnimMagnet.getOffsetY(),
                    res.texMagnet[0].getRegionWidth(), res.texMagnet[0].getRegionHeight(),
                    mAnimMagnet.getFrameWidth(),
                    mAnimMagnet.getFrameHeight(),
                    1, 1, 0);
            if (drawDebug) {
                // The sprite batch is ended around the shape drawing and begun again afterwards,
                // so the caller still gets an open batch back.
                spriteBatch.end();
                //draw screen of object collision
                shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(0.3f, 1, 0, 1);
                for (int i = 0; i < N_CPOINT - 1; i++) {
                    shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i + 1].x, cPoint[i + 1].y);
                }
                shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y,
                        cPoint[0].x, cPoint[0].y);
                shapeRenderer.end();

                //the radius of control state
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(1, 0, 0, 1);
                shapeRenderer.circle(x + width / 2, y + height / 2, STATE_RADIUS);
                shapeRenderer.end();
                spriteBatch.begin();
            }
        }

    }

    /**
     * set state object
     */
    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * get state object
     */
    public boolean getState() {
        return state;
    }

    /**
     * get center object
     */
    public Matic.MPoint getCenter() {
        // Builds a new point on each call. width / 2 and height / 2 are integer divisions, so a
        // width of 85 gives x + 42.
        return new Matic.MPoint(x + width / 2, y + height / 2);
    }

    /**
     * set position object
     *
     * @param x    coordinate x
     * @param y    coordinate y
     * @param type unused
     */
    public void setPosition(float x, float y, int type) {
        this.x = x;
        this.y = y;
        // Both flags are needed: fly lets update move the magnet and state lets present draw it.
        // The collision corners refresh on the next update.
        fly = true;
        setState(true);
    }

}
