/*
 * Callbacks for reporting sign-in state, status codes, leaderboard scores and player lists,
 * results of incremental score submission and loading failures, and saved-game snapshots.
 * GameServicesManager implements it, and IGameServicesResolver.setGameServicesManager takes an
 * instance.
 */
package com.jalnoza.planes.interfaces;

import com.jalnoza.planes.LeaderboardPlayer;

import java.util.List;

public interface IGameServicesManager {
    void signedIn();
    void signedOut();

    void callbackStatusCode(int statusCode);
    void onLeaderboardScore(String leaderboardId, long rawScore);
    void receivedCenteredPlayersInfo(String leaderboardId, List<LeaderboardPlayer> players);
    void receivedTopPlayersInfo(String leaderboardId, List<LeaderboardPlayer> players);
    void onFailureSubmitScoreForInc(String leaderboardId, String scoreFormatted);
    void onSuccessSubmitScoreForInc(String leaderboardId);
    void onFailureLoadTopScores(String leaderboardId);
    void onFailureLoadPlayerCenteredScores(String leaderboardId);

    void createNewSnapshot();
    void onLoadedSnapshot(String snapshotName, byte[] data);
}
