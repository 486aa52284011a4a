/*
 * Gives typed access to the title bar and X5WebView in the activity_webtitle layout, either by
 * inflating that layout or by attaching to a view already inflated from it. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the overloads that take one.
 * Those hand the layout resource to ViewDataBinding, and a subclass supplies the located views
 * through the protected constructor.
 */
package com.zenvivex.xinfutianshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.view.LeoTitleBar;
import com.zenvivex.xinfutianshi.view.X5WebView;

public abstract class ActivityWebtitleBinding extends ViewDataBinding {

    @NonNull
    public final LeoTitleBar leoTitleBar;

    @NonNull
    public final X5WebView webViewX5;

    /**
     * The view references are kept in final fields, so they stay fixed for the binding's lifetime.
     * The local field count goes to the superclass unchanged.
     */
    protected ActivityWebtitleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LeoTitleBar leoTitleBar, X5WebView webViewX5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leoTitleBar = leoTitleBar;
        this.webViewX5 = webViewX5;
    }

    @NonNull
    public static ActivityWebtitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebtitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebtitleBinding>inflateInternal(inflater, R.layout.activity_webtitle, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebtitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebtitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root with attachToRoot false means the returned root view has no parent, so the
        // caller must add it to a hierarchy itself.
        return ViewDataBinding.<ActivityWebtitleBinding>inflateInternal(inflater, R.layout.activity_webtitle, null, false, component);
    }

    public static ActivityWebtitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebtitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view is expected to be the root of an
        // activity_webtitle layout.
        return (ActivityWebtitleBinding)bind(component, view, R.layout.activity_webtitle);
    }
}
