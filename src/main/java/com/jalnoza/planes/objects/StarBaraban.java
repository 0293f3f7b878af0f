/*
 * Draws one digit sprite, res.texNumeric[id], and scrolls it down in move at a speed set from the
 * static NumberStars counters. While Boss.boss or BossComics.boss is set and y is under 1100, both
 * move and present push the digit upward. update is empty; all motion happens in move and present.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Resources;

//отображение и перемещение звезд в барабане
public class StarBaraban {
	
	private Resources		 res;
	private float x;
	private float y;
	private int id;
	private int drStar = 1;
	/**
	 * Drawing offset added on top of y; it only ever grows here.
	 */
	private float ys; // для анимации перед боссом

	public StarBaraban(GameRenderer gr, float x, float y, int id) {

		res = gr.getResources();

		this.x = x;
		this.y = y;
		this.id = id;

	}

	public void update(float deltaTime) {
		
		
		
	}// end update



	public void present(SpriteBatch batch, float deltaTime) {
		
		//анимационное падение
		if ((BossComics.boss == true || Boss.boss == true) && y < 1100) {
			ys += 100 * deltaTime;
		}
		
		//позиция
		if (Data.TIMEKILLER == false) {
			batch.draw(res.texNumeric[id], x + res.texNumeric[id].offsetX, y + ys +res.texNumeric[id].offsetY);
		} else {
			// Data.TIMEKILLER shifts the digit 53 to the right.
			batch.draw(res.texNumeric[id], x + res.texNumeric[id].offsetX + 53, y + ys + res.texNumeric[id].offsetY);
		}

	}// end present

	
	public void move(float deltaTime) {
		
		
		// Speed factor from the counter gap, truncated: a gap of 3 gives 2 and a gap of 6 gives 4.
		// It is then capped to 3 by move10 or to 2 by move100, and y drops 50 * drStar per second.
		drStar = (int) ((NumberStars.Star - NumberStars.Star1) * 0.5f + 1);
		if (NumberStars.move10 && drStar > 3) {
			drStar = 3;
		}
		
		if (NumberStars.move100 && drStar > 2) {
			drStar = 2;
		}
		
		y -= 50 * deltaTime * drStar;
				
		//анимационное падение
		if ((BossComics.boss == true || Boss.boss == true) && y < 1100) {
			y += 150 * deltaTime;
		}
		
		
	}//end move

	
	public float getY() {
		return this.y;
	}
	
	public void setY() {
		// Raises the digit by 400 in one step.
		this.y += 400;
	}
	
}// end StarBaraban
