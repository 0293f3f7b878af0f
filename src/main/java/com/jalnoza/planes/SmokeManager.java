/*
 * Drives two independent smoke emitters, one through present, start and stop and one through
 * present2, startB and stopB, each backed by a ring of 50 reusable Smoke objects. Every frame the
 * caller passes the emitter position. Once the accumulated time reaches the emit interval, the
 * emitter is running and the game is unpaused, the next ring slot is re-armed there, and then all
 * slots are drawn. The speed setters push growth and fade rates into every pooled puff.
 */
package com.jalnoza.planes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

public class SmokeManager {
    private final int SMOKE_COUNT = 50;
    private TextureAtlas.AtlasRegion[] smokeAtlas;
    private float delta;
    /**
     * Accumulates time even while stopped or paused and is reset only on emission, so right after
     * start the first puff appears on the next frame if the interval has already passed.
     */
    public float countTime = 0;
    private ArrayList<Smoke> mSmoke;
    private boolean stop = true;
    private int i_smoke = 0;

    private final int SMOKE_COUNTB = 50;
    private TextureAtlas.AtlasRegion[] smokeAtlasB;
    private float deltaB;
    public float countTimeB = 0;
    private ArrayList<Smoke> mSmokeB;
    private boolean stopB = true;
    private int i_smokeB = 0;

    public SmokeManager(TextureAtlas.AtlasRegion[] smokeAtlas, float delta) {
        this.smokeAtlas = smokeAtlas;
        this.delta = delta;
        mSmoke = new ArrayList<Smoke>();
        for(int i=0; i<SMOKE_COUNT; i++) {
            // The pool is allocated up front; these puffs stay inactive until a slot is armed, so
            // nothing is created during play.
            mSmoke.add(new Smoke(this.smokeAtlas, 0, 0));
        }

        this.smokeAtlasB = smokeAtlas;
        this.deltaB = delta;
        mSmokeB = new ArrayList<Smoke>();
        for(int i=0; i<SMOKE_COUNT; i++) {
            mSmokeB.add(new Smoke(this.smokeAtlas, 0, 0));
        }
    }

    public void present(SpriteBatch batch, float deltaTime, float posX, float posY) {
        countTime += deltaTime;
        if(countTime >= delta) {
            if(!stop && !Data.PAUSE_GAME) {
                countTime = 0;
                mSmoke.get(i_smoke).setSmoke(this.smokeAtlas, posX, posY);
                // Round-robin reuse: with a 0.1 s interval a slot comes back after 50 emissions,
                // about 5 s, and setSmoke resets it whatever its current state.
                i_smoke = (i_smoke+1)%SMOKE_COUNT;
            }
        }
        // Every slot is presented each call; inactive ones return at once inside Smoke.present.
        for(int i=0; i<mSmoke.size(); i++) {
            mSmoke.get(i).present(batch, deltaTime);
        }
    }

    /**
     * Same emission and drawing as present, but with the second emitter's own timer, interval,
     * slot index and stop flag.
     */
    public void present2(SpriteBatch batch, float deltaTime, float posX, float posY) {
        countTimeB += deltaTime;
        if(countTimeB >= deltaB) {
            if(!stopB && !Data.PAUSE_GAME) {
                countTimeB = 0;
                mSmokeB.get(i_smokeB).setSmoke(this.smokeAtlasB, posX, posY);
                i_smokeB = (i_smokeB+1)%SMOKE_COUNT;
            }
        }
        for(int i=0; i<mSmokeB.size(); i++) {
            mSmokeB.get(i).present(batch, deltaTime);
        }
    }

    public void start() {
        stop = false;
    }

    public void stop() {
        stop = true;
    }

    public void setFrequency(float delta) {
        this.delta = delta;
    }

    public void setSpeedScale(float speed) {
        for(int i=0; i<SMOKE_COUNT; i++) {
            // Changes the rate of puffs already on screen as well as future ones, since each Smoke
            // holds its own rate.
            this.mSmoke.get(i).speed_scale = speed;
        }
    }

    public void setSpeedAlpha(float speed) {
        for(int i=0; i<SMOKE_COUNT; i++) {
            this.mSmoke.get(i).speed_alpha = speed;
        }
    }

    public void startB() {
        stopB = false;
    }

    public void stopB() {
        stopB = true;
    }

    public void setFrequencyB(float delta) {
        this.deltaB = delta;
    }

    public void setSpeedScaleB(float speed) {
        for(int i=0; i<SMOKE_COUNT; i++) {
            this.mSmokeB.get(i).speed_scale = speed;
        }
    }

    public void setSpeedAlphaB(float speed) {
        for(int i=0; i<SMOKE_COUNT; i++) {
            this.mSmokeB.get(i).speed_alpha = speed;
        }
    }
}
