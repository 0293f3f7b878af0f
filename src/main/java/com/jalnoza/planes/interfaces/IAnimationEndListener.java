/*
 * Single no-argument callback, OnEndAnimation, that implementers provide.
 */
package com.jalnoza.planes.interfaces;

public interface IAnimationEndListener {
    void OnEndAnimation();
}
