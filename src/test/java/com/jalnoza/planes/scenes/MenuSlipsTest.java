/*
 * Replays menu input, taps and Back key presses (some while a popup is still shrinking), and
 * checks where scenes end up. No button under a closed panel or an open popup may act, a popup
 * must reopen correctly, and the control mode must not change. It also checks the sign button's
 * state, the settings lamps and whether the settings preview places buttons as GameScene does.
 * Services signs in by setting a flag and telling the manager, but signing out tells nobody, so
 * the sign button has to follow on its own.
 */
package com.jalnoza.planes.scenes;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Headless;
import com.jalnoza.planes.SoundManager;
import com.jalnoza.planes.buttons.Button;
import com.jalnoza.planes.buttons.SignButton;
import com.jalnoza.planes.interfaces.IGameServicesManager;
import com.jalnoza.planes.resolvers.GameServicesResolverSt;

public class MenuSlipsTest {

	/** Game services that sign in and tell the manager; signing out tells nobody. */
	static class Services extends GameServicesResolverSt {
		boolean signed;
		IGameServicesManager manager;

		/**
		 * signIn calls the stored manager, so setGameServicesManager has to come first.
		 */
		@Override public void setGameServicesManager(IGameServicesManager m) { manager = m; }
		@Override public boolean isSignedIn() { return signed; }
		@Override public void signIn() { signed = true; manager.signedIn(); }
		@Override public void signOut() { signed = false; }
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void aClosedZonePanelLeavesNoLevelButtonLive() {
		GameRenderer gr = Headless.open(new Services(), GameRenderer.SceneName.LEVELS);
		// Both values at 1 make zone 1 reachable, so its panel opens and has level buttons to
		// leave live.
		Data.boss1Level2 = 1f;
		Data.boss1Boss = 1f;
		Headless.run(gr, 2);
		Headless.tap(70, 350); // zone 1
		Headless.run(gr, 3);
		Headless.key(Input.Keys.BACK);
		Headless.run(gr, 3);
		// After Back closed the panel, a tap where Level 1 stood must keep the game in
		// LevelsScene.
		Headless.tap(350, 480); // where Level 1 stood, on the closed map
		Headless.run(gr, 3);
		assertTrue(gr.getScene() instanceof LevelsScene);
	}

	@Test
	public void noOnALeaderboardsPopupAfterTheTimeKillerPopupOnlyCloses() {
		GameRenderer gr = Headless.open(new Services(), GameRenderer.SceneName.MAIN2);
		Headless.run(gr, 2);
		Headless.tap(300, 475); // Time killer, signed out: the sign-in popup
		Headless.run(gr, 1);
		Headless.key(Input.Keys.BACK);
		Headless.run(gr, 1);
		Headless.tap(515, 80); // Leaderboards, signed out: the sign-in popup
		Headless.run(gr, 1);
		Headless.tap(400, 444); // No
		Headless.run(gr, 3);
		assertTrue(gr.getScene() instanceof MainScene2);
		// No on the leaderboards popup must only close it, not carry on the time killer start from
		// the earlier popup.
		assertFalse(Data.TIMEKILLER);
	}

	@Test
	public void leaderboardsTappedWhileTheirPopupClosesOpenItAgainAndTheMenuStillAnswers() throws Exception {
		GameRenderer gr = Headless.open(new Services(), GameRenderer.SceneName.MAIN2);
		Headless.run(gr, 2);
		Headless.tap(515, 80); // Leaderboards, signed out: the sign-in popup
		Headless.run(gr, 1);
		Headless.key(Input.Keys.BACK); // the popup starts to shrink
		Headless.key(Input.Keys.BACK); // a second Back while it shrinks
		Headless.step(gr, 0.02f);
		Headless.tap(515, 80); // Leaderboards again, still shrinking
		Headless.run(gr, 1);
		// The tap made while the popup shrank must leave the popup open again.
		assertTrue((Boolean) field(gr.getScene(), "popup"));
		Headless.tap(400, 444); // No
		Headless.run(gr, 1);
		Headless.tap(515, 80); // Leaderboards: the popup once more
		Headless.run(gr, 1);
		Headless.tap(300, 600); // where Arcade stands, under the popup
		Headless.run(gr, 3);
		// Arcade under the popup must not act; only after No does the same tap reach LevelsScene.
		assertTrue(gr.getScene() instanceof MainScene2);
		Headless.tap(400, 444); // No
		Headless.run(gr, 1);
		Headless.tap(300, 600); // Arcade
		Headless.runUntil(gr, LevelsScene.class, 5);
	}

	@Test
	public void aSecondBackWhileTheQuitPopupClosesLeavesPlayDeadUnderTheNextOne() {
		GameRenderer gr = Headless.open(new Services(), GameRenderer.SceneName.MAIN);
		Headless.run(gr, 2);
		Headless.key(Input.Keys.BACK); // the quit popup
		Headless.run(gr, 1);
		Headless.key(Input.Keys.BACK); // it starts to shrink
		Headless.key(Input.Keys.BACK); // a second Back while it shrinks
		Headless.run(gr, 1);
		Headless.key(Input.Keys.BACK); // the quit popup again
		Headless.run(gr, 1);
		// After the double Back, Play under the reopened quit popup must not act, so the scene
		// stays MainScene.
		Headless.tap(300, 556); // where Play stands, under the popup
		Headless.run(gr, 3);
		assertTrue(gr.getScene() instanceof MainScene);
	}

	@Test
	public void noInTheResetPopupLeavesTheControlModeUnderItAsItWas() throws Exception {
		GameRenderer gr = Headless.open(new Services(), GameRenderer.SceneName.SETTINGS);
		Data.accel = true;
		Data.joystick = false;
		Headless.run(gr, 2);
		Headless.tap(300, 591); // Reset progress: the popup
		Headless.run(gr, 1);
		// No lies over the Joystick tile, so the tap must close the popup without switching accel
		// to joystick.
		Headless.tap(400, 430); // No, over the Joystick tile
		Headless.run(gr, 1);
		assertTrue(Data.accel);
		assertFalse(Data.joystick);
		assertFalse((Boolean) field(gr.getScene(), "popup"));
	}

	@Test
	public void signingOutInThePopupShowsThePopupButtonSignedOut() throws Exception {
		Services services = new Services();
		GameRenderer gr = Headless.open(services, GameRenderer.SceneName.MAIN2);
		Headless.run(gr, 2);
		Headless.tap(515, 80); // Leaderboards, signed out: the sign-in popup
		Headless.run(gr, 1);
		SignButton sign2 = (SignButton) field(gr.getScene(), "buttonSign2");
		Headless.tap(250, 449); // sign in
		// Signing in through the manager sets isState2_0. Signing out tells nobody, so isState1_0
		// afterwards shows that the button followed on its own.
		assertTrue((Boolean) field(sign2, "isState2_0"));
		Headless.tap(250, 449); // sign out
		assertFalse(services.signed);
		assertTrue((Boolean) field(sign2, "isState1_0"));
	}

	@Test
	public void settingsLampsStartFromTheSavedSettings() {
		GameRenderer gr = Headless.start();
		Headless.runUntil(gr, MainScene.class, 20);
		SoundManager.isMusicOn = false;
		SoundManager.isSoundOn = true;
		SoundManager.isVibroOn = false;
		// Opening settings sets each lamp to the opposite of its flag: music off gives Music true,
		// sound on gives Sound false, vibration off gives Vibro true.
		SettingsScene.Music = SettingsScene.Sound = SettingsScene.Vibro = false; // as on a new start
		gr.setNewScene(GameRenderer.SceneName.SETTINGS, 0);
		assertTrue(SettingsScene.Music);
		assertFalse(SettingsScene.Sound);
		assertTrue(SettingsScene.Vibro);
		// The static sound flags are put back on for later tests.
		SoundManager.isMusicOn = SoundManager.isVibroOn = true;
	}

	private static float f(Object o, String name) throws Exception {
		return (Float) field(o, name);
	}

	private static float x(Object o, String name) throws Exception {
		return ((Button) field(o, name)).getX();
	}

	@Test
	public void settingsPreviewStartsAtTheSavedLayoutAsTheGamePlacesIt() throws Exception {
		GameRenderer gr = Headless.open(new Services(), GameRenderer.SceneName.MAIN);
		// Layouts 2 to 4 use accel with but2, but3 or but4; layout 5 uses joystick with but2. Each
		// is opened in settings and then in a game, so both read the same saved flags.
		for (int layout = 2; layout <= 5; layout++) {
			Data.accel = layout < 5;
			Data.joystick = layout == 5;
			Data.but1 = false;
			Data.but2 = layout == 2 || layout == 5;
			Data.but3 = layout == 3;
			Data.but4 = layout == 4;
			gr.setNewScene(GameRenderer.SceneName.SETTINGS, 0);
			Object settings = gr.getScene();
			Data.COMICS = true;
			Data.TIMEKILLER = false;
			Data.this_Zone = 1;
			Data.N_Level = 1;
			gr.setNewScene(GameRenderer.SceneName.GAME, 0);
			Object game = gr.getScene();
			if (Data.joystick) {
				// With the joystick the shoot button sits at 465 - xJoy and the left button at 10
				// + xCJoy. Otherwise shoot and rocket sit at 465 minus their preview x, and the
				// rocket at y 180 + yRocket.
				assertEquals(x(game, "buttonShoot"), 465 - f(settings, "xJoy"), 0);
				assertEquals(x(game, "buttonL"), 10 + f(settings, "xCJoy"), 0);
			} else {
				assertEquals(x(game, "buttonShoot"), 465 - f(settings, "xShoot"), 0);
				assertEquals(x(game, "buttonRocket"), 465 - f(settings, "xRocket"), 0);
				assertEquals(((Button) field(game, "buttonRocket")).getY(), 180 + f(settings, "yRocket"), 0);
			}
		}
		// Accel with but1 is restored for later tests.
		Data.accel = true;
		Data.joystick = Data.but2 = false;
		Data.but1 = true;
	}
}
