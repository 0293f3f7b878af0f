/*
 * Runs one flying game, whose mode is fixed when the scene is built, from static Data values and
 * its own static fields. The constructor resets static state, measures every layout chunk, fills
 * fixed object pools and parses the starting chunk. Each frame, present calls update, then draws
 * the world, the HUD and any popup. update opens queued popups, fires while the button is held,
 * scrolls the layout through flyLayout and updates every pool. Restarting builds a new scene
 * through GameRenderer; the static xml carries the checkpoint into it, and the check* fields carry
 * what the run held there.
 */
package com.jalnoza.planes.scenes;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.XmlReader;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.Dynamics;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.GoogleData;
import com.jalnoza.planes.Numeric;
import com.jalnoza.planes.ParsingXML;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.Scene;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.buttons.Button;
import com.jalnoza.planes.interfaces.IButton;
import com.jalnoza.planes.objects.*;

/**
 * The flying game: the intro fight (while Data.COMICS is false), an arcade level of zone
 * Data.this_Zone, or the endless time-killer run. A level is a row of layout chunks read by
 * ParsingXML; each chunk boundary is a checkpoint. The boss level's boss comes when its layout
 * ends.
 */
public class GameScene extends Scene implements InputProcessor {

	/** Index of the layout chunk to start from; kept by "restart from the checkpoint". */
	public static int xml;
	/**
	 * Flags that ask for a popup; update opens the matching one on a later frame, and only while
	 * no popup is open.
	 */
	public static boolean popupGO, popupNL, endZone, popupPause, noReful, noReful2;
	/** joystick: a steering button is held; startShoot: fire is held; activeShoot: a boss is on. */
	public static boolean joystick, startShoot, activeShoot;
	/**
	 * Score of a time-killer run: it is shown on the result plate and submitted once to the
	 * leaderboard.
	 */
	public static int StarTimeKiller;

	/** What the run held when it passed its last checkpoint. */
	private static float checkHealth, checkShield, checkFuel;
	/**
	 * The constructor puts these values back into Panel and NumberStars when it starts from a
	 * chunk above 0.
	 */
	private static int checkStars;

	/** The boss level of each zone; the levels before it are normal levels. */
	private static final int[] BOSS_LEVEL = {2, 2, 2, 2, 3, 3, 4};

	/**
	 * Pools of idle objects, filled in the constructor, each updated and drawn in full every
	 * frame. They are public, and the scene itself is handed to ParsingXML.
	 */
	public ArrayList<Boost> boostList = new ArrayList<Boost>();
	public ArrayList<Zeppelin> zeppelinList = new ArrayList<Zeppelin>();
	public ArrayList<Fuel> fuelList = new ArrayList<Fuel>();
	public ArrayList<Health> healthList = new ArrayList<Health>();
	public ArrayList<Shield> shieldList = new ArrayList<Shield>();
	public ArrayList<Windsurfer> windsurferList = new ArrayList<Windsurfer>();
	public ArrayList<Deltaplan> deltaplanList = new ArrayList<Deltaplan>();
	public ArrayList<Meteor> meteorList = new ArrayList<Meteor>();
	public ArrayList<BirdE> birdEList = new ArrayList<BirdE>();
	public ArrayList<BirdG> birdGList = new ArrayList<BirdG>();
	public ArrayList<BirdO> birdOList = new ArrayList<BirdO>();
	public ArrayList<Star> starList = new ArrayList<Star>();
	public ArrayList<Helicopter> helicopterList = new ArrayList<Helicopter>();
	public ArrayList<Magnet> magnetList = new ArrayList<Magnet>();
	public ArrayList<Sidewall> swList = new ArrayList<Sidewall>();
	public ArrayList<PowShield> powShieldList = new ArrayList<PowShield>();
	public ArrayList<Thundercloud> thundercloudList = new ArrayList<Thundercloud>();
	public ArrayList<Tornado> tornadoList = new ArrayList<Tornado>();
	public ArrayList<Revers> reversList = new ArrayList<Revers>();
	public ArrayList<Diving> divingList = new ArrayList<Diving>();
	public ArrayList<Aerostat> aerostatList = new ArrayList<Aerostat>();
	public ArrayList<Cloud> cloudList = new ArrayList<Cloud>();
	public ArrayList<MapsObjs> mapList = new ArrayList<MapsObjs>();

	private GameRenderer gr;
	private Resources res;
	private SpriteBatch batch;
	private InputMultiplexer inputMultiplexer;

	private Panel panel;
	private NumberStars numS;
	private Plane plane;
	private Boss boss;
	private BossComics bossComics;
	private Map map;
	private Refueling refueling;
	private ParsingXML parser;

	/**
	 * At most one mode holds: timeKiller needs !intro, and bossLevel needs neither of the others.
	 */
	private final boolean intro, timeKiller, bossLevel;
	private final String levelPath;
	/** Lengths of the layout chunks, and the distance flown since the level's start. */
	private final ArrayList<Float> chunkLength = new ArrayList<Float>();
	/**
	 * chunkEnd is the value of dist at which the current chunk ends. With chunks of 2000 and 1500,
	 * it is 2000 during chunk 0 and 3500 during chunk 1.
	 */
	private float totalLength, dist, chunkEnd;
	/**
	 * banked and scoreSent make banking the stars and submitting the score happen once per scene;
	 * rate marks the rate-us popup as showing.
	 */
	private boolean layoutDone, banked, scoreSent, rate;

	private Button buttonShoot, buttonRocket, buttonL, buttonR;
	private Button bResume, bRestart, bRestartCheck, bLevels, bNext, bLeaderboards, bRate, bRateClose;
	private final ArrayList<Button> popupButtons = new ArrayList<Button>();
	/**
	 * scalePopup grows from 0 to 1 in 0.25 s. shootTime and gunSoundTime pace the shots (0.1 s)
	 * and the gun sound (0.22 s). noFuelTime is the remaining seconds of the "no fuel" text.
	 */
	private float scalePopup, shootTime, gunSoundTime, noFuelTime;
	private boolean keyL, keyR, popupOpen;
	/**
	 * Where the last touch went down, in reference units, so touchUp can measure a swipe.
	 */
	private float touchDownX;
	private Numeric score;

	public GameScene(GameRenderer gr, GameRenderer.SceneName sceneName) {
		super(gr, sceneName);
		this.gr = gr;
		res = gr.getResources();

		batch = new SpriteBatch();
		batch.setProjectionMatrix(gr.getCamera().combined);

		// Example: in zone 4 at N_Level 3, BOSS_LEVEL[4] is 3, so this is the boss level.
		intro = !Data.COMICS;
		timeKiller = !intro && Data.TIMEKILLER;
		bossLevel = !intro && !timeKiller && Data.N_Level == BOSS_LEVEL[Data.this_Zone];
		// Example: zone 2, level 1 gives chunks "levels/zone2/level1_0.xml",
		// "levels/zone2/level1_1.xml" and so on.
		if (intro) levelPath = "levels/intro_";
		else if (timeKiller) levelPath = "levels/timekiller_";
		else levelPath = "levels/zone" + Data.this_Zone + "/level" + Data.N_Level + "_";
		// Chunks are counted from 0 up to the first missing file, so a gap in the numbers ends the
		// level there; if chunk 0 is missing, the list stays empty.
		for (int c = 0; Gdx.files.internal(levelPath + c + ".xml").exists(); c++)
			chunkLength.add(readLength(Gdx.files.internal(levelPath + c + ".xml")));
		for (float l : chunkLength) totalLength += l;
		// A checkpoint index kept from another level can lie past this level's chunks; it then
		// falls back to the start.
		if (xml >= chunkLength.size()) xml = 0;

		// Static state that nothing else resets on the way from one game to the next.
		popupGO = popupNL = endZone = noReful = noReful2 = startShoot = joystick = false;
		StarTimeKiller = 0;
		Panel.noFuel = Panel.noHealth = false;
		// Scroll speed in reference units per second; flyLayout adds it times delta to dist.
		Data.SPEED_GAME = 350;
		Boss.boss = false;
		Boss.x = 300;
		Boss.y = 1024;
		BossComics.boss = false;
		Rocket.flash = Rocket2.flash = false;
		// Restarting from a checkpoint restores the run as it was there. A fresh start fills
		// health and shield. From the second level on, it takes the fuel left by the previous
		// level; level 0 leaves the fuel value as it is.
		if (xml > 0) {
			Panel.scaleH = checkHealth;
			Panel.scaleS = checkShield;
			Panel.angleFuelAr = checkFuel;
			NumberStars.Star = checkStars;
		} else {
			Panel.scaleH = Panel.scaleS = 1;
			if (!intro && !timeKiller && Data.N_Level > 0) Panel.angleFuelAr = Data.FUEL_LEVEL[Data.this_Zone][Data.N_Level];
			NumberStars.Star = 0;
		}

		// InputMultiplexer hands each event to its processors in order until one returns true. The
		// scene comes first, so its keyDown (returning true) keeps keys from the buttons, while
		// its touch handlers return false and pass touches on.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Back is caught so keyDown can turn it into pause.
		Gdx.input.setCatchBackKey(true);

		gr.adsResolver.setVisibleBannerAd(false);

		panel = new Panel(gr, inputMultiplexer, this);
		numS = new NumberStars(gr);

		// Pool sizes are fixed here: 80 of most kinds, 100 of birds, windsurfers and sidewalls,
		// 200 stars.
		for (int i = 0; i < 80; i++) {
			boostList.add(new Boost(gr, 0, 0, 0));
			zeppelinList.add(new Zeppelin(gr, 0, 0, 0));
			fuelList.add(new Fuel(gr, 0, 0, 0));
			healthList.add(new Health(gr, 0, 0, 0));
			shieldList.add(new Shield(gr, 0, 0, 0));
			deltaplanList.add(new Deltaplan(gr, 0, 0, 0));
			meteorList.add(new Meteor(gr, 0, 0, 0));
			helicopterList.add(new Helicopter(gr, 0, 0, 0));
			magnetList.add(new Magnet(gr, 0, 0, 0));
			powShieldList.add(new PowShield(gr, 0, 0, 0));
			thundercloudList.add(new Thundercloud(gr, 0, 0, 0));
			tornadoList.add(new Tornado(gr, 0, 0, 0));
			reversList.add(new Revers(gr, 0, 0, 0));
			divingList.add(new Diving(gr, 0, 0, 0));
			aerostatList.add(new Aerostat(gr, 0, 0, 0));
			cloudList.add(new Cloud(gr, 0, 0, 0));
		}
		for (int i = 0; i < 100; i++) {
			windsurferList.add(new Windsurfer(gr, 0, 0, 0));
			birdEList.add(new BirdE(gr, 0, 0, 0));
			birdGList.add(new BirdG(gr, 0, 0, 0));
			birdOList.add(new BirdO(gr, 0, 0, 0));
			swList.add(new Sidewall(gr, 0, 0, 0));
		}
		for (int i = 0; i < 200; i++) starList.add(new Star(gr, 0, 0, 0));
		for (int i = 0; i < Data.countMapObjects; i++) mapList.add(new MapsObjs(gr));

		plane = new Plane(gr, boostList, fuelList, healthList, shieldList, zeppelinList, deltaplanList, windsurferList,
				panel, meteorList, birdEList, birdGList, birdOList, starList, magnetList, helicopterList, numS, swList,
				powShieldList, thundercloudList, tornadoList, reversList, divingList, aerostatList, cloudList);
		// A boss is built in every mode but acts only once Boss.boss is set. BossComics exists
		// only in the intro, which is why it is null-checked everywhere else.
		boss = new Boss(gr, 300, 1024, Data.this_Zone, plane, panel);
		plane.setBoss(boss);
		if (intro) {
			bossComics = new BossComics(gr, 300, 1024, 0, plane, panel);
			plane.setBossComics(bossComics);
		}
		map = new Map(gr);
		refueling = new Refueling(gr, 200, 1050, 0);
		parser = new ParsingXML(this);

		// dist starts at the sum of the skipped chunks. Example: chunks 2000, 1500 and 1800 with
		// xml 1 give dist 2000 and chunkEnd 3500.
		for (int c = 0; c < xml; c++) dist += chunkLength.get(c);
		chunkEnd = dist + (chunkLength.isEmpty() ? 0 : chunkLength.get(xml));
		// Only the starting chunk is parsed now; flyLayout parses each later one as it is reached.
		if (!chunkLength.isEmpty()) parser.parsing(Gdx.files.internal(levelPath + xml + ".xml"));

		createButtons();
		score = new Numeric(res.texNumeric);

		SoundManager.MusicFile.stop(SoundManager.MUSIC_FON_MENU);
		// A restart into a new scene leaves the game track playing on, instead of starting it
		// again.
		if (!SoundManager.MusicFile.isPlaying(SoundManager.MUSIC_FON_GAME[Data.INDEX_MUSIC])) {
			SoundManager.MusicFile.setLooping(SoundManager.MUSIC_FON_GAME[Data.INDEX_MUSIC], true);
			SoundManager.MusicFile.play(SoundManager.MUSIC_FON_GAME[Data.INDEX_MUSIC], Data.volume);
		}
	}

	/** A chunk's length is its root's "length" attribute, or else its highest object. */
	private static float readLength(FileHandle file) {
		// Example: children at y 100, 800 and 1200 give 1200, unless the root has length="1500",
		// which wins; a chunk with no children and no length gives 0.
		XmlReader.Element root = new XmlReader().parse(file);
		float max = 0;
		for (int i = 0; i < root.getChildCount(); i++)
			max = Math.max(max, root.getChild(i).getFloatAttribute("y", 0));
		return root.getFloatAttribute("length", max);
	}

	/**
	 * A button that acts only on release; its other callbacks do nothing.
	 */
	private Button button(TextureAtlas.AtlasRegion[] tex, float x, float y, final Runnable up) {
		return new Button(tex[0], tex[1], 0, -1, x, y, 0, 0, 0, 0, new IButton() {
			@Override public void onTouthUp() { up.run(); }
			@Override public void onTouthDown() {}
			@Override public void onTouthMoved() {}
			@Override public void offState() {}
		});
	}

	/**
	 * By default, shoot (465,50) and rocket (465,180) are stacked at the right, with the arrows at
	 * the left. Example: but3 gives shoot at (20,50) and rocket at (465,50).
	 */
	private void createButtons() {
		// The corners follow the layout chosen in Settings, as its preview shows them.
		float xShoot = 465, yShoot = 50, xRocket = 465, yRocket = 180, xL = 10, xR = 120;
		if (Data.joystick) {
			if (Data.but2) { xL = 355; xR = 465; xShoot = xRocket = 20; }
		} else if (Data.but2) {
			xShoot = xRocket = 20;
		} else if (Data.but3) {
			xShoot = 20; yRocket = 50;
		} else if (Data.but4) {
			xRocket = 20; yRocket = 50;
		}
		// Holding sets startShoot, and update fires while it is set; offState stops fire the same
		// way a release does.
		buttonShoot = new Button(res.texButtonShoot[0], res.texButtonShoot[1], 0, -1, xShoot, yShoot, 0, 0, 0, 0, new IButton() {
			@Override public void onTouthDown() {
				startShoot = true;
				panel.setOver(true);
			}
			@Override public void onTouthUp() { stopShoot(); }
			@Override public void onTouthMoved() {}
			@Override public void offState() { stopShoot(); }
		});
		buttonRocket = button(res.texButtonRocket, xRocket, yRocket, new Runnable() {
			@Override public void run() {
				// The rocket does something only while a boss is on and not yet killed.
				if (Boss.boss && !Boss.bossKilled) boss.aim(true);
			}
		});
		// The arrows act on nothing when released; update polls their pressed state every frame
		// instead.
		buttonL = button(res.texControlLeft, xL, 50, new Runnable() { @Override public void run() {} });
		buttonR = button(res.texControlRight, xR, 50, new Runnable() { @Override public void run() {} });
		addGameButtons();

		bResume = button(res.texPopup_cross, 455, 630, new Runnable() {
			@Override public void run() { closePause(); }
		});
		bRestart = button(res.texRestart, 200, 500, new Runnable() {
			@Override public void run() { restart(0); }
		});
		bRestartCheck = button(res.texRestartCheck, 200, 450, new Runnable() {
			@Override public void run() { restart(xml); }
		});
		// Leaves for the time-killer menu, the main menu after the intro, or the level select
		// otherwise.
		bLevels = button(res.texLevelSelect, 200, 400, new Runnable() {
			@Override public void run() {
				Data.PAUSE_GAME = false;
				gr.setStartLeaf(timeKiller ? GameRenderer.SceneName.MAIN2
						: intro ? GameRenderer.SceneName.MAIN : GameRenderer.SceneName.LEVELS, 0);
			}
		});
		bNext = button(res.texNextLevel, 200, 450, new Runnable() {
			@Override public void run() {
				// After the zone's boss level, Next leads to the level select. Example: in zone 0,
				// where BOSS_LEVEL is 2, Next from level 1 starts level 2 from its first chunk.
				if (endZone || Data.N_Level >= BOSS_LEVEL[Data.this_Zone]) {
					gr.setStartLeaf(GameRenderer.SceneName.LEVELS, 0);
				} else {
					Data.N_Level++;
					restart(0);
				}
			}
		});
		bLeaderboards = button(res.texButLeaderboards, 200, 450, new Runnable() {
			@Override public void run() {
				if (gr.gameServicesResolver.isSignedIn()) gr.gameServicesResolver.showAllLeaderboards();
				else gr.gameServicesResolver.signIn();
			}
		});
		bRate = button(res.texRate, 200, 420, new Runnable() {
			@Override public void run() {
				gr.platformResolver.openAppUrl(Dynamics.PACKAGE_NAME);
				// Once isRate is set, openNextLevel never asks for a rating again; closeRate then
				// shows the result buttons.
				Data.isRate = true;
				closeRate();
			}
		});
		bRateClose = button(res.texCross, 455, 630, new Runnable() {
			@Override public void run() { closeRate(); }
		});
	}

	/**
	 * Registers the same buttons that present draws: the rocket only outside the intro, and the
	 * arrows only with the joystick layout.
	 */
	private void addGameButtons() {
		inputMultiplexer.addProcessor(buttonShoot);
		if (!intro) inputMultiplexer.addProcessor(buttonRocket);
		if (Data.joystick) {
			inputMultiplexer.addProcessor(buttonL);
			inputMultiplexer.addProcessor(buttonR);
		}
	}

	private void stopShoot() {
		startShoot = false;
		Plane.shoot = false;
		panel.setOver(false);
	}

	/** Swaps the game's buttons for the popup's, as the menu popups do. */
	private void openPopup(Button... buttons) {
		stopShoot();
		inputMultiplexer.removeProcessor(buttonShoot);
		inputMultiplexer.removeProcessor(buttonRocket);
		inputMultiplexer.removeProcessor(buttonL);
		inputMultiplexer.removeProcessor(buttonR);
		for (Button b : popupButtons) inputMultiplexer.removeProcessor(b);
		popupButtons.clear();
		for (Button b : buttons) {
			popupButtons.add(b);
			inputMultiplexer.addProcessor(b);
		}
		popupOpen = true;
		// Until scalePopup reaches 1, drawPopup draws only the growing plate.
		scalePopup = 0;
	}

	private void closePopup() {
		for (Button b : popupButtons) inputMultiplexer.removeProcessor(b);
		popupButtons.clear();
		popupOpen = false;
		addGameButtons();
	}

	private void openPause() {
		Data.PAUSE_GAME = true;
		popupPause = true;
		panel.setState(true);
		// The result layouts move these buttons, so each popup places them again.
		bRestart.setPosition(200, 500);
		bLevels.setPosition(200, 400);
		openPopup(bResume, bRestart, bLevels);
	}

	private void closePause() {
		Data.PAUSE_GAME = false;
		popupPause = false;
		panel.setState(false);
		closePopup();
	}

	/** Under the result plate: one button in the middle, Restart and Levels side by side. */
	private void resultLayout() {
		bRestart.setPosition(80, 360);
		bLevels.setPosition(320, 360);
	}

	/**
	 * Three layouts. Time killer: leaderboard, restart and levels, with the score submitted once.
	 * Past a checkpoint outside the intro: restart, restart from checkpoint, and levels.
	 * Otherwise: restart and levels.
	 */
	private void openGameOver() {
		Data.PAUSE_GAME = true;
		panel.deActivRBut();
		if (timeKiller) {
			if (!scoreSent) {
				scoreSent = true;
				gr.gameServicesResolver.submitScore(GoogleData.LEADERBOARD_BEST_RECORD, StarTimeKiller);
			}
			resultLayout();
			openPopup(bLeaderboards, bRestart, bLevels);
		} else if (xml > 0 && !intro) {
			bRestart.setPosition(200, 540);
			bLevels.setPosition(200, 360);
			openPopup(bRestart, bRestartCheck, bLevels);
		} else {
			bRestart.setPosition(200, 500);
			bLevels.setPosition(200, 400);
			openPopup(bRestart, bLevels);
		}
	}

	private void openNextLevel() {
		Data.PAUSE_GAME = true;
		panel.deActivRBut();
		setDataStar();
		Data.Rate++;
		// Example: when Data.Rate goes from 2 to 3 and isRate is false, the rate popup comes
		// first, and the result popup follows when it is closed.
		rate = !Data.isRate && Data.Rate % 3 == 0;
		gr.getData().saveData();
		if (rate) openPopup(bRate, bRateClose);
		else closeRate();
	}

	private void closeRate() {
		rate = false;
		resultLayout();
		openPopup(bNext, bRestart, bLevels);
	}

	/** Starts the level again from chunk 0, or from the checkpoint that was passed. */
	private void restart(int fromChunk) {
		Data.PAUSE_GAME = false;
		xml = fromChunk;
		gr.setStartLeaf(GameRenderer.SceneName.GAME, 0);
	}

	/** Banks the run's stars once. */
	public void setDataStar() {
		if (banked) return;
		banked = true;
		// The run's stars are added to the saved total and saved at once.
		Data.STAR += NumberStars.Star;
		gr.getData().saveData();
	}

	/** A finished normal level opens the next one: exactly 1, as LevelsScene's fades expect. */
	private void completeLevel() {
		int z = Data.this_Zone, n = Data.N_Level;
		// The next level's starting fuel is the fuel left now, which the constructor reads for
		// N_Level above 0.
		if (n + 1 < Data.FUEL_LEVEL[z].length) Data.FUEL_LEVEL[z][n + 1] = Panel.angleFuelAr;
		// Example: zone 4 has its boss at level 3, so finishing level 0 opens level 2, level 1
		// opens level 3, and level 2 opens the boss. Zone 6 has one more normal level.
		boolean toBoss = n + 1 == BOSS_LEVEL[z];
		switch (z) {
			case 0: if (toBoss) Data.boss1Boss = 1f; else Data.boss1Level2 = 1f; break;
			case 1: if (toBoss) Data.boss2Boss = 1f; else Data.boss2Level2 = 1f; break;
			case 2: if (toBoss) Data.boss3Boss = 1f; else Data.boss3Level2 = 1f; break;
			case 3: if (toBoss) Data.boss4Boss = 1f; else Data.boss4Level2 = 1f; break;
			case 4: if (toBoss) Data.boss5Boss = 1f; else if (n == 0) Data.boss5Level2 = 1f; else Data.boss5Level3 = 1f; break;
			case 5: if (toBoss) Data.boss6Boss = 1f; else if (n == 0) Data.boss6Level2 = 1f; else Data.boss6Level3 = 1f; break;
			case 6:
				if (toBoss) Data.boss7Boss = 1f;
				else if (n == 0) Data.boss7Level2 = 1f;
				else if (n == 1) Data.boss7Level3 = 1f;
				else Data.boss7Level4 = 1f;
				break;
		}
		popupNL = true;
	}

	@Override
	public void create() {
		gr.setEndLeaf(null);
	}

	@Override
	public void update(float delta) {
		if (popupOpen) {
			// The popup keeps growing even while paused, because this runs before the pause return
			// below.
			if (scalePopup < 1) scalePopup += delta * 4;
			if (scalePopup >= 1) scalePopup = 1;
		}
		// openGameOver, openNextLevel and openPause each set popupOpen, so at most one popup opens
		// per frame, with game over checked first.
		if (popupGO && !popupOpen) openGameOver();
		if (popupNL && !popupOpen) openNextLevel();
		if (popupPause && !popupOpen) openPause();
		if (Data.PAUSE_GAME) return;

		// Fire only works while a boss is on.
		activeShoot = Boss.boss || BossComics.boss;
		joystick = buttonL.getState() || buttonR.getState() || keyL || keyR;
		if (buttonL.getState() || keyL) plane.setXL();
		if (buttonR.getState() || keyR) plane.setXR();
		// Holding fire gives one shot per 0.1 s and a gun sound per 0.22 s, and nothing while
		// Panel.overHeating is set.
		if (startShoot && activeShoot && !Panel.overHeating) {
			shootTime += delta;
			gunSoundTime += delta;
			if (shootTime >= 0.1f) {
				shootTime = 0;
				plane.shoot();
			}
			if (gunSoundTime >= 0.22f) {
				gunSoundTime = 0;
				SoundManager.SoundFile.play(SoundManager.SOUND_PLANE_MACHINE_GUN);
			}
		}

		flyLayout(delta);

		map.update(delta);
		for (MapsObjs o : mapList) o.update(delta);
		for (Boost o : boostList) o.update(delta);
		for (Zeppelin o : zeppelinList) o.update(delta);
		for (Fuel o : fuelList) o.update(delta);
		for (Health o : healthList) o.update(delta);
		for (Shield o : shieldList) o.update(delta);
		for (Windsurfer o : windsurferList) o.update(delta);
		for (Deltaplan o : deltaplanList) o.update(delta);
		for (Meteor o : meteorList) o.update(delta);
		for (BirdE o : birdEList) o.update(delta);
		for (BirdG o : birdGList) o.update(delta);
		for (BirdO o : birdOList) o.update(delta);
		for (Star o : starList) o.update(delta);
		for (Helicopter o : helicopterList) o.update(delta);
		for (Magnet o : magnetList) o.update(delta);
		for (Sidewall o : swList) o.update(delta);
		for (PowShield o : powShieldList) o.update(delta);
		for (Thundercloud o : thundercloudList) o.update(delta);
		for (Tornado o : tornadoList) o.update(delta);
		for (Revers o : reversList) o.update(delta);
		for (Diving o : divingList) o.update(delta);
		for (Aerostat o : aerostatList) o.update(delta);
		for (Cloud o : cloudList) o.update(delta);
		plane.update(delta);
		boss.update(batch, delta);
		if (bossComics != null) bossComics.update(batch, delta);
		refueling.update(delta);
		panel.update(delta);
		numS.update(delta);

		// A noReful signal set elsewhere becomes a 2-second "no fuel" message that present draws.
		if (noReful) {
			noReful = false;
			noFuelTime = 2;
		}
		if (noFuelTime > 0) noFuelTime -= delta;
	}

	/** Scrolls through the layout: the next chunk is read as the last one scrolls by. */
	private void flyLayout(float delta) {
		// With no fuel or no health the scroll stops, and with it the progress mark and the
		// checkpoints.
		if (layoutDone || Panel.noFuel || Panel.noHealth) return;
		dist += Data.SPEED_GAME * delta;
		// Example: with chunks 2000 and 1500, passing dist 2000 moves to chunk 1, sets chunkEnd to
		// 3500, stores the checkpoint and parses chunk 1.
		if (dist < chunkEnd) return;
		if (xml + 1 < chunkLength.size()) {
			xml++;
			chunkEnd += chunkLength.get(xml);
			checkHealth = Panel.scaleH;
			checkShield = Panel.scaleS;
			checkFuel = Panel.angleFuelAr;
			checkStars = NumberStars.Star;
			SoundManager.SoundFile.play(SoundManager.SOUND_CHECKPOINT);
			// Only arcade levels raise the refuelling flag at a checkpoint.
			if (!intro && !timeKiller && !Refueling.reful) Refueling.reful = true;
			parser.parsing(Gdx.files.internal(levelPath + xml + ".xml"));
		} else if (timeKiller) {
			// endless: the layout starts over
			xml = 0;
			// chunkEnd keeps growing, so the endless run never reaches the finish branch; the
			// progress bar is not drawn in this mode.
			chunkEnd += chunkLength.get(0);
			parser.parsing(Gdx.files.internal(levelPath + "0.xml"));
		} else if (dist >= chunkEnd + 1024) {
			// the last objects have left the screen
			layoutDone = true;
			if (intro) BossComics.boss = true;
			else if (bossLevel) Boss.boss = true;
			else completeLevel();
		}
	}

	@Override
	public void present(float delta) {
		// Each frame runs update first, so what is drawn is the state after this frame's step.
		update(delta);

		batch.begin();
		// Drawing order sets the layering: map, map objects, pools, then panel layers between the
		// boss and the plane; each later draw lands on top.
		map.present(batch, delta);
		for (MapsObjs o : mapList) o.present(batch, delta);
		map.present1(batch, delta);
		for (Boost o : boostList) o.present(batch, delta);
		for (Zeppelin o : zeppelinList) o.present(batch, delta);
		for (Fuel o : fuelList) o.present(batch, delta);
		for (Health o : healthList) o.present(batch, delta);
		for (Shield o : shieldList) o.present(batch, delta);
		for (Windsurfer o : windsurferList) o.present(batch, delta);
		for (Deltaplan o : deltaplanList) o.present(batch, delta);
		for (Meteor o : meteorList) o.present(batch, delta);
		for (BirdE o : birdEList) o.present(batch, delta);
		for (BirdG o : birdGList) o.present(batch, delta);
		for (BirdO o : birdOList) o.present(batch, delta);
		for (Star o : starList) o.present(batch, delta);
		for (Helicopter o : helicopterList) o.present(batch, delta);
		for (Magnet o : magnetList) o.present(batch, delta);
		for (Sidewall o : swList) o.present(batch, delta);
		for (PowShield o : powShieldList) o.present(batch, delta);
		for (Thundercloud o : thundercloudList) o.present(batch, delta);
		for (Tornado o : tornadoList) o.present(batch, delta);
		for (Revers o : reversList) o.present(batch, delta);
		for (Diving o : divingList) o.present(batch, delta);
		for (Aerostat o : aerostatList) o.present(batch, delta);
		for (Cloud o : cloudList) o.present(batch, delta);
		panel.present_4(batch, delta);
		boss.present(batch, delta);
		if (bossComics != null) bossComics.present(batch, delta);
		panel.present_3(batch, delta);
		plane.present(batch, delta);
		refueling.present(batch, delta);
		panel.present(batch, delta);
		numS.present(batch, delta);
		panel.present_2(batch, delta);

		// HUD, buttons and popups come after the world, so they sit above it.
		drawProgress();
		buttonShoot.present(batch, delta, gr.getCamera());
		if (!intro) buttonRocket.present(batch, delta, gr.getCamera());
		if (Data.joystick) {
			buttonL.present(batch, delta, gr.getCamera());
			buttonR.present(batch, delta, gr.getCamera());
		}
		if (noFuelTime > 0) drawCentred(res.texTextNoFuel, 700, 1);
		if (popupOpen) drawPopup(delta);
		batch.end();
	}

	/** The bar on the right: the plane's mark climbs it, with the checkpoints and the boss. */
	private void drawProgress() {
		// Example: with chunks 2000, 1500 and 1800, checkpoint marks sit at 2000/5300 and
		// 3500/5300 of the bar's height, and no mark sits at the very end. The plane's mark is
		// centred on dist/totalLength, capped at the top.
		if (timeKiller || totalLength <= 0) return;
		float x = 575, y = 250, h = res.texProgressBar.getRegionHeight();
		batch.draw(res.texProgressBar, x, y);
		float mark = 0;
		for (int c = 0; c + 1 < chunkLength.size(); c++) {
			mark += chunkLength.get(c);
			batch.draw(res.texProgressCheckpoint, x + (res.texProgressBar.getRegionWidth() - res.texProgressCheckpoint.getRegionWidth()) / 2f,
					y + h * mark / totalLength);
		}
		if (bossLevel || intro) batch.draw(res.texProgressBoss, x - 12, y + h);
		float p = Math.min(1, dist / totalLength);
		batch.draw(res.texProgressPlane, x + (res.texProgressBar.getRegionWidth() - res.texProgressPlane.getRegionWidth()) / 2f,
				y + h * p - res.texProgressPlane.getRegionHeight() / 2f);
	}

	private void drawCentred(TextureAtlas.AtlasRegion r, float y, float scale) {
		// Centred on the reference width, and scaled about the region's centre.
		batch.draw(r, (GameRenderer.WIN_WIDTH_CONST - r.getRegionWidth()) * 0.5f, y, r.getRegionWidth() / 2f, r.getRegionHeight() / 2f,
				r.getRegionWidth(), r.getRegionHeight(), scale, scale, 0);
	}

	private void drawPopup(float delta) {
		batch.draw(res.texBlackPlate, 0, 0, GameRenderer.WIN_WIDTH_CONST, GameRenderer.WIN_HEIGHT_CONST);
		// The plate grows from its centre with scalePopup over a full-screen dimmer.
		batch.draw(res.texPopupBack, (GameRenderer.WIN_WIDTH_CONST - res.texPopupBack.originalWidth) * 0.5f, (GameRenderer.WIN_HEIGHT_CONST - res.texPopupBack.originalHeight) * 0.5f,
				res.texPopupBack.getRegionWidth() / 2, res.texPopupBack.getRegionHeight() / 2, res.texPopupBack.getRegionWidth(),
				res.texPopupBack.getRegionHeight(), scalePopup, scalePopup, 0);
		if (scalePopup != 1) return;
		for (Button b : popupButtons) b.present(batch, delta, gr.getCamera());
		// Content by case: the rate text; the result plate with the level's stars or the
		// time-killer score; or the "no fuel" text on a game over caused by fuel.
		if (rate) {
			drawCentred(res.texTextRate, 560, 1);
		} else if (popupNL || (popupGO && timeKiller)) {
			batch.draw(res.texResultPlate, (GameRenderer.WIN_WIDTH_CONST - res.texResultPlate.getRegionWidth()) * 0.5f, 540);
			score.setNumber(popupNL ? NumberStars.Star : StarTimeKiller, 300, 600, 1, Numeric.AnchorMode.CENTER);
			score.present(batch, delta);
		} else if (popupGO && (Panel.noFuel || noReful2)) {
			drawCentred(res.texTextNoFuel, 620, 1);
		}
	}

	@Override
	public void dispose() {
		// Looping boss sounds are stopped, the camera goes back to the centre of the 600x1024
		// reference space, and pause is cleared, so the next scene starts clean.
		for (Helicopter h : helicopterList) h.stopSound();
		SoundManager.SoundFile.stop(SoundManager.SOUND_BOSS_HELICOPTER);
		SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS);
		SoundManager.MusicFile.stopForPlane(SoundManager.MUSIC_BOSS_ISTRIB);
		gr.getCamera().position.set(300, 512, 0);
		gr.getCamera().update();
		Data.PAUSE_GAME = false;
		batch.dispose();
		// Whether the boss effects are disposed is decided by the first one only.
		if (boss.pEffectFlash != null) for (ParticleEffect p : new ParticleEffect[] {boss.pEffectFlash, boss.pEffectFlash2,
				boss.pEffectFlash3, boss.pEffectFlash4, boss.pEffectFlash5, boss.pEffectFlash6, boss.pEffectFlash7,
				boss.pEffectFlash8}) p.dispose();
		for (Meteor o : meteorList) o.pEffectMeteor.dispose();
		panel.pEffectFirePlane.dispose();
		panel.pEffectFireBoss.dispose();
	}

	@Override
	public void pause() {
		// Music and looping sounds are saved so resume can restart them. The game itself stays
		// paused behind the pause popup until the player closes it.
		SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_GAME[Data.INDEX_MUSIC]);
		SoundManager.saveLoopingSound();
		if (!Data.PAUSE_GAME) {
			Data.PAUSE_GAME = true;
			popupPause = true;
		}
	}

	@Override
	public void resume() {
		SoundManager.playLoopingSound();
	}

	@Override
	public void restoreCompleted() {
	}

	@Override
	public void pluginMessage(String className, String message) {
	}

	@Override
	public void googleMessage(int be, String className) {
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back or Q opens pause during play, and closes it only while the pause popup is the one
		// open; on a game-over or result popup it does nothing.
		if (keycode == Keys.BACK || keycode == Keys.Q) {
			if (!Data.PAUSE_GAME) {
				Data.PAUSE_GAME = true;
				popupPause = true;
			} else if (popupPause) {
				closePause();
			}
		}
		if (keycode == Keys.LEFT) keyL = true;
		if (keycode == Keys.RIGHT) keyR = true;
		// Returning true keeps every key from the buttons later in the multiplexer.
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.LEFT) keyL = false;
		if (keycode == Keys.RIGHT) keyR = false;
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (SoundManager.isVibroOn) SoundManager.playVibration(30);
		touchDownX = GameRenderer.getScreenX(screenX);
		// Returning false lets the buttons registered after the scene get the same touch.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// a sideways swipe rolls the plane over
		float dx = GameRenderer.getScreenX(screenX) - touchDownX;
		// Example: down at x 100 and up at x 300 gives dx 200, above 150, so the plane rolls
		// right. A finger dragged off a button counts too.
		if (!Data.PAUSE_GAME && !Panel.noFuel && !Panel.noHealth) {
			if (dx > 150) plane.setBarrelRight(true);
			else if (dx < -150) plane.setBarrelLeft(true);
		}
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
}
