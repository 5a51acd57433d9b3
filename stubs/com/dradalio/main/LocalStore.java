/*
 * Stand-in for the SDK's local store: the cpa and flow number in the "juziNumber" preferences, the
 * network state from ConnectivityManager and the external storage path.
 */
package com.dradalio.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

public class LocalStore
{
	private final Context context;

	public LocalStore(Context context)
	{
		this.context = context;
	}

	private static SharedPreferences preferences(Context context)
	{
		return context.getSharedPreferences("juziNumber", Context.MODE_PRIVATE);
	}

	public String getCpa()
	{
		return preferences(context).getString("cpa", null);
	}

	public void setCpa(String cpa)
	{
		preferences(context).edit().putString("cpa", cpa).commit();
	}

	public static String flowNumber(Context context)
	{
		return preferences(context).getString("flowNumber", "0");
	}

	public static boolean hasNetwork(Context context)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String sdCardPath()
	{
		return Environment.getExternalStorageDirectory().getPath();
	}
}
