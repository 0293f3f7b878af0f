/*
 * Runs the level-select map, where seven boss plates can be tapped to open a dark overlay in which
 * that boss's photo plate zooms to the centre, its level buttons fade in one after another, and a
 * level or the boss fight can be started. The scene is its own InputProcessor, placed first in an
 * InputMultiplexer ahead of the Button processors; its touch methods choose numberBoss and set
 * black, which update reads every frame. update moves the plate through zoom-in, button fade-in,
 * fade-out and return using the flags boss, bossBack and photoBossBack, while activatedButton and
 * deActivatedButton keep the multiplexer's buttons matched to what is drawn. Choices leave through
 * static fields of Data and other classes before GameRenderer switches scene.
 */
package com.jalnoza.planes.scenes;

import static com.jalnoza.planes.Data.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Numeric;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.Scene;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.buttons.Button;
import com.jalnoza.planes.interfaces.IAnimationEndListener;
import com.jalnoza.planes.interfaces.IButton;
import com.jalnoza.planes.objects.Boss;
import com.jalnoza.planes.objects.NumberStars;
import com.jalnoza.planes.objects.Panel;
import com.jalnoza.planes.objects.Plane;

/**
 * Scene plus raw input handler. Because it sits first in the multiplexer and its touch methods
 * return false, each touch reaches this class before any Button, so numberBoss and black are
 * already updated when a button's handler runs.
 */
public class LevelsScene extends Scene implements InputProcessor {
	private GameRenderer gr;
	private SpriteBatch batch;
	private Resources res;
	private Color color;
	/**
	 * x, y and scaleBoss are the photo plate's draw position and scale while the overlay is open.
	 * speedAlpha is the fade rate in alpha per second: 4 takes a button from 0 to 1 in 0.25 s.
	 * speedX is the y-to-x speed ratio that makes the plate's two axes reach the centre together.
	 * oldAlpha holds the batch alpha across each faded draw.
	 */
	private float x=0, y=0, speedAlpha = 4f,speedX = 1, scaleBoss = 1f, oldAlpha = 1f;
	/**
	 * Overlay state: black is true while a boss is open, boss once the plate has reached the
	 * centre at double scale, bossBack while the buttons fade out, and photoBossBack while the
	 * plate flies back to the map. endLeaf turns true when the renderer reports the end of its
	 * animation.
	 */
	private boolean boss, bossBack,photoBossBack, black, endLeaf;
	/**
	 * Per-button alpha, used both to draw each level or boss button and, through activatedButton,
	 * to decide whether it may take touches: only a value of exactly 1 registers the button.
	 */
	private float alphaLevel1, alphaLevel2, alphaLevel3, alphaLevel4, alphaLevelBoss;
	/**
	 * Last touch points in the converted coordinates the hit zones use. update starts the zoom-in
	 * only while touchUpX is non-zero, so writing 0 here holds that step back.
	 */
	private float touchDownX, touchDownY, touchUpX, touchUpY, touchDraggedX, touchDraggedY;
	/**
	 * Receives every input event, offered first to this scene and then to the buttons in the order
	 * they were added, until one returns true.
	 */
	InputMultiplexer inputMultiplexer;
	private Button buttonG;
	private Button buttonL1;
	private Button buttonL2;
	private Button buttonL3;
	private Button buttonL4;
	private Numeric numLevel1,numLevel2,numLevel3,numLevel4;
	private Button buttonB,buttonM;
	/**
	 * A single boss button shared by all seven bosses; touchUp moves it into the slot below the
	 * last level button shown for the chosen boss.
	 */
	private Button buttonBoss;

	/**
	 * Selected or hovered boss, 1 to 7, with 0 for none. touchDown and touchDragged change it only
	 * for the map highlight, touchUp fixes it when the overlay opens, and the return step in
	 * update resets it to 0.
	 */
	private int numberBoss;

	/**
	 * Builds the batch, input routing and all buttons, stops music left over from play, and resets
	 * the shared game state so that the map starts with no level, boss or pause active.
	 */
	public LevelsScene(GameRenderer gr, GameRenderer.SceneName _name) {
        super(gr, _name);
        this.gr=gr;

        res = gr.getResources();
        batch = new SpriteBatch();
		// The batch draws in the camera's coordinate system, the same one the fixed positions
		// below are given in.
		batch.setProjectionMatrix(this.gr.getCamera().combined);

		// The scene is added before any button so it sees each touch first.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);

		// Replaces any earlier global input processor with this multiplexer. Catching the back key
		// sends it to keyDown, where it closes the overlay or leaves the map.
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);

		TIMEKILLER = false;

		this.gr.mAdsManager.firstLoadAds();
		this.gr.adsResolver.setVisibleBannerAd(false);

		NumberStars.restart = false;
		// Stops the in-game music and starts the menu track looping, unless it is already playing.
		SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME[INDEX_MUSIC]);
		if(!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU)){
			SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);
			SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU, volume);
		}
		// Stops the engine sound of the plane last chosen, using Plane.idPlane as 0, 1 or 2; any
		// other id stops nothing here.
		switch(Plane.idPlane){
		case 2: 
			SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_ISTRIB);
			break;
		case 1: 
			SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_PLANE1);
			break;
		case 0: 
			SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK);
			break;
		}
		// this_Zone still holds the zone last opened, set by touchUp before play began, so this
		// stops that boss's music or sound. Zones 0, 1 and 3 share one track, 4 and 5 share
		// another, zone 2 stops a sound effect, and zone 6 matches no case.
		switch(this_Zone){
		case 5: 
			SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS_ISTRIB);
			break;
		case 4: 
			SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS_ISTRIB);
			break;
		case 3: 
			SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS);
			break;
		case 2: 
			SoundManager.SoundFile.stop(SoundManager.SOUND_BOSS_HELICOPTER);
			break;
		case 1: 
			SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS);
			break;
		case 0:
			SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS);
			break;
		}

		// Garage button. It is registered from the start and taken out while the overlay is open;
		// the check on black also ignores a release that arrives while the overlay is open.
		buttonG = new Button(res.texBGarage[0], res.texBGarage[1],0,-1, 112, 40, 0,0, 0,0, new IButton() {
			@Override
			public void onTouthUp() {
				if (!black)
					LevelsScene.this.gr.setStartLeaf(GameRenderer.SceneName.GARAGE,0);
			}

			@Override
			public void onTouthDown() {
			}

			@Override
			public void onTouthMoved() {
			}

			@Override
			public void offState() {
			}
		});
		// Only the garage, back and movie buttons are registered now; level and boss buttons are
		// added by activatedButton once they have faded in.
		inputMultiplexer.addProcessor(buttonG);

		// Level buttons 1 to 4 are stacked 80 apart at x 170, from 430 down to 190. Each one
		// stores its zero-based level in N_Level, clears GameScene.xml and Boss.boss, then hands
		// the GAME scene to the renderer.
		buttonL1 = new Button(res.texLevel[0],res.texLevel[1], 0,-1,   170,430, 0,0, 0,0, new IButton() {
			@Override
			public void onTouthUp() {
				N_Level = 0;
				// Of the four level buttons, only level 1 also resets Panel.angleFuelAr.
				Panel.angleFuelAr = 0;
				GameScene.xml = 0;
				Boss.boss = false;
				LevelsScene.this.gr.setStartLeaf(GameRenderer.SceneName.GAME,0);//переход на основную сцену игры
			}

			@Override
			public void onTouthDown() {
			}

			@Override
			public void onTouthMoved() {
			}

			@Override
			public void offState() {
			}
		});
		buttonL2 = new Button(res.texLevel[0],res.texLevel[1], 0,-1,   170,350, 0,0, 0,0, new IButton() {
			@Override
			public void onTouthUp() {
				N_Level = 1;
				GameScene.xml = 0;
				Boss.boss = false;
				LevelsScene.this.gr.setStartLeaf(GameRenderer.SceneName.GAME,0);
			}

			@Override
			public void onTouthDown() {
			}

			@Override
			public void onTouthMoved() {
			}

			@Override
			public void offState() {
			}
		});
		buttonL3 = new Button(res.texLevel[0],res.texLevel[1], 0,-1,   170,270, 0,0, 0,0, new IButton() {
			@Override
			public void onTouthUp() {
				N_Level = 2;
				GameScene.xml = 0;
				Boss.boss = false;
				LevelsScene.this.gr.setStartLeaf(GameRenderer.SceneName.GAME,0);
			}

			@Override
			public void onTouthDown() {
			}

			@Override
			public void onTouthMoved() {
			}

			@Override
			public void offState() {
			}
		});
		buttonL4 = new Button(res.texLevel[0],res.texLevel[1], 0,-1,   170,190, 0,0, 0,0, new IButton() {
			@Override
			public void onTouthUp() {
				N_Level = 3;
				GameScene.xml = 0;
				Boss.boss = false;
				LevelsScene.this.gr.setStartLeaf(GameRenderer.SceneName.GAME,0);
			}

			@Override
			public void offState() {
			}

			@Override
			public void onTouthDown() {
			}

			@Override
			public void onTouthMoved() {
			}
		});
		// Digits 1 to 4 drawn beside the level buttons at x 365, each 25 above its button's y,
		// with a separate Numeric per button so each can take its own alpha.
		numLevel1 = new Numeric(res.texNumeric);
		numLevel2 = new Numeric(res.texNumeric);
		numLevel3 = new Numeric(res.texNumeric);
		numLevel4 = new Numeric(res.texNumeric);
		numLevel1.setNumber(1, 365,455, 1,Numeric.AnchorMode.LEFT);
		numLevel2.setNumber(2, 365,375, 1,Numeric.AnchorMode.LEFT);
		numLevel3.setNumber(3, 365,295, 1,Numeric.AnchorMode.LEFT);
		numLevel4.setNumber(4, 365,215, 1,Numeric.AnchorMode.LEFT);

		// Back button, always registered. With the overlay open it starts the fade-out; otherwise
		// it leaves for the MAIN2 scene.
		buttonB = new Button (res.texBack[0], res.texBack[1],0,-1,  5,910, 0,0, 0,0, new IButton() {
			@Override
			public void onTouthUp() {
				if(black){
						bossBack = true;
						// Zeroing touchUpX blocks update's zoom-in step, which needs a non-zero
						// value, so the plate cannot start growing again while it returns.
						touchDownX = touchDownY = touchDraggedX = touchDraggedY = touchUpX = touchUpY = 0;
							GameScene.xml = 0;
					// Runs while numberBoss still holds the open boss, since deActivatedButton
					// picks the buttons to remove from it.
					deActivatedButton();

				} else LevelsScene.this.gr.setStartLeaf(GameRenderer.SceneName.MAIN2,0);
			}

			@Override
			public void onTouthDown() {
			}

			@Override
			public void onTouthMoved() {
			}

			@Override
			public void offState() {
			}
		});
		inputMultiplexer.addProcessor(buttonB);

		// Movie button, always registered and always drawn; it opens the COMICS scene without
		// checking the overlay state.
		buttonM = new Button (res.texMovie[0], res.texMovie[1],0,-1,  470,910, 0,0, 0,0, new IButton() {
			@Override
			public void onTouthUp() {
				LevelsScene.this.gr.setStartLeaf(GameRenderer.SceneName.COMICS,0);
			}

			@Override
			public void onTouthDown() {
			}

			@Override
			public void onTouthMoved() {
			}

			@Override
			public void offState() {
			}
		});
		inputMultiplexer.addProcessor(buttonM);

		// Boss fight button. Its constructor places it at 170,270, the slot used for bosses 1 to
		// 4; touchUp moves it for the others.
		buttonBoss = new Button(res.texLevelBoss[0], res.texLevelBoss[1],0,-1,   170,270, 0,0, 0,0, new IButton() {
			@Override
			public void onTouthUp() {
				GameScene.xml = 0;
				Boss.boss = false;
				// Picks the level under the boss fight from the open boss: bosses 1 to 4 give
				// N_Level 2, bosses 5 and 6 give 3, boss 7 gives 4. A numberBoss of 0 leaves
				// N_Level unchanged.
				switch (numberBoss) {
					case 1:
						N_Level = 2;
						break;
					case 2:
						N_Level = 2;
						break;
					case 3:
						N_Level = 2;
						break;
					case 4:
						N_Level = 2;
						break;
					case 5:
						N_Level = 3;
						break;
					case 6:
						N_Level = 3;
						break;
					case 7:
						N_Level = 4;
						break;
				}
				LevelsScene.this.gr.setStartLeaf(GameRenderer.SceneName.GAME, 0);
			}

			@Override
			public void onTouthDown() {
			}

			@Override
			public void onTouthMoved() {
			}

			@Override
			public void offState() {
			}
		});
		// Shared fields that the game scenes read are reset so that returning to the map clears
		// the previous run's boss, level, pause and star count.
		Boss.boss = false;
        N_Level = 0;
		PAUSE_GAME = false;
		GameScene.xml=0;
		NumberStars.Star = 0;
		// Puts Boss back at its start coordinates for the next game.
		Boss.x = 300;
		Boss.y = 1024;
	}

	@Override
	public void create() {
		// endLeaf stays false until the renderer fires this listener, which holds back the
		// killed-stamp shrink at the end of update.
		gr.setEndLeaf(new IAnimationEndListener() {
			@Override
			public void OnEndAnimation() {
				endLeaf = true;
			}
		});
	}

	@Override
	public void update(float deltaTime) {

		// Fade-in, once the plate is at the centre. Buttons appear one at a time: a later alpha
		// rises only after the earlier one has reached its limit, and the limits after level 1
		// come from Data per boss. At 60 fps each frame adds about 0.067, so a limit of 1 takes 15
		// frames.
		if(boss&&!bossBack&&!photoBossBack)
			switch (numberBoss){
				case 1:
					// Bosses 1 to 4 show level 1, level 2 and the boss button. If a Data limit is
					// below 1 the alpha stops there, so the button is drawn faint and
					// activatedButton never registers it.
					if(alphaLevel1<1f){
						alphaLevelBoss = 0;
						alphaLevel1 += speedAlpha*deltaTime;
					} else if(alphaLevel2<boss1Level2){
						alphaLevel1 = 1f;
						alphaLevelBoss=0;
						alphaLevel2 += speedAlpha*deltaTime;
					} else if(alphaLevelBoss<boss1Boss){
						alphaLevel1 = 1f;
						alphaLevel2 = boss1Level2;
						alphaLevelBoss += speedAlpha*deltaTime;
					}else{
						alphaLevel1 = 1f;
						alphaLevelBoss = boss1Boss;
					}
					break;
				case 2:
					if(alphaLevel1<1f){
						alphaLevelBoss = 0;
						alphaLevel1 += speedAlpha*deltaTime;
					} else if(alphaLevel2<boss2Level2){
						alphaLevel1 = 1f;
						alphaLevelBoss=0;
						alphaLevel2 += speedAlpha*deltaTime;
					} else if(alphaLevelBoss<boss2Boss){
						alphaLevel1 = 1f;
						alphaLevel2 = boss2Level2;
						alphaLevelBoss += speedAlpha*deltaTime;
					}else{
						alphaLevel1 = 1f;
						alphaLevelBoss = boss2Boss;
					}
					break;
				case 3:
					if(alphaLevel1<1f){
						alphaLevelBoss = 0;
						alphaLevel1 += speedAlpha*deltaTime;
					} else if(alphaLevel2<boss3Level2){
						alphaLevel1 = 1f;
						alphaLevelBoss=0;
						alphaLevel2 += speedAlpha*deltaTime;
					} else if(alphaLevelBoss<boss3Boss){
						alphaLevel1 = 1f;
						alphaLevel2 = boss3Level2;
						alphaLevelBoss += speedAlpha*deltaTime;
					}else{
						alphaLevel1 = 1f;
						alphaLevelBoss = boss3Boss;
					}
					break;
				case 4:
					if(alphaLevel1<1f){
						alphaLevelBoss = 0;
						alphaLevel1 += speedAlpha*deltaTime;
					} else if(alphaLevel2<boss4Level2){
						alphaLevel1 = 1f;
						alphaLevelBoss=0;
						alphaLevel2 += speedAlpha*deltaTime;
					} else if(alphaLevelBoss<boss4Boss){
						alphaLevel1 = 1f;
						alphaLevel2 = boss4Level2;
						alphaLevelBoss += speedAlpha*deltaTime;
					}else{
						alphaLevel1 = 1f;
						alphaLevelBoss = boss4Boss;
					}
					break;
				// Bosses 5 and 6 add a level 3 stage before the boss button, and boss 7 adds level
				// 4 as well.
				case 5:
					if(alphaLevel1<1f){
						alphaLevelBoss = 0;
						alphaLevel1 += speedAlpha*deltaTime;
					} else if(alphaLevel2<boss5Level2){
						alphaLevel1 = 1f;
						alphaLevelBoss=0;
						alphaLevel2 += speedAlpha*deltaTime;
					} else if(alphaLevel3<boss5Level3){
						alphaLevel2 = boss5Level2;
						alphaLevelBoss=0;
						alphaLevel3 += speedAlpha*deltaTime;
					} else if(alphaLevelBoss<boss5Boss){
						alphaLevel1 = 1f;
						alphaLevel3 = boss5Level3;
						alphaLevelBoss += speedAlpha*deltaTime;
					}else{
						alphaLevel1 = 1f;
						alphaLevelBoss = boss5Boss;
					}
					break;
				case 6:
					if(alphaLevel1<1f){
						alphaLevelBoss = 0;
						alphaLevel1 += speedAlpha*deltaTime;
					} else if(alphaLevel2<boss6Level2){
						alphaLevel1 = 1f;
						alphaLevelBoss=0;
						alphaLevel2 += speedAlpha*deltaTime;
					} else if(alphaLevel3<boss6Level3){
						alphaLevel2 = boss6Level2;
						alphaLevelBoss=0;
						alphaLevel3 += speedAlpha*deltaTime;
					} else if(alphaLevelBoss<boss6Boss){
						alphaLevel1 = 1f;
						alphaLevel3 = boss6Level3;
						alphaLevelBoss += speedAlpha*deltaTime;
					}else{
						alphaLevel1 = 1f;
						alphaLevelBoss = boss6Boss;
					}
					break;
				case 7:
					if(alphaLevel1<1f){
						alphaLevelBoss = 0;
						alphaLevel1 += speedAlpha*deltaTime;
					} else if(alphaLevel2<boss7Level2){
						alphaLevel1 = 1f;
						alphaLevelBoss=0;
						alphaLevel2 += speedAlpha*deltaTime;
					} else if(alphaLevel3<boss7Level3){
						alphaLevel2 = boss7Level2;
						alphaLevelBoss=0;
						alphaLevel3 += speedAlpha*deltaTime;
					} else if(alphaLevel4<boss7Level4){
						alphaLevel3 = boss7Level3;
						alphaLevelBoss=0;
						alphaLevel4 += speedAlpha*deltaTime;
					} else if(alphaLevelBoss<boss7Boss){
						alphaLevel1 = 1f;
						alphaLevel4 = boss7Level4;
						alphaLevelBoss += speedAlpha*deltaTime;
					}else{
						alphaLevel1 = 1f;
						alphaLevelBoss = boss7Boss;
					}
					break;
			}
		// Fade-out, started by the back button or back key. Alphas fall at twice the fade-in rate,
		// 8 per second, in reverse order: each stage runs until its alpha is 0.1 or lower, and the
		// next stage snaps it to 0.
		if(bossBack){
				if (alphaLevelBoss > 0.1f) {
					alphaLevelBoss -= 2 * speedAlpha * deltaTime;
				} else if (alphaLevel4 > 0.1f) {
					alphaLevelBoss = 0;
					alphaLevel4 -= 2 * speedAlpha * deltaTime;
				} else if (alphaLevel3 > 0.1f) {
					alphaLevel4 = 0;
					alphaLevel3 -= 2 * speedAlpha * deltaTime;
				} else if (alphaLevel2 > 0.1f) {
					alphaLevel3 = 0;
					alphaLevel2 -= 2 * speedAlpha * deltaTime;
				} else if (alphaLevel1 > 0.1f) {
					alphaLevel2 = 0;
					alphaLevel1 -= 2 * speedAlpha * deltaTime;
				} else
					alphaLevel1 = 0;
				// Once level 1 has faded, the plate's return flight takes over. Clearing bossBack
				// before photoBossBack is read below lets the return start in this same frame.
				if(alphaLevel1<=0) {
					alphaLevel1 = 0;
					photoBossBack = true;
					bossBack = false;
				}
		}
		// Alphas that overshot 1 are clamped, and each clamp above level 1 calls activatedButton,
		// so a button becomes touchable in the frame its alpha reaches exactly 1. Values below 0,
		// which the fade-out can produce, are pulled back to 0.
		if(black){
			if(alphaLevel1>1f){ alphaLevel1 = 1f; }
			if(alphaLevel2>1f){ alphaLevel2 = 1f; activatedButton(); }
			if(alphaLevel3>1f){ alphaLevel3 = 1f; activatedButton();}
			if(alphaLevel4>1f){ alphaLevel4 = 1f; activatedButton();}
			if(alphaLevelBoss>1f){ alphaLevelBoss = 1f;activatedButton(); }

			if(alphaLevel1<0f){ alphaLevel1 = 0f; }
			if(alphaLevel2<0f){ alphaLevel2 = 0f; }
			if(alphaLevel3<0f){ alphaLevel3 = 0f; }
			if(alphaLevel4<0f){ alphaLevel4 = 0f; }
			if(alphaLevelBoss<0f){ alphaLevelBoss = 0f; }
		}

		// Zoom-in: the plate moves from its map position to 220,680 while its scale grows from 1
		// to 2. boss turns true only on a frame that starts with all three exactly on target; the
		// else branches assign the exact values, which makes the float equality reachable.
		if(!boss&&!bossBack&&!photoBossBack&&touchUpX!=0) {
			switch (numberBoss) {
				case 1:
					if (x == 220 && y == 680&&scaleBoss==2f)
						boss = true;
					else {
						// Worked case for boss 1: touchUp starts it at 0,250 with speedX 1.95, so
						// x rises 600 per second and y about 1173, and both cover their gap in
						// about 0.37 s. The scale grows at 2.5 per second and needs 0.4 s.
						if (x < 220)
							x += deltaTime*600;
						else x = 220;
						if (y < 680) y += deltaTime * 600*speedX;
						else y = 680;
						if (scaleBoss<2f) scaleBoss += deltaTime * 2.5f;
						else scaleBoss = 2f;
					}
					break;
				case 2:
					if (x == 220 && y == 680&&scaleBoss==2f)
						boss = true;
					else {
						if (x < 220)
							x += deltaTime * 200;
						else x = 220;
						if (y < 680) y += deltaTime * 200*speedX;
						else y = 680;
						if (scaleBoss<2f) scaleBoss += deltaTime * 2.5f;
						else scaleBoss = 2f;
					}
					break;
				case 3:
					// From boss 3 on, the scale step comes before the check, so the plate can
					// finish on the same frame the scale reaches 2.
					if(scaleBoss<2f) scaleBoss += deltaTime * 2.5f;
					else scaleBoss = 2f;
					if (x == 220 && y == 680&&scaleBoss==2f)
						boss = true;
					else {
						// Bosses 3, 4, 6 and 7 start to the right of 220, so x falls toward the
						// centre instead of rising.
						if (x > 220)
							x -= deltaTime * 300;
						else x = 220;
						if (y < 680) y += deltaTime * 300*speedX;
						else y = 680;
					}
					break;
				case 4:
					if(scaleBoss<2f) scaleBoss += deltaTime * 2.5f;
					else scaleBoss = 2f;
					if (x == 220 && y == 680&&scaleBoss==2f)
						boss = true;
					else {
						if (x > 220)
							x -= deltaTime * 400;
						else x = 220;
						if (y < 680) y += deltaTime * 400*speedX;
						else y = 680;
					}
					break;
				case 5:
					if(scaleBoss<2f) scaleBoss += deltaTime * 2.2f;
					else scaleBoss = 2f;
					if (x == 220 && y == 680&&scaleBoss==2f)
						boss = true;
					else {
						if (x < 220)
							x += deltaTime * 300;
						else x = 220;
						if (y < 680) y += deltaTime * 300*speedX;
						else y = 680;
					}
					break;
				case 6:
					if(scaleBoss<2f) scaleBoss += deltaTime * 2.2f;
					else scaleBoss = 2f;
					if (x == 220 && y == 680&&scaleBoss==2f)
						boss = true;
					else {
						if (x > 220)
							x -= deltaTime * 300;
						else x = 220;
						if (y < 680) y += deltaTime * 300*speedX;
						else y = 680;
					}
					break;
				case 7:
					if(scaleBoss<2f) scaleBoss += deltaTime * 2.2f;
					else scaleBoss = 2f;
					if (x == 220 && y == 680&&scaleBoss==2f)
						boss = true;
					else {
						if (x > 220)
							x -= deltaTime * 100;
						else x = 220;
						// Boss 7 starts above the centre at y 735, so y falls toward 680; speedX
						// is 55/40 = 1.375.
						if (y > 680) y -= deltaTime * 100*speedX;
						else y = 680;
					}
					break;
			}
		}
		// Return flight: the plate moves to a resting point set per boss and shrinks back to scale
		// 1. Once all three are exact, x and y go to 0, the overlay flags clear, and numberBoss
		// returns to 0, ending the overlay.
		if(photoBossBack) {
			switch (numberBoss) {
				case 1:
					// deActivatedButton is called before numberBoss is set to 0, because with 0 it
					// would remove no level button.
					if (x == 0 && y == 300&&scaleBoss==1f) {scaleBoss = 1f;  x = 0; y = 0;
						boss = false; black = false; photoBossBack = false; deActivatedButton(); numberBoss = 0;}
					else {
						// Boss 1 returns fast: x falls 1300 per second, and y falls 1000 times
						// speedX, the ratio set on opening.
						if (x > 0)
							x -= deltaTime * 1300;
						else x = 0;
						if (y > 300) y -= deltaTime * 1000*speedX;
						else y = 300;
						// A scale that drops below 1 stops at 1.
						if(scaleBoss>1f) {scaleBoss -= deltaTime * 5f;if(scaleBoss<1f)scaleBoss = 1f; }
						else scaleBoss = 1f;
					}
					break;
				case 2:
					if (x == 150 && y == 300&&scaleBoss==1f) {scaleBoss = 1f; x = 0; y = 0;
						boss = false; black = false; photoBossBack = false; deActivatedButton(); numberBoss = 0;}
					else {
						if (x > 150)
							x -= deltaTime * 300;
						else x = 150;
						if (y > 300) y -= deltaTime * 500*speedX;
						else y = 300;
						if(scaleBoss>1f) {scaleBoss -= deltaTime * 5f; if(scaleBoss<1f)scaleBoss = 1f; }
						else scaleBoss = 1f;
					}
					break;
				case 3:
					if (x == 330 && y == 300&&scaleBoss==1f) {scaleBoss = 1f;  x = 0; y = 0;
						boss = false; black = false; photoBossBack = false; deActivatedButton(); numberBoss = 0;}
					else {
						if (x < 330)
							x += deltaTime * 500;
						else x = 330;
						if (y > 300) y -= deltaTime * 500*speedX;
						else y = 300;
						if(scaleBoss>1f) {scaleBoss -= deltaTime * 5f; if(scaleBoss<1f)scaleBoss = 1f; }
						else scaleBoss = 1f;
					}
					break;
				case 4:
					if (x == 460 && y == 300&&scaleBoss==1f) {scaleBoss = 1f;  x = 0; y = 0;
						boss = false; black = false; photoBossBack = false; deActivatedButton(); numberBoss = 0; }
					else {
						if (x < 460)
							x += deltaTime * 1300;
						else x = 460;
						if (y > 300) y -= deltaTime * 1000*speedX;
						else y = 300;
						if(scaleBoss>1f) {scaleBoss -= deltaTime * 5f; if(scaleBoss<1f)scaleBoss = 1f; }
						else {scaleBoss = 1f;
						deActivatedButton();}
					}
					break;
				case 5:
					if (x == 100 && y == 550&&scaleBoss==1f) {scaleBoss = 1f;  x = 0; y = 0;
						boss = false; black = false; photoBossBack = false; deActivatedButton(); numberBoss = 0;}
					else {
						if (x > 100)
							x -= deltaTime * 800;
						else x = 100;
						if (y > 550) y -= deltaTime * 500*speedX;
						else y = 550;
						if(scaleBoss>1f) {scaleBoss -= deltaTime * 5f; if(scaleBoss<1f)scaleBoss = 1f; }
						else {scaleBoss = 1f;
							deActivatedButton();}
					}
					break;
				case 6:
					if (x == 380 && y == 550&&scaleBoss==1f) {scaleBoss = 1f; x = 0; y = 0;
						boss = false; black = false; photoBossBack = false; deActivatedButton(); numberBoss = 0;}
					else {
						if (x < 380)
							x += deltaTime * 800;
						else x = 380;
						if (y > 550) y -= deltaTime * 500*speedX;
						else y = 550;
						if(scaleBoss>1f) {scaleBoss -= deltaTime * 5f; if(scaleBoss<1f)scaleBoss = 1f; }
						else { scaleBoss = 1f;
							deActivatedButton();}
					}
					break;
				case 7:
					if (x == 240 && y == 770&&scaleBoss==1f) {scaleBoss = 1f;   x = 0; y = 0;
						boss = false; black = false; photoBossBack = false; deActivatedButton(); numberBoss = 0;}
					else {
						if (x < 240)
							x += deltaTime * 300;
						else x = 240;
						if (y < 770) y += deltaTime * 700*speedX;
						else y = 770;
						if(scaleBoss>1f) {scaleBoss -= deltaTime * 10f; if(scaleBoss<1f)scaleBoss = 1f;}
						else { scaleBoss = 1f;
							deActivatedButton();}
					}
					break;
			}
		}
		// The plate animations above run even during the renderer's animation; only the stamp
		// shrink below waits for it.
		if(!endLeaf) return;

		// Each killed stamp shrinks from its Data value down to 1 at 100 per second and plays
		// the beat sound once on landing. A value of 30 takes about 0.29 s. Values at or below 1 skip
		// this.
		if(AfterKilledBoss1>1) {
			AfterKilledBoss1 -= deltaTime * 100;
			if(AfterKilledBoss1<1) { AfterKilledBoss1 = 1; SoundManager.SoundFile.play(SoundManager.SOUND_BEAT);}
		};
		if(AfterKilledBoss2>1) {
			AfterKilledBoss2 -= deltaTime * 100;
			if(AfterKilledBoss2<1) { AfterKilledBoss2 = 1; SoundManager.SoundFile.play(SoundManager.SOUND_BEAT);}
		};
		if(AfterKilledBoss3>1) {
			AfterKilledBoss3 -= deltaTime * 100;
			if(AfterKilledBoss3<1) { AfterKilledBoss3 = 1; SoundManager.SoundFile.play(SoundManager.SOUND_BEAT);}
		};
		if(AfterKilledBoss4>1) {
			AfterKilledBoss4 -= deltaTime * 100;
			if(AfterKilledBoss4<1) { AfterKilledBoss4 = 1; SoundManager.SoundFile.play(SoundManager.SOUND_BEAT);}
		};
		if(AfterKilledBoss5>1) {
			AfterKilledBoss5 -= deltaTime * 100;
			if(AfterKilledBoss5<1) { AfterKilledBoss5 = 1; SoundManager.SoundFile.play(SoundManager.SOUND_BEAT);}
		};
		if(AfterKilledBoss6>1) {
			AfterKilledBoss6 -= deltaTime * 100;
			if(AfterKilledBoss6<1) { AfterKilledBoss6 = 1; SoundManager.SoundFile.play(SoundManager.SOUND_BEAT);}
		};
		if(AfterKilledBoss7>1) {
			AfterKilledBoss7 -= deltaTime * 100;
			if(AfterKilledBoss7<1) { AfterKilledBoss7 = 1; SoundManager.SoundFile.play(SoundManager.SOUND_BEAT);}
		};

	}

	@Override
	public void present(float deltaTime) {
		// update runs first so this frame draws the positions and alphas it just computed.
		update(deltaTime);

		batch.begin();
		batch.draw(res.texBgLevels, 0, 0);
		// Both lower locks are drawn while any of bosses 1 to 4 is still alive, matching the hit
		// tests that open bosses 5 and 6 only when all four are killed.
		if(!boss1Killed||!boss2Killed||!boss3Killed||!boss4Killed) {
			batch.draw(res.texBossClosed, 110, 535, res.texBossClosed.getRegionWidth() / 2, res.texBossClosed.getRegionHeight() / 2, res.texBossClosed.getRegionWidth(), res.texBossClosed.getRegionHeight(), 1f, 1f, 2.5f);
			batch.draw(res.texBossClosed, 390, 529, res.texBossClosed.getRegionWidth() / 2, res.texBossClosed.getRegionHeight() / 2, res.texBossClosed.getRegionWidth(), res.texBossClosed.getRegionHeight(), 1f, 1f, -2.5f);
		}
		// The top lock stays until bosses 5 and 6 are both killed, the extra condition the boss 7
		// hit test adds.
		if(!boss5Killed||!boss6Killed)
		batch.draw(res.texBossClosed, 257, 750,res.texBossClosed.getRegionWidth()/2,res.texBossClosed.getRegionHeight()/2,res.texBossClosed.getRegionWidth(),res.texBossClosed.getRegionHeight(),1,1, -2);
		if(black){
			switch (numberBoss){
				case 1:
				batch.draw(res.texBlackPlate,0,0,GameRenderer.WIN_WIDTH_CONST,GameRenderer.WIN_HEIGHT_CONST);
					// Plate and photo share x, y and scaleBoss, so they zoom together; each photo
					// and stamp has its own fixed offset inside the plate, and all of them scale
					// about their own centres.
					batch.draw(res.texBossPlate,x,y - 60,res.texBossPlate.getRegionWidth()/2,res.texBossPlate.getRegionHeight()/2,res.texBossPlate.getRegionWidth(),res.texBossPlate.getRegionHeight(),scaleBoss,scaleBoss, 0);
					batch.draw(res.texPhotoBoss1,x + 18,y -10,res.texPhotoBoss1.getRegionWidth()/2,res.texPhotoBoss1.getRegionHeight()/2,res.texPhotoBoss1.getRegionWidth(),res.texPhotoBoss1.getRegionHeight(),scaleBoss,scaleBoss, 0);
					if(boss1Killed){
						batch.draw(res.texBossKilled,x + 18,y -10,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),scaleBoss,scaleBoss, 0);
					}
					break;
				case 2:
					batch.draw(res.texBlackPlate,0,0,GameRenderer.WIN_WIDTH_CONST,GameRenderer.WIN_HEIGHT_CONST);
					batch.draw(res.texBossPlate,x,y - 60,res.texBossPlate.getRegionWidth()/2,res.texBossPlate.getRegionHeight()/2,res.texBossPlate.getRegionWidth(),res.texBossPlate.getRegionHeight(),scaleBoss,scaleBoss, 0);
					batch.draw(res.texPhotoBoss2,x + 18,y - 10,res.texPhotoBoss2.getRegionWidth()/2,res.texPhotoBoss2.getRegionHeight()/2,res.texPhotoBoss2.getRegionWidth(),res.texPhotoBoss2.getRegionHeight(),scaleBoss,scaleBoss, 0);
					if(boss2Killed){
						batch.draw(res.texBossKilled,x + 18,y -10,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),scaleBoss,scaleBoss, 0);
					}
					break;
				case 3:
					batch.draw(res.texBlackPlate,0,0,GameRenderer.WIN_WIDTH_CONST,GameRenderer.WIN_HEIGHT_CONST);
					batch.draw(res.texBossPlate,x,y - 60,res.texBossPlate.getRegionWidth()/2,res.texBossPlate.getRegionHeight()/2,res.texBossPlate.getRegionWidth(),res.texBossPlate.getRegionHeight(),scaleBoss,scaleBoss, 0);
					batch.draw(res.texPhotoBoss3,x + 18,y -10,res.texPhotoBoss3.getRegionWidth()/2,res.texPhotoBoss3.getRegionHeight()/2,res.texPhotoBoss3.getRegionWidth(),res.texPhotoBoss3.getRegionHeight(),scaleBoss,scaleBoss, 0);
					if(boss3Killed){
						batch.draw(res.texBossKilled,x + 30,y -10,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),scaleBoss,scaleBoss, 0);
					}
					break;
				case 4:
					batch.draw(res.texBlackPlate,0,0,GameRenderer.WIN_WIDTH_CONST,GameRenderer.WIN_HEIGHT_CONST);
					batch.draw(res.texBossPlate,x,y - 60,res.texBossPlate.getRegionWidth()/2,res.texBossPlate.getRegionHeight()/2,res.texBossPlate.getRegionWidth(),res.texBossPlate.getRegionHeight(),scaleBoss,scaleBoss, 0);
					batch.draw(res.texPhotoBoss4,x + 18,y -10,res.texPhotoBoss4.getRegionWidth()/2,res.texPhotoBoss4.getRegionHeight()/2,res.texPhotoBoss4.getRegionWidth(),res.texPhotoBoss4.getRegionHeight(),scaleBoss,scaleBoss, 0);
					if(boss4Killed){
						batch.draw(res.texBossKilled,x + 30,y -10,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),scaleBoss,scaleBoss, 0);
					}
					break;
				case 5:
					batch.draw(res.texBlackPlate,0,0,GameRenderer.WIN_WIDTH_CONST,GameRenderer.WIN_HEIGHT_CONST);
					batch.draw(res.texBossPlate,x,y - 60,res.texBossPlate.getRegionWidth()/2,res.texBossPlate.getRegionHeight()/2,res.texBossPlate.getRegionWidth(),res.texBossPlate.getRegionHeight(),scaleBoss,scaleBoss, 0);
					batch.draw(res.texPhotoBoss6,x + 25,y -50,res.texPhotoBoss6.getRegionWidth()/2,res.texPhotoBoss6.getRegionHeight()/2,res.texPhotoBoss6.getRegionWidth(),res.texPhotoBoss6.getRegionHeight(),scaleBoss,scaleBoss, 0);
					if(boss5Killed){
						batch.draw(res.texBossKilled,x + 35,y -20,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),scaleBoss,scaleBoss, 0);
					}
					break;
				case 6:
					batch.draw(res.texBlackPlate,0,0,GameRenderer.WIN_WIDTH_CONST,GameRenderer.WIN_HEIGHT_CONST);
					batch.draw(res.texBossPlate,x,y - 60,res.texBossPlate.getRegionWidth()/2,res.texBossPlate.getRegionHeight()/2,res.texBossPlate.getRegionWidth(),res.texBossPlate.getRegionHeight(),scaleBoss,scaleBoss, 0);
					batch.draw(res.texPhotoBoss5,x + 18,y -50,res.texPhotoBoss5.getRegionWidth()/2,res.texPhotoBoss5.getRegionHeight()/2,res.texPhotoBoss5.getRegionWidth(),res.texPhotoBoss5.getRegionHeight(),scaleBoss,scaleBoss, 0);
					if(boss6Killed){
						batch.draw(res.texBossKilled,x + 25,y -20,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),scaleBoss,scaleBoss, 0);

					}
					break;
				case 7:
					batch.draw(res.texBlackPlate,0,0,GameRenderer.WIN_WIDTH_CONST,GameRenderer.WIN_HEIGHT_CONST);
					batch.draw(res.texBossPlate,x,y - 60,res.texBossPlate.getRegionWidth()/2,res.texBossPlate.getRegionHeight()/2,res.texBossPlate.getRegionWidth(),res.texBossPlate.getRegionHeight(),scaleBoss,scaleBoss, 0);
					batch.draw(res.texPhotoBoss7,x + 18,y -60,res.texPhotoBoss7.getRegionWidth()/2,res.texPhotoBoss7.getRegionHeight()/2,res.texPhotoBoss7.getRegionWidth(),res.texPhotoBoss7.getRegionHeight(),scaleBoss,scaleBoss, 0);
					if(boss7Killed){
						batch.draw(res.texBossKilled,x + 40,y -20,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),scaleBoss,scaleBoss, 0);
					}
					break;
			}
			// The level buttons appear only after the plate is fully zoomed, in the same order and
			// count that update fades them.
			if(boss) {
				switch (numberBoss) {
					case 1:
						// The batch colour is changed in place, so its alpha is saved and restored
						// around each faded draw; without the restore, every later draw in the
						// frame would take the last button's alpha.
						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel1;
						batch.setColor(color);
						buttonL1.present(batch, deltaTime, gr.getCamera());
						numLevel1.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel2;
						batch.setColor(color);
						buttonL2.present(batch, deltaTime, gr.getCamera());
						numLevel2.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevelBoss;
						batch.setColor(color);
						buttonBoss.present(batch, deltaTime, gr.getCamera());
						color.a = oldAlpha;
						batch.setColor(color);
						break;
					case 2:
						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel1;
						batch.setColor(color);
						buttonL1.present(batch, deltaTime, gr.getCamera());
						numLevel1.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel2;
						batch.setColor(color);
						buttonL2.present(batch, deltaTime, gr.getCamera());
						numLevel2.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevelBoss;
						batch.setColor(color);
						buttonBoss.present(batch, deltaTime, gr.getCamera());
						color.a = oldAlpha;
						batch.setColor(color);
						break;
					case 3:
						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel1;
						batch.setColor(color);
						buttonL1.present(batch, deltaTime, gr.getCamera());
						numLevel1.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel2;
						batch.setColor(color);
						buttonL2.present(batch, deltaTime, gr.getCamera());
						numLevel2.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevelBoss;
						batch.setColor(color);
						buttonBoss.present(batch, deltaTime, gr.getCamera());
						color.a = oldAlpha;
						batch.setColor(color);
						break;
					case 4:
						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel1;
						batch.setColor(color);
						buttonL1.present(batch, deltaTime, gr.getCamera());
						numLevel1.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel2;
						batch.setColor(color);
						buttonL2.present(batch, deltaTime, gr.getCamera());
						numLevel2.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevelBoss;
						batch.setColor(color);
						buttonBoss.present(batch, deltaTime, gr.getCamera());
						color.a = oldAlpha;
						batch.setColor(color);
						break;
					case 5:
						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel1;
						batch.setColor(color);
						buttonL1.present(batch, deltaTime, gr.getCamera());
						numLevel1.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel2;
						batch.setColor(color);
						buttonL2.present(batch, deltaTime, gr.getCamera());
						numLevel2.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel3;
						batch.setColor(color);
						buttonL3.present(batch, deltaTime, gr.getCamera());
						numLevel3.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevelBoss;
						batch.setColor(color);
						buttonBoss.present(batch, deltaTime, gr.getCamera());
						color.a = oldAlpha;
						batch.setColor(color);
						break;
					case 6:
						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel1;
						batch.setColor(color);
						buttonL1.present(batch, deltaTime, gr.getCamera());
						numLevel1.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel2;
						batch.setColor(color);
						buttonL2.present(batch, deltaTime, gr.getCamera());
						numLevel2.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel3;
						batch.setColor(color);
						buttonL3.present(batch, deltaTime, gr.getCamera());
						numLevel3.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevelBoss;
						batch.setColor(color);
						buttonBoss.present(batch, deltaTime, gr.getCamera());
						color.a = oldAlpha;
						batch.setColor(color);
						break;
					case 7:
						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel1;
						batch.setColor(color);
						buttonL1.present(batch, deltaTime, gr.getCamera());
						numLevel1.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel2;
						batch.setColor(color);
						buttonL2.present(batch, deltaTime, gr.getCamera());
						numLevel2.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel3;
						batch.setColor(color);
						buttonL3.present(batch, deltaTime, gr.getCamera());
						numLevel3.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevel4;
						batch.setColor(color);
						buttonL4.present(batch, deltaTime, gr.getCamera());
						numLevel4.present(batch, deltaTime);
						color.a = oldAlpha;
						batch.setColor(color);

						oldAlpha = (color = batch.getColor()).a;
						color.a = alphaLevelBoss;
						batch.setColor(color);
						buttonBoss.present(batch, deltaTime, gr.getCamera());
						color.a = oldAlpha;
						batch.setColor(color);
						break;

				}
			}
		}else {
			// Map view: the garage button, a highlight on the hovered or chosen boss, and a stamp
			// on each killed boss.
			buttonG.present(batch, deltaTime, gr.getCamera());
			switch (numberBoss){
				case 1:	batch.draw(res.texBossLight, 17, 268); break;
				// Highlights after the first are rotated a few degrees about their centre to
				// follow the map's tilted frames.
				case 2:	batch.draw(res.texBossLight, 165, 290,res.texBossLight.getRegionWidth()/2,res.texBossLight.getRegionHeight()/2,res.texBossLight.getRegionWidth(),res.texBossLight.getRegionHeight(),1, 1 ,-11); break;
				case 3:	batch.draw(res.texBossLight, 332, 262,res.texBossLight.getRegionWidth()/2,res.texBossLight.getRegionHeight()/2,res.texBossLight.getRegionWidth(),res.texBossLight.getRegionHeight(),1, 1 ,7); break;
				case 4:	batch.draw(res.texBossLight, 465, 268,res.texBossLight.getRegionWidth()/2,res.texBossLight.getRegionHeight()/2,res.texBossLight.getRegionWidth(),res.texBossLight.getRegionHeight(),1, 1 ,-6); break;
				case 5:	batch.draw(res.texBossLight, 109, 530,res.texBossLight.getRegionWidth()/2,res.texBossLight.getRegionHeight()/2,res.texBossLight.getRegionWidth(),res.texBossLight.getRegionHeight(),1,1, 2.5f); break;
				case 6:	batch.draw(res.texBossLight, 387, 525,res.texBossLight.getRegionWidth()/2,res.texBossLight.getRegionHeight()/2,res.texBossLight.getRegionWidth(),res.texBossLight.getRegionHeight(),1,1, -2.5f); break;
				case 7:	batch.draw(res.texBossLight, 255, 747,res.texBossLight.getRegionWidth()/2,res.texBossLight.getRegionHeight()/2,res.texBossLight.getRegionWidth(),res.texBossLight.getRegionHeight(),1,1, -1); break;
			}
			// Stamps use AfterKilledBossN as their scale, so a stamp just earned is drawn large
			// and shrinks toward scale 1 as update lowers the value.
			if(boss1Killed){
				batch.draw(res.texBossKilled, 30,280,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),AfterKilledBoss1,AfterKilledBoss1, 0);
			}
			if(boss2Killed){
				batch.draw(res.texBossKilled, 180,290,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),AfterKilledBoss2,AfterKilledBoss2, -18);
			}
			if(boss3Killed){
				batch.draw(res.texBossKilled, 350,270,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),AfterKilledBoss3,AfterKilledBoss3, 10);
			}
			if(boss4Killed){
				batch.draw(res.texBossKilled, 480,280,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),AfterKilledBoss4,AfterKilledBoss4, 0);
			}
			if(boss5Killed){
				batch.draw(res.texBossKilled, 130,540,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),AfterKilledBoss5,AfterKilledBoss5, 0);
			}
			if(boss6Killed){
				batch.draw(res.texBossKilled, 400,540,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),AfterKilledBoss6,AfterKilledBoss6, 0);
			}
			if(boss7Killed){
				batch.draw(res.texBossKilled, 280,750,res.texBossKilled.getRegionWidth()/2,res.texBossKilled.getRegionHeight()/2,res.texBossKilled.getRegionWidth(),res.texBossKilled.getRegionHeight(),AfterKilledBoss7,AfterKilledBoss7, 0);
			}
		}
		// Back and movie stay on top in both views and are never faded.
		buttonB.present(batch, deltaTime, gr.getCamera());
		buttonM.present(batch, deltaTime, gr.getCamera());
		batch.end();
	}

	@Override
	public void pause() {
		// Saves the restore file for the menu track when the app is paused.
		SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_MENU);
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Only the batch is owned by this scene; the textures come from the shared Resources.
		batch.dispose();
	}

	@Override
	public void googleMessage(int messageId, String data) {
	}

	@Override
	public void restoreCompleted() {
	}

	@Override
	public void pluginMessage(String type, String data) {
	}

	/**
	 * Android back or the Q key works like the back button: it fades out an open overlay, or
	 * otherwise leaves for MAIN2. Unlike the button, it keeps the stored touch points.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK||keycode == Keys.Q) {
			if(black) { bossBack = true; deActivatedButton(); }
			else LevelsScene.this.gr.setStartLeaf(GameRenderer.SceneName.MAIN2,0);
		}
		// Returning true stops every key event here, so no button processor receives a key.
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if(SoundManager.isVibroOn) SoundManager.playVibration(30);
		touchDownX = GameRenderer.getScreenX(screenX);
		touchDownY = GameRenderer.getScreenY(screenY);
		if(!black) {
			// Clearing touchUpX keeps the zoom-in in update from running between a press and its
			// release.
			touchUpX = 0;
			// Hit zones for the seven frames. Tests run top-down and the first match wins, so a
			// point inside two overlapping zones gets the lower number.
			if(touchDownX<140&&touchDownY>270&&touchDownY<425)
				 numberBoss = 1;
			else if(touchDownX<300&&touchDownX>150&&touchDownY>290&&touchDownY<445)
				numberBoss = 2;
			else if(touchDownX>330&&touchDownX<460&&touchDownY>270&&touchDownY<415)
				numberBoss = 3;
			else if(touchDownX>460&&touchDownY>270&&touchDownY<415)
				numberBoss = 4;
			else if(touchDownX<250&&touchDownX>100&&touchDownY>520&&touchDownY<690&&boss1Killed&&boss2Killed&&boss3Killed&&boss4Killed)
				numberBoss = 5;
			else if(touchDownX<523&&touchDownX>380&&touchDownY>520&&touchDownY<690&&boss1Killed&&boss2Killed&&boss3Killed&&boss4Killed)
				numberBoss = 6;
			else if(touchDownX<385&&touchDownX>260&&touchDownY>755&&touchDownY<900&&boss1Killed&&boss2Killed&&boss3Killed&&boss4Killed&&boss5Killed&&boss6Killed) {
				// Only boss 7 places the plate on press. Its start is the same as on release, so
				// speedX comes out at 1.375 either way.
				numberBoss = 7;
				x = 260;
				y = 735;
				speedX = Math.abs((680 - y) / (220 - x));
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		touchUpX = GameRenderer.getScreenX(screenX);
		touchUpY = GameRenderer.getScreenY(screenY);
		if(!black) {
			// Bosses 1 to 4 start at y 250 and their own x, bosses 5 and 6 at y 500, boss 7 at
			// 260,735.
			if (touchUpX < 140 && touchUpY > 270 && touchUpY < 425) {
				numberBoss = 1;
				this_Zone = 0;
				x = 0;
				y = 250;
				// activatedButton runs here while every fade-in alpha except level 1 is still 0,
				// so only level 1 is registered at first.
				activatedButton();
				// The boss button goes in the slot after the last level shown: 270 after two
				// levels, 190 after three, 110 after four.
				buttonBoss.setPosition(170, 270);
				black = true;
			}else
				if (touchUpX < 300 && touchUpX > 150 && touchUpY > 290 && touchUpY < 445) {
				numberBoss = 2;
				this_Zone = 1;
				x = 150;
				y = 250;
				activatedButton();
				buttonBoss.setPosition(170, 270);
				black = true;
			} else
				if (touchUpX > 330 && touchUpX < 460 && touchUpY > 270 && touchUpY < 415) {
				numberBoss = 3;
				this_Zone = 2;
				x = 330;
				y = 250;
				activatedButton();
				buttonBoss.setPosition(170, 270);
				black = true;
			} else
				if (touchUpX > 460 && touchUpY > 270 && touchUpY < 415) {
				numberBoss = 4;
				this_Zone = 3;
				x = 460;
				y = 250;
				activatedButton();
				buttonBoss.setPosition(170, 270);
				black = true;
			} else
				if (touchUpX < 250 && touchUpX > 100 && touchUpY > 520 && touchUpY < 690 && boss1Killed && boss2Killed && boss3Killed && boss4Killed) {
				numberBoss = 5;
				this_Zone = 4;
				x = 100;
				y = 500;
				activatedButton();
				buttonBoss.setPosition(170, 190);
				black = true;
			} else
				if (touchUpX < 523 && touchUpX > 380 && touchUpY > 520 && touchUpY < 690 && boss1Killed && boss2Killed && boss3Killed && boss4Killed) {
				numberBoss = 6;
				this_Zone = 5;
				x = 380;
				y = 500;
				activatedButton();
				buttonBoss.setPosition(170, 190);
				black = true;
			} else
				if (touchUpX < 385 && touchUpX > 260 && touchUpY > 755 && touchUpY < 900 && boss1Killed && boss2Killed && boss3Killed && boss4Killed && boss5Killed && boss6Killed) {
				numberBoss = 7;
				this_Zone = 6;
				x = 260;
				y = 735;
				activatedButton();
				buttonBoss.setPosition(170, 110);
				black = true;
			}
			// Ratio of the y gap to the x gap from the start point to the centre at 220,680. For
			// boss 2, starting at 150,250, it is 430/70 ≈ 6.14, so y moves about six times faster
			// than x and both arrive together. It is computed on every release while the overlay
			// is closed, even when no zone was hit.
			speedX = Math.abs((680 - y) / (220 - x));
		}
		// False passes the release on, so a button under the finger can still fire its handler.
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		touchDraggedX = GameRenderer.getScreenX(screenX);
		touchDraggedY = GameRenderer.getScreenY(screenY);
		if(!black) {
			if(touchDraggedX<140&&touchDraggedY>270&&touchDraggedY<425)
				numberBoss = 1;
			else if(touchDraggedX<300&&touchDraggedX>150&&touchDraggedY>290&&touchDraggedY<445)
				numberBoss = 2;
			else if(touchDraggedX>330&&touchDraggedX<460&&touchDraggedY>270&&touchDraggedY<415)
				numberBoss = 3;
			else if(touchDraggedX>460&&touchDraggedY>270&&touchDraggedY<415)
				numberBoss = 4;
			else if(touchDraggedX<250&&touchDraggedX>100&&touchDraggedY>520&&touchDraggedY<690&&boss1Killed&&boss2Killed&&boss3Killed&&boss4Killed)
				numberBoss = 5;
			else if(touchDraggedX<523&&touchDraggedX>380&&touchDraggedY>520&&touchDraggedY<690&&boss1Killed&&boss2Killed&&boss3Killed&&boss4Killed)
				numberBoss = 6;
			else if(touchDraggedX<385&&touchDraggedX>260&&touchDraggedY>755&&touchDraggedY<900&&boss1Killed&&boss2Killed&&boss3Killed&&boss4Killed&&boss5Killed&&boss6Killed) {
				numberBoss = 7;
				x = 260;
				y = 735;
				speedX = Math.abs((680 - y) / (220 - x));
			} else numberBoss = 0;
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Rebuilds the set of touchable overlay buttons. The garage button is taken out, all level and
	 * boss buttons are removed, and level 1 plus any button whose alpha is exactly 1 are added
	 * back for the open boss.
	 */
	public void activatedButton(){
		inputMultiplexer.removeProcessor(buttonG);
		// Each fade clamp calls this again: the buttons go out first, so none is added twice.
		inputMultiplexer.removeProcessor(buttonL1);
		inputMultiplexer.removeProcessor(buttonL2);
		inputMultiplexer.removeProcessor(buttonL3);
		inputMultiplexer.removeProcessor(buttonL4);
		inputMultiplexer.removeProcessor(buttonBoss);
		// The exact 1 comparison works because update clamps overshoot to exactly 1 before calling
		// here, so a button is never touchable while it is still fading in.
		switch (numberBoss) {
			case 1:
				inputMultiplexer.addProcessor(buttonL1);
				if(alphaLevel2==1) inputMultiplexer.addProcessor(buttonL2);
				if(alphaLevel3==1) inputMultiplexer.addProcessor(buttonL3);
				if(alphaLevelBoss==1) inputMultiplexer.addProcessor(buttonBoss);
				break;
			case 2:
				inputMultiplexer.addProcessor(buttonL1);
				if(alphaLevel2==1) inputMultiplexer.addProcessor(buttonL2);
				if(alphaLevel3==1) inputMultiplexer.addProcessor(buttonL3);
				if(alphaLevelBoss==1) inputMultiplexer.addProcessor(buttonBoss);
				break;
			case 3:
				inputMultiplexer.addProcessor(buttonL1);
				if(alphaLevel2==1) inputMultiplexer.addProcessor(buttonL2);
				if(alphaLevel3==1) inputMultiplexer.addProcessor(buttonL3);
				if(alphaLevelBoss==1) inputMultiplexer.addProcessor(buttonBoss);
				break;
			case 4:
				inputMultiplexer.addProcessor(buttonL1);
				if(alphaLevel2==1) inputMultiplexer.addProcessor(buttonL2);
				if(alphaLevel3==1) inputMultiplexer.addProcessor(buttonL3);
				if(alphaLevelBoss==1) inputMultiplexer.addProcessor(buttonBoss);
				break;
			case 5:
				inputMultiplexer.addProcessor(buttonL1);
				if(alphaLevel2==1) inputMultiplexer.addProcessor(buttonL2);
				if(alphaLevel3==1) inputMultiplexer.addProcessor(buttonL3);
				if(alphaLevel4==1) inputMultiplexer.addProcessor(buttonL4);
				if(alphaLevelBoss==1) inputMultiplexer.addProcessor(buttonBoss);
				break;
			case 6:
				inputMultiplexer.addProcessor(buttonL1);
				if(alphaLevel2==1) inputMultiplexer.addProcessor(buttonL2);
				if(alphaLevel3==1) inputMultiplexer.addProcessor(buttonL3);
				if(alphaLevel4==1) inputMultiplexer.addProcessor(buttonL4);
				if(alphaLevelBoss==1) inputMultiplexer.addProcessor(buttonBoss);
				break;
			case 7:
				inputMultiplexer.addProcessor(buttonL1);
				if(alphaLevel2==1) inputMultiplexer.addProcessor(buttonL2);
				if(alphaLevel3==1) inputMultiplexer.addProcessor(buttonL3);
				if(alphaLevel4==1) inputMultiplexer.addProcessor(buttonL4);
				if(alphaLevelBoss==1) inputMultiplexer.addProcessor(buttonBoss);
				break;
		}
	}
	/**
	 * Hands touch back to the map by adding the garage button and removing the level and boss
	 * buttons that the current numberBoss can show, so callers must run it before numberBoss is
	 * cleared.
	 */
	public void deActivatedButton(){
		inputMultiplexer.addProcessor(buttonG);
		switch (numberBoss) {
			case 1:
				inputMultiplexer.removeProcessor(buttonL1);
				inputMultiplexer.removeProcessor(buttonL2);
				inputMultiplexer.removeProcessor(buttonBoss);
				break;
			case 2:
				inputMultiplexer.removeProcessor(buttonL1);
				inputMultiplexer.removeProcessor(buttonL2);
				inputMultiplexer.removeProcessor(buttonBoss);
				break;
			case 3:
				inputMultiplexer.removeProcessor(buttonL1);
				inputMultiplexer.removeProcessor(buttonL2);
				inputMultiplexer.removeProcessor(buttonBoss);
				break;
			case 4:
				inputMultiplexer.removeProcessor(buttonL1);
				inputMultiplexer.removeProcessor(buttonL2);
				inputMultiplexer.removeProcessor(buttonBoss);
				break;
			case 5:
				inputMultiplexer.removeProcessor(buttonL1);
				inputMultiplexer.removeProcessor(buttonL2);
				inputMultiplexer.removeProcessor(buttonL3);
				inputMultiplexer.removeProcessor(buttonBoss);
				break;
			case 6:
				inputMultiplexer.removeProcessor(buttonL1);
				inputMultiplexer.removeProcessor(buttonL2);
				inputMultiplexer.removeProcessor(buttonL3);
				inputMultiplexer.removeProcessor(buttonBoss);
				break;
			case 7:
				inputMultiplexer.removeProcessor(buttonL1);
				inputMultiplexer.removeProcessor(buttonL2);
				inputMultiplexer.removeProcessor(buttonL3);
				inputMultiplexer.removeProcessor(buttonL4);
				inputMultiplexer.removeProcessor(buttonBoss);
				break;
		}
	}
}
