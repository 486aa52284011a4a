/*
 * Holds the home fragment's one view, the project's DWebView, as a public final field that a
 * subclass sets through the constructor.
 */
package com.zenvivex.xinfutianshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenvivex.xinfutianshi.web.DWebView;

/**
 * Binding for R.layout.fragment_home: the page's web view.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final DWebView webView;

    /**
     * Hands the binding arguments to ViewDataBinding before storing the web view.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
