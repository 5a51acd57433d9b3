/*
 * Stand-in for the ad and points SDK's settings, whose service cannot be reached here: it reads the
 * device and app facts through JuZiInfo, starts the SDK's data part and shows no ads.
 */
package com.dradalio.main;

import android.content.Context;

import com.torravik.main.JuZiData;

public class AppConfig
{
	public static JuZiInfo juZiInfo;
	public static String appId;
	public static String markId;

	/** "false": the stand-in shows no full-screen ads. */
	public static String adFlag = "false";

	public static String sdkNumber = "stand-in";

	public AppConfig(Context context)
	{
		juZiInfo = new JuZiInfo(context);
		appId = juZiInfo.appid;
		markId = juZiInfo.marketid;
		JuZiData.getInstance(context);
	}

	public void release()
	{
		Logger.info("AppConfig.release");
	}
}
