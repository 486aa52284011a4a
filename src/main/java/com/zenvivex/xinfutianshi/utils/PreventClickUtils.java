package com.zenvivex.xinfutianshi.utils;

/**
 * Tells a repeated tap: a call within a second after the last one is fast. A clock set back since
 * the last call does not count as fast.
 */
public class PreventClickUtils {
    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        lastClickTime = now;
        return elapsed >= 0 && elapsed < MIN_DELAY_TIME;
    }
}
