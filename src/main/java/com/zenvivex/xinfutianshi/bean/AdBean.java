package com.zenvivex.xinfutianshi.bean;

import java.util.List;

/**
 * The ad configuration file: for android, the open-screen (kp) and reward video (jl) ads.
 */
public class AdBean {
    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public static class AndroidBean {
        private List<KpBean> kp;
        private List<JlBean> jl;

        public List<KpBean> getKp() {
            return kp;
        }

        public List<JlBean> getJl() {
            return jl;
        }

        /** One ad: type 1 is YLH, 2 is Baidu; open_screen is its placement id. */
        public static class KpBean {
            private int type;
            private String media_id;
            private String open_screen;
            private int weight;

            public int getType() {
                return type;
            }

            public String getMedia_id() {
                return media_id;
            }

            public String getOpen_screen() {
                return open_screen;
            }

            public int getWeight() {
                return weight;
            }
        }

        public static class JlBean extends KpBean {
        }
    }
}
