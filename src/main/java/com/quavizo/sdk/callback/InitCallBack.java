/*
 * Initialization ends in success, failure with a message, or a warning.
 */
package com.quavizo.sdk.callback;

/**
 * 初始化回调
 */
public interface InitCallBack {

    void onInitSuccess();

    void onInitFailure(String message);

    void onInitWarning(String warning);
}
