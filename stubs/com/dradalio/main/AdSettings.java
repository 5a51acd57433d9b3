/*
 * Stand-in for the SDK's ad settings: the stand-in plays no ads, so these only log.
 */
package com.dradalio.main;

public class AdSettings
{
	public static void destroy()
	{
		Logger.info("AdSettings.destroy");
	}

	public static void resume()
	{
		Logger.info("AdSettings.resume");
	}

	public static void stop()
	{
		Logger.info("AdSettings.stop");
	}

	public static void setPlayAbTime(int count)
	{
		Logger.info("AdSettings.setPlayAbTime " + count);
	}
}
