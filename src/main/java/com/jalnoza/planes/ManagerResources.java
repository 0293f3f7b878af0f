/*
 * Draws an animated loading bar while an AssetManager finishes loading textures. creatManager must
 * run first, because it binds the AssetManager and creates the SpriteBatch that startRestoring
 * uses. prepareRestore moves the bar back to its start. startRestoring is then called once per
 * frame until loading completes.
 */
package com.jalnoza.planes;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ManagerResources {
    private  final transient GameRenderer gameRenderer;
    private transient AssetManager manager ;
    private SpriteBatch batch;
    private float progress = 0;
    private float xFinish = 87;
    private float xStart = -352;
    private float xTemp;
    private float x;
    private float y = 235;
    private  float SPEED = 10;
    public static boolean pause;
    public static boolean resume;

    public ManagerResources(GameRenderer gameRenderer){
     this.gameRenderer = gameRenderer;
    }

    public void creatManager(Resources resources){
        Texture.setAssetManager(resources.getManager());
        manager = resources.getManager();
        batch = new SpriteBatch();
        batch.setProjectionMatrix(gameRenderer.getCamera().combined);

    }

    public void prepareRestore(){
        progress = 0;
        x = xStart;
    }

    public void startRestoring(float delta, RestoringFinished pRestoreFinished){

        // update() returns true once everything queued is loaded. From then on each call fires
        // restoreCompleted instead of drawing.
        if(!manager.update()) {
            batch.begin();

            progress =  gameRenderer.mResources.getManager().getProgress();

            // the bar catches up faster the further it lags behind the real progress
            xTemp = xStart + (xFinish - xStart) * progress;
            // The bar speed is the gap plus 15. For example, with progress 0.5 the target is -352
            // + 439 × 0.5 = -132.5. From x = -352 the speed is 234.5, so at delta 0.016 the bar
            // moves about 3.75.
            if(xTemp > x)
                SPEED = 5 + (xTemp - x) + 10;
            else
                SPEED = 15;
            x += SPEED * delta;
            // Clamps the bar so it never overshoots its end position.
            if(x > xFinish)
                x = xFinish;

            // Draw order matters: the background first, then the moving bar, then the overlay on
            // top of both.
            batch.draw(gameRenderer.getResources().texPreloaderBack, 0, 0);
            batch.draw(gameRenderer.getResources().texPreloaderLoad, x, y);
            batch.draw(gameRenderer.getResources().texPreloader, 0, 0);
            batch.end();
        }
        else {
            pRestoreFinished.restoreCompleted();
        }

    }

    public interface RestoringFinished {
        void restoreCompleted();
    }
}
