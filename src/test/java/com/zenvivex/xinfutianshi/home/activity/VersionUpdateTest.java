/*
 * Tests Main's version check and the checkupdatelibrary update flow. launch serves a version
 * record from the test backend and opens Main. It waits until the backend has recorded a new
 * version query and HTTP calls are done, then returns the update dialog if one is showing. grant
 * taps update and answers the storage request. The normal path then runs DownloadService and
 * follows its notification text, while the forced path downloads inside the dialog. All tests
 * share one temporary external storage directory, set before each test, and the saved APK is
 * deleted each time so every download writes it afresh.
 */
package com.zenvivex.xinfutianshi.home.activity;

import static com.zenvivex.xinfutianshi.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvelio.checkupdatelibrary.R;
import com.elvelio.checkupdatelibrary.service.DownloadService;
import com.tencent.bugly.beta.Beta;
import com.zenvivex.xinfutianshi.home.model.MainPresent;
import com.zenvivex.xinfutianshi.utils.HttpUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Job 14: the version check at Main start, the update dialogs, the download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest extends MainScreenTest {
    /**
     * The file the test backend serves from stubs/backend/data; the saved download is compared
     * with it byte for byte.
     */
    private static final String APK = "xfts-release.apk";
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static Path storage;
    /**
     * Where the update library saves the download under external storage.
     */
    private final File saved = new File(storage.toFile(), "checkupdatelib/幸福天使1.1.0.apk");
    private final Context app = RuntimeEnvironment.getApplication();

    @AfterClass
    public static void restoreBugly() {
        // Clears the process name set in downloadTypeTwoTakesTheUrlOfBuglysUpgradeInfo, so it is
        // back to null once this class ends.
        Beta.initProcessName = null;
    }

    @BeforeClass
    public static void makeStorage() throws IOException {
        storage = Files.createTempDirectory("storage");
    }

    /** One external storage for all tests, as on a phone (CheckProvider's paths are kept from its first use). */
    @Before
    public void useStorage() {
        ShadowEnvironment.setExternalStorageDirectory(storage);
        // Deleting the old copy keeps a file from an earlier test from passing
        // assertSavedIsTheStubsApk.
        saved.delete();
    }

    /**
     * code is compared with the installed version code 1, online 1 or an empty apk gives no
     * dialog, mustup 1 makes the update forced, and type 2 takes the URL from Bugly's upgrade
     * info; e.g. record(2, 0, 0, 1, APK) opens the normal dialog.
     */
    private static String record(int code, int online, int mustup, int type, String apk) {
        return "{\"is_online\":" + online + ",\"version_code\":" + code + ",\"version\":\"1.1.0\",\"is_mustup\":" + mustup
                + ",\"download_type\":" + type + ",\"version_size\":\"0.02\",\"created_at\":\"2024-06-01\","
                + "\"content\":\"修复已知问题\",\"apk\":\"" + apk + "\"}";
    }

    /** Opens Main with this version record; gives the update dialog it shows, or null. */
    private Dialog launch(String record) {
        // Closes any Main from an earlier launch in the same test, so each launch starts fresh.
        if (controller != null) close();
        backend.setVersionRecord(record);
        Map<String, String> before = backend.versionQuery();
        open();
        // != compares by identity: the wait ends once versionQuery() returns a map object other
        // than the one held before opening, and OkHttp has no running calls.
        waitUntil(() -> backend.versionQuery() != before
                && HttpUtils.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog may return an earlier or dismissed dialog, so only one still showing
        // counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks update, checks the permission request, and answers it as the system would. */
    private void grant(Dialog dialog, int requestCode, int result) {
        dialog.findViewById(R.id.btn_checkupdate_update).performClick();
        // The request code is 0 from the normal dialog and 1 from the forced one.
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        while (nextStarted() != null) ;
        // Robolectric does not answer permission requests by itself, so the result is delivered by
        // hand.
        activity.onRequestPermissionsResult(requestCode, STORAGE, new int[]{result});
    }

    private View notice() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The library posts its download notification under id 1; applying its RemoteViews to a
        // throwaway parent inflates views whose texts can be read.
        return shadowOf(manager).getNotification(1).contentView.apply(app, new FrameLayout(app));
    }

    /** Runs DownloadService as the dialog started it; gives each text the notification showed. */
    private List<String> runDownloadService() throws InterruptedException {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // flags 0, startId 1: the service handles the intent the dialog started it with.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        return followNotification("下载完成,点击安装", "下载失败");
    }

    /** Runs the main looper until the notification shows one of these ends; gives each text it showed. */
    private List<String> followNotification(String... ends) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        List<String> texts = new ArrayList<>();
        // At most 500 steps, stopping once any end text has been seen.
        for (int i = 0; i < 500 && Collections.disjoint(texts, Arrays.asList(ends)); i++) {
            // When the looper is idle, the download thread has not posted anything yet, so this
            // sleeps 20 ms; otherwise one task runs, so each text in between is recorded.
            if (looper.isIdle()) Thread.sleep(20); else looper.runOneTask();
            texts.add(text(notice(), R.id.tv_notifi_name));
        }
        return texts;
    }

    private static void assertInstaller(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The file is handed out through the app's content provider, and the read-grant flag lets
        // the installer open that URI.
        assertEquals("com.zenvivex.xinfutianshi.checkProvider", intent.getData().getAuthority());
        assertEquals("/external/checkupdatelib/幸福天使1.1.0.apk", intent.getData().getPath());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private void assertSavedIsTheStubsApk() throws Exception {
        // The path is relative, so it resolves from the test's working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data", APK)), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void versionRequestCarriesTheVersionCodeAndThePageGetsTheVersion() {
        launch(record(2, 0, 0, 1, APK));
        // The request carries the installed version code 1 and platform 1.
        assertEquals("1", backend.versionQuery().get("version_code"));
        assertEquals("1", backend.versionQuery().get("platform"));
        // After the handshake the page is sent getAppVersion with the new and current versions.
        call("_dsb.dsinit", "null");
        String js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"method\":\"getAppVersion\""));
        // The pairs are escaped because the values sit inside a JSON string within the script: new
        // 1.1.0 against current 1.0.
        for (String pair : new String[]{"versionNew\\\":\\\"1.1.0", "versionNow\\\":\\\"1.0\\",
                "is_online\\\":\\\"0", "platform\\\":\\\"1"}) {
            assertTrue(pair + " in " + js, js.contains(pair));
        }
    }

    @Test
    public void newerVersionOpensTheNormalDialogAndDownloadsInTheNotification() throws Exception {
        Dialog dialog = launch(record(2, 0, 0, 1, APK));
        View root = dialog.getWindow().getDecorView();
        assertEquals("幸福天使有更新啦", text(root, R.id.tv_checkupdate_title));
        assertEquals("最新版本：1.1.0", text(root, R.id.tv_checkupdate_version));
        assertEquals("新版本大小：0.02M", text(root, R.id.tv_checkupdate_size));
        assertEquals("发布时间：2024-06-01", text(root, R.id.tv_checkupdate_time));
        assertEquals("修复已知问题", text(root, R.id.tv_checkupdate_desc));

        grant(dialog, 0, PackageManager.PERMISSION_GRANTED);
        // Granting storage closes the normal dialog; the download then continues in the
        // notification.
        assertFalse(dialog.isShowing());
        List<String> texts = runDownloadService();
        // At least one progress text with a percentage must have shown before the end.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("下载中\\.\\.\\.\\d+%")));
        View done = notice();
        assertEquals("下载完成,点击安装", text(done, R.id.tv_notifi_name));
        assertEquals(View.GONE, done.findViewById(R.id.progress_bar_video).getVisibility());
        assertSavedIsTheStubsApk();

        // the tap installs when the app is in the background
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // A cached importance makes the app appear to be in the background when the notification
        // is tapped.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the notification's PendingIntent acts as the tap.
        shadowOf(manager).getNotification(1).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertInstaller(nextStarted());
        // The notification is gone once the installer has been started.
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndDownloadsInTheDialog() throws Exception {
        Dialog dialog = launch(record(2, 0, 1, 1, APK));
        // A forced update offers no cancel button, and a back press leaves the dialog open.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_checkupdate_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        grant(dialog, 1, PackageManager.PERMISSION_GRANTED);
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_checkupdate_state).startsWith("下载中..."));
        // The forced path starts the installer itself once the download ends, so this waits for
        // that start.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertInstaller(nextStarted());
        assertEquals("下载完成", text(dialog.getWindow().getDecorView(), R.id.tv_checkupdate_state));
        assertTrue(dialog.isShowing());
        assertSavedIsTheStubsApk();
    }

    @Test
    public void downloadTypeTwoTakesTheUrlOfBuglysUpgradeInfo() {
        // Type 2 with no upgrade info from Bugly shows no dialog.
        assertNull(launch(record(2, 0, 0, 2, APK)));

        // Bugly's upgrade module inits only in the process that Beta.initProcessName names (the
        // package by default); under Robolectric the process name Bugly reads is "0"
        Beta.initProcessName = String.valueOf(android.os.Process.myPid());
        Beta.init(app, false);
        String buglyUrl = backend.url() + "/download?file=" + APK + "&from=bugly";
        // Gives Bugly an upgrade whose URL points at the test backend and is tagged from=bugly, so
        // the URL the service gets shows where it came from.
        Beta.onUpgradeReceived("幸福天使", 1, "修复已知问题", 0L, 1, 2, "1.1.0", buglyUrl, 20290L, "md5", "", 0, 0, 0L,
                "", true, true, 0, "", 0L);
        // Relaunched, the type 2 record now has Bugly's URL and shows the dialog.
        grant(launch(record(2, 0, 0, 2, APK)), 0, PackageManager.PERMISSION_GRANTED);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(buglyUrl, started.getStringExtra("downloadUrl"));
    }

    @Test
    public void noDialogWhenNotNewerOfflineOrWithoutUrl() {
        // In turn: a code that is not newer, is_online 1, and an empty apk URL each give no
        // dialog.
        for (String record : new String[]{record(1, 0, 0, 1, APK), record(2, 1, 0, 1, APK), record(2, 0, 1, 1, "")}) {
            assertNull(record, launch(record));
        }
    }

    @Test
    public void answersAfterDetachViewReachNoView() {
        launch(record(1, 0, 0, 1, APK));
        Map<String, String> before = backend.versionQuery();
        MainPresent presenter = new MainPresent();
        // Detached before any request, so the answers arriving below must not reach the activity;
        // the test only needs them to arrive without throwing.
        presenter.attachView(activity);
        presenter.detachView();
        presenter.GetAppVersionPHP(7); // answered
        presenter.GetAppVersion(); // fails
        waitUntil(() -> backend.versionQuery() != before
                && HttpUtils.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The answered request carried the code passed to GetAppVersionPHP.
        assertEquals("7", backend.versionQuery().get("version_code"));
    }

    @Test
    public void deniedStorageToasts() {
        grant(launch(record(2, 0, 0, 1, APK)), 0, PackageManager.PERMISSION_DENIED);
        assertEquals("由于您拒绝了相关权限,可能导致更新失败!", ShadowToast.getTextOfLatestToast());
        // A refused permission starts no download service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void failedDownloadOffersToDownloadAgain() throws Exception {
        // missing.apk is not on the backend, so the download fails.
        grant(launch(record(2, 0, 0, 1, "missing.apk")), 0, PackageManager.PERMISSION_GRANTED);
        assertTrue(runDownloadService().contains("下载失败"));
        assertEquals("重新下载", text(notice(), R.id.tv_download));
        assertEquals(View.VISIBLE, notice().findViewById(R.id.tv_download).getVisibility());
        Path later = Paths.get("stubs/backend/data/missing.apk");
        try {
            // The copy lets the retry succeed, and the finally block removes it again so the data
            // directory is left as it was.
            Files.copy(Paths.get("stubs/backend/data", APK), later); // now the stub serves the file
            notice().findViewById(R.id.tv_download).performClick();
            List<String> texts = followNotification("下载完成,点击安装");
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("下载中\\.\\.\\.\\d+%")));
            assertEquals("下载完成,点击安装", texts.get(texts.size() - 1));
            assertEquals(View.GONE, notice().findViewById(R.id.tv_download).getVisibility());
            assertSavedIsTheStubsApk();
        } finally {
            Files.delete(later);
        }

        // The same missing file, this time through the forced dialog, which shows the failure
        // itself and turns its update button into a retry.
        Dialog forced = launch(record(2, 0, 1, 1, "missing.apk"));
        grant(forced, 1, PackageManager.PERMISSION_GRANTED);
        waitUntil(() -> text(forced.getWindow().getDecorView(), R.id.tv_checkupdate_state).equals("下载失败"));
        assertEquals("重新下载", text(forced.getWindow().getDecorView(), R.id.btn_checkupdate_update));
    }
}
