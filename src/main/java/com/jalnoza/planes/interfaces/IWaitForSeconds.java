/*
 * Single no-argument callback, OnEndWait, that implementers provide.
 */
package com.jalnoza.planes.interfaces;

public interface IWaitForSeconds {
    void OnEndWait();
}
