/*
 * Stand-in for the YLH (GDT) ad SDK's com.qq.e.comm.util.AdError, which no registry serves: the
 * error code and message that the SDK hands to a listener's onNoAD or onError.
 */
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
