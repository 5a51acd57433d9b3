package com.obreza.audio.story.upgrade;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dradalio.main.AppConnect;
import com.obreza.audio.story.ActivityHelper;
import com.obreza.audio.story.MainActivityBase;
import com.obreza.audio.story.R;
import com.obreza.audio.story.UpgradeChoiceDialogFragment;
import com.obreza.audio.story.util.UpgradeUtil;

/**
 * @brief 升级到高级版：乖乖豆兑换或支付宝支付。
 * The SDK's calls go over the network, so they run off the main thread behind a progress dialog.
 */
@SuppressLint("HandlerLeak")
public abstract class UpgradeAlipayJuzi extends MainActivityBase {

	private static final String DIALOG_TAG_PROGRESS = "tagUpgradeProgress";

	@Override
	public void upgradeFullVersion() {
		UpgradeChoiceDialogFragment.newInstance().show(getSupportFragmentManager(), null);
	}

	@Override
	public void onUpgradeChoiceSelected(int index) {
		if (index == UpgradeChoiceDialogFragment.getItemIndex(UpgradeChoiceDialogFragment.INDEX_KEY_JIFEN)) {
			exchangeJiFen();
		} else if (index == UpgradeChoiceDialogFragment.getItemIndex(UpgradeChoiceDialogFragment.INDEX_KEY_ALIPAY)) {
			payByAlipay();
		}
	}

	/**
	 * 乖乖豆兑换：不足时提示还差多少并打开推荐墙，足够时扣除并升级
	 */
	private void exchangeJiFen() {
		final AppConnect appConnect = AppConnect.getInstance(this);
		// The SDK calls block on the network, so they run on a worker thread while the progress
		// dialog stays up. Every result dismisses the dialog by the same tag.
		ActivityHelper.showProgressDialogFragment(this, DIALOG_TAG_PROGRESS);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final int need = getNeedJiFenCount();
				// -1 marks a balance that could not be read. A null or non-numeric answer throws
				// NumberFormatException and also leaves -1.
				int points = -1;
				try {
					points = Integer.parseInt(appConnect.getPoints(UpgradeAlipayJuzi.this));
				} catch (NumberFormatException e) {
				}
				final int have = points;
				// The points stand-in answers the balance left, or null when the spend fails.
				final boolean spent = have >= need && appConnect.spendPoints(need, UpgradeAlipayJuzi.this) != null;
				// Dialogs and the upgrade touch views, so results go back to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ActivityHelper.dismissDialogFragment(UpgradeAlipayJuzi.this, DIALOG_TAG_PROGRESS);
						if (spent) {
							onUpgraded();
						} else if (have < 0) {
							ActivityHelper.showAlertDialog(UpgradeAlipayJuzi.this, "获取乖乖豆失败，请稍后再试");
						} else if (have < need) {
							ActivityHelper.showAlertDialog(UpgradeAlipayJuzi.this, "升级需要" + need + "个乖乖豆，您现在有" + have
									+ "个，还差" + (need - have) + "个。完成推荐中的任务即可免费获得乖乖豆");
							appConnect.showOffers(UpgradeAlipayJuzi.this);
						} else {
							ActivityHelper.showAlertDialog(UpgradeAlipayJuzi.this, "乖乖豆兑换失败，请稍后再试");
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 支付宝支付：结果经 Handler 回到主线程
	 */
	private void payByAlipay() {
		final AppConnect appConnect = AppConnect.getInstance(this);
		// The Handler binds to the looper of the thread calling payByAlipay, so handleMessage runs
		// there, never on the worker thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ActivityHelper.dismissDialogFragment(UpgradeAlipayJuzi.this, DIALOG_TAG_PROGRESS);
				// Only the exact answer "paid" upgrades; anything else, null included, keeps the
				// free version.
				if ("paid".equals(msg.obj)) {
					onUpgraded();
				} else {
					ActivityHelper.showAlertDialog(UpgradeAlipayJuzi.this, "支付未完成，仍是免费版");
				}
			}
		};
		// The trade number comes from the clock in milliseconds.
		final String outTradeNo = String.valueOf(System.currentTimeMillis());
		final String productName = getString(R.string.text_alipay_subject);
		ActivityHelper.showProgressDialogFragment(this, DIALOG_TAG_PROGRESS);
		new Thread(new Runnable() {
			@Override
			public void run() {
				appConnect.showAlipay(outTradeNo, productName, getAlipayPriceString(), handler);
			}
		}).start();
	}

	/**
	 * 设置为高级版，重新打开主界面：所有内容解锁，设置中不再有升级项
	 */
	private void onUpgraded() {
		UpgradeUtil.setFullVersion(this);
		Toast.makeText(this, "升级成功，所有内容都可以听了", Toast.LENGTH_LONG).show();
		// The main screen is restarted and this one finished, so the list is rebuilt with
		// everything unlocked.
		startActivity(new Intent(this, getMainActivityClass()));
		finish();
	}
}
