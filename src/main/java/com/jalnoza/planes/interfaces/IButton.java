/*
 * Button contract: the three onTouth callbacks plus offState, none taking arguments.
 */
package com.jalnoza.planes.interfaces;

public interface IButton {
    void onTouthDown();
    void onTouthUp();
    void onTouthMoved();
    void offState();
}
