/*
 * Gives typed access to the single ImageView in the fragment_splash_adapter layout, either by
 * inflating the layout or by attaching to a view already inflated from it. Overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent() to the ones that take it, which
 * pass the layout resource to ViewDataBinding.
 */
package com.zenvivex.xinfutianshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvivex.xinfutianshi.R;

public abstract class FragmentSplashAdapterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView img;

    /**
     * img is final and must be provided by the subclass that locates it in the inflated layout.
     */
    protected FragmentSplashAdapterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView img) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
    }

    @NonNull
    public static FragmentSplashAdapterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSplashAdapterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root as a child. With false, root
        // only supplies layout parameters and the returned view stays detached.
        return ViewDataBinding.<FragmentSplashAdapterBinding>inflateInternal(inflater, R.layout.fragment_splash_adapter, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSplashAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSplashAdapterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentSplashAdapterBinding>inflateInternal(inflater, R.layout.fragment_splash_adapter, null, false, component);
    }

    public static FragmentSplashAdapterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSplashAdapterBinding bind(@NonNull View view, @Nullable Object component) {
        // Relies on view being the root of a fragment_splash_adapter layout, since the result is
        // cast to this type.
        return (FragmentSplashAdapterBinding)bind(component, view, R.layout.fragment_splash_adapter);
    }
}
