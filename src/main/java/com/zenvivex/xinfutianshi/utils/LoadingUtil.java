/*
 * Keeps one app-wide loading dialog tied to the currently registered activity. Call registActivity
 * before showProgressDialog, which creates the dialog lazily for that activity and afterwards only
 * swaps its message. unRegistActivity dismisses and drops the dialog, so the next show builds one
 * for the new activity.
 */
package com.zenvivex.xinfutianshi.utils;

import android.app.Activity;

import com.zenvivex.xinfutianshi.view.LoadingDialog;

public class LoadingUtil {

    private static volatile LoadingUtil singleton;
    private LoadingDialog loadingDialog;
    private Activity resumeActivity;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly
     * constructed instance.
     */
    public static LoadingUtil getSingleton() {
        if (singleton == null) {
            synchronized (LoadingUtil.class) {
                if (singleton == null) {
                    singleton = new LoadingUtil();
                }
            }
        }
        return singleton;
    }

    public void registActivity(Activity activity) {
        this.resumeActivity = activity;
    }

    public void unRegistActivity() {
        this.resumeActivity = null;
        closeProgressDialog();
        loadingDialog = null;
    }

    public void showProgressDialog(String msg) {
        if (resumeActivity != null && !resumeActivity.isDestroyed() && !resumeActivity.isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(resumeActivity, msg);
            }else{
                loadingDialog.setLoadingMessage(msg);
            }
            if (!loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }

    }

    /**
     * Keeps the dialog reference, so a later show reuses it with a new message.
     */
    public void closeProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            LogUtils.e("Loading:锁屏关闭Dialog加载框");
        }
    }

}
