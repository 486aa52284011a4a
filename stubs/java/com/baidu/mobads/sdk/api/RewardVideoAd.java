/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.RewardVideoAd, which no registry
 * serves. load loads and "downloads" the video on the main looper (an empty ad id gets
 * onAdFailed); show plays a plain placeholder over the activity given as context for PLAY_MILLIS,
 * then reports playCompletion and onAdClose(100); its 跳过 text ends it early through onAdSkip
 * and onAdClose with the progress in percent.
 */
package com.baidu.mobads.sdk.api;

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

public class RewardVideoAd {
    static final long LOAD_MILLIS = 300, PLAY_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean ready;
    private long startedAt;
    private FrameLayout adView;

    /**
     * useSurfaceView is ignored in this stub. The Baidu SDK uses it to pick a SurfaceView rather
     * than a TextureView for playing the video.
     */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /**
     * This stub never calls onVideoDownloadFailed. The Baidu SDK calls it when the video cannot be
     * cached.
     */
    public void load() {
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("no ad for ad place " + adPlaceId);
                return;
            }
            listener.onAdLoaded();
            handler.postDelayed(() -> {
                ready = true;
                listener.onVideoDownloadSuccess();
            }, LOAD_MILLIS);
        }, LOAD_MILLIS);
    }

    public void show() {
        if (!ready || adView != null) {
            return;
        }
        ready = false;
        adView = new FrameLayout(context);
        adView.setBackgroundColor(Color.rgb(0x2E, 0xA8, 0x5C));
        TextView label = new TextView(context);
        label.setText("百度激励视频");
        adView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            float progress = progress();
            listener.onAdSkip(progress);
            close(progress);
        });
        adView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        adView.setOnClickListener(v -> listener.onAdClick());
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        startedAt = SystemClock.uptimeMillis();
        listener.onAdShow();
        handler.postDelayed(played, PLAY_MILLIS);
    }

    private final Runnable played = new Runnable() {
        @Override
        public void run() {
            listener.playCompletion();
            close(100f);
        }
    };

    private float progress() {
        return Math.min(100f, (SystemClock.uptimeMillis() - startedAt) * 100f / PLAY_MILLIS);
    }

    private void close(float progress) {
        if (adView == null) {
            return;
        }
        handler.removeCallbacks(played);
        ((ViewGroup) adView.getParent()).removeView(adView);
        adView = null;
        listener.onAdClose(progress);
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();
    }
}
