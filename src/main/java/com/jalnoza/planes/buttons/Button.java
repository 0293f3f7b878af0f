/*
 * A touch button that draws one of two atlas regions, plays click sounds and passes press, drag
 * and release to an IButton listener, with no animation. Each libGDX input callback maps the raw
 * screen point into game coordinates using GameRenderer's viewport fields, then tests it against a
 * padded hit box. Only one pointer can hold the button at a time, tracked in lastFingerId. The
 * button can be moved and its padding changed after it is built, and the drawing and the hit box
 * follow those changes together.
 */
package com.jalnoza.planes.buttons;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.interfaces.IButton;

public class Button extends InputAdapter{
	private IButton listener;
	public boolean stateUp, stateDown;
	/**
	 * Set while a pointer holds the button, and decides which image present draws.
	 */
	private boolean isState = false;
	/**
	 * When true, the pressed image is drawn with no touch involved.
	 */
	private boolean isStateShow = false;
	
	private TextureAtlas.AtlasRegion button_0;
	private TextureAtlas.AtlasRegion button_1;
	
	/**
	 * These are SoundManager sound ids, where -1 means none. sound_1 plays on press and on
	 * drag-off, and sound_2 plays on release.
	 */
	private int sound_1;
	private int sound_2;

	private float posX, posY;
	private float deltaX_L, deltaX_R;
	private float deltaY_T, deltaY_B;

	private float width;
	private float height;
	
	/**
	 * The pointer now holding the button, or -1 when the button is free.
	 */
	private int lastFingerId = -1;
	/**
	 * A pointer that may not press the button by sliding onto it.
	 */
	private int fingerId = -1;
	

	public final boolean drawDebug = false;
	private ShapeRenderer shapeRenderer;

	public Button(TextureAtlas.AtlasRegion button_0,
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
			// originalWidth and originalHeight give the size before atlas whitespace trimming. The
			// hit box therefore covers the whole untrimmed image, while present adds offsetX and
			// offsetY only when drawing.
			width = button_0.originalWidth;
			height = button_0.originalHeight;
		}
		else if (button_1 != null)
		{
			width = button_1.originalWidth;
			height = button_1.originalHeight;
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

	public void present(SpriteBatch spriteBatch , float delta, Camera camera){
		if (isState || isStateShow)
		{
			if (button_1 != null)
				spriteBatch.draw(button_1,posX + button_1.offsetX, posY + button_1.offsetY);
		}
		else
		{
			if (button_0 != null)
				spriteBatch.draw(button_0,posX + button_0.offsetX, posY + button_0.offsetY);
		}
	}
	@Override
	public boolean touchDown (int x, int y, int pointer, int button){
		// screen coordinates to the 600x1024 game field, y pointing up
		int touchX = (x - GameRenderer.svX) * GameRenderer.WIN_WIDTH_CONST / GameRenderer.svW;
		// Screen y grows downward, so the scaled value is subtracted from WIN_HEIGHT_CONST.
		// Touching at svY gives the top edge.
		int touchY = GameRenderer.WIN_HEIGHT_CONST - (y - GameRenderer.svY) * GameRenderer.WIN_HEIGHT_CONST / GameRenderer.svH;
		// Only a free button can be pressed. The press returns true to consume the event.
		if (contains(touchX, touchY)
			&& lastFingerId == -1)
		{
			isState = true;
			lastFingerId = pointer;
			if(sound_1 != -1)
				SoundManager.SoundFile.play(sound_1);
			listener.onTouthDown();
			return true;
		}
		return false;
	}
	@Override
	public boolean touchDragged (int x, int y, int pointer){
		// Always false, so other input processors still receive drags.
		boolean res=false;
		int touchX = (x - GameRenderer.svX) * GameRenderer.WIN_WIDTH_CONST / GameRenderer.svW;
		int touchY = GameRenderer.WIN_HEIGHT_CONST - (y - GameRenderer.svY) * GameRenderer.WIN_HEIGHT_CONST / GameRenderer.svH;
		// Three cases follow. The holding pointer moving inside reports a move. Any pointer except
		// fingerId can press a free button by sliding onto it. If the holding pointer leaves the
		// box, the button is released through offState and not onTouthUp.
		if (contains(touchX, touchY) && lastFingerId == pointer)
		{
			listener.onTouthMoved();
		}
		else 
		if (contains(touchX, touchY) && lastFingerId == -1 && pointer != fingerId)
		{
			isState = true;
			lastFingerId = pointer;
			if(sound_1 != -1)
				SoundManager.SoundFile.play(sound_1);
			listener.onTouthMoved();
		}
		else
		if (!contains(touchX, touchY) && lastFingerId == pointer)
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
	public boolean touchUp (int x, int y, int pointer, int button){
		int touchX = (x - GameRenderer.svX) * GameRenderer.WIN_WIDTH_CONST / GameRenderer.svW;
		int touchY = GameRenderer.WIN_HEIGHT_CONST - (y - GameRenderer.svY) * GameRenderer.WIN_HEIGHT_CONST / GameRenderer.svH;
		
		// A release counts only for the holding pointer and only inside the box. A pointer that
		// slid out was already reset by touchDragged.
		if (contains(touchX, touchY)
			&& lastFingerId == pointer)
		{
			isState = false;
			lastFingerId = -1;
			if(sound_2 != -1)
				SoundManager.SoundFile.play(sound_2);
			listener.onTouthUp();
			return true;
		}
		return false;
	}
	public boolean contains(int x, int y){
		// Example: with posY 200, height 50, deltaY_B 5 and deltaY_T 15, y from 195 to 265 hits.
		// The X range is padded the same way by deltaX_L and deltaX_R.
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
	public void setPosition(float x, float y){
		// Because present and contains both read posX and posY, the image and the hit box move
		// together.
		posX = x;
		posY = y;
	}
	public float getX()
	{
		return posX;
	}
	public float getY()
	{
		return posY;
	}
	public void setDeltaPading(float deltaX_L, float deltaX_R, float deltaY_T, float deltaY_B)
	{
		// Takes effect on the next contains check, so a press already under way can end at once if
		// the box shrinks away from the finger.
		this.deltaX_L = deltaX_L;
		this.deltaX_R = deltaX_R;
		this.deltaY_T = deltaY_T;
		this.deltaY_B = deltaY_B;
	}

}
