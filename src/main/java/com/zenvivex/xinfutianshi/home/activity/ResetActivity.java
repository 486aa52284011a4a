/*
 * Drives a password change screen for a signed-in user. It reads the saved token once, tracks the
 * old password, new password and confirmation through three text watchers, and marks the finish
 * button selected only when all three are non-empty. The old password is typed into the view bound
 * as etPhone. Tapping finish checks the three views for emptiness in order, then sends the
 * watcher-held values with the token through the view model. Success shows a toast and closes the
 * screen.
 */
package com.zenvivex.xinfutianshi.home.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.bean.UserBean;
import com.zenvivex.xinfutianshi.databinding.ActivityResetBinding;
import com.zenvivex.xinfutianshi.home.model.ResetViewModel;
import com.zenvivex.xinfutianshi.net.ParamsBuilder;
import com.zenvivex.xinfutianshi.net.Resource;
import com.zenvivex.xinfutianshi.utils.MoreUtils;
import com.zenvivex.xinfutianshi.utils.PARAMS;
import com.zenvivex.xinfutianshi.utils.PreferenceUtil;
import com.zenvivex.xinfutianshi.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetActivity extends BaseActivity<ResetViewModel, ActivityResetBinding> {
    private static final String TAG = ResetActivity.class.getSimpleName();

    protected ImmersionBar mImmersionBar;
    /**
     * Filled only by the watchers; oldPw comes from the etPhone view.
     */
    private String oldPw, pw, pw2;
    private String token;

    //首先设置InputFilter
    InputFilter inputFilter = new InputFilter() {

        // Same character rule as the sign-up screen: one character outside letters, digits,
        // underscore and the U+4E00..U+9FA5 range rejects the whole insertion.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtils.showToast("只能输入英文和数字");
                return "";
            }

        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset;
    }

    @Override
    protected void processLogic() {
        // The token is read once, when the screen is built, as "Bearer <token>"; a token saved
        // later is not picked up until the activity is recreated.
        token = "Bearer " + PreferenceUtil.get("Token", "");
        initStatusBar();

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In this screen etPhone holds the original password, which matches the first
                // toast in setListener.
                oldPw = editable.toString();
                // The selected state is visual only; the finish click runs its own checks
                // regardless of it.
                if (!MoreUtils.isNullOrEmpty(pw) && !MoreUtils.isNullOrEmpty(oldPw) &&
                        !MoreUtils.isNullOrEmpty(pw2)) {
                    binding.tvFinish.setSelected(true);
                } else {
                    binding.tvFinish.setSelected(false);
                }
            }
        });

        binding.etPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                pw = editable.toString();
                if (!MoreUtils.isNullOrEmpty(pw) && !MoreUtils.isNullOrEmpty(oldPw) &&
                        !MoreUtils.isNullOrEmpty(pw2)) {
                    binding.tvFinish.setSelected(true);
                } else {
                    binding.tvFinish.setSelected(false);
                }
            }
        });

        binding.etPw2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                pw2 = editable.toString();
                if (!MoreUtils.isNullOrEmpty(pw) && !MoreUtils.isNullOrEmpty(oldPw) &&
                        !MoreUtils.isNullOrEmpty(pw2)) {
                    binding.tvFinish.setSelected(true);
                } else {
                    binding.tvFinish.setSelected(false);
                }
            }
        });

        // All three inputs share one filter instance and an 11-character cap, so a pasted
        // 12-character password keeps only its first 11 characters.
        binding.etPhone.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(11)});
        binding.etPw.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(11)});
        binding.etPw2.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(11)});
    }

    @Override
    protected void setListener() {
        binding.tvFinish.setOnClickListener(view -> {
            // Only emptiness is checked, in the order old, new, confirm; the two new entries are
            // not compared or pattern-checked before sending.
            if (MoreUtils.isNullOrEmpty(getStringByUI(binding.etPhone))) {
                ToastUtils.showToast("请输入原始密码");
                return;
            }
            if (MoreUtils.isNullOrEmpty(getStringByUI(binding.etPw))) {
                ToastUtils.showToast("请输入新密码");
                return;
            }
            if (MoreUtils.isNullOrEmpty(getStringByUI(binding.etPw2))) {
                ToastUtils.showToast("请再次确认密码");
                return;
            }
            resetPw();
        });
        // The title bar's left button is routed to the onClick method below.
        binding.leoTitleBar.bar_left_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_left_btn:
                finish();
                break;
        }

    }

    private void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true);
        mImmersionBar.init();

    }

    public void resetPw() {
        // Sends the three watcher fields plus the "Bearer " token captured in processLogic.
        mViewModel.resetPw(PARAMS.resetPw(oldPw, pw, pw2), token, ParamsBuilder.build().isShowDialog(true)).observe(this, new Observer<Resource<UserBean>>() {
            @Override
            public void onChanged(Resource<UserBean> rsp) {
                rsp.handler(new OnCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        ToastUtils.showToast("重置密码成功");
                        // Finishing returns to the previous screen; nothing is stored locally
                        // after a reset.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The server's message is not shown; a fixed failure toast is used
                        // instead.
                        ToastUtils.showToast("重置密码失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        responseErr(e, TAG);
                    }
                });
            }
        });
    }

}
