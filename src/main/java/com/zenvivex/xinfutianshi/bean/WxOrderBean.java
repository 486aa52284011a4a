/*
 * Holds the fields of a WeChat pay order, each with a getter and a setter, plus a result code.
 * code has only a getter, so it stays 0 unless filled from outside the class.
 */
package com.zenvivex.xinfutianshi.bean;

/**
 * A WeChat pay order as the page sends it to goToPayWx, and the pay result code.
 */
public class WxOrderBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Held as an int, so the caller must give a value that fits 32 bits.
     */
    private int timestamp;
    private String sign;
    /**
     * Not part of the order fields; there is no setter, so only filling from outside the class
     * changes it.
     */
    private int code;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getCode() {
        return code;
    }
}
