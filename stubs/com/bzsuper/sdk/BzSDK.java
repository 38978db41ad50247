/*
 * Stand-in for the host SDK's BzSDK, which loads the plug-in and can't be had here. It keeps the
 * host's activity and lifecycle callback, runs work on the main thread, and writes each result it
 * is handed to android.util.Log under tag "BzSDK", where a game would receive it.
 */
package com.bzsuper.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class BzSDK
{
	private static final String TAG = "BzSDK";

	private static BzSDK instance;

	public static BzSDK getInstance()
	{
		if(instance == null)
		{
			instance = new BzSDK();
		}

		return instance;
	}

	private Activity context;
	private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();

	private BzSDK()
	{
	}

	public void init(Activity activity)
	{
		this.context = activity;
	}

	public Context getContext()
	{
		return context;
	}

	public void runOnMainThread(Runnable runnable)
	{
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void setActivityCallback(ActivityCallbackAdapter callback)
	{
		this.activityCallback = callback;
	}

	public void onResult(int code, String msg)
	{
		Log.d(TAG, "onResult " + code + " " + msg);
	}

	public void onLoginResult(String result)
	{
		Log.d(TAG, "onLoginResult " + result);
	}

	public void onLogout()
	{
		Log.d(TAG, "onLogout");
	}

	public void onResume()
	{
		activityCallback.onResume();
	}

	public void onPause()
	{
		activityCallback.onPause();
	}

	public void onStop()
	{
		activityCallback.onStop();
	}

	public void onDestroy()
	{
		activityCallback.onDestroy();
	}
}
