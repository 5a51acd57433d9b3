/*
 * Stand-in for the SDK's download progress of an advertised app: the stand-in downloads nothing.
 */
package com.dradalio.main;

public class AdState
{
	public String getProgress()
	{
		return "0";
	}

	public void stop()
	{
		Logger.info("AdState.stop: no download in the stand-in");
	}
}
