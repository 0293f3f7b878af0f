package com.jalnoza.planes;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.jalnoza.planes.interfaces.IGameServicesResolver;
import com.jalnoza.planes.resolvers.AdsResolverSt;
import com.jalnoza.planes.resolvers.GameServicesResolverSt;
import com.jalnoza.planes.resolvers.PlatformResolver;

/**
 * Runs the game as the desktop launcher joins it, on the headless backend, one frame per call on
 * the test thread. The backend has no GL, so a GL20 that draws nothing stands in for it.
 */
public class Headless {
	public static HeadlessApplication app;
	public static float delta;
	public static long frame;
	public static InputProcessor input;

	public static void init() {
		if (app != null) return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		config.preferencesDirectory = ".prefs-planes-test/";
		app = new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.files.external(config.preferencesDirectory).deleteDirectory();
		Gdx.graphics = new MockGraphics() {
			@Override public float getDeltaTime() { return delta; }
			@Override public long getFrameId() { return frame; }
			@Override public int getWidth() { return 600; }
			@Override public int getHeight() { return 1024; }
		};
		Gdx.input = new MockInput() {
			@Override public void setInputProcessor(InputProcessor processor) { input = processor; }
			@Override public InputProcessor getInputProcessor() { return input; }
		};
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
				(proxy, method, args) -> {
					if (args != null && args.length > 0 && args[args.length - 1] instanceof IntBuffer) {
						IntBuffer b = (IntBuffer) args[args.length - 1];
						b.put(b.position(), 1);
					}
					Class<?> r = method.getReturnType();
					if (r == String.class) return "";
					if (r == boolean.class) return true;
					if (r == int.class) return 1;
					if (r == float.class) return 0f;
					return null;
				});
	}

	/** Starts the game as DesktopLauncher does, with the stand-in resolvers. */
	public static GameRenderer start() {
		return start(new GameServicesResolverSt());
	}

	public static GameRenderer start(IGameServicesResolver gameServices) {
		init();
		GameRenderer gr = new GameRenderer(new PlatformResolver(), new AdsResolverSt(), gameServices);
		gr.create();
		gr.resize(600, 1024);
		return gr;
	}

	/** Starts the game and opens the given scene directly, once the main menu is up. */
	public static GameRenderer open(IGameServicesResolver gameServices, GameRenderer.SceneName scene) {
		GameRenderer gr = start(gameServices);
		runUntil(gr, com.jalnoza.planes.scenes.MainScene.class, 20);
		gr.setNewScene(scene, 0);
		return gr;
	}

	/** Renders the given seconds of frames, 50 a second. */
	public static void run(GameRenderer gr, float seconds) {
		for (float t = 0; t < seconds; t += 0.02f) step(gr, 0.02f);
	}

	public static void step(GameRenderer gr, float dt) {
		frame++;
		delta = dt;
		gr.render();
		app.executeRunnables();
	}

	/** Renders frames until the scene is of the given class, or fails after the given seconds. */
	public static Scene runUntil(GameRenderer gr, Class<? extends Scene> scene, float seconds) {
		for (float t = 0; t < seconds; t += 1 / 60f) {
			if (scene.isInstance(gr.getScene())) return gr.getScene();
			step(gr, 1 / 60f);
			try {
				Thread.sleep(2); // the asset manager loads on its own thread
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		throw new AssertionError("no " + scene.getSimpleName() + " after " + seconds + " s, at " + gr.getScene());
	}

	/** A tap at a point of the 600x1024 reference space (resize(600, 1024) maps it 1:1). */
	public static void tap(float x, float y) {
		int sx = (int) x, sy = (int) (1024 - y);
		input.touchDown(sx, sy, 0, 0);
		input.touchUp(sx, sy, 0, 0);
	}

	public static void key(int keycode) {
		input.keyDown(keycode);
		input.keyUp(keycode);
	}
}
