/*
 * Drives the page's actions through the bridge and checks what each one does: the cache dialog and
 * emptying of the cache directory, saving a served picture to the gallery after a storage
 * permission request, the share dialog and what it reports to the page, and the WeChat mini
 * program and pay paths. Results are read from dialogs, toasts, log lines, content resolver output
 * streams and the last script evaluated in the page.
 */
package com.zenvivex.xinfutianshi.home.activity;

import static com.zenvivex.xinfutianshi.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.mob.tools.MobUIShell;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenvivex.xinfutianshi.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The page's actions through the bridge: cache, picture, share, WeChat pay and mini program. */
@RunWith(RobolectricTestRunner.class)
public class PageActionsTest extends MainScreenTest {

    @Test
    public void clearCacheShowsTheSizeAndOkEmptiesTheCache() throws Exception {
        open();
        // A file sized at 3 × 1024 × 1024 bytes makes the cache size show as 3.0 followed by one
        // more digit in MB; the last digit is left open for other small files in the cache.
        File big = new File(activity.getCacheDir(), "big");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(3 * 1024 * 1024);
        }
        call("clearTheCache", str(""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("清除缓存", shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().matches("缓存大小为3\\.0\\dMB，确定要清理缓存吗？"));
        // Cancel leaves the file in place; the positive button then empties the cache directory.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(big.exists());
        call("clearTheCache", str(""));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(0, activity.getCacheDir().list().length);
    }

    @Test
    public void savePictureAsksForStorageThenSavesTheServedBytes() throws Exception {
        ShadowContentResolver gallery = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The two saves are inserted as ids 1 and 2, each with its own registered output stream,
        // so each saved picture's bytes can be compared separately.
        gallery.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream first = new ByteArrayOutputStream(), second = new ByteArrayOutputStream();
        gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), first);
        gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), second);
        byte[] served = Files.readAllBytes(Paths.get("stubs/backend/data/poster.png"));
        open();
        call("jsToNativeDP", str("https://ts-h5.appvendor.example/static/poster.png"));
        // The screen requests permissions before saving, with storage write at index 1. Granting
        // them and passing two zeros (PERMISSION_GRANTED) to onRequestPermissionsResult by hand
        // lets the save continue.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[1]);
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        waitUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(served, first.toByteArray());

        call("jsToNativeDP", str("https://ts-h5.appvendor.example/static/poster.png")); // granted: at once
        // Now that storage is granted, no request is made, and the second toast marks the second
        // save as done.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertArrayEquals(served, second.toByteArray());
    }

    @Test
    public void shareFillsTheWechatParamsAndTellsThePage() {
        open();
        call("_dsb.dsinit", "null");
        String share = "{\"title\":\"T1\",\"img\":\"https://i.example/p.png\",\"content\":\"C1\","
                + "\"shareLink\":\"https://s.example/\",\"shareType\":\"1\"}";
        call("shareText", share);
        // The share call starts MobUIShell; building it shows the platform list, where item 0 is
        // WeChat. The parameters are then read from the ShareSDK log line, where the page's
        // shareType 1 appears as 4.
        Robolectric.buildActivity(MobUIShell.class, nextStarted()).setup();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Wechat
        String params = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        for (String param : "title=T1 text=C1 imageUrl=https://i.example/p.png url=https://s.example/ shareType=4".split(" ")) {
            assertTrue(params, params.contains(param));
        }
        assertPageGot("shareCallback", "\"data\":[1]");

        call("shareText", share);
        Robolectric.buildActivity(MobUIShell.class, nextStarted()).setup();
        // Cancelling the dialog reports -1 to the page; idling runs the posted report before the
        // check.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertPageGot("shareCallback", "\"data\":[-1]");
    }

    @Test
    public void wechatPayAndMiniProgram() {
        open();
        // Without gh_id the call gives the system-error toast; with it, the call gives the
        // not-installed toast, because no WeChat app is present.
        call("goMiniProgram", "{\"path\":\"pages/index\"}");
        assertEquals("系统错误，请稍后再试", ShadowToast.getTextOfLatestToast());
        call("goMiniProgram", "{\"gh_id\":\"gh_01\",\"path\":\"pages/index\"}");
        assertEquals("检测到您未安装微信，请确认安装后再试", ShadowToast.getTextOfLatestToast());

        // The pay call carries a callback stub, dscb0. With no WeChat app installed it shows the
        // install prompt, yet a response delivered later is still passed back to the page through
        // dscb0.
        bridge().call("goToPayWx", "{\"data\":{\"appid\":\"wx01\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
                + "\"noncestr\":\"n1\",\"timestamp\":1700000000,\"sign\":\"s1\"},\"_dscbstub\":\"dscb0\"}");
        assertEquals("请您先安装微信客户端！", ShadowToast.getTextOfLatestToast());

        // WeChat hands its response to the pay entry activity
        PayResp resp = new PayResp();
        // The pay response is sent to WXPayEntryActivity the way WeChat delivers it. Its errCode
        // of -2 reaches the page as the string "-2" through dscb0.
        resp.errCode = -2;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(activity, args);
        Robolectric.buildActivity(WXPayEntryActivity.class,
                nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token")).setup();
        assertTrue(page.getLastEvaluatedJavascript().startsWith("try{window.dscb0({\"data\":\"-2\"}.data);"));
    }
}
