/*
 * Shows rewarded video ads from two providers and checks for app updates. showReward picks an
 * entry from the ad list that the AdManager LiveData delivers. If a BD ad fails, or is not ready
 * within the 5-second timer, it falls back to the first YLH entry. The result goes as JSON to the
 * HomeFragment passed to setFragment. Version results come from the presenter started in
 * processLogic and open a forced or normal update dialog, and onRequestPermissionsResult starts
 * that dialog's download once storage permission is granted.
 */
package com.zenvivex.xinfutianshi.home.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.ad.AdManager;
import com.zenvivex.xinfutianshi.ad.BdRewardAd;
import com.zenvivex.xinfutianshi.ad.rewardAd.IRewardCallback;
import com.zenvivex.xinfutianshi.ad.rewardAd.RewardAdManager;
import com.zenvivex.xinfutianshi.ad.rewardAd.RewardEntity;
import com.zenvivex.xinfutianshi.ad.rewardAd.WrapRewardAdListener;
import com.zenvivex.xinfutianshi.bean.AdBean;
import com.zenvivex.xinfutianshi.bean.EventBusBean;
import com.zenvivex.xinfutianshi.bean.GetVersionBean;
import com.zenvivex.xinfutianshi.bean.MainActivityBean;
import com.zenvivex.xinfutianshi.bean.SendAdEntity;
import com.zenvivex.xinfutianshi.databinding.ActivityMainBinding;
import com.zenvivex.xinfutianshi.home.fragment.HomeFragment;
import com.zenvivex.xinfutianshi.home.model.MainPresent;
import com.zenvivex.xinfutianshi.home.model.MainViewModel;
import com.zenvivex.xinfutianshi.interfaces.MainView;
import com.zenvivex.xinfutianshi.utils.AndroidBug5497Workaround;
import com.zenvivex.xinfutianshi.utils.Constant;
import com.zenvivex.xinfutianshi.utils.GsonUtil;
import com.zenvivex.xinfutianshi.utils.MoreUtils;
import com.zenvivex.xinfutianshi.utils.ToastUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.elvelio.checkupdatelibrary.dialog.ForceUpdateDialog;
import com.elvelio.checkupdatelibrary.dialog.UpdateDialog;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements MainView so that the presenter attached in processLogic can hand its version-check
 * results to the two success overloads and to failed.
 */
public class MainActivity extends BaseActivity<MainViewModel, ActivityMainBinding> implements MainView {

    private ForceUpdateDialog mForceUpdateDialog;
    private UpdateDialog mUpdateDialog;
    /**
     * Set only by loadUpgradeInfo from Bugly's apkUrl. The dialogs use it as the download address
     * when download_type is 2.
     */
    private String updateUrl;//更新地址
    private MainPresent presenter;
    /**
     * Stays null until the LiveData delivers a non-null list. showReward and retryAd treat null or
     * empty as "try again later".
     */
    private List<AdBean.AndroidBean.JlBean> mRewardAdList;
    private IRewardCallback rewardCallback;

    /**
     * Becomes true when the BD timer expires. BD callbacks check it so that a failure or finished
     * download arriving after the timeout does not start a second fallback or show a stale ad.
     * showReward resets it.
     */
    private boolean isLoadingBdAdFinish = false;
    /**
     * Holds the uid and type of the pending BD request so the timer can retry with them. An empty
     * uid means nothing is pending. The index field is only ever set to -1.
     */
    private TempAdInfo tempAdInfo = new TempAdInfo("", -1, -1);
    /**
     * Runs for 5 seconds with 1-second ticks. Only onFinish does anything, and it acts as the BD
     * load timeout.
     */
    protected CountDownTimer mBdAdDownTimer = new CountDownTimer(5_000, 1_000) {
        @Override
        public void onFinish() {
            isLoadingBdAdFinish = true;
            // Clearing the info after the retry means a request cleared by onVideoDownloadSuccess,
            // or an already retried one, is never retried twice.
            if (!TextUtils.isEmpty(tempAdInfo.uid)) {
                retryAd(tempAdInfo.uid,tempAdInfo.type);
                tempAdInfo.set("",-1,-1);
            }
        }

        @Override
        public void onTick(long l) {
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }


    @Override
    protected void processLogic() {
        // Registers the ad-list observer before anything else. loadUpgradeInfo runs before the
        // version request so updateUrl is filled if Bugly already holds upgrade info.
        initStatusBar();
        AndroidBug5497Workaround.assistActivity(this);

        setLiveData();
        TAG = "MainActivity";
        loadUpgradeInfo();
        presenter = new MainPresent();
        presenter.attachView(this);
        presenter.GetAppVersionPHP(getVersionCode());
    }


    private void setLiveData() {
        // Bound to this activity's lifecycle. A null list is ignored, so the previous list stays
        // in use.
        AdManager.getInstance().rewardAdLiveData.observe(this, new Observer<List<AdBean.AndroidBean.JlBean>>() {
            @Override
            public void onChanged(List<AdBean.AndroidBean.JlBean> jlBeans) {
                if (jlBeans != null) {
                    Log.d(TAG, "onChanged: " + jlBeans.toString());
                    mRewardAdList = jlBeans;
                }

            }
        });

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {

    }


    protected ImmersionBar mImmersionBar;

    private void initStatusBar() {
        mImmersionBar = ImmersionBar.with(MainActivity.this)
                .statusBarColor(R.color.transparent) //状态栏颜色
                .statusBarDarkFont(true); // 状态栏深色字体

        mImmersionBar.init();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads Bugly again on each resume, because its upgrade info may only become available
        // after startup. An existing updateUrl is kept.
        loadUpgradeInfo();

    }

    /**
     * Entry point for showing a rewarded ad. uid and type are carried through to sendAd, and
     * adIndex picks the list entry and so the provider.
     */
    public void showReward(String uid, int type, int adIndex) {
        Log.e(TAG, "showReward: uid = " + uid + " type = " + type + " index = " + adIndex);
        // Resets the timeout state and stops any timer left from an earlier BD request before a
        // new load begins.
        isLoadingBdAdFinish = false;
        mBdAdDownTimer.cancel();
        WaitDialog.show(this, "加载中...");
        if (mRewardAdList == null || mRewardAdList.isEmpty()) {
            WaitDialog.dismiss();
            ToastUtils.showToast("请稍后重试");
            return;
        }
        // Wraps an index past the end. With 3 entries, adIndex 5 exceeds 2 and becomes 5 % 3 = 2,
        // while adIndex 1 stays 1.
        if (mRewardAdList.size() - 1 < adIndex) adIndex = adIndex % mRewardAdList.size();


        AdBean.AndroidBean.JlBean jlBean = mRewardAdList.get(adIndex);
        if (jlBean == null) {
            WaitDialog.dismiss();
            ToastUtils.showToast("请稍后重试");
            return;
        }

        Log.d(TAG, "showReward: index = " + adIndex);

        // A type matching neither case loads no ad.
        switch (jlBean.getType()) {
            case AdManager.type_ylh: {
                showYLHReward(uid, type, jlBean.getOpen_screen());
                break;
            }
            case AdManager.type_bd: {
                showBDReward(uid, type, jlBean.getOpen_screen());
                break;
            }
        }
    }

    /**
     * Fallback after a BD failure or timeout. It ignores the requested index and uses the first
     * YLH entry. With no YLH entry it reports a failed BD view (adType 1, isComplete false).
     */
    private void retryAd(String uid, int type) {
        if (mRewardAdList == null || mRewardAdList.isEmpty()) {
            WaitDialog.dismiss();
            ToastUtils.showToast("请稍后重试");
            return;
        }

        boolean isHadYLHAd = false;
        AdBean.AndroidBean.JlBean ylhJlBean = null;
        for (AdBean.AndroidBean.JlBean jlBean : mRewardAdList) {
            if (jlBean.getType() == AdManager.type_ylh) {
                isHadYLHAd = true;
                ylhJlBean = jlBean;
                break;
            }
        }
        if (isHadYLHAd) {
            showYLHReward(uid, type, ylhJlBean.getOpen_screen());
        } else {
            WaitDialog.dismiss();
            ToastUtils.showToast("请稍后重试");
            sendAd(1, uid, type, false);
        }
    }

    /**
     * 显示优量汇广告
     */
    public void showYLHReward(String uid, int type, String placeID) {
        Log.d(TAG, "showYLHReward: ");
        // onAdLoaded shows mYLHRewardAd only when it is non-null, so the old reference is dropped
        // before the new load.
        if (mYLHRewardAd != null) {
            mYLHRewardAd = null;
        }
        IRewardCallback iRewardCallback = getYLHCallback(uid, type);
        RewardEntity rewardEntity = new RewardEntity();
        rewardEntity.setContext(this);
        rewardEntity.setPosId(placeID);
        rewardEntity.setListener(new WrapRewardAdListener(iRewardCallback));

        loadYLHRewardAd(rewardEntity);
    }

    @NonNull
    private IRewardCallback getYLHCallback(String finalUid, int finalType) {
        return new IRewardCallback() {
            boolean sendAd = false;
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "showYLHReward-onAdLoaded: ");
                WaitDialog.dismiss();
                // The wait dialog closes as soon as the ad loads, and the ad is shown right away
                // through RewardAdManager.
                if (mYLHRewardAd != null) {
                    RewardAdManager.getInstance(getApplication()).showAd(MainActivity.this, mYLHRewardAd);
                }
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "showYLHReward-onVideoCached: ");

            }

            @Override
            public void onShow() {
                Log.d(TAG, "showYLHReward-onShow: ");
            }

            @Override
            public void onExpose() {
                Log.d(TAG, "showYLHReward-onExpose: ");

            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.d(TAG, "showYLHReward-onReward: " + map);
                WaitDialog.dismiss();

                if (sendAd) return;
                sendAd = true;
                sendAd(0,finalUid, finalType,true);
            }

            @Override
            public void onClick() {
                Log.d(TAG, "showYLHReward-onClick: ");

            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "showYLHReward-onVideoComplete: ");
                WaitDialog.dismiss();

                if (sendAd) return;
                sendAd = true;
                sendAd(0,finalUid, finalType,true);
            }

            @Override
            public void onClose() {
                Log.d(TAG, "showYLHReward-onClose: ");
                WaitDialog.dismiss();

                // Closing only releases the ad. The report has already been sent by onReward,
                // onVideoComplete or onError.
                if (mYLHRewardAd != null) mYLHRewardAd.destroy();

            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "showYLHReward-onError: errorCode = " + i + " errorMsg = " + s);
                WaitDialog.dismiss();

                ToastUtils.showToast("请稍后重试");

                // An error reports the YLH view (adType 0) as not complete, unless a report was
                // already sent.
                if (sendAd) return;
                sendAd = true;
                sendAd(0, finalUid, finalType,false);

            }
        };
    }

    /**
     * 显示百度广告
     */
    public void showBDReward(String uid, int type, String placeID) {
        Log.d(TAG, "showBDReward: ");
        // The timer starts before the load. If it expires first, onFinish retries on YLH with the
        // uid and type stored in tempAdInfo.
        mBdAdDownTimer.start();
        if (mBdRewardAd != null) {
            mBdRewardAd = null;
        }

        tempAdInfo.set(uid, type, -1);
        loadBDRewardAd(this, placeID, getBdAdListener(uid, type, placeID), true);

    }

    @NonNull
    private BdRewardAd.RewardAdListener getBdAdListener(String uid, int type, String placeID) {
        // The first of close, skip, failed download or playCompletion wins, through the
        // per-instance sendAd flag. Only playCompletion reports isComplete true.
        return new BdRewardAd.RewardAdListener() {
            boolean sendAd = false;
            @Override
            public void onAdShow() {
                Log.d(TAG, "showBDReward-onAdShow: ");

            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "showBDReward-onAdClick: ");
            }

            @Override
            public void onAdClose(float v) {
                Log.d(TAG, "showBDReward-onAdClose: " + v);

                if (sendAd) return;
                sendAd = true;
                sendAd(1,uid, type,false);
            }

            @Override
            public void onAdFailed(String s) {
                Log.d(TAG, "showBDReward-onAdFailed: " + s);

                // A failure before the timeout cancels the timer and falls back at once. After the
                // timeout, onFinish has already retried, so the failure is ignored to avoid a
                // second YLH load.
                if (!isLoadingBdAdFinish) {
                    mBdAdDownTimer.cancel();
                    retryAd(uid, type);
                }

            }

            @Override
            public void onVideoDownloadSuccess() {
                Log.d(TAG, "showBDReward-onVideoDownloadSuccess: ");
                // Shows the ad only if it arrives within the timeout. Clearing tempAdInfo and
                // cancelling the timer stop any later retry.
                if (mBdRewardAd != null&&!isLoadingBdAdFinish) {
                    mBdAdDownTimer.cancel();

                    WaitDialog.dismiss();
                    tempAdInfo.set("",-1,-1);
                    mBdRewardAd.show();
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                Log.d(TAG, "showBDReward-onVideoDownloadFailed: ");

                if (sendAd) return;
                sendAd = true;
                sendAd(1,uid, type,false);
            }

            @Override
            public void playCompletion() {
                Log.d(TAG, "showBDReward-playCompletion: ");

                if (sendAd) return;
                sendAd = true;
                sendAd(1,uid, type,true);
            }

            @Override
            public void onAdSkip(float v) {
                Log.d(TAG, "showBDReward-onAdSkip: ");

                if (sendAd) return;
                sendAd = true;
                sendAd(1,uid, type,false);
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "showBDReward-onAdLoaded: ");

            }
        };
    }

    /**
     * Mutable holder reused for the single pending BD request. Fields are overwritten through set
     * instead of creating new objects.
     */
    static class TempAdInfo {
        private TempAdInfo(String uid, int type, int index) {
            this.uid = uid;
            this.type = type;
            this.index = index;
        }

        public void set(String uid, int type, int index) {
            this.uid = uid;
            this.type = type;
            this.index = index;
        }

        public String uid;
        public int type;
        public int index;
    }

    /**
     * Sends the ad result to the fragment as a JSON SendAdEntity holding uid, type and isComplete.
     * Any exception during serialization or delivery is logged and swallowed.
     */
    private void sendAd(int adType,String mUid, int mType, boolean isComplete) {
        Log.d(TAG, "sendAd: mUid: " + mUid + "  mType = " + mType);
        // Only types 1 to 3 with a non-empty uid are sent. For example, mType 0 or 4, or an empty
        // uid, is dropped with a log line.
        if (TextUtils.isEmpty(mUid) || mType < 1 || mType > 3) {
            Log.d(TAG, "sendAd: " + "mUid = null or mType not {1,3}");
            return;
        }

        try {
            SendAdEntity sendAdEntity = new SendAdEntity();
            sendAdEntity.setUid(mUid);
            sendAdEntity.setType(mType);
            sendAdEntity.setComplete(isComplete);

            // Before setFragment is called nothing is delivered.
            if (!(null == homeFragment)) {
                homeFragment.notifyAdComplete(GsonUtil.ser(sendAdEntity));
            }
        } catch (Exception e) {
            Log.e(TAG, "sendAd: " + e.getMessage());
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from running retryAd after the activity is gone.
        mBdAdDownTimer.cancel();
        if (mYLHRewardAd != null) mYLHRewardAd.destroy();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed and routed to homeFragment.cancelSelect. Returning true without calling
        // super keeps the default back action from running through onKeyUp.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                homeFragment.cancelSelect();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    private HomeFragment homeFragment;

    /**
     * Must be called before ad results or back presses can reach the fragment.
     */
    public void setFragment(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void success(MainActivityBean appVersionBean) {
        if (appVersionBean != null) {
            if (appVersionBean.getData() != null && !appVersionBean.getData().getTable().isEmpty()) {
                EventBus.getDefault().post(new EventBusBean(Constant.UPDATE_VERSION, appVersionBean));

                MainActivityBean.Table table = appVersionBean.getData().getTable().get(0);
                if (table.getIs_online() != 0) return;
                if (MoreUtils.isNullOrEmpty(table.getDownload_url())) return;
                int versionCode = getVersionCode();
                int newVersionCode = Integer.parseInt(table.getVersion_code());
                if (newVersionCode > versionCode) {
                    table.getIs_mustup();
                }
            }
        }
    }

    @Override
    public void success(GetVersionBean appVersionBean) {
        if (appVersionBean != null) {
            if (appVersionBean.getData() != null) {
                EventBus.getDefault().post(new EventBusBean(Constant.UPDATE_VERSION, appVersionBean));
                if (appVersionBean.getData().getIs_online() != 0) return;
                if (MoreUtils.isNullOrEmpty(appVersionBean.getData().getDownload_url())) return;
                int versionCode = getVersionCode();
                int newVersionCode = appVersionBean.getData().getVersion_code();
                if (newVersionCode > versionCode) {
                    //强制更新
                    if (appVersionBean.getData().getIs_mustup() == 1) {
                        forceUpdateDialogClick(appVersionBean, updateUrl);
                    } else {
                        //非强制更新
                        UpdateDialogClick(appVersionBean, updateUrl);
                    }
                }
            }
        }
    }

    @Override
    public void failed(Exception e) {

    }

    /**
     * Returns 0 when the package lookup fails, so any positive server version_code then counts as
     * newer.
     */
    private int getVersionCode() {
        int localVersion = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (
                PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }


    /**
     * 强制更新弹窗
     */
    public void forceUpdateDialogClick(final GetVersionBean mCheckUpdateInfo, String updateUrl) {
        if (mForceUpdateDialog == null) {
            mForceUpdateDialog = new ForceUpdateDialog(this);
            int download_type = mCheckUpdateInfo.getData().getDownload_type();
            if (download_type == 1) {
                // Float.parseFloat throws on a null or non-numeric version_size, before show is
                // reached.
                mForceUpdateDialog.setAppSize(Float.parseFloat(mCheckUpdateInfo.getData().getVersion_size())).//安装包大小
                        setDownloadUrl(mCheckUpdateInfo.getData().getDownload_url()).//APP下载地址
                        setTitle("幸福天使有更新啦").//标题
                        setReleaseTime(mCheckUpdateInfo.getData().getCreated_at()).//发布时间
                        setVersionName(mCheckUpdateInfo.getData().getVersion()).//版本号名称
                        setUpdateDesc(mCheckUpdateInfo.getData().getContent()).//更新内容描述
                        setFileName("幸福天使" + mCheckUpdateInfo.getData().getVersion() + ".apk").//保存的文件名称
                        setFilePath(Environment.getExternalStorageDirectory().getPath() + "/checkupdatelib").//文件的保存路径
                        show();//开始布局显示
            } else if (download_type == 2) {
                // With no Bugly URL, download type 2 returns before the dialog is configured or
                // shown.
                if (MoreUtils.isNullOrEmpty(updateUrl)) return;
                mForceUpdateDialog.setAppSize(Float.parseFloat(mCheckUpdateInfo.getData().getVersion_size())).//安装包大小
                        setDownloadUrl(updateUrl).//APP下载地址
                        setTitle("幸福天使有更新啦").//标题
                        setReleaseTime(mCheckUpdateInfo.getData().getCreated_at()).//发布时间
                        setVersionName(mCheckUpdateInfo.getData().getVersion()).//版本号名称
                        setUpdateDesc(mCheckUpdateInfo.getData().getContent()).//更新内容描述
                        setFileName("幸福天使" + mCheckUpdateInfo.getData().getVersion() + ".apk").//保存的文件名称
                        setFilePath(Environment.getExternalStorageDirectory().getPath() + "/checkupdatelib").//文件的保存路径
                        show();//开始布局显示

            }
        }
    }


    /**
     * 普通更新弹窗
     */
    public void UpdateDialogClick(final GetVersionBean mCheckUpdateInfo, String updateUrl) {
        if (mUpdateDialog == null) {
            mUpdateDialog = new UpdateDialog(this);
            int download_type = mCheckUpdateInfo.getData().getDownload_type();
            if (download_type == 1) {
                mUpdateDialog.setAppSize(Float.parseFloat(mCheckUpdateInfo.getData().getVersion_size())).//安装包大小
                        setDownloadUrl(mCheckUpdateInfo.getData().getDownload_url()).//APP下载地址
                        setTitle("幸福天使有更新啦").//标题
                        setReleaseTime(mCheckUpdateInfo.getData().getCreated_at()).//发布时间
                        setVersionName(mCheckUpdateInfo.getData().getVersion()).//版本号名称
                        setUpdateDesc(mCheckUpdateInfo.getData().getContent()).//更新内容描述
                        setFileName("幸福天使" + mCheckUpdateInfo.getData().getVersion() + ".apk"). //保存的文件名称
                        setFilePath(Environment.getExternalStorageDirectory().getPath() + "/checkupdatelib").//文件的保存路径
                        setShowProgress(true). //显示更新进度
                        setIconResId(R.mipmap.logo). //弹出对话框的logo
                        setAppName("幸福天使").//app应用名称
                        show();//开始布局显示
            } else if (download_type == 2) {
                // Download type 2 depends on updateUrl and returns before show when it is empty.
                if (MoreUtils.isNullOrEmpty(updateUrl)) return;
                mUpdateDialog.setAppSize(Float.parseFloat(mCheckUpdateInfo.getData().getVersion_size())).//安装包大小
                        setDownloadUrl(updateUrl).//APP下载地址
                        setTitle("幸福天使有更新啦").//标题
                        setReleaseTime(mCheckUpdateInfo.getData().getCreated_at()).//发布时间
                        setVersionName(mCheckUpdateInfo.getData().getVersion()).//版本号名称
                        setUpdateDesc(mCheckUpdateInfo.getData().getContent()).//更新内容描述
                        setFileName("幸福天使" + mCheckUpdateInfo.getData().getVersion() + ".apk"). //保存的文件名称
                        setFilePath(Environment.getExternalStorageDirectory().getPath() + "/checkupdatelib").//文件的保存路径
                        setShowProgress(true). //显示更新进度
                        setIconResId(R.mipmap.logo). //弹出对话框的logo
                        setAppName("幸福天使").//app应用名称
                        show();//开始布局显示
            }
        }
    }


    /**
     * Takes apkUrl from Bugly only while updateUrl is still empty, so the first non-empty value is
     * kept across resumes.
     */
    private void loadUpgradeInfo() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();//获取升级信息
        if (upgradeInfo == null) {
            //没有可用的升级信息
            Log.d(TAG, "loadUpgradeInfo: upgradeInfo is null");
            return;
        }
        if (MoreUtils.isNullOrEmpty(updateUrl)) {
            updateUrl = upgradeInfo.apkUrl;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                downloadApk(mUpdateDialog, null, permissions, grantResults);
                break;
            case 1:
                downloadApk(null, mForceUpdateDialog, permissions, grantResults);
                break;
            default:

                break;
        }
    }

    /***
     * 授权赋予之后，开始执行下载任务*/
    private void downloadApk(UpdateDialog mUpdateDialog, ForceUpdateDialog mForceUpdateDialog, String[] permissions, int[] grantResults) {
        if (permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (mUpdateDialog != null) {
                mUpdateDialog.download();
            } else if (mForceUpdateDialog != null) {
                mForceUpdateDialog.download();
            }
        } else {
            ToastUtils.showToast("由于您拒绝了相关权限,可能导致更新失败!");
        }
    }
}
