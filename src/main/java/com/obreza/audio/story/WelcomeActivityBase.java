/*
 * Abstract splash screen. Subclasses supply the main activity class and three resource ids: a
 * background colour, a background image and a content image. onCreate shows these and schedules a
 * delayed switch to the main activity. The Umeng session calls in onResume and onPause are wrapped
 * so that their failures are ignored.
 */
package com.obreza.audio.story;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

/**
 * 启动界面
 */
@SuppressLint("NewApi")
public abstract class WelcomeActivityBase extends Activity {
	
	/**
	 * Returns the activity itself so the Runnable below can use it as a Context.
	 */
	protected Context getContext() {
		return WelcomeActivityBase.this;
	}
	
	protected abstract Class<?> getMainActivityClass();
	
	/**
	 * Built when the activity is constructed and shared with onDestroy, which clears its pending
	 * work.
	 */
	private final Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_welcome);
		
		findViewById(R.id.ly_welcome).setBackgroundColor(getResources().getColor(getWelcomeBgColorResId()));
		((ImageView) findViewById(R.id.img_welcome_bg)).setImageResource(getWelcomeBgResId());
		((ImageView) findViewById(R.id.img_welcome_content)).setImageResource(getWelcomeContentResId());
		
		// After 2.5 seconds the splash closes and opens the main activity, so Back from the main
		// screen does not return here. Closing the splash sooner cancels it in onDestroy.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				finish();
				startActivity(new Intent(getContext(), getMainActivityClass()));
			}

        }, 2500L);
	}
	
	/**
	 * A colour resource id, resolved through getResources().getColor.
	 */
	protected abstract int getWelcomeBgColorResId();
	
	protected abstract int getWelcomeBgResId();
	
	protected abstract int getWelcomeContentResId();
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			MobclickAgent.onResume(this);
		} catch (Throwable t) {
		}
	}
	
	@Override
	protected void onDestroy() {
		// A null token removes every pending callback, including the delayed switch to the main
		// activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(this);
		} catch (Throwable t) {
		}
	}
}
