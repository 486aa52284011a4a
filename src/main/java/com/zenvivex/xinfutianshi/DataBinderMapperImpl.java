/*
 * Data binding asks this mapper for the binding of an inflated view by its layout id, and the
 * switch builds the matching BindingImpl over that view for eleven layouts. Each BindingImpl
 * constructor maps the view tree into its fields and schedules a first bind. Any id without a case
 * returns null, so every layout added as a binding layout also needs a case here.
 */
package com.zenvivex.xinfutianshi;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvivex.xinfutianshi.databinding.ActivityUpdateBindingImpl;
import com.zenvivex.xinfutianshi.databinding.ActivitySplashBindingImpl;
import com.zenvivex.xinfutianshi.databinding.FragmentSplashAdapterBindingImpl;
import com.zenvivex.xinfutianshi.databinding.ActivityFindpwBindingImpl;
import com.zenvivex.xinfutianshi.databinding.ActivityLoginBindingImpl;
import com.zenvivex.xinfutianshi.databinding.ActivityRegisterBindingImpl;
import com.zenvivex.xinfutianshi.databinding.ActivityResetBindingImpl;
import com.zenvivex.xinfutianshi.databinding.ActivityWebtitleBindingImpl;
import com.zenvivex.xinfutianshi.databinding.ActivityMainBindingImpl;
import com.zenvivex.xinfutianshi.databinding.FragmentHomeBindingImpl;
import com.zenvivex.xinfutianshi.databinding.LayoutMToolbarBindingImpl;

/**
 * Maps each layout id to its binding class, as the generated mapper would. A layout without a
 * binding gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels need R.layout values that are compile-time constants, which holds in an app
        // module but not where R fields are not final.
        switch (layoutId) {
            case R.layout.activity_update:
                return new ActivityUpdateBindingImpl(bindingComponent, view);
            case R.layout.layout_m_toolbar:
                return new LayoutMToolbarBindingImpl(bindingComponent, view);
            case R.layout.activity_splash:
                return new ActivitySplashBindingImpl(bindingComponent, view);
            case R.layout.fragment_splash_adapter:
                return new FragmentSplashAdapterBindingImpl(bindingComponent, view);
            case R.layout.activity_findpw:
                return new ActivityFindpwBindingImpl(bindingComponent, view);
            case R.layout.activity_login:
                return new ActivityLoginBindingImpl(bindingComponent, view);
            case R.layout.activity_register:
                return new ActivityRegisterBindingImpl(bindingComponent, view);
            case R.layout.activity_reset:
                return new ActivityResetBindingImpl(bindingComponent, view);
            case R.layout.activity_webtitle:
                return new ActivityWebtitleBindingImpl(bindingComponent, view);
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(bindingComponent, view);
            case R.layout.fragment_home:
                return new FragmentHomeBindingImpl(bindingComponent, view);
            // For example, a layout without a binding class, or an id not listed above, comes back
            // as null, so callers get no binding for it.
            default:
                return null;
        }
    }
}
