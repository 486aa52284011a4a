/*
 * Checks the app version by two routes and delivers results to an attached MainView. GetAppVersion
 * posts a JSON-serialized query to the PSQL base URL and parses a MainActivityBean.
 * GetAppVersionPHP sends a GET to the PHP version endpoint with the current version code and
 * parses a GetVersionBean. Both call MainView's success overloads or failed, and drop results once
 * detachView has cleared the view.
 */
package com.zenvivex.xinfutianshi.home.model;

import com.zenvivex.xinfutianshi.bean.GetVersionBean;
import com.zenvivex.xinfutianshi.bean.MainActivityBean;
import com.zenvivex.xinfutianshi.bean.VerticalVideo;
import com.zenvivex.xinfutianshi.interfaces.MainView;
import com.zenvivex.xinfutianshi.net.CallBack;
import com.zenvivex.xinfutianshi.utils.APIURL;
import com.zenvivex.xinfutianshi.utils.GsonUtil;
import com.zenvivex.xinfutianshi.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class MainPresent {
    private MainView inv;

    public void attachView(MainView inv)//建立关联
    {
        this.inv = inv;
    }

    /**
     * Sends a JSON-serialized query with an ID and parameters. Success reaches the view only when
     * the parsed bean and the view are non-null.
     */
    public void GetAppVersion() {
        VerticalVideo v_list = new VerticalVideo();
        v_list.setID("FRONT/HOME/VERSION/SELECT");
        v_list.setCacheTime(0);
        VerticalVideo.Parameter param = new VerticalVideo.Parameter();
        // type and app_type are both "1", the same values the PHP route sends.
        param.setType("1");
        param.setApp_type("1");
        param.setPlatform(APIURL.PLATFORM);
        v_list.setParameters(param);
        HttpUtils.getInstance().postVerticalVideo(APIURL.getBaseUrlPSQL(), GsonUtil.ser(v_list), new CallBack() {
            @Override
            public void onSuccess(Object bean) {
                // Casting a null bean yields null, so the null check that follows still covers it.
                MainActivityBean value = (MainActivityBean) bean;
                if (value != null && inv != null) {
                    inv.success(value);
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (inv != null) {
                    inv.failed(e);
                }
            }
        }, MainActivityBean.class);
    }
    public void GetAppVersionPHP(int code) {
        Map<String ,String > param=new HashMap<>();
        param.put("type","1");
        param.put("app_type","1");
        // The int is sent as text, so 42 becomes "42".
        param.put("version_code",code+"");
        param.put("platform",APIURL.PLATFORM);
        HttpUtils.getInstance().get(APIURL.getBaseUrlPHP() + "v1/system/get_version", param, new CallBack() {
            @Override
            public void onSuccess(Object bean) {
                GetVersionBean value = (GetVersionBean) bean;
                if (value != null && inv != null) {
                    inv.success(value);
                }
            }
            @Override
            public void onFailed(Exception e) {
                // A failure with a null exception is not forwarded, whereas GetAppVersion forwards
                // every failure.
                if ( e != null&& inv !=null) {
                    inv.failed(e);
                }
            }
        },GetVersionBean.class);
    }
    public void detachView()//取消关联
    {
        if (inv != null) {
            this.inv = null;
        }
    }
}
