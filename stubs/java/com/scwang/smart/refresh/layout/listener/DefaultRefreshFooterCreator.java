/*
 * Stand-in for SmartRefreshLayout: the served 2.0.x releases are built on the old Android support
 * library, which AndroidX code and this build cannot load, so only what start-up calls is here.
 */
package com.scwang.smart.refresh.layout.listener;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
