package com.obreza.audio.story;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * @brief Activity 对话框帮助类
 */
public final class ActivityHelper {

	public static void showProgressDialogFragment(FragmentActivity activity,
			String tag) {

		showProgressDialogFragment(activity, tag, null, null, false);
	}

	public static void showProgressDialogFragment(
			FragmentActivity activity, String tag, String title, String msg,
			boolean cancelable) {
		// Any failure while showing, such as showing after the activity has saved its state, is
		// silently ignored.
		try {
			ProgressDialogFragment
					.newInstance(
							title,
							msg == null ? activity
									.getString(R.string.dialog_msg_do_operation)
									: msg, cancelable).show(
							activity.getSupportFragmentManager(), tag);
		} catch (Exception e) {
		}
	}

	/**
	 * The tag must match the one passed when showing; an unknown tag does nothing.
	 */
	public static void dismissDialogFragment(FragmentActivity activity, String tag) {
		try {
			DialogFragment dialogFragment = (DialogFragment) activity
					.getSupportFragmentManager().findFragmentByTag(tag);
			if (dialogFragment != null) {
				dialogFragment.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows a simple message dialog whose only button just closes it.
	 */
	public static void showAlertDialog(Context context, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage(msg);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}
