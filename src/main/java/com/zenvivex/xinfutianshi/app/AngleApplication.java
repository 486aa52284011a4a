/*
 * Sets up crash handling, shared context helpers, background init tasks and Bugly upgrade checks
 * when the process starts, and requests the remote ad configuration. The response's kp and jl
 * lists go to initAdSDK, which fills AdManager's static media ids and starts each ad SDK that has
 * one. They are then published through AdManager's LiveData. A network failure, or a body without
 * an android section, publishes null to both LiveData instead.
 */
package com.zenvivex.xinfutianshi.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.zenvivex.xinfutianshi.ad.AdManager;
import com.zenvivex.xinfutianshi.bean.AdBean;
import com.zenvivex.xinfutianshi.home.activity.UpdateActivity;
import com.zenvivex.xinfutianshi.task.SmartRefreshLayoutTask;
import com.zenvivex.xinfutianshi.task.TaskDispatcher;
import com.zenvivex.xinfutianshi.utils.APIURL;
import com.zenvivex.xinfutianshi.utils.GsonUtil;
import com.zenvivex.xinfutianshi.utils.HookUtils;
import com.zenvivex.xinfutianshi.utils.HttpUtils;
import com.zenvivex.xinfutianshi.utils.LeoUtils;
import com.zenvivex.xinfutianshi.web.X5WebTask;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.io.IOException;
import java.util.List;

public class AngleApplication extends MultiDexApplication {
    public static final String APP_ID = "YOUR_BUGLY_APP_ID";
    private final static String TAG = "AngleApplication";
    private static AngleApplication context;

    /**
     * Returns null until onCreate assigns the static instance, so code that runs earlier gets no
     * context.
     */
    public static synchronized AngleApplication getInstance() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HookUtils.hookMacAddress("Z-Application", getApplicationContext());
        CrashHandler.getInstance().init(getApplicationContext());
        // This is assigned after the hook and crash handler setup, so code reached from those two
        // calls cannot rely on getInstance or getContext.
        context = this;
        LeoUtils.initContext(this);

        TaskDispatcher.init(this);
        TaskDispatcher.createInstance()
                .addTask(new SmartRefreshLayoutTask())
                .addTask(new X5WebTask())
                .start();

        requestAd();

        // All Beta fields are set before Bugly.init, so they are in place when it starts.
        // Downloads go to the shared public Downloads directory.
        Beta.upgradeCheckPeriod = 60000 ;// 每隔一分钟检测升级
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = false;
        Beta.canShowUpgradeActs.add(UpdateActivity.class);
        Bugly.init(this, APP_ID, true);
    }

    /**
     * An absent or empty list publishes nothing to its LiveData, while a failure path publishes
     * null to both, so observers get a value even when no config arrives.
     */
    private void requestAd() {
        HttpUtils.getInstance().requestAdInfo(APIURL.getAdUrl(), new HttpUtils.AdResponseListener() {
            @Override
            public void onFailure(IOException e) {
                Log.e(TAG, "onFailure: " + e.getMessage());
                AdManager.getInstance().openAdLiveData.setValue(null);
                AdManager.getInstance().rewardAdLiveData.setValue(null);
            }

            @Override
            public void onResponse(String info) {
                Log.d(TAG, "onResponse: " + info);
                AdBean adBean = GsonUtil.deser(info, AdBean.class);
                if (adBean == null || adBean.getAndroid() == null) {
                    AdManager.getInstance().openAdLiveData.setValue(null);
                    AdManager.getInstance().rewardAdLiveData.setValue(null);
                } else {
                    AdBean.AndroidBean android = adBean.getAndroid();
                    if (android != null) {
                        List<AdBean.AndroidBean.KpBean> kpBeanList = android.getKp();
                        List<AdBean.AndroidBean.JlBean> jlBeanList = android.getJl();
                        // For each non-empty list the SDKs are initialised before its LiveData
                        // value is set, so observers see the list only after the matching media
                        // ids are filled.
                        if (kpBeanList != null && !kpBeanList.isEmpty()) {
                            initAdSDK(kpBeanList, null);
                            AdManager.getInstance().openAdLiveData.setValue(kpBeanList);
                        }
                        if (jlBeanList != null && !jlBeanList.isEmpty()) {
                            initAdSDK(null, jlBeanList);
                            AdManager.getInstance().rewardAdLiveData.setValue(jlBeanList);
                        }
                    }
                }
            }
        });
    }

    /**
     * requestAd is the only caller and passes exactly one non-null argument, so a null kp list
     * selects the jl branch. The media ids are static and outlive a call: ids found in the kp list
     * stay, and the jl pass fills only a type that is still empty.
     */
    private void initAdSDK(List<AdBean.AndroidBean.KpBean> kpBeanList, List<AdBean.AndroidBean.JlBean> jlBeanList) {
        if (kpBeanList != null) {
            for (AdBean.AndroidBean.KpBean kp : kpBeanList) {
                boolean isEmptyYlhId = TextUtils.isEmpty(AdManager.appId_ylh);
                boolean isEmptyBdId = TextUtils.isEmpty(AdManager.appId_bd);
                if (!isEmptyYlhId && !isEmptyBdId) {
                    break;
                }
                // Example: entries [ylh A, ylh B, bd C] set appId_ylh to A. B is skipped because
                // the ylh id is no longer empty, then appId_bd is set to C, and any later entry
                // hits the break. Entries of other types change nothing.
                if (kp.getType() == AdManager.type_ylh && isEmptyYlhId) {
                    AdManager.appId_ylh = kp.getMedia_id();
                }
                if (kp.getType() == AdManager.type_bd && isEmptyBdId) {
                    AdManager.appId_bd = kp.getMedia_id();
                }
            }
        } else {
            for (AdBean.AndroidBean.JlBean jl : jlBeanList) {
                boolean isEmptyYlhId = TextUtils.isEmpty(AdManager.appId_ylh);
                boolean isEmptyBdId = TextUtils.isEmpty(AdManager.appId_bd);
                if (!isEmptyYlhId && !isEmptyBdId) {
                    break;
                }
                if (jl.getType() == AdManager.type_ylh && isEmptyYlhId) {
                    AdManager.appId_ylh = jl.getMedia_id();
                }
                if (jl.getType() == AdManager.type_bd && isEmptyBdId) {
                    AdManager.appId_bd = jl.getMedia_id();
                }
            }
        }
        // Runs at the end of every call, so when both lists are present each SDK with an id is
        // initialised once per list.
        if (!TextUtils.isEmpty(AdManager.appId_ylh)) {
            AdManager.getInstance().initYLHSDK(this, AdManager.appId_ylh);
        }
        if (!TextUtils.isEmpty(AdManager.appId_bd)) {
            AdManager.getInstance().initBdSDK(this, AdManager.appId_bd, getAppName(this));
        }
    }

    /**
     * Resolves the app label from its resource id. Any exception, such as a label that is not a
     * resource, is printed and null is returned, and initBdSDK then receives that null.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
