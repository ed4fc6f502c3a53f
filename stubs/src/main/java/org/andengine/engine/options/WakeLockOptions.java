// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.engine.options;

public enum WakeLockOptions {
	/** Keeps the screen on while the game's window shows. */
	SCREEN_ON
}
