package com.zenvivex.xinfutianshi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.TestSupport;
import com.zenvivex.xinfutianshi.view.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends TestSupport {
    private static final String URL = "https://h5.example/page";

    private static <T extends Activity> T open(Class<T> type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", URL);
        if (title != null) {
            intent.putExtra("title", title);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String loaded(Activity activity) {
        X5WebView web = activity.findViewById(R.id.web_view_x5);
        return shadowOf((WebView) web.getView()).getLastLoadedUrl();
    }

    @Test
    public void webActivityShowsTheTitleAndTheUrlAndItsBackCloses() {
        WebActivity web = open(WebActivity.class, "用户协议");
        assertEquals(URL, loaded(web));
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.txt_title)).getText().toString());
        web.findViewById(R.id.bar_left_btn).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void webTitleAndCustomerServiceScreensLoadTheUrl() {
        assertEquals(URL, loaded(open(WebTitleActivity.class, null)));
        WebNoTitleActivityKF kf = open(WebNoTitleActivityKF.class, null);
        assertEquals(URL, loaded(kf));
        assertNull(kf.findViewById(R.id.leo_title_bar));
        kf.onBackPressed();
        assertTrue(kf.isFinishing());
    }
}
