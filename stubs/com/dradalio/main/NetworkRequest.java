/*
 * Stand-in for the SDK's ad, wall, login and payment service, which cannot be reached here: the walls
 * open the stand-in wall activity, login and ads only log, and Alipay answers "unpaid" unless a test's
 * own call has set a paid answer.
 */
package com.dradalio.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class NetworkRequest
{
	private static boolean paid = false;

	public NetworkRequest(Context context)
	{
	}

	/** For tests only: the app never calls it. */
	public static void setPaidForTest(boolean isPaid)
	{
		paid = isPaid;
	}

	private void openWallActivity(Context context, String wall)
	{
		Logger.info("open wall " + wall);
		Intent intent = new Intent(context, TheAdVirtualGoods.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void openWall(Context context)
	{
		openWallActivity(context, "wall");
	}

	public void openMore(Context context)
	{
		openWallActivity(context, "more");
	}

	public void openOffers(Context context)
	{
		openWallActivity(context, "offers");
	}

	public void showAdFull(Context context)
	{
		Logger.info("showAdFull: no ads in the stand-in");
	}

	public void playJuZi(Context context, String content)
	{
		Logger.info("playJuZi: no ads in the stand-in");
	}

	public void login(Context context)
	{
		Logger.info("login: no sign-in service in the stand-in");
	}

	/** @return "paid" or "unpaid" */
	public String alipay(Context context, String outTradeNo, String productName, String amount)
	{
		Logger.info("alipay " + outTradeNo + " " + productName + " " + amount);
		return paid ? "paid" : "unpaid";
	}

	/** Sends the answer of alipay() to the handler as the message's obj. */
	public void alipay(Context context, String outTradeNo, String productName, String amount, Handler handler)
	{
		handler.obtainMessage(0, alipay(context, outTradeNo, productName, amount)).sendToTarget();
	}
}
