/*
 * Stand-in for the SDK's data part, whose report server cannot be reached here. getInstance starts
 * InitTask once; the reports it sends go to the log, and feedback only logs.
 */
package com.torravik.main;

import android.content.Context;

import com.dradalio.main.AppConfig;
import com.dradalio.main.JuZiInfo;
import com.dradalio.main.Logger;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class JuZiData
{
	/** 0 until InitTask has run, then 1. */
	public static final AtomicInteger initState = new AtomicInteger(0);

	static Context context;
	static JuZiInfo ji;
	private static JuZiData instance;

	/** Gathers the data of a wifi start; the stand-in gathers none. */
	interface DataCollector
	{
		String collect();
	}

	DataCollector dataCollector = null;

	/** The stand-in sends no error reports. */
	boolean errorReportEnabled = false;

	public static synchronized JuZiData getInstance(Context context)
	{
		if (instance == null)
		{
			JuZiData.context = context.getApplicationContext();
			ji = AppConfig.juZiInfo;
			instance = new JuZiData();
			new Thread(new InitTask(instance)).start();
		}
		return instance;
	}

	public void showFeedback()
	{
		Logger.info("showFeedback: no feedback server in the stand-in");
	}

	// The sending part that InitTask calls.
	static void sendCollected(JuZiData data, String collected)
	{
		sendReport(data, collected, "jz_collect");
	}

	static void sendReport(JuZiData data, String report, String type)
	{
		Logger.info(type + " " + report);
	}

	static String toReport(JuZiData data, JSONObject json)
	{
		return json.toString();
	}
}
