/*
 * Stand-in for ShareSDK's screen (see cn.sharesdk.framework.Platform): the share choice of the
 * OnekeyShare being shown, a list of the two WeChat platforms.
 */
package com.mob.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class MobUIShell extends Activity {
    public static OnekeyShare share;
    /**
     * Only the two WeChat platforms are offered here. ShareSDK's share panel lists every platform
     * the app has configured.
     */
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments"};
    private static final String[] LABELS = {"微信好友", "微信朋友圈"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnekeyShare current = share;
        share = null;
        if (current == null) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("分享到")
                .setItems(LABELS, (dialog, which) -> {
                    current.share(PLATFORMS[which]);
                    finish();
                })
                .setOnCancelListener(dialog -> {
                    current.cancel();
                    finish();
                })
                .show();
    }
}
