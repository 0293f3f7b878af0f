/*
 * Second menu screen offering the arcade mode, the time-killer mode, leaderboards, achievements
 * and sign-in, drawn over an animated dashboard with a bobbing height meter and two swinging fuel
 * arrows. The constructor resets shared game state, switches the music to the menu track and
 * registers the scene itself first in an input multiplexer, followed by the menu buttons. Touching
 * a service button while signed out opens a sign-in popup. deactivateButtons swaps the menu
 * buttons out of the multiplexer for the popup's two buttons, update scales the popup in and out
 * through popup, popupB and scalePopup, and activateButtons swaps them back. Sign-in state reaches
 * the sign buttons through the listener set in createSignListener and through googleMessage.
 */
package com.jalnoza.planes.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.Scene;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.buttons.Button;
import com.jalnoza.planes.buttons.SignButton;
import com.jalnoza.planes.interfaces.IButton;
import com.jalnoza.planes.interfaces.IGameServicesListener;
import com.jalnoza.planes.objects.Boss;
import com.jalnoza.planes.objects.NumberStars;
import com.jalnoza.planes.objects.Plane;

public class MainScene2 extends Scene implements InputProcessor {
    /**
     * Speed and direction of the height meter's bob. update flips the sign once deltaMetr leaves
     * the range -11 to 11, so the meter drifts about 11 units each way at 10 units per second.
     */
    private int dr = 10;
    private float deltaMetr;
    /**
     * Current offsets of the two fuel arrows in degrees, added to their base angles in present.
     */
    private float deltaArrow, deltaArrow2;
    /**
     * Swing speeds of the two arrows in degrees per second, reversed in update at plus or minus 5
     * and plus or minus 15 respectively.
     */
    private int drAr = 50, drAr2 = 25;
    /**
     * Set when the popup was opened from the time-killer button, so that pressing No still starts
     * that mode; activateButtons clears it.
     */
    private boolean buttonTimeKiller2;
    /**
     * popup is true while the sign-in popup is shown or animating. popupB marks that it is
     * closing, and update clears both once the scale reaches zero.
     */
    private boolean popup, popupB;
    /**
     * Popup scale from 0 to 1. Its buttons and text are drawn only at exactly 1, a value update
     * reaches by clamping.
     */
    private float scalePopup;

    private GameRenderer gr;
    private Resources res;

    private SpriteBatch batch;
    InputMultiplexer inputMultiplexer;

    private Button buttonBack;
    private Button buttonArcada;
    private Button buttonTimeKiller;
    private Button buttonLiderBoard;
    private Button buttonAchiv;
    private SignButton buttonSign;
    private SignButton buttonSign2;
    private Button buttonNo;

    public MainScene2(final GameRenderer gr, GameRenderer.SceneName nameScene) {
        super(gr, nameScene);
        this.gr = gr;
        res = gr.getResources();

        batch = new SpriteBatch();
        batch.setProjectionMatrix(this.gr.getCamera().combined);

        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);
        // The scene is the first processor, so its keyDown and touchDown see each event before the
        // buttons do.
        Gdx.input.setInputProcessor(inputMultiplexer);

        // Catching the back key keeps the system from handling it, so keyDown can send it to the
        // main scene or to the popup.
        Gdx.input.setCatchBackKey(true);

        this.gr.mAdsManager.firstLoadAds();
        this.gr.adsResolver.setVisibleBannerAd(false);

        NumberStars.restart = false;

        // Data.INDEX_MUSIC picks which game track is stopped. The menu track is started looping
        // only if it is not already playing, so arriving from another menu scene does not restart
        // it.
        SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME[Data.INDEX_MUSIC]);
        if (!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU)) {
            SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);
            SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU, Data.volume);
        }

        buttonBack = new Button(res.texBack[0], res.texBack[1], 0, -1, 5f, 900f, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthDown() {

            }

            @Override
            public void onTouthUp() {
                gr.setStartLeaf(GameRenderer.SceneName.MAIN, 0);
            }

            @Override
            public void offState() {
            }

            @Override
            public void onTouthMoved() {
            }
        });
        inputMultiplexer.addProcessor(buttonBack);

        buttonArcada = new Button(res.texArcade[0], res.texArcade[1], 0, -1, 155f, 560f, 0, -40, 0, 0, new IButton() {
            @Override
            public void onTouthDown() {

            }

            @Override
            public void onTouthUp() {
                // Clears the time-killer flag, so that LEVELS and the scenes after it run arcade
                // mode.
                Data.TIMEKILLER = false;
                gr.setStartLeaf(GameRenderer.SceneName.LEVELS, 0);
            }

            @Override
            public void offState() {
            }

            @Override
            public void onTouthMoved() {
            }
        });
        inputMultiplexer.addProcessor(buttonArcada);

        buttonTimeKiller = new Button(res.texTimeKiller[0], res.texTimeKiller[1], 0, -1, 160f, 425f, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthDown() {

            }

            @Override
            public void onTouthUp() {
                // A signed-out player gets the sign-in popup instead of the game.
                // buttonTimeKiller2 records where the popup came from, so that No falls through to
                // the game.
                if (!gr.gameServicesResolver.isSignedIn()) {
                    buttonTimeKiller2 = true;
                    popup = true;
                    deactivateButtons();
                } else {
                    Data.TIMEKILLER = true;
                    gr.setStartLeaf(GameRenderer.SceneName.GAME, 0);
                }
            }

            @Override
            public void offState() {
            }

            @Override
            public void onTouthMoved() {
            }
        });
        inputMultiplexer.addProcessor(buttonTimeKiller);

        buttonLiderBoard = new Button(res.texLeaderboards[0], res.texLeaderboards[1], 0, -1, 470f, 35f, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthDown() {

            }

            @Override
            public void onTouthUp() {
                // Leaderboards need a signed-in session. Otherwise the same popup opens without
                // buttonTimeKiller2, so No only closes it.
                if (!gr.gameServicesResolver.isSignedIn()) {
                    popup = true;
                    deactivateButtons();
                } else {
                    gr.gameServicesResolver.showAllLeaderboards();
                }
            }

            @Override
            public void offState() {
            }

            @Override
            public void onTouthMoved() {
            }
        });
        inputMultiplexer.addProcessor(buttonLiderBoard);

        buttonAchiv = new Button(res.texAchievements[0], res.texAchievements[1], 0, -1, 50f, 35f, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthDown() {

            }

            @Override
            public void onTouthUp() {
                if (!gr.gameServicesResolver.isSignedIn()) {
                    popup = true;
                    deactivateButtons();
                } else {
                    gr.gameServicesResolver.showAchievements();
                }
            }

            @Override
            public void offState() {
            }

            @Override
            public void onTouthMoved() {
            }
        });
        inputMultiplexer.addProcessor(buttonAchiv);

        buttonSign = new SignButton(res.texSignIn[0], res.texSignIn[1], res.texSignIn[2], res.texSignIn[3], 0, -1, 200f, 232f, 0, 0, 0, 0, gr.gameServicesResolver.isSignedIn(), new IButton() {

            @Override
            public void onTouthDown() {

            }

            @Override
            public void onTouthUp() {
                // The sign-in result is not applied here; the listener from createSignListener
                // updates the button when it arrives. Sign-out is applied at once by reading the
                // state back from the resolver.
                if (!gr.gameServicesResolver.isSignedIn())
                    gr.gameServicesResolver.signIn();
                else {
                    gr.gameServicesResolver.signOut();
                    buttonSign.setState(gr.gameServicesResolver.isSignedIn());
                }
            }

            @Override
            public void offState() {
            }

            @Override
            public void onTouthMoved() {
            }
        });
        inputMultiplexer.addProcessor(buttonSign);

        // Popup copy of the sign button. It is not added to the multiplexer here, only by
        // deactivateButtons while the popup is open.
        buttonSign2 = new SignButton(res.texSignIn2[0], res.texSignIn2[1], res.texSignIn2[2], res.texSignIn2[3], 0, -1, 150f, 414f, 0, 0, 0, 0, gr.gameServicesResolver.isSignedIn(), new IButton() {

            @Override
            public void onTouthDown() {

            }

            @Override
            public void onTouthUp() {
                if (!gr.gameServicesResolver.isSignedIn())
                    gr.gameServicesResolver.signIn();
                else {
                    gr.gameServicesResolver.signOut();
                    buttonSign2.setState(gr.gameServicesResolver.isSignedIn());
                }
            }

            @Override
            public void offState() {
            }

            @Override
            public void onTouthMoved() {
            }
        });

        // The popup's No button, which is likewise in the multiplexer only while the popup is
        // open.
        buttonNo = new Button(res.texNo[0], res.texNo[1], 0, -1, 350f, 414f, 0, 0, 0, 0, new IButton() {
            @Override
            public void onTouthDown() {

            }

            @Override
            public void onTouthUp() {
                // When the popup came from the time-killer button, the game starts without signing
                // in. Otherwise the closing animation starts and input returns to the menu buttons
                // at once, while the popup is still shrinking.
                if (buttonTimeKiller2) {
                    Data.TIMEKILLER = true;
                    gr.setStartLeaf(GameRenderer.SceneName.GAME, 0);
                } else {
                    popupB = true;
                    activateButtons();
                }
            }

            @Override
            public void offState() {
            }

            @Override
            public void onTouthMoved() {
            }
        });

        // Clears state left by an earlier game: the pause flag, GameScene.xml, the star count and
        // the boss position.
        Data.PAUSE_GAME = false;

        GameScene.xml = 0;

        NumberStars.Star = 0;

        Boss.x = 300;
        Boss.y = 1024;
        // Stops the engine sound of the plane last flown, chosen by Plane.idPlane. Ids other than
        // 0, 1 and 2 stop nothing.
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

        createSignListener();
    }

    private void createSignListener() {
        // On every sign-in or sign-out callback, both sign buttons read the state back from the
        // resolver rather than assuming the callback's direction.
        gr.mGameServicesManager.setGameServicesListener(new IGameServicesListener() {
            @Override
            public void signedIn() {
                buttonSign.setState(gr.gameServicesResolver.isSignedIn());
                buttonSign2.setState(gr.gameServicesResolver.isSignedIn());

            }

            @Override
            public void signedOut() {
                buttonSign.setState(gr.gameServicesResolver.isSignedIn());
                buttonSign2.setState(gr.gameServicesResolver.isSignedIn());
            }
        });

    }

    @Override
    public void create() {
        gr.setEndLeaf(null);
    }

    @Override
    public void update(float delta) {

        // Each frame moves every offset by speed times delta and reverses the speed once the
        // offset passes its limit. An offset can therefore overshoot its limit by one frame's step
        // before it swings back.
        deltaMetr += dr * delta;
        if (deltaMetr >= 11 || deltaMetr <= -11)
            dr *= -1;

        deltaArrow += drAr * delta;
        if (deltaArrow >= 5 || deltaArrow <= -5)
            drAr *= -1;

        deltaArrow2 += drAr2 * delta;
        if (deltaArrow2 >= 15 || deltaArrow2 <= -15)
            drAr2 *= -1;

        // When opening, the scale grows by 4 per second, so the popup is full size after 0.25
        // seconds; for example, delta 0.1 from 0.95 gives 1.35, which is clamped to 1. Closing
        // starts when popupB is set and shrinks at the same rate. At zero both flags reset, which
        // hides the popup.
        if (popup && scalePopup != 1 && !popupB) {
            if (scalePopup < 1)
                scalePopup += delta * 4;
            if (scalePopup >= 1)
                scalePopup = 1;
        } else if (popup && popupB) {
            if (scalePopup > 0)
                scalePopup -= delta * 4;
            if (scalePopup <= 0) {
                scalePopup = 0;
                popup = false;
                popupB = false;
            }
        }
    }

    @Override
    public void present(float delta) {
        // update runs before drawing, so each frame draws the offsets and the scale just computed.
        update(delta);

        batch.begin();

        // Draw order sets the layering. The service buttons and gauges come first, texBgMenu2 is
        // drawn over them, then the back button, and the popup goes on top of everything.
        buttonTimeKiller.present(batch, delta, gr.getCamera());
        buttonArcada.present(batch, delta, gr.getCamera());
        buttonLiderBoard.present(batch, delta, gr.getCamera());
        buttonAchiv.present(batch, delta, gr.getCamera());
        buttonSign.present(batch, delta, gr.getCamera());

        batch.draw(res.texPanelWBg, 0, 700);
        batch.draw(res.texHeightMeter, 270, 750 + deltaMetr);
        // The arrow rotates about a point half its width across and 4 units below its region. The
        // angle 25 plus deltaArrow sweeps about 20 to 30 degrees; the second arrow, at -55 plus
        // deltaArrow2, sweeps about -70 to -40.
        batch.draw(res.texFuelArrow, 112 + res.texFuelArrow.offsetX, 800 + res.texFuelArrow.offsetY, res.texFuelArrow.getRegionWidth() / 2, -4, res.texFuelArrow.getRegionWidth(), res.texFuelArrow.getRegionHeight(),
                1, 1, 25 + deltaArrow);
        batch.draw(res.texFuelArrow, 472 + res.texFuelArrow.offsetX, 800 + res.texFuelArrow.offsetY, res.texFuelArrow.getRegionWidth() / 2, -4, res.texFuelArrow.getRegionWidth(),
                res.texFuelArrow.getRegionHeight(), 1, 1, -55 + deltaArrow2);

        batch.draw(res.texBgMenu2, 0, 0);

        buttonBack.present(batch, delta, gr.getCamera());

        if (popup) {
            // The black plate covers the whole virtual screen behind the popup, and the popup back
            // is centred and scaled about its own centre.
            batch.draw(res.texBlackPlate, 0, 0, GameRenderer.WIN_WIDTH_CONST, GameRenderer.WIN_HEIGHT_CONST);
            batch.draw(res.texPopupBack, (GameRenderer.WIN_WIDTH_CONST - res.texPopupBack.originalWidth) * 0.5f, (GameRenderer.WIN_HEIGHT_CONST - res.texPopupBack.originalHeight) * 0.5f,
                    res.texPopupBack.getRegionWidth() / 2, res.texPopupBack.getRegionHeight() / 2, res.texPopupBack.getRegionWidth(), res.texPopupBack.getRegionHeight(),
                    scalePopup, scalePopup, 0);
            if (scalePopup == 1) {
                buttonSign2.present(batch, delta, gr.getCamera());
                buttonNo.present(batch, delta, gr.getCamera());
                // The sign-in text is centred horizontally, and its vertical centre sits at 550,
                // half of 1100.
                batch.draw(res.texSignInText, (GameRenderer.WIN_WIDTH_CONST - res.texSignInText.originalWidth) * 0.5f, (1100 - res.texSignInText.originalHeight) * 0.5f,
                        res.texSignInText.getRegionWidth() / 2, res.texSignInText.getRegionHeight() / 2, res.texSignInText.getRegionWidth(), res.texSignInText.getRegionHeight(),
                        1, 1, 0);
            }
        }

        batch.end();
    }


    @Override
    public void dispose() {
        batch.dispose();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
        // Pausing saves playback of the menu track.
        SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_MENU);
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back and Q act the same way. With no popup they leave for the main scene; with the popup
        // open and not already closing, they start closing it. Returning true for every key stops
        // key events at this scene.
        if (keycode == Input.Keys.BACK) {
            if (!popup) {
                gr.setStartLeaf(GameRenderer.SceneName.MAIN, 0);
            } else if (!popupB) {
                popupB = true;
                activateButtons();
            }
        }
        if (keycode == Input.Keys.Q) {
            if (!popup)
                gr.setStartLeaf(GameRenderer.SceneName.MAIN, 0);
            else if (!popupB) {
                popupB = true;
                activateButtons();
            }
        }
        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Every touch vibrates for 30 when vibration is on. Returning false lets the multiplexer
        // pass the touch on to the buttons.
        if (SoundManager.isVibroOn)
            SoundManager.playVibration(30);
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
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
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public void restoreCompleted() {

    }

    @Override
    public void pluginMessage(String key, String value) {

    }

    @Override
    public void googleMessage(int message, String data) {
        // Only the main sign button is refreshed here; the popup copy is updated by the sign
        // listener.
        buttonSign.setState(gr.gameServicesResolver.isSignedIn());
    }

    /**
     * Swaps input so that only the popup's buttons respond while it is open; the menu buttons stay
     * drawn but ignore touches. Opening during the close animation cancels the close.
     */
    private void deactivateButtons() {
        popupB = false;
        inputMultiplexer.removeProcessor(buttonBack);
        inputMultiplexer.removeProcessor(buttonArcada);
        inputMultiplexer.removeProcessor(buttonTimeKiller);
        inputMultiplexer.removeProcessor(buttonLiderBoard);
        inputMultiplexer.removeProcessor(buttonAchiv);
        inputMultiplexer.removeProcessor(buttonSign);
        inputMultiplexer.addProcessor(buttonNo);
        inputMultiplexer.addProcessor(buttonSign2);
    }

    private void activateButtons() {
        // Clearing buttonTimeKiller2 makes a later popup, if opened from leaderboards or
        // achievements, close on No instead of starting the game. The processors are re-added
        // after the scene, which keeps the scene first in the multiplexer.
        buttonTimeKiller2 = false;
        inputMultiplexer.addProcessor(buttonBack);
        inputMultiplexer.addProcessor(buttonArcada);
        inputMultiplexer.addProcessor(buttonTimeKiller);
        inputMultiplexer.addProcessor(buttonLiderBoard);
        inputMultiplexer.addProcessor(buttonAchiv);
        inputMultiplexer.addProcessor(buttonSign);
        inputMultiplexer.removeProcessor(buttonNo);
        inputMultiplexer.removeProcessor(buttonSign2);

    }
}
