/*
 * Clears a TextView's text, skipping the call when the view is null.
 */
package com.obreza.audio.story.util;

import android.widget.TextView;

public final class MyViewUtils {

	public static void clearTextView(TextView textView) {
		if (textView != null) {
			textView.setText(null);
		}
	}
}
