/*
 * Bridges JavaScript running in a DWebView to native Android actions. Each @JavascriptInterface
 * method takes a page-supplied object and turns it into one of several things: a WeChat payment or
 * mini-program request, a photo or video request on the HomeFragment, a rewarded-ad call on
 * MainActivity, an activity launch, or an EventBus post that carries a numeric code for a
 * subscriber elsewhere. Methods that need the context or fragment rely on the three-argument
 * constructor. With the no-argument one those fields stay null, and the photo and ad methods then
 * do nothing. The web view, the last parsed order and the payment handler are static, so all
 * instances share them and later calls overwrite them.
 */
package com.zenvivex.xinfutianshi.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zenvivex.xinfutianshi.bean.EventBusBean;
import com.zenvivex.xinfutianshi.bean.WxOrderBean;
import com.zenvivex.xinfutianshi.home.activity.LoginActivity;
import com.zenvivex.xinfutianshi.home.activity.MainActivity;
import com.zenvivex.xinfutianshi.home.activity.ResetActivity;
import com.zenvivex.xinfutianshi.home.fragment.HomeFragment;
import com.zenvivex.xinfutianshi.interfaces.CompletionHandler;
import com.zenvivex.xinfutianshi.interfaces.OnReturnValue;
import com.zenvivex.xinfutianshi.interfaces.RxLifeCycleManager;
import com.zenvivex.xinfutianshi.user.WebNoTitleActivityKF;
import com.zenvivex.xinfutianshi.utils.ActivitysBuilder;
import com.zenvivex.xinfutianshi.utils.Constant;
import com.zenvivex.xinfutianshi.utils.LogUtils;
import com.zenvivex.xinfutianshi.utils.PreferenceUtil;
import com.zenvivex.xinfutianshi.utils.PreventClickUtils;
import com.zenvivex.xinfutianshi.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebJsApi implements RxLifeCycleManager {
    private static final String TAG = "WebJsApi";
    public static final String RESET_PSD = "resetPSD";
    public static final String SIGN_IN = "signIn";//去登录
    public static final String SIGN_OUT = "signOut";//退出登录
    public static String ROUTER;
    /**
     * Set by every goToPayWx call; because it is public and static, a later payment call replaces
     * the earlier handler for everyone.
     */
    public static CompletionHandler<String> payHandler;
    private static final String TENCENT = "tencent";
    private static final String BAIDU = "baidu";
    private static final String PANGLE = "pangle";//穿山甲
    private Context mContext;
    private HomeFragment homeFragment;
    /**
     * Static, so each three-argument construction replaces the web view that returnCode sends
     * results into.
     */
    private static DWebView mWebView;
    /**
     * Holds the order last parsed by goToPayWx or by returnCode, which both write it.
     */
    private static WxOrderBean wxOrderBean;
    private static final String WX_APPID = "YOUR_WX_APPID";


    public WebJsApi() {

    }

    public WebJsApi(Context mContext, DWebView mWebView, HomeFragment homeFragment) {
        this.mContext = mContext;
        WebJsApi.mWebView = mWebView;
        this.homeFragment = homeFragment;
    }

    @JavascriptInterface
    public void goToPayWx(Object msg, CompletionHandler<String> handler) {
        payHandler = handler;
        LogUtils.i(msg + "网络请求");
        try {
            // msg must be a JSONObject with string appid, partnerid, prepayid, noncestr and sign
            // plus an Integer timestamp. A missing key throws JSONException and a wrong type
            // throws ClassCastException, and both are caught and logged below.
            JSONObject jsonObject = (JSONObject) msg;
            String appid = (String) jsonObject.get("appid");
            String partnerid = (String) jsonObject.get("partnerid");
            String prepayid = (String) jsonObject.get("prepayid");
            String noncestr = (String) jsonObject.get("noncestr");
            // Unboxed from Integer, so a timestamp the JSON layer stored as a Long or a String
            // fails the cast.
            int timestamp = (Integer) jsonObject.get("timestamp");
            String sign = (String) jsonObject.get("sign");
            wxOrderBean = new WxOrderBean();
            wxOrderBean.setAppid(appid);
            wxOrderBean.setPartnerid(partnerid);
            wxOrderBean.setPrepayid(prepayid);
            wxOrderBean.setNoncestr(noncestr);
            wxOrderBean.setTimestamp(timestamp);
            wxOrderBean.setSign(sign);
        } catch (Exception e) {
            LogUtils.i(e + "网络请求");
        }

        LogUtils.i(msg + "网络请求");
        // Builds the API with the appid taken from the page's order rather than WX_APPID.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, wxOrderBean.getAppid());//跳微信支付

        if (!msgApi.isWXAppInstalled()) {
            ToastUtils.showToast("请您先安装微信客户端！");
        } else {
            // Registers the order's appid with the client before the request is sent.
            msgApi.registerApp(wxOrderBean.getAppid());
            PayReq request = new PayReq();
            request.appId = wxOrderBean.getAppid();
            request.partnerId = wxOrderBean.getPartnerid();
            request.prepayId = wxOrderBean.getPrepayid();
            // Fixed package value used by WeChat app payment requests.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxOrderBean.getNoncestr();
            // PayReq takes the timestamp as a string, so the int is concatenated; for example,
            // 1234567890 becomes "1234567890".
            request.timeStamp = wxOrderBean.getTimestamp() + "";
            request.sign = wxOrderBean.getSign();
            msgApi.sendReq(request);
        }
    }

    /**
     * 拍摄正面照
     */
    @JavascriptInterface
    public void getCameraZM(Object obj) {
        Log.d(TAG, "getCameraZM");
        // The fragment is null when the no-argument constructor was used, and the request is then
        // ignored.
        if (homeFragment != null)
            homeFragment.selectPhoto(Constant.EVENT_CARD_FRONT);
    }

    /**
     * 拍摄反面照
     */
    @JavascriptInterface
    public void getCameraFM(Object obj) {
        Log.d(TAG, "getCameraFM");
        if (homeFragment != null)
            homeFragment.selectPhoto(Constant.EVENT_CARD_BACK);
    }

    /**
     * 拍摄手持照
     */
    @JavascriptInterface
    public void getPortrait(Object obj) {
        if (homeFragment != null)
            homeFragment.selectPhoto(Constant.EVENT_PORTRAIT);
    }

    /**
     * 拍摄手持录制回调
     */
    @JavascriptInterface
    public void getPortraitVideo(Object obj) {
        if (homeFragment != null)
            homeFragment.feedBack(Constant.PORTRAIT_VIDEO);
    }

    /**
     * 播放激励视频广告
     *
     * @param obj 包含 uid、type（1~3）、index
     */
    @JavascriptInterface
    public void startAdVideo(Object obj) {
        Log.d(TAG, "startAdverts: " + obj);
        FragmentActivity activity = null;
        if (homeFragment != null)
            activity = homeFragment.getActivity();
        // Only a MainActivity host can show the reward ad; any other host drops the request
        // without logging.
        if (activity != null && activity instanceof MainActivity) {
            if (obj instanceof JSONObject) {
                try {
                    // A missing uid, type or index throws JSONException, which is logged by the
                    // catch below.
                    String uid = ((JSONObject) obj).getString("uid");
                    int type = ((JSONObject) obj).getInt("type");
                    int index = ((JSONObject) obj).getInt("index");
                    if (TextUtils.isEmpty(uid)) {
                        Log.d(TAG, "startAdverts: uid = null");
                        return;
                    }

                    // Accepts type 1, 2 or 3 only; for example, type 0 or 4 logs and returns
                    // before showReward.
                    if (type < 1 || type > 3) {
                        Log.d(TAG, "startAdverts: type is not illegal");
                        return;
                    }
                    ((MainActivity) activity).showReward(uid, type, index);
                } catch (JSONException e) {
                    Log.e(TAG, "startAdverts: " + e.getMessage());
                }
            }
        }
    }


    /**
     * JS通知原生
     *
     * @param o signIn：到登录页  signOut：退出登录 resetPSD：重置密码
     */
    @JavascriptInterface
    public void jumpNative(Object o) {
        // Compares the payload's string form with the three route constants; any other value does
        // nothing.
        if (o.toString().equals(SIGN_IN)) {
            //去登录
            ActivitysBuilder.build(mContext, LoginActivity.class).startActivity();
            // Finishes the hosting activity after starting login, so it is removed from the back
            // stack; unlike the photo methods, homeFragment is not null-checked here.
            homeFragment.getActivity().finish();
        } else if (o.toString().equals(SIGN_OUT)) {
            //退出登录
            PreferenceUtil.put("Token", "");
            ActivitysBuilder.build(mContext, LoginActivity.class).startActivity();
            homeFragment.getActivity().finish();
        } else if (o.toString().equals(RESET_PSD) && !PreventClickUtils.isFastClick()) {
            //重置密码
            ActivitysBuilder.build(mContext, ResetActivity.class)
                    .putExtra("url", o + "")
                    .startActivity();
        }
    }

    @JavascriptInterface
    public void goMiniProgram(Object obj) {
        // Empty defaults let a non-JSON payload or a failed lookup fall through to the error toast
        // below.
        String gh_id = "";
        String path = "";
        try {
            if (obj instanceof JSONObject) {
                gh_id = (String) ((JSONObject) obj).get("gh_id");
                path = (String) ((JSONObject) obj).get("path");
            }
        } catch (JSONException e) {
            Log.e(TAG, "goMiniProgram: " + e.getMessage());
        }
        if (TextUtils.isEmpty(gh_id) || TextUtils.isEmpty(path)) {
            ToastUtils.showToast("系统错误，请稍后再试");
            return;
        }
        //跳转到微信小程序
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APPID);
        if (api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = gh_id;
            req.path = path;
            // Type 0 launches the release version of the mini program.
            req.miniprogramType = 0;
            api.sendReq(req);
        } else {
            ToastUtils.showToast("检测到您未安装微信，请确认安装后再试");
        }
    }

    /**
     * Parses a JSON result string into wxOrderBean, replacing the stored order, and passes its
     * code to the page's ComesBackPayResults handler. mWebView must already have been set by the
     * three-argument constructor.
     */
    private static void returnCode(String res) {
        Gson gson = new Gson();
        wxOrderBean = gson.fromJson(res, WxOrderBean.class);
        int code = wxOrderBean.getCode();
        mWebView.callHandler("ComesBackPayResults", new Object[]{code}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                ToastUtils.showToast("传过去了");
            }
        });
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void shareText(Object obj) {
        // Forwards the raw payload under code 42 to EventBus subscribers, which interpret it; the
        // other post-only methods below work the same way with their own codes.
        EventBus.getDefault().post(new EventBusBean(42, obj));
    }

    @JavascriptInterface
    public void jsToNativeDP(Object obj) {
        EventBus.getDefault().post(new EventBusBean(37, obj));

    }

    /**
     * 打开客服页面
     *
     * @param obj 页面地址
     */
    @JavascriptInterface
    public void jsToNativeKF(Object obj) {
        // Throttled by isFastClick; the url extra is the payload's string form, so a JSONObject
        // would arrive as its JSON text.
        if (!PreventClickUtils.isFastClick())
            ActivitysBuilder.build(mContext, WebNoTitleActivityKF.class)
                    .putExtra("url", obj + "")
                    .startActivity();
    }

    /**
     * 清除缓存
     */
    @JavascriptInterface
    public void clearTheCache(Object obj) {
        EventBus.getDefault().post(new EventBusBean(41, obj));
    }

    /**
     * 跳转下载页面
     *
     * @param obj 下载页面地址
     */
    @JavascriptInterface
    public void jumpApp(Object obj) {
        EventBus.getDefault().post(new EventBusBean(43, obj));
    }

    /**
     * 跳转外部链接
     *
     * @param obj 外部链接地址
     */
    @JavascriptInterface
    public void OuterLink(Object obj) {
        EventBus.getDefault().post(new EventBusBean(44, obj));
    }

}
