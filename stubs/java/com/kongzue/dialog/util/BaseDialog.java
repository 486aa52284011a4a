/*
 * Stand-in for Kongzue DialogV3's BaseDialog (see DialogSettings): the Android dialog that a
 * Kongzue dialog shows, and its closing.
 */
package com.kongzue.dialog.util;

import android.app.Dialog;

public abstract class BaseDialog {
    protected Dialog dialog;

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
