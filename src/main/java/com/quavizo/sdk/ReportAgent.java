/*
 * A process-wide singleton that forwards purchase and JSON report data to another installed app by
 * starting an explicit activity there, with the data carried as Intent extras. Callers first call
 * setAppInfo (which turns on the Tea path) and/or setUmengAppKey, then init with a Context, which
 * stores that context and builds the sdk tag from the host package name. reportPurchase and
 * reportJson each fill an Intent and pass it to launchReportActivity. That method walks a package
 * list from SDKModel and starts the activity in the first package that is installed. init must run
 * before any report, because launching reads the stored context.
 */
package com.quavizo.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.quavizo.sdk.model.SDKModel;
import com.quavizo.sdk.utils.ChannelUtils;
import com.quavizo.sdk.utils.logger.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 数据统计代码集成类
 *
 */
public class ReportAgent {

    /**
     * appId and appName are set together by setAppInfo and are only logged, in init.
     */
    private int appId;
    private String appName;

    private String sdkTag;

    private String packageName;
    /**
     * Gates the launches in both reportPurchase and reportJson; only setAppInfo sets it to true,
     * and nothing here sets it back.
     */
    private boolean teaEnabled;
    private Context context;

    private String umengAppKey;
    private boolean umengEnabled;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static  ReportAgent instance;

    private ReportAgent(){

        this.teaEnabled = false;
        this.umengEnabled = false;
    }

    public static ReportAgent getInstance(){

        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if(instance == null){

            synchronized (ReportAgent.class){
                if(instance == null){
                    instance = new ReportAgent();
                }
            }
        }
        return instance;
    }

    /**
     * 设置Toutiao AppName和AppId
     */
    public void setAppInfo(String appName, int appId){

        this.appName = appName;
        this.appId = appId;
        this.teaEnabled = true;

    }

    /**
     * 设置Umeng AppKey
     */
    public void setUmengAppKey(String umengAppKey){

        this.umengAppKey = umengAppKey;
        this.umengEnabled = true;
    }

    /**
     * ReportAgent 主初始化方法
     */
    public void init(Context context) {

        this.context = context;

        this.packageName = context.getPackageName();
        // For example, package "com.example.game" gives "sdk_com.example.game", which is sent as
        // the sdk_tag extra on every launch.
        this.sdkTag = "sdk_" + packageName;

        // TeaAgent
        if (teaEnabled){

            SdkLog.debug("TeaAgent init------TeaAgent_AppName = " + appName + "\nTeaAgent_Aid = " + appId);

        }


    }

    /**
     * 支付统计
     */
    public void reportPurchase(String payType,String order_id,String amount){

        // TeaAgent Purchase
        if (teaEnabled){

            SdkLog.debug("TeaAgent Purchase------pay_way = " + payType);

            // Purchases carry action "purchase"; JSON reports carry only json_data and no action
            // extra, which lets the receiver tell the two apart.
            Intent intent = new Intent();
            intent.putExtra("action", "purchase");
            intent.putExtra("pay_way", payType);// 类型
            intent.putExtra("purchase_order_id", order_id);// 订单号
            intent.putExtra("purchase_order_amount", amount);// 订单价格
            intent.putExtra("limit_amount", SDKModel.getInstance().getToutiaoLimitAmount());// 设置提交头条前的临界值
            //统计App的消费数据
            launchReportActivity(intent);
        }

        // Umeng
        if(umengEnabled){

            if(payType.equalsIgnoreCase("alipay") ||  payType.equalsIgnoreCase("wechat")){

            }

            try {
                SdkLog.debug("UMeng Purchase------pay_way = " + payType);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * 上报的Json数据
     */
    public void reportJson(String json){

        // TeaAgent Json
        if(teaEnabled){

            SdkLog.debug("TeaAgent Json------" + sdkTag);
            SdkLog.debug("TeaAgent Json------" + "json_data = " + json);

            Intent intent = new Intent();
            intent.putExtra("json_data", json);
            launchReportActivity(intent);
        }

    }

    public void onStartContext(Context context){

    }


    public void onStopContext(Context  context){

    }

    /**
     * 调用上报拉起的Activity
     */
    public void launchReportActivity(Intent intent){

        try {
            // A null list falls back to one default package. An empty, non-null list is kept, so
            // the loop launches nothing.
            List<String> pkgList =  SDKModel.getInstance().getSDKInfo().getReportPackageList();
            if(pkgList == null){
                pkgList = new ArrayList<>();
                pkgList.add("com.tsdongyouxi.tsgame");
            }

            // List order sets priority: the first installed package wins, and the return means at
            // most one activity is started per report.
            for (String pkg : pkgList) {

                if(isPackageInstalled(context,pkg)){

                    // The extras are added to the caller's Intent, so the Intent passed in is
                    // changed.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.putExtra("sdk_tag", sdkTag);
                    intent.putExtra("sdk_tgid", ChannelUtils.getTgid(context));
                    SdkLog.debug("打开AppActivity");
                    startReportActivity(intent,pkg);
                    return;
                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 根据不同的包拉起不同的包
     */
    private void startReportActivity(Intent intent,String packageName) {

        // Explicit component of target package plus fixed class name, so the target app must
        // declare that activity and allow other apps to start it.
        intent.setComponent(new ComponentName(packageName, "com.quavizo.app.core.view.ReportTouTiaoDataActivity"));
        context.startActivity(intent);

    }

    /**
     * 判断app是否安装
     */
    private static boolean isPackageInstalled(Context context, String pkgName) {
        // A null or empty name counts as not installed.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        try {
            // NameNotFoundException means not installed, also for packages removed with their data kept.
            context.getPackageManager().getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }

    /**
     * adChannel, userId and channelName are plain holders; no other method in this class reads
     * them.
     */
    private int adChannel;
    private String userId;
    private String channelName;

    public int getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(int adChannel) {
        this.adChannel = adChannel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
