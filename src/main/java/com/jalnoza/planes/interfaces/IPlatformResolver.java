/*
 * Platform services the game calls directly: lifecycle forwarding, safe-area size, email and
 * links, app checks, rating, policy acceptance, popups, toasts and progress dialogs, network
 * state, version, locale and device id. AdsManager.initAds checks isAcceptedPolicy before it sets
 * up ads, unless forced.
 */
package com.jalnoza.planes.interfaces;

import com.badlogic.gdx.math.Vector2;

@SuppressWarnings("unused")
public interface IPlatformResolver {
    void setPlatformManager(IPlatformManager platformManager);

    void onWindowFocusChanged(boolean hasFocus);
    void onResume();
    void onPause();
    void onDestroy();

    Vector2 getSafeArea();
    void sendEmail(String emailTo, String subject, String message);
    void openUrl(String urlLink);
    void openAppUrl(String urlLink);
    boolean checkInstallApp(String uri);
    void systemRating();
    boolean isAcceptedPolicy();
    void restart();

    /**
     * The IEndEvent argument is the callback handed to the popup.
     */
    void showAcceptPopup(IEndEvent callback);
    void showToast(String text);
    void showProgressDialog(String text);
    void removeProgressDialog();

    boolean getNetworkState(boolean showDialogNetWork);
    String getVersionName();
    String getCountry();
    void setLanguage(String language, String country);
    String getLanguage();
    String getIdDevice();
}
