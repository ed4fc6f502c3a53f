/*
 * Plain mutable holder of a point's x and y and an int time.
 */
package com.welnetia.tiledmap;

public class PointSprite {

	public float x;
	public float y;
	public int time;

	public PointSprite() {
	}

	public PointSprite(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
