package com.zenvivex.xinfutianshi.home.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.zenvivex.xinfutianshi.ad.AdManager;
import com.zenvivex.xinfutianshi.ad.BdRewardAd;
import com.zenvivex.xinfutianshi.ad.BdSplashAd;
import com.zenvivex.xinfutianshi.ad.rewardAd.RewardAdManager;
import com.zenvivex.xinfutianshi.ad.rewardAd.RewardEntity;
import com.zenvivex.xinfutianshi.ad.rewardAd.YlhRewardAd;
import com.zenvivex.xinfutianshi.ad.splashAd.SplashAdManager;
import com.zenvivex.xinfutianshi.ad.splashAd.WrapSplashADListener;
import com.zenvivex.xinfutianshi.ad.splashAd.YlhSplashAd;
import com.zenvivex.xinfutianshi.home.model.BaseViewModel;
import com.zenvivex.xinfutianshi.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of every screen: binds the layout of getContentViewId, makes the view model of the VM type
 * argument, then runs processLogic and setListener.
 */
public abstract class BaseActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener {
    protected String TAG = getClass().getSimpleName();
    protected String token;
    protected VDB binding;
    protected VM mViewModel;
    private ProgressDialog loadingDialog;

    /**
     * How long a splash waits for its open-screen ad; when it runs out first, adCountDownFinish
     * is called.
     */
    protected CountDownTimer mAdCountDownTimer = new CountDownTimer(3_000, 1_000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            adCountDownFinish();
        }
    };
    protected YlhSplashAd mSplashAd;
    protected YlhRewardAd mYLHRewardAd;
    protected BdRewardAd mBdRewardAd;
    // The permissions the ad SDKs ask for.
    protected String[] mNeedPermissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    protected abstract int getContentViewId();

    protected abstract void processLogic();

    protected abstract void setListener();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getContentViewId());
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        mViewModel = new ViewModelProvider(this).get((Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0]);
        processLogic();
        setListener();
    }

    protected String getStringByUI(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * A request that got no usable answer: logged under tag, and the user is told.
     */
    protected void responseErr(Throwable e, String tag) {
        Log.e(tag, "request failed: " + e);
        ToastUtils.showToast("网络异常，请稍后重试");
    }

    protected void adCountDownFinish() {
    }

    /**
     * Fetches a YLH open-screen ad into mSplashAd; the listener's onADLoaded then shows it.
     */
    protected void loadYlhSplashAd(Context context, String posId, View skip, WrapSplashADListener listener) {
        mSplashAd = new YlhSplashAd.Builder().context(context).posId(posId).skip(skip).listener(listener).build();
        SplashAdManager.getInstance(getApplication()).fetch(mSplashAd);
    }

    /**
     * Loads a Baidu open-screen ad and shows it in container as soon as it has loaded.
     */
    protected void loadBdSplashAd(Context context, String adId, BdSplashAd.SplashAdListener listener, ViewGroup container) {
        new BdSplashAd.Builder().context(context).adId(adId).adListener(listener).build().loadAndShow(container);
    }

    /**
     * Loads a YLH reward video into mYLHRewardAd; the entity's listener shows it once loaded.
     */
    protected void loadYLHRewardAd(RewardEntity rewardEntity) {
        mYLHRewardAd = new YlhRewardAd.Builder().context(rewardEntity.getContext()).posId(rewardEntity.getPosId())
                .appId(AdManager.appId_ylh).listener(rewardEntity.getListener()).build();
        RewardAdManager.getInstance(getApplication()).loadAd(mYLHRewardAd);
    }

    /**
     * Loads a Baidu reward video into mBdRewardAd; the listener shows it once its video is there.
     */
    protected void loadBDRewardAd(Context context, String adId, BdRewardAd.RewardAdListener listener, boolean useSurfaceView) {
        mBdRewardAd = new BdRewardAd.Builder().context(context).adId(adId).adListener(listener)
                .useSurfaceView(useSurfaceView).build();
        mBdRewardAd.loadRewardAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * What a screen does with one state of a request (see Resource.handler): the loading dialog
     * shows while the request runs, if asked for, and closes with its answer.
     */
    public abstract class OnCallback<T> {
        public void onLoading(boolean showDialog) {
            if (showDialog && !isFinishing()) {
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(BaseActivity.this);
                    loadingDialog.setMessage("加载中...");
                    loadingDialog.setCancelable(false);
                }
                loadingDialog.show();
            }
        }

        public void onCompleted() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        public abstract void onSuccess(T data);

        public abstract void onFailure(String msg);

        public void onError(Throwable e) {
            Log.e(TAG, "onError: " + e);
        }
    }
}
