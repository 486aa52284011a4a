package com.zenvivex.xinfutianshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.view.CountDownButton;

/**
 * Binding for R.layout.activity_register. Its views are final and set once in the constructor.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etInvitationcode;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etPw;

    @NonNull
    public final ImageView ivAccept;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final CountDownButton tvCountbtn;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvProtocol2;

    @NonNull
    public final TextView tvRegister;

    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etCode, EditText etInvitationcode, EditText etPhone, EditText etPw, ImageView ivAccept, TextView tvBack, CountDownButton tvCountbtn, TextView tvProtocol, TextView tvProtocol2, TextView tvRegister) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCode = etCode;
        this.etInvitationcode = etInvitationcode;
        this.etPhone = etPhone;
        this.etPw = etPw;
        this.ivAccept = ivAccept;
        this.tvBack = tvBack;
        this.tvCountbtn = tvCountbtn;
        this.tvProtocol = tvProtocol;
        this.tvProtocol2 = tvProtocol2;
        this.tvRegister = tvRegister;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }

    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
    }
}
