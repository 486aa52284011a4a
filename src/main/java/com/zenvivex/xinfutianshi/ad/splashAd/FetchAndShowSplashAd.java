/*
 * Declares the fetch and show operations, regular and full-screen, that a concrete splash ad
 * provides for preloading and display.
 */
package com.zenvivex.xinfutianshi.ad.splashAd;

import android.view.ViewGroup;

abstract class FetchAndShowSplashAd {

    abstract YlhSplashAd fetchFullScreen(SplashEntity splashEntity);

    abstract void showFullScreen(ViewGroup container, YlhSplashAd splashAd);

    abstract YlhSplashAd fetch();

    abstract void show(ViewGroup container);
}
