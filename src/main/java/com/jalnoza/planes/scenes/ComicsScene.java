/*
 * Plays a sequence of full-screen comic panels, each sliding left while a white overlay fades out,
 * and moves to the next panel when the player taps after the slide has finished. Two flags choose
 * the panels. With Data.COMICS and nextCom both false it shows panels 1–3 and then opens GAME.
 * With nextCom true it shows panels 4–5, sets Data.COMICS and opens LEVELS, and with Data.COMICS
 * true it shows all five and opens LEVELS. present calls update each frame before drawing, and
 * touchUp only raises the skip flag that update acts on; leaving panel 1 starts a short horizontal
 * camera shake, and BACK or Q leave at any point.
 */
package com.jalnoza.planes.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.Scene;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.objects.BossComics;
import com.jalnoza.planes.objects.Plane;

public class ComicsScene extends Scene implements InputProcessor {

	/**
	 * Set by a tap only once the current panel's scroll sits at exactly 200; update then fades to
	 * white, moves on and clears it again.
	 */
	private boolean skip;

	private GameRenderer gr;
	private Resources res;
	private SpriteBatch batch;
	private Color color;
	
	/**
	 * Camera position captured in the constructor; the shake offsets from it and
	 * setCameraStartPosition returns to it.
	 */
	private float X_START_CAMERA;
	private float Y_START_CAMERA;
	
	/**
	 * Seconds since the shake began; it is not reset here, so once past 0.1 the shake steps every
	 * frame until it ends.
	 */
	private float TimeCamera;
	private boolean timerCamera;

	/**
	 * valueX_CAM is the shake amplitude, dropping by 3 per second from 9, so a shake lasts 3
	 * seconds; deltaX_CAM is the signed offset used in the current frame.
	 */
	private float deltaX_CAM = 0;
	private float valueX_CAM = 9;
	/**
	 * Alternates 0 and 1 so consecutive frames push the camera right, then left, by the same
	 * amplitude.
	 */
	private int _variant = 0;
	
	/**
	 * Mark the panel shown now; panel4Active starts true because the nextCom sequence begins at
	 * panel 4, where panel1Active is never read, and the constructor clears it when the full
	 * five-panel sequence runs.
	 */
	private boolean panel1Active = true;
	private boolean panel2Active;
	private boolean panel3Active;
	private boolean panel4Active = true;
	private boolean panel5Active;
	
	/**
	 * Horizontal slide of each panel from 0 to 200; it is clamped to exactly 200 so equality tests
	 * can detect a finished panel, and set to 201 on leaving so that panel no longer counts as
	 * finished.
	 */
	private float panel1Scroll;
	private float panel2Scroll;
	private float panel3Scroll;
	private float panel4Scroll;
	private float panel5Scroll;
	private float oldAlpha = 1;
	
	/**
	 * Alpha of the white overlay: 1 hides the panel, 0 shows it fully.
	 */
	private float alphaWhite = 1;
	/**
	 * Alpha of the tap prompt, pulsing between 0.3 and 1 while a panel waits for a tap.
	 */
	private float alphaText = 0.3f;
	
	/**
	 * Slide speed in units per second: 200 / 30 gives about 6.7 seconds per panel before a tap is
	 * accepted.
	 */
	private int speedScreen = 30;
	/**
	 * Sign of the prompt's alpha change, flipped at each end of its range.
	 */
	private int drAlphaText = 1;
	
	/**
	 * Picks the panel 4–5 sequence when Data.COMICS is false; it is static and only read in this
	 * class, so the value it holds decides the sequence.
	 */
	public static boolean nextCom = false;
	
	InputMultiplexer inputMultiplexer;

	public ComicsScene(GameRenderer gr, GameRenderer.SceneName sceneName) {
		super(gr, sceneName);
		this.gr = gr;
		res = gr.getResources();

		batch = new SpriteBatch();
		// The batch draws through the shared camera; camera_shake and setCameraStartPosition
		// reload this matrix whenever the camera moves.
		batch.setProjectionMatrix(this.gr.getCamera().combined);
		
		Data.TIMEKILLER = false;

		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		// The multiplexer holds only this scene, so every key and touch reaches the handlers
		// below.
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Catching the back key delivers BACK to keyDown instead of leaving the application.
		Gdx.input.setCatchBackKey(true);
		
		res.loadTexturesBackgroundComics();
		// finishLoading blocks until the queued comics textures are loaded, so present can draw
		// them on the first frame.
		res.getManager().finishLoading();

		res.loadCompletedComics();

		gr.adsResolver.setVisibleBannerAd(false);

		X_START_CAMERA = this.gr.getCamera().position.x;
		Y_START_CAMERA = this.gr.getCamera().position.y;
		
		// Switches from the game track to the menu track, started looping only if it is not
		// already playing.
		SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME[Data.INDEX_MUSIC]);
		if (!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU)) {
			SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);
			SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU, Data.volume);
		}

		// A repeat viewing runs the full sequence from panel 1, so the panel 4 flag set for the
		// nextCom path is cleared.
		if (Data.COMICS) {
			panel4Active = false;

		}
		// Stops the sound tied to the current plane; ids other than 0, 1 and 2 stop nothing.
		switch (Plane.idPlane) {
        case 0:		
        	SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK);	
			break;
        case 1:		
        	SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_PLANE1);	
			break;
        case 2:		
        	SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_ISTRIB);
			break;
		}

	}
	
	@Override
	public void create() {
		gr.setEndLeaf(null);
	}
	
	
	@Override
	public void update(float dt) {
	
		// таймер камеры
		if (timerCamera) {
			// While shaking, the amplitude falls by 3 per second; at zero the camera snaps back
			// and timerCamera turns off, which also skips the step below in the same frame.
			TimeCamera += dt;

			valueX_CAM -= 3*dt;
			if (valueX_CAM <= 0) {
				setCameraStartPosition();
			}
		}

		// Example: one second in, valueX_CAM is 6, so frames alternate the camera between +6 and
		// -6 around its start X.
		if (timerCamera && TimeCamera > 0.1f) {
			switch (_variant) {
			case 0:
				deltaX_CAM = valueX_CAM;
				break;

			case 1:
				deltaX_CAM = -valueX_CAM;
				break;
			}

			_variant = (_variant + 1) % 2;
			camera_shake();
		}

		// ....................COMICS............................................
		
		if (!Data.COMICS) {
			// First viewing: nextCom false runs panels 1–3 ending in the game, true runs panels
			// 4–5 ending in the level list.
			if (!nextCom) {
				if (panel1Active) {
					// Fades the overlay out at 5 per second, fully within 0.2 s, well inside the
					// first 50 units of slide, about 1.7 s.
					if(panel1Scroll < 50){
						alphaWhite -= 5*dt;
					}
					if (alphaWhite <= 0){
						alphaWhite = 0;
					}
					if (panel1Scroll < 200) {
						panel1Scroll += speedScreen * dt;
					} else {
						panel1Scroll = 200;
					}
					// After a tap on a finished panel the overlay fades back in; once alpha passes
					// 1 the next panel takes over behind a fully white screen.
					if (panel1Scroll == 200 && skip){			
						alphaWhite += 5*dt;
						if (alphaWhite > 1) {
							alphaWhite = 1;
							panel1Active = false;
							panel2Active = true;
							skip = false;
							panel1Scroll = 201;
							// The camera shake starts as panel 2 appears.
							timerCamera = true;
						}
					}
				} else if (panel2Active) {
					// Panel 2 clears the overlay slowly, 0.15 per second, so it is fully gone
					// after about 6.7 s, roughly when its slide ends.
					alphaWhite -= 0.15f*dt;
					if (alphaWhite <= 0){
						alphaWhite = 0;
					}
					if (panel2Scroll < 200) {
						panel2Scroll += (speedScreen * dt)*1;
					} else {
						panel2Scroll = 200;
					}
					if (panel2Scroll == 200 && skip){
						alphaWhite += 5*dt;
						if (alphaWhite > 1) {
							alphaWhite = 1;
							panel2Active = false;
							panel3Active = true;
							skip = false;
							panel2Scroll = 201;
						}
					}
				} else if (panel3Active) {
					if(panel3Scroll < 50){
						alphaWhite -= 5*dt;
					}
					if (alphaWhite <= 0){
						alphaWhite = 0;
					}
					if (panel3Scroll < 200) {
						panel3Scroll += speedScreen * dt;
					} else {
						panel3Scroll = 200;
					}
					if (panel3Scroll == 200 && skip){
						alphaWhite += 5*dt;
						if (alphaWhite > 1) {
							alphaWhite = 1;
							panel3Active = false;
							skip = false;
							panel3Scroll = 201;
							// переходим к уровню
							gr.setStartLeaf(GameRenderer.SceneName.GAME, 0);
						}
					}
				}
			} else {
				if (panel4Active) {
					if(panel4Scroll < 50){
						alphaWhite -= 5*dt;
					}
					if (alphaWhite <= 0){
						alphaWhite = 0;
					}
					if (panel4Scroll < 200) {
						panel4Scroll += speedScreen * dt;
					} else {
						panel4Scroll = 200;
					}
					if (panel4Scroll == 200 && skip){
						alphaWhite += 5*dt;
						if (alphaWhite > 1) {
							alphaWhite = 1;
							panel4Active = false;
							panel5Active = true;
							skip = false;
							panel4Scroll = 201;
						}
					}

				} else if (panel5Active) {
					if(panel5Scroll < 50){
						alphaWhite -= 5*dt;
					}
					if (alphaWhite <= 0){
						alphaWhite = 0;
					}
					if (panel5Scroll < 200) {
						panel5Scroll += speedScreen * dt;
					} else {
						panel5Scroll = 200;
					}
					if (panel5Scroll == 200 && skip){
						alphaWhite += 5*dt;
						if (alphaWhite > 1) {
							alphaWhite = 1;
							// Last panel: marks the comics as seen and opens the level list;
							// panel5Active stays true so the final image keeps being drawn.
							panel1Active = false;
							panel2Active = false;
							panel3Active = false;
							panel4Active = false;
							panel5Active = true;
							skip = false;
							Data.COMICS = true;
							gr.setStartLeaf(GameRenderer.SceneName.LEVELS, 0);
						}
					}

				}

			}

		} else {
			// Repeat viewing: all five panels in order, panel 3 leading into panel 4, ending in
			// the level list without changing Data.COMICS.
			if (panel1Active) {
				if(panel1Scroll < 50){
					alphaWhite -= 5*dt;
				}
				if (alphaWhite <= 0){
					alphaWhite = 0;
				}
				if (panel1Scroll < 200) {
					panel1Scroll += speedScreen * dt;
				} else {
					panel1Scroll = 200;
				}
				if (panel1Scroll == 200 && skip){
					alphaWhite += 5*dt;
					if (alphaWhite > 1) {
						alphaWhite = 1;
						panel1Active = false;
						panel2Active = true;
						skip = false;
						panel1Scroll = 201;
						timerCamera = true;
					}
				}
			} else if (panel2Active) {
				alphaWhite -= 0.15f*dt;
				if (alphaWhite <= 0){
					alphaWhite = 0;
				}
				if (panel2Scroll < 200) {
					panel2Scroll += (speedScreen * dt)*1;
				} else {
					panel2Scroll = 200;
				}
				if (panel2Scroll == 200 && skip){
					alphaWhite += 5*dt;
					if (alphaWhite > 1) {
						alphaWhite = 1;
						panel2Active = false;
						panel3Active = true;
						skip = false;
						panel2Scroll = 201;
		}
				}
			} else if (panel3Active) {
				if(panel3Scroll < 50){
					alphaWhite -= 5*dt;
				}
				if (alphaWhite <= 0){
					alphaWhite = 0;
				}
				if (panel3Scroll < 200) {
					panel3Scroll += speedScreen * dt;
				} else {
					panel3Scroll = 200;
				}
				if (panel3Scroll == 200 && skip){
					alphaWhite += 5*dt;
					if (alphaWhite > 1) {
						alphaWhite = 1;
						panel3Active = false;
						panel4Active = true;
						skip = false;
						panel3Scroll = 201;
			}
				}
			} else if (panel4Active) {
				if(panel4Scroll < 50){
					alphaWhite -= 5*dt;
				}
				if (alphaWhite <= 0){
					alphaWhite = 0;
				}
				if (panel4Scroll < 200) {
					panel4Scroll += speedScreen * dt;
				} else {
					panel4Scroll = 200;
				}
				if (panel4Scroll == 200 && skip){
					alphaWhite += 5*dt;
					if (alphaWhite > 1) {
						alphaWhite = 1;
						panel4Active = false;
						panel5Active = true;
						skip = false;
						panel4Scroll = 201;
			}
				}
			} else if (panel5Active) {
				if(panel5Scroll < 50){
					alphaWhite -= 5*dt;
				}
				if (alphaWhite <= 0){
					alphaWhite = 0;
				}
				if (panel5Scroll < 200) {
					panel5Scroll += speedScreen * dt;
				} else {
					panel5Scroll = 200;
				}
				if (panel5Scroll == 200 && skip){
					alphaWhite += 5*dt;
					if (alphaWhite > 1) {
						alphaWhite = 1;
						panel1Active = false;
						panel2Active = false;
						panel3Active = false;
						panel4Active = false;
						panel5Active = true;
						skip = false;
					
						gr.setStartLeaf(GameRenderer.SceneName.LEVELS, 0);
					}
				}

			}

		}
		// The prompt alpha rests at 0.3 until some panel sits at 200, then rises and falls at 1
		// per second, e.g. from 0.3 to 1 in 0.7 s.
		if (panel1Scroll != 200 && panel2Scroll != 200 && panel3Scroll != 200
				&& panel4Scroll != 200 && panel5Scroll != 200) {
			alphaText = 0.3f;
		} else {
			alphaText += dt * drAlphaText;

			if (alphaText > 1) {
				alphaText = 1;
				drAlphaText = -1;
			}
			if (alphaText < 0.3f) {
				alphaText = 0.3f;
				drAlphaText = 1;

			}
		}

	}
	
	
	@Override
	public void present(float delta) {

		// State advances before drawing, so a panel switch made in this frame is drawn at once.
		update(delta);

		batch.begin();

		// /...............BG .COMICS.....................................
		
		if (!Data.COMICS) {
			if (!nextCom) {
				if (panel1Active) {
					// Each panel slides left by its scroll, up to 200 units.
					batch.draw(res.texBgComics1, 0 - panel1Scroll, 0);
				} else if (panel2Active) {
					batch.draw(res.texBgComics2, 0 - panel2Scroll, 0);
				} else if (panel3Active) {
					batch.draw(res.texBgComics3, 0 - panel3Scroll, 0);
				}
			} else {
				if (panel4Active) {
					batch.draw(res.texBgComics4, 0 - panel4Scroll, 0);

				} else if (panel5Active) {
					batch.draw(res.texBgComics5, 0 - panel5Scroll, 0);

				}
			}

		} else {
			if (panel1Active) {
				batch.draw(res.texBgComics1, 0 - panel1Scroll, 0);
			} else if (panel2Active) {
				batch.draw(res.texBgComics2, 0 - panel2Scroll, 0);
			} else if (panel3Active) {
				batch.draw(res.texBgComics3, 0 - panel3Scroll, 0);
			} else if (panel4Active) {
				batch.draw(res.texBgComics4, 0 - panel4Scroll, 0);

			} else if (panel5Active) {
				batch.draw(res.texBgComics5, 0 - panel5Scroll, 0);

			}
		}

		// WHITE
		color = batch.getColor();
		// The batch alpha is saved and restored around the overlay so later draws keep the
		// previous tint.
		oldAlpha = color.a;
		color.a = alphaWhite;
		batch.setColor(color);
		batch.draw(res.texWhitePlate, -20, 0, 640, 1024);
		color.a = oldAlpha;
		batch.setColor(color);

			// TEXT "TAP FOR CONTINUE"
		if (panel1Scroll == 200 || panel2Scroll == 200 || panel3Scroll == 200
				|| panel4Scroll == 200 || panel5Scroll == 200) {
			color = batch.getColor();
			oldAlpha = color.a;
			color.a = alphaText;
			batch.setColor(color);
			// Centred horizontally from the design width and the region's original width, 100
			// units above the bottom.
			batch.draw(res.texTextTapTC,
					(GameRenderer.WIN_WIDTH_CONST - res.texTextTapTC.originalWidth) * 0.5f, 100);
			color.a = oldAlpha;
			batch.setColor(color);
		}

		batch.end();

	}
	
	
	/**
	 * Moves the camera to its start plus the current offset and reloads the batch projection,
	 * without which the batch would keep the old view.
	 */
	private void camera_shake() {
		gr.getCamera().position.set(X_START_CAMERA + deltaX_CAM, Y_START_CAMERA,
				0);
		gr.getCamera().update();
		batch.setProjectionMatrix(gr.getCamera().combined);
	}

	/**
	 * Restores the captured camera position and ends the shake; keyDown calls it so the camera is
	 * back at its start before the scene changes.
	 */
	private void setCameraStartPosition() {
		gr.getCamera().position.set(X_START_CAMERA, Y_START_CAMERA, 0);
		gr.getCamera().update();
		batch.setProjectionMatrix(gr.getCamera().combined);
		timerCamera = false;

	}
	
	
	@Override
	public void pause() {
		SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_MENU);
	}

	@Override
	public void dispose() {
		// Releases the comics atlas from the asset manager and the batch this scene created.
		res.getManager().unload("gfx/comics/comics.pack");
		batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// In a first viewing, BACK opens LEVELS and marks the comics as seen once
		// BossComics.bossKilled is set, otherwise returns to GAME; a repeat viewing always opens
		// LEVELS.
		if (keycode == Input.Keys.BACK) {
			setCameraStartPosition();
			if (!Data.COMICS) {
				if (BossComics.bossKilled) {

					Data.COMICS = true;
					panel1Active = false;
					panel2Active = false;
					panel3Active = false;
					panel4Active = false;
					panel5Active = true;
					gr.setStartLeaf(GameRenderer.SceneName.LEVELS, 0);

				} else {
					gr.setStartLeaf(GameRenderer.SceneName.GAME, 0);

				}

			} else {
				panel1Active = false;
				panel2Active = false;
				panel3Active = false;
				panel4Active = false;
				panel5Active = true;

				gr.setStartLeaf(GameRenderer.SceneName.LEVELS, 0);

			}
		}	

		// Q leads to the same exit as BACK.
		if (keycode == Input.Keys.Q) {

			setCameraStartPosition();
			if (!Data.COMICS) {
				if (BossComics.bossKilled) {

					Data.COMICS = true;
					panel1Active = false;
					panel2Active = false;
					panel3Active = false;
					panel4Active = false;
					panel5Active = true;
					gr.setStartLeaf(GameRenderer.SceneName.LEVELS, 0);

				} else {
					gr.setStartLeaf(GameRenderer.SceneName.GAME, 0);

				}

			} else {
				panel1Active = false;
				panel2Active = false;
				panel3Active = false;
				panel4Active = false;
				panel5Active = true;

				gr.setStartLeaf(GameRenderer.SceneName.LEVELS, 0);

			}

		}
		// Returns false, so the key is not reported as handled.
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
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

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		// Each press vibrates when vibration is switched on, whether or not the tap will count.
		if (SoundManager.isVibroOn)
			SoundManager.playVibration(30);

		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		// Taps count only once the current panel has slid to exactly 200; during the slide they
		// are ignored.
		if (panel1Scroll == 200 || panel2Scroll == 200 || panel3Scroll == 200
				|| panel4Scroll == 200 || panel5Scroll == 200) {

			skip = true;
		}

		return false;
	}

	/**
	 * This scene takes no action on these callbacks.
	 */
	@Override
	public void googleMessage(int code, String msg) {
	
	}

	@Override
	public void pluginMessage(String msg, String data) {
		
	}

	@Override
	public void resume() {	
	}

	@Override
	public void restoreCompleted() {
		
	}

}
