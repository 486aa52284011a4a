/*
 * Public facade that forwards load and show requests to a YlhRewardAd, giving code outside this
 * package access to its package-private loadAd and showAd.
 */
package com.zenvivex.xinfutianshi.ad.rewardAd;

import android.app.Activity;
import android.content.Context;

import com.zenvivex.xinfutianshi.ad.splashAd.YlhSplashAd;

import java.util.List;

public class RewardAdManager {
    private static final String TAG = "SplashAdManager";
    private final Context mContext;
    private List<YlhSplashAd> mAdList;
    private static RewardAdManager INSTANCE;

    public RewardAdManager(Context context) {
        mContext = context;
    }

    /**
     * Only the context from the first call is stored; later calls return that same instance and
     * ignore their argument.
     */
    public static RewardAdManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (RewardAdManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RewardAdManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns the same object it was given, because YlhRewardAd.loadAd returns this.
     */
    public YlhRewardAd loadAd(YlhRewardAd ylhRewardAd) {
        return ylhRewardAd.loadAd();
    }

    public void showAd(Activity activity, YlhRewardAd ylhRewardAd) {
        ylhRewardAd.showAd(activity);
    }
}
