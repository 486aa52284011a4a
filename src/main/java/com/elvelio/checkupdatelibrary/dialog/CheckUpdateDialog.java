/*
 * Holds the update details given through chained setters, builds a title-less dialog from
 * checkupdate_dialog_update that shows them, and makes the update button ask for
 * WRITE_EXTERNAL_STORAGE under a request code the subclass chooses. The self-typed parameter T
 * makes each setter return the subclass, so a chain can mix base and subclass setters. The fields
 * are read once, when show runs, so every setter meant to appear must be called before show. Each
 * subclass supplies its own public show, its request code and download.
 */
package com.elvelio.checkupdatelibrary.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.elvelio.checkupdatelibrary.R;

import java.text.DecimalFormat;

/**
 * 更新弹窗的公共部分：更新信息的设置、布局显示，以及点击更新时申请存储权限（授权结果由Activity交回download()）
 */
@SuppressWarnings("unchecked")
abstract class CheckUpdateDialog<T extends CheckUpdateDialog<T>> {

    /**
     * Serves both as the dialog's context and as the Activity whose onRequestPermissionsResult
     * gets the storage permission answer.
     */
    protected final Activity activity;
    /**
     * Null until show runs; subclasses use it in download, so show has to come first.
     */
    protected Dialog dialog;
    /**
     * Size in megabytes, shown with at most two decimals: 12.5 shows "12.5M", 3.456 shows "3.46M"
     * and 10.0 shows "10M".
     */
    protected float appSize;
    protected String downloadUrl, title, releaseTime, versionName, updateDesc, fileName, filePath;

    CheckUpdateDialog(Activity activity) {
        this.activity = activity;
    }

    public T setAppSize(float appSize) {
        this.appSize = appSize;
        return (T) this;
    }

    public T setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return (T) this;
    }

    public T setTitle(String title) {
        this.title = title;
        return (T) this;
    }

    public T setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
        return (T) this;
    }

    public T setVersionName(String versionName) {
        this.versionName = versionName;
        return (T) this;
    }

    public T setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
        return (T) this;
    }

    public T setFileName(String fileName) {
        this.fileName = fileName;
        return (T) this;
    }

    public T setFilePath(String filePath) {
        this.filePath = filePath;
        return (T) this;
    }

    /** 创建并显示弹窗，更新按钮申请存储权限，requestCode交给Activity的onRequestPermissionsResult */
    protected void show(final int requestCode) {
        // Each call builds a new Dialog and replaces the reference, so calling show twice leaves
        // the first dialog up but no longer reachable here.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.checkupdate_dialog_update);
        ((TextView) dialog.findViewById(R.id.tv_checkupdate_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_checkupdate_version)).setText("最新版本：" + versionName);
        ((TextView) dialog.findViewById(R.id.tv_checkupdate_size)).setText("新版本大小：" + new DecimalFormat("0.##").format(appSize) + "M");
        ((TextView) dialog.findViewById(R.id.tv_checkupdate_time)).setText("发布时间：" + releaseTime);
        ((TextView) dialog.findViewById(R.id.tv_checkupdate_desc)).setText(updateDesc);
        // The click goes through the overridable onUpdateClick, so a subclass can change what a
        // later click does.
        dialog.findViewById(R.id.btn_checkupdate_update).setOnClickListener(v -> onUpdateClick(requestCode));
        dialog.show();
    }

    protected void onUpdateClick(int requestCode) {
        // The answer never comes back here; it reaches the Activity's callback asynchronously
        // under requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    /** 存储权限已授予，开始下载 */
    public abstract void download();
}
