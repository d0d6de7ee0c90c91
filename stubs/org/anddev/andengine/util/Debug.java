package org.anddev.andengine.util;

import android.util.Log;

/**
 * Stand-in for AndEngine's debug log: it writes to Android's log.
 */
public class Debug {
	public static void e(final String pMessage) {
		Log.e("AndEngine", pMessage);
	}
}
