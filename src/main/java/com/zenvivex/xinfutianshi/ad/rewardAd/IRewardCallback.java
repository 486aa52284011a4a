/*
 * Callbacks for one reward video ad; onError receives the SDK error as a plain code and message.
 */
package com.zenvivex.xinfutianshi.ad.rewardAd;

import java.util.Map;

public interface IRewardCallback {
    void onAdLoaded();

    void onVideoCached();

    void onShow();

    void onExpose();

    void onReward(Map<String, Object> map);

    void onClick();

    void onVideoComplete();

    void onClose();

    void onError(int code, String msg);

}
