package com.zenvivex.xinfutianshi.user;

import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.databinding.ActivityWebtitleBinding;
import com.zenvivex.xinfutianshi.home.activity.BaseActivity;
import com.zenvivex.xinfutianshi.home.model.NormalViewModel;

/**
 * Outer link from the page: loads the "url" extra and shows the page's own title in the bar. Back
 * goes back in the page while it can; the bar's back button closes the screen.
 */
public class WebTitleActivity extends BaseActivity<NormalViewModel, ActivityWebtitleBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_webtitle;
    }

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

    @Override
    protected void setListener() {
        binding.leoTitleBar.bar_left_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_left_btn) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webViewX5.canGoBack()) {
            binding.webViewX5.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        binding.webViewX5.destroy();
        super.onDestroy();
    }
}
