package com.zenvivex.xinfutianshi.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Button for the verification code. start() disables it and shows the seconds left, counting down
 * from 60; at the end it shows its own text again and is enabled. onDetachedFromWindow() stops the
 * countdown, and the screens call it when they are destroyed.
 */
public class CountDownButton extends AppCompatTextView {

    private static final long TOTAL = 60_000, STEP = 1_000;
    private CharSequence mText;
    private CountDownTimer mTimer;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        stop();
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL, STEP) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + STEP - 1) / STEP + "s");
            }

            @Override
            public void onFinish() {
                stop();
            }
        }.start();
    }

    private void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mText);
            setEnabled(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
