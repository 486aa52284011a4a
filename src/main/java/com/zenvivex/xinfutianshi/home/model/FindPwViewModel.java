/*
 * Forwards password-recovery requests, both sending the code and submitting the new password, to
 * RepositoryImpl. It returns the repository's LiveData unchanged, so callers observe the same
 * object the repository fills.
 */
package com.zenvivex.xinfutianshi.home.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.zenvivex.xinfutianshi.bean.UserBean;
import com.zenvivex.xinfutianshi.net.ParamsBuilder;
import com.zenvivex.xinfutianshi.net.Resource;

import java.util.HashMap;

public class FindPwViewModel extends BaseViewModel<RepositoryImpl> {
    public FindPwViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Passes the mobile number, company id, type and paramsBuilder straight through.
     */
    public  LiveData<Resource<UserBean>> findPwcode(String mobile, String company_id, String type,ParamsBuilder paramsBuilder){
        return getRepository().findPwcode(mobile,company_id,type,paramsBuilder);
    }

    public  LiveData<Resource<UserBean>> findPw(HashMap<String, Object> param, ParamsBuilder paramsBuilder){
        return getRepository().findPw(param,paramsBuilder);
    }
}
