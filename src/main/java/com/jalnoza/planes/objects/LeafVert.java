/*
 * Plays a page-turn transition: a paper texture slides diagonally while two ear-clipped quads, a
 * background and a shadow, grow to unfold or shrink to fold. createLeaf must supply the textures
 * first, because draw skips while texPaper is null. setStartLeaf or setEndLeaf arms a run, and
 * each draw call advances updateStart or updateEnd and renders. A finished unfold tells sender
 * which scene to switch to, and a finished fold calls the stored listener. draw begins and ends
 * the given SpriteBatch itself, so the caller must not have it open.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.utils.ShortArray;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.interfaces.IAnimationEndListener;

/** класс отрисовки лепестка **/

public class LeafVert {
    private GameRenderer.SceneName nScene;
    private int dataScene;
    /**
     * Four vertices as x,y pairs, overwritten for each quad drawn.
     */
    private float[] vertLeaf = {0, 0, 0, 0, 0, 0, 0, 0};
    private TextureRegion texPaper = null;
    private TextureRegion texBg;
    private TextureRegion texShadow;
    private GameRenderer.IEndLeaf sender = null;
    private IAnimationEndListener listenerEndAnim = null;
    private ShortArray trianLeaf;
    /**
     * Active flag; also stops setStartLeaf and setEndLeaf from restarting a run in progress.
     */
    private boolean drawLeaf = false;
    private boolean isStart = false;
    private final int SPEED = 2500;
    /**
     * Current speed: it decays toward 150 while unfolding and rises toward 2500 while folding.
     */
    private int SPEED_L = SPEED;
    /**
     * deltaLX is added to the paper's y and deltaLY to its x; the other three size the quads.
     */
    private float deltaLX = 0;
    private float deltaLY = 0;
    private float deltaLYD = 0;
    private float deltaLXD = 0;
    private float deltaLXA = 0;
    private PolygonRegion polyReg;
    /**
     * Counts frames spent with deltaLX at 0 during a fold.
     */
    private int countFrame = 0;


    private PolygonSpriteBatch polyBatch;
    private PolygonSprite poly;
    private EarClippingTriangulator triangulator;

    public LeafVert(GameRenderer gr, GameRenderer.IEndLeaf sender) {
        polyBatch = new PolygonSpriteBatch();
        // The projection is taken from the camera once, at construction.
        polyBatch.setProjectionMatrix(gr.getCamera().combined);
        triangulator = new EarClippingTriangulator();
        this.sender = sender;
    }

    public void dispose() {
        polyBatch.dispose();
    }

    //----установка текстур бумаги, фона и тени для лепестка---
    public void createLeaf(TextureRegion texPaper, TextureRegion texBg, TextureRegion texShadow) {

        this.texPaper = texPaper;
        this.texBg = texBg;
        this.texShadow = texShadow;

    }

    //--установка начального положения лепестка при разворачивании для анимации
    public void setStartLeaf(GameRenderer.SceneName nScene, int dataScene) {
        if (drawLeaf == false) {
            drawLeaf = true;
            isStart = true;
            deltaLX = 0;
            deltaLY = 0;
            deltaLYD = 0;
            deltaLXD = 0;
            deltaLXA = 0;
            SPEED_L = SPEED;
            this.nScene = nScene;
            this.dataScene = dataScene;
        }
    }

    public void setEndLeaf(IAnimationEndListener _listenerEndAnim) {//установка начального положения лепестка при свёртывании для анимации
        if (drawLeaf == false) {
            drawLeaf = true;
            // The fold starts from the unfolded extents (600, 1024, 1064), but the paper starts at
            // 1770 rather than the unfold's 2048 cap.
            deltaLX = 1770;
            deltaLY = 355;
            deltaLYD = 600;
            deltaLXD = 1024;
            deltaLXA = 1064;
            listenerEndAnim = _listenerEndAnim;
            countFrame = 0;
            // After an unfold the fold keeps the speed the unfold left behind; otherwise it starts
            // at 925.
            if (!isStart) SPEED_L = 925;
            isStart = false;
        }
    }


    public void updateStart(float deltaTime) {
        // Deceleration grows with progress: at deltaLX 1000 and deltaTime 0.016, speed drops by 32
        // in one frame, with a floor of 150.
        if (SPEED_L - deltaLX * 2 * deltaTime > 150) {
            SPEED_L = (int) (SPEED_L - deltaLX * 2 * deltaTime);
        } else {
            SPEED_L = 150;
        }


        if (deltaLX + SPEED_L * deltaTime < 2048) {
            deltaLX += SPEED_L * deltaTime;
            deltaLY += SPEED_L * 0.2f * deltaTime;
        } else {
            deltaLX = 2048;
        }
        if (deltaLYD + SPEED_L * 1.9f * deltaTime < 600) {
            deltaLYD += SPEED_L * 1.9f * deltaTime;
        } else {
            deltaLYD = 600;
        }

        // Sequential unfold: the quad widens only after it has reached full height 600.
        if (deltaLYD == 600) {
            if (deltaLXD + SPEED_L * 0.7f * deltaTime < 1024) {
                deltaLXD += SPEED_L * 0.7f * deltaTime;
            } else {
                deltaLXD = 1024;

                // For EXIT, drawLeaf stays true, so the unfolded leaf keeps drawing.
                if (nScene != GameRenderer.SceneName.EXIT) {
                    drawLeaf = false;
                }
                // разворачивание завершено - сообщаем о смене сцены
                if (sender != null && nScene != null) {
                    sender.endLeafAnimation(nScene, dataScene);
                }
            }
        }
        if (deltaLXA + SPEED_L * 0.65f * deltaTime < 1064) {
            deltaLXA += SPEED_L * 0.65f * deltaTime;
        } else {
            deltaLXA = 1064;
        }
    }

    public void updateEnd(float deltaTime){
        //---анимация обратная - свертывание---
        if (SPEED_L + deltaLX * 2 * deltaTime < 2500) {
            SPEED_L = (int) (SPEED_L + deltaLX * 2 * deltaTime);
        } else {
            SPEED_L = 2500;
        }
        // Retraction speeds up near zero: 150 / deltaLX truncates to 0 at 1770 (factor 1), 1 at
        // 100 (1.3) and 3 at 50 (1.9). The 0.001 keeps the division defined at 0.
        if (deltaLX - (1 + (int) (150 / (deltaLX + 0.001f)) * 0.3f) * SPEED_L * deltaTime > 0) {
            deltaLX -= (1 + (int) (150 / (deltaLX + 0.001f)) * 0.3f) * SPEED_L * deltaTime;
            deltaLY -= (0.2f + (int) (150 / (deltaLX + 0.001f)) * 0.05f) * SPEED_L * deltaTime;
        } else {
            deltaLX = 0;
            deltaLY = 0;
            countFrame++;
            // The fold completes only after this branch has run on three frames.
            if (countFrame >= 3) {
                drawLeaf = false;
                if (listenerEndAnim != null) {
                    listenerEndAnim.OnEndAnimation();

                }
            }
        }
        if (deltaLXD - SPEED_L * 0.7f * deltaTime > 0) {
            deltaLXD -= SPEED_L * 0.7f * deltaTime;
        } else {
            deltaLXD = 0;
        }
        // Reverse order: height shrinks only after the width reaches 0.
        if (deltaLXD == 0) {
            if (deltaLYD - SPEED_L * 1.9f * deltaTime > 0) {
                deltaLYD -= SPEED_L * 1.9f * deltaTime;
            } else {
                deltaLYD = 0;

            }
        }
        // deltaLXA starts retracting once deltaLXD drops below 939.
        if (deltaLXD < 939) {
            if (deltaLXA - SPEED_L * 0.639f * deltaTime > 0) {
                deltaLXA -= SPEED_L * 0.639f * deltaTime;
            } else {
                deltaLXA = 0;

            }
        }
    }

    public void draw(SpriteBatch batch, float deltaTime) {


        if (drawLeaf && texPaper != null) {

            if (isStart) {
                updateStart(deltaTime);
            } else {
                updateEnd(deltaTime);
            }


            batch.begin();
            // The paper is rotated -30 degrees about its top-left corner (origin 0, regionHeight).
            batch.draw(texPaper, 25 + deltaLY, -1024 + deltaLX, 0, texPaper.getRegionHeight(), texPaper.getRegionWidth(), texPaper.getRegionHeight(), 1, 1, -30);
            batch.end();
            polyBatch.begin();
            // Background quad: (0, deltaLXA - 45), (deltaLYD, deltaLXD), (deltaLYD, 0), (0, 0). It
            // is retriangulated and a new region is built every frame.
            vertLeaf[0] = 0;
            vertLeaf[1] = deltaLXA - 45;
            vertLeaf[2] = deltaLYD;
            vertLeaf[3] = deltaLXD;
            vertLeaf[4] = deltaLYD;
            vertLeaf[5] = 0;
            vertLeaf[6] = 0;
            vertLeaf[7] = 0;
            trianLeaf = triangulator.computeTriangles(vertLeaf);
            polyReg = new PolygonRegion(texBg, vertLeaf, trianLeaf.items);
            poly = new PolygonSprite(polyReg);

            poly.draw(polyBatch);
            vertLeaf[0] = 0;
            vertLeaf[1] = 245 + 45;
            vertLeaf[2] = deltaLYD;
            vertLeaf[4] = deltaLYD;
            vertLeaf[5] = 0;
            vertLeaf[6] = 0;
            vertLeaf[7] = 0;
            // Shadow edge: fully unfolded (deltaLXA 1064, deltaLXD 1024) gives 290 - 40 + 46 =
            // 296.
            vertLeaf[3] = 245 + 45 - (deltaLXA - deltaLXD) + 46;
            trianLeaf = triangulator.computeTriangles(vertLeaf);
            polyReg = new PolygonRegion(texShadow, vertLeaf, trianLeaf.items);
            poly = new PolygonSprite(polyReg);
            poly.setPosition(0, deltaLXA - 335);
            poly.draw(polyBatch);
            polyBatch.end();
        }
    }
}
