/*
 * No-argument callback; IPlatformResolver.showAcceptPopup takes one as its argument.
 */
package com.jalnoza.planes.interfaces;

public interface IEndEvent {
    void onEndEvent();
}
