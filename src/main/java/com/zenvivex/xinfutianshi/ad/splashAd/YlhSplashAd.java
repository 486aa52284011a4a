/*
 * Wraps one SDK SplashAD and records which kind of preload was requested. A later show call then
 * either displays the preloaded ad or fetches and displays in one step. The flags fetch and
 * fetchFull never both end up true: every fetch or show path that sets one clears the other.
 * Instances are made only through Builder.
 */
package com.zenvivex.xinfutianshi.ad.splashAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

import java.util.Map;
import java.util.Objects;

public class YlhSplashAd extends FetchAndShowSplashAd {

    private static final String TAG = "WrapSplashAd";
    private final SplashAD splashAD;
    /**
     * fetchFullScreen clears fetch, so a show() after it goes through fetchAndShowIn rather than
     * showAd. fetch() likewise clears fetchFull.
     */
    private boolean fetch, fetchFull;
    private final boolean fullScreen;

    private YlhSplashAd(Context context, View skip, String posId, WrapSplashADListener listener, boolean isFullScreen) {
        this.fullScreen = isFullScreen;
        splashAD = new SplashAD(context, skip, posId, listener, 0);
    }

    public void checkAd() {
        Objects.requireNonNull(splashAD, "splashAD is null");
    }

    @Override
    YlhSplashAd fetch() {
        checkAd();
        fetch = true;
        fetchFull = false;
        splashAD.fetchAdOnly();
        return this;
    }

    @Override
    void show(ViewGroup container) {
        checkAd();
        Objects.requireNonNull(container, "container is null");
        // Example: fetch() then show(c) finds fetch set and calls showAd(c). show(c) with no
        // earlier fetch calls fetchAndShowIn(c) and sets fetch, so a second show(c) takes the
        // showAd branch.
        if (fetch) {
            splashAD.showAd(container);
        } else {
            fetch = true;
            fetchFull = false;
            splashAD.fetchAndShowIn(container);
        }
    }

    @Override
    YlhSplashAd fetchFullScreen(SplashEntity splashEntity) {
        checkAd();
        splashAD.fetchFullScreenAdOnly();
        fetchFull = true;
        fetch = false;
        return this;
    }

    @Override
    void showFullScreen(ViewGroup container, YlhSplashAd splashAd) {
        checkAd();
        if (fetchFull) {
            splashAD.showFullScreenAd(container);
        } else {
            //预加载未完成 fetch后立即展示广告
            splashAD.fetchFullScreenAndShowIn(container);
            fetchFull = true;
            fetch = false;
        }
    }


    /**
     * Only context, posId, skip, listener and fullScreen reach the constructor. build() passes no
     * other field.
     */
    public static class Builder {
        private Context context;
        private String posId;
        private View skip;
        private boolean fullScreen;
        private WrapSplashADListener listener;
        private int fetchDelay;
        private Map tags;
        private View floatView;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder posId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder skip(View skip) {
            this.skip = skip;
            return this;
        }

        public Builder fullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder listener(WrapSplashADListener listener) {
            this.listener = listener;
            return this;
        }


        Builder fetchDelay(int fetchDelay) {
            this.fetchDelay = fetchDelay;
            return this;
        }

        Builder tags(Map tags) {
            this.tags = tags;
            return this;
        }

        Builder floatView(View floatView) {
            this.floatView = floatView;
            return this;
        }

        public YlhSplashAd build() {
            return new YlhSplashAd(context, skip, posId, listener, fullScreen);
        }
    }

    public void resetAd() {
    }

    /**
     * Returns the value stored under the clickUrl key of the SDK's ext map. Returns null when the
     * map is absent or has no such key.
     */
    public Object getClickUrl() {
        if (splashAD == null || splashAD.getExt() == null) {
            return null;
        }
        return splashAD.getExt().get("clickUrl");
    }

    public boolean isFetch() {
        return fetch;
    }

    public boolean isFetchFull() {
        return fetchFull;
    }
}
