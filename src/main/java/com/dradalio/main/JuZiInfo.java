/*
 * Gathers a snapshot of app and device details in its constructor: app version, app and channel
 * ids, start time, OS release and SDK, brand, model, local IP, device and subscriber ids, network
 * type and code, language and screen size. Each value is logged and kept in a public field for
 * other classes to read. The ids come from AppConnect's setAppid values when set, otherwise from
 * the manifest meta-data. getImei and getNetTypeCode repeat the constructor's lookups so callers
 * can get current values later.
 */
package com.dradalio.main;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

public class JuZiInfo
{
	public String appid;
	public String marketid;
	public String version;
	public String strOpt;

	public String myIMEI;
	public String myIMSI;

	public String netIP;
	/**
	 * Becomes 1 only when the constructor finds a network; otherwise it stays 0.
	 */
	public int defaultNet;
	/**
	 * Set from netTypeCode: 1 for wifi, 2 to 10 for known access point names, 12 for anything
	 * else; stays 0 when there is no network.
	 */
	protected int netTypeCode;
	public String netType;

	public String startTime;

	/**
	 * android手机系统版本
	 */
	public String release;

	/**
	 * 系统的 SDK 版本
	 */
	public String sdk;

	/**
	 * 手机品牌
	 */
	public String brand;

	// 机子语言
	public String language;

	/**
	 * 手机型号
	 */
	public String model;

	/**
	 * Must be an Activity for getContext and the screen-size lookup; with another Context the cast
	 * fails, is caught, and strOpt stays null.
	 */
	private Context context;

	public JuZiInfo(Context context)
	{
		this.context = context;

		try
		{
			PackageInfo packinfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);

			version = packinfo.versionName;

			// Uses the setAppid values unless appid_a is a suffix of "false", such as its default
			// "false"; then the ids come from the JUZI_APPID and MARKET_ID meta-data.
			if (!"false".endsWith(AppConnect.appid_a)) {
				
				appid = AppConnect.appid_a;
				marketid = AppConnect.marketid_a;
			} else {
				ApplicationInfo info = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				// A missing meta-data bundle or JUZI_APPID key throws; the outer catch logs it,
				// and appid and marketid stay null.
				appid = info.metaData.get("JUZI_APPID").toString();

				try {
					marketid = info.metaData.get("MARKET_ID").toString();

				} catch (Exception e) {
					// A missing MARKET_ID falls back to the channel "juzi".
					marketid = "juzi";
				}
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			Logger.error("getAppid=" + e.toString());
		}

		startTime = getAppTime();

		Logger.info("startTime=" + startTime);

		release = Build.VERSION.RELEASE;

		Logger.info("release=" + release);

		sdk = Build.VERSION.SDK;

		Logger.info("sdk=" + sdk);

		brand = Build.BRAND;

		Logger.info("brand=" + brand);

		model = Build.MODEL;

		Logger.info("model=" + model);

		netIP = getLocalIpAddress();

		Logger.info("netIP=" + netIP);

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		myIMEI = tm.getDeviceId();

		// With no device id, the Android ID is stored instead, so myIMEI may not hold an IMEI.
		if (null == myIMEI) {

			try {

				myIMEI = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);

			} catch (Exception e) {

				e.printStackTrace();

				Logger.error("getIMEI=" + e.toString());

			}

		}

		Logger.info("IMEI=" + myIMEI);

		try {

			myIMSI = tm.getSubscriberId();

		} catch (Exception e) {

			e.printStackTrace();

			Logger.error("getIMSI=" + e.toString());

		}

		Logger.info("myIMSI=" + myIMSI);

		// Network fields are filled only when LocalStore reports a network; otherwise netType
		// stays null.
		if (LocalStore.hasNetwork(context))
		{

			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo networkinfo = cm.getActiveNetworkInfo();

			if (networkinfo.getTypeName().equals("WIFI"))

			{

				netType = "wifi";

			}

			else {

				try {

					// For non-wifi links the extra info, such as an access point name, is
					// lower-cased; if it is null the call throws and the type becomes "未知", which
					// maps to code 12.
					netType = networkinfo.getExtraInfo().toLowerCase();

				} catch (Exception e) {

					e.printStackTrace();

					Logger.error("getNetType=" + e.toString());

					netType = "未知";

				}

			}

			netTypeCode = netTypeCode(netType);

			Logger.info("netTypeCode=" + netTypeCode);
			
			defaultNet = 1;
		}

		language = Locale.getDefault().getLanguage();

		DisplayMetrics dm = new DisplayMetrics();

		try {

			getContext().getWindowManager().getDefaultDisplay().getMetrics(dm);

			strOpt = dm.widthPixels + "*" + dm.heightPixels;

		} catch (Exception e) {

			e.printStackTrace();

			Logger.error("getStrOpt=" + e.toString());

		}

		Logger.info("strOpt=" + strOpt);

	}

	// 获取手机当前网络编码

	private static int netTypeCode(String netType)
	{

		// Starts at 12, the code for null, empty or unknown names; the input is lower-cased and
		// trimmed first, so " CMWAP " maps to 3.
		int netTypeCodeTemp = 12;

		if (null != netType)
		{

			String nettype = netType.toLowerCase().trim();

			if (0 != nettype.length())
			{

				if (nettype.equals("wifi"))
				{

					netTypeCodeTemp = 1;

				}

				else if (nettype.equals("cmnet")) {

					netTypeCodeTemp = 2;

				}

				else if (nettype.equals("cmwap")) {

					netTypeCodeTemp = 3;

				}

				else if (nettype.equals("uninet")) {

					netTypeCodeTemp = 4;

				}

				else if (nettype.equals("uniwap")) {

					netTypeCodeTemp = 5;

				}

				else if (nettype.equals("3gnet")) {

					netTypeCodeTemp = 6;

				}

				else if (nettype.equals("3gwap")) {

					netTypeCodeTemp = 7;

				}

				else if (nettype.equals("ctnet")) {

					netTypeCodeTemp = 8;

				}

				else if (nettype.equals("ctwap")) {

					netTypeCodeTemp = 9;

				}

				else if (nettype.equals("internet")) {

					netTypeCodeTemp = 10;

				}

			}

		}

		return netTypeCodeTemp;

	}

	public String getAppTime()
	{
		Date date = new Date();

		long appTime = date.getTime();

		// Keeps the first ten digits of the millisecond time, giving whole seconds for current
		// times; for example 1234567890123 becomes "1234567890".
		return (appTime + "").substring(0, 10);

	}

	/**
	 * 
	 * 获取ACT的上下文
	 * 
	 * */

	public Activity getContext()
	{

		// Throws ClassCastException if the stored context is not an Activity.
		return (Activity) context;

	}

	public String getImei()
	{
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		myIMEI = tm.getDeviceId();

		if (null == myIMEI) {

			try {

				myIMEI = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);

			} catch (Exception e) {

				e.printStackTrace();

				Logger.error("getIMEI=" + e.toString());

			}

		}

		return myIMEI;
	}

	/**
	 * Returns the first non-loopback address, IPv4 or IPv6 alike, of the first interface that has
	 * one, or null when none exists or enumeration fails.
	 */
	public String getLocalIpAddress()
	{
		String ipaddress = null;
		try
		{
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();)
			{
				NetworkInterface intf = en.nextElement();
				boolean isAdd = true;
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();)
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress())
					{
						// Clearing isAdd also makes the outer loop stop after the inner break.
						isAdd = false;
						ipaddress = inetAddress.getHostAddress();
						break;
					}
				}
				if (!isAdd)
					break;
			}
		} catch (SocketException ex)
		{
			Log.e("LOG_TAG", ex.toString());
		}
		return ipaddress;
	}

	/**
	 * Checks the network again on each call instead of reusing the constructor's result and
	 * updates netType along the way; with no network it returns 12.
	 */
	public int getNetTypeCode()
	{
		if (LocalStore.hasNetwork(context))
		{

			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo networkinfo = cm.getActiveNetworkInfo();

			if (networkinfo.getTypeName().equals("WIFI"))
			{

				netType = "wifi";

			} else {

				try {

					netType = networkinfo.getExtraInfo().toLowerCase();

				} catch (Exception e) {

					e.printStackTrace();

					netType = "未知";

				}

			}

			return netTypeCode(netType);

		} else {

			return 12;

		}

	}

}
