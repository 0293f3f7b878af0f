/*
 * Single callback that receives fetched remote-config values keyed by name, as integers.
 */
package com.jalnoza.planes.interfaces;

import java.util.HashMap;

public interface IFirebaseManager {
    void fetchCompleted(HashMap<String, Integer> remoteConfig);
}
