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
import com.zenvivex.xinfutianshi.view.LeoTitleBar;

/**
 * Binding for R.layout.activity_reset. Its views are final and set once in the constructor.
 */
public abstract class ActivityResetBinding extends ViewDataBinding {

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etPw;

    @NonNull
    public final EditText etPw2;

    @NonNull
    public final LeoTitleBar leoTitleBar;

    @NonNull
    public final TextView tvFinish;

    protected ActivityResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etPhone, EditText etPw, EditText etPw2, LeoTitleBar leoTitleBar, TextView tvFinish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
        this.etPw = etPw;
        this.etPw2 = etPw2;
        this.leoTitleBar = leoTitleBar;
        this.tvFinish = tvFinish;
    }

    @NonNull
    public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityResetBinding>inflateInternal(inflater, R.layout.activity_reset, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityResetBinding>inflateInternal(inflater, R.layout.activity_reset, null, false, component);
    }

    public static ActivityResetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityResetBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityResetBinding)bind(component, view, R.layout.activity_reset);
    }
}
