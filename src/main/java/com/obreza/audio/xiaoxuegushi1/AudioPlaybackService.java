/*
 * Supplies this app's pieces to the shared playback service base class through overrides: its
 * track map, status-bar icon, app name, main activity class and its own class.
 */
package com.obreza.audio.xiaoxuegushi1;

import com.obreza.audio.story.play.AudioPlaybackServiceBase;
import com.obreza.audio.story.play.MusicUtils;

import java.util.HashMap;

public final class AudioPlaybackService extends AudioPlaybackServiceBase {

	@Override
	protected HashMap<String, MusicUtils.AudioObject> getAudioObjectsMapFull() {
		// Delegates to the singleton config. The map itself is built by the base config class,
		// which this package does not override.
		return AudiosConfig.instance().getAudioObjectsMapFull();
	}

	@Override
	protected int getStatusBarIconResId() {
		return R.drawable.ic_launcher;
	}

	@Override
	protected String getAppNameString() {
		return getString(R.string.app_name);
	}

	@Override
	protected Class<?> getMainActivityClass() {
		return MainActivity.class;
	}

	@Override
	protected Class<?> getPlayServiceClass() {
		return AudioPlaybackService.class;
	}
}
