/*
 * Debug logging under one fixed tag. It stays silent until setEnabled(true), and the flag is
 * global to the process.
 */
package com.quavizo.sdk.utils.logger;

import android.util.Log;

/**
 * SDK日志, 由平台的 setLogger 打开或关闭
 */
public class SdkLog {

    private static final String TAG = "QuavizoSDK";

    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        SdkLog.enabled = enabled;
    }

    public static void debug(String msg) {

        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
