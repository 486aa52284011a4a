/*
 * Gives each fragment a binding and a view model. onCreateView inflates the layout of
 * getContentViewId. onViewCreated then reads the VM type argument, gets that view model scoped to
 * the fragment, and calls processLogic before setListener, so listeners are set after the logic
 * runs.
 */
package com.zenvivex.xinfutianshi.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenvivex.xinfutianshi.home.model.BaseViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the fragments: binds the layout of getContentViewId, makes the view model of the VM
 * type argument, then runs processLogic and setListener once the view exists.
 */
public abstract class BaseFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends Fragment
        implements View.OnClickListener {
    protected VDB binding;
    protected VM mViewModel;

    protected abstract int getContentViewId();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void setListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned root.
        binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast needs the direct superclass to carry type arguments, so a fragment must extend
        // BaseFragment itself with concrete types, or this throws ClassCastException.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        mViewModel = new ViewModelProvider(this).get((Class<VM>) type.getActualTypeArguments()[0]);
        processLogic(savedInstanceState);
        setListener();
    }
}
