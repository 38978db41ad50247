/*
 * Receives one of three answers: keep playing, leave, or dismiss.
 */
package com.quavizo.sdk.callback;

/**
 * 退出回调
 */
public interface ExitCallBack {

    void onContinueGame();

    void onExit();

    void onCancel();
}
