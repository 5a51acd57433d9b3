/*
 * Stand-in for the Umeng analytics service, which cannot be reached here. The events only go to the
 * log; the online config is read from Java system properties named "umeng." + key, so a run can give
 * it (-Dumeng.downloadUrl=...), and is empty when not given.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent
{
	private static final String TAG = "MobclickAgent";

	public static void onError(Context context)
	{
		Log.i(TAG, "onError " + context.getClass().getName());
	}

	public static void onEvent(Context context, String eventId, String value)
	{
		Log.i(TAG, "onEvent " + eventId + "=" + value);
	}

	public static void onResume(Context context)
	{
		Log.i(TAG, "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context)
	{
		Log.i(TAG, "onPause " + context.getClass().getName());
	}

	public static void updateOnlineConfig(Context context)
	{
		Log.i(TAG, "updateOnlineConfig");
	}

	/**
	 * Unlike Umeng's fetched online parameters, this reads a system property.
	 */
	public static String getConfigParams(Context context, String key)
	{
		return System.getProperty("umeng." + key, "");
	}
}
