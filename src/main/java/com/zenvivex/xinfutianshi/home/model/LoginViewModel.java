/*
 * Login view model whose repository is RepositoryImpl, chosen by the type argument to
 * BaseViewModel.
 */
package com.zenvivex.xinfutianshi.home.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.zenvivex.xinfutianshi.bean.UserBean;
import com.zenvivex.xinfutianshi.net.ParamsBuilder;
import com.zenvivex.xinfutianshi.net.Resource;

import java.util.HashMap;

/**
 * ViewModel for login. It passes its arguments unchanged to RepositoryImpl and returns its LiveData.
 */
public class LoginViewModel extends BaseViewModel<RepositoryImpl> {
    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * No LiveData is kept here, so each call returns whatever the repository hands back for that
     * call. The screen must observe the returned object, not one from an earlier call.
     */
    public LiveData<Resource<UserBean>> login(HashMap<String, Object> param, ParamsBuilder paramsBuilder) {
        return getRepository().login(param, paramsBuilder);
    }
}
