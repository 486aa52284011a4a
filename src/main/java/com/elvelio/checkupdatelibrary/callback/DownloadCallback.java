package com.elvelio.checkupdatelibrary.callback;

import java.io.File;

public interface DownloadCallback {

    /**
     * 下载成功的时候调用
     * @param file apk文件
     */
    void onDownloadSuccess(File file);

    /**
     * 下载进度的时候调用
     * @param current 当前下载的大小
     * @param max 总大小
     */
    void onProgress(long current, long max);

    /**
     * 下载失败的时候调用
     * @param reMsg 失败信息
     * @param current 当前下载的大小
     * @param max 总大小
     */
    void onDownloadFailure(String reMsg, long current, long max);
}
