package com.obreza.audio.xiaoxuegushi1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dradalio.main.AppConfig;
import com.dradalio.main.AppConnect;
import com.dradalio.main.HttpClient;
import com.dradalio.main.JuZiUrl;
import com.dradalio.main.TheAdVirtualGoods;
import com.torravik.main.JuZiData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The SDK reached through AppConnect. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {

	private Activity main;
	private AppConnect appConnect;

	@Before
	public void startSdk() {
		// Each test starts the SDK anew, as a new process would.
		ReflectionHelpers.setStaticField(AppConnect.class, "instance", null);
		ReflectionHelpers.setStaticField(JuZiData.class, "instance", null);
		// Resetting initState to 0 lets the init report run again for this test.
		JuZiData.initState.set(0);
		Host.start();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		appConnect = AppConnect.getInstance(main);
	}

	@After
	public void resetPoints() throws InterruptedException {
		// Points go back to 0 so the next test starts from an empty balance.
		HttpClient.setPointsForTest(0);
		// The init report of this test must not reach the next test's log.
		Host.idleUntil(() -> JuZiData.initState.get() == 1);
	}

	@Test
	public void startReadsTheDeviceAndAppFactsAndRunsTheInitReportOnce() throws Exception {
		assertEquals("xiaoxuegushi1", AppConfig.appId);
		assertEquals("juzi", AppConfig.markId);
		assertEquals(Build.MODEL, AppConfig.juZiInfo.model);
		assertEquals("wifi", AppConfig.juZiInfo.netType);
		Host.idleUntil(() -> JuZiData.initState.get() == 1);
		// A second getInstance must not send another init report; the sleep gives a stray report
		// time to log.
		AppConnect.getInstance(main);
		Thread.sleep(100);
		// Exactly one init line with this prefix is allowed.
		assertEquals(1, ShadowLog.getLogsForTag("JuZiSDK").stream().filter(log -> log.msg.startsWith("jz_init {\"nettype\":1,")).count());
	}

	@Test
	public void everyWallOpensTheWallActivityWhoseWebViewBridgeAnswersFromTheDevice() {
		appConnect.showOffers(main);
		appConnect.showWall();
		appConnect.showMore(main);
		appConnect.showGoodsWall(main);
		// Four wall calls start four activities, read back in the order they were started.
		for (int i = 0; i < 4; i++) {
			Intent wall = shadowOf(main).getNextStartedActivity();
			assertEquals(TheAdVirtualGoods.class.getName(), wall.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(TheAdVirtualGoods.class, wall).setup().get();
			WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			JuZiUrl bridge = (JuZiUrl) shadowOf(webView).getJavascriptInterface("juzi");
			assertEquals(Build.MODEL, bridge.getModel());
			assertTrue(bridge.getPackagename(main.getPackageName()));
			// The bridge answers true for an installed package and false for one that is not.
			assertFalse(bridge.getPackagename("com.example.absent"));
		}
	}

	@Test
	public void pointsAndTheOtherServiceCallsReachTheirStandIns() throws Exception {
		assertEquals("0", appConnect.getPoints());
		// The balance is 0, so spending 1 fails.
		assertNull("a spend beyond the balance fails", appConnect.spendPoints(1));
		HttpClient.setPointsForTest(30);
		// 30 less 10: the spend answers the balance left.
		assertEquals("20", appConnect.spendPoints(10, main));
		assertEquals("20", appConnect.getPoints(main));

		// Without a Handler, the answer comes back directly.
		assertEquals("unpaid", appConnect.showAlipay("1", "x", "2"));
		final Object[] answer = new Object[1];
		appConnect.showAlipay("2", "x", "2", new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				answer[0] = msg.obj;
			}
		});
		// With a Handler, the answer is posted to the main looper and arrives only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("unpaid", answer[0]);

		assertNull(appConnect.getData("d"));
		assertNull(appConnect.getDataSMS());
		assertNull(appConnect.action("a"));
		// These calls only have to return without throwing.
		appConnect.Login(main);
		appConnect.showFeedback();
		appConnect.playNotificationAd(main, 10, false);
		appConnect.setPlayAbTime(5);
		AppConnect.adResume();
		AppConnect.adStop();
		AppConnect.adDestroyed();
	}
}
