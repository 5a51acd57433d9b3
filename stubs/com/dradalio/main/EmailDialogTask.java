/*
 * Stand-in for the SDK's notification ad at start: the stand-in shows no notification ads.
 */
package com.dradalio.main;

import android.content.Context;

public class EmailDialogTask implements Runnable
{
	public EmailDialogTask(AppConnect appConnect, Context context)
	{
	}

	@Override
	public void run()
	{
		Logger.info("EmailDialogTask: no notification ads in the stand-in");
	}
}
