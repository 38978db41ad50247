package com.quavizo.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 推广渠道工具类
 */
public class ChannelUtils {

    /**
     * 推广渠道id, 取自 application 的 meta-data "TGID", 没有时为 ""
     */
    public static String getTgid(Context context) {

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A numeric value in the manifest is read back as a number, so it is turned into text.
            if (info.metaData != null && info.metaData.get("TGID") != null) {
                return String.valueOf(info.metaData.get("TGID"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
