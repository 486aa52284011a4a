/*
 * Builds the dialog's layout in code, without XML: a centred vertical column with a spinner above
 * a message, and the message can be changed while the dialog shows.
 */
package com.zenvivex.xinfutianshi.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog LoadingUtil shows: a spinner and a message, not cancelable by touching
 * outside it.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Activity activity, String message) {
        super(activity);
        // The back key can still cancel the dialog; only touches outside it are ignored.
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp in pixels; for example, density 3.0 gives 72 px of padding on each side.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        messageView = new TextView(activity);
        messageView.setText(message);
        layout.addView(messageView);
        setContentView(layout);
    }

    public void setLoadingMessage(String message) {
        messageView.setText(message);
    }
}
