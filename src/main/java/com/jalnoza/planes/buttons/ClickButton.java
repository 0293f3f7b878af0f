/*
 * Draws a push button from up to two atlas images and turns touches on it into press and release
 * callbacks, with optional sounds. A press inside the hit area stores the touching pointer in
 * lastFingerId. Only that pointer's release clears the press, and only a release inside the area
 * fires onTouthUp and the second sound. present shows the pressed image while a press is held or
 * while setStateShow(true) is in effect, and the idle image otherwise.
 */
package com.jalnoza.planes.buttons;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.interfaces.IButton;

public class ClickButton extends InputAdapter {
    public boolean stateDown;
    public boolean stateUp;

    private IButton listener;

    private TextureAtlas.AtlasRegion button_0;
    private TextureAtlas.AtlasRegion button_1;

    private int sound_1;
    private int sound_2;

    private float posX;
    private float posY;

    private float deltaX_L;
    private float deltaX_R;
    private float deltaY_T;
    private float deltaY_B;

    private float width;
    private float height;

    private boolean isState = false;
    /**
     * Set from outside to show the pressed image without any touch; it has no effect on input
     * handling.
     */
    private boolean isStateShow = false;

    /**
     * Pointer that holds the press, or -1 when no pointer does; while it is set, presses by other
     * pointers are ignored.
     */
    private int lastFingerId = -1;

    public ClickButton(TextureAtlas.AtlasRegion button_0,
                       TextureAtlas.AtlasRegion button_1,

                       int sound_1, int sound_2,

                       float posX,
                       float posY,

                       float deltaX_L,
                       float deltaX_R,

                       float deltaY_T,
                       float deltaY_B,

                       IButton listener) {
        this.listener = listener;

        this.button_0 = button_0;
        this.button_1 = button_1;

        this.sound_1 = sound_1;
        this.sound_2 = sound_2;

        this.posX = posX;
        this.posY = posY;

        this.deltaX_L = deltaX_L;
        this.deltaX_R = deltaX_R;

        this.deltaY_T = deltaY_T;
        this.deltaY_B = deltaY_B;

        // The hit-area size comes from the idle image, else from the pressed image, else zero.
        // With no images, only the delta margins around posX and posY can be hit.
        if (button_0 != null) {
            width = this.button_0.getRegionWidth();
            height = this.button_0.getRegionHeight();
        } else if (button_1 != null) {
            width = this.button_1.getRegionWidth();
            height = this.button_1.getRegionHeight();
        } else {
            width = 0;
            height = 0;
        }
    }

    public void present(SpriteBatch spriteBatch, float delta, Camera cameraHUD) {
        if (!isState && !isStateShow) {
            if (button_0 != null) {
                spriteBatch.draw(button_0, posX + button_0.offsetX, posY + button_0.offsetY);
            }
        } else {
            if (button_1 != null) {
                spriteBatch.draw(button_1, posX + button_1.offsetX, posY + button_1.offsetY);
            }
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The press is consumed (returns true) only when it lands in the area and no other pointer
        // already holds the button. A sound id of -1 means silent.
        if (contains(GameRenderer.getScreenX(screenX), GameRenderer.getScreenY(screenY)) && lastFingerId == -1) {
            isState = true;
            lastFingerId = pointer;

            if (sound_1 != -1) SoundManager.SoundFile.play(sound_1);
            listener.onTouthDown();

            return true;
        }

        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Only the pointer that pressed, released inside the area, clicks. Released outside, it
        // only drops the press.
        if (contains(GameRenderer.getScreenX(screenX), GameRenderer.getScreenY(screenY)) && lastFingerId == pointer) {
            isState = false;
            lastFingerId = -1;

            if (sound_2 != -1) SoundManager.SoundFile.play(sound_2);
            listener.onTouthUp();

            return true;
        } else if (lastFingerId == pointer) {
            isState = false;
            lastFingerId = -1;
        }

        return false;
    }

    public boolean contains(int x, int y) {
        // The hit area is the image box widened by the delta margins. For example, posX 100,
        // deltaX_L 10, deltaX_R 5 and width 64 accept x from 90 to 169. deltaY_B extends the area
        // below posY, and deltaY_T extends it past posY plus height.
        return x >= posX - deltaX_L && x <= posX + deltaX_R + width && y >= posY - deltaY_B && y <= posY + deltaY_T + height;
    }

    public void setState(boolean state) {
        // Sets the pressed flag without changing lastFingerId, so a pointer already holding the
        // button still owns the next release.
        isState = state;
    }

    public boolean getState() {
        return isState;
    }

    public void setStateShow(boolean isStateShow) {
        this.isStateShow = isStateShow;
    }

    public boolean getStateShow() {
        return isStateShow;
    }

    public void setFingerId(int fingerId) {

    }
}
