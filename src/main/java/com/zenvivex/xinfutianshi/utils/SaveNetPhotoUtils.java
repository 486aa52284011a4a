/*
 * savePhoto starts an asynchronous download; the OkHttp callback picks a MIME type and passes the
 * bytes to saveToGallery, which chooses between MediaStore and a direct file by Android version.
 * Both outcomes are posted to the main looper, because toasts need a Looper thread and the
 * callback runs on OkHttp's own thread.
 */
package com.zenvivex.xinfutianshi.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves a picture from the network to the gallery (Pictures/幸福天使): it is downloaded through
 * HttpUtils' client, off the main thread, and its bytes are stored as they came; a toast tells the
 * result.
 */
public class SaveNetPhotoUtils {
    private static final String TAG = "SaveNetPhotoUtils";
    private static final String ALBUM = "幸福天使";

    public static void savePhoto(Activity activity, String url) {
        // An empty address is rejected before any request is built, because Request.Builder.url
        // throws on it.
        if (MoreUtils.isNullOrEmpty(url)) {
            ToastUtils.showToast("图片地址为空");
            return;
        }
        // The callback keeps only the application context, so the download does not hold on to the
        // activity.
        Context context = activity.getApplicationContext();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        HttpUtils.getInstance().getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "savePhoto: " + e.getMessage());
                mainHandler.post(() -> ToastUtils.showToast("图片保存失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean saved = false;
                // try-with-resources closes the response body on every path, including the error
                // paths.
                try (ResponseBody body = response.body()) {
                    MediaType type = body == null ? null : body.contentType();
                    // A missing or non-image Content-Type falls back to image/jpeg: image/png
                    // stays image/png, while text/html becomes image/jpeg.
                    String mimeType = type != null && "image".equals(type.type())
                            ? type.type() + "/" + type.subtype() : "image/jpeg";
                    // A non-2xx response or a missing body gives an empty array, which the next
                    // line treats as failure without writing anything.
                    byte[] bytes = response.isSuccessful() && body != null ? body.bytes() : new byte[0];
                    saved = bytes.length > 0 && saveToGallery(context, bytes, mimeType);
                } catch (IOException e) {
                    Log.e(TAG, "savePhoto: " + e.getMessage());
                }
                // saved is reassigned above, so the lambda needs this effectively final copy.
                boolean result = saved;
                mainHandler.post(() -> ToastUtils.showToast(result ? "图片已保存到相册" : "图片保存失败"));
            }
        });
    }

    private static boolean saveToGallery(Context context, byte[] bytes, String mimeType) throws IOException {
        // The extension is the subtype exactly as given, except jpeg: image/jpeg gives jpg and
        // image/png gives png.
        String extension = "image/jpeg".equals(mimeType) ? "jpg" : mimeType.substring(mimeType.indexOf('/') + 1);
        String name = "xfts_" + System.currentTimeMillis() + "." + extension;
        // From Android 10 the image is inserted through MediaStore with a relative path; older
        // versions write straight into the public Pictures folder and then ask the media scanner
        // to index the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + ALBUM);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the provider refuses the row, and the method then reports
            // failure.
            if (uri == null) {
                return false;
            }
            // openOutputStream may return null; an IOException while writing propagates to the
            // catch in onResponse, which logs it and shows the failure toast.
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    return false;
                }
                out.write(bytes);
            }
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM);
            // An existing folder is reused; if mkdirs fails, the save is reported as failed.
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, name);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            // The scan makes the file visible in the gallery; its result is not awaited.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{mimeType}, null);
        }
        return true;
    }
}
