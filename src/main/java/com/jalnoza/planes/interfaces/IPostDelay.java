/*
 * Zero-argument task; AdsManager passes one to GameRenderer.runPostDelay.
 */
package com.jalnoza.planes.interfaces;

public interface IPostDelay {
    void run();
}
