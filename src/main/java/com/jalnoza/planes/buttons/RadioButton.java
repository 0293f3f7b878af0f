/*
 * Renders a two-value toggle from four atlas images, an idle and a pressed image for each value,
 * and switches the value when a touch is pressed and released on it. A press moves the current
 * idle flag to its pressed flag. A release inside by the same pointer moves to the other value's
 * idle flag. Dragging out with that pointer goes back to the idle flag without switching.
 * lastFingerId ties press, drag and release to one pointer, and every touch handler returns false,
 * so events keep flowing to later input processors.
 */
package com.jalnoza.planes.buttons;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.interfaces.IButton;

public class RadioButton extends InputAdapter {
    public boolean stateDown;
    public boolean stateUp;

    private IButton listener;

    private TextureAtlas.AtlasRegion button_0;
    private TextureAtlas.AtlasRegion button_1;
    private TextureAtlas.AtlasRegion button_2;
    private TextureAtlas.AtlasRegion button_3;

    private int sound_1;
    private int sound_2;

    private float posX;
    private float posY;

    private float deltaX_L;
    private float deltaX_R;
    private float deltaY_T;
    private float deltaY_B;

    /**
     * State1 and State2 are the two toggle values; the _0 flag selects that value's idle image and
     * the _1 flag its pressed image.
     */
    private boolean isState1_0 = false;
    private boolean isState1_1;

    private boolean isState2_0 = false;
    private boolean isState2_1;

    private int lastFingerId = -1;

    /**
     * The first sound argument is stored in sound_2, which plays on press and drag transitions;
     * the second goes to sound_1, which plays on release. boolState true starts on value 2 and
     * false on value 1.
     */
    public RadioButton(TextureAtlas.AtlasRegion button_0,
                       TextureAtlas.AtlasRegion button_1,
                       TextureAtlas.AtlasRegion button_2,
                       TextureAtlas.AtlasRegion button_3,

                       int sound_2, int sound_1,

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
        // Each region is drawn shifted by its atlas offsetX and offsetY, so trimmed atlas images
        // stay aligned at posX, posY. Any region reached here must be non-null.
        if (isState1_0) {
            spriteBatch.draw(button_0, posX + button_0.offsetX, posY + button_0.offsetY);
        } else if (isState1_1) {
            spriteBatch.draw(button_1, posX + button_1.offsetX, posY + button_1.offsetY);
        } else if (isState2_0) {
            spriteBatch.draw(button_2, posX + button_2.offsetX, posY + button_2.offsetY);
        } else if (isState2_1) {
            spriteBatch.draw(button_3, posX + button_3.offsetX, posY + button_3.offsetY);
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // A press is taken only if no pointer holds the button. onTouthDown still fires even
        // though the event is not consumed.
        if (contains(GameRenderer.getScreenX(screenX), GameRenderer.getScreenY(screenY)) && lastFingerId == -1) {

            if (isState1_0) {
                isState1_0 = false;
                isState1_1 = true;
            } else if (isState2_0) {
                isState2_0 = false;
                isState2_1 = true;
            }

            lastFingerId = pointer;

            if (sound_2 != -1) SoundManager.SoundFile.play(sound_2);
            listener.onTouthDown();
        }

        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        int x = GameRenderer.getScreenX(screenX);
        int y = GameRenderer.getScreenY(screenY);

        // Each of the three branches checks both the hit test and the pointer, so a drag by a
        // pointer that neither holds nor can take the button does nothing.
        if (contains(x, y) && lastFingerId == pointer) { //"живы" внутри кнопки, можно тянуть
            listener.onTouthMoved();
        } else if (contains(x, y) && lastFingerId == -1) { //мыш перешла зоны кнопки сама - значит можно попытаться перехватить дальнейший драг

            if (isState1_0) {
                isState1_0 = false;
                isState1_1 = true;
            } else if (isState2_0) {
                isState2_0 = false;
                isState2_1 = true;
            }

            lastFingerId = pointer;

            if (sound_2 != -1) SoundManager.SoundFile.play(sound_2);
            listener.onTouthMoved();

        } else if (!contains(x, y) && lastFingerId == pointer) { //палец ушёл с кнопки - снять нажатие и отпустить кнопку

            // Only the pressed flag of the current value is reverted, so the shown value stays the
            // same as before the press.
            if (isState1_1) {
                isState1_1 = false;
                isState1_0 = true;
            } else if (isState2_1) {
                isState2_1 = false;
                isState2_0 = true;
            }

            lastFingerId = -1;

            if (sound_2 != -1) SoundManager.SoundFile.play(sound_2);
            listener.offState();
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (contains(GameRenderer.getScreenX(screenX), GameRenderer.getScreenY(screenY)) && lastFingerId == pointer) {

            // A release inside by the holding pointer toggles the value: pressed value 1 becomes
            // idle value 2, and pressed value 2 becomes idle value 1. A release outside leaves the
            // flags and lastFingerId as they are.
            if (isState1_1) {
                isState1_1 = false;
                isState2_0 = true;
            } else if (isState2_1) {
                isState2_1 = false;
                isState1_0 = true;
            }

            lastFingerId = -1;

            listener.onTouthUp();
            if (sound_1 != -1) SoundManager.SoundFile.play(sound_1);
        }

        return false;
    }

    public boolean contains(int x, int y) {
        // The hit size is read from button_0, so that region must not be null even if another
        // image is showing.
        return x >= posX - deltaX_L && x <= posX + deltaX_R + button_0.getRegionWidth() && y >= posY - deltaY_B && y <= posY + deltaY_T + button_0.getRegionHeight();
    }

    public void setY(int y) {
        // The hit area moves with the image, since contains reads posY.
        this.posY = y;
    }

    public void setState(boolean boolState) {
        // Sets only the idle flags for the chosen value; the pressed flags and lastFingerId are
        // left as they are.
        if (boolState) {
            isState1_0 = false;
            isState2_0 = true;
        } else {
            isState1_0 = true;
            isState2_0 = false;
        }
    }
}
