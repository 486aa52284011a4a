/*
 * Sums file lengths below a path by recursion and returns the total as bytes or megabytes.
 */
package com.zenvivex.xinfutianshi.utils;

import java.io.File;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {
    public static final int SIZETYPE_MB = 3;

    /**
     * 文件或文件夹(含子目录)的大小；sizeType 为 SIZETYPE_MB 时以 MB 计，否则以字节计。不存在时为 0。
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long size = path == null ? 0 : getSize(new File(path));
        // 1048576 is 1024 × 1024, so 3145728 bytes gives 3.0. Any other sizeType returns the raw
        // byte count as a double.
        return sizeType == SIZETYPE_MB ? size / 1048576.0 : size;
    }

    private static long getSize(File file) {
        // listFiles returns null for a plain file and for a missing path, and a missing path has
        // length 0. A directory that cannot be listed is counted by its own entry length instead
        // of its contents.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
