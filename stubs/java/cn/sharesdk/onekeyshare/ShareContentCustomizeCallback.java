/*
 * Stand-in for ShareSDK's OnekeyShare (see cn.sharesdk.framework.Platform): fills the parameters
 * of the platform chosen.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
