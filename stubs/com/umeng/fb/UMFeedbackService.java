/*
 * Stand-in for the Umeng feedback service, which cannot be reached here: opening it only writes to
 * the log.
 */
package com.umeng.fb;

import android.app.Activity;
import android.util.Log;

public class UMFeedbackService
{
	/**
	 * Umeng opens its feedback screen; this only logs.
	 */
	public static void openUmengFeedbackSDK(Activity activity)
	{
		Log.i("UMFeedbackService", "openUmengFeedbackSDK " + activity.getClass().getName());
	}
}
