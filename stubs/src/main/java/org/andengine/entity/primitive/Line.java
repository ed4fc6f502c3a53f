// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Positioned at its first point; keeps the second point and the line width. */
public class Line extends Shape {
	protected float mX2, mY2, mLineWidth = 1;

	public Line(float pX1, float pY1, float pX2, float pY2, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, 0, 0);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	public void setPosition(float pX1, float pY1, float pX2, float pY2) {
		this.setPosition(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	public void setLineWidth(float pLineWidth) {
		this.mLineWidth = pLineWidth;
	}
}
