/*
 * Stand-in for Kongzue DialogV3's button listener (see util.DialogSettings): returning true keeps
 * the dialog open, false lets the click close it.
 */
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
