package com.jalnoza.planes.interfaces;

/**
 * Defines the game's view of online play, achievements and leaderboards. setGoogleManager
 * registers the receiver of results. onStart, onStop and onActivityResult must be forwarded from
 * the activity lifecycle.
 */
public interface IGoogleResolver {
    void setGoogleManager(IGoogleManager googleManager);

    void onStart();

    void onStop();

    /**
     * Varargs keeps Android types out of this signature. GoogleResolver expects an Integer, an
     * Integer and an Intent.
     */
    void onActivityResult(Object... obj);

    void signIn();

    void signOut();

    boolean isSignedIn();

    /**
     * GoogleResolver passes this value to the plugin as the auto-match criteria.
     */
    void quickGame(long country);

    void quickGame(int minAutoMatchPlayers, int maxAutoMatchPlayers, long country);

    void invitePlayers();

    void showInvitations();

    void acceptInvitation();

    void getInvitation();

    void setMode(int variant);

    void leaveGame();

    void unlockAchievement(String achievement);

    void showAchievements();

    void submitScore(String leaderboardId, long score);

    void showLeaderboards();

    void getScore(String leaderboard);

    void incScore(String achievement);

    int getCountPlayers();

    void sendReliableMessage(String message);

    void sendUnreliableMessage(String message);

    void sendUnreliableMessage(String message, int recipient);
}
