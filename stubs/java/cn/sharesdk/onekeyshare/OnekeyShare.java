/*
 * Stand-in for ShareSDK's OnekeyShare (see cn.sharesdk.framework.Platform): show opens the share
 * choice (com.mob.tools.MobUIShell) offering Wechat and WechatMoments; choosing one runs the
 * customize callback on that platform's parameters and reports complete, dismissing the choice
 * reports cancel.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import com.mob.tools.MobUIShell;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        MobUIShell.share = this;
        context.startActivity(new Intent(context, MobUIShell.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Shares to the platform of this name, as the choice's item does. */
    public void share(String platformName) {
        Platform platform = new Platform(platformName);
        Platform.ShareParams params = new Platform.ShareParams();
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        if (callback != null) {
            callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>(params.toMap()));
        }
    }

    /** The choice was dismissed without a platform. */
    public void cancel() {
        if (callback != null) {
            callback.onCancel(null, Platform.ACTION_SHARE);
        }
    }
}
