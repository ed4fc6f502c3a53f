// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.util.math;

public final class MathUtils {
	public static float degToRad(float pDegree) {
		return (float) Math.toRadians(pDegree);
	}
}
