/*
 * Moves a collectible star down the screen, pulses its glow and keeps a five-point outline in
 * cPoint. setPosition arms it. Each update then either scrolls it at Data.SPEED_GAME or, after
 * MagnetStart, pulls it toward the static Plane position, and in both cases advances the pulse
 * scale and rebuilds the outline. Falling below -height clears fly and state. setState also clears
 * magnet, so every setPosition starts the star in normal scrolling.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

public class Star {

	private float		x;
	private float		y;
	private int			width;
	private int			height;
	private boolean		fly;
	private boolean		state;

	private boolean		drawDebug = false; // true - отладка
	private ShapeRenderer	shapeRenderer;	   // контуры
	private GameRenderer	gr;
	private Resources		res;

	private boolean		magnet	= false;
	
	/**
	 * Pull multiplier for magnet mode: 1 normally, and 1.5 when the star is near or left of the
	 * plane's horizontal centre.
	 */
	private float	n	= 1; // коеф тяги

	public Matic.MPoint[]		cPoint;			   // контуры
	private final float[][]	deltaXY	= { { 10f, 20f }, // левый верхний
			{ 35f, 10f }, // верхний центр
			{ 60f, 20f }, // правый верхний
			{ 50f, 60f }, // правый нижний
			{ 20f, 60f } }; // левый нижний
	public int	N_CPOINT;		   // количество соединений контура
	public final float STATE_RADIUS = 30f;
	/**
	 * Glow scale kept within 0.9 to 1.4; dIR is its direction of change, +1 or -1.
	 */
	private float scale = 1;
	private int dIR = 1;

	public Star(GameRenderer gr, float x, float y, int finish) {
		this.gr = gr;
		res = gr.getResources();
		this.width = res.texStar.originalWidth;
		this.height = res.texStar.originalHeight;

		this.x = x;
		this.y = y;

		// контуры
		this.N_CPOINT = deltaXY.length;
		this.cPoint = new Matic.MPoint[N_CPOINT];
		for (int i = 0; i < N_CPOINT; i++)
			this.cPoint[i] = new Matic.MPoint(0, 0);

		if (drawDebug == true) // контуры объекта
			shapeRenderer = new ShapeRenderer();
	}

	public void update(float deltaTime) {

		if (this.y < -height) { // вышел за границы экрана
			this.state = false;
			this.fly = false;
		}

		if (!this.fly) // действие отключено
			return;

		if (this.magnet == true) {
			
			// Tests the signed horizontal gap to the plane's centre, so any star to the left of
			// it, with a negative gap, also gets the stronger pull.
			if (getCenter().x - Plane.x - Plane.width/2f < 50) {
				n = 1.5f;
			} else {
				n = 1;
			}
			
			// Each axis moves by a share of its remaining gap (divided by 100, then multiplied by
			// n), so the star slows as it closes in. The vertical target is Plane.y + 66. For
			// example, a gap of 200 with n = 1 moves it 2 * SPEED_GAME * deltaTime.
			y -= deltaTime * Data.SPEED_GAME * (this.getCenter().y - Plane.y - 66) / 100*n ;
			x -= deltaTime * Data.SPEED_GAME * (this.getCenter().x - Plane.x - Plane.width/2f) / 100*n;
			
		}

		if (this.magnet == false) {
			//game
			y -= deltaTime * Data.SPEED_GAME;
		}

		// анимация звезды
		
		scale += dIR*deltaTime;
		// Scale changes by dIR per second above. At each bound it is clamped and the direction
		// flips, so one sweep from 0.9 to 1.4 takes half a second.
		if (scale > 1.4f) {
			scale = 1.4f;
			dIR = -1;
		}
		if (scale < 0.9f) {
			scale = 0.9f;
			dIR = 1;
		}
		

		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i].x = this.x + deltaXY[i][0];
			cPoint[i].y = this.y + (this.height - deltaXY[i][1]);
		}

	} // end update

	public void present(SpriteBatch batch, float deltaTime) {

		if (this.state == false)
			return;

		// Skips drawing when the star is fully above or below the screen. Otherwise the glow is
		// drawn first, scaled about its region centre with its offset scaled too, and the star is
		// drawn over it at scale 1.
		if (this.y >= GameRenderer.WIN_HEIGHT_CONST || this.y <= -height) // объект покинул зону видимости
			return;

		{
			// анимация света
			batch.draw(res.texStarLight , x + res.texStarLight.offsetX * scale, y + res.texStarLight.offsetY * scale, res.texStarLight.getRegionWidth()/2, res.texStarLight.getRegionHeight()/2, res.texStarLight.getRegionWidth(), res.texStarLight.getRegionHeight(), scale, scale, 0);
			
			// звезда
			batch.draw(res.texStar, x + res.texStar.offsetX, y + res.texStar.offsetY);
			


			if (drawDebug == true) {// рисуем контуры

				// The batch is ended for ShapeRenderer and reopened afterwards, so the caller's
				// batch stays open.
				batch.end();

				shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
				shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
				shapeRenderer.setColor(0.3f, 1, 0, 1);
				for (int i = 0; i < N_CPOINT - 1; i++)
					shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i + 1].x, cPoint[i + 1].y);
				shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y, cPoint[0].x,
						cPoint[0].y);
				shapeRenderer.end();

				shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
				shapeRenderer.setColor(1, 0, 0, 1);
				shapeRenderer.circle(x + width/2, y + height/2, STATE_RADIUS);
				shapeRenderer.end();

				batch.begin();

			}

		}
	}//end present

	public void setState(boolean state) {
		this.state = state;
		// Clearing magnet here means that setPosition, which calls this, always drops an active
		// magnet pull.
		magnet = false;
	}//end setState

	public boolean getState() {
		return this.state;
	}//end getState

	public Matic.MPoint getCenter() {
		return new Matic.MPoint(this.x + width/2, this.y + height/2);
	} //end getCenter

	// установка позиции объекта при старте действия
	public void setPosition(float x, float y, int finish) {

		this.x = x;
		this.y = y;

		fly = true;
		setState(true);

	}//end setPosition
	
	/**
	 * Switches update to the pull toward the plane; this has an effect only while fly is true.
	 */
	public void MagnetStart() {
		magnet = true;
	}//end MagnetStart
	
	public void MagnetStop() {
		magnet = false;
	}//end MagnetStop

	
}// end Star
