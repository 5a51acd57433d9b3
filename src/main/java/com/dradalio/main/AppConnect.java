/*
 * Acts as the single entry point an app calls to show ads, walls, payments and feedback, and to
 * query or spend points. Each getInstance call stores the caller's context in a static field and
 * records the time of the first call once. The first call also creates one shared instance, whose
 * constructor builds an AppConfig and a NetworkRequest and starts a background notification task.
 * Most instance methods forward to that NetworkRequest or to static HttpClient calls. Static
 * fields such as usrdata, appid_a, marketid_a and mr are read by other classes, so setAppid only
 * affects JuZiInfo objects built after it runs.
 */
package com.dradalio.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.torravik.main.JuZiData;

public class AppConnect
{
	/**
	 * Created lazily by either getInstance overload and never reset, so later calls reuse the
	 * first object even when they pass a different context.
	 */
	private static AppConnect instance = null;
	/**
	 * Overwritten on every getInstance call, so it holds the most recent caller's context;
	 * showAlipay, showWall, showFeedback and showJuZiPlay use it rather than a parameter.
	 */
	protected static Context context = null;
	private AppConfig appSettings = null;
	private NetworkRequest wallLauncher;

	public static int juzigole = 339;

	/** 设置的用户部分数据 */
	protected static String usrdata = "null";

	/** 设置的部分渠道 */
	protected static String appid_a = "false";
	/**
	 * Channel id paired with appid_a; JuZiInfo copies both only when appid_a is not a suffix of
	 * "false".
	 */
	protected static String marketid_a = "";
	
	/**
	 * Lets only the first getInstance call set appcountTime, so it keeps that call's time in
	 * milliseconds since the epoch.
	 */
	protected static boolean findtime = false;
	protected static long appcountTime;

	/**
	 * Shared callback that JuZiUrl.customReturn forwards to; it stays null until setMethodRewrite
	 * is called.
	 */
	protected static JuZiListener mr;
	
	public boolean wallsound;

	public static void adDestroyed()
	{
		AdSettings.destroy();
	}

	public static void adResume()
	{
		AdSettings.resume();
	}

	public static void adStop()
	{
		AdSettings.stop();
	}

	public static AppConnect getInstance(Context context)
	{
		AppConnect.context = context;
		if (!findtime) {
			appcountTime = System.currentTimeMillis();
			findtime = true;
		}
		if (instance == null)
		{
			instance = new AppConnect(context);
		}
		return instance;
	}

	/** 本地数据 */
	public static AppConnect getInstance(Context context, String usrdata)
	{
		// Unlike the one-argument overload, this also replaces usrdata, which both spendPoints
		// overloads send with each request.
		AppConnect.usrdata = usrdata;
		AppConnect.context = context;
		if (!findtime) {
			appcountTime = System.currentTimeMillis();
			findtime = true;
		}
		if (instance == null)
		{
			instance = new AppConnect(context);
		}
		return instance;
	}

	/**
	 * 设置渠道和app号
	 */
	public static void setAppid(String appid, String marketid)
	{
		AppConnect.appid_a = appid;
		AppConnect.marketid_a = marketid;
		
	}

	/**
	 * Reads indexes 0 to 6, so an array shorter than seven throws ArrayIndexOutOfBoundsException
	 * and entries past the seventh are ignored.
	 */
	public static void setImageId(int[] imageId)
	{
		ImageIds.imageId0 = imageId[0];
		ImageIds.imageId1 = imageId[1];
		ImageIds.imageId2 = imageId[2];
		ImageIds.imageId3 = imageId[3];
		ImageIds.imageId4 = imageId[4];
		ImageIds.imageId5 = imageId[5];
		ImageIds.imageId6 = imageId[6];
	}

	/**
	 * Construction at once starts a background EmailDialogTask through playNotificationAd, so each
	 * new AppConnect schedules one.
	 */
	public AppConnect(Context context)
	{
		this.appSettings = new AppConfig(context);
		this.wallLauncher = new NetworkRequest(context);

		playNotificationAd(context);
	}

	public void showAdFull(Context context)
	{
		// Shows the ad only when adFlag is not a suffix of "false"; the exact value "false" turns
		// it off.
		if (!"false".endsWith(AppConfig.adFlag))
		{
			wallLauncher.showAdFull(context);
		}
	}

	public String showAlipay(String out_trade_no, String product_name, String amount)
	{
		return wallLauncher.alipay(context, out_trade_no, product_name, amount);
	}
	
	/**
	 * Passes a Handler instead of returning a value, so any payment result arrives through that
	 * handler.
	 */
	public void showAlipay(String out_trade_no, String product_name, String amount, Handler myhandler)
	{
		wallLauncher.alipay(context, out_trade_no, product_name, amount, myhandler);
	}
	
	public void Login(Context context)
	{
		wallLauncher.login(context);
	}

	public void showWall()
	{
		wallLauncher.openWall(context);
	}

	public void showMore(Context context)
	{
		wallLauncher.openMore(context);
	}

	public void playNotificationAd(Context context, int time, boolean sound)
	{
		// Each call starts a new thread, so repeated calls run their ShowDialogTask instances in
		// parallel.
		new Thread(new ShowDialogTask(this, context, time, sound)).start();
	}

	public void playNotificationAd(Context context)
	{
		new Thread(new EmailDialogTask(this, context)).start();
	}

	public void showGoodsWall(Activity context)
	{
		// Opens TheAdVirtualGoods with the app id and foodstyle "0" under request code 1; a
		// failure to start is logged, not thrown.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(context, TheAdVirtualGoods.class);
		Bundle bundle = new Bundle();
		bundle.putString("appid", AppConfig.appId);
		bundle.putString("foodstyle", "0");
		intent.putExtras(bundle);
		try
		{
			context.startActivityForResult(intent, 1);
		} catch (Exception e)
		{
			e.printStackTrace();
			Logger.error("showGoodsWall=" + e.toString());
		}

	}

	public void showGoodsWall(Activity context, String sign)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(context, TheAdVirtualGoods.class);
		Bundle bundle = new Bundle();
		bundle.putString("appid", AppConfig.appId);
		// Same as the one-argument overload except that sign is passed as foodstyle.
		bundle.putString("foodstyle", sign);
		intent.putExtras(bundle);
		try
		{
			context.startActivityForResult(intent, 1);
		} catch (Exception e)
		{
			e.printStackTrace();
			Logger.error("showGoodsWall=" + e.toString());
		}

	}

	/**
	 * Releases the AppConfig only when this object is garbage-collected, which cannot happen while
	 * the static instance field still refers to it.
	 */
	@Override
	public void finalize()
	{
		if (appSettings != null)
			appSettings.release();
	}

	public void showFeedback()
	{
		JuZiData.getInstance(context).showFeedback();
	}

	/**
	 * 自定义用户数据
	 */
	public String getData(String data)
	{
		return HttpClient.fetchData(data);
	}

	/**
	 * 获取短信返回地址
	 */
	public String getDataSMS()
	{
		return HttpClient.fetchDataSms();
	}

	/**
	 * 实物
	 */
	public String action(String data)
	{
		return HttpClient.doAction(data);
	}

	public String getPoints()
	{
		return HttpClient.fetchPoints();
	}

	public String getPoints(Context context)
	{
		return HttpClient.fetchPoints(context);
	}

	public String spendPoints(int points)
	{
		// Sends the point count with the static usrdata, which is the string "null" unless
		// getInstance(Context, String) set it.
		return HttpClient.spendPoints(points, usrdata);
	}

	public String spendPoints(int points, Context context)
	{
		return HttpClient.spendPoints(context, points, usrdata);
	}

	public void setMethodRewrite(JuZiListener mr)
	{
		AppConnect.mr = mr;
	}

	/**
	 * 设置播放广告间隔
	 */
	public void setPlayAbTime(int count)
	{
		AdSettings.setPlayAbTime(count);
	}

	public void wallSound(boolean b)
	{
		wallsound = b;
	}

	public void showOffers(Context context)
	{
		wallLauncher.openOffers(context);
	}

	public void showJuZiPlay(String content)
	{
		wallLauncher.playJuZi(context, content);
	}

}
