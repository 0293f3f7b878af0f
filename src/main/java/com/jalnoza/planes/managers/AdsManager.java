/*
 * Links the game to an IAdsResolver: it registers itself as the resolver's callback target, sets
 * up ads once, and loads the first fullscreen ad only after both the SDK has reported
 * initialization and the game has asked for it. onInitializationComplete and firstLoadAds each set
 * a flag and run the same check, so the first load fires on whichever call comes second. A
 * dismissed fullscreen or video ad triggers a reload of the same unit.
 */
package com.jalnoza.planes.managers;

import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Utils;
import com.jalnoza.planes.interfaces.IAdsManager;
import com.jalnoza.planes.interfaces.IAdsResolver;
import com.jalnoza.planes.interfaces.IPostDelay;

public class AdsManager implements IAdsManager {

    private IAdsResolver adsResolver;
    private GameRenderer gm;
    private boolean initialized;
    private boolean isInitializationCompleted;
    private boolean checkFirsLoad;
    private boolean isFirsLoadCompleted;

    public AdsManager(GameRenderer gm) {
        this.gm = gm;
    }

    /**
     * Call this before initAds or any load or show, since they all dereference adsResolver; it
     * also makes this object the receiver of the resolver's callbacks.
     */
    public void setAdsResolver(IAdsResolver adsResolver) {
        this.adsResolver = adsResolver;
        adsResolver.setAdsManager(this);
    }

    public void initAds(boolean isForce) {
        // Setup runs only once, and only when the policy has been accepted or isForce is true.
        if (!initialized && (gm.platformResolver.isAcceptedPolicy() || isForce)) {
            gm.runPostDelay(1, new IPostDelay() {
                @Override
                public void run() {
                    adsResolver.initialize();
                    // Width scales up by RATIO_FACTOR while height scales down by it, and the
                    // casts truncate; with a ratio of 1.25, for example, width is 875 and height
                    // 170 / 1.25 = 136.
                    int width = (int) (700 * GameRenderer.RATIO_FACTOR);
                    int height = (int) (170 / GameRenderer.RATIO_FACTOR);
                    int x = 1;
                    int y = 0;
                    int position = 0;
                    gm.adsResolver.initBannerAd("AD_BANNER_BASE_ID", width, height, x, y, position);
                    adsResolver.initFullscreenAd("AD_FULLSCREEN_BASE_ID");
                }
            });
            // Set at scheduling time rather than inside run, so a second initAds call before the
            // delayed task fires does not schedule setup again.
            initialized = true;
        }
    }

    @Override
    public void onInitializationComplete() {
        isInitializationCompleted = true;
        if (checkFirsLoad) {
            firstLoadAds();
        }
    }

    public void firstLoadAds() {
        checkFirsLoad = true;
        // isFirsLoadCompleted keeps the first load to a single call. If firstLoadAds comes before
        // initialization, only checkFirsLoad is set, and onInitializationComplete later calls back
        // in to do the load.
        if (!isFirsLoadCompleted && isInitializationCompleted) {
            isFirsLoadCompleted = true;
            loadFullscreenAd("AD_FULLSCREEN_BASE_ID");
        }
    }

    @Override
    public void onBannerAdLoaded() {

    }

    @Override
    public void onFullscreenAdLoaded(String adUnitId) {

    }

    @Override
    public void onFullscreenAdFailedToLoad(String adUnitId, int error, String errorMessage) {

    }

    @Override
    public void onFullscreenAdFailedToShow(String adUnitId, int error, String errorMessage) {

    }

    @Override
    public void onFullscreenAdShowed(String adUnitId) {

    }

    @Override
    public void onFullscreenAdDismissed(String adUnitId) {
        Utils.printLog("---AdsManager onFullscreenAdDismissed" );
        // Reloads the unit that was just dismissed so another ad is ready for the next show.
        adsResolver.loadFullscreenAd(adUnitId);
    }

    @Override
    public void onVideoAdLoaded(String adUnitId) {

    }

    @Override
    public void onVideoAdFailedToLoad(String adUnitId, int error, String errorMessage) {

    }

    @Override
    public void onVideoAdFailedToShow(String adUnitId, int error, String errorMessage) {

    }

    @Override
    public void onVideoAdShowed(String adUnitId) {

    }

    @Override
    public void onVideoAdDismissed(String adUnitId) {
        // Same reload-on-dismiss step for rewarded video.
        adsResolver.loadRewardedVideo(adUnitId);

    }

    @Override
    public void onVideoAdRewarded(String adUnitId, String type, int amount) {
        Utils.printLog("---AdsManager onVideoAdRewarded: " + adUnitId);

    }

    public void update(float delta) {

    }

    /**
     * These are thin pass-throughs and do not check whether an ad is loaded first.
     */
    public void loadRewardedVideo(String adUnitId) {
        adsResolver.loadRewardedVideo(adUnitId);
    }

    public void loadFullscreenAd(String adUnitId) {
        adsResolver.loadFullscreenAd(adUnitId);
    }

    public void showFullscreenAd(String adUnitId) {
        adsResolver.showFullscreenAd(adUnitId);
    }

}
