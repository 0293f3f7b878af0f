/*
 * Checks under Robolectric that the Android launcher starts the game with its Android resolvers,
 * and that calls on those resolvers reach the platform as a dialog, listener callbacks, started
 * intents, the manifest version, the connectivity state or a progress dialog. Each test gets a
 * fresh activity from start() and reads the game from its application listener. Work the resolvers
 * post is run by runPosted, which idles the main looper first and then drains the activity's
 * runnable list, because no frames are rendered here to run it.
 */
package com.jalnoza.planes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.jalnoza.planes.interfaces.IGameServicesListener;
import com.jalnoza.planes.managers.GameServicesManager;
import com.jalnoza.planes.resolvers.AdsResolverSt;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	private AndroidLauncher activity;
	private GameRenderer game;

	@Before
	public void start() {
		// setup() takes the activity through its creation lifecycle, so the application listener
		// exists before any test reads it.
		activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		game = (GameRenderer) activity.getApplicationListener();
	}

	/** Runs what was posted to the game's thread, which has no frames here. */
	private void runPosted() {
		// The main looper goes first, so work that finishes on the UI thread has run before the
		// game-side list is drained.
		shadowOf(Looper.getMainLooper()).idle();
		// Runs and clears the list under its own monitor, so the loop and the clear see the same
		// contents.
		synchronized (activity.getRunnables()) {
			for (Runnable r : activity.getRunnables()) r.run();
			// Clearing after the loop keeps each runnable from running again in a later runPosted.
			activity.getRunnables().clear();
		}
	}

	@Test
	public void theLauncherStartsTheGameWithItsAndroidResolvers() {
		assertTrue(game.platformResolver instanceof PlatformResolver);
		assertTrue(game.gameServicesResolver instanceof GameServicesResolver);
		assertTrue(game.adsResolver instanceof AdsResolverSt);
	}

	@Test
	public void acceptingThePolicyStoresItAndGoesOn() {
		// A one-element array lets the lambda set a flag that the test reads afterwards.
		boolean[] done = new boolean[1];
		assertFalse(game.platformResolver.isAcceptedPolicy());
		game.platformResolver.showAcceptPopup(() -> done[0] = true);
		// The dialog appears only once the main looper has run, so it is idled before the latest
		// dialog is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The positive button accepts. runPosted then lets any work sent back to the game side
		// finish before the stored flag and the continuation are both checked.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runPosted();
		assertTrue(game.platformResolver.isAcceptedPolicy());
		assertTrue(done[0]);
	}

	@Test
	public void signingInAndOutReachesTheGameServicesListener() {
		// A real manager built on the game is given to the resolver, so sign-in results pass from
		// resolver to manager to listener.
		GameServicesManager manager = new GameServicesManager(game);
		game.gameServicesResolver.setGameServicesManager(manager);
		// heard records the callbacks in order, so "in out" shows that each fired exactly once,
		// sign-in first.
		StringBuilder heard = new StringBuilder();
		manager.setGameServicesListener(new IGameServicesListener() {
			@Override public void signedIn() { heard.append("in "); }
			@Override public void signedOut() { heard.append("out"); }
		});
		game.gameServicesResolver.signIn();
		runPosted();
		assertTrue(game.gameServicesResolver.isSignedIn());
		game.gameServicesResolver.signOut();
		runPosted();
		assertFalse(game.gameServicesResolver.isSignedIn());
		assertEquals("in out", heard.toString());
	}

	@Test
	public void linksAndMailStartTheirIntents() {
		// runPosted follows each call so the activity has started before the shadow is read;
		// getNextStartedActivity hands out started intents in the order they started.
		game.platformResolver.openUrl("https://example.org/a");
		runPosted();
		Intent url = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, url.getAction());
		assertEquals("https://example.org/a", url.getDataString());

		// Given the package name, openAppUrl must open the rating URL constant.
		game.platformResolver.openAppUrl(Dynamics.PACKAGE_NAME);
		runPosted();
		assertEquals(Dynamics.RATE_IT_URL, shadowOf(activity).getNextStartedActivity().getDataString());

		game.platformResolver.sendEmail("a@example.org", "Hi", "Text");
		runPosted();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"a@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void theVersionIsTheManifestsVersionName() {
		assertEquals(Dynamics.VERSION_NUMBER, game.platformResolver.getVersionName());
	}

	@Test
	public void theNetworkStateFollowsTheConnectivity() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network must read as true and no active network as false, whatever the
		// boolean argument is in these two cases.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(game.platformResolver.getNetworkState(false));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(game.platformResolver.getNetworkState(true));
	}

	@Test
	public void aProgressDialogRemovedBeforeItsShowRanStaysClosed() throws Exception {
		// Show and remove are asked for back to back from another thread, before the main looper
		// has run either. After idling, the dialog must still be closed, so the removal has to
		// hold even though the show ran later.
		Thread gameThread = new Thread(() -> {
			game.platformResolver.showProgressDialog("Wait");
			game.platformResolver.removeProgressDialog();
		});
		gameThread.start();
		gameThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
