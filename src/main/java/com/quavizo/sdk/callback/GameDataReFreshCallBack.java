/*
 * Reports whether a role-data upload succeeded, with a message on failure.
 */
package com.quavizo.sdk.callback;

/**
 * 角色数据上报回调
 */
public interface GameDataReFreshCallBack {

    void reFreshOk();

    void reFreshFailure(String message);
}
