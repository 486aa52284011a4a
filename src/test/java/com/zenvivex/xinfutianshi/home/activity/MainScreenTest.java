package com.zenvivex.xinfutianshi.home.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.TestSupport;
import com.zenvivex.xinfutianshi.web.DWebView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Opens MainActivity with stubs/backend and calls the bridge as the page's script calls it. */
public abstract class MainScreenTest extends TestSupport {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    DWebView web;
    ShadowWebView page;

    void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        web = activity.findViewById(R.id.webView);
        page = shadowOf((WebView) web.getView());
        while (nextStarted() != null) ;
    }

    @After
    public void close() {
        controller.pause().stop().destroy(); // also takes HomeFragment off EventBus
    }

    /** window._dsbridge, as the page sees it */
    DWebView.JsBridge bridge() {
        return (DWebView.JsBridge) page.getJavascriptInterface("_dsbridge");
    }

    /** The page's dsBridge.call(method, data), data given as JSON. */
    String call(String method, String json) {
        return bridge().call(method, "{\"data\":" + json + "}");
    }

    static String str(String text) {
        return "\"" + text + "\"";
    }

    /** The page's handler was called with these arguments (JSON) by the last script. */
    void assertPageGot(String handler, String args) {
        String js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"" + handler + "\",\"callbackId\":") && js.contains(args));
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
