/*
 * Moves a wall obstacle down the screen at Data.SPEED_GAME, plays its ping-pong frame animation
 * and keeps a four-point outline in cPoint for other code to test against. The constructor only
 * loads sizes and the animation. setPosition places the wall and sets fly and state, after which
 * each update shifts it and rebuilds the outline. Once y falls below -height, update clears both
 * flags, so movement stops and present draws nothing until setPosition is called again.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

public class Sidewall {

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
	private AnimatedFrame	mAnimSW;	   // анимация

	public Matic.MPoint[]		cPoint;			   // контуры
	/**
	 * Outline offsets measured from the sprite's left edge and from its top edge downward; update
	 * flips the vertical one into world y, which grows upward.
	 */
	private final float[][]	deltaXY	= { { 25f, 0f }, // левый верхний
			{ 35f, 0f }, // правый верхний
			{ 35f, 147f }, // правый нижний
			{ 25f, 147f } }; // левый нижний
	public int	N_CPOINT;		   // количество соединений контура
	public final float STATE_RADIUS = 80f;

	public Sidewall(GameRenderer gr, float x, float y, int finish) {
		
		this.gr = gr;
		res = gr.getResources();
		this.width = res.texSidewall[0].originalWidth;
		this.height = res.texSidewall[0].originalHeight;

		this.x = x;
		this.y = y;

		// контуры
		this.N_CPOINT = deltaXY.length;
		this.cPoint = new Matic.MPoint[N_CPOINT];
		for (int i = 0; i < N_CPOINT; i++)
			this.cPoint[i] = new Matic.MPoint(0, 0);

		if (drawDebug == true) // контуры объекта
			shapeRenderer = new ShapeRenderer();

		mAnimSW = new AnimatedFrame(res.texSidewall);
		mAnimSW.setAnimation(6f, AnimatedFrame.AnimationMode.PINGPONG, 6, 0, null);

	}

	public void update(float deltaTime) {

		// Runs before the fly test, so a wall that moved fully below the screen on the last frame
		// is switched off now and stops moving.
		if (this.y < -height) { // вышел за границы экрана
			this.state = false;
			this.fly = false;
		}

		if (!this.fly) // действие отключено
			return;

		// игра
		this.y -= deltaTime * Data.SPEED_GAME;

		// cPoint stays at (0,0) until the first update after setPosition. Example of the flip:
		// with a height of 200, the bottom offset 147 gives y + 53 and the top offset 0 gives y +
		// 200.
		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i].x = this.x + deltaXY[i][0];
			cPoint[i].y = this.y + (this.height - deltaXY[i][1]);
		}

	} // end update


	public void present(SpriteBatch batch, float deltaTime) {

		if (this.state == false)
			return;

		// Skips drawing when the wall is fully above the window height or fully below the bottom
		// edge.
		if (this.y >= GameRenderer.WIN_HEIGHT_CONST || this.y <= -height) // объект покинул зону видимости
			return;


		{// рисуем стенку
			
			batch.draw(mAnimSW.getKeyFrame(), x + mAnimSW.getOffsetX(), y + mAnimSW.getOffsetY(),
					mAnimSW.getOriginalWidth()/2,
					mAnimSW.getOriginalHeight()/2, mAnimSW.getFrameWidth(), mAnimSW.getFrameHeight(),
					1, 1, 0);


			if (drawDebug == true) {// рисуем контуры

				// SpriteBatch must be ended before ShapeRenderer begins and restarted afterwards,
				// so the caller still gets an open batch back.
				batch.end();

				// Uses the camera's combined matrix so the outline lines up with sprites drawn in
				// the same world coordinates.
				shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
				shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
				shapeRenderer.setColor(0.3f, 1, 0, 1);
				// Joins consecutive points, then the last point back to the first to close the
				// polygon.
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
	}//end setState

	public boolean getState() {
		return this.state;
	}//end getState

	/**
	 * Returns a new point on each call; width/2 and height/2 are integer divisions, so an odd
	 * width of 61 gives an offset of 30.
	 */
	public Matic.MPoint getCenter() {
		return new Matic.MPoint(this.x + width/2, this.y + height/2);
	} //end getCenter

	// установка позиции объекта при старте действия
	public void setPosition(float x, float y, int finish) {

		this.x = x;
		this.y = y;

		// Re-arms a wall that update switched off, so the same object can be placed again.
		fly = true;
		setState(true);

	}//end setPosition
	
	public float getX() {
		return this.x;
	}//end getX
	
}// end Sidewall
