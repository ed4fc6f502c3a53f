// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/** Hit tests work on the shape's rectangle as it lies in the scene (parents, rotation and scale included). */
public abstract class Shape extends Entity implements IShape {
	public Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	/** Separating-axis test of the two scene-space quads. */
	@Override
	public boolean collidesWith(IShape pOtherShape) {
		// A Line counts as a zero-size quad at its first point here; AndEngine tests a Line along
		// its whole segment.
		float[] a = this.getSceneCorners(), b = ((Shape) pOtherShape).getSceneCorners();
		return !separates(a, a, b) && !separates(b, a, b);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	private float[] getSceneCorners() {
		float[] corners = new float[8];
		for (int i = 0; i < 4; i++) {
			float[] p = this.convertLocalCoordinatesToSceneCoordinates(i == 1 || i == 2 ? this.mWidth : 0, i >= 2 ? this.mHeight : 0);
			corners[2 * i] = p[0];
			corners[2 * i + 1] = p[1];
		}
		return corners;
	}

	// Whether one of pEdges' edge normals splits the two quads apart.
	private static boolean separates(float[] pEdges, float[] pA, float[] pB) {
		for (int i = 0; i < 8; i += 2) {
			float nx = pEdges[(i + 3) % 8] - pEdges[i + 1], ny = pEdges[i] - pEdges[(i + 2) % 8];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int k = 0; k < 8; k += 2) {
				float pa = pA[k] * nx + pA[k + 1] * ny, pb = pB[k] * nx + pB[k + 1] * ny;
				minA = Math.min(minA, pa);
				maxA = Math.max(maxA, pa);
				minB = Math.min(minB, pb);
				maxB = Math.max(maxB, pb);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
