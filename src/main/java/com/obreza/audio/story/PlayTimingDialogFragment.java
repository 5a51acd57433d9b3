/*
 * Shows a cancelable single-choice dialog for a stop-playback timer level. It can also show how
 * much time is left on a running timer. The fragment arguments carry the current level and the
 * remaining milliseconds, and onCreate restores both. onCreateDialog maps the level to a list
 * position through AppConfig.sTimingLvs and marks that item with the minutes left. A tap maps the
 * position back to a level through AppConfig.sTimingLvIndexs, hands it to a
 * PlayTimingDialogListener activity, and dismisses the dialog.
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
import android.text.format.DateUtils;

/**
 * 定时停止播放选择对话框
 */
public final class PlayTimingDialogFragment extends DialogFragment {
	
	private static final String ARG_TIMING_LV = "timingLv";
	private static final String ARG_REMAIN_TIME = "remianTime";

	/**
	 * TIMING_LV_NONE means no timing level is set. getTimingLv also returns it for an index with no
	 * mapped level.
	 */
	private long mTimingLv = AppConfig.TIMING_LV_NONE;
	/**
	 * -1 means no remaining time is known, and the minutes note is added only when this is above
	 * zero.
	 */
	private long mRemainTime = -1L;
	
	/**
	 * 对话框点击监听接口
	 */
	public interface PlayTimingDialogListener {
	    /**
	     * 对话框点击监听回调方法
	     */
	    public void onPlayTimingSelected(long timingLv);
	}
	
	public static PlayTimingDialogFragment newInstance(long timingLv, long remainTime) {
		PlayTimingDialogFragment fragment = new PlayTimingDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_TIMING_LV, timingLv);
        args.putLong(ARG_REMAIN_TIME, remainTime);
        fragment.setArguments(args);
        return fragment;
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle args = getArguments();
        if (args != null) {
        	mTimingLv = args.getLong(ARG_TIMING_LV, mTimingLv);
        	// Each value falls back to its field default when its key is missing.
        	mRemainTime = args.getLong(ARG_REMAIN_TIME, mRemainTime);
        }
        
        setCancelable(true);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	Activity activity = getActivity();
    	
    	Integer index = AppConfig.sTimingLvs.get(mTimingLv);
    	// A level with no mapped position preselects the first item.
    	int selectedIndex = index == null ? 0 : index.intValue();
    	
    	String[] items = activity.getResources().
				getStringArray(R.array.dialog_items_paly_timing);
    	// The note is added only when a level is set and time is still left.
    	if (mTimingLv != AppConfig.TIMING_LV_NONE && mRemainTime > 0) {
    		// Integer division rounds down, so 150000 ms gives 2 minutes and 30000 ms gives 0.
    		int minutes = (int) (mRemainTime / DateUtils.MINUTE_IN_MILLIS);
    		if (minutes == 0) {
    			// A timer with under a minute left shows 1 rather than 0.
    			minutes = 1;
    		}
    		// The note is appended to the preselected item's label in the array just loaded,
    		// before it is handed to the builder.
    		items[selectedIndex] += ("（剩余" + minutes + "分钟）"); 
    	}
    	
    	AlertDialog dialog = new AlertDialog.Builder(activity)
    										.setTitle(R.string.dialog_title_play_timing)
				    						.setSingleChoiceItems(items, selectedIndex,
				    								new DialogInterface.OnClickListener() {
			    										@Override
				    									public void onClick(DialogInterface dialog, int which) {
				    										try {
					    										Activity activity = getActivity();
			    												if (activity != null && activity instanceof PlayTimingDialogListener) {
			    													PlayTimingDialogListener listener = (PlayTimingDialogListener) activity;
			    													if (listener != null) {
			    														// The listener receives the mapped timing level, not
			    														// the list position.
			    														listener.onPlayTimingSelected(getTimingLv(which));
			    														
			    														dismiss();
				    							        			}
			    												}
				    										} catch (Throwable thr) {
				    										}
				    									}
				    								})
				    						.setNegativeButton(R.string.dialog_btn_cancel, null)
				    						.create();
    	
        dialog.setCanceledOnTouchOutside(isCancelable());
        return dialog;
    }
    
    /**
     * A position with no mapped level returns TIMING_LV_NONE, so the listener is told that no
     * timer is set.
     */
    private long getTimingLv(int index) {
    	Long timingLv = AppConfig.sTimingLvIndexs.get(index);
    	return timingLv == null ? AppConfig.TIMING_LV_NONE : timingLv.longValue();
    }
    
    @Override
    public void show(FragmentManager manager, String tag) {
    	try {
    		super.show(manager, tag);
    	} catch (Throwable thr) {
    	}
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
    	// -1 is returned if super.show throws.
    	int show = -1;
    	try {
    		show = super.show(transaction, tag);
    	} catch (Throwable thr) {
    	}
    	return show;
    }
}
