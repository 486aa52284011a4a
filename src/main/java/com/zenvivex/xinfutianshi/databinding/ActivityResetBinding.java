/*
 * Holds the reset screen's five views as public final fields: a phone input, two password inputs,
 * the project's LeoTitleBar and a finish text.
 */
package com.zenvivex.xinfutianshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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

    /**
     * This is the only view of a project type here; the rest are stock widgets.
     */
    @NonNull
    public final LeoTitleBar leoTitleBar;

    @NonNull
    public final TextView tvFinish;

    /**
     * The three leading arguments go unchanged to ViewDataBinding, and the views follow in field
     * order, so a subclass passes them by position.
     */
    protected ActivityResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etPhone, EditText etPw, EditText etPw2, LeoTitleBar leoTitleBar, TextView tvFinish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
        this.etPw = etPw;
        this.etPw2 = etPw2;
        this.leoTitleBar = leoTitleBar;
        this.tvFinish = tvFinish;
    }
}
