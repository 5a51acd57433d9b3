/*
 * Stores and reads a single full-version flag in the private "version" preferences file.
 * isFullVersion is true only after setFullVersion has written the flag.
 */
package com.obreza.audio.story.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class UpgradeUtil {

	private static final String PREFERENCE_NAME_VERSION 	   	= "version";
	private static final String PREFERENCE_KEY_IS_FULL_VERSION  = "isFullVersion";
	private static final String PREFERENCE_VALUE_FULL_VERSION   = "full";

	public static final boolean isFullVersion(Context context) {
		boolean isFullVersion = false;
		if (context != null) {
			try {
					SharedPreferences sf = context.getSharedPreferences(PREFERENCE_NAME_VERSION, 0);
						String value = sf.getString(PREFERENCE_KEY_IS_FULL_VERSION, null);
					// Only the exact string "full" counts. A missing key, any other value, a null
					// context or an exception all yield false.
					if (PREFERENCE_VALUE_FULL_VERSION.equals(value)) {							
								isFullVersion = true;								
						
					} else {
						isFullVersion = false;
					}
			} catch (Exception e) {
				
			}
		}
		return isFullVersion;
		
	}

	public static final void setFullVersion(Context context) {
		if (context != null) {
			try {
				SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME_VERSION,
						0).edit();
						
				// Every key in the file is removed before writing, so afterwards the file holds
				// only this flag. commit writes synchronously.
				editor.clear();
				editor.putString(PREFERENCE_KEY_IS_FULL_VERSION, PREFERENCE_VALUE_FULL_VERSION).commit();
				
			} catch (Exception e) {
				
			}
		}
	}
}
