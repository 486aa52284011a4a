/*
 * Maps the TAG and H5TAG switches to environment-specific endpoints. Each getter reads its switch
 * at call time, so assigning a new value to TAG, H5TAG or DEBUG_AD changes every later result with
 * no other call needed. The constants beside them are fixed path fragments and flags that do not
 * depend on the switches.
 */
package com.zenvivex.xinfutianshi.utils;

public class APIURL {
    //测试0  正式1
    public static int TAG = 1;
    //测试0 正式 1
    public static int H5TAG = 1;
    public static final String PLATFORM = "1";
    public static String PLATFORMSNUM = "1";
    public static final String UPLOADTOKEN = "espier/oss_upload_token";
    /**
     * When true, getAdUrl returns the test ad configuration instead of the production one.
     */
    public static boolean DEBUG_AD = false;
    public static final String XFTS_AD = "http://download.appvendor.example/ad/xfts-prod.json";
    public static final String DEBUG_XFTS_AD = "http://download.appvendor.example/ad/xfts-test.json";
    public static final String GET_VERSION = "v1/system/get_version";

    public static String getLoginURL() {
        String url;
        if (TAG == 0) {
            url = "https://test.appvendor.example/api/h5app/wxapp/";
        } else if (TAG == 1) {
            url = "https://prod.appvendor.example/api/h5app/wxapp/";
        } else {
            url = "";
        }
        return url;
    }

    public static String getBaseUrlPHP() {
        String url;
        if (TAG == 0) {
            url = "https://mapi-test.appvendor.example/";
        } else if (TAG == 1) {
            url = "https://mapi.appvendor.example/";
        } else {
            url = "";
        }
        return url;
    }

    public static String getTestUserProtocol() {
        String url;
        if (TAG == 0) {
            url = "http://ts-h5-test.appvendor.example/#/pages/member/user_agreement/index";
        } else if (TAG == 1) {
            url = "https://ts-h5.appvendor.example/#/pages/member/user_agreement/index";
        } else {
            url = "";
        }
        return url;
    }

    public static String getTestPrivate() {
        String url;
        if (TAG == 0) {
            url = "http://ts-h5-test.appvendor.example/#/pages/member/user_agreement/privacy/index";
        } else if (TAG == 1) {
            url = "https://ts-h5.appvendor.example/#/pages/member/user_agreement/privacy/index";
        } else {
            url = "";
        }
        return url;
    }

    public static String getBaseUrlPSQL() {
        String url;
        if (TAG == 0) {
            url = "http://test.appvendor.example/ai/psql";
        } else if (TAG == 1) {
            url = "https://ai.appvendor.example/psql";
        } else {
            url = "";
        }
        return url;
    }

    public static String getDownload() {
        String url;
        if (TAG == 0) {
            url = "https://download.appvendor.example/jkh_debug.apk";
        } else if (TAG == 1) {
            url = "https://download.appvendor.example/jkh-release.apk";
        } else {
            url = "";
        }
        return url;
    }


    /**
     * This getter starts from an empty string and has no else branch, so an H5TAG other than 0 or
     * 1 falls through to "".
     */
    public static String getBaseUrlHomeFragment() {
        String baseUrl = "";
        if (H5TAG == 0) {
            baseUrl = "http://ts-h5-test.appvendor.example/";
        } else if (H5TAG == 1) {
            baseUrl = "file:///android_asset/h5/index.html";
        }
        return baseUrl;
    }

    public static String getAdUrl() {
        return DEBUG_AD ? DEBUG_XFTS_AD : XFTS_AD;
    }
}
