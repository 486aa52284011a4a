package com.zenvivex.xinfutianshi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

/**
 * README's start command, not a test (surefire runs it only when named):
 * {@code mvn -q -o test -Dtest=StartApp}. It runs the app under Robolectric, its host: starts
 * stubs/backend, sets xfts.server, launches the manifest's launcher activity through the
 * application class, lets the main looper run for RUN_MILLIS of the app's time and prints the
 * screen in front and its texts whenever they change; then it launches it again, as a user who
 * opens the app a second time (the first launch waits on its guide for a user). Where the front screen starts another, it
 * does the system's part: it brings the new one up and destroys a finished one. The tests use
 * launch() and next() the same way.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {
    static final long RUN_MILLIS = 12_000, STEP_MILLIS = 100;

    private static ActivityController<? extends Activity> front;

    /** Creates the application (if not yet) and brings up the manifest's launcher activity. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return bringUp(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The activity that the front one started, brought up as the system would, or null. */
    public static Activity next() {
        Intent intent = shadowOf(front.get()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        ActivityController<? extends Activity> previous = front;
        Activity started = bringUp(intent);
        if (previous.get().isFinishing()) {
            previous.pause().stop().destroy();
        }
        return started;
    }

    private static Activity bringUp(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(type, intent).setup();
            return front.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The front screen's name and the texts shown on it and on its dialog. */
    public static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return activity.getClass().getSimpleName() + " " + texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            texts.add("page " + (((ViewPager) view).getCurrentItem() + 1) + "/" + ((ViewPager) view).getAdapter().getCount());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void run() throws Exception {
        StubBackend backend = TestSupport.startBackend();
        System.out.println("First launch:");
        show(launch());
        System.out.println("Launched again:");
        show(launch());
        backend.stop();
    }

    private static void show(Activity activity) throws InterruptedException {
        String shown = "";
        for (long time = 0; time <= RUN_MILLIS; time += STEP_MILLIS) {
            Activity started = next();
            activity = started == null ? activity : started;
            String now = describe(activity);
            if (!now.equals(shown)) {
                System.out.printf("%5.1f s  %s%n", time / 1000.0, now);
                shown = now;
            }
            Thread.sleep(25); // the server's answers arrive in real time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
        }
    }
}
