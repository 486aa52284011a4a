/*
 * Adapts the ad SDK's SplashADListener to the app's ISplashCallback and passes each event straight
 * through. onNoAD splits the SDK's AdError into its code and message, so callers never see the SDK
 * type. The callback is not null-checked, so a null one fails on the first event.
 */
package com.zenvivex.xinfutianshi.ad.splashAd;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class WrapSplashADListener implements SplashADListener {

    private ISplashCallback splashCallback;

    public WrapSplashADListener(ISplashCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    @Override
    public void onADDismissed() {
        splashCallback.onADDismissed();
    }

    @Override
    public void onNoAD(AdError adError) {
        splashCallback.onNoAD(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADPresent() {
        splashCallback.onADPresent();
    }

    @Override
    public void onADClicked() {
        splashCallback.onADClicked();
    }

    @Override
    public void onADTick(long l) {
        splashCallback.onADTick(l);
    }

    @Override
    public void onADExposure() {
        splashCallback.onADExposure();
    }

    @Override
    public void onADLoaded(long l) {
        splashCallback.onADLoaded(l);
    }
}
