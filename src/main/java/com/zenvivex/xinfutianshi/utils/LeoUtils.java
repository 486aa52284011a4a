package com.zenvivex.xinfutianshi.utils;

import android.content.Context;

/**
 * Holds the application context for the utils; set once at start-up.
 */
public class LeoUtils {
    private static Context context;

    public static void initContext(Context context) {
        LeoUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
