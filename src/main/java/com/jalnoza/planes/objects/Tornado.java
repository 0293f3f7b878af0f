/*
 * Moves a tornado obstacle down the screen at Data.SPEED_GAME, drawing a static glow under a
 * looping frame animation, and keeps a diamond-shaped four-point outline in cPoint. setPosition
 * arms it, and each update then shifts it and rebuilds the outline. It is switched off only after
 * falling three heights below zero. It therefore keeps moving and updating its outline for two
 * more heights after present has stopped drawing it at -height.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

public class Tornado {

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
	private AnimatedFrame	mAnimTornado;	   // анимация

	public Matic.MPoint[]		cPoint;			   // контуры
	private final float[][]	deltaXY	= { { 0f, 70f }, // левый край
			{ 60f, 10f }, // верх
			{ 120f, 70f }, // правый край
			{ 60f, 130f } }; // вниз
	public int	N_CPOINT;		   // количество соединений контура
	/**
	 * Radius of the circle drawn in present; 250 is much larger than the outline, which spans 120
	 * by 120.
	 */
	public final float STATE_RADIUS = 250f;

	public Tornado(GameRenderer gr, float x, float y, int finish) {
		this.gr = gr;
		res = gr.getResources();
		this.width = res.texTornado[0].originalWidth;
		this.height = res.texTornado[0].originalHeight;

		this.x = x;
		this.y = y;

		// контуры
		this.N_CPOINT = deltaXY.length;
		this.cPoint = new Matic.MPoint[N_CPOINT];
		for (int i = 0; i < N_CPOINT; i++)
			this.cPoint[i] = new Matic.MPoint(0, 0);

		if (drawDebug == true) // контуры объекта
			shapeRenderer = new ShapeRenderer();

		mAnimTornado = new AnimatedFrame(res.texTornado);
		mAnimTornado.setAnimation(30f, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);

	}

	public void update(float deltaTime) {

		// The threshold is three heights: with a height of 100, the tornado is switched off only
		// below y = -300, while present already stops drawing at y = -100.
		if (this.y < -height * 3) { // вышел за границы экрана
			this.state = false;
			this.fly = false;
		}

		if (!this.fly) // действие отключено
			return;

		// game
		this.y -= deltaTime * Data.SPEED_GAME;

		// The points form a diamond: left and right at 70 below the top, the top point at 10 and
		// the bottom point at 130. A height of 200 puts the top point at y + 190.
		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i].x = this.x + deltaXY[i][0];
			cPoint[i].y = this.y + (this.height - deltaXY[i][1]);
		}

	} // end update

	public void present(SpriteBatch batch, float deltaTime) {

		if (this.state == false)
			return;

		// The tornado is not drawn when it is fully above the window or at or below -height.
		if (this.y >= GameRenderer.WIN_HEIGHT_CONST || this.y <= -height) // объект покинул зону видимости
			return;

		// рисуем торнадо
		{
			// рисуем свет торнадо
			batch.draw(res.texTornadoLight, x + res.texTornadoLight.offsetX,
					y + res.texTornadoLight.offsetY, res.texTornadoLight.getRegionWidth()/2, res.texTornadoLight.getRegionHeight()/2, res.texTornadoLight.getRegionWidth(), res.texTornadoLight.getRegionHeight(),
					1, 1, 0);
			
			// The animated frame is drawn after the glow so it appears on top. Both use their own
			// centre as origin, though scale is 1 and rotation is 0.
			batch.draw(mAnimTornado.getKeyFrame(), x + mAnimTornado.getOffsetX(),
					y + mAnimTornado.getOffsetY(), mAnimTornado.getFrameWidth()/2, mAnimTornado.getFrameHeight()/2, mAnimTornado.getFrameWidth(), mAnimTornado.getFrameHeight(),
					1, 1, 0);
			
			if (drawDebug == true) { // рисуем контуры

				// The batch is ended so ShapeRenderer can draw, and it is reopened afterwards for
				// the caller.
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
				// The circle centre adds the animation offsets before halving, so it can differ
				// from the point getCenter returns.
				shapeRenderer.circle(x + (width + mAnimTornado.getOffsetX())/2f, y + (height + mAnimTornado.getOffsetY())/2f, STATE_RADIUS);
				shapeRenderer.end();

				batch.begin();

			}

		}
	}//end present

	public void setState(boolean state) {
		this.state = state;
	}//end setState

	public boolean getState() {
		return this.state;
	}//end getState

	/**
	 * Returns a new point on each call; width/2 and height/2 are integer divisions.
	 */
	public Matic.MPoint getCenter() {
		return new Matic.MPoint(this.x + this.width/2, this.y + this.height/2);
	}//end getCenter

	// установка позиции объекта при старте действия
	public void setPosition(float x, float y, int finish) {

		this.x = x;
		this.y = y;

		// Re-arms a tornado that update switched off, so the same object can be placed again.
		fly = true;
		setState(true);

	}//end setPosition

}// end Tornado
