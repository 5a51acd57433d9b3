/*
 * Shows a cancelable single-choice dialog of play modes and reports the tapped choice to the
 * hosting activity. newInstance stores the current index in the fragment arguments, and onCreate
 * reads it back before onCreateDialog uses it as the preselected item. A tap passes the list
 * position to the activity only if it implements PlayModeDialogListener, and then closes the
 * dialog. Both show overloads swallow any Throwable raised while showing.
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

/**
 * 播放模式选择对话框
 */
public final class PlayModeDialogFragment extends DialogFragment {
	
	/**
	 * The callback passes the tapped list position unchanged, so these values only match a mode if
	 * the play-mode string array lists the modes in this order.
	 */
	public static final int INDEX_ORDER_REPEAT = 0;				//顺序播放
	public static final int INDEX_SHUFFLE_REPEAT = 1;			//随机播放
	public static final int INDEX_SINGLE_REPEAT = 2;			//单曲循环
	
	private static final String ARG_SELECTED_INDEX = "SelectedIndex";
	
	/**
	 * When no argument is supplied, -1 is passed to setSingleChoiceItems, so no item starts
	 * checked.
	 */
	private int mSelectedIndex = -1;
	
	/**
	 * 对话框点击监听接口
	 */
	public interface PlayModeDialogListener {
	    /**
	     * 对话框点击监听回调方法
	     */
	    public void onPlayModeSelected(int index);
	}
	
	public static PlayModeDialogFragment newInstance(int selectedIndex) {
		PlayModeDialogFragment fragment = new PlayModeDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_INDEX, selectedIndex);
        fragment.setArguments(args);
        return fragment;
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle args = getArguments();
        if (args != null) {
        	mSelectedIndex = args.getInt(ARG_SELECTED_INDEX, mSelectedIndex);
        }
        
        // onCreateDialog reads this back through isCancelable, so tapping outside the dialog
        // follows the same setting.
        setCancelable(true);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	Activity activity = getActivity();
    	AlertDialog dialog = new AlertDialog.Builder(activity)
    										.setTitle(R.string.dialog_title_play_mode)
				    						.setSingleChoiceItems(activity.getResources().
				    								getStringArray(R.array.dialog_items_paly_mode), mSelectedIndex,
				    								new DialogInterface.OnClickListener() {
			    										@Override
				    									public void onClick(DialogInterface dialog, int which) {
				    										// Any Throwable from the listener is swallowed, and
				    										// dismiss is then skipped, so the dialog stays open.
				    										try {
					    										Activity activity = getActivity();
			    												// If the activity does not implement the listener, a
			    												// tap only moves the radio selection and the dialog
			    												// stays open.
			    												if (activity != null && activity instanceof PlayModeDialogListener) {
			    													PlayModeDialogListener listener = (PlayModeDialogListener) activity;
			    													if (listener != null) {
			    														listener.onPlayModeSelected(which);
			    														
			    														// The dialog is dismissed only after the listener
			    														// has returned.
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
