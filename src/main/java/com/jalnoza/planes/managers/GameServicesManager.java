/*
 * Receives game-services results through IGameServicesManager and forwards sign-in, sign-out and
 * leaderboard-score events to at most one IGameServicesListener. Every other callback has an empty
 * body here, so player lists, submission results, load failures, status codes and snapshots are
 * dropped.
 */
package com.jalnoza.planes.managers;

import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.LeaderboardPlayer;
import com.jalnoza.planes.interfaces.IGameServicesListener;
import com.jalnoza.planes.interfaces.IGameServicesManager;

import java.util.List;

public class GameServicesManager implements IGameServicesManager {
    public static int MY_PLAYER_INDEX;

    private GameRenderer gm;
    private boolean isLoadCompleted;
    /**
     * Stays null until setGameServicesListener is called; each forwarding callback checks for
     * null, so results that arrive before a listener is set are lost rather than queued.
     */
    private IGameServicesListener listener = null;

    public GameServicesManager(GameRenderer gm) {
        this.gm = gm;
    }

    /**
     * Replaces any earlier listener, and passing null stops all forwarding.
     */
    public void setGameServicesListener(IGameServicesListener listener) {
        this.listener = listener;
    }

    @Override
    public void signedIn() {
        if (listener != null) listener.signedIn();
    }

    @Override
    public void signedOut() {
        if (listener != null) listener.signedOut();
    }

    @Override
    public void callbackStatusCode(int statusCode) {

    }

    @Override
    public void onLeaderboardScore(String leaderboardId, long rawScore) {
        // The raw score goes to the listener unchanged, under the same leaderboard id.
        if (listener != null) listener.leaderboardScore(leaderboardId, rawScore);

    }

    @Override
    public void receivedCenteredPlayersInfo(String leaderboardId, List<LeaderboardPlayer> players) {

    }

    @Override
    public void receivedTopPlayersInfo(String leaderboardId, List<LeaderboardPlayer> players) {

    }

    @Override
    public void onFailureSubmitScoreForInc(String leaderboardId, String scoreFormatted) {

    }

    @Override
    public void onSuccessSubmitScoreForInc(String leaderboardId) {

    }

    @Override
    public void onFailureLoadTopScores(String leaderboardId) {

    }

    @Override
    public void onFailureLoadPlayerCenteredScores(String leaderboardId) {

    }

    @Override
    public void createNewSnapshot() {

    }

    @Override
    public void onLoadedSnapshot(String snapshotName, byte[] data) {

    }

}
