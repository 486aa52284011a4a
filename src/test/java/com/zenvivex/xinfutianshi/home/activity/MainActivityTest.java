/*
 * Tests the main screen's web page, its back key and the calls the page makes into the native code
 * through the bridge, using MainScreenTest to open MainActivity and to call the bridge the way the
 * page's script does. Each call wraps its argument as {"data": ...}. What the screen sends back to
 * the page is read from the last evaluated script, and what it starts is read with nextStarted.
 * Each test opens one screen, and close tears it down afterwards.
 */
package com.zenvivex.xinfutianshi.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zenvivex.xinfutianshi.user.WebNoTitleActivityKF;
import com.zenvivex.xinfutianshi.user.WebTitleActivity;
import com.zenvivex.xinfutianshi.utils.APIURL;
import com.zenvivex.xinfutianshi.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The main screen's page, back key and the bridge's page-to-native navigation. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainScreenTest {

    @Test
    public void pageLoadsWithLoadingDialogAndGetsTokenAndAppState() {
        // The token is stored before the screen opens; once the page initializes, it is handed
        // over through ComesBackToken.
        PreferenceUtil.put("Token", "tk1");
        open();
        String url = "file:///android_asset/h5/index.html";
        assertEquals(url, page.getLastLoadedUrl());
        // The client's start and finish callbacks are called by hand to drive the loading dialog:
        // start shows it with the loading message, and finish dismisses it.
        page.getWebViewClient().onPageStarted((WebView) web.getView(), url, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ArrayList<View> message = new ArrayList<>();
        loading.getWindow().getDecorView().findViewsWithText(message, "页面加载中", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
        page.getWebViewClient().onPageFinished((WebView) web.getView(), url);
        assertFalse(loading.isShowing());

        // After init, the last evaluated script calls ComesBackToken with the stored token, and
        // getIsHasApp with an empty string because no partner app is installed.
        call("_dsb.dsinit", "null"); // the page has registered its handlers
        assertPageGot("ComesBackToken", "[\"tk1\"]");
        assertPageGot("getIsHasApp", "[\"\"]");

        // a handler's return value comes back; a name the bridge lacks answers code -1
        Object[] returned = new Object[1];
        web.callHandler("shareCallback", new Object[]{1}, value -> returned[0] = value);
        // The regex pulls the callbackId number out of the last evaluated script; answering
        // _dsb.returnValue with that id passes the data to the callback given to callHandler.
        String id = page.getLastEvaluatedJavascript().replaceAll(".*\"callbackId\":(\\d+).*", "$1");
        call("_dsb.returnValue", "{\"id\":" + id + ",\"data\":\"got 1\"}");
        assertEquals("got 1", returned[0]);
        assertEquals("{\"code\":-1}", call("noSuchMethod", "null"));
    }

    @Test
    public void backGoesBackInThePageElsePressTwiceToLeave() {
        open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // With page history, back calls goBack once. Without history, the first back press shows
        // the press-again toast and only the second moves the task to the back.
        page.setCanGoBack(true);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, page.getGoBackInvocations());
        page.setCanGoBack(false);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void jumpNativeAndLinksOpenTheirScreens() throws InterruptedException {
        PreferenceUtil.put("Token", "tk2");
        open();
        call("jumpNative", str("resetPSD"));
        assertEquals(ResetActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Sleeping for more than one second keeps the next jump from counting as a fast click
        // after the resetPSD jump.
        Thread.sleep(1100); // isFastClick reads the wall clock
        call("jsToNativeKF", str("https://kf.example/chat"));
        Intent kf = nextStarted();
        assertEquals(WebNoTitleActivityKF.class.getName(), kf.getComponent().getClassName());
        assertEquals("https://kf.example/chat", kf.getStringExtra("url"));
        call("OuterLink", str("https://outer.example/a"));
        Intent outer = nextStarted();
        assertEquals(WebTitleActivity.class.getName(), outer.getComponent().getClassName());
        assertEquals("https://outer.example/a", outer.getStringExtra("url"));
        // An unknown jumpNative target starts nothing.
        call("jumpNative", str("other"));
        assertNull(nextStarted());

        // signIn starts the login screen and finishes the main screen; signOut also starts the
        // login screen and clears the stored token.
        call("jumpNative", str("signIn"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        call("jumpNative", str("signOut"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", PreferenceUtil.get("Token", ""));
    }

    @Test
    public void onlyThePagesOwnLinksLoadBesideTheBridge() {
        open();
        WebView view = (WebView) web.getView();
        String own = "file:///android_asset/h5/index.html#/mine";
        // The client claims both URLs by returning true: the page's own file URL is loaded into
        // the view, while an outside URL leaves the loaded URL unchanged and opens a
        // WebTitleActivity.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, own));
        assertEquals(own, page.getLastLoadedUrl());
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://outer.example/b"));
        assertEquals(own, page.getLastLoadedUrl());
        Intent outer = nextStarted();
        assertEquals(WebTitleActivity.class.getName(), outer.getComponent().getClassName());
        assertEquals("https://outer.example/b", outer.getStringExtra("url"));
    }

    @Test
    public void installedPartnerAppIsToldToThePageAndOpened() {
        // The partner package is both installed and given a launcher activity, so the screen can
        // find it and also start it.
        String partner = "com.jialan.jiakanghui";
        PackageInfo info = new PackageInfo();
        info.packageName = partner;
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = partner;
        launcher.activityInfo.name = partner + ".MainActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(partner), launcher);
        open();
        call("_dsb.dsinit", "null");
        // With the package installed, getIsHasApp now carries its name instead of an empty string.
        assertPageGot("getIsHasApp", "[\"" + partner + "\"]");

        // "open" starts the partner app with the extra type "110"; "download" opens the download
        // URL in a view intent.
        call("jumpApp", str("open"));
        Intent open = nextStarted();
        assertEquals(partner, open.getComponent().getPackageName());
        assertEquals("110", open.getStringExtra("type"));
        call("jumpApp", str("download"));
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(APIURL.getDownload(), download.getDataString());
    }
}
