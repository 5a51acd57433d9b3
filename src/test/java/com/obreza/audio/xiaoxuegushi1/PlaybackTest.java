package com.obreza.audio.xiaoxuegushi1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obreza.audio.story.play.IAudioPlaybackService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Playback, from MainActivity's own views through the real playback service. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

	private IAudioPlaybackService service;
	private MainActivity main;

	@Before
	public void startMainActivity() {
		// Each test gets a new service, and the activity binds to this same instance through Host.
		service = IAudioPlaybackService.Stub.asInterface(Host.start().onBind(null));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// idleFor(0) runs what is already due on the main looper without moving the clock.
		idleFor(0);
	}

	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void tapRow(int position) {
		shadowOf((ListView) main.findViewById(R.id.list_tracklist)).performItemClick(position);
		idleFor(0);
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		idleFor(0);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private int imageOf(int id) {
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private View row(int position) {
		ListView list = (ListView) main.findViewById(R.id.list_tracklist);
		// getView with no recycled row gives the row freshly bound to the current state.
		return list.getAdapter().getView(position, null, list);
	}

	private void choose(int id, int item) {
		click(id);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		idleFor(0);
	}

	@Test
	public void tappingAnUnlockedRowPlaysItsTrackWithScreenAndNotificationFollowing() throws Exception {
		tapRow(2);

		// Row 2 is the third of the 20 files.
		assertEquals("mytracks/03.mp3", service.getCurAudioPath());
		assertTrue(service.isPlaying());
		assertEquals(20, service.getQueueLength());
		assertEquals("敕勒歌-北朝民歌", text(R.id.trackname));
		assertEquals("0:30", text(R.id.totaltime));
		idleFor(6000);
		assertEquals("0:06", text(R.id.currenttime));
		// 6 s of a 30 s track is a fifth, so 200 on a bar that runs to 1000.
		assertEquals(200, ((SeekBar) main.findViewById(android.R.id.progress)).getProgress());
		assertEquals(View.VISIBLE, row(2).findViewById(R.id.img_play_indicator).getVisibility());
		assertEquals(View.GONE, row(2).findViewById(R.id.txt_total_time).getVisibility());
		assertEquals(R.drawable.selector_player_btn_pause, imageOf(R.id.pause));

		Notification notification = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		View status = notification.contentView.apply(main, null);
		assertEquals("小学古诗", ((TextView) status.findViewById(R.id.statusbar_appname)).getText().toString());
		assertEquals("敕勒歌-北朝民歌", ((TextView) status.findViewById(R.id.statusbar_audio_name)).getText().toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void reopeningTheScreenWhileATrackPlaysShowsItsLengthAndProgress() throws Exception {
		tapRow(2);
		// The second activity did not start the track, so it must read length and position back
		// from the service.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleFor(6000);
		assertEquals("0:30", text(R.id.totaltime));
		assertEquals("0:06", text(R.id.currenttime));
		assertEquals(200, ((SeekBar) main.findViewById(android.R.id.progress)).getProgress());
	}

	@Test
	public void transportPausesResumesStepsAndSeeks() throws Exception {
		tapRow(0);
		click(R.id.pause);
		assertFalse(service.isPlaying());
		assertEquals(R.drawable.selector_player_btn_play, imageOf(R.id.pause));
		click(R.id.pause);
		assertTrue(service.isPlaying());

		click(R.id.next);
		assertEquals("mytracks/02.mp3", service.getCurAudioPath());
		assertEquals("七步诗-曹植", text(R.id.trackname));
		click(R.id.prev);
		assertEquals("mytracks/01.mp3", service.getCurAudioPath());

		// A drag on the bar; the screen drops seeks within 250 ms of the clock's start.
		idleFor(1000);
		SeekBar seekBar = (SeekBar) main.findViewById(android.R.id.progress);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(seekBar);
		// 500 of 1000 is half the track, 15000 ms.
		seekBar.setProgress(500);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		idleFor(0);
		assertEquals(Host.TRACK_MS / 2, service.getCurAudioPosition());

		// At the track's end the next one plays, in the default order repeat.
		idleFor(Host.TRACK_MS / 2 + 100);
		assertEquals("mytracks/02.mp3", service.getCurAudioPath());
		assertEquals("七步诗-曹植", text(R.id.trackname));
	}

	@Test
	public void withNothingQueuedPlayPrevAndNextStartThePlayableListAtItsFirstTrack() throws Exception {
		for (int id : new int[] {R.id.pause, R.id.prev, R.id.next}) {
			// Each button is tried on a fresh service and screen, so nothing is queued beforehand.
			startMainActivity();
			click(id);
			assertEquals("mytracks/01.mp3", service.getCurAudioPath());
			assertEquals(20, service.getQueueLength());
		}
	}

	@Test
	public void playModeDialogSetsTheServiceModesAndTheButtonImage() throws Exception {
		tapRow(0);
		// Dialog items: 0 is order repeat (shuffle 0, repeat 2), 1 is shuffle repeat (1, 2), 2 is
		// single repeat (0, 1).
		choose(R.id.playmode, 1);
		assertEquals(1, service.getShuffleMode());
		assertEquals(2, service.getRepeatMode());
		assertEquals(R.drawable.player_btn_playmode_shuffle_repeat, imageOf(R.id.playmode));
		choose(R.id.playmode, 2);
		assertEquals(0, service.getShuffleMode());
		assertEquals(1, service.getRepeatMode());
		assertEquals(R.drawable.player_btn_playmode_single_repeat, imageOf(R.id.playmode));
		choose(R.id.playmode, 0);
		assertEquals(0, service.getShuffleMode());
		assertEquals(2, service.getRepeatMode());
		assertEquals(R.drawable.player_btn_playmode_order_repeat, imageOf(R.id.playmode));
	}

	@Test
	public void sleepTimerToastsShowsMinutesLeftAndStopsPlaybackWhenTimeIsUp() throws Exception {
		tapRow(0);
		// Item 1 is the 15-minute timer.
		choose(R.id.playtiming, 1);
		assertEquals("将在15分钟后停止播放", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.player_btn_timing_normal, imageOf(R.id.playtiming));

		idleFor(90 * 1000);
		click(R.id.playtiming);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// 15 minutes less 90 s leaves 13.5 minutes, shown as 13.
		assertEquals("15分钟（剩余13分钟）", dialog.getListView().getAdapter().getItem(1).toString());
		dialog.dismiss();

		// 14 more minutes take the clock past the 15-minute mark, so the stop has run.
		idleFor(14 * 60 * 1000);
		assertFalse(service.isPlaying());
		assertFalse(service.isTimingPlayEnabled());
		assertEquals(R.drawable.player_btn_timing_disabled, imageOf(R.id.playtiming));
	}

	@Test
	public void timerOffCancelsARunningTimer() throws Exception {
		tapRow(0);
		choose(R.id.playtiming, 2);
		choose(R.id.playtiming, 0);
		assertFalse(service.isTimingPlayEnabled());
		assertEquals(R.drawable.player_btn_timing_disabled, imageOf(R.id.playtiming));
		// A canceled timer must not stop playback over this span.
		idleFor(31 * 60 * 1000);
		assertTrue(service.isPlaying());
	}

	@Test
	public void trackEndFollowsThePlayMode() throws Exception {
		// Row 19 is the last of the 20 tracks.
		tapRow(19);
		idleFor(Host.TRACK_MS + 100);
		assertEquals("order repeat wraps to the first", "mytracks/01.mp3", service.getCurAudioPath());

		choose(R.id.playmode, 2);
		idleFor(Host.TRACK_MS + 100);
		assertEquals("single repeat plays the track again", "mytracks/01.mp3", service.getCurAudioPath());
		assertTrue(service.isPlaying());

		choose(R.id.playmode, 1);
		idleFor(Host.TRACK_MS + 100);
		assertNotEquals("shuffle plays another track", "mytracks/01.mp3", service.getCurAudioPath());
		// Shuffle stays inside the 20-track queue.
		assertTrue(service.getQueuePosition() < 20);
	}

	@Test
	public void prevAtTheFirstTrackWrapsToTheLastAndNextAtTheLastWrapsToTheFirst() throws Exception {
		tapRow(0);
		click(R.id.prev);
		assertEquals("mytracks/20.mp3", service.getCurAudioPath());
		click(R.id.next);
		assertEquals("mytracks/01.mp3", service.getCurAudioPath());
	}

	@Test
	public void tappingThePlayingTrackAgainResumesItWhereItWas() throws Exception {
		// Tapping the same row again must not reopen the file, or the position would start over at
		// 0.
		tapRow(4);
		idleFor(8000);
		click(R.id.pause);
		long pausedAt = service.getCurAudioPosition();
		tapRow(4);
		assertTrue(service.isPlaying());
		assertTrue(pausedAt >= 8000);
		assertTrue(service.getCurAudioPosition() >= pausedAt);
	}

	@Test
	public void aTrackThatFailsToOpenToastsAndDoesNotPlay() throws Exception {
		// The file is absent from the assets, so openCurrent fails and leaves no player.
		service.openAudios(new String[] {"mytracks/missing.mp3"}, 0);
		service.play();
		assertFalse(service.isPlaying());
		assertEquals(main.getString(R.string.playback_failed), ShadowToast.getTextOfLatestToast());
	}
}
