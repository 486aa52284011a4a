/*
 * Two static helpers: a PackageManager lookup by package name, and an ACTION_VIEW intent that
 * hands a URL to whatever app can show it.
 */
package com.zenvivex.xinfutianshi.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

/**
 * Other apps: whether one is installed, and opening a link in the browser.
 */
public class OpeanOtherApp {

    public static boolean checkPackInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo throws for a package that is not installed, so this catch is the "not
            // installed" answer.
            return false;
        }
    }

    public static void openBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e("OpeanOtherApp", "openBrowser: no browser for " + url);
        }
    }
}
