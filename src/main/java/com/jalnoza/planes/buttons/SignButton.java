/*
 * Draws a four-image button that shows one of two values, with an idle and a pressed image for
 * each, and reports press, drag and release to a listener. A release returns to the idle image of
 * the same value, so only setState changes the value. Each handler first maps raw touch
 * coordinates into the game's fixed virtual screen, then hit-tests, and lastFingerId binds a press
 * to one pointer. Sounds share one 200 ms throttle, so rapid press, drag and release events do not
 * stack sounds. Every handler returns false, leaving events to later processors.
 */
package com.jalnoza.planes.buttons;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.interfaces.IButton;

public class SignButton extends InputAdapter {
    public boolean stateDown;
    public boolean stateUp;

    private IButton listener;

    private TextureAtlas.AtlasRegion button_0;
    private TextureAtlas.AtlasRegion button_1;
    private TextureAtlas.AtlasRegion button_2;
    private TextureAtlas.AtlasRegion button_3;

    private int sound_1;
    private int sound_2;

    /**
     * Time of the last played sound in milliseconds; starting at 0 lets the first sound always
     * play.
     */
    private long saveTime = 0;
    /**
     * Minimum gap in milliseconds between two sounds. It is shared by press, drag-in, drag-out and
     * release, so any one of them can silence the next.
     */
    private final int DELTA_TIME = 200;

    private float posX;
    private float posY;

    private float deltaX_L;
    private float deltaX_R;
    private float deltaY_T;
    private float deltaY_B;

    private boolean isState1_0 = false;
    private boolean isState1_1;

    private boolean isState2_0 = false;
    private boolean isState2_1;

    private int lastFingerId = -1;

    public SignButton(TextureAtlas.AtlasRegion button_0,
                      TextureAtlas.AtlasRegion button_1,
                      TextureAtlas.AtlasRegion button_2,
                      TextureAtlas.AtlasRegion button_3,

                      int sound_1, int sound_2,

                      float posX,
                      float posY,

                      float deltaX_L,
                      float deltaX_R,

                      float deltaY_T,
                      float deltaY_B,

                      boolean boolState,

                      IButton listener) {
        this.listener = listener;

        this.button_0 = button_0;
        this.button_1 = button_1;
        this.button_2 = button_2;
        this.button_3 = button_3;

        this.sound_1 = sound_1;
        this.sound_2 = sound_2;

        this.posX = posX;
        this.posY = posY;

        this.deltaX_L = deltaX_L;
        this.deltaX_R = deltaX_R;

        this.deltaY_T = deltaY_T;
        this.deltaY_B = deltaY_B;

        this.isState1_1 = false;
        this.isState2_1 = false;

        if (boolState) {
            isState1_0 = false;
            isState2_0 = true;
        } else {
            isState1_0 = true;
            isState2_0 = false;
        }
    }

    public void present(SpriteBatch spriteBatch, float delta, Camera cameraHUD) {
        if (isState1_0) {
            // Regions are drawn at posX, posY without their atlas offsets.
            spriteBatch.draw(button_0, posX, posY);
        } else if (isState1_1) {
            spriteBatch.draw(button_1, posX, posY);
        } else if (isState2_0) {
            spriteBatch.draw(button_2, posX, posY);
        } else if (isState2_1) {
            spriteBatch.draw(button_3, posX, posY);
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Maps a screen pixel into virtual space. For example, with svX 40, svW 1000 and
        // WIN_WIDTH_CONST 800, x 540 becomes (540 - 40) * 800 / 1000 = 400. Multiplying before the
        // integer division keeps precision. y is scaled from svY the same way, then subtracted
        // from WIN_HEIGHT_CONST, so it grows in the opposite direction to screen y.
        screenX = (screenX - GameRenderer.svX) * GameRenderer.WIN_WIDTH_CONST / GameRenderer.svW;
        screenY = GameRenderer.WIN_HEIGHT_CONST - (screenY - GameRenderer.svY) * GameRenderer.WIN_HEIGHT_CONST / GameRenderer.svH;

        if (contains(screenX, screenY) && lastFingerId == -1) {
            if (isState1_0) {
                isState1_0 = false;
                isState1_1 = true;
            } else if (isState2_0) {
                isState2_0 = false;
                isState2_1 = true;
            }

            lastFingerId = pointer;

            // Throttle example: a press at t=1000 plays and stores 1000. A release at 1150 stays
            // silent because 150 is not over 200, while a release at 1250 plays.
            if (sound_1 != -1 && System.currentTimeMillis() - saveTime > DELTA_TIME) {
                SoundManager.SoundFile.play(sound_1);
                saveTime = System.currentTimeMillis();
            }

            listener.onTouthDown();
        }

        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // The same mapping as in touchDown, needed because every event arrives in raw screen
        // pixels.
        screenX = (screenX - GameRenderer.svX) * GameRenderer.WIN_WIDTH_CONST / GameRenderer.svW;
        screenY = GameRenderer.WIN_HEIGHT_CONST - (screenY - GameRenderer.svY) * GameRenderer.WIN_HEIGHT_CONST / GameRenderer.svH;

        if (contains(screenX, screenY) && lastFingerId == pointer) { //"живы" внутри кнопки, можно тянуть
            listener.onTouthMoved();
        } else if (contains(screenX, screenY) && lastFingerId == -1) { //мыш перешла зоны кнопки сама - значит можно попытаться перехватить дальнейший драг

            // Taking over a press during a drag uses the same idle-to-pressed step and throttled
            // sound as touchDown.
            if (isState1_0) {
                isState1_0 = false;
                isState1_1 = true;
            } else if (isState2_0) {
                isState2_0 = false;
                isState2_1 = true;
            }

            lastFingerId = pointer;

            if (sound_1 != -1 && System.currentTimeMillis() - saveTime > DELTA_TIME) {
                SoundManager.SoundFile.play(sound_1);
                saveTime = System.currentTimeMillis();
            }

            listener.onTouthMoved();

        } else if (!contains(screenX, screenY) && lastFingerId == pointer) { //палец ушёл с кнопки - снять нажатие и отпустить кнопку

            // Leaving the area reverts to the idle image of the current value and frees the
            // button; sound_1 still plays if the throttle allows.
            if (isState1_1) {
                isState1_1 = false;
                isState1_0 = true;
            } else if (isState2_1) {
                isState2_1 = false;
                isState2_0 = true;
            }

            lastFingerId = -1;

            if (sound_1 != -1 && System.currentTimeMillis() - saveTime > DELTA_TIME) {
                SoundManager.SoundFile.play(sound_1);
                saveTime = System.currentTimeMillis();
            }

            listener.offState();
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        screenX = (screenX - GameRenderer.svX) * GameRenderer.WIN_WIDTH_CONST / GameRenderer.svW;
        screenY = GameRenderer.WIN_HEIGHT_CONST - (screenY - GameRenderer.svY) * GameRenderer.WIN_HEIGHT_CONST / GameRenderer.svH;

        if (contains(screenX, screenY) && lastFingerId == pointer) {

            // A release returns from pressed to the idle image of the same value, so the shown
            // value never flips here; callers switch it with setState.
            if (isState1_1) {
                isState1_1 = false;
                isState1_0 = true;
            } else if (isState2_1) {
                isState2_1 = false;
                isState2_0 = true;
            }

            lastFingerId = -1;

            // The listener is notified before the throttled release sound, so a silenced sound
            // never suppresses the callback.
            listener.onTouthUp();

            if (sound_2 != -1 && System.currentTimeMillis() - saveTime > DELTA_TIME) {
                SoundManager.SoundFile.play(sound_2);
                saveTime = System.currentTimeMillis();
            }

        }

        return false;
    }

    public boolean contains(int x, int y) {
        // The hit size comes from button_0, which must not be null. For example, posY 50, deltaY_B
        // 8, deltaY_T 4 and a 32-high region accept y from 42 to 86.
        if (x >= posX - deltaX_L && x <= posX + deltaX_R + button_0.getRegionWidth() && y >= posY - deltaY_B && y <= posY + deltaY_T + button_0.getRegionHeight())
            return true;
        else
            return false;
    }

    public void setState(boolean boolState) {
        // Clears all four flags and sets only the idle flag of the chosen value, which drops any
        // pressed image; lastFingerId is not reset.
        if (boolState) {
            isState1_0 = false;
            isState1_1 = false;
            isState2_0 = true;
            isState2_1 = false;
        } else {
            isState1_0 = true;
            isState1_1 = false;
            isState2_0 = false;
            isState2_1 = false;
        }
    }
}
