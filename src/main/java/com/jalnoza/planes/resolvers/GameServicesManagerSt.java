/*
 * Receives IGameServicesManager callbacks for snapshots, leaderboard scores, player lists, sign-in
 * state and failed or successful score submissions, and ignores each one. Every overridden method
 * has an empty body, so the strings, byte arrays and player lists passed in are neither read nor
 * kept. It holds no state, so calls may arrive in any order and any number of times.
 */
package com.jalnoza.planes.resolvers;

import com.jalnoza.planes.LeaderboardPlayer;
import com.jalnoza.planes.interfaces.IGameServicesManager;

import java.util.List;

public class GameServicesManagerSt implements IGameServicesManager {

    @Override
    public void onLoadedSnapshot(String data, byte[] bytes) {

    }

    @Override
    public void createNewSnapshot() {

    }

    @Override
    public void callbackStatusCode(int statusCode) {

    }

    @Override
    public void onLeaderboardScore(String leaderboardID, long score) {

    }

    @Override
    public void receivedTopPlayersInfo(String leaderboardID, List<LeaderboardPlayer> players) {

    }

    @Override
    public void receivedCenteredPlayersInfo(String leaderboardID, List<LeaderboardPlayer> players) {

    }

    @Override
    public void signedIn() {

    }

    @Override
    public void signedOut() {

    }

    @Override
    public void onFailureLoadPlayerCenteredScores(String data) {

    }

    @Override
    public void onFailureLoadTopScores(String data) {

    }

    @Override
    public void onFailureSubmitScoreForInc(String leaderboardIdIncEvent, String data) {

    }

    @Override
    public void onSuccessSubmitScoreForInc(String leaderboardIdIncEvent) {

    }
}
