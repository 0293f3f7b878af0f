/*
 * Answers the IAdsResolver calls without showing any ad. Init, load, banner, native and lifecycle
 * methods do nothing, size and fullscreen-ready queries report zero or false, and rewarded video
 * reports itself ready and grants its reward at once. The only state is the listener in
 * adsManager, which starts as an AdsManagerSt and can be swapped through setAdsManager.
 * showRewardedVideo is the one method that calls the listener. No call order is needed, since
 * nothing has to be loaded before a show.
 */
package com.jalnoza.planes.resolvers;

import com.jalnoza.planes.interfaces.IAdsManager;
import com.jalnoza.planes.interfaces.IAdsResolver;

public class AdsResolverSt implements IAdsResolver {

    /**
     * Listener for ad events; it is replaced by whatever setAdsManager receives, including null,
     * in which case showRewardedVideo throws a NullPointerException.
     */
    IAdsManager adsManager;

    public AdsResolverSt() {

        // Default listener, so showRewardedVideo has a target even when setAdsManager is never
        // called.
        adsManager = new AdsManagerSt();
    }

    @Override
    public void setAdsManager(IAdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void initFullscreenAd(String unitId) {

    }

    @Override
    public void loadFullscreenAd(String unitId) {

    }

    @Override
    public boolean isFullscreenAdLoaded(String unitId) {
        // Reports every unit as not ready, whatever unitId is given.
        return false;
    }

    @Override
    public void showFullscreenAd(String unitId) {

    }

    @Override
    public void initCustomSizeBannerAd(String customBannerAdId, int width, int height, int xPos, int yPos, int position) {

    }

    @Override
    public void initAdaptiveBannerAd(String customBannerAdId, float CoeffSizeBannerAd, int xPos, int yPos, int position) {

    }

    @Override
    public void initBannerAd(String bannerID, int xPos, int yPos, int widthBanner, int heightBanner, int position) {

    }

    @Override
    public void requestBannerAd() {

    }

    @Override
    public void setVisibleBannerAd(boolean visible) {

    }

    @Override
    public void setXBannerAd(int xCoord) {

    }

    @Override
    public void setYBannerAd(int yCoord) {

    }

    @Override
    public void setXYBannerAd(int x, int y) {

    }

    @Override
    public void setPositionBannerAd(int position) {

    }

    @Override
    public int getWidthBannerAd() {
        // Width and height are both reported as 0, matching that no banner is ever created.
        return 0;
    }

    @Override
    public int getHeightBannerAd() {
        return 0;
    }

    @Override
    public void initNativeAdDM(String nativeAddId, int xCoord, int yCoord, int width, int height, int position) {

    }

    @Override
    public void initNativeAdSB2(String nativeAddId, int xCoord, int yCoord, int width, int height, int position) {

    }

    @Override
    public void initNativeAdDJ(String nativeAddId, int xCoord, int yCoord, int width, int height, int position) {

    }

    @Override
    public void requestNativeAd() {

    }

    @Override
    public void closeNativeAd() {

    }

    @Override
    public void setVisibleNativeAd(boolean visible) {

    }

    @Override
    public void setPositionNativeAd(int position) {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void initRewardedVideo(String videoID) {
    }

    @Override
    public void loadRewardedVideo(String videoID) {

    }

    @Override
    public void showRewardedVideo(String videoID) {
            // Grants the reward at once, with an empty reward name and quantity 1, for any
            // videoID. No onVideoAdShowed or onVideoAdDismissed call comes before or after it.
            adsManager.onVideoAdRewarded(videoID, "", 1);
    }

    @Override
    public boolean isRewardedVideoLoaded(String videoID) {
        // Always ready, so a caller that checks this before showRewardedVideo goes straight to the
        // reward.
        return true;
    }

    @Override
    public void closeBannerAd() {

    }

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
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
