/*
 * Satisfies IGameServicesResolver without contacting any game service. Sign-in, score submission,
 * achievements, leaderboard display and loading, snapshot save and load, and the lifecycle methods
 * all have empty bodies. Only two queries return values: isSignedIn reports false and
 * isGooglePlayServicesAvailable reports true. Because setGameServicesManager keeps nothing, no
 * manager callback such as signedIn or onLeaderboardScore is ever made from here. The class holds
 * no state and needs no call order.
 */
package com.jalnoza.planes.resolvers;

import com.badlogic.gdx.graphics.Pixmap;
import com.jalnoza.planes.interfaces.IGameServicesManager;
import com.jalnoza.planes.interfaces.IGameServicesResolver;

public class GameServicesResolverSt implements IGameServicesResolver {

    @Override
    public void signIn() {

    }

    @Override
    public void submitScore(String leaderboardID, long score) {

    }

    @Override
    public void submitScore(String leaderboardID, long score, String dailyLeaderboardID) {

    }

    @Override
    public void unlockAchievement(String achievementID) {

    }

    @Override
    public void showLeaderboardDaily(String leaderboardID) {

    }

    @Override
    public void showLeaderboardWeekly(String leaderboardID) {

    }

    @Override
    public void showLeaderboardAllTime(String leaderboardID) {

    }

    @Override
    public void showAllLeaderboards() {

    }

    @Override
    public void showAchievements() {

    }

    @Override
    public void loadSnapshot(String slotName) {

    }

    @Override
    public void saveSnapshot(String slotName, String description, long progressValue, byte[] dataToSave) {

    }

    /**
     * The thumbnail Pixmap is neither read nor disposed here, so its ownership stays with the
     * caller.
     */
    @Override
    public void saveSnapshot(String slotName, Pixmap thumbnail, String description, long progressValue, byte[] dataToSave) {

    }

    @Override
    public boolean isSignedIn() {
        // Always false, even after signIn, since signIn records nothing.
        return false;
    }

    @Override
    public void onActivityResult(Object... object) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void signOut() {

    }

    @Override
    public boolean isGooglePlayServicesAvailable() {
        // Reports the services as present while isSignedIn stays false, so a caller that checks
        // availability first still finds the player signed out.
        return true;
    }

    @Override
    public void loadPlayerCenteredScoresDaily(String leaderboardID, int range) {

    }

    @Override
    public void loadPlayerCenteredScoresWeekly(String leaderboardID, int range) {

    }

    @Override
    public void loadPlayerCenteredScoresAllTime(String leaderboardID, int range) {

    }

    @Override
    public void loadTopScoresDaily(String leaderboardID, int range) {

    }

    @Override
    public void loadTopScoresWeekly(String leaderboardID, int range) {

    }

    @Override
    public void loadTopScoresAllTime(String leaderboardID, int range) {

    }

    @Override
    public void incLeaderboardScoreDaily(String dailyLeaderboardID) {

    }

    @Override
    public void incLeaderboardScoreWeekly(String weeklyLeaderboardID) {

    }

    @Override
    public void incLeaderboardScoreAllTime(String allTimeLeaderboardID) {

    }

    @Override
    public void getLeaderboardScoreDaily(String leaderboardID) {

    }

    @Override
    public void getLeaderboardScoreWeekly(String leaderboardID) {

    }

    @Override
    public void getLeaderboardScoreAllTime(String leaderboardID) {

    }

    @Override
    public void showSnapshots(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {

    }

    /**
     * The manager is dropped, so none of its callbacks are ever invoked by this class.
     */
    @Override
    public void setGameServicesManager(IGameServicesManager gameServicesManager) {

    }

    @Override
    public void incLeaderboardScoreDaily(String dailyLeaderboardID, String dailyLeaderboardIDIncEvent) {

    }

    @Override
    public void incLeaderboardScoreWeekly(String weeklyLeaderboardID, String weeklyLeaderboardIDIncEvent) {

    }

    @Override
    public void incLeaderboardScoreAllTime(String allTimeLeaderboardID, String allTimeLeaderboardIDIncEvent) {

    }
}
