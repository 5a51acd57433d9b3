/*
 * Shows a dialog listing upgrade payment choices and passes the tapped row's index to the host
 * activity. The host receives it only if it implements UpgradeChoiceDialogListener, and the dialog
 * then dismisses itself. A static block fixes the order of the labels and maps each label to its
 * index, so callers can compare a received index with getItemIndex. The show overrides swallow any
 * exception from showing.
 */
package com.obreza.audio.story;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 升级选项对话框
 */
public final class UpgradeChoiceDialogFragment extends DialogFragment {
	
	/**
	 * 升级选项对话框监听器
	 */
	public interface UpgradeChoiceDialogListener {
		/**
		 * index is the tapped row's position in sItems.
		 */
		public void onUpgradeChoiceSelected(int index);
	}
	
	public static final String INDEX_KEY_JIFEN = "乖乖豆兑换（免费）";
	public static final String INDEX_KEY_ALIPAY = "支付宝支付";
	public static final String INDEX_KEY_MM = "移动手机支付";
	private static final String[] sItems;
	public static final HashMap<String, Integer> sIndexMap;
	
	static {
		ArrayList<String> items = new ArrayList<String>();
		items.add(INDEX_KEY_JIFEN);
		items.add(INDEX_KEY_ALIPAY);
		sItems = new String[items.size()];
		items.toArray(sItems);
		
		sIndexMap = new HashMap<String, Integer>();
		// Each label maps to its position: INDEX_KEY_JIFEN to 0 and INDEX_KEY_ALIPAY to 1.
		for (int i = 0; i < sItems.length; i++) {
			sIndexMap.put(sItems[i], i);
		}
	}
	public static int getItemIndex(String key) {
		final Integer index = sIndexMap.get(key);
		// Returns -1 for a key not in the list; INDEX_KEY_MM gives -1 because it is never added to
		// sItems.
		return index != null ? index.intValue() : -1;
	}
	
	public static UpgradeChoiceDialogFragment newInstance() {
		return new UpgradeChoiceDialogFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setCancelable(true);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		final Activity activity = getActivity();
		
		DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					// Looks up the activity at click time rather than using the one taken when the
					// dialog was built.
					final Activity activity = getActivity();
					if (activity != null && activity instanceof UpgradeChoiceDialogListener) {
						UpgradeChoiceDialogListener listener = (UpgradeChoiceDialogListener)activity;
						if (listener != null) {
							listener.onUpgradeChoiceSelected(which);
							// Dismisses only after a listener was found and called; otherwise the
							// dialog stays open.
							UpgradeChoiceDialogFragment.this.dismiss();
						}
					}
				} catch (Throwable e) {
				}
			}
		};
		
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.dialog_title_upgrade_choice)
				.setItems(sItems, onClickListener)
				.setNegativeButton(R.string.dialog_btn_cancel, null)
				.create();
		// Touching outside cancels only while the fragment is cancelable, which onCreate sets to
		// true.
		dialog.setCanceledOnTouchOutside(isCancelable());
		
		return dialog;
	}
	
	public void show(FragmentManager fragmentManager, String tag) {
		try {
			super.show(fragmentManager, tag);
		} catch (Throwable t) {
		}
	}
	
	public int show(FragmentTransaction transaction, String tag) {
		int ret = -1;
		try {
			// On success returns the value from the superclass; if showing throws, -1 is returned.
			ret = super.show(transaction, tag);
		} catch (Throwable t) {
		}
		return ret;
	}
	
}
