package com.zenvivex.xinfutianshi.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.view.X5WebView;

/**
 * Customer-service page: the "url" extra in a full-screen X5 WebView, no title bar. Back goes
 * back in the page while it can, then closes the screen.
 */
public class WebNoTitleActivityKF extends AppCompatActivity {

    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_notitle);
        webView = findViewById(R.id.web_view_x5);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
