/*
 * Small static checks for the app: whether text is null or empty, whether it is a mainland mobile
 * number, and the installed app's version name.
 */
package com.zenvivex.xinfutianshi.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public class MoreUtils {
    /** Mainland mobile numbers: 11 digits, starting 13 to 19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty string here, not null, so callers can show
            // the result directly.
            return "";
        }
    }
}
