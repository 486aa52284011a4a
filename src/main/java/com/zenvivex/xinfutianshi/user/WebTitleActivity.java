package com.zenvivex.xinfutianshi.user;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Outer link from the page: loads the "url" extra and shows the page's own title in the bar. Back
 * goes back in the page while it can; the bar's back button closes the screen.
 */
public class WebTitleActivity extends WebActivity {

    @Override
    protected void processLogic() {
        binding.webViewX5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.leoTitleBar.setTitle(title);
            }
        });
        binding.webViewX5.loadUrl(getIntent().getStringExtra("url"));
    }
}
