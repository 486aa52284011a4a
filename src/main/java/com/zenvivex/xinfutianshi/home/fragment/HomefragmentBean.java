/*
 * Holder for the upload-token answer. It has no setters, so only deserialization fills it,
 * following the nesting data, then token, then the three strings.
 */
package com.zenvivex.xinfutianshi.home.fragment;

/**
 * espier/oss_upload_token 的返回：data.token 里是七牛上传凭证、文件 key 和访问域名。
 */
public class HomefragmentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TokenBean token;

        public TokenBean getToken() {
            return token;
        }
    }

    /**
     * If a level of the JSON is missing, its getter returns null, so callers must check getData()
     * and getToken() before reading token, key or domain.
     */
    public static class TokenBean {
        private String token;
        private String key;
        private String domain;

        public String getToken() {
            return token;
        }

        public String getKey() {
            return key;
        }

        public String getDomain() {
            return domain;
        }
    }
}
