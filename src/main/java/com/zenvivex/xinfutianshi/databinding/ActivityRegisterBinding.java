/*
 * Holds the register screen's ten views as public final fields: phone, code, password and
 * invitation code inputs, an accept image, back and protocol texts, a count-down button and a
 * register text. A subclass passes each view to the constructor once, and screens then read the
 * fields directly.
 */
package com.zenvivex.xinfutianshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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

    /**
     * This is the only view of a project type here; the rest are stock widgets.
     */
    @NonNull
    public final CountDownButton tvCountbtn;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvProtocol2;

    @NonNull
    public final TextView tvRegister;

    /**
     * The three leading arguments go unchanged to ViewDataBinding, and the views follow in field
     * order, so a subclass must pass them by position rather than by id.
     */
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
}
