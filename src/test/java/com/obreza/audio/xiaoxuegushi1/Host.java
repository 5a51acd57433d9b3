package com.obreza.audio.xiaoxuegushi1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * The device's part that Robolectric leaves to a run: the playback service behind bindService, a
 * duration for each media file, and a wifi network.
 */
final class Host {
	static final int TRACK_MS = 30000;

	static AudioPlaybackService start() {
		Application app = RuntimeEnvironment.getApplication();
		// Activities that bind to the service get this same instance, so tests read its state
		// directly.
		AudioPlaybackService service = Robolectric.buildService(AudioPlaybackService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, AudioPlaybackService.class), service.onBind(null));
		// Every data source reports 30000 ms and no prepare delay, so each track lasts 30 s on the
		// looper clock.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// SdkTest expects the SDK to report netType "wifi" under this network.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		return service;
	}

	/** Runs the main looper until the condition holds, while the SDK's calls finish on their threads. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 500 turns of 10 ms, about 5 s, before the assertion fails. Each turn idles the
		// main looper so results posted from worker threads run.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
