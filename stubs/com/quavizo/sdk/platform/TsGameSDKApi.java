/*
 * Stand-in for the platform's sign-in, billing and statistics service (TsGameSDKApi), which can't be
 * had here. Its dialogs are plain AlertDialogs; the login takes any typed account and pay answers
 * unpaid unless a test's own call set it paid.
 */
package com.quavizo.sdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.quavizo.sdk.callback.ExitCallBack;
import com.quavizo.sdk.callback.GameDataReFreshCallBack;
import com.quavizo.sdk.callback.InitCallBack;
import com.quavizo.sdk.callback.LoginCallBack;
import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.callback.ReLoginCallBack;
import com.quavizo.sdk.model.GameDataParams;
import com.quavizo.sdk.model.PayParams;
import com.quavizo.sdk.model.SDKModel;
import com.quavizo.sdk.ui.FloatWindowManager;
import com.quavizo.sdk.utils.logger.SdkLog;

import java.util.UUID;

public class TsGameSDKApi {

    private static TsGameSDKApi instance;

    private boolean paid = false;

    public static TsGameSDKApi getInstance(){

        if(instance == null){
            instance = new TsGameSDKApi();
        }
        return instance;
    }

    /**
     * For tests only: whether the pay dialog's 支付 answers paid.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setLogger(boolean enabled) {
        SdkLog.setEnabled(enabled);
    }

    public void setFloatWindowLogger(boolean enabled) {
        FloatWindowManager.setLogEnabled(enabled);
    }

    public void init(Activity activity, String appId, String appKey, InitCallBack callBack) {

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callBack.onInitFailure("appId or appKey is blank");
            return;
        }
        SDKModel.getInstance().setInit(true);
        SDKModel.getInstance().setIsShowFloat(true);
        callBack.onInitSuccess();
    }

    public void registerReLoginCallBack(ReLoginCallBack callBack) {
        SDKModel.getInstance().setReLoginCallBack(callBack);
    }

    public void login(Activity activity, final LoginCallBack callBack) {

        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String userName = account.getText().toString().trim();
                        if (userName.isEmpty()) {
                            callBack.onLoginFailure("account is blank");
                        } else {
                            callBack.onLoginSuccess(userName, UUID.randomUUID().toString(), 0, "", "");
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onLoginCancel();
                    }
                })
                .show();
    }

    public void reFreshGameData(Activity activity, GameDataParams params, GameDataReFreshCallBack callBack) {

        if (TextUtils.isEmpty(params.getUsername()) || TextUtils.isEmpty(params.getToken())) {
            callBack.reFreshFailure("not logged in");
            return;
        }
        SdkLog.debug("reFreshGameData op=" + params.getOp() + " serverid=" + params.getServerid()
                + " servername=" + params.getServername() + " role_id=" + params.getRole_id()
                + " role_name=" + params.getRole_name() + " game_level=" + params.getGame_level());
        callBack.reFreshOk();
    }

    public void pay(Activity activity, final PayParams payParams, final PayCallBack callBack) {

        new AlertDialog.Builder(activity)
                .setTitle("支付")
                .setMessage(payParams.product_name + " " + payParams.amount)
                .setCancelable(false)
                .setPositiveButton("支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (paid) {
                            callBack.onPaySuccess("支付成功 " + payParams.out_trade_no);
                        } else {
                            callBack.onPayFailure("未支付 " + payParams.out_trade_no);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onPayCancel();
                    }
                })
                .show();
    }

    public void exit(Activity activity, int isPortrait, final ExitCallBack callBack, String extra) {

        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onContinueGame();
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onExit();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callBack.onCancel();
                    }
                })
                .show();
    }

    public void onStatResume(Activity activity) {
        SdkLog.debug("onStatResume " + activity.getLocalClassName());
    }

    public void onStatPause(Activity activity) {
        SdkLog.debug("onStatPause " + activity.getLocalClassName());
    }
}
