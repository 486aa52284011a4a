/*
 * Abstract binding base for the find-password layout, with seven views as public final fields. The
 * constructor assigns each field once from what the Impl passes, and the fields never change
 * afterwards. They are marked non-null, so the layout has to hold every one of these ids.
 */
package com.zenvivex.xinfutianshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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

    /**
     * Typed as the project's CountDownButton, so the view at tv_countbtn has to be that class or a
     * subclass, or the Impl's cast fails.
     */
    @NonNull
    public final CountDownButton tvCountbtn;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvProtocol;

    /**
     * Parameters follow the alphabetical order of the field names, not the order in the layout;
     * the Impl matches each one to its slot.
     */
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
}
