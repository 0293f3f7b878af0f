package com.jalnoza.planes.interfaces;

/**
 * Base class with empty default bodies, so a listener overrides only the events it needs.
 * Callbacks tied to one ad unit receive its adUnitId. The clicked, banner-loaded,
 * fullscreen-loaded, fullscreen-opened and left-application events carry no id.
 */
@SuppressWarnings("unused")
public abstract class IAdsEvent {

    /**Event calls when an ad is shown and a user returns to the app*/
    public void onFullscreenAdClosed(String adUnitId){

    }

    /**Event calls when an ad is shown and a user returns to the app*/
    public void onVideoAdClosed(String adUnitId){

    }

    /**Event calls when ad is clicked*/
    public void onFullscreenAdClicked(){

    }

    /**Event calls when banner-ad is loaded*/
    public void onBannerAdLoaded(){

    }

    /**Event calls when fullscreen-ad is loaded*/
    public void onFullscreenAdLoaded(){

    }

    /**Event calls when the fullscreen-ad has opened*/
    public void onFullscreenAdOpened(){

    }

    /**Event calls when the video-ad has opened*/
    public void onVideoAdOpened(String adUnitId){

    }

    /**Event calls when the video-ad has loaded*/
    public void onVideoAdLoaded(String adUnitId){

    }

    /**Event calls when the video-ad is failed to load*/
    public void onVideoAdFailedToLoad(String adUnitId, int errorCode, String errMessage){

    }

    /**Event calls when the fullscreen-ad is failed to load*/
    public void onFullscreenAdFailedToLoad(String adUnitId, int errorCode, String errMessage){

    }

    /**Event calls when the video-ad is failed to show*/
    public void onVideoAdFailedToShow(String adUnitId, int errorCode, String errMessage){

    }

    /**Event calls when the fullscreen-ad is failed to show*/
    public void onFullscreenAdFailedToShow(String adUnitId, int errorCode, String errMessage){

    }

    /**Event calls when the video ad must give a reward*/
    public void onVideoAdRewarded(String adUnitId, int rewardAmount){

    }

    /**Event calls when a user left the app*/
    public void onFullscreenAdLeftApplication(){

    }

}
