/*
 * Each method creates a new MutableLiveData and passes it to the inherited observeGo, together
 * with the request built on getApiService and the caller's paramsBuilder. It returns whatever
 * observeGo returns. Account requests use getApiService(1), while content and video detail use
 * getApiService(0). Because every call gets its own LiveData, observers of one request never
 * receive another request's result.
 */
package com.zenvivex.xinfutianshi.home.model;

import androidx.lifecycle.MutableLiveData;

import com.zenvivex.xinfutianshi.bean.HomeFatherBean;
import com.zenvivex.xinfutianshi.bean.UserBean;
import com.zenvivex.xinfutianshi.bean.VideDetailsBean;
import com.zenvivex.xinfutianshi.net.ParamsBuilder;
import com.zenvivex.xinfutianshi.net.Resource;

import java.util.HashMap;

public class RepositoryImpl extends BaseModel {

    public MutableLiveData<Resource<UserBean>> login( HashMap<String, Object> param,ParamsBuilder paramsBuilder)
    {
        MutableLiveData<Resource<UserBean>> data = new MutableLiveData<>();
        return observeGo(getApiService(1).login(param),data,paramsBuilder);
    }
    public  MutableLiveData<Resource<UserBean>> registcode(String mobile, String company_id, String type, ParamsBuilder paramsBuilder){
        MutableLiveData<Resource<UserBean>> data = new MutableLiveData<>();
        return observeGo(getApiService(1).registcode(mobile,company_id,type),data,paramsBuilder);
    }

    public  MutableLiveData<Resource<UserBean>> regist(HashMap<String, Object> param, ParamsBuilder paramsBuilder){
        MutableLiveData<Resource<UserBean>> data = new MutableLiveData<>();
        return observeGo(getApiService(1).regist(param),data,paramsBuilder);
    }

    public  MutableLiveData<Resource<UserBean>> findPwcode(String mobile, String company_id, String type,ParamsBuilder paramsBuilder){
        MutableLiveData<Resource<UserBean>> data = new MutableLiveData<>();
        return observeGo(getApiService(1).findPwcode(mobile,company_id,type),data,paramsBuilder);
    }

    public  MutableLiveData<Resource<UserBean>> findPw(HashMap<String, Object> param, ParamsBuilder paramsBuilder){
        MutableLiveData<Resource<UserBean>> data = new MutableLiveData<>();
        return observeGo(getApiService(1).findPw(param),data,paramsBuilder);
    }

    /**
     * The token is passed to the service as its own argument, separate from the parameter map.
     */
    public  MutableLiveData<Resource<UserBean>> resetPw(HashMap<String, Object> param,String token,ParamsBuilder paramsBuilder){
        MutableLiveData<Resource<UserBean>> data = new MutableLiveData<>();
        return observeGo(getApiService(1).resetPw(param,token),data,paramsBuilder);
    }

    /**
     * pageindex and depid go to the service unchanged; nothing here checks their range.
     */
    public  MutableLiveData<Resource<HomeFatherBean>> getContent(int pageindex,String depid,ParamsBuilder paramsBuilder){
        MutableLiveData<Resource<HomeFatherBean>> data = new MutableLiveData<>();
        return observeGo(getApiService(0).getContent(pageindex,depid),data,paramsBuilder);
    }
    public  MutableLiveData<Resource<VideDetailsBean>> videoDetail( String  videoid,ParamsBuilder paramsBuilder){
        MutableLiveData<Resource<VideDetailsBean>> data = new MutableLiveData<>();
        return observeGo(getApiService(0).videoDetail(videoid),data,paramsBuilder);
    }
}
