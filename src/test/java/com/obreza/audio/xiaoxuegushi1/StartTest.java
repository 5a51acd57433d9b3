package com.obreza.audio.xiaoxuegushi1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The splash, then the track list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Pins the splash delay to 2500 ms by checking just before and just after it.
	 */
	@Test
	public void splashShowsItsColourAndImagesThenOpensMainAfterTwoAndAHalfSeconds() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		View root = welcome.findViewById(R.id.ly_welcome);
		assertEquals(welcome.getResources().getColor(R.color.activity_welcome_bg),
				((ColorDrawable) root.getBackground()).getColor());
		assertNotNull(((ImageView) welcome.findViewById(R.id.img_welcome_bg)).getDrawable());
		assertNotNull(((ImageView) welcome.findViewById(R.id.img_welcome_content)).getDrawable());

		// setup() has advanced the clock by 15 ms already.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2470));
		assertFalse(welcome.isFinishing());
		// 15 + 2470 = 2485 ms is still before the start and 2505 ms is after it, so the start
		// falls within that 20 ms window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertTrue(welcome.isFinishing());
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backOnTheSplashCancelsTheMainScreen() {
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		WelcomeActivity welcome = controller.get();
		welcome.onBackPressed();
		controller.pause().stop().destroy();
		// This passes the whole splash delay, so any start now would mean back did not cancel the
		// pending one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void trackListNumbersEightyTracksAndLocksTwentyOneToEightyInTheFreeVersion() {
		Host.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.list_tracklist);
		ListAdapter adapter = list.getAdapter();
		assertEquals(80, adapter.getCount());
		for (int i = 0; i < 80; i++) {
			View row = adapter.getView(i, null, list);
			TextView no = (TextView) row.findViewById(R.id.txt_no);
			// Numbers are one-based and zero-padded: row 0 shows "01" and row 79 shows "80".
			assertEquals(String.format("%02d", i + 1), no.getText().toString());
			assertEquals(AudiosConfig.instance().getAudioObjectsFull()[i].name,
					((TextView) row.findViewById(R.id.txt_name)).getText().toString());
			assertEquals(AudiosConfig.instance().getAudioObjectsFull()[i].totalTime,
					((TextView) row.findViewById(R.id.txt_total_time)).getText().toString());
			// Zero-based 20 and up are tracks 21 to 80. A locked row shows the lock, and its
			// number takes the total-time colour.
			boolean locked = i >= 20;
			assertEquals(locked ? View.VISIBLE : View.GONE, row.findViewById(R.id.img_locked_indicator).getVisibility());
			assertEquals(main.getResources().getColor(locked ? R.color.text_color_audio_total_time : R.color.text_color_audio_no),
					no.getCurrentTextColor());
		}
	}
}
