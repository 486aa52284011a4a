/*
 * Forced update: it shows with request code 1, cannot be cancelled and hides its cancel button,
 * and downloads in place through the http DownloadService with progress in the dialog's own state
 * text and bar. After the permission grant, download disables the update button for the whole run.
 * Success stores the file, relabels the button and opens the installer; failure re-enables the
 * button so the user can retry. After a success, a click on the button installs the stored file
 * again instead of asking for permission.
 */
package com.elvelio.checkupdatelibrary.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvelio.checkupdatelibrary.R;
import com.elvelio.checkupdatelibrary.callback.DownloadCallback;
import com.elvelio.checkupdatelibrary.http.DownloadService;
import com.elvelio.checkupdatelibrary.utils.ApplicationUtil;

import java.io.File;

/**
 * 强制更新弹窗：不能关闭，在弹窗里显示下载进度，下载完成后调起安装
 */
public class ForceUpdateDialog extends CheckUpdateDialog<ForceUpdateDialog> {

    /**
     * Null until a download succeeds; from then on onUpdateClick installs this file instead of
     * requesting permission.
     */
    private File apkFile;

    public ForceUpdateDialog(Activity activity) {
        super(activity);
    }

    public void show() {
        // Must run first, because it creates the dialog that the next lines change.
        show(1);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.btn_checkupdate_cancel).setVisibility(View.GONE);
    }

    @Override
    protected void onUpdateClick(int requestCode) {
        // Lets the user reopen the installer, for example after leaving it, without downloading
        // again.
        if (apkFile != null) {
            ApplicationUtil.installApk(activity, apkFile);
        } else {
            super.onUpdateClick(requestCode);
        }
    }

    @Override
    public void download() {
        final TextView state = dialog.findViewById(R.id.tv_checkupdate_state);
        final ProgressBar progress = dialog.findViewById(R.id.pb_checkupdate_progress);
        final Button button = dialog.findViewById(R.id.btn_checkupdate_update);
        state.setText("下载中...0%");
        state.setVisibility(View.VISIBLE);
        progress.setProgress(0);
        progress.setVisibility(View.VISIBLE);
        // Stops a second download from starting while this one runs.
        button.setEnabled(false);
        DownloadService.download(downloadUrl, filePath, fileName, new DownloadCallback() {
            @Override
            public void onDownloadSuccess(File file) {
                // Kept so that a later click on the relabelled button installs this file.
                apkFile = file;
                state.setText("下载完成");
                progress.setProgress(100);
                button.setText("立即安装");
                button.setEnabled(true);
                ApplicationUtil.installApk(activity, file);
            }

            @Override
            public void onProgress(long current, long max) {
                // The multiplication is done in long, so large sizes do not overflow: 512000 of
                // 2048000 bytes gives 51200000 / 2048000 = 25.
                int percent = (int) (current * 100 / max);
                state.setText("下载中..." + percent + "%");
                progress.setProgress(percent);
            }

            @Override
            public void onDownloadFailure(String reMsg, long current, long max) {
                // apkFile stays null, so the re-enabled button asks for permission again and leads
                // to a fresh download; the bar keeps its last percent.
                state.setText("下载失败");
                button.setText("重新下载");
                button.setEnabled(true);
            }
        });
    }
}
