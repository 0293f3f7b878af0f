package com.jalnoza.planes;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalnoza.planes.resolvers.AdsResolverSt;
import com.jalnoza.planes.resolvers.GameServicesResolverSt;
import com.jalnoza.planes.resolvers.PlatformResolver;

/**
 * Desktop start for a machine without device services: the window stands in for the phone's
 * screen, and the project's own stand-in resolvers take the place of the platform, ads and game
 * services.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Planes");
		// 600x1024 scaled to fit a 1280x1024 screen; the game letterboxes its reference space
		config.setWindowedMode(540, 922);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new GameRenderer(new PlatformResolver(), new AdsResolverSt(),
				new GameServicesResolverSt()), config);
	}
}
