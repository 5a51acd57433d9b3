/*
 * Fills in the app-specific hooks of the UpgradeAlipayJuzi base with fixed values, resource
 * strings and colors, and the service and activity classes it should use. The three audio-list
 * methods required by AudiosConfigBase.IAudiosConfig forward to the shared
 * AudiosConfig.instance(), so every caller reads that one object's data.
 */
package com.obreza.audio.xiaoxuegushi1;

import android.content.Context;

import com.obreza.audio.story.AudiosConfigBase;
import com.obreza.audio.story.play.MusicUtils;
import com.obreza.audio.story.upgrade.UpgradeAlipayJuzi;

import java.util.HashMap;

public final class MainActivity extends UpgradeAlipayJuzi implements AudiosConfigBase.IAudiosConfig
{
	@Override
	protected String getAlipayPriceString()
	{
		 return "2";
	}

	@Override
	protected int getNeedJiFenCount() {
		return 150;
	}


	@Override
	public String[] getPlayAudioPaths(Context context)
	{
		// Passes the caller's Context through unchanged; the path lookup itself happens inside
		// AudiosConfig.
		return AudiosConfig.instance().getPlayAudioPaths(context);
	}

	@Override
	public HashMap<String, MusicUtils.AudioObject> getAudioObjectsMapFull()
	{
		return AudiosConfig.instance().getAudioObjectsMapFull();
	}

	@Override
	public MusicUtils.AudioObject[] getAudioObjectsFull()
	{
		return AudiosConfig.instance().getAudioObjectsFull();
	}

	@Override
	protected Class<?> getPlayServiceClass()
	{
		return AudioPlaybackService.class;
	}

	@Override
	protected int getMainBgColorResId()
	{
		return R.color.activity_main_bg;
	}

	@Override
	protected String getStoryNameString()
	{
		// Read through getString, so the text follows the device's current resource locale.
		return getString(R.string.story_name);
	}

	@Override
	protected Class<?> getMainActivityClass()
	{
		// Returns this class itself, the same class WelcomeActivity hands to its own base.
		return MainActivity.class;
	}

	@Override
	protected String getAppNameString()
	{
		return getString(R.string.app_name);
	}

	@Override
	protected String getShareAppSubTitleString()
	{
		return getString(R.string.share_app_sub_title);
	}

	@Override
	protected String getShareAppSubjectString()
	{
		return getString(R.string.share_app_subject);
	}

	@Override
	protected String getShareAppTextString()
	{
		return getString(R.string.share_app_text);
	}
}
