/*
 * Stand-in for SmartRefreshLayout: the served 2.0.x releases are built on the old Android support
 * library, which AndroidX code and this build cannot load, so only what start-up calls is here.
 */
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }
}
