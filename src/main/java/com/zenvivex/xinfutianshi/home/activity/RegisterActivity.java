/*
 * Drives a sign-up screen. Four text watchers copy the phone, SMS code, password and invitation
 * code into fields, and they mark the register button selected only when all four are non-empty.
 * The send-code button checks the phone length and asks the view model for a code. The register
 * button runs checkRegister and then posts the watcher-held values through PARAMS.regist. A
 * successful register stores the returned token under the "Token" preference and opens
 * MainActivity. Clicks on back, the agreement labels and the accept icon go through onClick, where
 * the icon flips mAccept, which checkRegister requires to be true.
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
import com.zenvivex.xinfutianshi.databinding.ActivityRegisterBinding;
import com.zenvivex.xinfutianshi.home.model.RegisterViewModel;
import com.zenvivex.xinfutianshi.net.ParamsBuilder;
import com.zenvivex.xinfutianshi.net.Resource;
import com.zenvivex.xinfutianshi.user.WebActivity;
import com.zenvivex.xinfutianshi.utils.ActivitysBuilder;
import com.zenvivex.xinfutianshi.utils.Constant;
import com.zenvivex.xinfutianshi.utils.MoreUtils;
import com.zenvivex.xinfutianshi.utils.PARAMS;
import com.zenvivex.xinfutianshi.utils.PreferenceUtil;
import com.zenvivex.xinfutianshi.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity<RegisterViewModel, ActivityRegisterBinding> {
    private static final String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Mirrors of the four inputs, set only by the text watchers; they stay null until the first
     * edit of each view, and requestRegister sends these rather than re-reading the views.
     */
    private String phone;
    private String pw;
    private String code;
    private String invitationcode;

    /**
     * Agreement flag flipped by the accept icon in onClick; checkRegister refuses to register
     * while it is false.
     */
    private boolean mAccept = false;

    protected ImmersionBar mImmersionBar;

    //首先设置InputFilter
    InputFilter inputFilter = new InputFilter() {

        // Matches any single character that is not an ASCII letter, a digit, an underscore or a
        // CJK ideograph in the range U+4E00..U+9FA5.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // The whole source is scanned, so one disallowed character rejects the entire
            // insertion: pasting "ab-c" returns "" and none of the four characters is added.
            // Returning null keeps the inserted text as it is.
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
        return R.layout.activity_register;
    }

    @Override
    protected void processLogic() {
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
                phone = editable.toString();
                // Selected state is only a visual cue, because the click handler runs
                // checkRegister whatever the button shows. Each of the four watchers repeats this
                // same four-way check after updating its own field.
                boolean selected = !MoreUtils.isNullOrEmpty(pw) && !MoreUtils.isNullOrEmpty(phone) &&
                        !MoreUtils.isNullOrEmpty(code) && !MoreUtils.isNullOrEmpty(invitationcode);
                binding.tvRegister.setSelected(selected);
            }
        });

        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                code = editable.toString();
                boolean selected = !MoreUtils.isNullOrEmpty(pw) && !MoreUtils.isNullOrEmpty(phone) &&
                        !MoreUtils.isNullOrEmpty(code) && !MoreUtils.isNullOrEmpty(invitationcode);
                binding.tvRegister.setSelected(selected);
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
                boolean selected = !MoreUtils.isNullOrEmpty(pw) && !MoreUtils.isNullOrEmpty(phone) &&
                        !MoreUtils.isNullOrEmpty(code) && !MoreUtils.isNullOrEmpty(invitationcode);
                binding.tvRegister.setSelected(selected);
            }
        });

        binding.etInvitationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                invitationcode = editable.toString();
                boolean selected = !MoreUtils.isNullOrEmpty(pw) && !MoreUtils.isNullOrEmpty(phone) &&
                        !MoreUtils.isNullOrEmpty(code) && !MoreUtils.isNullOrEmpty(invitationcode);
                binding.tvRegister.setSelected(selected);
            }
        });

        // Filters run in array order, so a typed chunk is first checked for disallowed characters
        // and then trimmed so the password never exceeds 11 characters.
        binding.etPw.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(11)});
    }

    @Override
    protected void setListener() {
        binding.tvCountbtn.setOnClickListener(view -> {
            // The emptiness check reads the view, but the length check uses the phone field. The
            // field is non-null here, because a non-empty view means its watcher has already run.
            // A 10-digit entry gets the wrong-number toast and sends no request.
            if (MoreUtils.isNullOrEmpty(getStringByUI(binding.etPhone))) {
                ToastUtils.showToast("请输入您的手机号");
                return;
            }
            if (phone.length() != 11) {
                ToastUtils.showToast("请输入正确的手机号");
            } else {
                // "1" is passed as company_id and "sign" as the code type.
                registerCode(phone, "1", "sign");
            }
        });

        binding.tvRegister.setOnClickListener(view -> {
            // The request goes out only after every check passes; otherwise checkRegister has
            // already shown the reason in a toast.
            if (checkRegister())
                requestRegister();

        });

        // These four views share the onClick method below.
        binding.tvBack.setOnClickListener(this);
        binding.tvProtocol.setOnClickListener(this);
        binding.tvProtocol2.setOnClickListener(this);
        binding.ivAccept.setOnClickListener(this);
    }

    /**
     * Fields are checked in order and the first failure shows its own toast. Phone and invitation
     * code only need to be non-empty. The password must be 6 to 11 characters with a letter and a
     * digit, the code needs at least 6 characters, and the agreement toggle must be on.
     */
    private boolean checkRegister() {
        String pw = getStringByUI(binding.etPw);
        // The match is computed up front but consulted only after the empty check, so an empty
        // password shows the enter-password toast, not the format error.
        boolean rst = Pattern.matches(Constant.REGEX_PWD, pw);
        if (MoreUtils.isNullOrEmpty(getStringByUI(binding.etPhone))) {
            ToastUtils.showToast("请输入手机号");
            return false;
        }
        if (MoreUtils.isNullOrEmpty(getStringByUI(binding.etPw))) {
            ToastUtils.showToast("请输入密码");
            return false;
        }
        if (!rst) {
            ToastUtils.showToast("密码格式错误");
            return false;
        }
        if (MoreUtils.isNullOrEmpty(getStringByUI(binding.etCode))) {
            ToastUtils.showToast("请输入验证码");
            return false;
        }
        // Example: a five-character code such as "12345" fails here even though it passed the
        // empty check above.
        if (getStringByUI(binding.etCode).length() < 6) {
            ToastUtils.showToast("验证码错误");
            return false;
        }
        if (MoreUtils.isNullOrEmpty(getStringByUI(binding.etInvitationcode))) {
            ToastUtils.showToast("请输入邀请码");
            return false;
        }
        if (!mAccept) {
            ToastUtils.showToast("请同意用户协议");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_accept:
                // The icon is chosen from the old value before the flag is flipped, so the
                // selected image appears exactly when mAccept becomes true.
                if (mAccept) {
                    binding.ivAccept.setImageResource(R.drawable.ic_register_privacy_not_accept);
                } else {
                    binding.ivAccept.setImageResource(R.drawable.login_selected);
                }
                mAccept = !mAccept;
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_protocol:
            case R.id.tv_protocol2:
                // Both agreement labels open the same page in WebActivity with a fixed title.
                ActivitysBuilder.build(this, WebActivity.class)
                        .putExtra("url","http://203.0.113.10/#/jkh/pages/home/privacy_policy/index?type=12")
                        .putExtra("title","用户协议")
                        .startActivity();
                break;
        }

    }

    /**
     * 获取验证码
     */
    public void registerCode(String mobile, String company_id, String type) {
        mViewModel.registcode(mobile, company_id, type, ParamsBuilder.build().isShowDialog(true)).observe(this, new Observer<Resource<UserBean>>() {
            @Override
            public void onChanged(Resource<UserBean> rsp) {
                rsp.handler(new OnCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        // start() on the count button is called only on success, so a failed
                        // request leaves that view untouched.
                        binding.tvCountbtn.start();
                        ToastUtils.showToast("验证码发送成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showToast("获取验证码失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors go to the base callback first and then to responseErr, tagged
                        // with this class name.
                        responseErr(e, TAG);
                    }
                });
            }
        });
    }

    public void requestRegister() {
        // Sends the watcher-held values, not fresh reads of the views; after checkRegister passes
        // they hold the same text as the inputs.
        mViewModel.regist(PARAMS.regist(phone, code, pw, invitationcode), ParamsBuilder.build().isShowDialog(true)).observe(this, new Observer<Resource<UserBean>>() {
            @Override
            public void onChanged(Resource<UserBean> rsp) {
                rsp.handler(new OnCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        // The token is saved under "Token" without a prefix; ResetActivity reads
                        // this key and prepends "Bearer ".
                        PreferenceUtil.put("Token", data.getToken());
                        // This activity is not finished here, so it stays on the back stack behind
                        // MainActivity.
                        ActivitysBuilder.build(RegisterActivity.this, MainActivity.class)
                                .withAnimal(0, R.anim.anim_translate_hide)
                                .startActivity();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Unlike the code request, which shows a fixed message, this failure shows
                        // the message returned by the server.
                        ToastUtils.showToast(msg);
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

    private void initStatusBar() {
        // Sets a white status bar with dark icons and text.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true);
        mImmersionBar.init();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.tvCountbtn != null) {
            binding.tvCountbtn.onDetachedFromWindow();
        }
    }
}
