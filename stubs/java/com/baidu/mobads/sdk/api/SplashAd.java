/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.SplashAd, which no registry serves.
 * loadAndShow loads on the main looper (an empty ad id gets onAdFailed), shows a plain placeholder
 * with its own 跳过 text in the container, and ends with onAdDismissed after SHOW_MILLIS or at
 * that text's tap.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAd {
    static final long LOAD_MILLIS = 300, SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private boolean showing;

    /**
     * parameters is ignored in this stub. The Baidu SDK applies these request settings when it
     * fetches the ad.
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("no ad for ad place " + adPlaceId);
                return;
            }
            FrameLayout ad = new FrameLayout(context);
            ad.setBackgroundColor(Color.rgb(0x2E, 0xA8, 0x5C));
            TextView label = new TextView(context);
            label.setText("百度开屏广告");
            ad.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView skip = new TextView(context);
            skip.setText("跳过");
            skip.setOnClickListener(v -> dismiss());
            ad.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            ad.setOnClickListener(v -> listener.onAdClick());
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            showing = true;
            listener.onADLoaded();
            listener.onAdPresent();
            handler.postDelayed(this::dismiss, SHOW_MILLIS);
        }, LOAD_MILLIS);
    }

    private void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        handler.removeCallbacksAndMessages(null);
        listener.onAdDismissed();
    }
}
