/*
 * Stand-in for the SDK's logger: android.util.Log under the tag "JuZiSDK".
 */
package com.dradalio.main;

import android.util.Log;

public class Logger
{
	private static final String TAG = "JuZiSDK";

	public static void info(String msg)
	{
		Log.i(TAG, msg);
	}

	public static void error(String msg)
	{
		Log.e(TAG, msg);
	}
}
