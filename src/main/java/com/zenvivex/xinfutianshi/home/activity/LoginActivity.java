/*
 * Signs a user in with phone and password, and links to registration, password recovery and a path
 * straight to MainActivity. processLogic first shows a non-cancelable privacy dialog unless the
 * AGREE_PRIVACY preference is true; agreeing stores that flag, and declining kills the process.
 * Two text watchers mirror the phone and password fields into fields and set the login button's
 * selected look. The login click validates the fields, then login() posts the mirrored values
 * through the view model. On success the returned token is saved under "Token", and MainActivity
 * replaces this screen.
 */
package com.zenvivex.xinfutianshi.home.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.bean.UserBean;
import com.zenvivex.xinfutianshi.databinding.ActivityLoginBinding;
import com.zenvivex.xinfutianshi.home.model.LoginViewModel;
import com.zenvivex.xinfutianshi.net.ParamsBuilder;
import com.zenvivex.xinfutianshi.user.WebActivity;
import com.zenvivex.xinfutianshi.utils.ActivitysBuilder;
import com.zenvivex.xinfutianshi.utils.MoreUtils;
import com.zenvivex.xinfutianshi.utils.PARAMS;
import com.zenvivex.xinfutianshi.utils.PreferenceUtil;
import com.zenvivex.xinfutianshi.utils.ToastUtils;
import com.zenvivex.xinfutianshi.utils.UiUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity<LoginViewModel, ActivityLoginBinding> {

    private static final String TAG = "LoginActivity";
    //是否同意协议和隐私
    public static final String AGREE_PRIVACY = "agree_privacy";
    /**
     * Watcher copies of the two fields. login() sends these rather than rereading the views, and
     * each is null until its field first changes.
     */
    private String phone;
    private String pw;

    InputFilter inputFilter = new InputFilter() {
        //仅限中文、英文、数字
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            }
            ToastUtils.showToast("只能输入英文和数字");
            return "";

        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void processLogic() {
        initStatusBar();
        // PreferenceUtil.get returns an Object, hence the cast. With the default false, the dialog
        // appears until agree has stored true. Showing the dialog does not block, so the watchers
        // below are still attached at once.
        if(!(boolean)PreferenceUtil.get(AGREE_PRIVACY,false)){
            showPrivacy();
        }

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                // Both watchers run the same check: selected marks the button ready when phone and
                // password are non-empty. The click handler does its own checks either way.
                if (!MoreUtils.isNullOrEmpty(pw) && !MoreUtils.isNullOrEmpty(phone) ) {
                    binding.tvLogin.setSelected(true);
                } else {
                    binding.tvLogin.setSelected(false);
                }

            }
        });


        binding.etPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pw = s.toString();
                if (!MoreUtils.isNullOrEmpty(pw) && !MoreUtils.isNullOrEmpty(phone) ) {
                    binding.tvLogin.setSelected(true);
                } else {
                    binding.tvLogin.setSelected(false);
                }

            }
        });

        //输入框限制最大长度
        binding.etPw.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(11)});

    }

    /**
     * Builds the dialog from dialog_privacy and makes two colored clickable ranges in
     * R.string.logprivace. The first runs 11 characters from the first "《" and opens the privacy
     * page. The second runs 6 characters from the first "《用" and opens the user agreement. The
     * offsets are fixed counts, so they depend on the exact wording of that string resource.
     */
    private void showPrivacy() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null);
        TextView agree = view.findViewById(R.id.agree);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView textView3 = view.findViewById(R.id.textView3);
        String privacyText = getString(R.string.logprivace);
        int i = privacyText.indexOf("《");
        int j = privacyText.indexOf("《用");
        int end = i + 11;
        int k = j + 6;
        SpannableStringBuilder builder = new SpannableStringBuilder(privacyText);
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivitysBuilder.build(LoginActivity.this, WebActivity.class)
                        .putExtra("url", "http://203.0.113.10/#/jkh/pages/home/privacy_policy/index?type=14")
                        .putExtra("title", "隐私政策")
                        .startActivity();
            }
        };
        int color = UiUtil.getInstance().getColor(R.color.bmi);
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(color);
        builder.setSpan(privacyClick, i, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyColorSpan, i, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivitysBuilder.build(LoginActivity.this, WebActivity.class)
                        .putExtra("url", "http://203.0.113.10/#/jkh/pages/home/privacy_policy/index?type=12")
                        .putExtra("title", "用户协议")
                        .startActivity();
            }
        };
        ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(UiUtil.getInstance().getColor(R.color.bmi));
        builder.setSpan(agreementClick, j, k, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(agreementColorSpan, j, k, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView3.setText(builder);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the ranges
        // would only be colored.
        textView3.setMovementMethod(LinkMovementMethod.getInstance());

        // Back and an outside tap leave the dialog open: only agree or decline closes it.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();
        alertDialog.show();
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtil.put(AGREE_PRIVACY,true);
                alertDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining ends the whole process rather than finishing the activity, so the app
                // cannot be used without agreeing.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
    }

    @Override
    protected void setListener() {
        // Validates the live field texts: empty phone, phone format, empty password, stopping at
        // the first failure with a toast. Unlike the reset screen, no password length or pattern
        // is enforced here beyond the input filters.
        binding.tvLogin.setOnClickListener(v -> {
            //判断手机号和密码是否为空
            if (MoreUtils.isNullOrEmpty(getStringByUI(binding.etPhone))) {
                ToastUtils.showToast("请输入手机号");
                return;
            }
            if (!MoreUtils.isPhoneNumber(getStringByUI(binding.etPhone))) {
                ToastUtils.showToast("手机号码错误");
                return;
            }
            if (MoreUtils.isNullOrEmpty(getStringByUI(binding.etPw))) {
                ToastUtils.showToast("请输入密码");
                return;
            }

            login();
        });
        binding.tvRegist.setOnClickListener(this);
        binding.tvForgetpw.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
    }


    /**
     * Register and forgot-password open on top of this screen, so back returns here. tv_next opens
     * MainActivity without saving any token and finishes this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_regist:
                ActivitysBuilder.build(LoginActivity.this, RegisterActivity.class).startActivity();
                break;
            case R.id.tv_forgetpw:
                ActivitysBuilder.build(LoginActivity.this, FindPwActivity.class).startActivity();
                break;
            case R.id.tv_next:
                ActivitysBuilder.build(LoginActivity.this, MainActivity.class).startActivity();
                finish();
                break;
        }
    }


    /**
     * 登录
     */
    public void login() {
        mViewModel.login(PARAMS.login(phone, pw), ParamsBuilder.build().isShowDialog(true)).observe(this,
                resource -> resource.handler(new OnCallback<UserBean>() {


                    @Override
                    public void onSuccess(UserBean userBean) {
                        // The token is saved under the key "Token" before MainActivity starts.
                        // finish() then removes the login screen so back does not return to it.
                        PreferenceUtil.put("Token", userBean.getToken());
                        ActivitysBuilder.build(LoginActivity.this, MainActivity.class).withAnimal(0, R.anim.anim_translate_hide).startActivity();
                        finish();
                    }

                    @Override
                    public void onFailure(String err) {
                        ToastUtils.showToast("登录失败");
                    }

                    @Override
                    public void onError(Throwable err) {
                        super.onError(err);
                        responseErr(err, TAG);
                    }
                }));
    }

    protected ImmersionBar mImmersionBar;

    /**
     * Same status-bar setup as the reset screen: white background with dark icons, applied by
     * init().
     */
    private void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        //设置状态栏颜色
        mImmersionBar.statusBarColor(R.color.white);
        //设置默认状态栏深色字体
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
