/*
 * Wraps a WebView and its context with operations on shared SDK state and the device: channel, app
 * id, user data, device details from AppConfig.juZiInfo, download progress, and stored values.
 * Other methods query installed packages, open apps or settings, post data, delete downloads,
 * clear caches and reload or close the page. It keeps the WebView, context, AdState tracker and
 * page URL given at construction, plus a LocalStore for the stored CPA value. The device getters
 * read the shared JuZiInfo, so AppConfig.juZiInfo must be set before they are called.
 */
package com.dradalio.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.torravik.main.JuZiData;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class JuZiUrl
{
	private Context context;

	/**
	 * Replaced on every postData call, so it holds only the latest request.
	 */
	private HttpPost postRequest;

	private AdState progressTracker;

	private WebView webView;

	private LocalStore netUtils;
	
	/**
	 * Page address that pageReload loads again.
	 */
	private String url;

	public JuZiUrl(WebView webView, Context context, AdState progressTracker,
			String url)
	{
		this.webView = webView;
		this.context = context;
		this.progressTracker = progressTracker;
		this.url = url;
		netUtils = new LocalStore(this.context);
	}

	// 重新加载页面
	public void pageReload()
	{
		webView.loadUrl(url);
	}

	/**
	 * 得到当前下载进度
	 */
	public String getProgress()
	{
		return progressTracker.getProgress();
	}

	/**
	 * 停止下载
	 * 
	 */
	public void stopDown()
	{
		progressTracker.stop();
	}

	/**
	 * 返回渠道
	 */
	public String getMarkId()
	{
		return AppConfig.markId;
	}

	public String usrData()
	{
		// Returns the string "null" unless AppConnect.getInstance(Context, String) supplied user
		// data.
		return AppConnect.usrdata;
	}

	/** 将返回信息交给自定义回调 */
	public void customReturn(String actJmp)
	{
		// Without a listener from AppConnect.setMethodRewrite, the value is dropped and only an
		// error is logged.
		if(AppConnect.mr != null){
			AppConnect.mr.customReturn(actJmp);
		}else{
			Log.e("JuZiSDK", "AppConnect.mr == null");
		}
		
	}
	/** 取得渠道AppId */
	public String getAppId()
	{
		return AppConfig.appId;
	}

	/** 获取上一次安装cpa */
	public String getCpaData()
	{
		return netUtils.getCpa();
	}

	/** 取得手机IMEI 方法getImei() */
	public String getImei()
	{

		// Unlike the other device getters, this looks the id up again, so it reflects the current
		// device id or its Android ID fallback.
		return AppConfig.juZiInfo.getImei();

	}

	/** 得到手机型号 */
	public String getModel()
	{

		return AppConfig.juZiInfo.model;

	}

	/** 得到手机品牌 */
	public String getBrand()
	{

		return AppConfig.juZiInfo.brand;

	}

	/** 得到手机系统版本 */

	public String getRelease()
	{

		return AppConfig.juZiInfo.release;

	}

	/** 得到系统SDK版本 */

	public String getSDK()
	{

		return AppConfig.juZiInfo.sdk;

	}

	/** 获取手机分辨率 */

	public String getStrOpt()
	{
		return AppConfig.juZiInfo.strOpt;
	}

	/** 获取返点 */

	public String getFlowNumber()
	{
		return LocalStore.flowNumber(context);
	}
	
	/*** 获取当前渠道的SDK版本号 */
	public String getSDKNumber()
	{
		return AppConfig.sdkNumber;
	}

	public void cleanRms()
	{
		// Clears every entry in the private "juziNumber" preferences; commit writes them
		// synchronously.
		SharedPreferences.Editor editor = context.getSharedPreferences("juziNumber",
				Context.MODE_PRIVATE)
				.edit();
		editor.clear();
		editor.commit();

	}

	/** 获取当前网络类型 */
	public String netType()
	{

		return AppConfig.juZiInfo.netType;

	}

	/** 向指定地址POST数据 用于自定义显示内容 */
	public String getData(String url, String data)
	{

		return postData(url, data);

	}

	private String postData(String url, String data)
	{

		postRequest = new HttpPost(url);
		boolean isRequest = true;
		int count = 0;
		// With count at 0 the loop runs once; each catch sets i to count, so nothing is retried
		// and the method falls through to null.
		for (int i = 0; i <= count; i++)
		{
			if (!isRequest)
			{
				return null;
			} else
			{
				try
				{
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("data", data));
					HttpParams httpParameters = new BasicHttpParams();
					// Allows 20 seconds to connect and 30 seconds of read inactivity.
					HttpConnectionParams.setConnectionTimeout(httpParameters,
							20000);// 连接不上20s
					HttpConnectionParams.setSoTimeout(httpParameters, 30000);// 30s
					// Sends the data as one form field named "data", encoded as UTF-8.
					postRequest.setEntity(new UrlEncodedFormEntity(
							nameValuePairs, "UTF-8"));
					DefaultHttpClient defaultHttpClient = new DefaultHttpClient(
							httpParameters);
					try
					{
						HttpResponse response = defaultHttpClient
								.execute(postRequest);
						// Only status 200 returns the body; any other status returns null.
						if (response.getStatusLine().getStatusCode() == 200)
						{
							return EntityUtils.toString(response.getEntity());
						} else
						{
							return null;
						}
					} finally
					{
						// Closes the connection, whether or not the answer was read.
						defaultHttpClient.getConnectionManager().shutdown();
					}
				} catch (ClientProtocolException e1)
				{
					e1.printStackTrace();
					Logger.error(e1.toString());
					i = count;
				} catch (UnsupportedEncodingException e2)
				{
					e2.printStackTrace();
					Logger.error(e2.toString());
					i = count;
				} catch (IOException e3)
				{
					e3.printStackTrace();
					Logger.error(e3.toString());
					i = count;
				}
			}
		}
		return null;
	}

	/** 判断指定包名是否已安装 */
	public boolean getPackagename(String packagename)
	{

		if (context == null)
		{
			return false;
		} else
		{
			try
			{
				// Checks every installed package, ignoring case; any failure counts as not
				// installed.
				List<PackageInfo> packageInfos = context.getPackageManager()
						.getInstalledPackages(0);
				for (PackageInfo pi : packageInfos)
				{
					if (pi.packageName.equalsIgnoreCase(packagename))
						return true;
				}

			} catch (Exception e)
			{
				e.printStackTrace();
				Logger.error("getPackagename=" + e.toString());
			}

		}

		return false;
	}

	/** 返回安装时的文件的修改时间 */
	public String getPackageTime(String packageName)
	{

		String str = null;

		if (context == null)
		{
			return "false";
		} else
		{

			try
			{

				ApplicationInfo applicationInfo = context
						.getPackageManager()
						.getApplicationInfo(packageName,
								PackageManager.GET_ACTIVITIES);
				// Formats the last-modified time of the package's public APK in the default time
				// zone; a null context or unknown package gives "false".
				String sourceDir = applicationInfo.publicSourceDir;

				File f = new File(sourceDir);
				Date date = new Date(f.lastModified());
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				str = dateFormat.format(date);

			} catch (PackageManager.NameNotFoundException e)
			{

				e.printStackTrace();
				Logger.error("getPackageTime=" + e.toString());
				str = "false";

			}

		}

		return str;

	}

	/*** 返回版本号 */
	public String getPackageVersion(String packageName)
	{

		String versionName = null;

		if (context == null)
		{

			return "false";

		} else
		{

			try
			{

				// Returns "false" for a null context or unknown package; otherwise the
				// versionName, which itself may be null.
				versionName = context.getPackageManager().getPackageInfo(
						packageName, PackageManager.GET_ACTIVITIES).versionName;

			} catch (PackageManager.NameNotFoundException e)
			{

				e.printStackTrace();
				Logger.error("getPackageVersion=" + e.toString());
				versionName = "false";

			}

		}

		return versionName;

	}

	/** 打开指定项目 */
	public void oPenApplication(String packageName)
	{
		// Any failure to find or start the package's launch activity is logged, not thrown.
		try
		{

			Intent intent = context.getPackageManager()
					.getLaunchIntentForPackage(packageName);
			context.startActivity(intent);

		} catch (Exception e)
		{

			e.printStackTrace();

			Logger.error("oPenApplication=" + e.toString());

		}

	}

	/** 打开系统设置 */
	public void oponeSet(String set)
	{
		try
		{

			Intent intent = new Intent("/");

			// set must be a full activity class name inside the com.android.settings package.
			ComponentName cm = new ComponentName("com.android.settings", set);

			intent.setComponent(cm);

			intent.setAction("android.intent.action.VIEW");

			context.startActivity(intent);

		} catch (Exception e) {

			e.printStackTrace();

			Logger.error("oponeSet=" + e.toString());

		}

	}

	/** 打开网络设置方法 */
	public void oponeNetwork()
	{
		try
		{
			Log.e("222", "oponeSet");
			Intent intent;
			// Above API level 10 the public wireless-settings action is used; older versions
			// target the WirelessSettings activity by name.
			if (Build.VERSION.SDK_INT > 10) {
				intent = new Intent(
						android.provider.Settings.ACTION_WIRELESS_SETTINGS);
			} else {
				intent = new Intent();
				ComponentName cm = new ComponentName("com.android.settings",
						"com.android.settings.WirelessSettings");
				intent.setComponent(cm);
				intent.setAction("android.intent.action.VIEW");
			}
			context.startActivity(intent);

		} catch (Exception e) {

			e.printStackTrace();

			Logger.error("oponeNetwork=" + e.toString());

		}

	}

	/** 删除安装文件所有Apk缓存 */
	public boolean deleteAllApk()
	{

		try {

			// Each subdirectory has its files deleted and is then removed, walking from the last
			// index down. A plain file at that level makes listFiles return null; the exception is
			// logged and false is returned, so later entries stay.
			String deleteFileurl = LocalStore.sdCardPath()
					+ "/JuZiDownloads";

			File file = new File(deleteFileurl);

			if (file.exists()) {

				int all = file.listFiles().length - 1;

				for (int i = all; i >= 0; i--) {

					File defaultFile = new File(file.listFiles()[i].getPath());

					int defaultAll = defaultFile.listFiles().length - 1;

					for (int j = defaultAll; j >= 0; j--) {

						defaultFile.listFiles()[j].delete();

					}

					file.listFiles()[i].delete();

				}

			}

			// Also returns true when the folder does not exist.
			return true;

		} catch (Exception e) {

			e.printStackTrace();

			Logger.error("deleteAllApk=" + e.toString());

		}

		return false;
	}

	public void cleanWebCache()
	{
		webView.clearCache(true);
	}

	/** 删除历史cpa */
	public void deleteCpa()
	{
		// Stores null as the CPA value that getCpaData reads.
		netUtils.setCpa(null);
	}

	/** acitvity跳转开启反馈 */
	public void Feedback()
	{
		JuZiData.getInstance(context).showFeedback();
	}

	/** 关闭webview */
	public void closeWebview()
	{
		webView.loadUrl("/closejzimg.rar");
	}

}
