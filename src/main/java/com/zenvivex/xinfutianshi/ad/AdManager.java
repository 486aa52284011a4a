/*
 * Keeps one shared instance that starts the two ad SDKs and holds two LiveData channels for lists
 * of ad entries from AdBean. Callers reach it through getInstance, then call initYLHSDK or
 * initBdSDK with an app id, and any code can post KpBean or JlBean lists for observers to receive.
 */
package com.zenvivex.xinfutianshi.ad;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.zenvivex.xinfutianshi.bean.AdBean;
import com.qq.e.comm.managers.GDTADManager;

import java.util.List;

public class AdManager {

    private static final String TAG = "AdManager";
    public static AdManager instance;

    public static String appId_ylh = "";
    public static String appId_bd = "";

    public static final int type_ylh = 1;
    public static final int type_bd = 2;

    /**
     * Both LiveData fields start with a null value, so observers get a list only once some code
     * sets or posts one.
     */
    public MutableLiveData<List<AdBean.AndroidBean.KpBean>> openAdLiveData = new MutableLiveData<>();
    public MutableLiveData<List<AdBean.AndroidBean.JlBean>> rewardAdLiveData = new MutableLiveData<>();


    /**
     * Double-checked lazy creation: the unlocked null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both passed the first
     * test from each building one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void initYLHSDK(Context context, String appId) {
        GDTADManager.getInstance().initWith(context, appId);
    }

    public void initBdSDK(Context context, String appId, String appName) {
        // 'appsid'为百度开发者平台申请的应用ID
        BDAdConfig config = new BDAdConfig.Builder()
                .setAppName(appName)
                .setAppsid(appId)
                .build(context);
        // Settings from the builder take effect only when init is called on the built config.
        config.init();
    }

}
