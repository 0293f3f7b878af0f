/*
 * Runs the settings screen of a libGDX game. It offers switches for music, sound and vibration, a
 * popup to confirm a progress reset, and a choice between accelerometer and joystick control, with
 * a preview of where the on-screen buttons will sit. The constructor builds every button and
 * registers it, after the scene itself, with one InputMultiplexer. Taps change only Data flags and
 * target offsets; update, called from present each frame, slides and fades the preview toward
 * those targets, and present then draws it. Opening the popup swaps the page buttons out of the
 * multiplexer for Yes and No, and closing swaps them back.
 */
package com.jalnoza.planes.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.Scene;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.buttons.Button;
import com.jalnoza.planes.buttons.RadioButton;
import com.jalnoza.planes.interfaces.IButton;

public class SettingsScene extends Scene implements InputProcessor {
	private Color color;
    private SpriteBatch batch;
    private Resources res;
    private GameRenderer gr;
    private Data data;
    private Button bYes;
    private Button bNo;
    private Button buttonB;
    private Button buttonP;
    private RadioButton rbuttonM;
    private RadioButton rbuttonS;
    private RadioButton rbuttonV;
	/**
	 * popup stays true while the reset popup is shown or animating, and popupB marks it as
	 * closing, so both are true during the close animation. right and left choose which direction
	 * of the accelerometer preview animation runs.
	 */
	private boolean popup, popupB, right, left;
	/**
	 * Lamp flags read by present; each toggle keeps it equal to the inverse of its SoundManager
	 * switch.
	 */
	public static boolean Vibro, Music, Sound;
	/**
	 * Offset pairs for the preview. xShoot, yShoot, xRocket and yRocket are drawn and chase the
	 * targets xS, yS, xR and yR in the accelerometer layout; xJoy and xCJoy chase xJ and xCJ in
	 * the joystick layout.
	 */
	private float xCJoy, xJoy, xShoot, xRocket, yShoot, yRocket, xCJ, xJ, xS, xR, yS, yR;
	private float scalePopup;
	InputMultiplexer inputMultiplexer;
	private float touchUpY, touchUpX;
	private Rectangle rectAccel, rectJoystick;
	/**
	 * Opacity of each preview, moved toward 1 for the selected mode and toward 0 for the other.
	 */
	private float alphaJoy, alphaAccel;
	private Button buttonL;
	private Button buttonR;
	/**
	 * Direction flags for the joystick preview slide, set by the arrow buttons.
	 */
	private boolean leftC, rightC;
	/**
	 * Slide speed in world units per second, so a full 445-unit slide takes 0.445 s.
	 */
	private float speedBut = 1000f;

	public SettingsScene(GameRenderer gr, GameRenderer.SceneName sceneName) {
		super(gr,sceneName);
		this.gr = gr;
		res = gr.getResources();
		data = gr.getData();
		// The lamps follow the saved settings: a lit lamp marks a switch that is off.
		Music = !SoundManager.isMusicOn;
		Sound = !SoundManager.isSoundOn;
		Vibro = !SoundManager.isVibroOn;
		batch = new SpriteBatch();
		// Positions drawn below are in the camera's world coordinates.
		batch.setProjectionMatrix(gr.getCamera().combined);
		inputMultiplexer = new InputMultiplexer();
		// The scene goes in first, so its touchDown and touchUp see each touch before any button.
		// Both return false, which lets the multiplexer pass the event on to the buttons.
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);
	      // Lets keyDown receive the back key instead of the platform's default back action.
	      Gdx.input.setCatchBackKey(true);
		// Hit areas of the accelerometer and joystick tiles, matching where present draws them
		// near y 337.
		rectAccel = new Rectangle(130, 338, 150, 100);
		rectJoystick = new Rectangle(325, 338, 150, 100);
		// The preview starts at the saved layout, with the targets the arrows give it.
		if (Data.accel) {
			alphaJoy = 0;
			// Layout 2 puts both fire buttons on the left, 3 puts shooting on the left and the
			// rocket low on the right, 4 puts the rocket low on the left, and 1 leaves both on the
			// right. Example: with but3, shoot draws at x 465-445=20 and the rocket at x 465, y
			// 180-130=50.
			xShoot = xS = data.but2 || data.but3 ? 445 : 0;
			xRocket = xR = data.but2 || data.but4 ? 445 : 0;
			yRocket = yR = data.but3 || data.but4 ? -130 : 0;
		}else if (Data.joystick) {
			alphaAccel = 0;
			// The joystick has two layouts: but2 mirrors it, moving the fire buttons to x 20 and
			// the arrows 345 to the right, and any other flag keeps the default.
			xJoy = xJ = data.but2 ? 445 : 0;
			xCJoy = xCJ = data.but2 ? 345 : 0;
		}
		gr.adsResolver.setVisibleBannerAd(false);
		// Stops the in-game track and starts the menu track looping unless it is already playing, so it
		// is not restarted.
		SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME[Data.INDEX_MUSIC]);
		if (!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU)) {
			SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);
			SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU, Data.volume);
		}
		// Yes wipes progress, clears the comics flag and the plane index, starts the popup's
		// close, restores the page buttons and then requests the SETTINGS scene.
		bYes = new Button(res.texYes[0], res.texYes[1], 0, -1, 150, 420, 0, 0, 0, 0, new IButton() {

			@Override
			public void onTouthDown() {
				
			}

			@Override
			public void onTouthUp() {
				SettingsScene.this.data.resetProgress();
				data.COMICS = false;
				data.PLANE = 0;
			   	popupB = true;
			   	activatedButton();
			   	SettingsScene.this.gr.setStartLeaf(GameRenderer.SceneName.SETTINGS, 0);
			}

			@Override
			public void onTouthMoved() {
				
			}

			@Override
			public void offState() {
				
			}
		});
		// No only closes the popup and leaves progress untouched.
		bNo = new Button(res.texNo[0], res.texNo[1], 0, -1, 350, 420, 0, 0, 0, 0, new IButton() {

			@Override
			public void onTouthDown() {
				
			}

			@Override
			public void onTouthUp() {
				popupB = true;
				activatedButton();
			}

			@Override
			public void onTouthMoved() {
				
			}

			@Override
			public void offState() {
				
			}
		});
		buttonB = new Button(res.texBack[0], res.texBack[1], 0, -1, 5, 910, 0, 0, 0, 0, new IButton() {
			
		    @Override
		    public void onTouthDown() {
		    	
		    }
		    @Override
		    public void onTouthUp() {
		    	SettingsScene.this.gr.setStartLeaf(GameRenderer.SceneName.MAIN, 0);
		    }       
		    @Override
		    public void onTouthMoved() {
		    }
		    @Override
			public void offState() {
				
			}
		});
		// Yes and No are not registered here; deActivatedButton adds them only when the popup
		// opens.
		inputMultiplexer.addProcessor(buttonB);
		buttonP = new Button(res.ResetProgress[0], res.ResetProgress[1], 0, -1, 75, 550, 0, 0, 0, 0, new IButton() {

			@Override
			public void onTouthDown() {
					
			}

			@Override
			public void onTouthUp() {
				SettingsScene.this.popup = true;
				// Starting from scale 0 makes update grow the popup to full size in a quarter
				// second (4 per second).
				scalePopup = 0;
			    deActivatedButton();
			}

			@Override
			public void onTouthMoved() {
			
			}

			@Override
			public void offState() {
			
			}
		});
		inputMultiplexer.addProcessor(buttonP);
		rbuttonM = new RadioButton(res.texMusic[1], res.texMusic[1], res.texMusic[0], res.texMusic[0], -1, -1, 15, 740, 0, 0, 0, 0, SoundManager.isMusicOn,  new IButton() {
			

			@Override
			public void onTouthUp() {
				if(!Music){
					Music = true;
				}
				else {
					Music = false;
				}
				
				// Turning music on restarts the looping menu track only if it is not already
				// playing, so an open track is not cut off.
				SoundManager.isMusicOn = !SoundManager.isMusicOn;
		    	if(!SoundManager.isMusicOn){
		    		SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_MENU, true);
		    	}
		    	else{
		    		if (!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU)) {
		    			SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);
		    			SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU, data.volume);
		    		} 
				}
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
		inputMultiplexer.addProcessor(rbuttonM);
		rbuttonS = new RadioButton(res.texSound[1], res.texSound[1], res.texSound[0], res.texSound[0], -1, -1, 203, 740, 0, 0, 0, 0, SoundManager.isSoundOn,  new IButton() {
			@Override
			public void onTouthUp() {
				if(!Sound){
					Sound = true;
				}
				else {
					Sound = false;
				}
				 // Sound only flips the switch; nothing is started or stopped here.
				 SoundManager.isSoundOn = !SoundManager.isSoundOn;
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
		inputMultiplexer.addProcessor(rbuttonS);
		rbuttonV = new RadioButton(res.texVibro[1], res.texVibro[1], res.texVibro[0], res.texVibro[0], -1, -1, 391, 740, 0, 0, 0, 0, SoundManager.isVibroOn,  new IButton() {
			@Override
			public void onTouthUp() {
				if(!Vibro){
					Vibro = true;
				}
				else {
					Vibro = false;
				}
				SoundManager.isVibroOn = !SoundManager.isVibroOn;
				// Turning vibration on gives a 500 vibration as feedback, longer than the 30 used
				// for each touch.
				if(SoundManager.isVibroOn==true)SoundManager.playVibration(500);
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
		inputMultiplexer.addProcessor(rbuttonV);
		// The left arrow steps the accelerometer layout backwards, 1 to 4 to 3 to 2 to 1, and
		// switches the joystick to its mirrored layout.
		buttonL = new Button(res.texGarArrowL[0], res.texGarArrowL[1], 0, -1, 140, 170, 0, 0, 0, 0, new IButton() {

			@Override
			public void onTouthDown() {
				
			}

			@Override
			public void onTouthUp() {
				if (Data.accel) {
					// A tap is ignored until every current offset equals its target, so a new step
					// cannot start mid-slide. The clamps in update set values exactly, which makes
					// this float equality reachable.
					if(yS==yShoot&&xS==xShoot&&yR==yRocket&&xR==xRocket){
						SettingsScene.this.right = false;
						// left selects the backward branches in update, which assume the previous
						// layout is the next one in the cycle.
						SettingsScene.this.left = true;
						if(data.but1) {
							data.but1 = false;
							data.but4 = true;
							xS = 0;
							yS = 0;
							xR = 445;
							yR = -130;
						}
						else if(data.but4){
							data.but4 = false;
							data.but3 = true;
							xS = 445;
							yS = 0;
							xR = 0;
							yR = -130;
						}
						else if(data.but3) {
							data.but3 = false;
							data.but2 = true;
							xS = 445;
							yS = 0;
							xR = 445;
							yR = 0;
						}
						else if (data.but2){
							data.but2 = false;
							data.but1 = true;
							xS = 0;
							yS = 0;
							xR = 0;
							yR = 0;
						 }
					}
				}else if (Data.joystick) {
					// Accepted only once the joystick slide has finished; sets layout 2 with
					// targets 445 and 345.
					if(xJ==xJoy&&xCJ==xCJoy){
						SettingsScene.this.rightC = false;
						SettingsScene.this.leftC = true;
						data.but1 = false;
						data.but2 = true;
						data.but3 = false;
						data.but4 = false;
						xJ = 445;
						xCJ = 345;
					}	
				}
			}

			@Override
			public void onTouthMoved() {
				
			}

			@Override
			public void offState() {
				
			}
		});
	       inputMultiplexer.addProcessor(buttonL);
	       // The right arrow steps the accelerometer layout forwards, 1 to 2 to 3 to 4 to 1, and
	       // returns the joystick to its default layout.
	       buttonR = new Button(res.texGarArrowR[0], res.texGarArrowR[1], 0, -1, 330, 170, 0, 0, 0, 0, new IButton() {

	    		@Override
	    		public void onTouthDown() {
	    				
	    		}

	    		@Override
	    		public void onTouthUp() {
	    			if (Data.accel) {
	    				if(yS==yShoot&&xS==xShoot&&yR==yRocket&&xR==xRocket){
	    					SettingsScene.this.right = true;
	    					SettingsScene.this.left = false;
	    					if (data.but1) {
	    						data.but1 = false;
	    						data.but2 = true;
	    						xS = 445;
	    						yS = 0;
	    						xR = 445;
	    						yR = 0;
	    					}else if (data.but2){
	    							data.but2 = false;
	    							data.but3 = true;
	    							xS = 445;
	    							yS = 0;
	    							xR = 0;
	    							yR = -130;
	    						} else if(data.but3) {
	    								data.but3 = false;
	    								data.but4 = true;
	    								xS = 0;
	    								yS = 0;
	    								xR = 445;
	    								yR = -130;
	    						   }else if(data.but4){
	    									data.but4 = false;
	    									data.but1 = true;
	    									xS = 0;
	    									yS = 0;
	    									xR = 0;
	    									yR = 0; 
	    							}
	    				}
	    			}else if (Data.joystick) {
	    				if(xJ==xJoy&&xCJ==xCJoy){
	    					SettingsScene.this.rightC = true;
	    					SettingsScene.this.leftC = false;
	    					data.but1 = true;
							data.but2 = false;
							data.but3 = false;
							data.but4 = false;
	    					// Zero targets slide the joystick preview back to its default side.
	    					xJ = 0;
							xCJ = 0;
	    				}	
	    			}
	    		}

	    		@Override
	    		public void onTouthMoved() {
	    				
	    		}

	    		@Override
	    		public void offState() {
	    				
	    		}
	    	});
	       inputMultiplexer.addProcessor(buttonR);
	}

	@Override
	public void create() {
		this.gr.setEndLeaf(null);
	}
	@Override
	public void update(float delta) {
		// ПЕРЕЛИВ ЦВЕТА КНОПОК
		if(Data.joystick){
			// Fades the chosen preview in and the other out at 2 per second, so a full cross-fade
			// takes half a second. The clamps catch overshoot from a long frame.
			if (alphaJoy<1) {
				alphaJoy +=delta*2f;
			}
			if (alphaJoy>1) {
				alphaJoy = 1;
			}
			if(alphaAccel>0){
				alphaAccel-=delta*2f;
			}
			if (alphaAccel<0) {
				alphaAccel = 0;
			}
		}else if(Data.accel){
				if (alphaAccel<1) {
					alphaAccel +=delta*2f;
				}
				if(alphaAccel >1) {
					alphaAccel = 1;
				}
				if(alphaJoy> 0){
					alphaJoy-=delta*2f;
				}
				if(alphaJoy<0) {
					alphaJoy = 0;
				}
		}
	 // POPUP
	if (popup&&scalePopup!=1&&!popupB) {
		scalePopup+=delta*4;
		if(scalePopup>=1){
			scalePopup = 1;
		}
	}else if(popup&&popupB){
		scalePopup-=delta*4;
		if(scalePopup<=0){
			scalePopup = 0;
			popup = false;
			popupB = false;
		}
	}
	// ПОКАЗ НАВИГАЦИИ ПРИ КЛИКЕ 
	if (rightC) {
		
		// rightC moves the offsets down toward their targets and leftC moves them up. Each step is
		// clamped so the arrows' equality check can succeed.
		if (xJ<xJoy) {
			xJoy-=speedBut*delta;
			if (xJoy<xJ) {
				xJoy = xJ;
			}
		}
		if (xCJ<xCJoy) {
			xCJoy-=speedBut*delta;
			if (xCJoy<xCJ) {
				xCJoy = xCJ;
			}
		}
	}else if (leftC) {
		
		if (xJ>xJoy) {
			xJoy+=speedBut*delta;
			if (xJoy>xJ) {
				xJoy = xJ;
			}
		}
		if (xCJ>xCJoy) {
			xCJoy+=speedBut*delta;
			if (xCJoy>xCJ) {
				xCJoy = xCJ;
			}
		}
	}
	// ПОКАЗ РЕЖИМОВ(когда кнопка правая)
		if (right) {
			// The branch is chosen by the layout just entered. Vertical moves use 0.29 of the
			// speed, near 130/445, so the rocket's diagonal ends close to its horizontal slide.
			// Over 0.445 s the y offset covers 129.05 of 130, and the loop runs until both axes
			// reach their targets.
			if (data.but1) {	
				if (xRocket>xR || yRocket<yR) {
					xRocket-=delta*speedBut;
					yRocket+=delta*speedBut*0.29f;
					if (yRocket>yR) {
						yRocket = yR;
					}
					if (xRocket<xR) {
						xRocket = xR;
					}
					xShoot = xS;
					yShoot = yS;
				}
			} else if (data.but2) {
						// From layout 1 both buttons move left together from 0. Since they share
						// the same offset, the check on xRocket alone can end both.
						if(xShoot<xS){
							xShoot+=speedBut*delta;
							xRocket+=speedBut*delta;
							if (xRocket>xS) {
								xRocket = xS;
								xShoot = xS;
							}
							yRocket = yR;
							yShoot = yS;
						}
					   } else if (data.but3) {
								// From layout 2 the rocket slides right and down to the bottom row
								// while shooting stays on the left.
								if (xRocket>xR || yRocket>yR) {
									xRocket-=delta*speedBut;
									yRocket-=delta*speedBut*0.29f;
									if (yRocket<yR) {
										yRocket = yR;
									}
									if (xRocket<xR) {
										xRocket = xR;
									}
									xShoot = xS;
									yShoot = yS;
								}
					   			} else if (data.but4) {
					   						// From layout 3 shooting and the rocket swap sides.
					   						// yRocket is left as it is because it and its target
					   						// are both -130.
					   						if(xShoot>xS) {
					   							xShoot-=delta*speedBut;
					   							xRocket+=delta*speedBut;
					   							if (xRocket>xR) {
					   								xShoot = xS;
					   								yShoot = yS;
					   								xRocket = xR;
					   								yRocket = yR;
					   							}
					   						} 
					   			}
		}
	// ПОКАЗ РЕЖИМОВ(когда кнопка левая)
	if (left) {
		// The backward branches mirror the forward ones; for example, layout 1 reached from 2
		// slides both buttons right from 445 back to 0.
		if(data.but1) {
			if (xRocket>xR) {
				xRocket -=delta*speedBut;
				xShoot -=delta*speedBut;
				if (xRocket<xR) {
					xRocket = xR;
				}
				if (xShoot<xS) {
					xShoot = xS;
				}
				yRocket = yR;
				yShoot = yS;
			}
		} else if (data.but2) {
					// From layout 3 the rocket climbs from y -130 to 0 while moving from x 0 to
					// 445.
					if (yRocket<yR) {
						yRocket+=speedBut*delta*0.29f;
						if (yRocket>yR) {
							yRocket = yR;
						}
					}
					if (xRocket<xR) {
						xRocket+=delta*speedBut;
						if (xRocket>xR) {
							xRocket = xR;
						}
					}
					xShoot = xS;
					yShoot = yS;
				} else if (data.but3) {
							// From layout 4 the rocket and shooting swap sides: the rocket offset
							// falls to 0 as shooting rises to 445.
							if (xRocket>xR || xShoot<xS) {
								xRocket-=delta*speedBut;
								xShoot+=delta*speedBut;
								if (xRocket<xR) {
									xRocket = xR;
								}
								if (xShoot>xS) {
									xShoot = xS;
								}
								yShoot = yS;
								yRocket = yR;
							}
				   		} else if(data.but4) {
				   					// From layout 1 the rocket moves left and down to the
				   					// bottom-left slot.
				   					if (xRocket<xR) {
				   						xRocket+=speedBut*delta;
				   						if (xRocket>xR) {
											xRocket = xR;
										}
				   					}
				   					if(yRocket>yR){
				   						yRocket-=delta*speedBut*0.29f;
				   						if (yRocket<yR) {
											yRocket = yR;
										}
				   					}
									yShoot = yS;
									xShoot = xS;
						 }
	}
}
	@Override
	public void present(float delta) {
	    // State advances before drawing, so each frame shows positions for this delta.
	    update(delta);
		batch.begin();
		    batch.draw(res.texBgSettings, 0, 0);
			buttonR.present(batch, delta, gr.getCamera());
			buttonL.present(batch, delta, gr.getCamera());
		    buttonB.present(batch, delta, gr.getCamera());
		    buttonP.present(batch, delta, gr.getCamera());
		    rbuttonM.present(batch, delta, gr.getCamera());
			rbuttonS.present(batch, delta, gr.getCamera());
			rbuttonV.present(batch, delta, gr.getCamera());
			if (Music) {
				batch.draw(res.texSwitcher[1],35 + res.texSwitcher[1].offsetX,670 + res.texSwitcher[1].offsetY);
			}else batch.draw(res.texSwitcher[0],35 + res.texSwitcher[0].offsetX,670 + res.texSwitcher[0].offsetY);
			if (Sound) {
				batch.draw(res.texSwitcher[1],222 + res.texSwitcher[1].offsetX,670 + res.texSwitcher[1].offsetY);
			} else batch.draw(res.texSwitcher[0],222 + res.texSwitcher[0].offsetX,670 + res.texSwitcher[0].offsetY);
			if (Vibro) {
				batch.draw(res.texSwitcher[1],410 + res.texSwitcher[1].offsetX,670 + res.texSwitcher[1].offsetY);
			} else batch.draw(res.texSwitcher[0],410 + res.texSwitcher[0].offsetX,670 + res.texSwitcher[0].offsetY);
			// The selected mode tile uses texture index 1 and the other uses index 0.
			batch.draw(res.texControl, 175, 470);
			if (Data.accel) {
				batch.draw(res.texAccel[1], 130, 337);
				batch.draw(res.texJoystick[0], 325, 337);
			} else if (Data.joystick) {
								batch.draw(res.texAccel[0], 130, 337);
								batch.draw(res.texJoystick[1], 325, 337);
			}
				// РЕЖИМ УПРАВЛЕНИЯ ДЖОЙСТИК 
				color = batch.getColor();
				color.a = alphaJoy;
				batch.setColor(color);
				batch.draw(res.texControlLeft[0], 10 + xCJoy, 50);
				batch.draw(res.texControlRight[0], 120 + xCJoy, 50);
				// Fire buttons sit at 465 minus the offset while the steering arrows add it, so
				// one offset pair mirrors the whole layout.
				batch.draw(res.texButtonShoot[0], 465 - xJoy, 50);
				batch.draw(res.texButtonRocket[0], 465 - xJoy, 180);
				color.a = 1;
				batch.setColor(color);
				// РЕЖИМ УПРАВЛЕНИЯ АКСЕЛЕРОМЕТР
				color = batch.getColor();
				color.a = alphaAccel;
				batch.setColor(color);
				batch.draw(res.texButtonShoot[0], 465 - xShoot, yShoot + 50);
				batch.draw(res.texButtonRocket[0], 465 - xRocket , yRocket + 180);
				color.a = 1;
				batch.setColor(color);
			rbuttonM.present(batch, delta, gr.getCamera());
			rbuttonS.present(batch, delta, gr.getCamera());
			rbuttonV.present(batch, delta, gr.getCamera());
			if(popup) {
				// A full-window plate lies under the popup, which is scaled about its centre by
				// scalePopup.
				batch.draw(res.texBlackPlate, 0, 0, GameRenderer.WIN_WIDTH_CONST, GameRenderer.WIN_HEIGHT_CONST);
				batch.draw(res.texPopupBack, (GameRenderer.WIN_WIDTH_CONST - res.texPopupBack.originalWidth)*0.5f , (GameRenderer.WIN_HEIGHT_CONST - res.texPopupBack.originalHeight)*0.5f, res.texPopupBack.getRegionWidth()/2, res.texPopupBack.getRegionHeight()/2, res.texPopupBack.getRegionWidth(), res.texPopupBack.getRegionHeight(), scalePopup, scalePopup, 0);
				// Yes, No and the text appear only at a scale of exactly 1, which the clamp in
				// update sets at the end of opening, and they vanish as soon as closing begins.
				if(scalePopup==1){
				bYes.present(batch, delta, gr.getCamera());
				bNo.present(batch, delta, gr.getCamera());
				batch.draw(res.texTextReset, (GameRenderer.WIN_WIDTH_CONST - res.texTextReset.originalWidth)*0.5f , (1100 - res.texTextReset.originalHeight)*0.5f, res.texTextReset.getRegionWidth()/2, res.texTextReset.getRegionHeight()/2, res.texTextReset.getRegionWidth(), res.texTextReset.getRegionHeight(), scalePopup, scalePopup, 0);
			   }
			}
		batch.end();
}
	@Override
	public void dispose() {
		batch.dispose();
 }
	@Override
	public void resume() {

    }
	@Override
    public void pause() {
		// Hands the menu track to SoundManager.saveRestoringFile when the app pauses.
		SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_MENU);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back and Q act alike: close an open popup, or else return to the main scene. The !popupB
		// guard keeps a second press during the close from adding the page buttons again.
		if(keycode==Input.Keys.BACK){
			if(popup){
				if(!popupB) activatedButton();
				popupB = true;
			}
			else SettingsScene.this.gr.setStartLeaf(GameRenderer.SceneName.MAIN, 0);
		}
		if(keycode==Input.Keys.Q){
			if(popup){
				if(!popupB) activatedButton();
				popupB = true;
			}
			else gr.setStartLeaf(GameRenderer.SceneName.MAIN, 0);
		}
			// Returning false lets the key event reach the remaining processors.
			return false;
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
		// Each touch vibrates briefly when vibration is on, including touches meant for buttons,
		// because the event is passed on.
		if(SoundManager.isVibroOn==true)SoundManager.playVibration(30);
		return false;
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (popup) return false;
        // The tile rectangles use present's drawing coordinates, so the raw touch is mapped
        // through GameRenderer before the test.
        touchUpX = GameRenderer.getScreenX(screenX);
	    touchUpY = GameRenderer.getScreenY(screenY);
	      // The mode tiles take no touch while the popup is open. Picking a mode resets to layout 1
	      // and zeroes targets and current positions together. The new mode then shows its default
	      // layout at once with no slide, and the arrow buttons accept the next tap.
	      if (rectAccel.contains(touchUpX, touchUpY)) {
	    	    SoundManager.SoundFile.play(SoundManager.SOUND_CLICK);
				// Data.accel and Data.joystick are kept mutually exclusive, and update and present
				// read them each frame to choose which preview fades in.
				Data.accel = true;
				Data.joystick = false;
				data.but1 = true;
				data.but2 = false;
				data.but3 = false;
				data.but4 = false;
				xS =0;			
				yS =0;	
				xR =0;			
				yR =0;
				xShoot =0;			
				yShoot =0;	
				xRocket =0;			
				yRocket =0;
				
			 }
	      else if (rectJoystick.contains(touchUpX, touchUpY)) {
	    			SoundManager.SoundFile.play(SoundManager.SOUND_CLICK);
	    				Data.accel = false;
	    				Data.joystick = true;
	    				data.but1 = true;
						data.but2 = false;
						data.but3 = false;
						data.but4 = false;
	    				xJ =0;
	    				xCJ =0;
	    				xJoy =0;			
	    				xCJoy =0;
               }
		// Returning false lets the buttons behind the scene receive the release.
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
	 * Reverses deActivatedButton by dropping Yes and No and adding the page buttons back. Callers
	 * run it once per close, because a repeat call would add the buttons to the multiplexer again.
	 */
	private void activatedButton() {
		  inputMultiplexer.removeProcessor(bYes);
		  inputMultiplexer.removeProcessor(bNo);
		  inputMultiplexer.addProcessor(buttonR);
		  inputMultiplexer.addProcessor(buttonL);
	      inputMultiplexer.addProcessor(buttonB); 
	      inputMultiplexer.addProcessor(buttonP);
	      inputMultiplexer.addProcessor(rbuttonM);
	      inputMultiplexer.addProcessor(rbuttonS);
	      inputMultiplexer.addProcessor(rbuttonV);
	}

	/**
	 * While the popup is open, only Yes and No receive input among the buttons. Opening during the
	 * close animation cancels the close.
	 */
	private void deActivatedButton() {
		  popupB = false;
		  inputMultiplexer.removeProcessor(buttonR);
		  inputMultiplexer.removeProcessor(buttonL);
		  inputMultiplexer.removeProcessor(buttonB);
	      inputMultiplexer.removeProcessor(buttonP); 
	      inputMultiplexer.removeProcessor(rbuttonM);
	      inputMultiplexer.removeProcessor(rbuttonS);
	      inputMultiplexer.removeProcessor(rbuttonV);
	      inputMultiplexer.addProcessor(bYes);
		  inputMultiplexer.addProcessor(bNo);
	}
	/**
	 * This screen does not act on plugin, Google or restore messages.
	 */
	@Override
	public void pluginMessage(String key, String value) {

	}

	@Override
	public void googleMessage(int messageType, String message) {

	}

	@Override
	public void restoreCompleted() {

	}


}
