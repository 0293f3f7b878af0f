/*
 * Implements each IAdsManager callback it overrides with an empty body, so notifications about
 * initialization, fullscreen ads, video ads, rewards and banners are accepted and ignored.
 * AdsResolverSt creates one as its default listener. Its showRewardedVideo sends onVideoAdRewarded
 * here, unless setAdsManager has replaced the listener, in which case the replacement gets the
 * call.
 */
package com.jalnoza.planes.resolvers;

import com.jalnoza.planes.interfaces.IAdsManager;

public class AdsManagerSt implements IAdsManager {

    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onFullscreenAdLoaded(String adId) {

    }

    @Override
    public void onFullscreenAdFailedToLoad(String adId, int error, String description) {

    }

    @Override
    public void onFullscreenAdFailedToShow(String adId, int error, String description) {

    }

    @Override
    public void onFullscreenAdShowed(String adId) {

    }

    @Override
    public void onFullscreenAdDismissed(String adId) {

    }

    @Override
    public void onVideoAdDismissed(String adId) {

    }

    @Override
    public void onVideoAdLoaded(String adId) {

    }

    @Override
    public void onVideoAdFailedToShow(String adId, int error, String description) {

    }

    @Override
    public void onVideoAdFailedToLoad(String adId, int error, String description) {

    }

    @Override
    public void onVideoAdRewarded(String adId, String reward, int quantity) {

    }

    @Override
    public void onVideoAdShowed(String adId) {

    }

    @Override
    public void onBannerAdLoaded() {

    }
}
