/*
 * A custom title bar that inflates its toolbar layout into itself and exposes the back button so
 * each screen can attach its own handler.
 */
package com.zenvivex.xinfutianshi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.databinding.LayoutMToolbarBinding;

/**
 * The screens' title bar: layout_m_toolbar with its back button (bar_left_btn) and a title, set by
 * the barTitle attribute or setTitle.
 */
public class LeoTitleBar extends FrameLayout {

    public ImageView bar_left_btn;
    private final LayoutMToolbarBinding mBinding;

    public LeoTitleBar(Context context) {
        this(context, null);
    }

    public LeoTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent true adds the inflated layout as this FrameLayout's child; the binding
        // must exist before setTitle runs below.
        mBinding = LayoutMToolbarBinding.inflate(LayoutInflater.from(context), this, true);
        bar_left_btn = mBinding.barLeftBtn;
        // attrs is null from the one-argument constructor; barTitle then reads as null and the
        // title stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeoTitleBar);
        setTitle(a.getString(R.styleable.LeoTitleBar_barTitle));
        // The TypedArray is recycled once it has been read, as the platform requires.
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        mBinding.txtTitle.setText(title);
    }
}
