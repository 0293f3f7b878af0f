/*
 * Manages a pickup shield that, once placed with setPosition, scrolls down at the game speed and
 * pulses a glow behind its sprite. update moves the shield and refreshes its trapezoid collision
 * points, and present draws it only while it is active and on screen. The shield deactivates once
 * it has moved fully below the bottom edge.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

public class Shield {

	/**
	 * Trapezoid corners, 40 units wide near the top and 20 units wide lower down, measured from
	 * the sprite's top edge.
	 */
	private  final float[][] deltaXY = {{20  ,  10}, {60,  10},
			{50,  70}, {30 ,  70}};
	private boolean fly, drawDebug = false;
	private GameRenderer gr;
	public int N_CPOINT;
	public Matic.MPoint[] cPoint;
	private boolean state;
	private ShapeRenderer shapeRenderer;
	private Resources res;
	public final float STATE_RADIUS = 70;
	private int width, height;
	private float x, y;
	private float scale  = 1;
	/**
	 * Sign of the glow's scale change; it flips at each bound of the pulse.
	 */
	private int direction = 1;

	/**
	 * Starts neither flying nor active, so nothing moves or draws until setPosition is called.
	 */
	public Shield(GameRenderer gr, float x, float y, int nType) {
		this.gr = gr;
		res = gr.getResources();
		width = res.texShield.originalWidth;
		height = res.texShield.originalHeight;
		this.x = x;
		this.y = y;        
		N_CPOINT = deltaXY.length;
		cPoint = new Matic.MPoint[N_CPOINT];
		for(int i=0; i<N_CPOINT; i++)
			cPoint[i] = new Matic.MPoint(0,0);
		if(drawDebug) shapeRenderer = new ShapeRenderer();
	}

	public void update(float dt) {		
		// Runs before the fly check, so a shield below -height is retired even while it is not
		// flying.
		if (y < -height) {
			fly = false;
			state = false;
		}	    
		if(!fly)
			return;
		y -= Data.SPEED_GAME * dt;
		// Scale moves 0.7 per second and bounces between 0.9 and 1.2, a full sweep taking about
		// 0.43 s.
		scale += direction * dt*0.7f;
		if(scale > 1.2f) {
			scale = 1.2f;
			direction = -1;
		}
		if(scale < 0.9f) {
			scale = 0.9f;
			direction = +1;
		}
		for(int i=0; i<N_CPOINT; i++){
			cPoint[i].x = x + deltaXY[i][0];
			cPoint[i].y = y + (height - deltaXY[i][1]);
		}
	}

	public void present(SpriteBatch batch, float dt) {
		if(!state)
			return;		
		if(y < GameRenderer.WIN_HEIGHT_CONST && y > -height) {
			// Glow is scaled about its own centre, and its atlas offsets are scaled with it so it
			// stays aligned with the body.
			batch.draw(res.texShieldLight, x + res.texShieldLight.offsetX*scale, y + res.texShieldLight.offsetY*scale, res.texShieldLight.getRegionWidth()/2,res.texShieldLight.getRegionHeight()/2, 
					res.texShieldLight.getRegionWidth(), res.texShieldLight.getRegionHeight(), scale,scale, 0);
			// Body is drawn after the glow so it appears on top, at its unscaled size.
			batch.draw(res.texShield, x + res.texShield.offsetX, y + res.texShield.offsetY);			

			if(!drawDebug)
				return;
			// Switches from the sprite batch to the shape renderer and back, so the batch is open
			// again on return.
			batch.end();
			shapeRenderer.setProjectionMatrix(gr.getCamera().combined);

			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
			shapeRenderer.setColor(0.3f,1,0,1);
			for(int i=0; i<N_CPOINT-1; i++)
				shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i+1].x, cPoint[i+1].y);
			shapeRenderer.line(cPoint[N_CPOINT-1].x, cPoint[N_CPOINT-1].y, cPoint[0].x, cPoint[0].y);
			shapeRenderer.end();

			//****** Рисуем радиус действия щита
			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
			shapeRenderer.setColor(1,0,0,1);
			shapeRenderer.circle(x + width/2, y + height/2, STATE_RADIUS);
			shapeRenderer.end();		
			batch.begin();
		}
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public boolean getState() {
		return state;
	}

	public Matic.MPoint getCenter() {
		return new Matic.MPoint(x + width/2, y + height/2);
	}


	public void setPosition(float x, float y, int DMY) {
		this.x = x; 
		this.y = y;
		// Starts the downward scroll and activates drawing together.
		fly = true;
		setState(true);
	}
}
