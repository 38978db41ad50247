/*
 * Stand-in for the host SDK's ActivityCallbackAdapter: the lifecycle calls that BzSDK forwards
 * from the host's activity, empty until a plug-in overrides them.
 */
package com.bzsuper.sdk;

public class ActivityCallbackAdapter
{
	public void onResume()
	{
	}

	public void onPause()
	{
	}

	public void onStop()
	{
	}

	public void onDestroy()
	{
	}
}
