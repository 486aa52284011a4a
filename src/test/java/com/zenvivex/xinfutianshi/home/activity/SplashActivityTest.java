/*
 * Tests the splash screen launched through StartApp. A first launch shows a three-page guide; a
 * later launch shows the configured kp ad or, without one, counts down. Each path ends by starting
 * the next activity, which next() reads. start sets the backend's kp config, drops any
 * AdManager.instance and marks a later launch in preferences; launch then waits for HTTP calls to
 * end and idles the main looper. Time advances only through idleFor, so visibility and countdown
 * text are checked at exact virtual times.
 */
package com.zenvivex.xinfutianshi.home.activity;

import static com.zenvivex.xinfutianshi.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.zenvivex.xinfutianshi.StartApp;
import com.zenvivex.xinfutianshi.TestSupport;
import com.zenvivex.xinfutianshi.ad.AdManager;
import com.zenvivex.xinfutianshi.databinding.ActivitySplashBinding;
import com.zenvivex.xinfutianshi.utils.HttpUtils;
import com.zenvivex.xinfutianshi.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashActivityTest extends TestSupport {
    /** Starts the application with these kp entries (null: no ad file), as a first or later launch. */
    private static Context start(String kp, boolean later) {
        // With kp null the backend is given no ad config at all, rather than an empty kp list.
        backend.setAdConfig(kp == null ? null : "{\"android\":{\"kp\":[" + kp + "],\"jl\":[]}}");
        AdManager.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        if (later) {
            // Written before launch so the splash reads this run as a later launch.
            PreferenceUtil.put("first_install", false);
        }
        return app;
    }

    /** Launches the splash through the launcher and waits for the ad configuration's answer. */
    private static ActivitySplashBinding launch() {
        SplashActivity splash = (SplashActivity) StartApp.launch();
        // Waits for the ad config request to finish, then idles so the tasks its answer posted
        // have run.
        waitUntil(() -> HttpUtils.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return splash.binding;
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Class<?> next() {
        Activity next = StartApp.next();
        // Null when no activity has been started since the last read.
        return next == null ? null : next.getClass();
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageEntersTheApp() throws InterruptedException {
        // A weight 100 ad entry is configured, yet a first launch still shows no ad.
        start("{\"type\":1,\"open_screen\":\"p1\",\"weight\":100}", false);
        // With a token stored, leaving the guide opens MainActivity; tests without a token go to
        // LoginActivity instead.
        PreferenceUtil.put("Token", "t1");
        ActivitySplashBinding binding = launch();
        // The guide is hidden at 900 ms and visible by 1100 ms, so it appears in that window.
        run(900);
        assertEquals(View.GONE, binding.vp.getVisibility());
        run(200);
        assertEquals(View.VISIBLE, binding.vp.getVisibility());
        assertEquals(0, binding.containerAd.getChildCount()); // a first launch fetches no ad
        assertEquals(3, binding.vp.getAdapter().getCount());
        assertEquals(3, binding.indicatorView.getChildCount());
        assertTrue(binding.indicatorView.getChildAt(0).isSelected());
        // The flag has already been cleared during the first launch, so the next launch counts as
        // later.
        assertFalse((boolean) PreferenceUtil.get("first_install", true));
        binding.vp.setCurrentItem(1);
        // The skip text stays hidden on the middle page and shows only on the last one.
        assertEquals(View.INVISIBLE, binding.skipTv.getVisibility());
        assertTrue(binding.indicatorView.getChildAt(1).isSelected());
        assertFalse(binding.indicatorView.getChildAt(0).isSelected());
        binding.vp.setCurrentItem(2);
        assertEquals(View.VISIBLE, binding.skipTv.getVisibility());
        assertEquals("进入应用", binding.skipTv.getText().toString());
        Thread.sleep(1100); // isFastClick reads the wall clock: no earlier tap counts
        binding.skipTv.performClick();
        binding.skipTv.performClick(); // a quick second tap opens nothing more
        assertEquals(MainActivity.class, next());
        // The second tap started nothing, so only one MainActivity was opened.
        assertNull(next());
    }

    @Test
    public void ylhAdCountsDownOnTheSkipTextWhichLeavesAtOnce() {
        start("{\"type\":1,\"open_screen\":\"p1\",\"weight\":100}", true);
        ActivitySplashBinding binding = launch();
        run(300);
        assertEquals(1, binding.containerAd.getChildCount());
        assertEquals(View.VISIBLE, binding.skipTv.getVisibility());
        // The countdown starts at 5 and reads 4 one second later.
        assertEquals("点击跳过 5", binding.skipTv.getText().toString());
        run(1000);
        assertEquals("点击跳过 4", binding.skipTv.getText().toString());
        // The ad countdown is still running; the click below leaves without waiting for it to
        // finish.
        assertNull(next());
        binding.skipTv.performClick();
        assertEquals(LoginActivity.class, next());
    }

    @Test
    public void baiduAdShowsInTheContainerAndLeavesWhenItEnds() {
        start("{\"type\":2,\"open_screen\":\"b1\",\"weight\":100}", true);
        ActivitySplashBinding binding = launch();
        run(300);
        assertEquals(1, binding.containerAd.getChildCount());
        // The type 2 ad shows no skip text.
        assertEquals(View.INVISIBLE, binding.skipTv.getVisibility());
        run(4000); // past the 3 s countdown, which the ad stopped
        // Nothing has started 4300 ms after launch, but something has by 5300 ms.
        assertNull(next());
        run(1000);
        assertEquals(LoginActivity.class, next());
    }

    @Test
    public void adOfAnotherTypeLeavesAtOnce() {
        start("{\"type\":3,\"open_screen\":\"x1\",\"weight\":100}", true);
        launch();
        // A type 3 entry is neither of the ad types handled, so the splash leaves right after
        // launch.
        assertEquals(LoginActivity.class, next());
    }

    @Test
    public void withoutAdTheCountdownLeavesAndTheStepCounterIsListenedTo() {
        SensorManager sensors = (SensorManager) start(null, true).getSystemService(Context.SENSOR_SERVICE);
        // A step counter has to exist for the splash to register a listener on it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        launch();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // Nothing has started at 2900 ms, and LoginActivity has by 3100 ms: a countdown of about 3
        // s.
        run(2900);
        assertNull(next());
        run(200);
        assertEquals(LoginActivity.class, next());
        launch(); // opened again: still one listener
        // A second launch still leaves only one listener registered.
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }
}
