/*
 * Stand-in for the YLH (GDT) ad SDK's com.qq.e.ads.splash.SplashADListener, which no registry
 * serves: the open-screen ad's callbacks.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
