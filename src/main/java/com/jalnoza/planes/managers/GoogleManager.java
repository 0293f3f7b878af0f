/*
 * Receives online events on the game side. Only signed() has any effect: it sets the static
 * GoogleData.isSigned flag. Every other callback, and checkConnectOnline, ignores its arguments
 * and does nothing. When events come through GoogleResolver, these methods run on the libGDX
 * thread.
 */
package com.jalnoza.planes.managers;

import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.GoogleData;
import com.jalnoza.planes.interfaces.IGoogleManager;

public class GoogleManager implements IGoogleManager {
    private GameRenderer gameRenderer;
    private boolean isWaitConnect = false;

    public GoogleManager(GameRenderer gameRenderer) {
        this.gameRenderer = gameRenderer;
    }

    public void checkConnectOnline() {

    }


    @Override
    public void signed() {
        GoogleData.isSigned = true;
    }

    @Override
    public void connect(int connected) {

    }

    @Override
    public void variant(int connected) {

    }

    @Override
    public void message(byte[] buf) {

    }

    @Override
    public void invitation(String id) {

    }

    @Override
    public void peerLeft(int connected) {

    }

    @Override
    public void leftRoom() {

    }

    @Override
    public void score(long score) {

    }

    @Override
    public void inGame(String data) {

    }

    @Override
    public void readMessage(String message) {

    }

    @Override
    public void start(String data) {

    }

    @Override
    public void restart(String data) {

    }

    @Override
    public void playerData(String data) {

    }

    @Override
    public void serverScore(String data) {

    }

    @Override
    public void loadedGame(String data) {

    }

    @Override
    public void savedGame() {

    }
}
