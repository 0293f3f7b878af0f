/*
 * A collectible shield power-up that scrolls down the screen and, once taken, draws a blinking
 * shield around the player's plane. update() moves the pickup, pulses its glow, rebuilds its five
 * outline points and runs the shield timer, which fades the shield in and out after six seconds
 * and ends it at nine. present() first draws the shield at the static Plane position when draw_pow
 * is set, then the pickup when it is active and on screen. The pow flag is static, so any
 * instance's update or constructor can switch the shield off for every instance.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

public class PowShield {
    private Color color;
    private Resources res;
    private int width, height;
    private float x, y;
    public float timePow;
    private float scale = 1f;
    private float alphaPow = 1;
    private int scaleDirection = 1;
    private int drPow = 1;
    public static boolean pow;
    /**
     * Radius of the red debug circle drawn around the pickup's centre.
     */
    public final float STATE_RADIUS = 50;
    /**
     * Outline offsets from the sprite's left edge and, for y, down from its top edge; update turns
     * them into world points, so with height 100 the entry {40, 15} becomes (x + 40, y + 85).
     */
    private final float deltaXY[][] = {
            {15, 30},
            {40, 15},
            {65, 30},
            {65, 70},
            {15, 70},
    };

    /**
     * Always equals deltaXY.length, so the five cPoint entries line up with the five offsets.
     */
    public int N_CPOINT;
    public Matic.MPoint[] cPoint;
    private boolean state, fly;
    private boolean drawDebug = false;
    private ShapeRenderer shapeRenderer;
    private GameRenderer gr;
    private AnimatedFrame mAnimPowShield;
    public boolean draw_pow = false;

    /**
     * Size comes from the pickup texture's untrimmed dimensions. The outline points start at the
     * origin and only get real coordinates once update runs while the pickup is flying.
     */
    public PowShield(GameRenderer gameRenderer, float x, float y, int i) {

        gr = gameRenderer;
        res = gr.getResources();
        width = res.texPowShield.originalWidth;
        height = res.texPowShield.originalHeight;
        this.x = x;
        this.y = y;

        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT];
        for (int k = 0; k < N_CPOINT; k++) {
            cPoint[k] = new Matic.MPoint(0, 0);
        }

        if (drawDebug) {
            shapeRenderer = new ShapeRenderer();
        }

        mAnimPowShield = new AnimatedFrame(res.texPowerShield);
        mAnimPowShield.setAnimation(6f, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);

        // Resetting the static pow here means creating any new instance cancels a shield that is
        // currently running.
        pow = false;
        draw_pow = false;
    }

    public void update(float delta) {
        // Once the pickup is fully below the bottom edge it is neither drawn nor moved.
        if (y < -height) {
            state = false;
            fly = false;
        }

        // While pow is off, every frame resets the timer, alpha and fade direction, so each new
        // activation starts at full opacity. While it is on, the timer counts up until nine
        // seconds switch everything off.
        if (!pow || timePow >= 9f) {
            pow = false;
            timePow = 0;
            draw_pow = false;
            alphaPow = 1f;
            drPow = 1;
        } else {
            timePow += delta;
        }

        // blink the shield during the last seconds of the power-up
        if (timePow > 6f) {
            // Alpha drops at 4 per second to 0 and then climbs back to 1, so one blink takes 0.5 s
            // and the 6 to 9 second window holds six blinks.
            alphaPow -= delta * 4f * drPow;
            if (alphaPow < 0) {
                alphaPow = 0;
                drPow = -1;
            }
            if (alphaPow > 1) {
                alphaPow = 1f;
                drPow = 1;
            }

        }
        // Movement, pulsing and the outline apply only to a pickup spawned by setPosition.
        if (!fly)
            return;

        y -= Data.SPEED_GAME * delta;
        // The glow scale bounces between 0.9 and 1.3 at 0.7 per second, so a sweep from 0.9 up to
        // 1.3 takes about 0.57 s.
        scale += delta * scaleDirection * .7f;
        if (scale > 1.3f) {
            scale = 1.3f;
            scaleDirection = -1;
        }

        if (scale < .9f) {
            scale = .9f;
            scaleDirection = 1;
        }

        for (int i = 0; i < N_CPOINT; i++) {
            cPoint[i].x = x + deltaXY[i][0];
            cPoint[i].y = y + (height - deltaXY[i][1]);
        }
    }

    /**
     * The shield is placed relative to the static Plane position and sized from texPlane[0]. Cases
     * 0 and 1 use the same offsets (+5, -40), case 2 uses (-10, -20), and any other idPlane draws
     * no shield.
     */
    public void present(SpriteBatch spriteBatch, float delta) {
        if (draw_pow) {
            switch (Plane.idPlane) {
                case 0:
                    // Alpha is lowered only for the two shield sprites and set back to 1
                    // afterwards, so sprites drawn later in the same batch are not faded.
                    color = spriteBatch.getColor();
                    color.a = alphaPow;
                    spriteBatch.setColor(color);

                    spriteBatch.draw(res.texPowShieldLight2, Plane.x + res.texPowShieldLight2.offsetX + res.texPlane[0].getRegionWidth() / 2 - mAnimPowShield.getFrameWidth() / 2 + 5,
                            Plane.y + res.texPowShieldLight2.offsetY - 40, res.texPowShieldLight2.getRegionWidth() / 2,
                            res.texPowShieldLight2.getRegionHeight() / 2, res.texPowShieldLight2.getRegionWidth(),
                            res.texPowShieldLight2.getRegionHeight(), 1, 1, 0);

                    spriteBatch.draw(mAnimPowShield.getKeyFrame(), Plane.x + mAnimPowShield.getOffsetX() + res.texPlane[0].getRegionWidth() / 2 - mAnimPowShield.getFrameWidth() / 2 + 5,
                            Plane.y + mAnimPowShield.getOffsetY() - 40, mAnimPowShield.getFrameWidth() / 2,
                            mAnimPowShield.getFrameHeight() / 2, mAnimPowShield.getFrameWidth(),
                            mAnimPowShield.getFrameHeight(), 1, 1, 0);


                    color.a = 1;
                    spriteBatch.setColor(color);
                    break;
                case 1:
                    color = spriteBatch.getColor();
                    color.a = alphaPow;
                    spriteBatch.setColor(color);

                    spriteBatch.draw(res.texPowShieldLight2, Plane.x + res.texPowShieldLight2.offsetX + res.texPlane[0].getRegionWidth() / 2 - mAnimPowShield.getFrameWidth() / 2 + 5,
                            Plane.y + res.texPowShieldLight2.offsetY - 40, res.texPowShieldLight2.getRegionWidth() / 2,
                            res.texPowShieldLight2.getRegionHeight() / 2, res.texPowShieldLight2.getRegionWidth(),
                            res.texPowShieldLight2.getRegionHeight(), 1, 1, 0);

                    spriteBatch.draw(mAnimPowShield.getKeyFrame(), Plane.x + mAnimPowShield.getOffsetX() + res.texPlane[0].getRegionWidth() / 2 - mAnimPowShield.getFrameWidth() / 2 + 5,
                            Plane.y + mAnimPowShield.getOffsetY() - 40, mAnimPowShield.getFrameWidth() / 2,
                            mAnimPowShield.getFrameHeight() / 2, mAnimPowShield.getFrameWidth(),
                            mAnimPowShield.getFrameHeight(), 1, 1, 0);

                    color.a = 1;
                    spriteBatch.setColor(color);
                    break;
                case 2:
                    color = spriteBatch.getColor();
                    color.a = alphaPow;
                    spriteBatch.setColor(color);

                    spriteBatch.draw(res.texPowShieldLight2, Plane.x + res.texPowShieldLight2.offsetX + res.texPlane[0].getRegionWidth() / 2 - mAnimPowShield.getFrameWidth() / 2 - 10,
                            Plane.y + res.texPowShieldLight2.offsetY - 20, res.texPowShieldLight2.getRegionWidth() / 2,
                            res.texPowShieldLight2.getRegionHeight() / 2, res.texPowShieldLight2.getRegionWidth(),
                            res.texPowShieldLight2.getRegionHeight(), 1, 1, 0);

                    spriteBatch.draw(mAnimPowShield.getKeyFrame(), Plane.x + mAnimPowShield.getOffsetX() + res.texPlane[0].getRegionWidth() / 2 - mAnimPowShield.getFrameWidth() / 2 - 10,
                            Plane.y + mAnimPowShield.getOffsetY() - 20, mAnimPowShield.getFrameWidth() / 2,
                            mAnimPowShield.getFrameHeight() / 2, mAnimPowShield.getFrameWidth(),
                            mAnimPowShield.getFrameHeight(), 1, 1, 0);

                    color.a = 1;
                    spriteBatch.setColor(color);
                    break;
            }
        }

        // The pickup is skipped when inactive or when it lies wholly outside the window
        // vertically.
        if (!state || y >= GameRenderer.WIN_HEIGHT_CONST || y <= -height) return;
        // The glow scales about its own centre, and its trim offsets are scaled as well, so it
        // stays centred while it pulses; the icon drawn on top keeps its normal size.
        spriteBatch.draw(res.texPowShieldLight, x + res.texPowShieldLight.offsetX * scale, y + res.texPowShieldLight.offsetY * scale,
                res.texPowShieldLight.getRegionWidth() / 2, res.texPowShieldLight.getRegionHeight() / 2,
                res.texPowShieldLight.getRegionWidth(), res.texPowShieldLight.getRegionHeight(), scale, scale, 0);
        spriteBatch.draw(res.texPowShield, x + res.texPowShield.offsetX, y + res.texPowShield.offsetY);


        // The sprite batch is ended before the ShapeRenderer begins and begun again afterwards, so
        // the caller's later end() still matches.
        if (drawDebug) {
            spriteBatch.end();
            shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(0.3f, 1f, 0f, 1f);

            int i;
            for (i = 0; i < N_CPOINT - 1; i++) {
                shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i + 1].x, cPoint[i + 1].y);
            }

            // This segment joins the last point to the first and closes the outline.
            shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y, cPoint[0].x, cPoint[0].y);

            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(1f, 0f, 0f, 1f);

            shapeRenderer.circle(x + width / 2, y + height / 2, STATE_RADIUS);

            shapeRenderer.end();
            spriteBatch.begin();
        }
    }

    /**
     * Any state change also zeroes timePow, which restarts a shield timer that is already running.
     */
    public void setState(boolean t) {
        state = t;
        timePow = 0;
    }

    /**
     * Starting the timer at zero gives the shield its full nine seconds, with blinking from the
     * sixth second.
     */
    public void setPow(boolean t) {
        pow = t;
        timePow = 0;
    }

    public boolean getState() {
        return state;
    }

    /**
     * Returns a new point on each call. width and height are ints, so halving them rounds down,
     * e.g. a width of 81 gives an offset of 40.
     */
    public Matic.MPoint getCenter() {
        return new Matic.MPoint(x + width / 2, y + height / 2);
    }

    /**
     * Spawns the pickup at the given spot, sets it flying and makes it active, which through
     * setState also restarts the shield timer.
     */
    public void setPosition(float tx, float ty, int typeBonus) {
        x = tx;
        y = ty;
        fly = true;
        setState(true);
        timePow = 0;
    }
}
