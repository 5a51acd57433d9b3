package com.obreza.audio.xiaoxuegushi1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.dradalio.main.AppConnect;
import com.dradalio.main.HttpClient;
import com.dradalio.main.NetworkRequest;
import com.dradalio.main.TheAdVirtualGoods;
import com.obreza.audio.story.util.UpgradeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The locked track's prompt, and the upgrade by points or Alipay. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

	private MainActivity main;

	@Before
	public void startMainActivity() {
		Host.start();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Both balances live in static fields that outlive a test, so each test starts from 0 points
	 * and unpaid.
	 */
	@After
	public void resetStandIns() {
		HttpClient.setPointsForTest(0);
		NetworkRequest.setPaidForTest(false);
	}

	/**
	 * Settings row 0 is the upgrade only while the free version is active. Choice 0 pays with
	 * points, 1 with Alipay.
	 */
	private void chooseUpgrade(int choice) throws InterruptedException {
		main.findViewById(R.id.navbar_btn_setting).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf((ListView) main.findViewById(R.id.list_setting)).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("乖乖豆兑换（免费）", choices.getListView().getAdapter().getItem(0));
		assertEquals("支付宝支付", choices.getListView().getAdapter().getItem(1));
		shadowOf(choices).clickOnItem(choice);
	}

	private void assertAlertSays(final String text) throws InterruptedException {
		Host.idleUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(text));
	}

	/**
	 * The upgrade finishes this activity and starts another, so the checks run on a MainActivity
	 * built from that intent.
	 */
	private void assertUpgradedToAllTracks() throws InterruptedException {
		Host.idleUntil(() -> main.isFinishing());
		assertTrue(UpgradeUtil.isFullVersion(main));
		Intent next = shadowOf(main).getNextStartedActivity();
		MainActivity upgraded = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView list = (ListView) upgraded.findViewById(R.id.list_tracklist);
		// Row 79 is track 80, the last one locked in the free version.
		View lastRow = list.getAdapter().getView(79, null, list);
		assertEquals(View.GONE, lastRow.findViewById(R.id.img_locked_indicator).getVisibility());
		assertEquals(80, upgraded.getPlayAudioPaths(upgraded).length);
	}

	@Test
	public void lockedRowShowsTheUpgradePromptWhoseButtonSwitchesToSettings() {
		// Position 20 is track 21, the first locked row.
		shadowOf((ListView) main.findViewById(R.id.list_tracklist)).performItemClick(20);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("升级到高级版", shadowOf(prompt).getTitle().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.id.navbar_btn_setting, ((RadioGroup) main.findViewById(R.id.radg_navbar)).getCheckedRadioButtonId());
		assertTrue(main.findViewById(R.id.list_setting).isShown());
	}

	@Test
	public void tooFewPointsSaysHowManyAreMissingAndOpensTheOffersWall() throws Exception {
		// "50 missing" from 100 points means the upgrade costs 150.
		HttpClient.setPointsForTest(100);
		chooseUpgrade(0);
		assertAlertSays("还差50个");
		assertEquals(TheAdVirtualGoods.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(UpgradeUtil.isFullVersion(main));
		// A refused upgrade spends nothing, so the balance stays at 100.
		assertEquals("100", AppConnect.getInstance(main).getPoints());
	}

	@Test
	public void enoughPointsAreSpentAndUnlockEveryTrack() throws Exception {
		HttpClient.setPointsForTest(160);
		chooseUpgrade(0);
		assertUpgradedToAllTracks();
		// 160 - 150 = 10 points are left after the upgrade.
		assertEquals("10", HttpClient.fetchPoints());
	}

	@Test
	public void alipayUnpaidIsToldAndKeepsTheFreeVersion() throws Exception {
		// No paid answer is set, so Alipay reports the payment as unfinished.
		chooseUpgrade(1);
		assertAlertSays("支付未完成");
		assertFalse(UpgradeUtil.isFullVersion(main));
	}

	@Test
	public void alipayPaidUnlocksEveryTrack() throws Exception {
		NetworkRequest.setPaidForTest(true);
		chooseUpgrade(1);
		assertUpgradedToAllTracks();
	}
}
