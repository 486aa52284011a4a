package com.zenvivex.xinfutianshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.view.CountDownButton;

/**
 * Binding for R.layout.activity_findpw. Its views are final and set once in the constructor.
 */
public abstract class ActivityFindpwBinding extends ViewDataBinding {

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etPw;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final CountDownButton tvCountbtn;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvProtocol;

    protected ActivityFindpwBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etCode, EditText etPhone, EditText etPw, TextView tvBack, CountDownButton tvCountbtn, TextView tvFinish, TextView tvProtocol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.etPw = etPw;
        this.tvBack = tvBack;
        this.tvCountbtn = tvCountbtn;
        this.tvFinish = tvFinish;
        this.tvProtocol = tvProtocol;
    }

    @NonNull
    public static ActivityFindpwBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFindpwBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFindpwBinding>inflateInternal(inflater, R.layout.activity_findpw, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFindpwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFindpwBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityFindpwBinding>inflateInternal(inflater, R.layout.activity_findpw, null, false, component);
    }

    public static ActivityFindpwBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFindpwBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFindpwBinding)bind(component, view, R.layout.activity_findpw);
    }
}
