/*
 * Accepts every analytics and remote-config call of IFirebaseResolver and does nothing with it. No
 * event, screen name, user property or currency amount is recorded, and the map given to
 * createRemoteConfig is neither read nor stored. Callers can therefore log events in any order
 * without any setup.
 */
package com.jalnoza.planes.resolvers;

import com.jalnoza.planes.interfaces.IFirebaseManager;
import com.jalnoza.planes.interfaces.IFirebaseResolver;

import java.util.HashMap;

public class FirebaseResolverSt implements IFirebaseResolver {

    @Override
    public void createRemoteConfig(HashMap<String, Object> map) {

    }

    @Override
    public void logCustomEvent(String eventName, String... eventParams) {

    }

    @Override
    public void logCustomEvent(String eventName, String eventParams, long value) {

    }

    @Override
    public void logCustomEvent(String eventName, String eventParams, float value) {

    }

    @Override
    public void logCustomEvent(String eventName, String eventParams, int value) {

    }

    @Override
    public void logContentEvent(String contentId, String contentType) {

    }

    @Override
    public void setCurrentScreen(String currentScreen) {

    }

    @Override
    public void logSpendVirtualCurrencyEvent(String ItemName, String virtualCurrencyName, long value) {

    }

    @Override
    public void logSelectItem(String contentId, String itemListName) {

    }

    @Override
    public void setUserProperty(String id, String parameters) {

    }

    @Override
    public void logEarnVirtualCurrencyEvent(String virtualCurrencyName, long value) {

    }

    /**
     * The given manager is discarded because no field holds it, so no callback is ever sent back.
     */
    @Override
    public void setFirebaseManager(IFirebaseManager firebaseManager) {
    }
}
