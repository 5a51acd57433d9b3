/*
 * Stand-in for the SDK's timed notification ad: the stand-in shows no notification ads.
 */
package com.dradalio.main;

import android.content.Context;

public class ShowDialogTask implements Runnable
{
	public ShowDialogTask(AppConnect appConnect, Context context, int time, boolean sound)
	{
	}

	@Override
	public void run()
	{
		Logger.info("ShowDialogTask: no notification ads in the stand-in");
	}
}
