/*
 * Runs the launch screen and decides when to leave it for the login or main screen. On a first
 * install, a one-second timer opens three swipeable guide pages. Otherwise the inherited ad
 * countdown runs while an ad list arriving through live data picks one opening ad by weight and
 * loads it. Every exit (guide button, skip tap, ad dismissal or failure, or the adCountDownFinish
 * hook) goes through finishedAd, whose mGuide flag makes the navigation happen once. The
 * first_install preference is set to false on resume and when the guide shows, so later launches
 * take the ad path.
 */
package com.zenvivex.xinfutianshi.home.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.ad.AdManager;
import com.zenvivex.xinfutianshi.ad.BdSplashAd;
import com.zenvivex.xinfutianshi.ad.rewardAd.IRewardCallback;
import com.zenvivex.xinfutianshi.ad.splashAd.ISplashCallback;
import com.zenvivex.xinfutianshi.ad.splashAd.SplashAdManager;
import com.zenvivex.xinfutianshi.ad.splashAd.WrapSplashADListener;
import com.zenvivex.xinfutianshi.bean.AdBean;
import com.zenvivex.xinfutianshi.databinding.ActivitySplashBinding;
import com.zenvivex.xinfutianshi.home.adapter.SplashPagerAdapter;
import com.zenvivex.xinfutianshi.home.model.NormalViewModel;
import com.zenvivex.xinfutianshi.utils.ActivitysBuilder;
import com.zenvivex.xinfutianshi.utils.Constant;
import com.zenvivex.xinfutianshi.utils.MoreUtils;
import com.zenvivex.xinfutianshi.utils.PreferenceUtil;
import com.zenvivex.xinfutianshi.utils.PreventClickUtils;
import com.zenvivex.xinfutianshi.utils.StepUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SplashActivity extends BaseActivity<NormalViewModel, ActivitySplashBinding> {
    /**
     * Set when an ad load starts, so later live-data updates cannot start a second load.
     */
    private boolean isFetchAd = false;
    private boolean firstInstall = true;
    /**
     * The ad chosen by weight in initAdLiveData. It stays null when no entry qualifies, and
     * fetchAd then does nothing.
     */
    private AdBean.AndroidBean.KpBean mOpenAd;
    /**
     * True once adCountDownFinish has run. fetchAd then refuses to load, so an ad list arriving
     * after that point is ignored.
     */
    private boolean isAdCountDownFinish = false;
    private ISplashCallback splashCallback;
    private IRewardCallback rewardCallback;

    /**
     * Used only on first install: a single one-second interval, then the guide pages. It is
     * cancelled in onDestroy so it cannot build the pager after the screen is gone.
     */
    protected CountDownTimer mSplashDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            showViewPager();
        }

    };

    /**
     * Read and set by finishedAd so the next screen is started once, however many callbacks or
     * taps arrive.
     */
    public boolean mGuide = false;

    @Override
    protected void processLogic() {
        // Defaults to true when the key is absent, so a fresh install takes the guide path. The
        // same value tells the observer whether to fetch the ad at once.
        boolean firstInstall = (boolean) PreferenceUtil.get("first_install", true);
        showState(firstInstall);
        initAdLiveData(firstInstall);
        binding.skipTv.setOnClickListener(this);
        initStatusBar();
        TAG = "SplashActivity";
        initSplashListener();
        initStepSensor();
    }

    private void initAdLiveData(boolean firstInstall) {
        // Draws a number from 0 to 99 and takes the first ad, in list order, whose weight is at
        // least that number. For weights [30, 100], a draw of 50 skips the first and picks the
        // second, while a draw of 10 picks the first.
        AdManager.getInstance().openAdLiveData.observe(this, new Observer<List<AdBean.AndroidBean.KpBean>>() {
            @Override
            public void onChanged(List<AdBean.AndroidBean.KpBean> kpBeans) {
                Log.d(TAG, "onChanged: " + kpBeans);
                if (kpBeans != null) {
                    int weight = new Random().nextInt(100);
                    for (AdBean.AndroidBean.KpBean advert : kpBeans) {
                        if (advert.getWeight() >= weight) {
                            Log.d(TAG, "onChanged: weight = " + weight + " type = " + advert.getType());
                            mOpenAd = advert;
                            // On first install the choice is only stored; no ad is loaded over the
                            // guide pages.
                            if (!firstInstall) {
                                fetchAd();
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks later launches as not first, so they show the ad path instead of the guide.
        PreferenceUtil.put("first_install", false);
    }

    private void showViewPager() {
        PreferenceUtil.put("first_install", false);
        binding.vp.setVisibility(View.VISIBLE);
        binding.skipTv.setOnClickListener(this);
        // The page count comes from this array, and the page listener uses its length to find the
        // last page.
        final int[] resource = {R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3};
        binding.vp.setAdapter(new SplashPagerAdapter(this, resource));
        binding.indicatorView.setUpWithViewPager(binding.vp);
        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three pages, the label appears only on position 2, as an enter-app button.
                // Tapping it goes through onClick to finishedAd.
                if (position == resource.length - 1) {
                    binding.skipTv.setText("进入应用");
                    binding.skipTv.setVisibility(View.VISIBLE);
                } else {
                    binding.skipTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void showState(boolean firstInstall) {
        if (firstInstall) {
            // The first install gets the guide timer; any other launch gets the ad countdown,
            // which fetchAd may cancel.
            mSplashDownTimer.start();
        } else {
            mAdCountDownTimer.start();
        }
    }

    @Override
    protected void setListener() {
        binding.skipTv.setOnClickListener(this);
    }

    private void fetchAd() {
        if (mOpenAd != null && !isFetchAd && !isDestroyed() && !isAdCountDownFinish) {
            // From here on, the ad callbacks decide when to leave. Only types 1 and 2 load
            // anything; any other type leaves at once.
            cancelAdCountDown();
            isFetchAd = true;
            switch (mOpenAd.getType()) {
                case AdManager.type_ylh:
                    // This type hands the skip label and splashCallback to the loader, so onADTick
                    // and onADLoaded drive what is shown.
                    loadYlhSplashAd(this, mOpenAd.getOpen_screen(), binding.skipTv, new WrapSplashADListener(splashCallback));
                    break;
                case AdManager.type_bd:
                    // This type renders into containerAd and reports back through
                    // getBdSplashListener.
                    loadBdSplashAd(this, mOpenAd.getOpen_screen(), getBdSplashListener(), binding.containerAd);
                    break;
                default:
                    finishedAd();
            }
        }
    }

    /**
     * Failure, landing-page close and dismissal each end the splash; load, present and click only
     * log.
     */
    private BdSplashAd.SplashAdListener getBdSplashListener() {
        return new BdSplashAd.SplashAdListener() {
            @Override
            public void onADLoaded() {
                Log.d(TAG, "onADLoaded: ");
            }

            @Override
            public void onAdFailed(String reason) {
                Log.d(TAG, "onAdFailed: reason = " + reason);
                finishedAd();
            }

            @Override
            public void onLpClosed() {
                Log.d(TAG, "onLpClosed: ");
                finishedAd();
            }

            @Override
            public void onAdPresent() {
                Log.d(TAG, "onAdPresent: ");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onADDismissed: ");
                finishedAd();
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick: ");
            }
        };
    }

    /**
     * Below API 23 it returns without loading. Otherwise it asks for missing permissions and calls
     * fetchAd right away, without waiting for the user's answer.
     */
    private void checkAdPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        applyRequestPermission();
        fetchAd();
    }

    protected void applyRequestPermission() {
        List<String> needRequestPermissionList = new ArrayList<>();
        // mNeedPermissions comes from the base class; only the ones not yet granted are requested.
        for (String permission : mNeedPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            }
        }
        // When every permission is already granted, no dialog is shown.
        if (needRequestPermissionList.isEmpty()) {
            return;
        }
        String[] permissions = new String[needRequestPermissionList.size()];
        needRequestPermissionList.toArray(permissions);
        // The answer returns to onRequestPermissionsResult under the REQUEST_SPLASH_AD code.
        requestPermissions(permissions, Constant.REQUEST_SPLASH_AD);
    }

    @Override
    protected void adCountDownFinish() {
        // Sets the flag before leaving, so a later fetchAd call cannot start a load.
        isAdCountDownFinish = true;
        finishedAd();
    }

    private void cancelAdCountDown() {
        // Clears the flag as it cancels, so fetchAd's guard is not blocked by a countdown that
        // never finished.
        isAdCountDownFinish = false;
        mAdCountDownTimer.cancel();
    }

    private void initSplashListener() {
        if (splashCallback == null) {
            splashCallback = new ISplashCallback() {

                @Override
                public void onADDismissed() {
                    Log.d(TAG, "onADDismissed: ");
                    finishedAd();
                }

                @Override
                public void onNoAD(int errorCode, String errorMsg) {
                    Log.d(TAG, "onNoAD: errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                    finishedAd();
                }

                @Override
                public void onADPresent() {
                    Log.d(TAG, "onADPresent: ");
                }

                @Override
                public void onADClicked() {
                    Log.d(TAG, "onADClicked: " + mSplashAd.getClickUrl());
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    Log.d(TAG, "onADTick: " + millisUntilFinished);
                    if (isDestroyed()) {
                        return;
                    }
                    // Rounds to the nearest second, so 4600 ms shows 5 and 4400 ms shows 4.
                    binding.skipTv.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
                }

                @Override
                public void onADExposure() {
                    Log.d(TAG, "onADExposure: ");
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    Log.d(TAG, "onADLoaded: " + expireTimestamp);
                    if (isDestroyed()) {
                        return;
                    }

                    // Acts only when mSplashAd reports isFetch(); otherwise nothing is shown here,
                    // and another callback or the skip tap must end the splash.
                    if (mSplashAd.isFetch()) {
                        // Integer division truncates toward zero. An ad expired by 500 ms gives 0,
                        // not negative, so it is still shown. An expired one leaves the splash.
                        if ((expireTimestamp - SystemClock.elapsedRealtime()) / 1000L < 0){
                            finishedAd();
                            return;
                        }
                        // The label now shows the countdown text that onADTick keeps updating.
                        binding.skipTv.setVisibility(View.VISIBLE);
                        SplashAdManager.getInstance(getApplication()).show(binding.containerAd, mSplashAd);
                    }
                }
            };
        }
    }

    private void finishedAd() {
        // Callbacks that arrive after destruction are dropped instead of starting a screen.
        if (isDestroyed()) {
            return;
        }

        if (!mGuide) {
            mGuide = true;
            guideActivity();
        }
    }

    private void guideActivity() {
        // An empty or missing Token sends the user to login; any other value goes to the main
        // screen.
        token = (String) PreferenceUtil.get("Token", "");
        if (MoreUtils.isNullOrEmpty(token)) {
            ActivitysBuilder.build(SplashActivity.this, LoginActivity.class)
                    .withAnimal(0, R.anim.anim_translate_hide).startActivity();
        } else {
            ActivitysBuilder.build(SplashActivity.this, MainActivity.class)
                    .withAnimal(0, R.anim.anim_translate_hide).startActivity();
        }
        // Finishing here means Back from the next screen does not return to the splash.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.REQUEST_SPLASH_AD) {
            int length = grantResults.length;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip_tv:
                // Rapid repeat taps are ignored. Like the ad callbacks, this leaves only once.
                if (PreventClickUtils.isFastClick()) {
                    break;
                }
                finishedAd();
                break;
            default:
                break;
        }
    }

    private void initStepSensor() {
        StepUtil.init(this).initSensor();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both timers and drops the ads, so neither timer fires into this screen after it is
        // gone.
        cancelAdCountDown();
        if (mYLHRewardAd != null) {
            mYLHRewardAd.destroy();
        }
        if (mSplashAd != null) {
            mSplashAd = null;
        }
        mSplashDownTimer.cancel();
    }


    protected ImmersionBar mImmersionBar;
    private void initStatusBar() {
        // Transparent status bar with dark icons, so they stay readable over the light splash
        // content.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true);
        mImmersionBar.init();
    }
}
