/*
 * Gives fixed answers to the IPlatformResolver queries and carries out only the actions that
 * libGDX can do on its own. URLs open through Gdx.net.openURI, and the accept popup completes at
 * once by invoking its callback. Device, network, version and policy queries return empty strings,
 * false or a zero vector. Lifecycle, dialog, toast, email and language-setting calls do nothing,
 * and no state is kept between calls.
 */
package com.jalnoza.planes.resolvers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.jalnoza.planes.interfaces.IEndEvent;
import com.jalnoza.planes.interfaces.IPlatformManager;
import com.jalnoza.planes.interfaces.IPlatformResolver;

public class PlatformResolver implements IPlatformResolver {

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String getIdDevice() {
        return "";
    }

    @Override
    public boolean checkInstallApp(String appName) {
        return false;
    }

    @Override
    public boolean getNetworkState(boolean internet) {
        return false;
    }

    @Override
    public String getLanguage() {
        // Fixed language code "ru" regardless of the device, and setLanguage does not change it.
        return "ru";
    }

    @Override
    public String getCountry() {
        return "";
    }

    @Override
    public void setLanguage(String lan, String country) {

    }

    @Override
    public String getVersionName() {
        return "";
    }

    @Override
    public void showProgressDialog(String loading) {
    }

    @Override
    public void removeProgressDialog() {

    }

    @Override
    public void restart() {

    }

    @Override
    public void systemRating() {

    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {

    }

    @Override
    public void setPlatformManager(IPlatformManager platformManager) {

    }

    @Override
    public void openAppUrl(String urlApp) {
        // Appends urlApp to the store's app-details address, so urlApp must be a bare application
        // id rather than a full URL.
        Gdx.net.openURI("https://play.google.com/store/apps/details?id="+urlApp);
    }

    @Override
    public void showAcceptPopup(IEndEvent endEvent) {
        // Runs the callback synchronously on the calling thread, as if the user had accepted at
        // once. endEvent must not be null.
        endEvent.onEndEvent();
    }

    @Override
    public Vector2 getSafeArea() {
        // A new zero vector on each call, meaning no inset on either axis.
        return new Vector2();
    }

    @Override
    public void openUrl(String url) {
        Gdx.net.openURI(url);
    }

    @Override
    public boolean isAcceptedPolicy() {
        // Reports the policy as not accepted on every call.
        return false;
    }

    @Override
    public void sendEmail(String address, String subject, String body) {

    }
}
