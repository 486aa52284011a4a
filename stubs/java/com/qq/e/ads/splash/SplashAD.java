/*
 * Stand-in for the YLH (GDT) ad SDK's com.qq.e.ads.splash.SplashAD, which no registry serves.
 * It loads on the main looper (an empty posId gets onNoAD), shows a plain placeholder in the
 * container, binds the given skip view, ticks each second and ends with onADDismissed after
 * SHOW_MILLIS or at a tap on the skip view.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    static final long LOAD_MILLIS = 300, SHOW_MILLIS = 5000, VALID_MILLIS = 30 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final View skip;
    private final String posId;
    private final SplashADListener listener;
    private final Map<String, Object> ext = new HashMap<>();
    private boolean loaded, showing;
    private long remaining;

    /**
     * fetchDelay is ignored, so loading always takes LOAD_MILLIS. The YLH SDK treats fetchDelay as
     * the longest wait for an ad and reports onNoAD when that time runs out.
     */
    public SplashAD(Context context, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.skip = skipContainer;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        load(null);
    }

    public void fetchAndShowIn(ViewGroup container) {
        load(container);
    }

    public void fetchFullScreenAdOnly() {
        load(null);
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        load(container);
    }

    public void showAd(ViewGroup container) {
        show(container);
    }

    public void showFullScreenAd(ViewGroup container) {
        show(container);
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    private void load(ViewGroup container) {
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "no ad for posId " + posId));
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
            if (container != null) {
                show(container);
            }
        }, LOAD_MILLIS);
    }

    private void show(ViewGroup container) {
        if (!loaded || showing) {
            return;
        }
        showing = true;
        TextView ad = new TextView(context);
        ad.setText("优量汇开屏广告");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0x3A, 0x7B, 0xD5));
        ad.setOnClickListener(v -> listener.onADClicked());
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (skip != null) {
            skip.setOnClickListener(v -> dismiss());
        }
        listener.onADPresent();
        listener.onADExposure();
        remaining = SHOW_MILLIS;
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                dismiss();
                return;
            }
            listener.onADTick(remaining);
            remaining -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    private void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        handler.removeCallbacks(tick);
        listener.onADDismissed();
    }
}
