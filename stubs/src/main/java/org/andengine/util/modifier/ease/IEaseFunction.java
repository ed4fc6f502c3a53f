// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** Maps elapsed/duration onto the eased share of the way (0 at the start, 1 at the end). */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
