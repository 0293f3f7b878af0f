/*
 * Callbacks an ads resolver reports back to the game: SDK initialization, banner load, and load,
 * show, failure and dismissal events for fullscreen and rewarded video ads keyed by ad unit id,
 * plus a reward with its type and amount. AdsManager implements it and hands itself to
 * IAdsResolver.setAdsManager.
 */
package com.jalnoza.planes.interfaces;

public interface IAdsManager {

    void onInitializationComplete();
    void onBannerAdLoaded();
    void onFullscreenAdLoaded(String adUnitId);
    void onFullscreenAdFailedToLoad(String adUnitId, int error, String errorMessage);
    void onFullscreenAdFailedToShow(String adUnitId, int error, String errorMessage);
    void onFullscreenAdShowed(String adUnitId);
    void onFullscreenAdDismissed(String adUnitId);
    void onVideoAdLoaded(String adUnitId);
    void onVideoAdFailedToLoad(String adUnitId, int error, String errorMessage);
    void onVideoAdFailedToShow(String adUnitId, int error, String errorMessage);
    void onVideoAdShowed(String adUnitId);
    void onVideoAdDismissed(String adUnitId);
    void onVideoAdRewarded(String adUnitId, String type, int amount);

}
