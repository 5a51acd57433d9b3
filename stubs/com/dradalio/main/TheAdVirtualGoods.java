/*
 * Stand-in for the SDK's wall activity: a WebView carrying JuZiUrl as its JavaScript bridge "juzi".
 * The wall's pages come from the SDK's server, which cannot be reached here, so it loads a blank page.
 */
package com.dradalio.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class TheAdVirtualGoods extends Activity
{
	private static final String URL = "about:blank";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JuZiUrl(webView, this, new AdState(), URL), "juzi");
		webView.loadUrl(URL);
		setContentView(webView);
	}
}
