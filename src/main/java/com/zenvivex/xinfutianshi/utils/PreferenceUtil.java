/*
 * Reads and writes key-value settings in the private SharedPreferences file "config" through the
 * context that LeoUtils holds, so LeoUtils.initContext must run first; the runtime type of the
 * default or the value picks the branch.
 */
package com.zenvivex.xinfutianshi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. A value is read as the type of its default and written as its own
 * type (boolean, int, long, float, else its text).
 */
public class PreferenceUtil {
    private static final String NAME = "config";

    private static SharedPreferences preferences() {
        return LeoUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, such as a Double or a String, is read as text; for example, put("k",
        // 2.5) stores "2.5", and get("k", 0.0) returns that String. A key stored with a different
        // type makes SharedPreferences throw ClassCastException.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk asynchronously and returns before the write ends, but later reads
        // in this process already see the new value.
        editor.apply();
    }
}
