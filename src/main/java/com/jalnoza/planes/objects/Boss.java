/*
 * Runs one boss enemy per zone. The constructor reads Data.this_Zone to choose the frame size, the
 * cooling factor, the sprites, the particle flashes and the bullet pools, and hands each pool to
 * the Plane. update, called every frame, moves the boss down and from side to side, locks rockets
 * onto the player, fires in bursts until the gun overheats, tests for hits, and runs the death
 * fly-off and the camera shake. present then draws the sprites for the state that update left.
 * Position, width and the boss/bossKilled flags are static and shared with other classes, and
 * player projectiles reach collision only after being registered through the setList methods.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.SmokeManager;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.interfaces.IAnimationEndListener;
import com.jalnoza.planes.scenes.GameScene;

import java.util.ArrayList;

public class Boss {
    /**
     * Gates the whole encounter. While it is false, update runs only the crash shake for a dead
     * player, then stops the smoke and returns, and present draws nothing.
     */
    public static boolean boss;
    /**
     * The constructor clears it because the field is static and would otherwise carry over from an
     * earlier boss. Once it is true, update stops the aiming, steering and firing and runs the
     * fly-off sequence instead.
     */
    public static boolean bossKilled;
    /**
     * Static bottom-left corner of the boss sprite. The constructor's own x and y parameters
     * shadow these and only seed the new BossBullets, so this position is not reset when a boss is
     * built. y starts at 1024, and update does nothing while y is above 1030.
     */
    public static float x=300, y=1024;
    /**
     * Static width taken from the first frame of the zone's texture array. It sets the centre that
     * bullets fire from, the player-in-range test and the collision centre.
     */
    public static float width;
    private int height;
    /**
     * Receives the bank-dependent gun offsets (xHelic and x1Boss7 to x4Boss7) that update writes
     * every frame from index.
     */
    BossBullet bossBullet;

    /**
     * index is the bank frame from 0 to 18, with 9 level, values below 9 banked left and values
     * above 9 banked right. indexF gains 20 per second and allows one frame step once it reaches
     * 0.5, which is at most one step every 0.025 s. indexY is (index-9)/3, from -3 to 3, and
     * shifts the propellers vertically. angleV is the main rotor angle.
     */
    private float indexY, indexF, index, angleV,indexX,indexX2,indexX3,indexX4,indexX5;
    /**
     * Holds the batch's alpha while present draws a faded body, so it can be restored afterwards.
     */
    private float oldAlpha = 1;
    /**
     * Seconds since a camera shake began. Offsets are applied only after it passes 0.1 s.
     */
    private float TimeCamera;
    /**
     * Used by zones 5 and 6 to fade the boss in and out. collision ignores every hit while
     * alphaBoss is 0.7 or lower.
     */
    private float alphaBoss = 1,timerAlphaBoss;
    /**
     * Horizontal nudge for the muzzle flame in zones 2 and 3, chosen from the bank frame.
     */
    private float shootX;
    /**
     * Seconds the player's centre has stayed under the boss while aim is on. At 1 s a rocket
     * fires.
     */
    private float timeAim ;
    /**
     * Counts up to 2 s and then picks a new random direction. In each 2 s period the boss speeds
     * up during the first second and slows down during the second.
     */
    private float time_before_boss_manevr;
    /**
     * Speed multiplier from 0 to 2, applied as slowly*100 px per second. Speeding up from 0 to 2
     * and slowing back to 0 covers about 100 px + 100 px = 200 px per manoeuvre.
     */
    private float slowly = 1;
    /**
     * Scales both the firing window, 3-(1-coef) s, and the cooling rate. At 1.0 the boss fires for
     * 3 s and needs 2 s to cool. At 0.5 in zone 6 it fires for 2.5 s and needs 5/0.5 = 10 s to
     * cool.
     */
    private float coefBossCooling = 1f;
    private boolean bossRight, bossLeft = false;
    /**
     * Ring index shared by all bullet pools. It is incremented before use, so the first shot uses
     * slot 1, and slot 29 wraps to 0. update never fires from slots past MAX_COUNT_BOSS_BULLET-1.
     */
    public int INDEX_BOSS_BULLET, MAX_COUNT_BOSS_BULLET = 30;
    /**
     * timeNextBullet sets the firing rate and timeNextBulletSound the gun-sound rate.
     * timeOverheating is the time spent firing, and timeCooling grows once the gun is overheated.
     * All of them advance only while the player is in range.
     */
    private float timeNextBullet,timeNextBulletSound, timeOverheating, timeCooling;
    /**
     * shoot tells present to draw the muzzle flame. aim is armed from outside by aim(). aim2 marks
     * an active lock. expl is true while the hit explosion plays.
     */
    private boolean shoot,aim, aim2, expl;
    /**
     * The camera's home is captured in the constructor. valueX_CAM is the shake amplitude: it
     * starts at 9, drops 3 per second and ends the shake at 0, so a shake lasts 3 s. deltaX_CAM is
     * the signed offset for the current frame.
     */
    private float X_START_CAMERA,Y_START_CAMERA, deltaX_CAM = 0, valueX_CAM = 9;
    /**
     * shake, xSmoke, sound and yd are one-shot latches: the player-crash boom, the death smoke and
     * music stop, the music start, and the end of the zone. _variant alternates between 0 and 1 to
     * flip the shake's side every frame.
     */
    private int shake,xSmoke, _variant = 0 ,sound, yd;
    /**
     * timerCamera means a shake is running. timerCam makes sure the boom for the boss leaving the
     * screen plays only once.
     */
    private boolean timerCamera,timerCam;
    /**
     * Smoke trail started when the boss dies and stopped once it has left the screen.
     */
    private SmokeManager smoke_plane;
    /**
     * Created only in zones 4 and 6. update triggers effects 1 to 4 for Rocket.flash and 5 to 8
     * for Rocket2.flash.
     */
    public ParticleEffect pEffectFlash,pEffectFlash2,pEffectFlash3,pEffectFlash4,pEffectFlash5,pEffectFlash6,pEffectFlash7,pEffectFlash8;
    private AnimatedFrame mAnimExpl,mAnimVintS,mAnimVint,mAnimShoot,mAnimCrosshair;

    private GameRenderer gr;
    private Resources res;

    /**
     * bossBulletList is used in every zone. Lists 2 to 4 hold the extra guns of zones 2 and 4 to
     * 6.
     */
    ArrayList<BossBullet> bossBulletList = new ArrayList<>();
    ArrayList<BossBullet> bossBulletList2 = new ArrayList<>();
    ArrayList<BossBullet> bossBulletList3 = new ArrayList<>();
    ArrayList<BossBullet> bossBulletList4 = new ArrayList<>();
    /**
     * Player projectiles that collision tests. They are filled only through setListBullet,
     * setListRocket and setListRocket2.
     */
    ArrayList<Bullet> bulletList = new ArrayList<>();
    ArrayList<Rocket> rocketList = new ArrayList<>();
    ArrayList<Rocket2> rocketList2 = new ArrayList<>();
    Plane plane;
    Panel panel;

    /**
     * Allocated once and moved every frame. Only centrBoss takes part in the distance pre-check in
     * collision.
     */
    private   Matic.MPoint centrBoss;
    private   Matic.MPoint centrBullet;
    private   Matic.MPoint centrRocket;

    /**
     * Delay timers: the flash effects fire 0.6 s after a Rocket or Rocket2 raises its static flash
     * flag.
     */
    private float flashTime,flashTime2;

    /**
     * Used only for the debug circle. The collision pre-checks use their own radii of 100 and 170.
     */
    public final float STATE_RADIUS = 90;
    /**
     * Hitbox outline as 8 offsets, x from the left edge and y down from the top edge. update swaps
     * in a zone- and direction-specific table. cPoint has a fixed count of 8, so every table has 8
     * rows, and shorter outlines repeat their last point to fill them.
     */
    private float[][] deltaXY = {{10, 20},{170,20},{170,60},{120,60},{120,110},{60,110},{60,60},{10,60}};
    private final float[][] deltaXY5 = {{40, 20},{100,20},{100,165},{40,165},{40,165},{40,165},{40,165},{40,165}};
    private final float[][] deltaXY7 = {{95, 80},{110,125},{80,125},{80,125},{80,125},{80,125},{80,125},{80,125}};
    private final float[][] deltaXY8 = {{105, 80},{120,125},{90,125},{80,125},{80,125},{80,125},{80,125},{80,125}};
    private final float[][] deltaXY4 = {{10, 20},{70,20},{70,140},{10,140},{10,140},{10,140},{10,140},{10,140}};
    private final float[][] deltaXY3 = {{30, 20},{90,20},{90,140},{30,140},{30,140},{30,140},{30,140},{30,140}};
    private final float[][] deltaXY2 = {{50, 20},{130,20},{130,60},{100,60},{100,110},{60,110},{60,60},{50,60}};
    private final float[][] deltaXY1 = {{30, 20},{110,20},{110,60},{100,60},{100,110},{60,110},{60,60},{30,60}};
    /**
     * Fixed at 8 from deltaXY's length in the constructor. The cPoint array is public, so other
     * code can read the boss outline.
     */
    public int N_CPOINT;
    public   Matic.MPoint cPoint[];
    /**
     * While false, no ShapeRenderer is created and present skips the outline drawing.
     */
    private boolean drawDebug = false;
    private ShapeRenderer shapeRenderer;

    private boolean playBossMachineGun;

    /**
     * Builds the boss for the current zone. The zone switch fills width, height and the per-zone
     * extras. Then the shared parts are created: centre points, muzzle flame, camera home, the
     * main bullet pool, the hitbox points, the crosshair, the propellers and the smoke.
     */
    public Boss(GameRenderer gr, float x, float y, int zone, Plane plane, Panel panel) {
        this.gr = gr;
        res = gr.getResources();

        mAnimExpl = new AnimatedFrame(res.texExplosion);

        // Zones 0 and 3 use one gun and keep coefBossCooling at 1. The other zones add a faster
        // cooling factor, extra gun pools or particle flashes.
        switch (Data.this_Zone) {
            case 0:
                width = res.texBoss1[0].originalWidth;
                height = res.texBoss1[0].originalHeight;
                break;
            case 1:
                width = res.texBoss3[0].originalWidth;
                height = res.texBoss3[0].originalHeight;
                // 0.7 gives a 2.7 s firing window and a cool-down of 2/0.7, about 2.86 s.
                coefBossCooling = 0.7f;
                break;
            case 2:
                width = res.texBoss4[0].originalWidth;
                height = res.texBoss4[0].originalHeight;
                coefBossCooling = 0.6f;
                // Pool for the helicopter's second gun. update fires it 45 px right of centre,
                // from the same slot index as the main pool.
                bossBulletList2 = new ArrayList<>();
                for (int i = 0; i < MAX_COUNT_BOSS_BULLET; i++) {
                    bossBulletList2.add(new BossBullet(gr, x, y));
                }
                plane.setListBulletBoss(bossBulletList2);


                // Small rotor animation, drawn by present in zone 2 only.
                mAnimVintS = new AnimatedFrame(res.texBoss4VintS);
                mAnimVintS.setAnimation(50.0f, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);
                break;
            case 3:
                width = res.texBoss2[0].originalWidth;
                height = res.texBoss2[0].originalHeight;
                break;
            case 4:
                width = res.texBoss5[0].originalWidth;
                height = res.texBoss5[0].originalHeight;

                // particle flashes
                pEffectFlash = new ParticleEffect();
                // Eight identical flash effects, loaded here because present draws all eight every
                // frame in zones 4 and 6.
                pEffectFlash.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash2 = new ParticleEffect();
                pEffectFlash2.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash3 = new ParticleEffect();
                pEffectFlash3.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash4 = new ParticleEffect();
                pEffectFlash4.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash5 = new ParticleEffect();
                pEffectFlash5.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash6 = new ParticleEffect();
                pEffectFlash6.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash7 = new ParticleEffect();
                pEffectFlash7.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash8 = new ParticleEffect();
                pEffectFlash8.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));

                // Second gun pool for zone 4. update fires it 65 px right of centre.
                bossBulletList2 = new ArrayList<>();
                for (int i = 0; i < MAX_COUNT_BOSS_BULLET; i++) {
                    bossBulletList2.add(new BossBullet(gr, x, y));
                }
                plane.setListBulletBoss(bossBulletList2);
                break;
            case 5:
                width = res.texBoss6[0].originalWidth;
                height = res.texBoss6[0].originalHeight;
                // Second gun pool for zone 5. update fires it 22 px right of centre.
                bossBulletList2 = new ArrayList<>();
                for (int i = 0; i < MAX_COUNT_BOSS_BULLET; i++) {
                    bossBulletList2.add(new BossBullet(gr, x, y));
                }
                plane.setListBulletBoss(bossBulletList2);
                break;
            case 6:
                // Zone 6 fires four pools per shot through setState to setState4, so it gets three
                // extra pools here, each handed to the plane.
                coefBossCooling = 0.5f;
                width = res.texBoss7[0].originalWidth;
                height = res.texBoss7[0].originalHeight;

                // particle flashes
                pEffectFlash = new ParticleEffect();
                pEffectFlash.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash2 = new ParticleEffect();
                pEffectFlash2.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash3 = new ParticleEffect();
                pEffectFlash3.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash4 = new ParticleEffect();
                pEffectFlash4.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash5 = new ParticleEffect();
                pEffectFlash5.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash6 = new ParticleEffect();
                pEffectFlash6.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash7 = new ParticleEffect();
                pEffectFlash7.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                pEffectFlash8 = new ParticleEffect();
                pEffectFlash8.load(Gdx.files.internal("particle/Flash3.p"), Gdx.files.internal("particle"));
                bossBulletList2 = new ArrayList<>();
                for (int i = 0; i < MAX_COUNT_BOSS_BULLET; i++) {
                    bossBulletList2.add(new BossBullet(gr, x, y));
                }
                plane.setListBulletBoss(bossBulletList2);
                bossBulletList3 = new ArrayList<>();
                for (int i = 0; i < MAX_COUNT_BOSS_BULLET; i++) {
                    bossBulletList3.add(new BossBullet(gr, x, y));
                }
                plane.setListBulletBoss(bossBulletList3);
                bossBulletList4 = new ArrayList<>();
                for (int i = 0; i < MAX_COUNT_BOSS_BULLET; i++) {
                    bossBulletList4.add(new BossBullet(gr, x, y));
                }
                plane.setListBulletBoss(bossBulletList4);

                break;
        }
        // Reused points, so that update allocates nothing for the centres each frame.
        centrBoss = new Matic.MPoint(0, 0);
        centrBullet = new Matic.MPoint(0, 0);
        centrRocket = new Matic.MPoint(0, 0);
        //shootFire
        mAnimShoot = new AnimatedFrame(res.texShootFire);
        // Ping-pong muzzle flame that present draws only while shoot is true.
        mAnimShoot.setAnimation(20.0f, AnimatedFrame.AnimationMode.PINGPONG, -1, 0, null);

        // The camera home is read once here. camera_shake offsets from it and
        // setCameraStartPosition returns to it, so the camera must be at rest when the boss is
        // built.
        X_START_CAMERA = gr.getCamera().position.x;
        Y_START_CAMERA = gr.getCamera().position.y;

        this.plane = plane;
        this.panel = panel;

        // boss bullets
        bossBulletList = new ArrayList<>();
        // Main gun pool, used in every zone and registered with the plane after any zone pools.
        for (int i = 0; i < MAX_COUNT_BOSS_BULLET; i++) {
            bossBulletList.add(new BossBullet(gr, x, y));
        }
        plane.setListBulletBoss(bossBulletList);

        N_CPOINT = deltaXY.length;
        // Point objects are filled in update from x, y, height and the current deltaXY table.
        cPoint = new Matic.MPoint[N_CPOINT];
        for (int i = 0; i < N_CPOINT; i++)
            cPoint[i] = new Matic.MPoint(0, 0);

        if(drawDebug)
            shapeRenderer = new ShapeRenderer();

        mAnimCrosshair = new AnimatedFrame(res.texCrosshair);
        // propellers
        mAnimVint = new AnimatedFrame(res.texPlaneVB);
        // Propeller animation shared by the zone 0, 1 and 3 bodies.
        mAnimVint.setAnimation(200.0f, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);

        // The boss starts at normal speed, and bossRight starts false. Until the first 2 s
        // manoeuvre roll, the boss therefore descends without sideways movement.
        slowly = 1;
        bossLeft = false;

        smoke_plane = new SmokeManager(res.texSmoke, 0.2f);

        bossKilled = false;
    }

    /**
     * Per-frame logic. It runs in this order: crash shake, early exits, music start, boss-death
     * shake, fly-off, live behaviour, zone offsets, gun offsets, centres, collision, hitbox
     * rebuild and flashes. collision runs before cPoint is rebuilt, so it tests against the
     * outline from the previous frame.
     */
    public void update(SpriteBatch batch,float deltatime) {
        // The player has crashed below y=-150 with no health left. The boom and the shake start
        // once, and the shake latch stays at 1 so this never repeats.
        if (Plane.y < -150 && timerCamera == false && shake == 0 && Panel.noHealth) {
            shake = 1; timerCamera = true;
            SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_PLANE_BOOM);
        }
        // Shake decay while the player is dead. This path runs before the early returns, so it
        // works even when no boss is active. The amplitude goes 9, then about 8.95 after one 60
        // fps frame, down to 0 at 3 s, when the camera is restored.
        if (timerCamera && Panel.noHealth) {
            TimeCamera += deltatime;
            valueX_CAM -= deltatime * 3; if (valueX_CAM <= 0) setCameraStartPosition(batch);
        }
        // Once 0.1 s has passed, the offset changes sign every frame (+valueX_CAM, then
        // -valueX_CAM), which makes the jitter.
        if (timerCamera && TimeCamera > 0.1f && Panel.noHealth) {
            switch (_variant) {
                case 0: deltaX_CAM = valueX_CAM; break;
                case 1: deltaX_CAM = -valueX_CAM; break;
            }
            _variant = (_variant + 1) % 2;
            camera_shake(batch);
        }
        // With no boss the smoke is stopped every frame. A boss still parked above y=1030 is
        // neither moved nor drawn.
        if (!boss) {smoke_plane.stopB();return;}
        if (y > 1030) {return;}

        // approach sound
        if (y < 1000 && sound == 0) {
            // The music or rotor loop starts once, when the descending boss first drops below
            // y=1000. Zone 6 has no case here and starts no sound.
            sound = 1;
            switch (Data.this_Zone) {
                case 0:
                    SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_BOSS, true);
                    SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_BOSS, Data.START_VOLUME_PLANE);
                    break;
                case 1:
                    SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_BOSS, true);
                    SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_BOSS, Data.START_VOLUME_PLANE);
                    break;
                case 2:
                    SoundManager.SoundFile.loop(SoundManager.SOUND_BOSS_HELICOPTER, true);
                    break;
                case 3:
                    SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_BOSS, true);
                    SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_BOSS, Data.START_VOLUME_PLANE);
                    break;
                case 4:
                    SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_BOSS_ISTRIB, true);
                    SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_BOSS_ISTRIB, Data.START_VOLUME_PLANE);
                    break;
                case 5:
                    SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_BOSS_ISTRIB, true);
                    SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_BOSS_ISTRIB, Data.START_VOLUME_PLANE);
                    break;
            }
         }

        // Same decay as above for a shake started by the boss's death while the player is alive.
        // It runs only past the early returns, so only while a boss is on screen.
        if (timerCamera && Panel.noHealth == false) {
            TimeCamera += deltatime;
            valueX_CAM -= deltatime * 3; if (valueX_CAM <= 0) setCameraStartPosition(batch);
        }
        if (timerCamera && TimeCamera > 0.1f && Panel.noHealth == false) {
            switch (_variant) {
                case 0: deltaX_CAM = valueX_CAM; break;
                case 1: deltaX_CAM = -valueX_CAM; break;
            }
            _variant = (_variant + 1) % 2;
            camera_shake(batch);
        }

        // killed boss: smoke and fly off to the left
        if (bossKilled && yd == 0) {
            // Death sequence, latched off by yd once the zone ends. The first pass starts the
            // thick smoke, plays the crash sound and stops the zone's music.
            shoot = false;
            alphaBoss=1;
            if (xSmoke == 0) {
                ++xSmoke;
                smoke_plane.startB();
                smoke_plane.setFrequencyB(0.05f);
                smoke_plane.setSpeedScaleB(200);
                smoke_plane.setSpeedAlphaB(1);
                SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_PLANE_PICK);
                switch (Data.this_Zone) {
                    case 0:
                        SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS);
                        break;
                    case 1:
                        SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS);
                        break;
                    case 2:
                        SoundManager.SoundFile.stop(SoundManager.SOUND_BOSS_HELICOPTER);
                        break;
                    case 3:
                        SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS);
                        break;
                    case 4:
                        SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS_ISTRIB);
                        break;
                    case 5:
                        SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS_ISTRIB);
                        break;
                }
            }
            // The bank frame drifts 0.2 per frame to 0, the hardest left bank. The boss moves left
            // at 150 px/s and down at 40 px/s. From x=300 it passes -400 after about 4.7 s and
            // -750 after 7 s.
            index -= 0.2f;
            if (index <= 0) index = 0;
            x -= 150 * deltatime;
            y -= 40 * deltatime;
            // camera shake once the boss is off screen
            if (x < -400 && timerCam == false) {
                // The boss has left the screen. The boom plays and a shake starts once, with
                // timerCam blocking any repeat.
                smoke_plane.stopB();
                timerCamera = true;
                timerCam = true;
                smoke_plane.stopB();
                SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_PLANE_BOOM);
            }
            // boss gone: finish the zone
            if (x < -750) {
               // The fly-off is finished. The camera is reset, then zone 6 switches to the ending
               // scene and the other zones raise GameScene's end-of-zone and popup flags and leave
               // update early.
               yd++;
                smoke_plane.stopB();
                gr.getCamera().position.set(X_START_CAMERA, Y_START_CAMERA, 0);
                gr.getCamera().update();
                batch.setProjectionMatrix(gr.getCamera().combined);
                timerCamera = false;
                if (Data.this_Zone == 6) gr.setStartLeaf(GameRenderer.SceneName.COMICS_END, 0); else {	GameScene.endZone = true; GameScene.popupNL = true; return; }
            }
        }

        if (bossKilled == false) {
            // Descends at 100 px/s until it reaches 680. From 1000 that takes about 3.2 s.
            if (y > 680 && boss) y-=100*deltatime;
            // Rocket lock. The player's centre must lie inside the boss span: x to x+width-30, or
            // x+40 to x+width-80 in zone 6. The crosshair animation restarts only when timeAim is
            // 0, and leaving the span resets the lock.
            if (Data.this_Zone == 6) {
                if (aim && Plane.x+Plane.width/2 > x + 40 && Plane.x+Plane.width/2 < x + width - 80) {
                    if (timeAim == 0.0f) mAnimCrosshair.setAnimation(15, AnimatedFrame.AnimationMode.LOOP, 1, 0, null);
                    timeAim += deltatime;
                    aim2 = true;
                }
                else {
                    timeAim = 0;
                    aim2 = false;
                }
            } else {
                if (aim && Plane.x+Plane.width/2 > x && Plane.x+Plane.width/2 < x + width - 30) {
                    if (timeAim == 0.0f) mAnimCrosshair.setAnimation(15, AnimatedFrame.AnimationMode.LOOP, 1, 0, null);
                    timeAim += deltatime;
                    aim2 = true;
                }
                else {
                    timeAim = 0;
                    aim2 = false;
                }
            }
            // After 1 s of continuous lock the plane fires a rocket and aim is cleared, so
            // aim(true) must be called again for the next rocket.
            if (timeAim >= 1) {
                plane.rocket();
                timeAim = 0;
                aim = false;
                SoundManager.SoundFile.play(SoundManager.SOUND_AIM);
                SoundManager.SoundFile.play(SoundManager.SOUND_ROCKET);
            }
            // At 20 per second, indexF reaches the 0.5 step threshold about every 0.025 s.
            indexF+= 20*deltatime;
            // pick a new direction every 2 seconds
            time_before_boss_manevr +=deltatime;
            // A coin flip chooses left or right every 2 s. The first second of each period speeds
            // up to slowly=2 and the second slows to 0.
            if (time_before_boss_manevr >= 2) {
                time_before_boss_manevr = 0;
                int rand = (int) (Math.random() * 2);
                switch (rand) {
                    case 0: bossLeft = true; bossRight = false; break;
                    case 1: bossLeft = false; bossRight = true; break;
                }
            }
            // moving left
            if (bossLeft && x > -30) {
                // Leftward travel banks the frame down toward 0 while speeding up, then back
                // toward 9 while slowing.
                if (time_before_boss_manevr <= 1) {
                    slowly += deltatime * 2; if (slowly >= 2) slowly = 2;
                    if (indexF>=0.5) {
                        index--; indexF=0;
                        if (index <= 0) index = 0;
                    }
                } else {
                    slowly -= deltatime * 2; if (slowly <= 0) slowly = 0;
                    if (indexF>=0.5) {
                        index++; indexF=0;
                        if (index >= 9) index = 9;
                    }
                }
                x -= slowly * deltatime * 100;
            }
            // At the left limit, x ≤ -30, the boss brakes, and once it stops it turns right.
            // Because it keeps moving while braking, it can pass -30 slightly.
            if (bossLeft && x <= -30) {
                slowly -= deltatime * 2; if (slowly <= 0) {slowly = 0; bossLeft = false; bossRight = true;}
                if (indexF>=0.5) {
                    index++; indexF=0;
                    if (index >= 9) index = 9;
                }
                x -= slowly * deltatime * 100;
            }
            // moving right
            if (bossRight && x < 450) {
                // Rightward travel banks the frame up toward 18 while speeding up, then back down
                // to 9 while slowing.
                if (time_before_boss_manevr <= 1) {
                    slowly += deltatime * 2; if (slowly >= 2) slowly = 2;
                    if (indexF>=0.5) {
                        index++; indexF=0;
                        if (index >= 18) index = 18;
                    }
                } else {
                    slowly -= deltatime * 2; if (slowly <= 0) slowly = 0;
                    if (indexF>=0.5) {
                        index--; indexF=0;
                        if (index <= 9) index = 9;
                    }
                }
                x += slowly * deltatime * 100;
            }
            // At the right limit, x ≥ 450, the boss brakes and then turns left, mirroring the left
            // edge.
            if (bossRight && x >= 450) {
                slowly -= deltatime * 2; if (slowly <= 0) {slowly = 0; bossLeft = true; bossRight = false;}
                if (indexF>=0.5) {
                    index--; indexF=0;
                    if (index <= 9) index = 9;
                }
                x += slowly * deltatime * 100;
            }


            // In range means the boss is at or below y=800 and overlaps the plane horizontally
            // with a 20 px margin. Out of range, all firing timers freeze and the flame stops, so
            // heat is neither gained nor lost.
            if (y <= 800 && x-20 <= Plane.x+Plane.width && x+width+20 >= Plane.x) {
                timeNextBullet += deltatime;
                timeNextBulletSound += deltatime;
                timeOverheating += deltatime;
                if (playBossMachineGun == false && shoot) {
                   playBossMachineGun = true;
                }
            } else {
                shoot = false;
                playBossMachineGun = false;
            }

            // shooting until the gun overheats
            if (timeOverheating <= 3-(1-coefBossCooling) && bossKilled == false) {
                // Fires while the heat time is within the window, for example 3 s at coef 1 or 2.6
                // s at 0.6. Once overheated, cooling builds at deltatime*coef until it reaches 2 s
                // (5 s in zone 6), and then both timers reset.
                if (Data.this_Zone == 6) {
                    // Zone 6 fires a laser volley every 0.2 s, one bullet from each of the four
                    // pools in the same slot. A 2.5 s window gives at most 12 volleys.
                    if (timeNextBullet >= 0.2f) {
                        SoundManager.SoundFile.play(SoundManager.SOUND_BOSS_LASER);
                        timeNextBullet = 0;
                        shoot = true;
                        INDEX_BOSS_BULLET++;
                        INDEX_BOSS_BULLET %= MAX_COUNT_BOSS_BULLET;
                        bossBulletList.get(INDEX_BOSS_BULLET).setState(x+width/2, y, true);
                        bossBulletList2.get(INDEX_BOSS_BULLET).setState2(x+width/2, y, true);
                        bossBulletList3.get(INDEX_BOSS_BULLET).setState3(x+width/2, y, true);
                        bossBulletList4.get(INDEX_BOSS_BULLET).setState4(x+width/2, y, true);
                        }
                } else {
                    // Other zones fire every 0.13 s. A 3 s window gives at most about 23 shots,
                    // which is fewer than the 30 pool slots, so one burst never wraps onto a slot
                    // it has already fired.
                    if (timeNextBullet >= 0.13f) {
                        timeNextBullet = 0;
                        shoot = true;
                        INDEX_BOSS_BULLET++;
                        INDEX_BOSS_BULLET %= MAX_COUNT_BOSS_BULLET;
                        bossBulletList.get(INDEX_BOSS_BULLET).setState(x+width/2, y, true);
                        // The second gun's offset from the centre depends on the zone: +45, +65 or
                        // +22 px. Zones 0, 1 and 3 have no second gun.
                        if (Data.this_Zone == 2) {
                        bossBulletList2.get(INDEX_BOSS_BULLET).setState(x+width/2+45, y, true);
                        } else if (Data.this_Zone == 4) {
                            bossBulletList2.get(INDEX_BOSS_BULLET).setState(x+width/2+65, y, true);
                        } else if (Data.this_Zone == 5) {
                            bossBulletList2.get(INDEX_BOSS_BULLET).setState(x+width/2+22, y, true);
                        }
                    }

                    // The gun sound plays on its own 0.22 s timer, so it is not tied to every
                    // bullet.
                    if (timeNextBulletSound >= 0.22f) {
                        timeNextBulletSound = 0;
                        SoundManager.SoundFile.play(SoundManager.SOUND_BOSS_MACHINE_GUN);
                    }


                }
            }
            else { shoot = false; timeCooling += deltatime * coefBossCooling; }
            if (Data.this_Zone == 6) {
                if (timeCooling >= 5) {
                    timeOverheating = 0;
                    timeCooling = 0;
                }
            } else {
            if (timeCooling >= 2) {
                timeOverheating = 0;
                timeCooling = 0;
            }}
        }

        // per-zone hitbox and offsets
        switch (Data.this_Zone) {
            // Per-zone hitbox table and drawing offsets. In zone 0, indexX moves the far propeller
            // with the bank: index 18 gives (9-18)*1.5 = -13.5 and index 0 gives -9. At index 9
            // neither branch runs and indexX keeps its last value.
            case 0:
                if (x > -50 && x < 520 && bossLeft) deltaXY = deltaXY2;
                if (x > -50 && x < 520 && bossLeft == false) deltaXY = deltaXY1;
                if (index > 9) indexX = (9-index)*1.5f; else if (index < 9) indexX = index - 9;
                break;
            case 1:
                // The propeller x tables match exact integer frames. The fractional index of the
                // death drift matches no branch, so the last offsets stay in place.
                if (x > -50 && x < 520 && bossLeft) deltaXY = deltaXY2;
                if (x > -50 && x < 520 && bossLeft == false) deltaXY = deltaXY1;

                if (index == 0) indexX4 =  29; else if (index == 1) indexX4 = 30; else if (index == 2) indexX4 = 31;
                else if (index == 3) indexX4 = 32; else if (index == 4) indexX4 = 33; else if (index == 5) indexX4 = 34;
                else if (index == 6) indexX4 = 34; else if (index == 7) indexX4 = 35; else if (index == 8) indexX4 = 35;
                else if (index == 9) indexX4 = 35; else if (index == 10) indexX4 = 35; else if (index == 11) indexX4 = 35;
                else if (index == 12) indexX4 = 34; else if (index == 13) indexX4 = 34; else if (index == 14) indexX4 = 33;
                else if (index == 15) indexX4 = 32; else if (index == 16) indexX4 = 31; else if (index == 17) indexX4 = 30;
                else if (index == 18) indexX4 = 29;

                if (index == 0) indexX5 =  59; else if (index == 1) indexX5 = 62; else if (index == 2) indexX5 = 65;
                else if (index == 3) indexX5 = 68; else if (index == 4) indexX5 = 69; else if (index == 5) indexX5 = 71;
                else if (index == 6) indexX5 = 73;  else if (index == 7) indexX5 = 74;
                else if (index == 8) indexX5 = 75; else if (index == 9) indexX5 = 75; else if (index == 10) indexX5 = 75;
                else if (index == 11) indexX5 = 74; else if (index == 12) indexX5 = 73; else if (index == 13) indexX5 = 72;
                else if (index == 14) indexX5 = 71; else if (index == 15) indexX5 = 68; else if (index == 16) indexX5 = 65;
                else if (index == 17) indexX5 = 62; else if (index == 18) indexX5 = 59;
                break;
            case 2:
                // Helicopter: the muzzle nudge grows from 0 to -10 px as the frame banks right
                // past 10.
                if (x > -50 && x < 520 && bossLeft) deltaXY = deltaXY3;
                if (x > -50 && x < 520 && bossLeft == false) deltaXY = deltaXY4;

                if (index < 10) shootX = 0; else if (index < 12) shootX = -2;
                else if (index < 14) shootX = -5; else if (index < 16) shootX = -7; else shootX = -10;
                break;
            case 3:

                // By operator precedence this reads as (in span and moving left) or index < 6, so
                // a hard left bank always uses deltaXY2.
                if (x > -50 && x < 520 && bossLeft || index < 6) deltaXY = deltaXY2; else
                if (x > -50 && x < 520 && bossLeft == false) deltaXY = deltaXY1;

                // indexX3 and indexX2 place the two propellers for each bank frame, and shootX
                // places the flame. Frames 12 and 13 change only indexX3 and keep the previous
                // shootX.
                if (index == 0) {indexX3 =  -2; shootX = -4;} else if (index == 1) {indexX3 = 0; shootX = -4;} else if (index == 2) {indexX3 = 3; shootX = -4;}
                else if (index == 3) {indexX3 = 8; shootX = -3;} else if (index == 4) {indexX3 = 9; shootX = -3;} else if (index == 5) {indexX3 = 10; shootX = -2;}
                else if (index == 6) {indexX3 = 12; shootX = -2;}  else if (index == 7) {indexX3 = 13; shootX = -1;}
                else if (index == 8) {indexX3 = 14; shootX = 0;} else if (index < 11) {indexX3 = 13; shootX = 2;} else if (index < 12) {indexX3 = 15; shootX = 3;}
                else if (index < 14) {indexX3 = 13;} else if (index == 14 || index == 15) {indexX3 = 8; shootX = 3;}
                else if (index == 16) {indexX3 = 7; shootX = 4;} else if (index == 17) {indexX3 = 5; shootX = 4;} else if (index == 18) {indexX3 = 3; shootX = 5;}

                if (index >= 0 && index <= 2) indexX2=-7; else if (index >= 3 && index <= 5) indexX2=-3; else if (index >= 7 && index <= 9) indexX2=-1; else if (index >= 16) indexX2=-5; else if (index >= 10 && index <= 13) indexX2=+1; else indexX2=0;
                break;
            case 4:
                // Zone 4 uses the fixed deltaXY5 outline.
                deltaXY = deltaXY5;
                break;
            case 5:
                // Zone 5 has a fixed outline and a fade cycle on a timer. From 0 to 3 s it is
                // opaque. From 3 to 5 s it fades at 1 per second, reaching 0 after 1 s. From 6 to
                // 8 s it fades back in, and it resets the timer at full alpha, about 7 s per
                // cycle.
                deltaXY = deltaXY5;
                // fade out and back in
                timerAlphaBoss += deltatime;
                if (timerAlphaBoss > 3 && timerAlphaBoss < 5) {alphaBoss -= deltatime; if (alphaBoss < 0) alphaBoss = 0;}
                if (timerAlphaBoss > 6 && timerAlphaBoss < 8) {alphaBoss += deltatime; if (alphaBoss > 1) {alphaBoss = 1;timerAlphaBoss = 0;}}
                break;
            case 6:
                // Zone 6 uses the same fade, but the fade-in starts at 6.5 s. A right bank past
                // frame 11 also selects deltaXY8.
                if (x > -50 && x < 520 && bossLeft) deltaXY = deltaXY7; else
                if (x > -50 && x < 520 && bossLeft == false || index > 11) deltaXY = deltaXY8;

                timerAlphaBoss += deltatime;
                if (timerAlphaBoss > 3 && timerAlphaBoss < 5) {alphaBoss -= deltatime; if (alphaBoss < 0) alphaBoss = 0;}
                if (timerAlphaBoss > 6.5f && timerAlphaBoss < 8) {alphaBoss += deltatime; if (alphaBoss > 1) {alphaBoss = 1;timerAlphaBoss = 0;}}
                break;
        }
        // Shifts the gun origins of the helicopter and zone 6 with the left bank. Example: index 2
        // gives xHelic = 20-2*2 = 16. A right bank past 13 gives index+5 for the other two zone 6
        // guns.
        if (index < 7) {
            bossBullet.xHelic = 20-index*2;

            bossBullet.x1Boss7 = 20-index*2;
            bossBullet.x2Boss7 = 15-index*2;
        } else {
            bossBullet.xHelic = 0;

            bossBullet.x1Boss7 = 0;
            bossBullet.x2Boss7 = 0;
        }
        if (index > 13) {
            bossBullet.x3Boss7 = index+5;
            bossBullet.x4Boss7 = index+5;
        } else {
            bossBullet.x3Boss7 = +0;
            bossBullet.x4Boss7 = +0;
        }

        // Main rotor turns 650 degrees per second, kept in the 0–360 range.
        angleV += deltatime * 650; angleV %= 360;

        // indexY is taken before the clamp. The clamp keeps index within 0..18 so present's (int)
        // index stays inside the texture arrays.
        indexY = (index - 9) / 3; if (index > 18) index = 18; if (index < 0) index = 0;

        // Every centre is the middle of the width × height box around the current position.
        centrBoss.setXY(x+width/2, y+height/2);
        centrBullet.setXY(x+width/2, y+height/2);
        centrRocket.setXY(x+width/2, y+height/2);

        collision();

        // hitbox polygon
        for (int i = 0; i < N_CPOINT; i++) {
            // deltaXY y values count down from the top, so each point is y + height - dy. For
            // example, dy=20 lies 20 px below the top edge.
            cPoint[i].x = x + deltaXY[i][0];
            cPoint[i].y = y + (height - deltaXY[i][1]);
        }

        // 0.6 s after a Rocket raises its flag, effects 1 to 4 are started and reset and the flag
        // is cleared. present moves the effects every frame, so the position set here lasts only
        // until the next draw.
        if (Rocket.flash) {
            flashTime += deltatime;
            if (flashTime > 0.6f) {
                flashTime = 0;
                Rocket.flash = false;
                pEffectFlash.start();
                pEffectFlash2.start();
                pEffectFlash3.start();
                pEffectFlash4.start();
                pEffectFlash.setPosition(x, y);
                pEffectFlash2.setPosition(x, y);
                pEffectFlash3.setPosition(x, y);
                pEffectFlash4.setPosition(x, y);

                pEffectFlash.reset();
                pEffectFlash2.reset();
                pEffectFlash3.reset();
                pEffectFlash4.reset();
            }
        }

        // Same as above for Rocket2, using effects 5 to 8 and their own timer.
        if (Rocket2.flash) {
            flashTime2 += deltatime;
            if (flashTime2 > 0.6f) {
                flashTime2 = 0;
                Rocket2.flash = false;
                pEffectFlash5.start();
                pEffectFlash6.start();
                pEffectFlash7.start();
                pEffectFlash8.start();
                pEffectFlash5.setPosition(x, y);
                pEffectFlash6.setPosition(x, y);
                pEffectFlash7.setPosition(x, y);
                pEffectFlash8.setPosition(x, y);

                pEffectFlash5.reset();
                pEffectFlash6.reset();
                pEffectFlash7.reset();
                pEffectFlash8.reset();
            }
        }
    }

    /**
     * Draws the boss for the current zone, indexing each texture array by (int) index. Layers are
     * drawn back to front: propellers or rotors, body, muzzle flame, then the hit explosion. The
     * flame is drawn with scaleY -1 and placed from texPlane's offsetY.
     */
    public void present(SpriteBatch batch,float deltatime) {
        if (boss == false) return;
        if (y > 1030) return;

        switch (Data.this_Zone) {
            // The inner two propellers follow the frame's half-scaled offsetX and the outer one
            // follows indexX. indexY tilts them in opposite directions.
            case 0:
                    // propellers
                    batch.draw(mAnimVint.getKeyFrame(), 19 + x+res.texBoss1[(int) index].offsetX*0.5f, 93 + y+mAnimVint.getOffsetY()*0.5f+indexY, mAnimVint.getOriginalWidth()/2, mAnimVint.getOriginalHeight()/2, mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(), 0.5f, 0.5f, 0);
                    batch.draw(mAnimVint.getKeyFrame(), 37 + x+res.texBoss1[(int) index].offsetX*0.5f + 0, 96 + y+mAnimVint.getOffsetY()*0.5f+indexY/2, mAnimVint.getOriginalWidth()/2, mAnimVint.getOriginalHeight()/2, mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(), 0.5f, 0.5f, 0);
                    batch.draw(mAnimVint.getKeyFrame(), 73 + x, 96 + y+mAnimVint.getOffsetY()*0.5f-indexY/2, mAnimVint.getOriginalWidth()/2, mAnimVint.getOriginalHeight()/2, mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(), 0.5f, 0.5f, 0);
                    batch.draw(mAnimVint.getKeyFrame(), 96 + x +indexX, 93 + y+mAnimVint.getOffsetY()*0.5f-indexY, mAnimVint.getOriginalWidth()/2, mAnimVint.getOriginalHeight()/2, mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(), 0.5f, 0.5f, 0);
                // body
                batch.draw(res.texBoss1[(int) index], x+res.texBoss1[(int) index].offsetX, y+res.texBoss1[(int) index].offsetY);
                // muzzle fire under the boss
                if (shoot)
                    batch.draw(mAnimShoot.getKeyFrame(), x + width / 2 - 10, y + res.texPlane[(int) index].offsetY+2, mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2, mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(), 1, -1, 0);

                if (expl) batch.draw(mAnimExpl.getKeyFrame(), x+mAnimExpl.getOffsetX(), y+mAnimExpl.getOffsetY(), mAnimExpl.getFrameWidth()/2, mAnimExpl.getFrameHeight()/2, mAnimExpl.getFrameWidth(), mAnimExpl.getFrameHeight(), 1, 1, 0);
                break;
            case 1:
                    // propellers
                    batch.draw(mAnimVint.getKeyFrame(), x+res.texBoss3[(int) index].offsetX*0.5f + indexX4 + mAnimVint.getOffsetX()*0.5f + 0, 98 + y+mAnimVint.getOffsetY()*0.5f+indexY/2, mAnimVint.getOriginalWidth()/2, mAnimVint.getOriginalHeight()/2, mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(), 0.5f, 0.5f, 0);
                    batch.draw(mAnimVint.getKeyFrame(), x+res.texBoss3[(int) index].offsetX*0.5f + indexX5 + mAnimVint.getOffsetX()*0.5f + 0, 98 + y+mAnimVint.getOffsetY()*0.5f-indexY/2, mAnimVint.getOriginalWidth()/2, mAnimVint.getOriginalHeight()/2, mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(), 0.5f, 0.5f, 0);
            // body
            batch.draw(res.texBoss3[(int) index], x+res.texBoss3[(int) index].offsetX, y+res.texBoss3[(int) index].offsetY);
            // muzzle fire under the boss
            if (shoot)
                batch.draw(mAnimShoot.getKeyFrame(), x + width / 2 - 10, y + res.texPlane[(int) index].offsetY+10, mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2, mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(), 1, -1, 0);

            if (expl) batch.draw(mAnimExpl.getKeyFrame(), x+mAnimExpl.getOffsetX(), y+mAnimExpl.getOffsetY(), mAnimExpl.getFrameWidth()/2, mAnimExpl.getFrameHeight()/2, mAnimExpl.getFrameWidth(), mAnimExpl.getFrameHeight(), 1, 1, 0);
                break;
            case 2:

                // Past frame 5, the helicopter's guns are drawn behind the body and the small
                // rotor above it. Otherwise the small rotor goes behind the body and the flames
                // follow xHelic.
                if (index > 5) {
                    if (shoot) {
                        batch.draw(mAnimShoot.getKeyFrame(), x + width / 2 - 30 + shootX / 1, y + res.texPlane[(int) index].offsetY + 70, mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2, mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(), 1, -1, 0);
                        batch.draw(mAnimShoot.getKeyFrame(), x + width / 2 + 10 + shootX, y + res.texPlane[(int) index].offsetY + 70, mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2, mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(), 1, -1, 0);
                    }

                    // body
                    batch.draw(res.texBoss4[(int) index], x+res.texBoss4[(int) index].offsetX, y+res.texBoss4[(int) index].offsetY);
                    // rotors
                    batch.draw(res.texBoss4Vint, x+res.texBoss4Vint.offsetX-58, y+res.texBoss4Vint.offsetY+20,  res.texBoss4Vint.getRegionWidth()/2, res.texBoss4Vint.getRegionHeight()/2, res.texBoss4Vint.getRegionWidth(), res.texBoss4Vint.getRegionHeight(), 1, 1, angleV);
                    batch.draw(mAnimVintS.getKeyFrame(), x + 28 + mAnimVintS.getOffsetX()*0.5f, y-4+mAnimVintS.getOffsetY()*1.2f, mAnimVintS.getFrameWidth()/2, mAnimVintS.getFrameHeight()/2, mAnimVintS.getFrameWidth(), mAnimVintS.getFrameHeight(), 0.5f, 1.2f, 0);

                } else {

                    if (shoot) {
                        batch.draw(mAnimShoot.getKeyFrame(), x + width / 2 - 27 + +bossBullet.xHelic / 2, y + res.texPlane[(int) index].offsetY + 70, mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2, mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(), 1, -1, 0);
                        batch.draw(mAnimShoot.getKeyFrame(), x + width / 2 + 10 + +bossBullet.xHelic / 2, y + res.texPlane[(int) index].offsetY + 70, mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2, mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(), 1, -1, 0);
                    }
                    // rotors
                    batch.draw(mAnimVintS.getKeyFrame(), x + 28 + mAnimVintS.getOffsetX()*0.5f, y-4+mAnimVintS.getOffsetY()*1.2f, mAnimVintS.getFrameWidth()/2, mAnimVintS.getFrameHeight()/2, mAnimVintS.getFrameWidth(), mAnimVintS.getFrameHeight(), 0.5f, 1.2f, 0);
                    // body
                    batch.draw(res.texBoss4[(int) index], x+res.texBoss4[(int) index].offsetX, y+res.texBoss4[(int) index].offsetY);
                    batch.draw(res.texBoss4Vint, x+res.texBoss4Vint.offsetX-58, y+res.texBoss4Vint.offsetY+20,  res.texBoss4Vint.getRegionWidth()/2, res.texBoss4Vint.getRegionHeight()/2, res.texBoss4Vint.getRegionWidth(), res.texBoss4Vint.getRegionHeight(), 1, 1, angleV);
                }
                if (expl)
                    batch.draw(mAnimExpl.getKeyFrame(), x+mAnimExpl.getOffsetX()-30, y+mAnimExpl.getOffsetY()+10, mAnimExpl.getFrameWidth()/2, mAnimExpl.getFrameHeight()/2, mAnimExpl.getFrameWidth(), mAnimExpl.getFrameHeight(), 1, 1, 0);
                break;
            case 3:
                    // propellers
                    batch.draw(mAnimVint.getKeyFrame(), x+res.texBoss2[(int) index].offsetX*0.5f + indexX3 + mAnimVint.getOffsetX()*0.5f + 59, 107 + y+mAnimVint.getOffsetY()*0.5f - indexY, mAnimVint.getOriginalWidth()/2, mAnimVint.getOriginalHeight()/2, mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(), 0.5f, 0.5f, 0);
                    batch.draw(mAnimVint.getKeyFrame(), x+res.texBoss2[(int) index].offsetX*0.5f + 40+indexX2, 108 + y+mAnimVint.getOffsetY()*0.5f + indexY/2, mAnimVint.getOriginalWidth()/2, mAnimVint.getOriginalHeight()/2, mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(), 0.5f, 0.5f, 0);
            // body
            batch.draw(res.texBoss2[(int) index], x+res.texBoss2[(int) index].offsetX, y+res.texBoss2[(int) index].offsetY);

            // muzzle fire under the boss
            if (shoot)
                batch.draw(mAnimShoot.getKeyFrame(), x + width / 2 - 10 + shootX, 22+(y + res.texPlane[(int) index].offsetY), mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2, mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(), 1, -1, 0);

            if (expl) batch.draw(mAnimExpl.getKeyFrame(), x+mAnimExpl.getOffsetX(), y+mAnimExpl.getOffsetY(), mAnimExpl.getFrameWidth()/2, mAnimExpl.getFrameHeight()/2, mAnimExpl.getFrameWidth(), mAnimExpl.getFrameHeight(), 1, 1, 0);
                break;
            case 4:
                // muzzle fire under the boss
                if (shoot) {
                    batch.draw(mAnimShoot.getKeyFrame(), x + width / 2 - 40, y + res.texPlane[(int) index].offsetY+10, mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2, mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(), 1, -1, 0);
                    batch.draw(mAnimShoot.getKeyFrame(), x + width / 2 + 20, y + res.texPlane[(int) index].offsetY+10, mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2, mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(), 1, -1, 0);
                }
                // Every frame, all eight flash effects are placed at fixed points around the body
                // and advanced by deltatime, so they trail the boss as it moves.
                pEffectFlash.setPosition(x + 20, y + 90);
                pEffectFlash.draw(batch, deltatime);
                pEffectFlash2.setPosition(x + 110, y + 90);
                pEffectFlash2.draw(batch, deltatime);
                pEffectFlash3.setPosition(x + 40, y + 85);
                pEffectFlash3.draw(batch, deltatime);
                pEffectFlash4.setPosition(x + 90, y + 85);
                pEffectFlash4.draw(batch, deltatime);
                pEffectFlash5.setPosition(x + 20, y + 90);
                pEffectFlash5.draw(batch, deltatime);
                pEffectFlash6.setPosition(x + 110, y + 90);
                pEffectFlash6.draw(batch, deltatime);
                pEffectFlash7.setPosition(x + 40, y + 85);
                pEffectFlash7.draw(batch, deltatime);
                pEffectFlash8.setPosition(x + 90, y + 85);
                pEffectFlash8.draw(batch, deltatime);

            // body
            batch.draw(res.texBoss5[(int) index], x+res.texBoss5[(int) index].offsetX, y+res.texBoss5[(int) index].offsetY);
            if (expl) batch.draw(mAnimExpl.getKeyFrame(), x+mAnimExpl.getOffsetX(), y+mAnimExpl.getOffsetY()-30, mAnimExpl.getFrameWidth()/2, mAnimExpl.getFrameHeight()/2, mAnimExpl.getFrameWidth(), mAnimExpl.getFrameHeight(), 1, 1, 0);
                break;
            case 5:
                // The alive zone 5 boss is drawn with alphaBoss, and the batch alpha is restored
                // afterwards so later draws are not faded. Once killed it is drawn opaque.
                if (bossKilled == false) {
                    Color color = batch.getColor();
                    oldAlpha=color.a;
                    color.a = alphaBoss;
                    batch.setColor(color);
                    // body
            batch.draw(res.texBoss6[(int) index], x+res.texBoss6[(int) index].offsetX, y+res.texBoss6[(int) index].offsetY);
                    color.a = oldAlpha;
                    batch.setColor(color);
                } else {
                    // body
                    batch.draw(res.texBoss6[(int) index], x + res.texBoss6[(int) index].offsetX, y + res.texBoss6[(int) index].offsetY);
                }
        // muzzle fire under the boss

                if (shoot) {
                    batch.draw(mAnimShoot.getKeyFrame(), x + width / 2 - 20, y + res.texPlane[(int) index].offsetY+40, mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2, mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(), 1, -1, 0);
                    batch.draw(mAnimShoot.getKeyFrame(), x + width / 2 - 0, y + res.texPlane[(int) index].offsetY+40, mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2, mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(), 1, -1, 0);
                }
                if (expl) batch.draw(mAnimExpl.getKeyFrame(), x+mAnimExpl.getOffsetX(), y+mAnimExpl.getOffsetY()-30, mAnimExpl.getFrameWidth()/2, mAnimExpl.getFrameHeight()/2, mAnimExpl.getFrameWidth(), mAnimExpl.getFrameHeight(), 1, 1, 0);
                break;
            case 6:
                // particle flashes
                pEffectFlash.setPosition(x + 20, y + 90);
                pEffectFlash.draw(batch, deltatime);
                pEffectFlash2.setPosition(x + 110, y + 90);
                pEffectFlash2.draw(batch, deltatime);
                pEffectFlash3.setPosition(x + 40, y + 85);
                pEffectFlash3.draw(batch, deltatime);
                pEffectFlash4.setPosition(x + 90, y + 85);
                pEffectFlash4.draw(batch, deltatime);
                pEffectFlash5.setPosition(x + 20, y + 90);
                pEffectFlash5.draw(batch, deltatime);
                pEffectFlash6.setPosition(x + 110, y + 90);
                pEffectFlash6.draw(batch, deltatime);
                pEffectFlash7.setPosition(x + 40, y + 85);
                pEffectFlash7.draw(batch, deltatime);
                pEffectFlash8.setPosition(x + 90, y + 85);
                pEffectFlash8.draw(batch, deltatime);

                // Zone 6 draws its flashes first, then the faded body, restoring the batch alpha
                // in the same way as zone 5.
                Color color = batch.getColor();
                oldAlpha=color.a;
                color.a = alphaBoss;
                batch.setColor(color);
                // body
                batch.draw(res.texBoss7[(int) index], x+res.texBoss7[(int) index].offsetX, y+res.texBoss7[(int) index].offsetY);
                color.a = oldAlpha;
                batch.setColor(color);

                if (expl) batch.draw(mAnimExpl.getKeyFrame(), x+mAnimExpl.getOffsetX()+20, y+mAnimExpl.getOffsetY(), mAnimExpl.getFrameWidth()/2, mAnimExpl.getFrameHeight()/2, mAnimExpl.getFrameWidth(), mAnimExpl.getFrameHeight(), 1, 1, 0);
                break;
            default:
                batch.draw(res.texBoss1[(int) index], x+res.texBoss1[(int) index].offsetX, y+res.texBoss1[(int) index].offsetY);
                break;
        }

        // A static crosshair shows while aim is armed but not locked, and the animated one shows
        // during a lock. Both use the player's x and the boss's y.
        if (aim && aim2 == false)
            batch.draw(res.texCrosshair[0], Plane.x+res.texCrosshair[0].offsetX+30, y+res.texCrosshair[0].offsetY+30);
        if (aim2)
            batch.draw(mAnimCrosshair.getKeyFrame(), Plane.x+mAnimCrosshair.getOffsetX()+30, y+mAnimCrosshair.getOffsetY()+30, mAnimCrosshair.getFrameWidth(), mAnimCrosshair.getFrameHeight()/2, mAnimCrosshair.getFrameWidth(), mAnimCrosshair.getFrameHeight(), 1f, 1f, 0);

        // The batch is ended because ShapeRenderer draws with its own begin/end, and restarted for
        // the draws that follow. The debug view draws the closed hitbox polygon and the
        // STATE_RADIUS circle.
        if (drawDebug) {
            batch.end();

            shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(0.3f, 1f, 0f, 1);
            for (int i = 0; i < N_CPOINT - 1; i++) {
                shapeRenderer.line(cPoint[i].x, cPoint[i].y,
                        cPoint[i + 1].x, cPoint[i + 1].y);
            }
            shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y,
                    cPoint[0].x, cPoint[0].y);

            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(1, 0, 0, 1);
            shapeRenderer.circle(x + width / 2, y + height / 2, STATE_RADIUS);
            shapeRenderer.end();

            batch.begin();
        }
    }
    /**
     * Shifts only the camera's x by the current offset and updates the batch projection, so the
     * rest of the frame is drawn shaken.
     */
    private void camera_shake(SpriteBatch batch) {
        gr.getCamera().position.set(X_START_CAMERA+deltaX_CAM, Y_START_CAMERA, 0);
        gr.getCamera().update(); batch.setProjectionMatrix(gr.getCamera().combined);
    }

    /**
     * Puts the camera back at the home captured in the constructor and clears timerCamera, which
     * ends any shake.
     */
    public void setCameraStartPosition(SpriteBatch batch) {
        gr.getCamera().position.set(X_START_CAMERA, Y_START_CAMERA, 0);
        gr.getCamera().update(); batch.setProjectionMatrix(gr.getCamera().combined);
        timerCamera = false;
    }

    /**
     * Hit testing only while the boss is on screen (y ≤ 1024) and visible enough (alpha > 0.7).
     * Each projectile passes a cheap centre-distance check, 100 px for bullets and 170 px for
     * rockets, before the polygon test. A hit deactivates the projectile and reduces the boss
     * scale on the panel.
     */
    public void collision() {
        if (y <= 1024) {
            if (alphaBoss > 0.7f) {

                // player bullets
                for (Bullet bullet : bulletList) {
                    if (bullet.getState() && 100 > Matic.dlina(centrBoss, bullet.getCenter())) {
                        if (Matic.polyCross(cPoint, bullet.cPoint)) {
                            bullet.setState(x, y, false);
                            panel.setScaleBossMinusBullet();
                            SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_BULLET);
                        }//<-- polyCross
                    } // onCircle
                }

                // player rockets
                for (Rocket rocket : rocketList) {
                    if (rocket.getState() && 170 > Matic.dlina(centrBoss, rocket.getCenter())) {
                        if (Matic.polyCross(cPoint, rocket.cPoint)) {
                            rocket.setState(x, y, false);
                            panel.setScaleBossMinusRocket();
                            SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_ROCKET);
                            // The explosion plays once, and its end listener clears expl. A new
                            // hit during the animation restarts it.
                            expl = true; mAnimExpl.setAnimation(30.0f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() { @Override public void OnEndAnimation() { expl = false; } });
                        }//<-- polyCross
                    } // onCircle
                }
                for (Rocket2 rocket : rocketList2) {
                    if (rocket.getState() && 170 > Matic.dlina(centrBoss, rocket.getCenter())) {
                        if (Matic.polyCross(cPoint, rocket.cPoint)) {
                            rocket.setState(x, y, false);
                            panel.setScaleBossMinusRocket();
                            SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_ROCKET);
                            expl = true; mAnimExpl.setAnimation(30.0f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener() { @Override public void OnEndAnimation() { expl = false; } });
                        }//<-- polyCross
                    } // onCircle
                }

            }
        }
    } // collision

    /**
     * Returns a new point on every call, unlike the reused centrBoss.
     */
    public   Matic.MPoint getCenter() { return new Matic.MPoint(x+width/2, y+height/2);    }

    /**
     * Appends both lists to bulletList. A bullet added twice is tested twice, but the first hit
     * deactivates it, so the second test skips it.
     */
    public void setListBullet(ArrayList<Bullet> bull, ArrayList<Bullet> bull2) {
        for (int i=0;i<bull.size();i++) bulletList.add(bull.get(i));
        for (int i=0;i<bull2.size();i++) bulletList.add(bull2.get(i));
    }

    /**
     * Rockets are registered one at a time and then stay in their lists for the rest of the
     * encounter.
     */
    public void setListRocket(Rocket rocket) { rocketList.add(rocket); }
    public void setListRocket2(Rocket2 rocket) { rocketList2.add(rocket); }

    /**
     * Appends to the main pool. update fires only slots 0 to 29, so bullets appended past the
     * first 30 are tracked but never fired.
     */
    public void setListBulletBoss(ArrayList<BossBullet> bossBullet) {
        for (int i=0;i<bossBullet.size();i++) bossBulletList.add(bossBullet.get(i));
    }

    public void setListBulletBoss2(ArrayList<BossBullet> bossBullet) {
        for (int i=0;i<bossBullet.size();i++) bossBulletList2.add(bossBullet.get(i));
    }

    public void setListBulletBoss3(ArrayList<BossBullet> bossBullet) {
        for (int i=0;i<bossBullet.size();i++) bossBulletList3.add(bossBullet.get(i));
    }

    public void setListBulletBoss4(ArrayList<BossBullet> bossBullet) {
        for (int i=0;i<bossBullet.size();i++) bossBulletList4.add(bossBullet.get(i));
    }

    /**
     * Arms the rocket lock. update clears it after each rocket, and a player outside the span
     * keeps it armed without the lock timer running.
     */
    public void aim(boolean aim) {
        this.aim = aim;
    }
}
