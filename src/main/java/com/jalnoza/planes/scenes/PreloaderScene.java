/*
 * Shows a logo, then a loading bar while the game's assets load step by step, and then hands over
 * to the main scene. The constructor blocks only to load the logo and the menu track, and it
 * starts the track. present draws each frame and then calls update. update waits ten frames,
 * queues the full asset load and polls it each frame for progress, then finishes with
 * loadCompleted and createLeaf. The scene switches only once loading is done and at least two
 * seconds have passed since loading began, going through the policy popup first if the policy is
 * not yet accepted.
 */
package com.jalnoza.planes.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.Scene;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.interfaces.IEndEvent;

public class PreloaderScene extends Scene implements InputProcessor {
    private float updateCount = 0;
    private float startTimeCount = 0;
    private float stopTimeCount = 0;
    private boolean startLoad = false;
    private boolean setNewScene = false;
    private boolean isLoadet = false;
    /**
     * False during the logo phase. It turns true two seconds after loading begins, which switches
     * present to the loading bar and allows the scene switch.
     */
    private boolean isPreloader = false;
    private float progress = 0;
    private float alpha = 1;
    private boolean isAlpha = false;

    /**
     * The bar's horizontal range: progress 0 puts it at -352 and progress 1 at 87.
     */
    private float xFinish = 87;
    private float xStart = -352;
    private float x, xTemp;
    private float y = 235;
    private float SPEED = 10;

    private GameRenderer gr;
    private Resources res;

    private SpriteBatch batch;
    private InputMultiplexer inputMultiplexer;

    private Texture fonLogo;

    public PreloaderScene(GameRenderer gr, GameRenderer.SceneName nameScene) {
        super(gr, nameScene);
        this.gr = gr;
        res = gr.getResources();

        batch = new SpriteBatch();
        batch.setProjectionMatrix(this.gr.getCamera().combined);

        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);

            // finishLoading blocks until the queued logo and menu track are loaded, so both are
            // ready for the first frame.
            res.getManager().load("gfx/logo.png",Texture.class,res.getTextureParameter());
            res.getManager().load("sounds/track_menu.ogg", Music.class);
            res.getManager().finishLoading();
            fonLogo = res.getManager().get("gfx/logo.png", Texture.class);
            // initMusic sets up the music slots before addMusic registers the menu track in one of
            // them.
            SoundManager.initMusic(SoundManager.NUMBER_MUSIC_FILE);
            // The menu track sits in its own music slot, which the menu scenes play and save.
            SoundManager.addMusic(res.getManager().get("sounds/track_menu.ogg", Music.class), SoundManager.MUSIC_FON_MENU);
        if (!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU)) {
            SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);
            SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU, Data.volume);
        }

        updateCount = 0;
        startLoad = false;
        setNewScene = false;
        isLoadet = false;
        isPreloader = false;
        progress = 0;
        x = xStart;
    }

    @Override
    public void create() {
    }

    @Override
    public void update(float delta) {

        // Loading starts only after ten frames, so the logo is on screen first.
        if (updateCount < 10)
            updateCount++;

        if (!startLoad && updateCount == 10) {
            startLoad = true;
            stopTimeCount = 0;
            // Both timers start at this frame's delta, and stopTimeCount gains the same delta
            // below on this frame. Their difference therefore measures the time since loading
            // began.
            startTimeCount = 0 + delta;

            res.load();
        }
        // The manager's update loads one step and returns true once all queued assets are done;
        // until then, progress follows getProgress. On completion the bar jumps straight to its
        // end position.
        if (startLoad && !isLoadet && !res.getManager().update()) {
            progress = res.getManager().getProgress();
        } else if (startLoad && !isLoadet) {
            progress = 1.0f;
            x = xFinish;
            res.loadCompleted();
            gr.createLeaf();
            isLoadet = true;
        }
        if (startLoad && !setNewScene)
            stopTimeCount += delta;
        if (!isPreloader && stopTimeCount - startTimeCount >= 2)
            isPreloader = true;
        // setNewScene makes this block run only once. If the policy is not accepted, ads are
        // initialised and the scene changes only at the popup's end event; otherwise the scene
        // changes at once.
        if (isLoadet && isPreloader && !setNewScene) {
            setNewScene = true;
            if (!gr.platformResolver.isAcceptedPolicy()) {
                gr.platformResolver.showAcceptPopup(new IEndEvent() {
                    @Override
                    public void onEndEvent() {
                        gr.mAdsManager.initAds(true);
                        gr.setNewScene(GameRenderer.SceneName.MAIN, 0);
                    }
                });
            } else
                gr.setNewScene(GameRenderer.SceneName.MAIN, 0);
        }
    }

    @Override
    public void present(float delta) {
        batch.begin();
        if (!isPreloader) {
            Gdx.gl.glClearColor(1f, 1f, 1f, 0.7f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
            batch.draw(fonLogo, 0, 0);
        } else {
            // The bar eases toward the position for the current progress at 15 plus the gap per
            // second. For example, progress 0.5 gives a target of -132.5; from -352 the speed is
            // 234.5, so delta 0.02 moves the bar 4.69. Once caught up, it still creeps at 15 per
            // second and is clamped at 87.
            xTemp = xStart + (xFinish - xStart) * progress;
            SPEED = (xTemp > x) ? 15 + xTemp - x : 15;
            x += SPEED * delta;
            if (x > xFinish)
                x = xFinish;
            batch.draw(res.texPreloaderBack, 0, 0);
            batch.draw(res.texPreloaderLoad, x, y);
            batch.draw(res.texPreloader, 0, 0);

            // The logo fades out over the bar. The batch alpha is set for this one draw and then
            // restored. Alpha drops by 0.9 per second, so the fade lasts about 1.1 seconds, after
            // which isAlpha stops the logo being drawn.
            if (!isAlpha) {
                Color color = batch.getColor();
                float oldAlpha = color.a;
                color.a = alpha;
                batch.setColor(color);
                batch.draw(fonLogo, 0, 0);

                color.a = oldAlpha;
                batch.setColor(color);
                if (alpha - 0.9f * delta > 0f) alpha -= 0.9f * delta;
                else {
                    alpha = 0.f;
                    isAlpha = true;
                }
            }
        }
        batch.end();
        // update runs after drawing, so the first frame shows the logo before any loading starts.
        update(delta);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Releases the logo from the asset manager, along with the batch.
        res.getManager().unload("gfx/logo.png");
        batch.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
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
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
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
    public void restoreCompleted() {

    }

    @Override
    public void pluginMessage(String key, String value) {

    }

    @Override
    public void googleMessage(int message, String data) {

    }

}
