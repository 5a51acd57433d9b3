/*
 * Supplies the welcome screen's background color, its background and content drawables, and the
 * main activity class, for WelcomeActivityBase to use.
 */
package com.obreza.audio.xiaoxuegushi1;

import com.obreza.audio.story.WelcomeActivityBase;

public final class WelcomeActivity extends WelcomeActivityBase
{
	@Override
	protected int getWelcomeBgColorResId()
	{
		return R.color.activity_welcome_bg;
	}

	@Override
	protected int getWelcomeBgResId()
	{
		return R.drawable.img_welcome_bg;
	}

	@Override
	protected int getWelcomeContentResId()
	{
		return R.drawable.img_welcome_content;
	}

	@Override
	protected Class<?> getMainActivityClass()
	{
		return MainActivity.class;
	}
}
