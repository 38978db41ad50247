/*
 * Stand-in for the host SDK's SDKParams: the plug-in's settings, as the host hands them over.
 */
package com.bzsuper.sdk;

import java.util.Map;

public class SDKParams
{
	private Map<String, String> params;

	public SDKParams(Map<String, String> params)
	{
		this.params = params;
	}

	public String getString(String key)
	{
		return params.get(key);
	}
}
