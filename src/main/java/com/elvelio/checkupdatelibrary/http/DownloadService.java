/*
 * Downloads a URL into filePath/fileName on a new background thread and reports progress, success
 * and failure to a DownloadCallback on the main thread. The worker keeps byte counters that every
 * report carries. It throttles progress reports to whole-percent changes, and it checks the byte
 * count against the declared length before reporting success.
 */
package com.elvelio.checkupdatelibrary.http;

import android.os.Handler;
import android.os.Looper;

import com.elvelio.checkupdatelibrary.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载apk文件：在子线程里下载，进度、成功和失败都在主线程回调给DownloadCallback
 */
public class DownloadService {

    /**
     * Every callback is posted through this main-looper handler, so DownloadCallback methods run
     * on the UI thread rather than on the worker thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void download(final String url, final String filePath, final String fileName, final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Declared outside the try so the catch can report how far the download got; max
                // stays -1 if the failure happens before the headers are read.
                long current = 0;
                long max = -1;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    // getResponseCode sends the request; any status other than 200 is reported
                    // before a directory or file is created, and the finally block still
                    // disconnects.
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        failure("HTTP " + code, current, max, callback);
                        return;
                    }
                    // HttpURLConnection returns -1 when the length is unknown, which turns off
                    // both progress reports and the completeness check below.
                    max = connection.getContentLength();
                    File dir = new File(filePath);
                    if (!dir.exists()) {
                        // The result of mkdirs is not checked; if the directory is still missing,
                        // FileOutputStream throws and the catch reports the exception.
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    InputStream in = connection.getInputStream();
                    // An existing file with the same name is truncated and overwritten.
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        long lastPercent = -1;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            // A report fires only when the whole percent changes. For example,
                            // with max = 200000, reading 8192 bytes gives 4 and a report, and
                            // 16384 bytes gives 8 and another report.
                            if (max > 0 && current * 100 / max != lastPercent) {
                                lastPercent = current * 100 / max;
                                progress(current, max, callback);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // If the stream ended before the declared length, this reports failure and
                    // leaves the partial file on disk.
                    if (max > 0 && current != max) {
                        failure("下载不完整", current, max, callback);
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadSuccess(file);
                        }
                    });
                } catch (Exception e) {
                    // Timeouts, I/O errors and bad URLs all end here, reported with the exception
                    // text and the counters at that moment.
                    failure(e.toString(), current, max, callback);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * The values are captured as finals because the posted runnable may run after later reads have
     * advanced the counters.
     */
    private static void progress(final long current, final long max, final DownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(current, max);
            }
        });
    }

    private static void failure(final String msg, final long current, final long max, final DownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadFailure(msg, current, max);
            }
        });
    }
}
