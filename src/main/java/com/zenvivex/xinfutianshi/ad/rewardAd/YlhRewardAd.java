/*
 * Wraps the com.qq.e ExpressRewardVideoAD. The constructor or the Builder creates the SDK object,
 * loadAd starts a request, showAd displays the ad only if the SDK still reports it usable, and
 * destroy releases it. loadAd returns this so a load can lead straight into a later show. Both are
 * package-private and are reached through RewardAdManager.
 */
package com.zenvivex.xinfutianshi.ad.rewardAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.VideoAdValidity;

public class YlhRewardAd extends FetchAndShowRewardAd {

    private static final String TAG = "RewardAd";
    private final ExpressRewardVideoAD expressRewardVideoAD;

    public YlhRewardAd(Context context, String posId, String appId, ExpressRewardVideoAdListener listener) {
        // context and posId are required and either one missing throws NullPointerException, while
        // appId may be empty.
        if (context == null || TextUtils.isEmpty(posId)) {
            throw new NullPointerException("context or appId is null");
        }
        // A null or empty appId selects the SDK constructor without an app id; otherwise the app
        // id is passed along with posId.
        if (TextUtils.isEmpty(appId)) {
            expressRewardVideoAD = new ExpressRewardVideoAD(context, posId, listener);
        } else {
            expressRewardVideoAD = new ExpressRewardVideoAD(context, appId, posId, listener);
        }
    }

    @Override
    YlhRewardAd loadAd() {
        if (expressRewardVideoAD != null) {
            expressRewardVideoAD.loadAD();
        }
        return this;
    }

    @Override
    void showAd(Activity activity) {
        if (expressRewardVideoAD == null) {
            return;
        }
        // An ad that fails the validity check is skipped without showing anything and without
        // reporting anything from here.
        if (checkValidity()) {
            expressRewardVideoAD.showAD(activity);
        }
    }

    private boolean checkValidity() {
        VideoAdValidity validity = expressRewardVideoAD.checkValidity();
        Log.d(TAG, "checkValidity: " + validity);
        // Only SHOWED and OVERDUE reject the ad; every other state, including any not named here,
        // lets showAd proceed.
        switch (validity) {
            case SHOWED:
            case OVERDUE:
                return false; //广告已失效
            default:
                return true;
        }
    }

    public void destroy(){
        if (expressRewardVideoAD!=null){
            expressRewardVideoAD.destroy();
        }
    }

    /**
     * build() adds no checks of its own, so the constructor's rules on context, posId and appId
     * apply.
     */
    public static class Builder {
        private Context context;
        private String posId;
        private String appId;
        private WrapRewardAdListener listener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder posId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder listener(WrapRewardAdListener listener) {
            this.listener = listener;
            return this;
        }

        public YlhRewardAd build() {
            return new YlhRewardAd(context, posId, appId, listener);
        }
    }
}
