package com.jalnoza.planes.interfaces;

/**
 * Platform side of the ads. Results come back only through the IAdsManager passed to
 * setAdsManager.
 */
@SuppressWarnings("unused")
public interface IAdsResolver {

    /**
     * AdsManager.setAdsResolver calls this right after storing the resolver, so callbacks have a
     * receiver before any load is requested.
     */
    void setAdsManager(IAdsManager adsManager);

    /**Initialize the Mobile Ads SDK*/
    void initialize();

    /**
     * Prepares rewarded video for adUnitId. Loading is requested separately with
     * loadRewardedVideo.
     */
    void initRewardedVideo(String adUnitId);

    /**Initialize the banner-ad for given adUnitId and set position*/
    void initBannerAd(String adUnitId, int widthDp, int heightDp, int xShift, int yShift, int align);

    /**Initialize the banner-ad for given adUnitId and set position*/
    void initCustomSizeBannerAd(String adUnitId, int widthDp, int heightDp, int xShift, int yShift, int align);

    /**
     * Unlike the other banner setups, this takes no width or height, only a horizontal padding in
     * dp.
     */
    void initAdaptiveBannerAd(String adUnitId, float paddingXDp, int xShift, int yShift, int align);

    /**Initialize the fullscreen-ad for given adUnitId*/
    void initFullscreenAd(String adUnitId);

    /**Request a new banner-ad*/
    void requestBannerAd();

    /**Initialize the native-ad for given adUnitId and set position*/
    void initNativeAdSB2(String adUnitId, int widthDp, int heightDp, int xShift, int yShift, int align);

    /**Request a new native-ad*/
    void requestNativeAd();

    /**Load a new video-ad*/
    void loadRewardedVideo(String adUnitId);

    /**Return true if the video-ad has loaded*/
    boolean isRewardedVideoLoaded(String adUnitId);

    /**Load a new fullscreen-ad*/
    void loadFullscreenAd(String adUnitId);

    /**Return true if the fullscreen-ad has loaded*/
    boolean isFullscreenAdLoaded(String adUnitId);

    /**Show fullscreen-ad on screen*/
    void showFullscreenAd(String adUnitId);

    /**Show video-ad on screen*/
    void showRewardedVideo(String adUnitId);

    /**Show/unShow banner ad on screen*/
    void setVisibleBannerAd(boolean v);

    /**Sets the absolute position on X*/
    void setXBannerAd(int x);

    /**Sets the absolute position on Y*/
    void setYBannerAd(int y);

    /**Sets the absolute position on X,Y*/
    void setXYBannerAd(int x, int y);

    /**Destroy banner view*/
    void closeBannerAd();

    /**Sets the position of the banner view*/
    void setPositionBannerAd(int pos);

    /**
     * Current banner size, paired with getHeightBannerAd.
     */
    int getWidthBannerAd();

    int getHeightBannerAd();

    /**Destroy native view*/
    void closeNativeAd();

    /**Sets the position of the native view*/
    void setPositionNativeAd(int pos);

    /**Show/unShow native ad on screen*/
    void setVisibleNativeAd(boolean v);

    /**
     * Same parameters as initNativeAdSB2.
     */
    void initNativeAdDM(String adUnitId, int widthDp, int heightDp, int xShift, int yShift, int align);

    void initNativeAdDJ(String adUnitId, int widthDp, int heightDp, int xShift, int yShift, int align);

    /**
     * Lifecycle hooks to forward from the host platform.
     */
    void onDestroy();

    void onStart();

    void onStop();

    void onPause();

    void onResume();
}
