/*
 * Single hook; FloatWindowManager's button calls it to request a fresh login.
 */
package com.quavizo.sdk.callback;

/**
 * SDK发起的重新登录(切换账号)回调
 */
public interface ReLoginCallBack {

    void onReLogin();
}
