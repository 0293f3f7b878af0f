/*
 * Moves a storm-cloud obstacle down the screen at Data.SPEED_GAME, loops its frame animation and
 * keeps a rectangular four-point outline in cPoint. The constructor loads sizes and the animation.
 * setPosition places the cloud and sets fly and state, and each update then shifts it and rebuilds
 * the outline. When y drops below -height, update clears both flags, which stops motion and
 * drawing until the next setPosition.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;

public class Thundercloud {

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
	private AnimatedFrame	mAnimThundercloud;	   // анимация

	public Matic.MPoint[]		cPoint;			   // контуры
	/**
	 * Rectangle offsets from the left edge and downward from the top edge: x from 30 to 150, and
	 * from 80 to 130 below the top.
	 */
	private final float[][]	deltaXY	= { { 30f, 80f }, // левый верхний
			{ 150f, 80f }, // правый верхний
			{ 150f, 130f }, // правый нижний
			{ 30f, 130f } }; // левый нижний
	public int	N_CPOINT;		   // количество соединений контура
	public final float STATE_RADIUS = 70f;

	public Thundercloud(GameRenderer gr, float x, float y, int finish) {
		this.gr = gr;
		res = gr.getResources();
		this.width = res.texThundercloud[0].originalWidth;
		this.height = res.texThundercloud[0].originalHeight;

		this.x = x;
		this.y = y;

		// контуры
		this.N_CPOINT = deltaXY.length;
		this.cPoint = new Matic.MPoint[N_CPOINT];
		for (int i = 0; i < N_CPOINT; i++)
			this.cPoint[i] = new Matic.MPoint(0, 0);

		if (drawDebug == true) // контуры объекта
			shapeRenderer = new ShapeRenderer();

		mAnimThundercloud = new AnimatedFrame(res.texThundercloud);
		mAnimThundercloud.setAnimation(6f, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);

	}

	public void update(float deltaTime) {

		// Runs before the fly test, so a cloud that left the screen on the last frame is switched
		// off now.
		if (this.y < -height) { // вышел за границы экрана
			this.state = false;
			this.fly = false;
		}

		if (!this.fly) // действие отключено
			return;

		// game
		this.y -= deltaTime * Data.SPEED_GAME;

		// With a height of 200, the top offset 80 maps to y + 120 and the bottom offset 130 maps
		// to y + 70.
		for (int i = 0; i < N_CPOINT; i++) {
			cPoint[i].x = this.x + deltaXY[i][0];
			cPoint[i].y = this.y + (this.height - deltaXY[i][1]);
		}

	} // end update

	public void present(SpriteBatch batch, float deltaTime) {

		if (this.state == false)
			return;

		// The cloud is not drawn when it is fully above the window or fully below its bottom edge.
		if (this.y >= GameRenderer.WIN_HEIGHT_CONST || this.y <= -height) // объект покинул зону видимости
			return;

		// рисуем молнии и тучу
		{
			// The origin passed is the full first-frame region size, but at scale 1 and rotation 0
			// the origin does not move the drawn image.
			batch.draw(mAnimThundercloud.getKeyFrame(), x + mAnimThundercloud.getOffsetX(), y + mAnimThundercloud.getOffsetY(),
					res.texThundercloud[0].getRegionWidth(), res.texThundercloud[0].getRegionHeight(), mAnimThundercloud.getFrameWidth(), mAnimThundercloud.getFrameHeight(),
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
				// Red circle of STATE_RADIUS around the same centre that getCenter returns.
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
	 * Returns a new point on each call; the halves use integer division, so odd sizes round down.
	 */
	public Matic.MPoint getCenter() {
		return new Matic.MPoint(this.x + this.width/2, this.y + this.height/2);
	}//end getCenter

	// установка позиции объекта при старте действия
	public void setPosition(float x, float y, int finish) {

		this.x = x;
		this.y = y;

		// Re-arms a cloud that update switched off, so the same object can be placed again.
		fly = true;
		setState(true);

	}//end setPosition

}// end Thundercloud
