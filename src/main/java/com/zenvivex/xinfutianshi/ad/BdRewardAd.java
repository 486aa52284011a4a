/*
 * Wraps the com.baidu.mobads RewardVideoAd behind a builder and its own RewardAdListener
 * interface. The Builder collects context, ad id, listener and the surface-view flag, and build()
 * runs the private constructor, which makes an internal SDK listener and then the RewardVideoAd
 * that uses it. Callers call loadRewardAd and later show. Each SDK callback is forwarded unchanged
 * to the builder's adListener.
 */
package com.zenvivex.xinfutianshi.ad;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.Objects;

public class BdRewardAd {

    private static final String TAG = "BdRewardAd";

    private final RewardVideoAd mRewardVideoAd;
    private RewardVideoAd.RewardVideoAdListener mAdListener;
    private Builder mBuilder;

    /**
     * mBuilder is set first because the listener reads it, and initListener must run before the
     * RewardVideoAd is made because mAdListener is passed to its constructor; in the other order
     * the SDK would receive null.
     */
    private BdRewardAd(Builder builder) {
        mBuilder = builder;
        initListener();

        mRewardVideoAd = new RewardVideoAd(builder.context, builder.adId, mAdListener, builder.useSurfaceView);
    }

    public void loadRewardAd() {
        // Each check throws NullPointerException with its message before the SDK load is
        // attempted.
        Objects.requireNonNull(mRewardVideoAd, "mRewardVideoAd  is null");
        Objects.requireNonNull(mAdListener, "mAdListener  is null");
        Objects.requireNonNull(mBuilder, "mBuilder  is null");

        mRewardVideoAd.load();
    }

    /**
     * When no ad object exists this only logs and returns instead of throwing.
     */
    public void show() {
        if (mRewardVideoAd == null) {
            Log.d(TAG, "show: RewardVideoAd = null");
        } else {
            mRewardVideoAd.show();
        }
    }

    /**
     * The anonymous listener looks up mBuilder.adListener each time a callback arrives, not when
     * it is created, so the builder's adListener must be non-null by the time the SDK calls back
     * or the callback throws NullPointerException.
     */
    private void initListener() {
        mAdListener = new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                mBuilder.adListener.onAdShow();
            }

            @Override
            public void onAdClick() {
                mBuilder.adListener.onAdClick();
            }

            @Override
            public void onAdClose(float v) {
                mBuilder.adListener.onAdClose(v);
            }

            @Override
            public void onAdFailed(String s) {
                mBuilder.adListener.onAdFailed(s);
            }

            @Override
            public void onVideoDownloadSuccess() {
                mBuilder.adListener.onVideoDownloadSuccess();
            }

            @Override
            public void onVideoDownloadFailed() {
                mBuilder.adListener.onVideoDownloadFailed();
            }

            @Override
            public void playCompletion() {
                mBuilder.adListener.playCompletion();
            }

            @Override
            public void onAdSkip(float v) {
                mBuilder.adListener.onAdSkip(v);
            }

            @Override
            public void onAdLoaded() {
                mBuilder.adListener.onAdLoaded();
            }
        };
    }

    /**
     * build() does no checks, so unset fields reach RewardVideoAd as null, or false for
     * useSurfaceView.
     */
    public static class Builder {
        private Context context;
        private String adId;
        private RewardAdListener adListener;
        private boolean useSurfaceView;

        public Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder adId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder useSurfaceView(boolean useSurfaceView) {
            this.useSurfaceView = useSurfaceView;
            return this;
        }

        public Builder adListener(RewardAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public BdRewardAd build() {
            return new BdRewardAd(this);
        }

    }

    /**
     * Mirrors the SDK listener callback for callback, so callers implement this interface rather
     * than the SDK type.
     */
    public interface RewardAdListener {
        void onAdShow();

        void onAdClick();

        /**
         * 激励视频广告被关闭。
         *
         * @param progress 视频播放进度，以百分比表示如60代表播放了视频的60%。
         */
        void onAdClose(float progress);

        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float progress);
    }
}
