package com.zenvivex.xinfutianshi.home.model;

import androidx.lifecycle.MutableLiveData;

import com.zenvivex.xinfutianshi.net.ApiResponse;
import com.zenvivex.xinfutianshi.net.ApiService;
import com.zenvivex.xinfutianshi.net.ParamsBuilder;
import com.zenvivex.xinfutianshi.net.Resource;
import com.zenvivex.xinfutianshi.utils.APIURL;
import com.zenvivex.xinfutianshi.utils.HttpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Repository base: the Retrofit services and the request runner that turns a call into the states
 * of a LiveData.
 */
public class BaseModel {

    /**
     * 1 is the account API, any other type the content API.
     */
    public ApiService getApiService(int type) {
        String baseUrl = type == 1 ? APIURL.getLoginURL() : APIURL.getBaseUrlPHP();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpUtils.getInstance().getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Publishes loading at once (on the calling, main thread), then the answer or the error on the
     * main thread.
     */
    public <T> MutableLiveData<Resource<T>> observeGo(Observable<ApiResponse<T>> observable,
                                                     MutableLiveData<Resource<T>> liveData,
                                                     ParamsBuilder paramsBuilder) {
        liveData.setValue(Resource.loading(paramsBuilder != null && paramsBuilder.isShowDialog()));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> liveData.setValue(Resource.response(response)),
                        throwable -> liveData.setValue(Resource.error(throwable)));
        return liveData;
    }
}
