// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.util.debug;

import android.util.Log;

/** Logs through android.util.Log under the tag "AndEngine". */
public final class Debug {
	private static final String TAG = "AndEngine";

	/**
	 * Always logs; AndEngine filters by debug level.
	 */
	public static void d(String pMessage) {
		Log.d(TAG, pMessage);
	}

	public static void e(String pMessage) {
		Log.e(TAG, pMessage);
	}

	public static void e(Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
