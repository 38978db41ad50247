/*
 * Payment ends in success or failure, each with a message, or cancel.
 */
package com.quavizo.sdk.callback;

/**
 * 支付回调
 */
public interface PayCallBack {

    void onPaySuccess(String message);

    void onPayFailure(String message);

    void onPayCancel();
}
