/*
 * Moves an object down the screen at game speed, pulses a light halo behind its looping animation,
 * and keeps a four-point outline in cPoint for other code to test against. setPosition arms it by
 * setting fly and state; update moves it and refreshes cPoint until it falls below -height, then
 * clears both; present draws only while state is on and the object is on screen.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

public class Revers {
	private GameRenderer gr;
	private Resources res;
	
	private float x, y;
	
	private boolean state; //false - off, true - on
	
	private AnimatedFrame mAnimtRevers;
	
	private float scale = 1;	
	private int dIR = 1;	

	/**
	 * Radius of the circle drawn around the centre in debug mode; public so callers can use it.
	 */
	public final float STATE_RADIUS = 80;
	private int width;
	private int height;

	
	/**
	 * Outline corners as offsets from the texture's left and top edges; update flips y, so with
	 * height 100 the point {20, 30} becomes (x+20, y+70).
	 */
	private final float [][]deltaXY = {
			{20, 30},
			{65, 30},{65, 55},{20, 55}};
	
	public int N_CPOINT; 
	public Matic.MPoint[] cPoint;
	
	/**
	 * shapeRenderer is created only when this is true, and present uses it only under the same
	 * flag.
	 */
	private boolean drawDebug = false;
	private ShapeRenderer shapeRenderer;
	private boolean fly;
		
	public Revers(GameRenderer gr0, float x0, float y0, int var){
		gr = gr0;
		res = gr.getResources();
		width = res.texRevers[0].originalWidth;
		height = res.texRevers[0].originalHeight;
		
		x = x0;
		y = y0;
		
		int len = deltaXY.length;
		N_CPOINT = len;
		cPoint = new Matic.MPoint[len]; 
		for (int i = 0; i < len; i++) {
			cPoint[i] = new Matic.MPoint (0,0); 
		}
		
		if(drawDebug == true)
			shapeRenderer = new ShapeRenderer();
		
		mAnimtRevers = new AnimatedFrame(res.texRevers);		
		mAnimtRevers.setAnimation(20, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);
	}
	
	public void update (float delta){
		// Once fully below the screen it stops moving and drawing until setPosition is called
		// again.
		if (y < -height){
			state = false;
			fly = false;
		}
		if (!fly){
			return;
		}
		y -= Data.SPEED_GAME*delta;
		// The halo scale bounces between 0.9 and 1.3 at 0.7 per second, about 0.57 s per sweep.
		scale += delta*dIR*0.7f;
		if (scale > 1.3f){
			scale = 1.3f;
			dIR=-1;
		}
		if (scale < 0.9f){
			scale = 0.9f;
			dIR=1;
		}
		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i].x = x + deltaXY[i][0];
			cPoint[i].y = y + (height - deltaXY[i][1]); //в кадре отразил сустав по вертикали
		}
	}
	
	public void present (SpriteBatch batch, float delta){
		if (!state){
			return;
		}
		if((y < GameRenderer.WIN_HEIGHT_CONST) && (y > -height)){	
			// Offsets are scaled with the halo so it stays centred as it grows.
			batch.draw(res.texReversLight, x + res.texReversLight.offsetX*scale, y  + res.texReversLight.offsetY*scale, res.texReversLight.getRegionWidth()/2, 
						  res.texReversLight.getRegionHeight()/2, res.texReversLight.getRegionWidth(), res.texReversLight.getRegionHeight(), scale, scale, 0);
			batch.draw(mAnimtRevers.getKeyFrame(), x + mAnimtRevers.getOffsetX(), y  + mAnimtRevers.getOffsetY(), mAnimtRevers.getFrameWidth(),
					         mAnimtRevers.getFrameHeight()/2, mAnimtRevers.getFrameWidth(), mAnimtRevers.getFrameHeight(), 1, 1 , 0);
			if (drawDebug){
				// The batch is ended before the ShapeRenderer begins and restarted after, because
				// the two cannot draw at the same time.
				batch.end();
				shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
				shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
					shapeRenderer.setColor(0.3f, 1, 0, 1);
						for (int i = 0; i < N_CPOINT-1; i++) {
							shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i+1].x, cPoint[i+1].y);
						}					
				shapeRenderer.line(cPoint[N_CPOINT-1].x, cPoint[N_CPOINT-1].y, cPoint[0].x, cPoint[0].y);
				shapeRenderer.end();
				
				shapeRenderer.begin(ShapeRenderer.ShapeType.Line);	
					shapeRenderer.setColor(1, 0, 0, 1);
					shapeRenderer.circle(x + width/2, y + height/2, STATE_RADIUS);
				shapeRenderer.end();
				batch.begin();
			}
		}
	}
	
	public void setState (boolean var){
		state = var;
	}
	
	public boolean getState (){
		return state; 
	}
	
	/**
	 * Returns a new point on each call.
	 */
	public Matic.MPoint getCenter (){
		return new Matic.MPoint (x + width/2, y + height/2);
	}
	public void setPosition (float x0, float y0, int var){
		x = x0; y = y0;
		fly = true;		
		setState(true);
	}
}
