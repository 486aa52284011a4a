/*
 * Read-only holder for the query result: data holds a table list whose rows carry is_online,
 * download_url, version_code and is_mustup. It has only getters, so unset values stay 0 or null.
 */
package com.zenvivex.xinfutianshi.bean;

import java.util.List;

/**
 * 版本信息（psql查询FRONT/HOME/VERSION/SELECT）
 */
public class MainActivityBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null when not filled; callers must check it before indexing a row.
         */
        private List<Table> table;

        public List<Table> getTable() {
            return table;
        }
    }

    public static class Table {
        private int is_online;
        private String download_url;
        /**
         * A String here, unlike the int version_code in GetVersionBean, so a numeric comparison
         * needs parsing first.
         */
        private String version_code;
        private int is_mustup;

        public int getIs_online() {
            return is_online;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getVersion_code() {
            return version_code;
        }

        public int getIs_mustup() {
            return is_mustup;
        }
    }
}
