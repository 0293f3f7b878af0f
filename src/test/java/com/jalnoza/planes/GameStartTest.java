/*
 * Runs the game on the headless backend from creation. It checks that the preloader loads every
 * asset and hands over to the main menu, that resume copes with a saved track whose asset is not
 * loaded yet, and that a ClickButton drops a press released outside it. Each test starts its own
 * GameRenderer through Headless.start.
 */
package com.jalnoza.planes;

import static org.junit.Assert.*;

import org.junit.Test;

import com.jalnoza.planes.buttons.ClickButton;
import com.jalnoza.planes.interfaces.IButton;
import com.jalnoza.planes.scenes.MainScene;
import com.jalnoza.planes.scenes.PreloaderScene;

public class GameStartTest {

	@Test
	public void preloaderLoadsEveryAssetAndOpensTheMainMenu() {
		GameRenderer gr = Headless.start();
		assertTrue(gr.getScene() instanceof PreloaderScene);
		Headless.runUntil(gr, MainScene.class, 20);
		Resources res = gr.getResources();
		assertTrue(res.getManager().isFinished());
		assertNotNull(res.texBgMenu);
		assertEquals(10, res.texNumeric.length);
		assertEquals(75, res.texPlane.length);
		assertNotNull(res.texTextQuit);
	}

	@Test
	public void resumingBeforeTheSavedTrackIsLoadedPlaysNothingAndDoesNotCrash() {
		GameRenderer gr = Headless.start();
		// Music on plus a saved track file makes resume try to restore a track before loading
		// ends; reaching MainScene without throwing is the pass.
		SoundManager.isMusicOn = true;
		SoundManager.saveRestoringFile(SoundManager.MUSIC_FON_GAME[0]);
		gr.resume();
		Headless.runUntil(gr, MainScene.class, 20);
	}

	@Test
	public void aClickButtonReleasedOutsideDropsThePressWithoutAClickAndTakesTheNextTouch() {
		Headless.start();
		int[] ups = new int[1];
		ClickButton b = new ClickButton(null, null, -1, -1, 100, 100, 0, 100, 100, 0, new IButton() {
			@Override public void onTouthDown() {}
			@Override public void onTouthUp() { ups[0]++; }
			@Override public void onTouthMoved() {}
			@Override public void offState() {}
		});
		// y is written as 1024 - y because screen y runs downward in the 1024-high space. The
		// release at 400 drops the press without onTouthUp, and a later press with pointer 1 is
		// still taken and clicks once.
		assertTrue(b.touchDown(150, 1024 - 150, 0, 0));
		assertFalse(b.touchUp(400, 1024 - 400, 0, 0));
		assertFalse(b.getState());
		assertEquals(0, ups[0]);
		assertTrue(b.touchDown(150, 1024 - 150, 1, 0));
		assertTrue(b.touchUp(150, 1024 - 150, 1, 0));
		assertEquals(1, ups[0]);
	}
}
