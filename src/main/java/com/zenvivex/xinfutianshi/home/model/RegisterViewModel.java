/*
 * Forwards registration requests, both sending the code and submitting the account, to
 * RepositoryImpl. It returns the repository's LiveData unchanged for callers to observe.
 */
package com.zenvivex.xinfutianshi.home.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.zenvivex.xinfutianshi.bean.UserBean;
import com.zenvivex.xinfutianshi.net.ParamsBuilder;
import com.zenvivex.xinfutianshi.net.Resource;

import java.util.HashMap;

public class RegisterViewModel extends BaseViewModel<RepositoryImpl> {
    public RegisterViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Passes the mobile number, company id, type and paramsBuilder straight through.
     */
    public  LiveData<Resource<UserBean>> registcode(String mobile, String company_id, String type, ParamsBuilder paramsBuilder){
        return getRepository().registcode(mobile,company_id,type,paramsBuilder);
    }

    public  LiveData<Resource<UserBean>> regist(HashMap<String, Object> param, ParamsBuilder paramsBuilder){
        return getRepository().regist(param,paramsBuilder);
    }

}
