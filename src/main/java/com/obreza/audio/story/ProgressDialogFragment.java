package com.obreza.audio.story;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 进度对话框
 */
public final class ProgressDialogFragment extends DialogFragment {

	private static final String ARG_TITLE = "title";
	private static final String ARG_MSG = "msg";
	private static final String ARG_CANCELABLE = "cancelable";

	public static ProgressDialogFragment newInstance(String title, String msg, boolean cancelable) {
		ProgressDialogFragment fragment = new ProgressDialogFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putString(ARG_MSG, msg);
		args.putBoolean(ARG_CANCELABLE, cancelable);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// Cancelability is set on the fragment, not the dialog, because DialogFragment applies its
		// own flag to the dialog it shows. Only newInstance sets the arguments read here, so
		// create the fragment through it.
		setCancelable(args.getBoolean(ARG_CANCELABLE));

		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setTitle(args.getString(ARG_TITLE));
		dialog.setMessage(args.getString(ARG_MSG));
		// Indeterminate: the dialog shows that work is running, never how much is done.
		dialog.setIndeterminate(true);
		return dialog;
	}
}
