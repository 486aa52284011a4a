/*
 * Stand-in for the YLH (GDT) ad SDK's com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener,
 * which no registry serves: the reward video's callbacks.
 */
package com.qq.e.ads.rewardvideo2;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface ExpressRewardVideoAdListener {
    void onAdLoaded();

    void onVideoCached();

    void onShow();

    void onExpose();

    void onReward(Map<String, Object> map);

    void onClick();

    void onVideoComplete();

    void onClose();

    void onError(AdError adError);
}
