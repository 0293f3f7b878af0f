/*
 * Calls the game makes for remote config and analytics: register an IFirebaseManager, create
 * remote config from a map of defaults, and log screens, user properties and events.
 * logCustomEvent is overloaded to take either a varargs list of strings or one key with an int,
 * long or float value.
 */
package com.jalnoza.planes.interfaces;

import java.util.HashMap;

@SuppressWarnings("unused")
public interface IFirebaseResolver {

    void setFirebaseManager(IFirebaseManager firebaseManager);

    void createRemoteConfig(HashMap<String, Object> defaultConfig);

    void setCurrentScreen(String screenName);

    void setUserProperty(String propertyName, String propertyValue);

    void logCustomEvent(String eventName, String... params);

    void logCustomEvent(String eventName, String key, int value);

    void logCustomEvent(String eventName, String key, long value);

    void logCustomEvent(String eventName, String key, float value);

    void logContentEvent(String itemType, String id);

    void logSelectItem(String itemType, String id);

    void logSpendVirtualCurrencyEvent(String itemName, String virtualCurrencyName, long value);

    void logEarnVirtualCurrencyEvent(String virtualCurrencyName, long value);
}
