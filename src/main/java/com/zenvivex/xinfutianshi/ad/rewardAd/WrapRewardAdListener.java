/*
 * Adapts the com.qq.e ExpressRewardVideoAdListener to IRewardCallback, so callers implement an
 * interface free of SDK types. Every event is passed straight through, and YlhRewardAd.Builder
 * accepts this type as its listener.
 */
package com.zenvivex.xinfutianshi.ad.rewardAd;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class WrapRewardAdListener implements ExpressRewardVideoAdListener {

    private IRewardCallback rewardCallback;

    /**
     * The callback is stored without a null check; with null, the first forwarded event throws.
     */
    public WrapRewardAdListener(IRewardCallback callback) {
        rewardCallback = callback;
    }


    @Override
    public void onAdLoaded() {
        rewardCallback.onAdLoaded();
    }

    @Override
    public void onVideoCached() {
        rewardCallback.onVideoCached();
    }

    @Override
    public void onShow() {
        rewardCallback.onShow();
    }

    @Override
    public void onExpose() {
        rewardCallback.onExpose();
    }

    @Override
    public void onReward(Map<String, Object> map) {
        rewardCallback.onReward(map);
    }

    @Override
    public void onClick() {
        rewardCallback.onClick();
    }

    @Override
    public void onVideoComplete() {
        rewardCallback.onVideoComplete();
    }

    @Override
    public void onClose() {
        rewardCallback.onClose();
    }

    /**
     * AdError is split into its code and message because IRewardCallback takes plain values.
     */
    @Override
    public void onError(AdError adError) {
        rewardCallback.onError(adError.getErrorCode(),adError.getErrorMsg());
    }
}
