/*
 * Drives a boss that slides down into view, then weaves between x = -30 and x = 450, picking a
 * random direction every two seconds and choosing one of 19 sprite frames from its speed phase.
 * update moves it, tests every registered bullet against its eight-point hit polygon through
 * collision, then rebuilds that polygon. present draws the propeller animation and the current
 * frame. When the static bossKilled flag is raised, update plays a fall-away sequence with a
 * fading camera shake and then switches the renderer to the comics scene. Position, width and both
 * flags are static, so every instance and other classes share them.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.SmokeManager;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.scenes.ComicsScene;

import java.util.ArrayList;

public class BossComics {

    public final float STATE_RADIUS = 90;
    /**
     * Gates both update and present; while false, update only stops the smoke.
     */
    public static boolean boss = false;// если состояние false то не отрисовывается
    public static float width;

    public static boolean bossKilled = false;
    /**
     * Seconds since the shake began; it is never reset, so after the first 0.1 s every frame of
     * the shake moves the camera.
     */
    private float TimeCamera;
    /**
     * True while the shake runs; only setCameraStartPosition clears it.
     */
    private boolean timerCamera;
    /**
     * Latch that lets the shake and the boom sound start only once.
     */
    private boolean timerCam;
    private float deltaX_CAM = 0;
    /**
     * Shake amplitude in pixels, falling by 3 per second from 9, so a full shake lasts 3 seconds.
     */
    private float valueX_CAM = 9;
    /**
     * Static position starting at 300, 1024; the constructor does not reassign it, so a new
     * instance starts where the previous one stopped.
     */
    public static float x = 300, y = 1024;

    private GameRenderer gr;
    private Resources res;
    private int height; // высота
    /**
     * yd stays 0 until the death sequence ends; xSmoke becomes 1 on its first frame, so the star
     * reward and the sounds fire once.
     */
    private int yd = 0, xSmoke = 0;
    ArrayList<Bullet> bulletList = new ArrayList<Bullet>();

    private Matic.MPoint centrBoss;
    private Matic.MPoint centrBullet;

    private float X_START_CAMERA; // координата X камеры в начальной позиции
    private float Y_START_CAMERA; // координата Y камеры в начальной позиции
    private SmokeManager smoke_plane;
    Plane plane;
    Panel panel;
    /**
     * 0 until the boss music has started, then 1.
     */
    private int sound;

    public int N_CPOINT; //количество базовых точек вокруг плоскоти // массив вокруг CPOINT[N_CPOINT] вычисляемых точек
    public Matic.MPoint[] cPoint; //массив  вычисляемых точек вокруг плоскоти
    /**
     * Hit polygon offsets: X from the left edge, Y measured down from the top edge, since update
     * places each point at y + height - dy; point 0 {5, 20} lands at (x + 5, y + height - 20).
     */
    private float[][] deltaXY = new float[][] {
            {5, 20},  //0
            {150, 20}, //1
            {150, 60},  //2

            {100, 60}, //3
            {100, 110},   //4
            {55, 110},  //5

            {55, 60}, //6
            {5, 60},  //7


    }; // отклонение {Х, У}

    private ShapeRenderer shapeRenderer; // для отладки рендериться
    private boolean drawDebug = false;   // true на стадий отделки =false


    private AnimatedFrame mAnimVint; //VB анимация

    /**
     * index picks the texBoss0 frame and is kept within 0 to 18; indexF grows at 20 per second, so
     * a frame step happens every 0.025 s.
     */
    private float index, indexF;
    private boolean bossLeft;
    private boolean bossRight;
    /**
     * Seconds into the current two-second manoeuvre; the first second accelerates and the second
     * decelerates.
     */
    private float time_before_boss_manevr;
    /**
     * Speed factor between 0 and 2; horizontal speed is slowly * 100 px per second, so at most
     * 200.
     */
    private float slowly;
    private int _variant;

    public BossComics(GameRenderer gr, float x, float y, int step, Plane plane, Panel panel) {
        this.slowly = 1.0f;
        this.bossLeft = false;
        _variant = 0;
        this.gr = gr;
        res = gr.getResources();
        width = res.texBoss0[0].originalWidth;
        height = res.texBoss0[0].originalHeight;

        centrBoss = new Matic.MPoint(0, 0);
        centrBullet = new Matic.MPoint(0, 0);

        // Captured now so the shake can offset from this point and setCameraStartPosition can
        // restore it.
        X_START_CAMERA = gr.getCamera().position.x;
        Y_START_CAMERA = gr.getCamera().position.y;

        this.plane = plane;
        this.panel = panel;

        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT]; // создаю точки вокруг
        for (int p = 0; p < N_CPOINT; p++) {
            cPoint[p] = new Matic.MPoint(0, 0);
        }

        if (drawDebug) {
            shapeRenderer = new ShapeRenderer(); // создаю рендер для дебагинга
        }

        mAnimVint = new AnimatedFrame(res.texPlaneVB);
        mAnimVint.setAnimation(200, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);

        this.slowly = 1.0f;
        this.bossLeft = false;

        smoke_plane = new SmokeManager(res.texSmoke, 0.2f);
        // Resets the static Panel values and Data.PLANE each time a boss is built.
        Panel.scaleH = 1.0f;
        Panel.scaleS = 1.0f;
        Panel.angleFuelAr = 0.0f;
        Panel.sH = 0.0f;
        Panel.sS = 0.0f;
        Data.PLANE = 0;
        smoke_plane.stopB();
    }

    public void update(SpriteBatch sb, float delta) {
        if (boss) {
            // camera
            if (timerCamera) {
                TimeCamera += delta;
                valueX_CAM -= 3 * delta;

                if (valueX_CAM <= 0) {
                    setCameraStartPosition(sb);
                }
            }

            if (timerCamera) {
                if (TimeCamera > 0.1f) {

                    // Alternates the sign each frame: with an amplitude of 6 the camera goes +6,
                    // -6, +6 around the start X.
                    switch (_variant) {
                        case 0:
                            deltaX_CAM = valueX_CAM;
                            break;
                        case 1:
                            deltaX_CAM = -valueX_CAM;
                            break;
                    }
                    _variant++;
                    _variant = _variant % 2;
                    camera_shake(sb);
                }
            }


            // Music starts once the boss drops below y = 1000, about 0.24 s into the descent from
            // 1024; the sound latch keeps it from restarting.
            if (y < 1000) {
                if (sound == 0) {
                    sound = 1;
                    SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_BOSS, true);
                    SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_BOSS, Data.START_VOLUME_PLANE);
                }
            }
            if (bossKilled) {
                if (yd == 0) {
                    if (xSmoke == 0) {
                        Data.STAR += NumberStars.Star;
                        xSmoke++;
                        SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_PLANE_PICK);
                        SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS);
                    }
                    // index drops 0.2 per frame, not per second, so how fast the frames run down
                    // depends on the frame rate.
                    index -= 0.2f;
                    if (index <= 0) index = 0;

                    // At 150 px per second leftward, a boss killed at x = 300 reaches -400 after
                    // about 4.7 s and -750 after about 7 s.
                    x -= 150 * delta;
                    y -= 40 * delta;
                    if (x < -400) {
                        if (!timerCam) {
                            timerCamera = true;
                            timerCam = true;
                            smoke_plane.stopB();
                            SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_PLANE_BOOM);
                        }
                    }

                    // Ends the sequence: yd stops this branch from repeating, stars are granted
                    // only if none were counted, and the camera is restored even mid-shake. The
                    // shake started at -400 still has an amplitude of about 2 when it is cut off
                    // here.
                    if (x < -750) {
                        if (Data.STAR == 0) Data.STAR += NumberStars.Star;
                        yd++;
                        boss = false;
                        smoke_plane.stopB();
                        setCameraStartPosition(sb);
                        ComicsScene.nextCom = true;
                        gr.setStartLeaf(GameRenderer.SceneName.COMICS, 0);
                    }

                }
            }
            if (!bossKilled) {
                // Entry descent at 100 px per second until y <= 680, about 3.4 s from 1024.
                if (y > 680) {
                    y -= 100 * delta;
                }
                indexF += 20 * delta;
                time_before_boss_manevr += delta;
                // (int)(Math.random() * 2) yields only 0 or 1, so one of the two cases always sets
                // the direction.
                if (time_before_boss_manevr >= 2.0f) {
                    time_before_boss_manevr = 0;
                    int b = (int) (Math.random() * 2);

                    switch (b) {
                        case 0:
                            bossLeft = true;
                            bossRight = false;

                            break;
                        case 1:
                            bossLeft = false;
                            bossRight = true;
                            break;

                        default:
                            break;
                    }

                }
                // Moving left while x > -30: in the first second it accelerates toward slowly = 2
                // and steps the frame down toward 0, then decelerates and steps back up toward 9.
                if (bossLeft) {
                    if (x > -30) {

                        if (time_before_boss_manevr <= 1.0f) {
                            slowly += delta * 2;
                            if (slowly >= 2.0f) slowly = 2.0f;
                            if (indexF >= 0.5) {
                                index--;
                                indexF = 0;
                                if (index <= 0) index = 0;
                            }
                        } else {
                            slowly -= delta * 2;
                            if (slowly <= 0) slowly = 0;
                            if (indexF >= 0.5) {
                                index++;
                                indexF = 0;
                                if (index >= 9) index = 9;
                            }
                        }

                        x -= slowly * delta * 100;

                    }
                    // Past the left limit it coasts to zero speed and then turns right. When the
                    // block above carries x across -30, both blocks run in the same frame.
                    if (x <= -30) {
                        slowly -= delta * 2;
                        if (slowly <= 0) {
                            slowly = 0;
                            bossLeft = false;
                            bossRight = true;
                        }
                        if (indexF >= 0.5) {
                            index++;
                            indexF = 0;
                            if (index >= 9) index = 9;
                        }
                        x -= slowly * delta * 100;
                    }
                }
                // Mirror of the left move, using frames 9 to 18 and the limit x = 450.
                if (bossRight) {
                    if (x < 450) {
                        if (time_before_boss_manevr <= 1.0f) {
                            slowly += delta * 2;
                            if (slowly >= 2.0f) slowly = 2.0f;
                            if (indexF >= 0.5) {
                                index++;
                                indexF = 0;

                                if (index >= 18) index = 18;
                            }
                        } else {
                            slowly -= delta * 2;
                            if (slowly <= 0) slowly = 0;
                            if (indexF >= 0.5) {
                                index--;
                                indexF = 0;
                                if (index <= 9) index = 9;
                            }
                        }

                        x += slowly * delta * 100;

                    }
                    if (x >= 450) {
                        slowly -= delta * 2;
                        if (slowly <= 0) {
                            slowly = 0;
                            bossLeft = true;
                            bossRight = false;
                        }
                        if (indexF >= 0.5) {
                            index--;
                            indexF = 0;
                            if (index <= 9) index = 9;
                        }
                        x += slowly * delta * 100;
                    }
                }
            }

            // Final clamp, because present indexes texBoss0 with (int) index; the array must hold
            // at least 19 regions.
            if (index > 18) index = 18;
            if (index < 0) index = 0;
            // центр босса в центре изображения
            centrBoss.setXY(x + width / 2, y + height / 2);
            centrBullet.setXY(x + width / 2, y + height / 2);
            // collision runs before cPoint is rebuilt below, so it tests the polygon placed in the
            // previous frame.
            collision(); // проверяю пули на пересечение с областью босса

            for (int p = 0; p < N_CPOINT; p++) { // сдвигаю точки вокруг
                cPoint[p].x = x + deltaXY[p][0];
                cPoint[p].y = y + (height - deltaXY[p][1]);
            }
        } else {
            smoke_plane.stopB();
        }
    }

    public void present(SpriteBatch sb, float delta) {
        if (!boss) return;

        // The propeller is drawn at half scale before the body, so the body covers it.
        sb.draw(mAnimVint.getKeyFrame(), x + mAnimVint.getOffsetX() * 0.5f + 2 + 50, y + mAnimVint.getOffsetY() * 0.5f + 2 + 119, mAnimVint.getOriginalWidth() / 2, mAnimVint.getOriginalHeight() / 2, mAnimVint.getFrameWidth(), mAnimVint.getFrameHeight(), 0.5f, 0.5f, 0);

        sb.draw(res.texBoss0[(int) index], x + res.texBoss0[(int) index].offsetX, y + res.texBoss0[(int) index].offsetY);

        if (drawDebug) { //шейперендеринг для отлатки

            // The SpriteBatch is ended so the ShapeRenderer can draw, then begun again so the
            // caller's batch can continue.
            sb.end();
            shapeRenderer.setProjectionMatrix(gr.getCamera().combined);

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(0.3f, 1, 0, 1);
            for (int k = 0; k < N_CPOINT - 1; k++) {
                shapeRenderer.line(cPoint[k].x, cPoint[k].y, cPoint[(k + 1)].x, cPoint[(k + 1)].y);
            }
            shapeRenderer.line(cPoint[(N_CPOINT - 1)].x, cPoint[(N_CPOINT - 1)].y, cPoint[0].x, cPoint[0].y);
            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(1, 0, 0, 1);
            shapeRenderer.circle(x + width / 2, y + height / 2, STATE_RADIUS);
            shapeRenderer.end();
            sb.begin();
        }

    }

    /**
     * Only X is offset; the camera and the batch projection are both updated so the shift shows in
     * this frame.
     */
    private void camera_shake(SpriteBatch sb) {
        gr.getCamera().position.set(X_START_CAMERA + deltaX_CAM, Y_START_CAMERA, 0);
        gr.getCamera().update();
        sb.setProjectionMatrix(gr.getCamera().combined);
    }


    private void setCameraStartPosition(SpriteBatch sb) {
        gr.getCamera().position.set(X_START_CAMERA, Y_START_CAMERA, 0);
        gr.getCamera().update();
        sb.setProjectionMatrix(gr.getCamera().combined);
        timerCamera = false;
    }

    /**
     * The cheap circle test runs first, comparing the summed radii (90 + 10 = 100) with
     * Matic.dlina of the two centres; only then is Matic.polyCross tried. A hit bullet is moved to
     * the boss's x, y and deactivated, so a bullet listed twice counts once.
     */
    public void collision() {

        for (Bullet bullet : bulletList) {
            if (bullet.getState()) {
                if (STATE_RADIUS + bullet.STATE_RADIUS > Matic.dlina(centrBoss, bullet.getCenter())) {
                    if (Matic.polyCross(cPoint, bullet.cPoint)) {
                        bullet.setState(x, y, false);
                        panel.setScaleBossMinusBullet();
                        SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_BULLET);

                    }
                }
            }
        }
    }

    /**
     * Returns a new point on each call, unlike the reused centrBoss.
     */
    public Matic.MPoint getCenter() {
        return new Matic.MPoint(x + width / 2, y + height / 2);
    }

    /**
     * Appends both lists and never clears bulletList, so repeated calls add duplicates, which the
     * state check in collision absorbs.
     */
    public void setListBullet(ArrayList<Bullet> a, ArrayList<Bullet> p) {
        for (int j = 0; j < a.size(); j++) {
            bulletList.add(a.get(j));
        }
        for (int j = 0; j < p.size(); j++) {
            bulletList.add(p.get(j));
        }
    }
}
