/*
 * Binds only the update layout's root; it adds no fields and passes its arguments straight to
 * ViewDataBinding.
 */
package com.zenvivex.xinfutianshi.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_update, which binds no views.
 */
public abstract class ActivityUpdateBinding extends ViewDataBinding {

    protected ActivityUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
