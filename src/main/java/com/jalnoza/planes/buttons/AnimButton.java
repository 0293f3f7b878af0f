/*
 * A touch button that draws one of two atlas regions, plays click sounds and forwards press, drag
 * and release to an IButton listener. setAnim starts a short wobble of the unpressed image. The
 * libGDX input callbacks convert screen coordinates through GameRenderer and follow a single
 * pointer in lastFingerId, so other fingers are ignored while one holds the button. The wobble
 * advances only inside present, so present must run every frame for it to finish.
 */
package com.jalnoza.planes.buttons;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.interfaces.IButton;

public class AnimButton extends InputAdapter {
	private IButton listener;
	private boolean isState = false;
	/**
	 * When true, the pressed image is drawn with no touch involved. It does not affect input.
	 */
	private boolean isStateShow = false;
	
	private TextureAtlas.AtlasRegion button_0;
	private TextureAtlas.AtlasRegion button_1;
	
	/**
	 * These are SoundManager sound ids, where -1 means no sound. sound_1 plays on press and on
	 * drag-off, and sound_2 plays on release.
	 */
	private int sound_1;
	private int sound_2;

	private float posX, posY;
	/**
	 * Padding that widens the hit box beyond the image on each side. contains shows how it is
	 * used.
	 */
	private float deltaX_L, deltaX_R;
	private float deltaY_T, deltaY_B;
	

	private boolean isAnim = false;
	private float countTime = 0;
	private int count = 0;
	/**
	 * The time in seconds between two flips of the wobble angle.
	 */
	private float deltaT = 0.07f;
	private float angle = 0;

	private float width;
	private float height;
	
	/**
	 * The pointer that currently holds the button, or -1 when the button is free.
	 */
	private int lastFingerId = -1;
	/**
	 * A pointer that may not press the button by sliding onto it; touchDragged checks it.
	 */
	private int fingerId = -1;
	
	public boolean stateUp, stateDown;

	public AnimButton(TextureAtlas.AtlasRegion button_0,
	TextureAtlas.AtlasRegion button_1,
	int sound_1int,
	int sound_2int,
	float x, float y,
	float deltaX_L,
	float deltaX_R,
	float deltaY_T,
	float deltaY_B,
	IButton listener) {
		this.listener = listener;
		this.button_0 = button_0;
		this.button_1 = button_1;
		
		this.sound_1 = sound_1int;
		this.sound_2 = sound_2int;
		
		this.posX = x;
		this.posY = y;
		this.deltaX_L = deltaX_L;
		this.deltaX_R = deltaX_R;
		this.deltaY_T = deltaY_T;
		this.deltaY_B = deltaY_B;
		
		if (button_0 != null)
		{
			// Uses the packed region size. That size sets both the hit box and the rotated draw
			// size.
			width = button_0.getRegionWidth();
			height = button_0.getRegionHeight();
		}
		else if (button_1 != null)
		{
			width = button_1.getRegionWidth();
			height = button_1.getRegionHeight();
		}
		else
		{
			width = 0;
			height = 0;
		}
	}
	public void setFingerId(int fingerId) {
		this.fingerId = fingerId;
	}
	public void setAnim()
	{
		this.isAnim = true;
		
		countTime = 0;
		deltaT = 0.07f;
		angle = 5;
		count = 0;
	}
	/**
	 * The angle flips between 5 and -5 each time 0.07 s of delta has built up. After 15 flips,
	 * about 1.05 s, the wobble ends at 0. Resetting countTime to 0 drops any overshoot.
	 */
	public void animation(float delta )
	{
		countTime += delta;
		if (countTime >= deltaT)
		{
			countTime = 0;
			angle = -angle;
			if (++count >= 15)
			{
				isAnim = false;
				angle = 0;
			}
		}
	}
	public void present(SpriteBatch spriteBatch , float delta, Camera camera){
		if (isAnim)
			animation(delta);
		// The pressed image is drawn unrotated. Only button_0 wobbles, rotating about its region
		// centre.
		if (isState || isStateShow)
		{
			if (button_1 != null)
				spriteBatch.draw(button_1,posX + button_1.offsetX, posY + button_1.offsetY);
		}
		else
		{
			if (button_0 != null)
				spriteBatch.draw(button_0,posX + button_0.offsetX, posY + button_0.offsetY,
						button_0.getRegionWidth()/2, button_0.getRegionHeight()/2,
						width, height, 1, 1, angle);
		}
	}
	@Override
	public boolean touchDown (int touchX, int touchY, int pointer, int button){
		// Only the first pointer can press. A press cancels any running wobble and returns true to
		// consume the event.
		if (contains(GameRenderer.getScreenX(touchX), GameRenderer.getScreenY(touchY))
			&& lastFingerId == -1)
		{
			isState = true;
			isAnim =false;
			angle = 0;
			lastFingerId = pointer;
			
			if(sound_1 != -1)
				SoundManager.SoundFile.play(sound_1);
			listener.onTouthDown();
			return true;
		}
		return false;
	}
	@Override
	public boolean touchDragged (int touchX, int touchY, int pointer){
		// Always false, so other input processors still receive drags.
		boolean res=false;
		int x = GameRenderer.getScreenX(touchX);
		int y = GameRenderer.getScreenY(touchY);
		// There are three cases. The holding pointer moving inside reports a move. A free button
		// can be pressed by sliding any pointer except fingerId onto it. If the holding pointer
		// leaves, the button is released through offState instead of onTouthUp.
		if (contains(x, y) && lastFingerId == pointer)
		{
			listener.onTouthMoved();
		}
		else 
		if (contains(x, y) && lastFingerId == -1 && pointer != fingerId)
		{
			isState = true;
			isAnim = false;
			angle = 0;
			lastFingerId = pointer;
			if(sound_1 != -1)
				SoundManager.SoundFile.play(sound_1);
			listener.onTouthMoved();
		}
		else
		if (!contains(x, y) && lastFingerId == pointer)
		{
			isState = false;
			lastFingerId = -1;
			if(sound_1 != -1)
				SoundManager.SoundFile.play(sound_1);
			listener.offState();
		}
		return res;
	}
	@Override
	public boolean touchUp (int touchX, int touchY, int pointer, int button){
		// A release counts only for the holding pointer and only inside the box. A pointer that
		// left earlier was already reset by touchDragged.
		if (contains(GameRenderer.getScreenX(touchX), GameRenderer.getScreenY(touchY))
			&& lastFingerId == pointer)
		{
			isState = false;
			isAnim = false;
			angle = 0;
			lastFingerId = -1;
			if(sound_2 != -1)
				SoundManager.SoundFile.play(sound_2);
			listener.onTouthUp();
			return true;
		}
		
		return false;
	}
	/**
	 * Example: with posX 100, width 80 and both X deltas 10, x from 90 to 190 hits. deltaY_B
	 * extends below and deltaY_T above. The region offsets used for drawing are not applied here.
	 */
	public boolean contains(int x, int y){
		if (x >= posX - deltaX_L && x <= posX + deltaX_R + width)
		{
			if (y >= posY - deltaY_B  && y <= posY + deltaY_T + height)
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Changes only the drawn image; lastFingerId is left as it is.
	 */
	public void setState(boolean f) {
		isState = f;
	}
	public boolean getState() {
		return isState;
	}
	public void setStateShow(boolean f) {
		isStateShow = f;
	}
	public boolean getStateShow() {
		return isStateShow;
	}

}
