/*
 * Stand-in for SmartRefreshLayout: the served 2.0.x releases are built on the old Android support
 * library, which AndroidX code and this build cannot load, so only what start-up calls is here.
 */
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    protected static DefaultRefreshHeaderCreator sHeaderCreator;
    protected static DefaultRefreshFooterCreator sFooterCreator;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }
}
