/*
 * Shows a switch-account button in the top-start corner of the current activity's content view,
 * and removes it again. One shared instance is rebound to whichever activity getInstance last
 * received. createFloat builds the button once per activity and replaces one left on another
 * activity; showFloat and hideFloat only toggle its visibility. A click hands control to the
 * ReLoginCallBack kept in SDKModel.
 */
package com.quavizo.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavizo.sdk.model.SDKModel;

/**
 * 悬浮窗管理类: 在当前Activity内容之上显示"切换账号"按钮
 */
public class FloatWindowManager {

    private static final String TAG = "FloatWindow";

    private static boolean logEnabled = false;

    private static FloatWindowManager instance;

    private Activity activity;
    private TextView floatView;

    private FloatWindowManager(){
    }

    /**
     * The manager works on the activity it was last given.
     */
    public static FloatWindowManager getInstance(Context context){

        if(instance == null){
            instance = new FloatWindowManager();
        }
        // Rebinds on every call, even when the instance already exists; the context must be an
        // Activity, or the cast throws ClassCastException.
        instance.activity = (Activity) context;
        return instance;
    }

    public static void setLogEnabled(boolean logEnabled) {
        FloatWindowManager.logEnabled = logEnabled;
    }

    /**
     * 创建悬浮窗, 已在当前Activity上创建时不再创建
     */
    public void createFloat() {

        // The same view on the same activity needs nothing. A view built on another activity is
        // removed first, so only one button exists at a time.
        if (floatView != null && floatView.getContext() == activity) {
            return;
        }
        destroyFloat(activity);

        floatView = new TextView(activity);
        floatView.setText("切换账号");
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundColor(Color.rgb(0, 120, 215));
        floatView.setPadding(24, 12, 24, 12);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("click");
                // Requires the ReLoginCallBack to be registered in SDKModel beforehand.
                SDKModel.getInstance().getReLoginCallBack().onReLogin();
            }
        });

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Added after the activity's own content, so the button is drawn above the game's views.
        content.addView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        log("create");
    }

    public void showFloat() {

        // Creates on demand, so showing after destroyFloat, or on a new activity, rebuilds the
        // button.
        createFloat();
        floatView.setVisibility(View.VISIBLE);
        log("show");
    }

    public void hideFloat() {

        // Hiding before any create does nothing; GONE also frees the button's layout space.
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
            log("hide");
        }
    }

    public void destroyFloat(Context context) {

        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            // Clearing the field lets the next createFloat build a fresh view.
            floatView = null;
            log("destroy");
        }
    }

    private static void log(String msg) {

        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }
}
