/*
 * Receives HomefragmentPresent results: a token bean, an uploaded video URL, or a failure.
 */
package com.zenvivex.xinfutianshi.home.fragment;

public interface HomefragmentView {
    void success(HomefragmentBean value);
    void successUploadVideo(String url);
    void failed();
}
