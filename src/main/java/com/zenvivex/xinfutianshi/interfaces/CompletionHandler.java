package com.zenvivex.xinfutianshi.interfaces;

/**
 * Handed by DWebView to a bridge method that takes it; complete sends the method's result to the
 * page's callback.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
