package com.jalnoza.planes.interfaces;

/**
 * Receives global messages as JSON strings and a destroy notification.
 */
public interface IGlobalResolver {
    void globalMessage(String json);
    void onDestroy();
}
