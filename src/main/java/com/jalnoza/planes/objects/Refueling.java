/*
 * Runs one refuelling pass: a tanker sprite descends, lowers a swinging rope, and if the player's
 * plane keeps its centre under the rope end for two seconds, the plane is pulled into a fixed
 * docking spot while Panel.angleFuelAr drains to zero, after which the tanker climbs back out and
 * resets. All work is gated by the static reful flag, which this class only clears, so it must be
 * set true elsewhere to start a pass. The static stopPlaneX, endReful and y1, plus
 * GameScene.noReful and noReful2, are how other classes see progress. Call update before present
 * each frame, because present only draws the state update leaves.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Numeric;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.scenes.GameScene;

public class Refueling {
	
	private Resources res;
	
	private boolean refueling;
	/**
	 * x and y place the tanker; x1 is the rope's horizontal anchor, recomputed each update from x.
	 */
	private float x = 200, y = 1050, x1;
	/**
	 * Rope end height, static and shared by all instances; 1080 is the parked value that the
	 * constructor and the final reset restore.
	 */
	public static float y1 = 1080;
	private float angleRope;
	private float angleAr;
	
	private Numeric timeRefulingNumeric;
	/**
	 * Seconds left for the player to line up, counted down only while the rope is parked at 450
	 * and shown truncated to an int.
	 */
	private float showTimeRefuling;
	
	/**
	 * Swing direction and speed: the sign flips at ±2, so angleRope sweeps between about -2 and 2,
	 * taking about one second per half sweep.
	 */
	private int drRope = 2;
	private int drPlane =1;
	private int width;
	
	/**
	 * Seconds of continuous alignment; any frame out of the window sets it back to 0, and reaching
	 * 2 starts docking.
	 */
	private float timeBeforeRefueling;
	private boolean timerRefueling;
	private boolean swingRope;
	private boolean planeUp;
	
	public static boolean reful, stopPlaneX, endReful;
	private boolean endRefueling;
	private boolean green;
	
	/**
	 * Resets the shared static flags so a new tanker starts idle even if an earlier one ended
	 * mid-pass.
	 */
	public Refueling (GameRenderer gr, float x0, float y0, int var){
		res = gr.getResources(); 
		x = x0;
		y = y0;
		width = res.texRefueling.originalWidth;
		
        timeRefulingNumeric = new Numeric(res.texNumeric);
        showTimeRefuling = 25;
        
        stopPlaneX = false;
        reful = false;
        endReful = false;
        y1 = 1080;
		}
	
	public void update (float delta){
		if (!reful){
			return;
		}
		
		// Slows the plane's horizontal coefficient once the rope is below 800; the reset in the
		// exit phase sets it back to 1.
		if (Data.joystick && Plane.coefXRefueling != 0.0025f && y1 < 800){
			Plane.coefXRefueling = 0.0025f;
		}
		
		if (swingRope){
			angleRope += drRope*delta;
			if (angleRope > 2){
				drRope = -2;
			}
			if (angleRope < -2){
				drRope = 2;
			}
			// This clears the swing only after the rope end has risen above 500 on the way out.
			if (y1 > 500){
				swingRope = false;
			}
		}
		// The tanker drifts at 5 units/s and reverses past 260 or below 185, so it wanders inside
		// that band for the whole pass.
		x += 5*drPlane*delta;
		if (x > 260){
			drPlane = -1;
		} else if(x < 185){
			drPlane = 1;
		}
		x1 = x + width/2 - 12;
		// Values of Data.PLANE other than 0 and 1 use this branch; 0 and 1 use the else branch,
		// which repeats the same steps with other offsets (dock at x+35 and y 327, window ±15,
		// height 275).
		if (Data.PLANE != 0 && Data.PLANE != 1){
			if (!refueling && !endRefueling){
				endReful = false;
				angleAr += 5;
				angleAr %= 360;
					// Descent in three phases: tanker and rope drop together at 100/s to y=600
					// (about 4.5 s from 1050), then the rope alone at 50/s to 450, then the
					// countdown runs.
					if (y > 600){
					y -= 100*delta;
					y1 -= 100*delta;
				} else if (y1 > 450){
					y = 600;
					y1 -= 50*delta;
				}else if (y1 <= 450 && !refueling){
					// Clamped to exactly 450 because present tests y1 == 450 to show the countdown
					// and indicator.
					y1 = 450;
					showTimeRefuling -=delta;
					timeRefulingNumeric.setNumber((int)showTimeRefuling, x - 20, y, 1, Numeric.AnchorMode.LEFT);					
				}
				
				// When time runs out the pass goes straight to the exit phase without docking, and
				// both GameScene flags are raised.
				if (showTimeRefuling <= 0){
					endRefueling = true;
					GameScene.noReful = true;
					GameScene.noReful2 = true;
				}
				
				
				if (y1 < 500){
					swingRope = true;
					planeUp = true;
				}
				
				if (swingRope){
					angleRope += drRope*delta;
					if (angleRope > 2){
						drRope = -2;
					}
					if (angleRope < -2){
						drRope = 2;
					}
				}
				
				// Raises the plane to 245 at 50/s; once there, it is pushed down at 100/s only
				// while wholly inside the tanker's span x to x+230, so it hovers near 245 under
				// the tanker.
				if (planeUp){
					if (Plane.y < 245){
						Plane.y += 50*delta;
					} else if (Plane.x > x && Plane.x + Plane.width < x + 230){
						Plane.y -= 100*delta;
					}
				}				
				
				
				// Aligned when x+106 lies between the plane's centre and centre+30, the plane is
				// at height 240 or above and the rope is below 460; for example, a plane centre of
				// 300 needs x between 194 and 224.
				if ((x + 106)>(Plane.x+Plane.width/2f - 0) &&	
        		   (x + 106)<(Plane.x+Plane.width/2f + 30)&& 
        		   Plane.y >= 240 && y1 < 460){        			
					green = true;					
					timeBeforeRefueling += delta;
				} else{
					green = false;					
					timeBeforeRefueling = 0;
				}
				
				// From the next frame refueling is true and the else branch runs, so the sound
				// plays once per dock.
				if (timeBeforeRefueling >= 2){
					refueling = true;	
					SoundManager.SoundFile.play(SoundManager.SOUND_BONUS);															
				}
			} else{
				if (!endRefueling){						
					stopPlaneX = true;
					
					// Steers the plane at 20/s into a 2-unit band around x+45+2·angleRope,
					// snapping to the middle when inside, so it follows the rope's swing.
					if (Plane.x > x + 46 + angleRope*2){
						Plane.x -= 20*delta;
					} else{
						if (Plane.x < x + 44 + angleRope*2){
							Plane.x += 20*delta;
						} else{
							Plane.x = x + 45 + angleRope*2;
						}
					}
					// The fuel drain starts only after the plane reaches 290.
					if (Plane.y < 290){
						Plane.y += 30*delta;
					} else{
						Plane.y = 290;
						timerRefueling = true;
					}
					if (timerRefueling){
						// Drains at 20 per second; reaching 0 ends docking, releases horizontal
						// control and starts the exit phase.
						Panel.angleFuelAr -= 20*delta;
						if (Panel.angleFuelAr <= 0){
							Panel.angleFuelAr = 0;
							timerRefueling = false;
							endRefueling = true;
							stopPlaneX = false;
						}
					}						
				}
			}
		}else{
			if (!refueling && !endRefueling){
				endReful = false;
				angleAr += 5;
				angleAr %= 360;
				
				if (y > 600){
					y -= 100*delta;
					y1 -= 100*delta;
				} else if (y1 > 450){
					y = 600;
					y1 -= 50*delta;
				}else if (y1 <= 450 && !refueling){
					y1 = 450;
					showTimeRefuling -=delta;
					timeRefulingNumeric.setNumber((int)showTimeRefuling, x - 20, y, 1, Numeric.AnchorMode.LEFT);					
				}
				
				if (showTimeRefuling <= 0){
					endRefueling = true;
					GameScene.noReful = true;
					GameScene.noReful2 = true;
				}
				
				
				if (y1 < 500){
					swingRope = true;
					planeUp = true;
				}
				
				if (swingRope){
					angleRope += drRope*delta;
					if (angleRope > 2){
						drRope = -2;
					}
					if (angleRope < -2){
						drRope = 2;
					}
				}
				
				if (planeUp){
					if (Plane.y < 280){
						Plane.y += 50*delta;
					} else if (Plane.x > x && Plane.x + Plane.width < x + 230){
						Plane.y -= 110*delta;
					}
				}				
				
				
				// Narrower window than the other branch: x+106 must lie within ±15 of the plane's
				// centre.
				if ((x + 106)>(Plane.x+Plane.width/2f - 15) &&	
        		   (x + 106)<(Plane.x+Plane.width/2f + 15)&& 
        		   Plane.y >= 275 && y1 < 460){        			
					green = true;					
					timeBeforeRefueling += delta;
				} else{
					green = false;					
					timeBeforeRefueling = 0;
				}
				
				if (timeBeforeRefueling >= 2){
					refueling = true;	
					SoundManager.SoundFile.play(SoundManager.SOUND_BONUS);															
				}
			} else{
				if (!endRefueling){						
					stopPlaneX = true;
					
					if (Plane.x > x + 36 + angleRope*2){
						Plane.x -= 20*delta;
					} else{
						if (Plane.x < x + 34 + angleRope*2){
							Plane.x += 20*delta;
						} else{
							Plane.x = x + 35 + angleRope*2;
						}
					}
					if (Plane.y < 327){
						Plane.y += 30*delta;
					} else{
						Plane.y = 327;
						timerRefueling = true;
					}
					if (timerRefueling){
						Panel.angleFuelAr -= 20*delta;
						if (Panel.angleFuelAr <= 0){
							Panel.angleFuelAr = 0;
							timerRefueling = false;
							endRefueling = true;
							stopPlaneX = false;
						}
					}						
				}
			}
		}
		
		// Exit: the rope rises at 50/s to 630, then tanker and rope climb at 150/s; endReful is
		// set once y passes 1000, and at 1050 every pass field is reset and reful is cleared.
		if (endRefueling){
			planeUp = false;
			if (y1 < 630){
				y1 += 50*delta;
				angleRope = 0;
			} else if (y < 1050 ){
				
				angleRope = 0;
				y += 150*delta;
				y1 += 150*delta;
				if (y > 1000){
					endReful = true;
				}
			} else{
				y = 1050;
				y1 = 1080;
				
				endRefueling = false;
				reful = false;
				timeBeforeRefueling = 0;
				refueling = false;
				green = false;
				swingRope = false;
				planeUp = false;
				timerRefueling = false;					
				showTimeRefuling = 25;
				Plane.coefXRefueling = 1;
			}				
		}
	}
	
	/**
	 * Draws nothing once y reaches 1024. The countdown and the rotating indicator appear only
	 * while the rope is parked and not docking; green chooses texRefuelingdAr1 over
	 * texRefuelingdAr0. The rope is drawn before the tanker, so the tanker covers it.
	 */
	public void present (SpriteBatch batch, float delta){
		if (!reful){
			return;
		}
		if (y < 1024){
			if (y1 == 450 && !refueling){
				timeRefulingNumeric.present(batch, delta);
			}
			if (!refueling && y1 == 450){
				
				if (!green){
					if (Data.PLANE != 0 && Data.PLANE != 1){
						// The alarm and dot follow the plane, with offsets chosen by the same
						// Data.PLANE split as update.
						batch.draw(res.texFuelAlarm, ((Plane.x+Plane.width/2f)+8), Plane.y+Plane.height+res.texFuelAlarm.offsetY);							 																							
						batch.draw(res.texRefuelingfDot, (Plane.x+Plane.width/2f + 20)+res.texRefuelingfDot.offsetX, 
								Plane.y+Plane.height+15+res.texRefuelingfDot.offsetY, res.texRefuelingfDot.getRegionWidth()/2, 
								res.texRefuelingfDot.getRegionHeight(), res.texRefuelingfDot.getRegionWidth(), res.texRefuelingfDot.getRegionHeight(),  
								1,1,0);
					}else{
						batch.draw(res.texFuelAlarm, ((Plane.x+Plane.width/2f)-11), Plane.y+Plane.height+10+res.texFuelAlarm.offsetY);							 																							
						batch.draw(res.texRefuelingfDot, (Plane.x+Plane.width/2f + 1)+res.texRefuelingfDot.offsetX, 
								Plane.y+Plane.height+25+res.texRefuelingfDot.offsetY, res.texRefuelingfDot.getRegionWidth()/2, 
								res.texRefuelingfDot.getRegionHeight(), res.texRefuelingfDot.getRegionWidth(), res.texRefuelingfDot.getRegionHeight(),  
								1,1,0);
					}
					
					batch.draw(res.texRefuelingdAr0, x1 + res.texRefuelingdAr0.offsetX - 14 + angleRope*2, 
							  y1 + res.texRefuelingdAr0.offsetY - 40, res.texRefuelingdAr0.originalWidth/2 - res.texRefuelingdAr0.offsetX, 
							  res.texRefuelingdAr0.originalHeight/ 2 - res.texRefuelingdAr0.offsetY, res.texRefuelingdAr0.getRegionWidth(), res.texRefuelingdAr0.getRegionHeight(),  
							  1,1,-angleAr);
				}else {
					batch.draw(res.texRefuelingdAr1, x1 + res.texRefuelingdAr1.offsetX - 14 + angleRope*2, 
							  y1 + res.texRefuelingdAr1.offsetY - 40, res.texRefuelingdAr1.originalWidth/2 - res.texRefuelingdAr1.offsetX, 
							  res.texRefuelingdAr1.originalHeight/ 2 - res.texRefuelingdAr1.offsetY, res.texRefuelingdAr1.getRegionWidth(), res.texRefuelingdAr1.getRegionHeight(),  
							  1,1,-angleAr);
				}

			}
			

			// The rotation origin sits at the rope's top centre, so angleRope swings it from the
			// tanker end.
			batch.draw(res.texRefuelingRope, x1 + res.texRefuelingRope.offsetX, y1 +res.texRefuelingRope.offsetY, res.texRefuelingRope.getRegionWidth()/2, res.texRefuelingRope.getRegionHeight(), 
					  res.texRefuelingRope.getRegionWidth(), res.texRefuelingRope.getRegionHeight(), 1, 1 , angleRope);
			
			batch.draw(res.texRefueling, x + res.texRefueling.offsetX, y + res.texRefueling.offsetY);
		}
	}
}
