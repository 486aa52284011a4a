package com.zenvivex.xinfutianshi.user;

import android.view.View;

import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.databinding.ActivityWebtitleBinding;
import com.zenvivex.xinfutianshi.home.activity.BaseActivity;
import com.zenvivex.xinfutianshi.home.model.NormalViewModel;

/**
 * Web page with a title bar: the "title" extra in the bar, the "url" extra in the X5 WebView. Back
 * goes back in the page while it can; the bar's back button closes the screen.
 */
public class WebActivity extends BaseActivity<NormalViewModel, ActivityWebtitleBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_webtitle;
    }

    @Override
    protected void processLogic() {
        binding.leoTitleBar.setTitle(getIntent().getStringExtra("title"));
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
