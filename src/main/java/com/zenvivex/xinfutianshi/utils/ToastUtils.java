/*
 * Shows a short toast through LeoUtils' application context; it must be called on a Looper thread.
 */
package com.zenvivex.xinfutianshi.utils;

import android.widget.Toast;

public class ToastUtils {
    public static void showToast(String msg) {
        Toast.makeText(LeoUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
