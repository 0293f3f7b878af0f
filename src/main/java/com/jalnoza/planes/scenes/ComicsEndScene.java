/*
 * Plays a comic in three stages, then hands control to the LEVELS scene. The constructor loads the
 * comic textures synchronously, swaps game music for looping menu music, stops the current plane's
 * sound and routes input to this scene. Each frame, present calls update, which pans the current
 * panel, fades a white overlay, pulses the tap prompt, scales the angry icons and jolts the
 * camera. present then draws the stage, the overlay and, once the panel has stopped, the prompt. A
 * tap on a stopped panel sets skip, and update turns that into a fade to white and the next stage.
 */
package com.jalnoza.planes.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.Scene;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.objects.Plane;

public class ComicsEndScene extends Scene implements InputProcessor {

    private GameRenderer gr;
    /**
     * Scale of the angry icons, swept between about 0.8 and 1.2 at 5 per second. It starts at 0,
     * so the first sweep grows up from zero.
     */
    private float scaleAngry;
    private int drScaleAngry = 1;
    /**
     * Stage flags. update clears one and sets the next, so at most one is true at a time, and
     * after the third stage all three are false.
     */
    private boolean showingFirstComic = true;
    private boolean showingSecondComic;
    private boolean showingThirdComic;
    private Color color;
    /**
     * alphaWhite is the white overlay's opacity, where 1 is fully white. oldAlpha saves the batch
     * alpha so it can be restored after each translucent draw.
     */
    private float oldAlpha = 1.f, alphaWhite = 1.f;
    /**
     * Opacity of the tap prompt, pulsed between 0.3 and 1 in the direction held by drAlphaText.
     */
    private float alphaText = 0.3f;
    /**
     * Pan speed in pixels per second; at 30, a panel covers its 200 pixels in about 6.7 seconds.
     */
    private int speedScreen = 30;
    /**
     * Horizontal pan of each panel. Each is clamped to exactly 200 when it stops and set to 201
     * when its stage ends, so the == 200 tests match only the stopped panel of the current stage.
     */
    private float firstPanelOffset, secondPanelOffset, thirdPanelOffset, fourthPanelOffset, fifthPanelOffset;
    private float handOffsetX, handOffsetY;
    /**
     * Set by a tap once a panel has stopped; update clears it when the fade to white completes.
     */
    private boolean skip;
    private Resources res;
    private SpriteBatch batch;
    private int drAlphaText = 1;

    //переменные для встряски камеры
    private float deltaX_CAM = 0;
    /**
     * Shake amplitude in pixels. It is reset to 6 every 4-second cycle and falls 5 per second, so
     * a burst lasts about 1.2 seconds.
     */
    private float valueX_CAM = 6;
    /**
     * Time since the current 4-second shake cycle began; a value of exactly 0 re-arms timerCamera.
     */
    private float timeCamera;
    /**
     * True while a shake burst runs; setCameraStartPosition clears it.
     */
    private boolean timerCamera;
    private int _variant = 0;
    /**
     * Time since the last shake step. A step fires once this passes 0.05 seconds.
     */
    private float TimeCamera;

    /**
     * Holds only this scene and is installed as the global input processor.
     */
    InputMultiplexer inputMultiplexer;
    private float X_START_CAMERA; // начальные параметры положения камеры
    private float Y_START_CAMERA;


    public ComicsEndScene(GameRenderer gr, GameRenderer.SceneName name) {
        super(gr, name);
        this.gr = gr;
        res = gr.getResources();
        batch = new SpriteBatch();
        // The batch draws in camera coordinates; camera_shake and setCameraStartPosition reload
        // this matrix after moving the camera.
        batch.setProjectionMatrix(this.gr.getCamera().combined);
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Keeps the back key from leaving the app so keyDown can handle it.
        Gdx.input.setCatchBackKey(true);
        res.loadTexturesBackgroundComicsEnd();
        // Blocks until every queued asset is loaded, before the next call uses them.
        res.getManager().finishLoading();

        res.loadCompletedComicsEnd();
        Data.TIMEKILLER = false;
        this.gr.adsResolver.setVisibleBannerAd(false);
        // Camera rest position, from which the shake offsets and to which it returns.
        X_START_CAMERA = this.gr.getCamera().position.x;
        Y_START_CAMERA = this.gr.getCamera().position.y;

        SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME[Data.INDEX_MUSIC]);
        // Starts looping the menu track only if it is not already playing, so a running track is not
        // restarted.
        if (!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU)) {
            SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);
            SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU, Data.volume);
        }

        // Stops the plane sound for ids 0 to 2; any other id leaves plane sound untouched.
        switch (Plane.idPlane) {
            case 0:
                SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK);
                break;
            case 1:
                SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_PLANE1);
                break;
            case 2:
                SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_ISTRIB);
                break;
        }
    }

    @Override
    public void create() {

        gr.setEndLeaf(null);
    }

    @Override
    public void update(float delta) {
        // With delta 0.016 the scale moves 0.08 per frame and reverses after crossing 1.2 or 0.8,
        // so it can pass either bound by up to one step.
        scaleAngry = scaleAngry + delta * 5 * drScaleAngry;
        if (scaleAngry > 1.2f) drScaleAngry = -1;
        if (scaleAngry < 0.8f) drScaleAngry = 1;

        // Checked before the increment, so the frame after a reset to 0 starts a new burst. The
        // first frame starts one too, since timeCamera begins at 0.
        if (timeCamera == 0) {
            timerCamera = true;
        }
        timeCamera = timeCamera + delta;
        if (timeCamera > 4) {
            timeCamera = 0;
            deltaX_CAM = 0;
            valueX_CAM = 6;
        }

        if (timerCamera) {
            TimeCamera = TimeCamera + delta;
            // Amplitude shrinks 5 pixels per second from 6. When it reaches 0 the camera is put
            // back and the burst ends until the next cycle.
            valueX_CAM = valueX_CAM - (delta) * 5;
            if (valueX_CAM <= 0) {
                setCameraStartPosition(); // возвращаем камеру в начальное значение
            }
        }

        // Each step flips the offset's sign. With delta 0.016 a step fires every 4 frames, giving
        // about +5.68, then -5.36, and so on, a side-to-side jolt that dies away.
        if (timerCamera && TimeCamera > 0.05f) {
            TimeCamera = 0;
            switch (_variant) {
                case 0:
                    deltaX_CAM = valueX_CAM;
                    break;
                case 1:
                    deltaX_CAM = -valueX_CAM;
                    break;
            }
            _variant = (_variant + 1) % 2;
            camera_shake();
        } // timer

        if (showingFirstComic) {
            // The fade-out runs at 5 per second only while the pan is under 50 pixels. It clears
            // fully in 0.2 seconds, well before that limit is reached at about 1.7 seconds.
            if (firstPanelOffset < 50) {
                alphaWhite -= 5 * delta;
            }
            if (alphaWhite <= 0) {
                alphaWhite = 0;
            }

            if (firstPanelOffset < 200) {
                firstPanelOffset += (speedScreen * delta);
            } else {
                // Clamping to exactly 200 is what the == 200 comparisons here, in present and in
                // touchDown depend on.
                firstPanelOffset = 200;
            }

            if (firstPanelOffset == 200) {
                // After a tap the overlay returns to white at 5 per second. The stage switches
                // only when the overlay is fully opaque, so the cut happens under white.
                if (skip) {
                    alphaWhite += 5 * delta;
                    if (alphaWhite > 1) {
                        alphaWhite = 1;
                        showingFirstComic = false;
                        showingSecondComic = true;
                        skip = false;
                        // 201 stops this panel from matching the == 200 tests for the prompt and
                        // for skip.
                        firstPanelOffset = 201;
                    }
                }
            }

        } else if (showingSecondComic) {
            // This stage fades the overlay slowly, at 1 per second, throughout. During a skip this
            // subtraction still runs, so the fade to white climbs at a net 4 per second and takes
            // about 0.25 seconds.
            alphaWhite -= 1 * delta;
            if (alphaWhite <= 0) {
                alphaWhite = 0;
            }
            if (secondPanelOffset < 200) {
                secondPanelOffset += (speedScreen * delta) * 1f;
            } else {
                secondPanelOffset = 200;
            }

            if (secondPanelOffset == 200) {
                if (skip) {
                    alphaWhite += 5 * delta;
                    if (alphaWhite > 1) {
                        alphaWhite = 1;
                        showingSecondComic = false;
                        showingThirdComic = true;
                        skip = false;
                        secondPanelOffset = 201;
                    }
                }
            }

        } else if (showingThirdComic) {
            if (thirdPanelOffset < 50) {
                alphaWhite -= 5 * delta;
            }
            if (alphaWhite <= 0) {
                alphaWhite = 0;
            }

            if (thirdPanelOffset < 200) {
                thirdPanelOffset += (speedScreen * delta);
            } else {
                thirdPanelOffset = 200;
            }

            if (thirdPanelOffset == 200) {
                if (skip) {
                    alphaWhite += 5 * delta;
                    if (alphaWhite > 1) {
                        alphaWhite = 1;
                        showingThirdComic = false;
                        skip = false;
                        thirdPanelOffset = 201;
                        // The last fade to white requests the LEVELS scene; with every stage flag
                        // now false, no panel logic runs again.
                        gr.setStartLeaf(GameRenderer.SceneName.LEVELS, 0);
                    }
                }
            }
        }
        // The prompt pulses at 1 per second between 0.3 and 1, about 0.7 seconds each way, while a
        // panel is stopped; otherwise it is held at 0.3.
        if (firstPanelOffset == 200 || secondPanelOffset == 200 || thirdPanelOffset == 200 || fourthPanelOffset == 200 || fifthPanelOffset == 200) {
            alphaText = alphaText + (drAlphaText * delta);
            if (alphaText > 1) {
                alphaText = 1;
                drAlphaText = -1;
            }
            if (alphaText < 0.3f) {
                alphaText = 0.3f;
                drAlphaText = 1;
            }
        } else alphaText = 0.3f;

        // Once the second panel stops, the hand slides in. X moves at 200 per second and Y at 68
        // per second, and both reach their limits after about 1.9 seconds.
        if (secondPanelOffset == 200) {
            if (handOffsetX < 384) {
                handOffsetX = handOffsetX + (200) * delta;
            } else {
                handOffsetX = 384;
            }
            if (handOffsetY < 130) {
                handOffsetY = handOffsetY + (68) * delta;
            } else {
                handOffsetY = 130;
            }
        }
    }

    @Override
    public void present(float delta) {
        update(delta);
        batch.begin();
        if (showingFirstComic) {
            batch.draw(res.texBgComics6, 0 - firstPanelOffset, 0);
            if (firstPanelOffset == 200) {
                batch.draw(res.texBgComics6_question, 300, 700);
            }
        } else if (showingSecondComic) {
            batch.draw(res.texBgComics7, 0 - secondPanelOffset, 0);
            // The hand starts at x 480, y -130 and moves with the panel, then slides left by
            // handOffsetX and up by handOffsetY.
            batch.draw(res.texBgComics7_hand, 480 - secondPanelOffset - handOffsetX, -130 + handOffsetY);
        } else if (showingThirdComic) {
            batch.draw(res.texBgComics6, 0 - thirdPanelOffset, 0);
            // Both icons rotate about the region's centre. This one uses scaleAngry minus 0.3,
            // about 0.5 to 0.9, tilted 20 degrees clockwise. The next uses half of scaleAngry,
            // about 0.4 to 0.6, tilted 80 degrees.
            batch.draw(res.texBgComics6_Angry, 180 - thirdPanelOffset, 750, res.texBgComics6_Angry.getRegionWidth() / 2, res.texBgComics6_Angry.getRegionHeight() / 2, res.texBgComics6_Angry.getRegionWidth(), res.texBgComics6_Angry.getRegionHeight(), scaleAngry - 0.30f, scaleAngry - 0.30f, -20);
            batch.draw(res.texBgComics6_Angry, 480 - thirdPanelOffset, 750, res.texBgComics6_Angry.getRegionWidth() / 2, res.texBgComics6_Angry.getRegionHeight() / 2, res.texBgComics6_Angry.getRegionWidth(), res.texBgComics6_Angry.getRegionHeight(), scaleAngry * 0.5f, scaleAngry * 0.5f, -80);
        }
        // The overlay covers 640 by 1024 from x -20. Its alpha goes onto the batch colour, and the
        // old alpha is restored afterwards so later draws are not faded.
        color = batch.getColor();
        oldAlpha = color.a;
        color.a = alphaWhite;
        batch.setColor(color);
        batch.draw(res.texWhitePlate, -20, 0, 640, 1024);
        color.a = oldAlpha;
        batch.setColor(color);
        // In the second stage the prompt waits for the hand to reach both limits, although
        // touchDown already accepts a tap as soon as the panel stops.
        if (firstPanelOffset == 200 || (secondPanelOffset == 200 && handOffsetY == 130 && handOffsetX == 384) || thirdPanelOffset == 200 || fourthPanelOffset == 200 || fifthPanelOffset == 200) {
            color = batch.getColor();
            oldAlpha = color.a;
            color.a = alphaText;
            batch.setColor(color);
            // Centred horizontally using the texture's original width, 100 pixels above the
            // bottom.
            batch.draw(res.texTextTapTC, (GameRenderer.WIN_WIDTH_CONST - res.texTextTapTC.originalWidth) * 0.5f, 100);
            color.a = oldAlpha;
            batch.setColor(color);
        }

        batch.end();
    }

    private void camera_shake() { // положения камеры при встряске
        gr.getCamera().position.set(X_START_CAMERA + deltaX_CAM, Y_START_CAMERA, 0); // Задаем значения для получения встряски камеры. При этом по оси "y" отключено смещение, а по оси "x" смещение задается deltaX_CAM
        gr.getCamera().update(); // Обновляем камеру
        batch.setProjectionMatrix(gr.getCamera().combined); // Следим, чтобы все правильно отображение на спрайте
    }

    private void setCameraStartPosition() {
        gr.getCamera().position.set(X_START_CAMERA, Y_START_CAMERA, 0);
        // Задаем значения начального положения камеры.
        gr.getCamera().update(); // Обновляем камеру
        batch.setProjectionMatrix(gr.getCamera().combined); // Следим, чтобы все правильно отображение на спрайте
        // Ends the burst; the next one starts when update sees timeCamera reset to 0.
        timerCamera = false;
    }

    @Override
    public void pause() {
        SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_MENU);
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Releases the comic texture pack from the asset manager and frees this scene's own batch.
        res.getManager().unload("gfx/comicsEnd/comicsEnd.pack");
        batch.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back and Q both request the GAME scene. Returning false leaves the event unconsumed.
        if (keycode == Input.Keys.BACK) {
            gr.setStartLeaf(GameRenderer.SceneName.GAME, 0);
        }
        if (keycode == Input.Keys.Q) {
            gr.setStartLeaf(GameRenderer.SceneName.GAME, 0);
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Vibration plays on every touch when enabled, even when the tap does nothing else.
        if (SoundManager.isVibroOn) SoundManager.playVibration(30);
        // A tap counts only once the current panel has stopped at 200; taps made while the panel
        // is still panning are ignored.
        if (firstPanelOffset == 200 || secondPanelOffset == 200 || thirdPanelOffset == 200 || fourthPanelOffset == 200 || fifthPanelOffset == 200) {
            skip = true;
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void googleMessage(int messageId, String data) {

    }

    @Override
    public void pluginMessage(String productID, String dataMessage) {

    }

    @Override
    public void restoreCompleted() {

    }
}
