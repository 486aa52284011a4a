/*
 * Tests the page's startAdVideo call against reward-ad entries that the test backend serves as the
 * config's jl list. openWith sets that config and drops any previous AdManager.instance. It then
 * opens Main, waits for HTTP calls to end, and runs due tasks before the page handshake. Time
 * moves only through idleFor on the main looper, so the ad showing, its end and the receiveAdverts
 * answer are checked at fixed virtual times. The checks read on-screen views by their text, the
 * toasts, and the last script evaluated in the page.
 */
package com.zenvivex.xinfutianshi.home.activity;

import static com.zenvivex.xinfutianshi.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zenvivex.xinfutianshi.ad.AdManager;
import com.zenvivex.xinfutianshi.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** startAdVideo from the page: the reward ad of the jl entry at the index, and what the page hears. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RewardAdTest extends MainScreenTest {
    /**
     * A type 1 entry and a type 2 entry, each with its own open_screen id; tests pass them in this
     * order, so index 0 is type 1 and index 1 is type 2.
     */
    private static final String YLH = "{\"type\":1,\"open_screen\":\"r1\"}", BD = "{\"type\":2,\"open_screen\":\"r2\"}";

    /** Opens Main once the application has these jl entries, the page ready for handler calls. */
    private void openWith(String... jl) {
        backend.setAdConfig("{\"android\":{\"kp\":[],\"jl\":[" + String.join(",", jl) + "]}}");
        AdManager.instance = null;
        open();
        // No running OkHttp calls means the config answer is in; run(0) then runs the tasks that
        // answer posted to the main looper.
        waitUntil(() -> HttpUtils.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        run(0);
        call("_dsb.dsinit", "null");
    }

    private static void run(long millis) {
        // idleFor moves the looper clock forward by millis and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void startAd(String uid, int type, int index) {
        call("startAdVideo", "{\"uid\":\"" + uid + "\",\"type\":" + type + ",\"index\":" + index + "}");
    }

    private ArrayList<View> views(String text) {
        ArrayList<View> views = new ArrayList<>();
        // With FIND_VIEWS_WITH_TEXT, this collects every view in the window whose text contains
        // the given text.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    private int shown(String text) {
        return views(text).size();
    }

    /** The id of the page's last handler call. */
    private int lastCall() {
        // (?s) lets the match cross line breaks, and the greedy leading .* makes $1 the last
        // callbackId in the script, e.g. ..."callbackId":12} gives 12; it throws
        // NumberFormatException if there is none.
        return Integer.parseInt(page.getLastEvaluatedJavascript().replaceAll("(?s).*\"callbackId\":(\\d+).*", "$1"));
    }

    private void assertPageHeard(String uid, int type, boolean complete) {
        // The payload sits as a JSON string inside the script, so its quotes are escaped, e.g.
        // {\"uid\":\"u1\",\"type\":1,\"complete\":true}.
        assertPageGot("receiveAdverts", "{\\\"uid\\\":\\\"" + uid + "\\\",\\\"type\\\":" + type
                + ",\\\"complete\\\":" + complete + "}");
    }

    @Test
    public void ylhAdPlaysAndThePageHearsCompleteOnce() {
        openWith(YLH, BD);
        int before = lastCall();
        startAd("u1", 1, 0);
        run(300);
        assertEquals(1, shown("优量汇激励视频"));
        run(5000);
        assertEquals(0, shown("优量汇激励视频"));
        assertPageHeard("u1", 1, true);
        // One more call id than before the ad means the page got exactly one answer for this ad.
        assertEquals(before + 1, lastCall());
    }

    @Test
    public void baiduAdCompletesWhenPlayedThroughNotWhenSkippedAndIndexesWrap() {
        openWith(YLH, BD);
        startAd("u2", 2, 1);
        run(600);
        assertEquals(1, shown("百度激励视频"));
        run(5000);
        assertPageHeard("u2", 2, true);
        // The ad type passed to startAdVideo is echoed back to the page even when it differs from
        // the entry's type.
        startAd("u3", 3, 3); // 3 wraps round to 1
        run(2600);
        views("跳过").get(0).performClick(); // 2 s into its 5 s
        assertEquals(0, shown("百度激励视频"));
        assertPageHeard("u3", 3, false);
    }

    @Test
    public void baiduAdThatFailsToLoadFallsBackToTheYlhEntry() {
        // An empty open_screen makes the type 2 load fail; the type 1 entry follows it at index 1.
        openWith("{\"type\":2,\"open_screen\":\"\"}", YLH);
        startAd("u4", 1, 0);
        run(600); // the Baidu load fails, then the YLH one loads
        assertEquals(1, shown("优量汇激励视频"));
        run(5000);
        assertPageHeard("u4", 1, true);
    }

    @Test
    public void baiduAdThatFailsWithoutAYlhEntryTellsThePage() {
        openWith("{\"type\":2,\"open_screen\":\"\"}");
        startAd("u6", 2, 0);
        // The loading dialog is showing right after the call, before any looper time passes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        run(600);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请稍后重试", ShadowToast.getTextOfLatestToast());
        assertPageHeard("u6", 2, false);
    }

    @Test
    public void withoutEntriesItToastsAndBadArgumentsDoNothing() {
        openWith();
        startAd("u5", 1, 0);
        assertEquals("请稍后重试", ShadowToast.getTextOfLatestToast());
        // An empty uid and an unknown type 4 show no toast, so the count below stays at the single
        // toast from the empty jl list.
        startAd("", 1, 0);
        startAd("u5", 4, 0);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
