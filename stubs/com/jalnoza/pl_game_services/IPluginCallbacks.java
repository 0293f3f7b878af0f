/*
 * Stand-in for the maker's game-services plugin, which can't be had here: the callbacks that
 * GameServicesResolver implements.
 */
package com.jalnoza.pl_game_services;

import java.util.List;

public interface IPluginCallbacks {
	void callbackStatusCode(int statusCode);

	void signedIn();

	void signedOut();

	void onLeaderboardScore(String leaderboardId, long score);

	void onFailureLoadPlayerCenteredScores(String leaderboardId);

	void onFailureLoadTopScores(String leaderboardId);

	void onSuccessSubmitScoreForInc(String leaderboardId);

	void onFailureSubmitScoreForInc(String leaderboardId, String error);

	void receivedCenteredPlayersInfo(String leaderboardId, List<LeaderboardPlayerInfo> players);

	void receivedTopPlayersInfo(String leaderboardId, List<LeaderboardPlayerInfo> players);

	void onLoadedSnapshot(String snapshotName, byte[] data);

	void createNewSnapshot();
}
