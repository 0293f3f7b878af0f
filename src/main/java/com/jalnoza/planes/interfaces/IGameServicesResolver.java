/*
 * Requests the game makes to a game-services layer: lifecycle forwarding, sign-in, achievements,
 * leaderboards and saved-game snapshots. Most requests return nothing; IGameServicesManager,
 * passed in through setGameServicesManager, declares callbacks whose names match them, such as
 * onLeaderboardScore, receivedTopPlayersInfo and onLoadedSnapshot. Leaderboard reads, views,
 * increments and list loads each come in AllTime, Daily and Weekly variants with the same
 * parameters.
 */
package com.jalnoza.planes.interfaces;

import com.badlogic.gdx.graphics.Pixmap;

public interface IGameServicesResolver {

    void setGameServicesManager(IGameServicesManager gameServicesManager);

    void onStart();
    void onStop();

    void onPause();
    void onResume();

    void onDestroy();

    /**
     * Arguments arrive as an untyped varargs array, so the compiler checks no element types and an
     * implementation has to cast each one itself.
     */
    void onActivityResult(Object... hashMap);

    void signIn();
    void signOut();

    boolean isSignedIn();

    void unlockAchievement(String achievementId);

    void showAchievements();

    void submitScore(String leaderboardId, long score);
    /**
     * Same as the two-argument form, with a scoreTag string added to the submission.
     */
    void submitScore(String leaderboardId, long score, String scoreTag);

    /**
     * get best result
     * */
    void getLeaderboardScoreAllTime(String leaderboardId);
    /**
     * Daily and weekly counterparts of the all-time request above; they differ only in the time
     * span.
     */
    void getLeaderboardScoreDaily(String leaderboardId);
    void getLeaderboardScoreWeekly(String leaderboardId);

    /**
     * open special leaderboard
     * */
    void showLeaderboardAllTime(String leaderboardId);
    void showLeaderboardDaily(String leaderboardId);
    void showLeaderboardWeekly(String leaderboardId);

    /**
     * increment score
     * */
    void incLeaderboardScoreAllTime(String leaderboardId);
    void incLeaderboardScoreDaily(String leaderboardId);
    void incLeaderboardScoreWeekly(String leaderboardId);
    /**
     * These overloads take an extra id string on top of the leaderboard id.
     */
    void incLeaderboardScoreAllTime(String leaderboardId, String id);
    void incLeaderboardScoreDaily(String leaderboardId, String id);
    void incLeaderboardScoreWeekly(String leaderboardId, String id);


    /**
     * download list of the best max-results players
     * */
    void loadTopScoresAllTime(String leaderboardId, int maxResults);
    void loadTopScoresDaily(String leaderboardId, int maxResults);
    void loadTopScoresWeekly(String leaderboardId, int maxResults);

    /**
     * download list of max-results players centered on the current player
     * */
    void loadPlayerCenteredScoresAllTime(String leaderboardId, int maxResults);
    void loadPlayerCenteredScoresDaily(String leaderboardId, int maxResults);
    void loadPlayerCenteredScoresWeekly(String leaderboardId, int maxResults);


    boolean isGooglePlayServicesAvailable();


    /**
     * saved games
     * */
    void loadSnapshot(String snapshotName);
    /**
     * The first overload also carries a Pixmap screenshot; the second saves only the description,
     * progress value and data bytes.
     */
    void saveSnapshot(String snapshotName, Pixmap screenshot, String description, long progress, byte[] data);
    void saveSnapshot(String snapshotName, String description, long progress, byte[] data);

    /**
     * The two flags and maxSnapshots control whether adding and deleting are offered and how many
     * snapshots are listed.
     */
    void showSnapshots(String title, boolean allowAdd, boolean allowDelete, int maxSnapshots);
    void showAllLeaderboards();
}
