/*
 * Retrofit interface that BaseModel.getApiService builds against one base URL at a time, so each
 * method works only on the service built for its API. Every method returns an Observable of
 * ApiResponse; nothing is sent until it is subscribed, which BaseModel.observeGo does on the io
 * scheduler while turning the answer into Resource states.
 */
package com.zenvivex.xinfutianshi.net;

import com.zenvivex.xinfutianshi.bean.HomeFatherBean;
import com.zenvivex.xinfutianshi.bean.UserBean;
import com.zenvivex.xinfutianshi.bean.VideDetailsBean;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The account API (under APIURL.getLoginURL()) and the content API (under APIURL.getBaseUrlPHP()).
 */
public interface ApiService {

    @POST("member/login")
    Observable<ApiResponse<UserBean>> login(@Body HashMap<String, Object> param);

    /**
     * registcode and findPwcode call the same sms_code endpoint with the same parameters. Only the
     * type value the caller passes tells the server which kind of code to send.
     */
    @GET("member/sms_code")
    Observable<ApiResponse<UserBean>> registcode(@Query("mobile") String mobile, @Query("company_id") String companyId,
                                                 @Query("type") String type);

    @POST("member/register")
    Observable<ApiResponse<UserBean>> regist(@Body HashMap<String, Object> param);

    @GET("member/sms_code")
    Observable<ApiResponse<UserBean>> findPwcode(@Query("mobile") String mobile, @Query("company_id") String companyId,
                                                 @Query("type") String type);

    @POST("member/forget_password")
    Observable<ApiResponse<UserBean>> findPw(@Body HashMap<String, Object> param);

    /**
     * The token goes into the Authorization header exactly as given, so any prefix the server
     * expects must already be part of it.
     */
    @POST("member/update_password")
    Observable<ApiResponse<UserBean>> resetPw(@Body HashMap<String, Object> param, @Header("Authorization") String token);

    /**
     * pageindex and depid go into the query as page and depid. An empty depid is still sent as a
     * parameter with an empty value.
     */
    @GET("v1/content/list")
    Observable<ApiResponse<HomeFatherBean>> getContent(@Query("page") int pageindex, @Query("depid") String depid);

    @GET("v1/content/video")
    Observable<ApiResponse<VideDetailsBean>> videoDetail(@Query("id") String videoid);
}
