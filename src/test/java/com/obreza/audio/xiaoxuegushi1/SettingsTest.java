package com.obreza.audio.xiaoxuegushi1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obreza.audio.story.util.UpgradeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The settings tab, share and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static final String URL = "https://download.example/xiaoxuegushi1.apk";

	private MainActivity main;

	/**
	 * System properties outlive a test in the same JVM, and MobclickAgent.getConfigParams reads
	 * "umeng.downloadUrl" from them, so a leftover URL would add the share row to the next test.
	 */
	@After
	public void clearOnlineConfig() {
		System.clearProperty("umeng.downloadUrl");
	}

	private ListView openSettings() {
		Host.start();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.navbar_btn_setting).performClick();
		// Runs the work posted by the tab switch so the settings list exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) main.findViewById(R.id.list_setting);
	}

	/**
	 * Builds a new MainActivity on each call, so each list reflects the current download URL and
	 * version.
	 */
	private List<Object> titles() {
		ListAdapter adapter = openSettings().getAdapter();
		List<Object> titles = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++) {
			titles.add(((Map<?, ?>) adapter.getItem(i)).get("title"));
		}
		return titles;
	}

	@Test
	public void itemsFollowTheVersionAndTheDownloadUrl() {
		// The free version without a URL offers upgrade and feedback. A URL adds share, the full
		// version drops upgrade, and a blank URL counts as none.
		assertEquals("[升级到高级版, 提建议]", titles().toString());
		System.setProperty("umeng.downloadUrl", URL);
		assertEquals("[升级到高级版, 分享应用, 提建议]", titles().toString());
		UpgradeUtil.setFullVersion(RuntimeEnvironment.getApplication());
		assertEquals("[分享应用, 提建议]", titles().toString());
		System.setProperty("umeng.downloadUrl", "  ");
		assertEquals("[提建议]", titles().toString());
	}

	@Test
	public void shareOpensAChooserWithTheSubjectAndTheTextEndingWithTheUrl() {
		System.setProperty("umeng.downloadUrl", URL);
		// With a URL set the rows are upgrade, share, feedback, so position 1 is share.
		shadowOf(openSettings()).performItemClick(1);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(main.getString(R.string.share_app_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main.getString(R.string.share_app_text) + " 下载地址 " + URL, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void feedbackOpensTheFeedbackService() {
		// Without a URL the rows are upgrade, feedback, so position 1 is feedback.
		shadowOf(openSettings()).performItemClick(1);
		// Opening feedback leaves only this log line, which names the calling activity.
		assertTrue(ShadowLog.getLogsForTag("UMFeedbackService").get(0).msg.contains("MainActivity"));
	}
}
