/*
 * Checks that the application's start-up fetches the ad configuration from the backend and passes
 * it to AdManager. startWith clears AdManager's static instance and app ids, sets what the backend
 * will serve, runs the application's onCreate again and returns the first values of the
 * opening-screen and reward LiveData. The clearing has to come before onCreate, because these
 * static fields outlive one start-up and would otherwise still hold the ids from the start-up
 * before.
 */
package com.zenvivex.xinfutianshi.app;

import static com.zenvivex.xinfutianshi.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zenvivex.xinfutianshi.TestSupport;
import com.zenvivex.xinfutianshi.ad.AdManager;
import com.zenvivex.xinfutianshi.bean.AdBean;
import com.zenvivex.xinfutianshi.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AngleApplicationTest extends TestSupport {
    /** Starts the application again with the given ad configuration; gives what the two LiveData got. */
    private static List<List<?>> startWith(String adConfig) {
        // lets the request of this test's own start-up finish first
        waitUntil(() -> HttpUtils.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        // Running what the earlier start-up posted to the main looper makes it land before the
        // reset below, not after it, where it could overwrite this test's values.
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.instance = null;
        AdManager.appId_ylh = "";
        AdManager.appId_bd = "";
        backend.setAdConfig(adConfig);
        RuntimeEnvironment.getApplication().onCreate();
        List<List<?>> open = new ArrayList<>();
        List<List<?>> reward = new ArrayList<>();
        // observeForever needs no lifecycle owner, and each list gets one element per value
        // posted, so index 0 of the result is the opening-screen value and index 1 the reward
        // value when each got exactly one.
        AdManager.getInstance().openAdLiveData.observeForever(open::add);
        AdManager.getInstance().rewardAdLiveData.observeForever(reward::add);
        waitUntil(() -> !open.isEmpty() && !reward.isEmpty());
        List<List<?>> both = new ArrayList<>(open);
        both.addAll(reward);
        return both;
    }

    @Test
    public void adConfigurationReachesAdManager() {
        // The kp list has types 2, 1, 2 with media ids bd1, ylh1, bd2, and the jl list has one
        // type 1 entry with ylh2.
        List<List<?>> both = startWith("{\"android\":{"
                + "\"kp\":[{\"type\":2,\"media_id\":\"bd1\",\"open_screen\":\"p1\",\"weight\":30},"
                + "{\"type\":1,\"media_id\":\"ylh1\",\"open_screen\":\"p2\",\"weight\":60},"
                + "{\"type\":2,\"media_id\":\"bd2\",\"open_screen\":\"p3\",\"weight\":100}],"
                + "\"jl\":[{\"type\":1,\"media_id\":\"ylh2\",\"open_screen\":\"r1\",\"weight\":100}]}}");
        List<?> kp = both.get(0);
        assertEquals(3, kp.size());
        assertEquals(2, ((AdBean.AndroidBean.KpBean) kp.get(0)).getType());
        assertEquals("p2", ((AdBean.AndroidBean.KpBean) kp.get(1)).getOpen_screen());
        assertEquals("r1", ((AdBean.AndroidBean.JlBean) both.get(1).get(0)).getOpen_screen());
        // the first type 1 and the first type 2 of the kp list win over the jl list
        assertEquals("ylh1", AdManager.appId_ylh);
        assertEquals("bd1", AdManager.appId_bd);
    }

    @Test
    public void missingOrMalformedConfigurationGivesNull() {
        // Both a missing configuration and one that does not parse as JSON leave the two LiveData
        // with null rather than an empty list.
        for (String config : new String[]{null, "{not json"}) {
            List<List<?>> both = startWith(config);
            assertNull(both.get(0));
            assertNull(both.get(1));
        }
    }
}
