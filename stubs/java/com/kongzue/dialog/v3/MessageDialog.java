/*
 * Stand-in for Kongzue DialogV3's MessageDialog (see util.DialogSettings): a title, a message and
 * up to two buttons in an android.app.AlertDialog; a button's listener returning true keeps the
 * dialog open.
 */
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class MessageDialog extends BaseDialog {
    private final Activity activity;
    /**
     * style is kept but never read, so every dialog is a plain AlertDialog. Kongzue DialogV3 draws
     * each STYLE with its own layout.
     */
    private DialogSettings.STYLE style = DialogSettings.STYLE.STYLE_MATERIAL;
    private DialogSettings.THEME theme = DialogSettings.THEME.LIGHT;
    private CharSequence title;
    private CharSequence message;
    private String okText;
    private String cancelText;
    private OnDialogButtonClickListener okListener;
    private OnDialogButtonClickListener cancelListener;

    private MessageDialog(Activity activity) {
        this.activity = activity;
    }

    public static MessageDialog build(Activity activity) {
        return new MessageDialog(activity);
    }

    public MessageDialog setStyle(DialogSettings.STYLE style) {
        this.style = style;
        return this;
    }

    public MessageDialog setTheme(DialogSettings.THEME theme) {
        this.theme = theme;
        return this;
    }

    public MessageDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public MessageDialog setOkButton(String text, OnDialogButtonClickListener listener) {
        okText = text;
        okListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(String text, OnDialogButtonClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    public void show() {
        int themeId = theme == DialogSettings.THEME.DARK
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, themeId)
                .setTitle(title)
                .setMessage(message);
        if (okText != null) builder.setPositiveButton(okText, null);
        if (cancelText != null) builder.setNegativeButton(cancelText, null);
        AlertDialog alertDialog = builder.show();
        dialog = alertDialog;
        listen(alertDialog.getButton(AlertDialog.BUTTON_POSITIVE), okListener);
        listen(alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE), cancelListener);
    }

    private void listen(Button button, OnDialogButtonClickListener listener) {
        if (button == null) return;
        button.setOnClickListener(v -> {
            if (listener == null || !listener.onClick(this, v)) {
                doDismiss();
            }
        });
    }
}
