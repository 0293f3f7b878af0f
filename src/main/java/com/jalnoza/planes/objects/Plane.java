/*
 * Simulates and draws the player's plane. The constructor picks one of three plane variants and
 * starts its looping engine track. update(deltaTime) steers the plane from tilt or joystick input,
 * runs collision() against the object lists it shares with the scene unless diving, and advances
 * the timed effects; present(batch, deltaTime) then draws the state update left behind. Steering
 * input newAccel is eased into tempAccel, which picks a sprite frame index in 0..74; the drawing
 * code, the muzzle offsets and the dive sequence all read that index. Position, size, angle and
 * the shoot and diving flags are static, so the constructor resets them, and setBoss (or
 * setBossComics for the bullet pools only) must run before shoot, rocket or present.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.AnimatedFrame.AnimationMode;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Matic.MPoint;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.interfaces.IAnimationEndListener;
import com.jalnoza.planes.scenes.GameScene;

import java.util.ArrayList;

/**
 * Most of the state here is per-instance flags, counters and timers advanced by update() and
 * collision(). The public static fields hold position, size, rotation, the plane variant and the
 * shoot and diving flags at class level rather than per instance.
 */
public class Plane {

    /**
     * Set true by shoot() when a pair of bullets fires, and false there when Panel.overHeating
     * blocks firing. present() draws the two muzzle flashes while it is true.
     */
    public static boolean shoot;
    /**
     * Slot in the bullet pools used by the last shot. shoot() advances it modulo MAX_COUNT_BULLET,
     * so after 29 it wraps to 0 and the oldest bullet in each pool is reused.
     */
    private int INDEX_BULLET;
    /**
     * Bottom-left corner of the plane. The constructor resets it to (225, 150), and 150 is also
     * the resting height that the boost return, the cloud return and the knockdown recovery bring
     * y back to.
     */
    public static float x = 225;
    public static float y = 150;
    /**
     * Assigned only in setBoss. present() calls rocket.present with no null check, so setBoss must
     * have run first.
     */
    Rocket rocket;
    /**
     * Created by setBoss only when Data.PLANE is 2. That is also the only case in which present()
     * draws it and rocket() schedules it.
     */
    Rocket2 rocket2;
    /**
     * While true, update() adds frame time to timerTwoRocket and fires rocket2() once the sum
     * reaches one second, then clears both.
     */
    private boolean timeTwoRocket;
    private float timerTwoRocket;
    /**
     * Sideways speed factor in normal flight, set per plane in the constructor (150, 200 or 250).
     * The step per frame is speedX * deltaTime * speedXCoef, so plane 0 at full input moves 150 *
     * 3 = 450 units per second.
     */
    private float speedXStart = 150;
    /**
     * Speed factor used while refueling is active, and a quarter of it during a barrel roll. The
     * constructor sets it to 50 in joystick mode and 1000 otherwise.
     */
    private float speedXRef = 1000;
    /**
     * Each one is 0 until its animation is started and 1 while it runs, so update() starts each
     * animation only once per sequence. The animation end listeners or the dive reset put them
     * back to 0.
     */
    private int lightStep;
    private int upStep;
    private int fallStep;

    public int c;

    /**
     * Size of each of the two bullet pools built by setBoss and setBossComics, and the modulus for
     * INDEX_BULLET.
     */
    private int MAX_COUNT_BULLET = 30;

    /**
     * Current frame in the plane texture arrays, kept within 0..74. Frame 0 is level flight, 1..17
     * are the banks for negative tempAccel and 59..74 the banks for positive tempAccel in normal
     * flight. Barrel rolls step through the frames in between.
     */
    private int index;

    /**
     * Set by stabil(). Each update() then steps index up (indexPlus) or down (indexMinus) by one
     * until it passes 72 or drops below 3, and at that point sets fall and stabil to start the
     * dive.
     */
    private boolean indexPlus;
    private boolean indexMinus;

    /**
     * Hit shake state. crash(n) sets this flag and sets crashTime to 0.04 * n seconds; update()
     * jitters x until crashTime goes negative.
     */
    private boolean crash;
    /**
     * Set by a sidewall hit in collision(). present() draws impact stars on that side, and the
     * next update() pushes x away once and clears the flag.
     */
    private boolean crashLeft;
    private boolean crashRight;
    private float crashTime;

    /**
     * Starts the lightning animation in update(). Its end listener clears thund and thundercloud
     * together.
     */
    private boolean thund;
    /**
     * While true, steering in update(), setXL, setXR and the barrel setters are all blocked, and
     * index is turned back toward level. The tornado spin also holds it true.
     */
    private boolean thundercloud;
    /**
     * True for 7 seconds after a magnet pickup, counted by timeMagnet. While it is set,
     * collision() calls MagnetStart on stars within 300 units.
     */
    private boolean magnet;
    private float timeMagnet;

    /**
     * Boost runs in two phases. boostTimer raises the game speed and y for 5 seconds;
     * boostTimerBack then lowers them back to speedGameBack and y = 150.
     */
    private boolean boostTimer;
    private boolean boostTimerBack;

    /**
     * Frame time saved by update(), so that setXL and setXR, which take no time argument, can
     * scale their steps by it.
     */
    private float deltaTime;

    /**
     * speedX is the base sideways speed chosen each frame. speedXCoef is |newAccel| capped at 3,
     * so any input magnitude above 3 gives full sideways speed.
     */
    private float speedX, speedXCoef;
    /**
     * Steering input in -10..10. It is either the accelerometer X reading or the value built up by
     * setXL/setXR. A positive value moves the plane left in normal flight and right while revers
     * is active.
     */
    private float newAccel;

    /**
     * Taken from frame 0 of the chosen plane's textures in the constructor. A sidewall hit in
     * collision() overwrites width with the current frame's width, which then feeds the wrap and
     * center math.
     */
    public static float width;
    public static float height;
    /**
     * Seconds since the first star counted in the current window. It is advanced only while
     * timerStar is set and reset after 0.2 seconds; the star sound plays only when it is 0.
     */
    private float timeStar;
    /**
     * Seconds spent partly past the right or left screen edge. Both reset once x is back within 10
     * units of the screen.
     */
    private float timeRight;
    private float timeLeft;
    /**
     * Spin angle in degrees while tornadoR is set. present() rotates the sprite by it, and
     * update() resets it to 0 after 1440.
     */
    public static float angle;

    /**
     * Set by collision() in every frame the plane is within 375 units of an active tornado.
     * update() clears it after applying one frame of pull, so the pull continues only while
     * collision() keeps setting it again.
     */
    private boolean tornado;
    /**
     * Set when the plane's polygon touches a tornado. It drives the four-turn spin in update() and
     * the rotated drawing in present().
     */
    private boolean tornadoR;
    /**
     * One-shot sound guards. torn keeps the tornado sound from replaying while the pull lasts;
     * thunder keeps the thundercloud sounds from replaying until the lightning ends.
     */
    private int torn;
    private int thunder;
    /**
     * True from the tornado sound until the spin ends. While it is set, the thundercloud state
     * plays no thundercloud sounds.
     */
    private boolean tornado2;

    /**
     * Inward shift of both muzzles for the current frame, derived from index in update(). shoot()
     * and present() add it to the left gun and subtract it from the right gun.
     */
    private float xBulletBarrel;

    /**
     * Static dive flag. A Diving pickup or running out of fuel or health sets it; while it is
     * true, steering is frozen and collision() is skipped until the recovery animation ends.
     */
    public static boolean diving = false;
    private float reversTimer;

    /**
     * Length of the reversed-control effect in seconds; the arrows start blinking 2 seconds before
     * it ends.
     */
    private float reversTime = 6;
    private boolean revers;
    private float boostTime;
    /**
     * Climb rate in units per second while boosting, applied only below y = 400.
     */
    private float coefPlaneSpeedUpBoost = 350;


    private int boost;
    /**
     * Multiplier for the one-frame push after a sidewall hit, which moves x by speedX * deltaTime
     * * speedXCoef * 4.
     */
    private float coefSW = 4;

    /**
     * Opacity of the revers arrows. drRev is the direction it moves in: 1 means fading out and -1
     * means fading back in.
     */
    private float alphaRevers = 1;
    private int drRev = 1;
    /**
     * Static factor on the joystick return-to-level rate in normal flight. The constructor resets
     * it to 1.
     */
    public static float coefXRefueling = 1;

    private Color color;

    /**
     * Cloud slowdown in two phases. cloudTimer drops the game speed to 250 and y to 50;
     * cloudTimerBack then raises them to speedGameBack and 150.
     */
    private boolean cloudTimer;
    private boolean cloudTimerBack;
    /**
     * Lowered by 10 on each cloud hit, never below 150.
     */
    private int cloudBoost = 200;
    /**
     * One-shot guard so the cloud sound plays once per slowdown; it is cleared when the return
     * phase finishes.
     */
    private int cloud;

    /**
     * Chosen plane variant 0, 1 or 2. It selects textures, size, engine track and collision
     * polygon. It starts as Data.PLANE, and the constructor forces 0 when Data.COMICS is false.
     */
    public static int idPlane = Data.PLANE;
    /**
     * Engine track volume computed each frame. The switch on idPlane decides which of the three
     * tracks it is applied to.
     */
    private float volumePlane;

    /**
     * Dive sequence flags. fall is set while the dive animation shows and up while the recovery
     * animation shows; fall2 and up2 trigger the start of those animations.
     */
    private boolean fall;
    private boolean up;
    private boolean up2;
    private boolean fall2;


    /**
     * Eased copy of newAccel that chooses the bank frame, so the sprite turns gradually when the
     * input jumps.
     */
    private float tempAccel;

    /**
     * Barrel roll in progress. setBarrelLeft or setBarrelRight arm it, and update() ends it once
     * barrelCount passes 0.
     */
    private boolean barrel;
    /**
     * Sideways speed of a barrel roll in units per second.
     */
    private int coefBarrel = 600;
    /**
     * Countdown of roll frames. The barrel setters put it at -37 and each roll frame adds 1, so
     * the roll ends after 38 frames.
     */
    private int barrelCount;
    private boolean barrelLeft;
    private boolean barrelRight;
    /**
     * Game speed that the boost and cloud effects return Data.SPEED_GAME to.
     */
    private int speedGameBack = 350;
    /**
     * Shake velocity in units per second. drCrashPlaneInt counts frames, and the sign flips every
     * two frames.
     */
    private int drCrashPlane = 200;
    private int drCrashPlaneInt;

    /**
     * Seconds spent in the fall animation; at 4 the recovery starts.
     */
    private float divingTimer;
    /**
     * Guard so the out-of-fuel or out-of-health setup (turn, panel dive, sound) runs only once.
     */
    private int pick;
    Panel panel;
    NumberStars numS;
    /**
     * Base radius. Boss bullets are tested within 135 units, tornadoes within 375, and the debug
     * circle is drawn with it.
     */
    private final float STATE_RADIUS = 125;
    /**
     * Knockdown counter set by a hit to 10, 20 or 50. While it is positive, y drops 4 per frame
     * and the counter falls by 500 per second.
     */
    private int Yminus;
    /**
     * Shake strength for boss bullet hits; crash(2) gives 0.08 seconds of shake.
     */
    private int crashPlaneBullet = 2;
    /**
     * Top game speed during a boost. Each boost pickup raises it by 5 up to 1100; it returns to
     * 700 when a boost ends or a cloud is hit.
     */
    private int speedBoost = 700;
    private Resources res;
    private AnimatedFrame mAnimFall;
    private AnimatedFrame mAnimSt, mAnimLight, mAnimMeteor, mAnimVint, mAnimShoot, mAnimUp;
    /**
     * Per-plane steering factor (1, 1.2 or 1.4). It scales the joystick steps, the
     * accelerometer-mode nudges and the return-to-level rate.
     */
    private float coefPlaneJoy;
    /**
     * While set, update() advances timeStar, and clears both once timeStar passes 0.2 seconds.
     */
    private boolean timerStar;

    /**
     * Set when the fall animation finishes. present() then draws a small propeller over the diving
     * plane until the recovery starts.
     */
    private boolean fallVint;

    /**
     * +1 when tempAccel must rise toward newAccel and -1 when it must fall.
     */
    private int moveDirection = 1;

    /**
     * Rate at which tempAccel chases newAccel: 8 * gap + 3 per second, or 0 once the gap is 0.25
     * or less.
     */
    private float SPEED_ACCEL = 1;

    /**
     * When true, the constructor creates a ShapeRenderer and present() outlines the collision
     * polygon and the radius circle.
     */
    private boolean drawDebug = false;

    private ShapeRenderer shapeRenderer;
    private GameRenderer gr;

    /**
     * stabil enables the dive sequence in update(). stabilPlane marks joystick input that should
     * decay back to 0 once the scene's joystick flag is off.
     */
    private boolean stabil;
    private boolean stabilPlane;


    /**
     * Object lists of the scene. The constructor replaces each of these with the list passed in,
     * and collision() tests the plane against them.
     */
    public ArrayList<Boost> boostList = new ArrayList<>();
    public ArrayList<Fuel> fuelList = new ArrayList<>();
    public ArrayList<Health> healthList = new ArrayList<>();
    public ArrayList<Shield> shieldList = new ArrayList<>();
    public ArrayList<Windsurfer> windsurferList = new ArrayList<>();
    public ArrayList<Deltaplan> deltaplanList = new ArrayList<>();
    public ArrayList<Zeppelin> zeppelinList = new ArrayList<>();
    public ArrayList<Meteor> meteorList = new ArrayList<>();
    public ArrayList<BirdE> birdEList = new ArrayList<>();
    public ArrayList<BirdG> birdGList = new ArrayList<>();
    public ArrayList<BirdO> birdOList = new ArrayList<>();
    public ArrayList<Star> starList = new ArrayList<>();
    public ArrayList<Magnet> magnetList = new ArrayList<>();
    public ArrayList<Helicopter> helicopterList = new ArrayList<>();
    public ArrayList<Sidewall> swList = new ArrayList<>();
    public ArrayList<PowShield> powShieldList = new ArrayList<>();
    public ArrayList<Thundercloud> thundercloudList = new ArrayList<>();
    public ArrayList<Tornado> tornadoList = new ArrayList<>();
    public ArrayList<Revers> reversList = new ArrayList<>();
    public ArrayList<Diving> divingList = new ArrayList<>();
    public ArrayList<Aerostat> aerostatList = new ArrayList<>();
    public ArrayList<Cloud> cloudList = new ArrayList<>();
    /**
     * Two player bullet pools, one per gun, sharing INDEX_BULLET, so slot i in both fires
     * together. setBoss and setBossComics replace them with 30 inactive bullets each and hand them
     * to the boss.
     */
    private ArrayList<Bullet> bulletList = new ArrayList<>();
    private ArrayList<Bullet> bulletList2 = new ArrayList<>();
    /**
     * Boss bullets appended by the four setListBulletBoss methods. present() draws them and
     * collision() tests them against the plane.
     */
    private ArrayList<BossBullet> bossBulletList = new ArrayList<>();
    private ArrayList<BossBullet> bossBulletList2 = new ArrayList<>();
    private ArrayList<BossBullet> bossBulletList3 = new ArrayList<>();
    private ArrayList<BossBullet> bossBulletList4 = new ArrayList<>();

    /**
     * tornadNumber counts list positions during the tornado loop in collision(). tornadoNumber
     * keeps the position of the last active tornado found in range, which update() pulls the plane
     * toward.
     */
    private int tornadNumber;
    private int tornadoNumber;

    /**
     * Collision polygon vertices as offsets: x from the plane's left edge and y down from its top,
     * one row per point. The constructor replaces this table with deltaXY1 or deltaXY2 to match
     * the plane.
     */
    private float[][] deltaXY = {
            {80, +5},
            {155, +30},
            {105, +110},
            {55, +110},
            {10, +30},

    };
    private float[][] deltaXY1 = {
            {80, +5},
            {155, +30},
            {105, +110},
            {55, +110},
            {10, +30},

    };

    /**
     * Polygon for plane 2. Its first point has a negative y offset, so y + height + 20 puts it
     * above the sprite's top edge.
     */
    private float[][] deltaXY2 = {
            {70, -20},
            {115, 70},
            {95, 100},
            {50, 100},
            {25, 70},

    };


    private MPoint centrPowShield = new MPoint(0, 0);
    private MPoint centrMeteor = new MPoint(0, 0);
    /**
     * Plane center (x + width / 2, y + height / 2), refreshed by update(). The Matic.dlina radius
     * checks in collision() use it.
     */
    public MPoint centrPlane = new MPoint(0, 0);
    private MPoint centrBoost = new MPoint(0, 0);
    private MPoint centrFuel = new MPoint(0, 0);
    private MPoint centrHealth = new MPoint(0, 0);
    private MPoint centrShield = new MPoint(0, 0);
    private MPoint centrZeppelin = new MPoint(0, 0);

    private MPoint centrBirdE = new MPoint(0, 0);
    private MPoint centrBirdG = new MPoint(0, 0);
    private MPoint centrBirdO = new MPoint(0, 0);
    private MPoint centrStar = new MPoint(0, 0);
    private MPoint centrMagnet = new MPoint(0, 0);
    private MPoint centrHelicopter = new MPoint(0, 0);

    private MPoint centrSW = new MPoint(0, 0);
    private MPoint centrTeleportB = new MPoint(0, 0);
    private MPoint centrTeleportR = new MPoint(0, 0);
    private MPoint centrThundercloud = new MPoint(0, 0);
    private MPoint centrTornado = new MPoint(0, 0);
    private MPoint centrRevers = new MPoint(0, 0);
    private MPoint centrDiving = new MPoint(0, 0);
    private MPoint centrAerostat = new MPoint(0, 0);
    private MPoint centrBulletBoss = new MPoint(0, 0);
    private MPoint centrCloud = new MPoint(0, 0);

    /**
     * Vertex count of the collision polygon. It is fixed from deltaXY before the constructor swaps
     * tables, and each table has 5 rows.
     */
    public int N_CPOINT;

    /**
     * One reusable point per polygon row. update() overwrites the coordinates in place, and
     * Matic.polyCross tests them against each object's cPoint.
     */
    public MPoint cPoint[];


    /**
     * Stores the scene's lists, panel and star counter, selects the plane variant with its
     * animations and polygon, starts its engine track, and resets the static state left by any
     * earlier instance.
     */
    public Plane(final GameRenderer gr, ArrayList<Boost> boostList, ArrayList<Fuel> fuelList, ArrayList<Health> healthList, ArrayList<Shield> shieldList,
                 ArrayList<Zeppelin> zeppelinList, ArrayList<Deltaplan> deltaplanList, ArrayList<Windsurfer> windsurferList, Panel panel,
                 ArrayList<Meteor> meteorList, ArrayList<BirdE> birdEList, ArrayList<BirdG> birdGList, ArrayList<BirdO> birdOList,
                 ArrayList<Star> starList, ArrayList<Magnet> magnetList, ArrayList<Helicopter> helicopterList, NumberStars numS, ArrayList<Sidewall> swList,
                 ArrayList<PowShield> powShieldList, ArrayList<Thundercloud> thundercloudList, ArrayList<Tornado> tornadoList,
                 ArrayList<Revers> reversList, ArrayList<Diving> divingList, ArrayList<Aerostat> aerostatList, ArrayList<Cloud> cloudList) {

        // Outside comics mode idPlane is forced to 0, whatever it held before.
        if (!Data.COMICS) {
            idPlane = 0;
        }

        // speedXRef is used while refueling and, quartered, during rolls. Joystick mode sets it to
        // 50 and other modes to 1000.
        if (Data.joystick) {
            speedXRef = 50;
        } else {
            speedXRef = 1000;
        }

        coefXRefueling = 1;
        this.gr = gr;
        this.res = gr.getResources();

        this.aerostatList = aerostatList;
        this.divingList = divingList;
        this.reversList = reversList;
        this.tornadoList = tornadoList;
        this.thundercloudList = thundercloudList;

        this.magnetList = magnetList;
        this.helicopterList = helicopterList;

        this.boostList = boostList;
        this.fuelList = fuelList;
        this.healthList = healthList;
        this.shieldList = shieldList;
        this.windsurferList = windsurferList;
        this.deltaplanList = deltaplanList;
        this.zeppelinList = zeppelinList;

        this.panel = panel;
        this.numS = numS;
        this.meteorList = meteorList;

        this.birdEList = birdEList;
        this.birdGList = birdGList;
        this.birdOList = birdOList;
        this.starList = starList;
        this.swList = swList;
        this.powShieldList = powShieldList;

        this.cloudList = cloudList;

        // Allocates the polygon points once; N_CPOINT is assigned inside the array size
        // expression.
        cPoint = new MPoint[N_CPOINT = deltaXY.length];
        for (int i = 0; i < N_CPOINT; i++) {
            cPoint[i] = new MPoint(0, 0);
        }

        // Each plane sets its start speed, joystick factor, size from frame 0 and engine track
        // (MUSIC_PLANE_KUKURUZNIK, MUSIC_PLANE_PLANE1 or MUSIC_PLANE_ISTRIB). Every volume switch
        // below repeats these tracks and must match.
        switch (idPlane) {
            case 0:
                speedXStart = 150;
                coefPlaneJoy = 1;
                width = res.texPlane[0].getRegionWidth();
                height = res.texPlane[0].getRegionHeight();

                SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, true);
                SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, Data.START_VOLUME_PLANE);

                mAnimFall = new AnimatedFrame(res.texFall);
                mAnimUp = new AnimatedFrame(res.texUp);

                // Planes 0 and 1 share the same polygon table.
                deltaXY = deltaXY1;

                break;
            case 1:
                speedXStart = 200;
                coefPlaneJoy = 1.2f;
                width = res.texPlane2[0].getRegionWidth();
                height = res.texPlane2[0].getRegionHeight();

                mAnimFall = new AnimatedFrame(res.texFall2);
                mAnimUp = new AnimatedFrame(res.texUp2);

                SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_PLANE1, true);
                SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_PLANE1, Data.START_VOLUME_PLANE);
                deltaXY = deltaXY1;
                break;
            case 2:

                speedXStart = 250;
                coefPlaneJoy = 1.4f;
                width = res.texPlane3[0].getRegionWidth();
                height = res.texPlane3[0].getRegionHeight();

                mAnimFall = new AnimatedFrame(res.texFall3);
                mAnimUp = new AnimatedFrame(res.texUp3);
                // Plane 2 uses its own polygon, deltaXY2.
                deltaXY = deltaXY2;

                SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_ISTRIB, true);
                SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_ISTRIB, Data.START_VOLUME_PLANE);
                break;
        }
        // These effect animations are the same for all three planes. The stars, meteor fire,
        // propeller and muzzle flash loop from the start, while the lightning is started later in
        // update().
        mAnimSt = new AnimatedFrame(res.texStars);
        mAnimSt.setAnimation(10, AnimationMode.LOOP, -1, 0, null);

        mAnimLight = new AnimatedFrame(res.texLighting);
        mAnimMeteor = new AnimatedFrame(res.texMeteorFire);
        mAnimMeteor.setAnimation(15, AnimationMode.LOOP, -1, 0, null);
        mAnimVint = new AnimatedFrame(res.texPlaneV);
        // update() calls setAnimation on the propeller again with 5 once fuel or health runs out.
        mAnimVint.setAnimation(200, AnimationMode.LOOP, -1, 0, null);

        mAnimShoot = new AnimatedFrame(res.texShootFire);
        mAnimShoot.setAnimation(20, AnimationMode.PINGPONG, -1, 0, null);


        if (drawDebug) {
            shapeRenderer = new ShapeRenderer();
        }


        // Static flags and position survive earlier instances, so a new plane starts level at
        // (225, 150), neither diving nor shooting, with angle 0.
        diving = false;

        shoot = false;
        x = 225;
        y = 150;
        speedGameBack = 350;
        angle = 0;
    }


    /**
     * Advances one frame in a fixed order: timers, screen wrap, steering and frame choice,
     * collision() unless diving, then the tornado, thundercloud, revers, dive, boost, cloud,
     * knockdown and shake effects, and finally the engine volume. collision() sets flags such as
     * tornado, thund and crashLeft that later blocks in this call or the next call consume, so it
     * must stay before them.
     */
    public void update(float deltaTime) {

        // Closes the star sound window 0.2 seconds after the first star in it.
        if (timerStar) {
            if ((timeStar += deltaTime) > 0.2f) {
                timeStar = 0;
                timerStar = false;
            }
        }

        this.deltaTime = deltaTime;

        // Magnet expires after 7 seconds of frame time.
        if (magnet)
            if ((timeMagnet += deltaTime) >= 7) {
                magnet = false;
                timeMagnet = 0;
            }

        // wrap around the screen edges
        if(x < -width) x = GameRenderer.WIN_WIDTH_CONST;
        if(x > GameRenderer.WIN_WIDTH_CONST) x = -width;

        // Accumulation starts once any part of the plane is past an edge, while the reset needs x
        // within 10 units of the screen. So between x = -10 and 0 both run and the timer stays 0;
        // only deeper excursions count toward the 2-second push.
        if(x < 0) timeLeft = timeLeft + deltaTime;
        if(x > GameRenderer.WIN_WIDTH_CONST - width) timeRight = timeRight + deltaTime;
        if(x < GameRenderer.WIN_WIDTH_CONST - width + 10 && x > - 10) timeLeft = timeRight = 0;

        // push the plane back on screen after staying half off it too long
        if(timeLeft >= 2){
            // The push is speedX * (speedXCoef + 5) per second, which beats the steering step by 5
            // * speedX. With speedX 150 and coefficient 3 the push is 150 * 8 = 1200 units per
            // second.
            x = x + speedX*deltaTime*speedXCoef + speedX*deltaTime*5;
        }
        if(timeRight >= 2){
            x = x - speedX*deltaTime*speedXCoef - speedX*deltaTime*5;
        }




        // collision() sets these flags, so the push happens in the following update. It is one
        // step of speedX * deltaTime * speedXCoef * 4, plus 1200 * deltaTime during a roll, and
        // then the flag clears.
        if (crashLeft) {
            x += speedX * deltaTime * speedXCoef * coefSW;
            if (barrel) x += coefBarrel * deltaTime * 2;
            crashLeft = false;
        }
        if (crashRight) {
            x -= speedX * deltaTime * speedXCoef * coefSW;
            if (barrel) x -= coefBarrel * deltaTime * 2;
            crashRight = false;
        }


        // Steering is frozen while refueling holds the plane, during a thundercloud or tornado
        // spin, and while diving.
        if (!Refueling.stopPlaneX && !thundercloud && !diving) {
            if (!revers) {

                // With the scene's joystick flag off, newAccel returns to 0 at 40 * coefPlaneJoy *
                // coefXRefueling per second. On crossing 0 it snaps to 0 and the decay stops; from
                // 10 on plane 0 this takes 0.25 seconds.
                if (stabilPlane && !GameScene.joystick) {
                    if (newAccel > 0) {
                        newAccel -= 40 * deltaTime * coefPlaneJoy * coefXRefueling;
                        if (newAccel < 0) {
                            newAccel = 0;
                            stabilPlane = false;
                        }
                    } else if (newAccel < 0) {
                        newAccel += 40 * deltaTime * coefPlaneJoy * coefXRefueling;
                        if (newAccel > 0) {
                            newAccel = 0;
                            stabilPlane = false;
                        }
                    }
                } else {
                    // Accelerometer readings are clamped: anything past +9 or -9 becomes +10 or
                    // -10, the same limit the joystick setters use.
                    if (Data.accel) {
                        newAccel = Gdx.input.getAccelerometerX();
                        if (newAccel > 9) newAccel = 10;
                        else if (newAccel < -9) newAccel = -10;
                    }
                }


                // Sideways speed follows input magnitude, saturating at 3; for example an input of
                // 1.5 gives half of full speed.
                speedXCoef = Math.abs(newAccel);
                if (speedXCoef > 3) {
                    speedXCoef = 3;
                }

                if (!barrel) {
                    // The refueling speed applies only while Refueling.reful is set and
                    // Refueling.y1 is below 800.
                    if (Refueling.reful && Refueling.y1 < 800) {
                        speedX = speedXRef;
                    } else {
                        speedX = speedXStart;
                    }


                    // Direction of the chase. An equal value counts as +1, which then snaps
                    // tempAccel to newAccel below.
                    if (newAccel >= tempAccel) moveDirection = 1;
                    else moveDirection = -1;

                    // The chase rate grows with the gap: from tempAccel 0 to newAccel 5 it is 8 *
                    // 5 + 3 = 43 per second, about 0.72 per frame at 60 fps. A gap of 0.25 or less
                    // sets the rate to 0, so tempAccel can rest up to 0.25 away from newAccel.
                    if (Math.abs(newAccel - tempAccel) > 0.25f) {
                        SPEED_ACCEL = 8 * Math.abs(newAccel - tempAccel) + 3;
                    } else SPEED_ACCEL = 0;


                    // Steps toward newAccel unless the step would reach or pass it; in that case
                    // tempAccel snaps to newAccel exactly.
                    if (moveDirection * tempAccel + moveDirection * SPEED_ACCEL * deltaTime < moveDirection * newAccel) {
                        tempAccel += moveDirection * SPEED_ACCEL * deltaTime;
                    } else {
                        tempAccel = newAccel;
                    }

                    // Movement follows the raw input, not the eased value. Positive input moves
                    // the plane left here and right in the revers branch.
                    if (newAccel > 0) x -= speedX * deltaTime * speedXCoef;
                    if (newAccel < 0) x += speedX * deltaTime * speedXCoef;


                    // Bank frame from the eased input. tempAccel 3 gives 75 - round(6.3) = 69, and
                    // 10 gives 54, which is clamped to 59. tempAccel -3 gives 6, and -10 gives 21,
                    // which is clamped to 17. tempAccel 0 gives 75, which the next check turns
                    // into frame 0.
                    if (tempAccel >= 0) {
                        index = 75 - Math.round(tempAccel * 2.1f);
                        if (index < 59) index = 59;
                    } else {
                        index = Math.round(tempAccel * 2.1f) * -1;
                        if (index > 17) index = 17;
                    }


                    // Maps 75 to the level frame 0.
                    if (index > 74) index = 0;
                    if (index < 0) {
                        index = 74;
                    }
                    // Outside a roll both roll directions are cleared every frame, so only a
                    // barrel setter can set them again.
                    barrelLeft = barrelRight = false;
                }


                // Roll motion comes from coefBarrel: each frame moves x by 600 * deltaTime and
                // steps index by 2. From barrelCount -37 the roll lasts 38 frames, turning index
                // through 76 steps, about once round the 75-frame ring. speedX is set here only
                // for the edge push, sidewall push and tornado pull.
                if (barrel) {
                    if (Refueling.reful && Refueling.y1 < 800) {
                        speedX = speedXRef;
                    } else {
                        speedX = speedXRef * 0.25f;
                    }
                    if (barrelLeft) {
                        x -= coefBarrel * deltaTime;
                        index -= 2;
                        barrelCount += 1;
                    }

                    if (barrelRight) {
                        x += coefBarrel * deltaTime;
                        index += 2;
                        barrelCount += 1;
                    }

                    // The roll ends once barrelCount passes 0; both directions and the count are
                    // cleared.
                    if (barrelCount > 0) {
                        barrel = false;
                        barrelLeft = barrelRight = false;
                        barrelCount = 0;
                    }

                    // Wraps the ring: stepping below 0 lands on 74, and stepping above 74 lands on
                    // 0.
                    if (index > 74) index = 0;
                    if (index < 0) {
                        index = 74;
                    }
                }


            } else



                {
                    // Mirror of the normal branch with reversed controls. The decay (here without
                    // coefXRefueling), clamping and easing are the same, but the movement and the
                    // bank side are swapped.
                    if (stabilPlane && !GameScene.joystick) {
                        if (newAccel < 0) {
                            newAccel += 40 * deltaTime * coefPlaneJoy;
                            if (newAccel > 0) {
                                newAccel = 0;
                                stabilPlane = false;
                            }
                        } else if (newAccel > 0) {
                            newAccel -= 40 * deltaTime * coefPlaneJoy;
                            if (newAccel < 0) {
                                newAccel = 0;
                                stabilPlane = false;
                            }
                        }
                    } else {
                        if (Data.accel) {
                            newAccel = Gdx.input.getAccelerometerX();
                            if (newAccel > 9) newAccel = 10;
                            else if (newAccel < -9) newAccel = -10;
                        }
                    }

                    speedXCoef = Math.abs(newAccel);
                    if (speedXCoef > 3) {
                        speedXCoef = 3;
                    }

                    if (!barrel) {
                        if (Refueling.reful && Refueling.y1 < 800) {
                            speedX = speedXRef;
                        } else {
                            speedX = speedXStart;
                        }

                        if (newAccel >= tempAccel) moveDirection = 1;
                        else moveDirection = -1;

                        if (Math.abs(newAccel - tempAccel) > 0.25f) {
                            SPEED_ACCEL = 8 * Math.abs(newAccel - tempAccel) + 3;
                        } else SPEED_ACCEL = 0;

                        if (moveDirection * tempAccel + moveDirection * SPEED_ACCEL * deltaTime < moveDirection * newAccel) {
                            tempAccel += moveDirection * SPEED_ACCEL * deltaTime;
                        } else {
                            tempAccel = newAccel;
                        }

                        // Reversed: positive input now moves the plane right.
                        if (newAccel > 0) x += speedX * deltaTime * speedXCoef;
                        if (newAccel < 0) x -= speedX * deltaTime * speedXCoef;


                        // With reversed controls the same tempAccel picks the opposite side: 3
                        // gives frame 6, and -3 gives 75 - 6 = 69.
                        if (tempAccel >= 0) {
                            index = Math.round(tempAccel * 2.1f);
                            if (index > 17) index = 17;
                        } else {
                            index = 75 + Math.round(tempAccel * 2.1f);
                            if (index < 59) index = 59;
                        }

                        if (index > 74) index = 0;
                        if (index < 0) {
                            index = 74;
                        }
                        barrelLeft = barrelRight = false;
                    }



                    if (barrel) {
                        if (Refueling.reful && Refueling.y1 < 800) {
                            speedX = speedXRef;
                        } else {
                            speedX = speedXRef * 0.25f;
                        }

                        // In reverse, barrelRight rolls left and turns index down, the opposite of
                        // the normal branch.
                        if (barrelRight) {
                            x -= coefBarrel * deltaTime;
                            index -= 2;
                            barrelCount += 1;
                        }

                        if (barrelLeft) {
                            x += coefBarrel * deltaTime;
                            index += 2;
                            barrelCount += 1;
                        }

                        // Unlike the normal branch, the end of a reversed roll leaves barrelLeft
                        // and barrelRight as they are.
                        if (barrelCount > 0) {
                            barrel = false;
                            barrelCount = 0;
                        }

                        if (index > 74) index = 0;
                        if (index < 0) {
                            index = 74;
                        }
                    }



                }



        }


        // Outside the steering branches index is clamped to 0 at both ends instead of wrapping.
        if (index > 74) index = 0;
        if (index < 0) index = 0;


        // Muzzle shift from the frame. Frames below 17 and above 57 give half the distance from
        // level with integer division: index 10 gives 5 and index 70 gives 2. Frames 17..22 and
        // 53..57 give the full distance, so 20 gives 20. Mid-roll frames 23..52 give index / 2, so
        // 30 gives 15.
        if (index < 17) {
            xBulletBarrel = index / 2;
        } else if (index > 57) {
            xBulletBarrel = (74 - index) / 2;
        } else if (index < 23) {
            xBulletBarrel = index;
        } else if (index > 52) {
            xBulletBarrel = 74 - index;
        } else if (index > 22 && index < 53) {
            xBulletBarrel = index / 2;
        } else xBulletBarrel = 0;


        // Every contact center gets the same point, the middle of the plane.
        centrPlane.setXY(x + width / 2, y + height / 2);
        centrBoost.setXY(x + width / 2, y + height / 2);
        centrFuel.setXY(x + width / 2, y + height / 2);
        centrHealth.setXY(x + width / 2, y + height / 2);

        centrShield.setXY(x + width / 2, y + height / 2);
        centrZeppelin.setXY(x + width / 2, y + height / 2);
        centrMeteor.setXY(x + width / 2, y + height / 2);

        centrBirdE.setXY(x + width / 2, y + height / 2);
        centrBirdG.setXY(x + width / 2, y + height / 2);
        centrBirdO.setXY(x + width / 2, y + height / 2);
        centrStar.setXY(x + width / 2, y + height / 2);
        centrMagnet.setXY(x + width / 2, y + height / 2);
        centrHelicopter.setXY(x + width / 2, y + height / 2);
        centrSW.setXY(x + width / 2, y + height / 2);

        centrTeleportR.setXY(x + width / 2, y + height / 2);
        centrTeleportB.setXY(x + width / 2, y + height / 2);
        centrPowShield.setXY(x + width / 2, y + height / 2);
        centrThundercloud.setXY(x + width / 2, y + height / 2);
        centrTornado.setXY(x + width / 2, y + height / 2);
        centrRevers.setXY(x + width / 2, y + height / 2);
        centrDiving.setXY(x + width / 2, y + height / 2);
        centrAerostat.setXY(x + width / 2, y + height / 2);
        centrBulletBoss.setXY(x + width / 2, y + height / 2);
        centrCloud.setXY(x + width / 2, y + height / 2);


        // No collision tests while diving, so hits and pickups are ignored for the whole dive and
        // recovery.
        if (!diving) {
            collision();
        }


        // Tornado spin: 500 degrees per second up to 1080, then a net 350 per second (500 - 150)
        // until 1440, so about 2.2 + 1.0 seconds. thundercloud is held true throughout, which
        // locks steering.
        if (tornadoR) {
            thundercloud = true;
            angle += 500 * deltaTime;
            if (angle >= 1080) {
                angle -= deltaTime * 150;
            }

            if (angle >= 1440) {
                tornadoR = false;
                thundercloud = false;
                angle = 0;
                tornado2 = false;
            }
        }


        // Plays the tornado sound once per approach and pulls x toward the tornado recorded by
        // collision() at speedX * 2 per second, with a 5-unit dead zone around its center.
        if (tornado) {
            if (torn == 0) {
                torn = 1;
                tornado2 = true;
                SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_TORNADO);
            }

            if (tornadoList.get(tornadoNumber).getCenter().x - 5 > x + width / 2) x += speedX * deltaTime * 2;
            if (tornadoList.get(tornadoNumber).getCenter().x + 5 < x + width / 2) x -= speedX * deltaTime * 2;

            // centrPlane still holds the pre-pull position, so the tornado that collision() found
            // in range is still in range here. The flag therefore clears in the same frame it was
            // set.
            for (Tornado aTornadoList : tornadoList) {
                if (375 > Matic.dlina(centrPlane, aTornadoList.getCenter())) {
                    tornado = false;
                    break;
                }
            }
        } else torn = 0;


        // Plays the thundercloud sounds once unless a tornado spin is running, and turns index one
        // frame per update toward level. Above 37 it counts up through 74 and wraps to 0; at 37 or
        // below it counts down to 0.
        if (thundercloud) {
            if (thunder == 0 && !tornado2) {
                thunder = 1;
                SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_THUNDERCLOUD);
                SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_THUNDERCLOUD_ELECTRIC);
            }

            if (index != 0) {
                if (index > 37) {
                    index = index + 1;
                } else {
                    index = index - 1;
                }
                if (index > 74) index = 0;
                if (index < 0) {
                    index = 0;
                }
            }
        }



        // Reversed controls end once reversTimer reaches reversTime.
        if (revers) {
            reversTimer += deltaTime;

            if (reversTimer >= reversTime) {
                revers = false;
                reversTimer = 0;
            }

            // blink the arrows during the last two seconds
            if (reversTimer > reversTime - 2) {
                // The fade runs at 4 per second, so a full fade out and back in takes 0.5 seconds.
                alphaRevers -= deltaTime * 4 * drRev;
                if (alphaRevers < 0) {
                    alphaRevers = 0;
                    drRev = -1;
                }

                if (alphaRevers > 1) {
                    alphaRevers = 1;
                    drRev = 1;
                }
            }


        }


        // Dive sequence started by stabil(). Once index reaches an end frame, fall runs for 4
        // seconds; then the up animation plays once, and its end listener restores normal flight
        // and clears diving.
        if (stabil) {

            if (fall) {
                fall2 = true;
                divingTimer += deltaTime;

                if (divingTimer >= 4) {
                    up2 = true;
                    up = true;
                    divingTimer = 0;
                    fall = false;
                    fall2 = false;
                    fallStep = 0;
                    upStep = 0;
                }
            }

            if (fall2) {

                // The fall animation starts once per dive. Its listener sets fallVint when it
                // finishes.
                if (fallStep == 0) {
                    fallStep++;
                    mAnimFall.setAnimation(20, AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
                        @Override
                        public void OnEndAnimation() {
                            fallVint = true;
                        }
                    });
                    fall2 = false;
                }
            }

            // The recovery animation starts once; fallVint is cleared first so the small propeller
            // disappears.
            if (up2) {
                if (upStep == 0) {
                    upStep++;
                    fallVint = false;
                    mAnimUp.setAnimation(20, AnimationMode.LOOP, 1, 0, new IAnimationEndListener() {
                        @Override
                        public void OnEndAnimation() {
                            // update() ends a dive here: every dive flag and step resets, the
                            // volume returns to its start level, diving and any roll end, and the
                            // panel leaves dive display.
                            up2 = false;
                            up = false;

                            divingTimer = 0;
                            fall = false;
                            fall2 = false;
                            fallStep = 0;
                            upStep = 0;


                            volumePlane = Data.START_VOLUME_PLANE;
                            stabil = false;
                            diving = false;
                            barrel = false;
                            panel.setScaleDiving(false);

                        }
                    });
                }
            }
        }


        // During recovery the engine volume climbs by 1 per second up to START_VOLUME_PLANE.
        if (upStep == 1) {
            volumePlane += deltaTime;
            if (volumePlane > Data.START_VOLUME_PLANE) {
                volumePlane = Data.START_VOLUME_PLANE;
            }

            switch (idPlane) {
                case 0:
                    SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, volumePlane);
                    break;
                case 1:
                    SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_PLANE1, volumePlane);
                    break;
                case 2:
                    SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_ISTRIB, volumePlane);
                    break;
            }
        }


        // stabil() first turns index to an end frame: from 60 it takes 13 frames to pass 72. The
        // ++ and -- run only while their flag is set, because && stops at a false flag.
        if (indexPlus && ++index > 72) {
            fall = true;
            stabil = true;
            indexPlus = false;
            indexMinus = false;
        }

        if (indexMinus && --index < 3) {
            fall = true;
            stabil = true;
            indexPlus = false;
            indexMinus = false;
        }


        // These effects and the polygon update run only while fuel and health remain. After that
        // the polygon stays where the plane last was.
        if (!Panel.noFuel && !Panel.noHealth) {

            if (thund) {
                if (lightStep == 0) {
                    lightStep++;
                    // Lightning plays in pingpong mode with 6 passed as the repeat argument. The
                    // listener ends the thundercloud lock and clears the one-shot guards.
                    mAnimLight.setAnimation(14, AnimationMode.PINGPONG, 6, 0, new IAnimationEndListener() {
                        @Override
                        public void OnEndAnimation() {
                            thund = false;
                            thundercloud = false;
                            lightStep = 0;
                            thunder = 0;
                        }
                    });
                }
            }

            // Game speed climbs 400 per second toward speedBoost, and y climbs while below 400.
            // The (int) cast truncates, so 400 * deltaTime at 60 fps adds 6 per frame rather than
            // 6.67.
            if (boostTimer) {
                if (boost == 0) {
                    SoundManager.SoundFile.play(SoundManager.SOUND_BOOST);
                    boost = 1;
                }
                boostTime += deltaTime;

                if (Data.SPEED_GAME < speedBoost) {
                    Data.SPEED_GAME = (int) (Data.SPEED_GAME + 400 * deltaTime);
                    if (y < 400) y += coefPlaneSpeedUpBoost * deltaTime;
                } else {
                    Data.SPEED_GAME = speedBoost;
                }

                if (boostTime >= 5) {
                    boostTimer = false;
                    boostTimerBack = true;
                }
            }

            // Return phase: speed falls 200 per second, where the cast truncates 700 - 3.33 to
            // 696. y descends 100 per second, and the engine volume eases back 0.3 per second,
            // held at 40 percent during a dive.
            if (boostTimerBack) {
                boost = 0;
                if (Data.SPEED_GAME > speedGameBack)
                    Data.SPEED_GAME = (int) (Data.SPEED_GAME - 200 * deltaTime);

                if (y > 150) {
                    y -= 100 * deltaTime;
                    volumePlane -= 0.3f * deltaTime;
                    if (volumePlane < Data.START_VOLUME_PLANE) volumePlane = Data.START_VOLUME_PLANE;
                    if (diving) volumePlane = Data.START_VOLUME_PLANE * 0.4f;
                    switch (idPlane) {
                        case 0: SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, volumePlane);
                            break;
                        case 1: SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_PLANE1, volumePlane);
                            break;
                        case 2: SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_ISTRIB, volumePlane);
                            break;
                    }
                } else {
                    y = 150;
                    volumePlane = Data.START_VOLUME_PLANE;
                    if (diving) volumePlane = Data.START_VOLUME_PLANE * 0.4f;
                    switch (idPlane) {
                        case 0: SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, volumePlane);
                            break;
                        case 1: SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_PLANE1, volumePlane);
                            break;
                        case 2: SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_ISTRIB, volumePlane);
                            break;
                    }
                }

                // The boost ends only once speed is at speedGameBack and y is back at 150;
                // speedBoost then returns to 700.
                if (Data.SPEED_GAME <= speedGameBack) Data.SPEED_GAME = speedGameBack;

                if (y <= 150 && Data.SPEED_GAME == speedGameBack) {
                    boostTimerBack = false;
                    y = 150;
                    speedBoost = 700;
                }
            }

            // Slows the game speed by 150 per second down to 250 and drops y by 170 per second to
            // 50. The return phase starts once speed is at most 260 and y at most 60.
            if (cloudTimer) {
                if (cloud == 0) {
                    cloud = 1;
                    SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_CLOUD);
                }

                if (Data.SPEED_GAME > 250) Data.SPEED_GAME = (int) (Data.SPEED_GAME - 150 * deltaTime);
                else Data.SPEED_GAME = 250;

                if (y > 50) y -= 170 * deltaTime;
                else y = 50;

                if (Data.SPEED_GAME <= 260 && y <= 60) {
                    cloudTimerBack = true;
                    cloudTimer = false;
                }
            }

            // Speed climbs back 100 per second; with the (int) cast, 1.67 at 60 fps adds 1 per
            // frame. y rises 70 per second to 150, and the cloud sound guard resets at the end.
            if (cloudTimerBack) {
                if (Data.SPEED_GAME < speedGameBack) Data.SPEED_GAME = (int) (Data.SPEED_GAME + 100 * deltaTime);
                else Data.SPEED_GAME = speedGameBack;

                if (y < 150) y += 70 * deltaTime;
                else y = 150;

                if (Data.SPEED_GAME >= speedGameBack && y >= 150) {
                    cloudTimerBack = false;
                    Data.SPEED_GAME = speedGameBack;
                    y = 150;
                    cloud = 0;
                }
            }

            // the second rocket follows the first one after a second
            if (timeTwoRocket) {
                if ((timerTwoRocket += deltaTime) >= 1) {
                    timeTwoRocket = false;
                    timerTwoRocket = 0;
                    rocket2();
                }
            }

            // A hit with Yminus 20 at 60 fps runs 20, 11, 2, then -6. So y drops by 4 three times,
            // 12 units, before Yminus is reset to 0.
            if (Yminus > 0) {
                Yminus = (int) (Yminus - 500 * deltaTime);
                y -= 4;
            } else Yminus = 0;

            // Afterwards y climbs back by 4 per frame toward 150, except while a cloud effect
            // controls y.
            if (Yminus == 0) {
                if (y < 150 && !cloudTimer && !cloudTimerBack) y += 4;
            }

            // Keeps the plane above y = 10 while it is still flying.
            if (y < 10 && !Panel.noFuel && !Panel.noHealth) y = 10;

            // shake the plane sideways after a hit
            if (crash) {
                // At 60 fps each step is 200 / 60, about 3.3 units, and the sign flips every two
                // frames, so x swings back and forth by about 6.7 units.
                x += drCrashPlane * deltaTime;
                if (++drCrashPlaneInt == 2) {
                    drCrashPlaneInt = 0;
                    drCrashPlane = drCrashPlane * -1;
                }
                if ((crashTime -= deltaTime) < 0) crash = false;
            }

            // Polygon points are (x + dx, y + height - dy), so dy counts down from the top edge.
            // For plane 0 at y = 150 the first point is 5 below the top, at 145 + height.
            for (int i = 0; i < N_CPOINT; i++) {
                cPoint[i].x = x + deltaXY[i][0];
                cPoint[i].y = y + (height - deltaXY[i][1]);
            }
        }


        // Out of fuel or health: the first frame starts the turn toward the dive frame, shows the
        // dive on the panel and plays the sound. Every frame the plane then sinks 200 per second
        // while Boss.y rises 210. Below y = -500, which takes 3.25 seconds from 150, the game-over
        // popup is requested.
        if (Panel.noFuel || Panel.noHealth) {
            if (pick == 0) {

                stabil();
                panel.setScaleDiving(true);
                diving = true;

                SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_PLANE_PICK);
                pick = 1;
            }


            mAnimVint.setAnimation(5, AnimationMode.LOOP, -1, 0, null);

            y -= 200 * deltaTime;
            Boss.y += 210 * deltaTime;

            if (y < -500) GameScene.popupGO = true;
        }


        // Clamps index again after the thundercloud and dive steps, which may have pushed it out
        // of range.
        if (index > 74) index = 0;
        if (index < 0) index = 0;

        // In plain flight the engine volume rises with input as START_VOLUME_PLANE + 0.04 *
        // |newAccel|, so full input of 10 adds 0.4.
        if (diving == false && barrel == false && boostTimer == false && boostTimerBack == false) {
            volumePlane = Data.START_VOLUME_PLANE;
            volumePlane += 0.04f * Math.abs(newAccel);
            switch (idPlane) {
                case 0: SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, volumePlane);
                    break;
                case 1:   SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_PLANE1, volumePlane);
                    break;
                case 2:    SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_ISTRIB, volumePlane);
                    break;
            }

        }
    }


    /**
     * Draws the rockets, the plane by variant and state, the muzzle flashes, both bullet sets and
     * the effect overlays from the state update() left. rocket must exist, and only setBoss
     * creates it.
     */
    public void present(SpriteBatch batch, float deltaTime) {

        rocket.present(batch, deltaTime);
        // rocket2 exists only when Data.PLANE is 2.
        if (Data.PLANE == 2)
            rocket2.present(batch, deltaTime);


////////////////////////////////////////    CHARACTERS    ///////////////////////////////////////
        if (idPlane == 0) {

            // After the fall animation ends, a propeller at 55 percent scale, shifted 4 units
            // down, is drawn over the diving plane.
            if (fallVint) {
                batch.draw(mAnimVint.getKeyFrame(), x + mAnimVint.getOffsetX() * 0.55f, y + mAnimVint.getOffsetY() * 0.55f - 4,
                        mAnimVint.getOriginalWidth() / 2, mAnimVint.getOriginalHeight() / 2,
                        mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(),
                        0.55f, 0.55f, 0);
            }


            // During a tornado spin both sprites turn by angle degrees. The propeller offset is
            // rotated by -angle in radians through Matic.rotate so it stays attached to the
            // turning plane.
            if (tornadoR) {

                //vint
                batch.draw(mAnimVint.getKeyFrame(),
                        x + Matic.rotate(mAnimVint.getOffsetX(), mAnimVint.getOffsetY(), -(float) (angle * Math.PI / 180)).x,
                        y + Matic.rotate(mAnimVint.getOffsetX(), mAnimVint.getOffsetY(), -(float) (angle * Math.PI / 180)).y,
                        mAnimVint.getOriginalWidth() / 2, mAnimVint.getOriginalHeight() / 2,
                        mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(),
                        1, 1, angle);

                batch.draw(res.texPlane[index],
                        x + res.texPlane[index].offsetX,
                        y + res.texPlane[index].offsetY,
                        res.texPlane[index].getRegionWidth() / 2,
                        res.texPlane[index].getRegionHeight() / 2,
                        res.texPlane[index].getRegionWidth(),
                        res.texPlane[index].getRegionHeight(),
                        1f, 1f,
                        angle);

            } else {


                // fall takes precedence over up. Otherwise the propeller and the current bank
                // frame are drawn, each at its region offset.
                if (fall) {
                    batch.draw(mAnimFall.getKeyFrame(), x + mAnimFall.getOffsetX(), y + mAnimFall.getOffsetY(),
                            mAnimFall.getFrameWidth() / 2, mAnimFall.getFrameHeight() / 2,
                            mAnimFall.getFrameWidth(), mAnimFall.getFrameHeight(),
                            1, 1, 0);

                } else {

                    if (up) {
                        batch.draw(mAnimUp.getKeyFrame(), x + mAnimUp.getOffsetX(), y + mAnimUp.getOffsetY(),
                                mAnimUp.getFrameWidth() / 2, mAnimUp.getFrameHeight() / 2,
                                mAnimUp.getFrameWidth(), mAnimUp.getFrameHeight(),
                                1, 1, 0);

                    } else {

                        batch.draw(mAnimVint.getKeyFrame(), x + mAnimVint.getOffsetX(), y + mAnimVint.getOffsetY(),
                                mAnimVint.getOriginalWidth() / 2, mAnimVint.getOriginalHeight() / 2,
                                mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(),
                                1, 1, 0);

                        batch.draw(res.texPlane[index], x + res.texPlane[index].offsetX, y + res.texPlane[index].offsetY,
                                res.texPlane[index].getRegionWidth() / 2, res.texPlane[index].getRegionHeight() / 2,
                                res.texPlane[index].getRegionWidth(), res.texPlane[index].getRegionHeight(),
                                1, 1, 0);
                    }
                }
            }


            // The two flashes mirror each other about the nose: the left at offset 45 +
            // xBulletBarrel and the right at 85 - xBulletBarrel. They move toward each other on
            // banked frames.
            if (shoot) {

                batch.draw(mAnimShoot.getKeyFrame(), x+res.texPlane[index].offsetX + 45 +xBulletBarrel, y + res.texPlane[index].offsetY + 100,
                        mAnimShoot.getOriginalWidth()/2, mAnimShoot.getOriginalHeight()/2,
                        mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(),
                        1, 1, 0);

                batch.draw(mAnimShoot.getKeyFrame(),
                        x+res.texPlane[index].offsetX  - xBulletBarrel + 85, y + res.texPlane[index].offsetY + 100,
                        mAnimShoot.getOriginalWidth()/2, mAnimShoot.getOriginalHeight()/2,
                        mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(),
                        1, 1, 0);

            }

        }else if (idPlane == 1) {

            // Plane 1 follows the same drawing order as plane 0 with its own textures.
            if (fallVint) {
                batch.draw(mAnimVint.getKeyFrame(), x + mAnimVint.getOffsetX()* 0.55f, y + mAnimVint.getOffsetY()* 0.55f - 4,
                        mAnimVint.getOriginalWidth() / 2, mAnimVint.getOriginalHeight() / 2,
                        mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(),
                        0.55f, 0.55f, 0);
            }



            if (tornadoR) {
                //vint
                batch.draw(mAnimVint.getKeyFrame(),
                        x + Matic.rotate(mAnimVint.getOffsetX(), mAnimVint.getOffsetY(), -(float) (angle * Math.PI / 180)).x,
                        y + Matic.rotate(mAnimVint.getOffsetX(), mAnimVint.getOffsetY(), -(float) (angle * Math.PI / 180)).y,
                        mAnimVint.getOriginalWidth() / 2, mAnimVint.getOriginalHeight() / 2,
                        mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(),
                        1, 1, angle);


                batch.draw(res.texPlane2[index],
                        x + res.texPlane2[index].offsetX,
                        y + res.texPlane2[index].offsetY,
                        res.texPlane2[index].getRegionWidth() / 2,
                        res.texPlane2[index].getRegionHeight() / 2,
                        res.texPlane2[index].getRegionWidth(),
                        res.texPlane2[index].getRegionHeight(),
                        1f, 1f, angle);
            } else {


                if (fall) {
                    batch.draw(mAnimFall.getKeyFrame(), x + mAnimFall.getOffsetX(), y + mAnimFall.getOffsetY(),
                            mAnimFall.getFrameWidth() / 2, mAnimFall.getFrameHeight() / 2,
                            mAnimFall.getFrameWidth(), mAnimFall.getFrameHeight(),
                            1, 1, 0);

                } else {

                    if (up) {
                        batch.draw(mAnimUp.getKeyFrame(), x + mAnimUp.getOffsetX(), y + mAnimUp.getOffsetY(),
                                mAnimUp.getFrameWidth() / 2, mAnimUp.getFrameHeight() / 2,
                                mAnimUp.getFrameWidth(), mAnimUp.getFrameHeight(),
                                1, 1, 0);

                    } else {

                        batch.draw(mAnimVint.getKeyFrame(), x + mAnimVint.getOffsetX(), y + mAnimVint.getOffsetY(),
                                mAnimVint.getOriginalWidth() / 2, mAnimVint.getOriginalHeight() / 2,
                                mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(),
                                1, 1, 0);


                        batch.draw(res.texPlane2[index], x + res.texPlane2[index].offsetX, y + res.texPlane2[index].offsetY,
                                res.texPlane2[index].getRegionWidth() / 2, res.texPlane2[index].getRegionHeight() / 2,
                                res.texPlane2[index].getRegionWidth(), res.texPlane2[index].getRegionHeight(),
                                1, 1, 0);
                    }
                }
            }

            if (shoot) {

                // Plane 1 muzzle flashes sit at offsets 30 and 100.
                batch.draw(mAnimShoot.getKeyFrame(), x+res.texPlane2[index].offsetX + 30 +xBulletBarrel, y + res.texPlane2[index].offsetY + 100,
                        mAnimShoot.getOriginalWidth()/2, mAnimShoot.getOriginalHeight()/2,
                        mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(),
                        1, 1, 0);

                batch.draw(mAnimShoot.getKeyFrame(),
                        x+res.texPlane2[index].offsetX  - xBulletBarrel + 100, y + res.texPlane2[index].offsetY + 100,
                        mAnimShoot.getOriginalWidth()/2, mAnimShoot.getOriginalHeight()/2,
                        mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(),
                        1, 1, 0);
            }

        } else if (idPlane == 2) {

            // Plane 2 has no separate propeller sprite; only its frame is rotated during a spin.
            if (tornadoR) {

                    batch.draw(res.texPlane3[index], x + res.texPlane3[index].offsetX, y + res.texPlane3[index].offsetY,
                            res.texPlane3[index].getRegionWidth()/2, res.texPlane3[index].getRegionHeight()/2,
                            res.texPlane3[index].getRegionWidth(), res.texPlane3[index].getRegionHeight(),
                            1f, 1f,angle);

            } else {

                if (fall) {
                    batch.draw(mAnimFall.getKeyFrame(), x + mAnimFall.getOffsetX(), y + mAnimFall.getOffsetY(),
                            mAnimFall.getFrameWidth() / 2, mAnimFall.getFrameHeight() / 2,
                            mAnimFall.getFrameWidth(), mAnimFall.getFrameHeight(),
                            1, 1, 0);

                } else {
                    if (up) {
                        batch.draw(mAnimUp.getKeyFrame(), x + mAnimUp.getOffsetX(), y + mAnimUp.getOffsetY(),
                                mAnimUp.getFrameWidth() / 2, mAnimUp.getFrameHeight() / 2,
                                mAnimUp.getFrameWidth(), mAnimUp.getFrameHeight(),
                                1, 1, 0);

                    } else {

                        batch.draw(res.texPlane3[index], x + res.texPlane3[index].offsetX, y + res.texPlane3[index].offsetY,
                                res.texPlane3[index].getRegionWidth()/2, res.texPlane3[index].getRegionHeight()/2,
                                res.texPlane3[index].getRegionWidth(), res.texPlane3[index].getRegionHeight(),
                                1f, 1f,0);
                    }
                }
            }


            if (shoot) {
                // Plane 2 flashes sit lower, at height 65, with horizontal offsets 16 and 94.
                batch.draw(mAnimShoot.getKeyFrame(), x + res.texPlane3[index].offsetX + 16 + xBulletBarrel, y + res.texPlane3[index].offsetY + 65,
                        mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2,
                        mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(),
                        1, 1, 0);

                batch.draw(mAnimShoot.getKeyFrame(),
                        x + res.texPlane3[index].offsetX + 94 - xBulletBarrel, y + res.texPlane3[index].offsetY + 65,
                        mAnimShoot.getOriginalWidth() / 2, mAnimShoot.getOriginalHeight() / 2,
                        mAnimShoot.getFrameWidth(), mAnimShoot.getFrameHeight(),
                        1, 1, 0);

            }

        }


        // Both bullet pools are drawn every frame; each bullet's present call takes the same batch
        // and frame time.
        for (Bullet aBulletList : bulletList) {
            aBulletList.present(batch, deltaTime);
        }

        for (Bullet aBulletList2 : bulletList2) {
            aBulletList2.present(batch, deltaTime);
        }

        for (BossBullet aBossBulletList : bossBulletList) {
            aBossBulletList.present(batch, deltaTime);
        }

        for (BossBullet aBossBulletList2 : bossBulletList2) {
            aBossBulletList2.present(batch, deltaTime);
        }

        for (BossBullet aBossBulletList3 : bossBulletList3) {
            aBossBulletList3.present(batch, deltaTime);
        }

        for (BossBullet aBossBulletList4 : bossBulletList4) {
            aBossBulletList4.present(batch, deltaTime);
        }

        // collision() set these flags during this frame's update and only the next update clears
        // them, so the stars show for a single frame on the hit side.
        if (crashLeft) {
            batch.draw(mAnimSt.getKeyFrame(), x + mAnimSt.getOffsetX() - 75, y + height / 2 + mAnimSt.getOffsetY() - 65,
                    mAnimSt.getOriginalWidth() / 2, mAnimSt.getOriginalHeight() / 2,
                    mAnimSt.getFrameWidth(), mAnimSt.getFrameHeight(),
                    1, 1, 0);
        }

        if (crashRight) {
            batch.draw(mAnimSt.getKeyFrame(), x + width + mAnimSt.getOffsetX() - 85, y + height / 2 + mAnimSt.getOffsetY() - 65,
                    mAnimSt.getOriginalWidth() / 2, mAnimSt.getOriginalHeight() / 2,
                    mAnimSt.getFrameWidth(), mAnimSt.getFrameHeight(),
                    1, 1, 0);
        }


        // Lightning is drawn over the plane, 5 units lower, while thund is set.
        if (thund) {
            batch.draw(mAnimLight.getKeyFrame(), x + mAnimLight.getOffsetX(), y + mAnimLight.getOffsetY() - 5,
                    mAnimLight.getOriginalWidth() / 2, mAnimLight.getOriginalHeight() / 2,
                    mAnimLight.getFrameWidth(), mAnimLight.getFrameHeight(),
                    1, 1, 0);
        }


        // Two arrows flank the plane, placed half a plane width outside each side and 30 percent
        // up; the left one is mirrored with scaleX -1. The batch alpha is set from alphaRevers and
        // put back to 1 so later draws are opaque.
        if (revers) {

            switch (idPlane) {
                case 0:
                    color = batch.getColor();
                    color.a = alphaRevers;
                    batch.setColor(color);

                    batch.draw(res.texReverse_arrow, x - res.texPlane[0].originalWidth * 0.5f,
                            y + res.texPlane[0].originalHeight * 0.3f,
                            res.texReverse_arrow.getRegionWidth()/2, res.texReverse_arrow.getRegionHeight()/2,
                            res.texReverse_arrow.getRegionWidth(), res.texReverse_arrow.getRegionHeight(),
                            -1, 1, 0);


                    batch.draw(res.texReverse_arrow, x + res.texPlane[0].originalWidth * 1.5f - res.texReverse_arrow.originalWidth,
                            y + res.texPlane[0].originalHeight * 0.3f,
                            res.texReverse_arrow.getRegionWidth()/2, res.texReverse_arrow.getRegionHeight()/2,
                            res.texReverse_arrow.getRegionWidth(), res.texReverse_arrow.getRegionHeight(),
                            1, 1, 0);

                    color.a = 1;
                    batch.setColor(color);
                    break;
                case 1:
                    color = batch.getColor();
                    color.a = alphaRevers;
                    batch.setColor(color);

                    batch.draw(res.texReverse_arrow, x - res.texPlane2[0].originalWidth * 0.5f,
                            y + res.texPlane2[0].originalHeight * 0.3f,
                            res.texReverse_arrow.getRegionWidth()/2, res.texReverse_arrow.getRegionHeight()/2,
                            res.texReverse_arrow.getRegionWidth(), res.texReverse_arrow.getRegionHeight(),
                            -1, 1, 0);


                    batch.draw(res.texReverse_arrow, x + res.texPlane2[0].originalWidth * 1.5f - res.texReverse_arrow.originalWidth,
                            y + res.texPlane2[0].originalHeight * 0.3f,
                            res.texReverse_arrow.getRegionWidth()/2, res.texReverse_arrow.getRegionHeight()/2,
                            res.texReverse_arrow.getRegionWidth(), res.texReverse_arrow.getRegionHeight(),
                            1, 1, 0);

                    color.a = 1;
                    batch.setColor(color);
                    break;
                case 2:
                    color = batch.getColor();
                    color.a = alphaRevers;
                    batch.setColor(color);
                    batch.draw(res.texReverse_arrow, x - res.texPlane3[0].originalWidth * 0.5f,
                            y + res.texPlane3[0].originalHeight * 0.3f,
                            res.texReverse_arrow.getRegionWidth()/2, res.texReverse_arrow.getRegionHeight()/2,
                            res.texReverse_arrow.getRegionWidth(), res.texReverse_arrow.getRegionHeight(),
                            -1, 1, 0);


                    batch.draw(res.texReverse_arrow, x + res.texPlane3[0].originalWidth * 1.5f - res.texReverse_arrow.originalWidth,
                            y + res.texPlane3[0].originalHeight * 0.3f,
                            res.texReverse_arrow.getRegionWidth()/2, res.texReverse_arrow.getRegionHeight()/2,
                            res.texReverse_arrow.getRegionWidth(), res.texReverse_arrow.getRegionHeight(),
                            1, 1, 0);

                    color.a = 1;
                    batch.setColor(color);
                    break;
            }
        }


        // SpriteBatch is ended while ShapeRenderer draws and begun again afterwards. The polygon
        // edges are drawn in green, closing the last point to the first, then the STATE_RADIUS
        // circle in red.
        if (drawDebug) {

            batch.end();
            shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(0.3f, 1, 0, 1);

            for (int p = 0; p < N_CPOINT - 1; p++) shapeRenderer.line(cPoint[p].x, cPoint[p].y, cPoint[p + 1].x, cPoint[p + 1].y);
            shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y, cPoint[0].x, cPoint[0].y);
            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

            shapeRenderer.setColor(1, 0, 0, 1);
            shapeRenderer.circle(x + width / 2, y + height / 2, STATE_RADIUS);


            shapeRenderer.end();

            batch.begin();
        }
    }


    /**
     * Tests the plane against each list. An active object must first have its Matic.dlina value
     * against centrPlane below a per-type radius, then usually pass Matic.polyCross between cPoint
     * and its own polygon. With PowShield.pow set, birds, aircraft, meteors and boss bullets
     * inside the radius are destroyed without the polygon test and without panel damage, though
     * the knockdown and shake still apply.
     */
    public void collision() {

        // BirdO: radius 170, damage 5, knockdown 10 giving a 0.4-second shake, vibration 30.
        for (BirdO aBirdOList : birdOList) {
            if (aBirdOList.getState())
                if (170 > Matic.dlina(centrPlane, aBirdOList.getCenter())) {
                    if (PowShield.pow) {
                        aBirdOList.setState(false);
                        aBirdOList.setPero();
                        Yminus = 10;
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(30);
                        crash(Yminus);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_BIRD);
                    } else if (Matic.polyCross(cPoint, aBirdOList.cPoint)) {
                        aBirdOList.setState(false);
                        aBirdOList.setPero();
                        panel.setScaleMinus(5);
                        Yminus = 10;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(30);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_BIRD);
                    }
                }
        }

        // BirdE uses a slightly larger radius, 185; damage and knockdown match the other birds.
        for (BirdE aBirdEList : birdEList) {
            if (aBirdEList.getState())
                if (185 > Matic.dlina(centrPlane, aBirdEList.getCenter())) {
                    if (PowShield.pow) {
                        aBirdEList.setState(false);
                        aBirdEList.setPero();
                        Yminus = 10;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(30);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_BIRD);
                    } else if (Matic.polyCross(cPoint, aBirdEList.cPoint)) {
                        aBirdEList.setState(false);
                        aBirdEList.setPero();
                        panel.setScaleMinus(5);
                        Yminus = 10;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(30);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_BIRD);
                    }

                }
        }


        // BirdG: radius 170, with the same damage and knockdown as the other birds.
        for (BirdG aBirdGList : birdGList) {
            if (aBirdGList.getState())
                if (170 > Matic.dlina(centrPlane, aBirdGList.getCenter())) {
                    if (PowShield.pow) {
                        aBirdGList.setState(false);
                        aBirdGList.setPero();
                        Yminus = 10;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(30);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_BIRD);
                    } else if (Matic.polyCross(cPoint, aBirdGList.cPoint)) {
                        aBirdGList.setState(false);
                        aBirdGList.setPero();
                        panel.setScaleMinus(5);
                        Yminus = 10;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(30);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_BIRD);
                    }
                }
        }


        // Helicopter: radius 215, damage 12, knockdown 20 giving a 0.8-second shake, vibration
        // 300.
        for (Helicopter aHelicopterList : helicopterList) {
            if (aHelicopterList.getState())
                if (215 > Matic.dlina(centrPlane, aHelicopterList.getCenter())) {
                    if (PowShield.pow) {
                        aHelicopterList.setState(false);
                        aHelicopterList.setAnim();
                        Yminus = 20;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(300);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_HELICOPTER);
                    } else if (Matic.polyCross(cPoint, aHelicopterList.cPoint)) {
                        aHelicopterList.setState(false);
                        aHelicopterList.setAnim();
                        panel.setScaleMinus(12);
                        Yminus = 20;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(300);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_HELICOPTER);
                    }
                }
        }


        // Aerostat: radius 205, damage 10, knockdown 20, vibration 200.
        for (Aerostat aAerostatList : aerostatList) {
            if (aAerostatList.getState())
                if (205 > Matic.dlina(centrPlane, aAerostatList.getCenter())) {
                    if (PowShield.pow) {
                        aAerostatList.setState(false);
                        aAerostatList.setDie();
                        Yminus = 20;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(200);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_AERO_DELTA);
                    } else if (Matic.polyCross(cPoint, aAerostatList.cPoint)) {
                        aAerostatList.setState(false);
                        aAerostatList.setDie();
                        Yminus = 20;
                        crash(Yminus);
                        panel.setScaleMinus(10);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(200);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_AERO_DELTA);
                    }
                }
        }


        // Deltaplan: radius 205, damage 7, knockdown 20, vibration 100.
        for (Deltaplan aDeltaplanList : deltaplanList) {
            if (aDeltaplanList.getState())
                if (205 > Matic.dlina(centrPlane, aDeltaplanList.getCenter())) {
                    if (PowShield.pow) {
                        aDeltaplanList.setState(false);
                        aDeltaplanList.setDie();
                        Yminus = 20;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(100);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_AERO_DELTA);
                    } else if (Matic.polyCross(cPoint, aDeltaplanList.cPoint)) {
                        aDeltaplanList.setState(false);
                        aDeltaplanList.setDie();
                        panel.setScaleMinus(7);
                        Yminus = 20;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(100);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_AERO_DELTA);
                    }
                }
        }


        // Meteor: radius 160, damage 7 and the largest knockdown, 50. At 60 fps y drops for six
        // frames, 24 units, and the shake lasts 2 seconds. It uses the helicopter crash sound.
        for (Meteor aMeteorList : meteorList) {
            if (aMeteorList.getState())
                if (160 > Matic.dlina(centrPlane, aMeteorList.getCenter())) {
                    if (PowShield.pow) {
                        aMeteorList.setState(false);
                        aMeteorList.setDie();
                        Yminus = 50;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(700);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_HELICOPTER);
                    } else if (Matic.polyCross(cPoint, aMeteorList.cPoint)) {
                        aMeteorList.setState(false);
                        aMeteorList.setDie();
                        panel.setScaleMinus(7);
                        Yminus = 50;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(700);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_HELICOPTER);
                    }
                }
        }


        // Windsurfer: radius 165, damage 5, knockdown 20, vibration 100.
        for (Windsurfer aWindsurferList : windsurferList) {
            if (aWindsurferList.getState())
                if (165 > Matic.dlina(centrPlane, aWindsurferList.getCenter())) {
                    if (PowShield.pow) {
                        aWindsurferList.setState(false);
                        aWindsurferList.setDie();
                        Yminus = 20;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(100);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_WINDSURFER);
                    } else if (Matic.polyCross(cPoint, aWindsurferList.cPoint)) {
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(100);
                        aWindsurferList.setState(false);
                        aWindsurferList.setDie();
                        panel.setScaleMinus(5);
                        Yminus = 20;
                        crash(Yminus);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_WINDSURFER);
                    }
                }
        }


        // Zeppelin: radius 225, damage 10, knockdown 20, vibration 400.
        for (Zeppelin aZeppelinList : zeppelinList) {
            if (aZeppelinList.getState())
                if (225 > Matic.dlina(centrPlane, aZeppelinList.getCenter())) {
                    if (PowShield.pow) {
                        aZeppelinList.setState(false);
                        aZeppelinList.setDie();
                        Yminus = 20;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(400);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_ZEPPELIN);
                    } else if (Matic.polyCross(cPoint, aZeppelinList.cPoint)) {
                        aZeppelinList.setState(false);
                        aZeppelinList.setDie();
                        panel.setScaleMinus(10);
                        Yminus = 20;
                        crash(Yminus);
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(400);
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_ZEPPELIN);
                    }
                }
        }


        // Clouds have no shield bypass and deal no damage. A hit cancels any boost, resets
        // speedBoost to 700 and restarts the cloud slowdown from its first phase.
        for (Cloud cloud : cloudList) {
            if (cloud.getState())
                if (215 > Matic.dlina(centrPlane, cloud.getCenter())) {
                    if (Matic.polyCross(cPoint, cloud.cPoint)) {
                        cloud.setAnim();
                        if (SoundManager.isVibroOn)
                            SoundManager.playVibration(30);
                        boostTimerBack = false;
                        boostTimer = false;
                        boostTime = 0;
                        speedBoost = 700;
                        cloudTimer = true;
                        cloudTimerBack = false;
                        cloudBoost = cloudBoost - 10;
                        if (cloudBoost < 150) cloudBoost = 150;
                    }
                }
        }


        // Boosts and dive traps are collected only while fuel and health remain.
        if (!Panel.noFuel && !Panel.noHealth) {

            // A boost pickup cancels any cloud slowdown, triples the engine volume, restarts the
            // 5-second boost and raises its top speed by 5, capped at 1100.
            for (Boost aBoostList : boostList) {
                if (aBoostList.getState())
                    if (205 > Matic.dlina(centrPlane, aBoostList.getCenter())) {
                        if (Matic.polyCross(cPoint, aBoostList.cPoint)) {


                            cloudTimer = false;
                            cloudTimerBack = false;
                            boostTimer = true;
                            volumePlane = Data.START_VOLUME_PLANE * 3;
                            switch (idPlane) {
                                case 0:  SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, volumePlane);
                                    break;
                                case 1:   SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_PLANE1, volumePlane);
                                    break;
                                case 2:    SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_ISTRIB, volumePlane);
                                    break;
                            }
                            boostTimerBack = false;
                            boostTime = 0;
                            speedBoost = speedBoost + 5;
                            if (speedBoost > 1100) speedBoost = 1100;
                        }
                    }
            }

            // Dive traps are skipped entirely while the power shield is up.
            if(!PowShield.pow)

            for (Diving aDivingList : divingList) {
                if (aDivingList.getState())
                    if (205 > Matic.dlina(centrPlane, aDivingList.getCenter())) {
                        if(PowShield.pow) break;
                        if (Matic.polyCross(cPoint, aDivingList.cPoint)) {

                            // A dive trap starts the turn to an end frame through stabil(), which
                            // later starts the fall; the engine volume drops to 40 percent.
                            stabil();
                            panel.setScaleDiving(true);
                            diving = true;
                            volumePlane = Data.START_VOLUME_PLANE * 0.4f;
                            SoundManager.SoundFile.play(SoundManager.SOUND_ANTI_BONUS);
                            switch (idPlane) {
                                case 0: SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, volumePlane);
                                    break;
                                case 1:    SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_PLANE1, volumePlane);
                                    break;
                                case 2:      SoundManager.MusicFile.setVolumeForPlane(SoundManager.MUSIC_PLANE_ISTRIB, volumePlane);
                                    break;

                            }
                        }
                    }


            }
        }

        // Reversed controls restart their 6-second timer on each pickup, and the blink direction
        // is reset.
        for (Revers aReversList : reversList) {
            if (aReversList.getState())
                if (205 > Matic.dlina(centrPlane, aReversList.getCenter())) {
                    if (Matic.polyCross(cPoint, aReversList.cPoint)) {
                        revers = true;
                        reversTimer = 0;
                        drRev = 1;
                        aReversList.setState(false);
                        SoundManager.SoundFile.play(SoundManager.SOUND_ANTI_BONUS);

                    }
                }
        }


        // Contact locks steering, cancels any roll and starts the lightning later in this same
        // update.
        for (Thundercloud aThundercloudList : thundercloudList) {
            if (aThundercloudList.getState())
                if (195 > Matic.dlina(centrPlane, aThundercloudList.getCenter())) {
                    if (Matic.polyCross(cPoint, aThundercloudList.cPoint)) {
                        thundercloud = true;
                        thund = true;
                        barrel = false;
                    }
                }
        }


        // Tornadoes pull from three times STATE_RADIUS, 375 units, with no polygon test; touching
        // the polygon also starts the spin. tornadNumber counts every list position, active or
        // not, so tornadoNumber indexes tornadoList directly.
        for (Tornado aTornadoList : tornadoList) {
            if (aTornadoList.getState()) {

                if (STATE_RADIUS * 3 > Matic.dlina(centrPlane, aTornadoList.getCenter())) {

                    tornado = true;
                    tornadoNumber = tornadNumber;
                    if (Matic.polyCross(cPoint, aTornadoList.cPoint)) {
                        tornadoR = true;
                    }
                }
            }
            tornadNumber = tornadNumber + 1;
        }
        tornadNumber = 0;


        // Collecting a magnet restarts its 7-second timer.
        for (Magnet aMagnetList : magnetList) {
            if (aMagnetList.getState())
                if (175 > Matic.dlina(centrPlane, aMagnetList.getCenter())) {
                    if (Matic.polyCross(cPoint, aMagnetList.cPoint)) {
                        magnet = true;
                        timeMagnet = 0;
                        aMagnetList.setState(false);
                        SoundManager.SoundFile.play(SoundManager.SOUND_BONUS);
                    }
                }
        }

        // While a magnet is active, every star within 300 units gets MagnetStart each frame, with
        // no getState check.
        if (magnet)
            for (Star aStarList : starList) {
                if ((Matic.dlina(aStarList.getCenter().x, aStarList.getCenter().y, centrPlane.x, centrPlane.y)) < 300) {
                    aStarList.MagnetStart();
                }
            }


        // Each star collected calls numS.setNumS. The sound plays only if no star was collected in
        // roughly the last 0.2 seconds, because timeStar starts counting after the first one.
        for (Star aStarList : starList) {
            if (aStarList.getState())
                if (155 > Matic.dlina(centrPlane, aStarList.getCenter())) {
                    if (Matic.polyCross(cPoint, aStarList.cPoint)) {
                        numS.setNumS();
                        aStarList.setState(false);

                        timerStar = true;

                        if (timeStar == 0)
                            SoundManager.SoundFile.play(SoundManager.SOUND_STAR);
                    }
                }
        }


        if (!Panel.noFuel && !Panel.noHealth) {

            for (Shield aShieldList : shieldList) {
                if (aShieldList.getState())
                    if (195 > Matic.dlina(centrPlane, aShieldList.getCenter())) {
                        if (Matic.polyCross(cPoint, aShieldList.cPoint)) {
                            aShieldList.setState(false);
                            panel.setScalePlusShield();
                            SoundManager.SoundFile.play(SoundManager.SOUND_BONUS);
                        }
                    }
            }

            // default_draw_pow first clears timePow and draw_pow on every power shield, so only
            // the one just collected has draw_pow set.
            for (PowShield aPowShieldList : powShieldList) {
                if (aPowShieldList.getState())
                    if (175 > Matic.dlina(centrPlane, aPowShieldList.getCenter())) {
                        if (Matic.polyCross(cPoint, aPowShieldList.cPoint)) {
                            aPowShieldList.setPow(true);
                            aPowShieldList.setState(false);
                            default_draw_pow();
                            aPowShieldList.draw_pow = true;
                            SoundManager.SoundFile.play(SoundManager.SOUND_BONUS);
                        }
                    }
            }



            // Collected fuel calls panel.setAngle.
            for (Fuel aFuelList : fuelList) {
                if (aFuelList.getState())
                    if (185 > Matic.dlina(centrPlane, aFuelList.getCenter())) {
                        if (Matic.polyCross(cPoint, aFuelList.cPoint)) {

                            aFuelList.setState(false);
                            panel.setAngle();
                            SoundManager.SoundFile.play(SoundManager.SOUND_BONUS);

                        }
                    }
            }

            // Collected health calls panel.setScalePlusHealth.
            for (Health aHealthList : healthList) {
                if (aHealthList.getState())
                    if (185 > Matic.dlina(centrPlane, aHealthList.getCenter())) {
                        if (Matic.polyCross(cPoint, aHealthList.cPoint)) {
                            aHealthList.setState(false);
                            panel.setScalePlusHealth();
                            SoundManager.SoundFile.play(SoundManager.SOUND_BONUS);
                        }
                    }
            }


            // A wall hit calls panel.setScaleMinusSW and chooses the push side. The plane center,
            // using the current frame width, is compared with the wall's x + 18; a center further
            // right sets crashLeft, which update() turns into a push to the right.
            for (Sidewall aSwList : swList) {
                if (aSwList.getState())
                    if (205 > Matic.dlina(centrPlane, aSwList.getCenter())) {
                        if (Matic.polyCross(cPoint, aSwList.cPoint)) {
                            panel.setScaleMinusSW();

                            if (SoundManager.isVibroOn)
                                SoundManager.playVibration(30);

                            SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_SIDEWALL);

                            switch(idPlane)
                            {
                                case 0:
                                    width = res.texPlane[index].getRegionWidth();
                                    if(x + width * 0.5f > aSwList.getX() +18) {
                                        crashLeft = true;
                                        crashRight = false;
                                    } else {
                                        crashLeft = false;
                                        crashRight = true;
                                    }
                                    break;
                                case 1:
                                    width = res.texPlane2[index].getRegionWidth();
                                    if(x + width * 0.5f > aSwList.getX() +18) {
                                        crashLeft = true;
                                        crashRight = false;
                                    } else {
                                        crashLeft = false;
                                        crashRight = true;
                                    }
                                    break;
                                case 2:
                                    width = res.texPlane3[index].getRegionWidth();
                                    if(x + width * 0.5f > aSwList.getX() +18) {
                                        crashLeft = true;
                                        crashRight = false;
                                    } else {
                                        crashLeft = false;
                                        crashRight = true;
                                    }
                                    break;
                            }



                            // Edge timers restart after a wall hit.
                            timeLeft = 0;
                            timeRight = 0;

                        }
                    }
            }

        }

        // Boss bullets use radius 135. A hit deactivates the bullet at the plane's position and
        // shakes the plane for 0.08 seconds; only an unshielded polygon hit calls
        // setScaleMinusBossBullet.
        for (BossBullet aBossBulletList : bossBulletList) {
            if (aBossBulletList.getState())
                if (STATE_RADIUS + 10 > Matic.dlina(centrPlane, aBossBulletList.getCenter())) {
                    if (PowShield.pow) {
                        aBossBulletList.setState(x, y, false);
                        crash(crashPlaneBullet);
                        SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_BULLET);
                    } else if (Matic.polyCross(cPoint, aBossBulletList.cPoint)) {
                        aBossBulletList.setState(x, y, false);
                        panel.setScaleMinusBossBullet();
                        crash(crashPlaneBullet);
                        SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_BULLET);
                    }
                }
        }

        for (BossBullet aBossBulletList2 : bossBulletList2) {
            if (aBossBulletList2.getState())
                if (STATE_RADIUS + 10 > Matic.dlina(centrPlane, aBossBulletList2.getCenter())) {
                    if (PowShield.pow) {
                        aBossBulletList2.setState(x, y, false);
                        crash(crashPlaneBullet);
                        SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_BULLET);
                    } else if (Matic.polyCross(cPoint, aBossBulletList2.cPoint)) {
                        aBossBulletList2.setState(x, y, false);
                        panel.setScaleMinusBossBullet();
                        crash(crashPlaneBullet);
                        SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_BULLET);
                    }
                }
        }

        for (BossBullet aBossBulletList3 : bossBulletList3) {
            if (aBossBulletList3.getState())
                if (STATE_RADIUS + 10 > Matic.dlina(centrPlane, aBossBulletList3.getCenter())) {
                    if (PowShield.pow) {
                        aBossBulletList3.setState(x, y, false);
                        crash(crashPlaneBullet);
                        SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_BULLET);
                    } else if (Matic.polyCross(cPoint, aBossBulletList3.cPoint)) {
                        aBossBulletList3.setState(x, y, false);
                        panel.setScaleMinusBossBullet();
                        crash(crashPlaneBullet);
                        SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_BULLET);
                    }
                }
        }

        for (BossBullet aBossBulletList4 : bossBulletList4) {
            if (aBossBulletList4.getState())
                if (STATE_RADIUS + 10 > Matic.dlina(centrPlane, aBossBulletList4.getCenter())) {
                    if (PowShield.pow) {
                        aBossBulletList4.setState(x, y, false);
                        crash(crashPlaneBullet);
                        SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_BULLET);
                    } else if (Matic.polyCross(cPoint, aBossBulletList4.cPoint)) {
                        aBossBulletList4.setState(x, y, false);
                        panel.setScaleMinusBossBullet();
                        crash(crashPlaneBullet);
                        SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_BULLET);
                    }
                }
        }
    }

    /**
     * Resets timePow and draw_pow on every power shield in the list.
     */
    private void default_draw_pow() {
        for (PowShield aPowShieldList : powShieldList) {
            aPowShieldList.timePow = 0;
            aPowShieldList.draw_pow = false;
        }
    }


    /**
     * Steers left for one input event, ignored during a thundercloud. In accelerometer mode it
     * moves x directly by 300 * deltaTime * coefPlaneJoy. In joystick mode it raises newAccel by
     * 30 per second, or 10 while refueling, up to 10, and marks it to decay after release. It uses
     * the deltaTime stored by the last update().
     */
    public void setXL() {
        if (!thundercloud) {
                if (Data.accel) x -= 300 * deltaTime * coefPlaneJoy;
                else if (Data.joystick) {
                    if (newAccel < 0 && !Refueling.reful) newAccel += 30 * deltaTime * coefPlaneJoy;
                    else if (Refueling.reful) newAccel += 10 * deltaTime * coefPlaneJoy;
                    else newAccel += 30 * deltaTime * coefPlaneJoy;
                    if (newAccel > 10) newAccel = 10;
                    stabilPlane = true;
                }
        }
    }


    /**
     * Mirror of setXL: moves x right directly, or lowers newAccel toward -10, which moves the
     * plane right in normal flight.
     */
    public void setXR() {
        if (!thundercloud) {
            if (Data.accel) x += 300 * deltaTime * coefPlaneJoy;
            else if (Data.joystick) {
                if (newAccel > 0 && !Refueling.reful) newAccel -= 30 * deltaTime * coefPlaneJoy;
                else if (Refueling.reful) newAccel -= 10 * deltaTime * coefPlaneJoy;
                else newAccel -= 30 * deltaTime * coefPlaneJoy;
                if (newAccel < -10) newAccel = -10;
                stabilPlane = true;
            }
        }
    }


    /**
     * Arms a right roll unless thundercloud is set; passing false clears barrel. barrelCount drops
     * by 37 and is clamped to -37, so a fresh call restarts the 38-frame count, even when
     * thundercloud refuses the roll.
     */
    public void setBarrelRight(boolean barrel) {

        if (!thundercloud) {

            this.barrel = barrel;
            barrelRight = barrel;
            barrelLeft = false;

        }

        if ((barrelCount -= 37) < -37) barrelCount = -37;
    }

    /**
     * Same as setBarrelRight but for a left roll, with the same barrelCount reset.
     */
    public void setBarrelLeft(boolean barrel) {
        if (!thundercloud) {
            this.barrel = barrel;
            barrelRight = false;
            barrelLeft = barrel;
        }

        if ((barrelCount -= 37) < -37) barrelCount = -37;
    }

    /**
     * Chooses the nearer end for the dive turn: index above 38 counts up past 72, otherwise it
     * counts down below 3.
     */
    public void stabil() {
        if (index > 38) indexPlus = true;
        else indexMinus = true;
    }


    /**
     * Fires one bullet from each pool at the same slot. Gun positions depend on Data.PLANE and
     * move toward each other by xBulletBarrel. The pools start empty, so setBoss or setBossComics
     * must have filled them. While Panel.overHeating is set nothing fires and shoot is cleared.
     */
    public void shoot() {

        switch (Data.PLANE)
        {
            case 0:

                if (!Panel.overHeating) {
                    shoot = true;
                    INDEX_BULLET = (INDEX_BULLET + 1) % MAX_COUNT_BULLET;
                    bulletList.get(INDEX_BULLET).setState(x + 57 + xBulletBarrel, y + 70, true);
                    bulletList2.get(INDEX_BULLET).setState(x + 100 - xBulletBarrel, y + 70, true);
                } else shoot = false;
                break;
            case 1:
                if (!Panel.overHeating) {
                    shoot = true;
                    INDEX_BULLET = (INDEX_BULLET + 1) % MAX_COUNT_BULLET;
                    bulletList.get(INDEX_BULLET).setState(x + 40 + xBulletBarrel, y + 70, true);
                    bulletList2.get(INDEX_BULLET).setState(x + 112 - xBulletBarrel, y + 70, true);
                } else shoot = false;

                break;
            case 2:
                if (!Panel.overHeating) {
                    shoot = true;
                    INDEX_BULLET = (INDEX_BULLET + 1) % MAX_COUNT_BULLET;
                    bulletList.get(INDEX_BULLET).setState(x + 29 + xBulletBarrel, y + 30, true);
                    bulletList2.get(INDEX_BULLET).setState(x + 109 - xBulletBarrel, y + 30, true);
                } else shoot = false;
                break;

        }

    }



    /**
     * Appends rather than replaces, so calling it again adds more bullets to those already drawn
     * and tested.
     */
    public void setListBulletBoss(ArrayList<BossBullet> bossBulletList) {
        for (int i = 0; i < bossBulletList.size(); i++) {
            this.bossBulletList.add(bossBulletList.get(i));
        }
    }

    /**
     * Appends to the second boss bullet list, as setListBulletBoss does.
     */
    public void setListBulletBoss2(ArrayList<BossBullet> bossBulletList2) {
        for (int i = 0; i < bossBulletList2.size(); i++) {
            this.bossBulletList2.add(bossBulletList2.get(i));
        }
    }

    /**
     * Appends to the third boss bullet list.
     */
    public void setListBulletBoss3(ArrayList<BossBullet> bossBulletList3) {
        for (int i = 0; i < bossBulletList3.size(); i++) {
            this.bossBulletList3.add(bossBulletList3.get(i));
        }
    }

    /**
     * Appends to the fourth boss bullet list.
     */
    public void setListBulletBoss4(ArrayList<BossBullet> bossBulletList4) {
        for (int i = 0; i < bossBulletList4.size(); i++) {
            this.bossBulletList4.add(bossBulletList4.get(i));
        }
    }



    /**
     * Launches a rocket 20 units above the plane's bottom at its center. On plane 2 it starts 60
     * units right of center and arms the one-second timer for the second rocket.
     */
    public void rocket() {

        if (SoundManager.isVibroOn)
            SoundManager.playVibration(30);

        if (Data.PLANE == 2) {
            timeTwoRocket = true;
            rocket.setState(x + width / 2 + 60, y + 20, true);
        } else {
            rocket.setState(x + width / 2, y + 20, true);
        }
    }


    /**
     * Launches the second rocket 20 units left of center. update() calls it one second after
     * rocket() on plane 2.
     */
    public void rocket2() {


        if (SoundManager.isVibroOn)
            SoundManager.playVibration(30);

        rocket2.setState(x + width / 2 - 20, y + 20, true);
    }


    /**
     * Builds both 30-bullet pools inactive at the plane's position, creates the rocket and, on
     * plane 2, the second rocket, and hands them all to the boss. It must run before shoot, rocket
     * and present.
     */
    public void setBoss(Boss boss) {
        bulletList = new ArrayList<>();
        for (int i = 0; i < MAX_COUNT_BULLET; i++) {
            bulletList.add(new Bullet(gr, x, y, false));
        }

        bulletList2 = new ArrayList<>();
        for (int i = 0; i < MAX_COUNT_BULLET; i++) {
            bulletList2.add(new Bullet(gr, x, y, false));
        }


        boss.setListBullet(bulletList, bulletList2);
        rocket = new Rocket(gr, x, y, false);
        boss.setListRocket(rocket);

        if (Data.PLANE == 2) {
            rocket2 = new Rocket2(gr, x, y, false);
            boss.setListRocket2(rocket2);
        }
    }


    /**
     * Builds the same two bullet pools for the comics boss. It creates no rocket, so rocket,
     * rocket2 and present still depend on setBoss.
     */
    public void setBossComics(BossComics boss) {
        bulletList = new ArrayList<>();
        for (int i = 0; i < MAX_COUNT_BULLET; i++) {
            bulletList.add(new Bullet(gr, x, y, false));
        }

        bulletList2 = new ArrayList<>();
        for (int i = 0; i < MAX_COUNT_BULLET; i++) {
            bulletList2.add(new Bullet(gr, x, y, false));
        }

        boss.setListBullet(bulletList, bulletList2);
    }




    /**
     * Shake length grows with the knockdown: 10 gives 0.4 seconds, 20 gives 0.8, 50 gives 2, and
     * boss bullets (2) give 0.08. A new hit restarts the timer rather than adding to it.
     */
    private void crash(float YminusCount)
    {
        crash = true;
        crashTime = 0.04f * YminusCount;
    }

}
