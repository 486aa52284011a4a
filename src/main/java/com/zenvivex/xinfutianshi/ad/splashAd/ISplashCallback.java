package com.zenvivex.xinfutianshi.ad.splashAd;

public interface ISplashCallback {
    /**
     * 广告曝光时调用
     */
    void onADExposure();


    /**
     * 广告展示时调用
     */
    void onADPresent();

    /**
     * Called once the ad has loaded; l is passed through unchanged from the SDK listener.
     */
    void onADLoaded(long l);


    /**
     * 当广告点击以后会调用此回调函数
     */
    void onADClicked();

    /**
     * 广告倒计时回调
     *
     * @param l 单位是 ms
     */
    void onADTick(long l);

    /**
     * 广告关闭时调用，可能是用户关闭或者展示时间到
     */
    void onADDismissed();

    /**
     * 广告加载失败时调用，表明没有广告投放
     *
     * @param i   错误码
     * @param msg 错误信息
     */
    void onNoAD(int i, String msg);
}
