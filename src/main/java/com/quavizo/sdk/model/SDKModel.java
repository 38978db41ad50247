/*
 * Process-wide holder of SDK state: whether initialization finished, whether the float window may
 * show, a limit amount, the SDKInfo config and the re-login hook. Each getter returns the live
 * field, so every caller shares the same values; apart from creating the instance, nothing here is
 * synchronized.
 */
package com.quavizo.sdk.model;

import com.quavizo.sdk.callback.ReLoginCallBack;

/**
 * SDK运行状态, 由平台初始化时填充
 */
public class SDKModel {

    private boolean init;
    private boolean isShowFloat;
    private int toutiaoLimitAmount;
    /**
     * Created eagerly, so getSDKInfo never returns null.
     */
    private SDKInfo sdkInfo = new SDKInfo();
    /**
     * Must be set before the float button is clicked, because the click handler calls it directly.
     */
    private ReLoginCallBack reLoginCallBack;

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private volatile static SDKModel instance;

    private SDKModel(){
    }

    public static SDKModel getInstance(){

        if(instance == null){

            synchronized (SDKModel.class){
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if(instance == null){
                    instance = new SDKModel();
                }
            }
        }
        return instance;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    /**
     * 悬浮窗阀门状态
     */
    public boolean isIsShowFloat() {
        return isShowFloat;
    }

    public void setIsShowFloat(boolean isShowFloat) {
        this.isShowFloat = isShowFloat;
    }

    /**
     * 提交头条前的临界值
     */
    public int getToutiaoLimitAmount() {
        return toutiaoLimitAmount;
    }

    public void setToutiaoLimitAmount(int toutiaoLimitAmount) {
        this.toutiaoLimitAmount = toutiaoLimitAmount;
    }

    public SDKInfo getSDKInfo() {
        return sdkInfo;
    }

    public ReLoginCallBack getReLoginCallBack() {
        return reLoginCallBack;
    }

    public void setReLoginCallBack(ReLoginCallBack reLoginCallBack) {
        this.reLoginCallBack = reLoginCallBack;
    }
}
