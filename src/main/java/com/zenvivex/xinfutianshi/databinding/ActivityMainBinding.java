package com.zenvivex.xinfutianshi.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_main. The layout binds no views: its root only hosts HomeFragment.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
