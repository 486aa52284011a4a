/*
 * Holds the splash screen's views as public final fields: a FrameLayout for the ad, a ViewPager
 * with the project's IndicatorView, and the skip text.
 */
package com.zenvivex.xinfutianshi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenvivex.xinfutianshi.view.IndicatorView;

/**
 * Binding for R.layout.activity_splash: the ad container, the guide pager with its indicator and
 * the skip text.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerAd;

    @NonNull
    public final IndicatorView indicatorView;

    @NonNull
    public final TextView skipTv;

    @NonNull
    public final ViewPager vp;

    /**
     * The views follow the three ViewDataBinding arguments in field order, so vp comes last even
     * though its id sits in slot 2 of the implementation.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout containerAd, IndicatorView indicatorView, TextView skipTv, ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAd = containerAd;
        this.indicatorView = indicatorView;
        this.skipTv = skipTv;
        this.vp = vp;
    }
}
