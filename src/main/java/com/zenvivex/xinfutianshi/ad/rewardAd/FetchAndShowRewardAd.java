package com.zenvivex.xinfutianshi.ad.rewardAd;

import android.app.Activity;

/**
 * Two-step contract: loadAd requests the ad, and showAd displays it later in an Activity.
 */
abstract class FetchAndShowRewardAd {
    /**
     * 请求广告
     *
     * @return 广告对象
     */
    abstract YlhRewardAd loadAd();

    /**
     * 展示广告
     *
     * @param activity 展示广告的Activity context
     */
    abstract void showAd(Activity activity);
}
