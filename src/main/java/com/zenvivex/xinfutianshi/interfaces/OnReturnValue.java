package com.zenvivex.xinfutianshi.interfaces;

/**
 * Receives what a page handler called through DWebView.callHandler returns.
 */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
