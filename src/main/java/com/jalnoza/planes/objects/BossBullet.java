/*
 * Defines a boss projectile that moves toward lower y at 2000 units per second, drawn as a laser
 * in zone 6 or as a rotated bullet in other zones. A setState variant places it at a muzzle offset
 * from the boss position and activates it. present then moves and draws it in one call, so the
 * bullet advances only while it is active, drawn and the game is not paused. The static shifts
 * x1Boss7 to x4Boss7 and xHelic are shared by every bullet and read at spawn time.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

public class BossBullet {
	/**
	 * No code here assigns width or height, so both stay 0; the collision points therefore sit at
	 * y minus each offset and getCenter returns (x, y).
	 */
	private int width, height;
	private GameRenderer gr;
	private Resources res;
	private float x, y;
	private boolean state;

	public final float STATE_RADIUS = 10f;
	private final float deltaXY [][] = new float [][] {{-2f,0},{2f,0},{2f,10f},{-2f,10f}};
	public int N_CPOINT;
	public Matic.MPoint[] cPoint;
	private boolean drawDebug = false;
	private ShapeRenderer shapeRenderer;
	
	/**
	 * Extra horizontal muzzle shifts assigned from outside; being static, one value applies to all
	 * bullets.
	 */
	public static float x1Boss7,x2Boss7,x3Boss7,x4Boss7;
	public static float xHelic;
	
	public BossBullet(GameRenderer gr, float x, float y){
		this.gr = gr;
		res = gr.getResources();
		this.x = x;
		this.y = y;

		N_CPOINT = deltaXY.length;
		cPoint = new Matic.MPoint [N_CPOINT];
		for (int i=0; i<N_CPOINT; i++) cPoint[i] = new Matic.MPoint(0,0);
		if (drawDebug) shapeRenderer = new ShapeRenderer();	
		
	}
	
	private void update(float deltaTime){
		if (Data.PAUSE_GAME) return;
		if (!state) return;
		// The bullet is marked inactive once below -10 but still moves and refreshes its points in
		// this frame.
		if (y < - 10) state = false;
		y -= 2000f * deltaTime;
		
		for (int i=0; i < N_CPOINT; i++){
			cPoint[i].x = x + deltaXY[i][0];
			cPoint[i].y = y + (height - deltaXY[i][1]);
		}
	}
	
	public void present(SpriteBatch sb, float deltaTime){
		if (!state) return;
		// Movement happens here rather than in a separate update call, so a bullet that is never
		// presented never moves.
		update(deltaTime);
		// The laser is stretched 1.5 times vertically; the ordinary bullet is scaled 1.3 and
		// turned 180 degrees.
		if (Data.this_Zone == 6)
			sb.draw(res.texLaser, x + res.texLaser.offsetX, y + res.texLaser.offsetY, 
					res.texLaser.getRegionWidth()/2, res.texLaser.getRegionHeight()/2, 
					res.texLaser.getRegionWidth(), res.texLaser.getRegionHeight(), 1,1.5f,0);
		else 	
			sb.draw(res.texBullet, x + res.texBullet.offsetX, y + res.texBullet.offsetY, 
					res.texBullet.getRegionWidth()/2, res.texBullet.getRegionHeight()/2, 
					res.texBullet.getRegionWidth(), res.texBullet.getRegionHeight(), 1.3f,1.3f,180f);
		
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
	
	public void setState(float x, float y, boolean state){
		this.state = state;
		
		// смещение точки вылета пули зависит от текущей зоны
		switch(Data.this_Zone){
			case 0:
				this.x = x;
				this.y = y + 60f;
				break;
			case 1:
				this.x = x;
				this.y = y + 60f;
				break;
			case 2:
				this.x = x - 28f + xHelic;
				this.y = y + 140f;
				break;
			case 3:
				this.x = x;
				this.y = y + 65f;
				break;
			case 4:
				this.x = x - 35f;
				this.y = y + 65f;
				break;
			case 5:
				this.x = x -11f;
				this.y = y + 100f;
				break;
			case 6:
				this.x = x - 65f + x1Boss7;
				this.y = y + 20f;
				break;
		}
	}

	/**
	 * Second of four muzzles, using the zone 6 height offset of 20; setState3 and setState4 sit to
	 * the right at +40 and +65 and subtract their shifts instead of adding them.
	 */
	public void setState2(float x, float y, boolean state){
		this.state = state;
				this.x = x -40f + x2Boss7;
				this.y = y + 20f;
	}
	
	public void setState3(float x, float y, boolean state){
		this.state = state;
				this.x = x + 40f - x3Boss7;
				this.y = y + 20f;
	}
	
	public void setState4(float x, float y, boolean state){
		this.state = state;
				this.x = x + 65f - x4Boss7;
				this.y = y + 20f;
	}
	
	public boolean getState(){
		return this.state;
	}
	
	public Matic.MPoint getCenter(){
		return new Matic.MPoint(x + width/2, y + height/2);
	}
}
