/*
 * Connects the http DownloadService callbacks to three abstract hooks that a concrete Service
 * implements. download passes the url, path and name straight through and forwards success and
 * failure exactly as they arrive. It forwards progress only when showProgress is true.
 */
package com.elvelio.checkupdatelibrary.service;

import android.app.Service;

import com.elvelio.checkupdatelibrary.callback.DownloadCallback;

import java.io.File;

/**
 * 下载apk的Service基类：下载的进度、成功和失败交给子类去更新界面
 */
public abstract class BaseService extends Service {

    /**
     * Each call starts its own download with its own callback; nothing here tracks or prevents
     * downloads running at the same time.
     */
    public void download(String url, String filePath, String fileName, final boolean showProgress) {
        com.elvelio.checkupdatelibrary.http.DownloadService.download(url, filePath, fileName, new DownloadCallback() {
            @Override
            public void onDownloadSuccess(File file) {
                downloadSuccess(file);
            }

            @Override
            public void onProgress(long current, long max) {
                if (showProgress) {
                    // The long values are narrowed to int for this hook; when showProgress is
                    // false, downloading is never called.
                    downloading((int) current, (int) max);
                }
            }

            @Override
            public void onDownloadFailure(String reMsg, long current, long max) {
                downloadFailure(reMsg, current, max);
            }
        });
    }

    public abstract void downloading(int currentLength, int totalLength);

    public abstract void downloadSuccess(File file);

    public abstract void downloadFailure(String errorMsg, long currentLength, long totalLength);
}
