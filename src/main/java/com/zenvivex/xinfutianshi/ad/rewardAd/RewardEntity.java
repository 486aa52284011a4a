package com.zenvivex.xinfutianshi.ad.rewardAd;

import android.content.Context;

/**
 * Plain holder for one YLH reward ad request: the context, the ad position id and the listener.
 */
public class RewardEntity {

    private Context context;
    // 广告位id
    private String posId;
    // 广告监听类
    private WrapRewardAdListener listener;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setListener(WrapRewardAdListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public String getPosId() {
        return posId;
    }

    public WrapRewardAdListener getListener() {
        return listener;
    }
}
