/*
 * Write-only request body for the psql query. It holds an ID, a CacheTime and a nested Parameter
 * with type, app_type and platform, each set through a setter and none read back. Unset strings
 * stay null and CacheTime stays 0.
 */
package com.zenvivex.xinfutianshi.bean;

/**
 * psql查询的请求体：ID、CacheTime和Parameters
 */
public class VerticalVideo {
    private String ID;
    private int CacheTime;
    private Parameter Parameters;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setCacheTime(int cacheTime) {
        CacheTime = cacheTime;
    }

    public void setParameters(Parameter parameters) {
        Parameters = parameters;
    }

    /**
     * Its three fields are strings, including platform and app_type, so callers pass them as text
     * even where they look numeric.
     */
    public static class Parameter {
        private String type;
        private String app_type;
        private String platform;

        public void setType(String type) {
            this.type = type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
