/*
 * Plays levels of GameScene on the headless backend and checks level flow: scrolling, game over
 * and restart, checkpoints, the star counter, finishing a level, boss kills, pause, refueling, the
 * rating popup and the time killer score. Much of the state is static (Data, GameScene, Panel,
 * NumberStars and the boss flags), so each test sets what it relies on before opening a scene, and
 * some put flags back at the end. Private fields are read and written by reflection through field
 * and set. Taps are points of the 600x1024 reference space.
 */
package com.jalnoza.planes.scenes;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.GoogleData;
import com.jalnoza.planes.Headless;
import com.jalnoza.planes.Scene;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.objects.Boss;
import com.jalnoza.planes.objects.BossComics;
import com.jalnoza.planes.objects.Cloud;
import com.jalnoza.planes.objects.NumberStars;
import com.jalnoza.planes.objects.Panel;
import com.jalnoza.planes.objects.Plane;
import com.jalnoza.planes.objects.Refueling;
import com.jalnoza.planes.objects.Rocket;
import com.jalnoza.planes.objects.Rocket2;
import com.jalnoza.planes.objects.Star;
import com.jalnoza.planes.resolvers.GameServicesResolverSt;

public class GameSceneTest {

	private GameRenderer gr;

	/**
	 * Keeps the last leaderboard and score submitted and counts submissions, so a test can require
	 * exactly one submit.
	 */
	static class Services extends GameServicesResolverSt {
		String board;
		long score;
		int submits;

		@Override public void submitScore(String leaderboardID, long score) {
			board = leaderboardID;
			this.score = score;
			submits++;
		}
	}

	/**
	 * getDeclaredField looks only at the runtime class, so a field inherited from a superclass is
	 * not found.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static void set(Object o, String name, float value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.setFloat(o, value);
	}

	/** Opens a level the way LevelsScene's buttons do. */
	private GameScene level(int zone, int level) {
		// The main menu is opened first so assets are loaded. GameScene.xml is set to 0 so the
		// level starts from its beginning rather than from the checkpoint that the restart tests
		// show as 1.
		gr = Headless.open(new Services(), GameRenderer.SceneName.MAIN);
		Data.COMICS = true;
		Data.TIMEKILLER = false;
		Data.this_Zone = zone;
		Data.N_Level = level;
		GameScene.xml = 0;
		gr.setNewScene(GameRenderer.SceneName.GAME, 0);
		return (GameScene) gr.getScene();
	}

	private Scene runUntilNew(Scene old, float seconds) {
		// Steps at most the given seconds while the scene is unchanged; the assert fails if no new
		// scene replaced it.
		for (float t = 0; t < seconds && gr.getScene() == old; t += 0.02f) Headless.step(gr, 0.02f);
		assertNotSame(old, gr.getScene());
		return gr.getScene();
	}

	private void runUntil(java.util.function.BooleanSupplier done, float seconds) {
		for (float t = 0; t < seconds && !done.getAsBoolean(); t += 0.02f) Headless.step(gr, 0.02f);
		assertTrue(done.getAsBoolean());
	}

	private static float lowestStar(GameScene g) {
		float y = Float.MAX_VALUE;
		// Only stars whose state is true count; Float.MAX_VALUE comes back when none is live.
		for (Star s : g.starList) if (s.getState()) y = Math.min(y, s.getCenter().y);
		return y;
	}

	@Before
	public void reset() {
		Headless.init();
	}

	@Test
	public void aLevelStartsFromItsFileAndItsObjectsScrollIn() {
		GameScene g = level(0, 0);
		float start = lowestStar(g);
		assertTrue(start < Float.MAX_VALUE);
		Headless.run(gr, 1);
		// One second is 50 steps of 0.02 s, in which the stars fall about 350 units, give or take
		// 10.
		assertEquals(start - 350, lowestStar(g), 10);
	}

	@Test
	public void losingAllHealthGivesGameOverAndRestartStartsTheLevelAgain() {
		GameScene g = level(0, 0);
		Headless.run(gr, 1);
		// Zero health brings the game over popup within 6 s; the extra second lets it open before
		// Restart is tapped.
		Panel.scaleH = 0;
		runUntil(() -> GameScene.popupGO, 6);
		Headless.run(gr, 1);
		Headless.tap(300, 535); // Restart
		GameScene again = (GameScene) runUntilNew(g, 5);
		assertEquals(0, GameScene.xml);
		assertFalse(GameScene.popupGO || Panel.noHealth);
		assertEquals(1, Panel.scaleH, 0);
	}

	@Test
	public void restartFromTheCheckpointStartsAtTheSavedChunk() {
		GameScene g = level(0, 1);
		// Once xml reaches 1 the checkpoint has been passed; the star count taken then must be
		// restored by restarting from it.
		runUntil(() -> GameScene.xml == 1, 10);
		int stars = NumberStars.Star;
		Panel.scaleH = 0;
		runUntil(() -> GameScene.popupGO, 6);
		Headless.run(gr, 1);
		Headless.tap(300, 485); // Restart from the checkpoint
		runUntilNew(g, 5);
		assertEquals(1, GameScene.xml);
		assertEquals(stars, NumberStars.Star);
	}

	/** The digits the star counter's reels show, thousands to ones: each reel's lowest tile. */
	@SuppressWarnings("unchecked")
	private static String shownStars(NumberStars numS) throws Exception {
		// A reel's lowest tile by y is the digit it shows, read from that tile's id.
		StringBuilder shown = new StringBuilder();
		for (String reel : new String[] {"s1000List", "s100List", "s10List", "s1List"}) {
			Object lowest = null;
			for (Object tile : (java.util.List<Object>) field(numS, reel))
				if (lowest == null || (float) field(tile, "y") < (float) field(lowest, "y")) lowest = tile;
			shown.append(field(lowest, "id"));
		}
		return shown.toString();
	}

	@Test
	public void theStarCounterStartsAtTheCheckpointsCountAndCarriesIntoTheThousands() throws Exception {
		level(0, 1);
		Field checkStars = GameScene.class.getDeclaredField("checkStars");
		checkStars.setAccessible(true);
		// checkStars is static, so it is set with a null receiver; with xml 1 the new scene starts
		// from this count.
		checkStars.setInt(null, 1990);
		GameScene.xml = 1;
		gr.setNewScene(GameRenderer.SceneName.GAME, 0);
		NumberStars numS = (NumberStars) field(gr.getScene(), "numS");
		// One step lets the counter lay out its starting reels before they are read.
		Headless.step(gr, 0.02f);
		assertEquals("1990", shownStars(numS));
		// Ten setNumS calls raise the count from 1990 to 2000. Updates run until Star1 catches up
		// with Star, bounded at 1000, then 200 more let every reel settle, so the carry must roll
		// all four reels.
		for (int i = 0; i < 10; i++) numS.setNumS();
		for (int i = 0; i < 1000 && NumberStars.Star1 < NumberStars.Star; i++) numS.update(0.02f);
		for (int i = 0; i < 200; i++) numS.update(0.02f);
		assertEquals("2000", shownStars(numS));
	}

	@Test
	public void finishingALevelUnlocksTheNextAndBanksTheStarsOnce() {
		GameScene g = level(0, 0);
		// The rating test shows that Rate 2 puts a rating popup in front of Next, so Rate and
		// isRate are fixed here.
		Data.boss1Level2 = 0.4f;
		Data.Rate = 0;
		Data.isRate = false;
		int bank = Data.STAR;
		runUntil(() -> GameScene.popupNL, 30);
		Headless.run(gr, 1);
		assertEquals(1f, Data.boss1Level2, 0);
		assertEquals(0.4f, Data.boss1Boss, 0);
		assertTrue(NumberStars.Star > 0);
		assertEquals(bank + NumberStars.Star, Data.STAR);
		// A second setDataStar must not bank the same stars again.
		g.setDataStar();
		assertEquals(bank + NumberStars.Star, Data.STAR);
		// The fuel stored for the next level is what its fuel gauge must start at after Next.
		float fuel = Data.FUEL_LEVEL[0][1];
		assertTrue(fuel > 0);
		Headless.tap(300, 485); // Next
		runUntilNew(g, 5);
		assertEquals(1, Data.N_Level);
		assertEquals(fuel, Panel.angleFuelAr, 0);
	}

	@Test
	public void aBossKillGivesTheNextLevelPopupAndLevels() throws Exception {
		// These flags are static and can be left set by an earlier scene, so both are set before
		// the level opens.
		Rocket.flash = Rocket2.flash = true; // left from a rocket in zone 4 or 6
		GameScene g = level(1, 2);
		runUntil(() -> Boss.boss, 30);
		Headless.run(gr, 4);
		Panel panel = (Panel) field(g, "panel");
		set(panel, "scaleBS", 0);
		set(panel, "scaleBH", 0.1f);
		// With scaleBS 0 and scaleBH 0.1, this single rocket hit empties the boss bar.
		panel.setScaleBossMinusRocket(); // the last rocket's hit
		runUntil(() -> GameScene.popupNL, 20);
		assertTrue(Data.boss2Killed && GameScene.endZone);
		Headless.run(gr, 1);
		Headless.tap(300, 485); // Next
		// This kill also ends the zone, so Next leads to LevelsScene, not to another level.
		assertTrue(runUntilNew(g, 5) instanceof LevelsScene);
	}

	@Test
	public void killingTheZone5BossStopsItsEngine() throws Exception {
		GameScene g = level(4, 3);
		boolean[] playing = new boolean[1];
		// The proxy records play and stop; boolean methods report playing[0], float methods return
		// 0 and others null, which void calls ignore.
		SoundManager.addMusic((Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class[] {Music.class},
				(proxy, method, args) -> {
					if (method.getName().equals("play")) playing[0] = true;
					if (method.getName().equals("stop")) playing[0] = false;
					Class<?> r = method.getReturnType();
					return r == boolean.class ? playing[0] : r == float.class ? 0f : null;
				}), SoundManager.MUSIC_BOSS_ISTRIB);
		SoundManager.isSoundOn = true;
		// Up to 40 s are allowed for the boss's engine sound to start.
		runUntil(() -> playing[0], 40);
		Panel panel = (Panel) field(g, "panel");
		set(panel, "scaleBS", 0);
		set(panel, "scaleBH", 0.1f);
		panel.setScaleBossMinusRocket();
		runUntil(() -> !playing[0], 5);
	}

	@Test
	public void aCloudIsDrawnAtItsRegionsVerticalOffset() {
		gr = Headless.open(new Services(), GameRenderer.SceneName.MAIN);
		TextureAtlas.AtlasRegion region = gr.getResources().texCloud[0];
		// The region belongs to the shared resources, so its offsets are saved and put back after
		// the draw.
		float offsetX = region.offsetX, offsetY = region.offsetY;
		region.offsetX = 3;
		region.offsetY = 11;
		Cloud cloud = new Cloud(gr, 0, 0, 0);
		cloud.setPosition(100, 500, 0);
		float[] drawnY = {Float.NaN};
		cloud.present(new SpriteBatch() {
			@Override public void draw(TextureRegion r, float x, float y, float ox, float oy, float w, float h, float sx,
					float sy, float rotation) { drawnY[0] = y; }
		}, 0);
		region.offsetX = offsetX;
		region.offsetY = offsetY;
		// 511 is the y of 500 plus offsetY 11; offsetX 3 must not reach y.
		assertEquals(511, drawnY[0], 0);
	}

	@Test
	public void aBulletKillOfTheLastBossEndsItAndBanksTheStars() throws Exception {
		GameScene g = level(6, 4);
		// Star is set to 7, so the bank must grow by exactly 7.
		NumberStars.Star = 7;
		int bank = Data.STAR;
		Panel panel = (Panel) field(g, "panel");
		set(panel, "scaleBS", 0);
		set(panel, "scaleBH", 0.005f);
		// One bullet hit with scaleBH 0.005 kills this last boss at once, with no frame rendered.
		panel.setScaleBossMinusBullet();
		assertTrue(Data.boss7Killed && Boss.bossKilled);
		assertEquals(bank + 7, Data.STAR);
	}

	@Test
	public void aMissedRefuelLeavesTheNextOneItsWholeCountdown() {
		gr = Headless.open(new Services(), GameRenderer.SceneName.MAIN);
		Data.joystick = true;
		Refueling refueling = new Refueling(gr, 200, 1050, 0);
		// With the plane at x 0 and the refueling at x 200, the refuel cannot connect, so its
		// countdown runs out within the 60 s bound.
		Plane.x = 0; // away from the nozzle
		Refueling.reful = true;
		for (float t = 0; t < 60 && Refueling.reful; t += 0.02f) refueling.update(0.02f);
		assertFalse(Refueling.reful);
		assertTrue(GameScene.noReful);
		assertEquals(1, Plane.coefXRefueling, 0);
		GameScene.noReful = false;
		Refueling.reful = true;
		// 20 s must pass without the second attempt failing, which shows its countdown began
		// afresh instead of carrying over from the first.
		for (float t = 0; t < 20; t += 0.02f) refueling.update(0.02f);
		assertFalse(GameScene.noReful);
		Data.joystick = false;
	}

	@Test
	public void everyThirdFinishedLevelAsksForARatingUntilRated() {
		GameScene g = level(0, 0);
		// With Rate 2 this finish brings up the rating popup.
		Data.Rate = 2;
		Data.isRate = false;
		runUntil(() -> GameScene.popupNL, 30);
		Headless.run(gr, 1);
		Headless.tap(300, 455); // Rate
		assertTrue(Data.isRate);
		Headless.run(gr, 1);
		// After Rate the result popup comes back, and Next there opens level 1.
		Headless.tap(300, 485); // Next, back on the result popup
		runUntilNew(g, 5);
		assertEquals(1, Data.N_Level);
	}

	@Test
	public void theIntroBossKillGoesToTheComic() throws Exception {
		gr = Headless.open(new Services(), GameRenderer.SceneName.MAIN);
		// With COMICS false the game opens the intro level with its comic boss.
		Data.COMICS = false;
		ComicsScene.nextCom = false;
		gr.setNewScene(GameRenderer.SceneName.GAME, 0);
		GameScene g = (GameScene) gr.getScene();
		runUntil(() -> BossComics.boss, 30);
		Headless.run(gr, 4);
		Panel panel = (Panel) field(g, "panel");
		set(panel, "scaleBS", 0);
		set(panel, "scaleBH", 0.012f);
		// With scaleBH 0.012 this bullet hit kills the comic boss and leads to the comic.
		panel.setScaleBossMinusBullet(); // the last bullet's hit
		assertTrue(BossComics.bossKilled);
		assertTrue(runUntilNew(g, 20) instanceof ComicsScene);
		assertTrue(ComicsScene.nextCom);
	}

	@Test
	public void pauseStopsTheWorldAndResumeGoesOn() {
		GameScene g = level(0, 0);
		Headless.run(gr, 0.5f);
		Headless.tap(528, 984); // the panel's pause button
		Headless.run(gr, 0.1f);
		assertTrue(Data.PAUSE_GAME && GameScene.popupPause);
		float y = lowestStar(g);
		Headless.run(gr, 1);
		// While paused, one second of frames must not move any star.
		assertEquals(y, lowestStar(g), 0);
		Headless.run(gr, 0.5f);
		Headless.tap(490, 665); // resume
		assertFalse(Data.PAUSE_GAME || GameScene.popupPause);
		Headless.run(gr, 1);
		// After resume, one second must move the lowest star more than 300 units.
		assertTrue(lowestStar(g) < y - 300);
	}

	@Test
	public void theTimeKillerResultSubmitsItsScore() {
		Services services = new Services();
		gr = Headless.open(services, GameRenderer.SceneName.MAIN);
		Data.COMICS = true;
		Data.TIMEKILLER = true;
		gr.setNewScene(GameRenderer.SceneName.GAME, 0);
		// Eight seconds of play build a score above zero before health is emptied.
		Headless.run(gr, 8);
		int score = GameScene.StarTimeKiller;
		assertTrue(score > 0);
		Panel.scaleH = 0;
		runUntil(() -> GameScene.popupGO, 6);
		// Two more seconds let the result submit; it must be one submission of that score to the
		// best-record board.
		Headless.run(gr, 2);
		assertEquals(1, services.submits);
		assertEquals(GoogleData.LEADERBOARD_BEST_RECORD, services.board);
		assertEquals(score, services.score);
		Data.TIMEKILLER = false;
	}
}
