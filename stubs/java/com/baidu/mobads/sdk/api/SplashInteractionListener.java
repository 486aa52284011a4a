/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.SplashInteractionListener, which no
 * registry serves: the open-screen ad's callbacks.
 */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String reason);

    void onLpClosed();

    void onAdPresent();

    void onAdDismissed();

    void onAdClick();
}
