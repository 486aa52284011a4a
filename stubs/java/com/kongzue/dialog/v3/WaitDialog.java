/*
 * Stand-in for Kongzue DialogV3's WaitDialog (see util.DialogSettings): one waiting dialog at a
 * time, an android.app.ProgressDialog with the given text; a new show replaces the one showing.
 */
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.ProgressDialog;

import com.kongzue.dialog.util.BaseDialog;

public class WaitDialog extends BaseDialog {
    private static WaitDialog current;

    public static WaitDialog show(Activity activity, String text) {
        dismiss();
        WaitDialog waitDialog = new WaitDialog();
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(false);
        waitDialog.dialog = progressDialog;
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
        current = waitDialog;
        return waitDialog;
    }

    public static void dismiss() {
        if (current != null) {
            current.doDismiss();
        }
    }

    @Override
    public void doDismiss() {
        super.doDismiss();
        if (current == this) {
            current = null;
        }
    }
}
