package com.jalnoza.planes.interfaces;

/**
 * Defines the callbacks the online layer delivers to the game. GoogleResolver forwards the first
 * eight on the libGDX thread, while the string-based callbacks below are not called by
 * GoogleResolver.
 */
public interface IGoogleManager {
    void signed();
    void connect(int connected);
    void variant(int connected);
    void message(byte[] buf);

    void invitation(String id);
    void peerLeft(int connected);
    void leftRoom();
    void score(long score);

    void inGame(String data);

    void readMessage(String message);

    void start(String data);

    void restart(String data);

    void playerData(String data);

    void serverScore(String data);

    void loadedGame(String data);

    void savedGame();
}
