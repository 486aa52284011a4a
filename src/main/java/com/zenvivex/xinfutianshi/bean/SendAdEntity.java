package com.zenvivex.xinfutianshi.bean;

/**
 * What the page is told when a reward ad ends (receiveAdverts): its uid, its type and whether the
 * ad was watched to the end.
 */
public class SendAdEntity {

    private String uid;
    private int type;
    private boolean complete;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
