/*
 * Hosts the app's main web page in a bridged WebView and answers its requests with native
 * features: picking or shooting photos, uploading short videos, saving images, sharing, opening
 * another app or a link, clearing the cache and reporting version data. The page reaches native
 * code through the bridge object and through EventBus events handled in onbackEvent. Native
 * results go back to the page through callHandler with named handlers. Photo flows chain a source
 * dialog, then a camera check, then a storage check, then the picker, then transferPhotoToWeb. The
 * video flow passes through the presenter callbacks success and successUploadVideo, using the
 * videopath field they share.
 */
package com.zenvivex.xinfutianshi.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.gyf.immersionbar.ImmersionBar;
import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.app.AngleApplication;
import com.zenvivex.xinfutianshi.bean.EventBusBean;
import com.zenvivex.xinfutianshi.bean.GetVersionBean;
import com.zenvivex.xinfutianshi.bean.MainActivityBean;
import com.zenvivex.xinfutianshi.bean.PhotoItemSelectedDialog;
import com.zenvivex.xinfutianshi.databinding.FragmentHomeBinding;
import com.zenvivex.xinfutianshi.home.activity.MainActivity;
import com.zenvivex.xinfutianshi.home.model.HomeViewModel;
import com.zenvivex.xinfutianshi.interfaces.OnReturnValue;
import com.zenvivex.xinfutianshi.net.GlideEngine;
import com.zenvivex.xinfutianshi.user.WebTitleActivity;
import com.zenvivex.xinfutianshi.utils.APIURL;
import com.zenvivex.xinfutianshi.utils.ActivitysBuilder;
import com.zenvivex.xinfutianshi.utils.CacheDataManager;
import com.zenvivex.xinfutianshi.utils.Constant;
import com.zenvivex.xinfutianshi.utils.FileSizeUtil;
import com.zenvivex.xinfutianshi.utils.GsonUtil;
import com.zenvivex.xinfutianshi.utils.LoadingUtil;
import com.zenvivex.xinfutianshi.utils.LogUtils;
import com.zenvivex.xinfutianshi.utils.MoreUtils;
import com.zenvivex.xinfutianshi.utils.NetWorkUtils;
import com.zenvivex.xinfutianshi.utils.OpeanOtherApp;
import com.zenvivex.xinfutianshi.utils.PreferenceUtil;
import com.zenvivex.xinfutianshi.utils.SaveNetPhotoUtils;
import com.zenvivex.xinfutianshi.utils.ToastUtils;
import com.zenvivex.xinfutianshi.web.WebJsApi;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.mob.MobSDK;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.permission.AndPermission;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment<HomeViewModel, FragmentHomeBinding> implements HomefragmentView {

    private static final String TAG = "HomeFragment";
    /**
     * Page loaded at start; its path up to the last slash also decides which links stay inside
     * this WebView.
     */
    private String url = APIURL.getBaseUrlHomeFragment();
    /**
     * Package of the external app whose presence is reported to the page and which event type 43
     * launches.
     */
    private String packname = "com.jialan.jiakanghui";
    private WebJsApi webJsApi;
    protected ImmersionBar mImmersionBar;
    public int mWherePicture = -1;
    private boolean pictureMode = false;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; cancelSelect
     * compares each new press against it.
     */
    private long firstTime = 0;
    private PhotoItemSelectedDialog selectedDialog;
    private HomefragmentPresent present;
    /**
     * Set by transferPhotoToWeb for a video and read later in success, so it must stay unchanged
     * until the upload token arrives.
     */
    private String videopath;
    /**
     * Read from preferences in initDsBridgeWebView, then sent to the page and used to request an
     * upload token.
     */
    private String token;
    private MainActivityBean mainActivityBean;
    private GetVersionBean getVersionBean;
    /**
     * Share values taken from the page's JSON; they are kept in fields because the share callback
     * reads them later, when a platform is chosen.
     */
    private String content, shareLink, title, shareType, img;
    //是否有相机权限
    private static Boolean mCameraCanUse = true;
    /**
     * Static camera handle shared by getCamera, setCamera and isHasCameraPermission; a non-null
     * value is reused instead of opening the camera again.
     */
    private static Camera mCamera = null;

    public static final String ROM_MIUI = "MIUI";//xiaomi
    public static final String ROM_EMUI = "EMUI";//huawei
    public static final String ROM_FLYME = "FLYME";//meizu
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_SMARTISAN = "SMARTISAN";//smartisan
    public static final String ROM_VIVO = "VIVO";//vivo
    public static final String ROM_QIKU = "QIKU";//360


    /**
     * System property keys; check reads them in this order, and the first one that is not empty
     * names the ROM.
     */
    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";
    private static final String KEY_VERSION_SMARTISAN = "ro.smartisan.version";

    /**
     * Name under which this fragment is exposed to page scripts, beside the bridge object.
     */
    private static final String JS_PLUGIN_NAME = "Android";
    private static final String METHOD_FRONT = "receiveSFZZM";
    private static final String METHOD_BACK = "receiveSFZFM";
    private static final String METHOD_PORTRAIT = "receivePortrait";
    /**
     * ROM name cached by the first call to check; every later call only compares against it.
     */
    private static String sName;
    private static String sVersion;
    private static final String ARTICLE = "article";
    /**
     * Save-image event held while the storage permission request is pending, so
     * onRequestPermissionsResult can finish the save.
     */
    private EventBusBean savePhotoBean;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; without the pair, page events would stop
        // arriving or would reach a destroyed fragment.
        EventBus.getDefault().register(this);
        initDsBridgeWebView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity gets a reference to this fragment, so it can reach the fragment's public
        // methods.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setFragment(this);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Configures the WebView, installs the bridge and the "Android" interface, loads the home
     * page, then tells the page the stored token and whether the external app is installed.
     */
    private void initDsBridgeWebView() {
        // The loading dialog is tied to this activity here and released in onDestroy.
        LoadingUtil.getSingleton().registActivity(getActivity());
        token = (String) PreferenceUtil.get("Token", "");
        WebSettings mWebSettings = binding.webView.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDomStorageEnabled(true);//开启本地DOM存储
        mWebSettings.setAppCacheMaxSize(8388608L);
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        mWebSettings.setAppCachePath(appCachePath);
        //设置允许访问文件数据
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);//开启或关闭WebView缩放功能
        mWebSettings.setBuiltInZoomControls(false);//设置WebView能否显示缩放按钮
        webJsApi = new WebJsApi(getActivity(), binding.webView, this);
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Two channels are installed: the bridge object, with no namespace, and the plain
        // JavaScript interface bound to this fragment.
        binding.webView.addJavascriptObject(webJsApi, null);
        binding.webView.addJavascriptInterface(this, JS_PLUGIN_NAME);
        binding.webView.loadUrl(url);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start shows the loading dialog; onPageFinished closes it whether or
                // not the network is up.
                LoadingUtil.getSingleton().showProgressDialog("页面加载中");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page is only made visible when the device is online; offline, a toast is
                // shown instead.
                if (NetWorkUtils.isNetworkConnected(AngleApplication.getInstance())) {
                    if (view != null) {
                        view.setVisibility(android.view.View.VISIBLE);
                    }

                } else {
                    ToastUtils.showToast("无网络");
                }
                LoadingUtil.getSingleton().closeProgressDialog();
                LogUtils.e("消息:", "webView加载完成=" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the page's own links load here, beside the bridge; any other opens as an outer link.
                String home = HomeFragment.this.url;
                // The prefix runs up to and including the last slash of the home URL. For a home
                // of "a/b/index", links starting with "a/b/" stay here, and any other link opens
                // in WebTitleActivity. Returning true means the WebView never follows a link on
                // its own.
                if (url.startsWith(home.substring(0, home.lastIndexOf('/') + 1))) {
                    view.loadUrl(url);
                } else {
                    ActivitysBuilder.build(getActivity(), WebTitleActivity.class).putExtra("url", url).startActivity();
                }
                return true;
            }
        });
        //    取消滚动条
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        // The stored token goes to the page's "ComesBackToken" handler; an empty string is sent
        // when none was saved.
        binding.webView.callHandler("ComesBackToken", new Object[]{token}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
            }
        });
        //判断用户是否安装了指定应用
        if (OpeanOtherApp.checkPackInfo(getActivity(), packname)) {
            binding.webView.callHandler("getIsHasApp", new Object[]{packname}, new OnReturnValue<String>() {
                @Override
                public void onValue(String retValue) {

                }
            });
        }else {
            binding.webView.callHandler("getIsHasApp", new Object[]{""}, new OnReturnValue<String>() {
                @Override
                public void onValue(String retValue) {

                }
            });
        }
    }

    /**
     * 动态申请权限的Dialog
     *
     * @param isCamera
     * @param errorMsg
     */
    protected void showPermissionsDialog(boolean isCamera, String errorMsg) {
        if (!isVisible()) {
            return;
        }
        PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = dialog.findViewById(R.id.btn_commit);
        btn_commit.setText(getString(R.string.picture_go_setting));
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tv_content.setText(errorMsg);
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (!isCamera) {
                // Only non-camera denials notify the picker's global listener, if one is set, so
                // it sees the selection as cancelled.
                if (PictureSelectionConfig.listener != null) {
                    PictureSelectionConfig.listener.onCancel();
                }
            }
        });
        btn_commit.setOnClickListener(v -> {
            dialog.dismiss();
            PermissionChecker.launchAppDetailsSettings(getContext());
        });
        dialog.show();
    }

    /**
     * Requests read and write storage through AndPermission and reports the outcome through
     * permissionListener. On some ROMs a grant is confirmed by actually creating a directory
     * before true is reported.
     */
    public void checkStoragePermission(PermissionListener permissionListener) {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(data -> {
                    Log.d(TAG, "onGranted: " + data.toString());
                    try {
                        if (isViVo() || isOppo()) {
                            // A new directory named after the current time, under external
                            // storage's temp folder, serves as a write probe; the mkdirs result is
                            // ignored and the second exists check decides.
                            File appDir = new File(Environment.getExternalStorageDirectory().toString() + "/temp/" + System.currentTimeMillis());

                            if (!appDir.exists()) {
                                appDir.mkdirs();
                            }
                            // If the directory still does not exist, the write is taken to be
                            // refused despite the grant, so false is reported and the settings
                            // dialog is shown.
                            if (!appDir.exists()) {
                                permissionListener.onBack(false);
                                showPermissionsDialog(false, getString(R.string.picture_jurisdiction));
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "checkStoragePermission: isViVo() || isOppo() err");
                        return;
                    }

                    // Reached when the grant was confirmed, or on ROMs other than the two checked,
                    // where no probe is made.
                    permissionListener.onBack(true);
                }).onDenied(data -> {
            Log.d(TAG, "onDenied: " + data.toString());
            showPermissionsDialog(false, getString(R.string.picture_jurisdiction));
        }).start();
    }

    /**
     * Before the runtime request, on the two checked ROMs with API 23 or above, the camera is
     * probed directly; a failed probe reports false and shows the camera dialog without asking the
     * system. A probe exception is only logged, and the normal request still runs.
     */
    public void checkCameraPermission(PermissionListener permissionListener) {
        try {
            if (isViVo() || isOppo()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isHasCameraPermission()) {
                        permissionListener.onBack(false);
                        showPermissionsDialog(true, getString(R.string.picture_camera));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "checkCameraPermission: isViVo() || isOppo() error");
        }
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA")
                .onGranted(data -> {
                    Log.d(TAG, "onGranted: " + data.toString());
                    permissionListener.onBack(true);
                }).onDenied(data -> {
            Log.d(TAG, "onDenied: " + data.toString());
            permissionListener.onBack(false);
            showPermissionsDialog(true, getString(R.string.picture_camera));
        }).start();
    }

    /**
     * Opens the camera through getCamera, writes back its own parameters, sets the usable flag and
     * always returns true; the handle stays open in mCamera.
     */
    public static boolean setCamera() {
        mCamera = getCamera();
        Camera.Parameters parameters = mCamera.getParameters();
        mCamera.setParameters(parameters);
        mCameraCanUse = true;
        return true;
    }

    /**
     * 检测是否有摄像头权限
     *
     * @return
     */
    public static boolean isHasCameraPermission() {
        // Starts true so that any failure to read the field counts as permission granted.
        boolean isHas = true;
        try {
            mCamera = getCamera();
            // Reads a private field of the camera object by reflection; if the field is missing,
            // the exception path returns true.
            Field field = mCamera.getClass().getDeclaredField("mHasPermission");
            field.setAccessible(true);
            isHas = (boolean) field.get(mCamera);
            // Both paths release the camera and clear mCamera, so the probe leaves no camera open.
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
        } catch (Exception e) {
            isHas = true;
            Log.e(TAG, "isHasCameraPermission: " + e.getMessage());
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
        }
        return isHas;
    }

    /**
     * 获取Camera实例
     */
    public static Camera getCamera() {
        // Camera.open opens the device's default camera; it is only called when no handle is
        // cached.
        if (mCamera == null) {
            return Camera.open();
        }
        return mCamera;
    }

    private boolean isViVo() {
        return check(ROM_VIVO);
    }

    private boolean isOppo() {
        return check(ROM_OPPO);
    }

    /**
     * Returns whether the device ROM equals rom. The first call identifies the ROM and caches it
     * in sName and sVersion, so later calls only compare strings.
     */
    public static boolean check(String rom) {
        if (sName != null) {
            return sName.equals(rom);
        }
        // Each branch assigns sVersion as a side effect; TextUtils.isEmpty treats a null from
        // getProp the same as an empty value.
        if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_MIUI))) {
            sName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_EMUI))) {
            sName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_OPPO))) {
            sName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_VIVO))) {
            sName = ROM_VIVO;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_SMARTISAN))) {
            sName = ROM_SMARTISAN;
        } else {
            // Fallback when no property matched: the display build string is searched,
            // case-insensitively, for the FLYME marker. Otherwise the upper-cased manufacturer
            // becomes the name, so a manufacturer string equal to "OPPO" would still match.
            sVersion = Build.DISPLAY;
            if (sVersion.toUpperCase().contains(ROM_FLYME)) {
                sName = ROM_FLYME;
            } else {
                sVersion = Build.UNKNOWN;
                sName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return sName.equals(rom);
    }

    /**
     * Runs the getprop shell command and returns its first output line. It returns null on an
     * IOException, and readLine also yields null when there is no output.
     */
    public static String getProp(String property) {
        BufferedReader reader = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + property);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            return reader.readLine();
        } catch (IOException e) {
            Log.e(TAG, "Unable to read prop " + property, e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void feedBack(int code) {
        // Feedback variant of selectPhoto: the album choice opens a picker of all media types, so
        // videos can reach the upload path.
        selectedDialog = PhotoItemSelectedDialog.newInstance();
        selectedDialog.show(getChildFragmentManager(), "feedBack");
        // The source dialog is dismissed right after the permission chain starts; the chain runs
        // on asynchronous callbacks, so the picker opens after the dismiss.
        selectedDialog.setOnItemClickListener((view, source) -> {
            // The camera check comes first even for an album pick; a refusal at either step ends
            // the flow silently after its dialog.
            checkCameraPermission(isCanCamera -> {
                if (!isCanCamera) {
                    return;
                }
                checkStoragePermission(isCanRead -> {
                    if (!isCanRead) {
                        return;
                    }
                    // 36: 相册，37: 拍照
                    if (source == PhotoItemSelectedDialog.ALBUM) {
                        openGalleryVideo(code);
                    } else if (source == PhotoItemSelectedDialog.CAMERA) {
                        takePhoto(code);
                    }
                });
            });
            selectedDialog.dismiss();
        });
    }

    /**
     * 选择图片
     */
    public void selectPhoto(int code) {
        // Same chain as feedBack, but the album choice limits the picker to images, for identity
        // card and portrait photos.
        selectedDialog = PhotoItemSelectedDialog.newInstance();
        selectedDialog.show(getChildFragmentManager(), "SFZ");
        selectedDialog.setOnItemClickListener((view, source) -> {
            checkCameraPermission(isCanCamera -> {
                if (!isCanCamera) {
                    return;
                }
                checkStoragePermission(isCanRead -> {
                    if (!isCanRead) {
                        return;
                    }
                    // 36: 相册，37: 拍照
                    if (source == PhotoItemSelectedDialog.ALBUM) {
                        openGallery(code);
                    } else if (source == PhotoItemSelectedDialog.CAMERA) {
                        takePhoto(code);
                    }
                });
            });
            selectedDialog.dismiss();
        });
    }

    private void openGalleryVideo(int code) {
        // Single selection of any media type, camera tile hidden, images compressed at quality 80,
        // and the result is handed to transferPhotoToWeb with the caller's code.
        PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isCompress(true)
                .compressQuality(80)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        Log.d(TAG, "onResult: " + result.toString());
                        transferPhotoToWeb(result, code);
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onCancel: ");
                    }
                });
    }

    private void openGallery(int code) {
        // Images only; otherwise configured like openGalleryVideo, so the compressed path is set
        // for transferPhotoToWeb.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isCompress(true)
                .compressQuality(80)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        Log.d(TAG, "onResult: " + result.toString());
                        transferPhotoToWeb(result, code);
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onCancel: ");
                    }
                });
    }

    private void takePhoto(int code) {
        // Opens the camera directly instead of the album; the shot is compressed and goes through
        // the same transfer as a picked image.
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .selectionMode(PictureConfig.SINGLE)
                .isCompress(true)
                .compressQuality(80)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        Log.d(TAG, "onResult: " + result.toString());
                        transferPhotoToWeb(result, code);
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onCancel: ");
                    }
                });
    }

    /**
     * 传输图片给WebView
     *
     * @param result
     * @param code
     */
    private void transferPhotoToWeb(List<LocalMedia> result, int code) {
        // 返回参数只有一张图片，取出直接使用
        if (result != null && result.size() > 0) {
            // Only the first item is used, since every picker here runs in single selection mode.
            LocalMedia localMedia = result.get(0);
            int pictureType = PictureMimeType.getMimeType(localMedia.getMimeType());
            switch (pictureType) {
                case PictureConfig.TYPE_IMAGE:// 图片
                    // The compressed copy is decoded, not the original; a null bitmap, from a
                    // failed decode or no compressed path, ends the transfer with nothing sent.
                    Bitmap bitmap = BitmapFactory.decodeFile(localMedia.getCompressPath());
                    if (bitmap == null) {
                        Log.d(TAG, "transferPhotoToWeb: bitmap is null");
                        return;
                    }
                    // The request code chooses the page handler; a code matching none of the four
                    // cases decodes the bitmap and sends nothing.
                    switch (code) {
                        case Constant.PORTRAIT_VIDEO: //意见反馈
                            pushvideopic(bitmap);//意见反馈
                            break;
                        case Constant.EVENT_CARD_FRONT: // 身份证正面
                            backIdCardToWeb(bitmap, METHOD_FRONT);
                            break;
                        case Constant.EVENT_CARD_BACK: // 身份证反面
                            backIdCardToWeb(bitmap, METHOD_BACK);
                            break;
                        case Constant.EVENT_PORTRAIT: // 头像
                            backPortraitToWeb(bitmap, METHOD_PORTRAIT);
                            break;
                    }
                    break;
                case PictureConfig.TYPE_VIDEO://视频
                    double videoSizeMb;
                    // The real file path is used for both the size check and the later upload,
                    // which starts in success.
                    videopath = localMedia.getRealPath();
                    videoSizeMb = FileSizeUtil.getFileOrFilesSize(videopath, FileSizeUtil.SIZETYPE_MB);
                    LogUtils.i("視頻大小" + videoSizeMb);
                    // The limit is inclusive and measured in megabytes: a 20.0 MB file uploads,
                    // while 25.3 MB shows the size dialog and stops.
                    if (videoSizeMb <= 20) {
                        WaitDialog.show(getActivity(), "上传中...");
                        // A new presenter is attached for each upload; the token request replies
                        // through success, which continues with the upload.
                        present = new HomefragmentPresent();
                        present.attachView(this);
                        present.UploadToken(token);
                    } else {
                        ShowDialog();
                    }

                    break;
            }
        } else {
            Log.d(TAG, "transferPhotoToWeb: result is null");
        }
    }

    private void pushvideo(String originvideoUrl) {
        // Closes the waiting dialog shown when the upload started; an empty URL then stops before
        // the page is called.
        WaitDialog.show(getActivity(), "上传中...").doDismiss();
        if (MoreUtils.isNullOrEmpty(originvideoUrl)) return;
        binding.webView.callHandler("receivePortraitVideo", new Object[]{originvideoUrl}, new OnReturnValue<String>() {

            @Override
            public void onValue(String retValue) {

            }
        });
    }

    private void pushvideopic(Bitmap bitmap) {
        // The feedback image goes to the page's "receivePortrait" handler as a base64 data URI;
        // the waiting dialog is closed first.
        WaitDialog.show(getActivity(), "上传中...").doDismiss();
        String sendBitmap = bitmapToString(bitmap);
        if (TextUtils.isEmpty(sendBitmap)) {
            return;
        }
        binding.webView.callHandler("receivePortrait", new Object[]{sendBitmap}, new OnReturnValue<String>() {

            @Override
            public void onValue(String retValue) {

            }
        });
    }

    /**
     * 获取上传视频需要的参数
     *
     * @param tokenBean
     */
    @Override
    public void success(HomefragmentBean tokenBean) {
        if (tokenBean != null) {
            String aToken = tokenBean.getData().getToken().getToken();
            String key = tokenBean.getData().getToken().getKey();
            String doMain = tokenBean.getData().getToken().getDomain();
            //上传视频
            present.upload(videopath, aToken, key, doMain);
        }
    }

    /**
     * 上传视频成功
     *
     * @param orginalUrl
     */
    @Override
    public void successUploadVideo(String orginalUrl) {
        if (!MoreUtils.isNullOrEmpty(orginalUrl)) {
            pushvideo(orginalUrl);
        }
    }

    @Override
    public void failed() {
        // Upload failure only closes the waiting dialog; the page is not told.
        WaitDialog.show(getActivity(), "上传中...").doDismiss();;
    }

    /**
     * 视频超过20M提示弹窗
     */
    private void ShowDialog() {
        MessageDialog.build(getActivity())
                .setStyle(DialogSettings.STYLE.STYLE_IOS)
                .setTheme(DialogSettings.THEME.LIGHT)
                .setTitle("提示")
                .setMessage("视频文件超过20M,请重新选择视频")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                })
                .show();
    }

    /**
     * 返回身份证图片内容
     *
     * @param bitmap
     * @param method
     */
    private void backIdCardToWeb(Bitmap bitmap, String method) {
        String sendBitmap = bitmapToString(bitmap);
        if (TextUtils.isEmpty(sendBitmap)) {
            return;
        }
        binding.webView.callHandler(method, new Object[]{sendBitmap}, new OnReturnValue<String>() {

            @Override
            public void onValue(String retValue) {

            }
        });
    }

    /**
     * 返回头像图片内容
     * @param bitmap
     * @param method
     */
    private void backPortraitToWeb(Bitmap bitmap, String method) {
        String sendBitmap = bitmapToString(bitmap);
        if (TextUtils.isEmpty(sendBitmap)) {
            return;
        }
        binding.webView.callHandler(method, new Object[]{sendBitmap}, new OnReturnValue<String>() {

            @Override
            public void onValue(String retValue) {

            }
        });
    }

    /**
     * Bitmap转base64格式字符串
     *
     * @param bitmap
     * @return
     */
    public String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bOut);
        String str = Base64.encodeToString(bOut.toByteArray(), Base64.DEFAULT);
        return new StringBuffer().append("data:image/png;base64,").append(str).toString();
    }

    /**
     * 返回键取消选择
     */
    public void cancelSelect() {
        // Back first moves through the WebView history; only at its root does the two-press exit
        // rule apply.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            long secondTime = System.currentTimeMillis();
            // Presses more than 2000 ms apart only toast. With firstTime at 10000, a press at
            // 13000 toasts and resets it to 13000, and a press at 14500 (1500 ms later) moves the
            // task to the background instead of finishing it.
            if (secondTime - firstTime > 2000) {
                ToastUtils.showToast("再按一次退出应用");
                firstTime = secondTime;
            } else {
                getActivity().moveTaskToBack(true);
            }
        }
    }

    /**
     * 通知web：广告播放完成，传进里面的参数为点击事件时的广告参数
     *
     * @param param
     */
    public void notifyAdComplete(String param) {
        // Passes the parameter string unchanged to the page's "receiveAdverts" handler.
        Log.d(TAG, "notifyAdComplete: " + param);
        binding.webView.callHandler("receiveAdverts", new Object[]{param}, new OnReturnValue<String>() {
            @Override
            public void onValue(String s) {
            }
        });
    }

    /**
     * One-method callback for the permission checks; true means the flow may go on.
     */
    interface PermissionListener {
        void onBack(boolean isHasPermission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the save-photo request is handled, and only the first result is checked, which is
        // the read permission, the first one requested in onbackEvent.
        if (requestCode == Constant.REQUEST_SAVE_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (savePhotoBean != null) {
                    String originurl = (String) savePhotoBean.getValue();
                    SaveNetPhotoUtils.savePhoto(getActivity(), originurl);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in processLogic, and releases the activity held by the loading
        // utility.
        EventBus.getDefault().unregister(this);
        LoadingUtil.getSingleton().unRegistActivity();
    }

    /**
     * h5发来的data值
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onbackEvent(EventBusBean event) throws Exception {
        switch (event.getType()) {
            case 37: // 保存图片
                // Below API 23, or when write storage is already granted, the image is saved at
                // once; otherwise the event is kept and the save resumes in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasWriteStoragePermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        savePhotoBean = event;
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_SAVE_PHOTO);
                        return;
                    }
                }

                String originurl = (String) event.getValue();
                    SaveNetPhotoUtils.savePhoto(getActivity(), originurl);

                    break;
                case 42: // 分享
                    ShareDialog(event);
                    break;
                case 43: // 打开或下载应用
                    // The value is an action word: "open" launches the external app with an extra
                    // marking the call, or does nothing if it is not installed, and "download"
                    // opens the download address in a browser.
                    if (event.getValue().equals("open")){
                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packname);
                    if (intent != null) {
                        intent.putExtra("type", "110");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    }else if (event.getValue().equals("download")) {
                        OpeanOtherApp.openBrowser(getActivity(), APIURL.getDownload());
                    }
                    break;
                case 44: // 打开链接
                    // This local url shadows the home URL field only inside this case.
                    String url = event.getValue().toString();
                    ActivitysBuilder.build(getActivity(), WebTitleActivity.class).putExtra("url", url).startActivity();
                    break;
                case 41: // 清除缓存
                    ShowClearDialog();
                    break;
                case Constant.UPDATE_VERSION: // 版本信息
                    getVersionBean = (GetVersionBean) event.getValue();
                    // Sends the newest and current versions, the online flag and the platform as
                    // one JSON string to the page's "getAppVersion" handler.
                    String newVersion = getVersionBean.getData().getVersion();
                    String currentVersion = MoreUtils.getVersionName(getContext()) + "";
                    String isOnline = getVersionBean.getData().getIs_online() + "";
                    Map<String, String> map = new HashMap<>();
                    map.put("versionNew", newVersion);
                    map.put("versionNow", currentVersion);
                    map.put("is_online", isOnline);
                    map.put("platform", APIURL.PLATFORM);
                    String versionJson = GsonUtil.ser(map);
                    binding.webView.callHandler("getAppVersion", new Object[]{versionJson}, new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {

                        }
                    });
                    break;
            }
    }
    /**
     * Reads five string fields from the event's JSON, then opens the share panel. A missing key or
     * wrong type is logged and nothing is shown.
     */
    private void ShareDialog(EventBusBean event) {
        try {
            JSONObject jsonObject = (JSONObject) event.getValue();
            title = ((String) jsonObject.get("title"));
            img = ((String) jsonObject.get("img"));
            content = ((String) jsonObject.get("content"));
            shareLink = ((String) jsonObject.get("shareLink"));
            shareType = ((String) jsonObject.get("shareType"));

        } catch (Exception e) {
            LogUtils.i(e + "网络请求");
            return;
        }


        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //支持微信好友分享
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(content);
                    paramsToShare.setImageUrl(img);
                    paramsToShare.setUrl(shareLink);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    Log.d("ShareSDK", paramsToShare.toMap().toString());
                }
                //支持微信朋友圈分享
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(content);
                    paramsToShare.setImageUrl(img);
                    paramsToShare.setUrl(shareLink);
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    Log.d("ShareSDK", paramsToShare.toMap().toString());
                }
            }
        });
        // Each outcome is reported to the page's "shareCallback": 1 for done, 0 for error, -1 for
        // cancel.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                //返回网页分享成功
                Log.d("ShareLogin", "onComplete ---->  分享成功");

                binding.webView.callHandler("shareCallback", new Object[]{1}, new OnReturnValue<Object>() {
                    @Override
                    public void onValue(Object retValue) {

                    }
                });
            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                //返回网页分享失败
                Log.d("ShareLogin", "onError ---->  失败" + t.getStackTrace());
                Log.d("ShareLogin", "onError ---->  失败" + t.getMessage());
                binding.webView.callHandler("shareCallback", new Object[]{0}, new OnReturnValue<Object>() {
                    @Override
                    public void onValue(Object retValue) {

                    }
                });
            }

            @Override
            public void onCancel(Platform plat, int action) {
                //返回网页分享取消
                Log.d("ShareLogin", "onCancel ---->  分享取消");

                binding.webView.callHandler("shareCallback", new Object[]{-1}, new OnReturnValue<Object>() {
                    @Override
                    public void onValue(Object retValue) {
                    }
                });
            }
        });
        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }

    // 清除缓存dialog
    private void ShowClearDialog() throws Exception {
        // The cache size is read before the dialog is built, so the message shows the size at the
        // time of the request; the clearing only happens when OK is pressed.
        String s = CacheDataManager.getTotalCacheSize(getContext());
        MessageDialog.build(getActivity())
                .setStyle(DialogSettings.STYLE.STYLE_IOS)
                .setTheme(DialogSettings.THEME.LIGHT)
                .setTitle("清除缓存")
                .setMessage("缓存大小为" + s + "，确定要清理缓存吗？")
                .setCancelButton("取消", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                })
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        CacheDataManager.clearAllCache(getActivity());
                        return false;
                    }
                })
                .show();
    }
}
