/*
 * Scrolls two stacked background tiles and two independent clouds down the screen. update advances
 * them each frame. present draws the backgrounds and present1 draws the clouds, so the caller can
 * put other layers between the two.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Resources;

@SuppressWarnings("DuplicatedCode")
public class Map {
    private Resources res;
    private float bgY1;
    private float bgY2 = 1024;
    private float x;
    private float cloudY2 = 1000;
    private float cloudY22 = 1400;
    private float cloudX2;
    private float cloudX22;
    private int cloudId2 = 2;
    private int cloudId22 = 2;

    public Map(GameRenderer gr) {
        res = gr.getResources();
    }

    /**
     * update object state
     *
     * @param dt delta time
     */
    public void update(float dt) {
        this.bgY1 -= Data.SPEED_GAME * dt * Data.SPEED_MAP;
        this.bgY2 -= Data.SPEED_GAME * dt * Data.SPEED_MAP;
        cloudY2 -= Data.SPEED_GAME * dt * .2f;
        cloudY22 -= dt * Data.SPEED_GAME * .2f;
        // A cloud that has dropped to -340 respawns at 1024 with a random texture index from 0 to
        // 2 and an x from -80 to 519; the second cloud's x ranges from -100 to 499.
        if (cloudY2 <= -340) {
            cloudId2 = (int) (Math.random() * 3);
            cloudX2 = (int) (Math.random() * 600) - 80;
            cloudY2 = 1024;
        }
        if (cloudY22 <= -340) {
            cloudId22 = (int) (Math.random() * 3);
            cloudX22 = (int) (Math.random() * 600) - 100;
            cloudY22 = 1024;
        }
        // Both tiles move by equal amounts and start 1024 apart, so jumping one up by 2048 puts it
        // right above the other; a tile at -1030 goes to 1018.
        if (bgY1 <= -1024) bgY1 += 2048;
        if (bgY2 <= -1024) bgY2 += 2048;
    }

    public void present(SpriteBatch spriteBatch, float delta) {
        spriteBatch.draw(res.texBgMap, x, bgY1);
        spriteBatch.draw(res.texBgMap2, x, bgY2);
    }

    public void present1(SpriteBatch spriteBatch, float delta) {
        spriteBatch.draw(res.texBgCloud[cloudId2],
                cloudX2 + res.texBgCloud[cloudId2].offsetX, cloudY2 + res.texBgCloud[cloudId2].offsetY);
        spriteBatch.draw(res.texBgCloud[cloudId22],
                cloudX22 + res.texBgCloud[cloudId22].offsetX, cloudY22 + res.texBgCloud[cloudId22].offsetY);
    }

}
