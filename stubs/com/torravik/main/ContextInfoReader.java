/*
 * Stand-in for the SDK's reader of a stored crash report: the stand-in stores none.
 */
package com.torravik.main;

import android.content.Context;

final class ContextInfoReader
{
	ContextInfoReader(Context context)
	{
	}

	String read()
	{
		return null;
	}
}
