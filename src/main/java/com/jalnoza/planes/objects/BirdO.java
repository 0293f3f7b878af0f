/*
 * Defines a bird obstacle that moves toward lower y, switches to an attack animation and then
 * speeds up. It keeps a four-point collision outline and a circular proximity radius. Callers
 * activate it with setPosition, advance it each frame with update, and draw it with present inside
 * an open SpriteBatch. update must run before present for the collision points to match the drawn
 * position. The feather effect started by setPero is drawn whatever the bird's state, so it can
 * finish after the bird is hidden.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.interfaces.IAnimationEndListener;

public class BirdO {
	private AnimatedFrame mAnimBirdO;
	private AnimatedFrame mAnimPero;
	private AnimatedFrame mAnimBirdOA;
	
	private GameRenderer gr;
	private Resources res;
	private int widthO, heightO;
	private float x, y;
	/**
	 * state controls drawing and is what getState reports, while fly controls movement; both are
	 * cleared once the bird passes below -heightO.
	 */
	private boolean state;
	private boolean pero;
	
	private boolean fly;
	private boolean attack;
	/**
	 * Seconds counted toward the next attack; speedMultiplier becomes 2 when an attack animation
	 * ends and goes back to 1 in setPosition.
	 */
	private float time;
	private int speedMultiplier = 1;
	
	public final float STATE_RADIUS = 45f;
	/**
	 * Collision outline offsets as {dx, dy}, with dy measured down from the sprite top; for
	 * example {15,20} gives the point (x+15, y+heightO-20).
	 */
	private final float deltaXY [][] = new float [][]{{15f,20f},{77f,20f},{77f,35f},{15f,35f}};
	public int N_CPOINT; // число коллизионных точек
	public Matic.MPoint[] cPoint; // массив коллизионных точек
	private boolean drawDebug = false;
	private ShapeRenderer shapeRenderer;
	
	public BirdO(GameRenderer gr, float x, float y, int count){
		this.gr = gr;
		res = gr.getResources();
		widthO = res.texBirdO[0].originalWidth;
		heightO = res.texBirdO[0].originalHeight;
		this.x = x;
		this.y = y;
		N_CPOINT = deltaXY.length;
		cPoint = new Matic.MPoint [N_CPOINT];

		for (int i=0; i<N_CPOINT; i++) cPoint[i] = new Matic.MPoint(0,0);
		if (drawDebug) shapeRenderer = new ShapeRenderer();
		
		mAnimBirdO = new AnimatedFrame(res.texBirdO);
		mAnimBirdO.setAnimation(10f, AnimatedFrame.AnimationMode.PINGPONG, -1, 0, null);
		
		mAnimPero = new AnimatedFrame(res.texPero);
		mAnimBirdOA = new AnimatedFrame(res.texBirdOA);
		
		// Random start between 0.5 and 2.0 seconds, which setPosition overwrites with 0.
		time = (float)Math.random()*1.5f+0.5f;
	}
	
	public void update(float deltaTime){
		if (y < - heightO) {
			fly = false;
			state = false;
		}	
		if (!fly) return;
		
		// time only advances while y is below 1424, because the && skips the addition otherwise;
		// past 2 seconds attack turns on and stays on until setPosition.
		if (y<1424f && (time += deltaTime) > 2f) attack = true;
		
		// Each time the timer passes 2 seconds the attack animation restarts and time resets, so
		// while attack is on it replays about every 2 seconds.
		if (attack && time > 2f){
			time = 0f;
			mAnimBirdOA.setAnimation(14f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener(){
				@Override
				public void OnEndAnimation() {
					speedMultiplier = 2;
				}
			});
		}
		
		// At speedMultiplier 2 the bird moves twice as far per frame as the game scroll.
		y -= deltaTime * Data.SPEED_GAME * speedMultiplier;
		
		for (int i=0; i < N_CPOINT; i++){
			cPoint[i].x = x + deltaXY[i][0];
			cPoint[i].y = y + (heightO - deltaXY[i][1]);
		}
	}
	
	public void present(SpriteBatch sb, float deltaTime){
		
		// Drawn before the state check so the feathers keep playing after the bird is hidden.
		if (pero) sb.draw(mAnimPero.getKeyFrame(), x + mAnimPero.getOffsetX(), y + mAnimPero.getOffsetY(),
				mAnimPero.getFrameWidth()/2, mAnimPero.getFrameHeight()/2, mAnimPero.getFrameWidth(), 
				mAnimPero.getFrameHeight(), 1,1,0);
		
		if (!state) return;
		// Skip drawing outside the vertical range from -heightO to 1024.
		if (y >= 1024f || y <=  - heightO) return;
		
		if (!attack) sb.draw(mAnimBirdO.getKeyFrame(), x + mAnimBirdO.getOffsetX(), y + mAnimBirdO.getOffsetY(), 
				mAnimBirdO.getFrameWidth()/2, mAnimBirdO.getFrameHeight()/2, mAnimBirdO.getFrameWidth(), mAnimBirdO.getFrameHeight(), 1,1,0);
		else sb.draw(mAnimBirdOA.getKeyFrame(), x + mAnimBirdOA.getOffsetX(), y + mAnimBirdOA.getOffsetY(), 
				mAnimBirdOA.getFrameWidth()/2, mAnimBirdOA.getFrameHeight()/2, mAnimBirdOA.getFrameWidth(), mAnimBirdOA.getFrameHeight(), 1,1,0);
		
		// The batch is ended so ShapeRenderer can draw the outline and radius with the camera
		// projection, then begun again for later draws.
		if (drawDebug) {
			sb.end();
			shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
			shapeRenderer.setColor(0.3f, 1f, 0f, 1f);
			for (int i = 0; i < N_CPOINT - 1; i++) shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i+1].x, cPoint[i+1].y);
			shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y, cPoint[0].x, cPoint[0].y);
			shapeRenderer.end();
			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
			shapeRenderer.setColor(1f, 0f, 0f, 1f);
			shapeRenderer.circle(x + widthO/2, y + heightO/2, STATE_RADIUS);
			shapeRenderer.end();
			sb.begin();	
		}
	}
	
	public void setState(boolean state){
		this.state = state;
	}
	
	public boolean getState(){
		return this.state;
	}
	
	/**
	 * widthO/2 and heightO/2 are integer divisions, so odd sizes round down.
	 */
	public Matic.MPoint getCenter(){
		return new Matic.MPoint(x + widthO/2, y + heightO/2);
	}
	
	/**
	 * Reactivates the bird for reuse, clearing the attack and speed-up and restarting the attack
	 * timer from zero.
	 */
	public void setPosition(float x, float y, int count){
		this.x = x;
		this.y = y;
		fly = true;
		attack = false;
		speedMultiplier = 1;
		time = 0f;
		setState(true);
	}
	
	/**
	 * The end listener clears pero, which stops present from drawing the feathers.
	 */
	public void setPero(){
		pero = true;
		mAnimPero.setAnimation(10f, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener(){
			@Override
			public void OnEndAnimation() {
				pero = false;
				
			}
		});
	}
}
