/*
 * Login ends in success carrying account name, token and further fields, failure, or cancel.
 */
package com.quavizo.sdk.callback;

/**
 * 登录回调
 */
public interface LoginCallBack {

    void onLoginSuccess(String userName, String token, int authentication, String birthday, String pi);

    void onLoginFailure(String message);

    void onLoginCancel();
}
