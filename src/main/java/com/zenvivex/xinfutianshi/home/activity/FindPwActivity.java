/*
 * Lets a user reset a forgotten password by phone. Three text watchers copy the phone, code and
 * password fields into fields and set the finish button's selected look once all three are
 * non-empty. The count button asks the view model for a verification code, and the finish button
 * validates the fields before sending the reset. processLogic wires the watchers and the password
 * filters, setListener wires the clicks, and binding and mViewModel come from BaseActivity. A
 * successful reset finishes the screen, and onDestroy calls the countdown view's detach hook.
 */
package com.zenvivex.xinfutianshi.home.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.bean.UserBean;
import com.zenvivex.xinfutianshi.databinding.ActivityFindpwBinding;
import com.zenvivex.xinfutianshi.home.model.FindPwViewModel;
import com.zenvivex.xinfutianshi.net.ParamsBuilder;
import com.zenvivex.xinfutianshi.user.WebActivity;
import com.zenvivex.xinfutianshi.utils.ActivitysBuilder;
import com.zenvivex.xinfutianshi.utils.MoreUtils;
import com.zenvivex.xinfutianshi.utils.PARAMS;
import com.zenvivex.xinfutianshi.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPwActivity extends BaseActivity<FindPwViewModel, ActivityFindpwBinding> {

    private static final String TAG = "FindPwActivity";
    private boolean mAccept = false;

    /**
     * Latest text of each field, written only by its watcher; each stays null until its field
     * first changes, and findPw sends these copies rather than rereading the views.
     */
    private String phone;
    private String code;
    private String pw;
    //密码正则
    private String patternPwd = "[0-9a-zA-Z]{6,11}";
    InputFilter inputFilter = new InputFilter() {
        //仅限中文、英文、数字
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The matcher scans all of source rather than only start..end, and find() succeeds at
            // the first disallowed character.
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
        return R.layout.activity_findpw;
    }

    @Override
    protected void processLogic() {
        initStatusBar();
        // Each of the three watchers stores its own field and repeats the same three-way non-empty
        // check, so the finish button's selected state follows the field that changed last.
        // Selected is only a visual cue: the finish click runs checkInput either way.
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
                if (!MoreUtils.isNullOrEmpty(pw) && !MoreUtils.isNullOrEmpty(phone) && !MoreUtils.isNullOrEmpty(code)) {
                    binding.tvFinish.setSelected(true);
                } else {
                    binding.tvFinish.setSelected(false);
                }

            }
        });
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString();
                if (!MoreUtils.isNullOrEmpty(pw) && !MoreUtils.isNullOrEmpty(phone) && !MoreUtils.isNullOrEmpty(code)) {
                    binding.tvFinish.setSelected(true);
                } else {
                    binding.tvFinish.setSelected(false);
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
                if (!MoreUtils.isNullOrEmpty(pw) && !MoreUtils.isNullOrEmpty(phone) && !MoreUtils.isNullOrEmpty(code)) {
                    binding.tvFinish.setSelected(true);
                } else {
                    binding.tvFinish.setSelected(false);
                }

            }
        });

        //输入框限制最大长度
        binding.etPw.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(11)});

    }

    @Override
    protected void setListener() {

        // Requires a non-empty phone field of exactly 11 characters before asking for a code. The
        // length check reads the watcher copy, which holds the field text once the user has typed
        // into it.
        binding.tvCountbtn.setOnClickListener(v -> {
            if (MoreUtils.isNullOrEmpty(getStringByUI(binding.etPhone))) {
                ToastUtils.showToast("请输入您的手机号");
                return;
            }
            if (phone.length() != 11) {
                ToastUtils.showToast("请输入正确的手机号");
                return;
            }
            // Sends the typed phone with the fixed values "1" and "forgot_password" as company_id
            // and type.
            findPwCode(phone,"1","forgot_password");
        });
        binding.tvFinish.setOnClickListener(v -> {
            if (checkInput()) {
                findPw();
            }

        });
        binding.tvBack.setOnClickListener(this);
        binding.tvProtocol.setOnClickListener(this);
    }

    /**
     * Checks, in order: empty phone, phone format, password pattern, empty code, then code length.
     * It toasts only the first failure. The password must fully match 6 to 11 ASCII letters or
     * digits: "abc123" passes, while "abc12" (5 characters) and "abc_123" fail, because the input
     * filter allows the underscore but patternPwd does not. The code needs at least 6 characters,
     * with no upper bound.
     */
    private boolean checkInput() {
        boolean passwordMatch = Pattern.matches(patternPwd, getStringByUI(binding.etPw));
        if (MoreUtils.isNullOrEmpty(getStringByUI(binding.etPhone))) {
            ToastUtils.showToast("请输入手机号");
            return false;
        }
        if (!MoreUtils.isPhoneNumber(getStringByUI(binding.etPhone))) {
            ToastUtils.showToast("手机号码错误");
            return false;
        }
        if (!passwordMatch) {
            ToastUtils.showToast("密码格式错误");
            return false;
        }
        String s = getStringByUI(binding.etCode);
        if (MoreUtils.isNullOrEmpty(s)) {
            ToastUtils.showToast("请输入验证码");
            return false;
        }
        if (s.length() < 6) {
            ToastUtils.showToast("验证码错误");
            return false;
        }

        return true;
    }


    @Override
    public void onClick(View v) {
        // Only back and protocol clicks arrive here; finish and the count button have their own
        // lambdas.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_protocol:
                ActivitysBuilder.build(this, WebActivity.class).putExtra("url", "https://test-h5.vendor.example/#/jkh/pages/register_agreement/index").startActivity();
                break;
        }
    }

    /**
     * 获取找回密码验证码
     */
    public void findPwCode( String mobile,String company_id,String type) {
        // isShowDialog(true) is passed to the request parameters; the LiveData is observed with
        // this activity as lifecycle owner, so callbacks are delivered only while it is active.
        mViewModel.findPwcode( mobile, company_id, type,ParamsBuilder.build().isShowDialog(true)).observe(this,
                resource -> resource.handler(new OnCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves it not started.
                        binding.tvCountbtn.start();
                    }

                    @Override
                    public void onFailure(String err) {
                        ToastUtils.showToast("获取验证码失败");
                    }

                    @Override
                    public void onError(Throwable err) {
                        // Base OnCallback error handling runs first, then responseErr receives the
                        // error with TAG.
                        super.onError(err);
                        responseErr(err, TAG);
                    }
                }));
    }


    /**
     * 找回密码
     */
    public void findPw() {
        // Sends the watcher-held values, which match the field contents that checkInput has
        // just validated.
        mViewModel.findPw(PARAMS.findPw(phone,code,pw),ParamsBuilder.build().isShowDialog(true)).observe(this,
                resource -> resource.handler(new OnCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        // On success the screen only finishes, returning to the activity that
                        // launched it.
                        finish();
                    }

                    @Override
                    public void onFailure(String err) {
                        ToastUtils.showToast("找回密码失败");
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
     * Called first in processLogic: a white status bar with dark icons, applied by init().
     */
    private void initStatusBar(){

        mImmersionBar = ImmersionBar.with(this);
        //设置状态栏颜色
        mImmersionBar.statusBarColor(R.color.white);
        //设置默认状态栏深色字体
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the countdown view's detach hook directly when the activity is destroyed.
        if (binding.tvCountbtn != null) {
            binding.tvCountbtn.onDetachedFromWindow();
        }
    }
}
