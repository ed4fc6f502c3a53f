// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.engine.options;

import android.content.pm.ActivityInfo;

public enum ScreenOrientation {
	/**
	 * Only the fixed orientations exist here; AndEngine also has LANDSCAPE_SENSOR and
	 * PORTRAIT_SENSOR.
	 */
	LANDSCAPE_FIXED(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
	PORTRAIT_FIXED(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	/** The android.content.pm.ActivityInfo orientation the activity requests. */
	public final int mActivityInfoScreenOrientation;

	private ScreenOrientation(int pActivityInfoScreenOrientation) {
		this.mActivityInfoScreenOrientation = pActivityInfoScreenOrientation;
	}
}
