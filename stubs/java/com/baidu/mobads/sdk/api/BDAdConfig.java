/*
 * Stand-in for the Baidu ad SDK, which no registry here serves: the start-up configuration, which
 * keeps the app's id and name once init() runs.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static String sAppsid;
    private final String appName;
    private final String appsid;

    private BDAdConfig(String appName, String appsid) {
        this.appName = appName;
        this.appsid = appsid;
    }

    public void init() {
        sAppsid = appsid;
    }

    public static String getAppsid() {
        return sAppsid;
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appName, appsid);
        }
    }
}
