/*
 * Abstract binding base for the login layout, with six views as public final fields. The
 * constructor assigns each field once from what the Impl passes. They are marked non-null, so the
 * layout has to hold every one of these ids.
 */
package com.zenvivex.xinfutianshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_login. Its views are final and set once in the constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etPw;

    @NonNull
    public final TextView tvForgetpw;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvRegist;

    /**
     * Parameters follow the alphabetical order of the field names, not the order in the layout;
     * the Impl picks the slot for each one.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etPhone, EditText etPw, TextView tvForgetpw, TextView tvLogin, TextView tvNext, TextView tvRegist) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
        this.etPw = etPw;
        this.tvForgetpw = tvForgetpw;
        this.tvLogin = tvLogin;
        this.tvNext = tvNext;
        this.tvRegist = tvRegist;
    }
}
