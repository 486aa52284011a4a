/*
 * Measures and empties the app's two cache directories, the internal one always and the external
 * one only when storage is mounted. Sizes come from recursive walks over file lengths, and
 * clearing deletes everything inside each directory while keeping the directories themselves.
 */
package com.zenvivex.xinfutianshi.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: its internal cache directory and, when storage is mounted, its external one.
 */
public class CacheDataManager {

    /** The cache's size as text, e.g. 0K, 12.50KB, 3.20MB. */
    public static String getTotalCacheSize(Context context) {
        // getFolderSize returns 0 for a null or missing directory, so a missing external cache
        // adds nothing to the total.
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        // Only the contents are deleted; the cache directories themselves stay in place for later
        // use.
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file or a directory that cannot be read, so such a
        // directory is skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are removed before their parent, because File.delete fails on a
                // directory that is not empty.
                deleteContents(child);
            }
            // The result of delete is ignored. Files that could not be removed stay in place and
            // are counted again the next time the size is measured.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Worked examples: 1000 bytes is 0.98 KB, which is below 1 and gives "0K". 12800 bytes is 12.5
     * KB, giving "12.50KB". 3355443 bytes is 3276.8 KB, divided once to 3.2, giving "3.20MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // The loop stops at TB, so any larger size is shown as a count of TB above 1024.
        while (kiloByte >= 1024 && unit < units.length - 1) {
            kiloByte /= 1024;
            unit++;
        }
        // The exact binary value of the double is rounded half up to two decimals; toPlainString
        // avoids exponent notation.
        return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
