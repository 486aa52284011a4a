package com.zenvivex.xinfutianshi.net;

/**
 * Result of an HttpUtils request, on the main thread: the body parsed into the class asked for, or
 * the failure.
 */
public interface CallBack {
    void onSuccess(Object bean);

    void onFailed(Exception e);
}
