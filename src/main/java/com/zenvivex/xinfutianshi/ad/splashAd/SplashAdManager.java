/*
 * Gives callers one process-wide entry point that passes splash ad fetch and show requests
 * straight to the YlhSplashAd handed in. It keeps no ad state of its own, and the ad supplies all
 * loading and display logic.
 */
package com.zenvivex.xinfutianshi.ad.splashAd;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public class SplashAdManager {
    private static final String TAG = "SplashAdManager";
    private static SplashAdManager INSTANCE = null;
    private List<YlhSplashAd> mAdList;
    private final Context mContext;

    public SplashAdManager(Context context) {
        mContext = context;
    }

    /**
     * The Context from the first call is kept for the life of the instance, and contexts passed in
     * later calls are ignored.
     */
    public static SplashAdManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (SplashAdManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SplashAdManager(context);
                }
            }
        }
        return INSTANCE;
    }

    public YlhSplashAd fetch(YlhSplashAd splashAd) {
        //预加载
        return splashAd.fetch();
    }

    public void show(ViewGroup container, YlhSplashAd splashAd) {
        splashAd.show(container);
    }

    public YlhSplashAd fetchFullScreen(YlhSplashAd splashAd) {
        return splashAd.fetch();
    }

    public void showFullScreen(ViewGroup container, YlhSplashAd splashAd) {
        splashAd.show(container);
    }
}
