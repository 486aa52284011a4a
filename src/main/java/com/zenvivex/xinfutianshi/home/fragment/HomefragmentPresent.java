/*
 * Fetches an upload token from the backend and uploads a local file through the Qiniu SDK,
 * reporting results to an attached HomefragmentView. UploadToken posts a fixed video request and
 * hands the parsed HomefragmentBean to success. upload sends a file with a given token and key,
 * and hands domain plus the returned key to successUploadVideo. Every callback checks the view for
 * null, so results arriving after detachView are dropped.
 */
package com.zenvivex.xinfutianshi.home.fragment;

import com.zenvivex.xinfutianshi.net.CallBack;
import com.zenvivex.xinfutianshi.utils.APIURL;
import com.zenvivex.xinfutianshi.utils.HttpUtils;
import com.zenvivex.xinfutianshi.utils.LogUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomefragmentPresent{
    /**
     * View that receives results; null before attachView and after detachView.
     */
    private HomefragmentView inv;
    /**
     * Created on the first upload and reused, so the Configuration built by later calls is never
     * applied.
     */
    private  UploadManager uploadManager;
    public void attachView(HomefragmentView inv)
    {
        this.inv =inv;
    }

    /**
     * Sends the token as a Bearer header with fixed video parameters; HttpUtils parses the reply
     * into HomefragmentBean. A null bean triggers neither success nor failed.
     */
    public void UploadToken (String token){
        Map<String ,String > param=new HashMap<>();
        param.put("filetype","videos");
        param.put("picture_type",".mp4");
        HttpUtils.getInstance().post("Bearer "+token, APIURL.getLoginURL() + "espier/oss_upload_token", param, new CallBack() {
            @Override
            public void onSuccess(Object bean) {
                if (bean!=null&& inv !=null){
                    HomefragmentBean  value=(HomefragmentBean)bean;
                    inv.success(value);
                }
            }
            @Override
            public void onFailed(Exception e) {
                LogUtils.i("健康"+e);
                if ( inv !=null){
                    inv.failed();
                }
            }
        },HomefragmentBean.class);
    }
    public void upload(String uploadFilePath ,final String uploadToken, String keyname, final String domain) {
        Configuration.Builder builder=new Configuration.Builder().connectTimeout(10).responseTimeout(60);
        // The xfts.server setting sends the upload to that server's host:port over http.
        String server = System.getProperty(HttpUtils.SERVER_PROPERTY);
        if (server != null) builder.zone(new FixedZone(new String[]{URI.create(server).getAuthority()})).useHttps(false);
        Configuration config=builder.build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        if (uploadManager==null){
            uploadManager = new UploadManager(config,3);
        }
        UpProgressHandler upProgressHandler=new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        };
        // The progress handler is empty, so upload progress is never reported to the view.
        UploadOptions options=new UploadOptions(null, null, true,
                upProgressHandler, null);


        File file =new File(uploadFilePath);

        uploadManager.put(file, keyname, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // On success the file URL is domain plus the server's "key" field with
                        // nothing in between, so domain "cdn/" and key "v1.mp4" give "cdn/v1.mp4";
                        // domain must carry any separator itself.
                        if (info.isOK()){
                            LogUtils.i("七牛成功"+res.toString());
                            try {
                                String fileKey =res.getString("key");
                                String url=domain+fileKey;
                                if ( inv !=null){
                                    inv.successUploadVideo(url);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if ( inv !=null){
                                    inv.failed();
                                }
                            }
                        }else{
                            if ( inv !=null){
                                inv.failed();
                            }
                            LogUtils.i("七牛失败");
                        }
                    }
                }, options);
    }
    public void detachView()
    {
        if(inv !=null)
        {
            this.inv = null;
        }
    }
}
