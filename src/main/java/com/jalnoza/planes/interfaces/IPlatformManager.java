/*
 * Callbacks from the platform layer: flagged text messages, window focus, lifecycle events and
 * connectivity changes.
 */
package com.jalnoza.planes.interfaces;

public interface IPlatformManager {
    void globalMessage(int flag, String text);
    void onWindowFocusChanged(boolean hasFocus);
    void onResume();
    void onPause();
    void onDestroy();
    void changeConnectivity(boolean state);
}
