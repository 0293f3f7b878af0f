/*
 * Defines a pickup that moves toward lower y at game speed, drawn as a looping animation over a
 * glow that pulses in scale. It keeps a four-point collision outline and a circular proximity
 * radius. setPosition activates it, update moves it and refreshes the collision points, and
 * present draws it inside an open SpriteBatch. Once it passes below -height it stops moving and
 * stays hidden until setPosition is called again.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

public class Boost {
	private AnimatedFrame mAnimBoost;
	
	private GameRenderer gr;
	private Resources res;
	private int width, height;
	private float x, y;
	
	private boolean fly;
	private boolean state;
	
	/**
	 * Current glow scale and whether it is growing (1) or shrinking (-1).
	 */
	private float scale = 1f;
	private int direction = 1;
	
	public final float STATE_RADIUS = 80f;
	/**
	 * dy is measured down from the sprite top; for example {53,130} maps to (x+53, y+height-130).
	 */
	private final float deltaXY [][] = new float [][]{{20f,30f},{65f,30f},{53f,130f},{30f,130f}}; // коодинаты для просчета колизии
	public int N_CPOINT; 
	public Matic.MPoint[] cPoint; // массив точек для просчета колизии
	
	private boolean drawDebug = false;
	private ShapeRenderer shapeRenderer;
	
	public Boost(GameRenderer gr, float x, float y, int count){
		this.gr = gr;
		res = gr.getResources();
		width = res.texBoost[0].originalWidth;
		height = res.texBoost[0].originalHeight;
		this.x = x;
		this.y = y;
		N_CPOINT = deltaXY.length;
		cPoint = new Matic.MPoint [N_CPOINT];
		
		for (int i=0; i<N_CPOINT; i++) cPoint[i] = new Matic.MPoint(0,0);
		if (drawDebug) shapeRenderer = new ShapeRenderer();

		mAnimBoost = new AnimatedFrame(res.texBoost);
		mAnimBoost.setAnimation(8, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);
	}
	
	public void update(float deltaTime){
		
		if (y < - height) {
			fly = false;
			state = false;
		}
		if (!fly) return;
		
		y -= Data.SPEED_GAME * deltaTime;
		
		// Scale changes by 0.7 per second and bounces between 1 and 1.3, so one half-cycle takes
		// about 0.43 seconds; clamping keeps a long frame from overshooting.
		scale += direction * deltaTime * 0.7f;
		if (scale > 1.3f) {
			scale = 1.3f;
			direction = -1;
		}
		if (scale < 1f) {
			scale = 1f;
			direction = 1;
		}
		for (int i=0; i < N_CPOINT; i++){
			cPoint[i].x = x + deltaXY[i][0];
			cPoint[i].y = y + (height - deltaXY[i][1]);
		}
	}
	
	public void present(SpriteBatch sb, float deltaTime){
		if (!state) return;
		// Skip drawing outside the vertical range from -height to 1024.
		if (y >= 1024f || y <=  - height) return;
		
		// The glow offset is multiplied by scale as the region grows about its centre, and the
		// glow is drawn first so the animated boost appears above it.
		sb.draw(res.texBoostLight, x + res.texBoostLight.offsetX * scale, y + res.texBoostLight.offsetY * scale, 
				res.texBoostLight.getRegionWidth()/2, res.texBoostLight.getRegionHeight()/2, 
				res.texBoostLight.getRegionWidth(), res.texBoostLight.getRegionHeight(), scale, scale,0);
		
		sb.draw(mAnimBoost.getKeyFrame(), x + mAnimBoost.getOffsetX(), y + mAnimBoost.getOffsetY(), 
				mAnimBoost.getFrameWidth()/2, mAnimBoost.getFrameHeight()/2, mAnimBoost.getFrameWidth(), mAnimBoost.getFrameHeight(), 1,1,0);
		
		// The batch is paused so the outline and radius can be drawn with ShapeRenderer, then
		// begun again.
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
			shapeRenderer.circle(x + width/2, y + height/2, STATE_RADIUS);
			shapeRenderer.end();
			sb.begin();	
		}
	}

	public void setState(boolean state){
		this.state = state;
	}
	
	public boolean getState(){
		return state;
	}
	
	public Matic.MPoint getCenter(){
		return new Matic.MPoint(x + width/2, y + height/2);
	}
	
	/**
	 * Only reactivates; the glow scale and direction carry over from the previous use.
	 */
	public void setPosition(float x, float y, int count){
		this.x = x;
		this.y = y;
		fly = true;
		setState(true);
	}
	
}
