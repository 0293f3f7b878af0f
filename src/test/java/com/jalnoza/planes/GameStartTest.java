package com.jalnoza.planes;

import static org.junit.Assert.*;

import org.junit.Test;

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
}
