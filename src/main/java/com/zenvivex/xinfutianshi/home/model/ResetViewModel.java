/*
 * Forwards password resets to RepositoryImpl and returns its LiveData unchanged for callers to
 * observe.
 */
package com.zenvivex.xinfutianshi.home.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.zenvivex.xinfutianshi.bean.UserBean;
import com.zenvivex.xinfutianshi.net.ParamsBuilder;
import com.zenvivex.xinfutianshi.net.Resource;

import java.util.HashMap;

public class ResetViewModel extends BaseViewModel<RepositoryImpl> {
    public ResetViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Passes the parameter map, the token and paramsBuilder through to RepositoryImpl.resetPw.
     */
    public  LiveData<Resource<UserBean>> resetPw(HashMap<String, Object> param,String token, ParamsBuilder paramsBuilder){
        return getRepository().resetPw(param,token,paramsBuilder);
    }

}
