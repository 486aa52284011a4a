package com.zenvivex.xinfutianshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvivex.xinfutianshi.R;

/**
 * Binding for R.layout.activity_update, which binds no views.
 */
public abstract class ActivityUpdateBinding extends ViewDataBinding {

    protected ActivityUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityUpdateBinding>inflateInternal(inflater, R.layout.activity_update, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUpdateBinding bind(@NonNull View view) {
        return (ActivityUpdateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_update);
    }
}
