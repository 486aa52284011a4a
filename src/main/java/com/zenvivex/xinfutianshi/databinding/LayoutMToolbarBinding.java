/*
 * Exposes the eight views of the layout_m_toolbar layout as typed fields: left and right image
 * buttons, a right-side text, a title text, a line, two linear layouts and a relative-layout
 * container. Instances come from the inflate overloads, which create a new view tree, or from
 * bind, which wraps an existing one. Overloads without a component argument forward the default
 * component from DataBindingUtil, and LayoutMToolbarBindingImpl supplies the views to the
 * constructor.
 */
package com.zenvivex.xinfutianshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvivex.xinfutianshi.R;

public abstract class LayoutMToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView barLeftBtn;

    @NonNull
    public final ImageView barRightBtn;

    @NonNull
    public final TextView barRightText;

    /**
     * LayoutMToolbarBindingImpl fills this field with bindings[0], the layout's root view, so it
     * is the outermost container of the toolbar.
     */
    @NonNull
    public final LinearLayout leoBar;

    @NonNull
    public final TextView line;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final RelativeLayout viewContainer;

    /**
     * LayoutMToolbarBindingImpl passes entries of its bindings array by position, so reordering
     * these parameters would assign views to the wrong fields.
     */
    protected LayoutMToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView barLeftBtn, ImageView barRightBtn, TextView barRightText, LinearLayout leoBar,
        TextView line, LinearLayout linear, TextView txtTitle, RelativeLayout viewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barLeftBtn = barLeftBtn;
        this.barRightBtn = barRightBtn;
        this.barRightText = barRightText;
        this.leoBar = leoBar;
        this.line = line;
        this.linear = linear;
        this.txtTitle = txtTitle;
        this.viewContainer = viewContainer;
    }

    @NonNull
    public static LayoutMToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMToolbarBinding>inflateInternal(inflater, R.layout.layout_m_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root view.
        return ViewDataBinding.<LayoutMToolbarBinding>inflateInternal(inflater, R.layout.layout_m_toolbar, null, false, component);
    }

    public static LayoutMToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMToolbarBinding)bind(component, view, R.layout.layout_m_toolbar);
    }
}
