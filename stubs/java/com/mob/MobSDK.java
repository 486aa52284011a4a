/*
 * Stand-in for MobSDK (see cn.sharesdk.framework.Platform): the application's context, which the
 * real SDK takes at start-up.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
