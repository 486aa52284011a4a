/*
 * Robolectric tests that drive the page's photo and video handlers on the main screen. A page call
 * opens a choice dialog. Choosing the album starts PictureSelector's gallery, and the test then
 * hands a LocalMedia straight to PictureSelectionConfig.listener as the picked file. Pictures are
 * checked by decoding the data URL the page's handler receives, and videos by comparing the bytes
 * the test backend stored. openGranted must come before pick, and every pick waits on the shared
 * static lastPick so gallery openings are spaced apart.
 */
package com.zenvivex.xinfutianshi.home.activity;

import static com.zenvivex.xinfutianshi.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;
import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.utils.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;
import java.util.regex.Pattern;

/** Photos and video for the page: choice dialog, permissions, PictureSelector's result, upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest extends MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Wall-clock time of the last gallery opening. It starts at 0, so the first pick's wait works
     * out to zero.
     */
    private static long lastPick;

    private void openGranted() {
        // Granting camera and storage in advance means the album choice goes straight to the
        // gallery rather than through a permission request.
        shadowOf(app).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        open();
        call("_dsb.dsinit", "null"); // the page has registered its handlers
    }

    /** The page calls method and the dialog's choice is clicked. */
    private void choose(String method, int choice) {
        call(method, str(""));
        // The dialog is shown through the main looper, so it must be idled first; otherwise
        // getLatestDialog could return an older dialog or null.
        shadowOf(Looper.getMainLooper()).idle();
        // choice is a view id in the dialog, such as R.id.tv_album or R.id.tv_camera.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    /** Album chosen: PictureSelector's gallery opens; it hands the picked file to its listener. */
    private void pick(String method, File file, String mimeType) throws InterruptedException {
        // If the last pick was 300 ms ago, this sleeps 550 ms; once 850 ms have passed, Math.max
        // keeps the wait at 0.
        Thread.sleep(Math.max(0, lastPick + 850 - System.currentTimeMillis())); // PictureSelector ignores a repeat within 800 ms
        choose(method, R.id.tv_album);
        // A one-element array lets the lambda below store the started intent, because a captured
        // local must be effectively final.
        Intent[] gallery = new Intent[1];
        waitUntil(() -> (gallery[0] = nextStarted()) != null);
        assertEquals(PictureSelectorActivity.class.getName(), gallery[0].getComponent().getClassName());
        // Stamped only after the gallery has opened, so the next pick measures its wait from this
        // moment.
        lastPick = System.currentTimeMillis();
        LocalMedia media = new LocalMedia();
        media.setMimeType(mimeType);
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        // Images also get a compress path equal to the file, so the listener sees the same PNG
        // whichever path field it reads; videos carry only path and real path.
        if (mimeType.startsWith("image")) {
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
        }
        // Delivers the pick as PictureSelector's result, without running any gallery UI.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    private static File png() throws Exception {
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 4×3 pixels so assertPngReached can check the size after the round trip; PNG is
            // lossless and ignores the quality argument.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The argument that the last script handed to the page's handler. */
    private String pageData(String handler) throws Exception {
        assertPageGot(handler, "[\"");
        String js = page.getLastEvaluatedJavascript();
        // The argument is taken from between the first '(' and the last ')' of the script, parsed
        // as JSON, and the first string of its "data" array is returned, e.g. f({"data":["x"]})
        // gives "x".
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getJSONArray("data").getString(0);
    }

    /** The page's handler got the 4×3 picture as a base64 PNG data URL. */
    private void assertPngReached(String handler) throws Exception {
        String url = pageData(handler);
        assertTrue(url.startsWith("data:image/png;base64,"));
        // Only the part after the first comma is base64, so the "data:image/png;base64," prefix is
        // skipped.
        byte[] png = Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The size is compared as one "WxH" string, so a failure shows both dimensions at once.
        assertEquals("4x3", bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    private static File video(int size) throws Exception {
        File file = File.createTempFile("video", ".mp4");
        try (RandomAccessFile video = new RandomAccessFile(file, "rw")) {
            // setLength gives the file the requested size without writing any content; only its
            // length matters to the callers.
            video.setLength(size);
        }
        return file;
    }

    private static boolean noDialogShowing() {
        // True when no dialog Robolectric recorded as shown is still showing, including when none
        // was ever shown.
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    @Test
    public void idCardAndPortraitPicturesReachThePageAsBase64Png() throws Exception {
        openGranted();
        File png = png();
        // Each job pairs the page method that asks for a picture with the handler that must
        // receive it; the same PNG file is reused for all three.
        String[][] jobs = {{"getCameraZM", "receiveSFZZM"}, {"getCameraFM", "receiveSFZFM"}, {"getPortrait", "receivePortrait"}};
        for (String[] job : jobs) {
            pick(job[0], png, "image/png");
            assertPngReached(job[1]);
        }
    }

    @Test
    public void cameraDeniedShowsThePermissionDialogAndCancelClosesIt() {
        // The service's binder is registered for bindService, so the permission library's binding
        // to BridgeService connects under Robolectric.
        BridgeService service = Robolectric.buildService(BridgeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
                service.onBind(new Intent()));
        // No permissions are granted here, so the camera choice has to ask through the library's
        // BridgeActivity.
        open();
        choose("getCameraZM", R.id.tv_camera);
        Intent[] ask = new Intent[1];
        waitUntil(() -> (ask[0] = nextStarted()) != null);
        // Building BridgeActivity from the intent it was started with lets it issue the camera
        // request recorded below.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask[0]).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.CAMERA"}, request.requestedPermissions);
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The choice dialog was the latest one before; this waits until the latest dialog is the
        // prompt that has a tvTitle view.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.picture_prompt), ((TextView) dialog.findViewById(R.id.tvTitle)).getText());
        assertEquals(activity.getString(R.string.picture_camera), ((TextView) dialog.findViewById(R.id.tv_content)).getText());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void feedbackPictureGoesToThePageAndVideoIsUploadedToTheServer() throws Exception {
        // Upload needs a token the test backend accepts, so a registered user's token is stored
        // before Main opens.
        PreferenceUtil.put("Token", backend.addUser("13800000008", "abc123"));
        openGranted();
        pick("getPortraitVideo", png(), "image/png");
        assertPngReached("receivePortrait");

        // 1 << 20 is 1,048,576 bytes, below the 4 MB threshold, so this covers the single-request
        // upload.
        uploadVideo(1 << 20);
    }

    /** Over 4 MB the SDK takes Qiniu's resumable upload (mkblk per 4 MB block, then mkfile). */
    @Test
    public void videoOver4MbIsUploadedInBlocks() throws Exception {
        PreferenceUtil.put("Token", backend.addUser("13800000012", "abc123"));
        openGranted();
        // 5 << 20 is 5,242,880 bytes, just past 4 MB, giving one full block plus a remainder.
        uploadVideo(5 << 20);
    }

    /** Picks a feedback video of size random bytes: the server stores those bytes, the page gets domain + key. */
    private void uploadVideo(int size) throws Exception {
        byte[] bytes = new byte[size];
        // The fixed seed makes the content repeatable, and random bytes make a misplaced or
        // dropped block fail the byte comparison.
        new Random(8).nextBytes(bytes);
        // video(0) only creates the empty temp file; the real content is written on the next line.
        File video = video(0);
        Files.write(video.toPath(), bytes);
        pick("getPortraitVideo", video, "video/mp4");
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // 上传中...
        waitUntil(() -> page.getLastEvaluatedJavascript().contains("receivePortraitVideo"));
        String url = pageData("receivePortraitVideo");
        // Pattern.quote makes the dots and colon of the base URL match literally; the key must be
        // videos/, a name of hex digits and dashes, then .mp4.
        assertTrue(url, url.matches(Pattern.quote(backend.url() + "/") + "videos/[-0-9a-f]+\\.mp4"));
        // The storage key is whatever follows the base URL and its slash.
        assertArrayEquals(bytes, backend.file(url.substring(backend.url().length() + 1)));
        assertTrue(noDialogShowing());
    }

    @Test
    public void videoOver20MbShowsTheMessage() throws Exception {
        openGranted();
        // 21 << 20 is 22,020,096 bytes, over 20 MB whichever way a megabyte is counted.
        pick("getPortraitVideo", video(21 << 20), "video/mp4");
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("视频文件超过20M,请重新选择视频", shadowOf(message).getMessage().toString());
    }

    @Test
    public void failedUploadClosesTheWaitDialog() throws Exception {
        PreferenceUtil.put("Token", "not-signed-in"); // the server refuses the upload token
        openGranted();
        pick("getPortraitVideo", video(1 << 20), "video/mp4");
        // The wait dialog must be up straight after the pick, before the refused upload closes it.
        assertFalse(noDialogShowing());
        waitUntil(PhotosTest::noDialogShowing);
        // String.valueOf keeps the check from throwing if no script has been evaluated at all.
        assertFalse(String.valueOf(page.getLastEvaluatedJavascript()).contains("receivePortraitVideo"));
    }
}
