/*
 * A pooled smoke puff that, while active, grows and fades every unpaused frame and draws one
 * randomly chosen atlas frame at that size and alpha. setSmoke arms it at a position, present
 * advances and draws it until alpha reaches zero, and getState tells the owner whether it is still
 * live. The static up flag is shared by all puffs and switches between drifting with the game
 * speed and staying put.
 */
package com.jalnoza.planes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Random;

public class Smoke {
    private float posX;
    private float posY;
    private boolean state = true;
    private TextureAtlas.AtlasRegion[] texture;
    private TextureAtlas.AtlasRegion tempRegion;
    public static boolean up = true;
    private float scale;
    private float alpha;
    private int frameIndex;
    public float speed_scale = 45;
    public float speed_alpha = 0.5f;

    public Smoke(TextureAtlas.AtlasRegion[] texture, float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
        this.texture = texture;
        Random r = new Random();
        frameIndex = r.nextInt(this.texture.length);
        tempRegion =  this.texture[frameIndex];

        // Integer division of the region width, so a 64-pixel-wide frame starts at size 12.
        this.scale = this.tempRegion.getRegionWidth()/5;
        this.alpha = 0.9f;
        // A freshly built puff starts inactive and draws nothing until setSmoke arms it.
        state = false;
    }

    public void present(SpriteBatch batch, float deltaTime) {
        if(!state) return;
        if(!Data.PAUSE_GAME) {
            this.scale += speed_scale*deltaTime;
            // With the defaults alpha drops from 0.9 at 0.5 per second, so a puff lasts about 1.8
            // seconds of unpaused time; clamping at zero then deactivates it.
            if((this.alpha-speed_alpha*deltaTime) >= 0) this.alpha -= speed_alpha*deltaTime;
            else {
                this.alpha = 0;
                state = false;
            }
        }

        // The batch alpha is swapped in for this draw only and the previous value restored
        // afterwards, so later draws keep their own transparency.
        Color c = batch.getColor();
        float alpha_temp = c.a;
        c.a = this.alpha;
        batch.setColor(c);
        // When up, the puff moves down by the game speed and is drawn centred on its position;
        // otherwise it stays put and its position is the lower-left corner.
        if(up) {
            if(!Data.PAUSE_GAME) this.posY -= Data.SPEED_GAME*deltaTime;
            batch.draw(tempRegion, this.posX - this.scale/2, this.posY - this.scale/2, this.scale, this.scale);
        }
        else batch.draw(tempRegion, this.posX, this.posY, this.scale, this.scale);
        c.a = alpha_temp;
        batch.setColor(c);
    }

    public boolean getState() {
        return state;
    }

    public void setSmoke(TextureAtlas.AtlasRegion[] texture, float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
        this.texture = texture;
        Random r = new Random();
        frameIndex = r.nextInt(this.texture.length);
        tempRegion =  this.texture[frameIndex];

        this.scale = this.tempRegion.getRegionWidth()/5;
        this.alpha = 0.9f;
        state = true;
    }
}
