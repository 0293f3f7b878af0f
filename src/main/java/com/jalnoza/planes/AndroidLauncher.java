/*
 * Builds the game's view inside a RelativeLayout that the game-services resolver also receives,
 * and hands the platform, game-services and ads resolvers to the GameRenderer. After that the
 * activity only forwards its lifecycle, focus and activity-result callbacks to those resolvers.
 */
package com.jalnoza.planes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.jalnoza.planes.resolvers.AdsResolverSt;

/**
 * The Android start: the game's view in a layout that the game services may add to, with the
 * platform and game-services resolvers and the ads stand-in, each told of the activity's life.
 */
public class AndroidLauncher extends AndroidApplication {
	private PlatformResolver platformResolver;
	private GameServicesResolver gameServicesResolver;
	private AdsResolverSt adsResolver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout exists before the resolvers because GameServicesResolver is given it, and the
		// game view is added to that same layout below.
		RelativeLayout layout = new RelativeLayout(this);
		platformResolver = new PlatformResolver(this);
		gameServicesResolver = new GameServicesResolver(this, layout);
		adsResolver = new AdsResolverSt();

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = true;
		config.useCompass = false;
		// Tilt input is on and the compass off; initializeForView returns the view that renders
		// GameRenderer.
		layout.addView(initializeForView(new GameRenderer(platformResolver, adsResolver, gameServicesResolver), config));
		setContentView(layout);
	}

	@Override
	protected void onStart() {
		super.onStart();
		gameServicesResolver.onStart();
		adsResolver.onStart();
	}

	@Override
	protected void onStop() {
		// The resolvers stop before the activity's own onStop, while it is still started.
		gameServicesResolver.onStop();
		adsResolver.onStop();
		super.onStop();
	}

	@Override
	protected void onPause() {
		// On pause the resolvers go first and super last; onResume runs in the reverse order, so
		// each resolver sees the activity already resumed.
		platformResolver.onPause();
		gameServicesResolver.onPause();
		adsResolver.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		platformResolver.onResume();
		gameServicesResolver.onResume();
		adsResolver.onResume();
	}

	@Override
	protected void onDestroy() {
		platformResolver.onDestroy();
		gameServicesResolver.onDestroy();
		adsResolver.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only the platform resolver is told of focus changes.
		platformResolver.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of activities started for the game services come back through here.
		gameServicesResolver.onActivityResult(requestCode, resultCode, data);
	}
}
