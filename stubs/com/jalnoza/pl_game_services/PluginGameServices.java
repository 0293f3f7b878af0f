/*
 * Stand-in for the maker's game-services plugin, which can't be had here, and sign-in services
 * are not rebuilt. It keeps a sign-in state and answers through the callbacks; it keeps the
 * player's scores per leaderboard and the saved snapshots on this device and gives them back.
 * Screens of the real service (leaderboards, achievements, snapshots) show nothing.
 */
package com.jalnoza.pl_game_services;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PluginGameServices {
	private final IPluginCallbacks callbacks;
	private final HashMap<String, Long> scores = new HashMap<String, Long>();
	private final HashMap<String, String> tags = new HashMap<String, String>();
	private final HashMap<String, byte[]> snapshots = new HashMap<String, byte[]>();
	private boolean signedIn;

	public PluginGameServices(Activity activity, RelativeLayout layout, boolean b1, boolean b2, IPluginCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void onPause() {}

	public void onResume() {}

	public void onStart() {}

	public void onStop() {}

	public void onDestroy() {}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	public boolean isGooglePlayServicesAvailable() {
		return true;
	}

	public void signIn() {
		signedIn = true;
		callbacks.signedIn();
	}

	public void signOut() {
		signedIn = false;
		callbacks.signedOut();
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void showAchievements() {}

	public void unlockAchievement(String id) {}

	public void showAllLeaderboards() {}

	public void showLeaderboardDaily(String id) {}

	public void showLeaderboardWeekly(String id) {}

	public void showLeaderboardAllTime(String id) {}

	/** Keeps the best score of each leaderboard. */
	public void submitScore(String id, long score) {
		Long best = scores.get(id);
		if (best == null || score > best) scores.put(id, score);
	}

	public void submitScore(String id, long score, String tag) {
		submitScore(id, score);
		tags.put(id, tag);
	}

	private void giveScore(String id) {
		Long score = scores.get(id);
		callbacks.onLeaderboardScore(id, score == null ? 0 : score);
	}

	public void getLeaderboardScoreDaily(String id) { giveScore(id); }

	public void getLeaderboardScoreWeekly(String id) { giveScore(id); }

	public void getLeaderboardScoreAllTime(String id) { giveScore(id); }

	private void incScore(String id, String tag) {
		Long score = scores.get(id);
		scores.put(id, score == null ? 1 : score + 1);
		if (tag != null) tags.put(id, tag);
		callbacks.onSuccessSubmitScoreForInc(id);
	}

	public void incLeaderboardScoreDaily(String id) { incScore(id, null); }

	public void incLeaderboardScoreWeekly(String id) { incScore(id, null); }

	public void incLeaderboardScoreAllTime(String id) { incScore(id, null); }

	public void incLeaderboardScoreDaily(String id, String tag) { incScore(id, tag); }

	public void incLeaderboardScoreWeekly(String id, String tag) { incScore(id, tag); }

	public void incLeaderboardScoreAllTime(String id, String tag) { incScore(id, tag); }

	/** This device's player is the only one on the board. */
	private List<LeaderboardPlayerInfo> players(String id) {
		List<LeaderboardPlayerInfo> list = new ArrayList<LeaderboardPlayerInfo>();
		if (scores.containsKey(id)) list.add(new LeaderboardPlayerInfo("Player", 1, scores.get(id), tags.get(id), true));
		return list;
	}

	private void centered(String id) {
		if (scores.containsKey(id)) callbacks.receivedCenteredPlayersInfo(id, players(id));
		else callbacks.onFailureLoadPlayerCenteredScores(id);
	}

	private void top(String id) {
		if (scores.containsKey(id)) callbacks.receivedTopPlayersInfo(id, players(id));
		else callbacks.onFailureLoadTopScores(id);
	}

	public void loadPlayerCenteredScoresDaily(String id, int max) { centered(id); }

	public void loadPlayerCenteredScoresWeekly(String id, int max) { centered(id); }

	public void loadPlayerCenteredScoresAllTime(String id, int max) { centered(id); }

	public void loadTopScoresDaily(String id, int max) { top(id); }

	public void loadTopScoresWeekly(String id, int max) { top(id); }

	public void loadTopScoresAllTime(String id, int max) { top(id); }

	public void saveSnapshot(String name, String description, long progress, byte[] data) {
		snapshots.put(name, data.clone());
	}

	public void saveSnapshot(String name, Bitmap cover, String description, long progress, byte[] data) {
		saveSnapshot(name, description, progress, data);
	}

	public void loadSnapshot(String name) {
		byte[] data = snapshots.get(name);
		if (data != null) callbacks.onLoadedSnapshot(name, data.clone());
		else callbacks.createNewSnapshot();
	}

	public void showSnapshots(String title, boolean allowAdd, boolean allowDelete, int maxSnapshots) {}
}
