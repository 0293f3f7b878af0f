/*
 * In-game HUD for the player's plane: draws the health and shield bars, the fuel gauge with its
 * blinking low-fuel alarm, the pause button and, during boss fights, a second panel with the
 * boss's bars and an overheating bar. Player health, shield and fuel live in public static fields,
 * so every Panel shares them and they outlive a single Panel. update must run each frame before
 * the present methods, because it advances fuel and heat, slides the panels and turns bar
 * fractions into pixel offsets. The damage and repair methods, called between frames, lower or
 * raise the fractions, choose the smoke and fire intensity, and flag boss kills in Data.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.Scene;
import com.jalnoza.planes.SmokeManager;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.buttons.RadioButton;
import com.jalnoza.planes.interfaces.IButton;
import com.jalnoza.planes.scenes.GameScene;
import com.jalnoza.planes.scenes.LevelsScene;

public class Panel {

	/**
	 * Fields are initialised in declaration order, so yW takes the starting y of 811 and becomes
	 * 880. Later changes to y do not move yW; update shifts both by the same amount instead.
	 */
	private float x, y = 811, yW = y + 69;
	/**
	 * Screen position of the low-fuel alarm sprite. It slides down with the main panel when a boss
	 * appears.
	 */
	private float xAl = 60, yAl = 938;

	/**
	 * Anchor of the fuel arrow before its atlas offsets are added. It also slides with the main
	 * panel.
	 */
	private float xAr = 68, yAr = 958;

	private float xW = 0;
	/**
	 * Seconds since the fuel alarm sprite last switched on or off.
	 */
	private float timeFAl;
	/**
	 * Latch for the low-fuel sound: 0 until the sound has played after the arrow passes 130, then
	 * 1. setAngle resets it to 0 so the sound can play again.
	 */
	private int fuel;
	private boolean fuelAlarm;
	private boolean diving;

	/**
	 * Plane.angle folded into roughly 0..360; used only to work out the exhaust offsets.
	 */
	private float angle;
	
	/**
	 * Set from outside through setOver while heat should build. update clears it once the overheat
	 * limit is reached, so heat then drains.
	 */
	private boolean over;
	/**
	 * Latch for the overheating sound, reset once timeOver has drained to 0.
	 */
	private int overH;
	/**
	 * Accumulated heat in seconds, scaled by coefPlaneOverHeating and never below 0.
	 */
	private float timeOver;
	
	/**
	 * Bar anchors: health at 880 + 23 = 903 and shield at 903 + 28 = 931. Both bars share the x of
	 * 169 and are shifted left by sH and sS.
	 */
	private float xHS = 169, yH = yW + 23, yS = yH + 28;
	
	/**
	 * The boss panel's copies of the player bars start below their resting places and slide to 827
	 * and 847.
	 */
	private float yHPB = 1040, ySPB = 1060;
	/**
	 * Boss health and shield bar positions; they slide to 887 and 907.
	 */
	private float yHB = 1100, ySB = 1120;
	/**
	 * Boss health and shield as fractions from 1 (full) down to 0. The kill checks in the boss
	 * damage methods use these values.
	 */
	private float scaleBH = 1, scaleBS = 1;

	/**
	 * Fuel arrow rotation in degrees, clamped to 0..180; 180 means the tank is empty.
	 */
	public static float angleFuelAr;
	/**
	 * Pixel shift of the player bars, computed as (1 - fraction) * 300. A full bar shifts 0 px and
	 * an empty bar shifts 300 px.
	 */
	public static float sH, sS;
	
	/**
	 * Boss counterparts of sH and sS, derived the same way from scaleBH and scaleBS.
	 */
	private float sHB;
	private float sSB;

	/**
	 * True from the moment timeOver exceeds 3.7 until it drains back to 0.
	 */
	public static boolean overHeating;
	/**
	 * Player health and shield fractions in 0..1. Incoming damage takes shield first and health in
	 * proportion to the shield already lost.
	 */
	public static float scaleH, scaleS;
	
	/**
	 * Set once the fuel arrow reaches 180. Nothing in this class clears it.
	 */
	public static boolean noFuel;
	/**
	 * Set once health falls below 0.01. Nothing in this class clears it.
	 */
	public static boolean noHealth;

	/**
	 * True until the boss panel has settled at y 811; this stops the slide.
	 */
	private boolean panelDown = true;
	
	/**
	 * Y of the boss panel frame. It moves from 1024 up to 811.
	 */
	private float yB = 1024;

	/**
	 * Degrees of arrow travel per unit of Data.SPEED_GAME per second.
	 */
	private float speedFuel = 0.002f;
	/**
	 * Multiplier on boss damage per bullet, chosen by plane type in the constructor.
	 */
	private float powBulletPlane = 1f;
	
    /**
     * coefPlane scales the damage the player takes. coefPlaneOverHeating scales how fast heat
     * builds and drains.
     */
    private float coefPlane, coefPlaneOverHeating;
    
    /**
     * Offsets of the plane's fire and smoke from its centre, derived from the folded angle in
     * update.
     */
    private float xEffect, yEffect;
	/**
	 * In zone 0 this adds a second fire and smoke point on the boss while its health is between
	 * 0.15 and 0.4.
	 */
	private boolean twoSmoke;
	/**
	 * Latch so the start-up smoke check in update runs its start only once per Panel.
	 */
	private int smokeAftercheckpoint;

	private GameRenderer gr;
	private Resources res;
	InputMultiplexer inputMultiplexer;
	NumberStars numS;
	GameScene gameScene;
	
	private SmokeManager smoke_plane;

	/**
	 * Pause button y, 768 + 186 = 954.
	 */
	private int yRB = 768 + 186;
	/**
	 * Position of the overheating bar shown on the settled boss panel.
	 */
	private int yOver = 1119;
	private int xOver = 20;
	/**
	 * Vertical scale of the overheating bar: int(timeOver * 3).
	 */
	private int scaleYOver = 0;
	
	/**
	 * Fire on the player's plane. It is started by the damage tiers and reset when health climbs
	 * above 0.6.
	 */
	public ParticleEffect pEffectFirePlane = null;
	/**
	 * Fire on the boss, driven by the boss health tiers.
	 */
	public ParticleEffect pEffectFireBoss = null;
	
	/**
	 * Pause button. It is added to the input multiplexer here and removed only by deActivRBut.
	 */
	private RadioButton rbutton;
	
	/**
	 * Builds the HUD for one game scene. It registers the pause button and picks the plane's
	 * coefficients from Plane.idPlane, which must already be set.
	 */
	public Panel(GameRenderer gr, InputMultiplexer inputMultiplexer, GameScene gameScene) {
		this.gr = gr;
		res = gr.getResources();
		this.inputMultiplexer = inputMultiplexer;
		numS = new NumberStars(gr);
		this.gameScene = gameScene;
		
		// One SmokeManager serves both the plane (start and stop) and the boss (startB and stopB).
		smoke_plane = new SmokeManager(res.texSmoke, 0.2f);
		
		// Both effects load the same particle file, but they are separate instances, so plane fire
		// and boss fire start and reset independently.
		pEffectFirePlane = new ParticleEffect();
    	pEffectFirePlane.load(Gdx.files.internal("particle/Boss_fire.p"), Gdx.files.internal("particle"));
    	
    	pEffectFireBoss = new ParticleEffect();
    	pEffectFireBoss.load(Gdx.files.internal("particle/Boss_fire.p"), Gdx.files.internal("particle"));
		
		// Outside comics mode, BossComics is placed at 300, 1024 and player health and shield
		// return to full. In comics mode the previous static values carry over into the new Panel.
		if (!Data.COMICS) {
			BossComics.x = 300;
			BossComics.y = 1024;
			scaleH = scaleS = sH = sS = 1;
		}
		// Clears the pause flags so a new panel starts unpaused, with shooting inactive.
		Data.PAUSE_GAME = false;
		GameScene.activeShoot = false;
		GameScene.popupPause = false;
		
		// Pause button at x 42 + 456 = 498. On touch-up it pauses only if the game is not already
		// paused, so repeated taps do not reopen the popup.
		rbutton = new RadioButton(res.texPause[0], res.texPause[0], res.texPause[1], res.texPause[1], -1, -1, 42 + 456, yRB, 10, 20, 60, 60, false, new IButton() {
			@Override
			public void onTouthUp() {
				if (!Data.PAUSE_GAME) {
					Data.PAUSE_GAME = true;
					GameScene.popupPause = true;
				}
			}
			@Override
			public void onTouthMoved() {}
			@Override
			public void onTouthDown() {}
			@Override
			public void offState() {}
		});
		
		inputMultiplexer.addProcessor(rbutton);

		// Per-plane tuning. For example, plane 2 takes 0.85 of normal damage, deals double damage
		// to bosses with bullets, and heats at 0.6 of the base rate, so it overheats more slowly.
		// Id 0 and unknown ids use neutral values of 1.
		switch (Plane.idPlane) {
		case 0:
			coefPlane = 1;
			powBulletPlane = 1;
			coefPlaneOverHeating = 1;
			break;
		case 1:
			coefPlane = 0.9f;
			powBulletPlane = 1.5f;
			coefPlaneOverHeating = 0.8f;
			break;
		case 2:
			coefPlane = 0.85f;
			powBulletPlane = 2f;
			coefPlaneOverHeating = 0.6f;
			break;
		default:
			coefPlane = 1;
			powBulletPlane = 1;
			coefPlaneOverHeating = 1;
			break;
		}
	}
	
	/**
	 * Per-frame step: sets the start-up smoke tier, slides the panels, advances fuel and heat,
	 * clamps health, and recomputes bar shifts and exhaust offsets.
	 */
	public void update(float delta) {


		// Covers health that was already below 0.6 when the panel was created, for example when
		// carried over in comics mode. It uses the same tiers as the damage methods: at 0.1 or
		// less the smoke is densest, up to 0.4 medium, up to 0.6 light.
		if (Panel.scaleH < 0.6f && smokeAftercheckpoint == 0) {
			smoke_plane.start();
			smokeAftercheckpoint = 1;
			if (Panel.scaleH <= 0.1f) {
				pEffectFirePlane.start();
				smoke_plane.start();
				smoke_plane.setFrequency(0.05f);
				smoke_plane.setSpeedScale(200);
				smoke_plane.setSpeedAlpha(1);
			} else if (Panel.scaleH <= 0.4f) {
				
				pEffectFirePlane.start();
				smoke_plane.start();
				smoke_plane.setFrequency(0.075f);
				smoke_plane.setSpeedScale(150);
				smoke_plane.setSpeedAlpha(2);
			} else if (Panel.scaleH <= 0.6f) {
				pEffectFirePlane.start();
				smoke_plane.start();
				smoke_plane.setFrequency(0.1f);
				smoke_plane.setSpeedScale(100);
				smoke_plane.setSpeedAlpha(3);
			}
		}
		// The nested if has no braces. While a boss is present and the main panel has finished
		// sliding down to 1024, the boss panel parts climb at 100 px/s and the pause button moves
		// at 62.51 px/s.
		if (BossComics.boss || Boss.boss)
			if (y >= 1024 && panelDown) {
				yB -= 100 * delta;
				yHPB -= 100 * delta;
				ySPB -= 100 * delta;
				
				yHB -= 100 * delta;
				ySB -= 100 * delta;
				
				yOver -= 100 * delta;
				
				yRB -= 62.51f * delta;
				
				rbutton.setY(yRB);
			}
		// Once the boss panel passes 811, every boss element snaps to its final position and
		// panelDown stops the slide. The exact value 811 is what lets present_2's yB == 811 test
		// show the overheating bar.
		if (yB < 811) {
			yB = 811;
			yHPB = 827;
			ySPB = 847;
			
			yHB = 887;
			ySB = 907;
			
			yRB = 768 + 186; 
			
			yOver = 906;
			
			rbutton.setY(yRB);
			panelDown = false;
		}

		// Fuel is frozen at full during boss fights and in time-killer mode. Otherwise, at a game
		// speed of 100 and 60 fps, the arrow moves 100 × 0.0167 × 0.002 ≈ 0.0033 degrees per
		// frame.
		if (Boss.boss || BossComics.boss || Data.TIMEKILLER)
			angleFuelAr = 0;
		else
			angleFuelAr += Data.SPEED_GAME * delta * speedFuel;

		// Clamps the arrow to 0..180. A negative value can come from setAngle subtracting 54.
		if (angleFuelAr > 180) {
			angleFuelAr = 180;
			noFuel = true;
		}
		if (angleFuelAr < 0)
			angleFuelAr = 0;

		// Past 130 degrees the sound plays once and the alarm toggles every 0.1 s. After one
		// branch flips the alarm, it zeroes the timer, so the second check cannot flip it back in
		// the same frame.
		if (angleFuelAr > 130) {
			if (fuel == 0) {
				fuel = 1;
				SoundManager.SoundFile.play(SoundManager.SOUND_FUEL);
			}
			timeFAl += delta;
			if (fuelAlarm && timeFAl > 0.1) {
				fuelAlarm = false;
				timeFAl = 0;
			}
			if (!fuelAlarm && timeFAl > 0.1) {
				fuelAlarm = true;
				timeFAl = 0;
			}
		} else {
			fuelAlarm = false;
		}

		// With a boss present, the main panel and its gauges slide down at 100 px/s until y
		// reaches 1024, covering 213 px in about 2.1 s. The boss panel only starts climbing after
		// that.
		if (BossComics.boss || Boss.boss)
		{
			if (y < 1024) {
				y += 100 * delta;
				yW += 100 * delta;
				yAl += 100 * delta;
				yAr += 100 * delta;
				
				yH += 100 * delta;
				yS += 100 * delta;
				
				yRB += 125 * delta;
				rbutton.setY(yRB);
				
			}
		}
		
		// Heat rises while over is set and falls otherwise, both scaled by the plane's
		// coefficient.
		if (over) {
			timeOver += coefPlaneOverHeating * delta;
		} else {
			timeOver -= coefPlaneOverHeating * delta;
		}
		
		// Fully cooled: the overheat state and the sound latch are cleared.
		if (timeOver <= 0) {
			timeOver = 0;
			overH = 0;
			overHeating = false;
		}
		
		// At more than 3.7 s of scaled heat the sound plays once, over is forced off so heat
		// starts draining, and shooting stops. Plane 2 at rate 0.6 needs about 3.7 / 0.6 ≈ 6.2 s
		// of firing to reach this point, and about as long to cool.
		if (timeOver > 3.7) {
			if (overH == 0) {
				overH = 1;
				SoundManager.SoundFile.play(SoundManager.SOUND_OVERHEATING);
			}
			over = false;
			overHeating = true;
			setOver(false);

			Plane.shoot = false;
			GameScene.startShoot = false;
		}
		
		// Truncates the heat to a whole scale factor; at the 3.7 s limit the bar is stretched 11
		// times.
		scaleYOver = (int) (timeOver * 3f);
		
		// Health above 0.6 stops the plane's smoke and fire every frame, and the boss's likewise
		// for scaleBH.
		if (scaleH > 0.6f) {
			smoke_plane.stop();
			pEffectFirePlane.reset();
		}
		if (scaleBH > 0.6f) {
			smoke_plane.stopB();
			pEffectFireBoss.reset();
		}
		
		// Health below 0.01 is treated as zero and marks the player as dead.
		if (scaleH < 0.01f) {
			scaleH = 0;
			noHealth = true;
		}

		// For example, health 0.75 gives sH = 75, so the health bar is drawn 75 px to the left of
		// its anchor.
		sH = (1 - scaleH) * 300;
		sS = (1 - scaleS) * 300;
		
		sHB = (1 - scaleBH) * 300;
		sSB = (1 - scaleBS) * 300;
		
		// Folds up to four full turns by subtracting 360-degree multiples. Any angle above 1440
		// becomes 0, and negative angles stay as they are.
		angle = Plane.angle;
		
		if (Plane.angle > 1440) {
			angle = 0;
		} else if (Plane.angle > 1080){
			angle = Plane.angle - 1080;
		} else if (Plane.angle > 720) {
			angle = Plane.angle - 720;
		} else if (Plane.angle > 360) {
			angle = Plane.angle - 360;
		}
		
		// Plane 2 scales the offsets by 0.24 and 0.12, and both signs change by quadrant. At 45
		// degrees this gives x = 10.8 and y = -5.4, while the other planes get x = y = 18.
		if (Data.PLANE == 2) {
			if (angle < 90) {
				xEffect = angle * 0.4f * 0.6f;
				yEffect = -angle * 0.4f * 0.3f;
			} else if (angle < 180){
				xEffect = angle * 0.4f * 0.6f;
				yEffect = -(180 - angle) * 0.4f * 0.3f;
			} else if (angle < 270) {
				xEffect = (360 - angle) * 0.4f * 0.6f;
				yEffect = -(180 - angle) * 0.4f * 0.3f;
			} else if (angle < 360) {
				xEffect = (360 - angle) * 0.4f * 0.6f;
				yEffect = (360 - angle) * 0.4f * 0.3f;
			}
		} else {
			if (angle < 90) {
				xEffect = angle * 0.4f;
				yEffect = angle * 0.4f;
			} else if (angle <= 180){
				xEffect = (180 - angle) * 0.4f;
				yEffect = angle * 0.4f;
			} else if (angle <= 270) {
				xEffect = (180 - angle) * 0.4f;
				yEffect = (360 - angle) * 0.4f;
			} else {
				xEffect = -(360 - angle) * 0.4f;
				yEffect = (360 - angle) * 0.4f;
			}
		}
	}
	
	/**
	 * Draws only the bar background behind the main panel; the rest of the HUD is drawn by
	 * present_2.
	 */
	public void present(SpriteBatch spriteBatch, float delta) {
		
		spriteBatch.draw(res.texPanelWBg, xW, yW);
		
		
	} 
	
	/**
	 * Draws the remaining HUD and the plane's exhaust. The bars are drawn before the panel frame,
	 * so the frame is painted over them.
	 */
	public void present_2(SpriteBatch spriteBatch, float delta) {

		// In time-killer mode the bars move 73 px left, health also 3 px down, and the alternate
		// frame texPanel2 is drawn later.
		if (!Data.TIMEKILLER) {
			spriteBatch.draw(res.texPanelHealth, xHS - sH, yH, 0, res.texPanelHealth.getRegionHeight() / 2, res.texPanelHealth.getRegionWidth(), res.texPanelHealth.getRegionHeight(), 1, 1, 0);
			spriteBatch.draw(res.texPanelShield, xHS - sS, yS, 0, res.texPanelHealth.getRegionHeight() / 2, res.texPanelShield.getRegionWidth(), res.texPanelShield.getRegionHeight(), 1, 1, 0);
			spriteBatch.draw(res.texPanelWBg, xW, yW, 180, 120);
		} else {
			spriteBatch.draw(res.texPanelHealth, xHS - sH - 73, yH - 3, 0, res.texPanelHealth.getRegionHeight() / 2, res.texPanelHealth.getRegionWidth(), res.texPanelHealth.getRegionHeight(), 1, 1, 0);
			spriteBatch.draw(res.texPanelShield, xHS - sS - 73, yS, 0, res.texPanelHealth.getRegionHeight() / 2, res.texPanelShield.getRegionWidth(), res.texPanelShield.getRegionHeight(), 1, 1, 0);
		}
		
		spriteBatch.draw(res.texFuelLevel, 0, yH + 49, res.texFuelLevel.getRegionWidth() / 2, res.texFuelLevel.getRegionHeight() / 2,
				res.texFuelLevel.getRegionWidth(), res.texFuelLevel.getRegionHeight(), 1, 1, 0);
		
		// Rotates the arrow by 270 + angleFuelAr around a point 4 px below its bottom centre: a
		// full tank at 0 draws at 270 degrees and an empty one at 450, which is the same as 90.
		spriteBatch.draw(res.texFuelArrow, xAr + res.texFuelArrow.offsetX, yAr + res.texFuelArrow.offsetY, res.texFuelArrow.getRegionWidth() / 2, -4,
				res.texFuelArrow.getRegionWidth(), res.texFuelArrow.getRegionHeight(), 1, 1, 270 + angleFuelAr);

		
		if (!Data.TIMEKILLER) {
			spriteBatch.draw(res.texPanel, x, y);
		} else {
			spriteBatch.draw(res.texPanel2, x, y);
		}
		if (fuelAlarm) {
			spriteBatch.draw(res.texFuelAlarm, xAl, yAl);
		}

		// The boss panel repeats the player bars at its own offsets and adds the boss bars. The
		// overheating bar appears only once the panel has settled at 811.
		if (BossComics.boss || Boss.boss) {
			spriteBatch.draw(res.texPanelWBg, x, yB + 70);
			spriteBatch.draw(res.texPanelHealth, xHS - sH, yHPB + 76, 0, res.texPanelHealth.getRegionHeight() / 2, res.texPanelHealth.getRegionWidth(), res.texPanelHealth.getRegionHeight(), 1, 1, 0);
			spriteBatch.draw(res.texPanelShield, xHS - sS, ySPB + 78, 0, res.texPanelHealth.getRegionHeight() / 2, res.texPanelShield.getRegionWidth(), res.texPanelShield.getRegionHeight(), 1, 1, 0);
			
			spriteBatch.draw(res.texPanelHealth, xHS - sHB, yHB + 78, 0, res.texPanelHealth.getRegionHeight() / 2, res.texPanelHealth.getRegionWidth(), res.texPanelHealth.getRegionHeight(), 1, 1, 0);
			spriteBatch.draw(res.texPanelShield, xHS - sSB, ySB + 79, 0, res.texPanelHealth.getRegionHeight() / 2, res.texPanelShield.getRegionWidth(), res.texPanelShield.getRegionHeight(), 1, 1, 0);
			if (yB  == 811) {
				spriteBatch.draw(res.texPanelWBg, 0, 905, 180, 120);
				
				// overheating bar, stretched vertically by the overheat time
				spriteBatch.draw(res.texPanelHealth, xOver + 5, yOver, 0, 0, 100, 9, 1, scaleYOver, 0);
			}
			spriteBatch.draw(res.texPanelBoss, x, yB);
			
		}
		
		// The pause button is drawn every frame, even after deActivRBut has stopped its input.
		rbutton.present(spriteBatch, delta, gr.getCamera());

		// While diving, no exhaust is drawn. While paused, the fire is not advanced, but the smoke
		// is still presented.
		if (!diving) {
			if (Data.PLANE == 2) {
				if (!Data.PAUSE_GAME) {
					pEffectFirePlane.setPosition(Plane.x + Plane.width / 2 + xEffect , Plane.y + 70 + yEffect);
					pEffectFirePlane.draw(spriteBatch, delta);
				}
				smoke_plane.present(spriteBatch, delta, Plane.x + Plane.width / 2 + xEffect, Plane.y + 80 + yEffect);
			} else {
				if (!Data.PAUSE_GAME) {
					pEffectFirePlane.setPosition(Plane.x + Plane.width / 2 + 5 - xEffect, Plane.y + 110 - yEffect);
					pEffectFirePlane.draw(spriteBatch, delta);
				}
				smoke_plane.present(spriteBatch, delta, Plane.x + Plane.width / 2 + 5 - xEffect, Plane.y + 120 - yEffect);
			}
		}

	}
	
	/**
	 * Draws the boss's fire and smoke. BossComics has its own anchor; otherwise the zone picks the
	 * offsets, and zones other than 0..6 draw nothing. In zone 0 the same effect instance is moved
	 * and drawn a second time when twoSmoke is set.
	 */
	public void present_3(SpriteBatch spriteBatch, float delta) {
		
		if (BossComics.boss) {
			if (!Data.PAUSE_GAME) {
				pEffectFireBoss.setPosition(BossComics.x + BossComics.width / 2, BossComics.y + 85);
				pEffectFireBoss.draw(spriteBatch, delta);
			}
			smoke_plane.present2(spriteBatch, delta, BossComics.x + BossComics.width / 2, BossComics.y + 102);
		} else {
			switch (Data.this_Zone) {
			case 0:
				if (!Data.PAUSE_GAME) {
					pEffectFireBoss.setPosition(Boss.x + Boss.width / 2 - 16, Boss.y + 90);
					pEffectFireBoss.draw(spriteBatch, delta);
				}
				smoke_plane.present2(spriteBatch, delta, Boss.x + Boss.width / 2 - 15, Boss.y + 100);
				if (twoSmoke) {
					if (!Data.PAUSE_GAME) {
						pEffectFireBoss.setPosition(Boss.x + Boss.width / 2 + 33, Boss.y + 80);
						pEffectFireBoss.draw(spriteBatch, delta);
					}
					smoke_plane.present2(spriteBatch, delta, Boss.x + Boss.width / 2 + 30, Boss.y + 95);
				}
				break;
			case 1:
				if (!Data.PAUSE_GAME) {
					pEffectFireBoss.setPosition(Boss.x + Boss.width / 2 + 15, Boss.y + 85);
					pEffectFireBoss.draw(spriteBatch, delta);
				}
				smoke_plane.present2(spriteBatch, delta, Boss.x + Boss.width / 2 + 15, Boss.y + 102);
				break;
			case 2:
				if (!Data.PAUSE_GAME) {
					pEffectFireBoss.setPosition(Boss.x + Boss.width / 2 + 0, Boss.y + 95);
					pEffectFireBoss.draw(spriteBatch, delta);
				}
				smoke_plane.present2(spriteBatch, delta, Boss.x + Boss.width / 2 - 5, Boss.y + 105);
				break;
			case 3:
				if (!Data.PAUSE_GAME) {
					pEffectFireBoss.setPosition(Boss.x + Boss.width / 2 - 15, Boss.y + 85);
					pEffectFireBoss.draw(spriteBatch, delta);
				}
				smoke_plane.present2(spriteBatch, delta, Boss.x + Boss.width / 2 - 15, Boss.y + 90);
				break;
			case 4:
				if (!Data.PAUSE_GAME) {
					pEffectFireBoss.setPosition(Boss.x + Boss.width / 2 - 2, Boss.y + 40);
					pEffectFireBoss.draw(spriteBatch, delta);
				}
				smoke_plane.present2(spriteBatch, delta, Boss.x + Boss.width / 2 - 2, Boss.y + 40);
				break;
			case 5:
				if (!Data.PAUSE_GAME) {
					pEffectFireBoss.setPosition(Boss.x + Boss.width / 2 - 2, Boss.y + 60);
					pEffectFireBoss.draw(spriteBatch, delta);
				}
				smoke_plane.present2(spriteBatch, delta, Boss.x + Boss.width / 2 - 2, Boss.y + 60);
				break;
			case 6:
				if (!Data.PAUSE_GAME) {
					pEffectFireBoss.setPosition(Boss.x + Boss.width / 2 - 2, Boss.y + 60);
					pEffectFireBoss.draw(spriteBatch, delta);
				}
				smoke_plane.present2(spriteBatch, delta, Boss.x + Boss.width / 2 - 2, Boss.y + 60);
				break;
			default:
				break;
			}
			
		}
		
	}

	/**
	 * Draws the plane's smoke at a fixed offset above its centre, ignoring the angle.
	 */
	public void present_4(SpriteBatch spriteBatch, float delta) {
		
		smoke_plane.present(spriteBatch, delta, Plane.x + Plane.width / 2 + 5, Plane.y + 60);

	}
	
	
	/**
	 * Refuel: moves the arrow back 54 of its 180 degrees and re-arms the low-fuel sound. update
	 * clamps any result below 0.
	 */
	public void setAngle() {
		angleFuelAr -= 54;
		fuel = 0;
	}

	/**
	 * Fixed-size boss-bullet hit. Health loses 0.01 × (1 - shield) × coefPlane and shield loses
	 * 0.01 × coefPlane. Once shield is below 0.01 it is zeroed and health loses another full step.
	 * With no shield and coefPlane 1, a hit therefore costs 0.02 health. The smoke and fire tier
	 * then follows the new health.
	 */
	public void setScaleMinusBossBullet() {
		scaleH -= 0.01f * (1 - scaleS) * coefPlane;
		float fs = scaleH;
		scaleS -= 0.01f * coefPlane;		
		if (scaleS < 0.01f) {
			scaleS = 0;
			scaleH = fs - 0.01f * coefPlane;
		}	
		if (scaleH < 0.01f) {
			scaleH = 0;
		}
		if (scaleH <= 0.1f) {
			pEffectFirePlane.start();
			smoke_plane.start();
			smoke_plane.setFrequency(0.05f);
			smoke_plane.setSpeedScale(200);
			smoke_plane.setSpeedAlpha(1);
		} else if (scaleH <= 0.4f) {
			pEffectFirePlane.start();
			smoke_plane.start();
			smoke_plane.setFrequency(0.075f);
			smoke_plane.setSpeedScale(150);
			smoke_plane.setSpeedAlpha(2);
		} else if (scaleH <= 0.6f) {
			pEffectFirePlane.start();
			smoke_plane.start();
			smoke_plane.setFrequency(0.1f);
			smoke_plane.setSpeedScale(100);
			smoke_plane.setSpeedAlpha(3);
		} else {
			smoke_plane.stop();
			pEffectFirePlane.reset();
		}
	}
	
	/**
	 * Same as the boss-bullet hit with the step multiplied by scale. For example, scale 5 with
	 * coefPlane 1 and full health and shield takes 0.05 of shield and no health.
	 */
	public void setScaleMinus(float scale) {
		scaleH -= 0.01f * (1 - scaleS) * scale * coefPlane;
		float fs = scaleH;
		scaleS -= 0.01f * scale * coefPlane;		
		if (scaleS < 0.01f) {
			scaleS = 0;
			scaleH = fs - 0.01f * scale * coefPlane;
		}	
		if (scaleH < 0.01f) {
			scaleH = 0;
		}
		if (scaleH <= 0.1f) {
			pEffectFirePlane.start();
			smoke_plane.start();
			smoke_plane.setFrequency(0.05f);
			smoke_plane.setSpeedScale(200);
			smoke_plane.setSpeedAlpha(1);
		} else if (scaleH <= 0.4f) {
			
			pEffectFirePlane.start();
			smoke_plane.start();
			smoke_plane.setFrequency(0.075f);
			smoke_plane.setSpeedScale(150);
			smoke_plane.setSpeedAlpha(2);
		} else if (scaleH <= 0.6f) {
			pEffectFirePlane.start();
			smoke_plane.start();
			smoke_plane.setFrequency(0.1f);
			smoke_plane.setSpeedScale(100);
			smoke_plane.setSpeedAlpha(3);
		} else {
			smoke_plane.stop();
			pEffectFirePlane.reset();
		}
	}
	
	/**
	 * Same split with a step of 0.0005, twenty times smaller, and the cut-off at 0.005 instead of
	 * 0.01.
	 */
	public void setScaleMinusSW() {
		scaleH -= 0.0005f * (1 - scaleS) * coefPlane;
		float fs = scaleH;
		scaleS -= 0.0005f * coefPlane;		
		if (scaleS < 0.005f) {
			scaleS = 0;
			scaleH = fs - 0.0005f * coefPlane;
		}	
		if (scaleH < 0.005f) {
			scaleH = 0;
		}
		if (scaleH <= 0.1f) {
			pEffectFirePlane.start();
			smoke_plane.start();
			smoke_plane.setFrequency(0.05f);
			smoke_plane.setSpeedScale(200);
			smoke_plane.setSpeedAlpha(1);
		} else if (scaleH <= 0.4f) {
			pEffectFirePlane.start();
			smoke_plane.start();
			smoke_plane.setFrequency(0.075f);
			smoke_plane.setSpeedScale(150);
			smoke_plane.setSpeedAlpha(2);
		} else if (scaleH <= 0.6f) {
			smoke_plane.start();
			pEffectFirePlane.start();
			smoke_plane.setFrequency(0.1f);
			smoke_plane.setSpeedScale(100);
			smoke_plane.setSpeedAlpha(3);
		} else {
			smoke_plane.stop();
			pEffectFirePlane.reset();
		}
	}
	
	/**
	 * Heals 0.3, capped at 1, and resets the smoke tier. Plane fire is not restarted here; it is
	 * only reset once health is above 0.6.
	 */
	public void setScalePlusHealth() {
		scaleH += 0.3;
		if (scaleH > 1)
			scaleH = 1;
		if (scaleH <= 0.1f) {
			smoke_plane.start();
			smoke_plane.setFrequency(0.05f);
			smoke_plane.setSpeedScale(200);
			smoke_plane.setSpeedAlpha(1);
		} else if (scaleH <= 0.4f) {
			smoke_plane.start();
			smoke_plane.setFrequency(0.075f);
			smoke_plane.setSpeedScale(150);
			smoke_plane.setSpeedAlpha(2);
		} else if (scaleH <= 0.6f) {
			smoke_plane.start();
			smoke_plane.setFrequency(0.1f);
			smoke_plane.setSpeedScale(100);
			smoke_plane.setSpeedAlpha(3);
		} else {
			smoke_plane.stop();
			pEffectFirePlane.reset();
		}
	}
	
	/**
	 * Restores 0.3 shield, capped at 1. The smoke tier is still read from health, and smoke is
	 * started only in the 0.4..0.6 band.
	 */
	public void setScalePlusShield() {
		scaleS += 0.3;
		if (scaleS > 1)
			scaleS = 1;
		if (scaleH <= 0.1f) {
			smoke_plane.setFrequency(0.05f);
			smoke_plane.setSpeedScale(200);
			smoke_plane.setSpeedAlpha(1);
		} else if (scaleH <= 0.4f) {
			smoke_plane.setFrequency(0.075f);
			smoke_plane.setSpeedScale(150);
			smoke_plane.setSpeedAlpha(2);
		} else if (scaleH <= 0.6f) {
			smoke_plane.start();
			smoke_plane.setFrequency(0.1f);
			smoke_plane.setSpeedScale(100);
			smoke_plane.setSpeedAlpha(3);
		} else {
			smoke_plane.stop();
			pEffectFirePlane.reset();
		}
	}
	
	/**
	 * Per-bullet boss damage, using the same shield-first split as the player. The step is 0.007
	 * for the comics boss, 0.005 for zones 0..3 and 0.003 otherwise, all multiplied by
	 * powBulletPlane. With plane 2 in zone 0, shield falls by 0.01 per bullet, so about 100
	 * bullets strip it.
	 */
	public void setScaleBossMinusBullet() {
		if (BossComics.boss) {
			scaleBH -= 0.007f * (1 - scaleBS) * powBulletPlane;
			float bh = scaleBH;
			scaleBS -= 0.007f * powBulletPlane;		
			if (scaleBS < 0.01f) {
				scaleBS = 0;
				scaleBH = bh - 0.007f * powBulletPlane;
			}	
			if (scaleBH < 0.01f) {
				scaleBH = 0;
			}
			if (scaleBH <= 0.15f) {
				
				smoke_plane.startB();
				pEffectFireBoss.start();
				smoke_plane.setFrequencyB(0.05f);
				smoke_plane.setSpeedScaleB(200);
				smoke_plane.setSpeedAlphaB(1);
			} else if (scaleBH <= 0.4f) {
				
				smoke_plane.startB();
				pEffectFireBoss.start();
				smoke_plane.setFrequencyB(0.075f);
				smoke_plane.setSpeedScaleB(150);
				smoke_plane.setSpeedAlphaB(2);
			} else if (scaleBH <= 0.6f) {
				
				smoke_plane.startB();
				pEffectFireBoss.start();
				smoke_plane.setFrequencyB(0.1f);
				smoke_plane.setSpeedScaleB(100);
				smoke_plane.setSpeedAlphaB(3);
			} else {
				smoke_plane.stopB();
				pEffectFireBoss.reset();
			}
			// Killing the comics boss sets only its own flag.
			if (scaleBH < 0.01f) {
				scaleBH = 0;
				BossComics.bossKilled = true;
			}
		} else if (Data.this_Zone < 4) {
			scaleBH -= 0.005f * (1 - scaleBS) * powBulletPlane;
			float bh = scaleBH;
			scaleBS -= 0.005f * powBulletPlane;		
			if (scaleBS < 0.01f) {
				scaleBS = 0;
				scaleBH = bh - 0.005f * powBulletPlane;
			}	
			if (scaleBH < 0.01f) {
				scaleBH = 0;
			}
			if (scaleBH <= 0.15f) {
				
				smoke_plane.startB();
				pEffectFireBoss.start();
				smoke_plane.setFrequencyB(0.05f);
				smoke_plane.setSpeedScaleB(200);
				smoke_plane.setSpeedAlphaB(1);
			} else if (scaleBH <= 0.4f) {
				
				smoke_plane.startB();
				pEffectFireBoss.start();
				smoke_plane.setFrequencyB(0.075f);
				smoke_plane.setSpeedScaleB(150);
				smoke_plane.setSpeedAlphaB(2);
				// twoSmoke can change only in zone 0, where it turns on in the 0.15..0.4 band and
				// off above 0.6.
				if (Data.this_Zone == 0)
					twoSmoke = true;
			} else if (scaleBH <= 0.6f) {
				
				smoke_plane.startB();
				pEffectFireBoss.start();
				smoke_plane.setFrequencyB(0.1f);
				smoke_plane.setSpeedScaleB(100);
				smoke_plane.setSpeedAlphaB(3);
			} else {
				smoke_plane.stopB();
				pEffectFireBoss.reset();
				if (Data.this_Zone == 0)
					twoSmoke = false;
			}
			// Records the kill for the current zone: the zone's killed flag, an AfterKilled
			// counter of 50, and Boss.bossKilled.
			if (scaleBH < 0.01f) {
				switch (Data.this_Zone) {
				case 0:
					Data.boss1Killed = true;
					Data.AfterKilledBoss1 = 50;
					Boss.bossKilled = true;
					break;
				case 1:
					Data.boss2Killed = true;
					Data.AfterKilledBoss2 = 50;
					Boss.bossKilled = true;
					break;
				case 2:
					Data.boss3Killed = true;
					Data.AfterKilledBoss3 = 50;
					Boss.bossKilled = true;
					break;
				case 3:
					Data.boss4Killed = true;
					Data.AfterKilledBoss4 = 50;
					Boss.bossKilled = true;
					break;
				default:
					break;
				}
			}
		} else if (Data.this_Zone == 4 || Data.this_Zone == 5) {
			scaleBH -= 0.003f * (1 - scaleBS) * powBulletPlane;
			float bh = scaleBH;
			scaleBS -= 0.003f * powBulletPlane;		
			if (scaleBS < 0.01f) {
				scaleBS = 0;
				scaleBH = bh - 0.003f * powBulletPlane;
			}	
			if (scaleBH < 0.01f) {
				scaleBH = 0;
			}
			if (scaleBH <= 0.15f) {
				
				smoke_plane.startB();
				pEffectFireBoss.start();
				smoke_plane.setFrequencyB(0.05f);
				smoke_plane.setSpeedScaleB(200);
				smoke_plane.setSpeedAlphaB(1);
			} else if (scaleBH <= 0.4f) {
				
				smoke_plane.startB();
				pEffectFireBoss.start();
				smoke_plane.setFrequencyB(0.075f);
				smoke_plane.setSpeedScaleB(150);
				smoke_plane.setSpeedAlphaB(2);
				if (Data.this_Zone == 0)
					twoSmoke = true;
			} else if (scaleBH <= 0.6f) {
				
				smoke_plane.startB();
				pEffectFireBoss.start();
				smoke_plane.setFrequencyB(0.1f);
				smoke_plane.setSpeedScaleB(100);
				smoke_plane.setSpeedAlphaB(3);
			} else {
				smoke_plane.stopB();
				pEffectFireBoss.reset();
			}
			if (scaleBH < 0.01f) {
				switch (Data.this_Zone) {
				case 4:
					Data.boss5Killed = true;
					Data.AfterKilledBoss5 = 50;
					Boss.bossKilled = true;
					break;
				case 5:
					Data.boss6Killed = true;
					Data.AfterKilledBoss6 = 50;
					Boss.bossKilled = true;
					break;
				default:
					break;
				}
			}
		} else {
			scaleBH -= 0.003f * (1 - scaleBS) * powBulletPlane;
			float bh = scaleBH;
			scaleBS -= 0.003f * powBulletPlane;		
			if (scaleBS <= 0.01f) {
				scaleBS = 0;
				scaleBH = bh - 0.003f * powBulletPlane;
			}	
			if (scaleBH < 0.01f) {
				scaleBH = 0;
			}
			if (scaleBH <= 0.15f) {
				
				smoke_plane.startB();
				pEffectFireBoss.start();
				smoke_plane.setFrequencyB(0.05f);
				smoke_plane.setSpeedScaleB(200);
				smoke_plane.setSpeedAlphaB(1);
			} else if (scaleBH <= 0.4f) {
				
				smoke_plane.startB();
				pEffectFireBoss.start();
				smoke_plane.setFrequencyB(0.075f);
				smoke_plane.setSpeedScaleB(150);
				smoke_plane.setSpeedAlphaB(2);
				if (Data.this_Zone == 0)
					twoSmoke = true;
			} else if (scaleBH <= 0.6f) {
				
				smoke_plane.startB();
				pEffectFireBoss.start();
				smoke_plane.setFrequencyB(0.1f);
				smoke_plane.setSpeedScaleB(100);
				smoke_plane.setSpeedAlphaB(3);
			} else {
				smoke_plane.stopB();
				pEffectFireBoss.reset();
			}
			if (scaleBH < 0.01f) {
				switch (Data.this_Zone) {
				case 6:
					Data.boss7Killed = true;
					Data.AfterKilledBoss7 = 50;
					Boss.bossKilled = true;
					break;
				default:
					break;
				}
			}
		}
		// A bullet kill banks the stars as a rocket kill does.
		if (Boss.bossKilled) gameScene.setDataStar();
	}
	
	/**
	 * Rocket hit on a zone boss; the comics boss ignores rockets. When vibration is on, the device
	 * vibrates for 30. Steps are fixed at 0.3 for zones 0..3 and 0.15 otherwise, not scaled by
	 * powBulletPlane, and setDataStar runs only on a kill.
	 */
	public void setScaleBossMinusRocket() {
		if (!BossComics.boss) {
			if (SoundManager.isVibroOn)
				SoundManager.playVibration(30);
			// Starting from full health and shield, five rockets kill: health goes 1, 0.91, 0.73,
			// then 0.16 when the fourth hit zeroes the shield, and then it drops below 0.
			if (Data.this_Zone < 4) {
				scaleBH -= 0.3f * (1 - scaleBS);
				float bh = scaleBH;
				scaleBS -= 0.3f;		
				if (scaleBS < 0.01f) {
					scaleBS = 0;
					scaleBH = bh - 0.3f;
				}	
				if (scaleBH < 0.01f) {
					scaleBH = 0;
				}
				if (scaleBH <= 0.15f) {
					
					smoke_plane.startB();
					pEffectFireBoss.start();
					smoke_plane.setFrequencyB(0.05f);
					smoke_plane.setSpeedScaleB(200);
					smoke_plane.setSpeedAlphaB(1);
				} else if (scaleBH <= 0.4f) {
					
					smoke_plane.startB();
					pEffectFireBoss.start();
					smoke_plane.setFrequencyB(0.075f);
					smoke_plane.setSpeedScaleB(150);
					smoke_plane.setSpeedAlphaB(2);
					if (Data.this_Zone == 0)
						twoSmoke = true;
				} else if (scaleBH <= 0.6f) {
					pEffectFireBoss.start();
					smoke_plane.startB();
					smoke_plane.setFrequencyB(0.1f);
					smoke_plane.setSpeedScaleB(100);
					smoke_plane.setSpeedAlphaB(3);
				} else {
					smoke_plane.stopB();
					pEffectFireBoss.reset();
					if (Data.this_Zone == 0)
						twoSmoke = false;
				}
				if (scaleBH < 0.01f) {
					switch (Data.this_Zone) {
					case 0:
						Data.boss1Killed = true;
						Data.AfterKilledBoss1 = 50;
						Boss.bossKilled = true;
						break;
					case 1:
						Data.boss2Killed = true;
						Data.AfterKilledBoss2 = 50;
						Boss.bossKilled = true;
						break;
					case 2:
						Data.boss3Killed = true;
						Data.AfterKilledBoss3 = 50;
						Boss.bossKilled = true;
						break;
					case 3:
						Data.boss4Killed = true;
						Data.AfterKilledBoss4 = 50;
						Boss.bossKilled = true;
						break;
					default:
						break;
					}
					gameScene.setDataStar();
				}
			} else if (Data.this_Zone == 4 || Data.this_Zone == 5) {
				scaleBH -= 0.15f * (1 - scaleBS);
				float bh = scaleBH;
				scaleBS -= 0.15f;		
				if (scaleBS < 0.01f) {
					scaleBS = 0;
					scaleBH = bh - 0.15f;
				}	
				if (scaleBH < 0.01f) {
					scaleBH = 0;
				}
				if (scaleBH <= 0.15f) {
					
					smoke_plane.startB();
					pEffectFireBoss.start();
					smoke_plane.setFrequencyB(0.05f);
					smoke_plane.setSpeedScaleB(200);
					smoke_plane.setSpeedAlphaB(1);
				} else if (scaleBH <= 0.4f) {
					
					smoke_plane.startB();
					pEffectFireBoss.start();
					smoke_plane.setFrequencyB(0.075f);
					smoke_plane.setSpeedScaleB(150);
					smoke_plane.setSpeedAlphaB(2);
				} else if (scaleBH <= 0.6f) {
					
					smoke_plane.startB();
					pEffectFireBoss.start();
					smoke_plane.setFrequencyB(0.1f);
					smoke_plane.setSpeedScaleB(100);
					smoke_plane.setSpeedAlphaB(3);
				} else {
					smoke_plane.stopB();
					pEffectFireBoss.reset();
				}
				if (scaleBH < 0.01f) {
					switch (Data.this_Zone) {
					case 4:
						Data.boss5Killed = true;
						Data.AfterKilledBoss5 = 50;
						Boss.bossKilled = true;
						break;
					case 5:
						Data.boss6Killed = true;
						Data.AfterKilledBoss6 = 50;
						Boss.bossKilled = true;
						break;
					default:
						break;
					}
					gameScene.setDataStar();
				}
			} else {
				scaleBH -= 0.15f * (1 - scaleBS);
				float bh = scaleBH;
				scaleBS -= 0.15f;		
				if (scaleBS < 0.01f) {
					scaleBS = 0;
					scaleBH = bh - 0.15f;
				}	
				if (scaleBH < 0.01f) {
					scaleBH = 0;
				}
				if (scaleBH <= 0.15f) {
					
					smoke_plane.startB();
					pEffectFireBoss.start();
					smoke_plane.setFrequencyB(0.05f);
					smoke_plane.setSpeedScaleB(200);
					smoke_plane.setSpeedAlphaB(1);
				} else if (scaleBH <= 0.4f) {
					
					smoke_plane.startB();
					pEffectFireBoss.start();
					smoke_plane.setFrequencyB(0.075f);
					smoke_plane.setSpeedScaleB(150);
					smoke_plane.setSpeedAlphaB(2);
					if (Data.this_Zone == 0)
						twoSmoke = true;
				} else if (scaleBH <= 0.6f) {
					
					smoke_plane.startB();
					pEffectFireBoss.start();
					pEffectFireBoss.setPosition(BossComics.x + BossComics.width / 2, Boss.y + 85);
					smoke_plane.setFrequencyB(0.1f);
					smoke_plane.setSpeedScaleB(100);
					smoke_plane.setSpeedAlphaB(3);
				} else {
					smoke_plane.stopB();
					pEffectFireBoss.reset();
				}
				if (scaleBH < 0.01f) {
					switch (Data.this_Zone) {
					case 6:
						Data.boss7Killed = true;
						Data.AfterKilledBoss7 = 50;
						Boss.bossKilled = true;
						break;
					default:
						break;
					}
					gameScene.setDataStar();
				}
			}
		}
	}
	
	/**
	 * Stores the flag that present_2 reads to hide the exhaust while diving.
	 */
	public void setScaleDiving(boolean diving) {
		this.diving = diving;
	}
	
	/**
	 * Read by update to decide whether heat builds or drains.
	 */
	public void setOver(boolean over) {
		this.over = over;		
	}
	

	
	/**
	 * Returns the scene handed to the renderer. Codes other than 0 and 1 return null and leave the
	 * current scene in place.
	 */
	public Scene setScene(int scene) {
		Scene modifiedScene = null;
		switch (scene) {
		case 0:
			Gdx.app.exit();
			// falls through: the levels scene is still built after exit is requested
		case 1:
			modifiedScene =  new LevelsScene(gr, GameRenderer.SceneName.LEVELS);
			break;
		default:
			break;
		}
		if (modifiedScene != null)
			gr.setScene(modifiedScene);
		
		return modifiedScene;
	}

	/**
	 * Forwards the state to the pause button.
	 */
	public void setState(boolean state) {
		rbutton.setState(state);
	}
	
	/**
	 * Stops the pause button from receiving touches; present_2 still draws it.
	 */
	public void deActivRBut() {
		inputMultiplexer.removeProcessor(rbutton);
	}
}
