/*
 * Builds and runs the game's main menu, with play and settings buttons, looping menu music and a
 * quit dialog opened by the back or Q key. The constructor resets shared game state, starts the
 * menu track and registers the scene itself first in an InputMultiplexer, then the two menu
 * buttons. Each frame present calls update, which scales the dialog in or out, and then draws.
 * Opening and closing the dialog swaps which buttons sit in the multiplexer, so only the visible
 * set takes touches.
 */
package com.jalnoza.planes.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.Scene;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.buttons.Button;
import com.jalnoza.planes.interfaces.IButton;
import com.jalnoza.planes.objects.Boss;
import com.jalnoza.planes.objects.NumberStars;
import com.jalnoza.planes.objects.Plane;

public class MainScene extends Scene implements InputProcessor {
	
	private GameRenderer gr;
	private Resources res;
	private SpriteBatch batch;
	
	InputMultiplexer inputMultiplexer;
	
	
	private AnimatedFrame mAnimSet;
	private Button buttonP, buttonS;
	
	private Button bYes,bNo;
	    
	/**
	 * popup is true while the quit dialog is on screen; popupB set at the same time means it is
	 * shrinking closed.
	 */
	private boolean popup = false, popupB = false;
    /**
     * Set by the button callbacks and cleared by this scene's touch handlers and offState; present
     * uses them to pick the pressed or idle switcher image.
     */
    private boolean settings, play;
    
	/**
	 * Dialog scale, kept between 0 and 1; the dialog buttons are drawn only at exactly 1.
	 */
	private float scalePopup;
	
	public MainScene(GameRenderer gr, GameRenderer.SceneName sceneName) {
		super(gr, sceneName);
		this.gr = gr;
		
		res = gr.getResources();
		
		batch = new SpriteBatch();                    
		batch.setProjectionMatrix(this.gr.getCamera().combined);
		
		inputMultiplexer = new InputMultiplexer();
		
		// The scene goes in first, so its touch handlers run before the buttons; because they
		// return false, each event still reaches the buttons.
		inputMultiplexer.addProcessor(this);
		
		Gdx.input.setInputProcessor(inputMultiplexer);  
		// Catching the back key lets keyDown open the quit dialog instead of the system handling
		// the key.
		Gdx.input.setCatchBackKey(true);
		
		this.gr.adsResolver.setVisibleBannerAd(false);
		                  
		// The menu track is started only if it is not already playing, so coming back from another
		// menu does not restart it.
		SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME[Data.INDEX_MUSIC]);                
		if(!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU)) {
			SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);           
			SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU, Data.volume);        
        }
		
		mAnimSet = new AnimatedFrame(res.texSettings);
		mAnimSet.setAnimation(30f, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);
		         
		// Not registered for input here; activatedButton adds it only while the dialog is open.
		bYes = new Button(res.texYes[0], res.texYes[1], 0, -1, 150f, 420f, 0, 0, 0, 0, new IButton() {
			
			@Override
			public void onTouthUp() {
				MainScene.this.gr.setStartLeaf(GameRenderer.SceneName.EXIT, 0);
			}
			
			@Override
			public void onTouthDown() {}
			
			@Override
			public void onTouthMoved() {}

			@Override
			public void offState() {}
		});
		
		// Starts the close: update shrinks the dialog once popupB is set, and the menu buttons
		// take input again at once.
		bNo = new Button(res.texNo[0], res.texNo[1], 0, -1, 350f, 420f, 0, 0, 0, 0, new IButton() {
			
			@Override
			public void onTouthUp() {
				popupB = true;
				deActivatedButton();
			}
			
			@Override
			public void onTouthDown() {}
			
			@Override
			public void onTouthMoved() {}

			@Override
			public void offState() {}
		});
		
		// With Data.COMICS set, play goes to MAIN2; otherwise it opens the COMICS scene first.
		buttonP = new Button(res.texPlayMain[0],res.texPlayMain[1], 0, -1, 155f,505f, 0, -40, 0, 0, new IButton() {
			
			@Override
			public void onTouthUp() {
				
				play = true;                
				if(Data.COMICS) {
					MainScene.this.gr.setStartLeaf(GameRenderer.SceneName.MAIN2, 0);                    
                }else {                	
                	MainScene.this.gr.setStartLeaf(GameRenderer.SceneName.COMICS, 0);                                     
                }                                   
			}
			
			@Override
			public void onTouthMoved() {
				play = true;
			}
			
			@Override
			public void onTouthDown() {
				
				play = true;
			}
			
			@Override
			public void offState() {

				play = false;
			}
		});
		
		inputMultiplexer.addProcessor(buttonP);
		
		buttonS = new Button(null,res.texSettingsLight, 0, -1, 197f,330f, 0, 0, 0, 0, new IButton() {
			
			@Override
			public void onTouthUp() {
				
				settings = true;
                MainScene.this.gr.setStartLeaf(GameRenderer.SceneName.SETTINGS, 0);                      
			}
			
			@Override
			public void onTouthMoved() {
				settings = true;
			}
			
			@Override
			public void onTouthDown() {
				settings = true;
			}
			
			@Override
			public void offState() {
				
				settings = false;
			}
		});
		
		inputMultiplexer.addProcessor(buttonS);
			
		// Resets shared static game state so the next game starts from level 0 with no boss and no
		// stars.
		Boss.boss = false;
		Data.N_Level = 0;
		Data.PAUSE_GAME = false;              
		GameScene.xml = 0;
		NumberStars.Star = 0;
		Boss.x = 300; 
		Boss.y = 1024;
		
		// stop the game music of the selected plane
		switch (Plane.idPlane) {
			case 0: SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK); break;                    
			case 1: SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_PLANE1); break;                    
			case 2: SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_ISTRIB); break;                                       
		}
		              
	}
	
	@Override
	public void create() {
		
		gr.setEndLeaf(null);
		
		
	}
	
	@Override
	public void update(float delta) {
		
		// Cleared on every frame while the menu is shown.
		Data.PAUSE_GAME = false;
     
		// Opening grows the scale by delta*4; at 60 fps (delta about 0.0167) that is about 0.067 a
		// frame, so full size takes about 15 frames. Clamping to exactly 1 matters because present
		// draws the dialog buttons only when the scale equals 1.
		if(popup && !popupB) {
			if(scalePopup!=1) {
				if(scalePopup<1) scalePopup+=delta*4;
				if(scalePopup>=1) scalePopup = 1;
				return;
			}
		}
		// Closing shrinks at the same rate; at 0 both flags reset, so the next back press can open
		// the dialog again.
		if(popup && popupB) {
			if(scalePopup>0) scalePopup-=delta*4;
				
			if(scalePopup<=0) {
				scalePopup = 0;
				popup = false; 
				popupB = false;
			}
		}
	}
	
	@Override
	public void present(float delta) {
		update(delta);
		
		batch.begin();
		
		// Settings animation, drawn at buttonS's position (197, 330) and rotated about its frame
		// centre with no scaling.
		batch.draw(mAnimSet.getKeyFrame(), 197 + mAnimSet.getOffsetX(), 330 + mAnimSet.getOffsetY(), mAnimSet.getFrameWidth()/2, mAnimSet.getFrameHeight()/2, mAnimSet.getFrameWidth(), mAnimSet.getFrameHeight(), 1, 1, 0);
		
		buttonP.present(batch, delta, gr.getCamera());
		buttonS.present(batch, delta, gr.getCamera());
		
		batch.draw(res.texBgMenu, 0, 0);
		
		// Pressed switcher images use index 1: the top one at y 520 follows play, the lower one at
		// y 340 follows settings.
		if(play)
			batch.draw(res.texSwitcher[1], 460 + res.texSwitcher[1].offsetX, 520 + res.texSwitcher[1].offsetY);
		else
			batch.draw(res.texSwitcher[0], 460 + res.texSwitcher[0].offsetX, 520 + res.texSwitcher[0].offsetY);
		
		if(settings)
			batch.draw(res.texSwitcher[1], 460 + res.texSwitcher[1].offsetX, 340 + res.texSwitcher[1].offsetY);
		else
			batch.draw(res.texSwitcher[0], 460 + res.texSwitcher[0].offsetX, 340 + res.texSwitcher[0].offsetY);
		
		if(popup) {

			// The black plate covers the whole window; the dialog back is centred and scaled about
			// its own centre by scalePopup.
			batch.draw(res.texBlackPlate, 0, 0, GameRenderer.WIN_WIDTH_CONST, GameRenderer.WIN_HEIGHT_CONST);  
			   
			batch.draw(res.texPopupBack, (GameRenderer.WIN_WIDTH_CONST - res.texPopupBack.originalWidth)*0.5f, (GameRenderer.WIN_HEIGHT_CONST - res.texPopupBack.originalHeight)*0.5f, res.texPopupBack.getRegionWidth()/2, res.texPopupBack.getRegionHeight()/2, res.texPopupBack.getRegionWidth(), res.texPopupBack.getRegionHeight(),scalePopup,scalePopup,0);                                                    
           
			if(scalePopup==1) {
		    	bYes.present(batch, delta, gr.getCamera());
	        	bNo.present(batch, delta, gr.getCamera());
		    	// The quit text is centred horizontally and vertically around y 550: for a
		    	// 100-pixel-high text, (1100 - 100) * 0.5 puts its bottom at 500.
		    	batch.draw(res.texTextQuit, (GameRenderer.WIN_WIDTH_CONST - res.texTextQuit.originalWidth)*0.5f, (1100-res.texTextQuit.originalHeight)*0.5f, res.texTextQuit.getRegionWidth()/2, res.texTextQuit.getRegionHeight()/2, res.texTextQuit.getRegionWidth(), res.texTextQuit.getRegionHeight(),scalePopup,scalePopup,0);                        
			}
			
		}
    
		batch.end();
	}
	
	@Override
	public void dispose() {
		batch.dispose();
	}
	
	@Override
	public void pause() {
		
		// Saves the state of the menu track when the app is paused.
		SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_MENU);
	}
	
	@Override
	public void resume() {
		
		
	}
	
	@Override
	public boolean keyDown(int keycode) {

		// The first press opens the dialog from scale 0 and swaps in the yes/no buttons; a second
		// press while it is open starts closing it. Presses during the close are ignored. Every
		// key returns true, so it is consumed here.
		if(keycode == Keys.BACK || keycode == Keys.Q) {
			if(!popup) {
				popup = true;
				scalePopup = 0;
				
				activatedButton();
				
			}
			else if(!popupB) {
				popupB = true;
				deActivatedButton();
			}
		}  
		
		return true;
	}
	
	@Override
	public void googleMessage(int requestCode, String message) {
    	
    }
    
    @Override
    public void pluginMessage(String id, String message) {
    	
    }
    
    @Override
    public void restoreCompleted() {
    	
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
    	// Vibrates for 30 on each touch when vibration is on, then clears both highlight flags;
    	// returning false lets the button that was hit set its flag again.
    	if(SoundManager.isVibroOn) {                            	
			SoundManager.playVibration(30); 
    	}                               
    	settings = false;
    	play = false;
		return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Clears both highlights on release; a button that gets the release after this can still
		// set its flag again.
		settings = false;
		play = false;
		return false;
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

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
	 * Processors are re-added after the scene, which stays first, so its touch handlers keep
	 * running before the menu buttons.
	 */
	private void deActivatedButton() {
		inputMultiplexer.removeProcessor(bYes);
		inputMultiplexer.removeProcessor(bNo);
		
		inputMultiplexer.addProcessor(buttonP);
		inputMultiplexer.addProcessor(buttonS);
	}
	
	/**
	 * Takes the menu buttons out while the dialog is open, so touches behind it do nothing.
	 */
	private void activatedButton() {
		inputMultiplexer.removeProcessor(buttonS);
		inputMultiplexer.removeProcessor(buttonP);
		
		inputMultiplexer.addProcessor(bYes);
		inputMultiplexer.addProcessor(bNo);
		
	}
}
