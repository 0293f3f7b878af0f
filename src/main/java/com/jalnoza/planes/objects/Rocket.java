/*
 * Drives one rocket sprite that falls faster each frame and steers toward the boss. present calls
 * update and then draws the rocket, and setState relaunches it from a given point. A rocket is
 * retired when it leaves the -100..700 band in x or reaches the window height. In zones 4 and 6 it
 * gets one random chance to blow up after y passes 450, and the explosion animation then keeps
 * playing at that spot. y and flash are static, so every instance shares them.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.interfaces.IAnimationEndListener;

import java.util.Random;

public class Rocket {

	/**
	 * Corner offsets of a 20 by 60 collision rectangle, applied in update relative to the sprite's
	 * top edge.
	 */
	private  final float[][] deltaXY = {{0  ,  0}, {20,  0},
										{20,  60}, {0 ,  60}};
	private boolean drawDebug = false;
	private float x;
	/**
	 * Static, so constructing or relaunching any Rocket moves every instance vertically.
	 */
	public static float y;
	private GameRenderer gr;
	public int N_CPOINT;
	public Matic.MPoint[] cPoint;
	private ShapeRenderer shapeRenderer;
	public boolean state;
	private Resources res;
	public final float STATE_RADIUS = 80;
	private int width, height;
	/**
	 * Integer speed term; the float increment in update is truncated on each add.
	 */
	int frameTimer;
	private  AnimatedFrame mAnimRocket;
	private AnimatedFrame mAnimFire;
	private AnimatedFrame mAnimExpl;
	private boolean expl;
	private float xExpl, yExpl;
	public static boolean flash;
	/**
	 * Arms the single explosion roll for a flight; setState sets it and the first roll clears it.
	 */
	private boolean rock;
	private int randomRoll;
	Random rand;

	public Rocket(GameRenderer gr, float x, float y, boolean defend) {
		this.gr = gr;
		res = gr.getResources();
		width = res.texRocket[0].originalWidth;
		height = res.texRocket[0].originalHeight;

		this.x = x; 
		Rocket.y =  y;
		N_CPOINT = deltaXY.length;
		cPoint = new Matic.MPoint[N_CPOINT];
		for(int i=0; i<N_CPOINT; i++)
			cPoint[i] = new Matic.MPoint(0,0);
		if(drawDebug) shapeRenderer = new ShapeRenderer();
		mAnimRocket = new AnimatedFrame(res.texRocket);
		mAnimRocket.setAnimation(10,AnimatedFrame.AnimationMode.PINGPONG,-1,0,null);
		mAnimFire = new AnimatedFrame(res.texRocketFire);
		mAnimFire.setAnimation(15,AnimatedFrame.AnimationMode.LOOP,-1,0,null);
		mAnimExpl = new AnimatedFrame(res.texExplosion);		
		rand = new Random();
	}

	private void update(float dt) {
		if(Data.PAUSE_GAME)
			return;
		// Retiring also resets the speed, so the next launch starts from rest.
		if(y >= GameRenderer.WIN_HEIGHT_CONST || x > 700 || x < -100) {
			frameTimer = 0;
			state = false;
			return ;
		}
		if((Data.this_Zone == 4 || Data.this_Zone == 6) && y > 450 && state && rock) {		
			rock = false;
			if(Data.this_Zone == 4)							
				randomRoll = rand.nextInt(2);
			else
				randomRoll = rand.nextInt(3);
			// Zone 4 draws 0 or 1, a one-in-two chance; zone 6 draws 0..2, a one-in-three chance.
			// A 0 destroys the rocket. Either way this frame skips movement.
			if(randomRoll == 0) {
				frameTimer = 0;
				state = false;
				expl = true;
				xExpl = x; yExpl = y;
				SoundManager.SoundFile.play(SoundManager.SOUND_CRASH_ROCKET);
				mAnimExpl.setAnimation(30, AnimatedFrame.AnimationMode.LOOP, 1, 2, new IAnimationEndListener() {
					@Override
					public void OnEndAnimation() {
						expl = false;
					}});
			}			
			return;
		}		
		// Compound assignment truncates to int: at dt 0.016, 0 + 4.8 becomes 4 and y then gains
		// 0.064. While dt stays below 1/300 the term remains 0 and the rocket does not move.
		frameTimer += 300 * dt;
		y += frameTimer * dt / 1;		

		// 10-unit dead zone around the boss centre: with the boss centre at 300 and the rocket
		// centre at 280, 310 > 280 holds and 290 < 280 fails, so only the rightward step of 350
		// per second runs.
		if(y > 150 && Boss.x + Boss.width/2f+10 > x + width/2)
			x += 350*dt;
		if(y > 150 && Boss.x + Boss.width/2f-10 < x + width/2)
			x -= 350*dt;

		for(int i=0; i<N_CPOINT; i++){
			cPoint[i].x = x + deltaXY[i][0];
			// Offsets count down from y + height, so the rectangle covers the top 60 units of the
			// sprite.
			cPoint[i].y = y + (height - deltaXY[i][1]);
		}
	}

	public void present(SpriteBatch batch, float dt) {
		update(dt);
		// Drawn before the state check, so the explosion outlives the destroyed rocket.
		if(expl)
			batch.draw(mAnimExpl.getKeyFrame(),xExpl + mAnimExpl.getOffsetX() - 50, yExpl + mAnimExpl.getOffsetY() - 20, 
					mAnimExpl.getFrameWidth()/2 , mAnimExpl.getFrameHeight()/2, mAnimExpl.getFrameWidth(), mAnimExpl.getFrameHeight(), 1, 1, 0);
		if(!state)
			return;				
		if(y < 850) {
			batch.draw(mAnimRocket.getKeyFrame(), x + mAnimRocket.getOffsetX(), y + mAnimRocket.getOffsetY(), 
					mAnimRocket.getOriginalWidth()/2 , mAnimRocket.getOriginalHeight()/2, mAnimRocket.getFrameWidth(), mAnimRocket.getFrameHeight(), 1, 1, 0);
			// Exhaust flame sits 30 units below the body.
			batch.draw(mAnimFire.getKeyFrame(), x, y - 30, 
					mAnimFire.getOriginalWidth()/2 , mAnimFire.getOriginalHeight()/2, mAnimFire.getFrameWidth(), mAnimFire.getFrameHeight(), 1, 1, 0);
		}
		if(!drawDebug)
			return;
		// SpriteBatch and ShapeRenderer cannot both be active, so the batch is ended here and
		// restarted at the end for the caller.
		batch.end();
		shapeRenderer.setProjectionMatrix(gr.getCamera().combined);		

		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(0.3f,1,0,1);
		for(int i=0; i<N_CPOINT-1; i++)
			shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i+1].x, cPoint[i+1].y);
		// Closes the outline from the last corner back to the first.
		shapeRenderer.line(cPoint[N_CPOINT-1].x, cPoint[N_CPOINT-1].y, cPoint[0].x, cPoint[0].y);
		shapeRenderer.end();
		//****** Рисуем радиус действия ракеты
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(1,0,0,1);
		shapeRenderer.circle(x + width/2, y + height/2, STATE_RADIUS);
		shapeRenderer.end();		
		batch.begin();
	}

	public void setState(float x, float y, boolean state) {
		this.x = x;
		Rocket.y = y;
		// Re-arms the one-time explosion roll and restarts acceleration from zero.
		rock = true;
		frameTimer = 0;
		this.state = state;
		// flash is static and only set here; nothing in this class clears it.
		if((Data.this_Zone == 4 || Data.this_Zone == 6) && state) {
			flash = true;			
			SoundManager.SoundFile.play(SoundManager.SOUND_FLASH);
		}
	}

	public boolean getState() {
		return state;
	}

	/**
	 * Builds a new point on each call; width/2 and height/2 use integer division.
	 */
	public Matic.MPoint getCenter() {
		return new Matic.MPoint(x + width/2, y + height/2);
	}
}
