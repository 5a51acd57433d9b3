/*
 * Stand-in for the SDK's points and data server, which cannot be reached here. The points balance
 * is 0 until a test's own call sets it; a spend beyond the balance fails. The data calls answer null:
 * there is no server.
 */
package com.dradalio.main;

import android.content.Context;

public class HttpClient
{
	private static int points = 0;

	/** For tests only: the app never calls it. */
	public static synchronized void setPointsForTest(int balance)
	{
		points = balance;
	}

	/** @return the balance */
	public static synchronized String fetchPoints()
	{
		return String.valueOf(points);
	}

	public static String fetchPoints(Context context)
	{
		return fetchPoints();
	}

	/** @return the balance left, or null when the balance is short */
	public static synchronized String spendPoints(int amount, String usrdata)
	{
		if (amount > points)
		{
			return null;
		}
		points -= amount;
		return String.valueOf(points);
	}

	public static String spendPoints(Context context, int amount, String usrdata)
	{
		return spendPoints(amount, usrdata);
	}

	public static String fetchData(String data)
	{
		Logger.error("getData: no server in the stand-in");
		return null;
	}

	public static String fetchDataSms()
	{
		Logger.error("getDataSMS: no server in the stand-in");
		return null;
	}

	public static String doAction(String data)
	{
		Logger.error("action: no server in the stand-in");
		return null;
	}
}
