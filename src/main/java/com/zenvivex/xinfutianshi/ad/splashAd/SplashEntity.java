/*
 * Carries the settings for one splash ad request: context, ad slot id, skip view, event listener
 * and whether the ad is full screen. Values go in through setters and come back unchanged. Nothing
 * is validated, so any field may be null or left false.
 */
package com.zenvivex.xinfutianshi.ad.splashAd;

import android.content.Context;
import android.view.View;

public class SplashEntity {

    private Context context;
    // 广告位id
    private String id;

    private View skip;
    // 广告监听类
    private WrapSplashADListener listener;
    // 是否是全屏广告
    private boolean fullScreen;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSkip(View skip) {
        this.skip = skip;
    }

    public void setListener(WrapSplashADListener listener) {
        this.listener = listener;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public Context getContext() {
        return context;
    }

    public String getId() {
        return id;
    }

    public View getSkip() {
        return skip;
    }

    public WrapSplashADListener getListener() {
        return listener;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
