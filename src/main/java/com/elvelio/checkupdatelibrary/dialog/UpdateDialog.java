/*
 * Optional update: it shows with request code 0, an optional icon, and a cancel button that only
 * dismisses it. Once permission is granted, download packs the URL, path, file name, app name,
 * icon and progress flag into Intent extras, starts the service DownloadService, and closes the
 * dialog, so the download goes on after the dialog is gone.
 */
package com.elvelio.checkupdatelibrary.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elvelio.checkupdatelibrary.R;
import com.elvelio.checkupdatelibrary.service.DownloadService;

/**
 * 普通更新弹窗：可以取消，下载交给DownloadService在通知栏显示进度
 */
public class UpdateDialog extends CheckUpdateDialog<UpdateDialog> {

    /**
     * Handed to the service as "showProgress"; false unless set.
     */
    private boolean showProgress;
    /**
     * -1 means no icon: show leaves the icon view as laid out, and -1 itself is still passed on in
     * the extra.
     */
    private int iconResId = -1;
    private String appName;

    public UpdateDialog(Activity activity) {
        super(activity);
    }

    public UpdateDialog setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public UpdateDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public UpdateDialog setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public void show() {
        // Must come first, because it creates the dialog that the icon and cancel lines change.
        show(0);
        if (iconResId != -1) {
            ImageView icon = dialog.findViewById(R.id.iv_checkupdate_icon);
            icon.setImageResource(iconResId);
            icon.setVisibility(View.VISIBLE);
        }
        dialog.findViewById(R.id.btn_checkupdate_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void download() {
        // The extra keys here are the names the service has to read them back under.
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("filePath", filePath);
        intent.putExtra("fileName", fileName);
        intent.putExtra("appName", appName);
        intent.putExtra("iconResId", iconResId);
        intent.putExtra("showProgress", showProgress);
        activity.startService(intent);
        // Guards the case where download is called without show having run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
