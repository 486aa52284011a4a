/*
 * Wraps the com.baidu.mobads SplashAd behind a builder and its own SplashAdListener interface. The
 * Builder gathers context, ad id, RequestParameters and the listener, and build() creates the
 * internal SplashInteractionListener and then the SplashAd that uses it. loadAndShow hands a
 * container to the SDK, which loads and displays the splash in one call, and each SDK callback is
 * relayed to the builder's listener.
 */
package com.zenvivex.xinfutianshi.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import java.util.Objects;

public class BdSplashAd {

    private static final String TAG = "BdRewardAd";

    private final SplashAd mSplashAd;
    private Builder mBuilder;
    private SplashInteractionListener mAdListener;

    /**
     * mBuilder must be set before initListener, and initListener before the SplashAd is built,
     * since the SDK constructor takes mAdListener; reversing them would pass a null listener.
     */
    private BdSplashAd(Builder builder) {
        mBuilder = builder;
        initListener();

        mSplashAd = new SplashAd(builder.context, builder.adId, builder.requestParameters,mAdListener);
    }

    /**
     * The three checks throw NullPointerException with their messages; adContainer itself is
     * passed through unchecked.
     */
    public void loadAndShow(ViewGroup adContainer) {
        Objects.requireNonNull(mSplashAd, "mSplashAd  is null");
        Objects.requireNonNull(mAdListener, "mAdListener  is null");
        Objects.requireNonNull(mBuilder, "mBuilder  is null");

        mSplashAd.loadAndShow(adContainer);
    }

    /**
     * Callbacks read mBuilder.adListener when they fire, so a listener must be set on the builder
     * before the SDK reports any event.
     */
    private void initListener() {
        mAdListener = new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                mBuilder.adListener.onADLoaded();
            }

            @Override
            public void onAdFailed(String s) {
                mBuilder.adListener.onAdFailed(s);
            }

            @Override
            public void onLpClosed() {
                mBuilder.adListener.onLpClosed();
            }

            @Override
            public void onAdPresent() {
                mBuilder.adListener.onAdPresent();
            }

            @Override
            public void onAdDismissed() {
                mBuilder.adListener.onAdDismissed();
            }

            @Override
            public void onAdClick() {
                mBuilder.adListener.onAdClick();
            }
        };
    }

    /**
     * build() validates nothing: a missing context, ad id or requestParameters goes to the
     * SplashAd constructor as null.
     */
    public static class Builder {
        private Context context;
        private SplashAdListener adListener;
        private String adId;
        private RequestParameters requestParameters;

        public Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder adId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder adListener(SplashAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder requestParameters(RequestParameters requestParameters){
            this.requestParameters = requestParameters;
            return this;
        }

        public BdSplashAd build() {
            return new BdSplashAd(this);
        }

    }

    /**
     * One method per SplashInteractionListener callback, so callers stay independent of the SDK
     * type.
     */
    public interface SplashAdListener{
        void onADLoaded();
        void onAdFailed(String reason);
        void onAdPresent();
        void onAdClick();
        void onLpClosed();
        void onAdDismissed();
    }
}
