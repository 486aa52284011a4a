/*
 * Read-only holder for the version response nested under data. There are only getters and no
 * setters or constructors, so each field stays 0 or null unless something outside the class fills
 * it, and a missing data gives a null getData.
 */
package com.zenvivex.xinfutianshi.bean;

/**
 * 版本信息（v1/system/get_version）
 */
public class GetVersionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_online;
        private String download_url;
        /**
         * Kept as an int here, while MainActivityBean.Table keeps version_code as a String, so
         * values from the two cannot be compared without parsing.
         */
        private int version_code;
        private int is_mustup;
        private int download_type;
        /**
         * This is text; showing it in a CheckUpdateDialog needs it parsed to the float that
         * setAppSize takes.
         */
        private String version_size;
        private String created_at;
        private String version;
        private String content;

        public int getIs_online() {
            return is_online;
        }

        public String getDownload_url() {
            return download_url;
        }

        public int getVersion_code() {
            return version_code;
        }

        public int getIs_mustup() {
            return is_mustup;
        }

        public int getDownload_type() {
            return download_type;
        }

        public String getVersion_size() {
            return version_size;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }
    }
}
