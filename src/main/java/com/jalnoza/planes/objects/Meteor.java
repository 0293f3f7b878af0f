/*
 * A meteor hazard. setPosition launches it with a random sideways drift and starts its particle
 * trail. update moves it down and moves its collision corners with it, and present draws the
 * sprite and trail while it is on screen. Once it falls below 900, it plays a sound once, falls at
 * three times the game speed and drifts sideways. setDie starts the debris and explosion
 * animations, which present draws from the die flag even after state is cleared.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.interfaces.IAnimationEndListener;

@SuppressWarnings("ALL")
public class Meteor {
    private Resources res;
    public final float STATE_RADIUS = 35;
    /**
     * Collision box corners as (dx, dy), with dy taken down from the sprite top, listed in order
     * round the box so the debug outline closes.
     */
    private final float[][] deltaXY = {{15, 5}, {55, 5}, {55, 45}, {15, 45}};

    private boolean drawDebug = false;
    private GameRenderer gr;
    private int width;
    private int height;
    private float x;
    private float y;
    private boolean state;
    private boolean fly;
    public Matic.MPoint[] cPoint;
    public int N_CPOINT;
    private ShapeRenderer shapeRenderer;
    private int side;
    /**
     * While it is 0, the next moving update adds one upward nudge and sets it to 1.
     */
    public int i;
    public ParticleEffect pEffectMeteor = null;
    private boolean die;
    long soundId = 0;
    private int soundPlayed = 0;
    private int spawnRoll = 0;
    private AnimatedFrame mAnimDie, mAnimExpl, mAnimMeteor;

    public Meteor(GameRenderer gr, float x, float y, int type) {
        this.gr = gr;
        res = gr.getResources();
        width = res.texMeteor.originalWidth;
        height = res.texMeteor.originalHeight;
        this.x = x;
        this.y = y;
        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT];
        for (int i = 0; i < N_CPOINT; i++) {
            cPoint[i] = new Matic.MPoint(0, 0);
        }
        if (drawDebug) {
            shapeRenderer = new ShapeRenderer();
        }
        mAnimDie = new AnimatedFrame(res.texMeteorA);
        mAnimExpl = new AnimatedFrame(res.texExplosion);
        mAnimMeteor = new AnimatedFrame(res.texMeteorFire);
        mAnimMeteor.setAnimation(15, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);

        pEffectMeteor = new ParticleEffect();
        // The effect definition comes from particle/meteor.p, and its images are looked up in the
        // particle folder.
        pEffectMeteor.load(Gdx.files.internal("particle/meteor.p"), Gdx.files.internal("particle"));

    }

    /**
     * update object state
     *
     * @param dt delta time
     */
    public void update(float dt) {
        // The meteor is switched off only once it is 600 beyond one height below the bottom edge,
        // and its particle trail is reset at the same time.
        if (this.y < -height - 600)//if the object goes beyond the screen, turn it off
        {
            fly = false;
            state = false;
            pEffectMeteor.reset();
        }
        if (!fly) return;
        if (this.y < 900) {
            // soundPlayed is cleared by setPosition, so the sound plays once per fall.
            if (soundPlayed == 0) {
                soundPlayed = 1;
                soundId = SoundManager.SoundFile.play(SoundManager.SOUND_METEOR);
            }
            // side 0 drifts left and side 1 drifts right, at 400 units per second; side 2 keeps x
            // fixed.
            switch (side) {
                case 0:
                    x -= 400 * dt;
                    break;
                case 1:
                    x += 400 * dt;
                    break;
                case 2:
                    break;
            }
            this.y -= Data.SPEED_GAME * dt * 3;
        } else this.y -= Data.SPEED_GAME * dt;

        // Pushes the meteor back up by 1.5 times the game-speed step: on every frame while die is
        // set, and once while i is still 0. In the lower zone this halves the net fall from 3x to
        // 1.5x. Above 900 it turns a 1x fall into a 0.5x rise.
        if (die || this.i == 0) {
            this.i = 1;
            this.y += dt * Data.SPEED_GAME * 1.5f;
        }
        //update collision points
        for (int i = 0; i < N_CPOINT; i++) {
            cPoint[i].x = x + deltaXY[i][0];
            cPoint[i].y = y + (height - deltaXY[i][1]);
        }
    }

    public void present(SpriteBatch spriteBatch, float delta) {
        // The dying animations are drawn from the die flag alone, before the state check, so they
        // still show after state is cleared.
        if (die) {
            pEffectMeteor.setPosition(x + width / 2, y + height / 2 + 20);
            pEffectMeteor.draw(spriteBatch, delta);
            // Both dying animations are drawn 40 left of and 40 below the meteor's corner.
            spriteBatch.draw(mAnimDie.getKeyFrame(), this.x + mAnimDie.getOffsetX() - 40, this.y + mAnimDie.getOffsetY() - 40,
                    mAnimDie.getFrameWidth(), mAnimDie.getFrameHeight(),
                    mAnimDie.getFrameWidth(),
                    mAnimDie.getFrameHeight(),
                    1, 1, 0);
            spriteBatch.draw(mAnimExpl.getKeyFrame(), this.x + mAnimExpl.getOffsetX() - 40, this.y + mAnimExpl.getOffsetY() - 40,
                    mAnimExpl.getFrameWidth(), mAnimExpl.getFrameHeight(),
                    mAnimExpl.getFrameWidth(),
                    mAnimExpl.getFrameHeight(),
                    1, 1, 0);
        }
        if (!state) return;
        // The visible band reaches 400 beyond one height under the bottom edge, lower than the
        // magnet's, so the sprite and trail stay drawn as the meteor leaves.
        if (this.y < GameRenderer.WIN_HEIGHT_CONST && this.y > -height - 400) {
            pEffectMeteor.setPosition(x + width / 2, y + height / 2 + 20);
            pEffectMeteor.draw(spriteBatch, delta);
            spriteBatch.draw(res.texMeteor, this.x, this.y);
            if (drawDebug) {
                spriteBatch.end();
                //draw screen of object collision
                shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(0.3f, 1, 0, 1);
                for (int i = 0; i < N_CPOINT - 1; i++) {
                    shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i + 1].x, cPoint[i + 1].y);
                }
                shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y,
                        cPoint[0].x, cPoint[0].y);
                shapeRenderer.end();

                //the radius of control state
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                shapeRenderer.setColor(1, 0, 0, 1);
                shapeRenderer.circle(x + width / 2, y + height / 2, STATE_RADIUS);
                shapeRenderer.end();
                spriteBatch.begin();
            }
        }

    }

    /**
     * set state object
     */
    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * get state object
     */
    public boolean getState() {
        return state;
    }

    /**
     * get center object
     */
    public Matic.MPoint getCenter() {
        return new Matic.MPoint(x + width / 2, y + height / 2);
    }

    /**
     * set position object
     *
     * @param x    coordinate x
     * @param y    coordinate y
     * @param type unused
     */
    public void setPosition(float x, float y, int type) {
        this.x = x;
        this.y = y;

        // One roll in three goes straight down. Otherwise a meteor launched right of x = 300
        // drifts left and one at or left of it drifts right, so x = 450 gives side 0.
        spawnRoll = (int) (Math.random() * 3);
        if (spawnRoll == 2) side = 2;
        else if (x > 300) side = 0;
        else side = 1;

        fly = true;
        soundPlayed = 0;
        setState(true);
        pEffectMeteor.start();
        pEffectMeteor.setPosition(x + width / 2, y + height / 2 + 10);
    }

    public void setDie() {
        die = true;
        // Both animations report their end through a listener that clears die; whichever fires
        // first stops present drawing both.
        mAnimDie.setAnimation(10, AnimatedFrame.AnimationMode.LOOP, 1, 0,
                new IAnimationEndListener() {
                    @Override
                    public void OnEndAnimation() {
                        die = false;
                    }
                });
        mAnimExpl.setAnimation(10, AnimatedFrame.AnimationMode.LOOP, 1, 0,
                new IAnimationEndListener() {
                    @Override
                    public void OnEndAnimation() {
                        die = false;
                    }
                });
    }

}
