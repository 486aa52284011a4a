/*
 * A start-up Task that begins X5 core initialisation with the given context; the call does not
 * wait for the work, and the callbacks only log the outcome.
 */
package com.zenvivex.xinfutianshi.web;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.zenvivex.xinfutianshi.task.Task;

/**
 * Starts the X5 web core; without it WebViews fall back to the system one.
 */
public class X5WebTask extends Task {
    private static final String TAG = "X5WebTask";

    @Override
    public void run(Context context) {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, "onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // The result is only logged; false here means the views did not get the X5 core.
                Log.d(TAG, "onViewInitFinished: x5 = " + isX5);
            }
        });
    }
}
