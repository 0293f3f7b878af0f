/*
 * Runs the libGDX application loop for the game. create builds the resources, language, data, a
 * 600x1024 camera, one font per size, and the ads and game-services managers, then starts on the
 * preloader scene. Each frame clears the window, draws the back texture over the whole window, and
 * narrows the viewport to a letterboxed region. It then hands a clamped delta first to the current
 * scene and then to the LeafVert overlay. setNewScene, which the leaf triggers when its animation
 * ends, disposes the old scene before building the next. resize fills static viewport and scale
 * fields, which getScreenX and getScreenY read to map window pixels into reference units.
 */
package com.jalnoza.planes;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.jalnoza.planes.interfaces.IAdsResolver;
import com.jalnoza.planes.interfaces.IAnimationEndListener;
import com.jalnoza.planes.interfaces.IGameServicesResolver;
import com.jalnoza.planes.interfaces.IPlatformManager;
import com.jalnoza.planes.interfaces.IPlatformResolver;
import com.jalnoza.planes.interfaces.IPostDelay;
import com.jalnoza.planes.managers.AdsManager;
import com.jalnoza.planes.managers.GameServicesManager;
import com.jalnoza.planes.objects.LeafVert;
import com.jalnoza.planes.resolvers.AdsResolverSt;
import com.jalnoza.planes.resolvers.GameServicesResolverSt;
import com.jalnoza.planes.scenes.ComicsEndScene;
import com.jalnoza.planes.scenes.ComicsScene;
import com.jalnoza.planes.scenes.GameScene;
import com.jalnoza.planes.scenes.GarageScene;
import com.jalnoza.planes.scenes.LevelsScene;
import com.jalnoza.planes.scenes.MainScene;
import com.jalnoza.planes.scenes.MainScene2;
import com.jalnoza.planes.scenes.PreloaderScene;
import com.jalnoza.planes.scenes.SettingsScene;

public class GameRenderer implements ApplicationListener, IPlatformManager {

    /**
     * Reference layout size: the camera is built as 600x1024 units, and resize fits that 600:1024
     * shape into the real window.
     */
    public final static int WIN_WIDTH_CONST = 600; // эталонная ширина
    public final static int WIN_HEIGHT_CONST = 1024; // эталонная высота

    /**
     * Window size in pixels, written by resize and read by render for the full-window background
     * pass.
     */
    public static int WinW, WinH;
    /**
     * getScreenX and getScreenY divide by svW and svH, so both are zero and unusable until resize
     * has run once.
     */
    public static int svX, svY, svW, svH; // для центрирования изображения на экранах с разным соотношением сторон
    /**
     * Pixels per reference unit of the fitted region, for example 1.8 for a 1080x1920 window and
     * 1.0 for 1200x1024.
     */
    public static float RATIO_FACTOR;

    protected Data mData;
    protected Resources mResources;
    protected Language mLanguage;

    private SpriteBatch batch;

    protected OrthographicCamera mCamera;

    private float DeltaTime;

    private LeafVert mLeaf;

    /**
     * Indexed in the same order as Data.FONTS_SIZE and filled in create.
     */
    private BitmapFont[] mFonts;

    /**
     * Targets for setNewScene; PRELOADER has no case there and falls to the default MainScene,
     * while EXIT builds no scene.
     */
    public enum SceneName {
        PRELOADER,
        MAIN,
        MAIN2,
        SETTINGS,
        GAME,
        GARAGE,
        LEVELS,
        COMICS,
        COMICS_END,
        EXIT
    }

    /**
     * The scene that render presents every frame.
     */
    private Scene scene;


    /**
     * These defaults are overwritten by the constructor with whatever it is given.
     */
    public IPlatformResolver platformResolver = new com.jalnoza.planes.resolvers.PlatformResolver();
    public IAdsResolver adsResolver = new AdsResolverSt();
    public IGameServicesResolver gameServicesResolver;

    public AdsManager mAdsManager;
    public GameServicesManager mGameServicesManager;

    /**
     * Only stores the three bridges; create later calls into all of them, so they must be non-null
     * by then.
     */
    GameRenderer(IPlatformResolver platformResolver, IAdsResolver adsResolver, IGameServicesResolver gameServicesResolver) {
        new GameServicesResolverSt();
        this.platformResolver = platformResolver;
        this.adsResolver = adsResolver;
        this.gameServicesResolver = gameServicesResolver;
        SoundManager.pRestoreIDFile = -1;
    }

    @Override
    public void create() {
        mResources = new Resources();
        mLanguage = new Language(platformResolver.getLanguage());
        mData = new Data(); // значения по умолчанию для data

        // Centering the camera on the reference area makes world coordinates run from 0 to 600
        // across and 0 to 1024 up.
        mCamera = new OrthographicCamera(WIN_WIDTH_CONST, WIN_HEIGHT_CONST);
        mCamera.position.set(WIN_WIDTH_CONST / 2, WIN_HEIGHT_CONST / 2, 0);
        mCamera.update();

        // When the leaf animation finishes it reports the target scene and object id, and the
        // switch happens then through setNewScene.
        mLeaf = new LeafVert(this, new IEndLeaf() {
            @Override
            public void endLeafAnimation(SceneName sceneName, int objectId) {
                setNewScene(sceneName, objectId);
            }
        });

        // загрузка шрифтов
        mFonts = new BitmapFont[Data.FONTS_SIZE.length];

        FontGenerator.FontParameter fontParams = new FontGenerator.FontParameter();
        fontParams.bold = false;
        fontParams.spacing = 1f;

        // Русский алфавит для генерации
        fontParams.characters = "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдежзийклмнопрстуфхцчшщъыьэюя"
                + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*";

        // Linear filtering on both sides smooths glyphs when the fitted viewport scales them up or
        // down.
        fontParams.minFilter = Texture.TextureFilter.Linear;
        fontParams.magFilter = Texture.TextureFilter.Linear;

        FontGenerator fontGenerator = new FontGenerator(
                Gdx.files.internal("fonts/abc.ttf"));
        // One font per size in Data.FONTS_SIZE, in the same order, so getFont(id) takes that
        // position. The generator is disposed only after all fonts are built.
        for (int i = 0; i < mFonts.length; i++) {
            fontParams.size = Data.FONTS_SIZE[i];
            mFonts[i] = fontGenerator.generateFont(fontParams);
        }
        fontGenerator.dispose();

        // From here on the platform bridge can call back into this renderer through
        // IPlatformManager.
        platformResolver.setPlatformManager(this);

        mAdsManager = new AdsManager(this);
        mAdsManager.setAdsResolver(adsResolver);

        mGameServicesManager = new GameServicesManager(this);
        // Routes game-services events from the bridge to this renderer's manager.
        gameServicesResolver.setGameServicesManager(mGameServicesManager);

        batch = new SpriteBatch();
        // The projection is copied once from the camera, so later camera changes reach the batch
        // only if it is set again.
        batch.setProjectionMatrix(mCamera.combined);

        // Set directly rather than through setScene, so scene.create is not called for it here.
        scene = new PreloaderScene(this, SceneName.PRELOADER);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void resume() {
        // The scene is resumed and told restoring is complete before sound playback of the
        // restoring file starts.
        if (scene != null) {
            scene.resume();
            scene.restoreCompleted();
        }
        SoundManager.playRestoringFile();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void pause() {
        // Order: the scene pauses, data is saved, then the resources manager is asked to finish
        // its loading before the app goes to background.
        if (scene != null) scene.pause();
        mData.saveData();
        mResources.getManager().finishLoading();
    }

    @Override
    public void render() {
        // The whole window is cleared, including the bars outside the fitted region.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        Gdx.gl.glViewport(0, 0, WinW, WinH);


        // Drawn while the viewport still covers the whole window, so this texture can also fill
        // the bars.
        batch.begin();
        batch.draw(mResources.texBgBack, 0, 0);
        batch.end();

        // The scene and leaf draw only inside the letterboxed region computed in resize.
        Gdx.gl.glViewport(svX, svY, svW, svH);

        DeltaTime = Gdx.graphics.getDeltaTime();
        // A frame longer than 0.1 s, such as one after a stall, is replaced by 0.017 s so the
        // scene advances one normal step instead of jumping.
        if (DeltaTime > 0.1f) DeltaTime = 0.017f;
        scene.present(DeltaTime);

        // Drawn after the scene so the leaf covers it.
        mLeaf.draw(batch, DeltaTime);
    }

    @Override
    public void resize(int w, int h) {
        WinW = w;
        WinH = h;

        if (Math.abs((float) WIN_WIDTH_CONST / WIN_HEIGHT_CONST - (float) WinW / WinH * 1) < 0) {
            svX = 0;
            svY = 0;
            svW = WinW;
            svH = WinH;
        } else if (WinW - WinH * WIN_WIDTH_CONST / WIN_HEIGHT_CONST >= 0) {
            svX = ((int) (WinW - WinH * (float) WIN_WIDTH_CONST / WIN_HEIGHT_CONST) / 2);
            svY = 0;
            svW = (int) (WinH * (float) WIN_WIDTH_CONST / WIN_HEIGHT_CONST);
            svH = WinH;
        } else if (WinW - WinH * WIN_WIDTH_CONST / WIN_HEIGHT_CONST < 0) {
            svX = 0;
            svY = ((int) (WinH - WinW / ((float) WIN_WIDTH_CONST / WIN_HEIGHT_CONST)) / 2);
            svW = WinW;
            svH = (int) (WinW / ((float) WIN_WIDTH_CONST / WIN_HEIGHT_CONST));
        }

        // Scale is taken from the side that limits the fit: for 1080x1920, 600*1920/1024 = 1125 >
        // 1080, so the width gives 1080/600 = 1.8.
        if (w > WIN_WIDTH_CONST * ((float) h / WIN_HEIGHT_CONST)) {
            RATIO_FACTOR = (float) h / WIN_HEIGHT_CONST;
        } else if (w < WIN_WIDTH_CONST * ((float) h / WIN_HEIGHT_CONST)) {
            RATIO_FACTOR = (float) w / WIN_WIDTH_CONST;
        } else {
            RATIO_FACTOR = (float) w / WIN_WIDTH_CONST;
        }

        Gdx.gl.glViewport(svX, svY, svW, svH);

        // initAds runs on every resize, not only the first.
        mAdsManager.initAds(false);
    }

    /**
     * Runs listener once after delay seconds through the libGDX Timer; with a null listener the
     * task does nothing.
     */
    public void runPostDelay(float delay, final IPostDelay listener) {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {

                if (listener != null) {
                    listener.run();
                }

            }
        }, delay);
    }

    /**
     * Callback the leaf uses to ask for a scene switch when its animation ends.
     */
    public interface IEndLeaf {
        void endLeafAnimation(SceneName sceneName, int objectId);
    }

    @Override
    public void dispose() {
        // Order: scene first, then the batch, the leaf, every font, and last the resources they
        // drew from.
        scene.dispose();
        batch.dispose();
        mLeaf.dispose();
        for (BitmapFont font : mFonts) font.dispose();
        mResources.dispose();

    }

    @Override
    public void changeConnectivity(boolean con) {

    }

    @Override
    public void globalMessage(int msgID, String param) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Maps a window x to reference units: with svX = 0 and svW = 1080, x = 540 gives 540*600/1080
     * = 300; integer division truncates.
     */
    public static int getScreenX(int x) {
        return (x - svX) * WIN_WIDTH_CONST / svW;
    }

    /**
     * Maps a window y to reference units and flips it: with svY = 38 and svH = 1843, y = 959 gives
     * 1024 - 921*1024/1843 = 1024 - 511 = 513.
     */
    public static int getScreenY(int y) {
        return WIN_HEIGHT_CONST - (y - svY) * WIN_HEIGHT_CONST / svH;
    }

    /**
     * id must be a position in Data.FONTS_SIZE; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public BitmapFont getFont(int id) {
        return mFonts[id];
    }

    /**
     * Each call hands the leaf new regions over the paper, back and shadow textures.
     */
    public void createLeaf() {
        mLeaf.createLeaf(new TextureRegion(mResources.texLeafPaper), new TextureRegion(mResources.texBgBack),
                new TextureRegion(mResources.texLeafShadow));
    }

    public void setStartLeaf(SceneName sceneName, int objectId) {
        mLeaf.setStartLeaf(sceneName, objectId);
    }

    public void setEndLeaf(final IAnimationEndListener endListener) {
        mLeaf.setEndLeaf(endListener);
    }


    /**
     * Leaving the game scene shows a fullscreen ad first. The game-services listener is cleared
     * before the next scene is built, so a new scene has to set its own.
     */
    public void setNewScene(SceneName sceneName, int objectId) {

        if (scene != null && scene.name == SceneName.GAME) {
            mAdsManager.showFullscreenAd("AD_FULLSCREEN_BASE_ID");
        }

        scene.dispose();
        mGameServicesManager.setGameServicesListener(null);

        Scene newScene = null;

        switch (sceneName) {
            case MAIN:
                newScene = new MainScene(this, sceneName);
                break;
            case MAIN2:
                newScene = new MainScene2(this, sceneName);
                break;
            case GAME:
                newScene = new GameScene(this, sceneName);
                break;
            case SETTINGS:
                newScene = new SettingsScene(this, sceneName);
                break;
            case COMICS:
                newScene = new ComicsScene(this, sceneName);
                break;
            case COMICS_END:
                newScene = new ComicsEndScene(this, sceneName);
                break;
            case GARAGE:
                newScene = new GarageScene(this, sceneName);
                break;
            case LEVELS:
                newScene = new LevelsScene(this, sceneName);
                break;
            // No new scene is built, so setScene is skipped and the app is asked to exit.
            case EXIT:
                Gdx.app.exit();
                break;
            // PRELOADER lands here and opens the main scene.
            default:
                newScene = new MainScene(this, sceneName);
                break;
        }
        if (newScene != null)
            setScene(newScene);
    }

    /**
     * Replaces the current scene without disposing it and calls create on the new one; setNewScene
     * disposes the old scene first.
     */
    public void setScene(Scene sceneNew) {
        scene = sceneNew;
        scene.create();
    }

    public Scene getScene() {
        return scene;
    }

    public OrthographicCamera getCamera() {
        return mCamera;
    }

    public Resources getResources() {
        return mResources;
    }

    public Data getData() {
        return mData;
    }

    @Override
    public void onDestroy() {
        // Releases SoundManager's static music and sounds when the platform destroys the app.
        SoundManager.disposeMusic();
        SoundManager.disposeSound();
    }

}
