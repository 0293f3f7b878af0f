/*
 * Runs a garage screen where the player scrolls sideways between three plane bays, buys locked
 * planes with stars and chooses which plane to fly. The constructor builds the buttons, places the
 * view on the bay of the stored plane and starts that plane's sound loop. present calls update
 * each frame and then draws the bays, the price plate, the star total, the buttons and an optional
 * not-enough-stars popup. Button callbacks mostly set flags for scrolling, selection or purchase,
 * and update turns those flags into motion, the star countdown, the values stored in Data and
 * Plane.idPlane, and animation changes. Which buttons receive touches is controlled by adding them
 * to and removing them from one InputMultiplexer.
 */
package com.jalnoza.planes.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Numeric;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.Scene;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.buttons.Button;
import com.jalnoza.planes.interfaces.IButton;
import com.jalnoza.planes.objects.Plane;

/**
 * Implements InputProcessor so the scene itself is the first processor in the multiplexer and
 * handles the back key and touch vibration before any button sees the event.
 */
public class GarageScene extends Scene implements InputProcessor {
	// scene data
	private float
			bottomY,
			scrollSpeed;

	private GameRenderer gr;
	private Resources res;
	private SpriteBatch batch;
	/**
	 * Prices of planes 1 and 2 in stars. sumPlane is the price shown on the plate and moves
	 * between the two prices. speedSumPlane is the rate in stars per second for that movement, and
	 * half of it is the rate of the star countdown after a purchase, which stops at
	 * SumStarAfterBuy.
	 */
	private int
			sumPlane1 = 3000,
			sumPlane2 = 6000,
			sumPlane,

			speedSumPlane = 10000,
			SumStarAfterBuy;

	/**
	 * Plane1 and Plane2 copy ownership from Data. StarMinus1 and StarMinus2 run the post-purchase
	 * countdown. right1 scrolls from 0 to -600, right2 from -600 to -1200, left1 from -1200 to
	 * -600, and left2 from -600 to 0.
	 */
	private boolean
			Plane1 = Data.PLANE1,
			Plane2 = Data.PLANE2,

			popup,

			StarMinus1, StarMinus2,
			plane1_process, plane2_process,
			left1,
			left2,
			right1,
			right2;


	/**
	 * Fade levels from 0 to 1 for the star plate and the weapon icons. update moves each one
	 * toward 0 or 1 by speedAlpha per second according to scrollX, and present applies it as the
	 * batch alpha.
	 */
	private float alphaPlateStar, alphaBullet1 = 1, alphaBullet2, alphaRocket1, alphaRocket2;
	/**
	 * Counts right-arrow releases. It is read only to decide whether door 0 ping-pongs when plane
	 * 2 is selected.
	 */
	private int rightPresses;

	/**
	 * Is +1 while the scroll speed grows and -1 after the halfway point so the speed shrinks. It
	 * is reset to +1 each time a bay is reached.
	 */
	private int direction = 1;
	/**
	 * Pixels per second for each unit of scrollSpeed.
	 */
	private int coefSpeed = 2000;
	private int speedAlpha = 3;

/**
 * Set true by the matching buy button; nothing in this class clears them.
 */
public static boolean
	Buy1,Buy2;
	private float scalePopup;

	// scene object
	private Numeric  numStars;
	private Numeric sumStars;

	/**
	 * Processor order matters: the scene is added first and the always-live buttons after it. Bay
	 * buttons and bYes are added and removed while the scene runs.
	 */
	InputMultiplexer inputMultiplexer;
	private AnimatedFrame mAnimVint0;
	private AnimatedFrame mAnimVint1;
	private AnimatedFrame mAnimDoor0;
	private AnimatedFrame mAnimDoor1;
	private AnimatedFrame mAnimDoor2;

	// scene buttons
	private Button
			bYes,
			buttonB,
			buttonBuy1,buttonBuy2,
			buttonSelect0,buttonSelect1,buttonSelect2,
			buttonR, buttonL;

	/**
	 * Horizontal offset of all three bays. It rests at 0, -600 or -1200, and the exact equality
	 * tests elsewhere depend on update snapping to those values.
	 */
	private float scrollX;
	/**
	 * Selection flags. Select and buy handlers set one and clear the other two, and each change is
	 * applied by update because it comes paired with start.
	 */
	private boolean Selected2;
	private boolean Selected1;
	private boolean Selected0;
	/**
	 * Arrival latches, so a bay's buy or select button is added to the multiplexer once when
	 * scrollX lands on the bay, not every frame; each latch resets when scrollX leaves.
	 */
	private int buy1Shown;
	private int select1Shown;
	private int buy2Shown;
	private int select2Shown;
	private int select0Shown;
	private float oldAlpha = 1;
	/**
	 * One-shot trigger for applying a selection. It starts true so the first update applies the
	 * selection chosen from Data.PLANE.
	 */
	private boolean start = true;
	private Color color;

	public GarageScene(GameRenderer gr, GameRenderer.SceneName sceneName) {
		super(gr, sceneName);

		this.gr = gr;
		res = gr.getResources();

		this.batch = new SpriteBatch();
		// The batch uses the renderer camera's combined matrix, so every draw coordinate in
		// present is in that camera's world units.
		this.batch.setProjectionMatrix(this.gr.getCamera().combined);

		// The plate starts at plane 1's price, and update raises it toward plane 2's price only
		// past -900.
		sumPlane = sumPlane1;
		numStars = new Numeric(res.texNumeric);
		sumStars = new Numeric(res.texNumeric);

		// The scene is the first processor, so keyDown and touchDown run before the buttons.
		// touchDown returns false so the touch still reaches them.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Catching the back key delivers BACK to keyDown instead of the platform's default back
		// handling.
		Gdx.input.setCatchBackKey(true);

		this.gr.adsResolver.setVisibleBannerAd(false);

		// Swaps the game background track for the menu track and starts the menu track only if it
		// is not already playing, so it does not restart.
		SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_GAME[Data.INDEX_MUSIC]);
		if(!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_MENU)) {
			SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_MENU, true);
			SoundManager.MusicFile.play(SoundManager.MUSIC_FON_MENU, Data.volume);
		}


		mAnimVint0 = new AnimatedFrame(res.texGarVintG);
		mAnimVint1 = new AnimatedFrame(res.texGarVintG);
		mAnimDoor0 = new AnimatedFrame(res.texGarDoor);
		mAnimDoor1 = new AnimatedFrame(res.texGarDoor);
		mAnimDoor2 = new AnimatedFrame(res.texGarDoor);

		// popup buttons setup
		bYes = new Button(res.texYes[0], res.texYes[1], 0, -1, 250, 420, 0, 0, 0, 0, new IButton() {
			@Override
			public void onTouthUp() {
				// Closing the popup gives input back to the arrows, the back button and the buy
				// button of the bay in view.
				popup = false;
				deActivatedButton();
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

		// scene buttons setup
		buttonB = new Button(res.texBack[0], res.texBack[1], 0, -1, 5, 910, 0, 0, 0, 0, new IButton() {
			@Override
			public void onTouthUp() {
				// Leaves for the level screen. keyDown does the same when no popup is open.
				GarageScene.this.gr.setStartLeaf(GameRenderer.SceneName.LEVELS, 0);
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
		// Back and both arrows stay registered except while the popup is open. Buy and select
		// buttons are registered only while their bay is at rest.
		inputMultiplexer.addProcessor(buttonB);

		buttonBuy1 = new Button(res.texGarBuy[0], res.texGarBuy[1], 0, -1,210,250, 0, 0, 0, 0, new IButton() {

			@Override
			public void onTouthUp() {
				// Stars are not taken here. update counts Data.STAR down to SumStarAfterBuy, for
				// example from 4500 down to 1500. Ownership goes to Data at once, and the plane
				// becomes selected through start. When stars are short, the popup opens from scale
				// 0 and the normal buttons are removed.
				if(Data.STAR>=sumPlane1){
					SumStarAfterBuy=Data.STAR-sumPlane1;
					Plane1=true;
					StarMinus1=true;
					Data.PLANE1 = Plane1;
					deActivatedButton1();
					start=true;
					Selected1=true;
					Selected0=false;
					Selected2=false;
					Buy1=true;
					SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK);
					SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_ISTRIB);
					SoundManager.MusicFile.playForPlane( SoundManager.MUSIC_PLANE_PLANE1,Data.START_VOLUME_PLANE);
					SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_PLANE1, true);
					deActivatedButtonSelect1();
				}else {
					popup = true;
					scalePopup = 0f;
					activatedButton();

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
		buttonBuy2 = new Button(res.texGarBuy[0], res.texGarBuy[1], 0, -1,210,250, 0, 0, 0, 0, new IButton() {

			@Override
			public void onTouthUp() {
				// Same purchase flow for plane 2 at sumPlane2: 7000 stars leave a countdown target
				// of 1000.
				if(Data.STAR>=sumPlane2){
					SumStarAfterBuy=Data.STAR-sumPlane2;
					Plane2=true;
					StarMinus2=true;
					Data.PLANE2 = Plane2;
					deActivatedButton2();
					start=true;
					Selected2=true;
					Selected0=false;
					Selected1=false;
					Buy2=true;
					SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_PLANE1);
					SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK);
					SoundManager.MusicFile.playForPlane( SoundManager.MUSIC_PLANE_ISTRIB,Data.START_VOLUME_PLANE);
					SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_ISTRIB, true);

					deActivatedButtonSelect2();
				}else {

					popup = true;
					scalePopup = 0f;
					activatedButton();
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
		buttonSelect0 = new Button(res.texGarSelect[0], res.texGarSelect[1], 0, -1,210,250, 0, 0, 0, 0, new IButton() {

			@Override
			public void onTouthUp() {
				// Only sets flags, and update applies Plane.idPlane, Data.PLANE and the animations
				// on the next frame. The button removes itself so a plane already chosen takes no
				// more touches.
				start=true;
				Selected0=true;
				Selected1=false;
				Selected2=false;


				SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_PLANE1);
				SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_ISTRIB);
				SoundManager.MusicFile.playForPlane( SoundManager.MUSIC_PLANE_KUKURUZNIK,Data.START_VOLUME_PLANE);
				SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, true);
				deActivatedButtonSelect0();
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
		buttonSelect1 = new Button(res.texGarSelect[0], res.texGarSelect[1], 0, -1,210,250, 0, 0, 0, 0, new IButton() {

			@Override
			public void onTouthUp() {
				start=true;
				Selected1=true;
				Selected0=false;
				Selected2=false;
				SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK);
				SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_ISTRIB);
				SoundManager.MusicFile.playForPlane( SoundManager.MUSIC_PLANE_PLANE1,Data.START_VOLUME_PLANE);
				SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_PLANE1, true);
				deActivatedButtonSelect1();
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
		buttonSelect2 = new Button(res.texGarSelect[0], res.texGarSelect[1], 0, -1,210,250, 0, 0, 0, 0, new IButton() {

			@Override
			public void onTouthUp() {
				start=true;
				Selected2=true;
				Selected0=false;
				Selected1=false;

				SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK);
				SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_PLANE_PLANE1);
				SoundManager.MusicFile.playForPlane( SoundManager.MUSIC_PLANE_ISTRIB,Data.START_VOLUME_PLANE);
				SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_ISTRIB, true);


				deActivatedButtonSelect2();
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
		buttonR = new Button(res.texGarArrowR[0], res.texGarArrowR[1], 0, -1,477, 350, 0, 0, 0, 0, new IButton() {

			@Override
			public void onTouthUp() {
				// Presses count only at rest: during a scroll scrollX matches neither 0 nor -600,
				// so presses are ignored until the snap. At -1200 the right arrow does nothing.
				rightPresses++;


				if(GarageScene.this.scrollX==0){
					GarageScene.this.right1 = true;
					// The MUSIC_PLANE_ tracks are the loops for planes 0, 1 and 2. The selected
					// plane's loop is set to volume 0 when scrolling away from its bay and to
					// Data.START_VOLUME_PLANE when scrolling toward it, so it is heard only at its
					// own bay.
					switch (Plane.idPlane){
						case 0:

							SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, true);
							SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, 0);
							break;
						case 1:
							SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_PLANE1, true);
							SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_PLANE1, Data.START_VOLUME_PLANE);
							break;
					}

				}
				// From the middle bay the scroll goes to bay 2, and the sound loops of planes 1
				// and 2 trade volumes.
				if(GarageScene.this.scrollX==-600){
					GarageScene.this.right2 = true;
					switch (Plane.idPlane){
						case 1:

							SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_PLANE1, true);
							SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_PLANE1, 0);
							break;
						case 2:
							SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_ISTRIB, true);
							SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_ISTRIB, Data.START_VOLUME_PLANE);
							break;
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
		inputMultiplexer.addProcessor(buttonR);
		buttonL = new Button(res.texGarArrowL[0], res.texGarArrowL[1], 0, -1,0, 350, 0, 0, 0, 0, new IButton() {

			@Override
			public void onTouthUp() {

				// The left arrow mirrors the right one: -1200 goes to -600, -600 goes to 0, and at
				// 0 nothing happens.
				if(GarageScene.this.scrollX==-1200){GarageScene.this.left1 = true;
					switch (Plane.idPlane){
						case 1:

							SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_PLANE1, true);
							SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_PLANE1, Data.START_VOLUME_PLANE);
							break;
						case 2:
							SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_ISTRIB, true);
							SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_ISTRIB, 0);
							break;
					}}
				if(GarageScene.this.scrollX==-600){GarageScene.this.left2 = true;
					switch (Plane.idPlane){
						case 0:

							SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, true);
							SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, Data.START_VOLUME_PLANE);
							break;
						case 1:
							SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_PLANE1, true);
							SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_PLANE1, 0);
							break;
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
		inputMultiplexer.addProcessor(buttonL);


		Plane1 = Data.PLANE1;
		Plane2 = Data.PLANE2;
		// The starting bay follows the stored plane choice. Any value other than 0, 1 or 2 leaves
		// scrollX at 0 with no plane selected.
		switch (Data.PLANE){
			case 0:
				scrollX=0;
				Selected0=true;
				break;
			case 1:
				scrollX=-600;
				Selected1=true;
				break;
			case 2:
				scrollX=-1200;
				Selected2=true;
				break;

		}
		// Starts the loop of the plane currently in Plane.idPlane at the start volume.
		switch (Plane.idPlane) {
			case 0:

				SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, true);
				SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_KUKURUZNIK, Data.START_VOLUME_PLANE);
				break;
			case 1:
				SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_PLANE1, true);
				SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_PLANE1, Data.START_VOLUME_PLANE);
				break;
			case 2:
				SoundManager.MusicFile.setLoopingForPlane(SoundManager.MUSIC_PLANE_ISTRIB, true);
				SoundManager.MusicFile.playForPlane(SoundManager.MUSIC_PLANE_ISTRIB, Data.START_VOLUME_PLANE);
				break;

		}
	}

	@Override
	public void create() {
		gr.setEndLeaf(null);
	}

	@Override
	public void update(float deltaTime) {

		// The popup grows 4 units per second, so it takes about 0.25 s to reach full size. It is
		// clamped to exactly 1 because present shows the yes button only when scalePopup equals 1.
		if (popup) {
			if (scalePopup != 1) {
				if (scalePopup < 1) {
					scalePopup += 4 * deltaTime;
				}
				if (scalePopup >= 1) {
					scalePopup = 1;
				}
			}
		}




		// Both numbers are set again every frame so the plate and the total follow sumPlane and
		// the countdown of Data.STAR.
		sumStars.setNumber(sumPlane, 270, 150, 1 , Numeric.AnchorMode.LEFT);
		numStars.setNumber(Data.STAR, 445, 965, 1 , Numeric.AnchorMode.LEFT);
		// Removes 5000 stars per second. At 60 fps that is about 83 per frame, so (int)(6000 -
		// 83.3) gives 5916, and a 3000-star purchase takes about 0.6 s. Once Data.STAR is at or
		// below the target, it is set to SumStarAfterBuy exactly, which removes any overshoot from
		// the last step.
		if(StarMinus1){
			if(Data.STAR>SumStarAfterBuy) {
				Data.STAR = (int) (Data.STAR - speedSumPlane * deltaTime / 2);
			}else{
				Data.STAR=SumStarAfterBuy;
				StarMinus1=false;
			}
		}
		if(StarMinus2){
			if(Data.STAR>SumStarAfterBuy) {
				Data.STAR = (int) (Data.STAR - speedSumPlane * deltaTime / 2);
			}else{
				Data.STAR=SumStarAfterBuy;
				StarMinus2=false;
			}
		}

		if(scrollX<-300 && scrollX>-600 && sumPlane<sumPlane1){
			sumPlane = (int) (sumPlane+speedSumPlane * deltaTime) ;
			if(sumPlane>sumPlane1){
				sumPlane=sumPlane1;
			}


		} if(scrollX<-900 && sumPlane<sumPlane2){
			sumPlane = (int) (sumPlane+speedSumPlane * deltaTime) ;
			if(sumPlane>sumPlane2){
				sumPlane=sumPlane2;
			}
		}else if (scrollX<-600 && scrollX>-900 && sumPlane > sumPlane1){
			sumPlane = (int) (sumPlane-speedSumPlane * deltaTime) ;
			if(sumPlane<sumPlane1){
				sumPlane=sumPlane1;
			}
		}

		// Eased scroll: the speed grows by deltaTime each frame and moves scrollX by 2000 times
		// the speed. After t seconds the distance is about 1000·t², so 310 px takes about 0.56 s.
		// Slowing from that speed covers about another 310 px, more than the 290 px left, so the
		// view reaches -600 and snaps there before the speed hits zero. Clearing the left flags
		// keeps two scrolls from running in the same frame.
		if (right1) {
			left1 = false;
			left2 = false;

		scrollX -= coefSpeed * deltaTime * scrollSpeed;

		scrollSpeed += direction * deltaTime;
		if (scrollX < -310) { // past the halfway point: start slowing down
                direction = -1;
            }
		if (scrollX < -600) { // reached the next garage bay
                direction = 1;
                scrollX = -600;
				right1 = false;
				scrollSpeed=0;
            }

        }
		// Same profile from -600 to -1200, with the halfway point at -910, 310 px into the move.
		if (right2) {
			left1 = false;
			left2 = false;

			scrollX -= coefSpeed * deltaTime * scrollSpeed;

			scrollSpeed += direction * deltaTime;
			if (scrollX < -910) { // past the halfway point: start slowing down
				direction = -1;
			}
			if (scrollX < -1200) { // reached the next garage bay
				direction = 1;
				scrollX = -1200;
				right2 = false;
				scrollSpeed=0;
			}

		}

		// Scroll from -1200 back to -600. Its halfway point at -890 is also 310 px from the start,
		// and the test uses >= because scrollX grows.
		if (left1) {
			right1 = false;
			right2 = false;

        scrollX += coefSpeed * deltaTime * scrollSpeed;

        scrollSpeed += direction * deltaTime;
		if (scrollX > -890) { // past the halfway point: start slowing down
                direction = -1;
            }
		if (scrollX >= -600) { // reached the previous garage bay
                direction = 1;
                scrollX = -600;
				left1 = false;
				scrollSpeed=0;
            }

        }
		// Scroll from -600 to 0, slowing down past -290.
		if (left2) {
			right1 = false;
			right2 = false;

			scrollX += coefSpeed * deltaTime * scrollSpeed;

			scrollSpeed += direction * deltaTime;
			if (scrollX > -290) { // past the halfway point: start slowing down
				direction = -1;
			}
			if (scrollX >= 0) { // reached the previous garage bay
				direction = 1;
				scrollX = 0;
				left2 = false;
				scrollSpeed=0;
			}

		}

		// Applies a new selection once: it stores the plane id in both Plane.idPlane and
		// Data.PLANE, loops the selected bay's mAnimVint and mAnimDoor frames, stops the other
		// mAnimVint, and sets the other doors to PINGPONG.
		if (Selected0 && start) {
			start=false;
			deActivatedButtonSelect0();
			Plane.idPlane = 0;
			Data.PLANE = Plane.idPlane;
			mAnimVint0.setAnimation(50f, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);
			mAnimDoor0.setAnimation(10f, AnimatedFrame.AnimationMode.LOOP, 1, 0, null);
			mAnimVint1.stopAnimation();
			mAnimDoor1.setAnimation(100f, AnimatedFrame.AnimationMode.PINGPONG, 2, 0, null);
			mAnimDoor2.setAnimation(100f, AnimatedFrame.AnimationMode.PINGPONG, 2, 0, null);

		}
		if (Selected1 && start) {
			start=false;
			deActivatedButtonSelect1();
			Plane.idPlane = 1;
			Data.PLANE = Plane.idPlane;

			mAnimVint1.setAnimation(50f, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);
			mAnimDoor1.setAnimation(10f, AnimatedFrame.AnimationMode.LOOP, 1, 0, null);
			mAnimVint0.stopAnimation();
			mAnimDoor0.setAnimation(100f, AnimatedFrame.AnimationMode.PINGPONG, 2, 0, null);
			mAnimDoor2.setAnimation(100f, AnimatedFrame.AnimationMode.PINGPONG, 2, 0, null);

		}
		// Plane 2 has no mAnimVint frame, so both are stopped. Door 0 gets PINGPONG only after at
		// least one right-arrow press.
		if (Selected2 && start) {
			start=false;
			deActivatedButtonSelect2();
			Plane.idPlane = 2;
			Data.PLANE = Plane.idPlane;

			mAnimDoor2.setAnimation(10f, AnimatedFrame.AnimationMode.LOOP, 1, 0, null);
			mAnimVint0.stopAnimation();
			mAnimVint1.stopAnimation();
			mAnimDoor1.setAnimation(100f, AnimatedFrame.AnimationMode.PINGPONG, 2, 0, null);
			if (rightPresses > 0)
				mAnimDoor0.setAnimation(     100f, AnimatedFrame.AnimationMode.PINGPONG, 2, 0, null);

		}
		if(Plane1 && plane1_process){
			deActivatedButton1();
			Data.PLANE1 = Plane1;
			plane1_process=false;
		}
		if(Plane2 && plane2_process){
			deActivatedButton2();
			Data.PLANE2 = Plane2;
			plane2_process=false;
		}


		// -300 is halfway between bays 0 and 1. With speedAlpha 3 a full fade takes about 1/3 s.
		// The star plate shows away from bay 0, bullet 1 only near bay 0, and bullet 2 away from
		// it.
		if(scrollX<-300){
			alphaPlateStar += speedAlpha * deltaTime;
			if (alphaPlateStar>1){
				alphaPlateStar=1;

			}
		}else{
			alphaPlateStar -= speedAlpha * deltaTime;
			if (alphaPlateStar<0){
				alphaPlateStar=0;

			}
		} if(scrollX<-300){
			alphaBullet1 -= speedAlpha * deltaTime;
			if (alphaBullet1<0){
				alphaBullet1=0;

			}
		}else{
			alphaBullet1 += speedAlpha * deltaTime;
			if (alphaBullet1>1){
				alphaBullet1=1;

			}
		}if(scrollX<-300){
			alphaBullet2 += speedAlpha * deltaTime;
			if (alphaBullet2>1){
				alphaBullet2=1;

			}
		}else{
			alphaBullet2 -= speedAlpha * deltaTime;
			if (alphaBullet2<0){
				alphaBullet2=0;

			}
		}if(scrollX<-300 && scrollX>-900){
			alphaRocket1 += speedAlpha * deltaTime;
			if (alphaRocket1>1){
				alphaRocket1=1;

			}
		}else{
			alphaRocket1 -= speedAlpha * deltaTime;
			if (alphaRocket1<0){
				alphaRocket1=0;

			}
		}
		// Rocket 1 shows between -300 and -900, around bay 1, and the double rocket shows past
		// -900, around bay 2.
		if(scrollX<-900){
			alphaRocket2 += speedAlpha * deltaTime;
			if (alphaRocket2>1){
				alphaRocket2=1;

			}
		}else{
			alphaRocket2 -= speedAlpha * deltaTime;
			if (alphaRocket2<0){
				alphaRocket2=0;

			}
		}

		// The buy button goes live once on arrival at bay 1 if plane 1 is not owned, and is
		// removed on every frame away from -600.
		if( scrollX==-600 && Plane1==false && buy1Shown==0) {
			buy1Shown=1;
			activatedButton1();
		}else if (scrollX!=-600){
			buy1Shown=0;
			deActivatedButton1();
		}
		if( scrollX==-1200 && Plane2==false && buy2Shown==0) {
			buy2Shown=1;
				activatedButton2();
		}else if (scrollX!=-1200){
			buy2Shown=0;
			deActivatedButton2();
		}
		// At bay 0 the select button goes live only while plane 0 is not selected, and all other
		// bay buttons are removed so only this bay's button is registered.
		if( scrollX==0 && Selected0==false && select0Shown==0) {
			select0Shown=1;

				activatedButtonSelect0();
				deActivatedButtonSelect1();
				deActivatedButtonSelect2();
				deActivatedButton1();
				deActivatedButton2();


		}else if (scrollX!=0){
				deActivatedButtonSelect0();
			select0Shown=0;

		}
		// Selecting plane 1 also requires owning it. While it is locked, the buy button handled
		// above is the live one.
		if( scrollX==-600 && Plane1==true && Selected1==false && select1Shown==0) {
			select1Shown=1;

				activatedButtonSelect1();
				deActivatedButtonSelect0();
				deActivatedButtonSelect2();
				deActivatedButton1();
				deActivatedButton2();


		}else if (scrollX!=-600){
				deActivatedButtonSelect1();
			select1Shown=0;

		}
		if( scrollX==-1200 && Plane2==true && Selected2==false  && select2Shown==0) {
			select2Shown=1;

				activatedButtonSelect2();
				deActivatedButtonSelect0();
				deActivatedButtonSelect1();
				deActivatedButton1();
				deActivatedButton2();


		}else if (scrollX!=-1200){
				deActivatedButtonSelect2();
			select2Shown=0;


		}
	}


	@Override
	public void present(float deltaTime) {

		 //process
		update(deltaTime);

		// update has already run, so this frame draws the state just computed. Each bay is drawn
		// at scrollX plus 0, 600 or 1200, so moving scrollX by -600 brings the next bay into the
		// place of the previous one.
		this.batch.begin();
		this.batch.draw(res.texPanelWBg, 0, 880);
		this.batch.draw(mAnimDoor0.getKeyFrame(), scrollX + mAnimDoor0.getOffsetX() + 0.5f,
				bottomY + mAnimDoor0.getOffsetY() + 875, mAnimDoor0.getOriginalWidth() / 2,
				mAnimDoor0.getOriginalHeight() / 2, mAnimDoor0.getFrameWidth(),
				mAnimDoor0.getFrameHeight(), 1, 1, 0);
		this.batch.draw(mAnimDoor1.getKeyFrame(), scrollX + mAnimDoor1.getOffsetX() + 600.5f,
						bottomY + mAnimDoor1.getOffsetY() + 875 , mAnimDoor1.getOriginalWidth() / 2,
						mAnimDoor1.getOriginalHeight() / 2, mAnimDoor1.getFrameWidth(),
						mAnimDoor1.getFrameHeight(), 1, 1, 0);
		this.batch.draw(mAnimDoor2.getKeyFrame(), scrollX + mAnimDoor2.getOffsetX() + 1200.5f,
						bottomY + mAnimDoor2.getOffsetY() + 875 , mAnimDoor2.getOriginalWidth() / 2,
						mAnimDoor2.getOriginalHeight() / 2, mAnimDoor2.getFrameWidth(),
						mAnimDoor2.getFrameHeight(), 1, 1, 0);
		this.batch.draw(res.texGarage, scrollX, 0);
		this.batch.draw(res.texGarage, scrollX+600, 0);
		this.batch.draw(res.texGarage, scrollX+1200, 0);



		this.batch.draw(res.texGarPlate, 84,25);
		 // The batch alpha is swapped for the fade value and then restored, so later draws keep
		 // the previous alpha.
		 color = batch.getColor();
		 oldAlpha = color.a;
		color.a=alphaPlateStar;
		batch.setColor(color);
		this.batch.draw(res.texGarPlateStar, 160, 140);

		sumStars.present(this.batch, deltaTime);


		color.a=oldAlpha;
		batch.setColor(color);
		// Each icon is drawn only on its own side of the -300 and -900 thresholds, and its alpha
		// fades it in after the crossing.
		if(scrollX>-300){
			 color = batch.getColor();
			 oldAlpha = color.a;
			color.a=alphaBullet1;
			batch.setColor(color);
			this.batch.draw(res.texGarBullet, 260,95);color.a=oldAlpha;
			batch.setColor(color);}
		if(scrollX<-300){
			 color = batch.getColor();
			 oldAlpha = color.a;
			color.a=alphaBullet2;
			batch.setColor(color);
			this.batch.draw(res.texGarBullet, 210,55);
			color.a=oldAlpha;
			batch.setColor(color);
			}
		if(scrollX<-300 && scrollX>-900){
			 color = batch.getColor();
			 oldAlpha = color.a;
			color.a=alphaRocket1;
			batch.setColor(color);
			this.batch.draw(res.texGarRocket, 310,55);
			color.a=oldAlpha;
			batch.setColor(color);
			}
		if(scrollX<-900){
			 color = batch.getColor();
			 oldAlpha = color.a;
			color.a=alphaRocket2;
			batch.setColor(color);
			this.batch.draw(res.texGarDoublerocket, 307,52);
			color.a=oldAlpha;
			batch.setColor(color);
			}




		this.batch.draw(res.texGarTotalStars, 220,929);
		numStars.present(this.batch, deltaTime);
		this.batch.draw(res.texGarTotal, 248,965,  res.texGarTotal.getRegionWidth() / 2, res.texGarTotal.getRegionHeight() / 2, res.texGarTotal.getRegionWidth(), res.texGarTotal.getRegionHeight(), 0.9f, 0.9f, 0);



		this.batch.draw(res.texGarPlane0, scrollX+10, 400);
		this.batch.draw(mAnimVint0.getKeyFrame(), scrollX + mAnimVint0.getOffsetX() + 247,
				bottomY + mAnimVint0.getOffsetY() + 726 , mAnimVint0.getOriginalWidth() / 2,
				mAnimVint0.getOriginalHeight() / 2, mAnimVint0.getFrameWidth(),
				mAnimVint0.getFrameHeight(), 1, 1, 0);
		// A locked plane is drawn with its closed texture. Plane 1's mAnimVint frame is drawn only
		// once the plane is owned.
		if(!Plane1){
		this.batch.draw(res.texGarPlane1Closed, scrollX+620, 370);
		}else{
		this.batch.draw(res.texGarPlane1, scrollX+620, 370);
			this.batch.draw(mAnimVint1.getKeyFrame(), scrollX + mAnimVint1.getOffsetX() + 842,
					bottomY + mAnimVint1.getOffsetY() + 713 , mAnimVint1.getOriginalWidth() / 2,
					mAnimVint1.getOriginalHeight() / 2, mAnimVint1.getFrameWidth(),
					mAnimVint1.getFrameHeight(), 1, 1, 0);
		}
		if(!Plane2){
		this.batch.draw(res.texGarPlane2Closed, scrollX+1332, 300);
		}else{
		this.batch.draw(res.texGarPlane2, scrollX+1332, 300);}


		buttonB.present(this.batch, deltaTime, gr.getCamera());
		buttonR.present(this.batch, deltaTime, gr.getCamera());
		buttonL.present(this.batch, deltaTime, gr.getCamera());
		// Buttons are drawn within about 100 px of their bay, so they show while the scroll
		// settles. They accept touches only once update registers them at the exact rest value.
		if( scrollX<-500 && scrollX>=-700 && Plane1!=true) {

				buttonBuy1.present(this.batch, deltaTime, gr.getCamera());

		}
		if( scrollX<-1100 && Plane2!=true) {

				buttonBuy2.present(this.batch, deltaTime, gr.getCamera());

		}
		if( scrollX>-100 && Selected0!=true) {

				buttonSelect0.present(this.batch, deltaTime, gr.getCamera());

		}
		if( scrollX<-500 && scrollX>-700 && Plane1!=false && Selected1!=true) {

				buttonSelect1.present(this.batch, deltaTime, gr.getCamera());

		}
		if( scrollX<-1100 && Plane2!=false && Selected2!=true) {

				buttonSelect2.present(this.batch, deltaTime, gr.getCamera());

		}
		// The selected marker takes the same spot as the select button, which is hidden for the
		// chosen plane.
		if( Selected0==true && scrollX>-100) {

			this.batch.draw(res.texGarSelected, 210,250);

		}
		if( Selected1==true && scrollX<-500 && scrollX>-700) {

			this.batch.draw(res.texGarSelected, 210,250);

		}
		if( Selected2==true && scrollX<-1100  ) {

			this.batch.draw(res.texGarSelected, 210,250);

		}


		// The popup is drawn last so its dark plate covers the whole screen. The yes button and
		// the message appear only at full scale.
		if (popup) {
			this.batch.draw(res.texBlackPlate, 0, 0, GameRenderer.WIN_WIDTH_CONST, GameRenderer.WIN_HEIGHT_CONST);

			this.batch.draw(res.texPopupBack, (GameRenderer.WIN_WIDTH_CONST - res.texPopupBack.originalWidth) * 0.5f, (GameRenderer.WIN_HEIGHT_CONST - res.texPopupBack.originalHeight) * 0.5f,
					res.texPopupBack.getRegionWidth() / 2, res.texPopupBack.getRegionHeight() / 2,
					res.texPopupBack.getRegionWidth(), res.texPopupBack.getRegionHeight(), scalePopup, scalePopup, 0);
			if (scalePopup == 1) {
				bYes.present(this.batch, deltaTime, gr.getCamera());
				this.batch.draw(res.texGetMoreStars, (GameRenderer.WIN_WIDTH_CONST - res.texGetMoreStars.originalWidth) * 0.5f + res.texGetMoreStars.offsetX,
						(GameRenderer.WIN_HEIGHT_CONST - res.texGetMoreStars.originalHeight) * 0.5f + 40,
						res.texGetMoreStars.getRegionWidth() / 2, res.texGetMoreStars.getRegionHeight() / 2,
						res.texGetMoreStars.getRegionWidth(), res.texGetMoreStars.getRegionHeight(), 1, 1, 0);
			}
		}
		this.batch.end();
	}

	/**
	 * These add and remove pairs are the only way buy and select buttons start or stop taking
	 * touches. Adding puts the button at the end of the multiplexer order.
	 */
	public void activatedButton1() {

		inputMultiplexer.addProcessor(buttonBuy1);


	}

	public void deActivatedButton1() {

			inputMultiplexer.removeProcessor(buttonBuy1);

	}

	public void activatedButton2() {

		inputMultiplexer.addProcessor(buttonBuy2);


	}

	public void deActivatedButton2() {

			inputMultiplexer.removeProcessor(buttonBuy2);

	}

	public void activatedButtonSelect0() {

		inputMultiplexer.addProcessor(buttonSelect0);


	}

	public void deActivatedButtonSelect0() {

			inputMultiplexer.removeProcessor(buttonSelect0);

	}
	public void activatedButtonSelect1() {

		inputMultiplexer.addProcessor(buttonSelect1);


	}

	public void deActivatedButtonSelect1() {

			inputMultiplexer.removeProcessor(buttonSelect1);

	}

	public void activatedButtonSelect2() {

		inputMultiplexer.addProcessor(buttonSelect2);


	}

	public void deActivatedButtonSelect2() {

			inputMultiplexer.removeProcessor(buttonSelect2);

	}

	@Override
	public void pause() {
		// Saves the menu track's playback state on pause, and nothing here resumes it.
		SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_MENU);
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Disposes only the batch this scene created, since the textures come from the renderer's
		// Resources.
		batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// BACK and Q behave the same: they close an open popup the way bYes does, and otherwise
		// return to the level screen.
		if (keycode == Input.Keys.BACK) {
			if (popup) {
				popup = false;
				deActivatedButton();
			} else
				gr.setStartLeaf(GameRenderer.SceneName.LEVELS, 0);

		}
		if (keycode == Input.Keys.Q) {
			if (popup) {
				popup = false;
				deActivatedButton();
			} else
				gr.setStartLeaf(GameRenderer.SceneName.LEVELS, 0);

		}
		// Returning true consumes every key, so no processor after the scene receives key events.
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

		// Vibrates on every touch when vibration is enabled. Returning false lets the touch
		// continue to the buttons after the scene.
		if (SoundManager.isVibroOn)
			SoundManager.playVibration(30);

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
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

	private void deActivatedButton() {

		// The buy button is re-added only if the view is resting on its bay, matching what
		// activatedButton removed when the popup opened.
		if (scrollX == -600) {

			inputMultiplexer.addProcessor(buttonBuy1);
		}
		if (scrollX == -1200) {

			inputMultiplexer.addProcessor(buttonBuy2);
		}
		inputMultiplexer.removeProcessor(bYes);
		inputMultiplexer.addProcessor(buttonR);
		inputMultiplexer.addProcessor(buttonL);
		inputMultiplexer.addProcessor(buttonB);
	}



	/**
	 * Makes the popup modal by leaving bYes as the only registered button, apart from the scene
	 * itself.
	 */
	private void activatedButton() {

		if (scrollX == -600) {

			inputMultiplexer.removeProcessor(buttonBuy1);
		}
		if (scrollX == -1200) {

			inputMultiplexer.removeProcessor(buttonBuy2);
		}
		inputMultiplexer.removeProcessor(buttonR);
		inputMultiplexer.removeProcessor(buttonL);
		inputMultiplexer.removeProcessor(buttonB);
		inputMultiplexer.addProcessor(bYes);
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void pluginMessage(String data, String key) {

	}

	@Override
	public void googleMessage(int code, String data) {

	}

	@Override
	public void restoreCompleted() {

	}
}
