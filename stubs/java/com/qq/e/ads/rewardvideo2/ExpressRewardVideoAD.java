/*
 * Stand-in for the YLH (GDT) ad SDK's com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD, which no
 * registry serves. loadAD loads on the main looper (an empty posId gets onError); showAD plays a
 * plain placeholder over the activity for PLAY_MILLIS, then rewards, completes and closes; its
 * 关闭 text closes it early without a reward.
 */
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ExpressRewardVideoAD {
    static final long LOAD_MILLIS = 300, PLAY_MILLIS = 5000, VALID_MILLIS = 30 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private VideoAdValidity validity = VideoAdValidity.NONE_CACHE;
    private long expireAt;
    private FrameLayout adView;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this(context, null, posId, listener);
    }

    /**
     * Context and appId are ignored here, unlike the SDK, which requests ads with them.
     */
    public ExpressRewardVideoAD(Context context, String appId, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        // No request is made: after LOAD_MILLIS any nonempty posId loads, where the SDK fetches an
        // ad over the network.
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(5004, "no ad for posId " + posId));
                return;
            }
            validity = VideoAdValidity.VALID;
            expireAt = SystemClock.elapsedRealtime() + VALID_MILLIS;
            listener.onAdLoaded();
            listener.onVideoCached();
        }, LOAD_MILLIS);
    }

    public VideoAdValidity checkValidity() {
        if (validity == VideoAdValidity.VALID && SystemClock.elapsedRealtime() > expireAt) {
            validity = VideoAdValidity.OVERDUE;
        }
        return validity;
    }

    /**
     * Plays no video, unlike the SDK: a colored placeholder covers the content view and grants the
     * reward after PLAY_MILLIS.
     */
    public void showAD(Activity activity) {
        if (validity != VideoAdValidity.VALID) {
            return;
        }
        validity = VideoAdValidity.SHOWED;
        adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.rgb(0x3A, 0x7B, 0xD5));
        TextView label = new TextView(activity);
        label.setText("优量汇激励视频");
        adView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> close());
        adView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        adView.setOnClickListener(v -> listener.onClick());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onShow();
        listener.onExpose();
        handler.postDelayed(played, PLAY_MILLIS);
    }

    private final Runnable played = new Runnable() {
        @Override
        public void run() {
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", UUID.randomUUID().toString());
            listener.onReward(reward);
            listener.onVideoComplete();
            close();
        }
    };

    private void close() {
        if (adView == null) {
            return;
        }
        handler.removeCallbacks(played);
        ((ViewGroup) adView.getParent()).removeView(adView);
        adView = null;
        listener.onClose();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }
}
