/*
 * Adapts a PluginFirebase instance, created with the host Activity, to the IFirebaseResolver
 * interface. Each logging, user-property and screen method forwards its arguments to the plugin
 * unchanged. createRemoteConfig hands the plugin the default values and a callback that relays the
 * fetched integer configs to the IFirebaseManager registered through setFirebaseManager, which may
 * be registered at any time before the fetch finishes.
 */
package com.jalnoza.planes;

import android.app.Activity;

import com.jalnoza.pl_firebase.IRemoteConfigCallbacks;
import com.jalnoza.pl_firebase.PluginFirebase;
import com.jalnoza.planes.interfaces.IFirebaseManager;
import com.jalnoza.planes.interfaces.IFirebaseResolver;

import java.util.HashMap;

public class FirebaseResolver implements IFirebaseResolver {

    private PluginFirebase mPluginFirebase;
    /**
     * Read when the remote config callback fires, not when createRemoteConfig is called; if it is
     * still null at that moment the fetched configs are dropped.
     */
    private IFirebaseManager pIFirebaseManager;


    public FirebaseResolver(Activity activity){
        this.mPluginFirebase = new PluginFirebase(activity,false);

    }

    public void setFirebaseManager(IFirebaseManager iFirebaseManager){
        pIFirebaseManager = iFirebaseManager;
    }
    public void createRemoteConfig(HashMap<String, Object> defaults){
        this.mPluginFirebase.createRemoteConfig(defaults, new IRemoteConfigCallbacks() {
            @Override
            public void fetchCompleted(HashMap<String, Integer> configs) {
                if(pIFirebaseManager!=null){
                    pIFirebaseManager.fetchCompleted(configs);
                }

            }
        });
    }

    /**
     * Params goes on to the plugin as one array, so a call with no extra arguments forwards an
     * empty array.
     */
    public void logCustomEvent(String EventName, String... Params) {
        this.mPluginFirebase.logCustomEvent(EventName, Params);
    }

    /**
     * These three overloads differ only in the value type; Java picks one by the argument's static
     * type, so an int literal goes to the int version and a long variable to the long one.
     */
    public void logCustomEvent(String EventName, String CustomParam, long value) {
        this.mPluginFirebase.logCustomEvent(EventName, CustomParam, value);
    }

    public void logCustomEvent(String EventName, String CustomParam, int value) {
        this.mPluginFirebase.logCustomEvent(EventName, CustomParam, value);
    }

    public void logCustomEvent(String EventName, String CustomParam, float value) {
        this.mPluginFirebase.logCustomEvent(EventName, CustomParam, value);
    }

    public void logContentEvent(String contentType, String contentId) {
        this.mPluginFirebase.logContentEvent(contentType, contentId);
    }

    public void logSelectItem(String itemName, String cId) {
        this.mPluginFirebase.logSelectItem(itemName, cId);
    }

    public void logEarnVirtualCurrencyEvent(String currency, long points) {
        this.mPluginFirebase.logEarnVirtualCurrencyEvent(currency, points);
    }

    public void logSpendVirtualCurrencyEvent(String itemName, String currency, long value) {
        this.mPluginFirebase.logSpendVirtualCurrencyEvent(itemName, currency, value);
    }

    public void setUserProperty(String userPropertyName, String userPropertyValue) {
        this.mPluginFirebase.setUserProperty(userPropertyName, userPropertyValue);
    }

    public void setCurrentScreen(String Screen) {
        this.mPluginFirebase.setCurrentScreen(Screen);
    }

}
