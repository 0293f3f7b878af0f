/*
 * Keeps the game's settings and progress in public static fields and moves them to and from a
 * libGDX Preferences store named "prefs". The constructor first fills every field with defaults
 * through resetData and only then loads stored values, so the per-zone arrays exist before
 * loadData writes into them. saveData writes the same keys back and flushes. resetProgress returns
 * progress to defaults and also clears flags held by BossComics and ComicsScene, but leaves the
 * sound, music and vibration switches as they are. Because the fields are static, every Data
 * instance and the rest of the game share one copy.
 */
package com.jalnoza.planes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.jalnoza.planes.objects.BossComics;
import com.jalnoza.planes.objects.Panel;
import com.jalnoza.planes.scenes.ComicsScene;

public class Data {
    public static float AfterKilledBoss1 = 1f;
    public static float AfterKilledBoss2 = 1f;
    public static float AfterKilledBoss3 = 1f;
    public static float AfterKilledBoss4 = 1f;
    public static float AfterKilledBoss5 = 1f;
    public static float AfterKilledBoss6 = 1f;
    public static float AfterKilledBoss7 = 1f;

    /**
     * Of the four but flags only but1 starts true; resetData and resetProgress restore exactly
     * this pattern, and all four are saved and loaded.
     */
    public static boolean COMICS,but1 = true, but2,but3,but4;
    public static final float
            PLUS_HEALTH = 30,
            PLUS_FUEL = 30,
            PLUS_SHIELD = 30;
    public static int PLANE,STAR;
    public static boolean accel = true;

    public static final int[] FONTS_SIZE = new int[]{
            30,
    };


    /**
     * Dimensions of FUEL_LEVEL and RES_LEVEL, 7 by 6 for 42 cells each, and the bounds every load,
     * save and reset loop walks.
     */
    private final int N_ZONE = 7;
    private final int N_LEVEL = 6;
    /**
     * Allocated by resetData and resetProgress rather than here, so they are null until a Data has
     * been constructed; indexed as [zone][level] within N_ZONE and N_LEVEL.
     */
    public static float[][] FUEL_LEVEL;
    public static float[][] RES_LEVEL;
    public static boolean PLANE1,PLANE2;
    public static boolean TIMEKILLER,joystick,PAUSE_GAME;
    public static int this_Zone;
    public static int N_Level;
    public static boolean boss1Killed,boss2Killed,boss3Killed,boss4Killed,boss5Killed,boss6Killed,boss7Killed;

    /**
     * Only SPEED_MAP has an initialiser here; the boss fields hold 0 until resetData sets each to
     * 0.4f, the same fallback loadData uses for a missing key.
     */
    public static float SPEED_MAP = 0.063f,boss1Level2, boss1Boss,boss2Level2,boss2Boss
            ,boss3Level2,boss3Boss,boss4Level2,boss4Boss,boss5Level2,boss5Boss,boss5Level3
            ,boss6Level2,boss6Boss,boss6Level3,boss7Level2,boss7Level3,boss7Level4,boss7Boss;
    public static int SPEED_GAME=350;
    public static boolean isRate;
    public static int Rate,INDEX_MUSIC;
    public static float START_VOLUME_PLANE = 0.3f,volume=0.3f;           //volume planes

    public static int countMapObjects = 2000;

    public static final float
            damage_Meteor = 7,
            damage_Windsurfer = 5,
            damage_BirdE = 5,
            damage_BirdO = 5,
            damage_BirdG = 5,
            damage_Aerostat = 10,
            damage_Zeppelin = 10,
            damage_Deltaplan = 7,
            damage_Helicopter = 12;



    /**
     * Assigned only in the constructor, after resetData has run, so loadData and saveData depend
     * on a constructed instance.
     */
    private Preferences save;

    public Data(){
        // Must run before loadData: it allocates FUEL_LEVEL and RES_LEVEL, which loadData fills
        // cell by cell, and its values are what remain when no save exists.
        resetData();

        save = Gdx.app.getPreferences("prefs");

        // saveData puts isRate in the same flush as every other key, so its presence is taken as
        // the sign that a full save exists; on a first launch the defaults from resetData stay in
        // place.
        if (save.contains("isRate")) {
            loadData();
        }
    }

    public void loadData() {
        // These boolean and integer reads pass no default, so a missing key yields false or 0 as
        // libGDX Preferences does, unlike the boss floats below, which fall back to 0.4f.
        SoundManager.isSoundOn = save.getBoolean("isSoundOn");
        SoundManager.isMusicOn = save.getBoolean("isMusicOn");
        SoundManager.isVibroOn = save.getBoolean("isVibroOn");
        INDEX_MUSIC = save.getInteger("INDEX_MUSIC");

        COMICS = save.getBoolean("COMICS");
        accel = save.getBoolean("accel");
        joystick = save.getBoolean("joystick");
        but1 = save.getBoolean("but1");
        but2 = save.getBoolean("but2");
        but3 = save.getBoolean("but3");
        but4 = save.getBoolean("but4");

        STAR = save.getInteger("STAR");
        PLANE = save.getInteger("PLANE");
        PLANE1 = save.getBoolean("PLANE1");
        PLANE2 = save.getBoolean("PLANE2");


        boss1Level2 = save.getFloat("boss1Level2",0.4f);
        boss1Boss = save.getFloat("boss1Boss",0.4f);
        boss2Level2 = save.getFloat("boss2Level2",0.4f);
        boss2Boss = save.getFloat("boss2Boss",0.4f);
        boss3Level2 = save.getFloat("boss3Level2",0.4f);
        boss3Boss = save.getFloat("boss3Boss",0.4f);
        boss4Level2 = save.getFloat("boss4Level2",0.4f);
        boss4Boss = save.getFloat("boss4Boss",0.4f);
        boss5Level2 = save.getFloat("boss5Level2",0.4f);
        boss5Level3 = save.getFloat("boss5Level3",0.4f);
        boss5Boss = save.getFloat("boss5Boss",0.4f);
        boss6Level2 = save.getFloat("boss6Level2",0.4f);
        boss6Level3 = save.getFloat("boss6Level3",0.4f);
        boss6Boss = save.getFloat("boss6Boss",0.4f);
        boss7Level2 = save.getFloat("boss7Level2",0.4f);
        boss7Level3 = save.getFloat("boss7Level3",0.4f);
        boss7Level4 = save.getFloat("boss7Level4",0.4f);
        boss7Boss = save.getFloat("boss7Boss",0.4f);


        boss1Killed = save.getBoolean("boss1Killed");
        boss2Killed = save.getBoolean("boss2Killed");
        boss3Killed = save.getBoolean("boss3Killed");
        boss4Killed = save.getBoolean("boss4Killed");
        boss5Killed = save.getBoolean("boss5Killed");
        boss6Killed = save.getBoolean("boss6Killed");
        boss7Killed = save.getBoolean("boss7Killed");


        // Keys are the prefix followed by both indices as digits, e.g. zone 3, level 5 gives
        // "FUEL_LEVEL35"; each index stays below 10, so no two cells share a key.
        for (int i = 0; i < N_ZONE; i++) {
            for (int j = 0; j < N_LEVEL; j++) {
            FUEL_LEVEL[i][j] = save.getFloat("FUEL_LEVEL" + i + j, 0);
            }
        }

        for (int i = 0; i < N_ZONE; i++) {
            for (int j = 0; j < N_LEVEL; j++) {
                RES_LEVEL[i][j] = save.getFloat("RES_LEVEL" + i + j, 0);
            }
        }

        isRate = save.getBoolean("isRate");
        Rate = save.getInteger("Rate");

    }

    /**
     * Restores every persisted field except isRate and Rate, including the sound switches and
     * music index, plus three Panel fields that are never stored. Nothing is written to storage;
     * saveData must follow for the reset to persist.
     */
    public void resetData() {
        COMICS = false;
        SoundManager.isSoundOn = true;
        SoundManager.isMusicOn = true;
        SoundManager.isVibroOn = true;
        INDEX_MUSIC = 0;
        PLANE = 0;
        PLANE1 = false;
        PLANE2 = false;
        boss1Killed = false;
        boss2Killed = false;
        boss3Killed = false;
        boss4Killed = false;
        boss5Killed = false;
        boss6Killed = false;
        boss7Killed = false;
        but1 = true;
        but2 = false;
        but3 = false;
        but4 = false;
        Panel.angleFuelAr = 0;
        Panel.scaleS = 1;
        Panel.scaleH = 1;

        accel=true;
        joystick = false;
        STAR =0;

        boss1Level2 = 0.4f;
        boss1Boss = 0.4f;
        boss2Level2 = 0.4f;
        boss2Boss = 0.4f;
        boss3Level2 = 0.4f;
        boss3Boss = 0.4f;
        boss4Level2 = 0.4f;
        boss4Boss = 0.4f;
        boss5Level2 = 0.4f;
        boss5Level3 = 0.4f;
        boss5Boss = 0.4f;
        boss6Level2 = 0.4f;
        boss6Level3 = 0.4f;
        boss6Boss = 0.4f;
        boss7Level2 = 0.4f;
        boss7Level3 = 0.4f;
        boss7Level4 = 0.4f;
        boss7Boss = 0.4f;

        // Replaces each array with a fresh 7 by 6 one instead of clearing the existing array in
        // place.
        FUEL_LEVEL = new float[N_ZONE][N_LEVEL];
        for (int i = 0; i < N_ZONE; i++) {
            for (int j = 0; j < N_LEVEL; j++) {
                FUEL_LEVEL[i][j] = 0;
            }
        }
        RES_LEVEL = new float[N_ZONE][N_LEVEL];
        for (int i = 0; i < N_ZONE; i++) {
            for (int j = 0; j < N_LEVEL; j++) {
                RES_LEVEL[i][j] = 0;
            }
        }
    }
    /**
     * Resets progress like resetData but keeps SoundManager's switches and INDEX_MUSIC, and
     * additionally clears BossComics.bossKilled and ComicsScene.nextCom. It leaves isRate and Rate
     * alone and does not save.
     */
    public void resetProgress() {
        COMICS = false;
        BossComics.bossKilled = false;
        ComicsScene.nextCom = false;
        PLANE = 0;
        PLANE1 = false;
        PLANE2 = false;
        but1 = true;
        but2 = false;
        but3 = false;
        but4 = false;
        boss1Killed = false;
        boss2Killed = false;
        boss3Killed = false;
        boss4Killed = false;
        boss5Killed = false;
        boss6Killed = false;
        boss7Killed = false;
        Panel.angleFuelAr = 0;
        Panel.scaleS = 1;
        Panel.scaleH = 1;

        accel=true;
        joystick = false;
        STAR =0;

        boss1Level2 = 0.4f;
        boss1Boss = 0.4f;
        boss2Level2 = 0.4f;
        boss2Boss = 0.4f;
        boss3Level2 = 0.4f;
        boss3Boss = 0.4f;
        boss4Level2 = 0.4f;
        boss4Boss = 0.4f;
        boss5Level2 = 0.4f;
        boss5Level3 = 0.4f;
        boss5Boss = 0.4f;
        boss6Level2 = 0.4f;
        boss6Level3 = 0.4f;
        boss6Boss = 0.4f;
        boss7Level2 = 0.4f;
        boss7Level3 = 0.4f;
        boss7Level4 = 0.4f;
        boss7Boss = 0.4f;

        FUEL_LEVEL = new float[N_ZONE][N_LEVEL];
        for (int i = 0; i < N_ZONE; i++) {
            for (int j = 0; j < N_LEVEL; j++) {
                FUEL_LEVEL[i][j] = 0;
            }
        }
        RES_LEVEL = new float[N_ZONE][N_LEVEL];
        for (int i = 0; i < N_ZONE; i++) {
            for (int j = 0; j < N_LEVEL; j++) {
                RES_LEVEL[i][j] = 0;
            }
        }
    }

    /**
     * Writes every field loadData reads, under identical key names, so the two must change
     * together; a key renamed in only one of them reads back as its default.
     */
    public void saveData() {
        save.putBoolean("isSoundOn", SoundManager.isSoundOn);
        save.putBoolean("isMusicOn", SoundManager.isMusicOn);
        save.putBoolean("isVibroOn", SoundManager.isVibroOn);

        save.putBoolean("COMICS", COMICS);
        save.putBoolean("accel", accel);
        save.putBoolean("joystick", joystick);
        save.putInteger("INDEX_MUSIC", INDEX_MUSIC);

        save.putInteger("STAR", STAR);
        save.putInteger("PLANE", PLANE);
        save.putBoolean("PLANE1", PLANE1);
        save.putBoolean("PLANE2", PLANE2);


        save.putBoolean("boss1Killed", boss1Killed);
        save.putBoolean("boss2Killed", boss2Killed);
        save.putBoolean("boss3Killed", boss3Killed);
        save.putBoolean("boss4Killed", boss4Killed);
        save.putBoolean("boss5Killed", boss5Killed);
        save.putBoolean("boss6Killed", boss6Killed);
        save.putBoolean("boss7Killed", boss7Killed);


        save.putFloat("boss1Level2",boss1Level2);
        save.putFloat("boss1Boss",boss1Boss);
        save.putFloat("boss2Level2",boss2Level2);
        save.putFloat("boss2Boss",boss2Boss);
        save.putFloat("boss3Level2",boss3Level2);
        save.putFloat("boss3Boss",boss3Boss);
        save.putFloat("boss4Level2",boss4Level2);
        save.putFloat("boss4Boss",boss4Boss);
        save.putFloat("boss5Level2",boss5Level2);
        save.putFloat("boss5Level3",boss5Level3);
        save.putFloat("boss5Boss",boss5Boss);
        save.putFloat("boss6Level2",boss6Level2);
        save.putFloat("boss6Level3",boss6Level3);
        save.putFloat("boss6Boss",boss6Boss);
        save.putFloat("boss7Level2",boss7Level2);
        save.putFloat("boss7Level3",boss7Level3);
        save.putFloat("boss7Level4",boss7Level4);
        save.putFloat("boss7Boss",boss7Boss);



        save.putBoolean("but1", but1);
        save.putBoolean("but2", but2);
        save.putBoolean("but3", but3);
        save.putBoolean("but4", but4);

        // Same "FUEL_LEVEL"+i+j and "RES_LEVEL"+i+j keys as loadData, 42 per array.
        for (int i = 0; i < N_ZONE; i++) {
            for (int j = 0; j < N_LEVEL; j++) {
                save.putFloat("FUEL_LEVEL" + i + j, FUEL_LEVEL[i][j]);
            }
        }
        for (int i = 0; i < N_ZONE; i++) {
            for (int j = 0; j < N_LEVEL; j++) {
                save.putFloat("RES_LEVEL" + i + j, RES_LEVEL[i][j]);
            }
        }

        save.putBoolean("isRate", isRate);
        save.putInteger("Rate", Rate);

        // The puts above only change the in-memory Preferences; flush writes them to storage, so
        // without it nothing persists.
        save.flush();
    }

}
