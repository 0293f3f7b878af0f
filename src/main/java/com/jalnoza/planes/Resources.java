/*
 * Gathers the game's graphics and audio in one place. The constructor loads the preloader atlas
 * and one background texture right away. load() and the other queue methods only place files on a
 * shared libGDX AssetManager. Once the caller has driven that manager to completion through
 * getManager, loadCompleted takes every asset back out: music and sounds go to SoundManager, and
 * atlas regions go into the public fields that other code reads. The path fields are set while
 * queuing and later used as lookup keys, so queuing must come before completion. The comics
 * atlases use their own queue-then-complete pair of methods, and dispose releases the manager's
 * assets along with the two assets loaded in the constructor.
 */
package com.jalnoza.planes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/**
 * Exposes every handle as a public field so game code can draw directly from them. Each field
 * stays null until the completion method that fills it has run.
 */
public class Resources {
    /**
     * Set by loadTexturesBase and then used as the AssetManager key for most gameplay regions. It
     * is null until that method runs, so loadCompletedTextures depends on it having run first.
     */
    private String PATH_BASE; //base.pack
    /**
     * Set by loadTextures_EN or loadTextures_RU, which load() picks from Language.language. This
     * atlas holds the regions whose images change with the language.
     */
    private String PATH;//language pack
    /**
     * Key for the menu, map, garage and settings backgrounds. loadTexturesBackground assigns it.
     */
    private String PATH_BASE_BACK;//background pack
    /**
     * Each of these is assigned only when its own queue method runs. Until then the matching
     * loadCompletedComics or loadCompletedComicsEnd call has no valid key.
     */
    private String PATH_BASE_COMICS, PATH_BASE_COMICS_END; //comics packs
    /**
     * Public, so other code can fetch ad regions with createAtlasRegion or createAtlasRegions
     * using this key once loadTexturesBase has set it.
     */
    public String PATH_ADS; //ads pack


    /**
     * Single regions, each filled through createAtlasRegion. A field stays null if the atlas has
     * no region with the requested name, because findRegion returns null in that case.
     */
    public AtlasRegion texBgKran_s0, texBgKran_s1, texBgKran_s2, texBgKran_s3,
            texBgGAZ, texBgGAZ2, texBgBuldoser, texBgHouse1, texBgHouse2,
            texBgPalm, texBgPalm2, texBgPalm3, texBgBush, texBgBush2, texBgOak,
            texBgBirch, texBgTubes, texBgCar, texBgLake, texBgTubes2, texBgRoad1, texBgRoad3,
            texBgRoad0, texBgRoad2, texBgRiver1, texBgRiver2, texBgRiver3, texBgRoadG0, texBgRoadG1, texBgRoadCross0,
            texBgRoad_g4, texBgjungle0, texBgforest1, texBgforest0,
            texBgRoadG2, texBgField2, texBgField1, texBgField0, texBgRiver0, texBgRoad4, texBgRoad_g3, texBgRoad5,
            texBgTrain, texBgTrain_rail, texBgHouse_s0, texBgHouse_s1, texBgHouse_s2,
            texBgHouse_s3, texBgHouse_s4, texBgHouse_s5, texBgHouse_s6, texBgTrain_rail1,
            texBgTrainS, texBgLakeS, texBgShip1, texBgShip2, texBgGround0, texBgGround1, texBgGround2,
            texBgBridge, texBgStolb, texBgStolb2, texBgStolb3, texBgoasis, texBgComics1, texBgComics2,
            texBgComics3, texBgComics4, texBgComics5, texBgComics6, texBgComics6_Angry,
            texBgComics6_question, texBgComics7, texBgComics7_hand,
            texBgEl, texBgEl2, texBgEl3, texBgGame, texBgLevels, texBgMap, texBgMap2, texBgMenu, texBgMenu2,
            texBgSettings;


    /**
     * Frame or state sequences filled through createAtlasRegions. When the name is absent, a field
     * becomes a zero-length array rather than null, so code that indexes into it fails on the
     * index instead of on a null reference.
     */
    public AtlasRegion[] ResetProgress, texControlRight, texControlLeft,
            texBGarage, texPlayMain, texMovie, texArcade, texCrossAds,
            texUp, texUp2, texBgCloud, texBgVetryak2, texUp3, texFall, texFall2, texFall3,
            texJalnoza, texSettings, texShootFire, texLevels, texCloud,
            texGarBuy, texGarSelect, texGarArrowR, texGarArrowL, texGarVintG,
            texPlane, texPlane2, texPlane3,
            texMeteorFire, texNumeric, texGarDoor, texExplosion,
            texBirdE, texBirdG, texBirdO, texBirdOA,
            texPause, texLevel, texLevelBoss, texPopup_cross,
            texYes, texNo, texRate, texMusic, texSound, texVibro,
            texRocket, texRocketFire, texButtonShoot, texButtonRocket, texHelicopter, texJoystick, texAccel,
            texBack, texDeltaplan, texWindsurfer, texWindsurfDies,
            texBoss0, texBoss1, texBoss2, texBoss3, texBoss4, texBoss5, texBoss6, texBoss7,
            texStars, texPlaneV, texPlaneVB,
            texRevers, texDiving, texLighting, texPowerShield,
            texSignIn, texSignIn2, texButLeaderboards, texAchievements, texLeaderboards,
            texTimeKiller, texCrosshair, texRestart, texNextLevel, texLevelSelect,
            texSwitcher, texDeltaplanDies, texZeppelin,
            texTornado, texZeppelinDies, texBoost,
            texSmoke, texPero, texMeteorA, texMagnet,
            texSidewall, texAerostatDies, texRestartCheck, texCross, texThundercloud,
            texNumberAds, texBoss4VintS, texBgKran, texBgVetryak, texBgWaves;

    /**
     * Further single regions for panels, garage plates, pickups, bosses and text images. They are
     * filled the same way as the fields above, so a missing name leaves null.
     */
    public AtlasRegion texPanel, texPanelBoss, texPanel2, texPanelHealth,
            texPanelShield, texPanelWBg,
            texProgressBar, texProgressBoss, texProgressCheckpoint, texFuelLevel, texMeteor, texHelicopterV,
            texBlackPlate, texBossPlate, texBossClosed, texBossKilled, texBossLight, texWhitePlate, texGarPlane0, texGarPlane1,
            texGarPlane2, texGarTotalStars, texGarPlane1Closed, texGarPlane2Closed, texGarSelected,
            texProgressPlane, texShield, texShieldLight, texGarDoublerocket,
            texGarBullet, texGarRocket, texGarPlate, texGarPlateStar, texGarTotal, texGarage,
            texFuelAlarm, texFuelArrow,
            texBirdER, texBirdEL, texBirdOR, texBirdOL, texFuel, texFuelLight,
            texBoostLight, texReverse_arrow, texReversLight, texTornadoLight,
            texHealth, texHealthLight, texStar, texStarLight, texPowShield, texPowShieldLight,
            texPowShieldLight2, texLaser, texAerostat, texBoss4Vint, texBullet, texControl,
            texGetMoreStars, texHeightMeter, texPopupBack, texResultPlate, texSettingsLight, texSignInText,
            texPhotoBoss1, texPhotoBoss2, texPhotoBoss3, texPhotoBoss4, texPhotoBoss5, texPhotoBoss6, texPhotoBoss7,
            texRefueling, texRefuelingRope, texRefuelingdAr0, texRefuelingdAr1, texRefuelingfDot,
            texTap1, texTap2, texTap3, texTap4, texTap5,
            texTextNoFuel, texTextQuit, texTextRate, texTextReset, texTextTapTC;

    /**
     * texBgBack is created in the constructor outside the manager, so dispose has to release it by
     * hand. texLeafPaper and texLeafShadow come from the manager, and manager.dispose frees them.
     */
    public Texture texBgBack, texLeafPaper, texLeafShadow;

    /**
     * Starts as null. Nothing in this class assigns or disposes it.
     */
    public Pixmap pixmapAds = null;


    /**
     * Parameter to decide which filter to use for texture when loading
     */
    private TextureLoader.TextureParameter param;

    /**
     * Loads and keeps all queued assets
     */
    private AssetManager manager;

    /**
     * TextureAtlas
     */
    public TextureAtlas atlas;
    /**
     * These come from the eagerly loaded preloader atlas. They are usable straight after
     * construction, so a loading screen can draw them while the queued assets are still arriving.
     */
    public AtlasRegion texPreloader,  texPreloaderLoad, texPreloaderBack;

    /**
     * Creates a Resources-Object and sets up the preloader assets.
     */
    public Resources() {
        // The parameter affects only textures queued together with it. Here those are the two leaf
        // images in loadTexturesBase, and other code can reuse it through getTextureParameter.
        param = new TextureLoader.TextureParameter();
        // Linear filtering in both directions gives smooth results when the texture is drawn
        // larger or smaller than its stored size.
        param.minFilter = Texture.TextureFilter.Linear;
        param.magFilter = Texture.TextureFilter.Linear;
        // Without mipmaps, shrinking samples the full-size image directly. This saves the memory
        // of a mipmap chain but can shimmer at strong reductions.
        param.genMipMaps = false;

        // One manager owns every queued asset. Its assets live until dispose, and each manager.get
        // below relies on this instance.
        manager = new AssetManager();

        // Loaded synchronously on the calling thread, before any queue exists, so it can serve as
        // a backdrop during loading.
        texBgBack = new Texture(Gdx.files.internal("gfx/leaf/bg_back.jpg"));
        texBgBack.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // This atlas is loaded directly, not through the manager, so the atlas field only ever
        // refers to the preloader pack.
        atlas = new TextureAtlas(Gdx.files.internal("gfx/preloader/preloader.pack"));
        texPreloader = atlas.findRegion("Preloader");
        texPreloaderLoad = atlas.findRegion("Preloader_loading");
        texPreloaderBack = atlas.findRegion("Preloader_back");

    }

    /**
     * Frees the manager's assets, which include the Music and Sound objects handed to
     * SoundManager, so those must not be played afterwards. The two assets loaded in the
     * constructor are released separately.
     */
    public void dispose() {
        manager.dispose();
        texBgBack.dispose();
        atlas.dispose();
    }

    /**
     * @param file - path of a loaded atlas
     * @param name - name of particular AltasRegion
     * @return The AtlasRegion with given name from atlas
     */
    public AtlasRegion createAtlasRegion(String file, String name) {
        // manager.get throws if the atlas at file has not finished loading. For example, calling
        // this right after load() without updating the manager fails. findRegion returns null when
        // no region has that name.
        return manager.get(file, TextureAtlas.class).findRegion(name);
    }

    /**
     * @param file - path of a loaded atlas
     * @param name - name of particular AtlasRegions
     * @return All AtlasRegions with given name from atlas
     */
    public AtlasRegion[] createAtlasRegions(String file, String name) {
        // findRegions gathers every region packed under the name, ordered by their index. For
        // example, frames named Boss0 with indexes 0 to 3 give a four-element array. The typed
        // toArray yields an AtlasRegion[], which is empty when nothing matches.
        return manager.get(file, TextureAtlas.class).findRegions(name).toArray(AtlasRegion.class);
    }

    /**
     * Queue all necessary resources from assets.
     */
    public void load() {
        // Only queues assets; nothing can be read yet. Sounds are queued first, then the base,
        // background and language atlases, and the manager loads them in roughly that order as it
        // is updated.
        loadSounds();
        loadTexturesBase();
        loadTexturesBackground();
        // Only RU selects the Russian pack. EN and any other language value both fall back to the
        // English pack, so PATH is always set after load().
        switch (Language.language) {
            case EN:
                loadTextures_EN();
                break;
            case RU:
                loadTextures_RU();
                break;
            default:
                loadTextures_EN();
                break;
        }
    }

    /**
     * Queues all music and sound files.
     */
    public void loadSounds() {
        // Music tracks are streamed from the file while playing. The background tracks and engine
        // loops are queued this way so they are not decoded fully into memory.
        manager.load("sounds/track_menu.ogg", Music.class);
        manager.load("sounds/track_game_1.ogg", Music.class);
        manager.load("sounds/track_game_2.ogg", Music.class);
        manager.load("sounds/track_game_3.ogg", Music.class);
        manager.load("sounds/track_game_4.ogg", Music.class);
        manager.load("sounds/track_game_5.ogg", Music.class);
        manager.load("sounds/plane_kukuruznik.ogg", Music.class);
        manager.load("sounds/plane_1.ogg", Music.class);
        manager.load("sounds/plane_2.ogg", Music.class);
        manager.load("sounds/plane_3.ogg", Music.class);
        // Short effects are queued as Sound, which libGDX decodes fully into memory for
        // low-latency playback, unlike the streamed Music entries above.
        manager.load("sounds/helicopter.ogg", Sound.class);
        manager.load("sounds/crumpled.ogg", Sound.class);
        manager.load("sounds/machine_gun.ogg", Sound.class);
        manager.load("sounds/coin.ogg", Sound.class);
        manager.load("sounds/plane_fall.ogg", Sound.class);
        manager.load("sounds/plane_crash_boom.ogg", Sound.class);
        manager.load("sounds/speed_plus.ogg", Sound.class);
        manager.load("sounds/coin_complete.ogg", Sound.class);
        manager.load("sounds/bonus.ogg", Sound.class);
        manager.load("sounds/explosions.ogg", Sound.class);
        manager.load("sounds/goose.ogg", Sound.class);
        manager.load("sounds/man.ogg", Sound.class);
        manager.load("sounds/balloon.ogg", Sound.class);
        manager.load("sounds/helicopter_explosion.ogg", Sound.class);
        manager.load("sounds/sparks.ogg", Sound.class);
        manager.load("sounds/wound.ogg", Sound.class);
        manager.load("sounds/beat.ogg", Sound.class);
        manager.load("sounds/anti_bonus.ogg", Sound.class);
        manager.load("sounds/speed_minus.ogg", Sound.class);
        manager.load("sounds/rocket_sight.ogg", Sound.class);
        manager.load("sounds/rocket_launcher.ogg", Sound.class);
        manager.load("sounds/rocket_explosion.ogg", Sound.class);
        manager.load("sounds/cloud.ogg", Sound.class);
        manager.load("sounds/electric.ogg", Sound.class);
        manager.load("sounds/spiral.ogg", Sound.class);
        manager.load("sounds/meteorite.ogg", Sound.class);
        manager.load("sounds/fuel.ogg", Sound.class);
        manager.load("sounds/overheating.ogg", Sound.class);
        manager.load("sounds/flash.ogg", Sound.class);
        manager.load("sounds/laser.ogg", Sound.class);
        manager.load("sounds/record_complete.ogg", Sound.class);
    }

    /**
     * Queues the base and ads atlases and the leaf textures.
     */
    public void loadTexturesBase() {
        // The key is stored before queuing so that loadCompletedTextures later looks up the atlas
        // under exactly the same string.
        PATH_BASE = "gfx/base/base.pack";
        manager.load(PATH_BASE, TextureAtlas.class);
        PATH_ADS = "gfx/ads/ads.pack";
        manager.load(PATH_ADS, TextureAtlas.class);
        // Passing param applies the Linear, no-mipmap settings from the constructor. Without it,
        // these textures would load with the default texture parameters.
        manager.load("gfx/leaf/leaf_paper.png", Texture.class,param);
        manager.load("gfx/leaf/leaf_shadow.png", Texture.class, param);

    }

    /**
     * Queues the background atlas.
     */
    public void loadTexturesBackground() {
        // Shares the base.pack filename with PATH_BASE but sits in a different folder, so the
        // manager treats them as two separate assets.
        PATH_BASE_BACK = "gfx/background/base.pack";
        manager.load(PATH_BASE_BACK, TextureAtlas.class);


    }

    /**
     * Queues the atlas for English.
     */
    public void loadTextures_EN() {

        // Overwrites any earlier PATH. If load() ran twice with different languages, only the last
        // pack would be used as the key.
        PATH = "gfx/en/en.pack";
        manager.load(PATH, TextureAtlas.class);

    }

    /**
     * Queues the atlas for Russian.
     */
    public void loadTextures_RU() {

        // Queues the Russian counterpart of the English pack. loadCompletedTextures requests the
        // same region names from whichever pack PATH names.
        PATH = "gfx/ru/ru.pack";
        manager.load(PATH, TextureAtlas.class);

    }

    /**
     * Queues the atlas for Background Comics.
     */
    public void loadTexturesBackgroundComics() {
        // Not part of load(), so the comics atlas is only loaded when a caller asks for it. The
        // manager must then be updated until done before loadCompletedComics is called.
        PATH_BASE_COMICS = "gfx/comics/comics.pack";
        manager.load(PATH_BASE_COMICS, TextureAtlas.class);
    }

    /**
     * Load all texture regions for Background Comics.
     */
    public void loadCompletedComics() {
        // Requires the atlas queued by loadTexturesBackgroundComics to have finished loading.
        // Otherwise manager.get throws, and a null PATH_BASE_COMICS means the method was called
        // before queuing.
        texBgComics1 = createAtlasRegion(PATH_BASE_COMICS, "Comics1");
        texBgComics2 = createAtlasRegion(PATH_BASE_COMICS, "Comics2");
        texBgComics3 = createAtlasRegion(PATH_BASE_COMICS, "Comics3");
        texBgComics4 = createAtlasRegion(PATH_BASE_COMICS, "Comics4");
        texBgComics5 = createAtlasRegion(PATH_BASE_COMICS, "Comics5");
    }

    /**
     * Queues the atlas for Background Comics End.
     */
    public void loadTexturesBackgroundComicsEnd() {
        // Queued independently of the first comics pack, so either set of comics can be loaded
        // without the other.
        PATH_BASE_COMICS_END = "gfx/comicsEnd/comicsEnd.pack";
        manager.load(PATH_BASE_COMICS_END, TextureAtlas.class);
    }

    /**
     * Load all texture regions for Background Comics End.
     */
    public void loadCompletedComicsEnd() {
        // Only Comics6 and Comics7 come from this atlas. Their overlay regions, such as
        // Comics6_Angry and Comics7_hand, are taken from the base atlas in loadCompletedTextures.
        texBgComics6 = createAtlasRegion(PATH_BASE_COMICS_END, "Comics6");
        texBgComics7 = createAtlasRegion(PATH_BASE_COMICS_END, "Comics7");
    }

    /**
     * Takes all loaded textures and sounds from the manager.
     */
    public void loadCompleted() {
        // Both steps call manager.get on assets queued by load(). The manager must report that
        // loading has finished first, or the first missing asset throws.
        loadCompletedSound();
        loadCompletedTextures();
    }

    /**
     * Registers all loaded sounds in the SoundManager
     */
    public void loadCompletedSound() {
        // The sound indices registered below run from 0 to 32, which is 33 slots. Adding a sound
        // at a higher index means raising NUMBER_SOUND_FILE.
        SoundManager.initSound(SoundManager.NUMBER_SOUND_FILE);

        // The five background tracks go into the slots named by MUSIC_FON_GAME[0] through [4].
        // Adding a sixth track needs both a queued file and a matching slot in that array.
        SoundManager.addMusic(manager.get("sounds/track_game_1.ogg", Music.class),SoundManager.MUSIC_FON_GAME[0]);
        SoundManager.addMusic(manager.get("sounds/track_game_2.ogg", Music.class),SoundManager.MUSIC_FON_GAME[1]);
        SoundManager.addMusic(manager.get("sounds/track_game_3.ogg", Music.class),SoundManager.MUSIC_FON_GAME[2]);
        SoundManager.addMusic(manager.get("sounds/track_game_4.ogg", Music.class),SoundManager.MUSIC_FON_GAME[3]);
        SoundManager.addMusic(manager.get("sounds/track_game_5.ogg", Music.class),SoundManager.MUSIC_FON_GAME[4]);
        // plane_3 is registered under both MUSIC_PLANE_ISTRIB and MUSIC_BOSS_ISTRIB, so those two
        // slots hold the same Music object.
        SoundManager.addMusic(manager.get("sounds/plane_kukuruznik.ogg", Music.class), SoundManager.MUSIC_BOSS);
        // Each engine sound is registered under a constant from SoundManager. The slot names are
        // not the file names; for example, plane_1.ogg fills MUSIC_PLANE_KUKURUZNIK.
        SoundManager.addMusic(manager.get("sounds/plane_1.ogg", Music.class), SoundManager.MUSIC_PLANE_KUKURUZNIK);
        SoundManager.addMusic(manager.get("sounds/plane_2.ogg", Music.class), SoundManager.MUSIC_PLANE_PLANE1);
        SoundManager.addMusic(manager.get("sounds/plane_3.ogg", Music.class), SoundManager.MUSIC_PLANE_ISTRIB);
        SoundManager.addMusic(manager.get("sounds/plane_3.ogg", Music.class), SoundManager.MUSIC_BOSS_ISTRIB);


        SoundManager.addSound(manager.get("sounds/laser.ogg", Sound.class),SoundManager.SOUND_BOSS_LASER);
        // machine_gun.ogg is registered here and again for SOUND_PLANE_MACHINE_GUN. The manager
        // keeps one loaded asset per path, so both slots share one Sound instance.
        SoundManager.addSound(manager.get("sounds/machine_gun.ogg", Sound.class),SoundManager.SOUND_BOSS_MACHINE_GUN);
        SoundManager.addSound(manager.get("sounds/crumpled.ogg", Sound.class), SoundManager.SOUND_CLICK);
        SoundManager.addSound(manager.get("sounds/machine_gun.ogg", Sound.class), SoundManager.SOUND_PLANE_MACHINE_GUN);
        SoundManager.addSound(manager.get("sounds/goose.ogg", Sound.class), SoundManager.SOUND_CRASH_BIRD);
        SoundManager.addSound(manager.get("sounds/speed_plus.ogg", Sound.class),SoundManager.SOUND_BOOST);
        SoundManager.addSound(manager.get("sounds/wound.ogg", Sound.class),SoundManager.SOUND_PLANE_BULLET);
        SoundManager.addSound(manager.get("sounds/speed_minus.ogg", Sound.class),SoundManager.SOUND_CRASH_CLOUD);
        SoundManager.addSound(manager.get("sounds/anti_bonus.ogg", Sound.class),SoundManager.SOUND_ANTI_BONUS);
        SoundManager.addSound(manager.get("sounds/bonus.ogg", Sound.class),SoundManager.SOUND_BONUS);
        SoundManager.addSound(manager.get("sounds/helicopter.ogg", Sound.class),SoundManager.SOUND_HELICOPTER);
        SoundManager.addSound(manager.get("sounds/explosions.ogg", Sound.class),SoundManager.SOUND_CRASH_ZEPPELIN);
        SoundManager.addSound(manager.get("sounds/helicopter_explosion.ogg", Sound.class),SoundManager.SOUND_CRASH_HELICOPTER);
        SoundManager.addSound(manager.get("sounds/sparks.ogg", Sound.class),SoundManager.SOUND_CRASH_SIDEWALL);
        SoundManager.addSound(manager.get("sounds/coin.ogg", Sound.class),SoundManager.SOUND_STAR);
        SoundManager.addSound(manager.get("sounds/cloud.ogg", Sound.class),SoundManager.SOUND_CRASH_THUNDERCLOUD);
        SoundManager.addSound(manager.get("sounds/electric.ogg", Sound.class),SoundManager.SOUND_CRASH_THUNDERCLOUD_ELECTRIC);
        SoundManager.addSound(manager.get("sounds/spiral.ogg", Sound.class),SoundManager.SOUND_CRASH_TORNADO);
        SoundManager.addSound(manager.get("sounds/man.ogg", Sound.class),SoundManager.SOUND_CRASH_WINDSURFER);
        SoundManager.addSound(manager.get("sounds/rocket_launcher.ogg", Sound.class),SoundManager.SOUND_ROCKET);
        SoundManager.addSound(manager.get("sounds/rocket_explosion.ogg", Sound.class),SoundManager.SOUND_CRASH_ROCKET);
        SoundManager.addSound(manager.get("sounds/rocket_sight.ogg", Sound.class),SoundManager.SOUND_AIM);
        SoundManager.addSound(manager.get("sounds/plane_fall.ogg", Sound.class),SoundManager.SOUND_CRASH_PLANE_PICK);
        SoundManager.addSound(manager.get("sounds/plane_crash_boom.ogg", Sound.class),SoundManager.SOUND_CRASH_PLANE_BOOM);
        SoundManager.addSound(manager.get("sounds/coin_complete.ogg", Sound.class),SoundManager.SOUND_COIN_COMPLETE);
        // helicopter.ogg was already registered as SOUND_HELICOPTER. Like machine_gun, both slots
        // get the same Sound object from the manager.
        SoundManager.addSound(manager.get("sounds/helicopter.ogg", Sound.class),SoundManager.SOUND_BOSS_HELICOPTER);
        SoundManager.addSound(manager.get("sounds/beat.ogg", Sound.class),SoundManager.SOUND_BEAT);
        SoundManager.addSound(manager.get("sounds/balloon.ogg", Sound.class), SoundManager.SOUND_CRASH_AERO_DELTA);
        SoundManager.addSound(manager.get("sounds/meteorite.ogg", Sound.class),SoundManager.SOUND_METEOR);
        SoundManager.addSound(manager.get("sounds/fuel.ogg", Sound.class),SoundManager.SOUND_FUEL);
        SoundManager.addSound(manager.get("sounds/overheating.ogg", Sound.class),SoundManager.SOUND_OVERHEATING);
        SoundManager.addSound(manager.get("sounds/flash.ogg", Sound.class),SoundManager.SOUND_FLASH);
        // record_complete.ogg is played through the SOUND_CHECKPOINT slot. Code that plays the
        // checkpoint sound refers to the constant, not the file name.
        SoundManager.addSound(manager.get("sounds/record_complete.ogg", Sound.class),SoundManager.SOUND_CHECKPOINT);
    }

    /**
     * Takes all loaded texture regions from the atlases.
     */
    public void loadCompletedTextures () {
        // элементы управления
        texAccel 		= createAtlasRegions(PATH_BASE, "Controls_A");
        // The two control schemes each take their frames from the base atlas, one region name per
        // scheme.
        texJoystick		= createAtlasRegions(PATH_BASE, "Controls_B");
        texControlLeft	= createAtlasRegions(PATH_BASE, "Control_L");
        // The base atlas region Control supplies these frames. A region of the same name in the
        // language atlas is read separately into texControl further down.
        texControlRight	= createAtlasRegions(PATH_BASE, "Control");
        // Taken from the background atlas, not the base one, so it depends on
        // loadTexturesBackground having been queued.
        texBgMenu2 		= createAtlasRegion(PATH_BASE_BACK, "bg_game2");
        texHeightMeter 	= createAtlasRegion(PATH_BASE, "HeightMeter");
        // кнопки лидерборд и ачивмент
        texLeaderboards = createAtlasRegions(PATH_BASE, "Leaderboards");
        texButLeaderboards = createAtlasRegions(PATH_BASE, "But_Leaderboards");
        texAchievements = createAtlasRegions(PATH_BASE, "Achievements");
        // кнопки авторизации
        texSignIn 		= createAtlasRegions(PATH, "SignIn");
        // These buttons come from the language atlas because their images carry text. A region
        // missing from only one language pack would leave an empty array for that language alone.
        texSignIn2 		= createAtlasRegions(PATH, "SignIn2");
        texSignInText   = createAtlasRegion(PATH, "Enter_GA");
        texTimeKiller 	= createAtlasRegions(PATH, "TimeKiller");
        texArcade 		= createAtlasRegions(PATH, "Arcade");

        // реклама
        texCrossAds 	= createAtlasRegions(PATH_ADS, "CrossAds");
        // Read from the ads atlas that loadTexturesBase queues alongside the base pack.
        texNumberAds 	= createAtlasRegions(PATH_ADS, "NumberAds");
        // лазер
        texLaser 		= createAtlasRegion(PATH_BASE, "Laser");

        // These Texture objects belong to the manager and were filtered through param. Disposing
        // them directly would leave the manager holding freed textures.
        texLeafPaper 	= manager.get("gfx/leaf/leaf_paper.png", Texture.class);
        texLeafShadow 	= manager.get("gfx/leaf/leaf_shadow.png", Texture.class);
        texShootFire 	= createAtlasRegions(PATH_BASE, "Shoot");
        texReverse_arrow= createAtlasRegion(PATH_BASE, "Reverse_arrow");
        texPopup_cross 	= createAtlasRegions(PATH_BASE, "Popup_cross");
        texCross 		= createAtlasRegions(PATH_BASE, "Cross");
        texBgField2 	= createAtlasRegion(PATH_BASE, "Field2");
        texBgforest1 	= createAtlasRegion(PATH_BASE, "forest1");
        texBgjungle0 	= createAtlasRegion(PATH_BASE, "jungle0");
        texBgLake 		= createAtlasRegion(PATH_BASE, "Lake");
        texBgRiver3 	= createAtlasRegion(PATH_BASE, "River3");
        texBgRoad5 		= createAtlasRegion(PATH_BASE, "Road5");
        texBgRoad_g4 	= createAtlasRegion(PATH_BASE, "Road_g4");
        texBullet 		= createAtlasRegion(PATH_BASE, "Bullet");
        texBgforest0 	= createAtlasRegion(PATH_BASE, "forest0");
        texBgoasis 		= createAtlasRegion(PATH_BASE, "oasis");
        texBgRoad4 		= createAtlasRegion(PATH_BASE, "Road4");
        texBgRoad_g3 	= createAtlasRegion(PATH_BASE, "Road_g3");
        texCrosshair 	= createAtlasRegions(PATH_BASE, "Crosshair");
        texBgRoadCross0 = createAtlasRegion(PATH_BASE, "RoadCross0");
        texBgRiver2 	= createAtlasRegion(PATH_BASE, "River2");
        texBgRoad2 		= createAtlasRegion(PATH_BASE, "Road2");
        texBgRoad1 		= createAtlasRegion(PATH_BASE, "Road1");
        texBgRoad0 		= createAtlasRegion(PATH_BASE, "Road0");
        texBgRoadG0 	= createAtlasRegion(PATH_BASE, "Road_g0");
        texBgRoadG1 	= createAtlasRegion(PATH_BASE, "Road_g1");
        texBgBridge 	= createAtlasRegion(PATH_BASE, "Bridge");
        // все поля
        texBgField0 	= createAtlasRegion(PATH_BASE, "Field0");
        texBgField1 	= createAtlasRegion(PATH_BASE, "Field1");
        // все земли
        texBgGround0 	= createAtlasRegion(PATH_BASE, "Ground0");
        texBgGround1 	= createAtlasRegion(PATH_BASE, "Ground1");
        texBgGround2 	= createAtlasRegion(PATH_BASE, "Ground2");
        texBgRoad3 		= createAtlasRegion(PATH_BASE, "Road3");
        texBgRoadG2 	= createAtlasRegion(PATH_BASE, "Road_g2");
        texWhitePlate 	= createAtlasRegion(PATH_BASE, "White_plate");
        // кнопка Yes
        texYes 			= createAtlasRegions(PATH_BASE, "Yes");
        // кнопка No
        texNo 			= createAtlasRegions(PATH_BASE, "No");
        texRate 		= createAtlasRegions(PATH_BASE, "Rate");
        texResultPlate 	= createAtlasRegion(PATH_BASE, "Result_plate");
        // подложка под попапы
        texPopupBack 	= createAtlasRegion(PATH_BASE, "Popup_background");
        texMovie 		= createAtlasRegions(PATH_BASE, "Movie");
        // Overlays for comic panels come from the base atlas, while the panels themselves come
        // from the comics atlases, so these can be drawn without the comics packs being loaded.
        texBgComics6_question   = createAtlasRegion(PATH_BASE, "Comics6_question");
        texBgComics6_Angry 		= createAtlasRegion(PATH_BASE, "Comics6_Angry");
        texBgComics7_hand 		= createAtlasRegion(PATH_BASE, "Comics7_hand");
        texMusic 		= createAtlasRegions(PATH_BASE, "Music");
        texSound 		= createAtlasRegions(PATH_BASE, "Sound");
        texVibro 		= createAtlasRegions(PATH_BASE, "Vibro");
        // портреты боссов
        texPhotoBoss1 	= createAtlasRegion(PATH_BASE, "PhotoBoss1");
        texPhotoBoss2 	= createAtlasRegion(PATH_BASE, "PhotoBoss2");
        texPhotoBoss3 	= createAtlasRegion(PATH_BASE, "PhotoBoss3");
        texPhotoBoss4 	= createAtlasRegion(PATH_BASE, "PhotoBoss4");
        texPhotoBoss5 	= createAtlasRegion(PATH_BASE, "PhotoBoss5");
        texPhotoBoss6 	= createAtlasRegion(PATH_BASE, "PhotoBoss6");
        texPhotoBoss7 	= createAtlasRegion(PATH_BASE, "PhotoBoss7");
        // гараж
        texGarArrowR 	= createAtlasRegions(PATH_BASE, "Arrow_r");
        texGarArrowL 	= createAtlasRegions(PATH_BASE, "Arrow_l");
        texGarVintG 	= createAtlasRegions(PATH_BASE, "Vint_g");
        texGarPlate 	= createAtlasRegion(PATH_BASE, "Plate");
        texGarPlane0 	= createAtlasRegion(PATH_BASE, "Plane_g0");
        texGarPlane1 	= createAtlasRegion(PATH_BASE, "Plane_g1");
        texGarPlane2 	= createAtlasRegion(PATH_BASE, "Plane_g2");
        //Двери в гараже
        texGarDoor 		= createAtlasRegions(PATH_BASE, "Doors");
        texGarTotalStars= createAtlasRegion(PATH_BASE, "Total_stars");
        texGarDoublerocket = createAtlasRegion(PATH_BASE, "Doublerocket_g");
        texGarBullet 	= createAtlasRegion(PATH_BASE, "Bullet_g");
        texGarRocket 	= createAtlasRegion(PATH_BASE, "Rocket_g");
        texGarPlane1Closed = createAtlasRegion(PATH_BASE, "Plane_g1_closed");
        texGarPlane2Closed = createAtlasRegion(PATH_BASE, "Plane_g2_closed");
        texGarSelected 	= createAtlasRegion(PATH_BASE, "Selected");
        texBlackPlate 	= createAtlasRegion(PATH_BASE, "Black_plate");
        texBossPlate 	= createAtlasRegion(PATH_BASE, "Boss_plate");
        texBossClosed 	= createAtlasRegion(PATH_BASE, "Boss_closed");
        texBossKilled 	= createAtlasRegion(PATH_BASE, "Boss_killed");
        texSettings 	= createAtlasRegions(PATH_BASE, "settings");
        texLevels 		= createAtlasRegions(PATH_BASE, "level");
        // Both texBgMenu and texBgGame read bg_game from the background atlas, so the two fields
        // hold the same region.
        texBgMenu 		= createAtlasRegion(PATH_BASE_BACK, "bg_game");
        texBgSettings 	= createAtlasRegion(PATH_BASE_BACK, "bg_settings");
        texBgGame 		= createAtlasRegion(PATH_BASE_BACK, "bg_game");
        texBgLevels 	= createAtlasRegion(PATH_BASE_BACK, "bg_levels");
        texJalnoza 		= createAtlasRegions(PATH_BASE, "Jalnoza");
        texSettings 	= createAtlasRegions(PATH_BASE, "Settings");
        texSettingsLight= createAtlasRegion(PATH_BASE, "Settings_light");
        texSwitcher 	= createAtlasRegions(PATH_BASE, "Switcher");
        texBossLight 	= createAtlasRegion(PATH_BASE, "Boss_light");
        texGarPlateStar = createAtlasRegion(PATH_BASE, "Plate_star");
        texProgressPlane= createAtlasRegion(PATH_BASE, "Progress_plane");
        texNumeric 		= createAtlasRegions(PATH_BASE, "Number");
        texBgMap 		= createAtlasRegion(PATH_BASE_BACK, "bg_map");
        //задний фон гаража
        texGarage 		= createAtlasRegion(PATH_BASE_BACK, "Garage");
        // Reads the same bg_map region as texBgMap.
        texBgMap2 		= createAtlasRegion(PATH_BASE_BACK, "bg_map");
        //декорации
        texBgCloud 		= createAtlasRegions(PATH_BASE, "Cloud");
        texBgEl 		= createAtlasRegion(PATH_BASE, "El");
        texBgEl2 		= createAtlasRegion(PATH_BASE, "El2");
        texBgEl3 		= createAtlasRegion(PATH_BASE, "El3");
        texBgPalm 		= createAtlasRegion(PATH_BASE, "Palm");
        texBgPalm2 		= createAtlasRegion(PATH_BASE, "Palm2");
        texBgPalm3 		= createAtlasRegion(PATH_BASE, "Palm3");
        texBgBush 		= createAtlasRegion(PATH_BASE, "Bush");
        texBgBush2 		= createAtlasRegion(PATH_BASE, "Bush2");
        texBgBirch 		= createAtlasRegion(PATH_BASE, "Birch");
        texBgOak 		= createAtlasRegion(PATH_BASE, "Oak");
        texBgTubes 		= createAtlasRegion(PATH_BASE, "Tubes");
        texBgTubes2 	= createAtlasRegion(PATH_BASE, "Tubes2");
        // Windmill and crane sprites are animated and read as arrays. Their static variants,
        // Kran_s0 to Kran_s3, are separate single regions.
        texBgVetryak 	= createAtlasRegions(PATH_BASE, "Vetryak");
        texBgVetryak2 	= createAtlasRegions(PATH_BASE, "Vetryak2");
        texBgKran		= createAtlasRegions(PATH_BASE, "Kran");
        texBgKran_s0 	= createAtlasRegion(PATH_BASE, "Kran_s0");
        texBgKran_s1 	= createAtlasRegion(PATH_BASE, "Kran_s1");
        texBgKran_s2 	= createAtlasRegion(PATH_BASE, "Kran_s2");
        texBgKran_s3 	= createAtlasRegion(PATH_BASE, "Kran_s3");
        texBgCar 		= createAtlasRegion(PATH_BASE, "Car");
        texBgGAZ 		= createAtlasRegion(PATH_BASE, "GAZ");
        texBgGAZ2 		= createAtlasRegion(PATH_BASE, "GAZ2");
        texBgBuldoser 	= createAtlasRegion(PATH_BASE, "Buldoser");
        texBgShip1 		= createAtlasRegion(PATH_BASE, "Ship1");
        texBgShip2 		= createAtlasRegion(PATH_BASE, "Ship2");
        texBgStolb 		= createAtlasRegion(PATH_BASE, "Stolb");
        texBgStolb2 	= createAtlasRegion(PATH_BASE, "Stolb2");
        texBgStolb3 	= createAtlasRegion(PATH_BASE, "Stolb3");
        texBgHouse1 	= createAtlasRegion(PATH_BASE, "House1");
        texBgHouse2 	= createAtlasRegion(PATH_BASE, "House2");
        texBgHouse_s0 	= createAtlasRegion(PATH_BASE, "House_s0");
        texBgHouse_s1 	= createAtlasRegion(PATH_BASE, "House_s1");
        texBgHouse_s2 	= createAtlasRegion(PATH_BASE, "House_s2");
        texBgHouse_s3 	= createAtlasRegion(PATH_BASE, "House_s3");
        texBgHouse_s4 	= createAtlasRegion(PATH_BASE, "House_s4");
        texBgHouse_s5 	= createAtlasRegion(PATH_BASE, "House_s5");
        texBgHouse_s6 	= createAtlasRegion(PATH_BASE, "House_s6");
        texBgWaves 		= createAtlasRegions(PATH_BASE, "Waves");
        texBgTrain 		= createAtlasRegion(PATH_BASE, "Train");
        // Reads the same Train region as texBgTrain, so both fields draw identical images.
        texBgTrainS 	= createAtlasRegion(PATH_BASE, "Train");
        texBgTrain_rail = createAtlasRegion(PATH_BASE, "Train_rail");
        texBgTrain_rail1= createAtlasRegion(PATH_BASE, "Train_rail1");
        texBgLakeS 		= createAtlasRegion(PATH_BASE, "Lake_s");
        texBgRiver0 	= createAtlasRegion(PATH_BASE, "River0");
        texBgRiver1 	= createAtlasRegion(PATH_BASE, "River1");

        //дозаправка
        texRefueling 	= createAtlasRegion(PATH_BASE, "FuelPlane");
        texRefuelingRope= createAtlasRegion(PATH_BASE, "Fuel_Rope");
        texRefuelingfDot= createAtlasRegion(PATH_BASE, "Fuel_connector");
        texRefuelingdAr0= createAtlasRegion(PATH_BASE, "Fuel_arrows0");
        texRefuelingdAr1= createAtlasRegion(PATH_BASE, "Fuel_arrows1");
        //панели
        texPanel 		= createAtlasRegion(PATH_BASE, "Panel");
        texPanel2 		= createAtlasRegion(PATH_BASE, "Panel2");
        texPanelBoss 	= createAtlasRegion(PATH_BASE, "Panel_boss");
        texPanelWBg 	= createAtlasRegion(PATH_BASE, "Panel_white_bg");
        texPanelHealth 	= createAtlasRegion(PATH_BASE, "LineHealth");
        texPanelShield 	= createAtlasRegion(PATH_BASE, "LineShield");
        texPause 		= createAtlasRegions(PATH_BASE, "Pause");
        texFuelArrow 	= createAtlasRegion(PATH_BASE, "Fuel_arrow");
        texFuelAlarm 	= createAtlasRegion(PATH_BASE, "Fuel_alarm");
        texProgressBar 	= createAtlasRegion(PATH_BASE, "Progress_bar");
        // The region name Boss is distinct from Boss0 through Boss7. findRegion matches the whole
        // name exactly, so this does not pick up any boss animation frame.
        texProgressBoss 	= createAtlasRegion(PATH_BASE, "Boss");
        texProgressCheckpoint = createAtlasRegion(PATH_BASE, "Checkpoint");
        texFuelLevel 	= createAtlasRegion(PATH_BASE, "Fuel_level");

        //самолеты
        texPlaneVB 		= createAtlasRegions(PATH_BASE, "Vint");
        // Propeller frames for the plane are read separately from the flight, climb and fall
        // sequences, so they can be layered over any of them.
        texPlaneV 		= createAtlasRegions(PATH_BASE, "Vint_p");
        texPlane 		= createAtlasRegions(PATH_BASE, "Flight1");
        texUp 			= createAtlasRegions(PATH_BASE, "Up1");
        texFall 		= createAtlasRegions(PATH_BASE, "Fall1");

        // The second and third planes follow the same three-sequence pattern of Flight, Up and
        // Fall with their number as suffix. A new plane would need all three names in the base
        // atlas.
        texPlane2 		= createAtlasRegions(PATH_BASE, "Flight2");
        texUp2 			= createAtlasRegions(PATH_BASE, "Up2");
        texFall2 		= createAtlasRegions(PATH_BASE, "Fall2");

        texPlane3 		= createAtlasRegions(PATH_BASE, "Flight3");
        texUp3 			= createAtlasRegions(PATH_BASE, "Up3");
        texFall3 		= createAtlasRegions(PATH_BASE, "Fall3");

        texMeteor 		= createAtlasRegion(PATH_BASE, "Meteor");
        texMeteorFire 	= createAtlasRegions(PATH_BASE, "Meteor_Fire");
        texBoost 		= createAtlasRegions(PATH_BASE, "Boost");
        texBoostLight 	= createAtlasRegion(PATH_BASE, "Boost_light");
        texBirdE 		= createAtlasRegions(PATH_BASE, "Eagle");
        texBirdER 		= createAtlasRegion(PATH_BASE, "EagleR");
        texBirdEL 		= createAtlasRegion(PATH_BASE, "EagleL");
        texBirdG 		= createAtlasRegions(PATH_BASE, "Goose");
        texBirdO 		= createAtlasRegions(PATH_BASE, "Owl");
        texBirdOA 		= createAtlasRegions(PATH_BASE, "owl_a");
        texFuel 		= createAtlasRegion(PATH_BASE, "Kanister");
        texFuelLight 	= createAtlasRegion(PATH_BASE, "Kanister_light");
        texHealth		= createAtlasRegion(PATH_BASE, "Health");
        texHealthLight 	= createAtlasRegion(PATH_BASE, "Health_light");
        texShield 		= createAtlasRegion(PATH_BASE, "Shield");
        texShieldLight 	= createAtlasRegion(PATH_BASE, "Shield_light");

        texDeltaplan 	= createAtlasRegions(PATH_BASE, "Delta");
        texWindsurfer 	= createAtlasRegions(PATH_BASE, "Wind");
        // Zeppelin_d frames are shared by texWindsurfDies, texZeppelinDies and texDeltaplanDies.
        // All three fields get arrays with the same regions.
        texWindsurfDies = createAtlasRegions(PATH_BASE, "Zeppelin_d");
        texSmoke 		= createAtlasRegions(PATH_BASE, "Smoke");
        texPowShield 	= createAtlasRegion(PATH_BASE, "Field_icon");
        texPowShieldLight = createAtlasRegion(PATH_BASE, "Field_icon_light");
        texPowShieldLight2 = createAtlasRegion(PATH_BASE, "Field_light");
        texZeppelin 	= createAtlasRegions(PATH_BASE, "Zeppelin");
        texZeppelinDies = createAtlasRegions(PATH_BASE, "Zeppelin_d");
        texStar 		= createAtlasRegion(PATH_BASE, "Star");
        texStarLight 	= createAtlasRegion(PATH_BASE, "Star_light");
        texMagnet 		= createAtlasRegions(PATH_BASE, "magnet");
        texHelicopterV 	= createAtlasRegion(PATH_BASE, "Heli_vint");
        texHelicopter 	= createAtlasRegions(PATH_BASE, "Heli");
        texExplosion 	= createAtlasRegions(PATH_BASE, "Explosion");
        texPero 		= createAtlasRegions(PATH_BASE, "Pero");
        texSidewall 	= createAtlasRegions(PATH_BASE, "Sidewall");
        texStars 		= createAtlasRegions(PATH_BASE, "Stars");
        texMeteorA 		= createAtlasRegions(PATH_BASE, "Meteor_d");
        texDeltaplanDies= createAtlasRegions(PATH_BASE, "Zeppelin_d");
        texThundercloud = createAtlasRegions(PATH_BASE, "DarkCloud");
        texTornado 		= createAtlasRegions(PATH_BASE, "Tornado");
        texTornadoLight = createAtlasRegion(PATH_BASE, "Tornado_light");
        texRevers 		= createAtlasRegions(PATH_BASE, "Reverse");
        texReversLight 	= createAtlasRegion(PATH_BASE, "Reverse_light");
        // The diving animation uses the Fall_i frames, which are separate from the per-plane Fall1
        // to Fall3 sequences.
        texDiving 		= createAtlasRegions(PATH_BASE, "Fall_i");
        texAerostat 	= createAtlasRegion(PATH_BASE, "Airball");
        texAerostatDies = createAtlasRegions(PATH_BASE, "Airball_d");
        texLighting 	= createAtlasRegions(PATH_BASE, "Lighting");
        texCloud 		= createAtlasRegions(PATH_BASE, "Cloud2");
        texPowerShield 	= createAtlasRegions(PATH_BASE, "Field");

        // текстуры Boss
        texBoss0 = createAtlasRegions(PATH_BASE, "Boss0");
        // Each boss has its own frame array. Boss4 also has a rotor region and a separate rotor
        // frame sequence for its spinning parts.
        texBoss1 = createAtlasRegions(PATH_BASE, "Boss1");
        texBoss2 = createAtlasRegions(PATH_BASE, "Boss2");
        texBoss3 = createAtlasRegions(PATH_BASE, "Boss3");
        texBoss4 = createAtlasRegions(PATH_BASE, "Boss4");
        texBoss4Vint = createAtlasRegion(PATH_BASE, "Boss4_Vint");
        texBoss4VintS = createAtlasRegions(PATH_BASE, "Boss4_Vint_s");
        texBoss5 = createAtlasRegions(PATH_BASE, "Boss5");
        texBoss6 = createAtlasRegions(PATH_BASE, "Boss6");
        texBoss7 = createAtlasRegions(PATH_BASE, "Boss7");

        // Rocket frames and rocket flame frames are separate arrays, so the flame can be animated
        // independently of the rocket body.
        texRocket = createAtlasRegions(PATH_BASE, "Rocket");
        texRocketFire = createAtlasRegions(PATH_BASE, "Rocket_fire");

        texButtonShoot = createAtlasRegions(PATH_BASE, "Button_bullet");
        texButtonRocket = createAtlasRegions(PATH_BASE, "Button_rocket");

        texBack = createAtlasRegions(PATH_BASE, "back");
        texNextLevel = createAtlasRegions(PATH_BASE, "Next_level");
        texRestartCheck = createAtlasRegions(PATH_BASE, "Restart_checkpoint");
        texRestart = createAtlasRegions(PATH_BASE, "Restart");
        texLevelSelect = createAtlasRegions(PATH_BASE, "Level_select");

        // From here on every region comes from the language atlas, because these buttons and texts
        // contain words that differ between the English and Russian packs.
        texPlayMain = createAtlasRegions(PATH, "main_play");
        texBGarage = createAtlasRegions(PATH, "Garage");

        texLevel = createAtlasRegions(PATH, "Level");
        texLevelBoss = createAtlasRegions(PATH, "Level_Boss");

        texGarTotal = createAtlasRegion(PATH, "Total");
        texGarBuy = createAtlasRegions(PATH, "Buy");
        texGarSelect = createAtlasRegions(PATH, "Select");

        ResetProgress = createAtlasRegions(PATH, "Reset_progress");

        // The region name Control also exists in the base atlas, where it fills texControlRight.
        // Here it is read from the language atlas as a single region.
        texControl = createAtlasRegion(PATH, "Control");

        texTextQuit = createAtlasRegion(PATH, "Quit_text");

        texTextRate = createAtlasRegion(PATH, "Rate_text");

        texTextReset = createAtlasRegion(PATH, "Reset_text");

        texTextTapTC = createAtlasRegion(PATH, "TapTC");
        texTextNoFuel = createAtlasRegion(PATH, "insufficient_fuel");

        // The five tutorial hint images are numbered in the order the fields are named, not by
        // their region names. For example, texTap3 holds move_barrel.
        texTap1 = createAtlasRegion(PATH, "roll_over");
        texTap2 = createAtlasRegion(PATH, "stars");
        texTap3 = createAtlasRegion(PATH, "move_barrel");
        texTap4 = createAtlasRegion(PATH, "weapon");
        texTap5 = createAtlasRegion(PATH, "overheating");
        texGetMoreStars = createAtlasRegion(PATH, "more_stars");
    }

    /**
     * @return AssetManager which loads all the assets
     */
    public AssetManager getManager() {
        // Callers drive loading through this manager, for example by calling update each frame or
        // finishLoading. This must finish before any completion method is called.
        return manager;
    }

    /**
     * @return TextureParameter to set filtering
     */
    public TextureLoader.TextureParameter getTextureParameter() {
        // Returns the shared Linear, no-mipmap parameter, so other code can queue extra textures
        // with the same filtering as the leaf images.
        return param;
    }
}
