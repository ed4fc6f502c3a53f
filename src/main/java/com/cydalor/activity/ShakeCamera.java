package com.cydalor.activity;

import java.util.Random;

import org.andengine.engine.camera.Camera;

/**
 * Camera whose centre can jitter for a while (explosions, big hits) and then returns.
 */
public class ShakeCamera extends Camera {
	private final Random mRandom = new Random();
	private float mDuration, mIntensity;
	// The jitter applied on the last update, taken off again before the next one.
	private float mOffsetX, mOffsetY;

	public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/** Jitters the centre by up to pIntensity px on each update for pDuration seconds. */
	public void shake(final float pDuration, final float pIntensity) {
		this.mDuration = pDuration;
		this.mIntensity = pIntensity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Takes off last update's jitter first, so offsets never pile up and the chase in super
		// starts from the real centre.
		this.setCenter(this.getCenterX() - this.mOffsetX, this.getCenterY() - this.mOffsetY);
		this.mOffsetX = this.mOffsetY = 0;
		// A chased entity moves the centre here.
		super.onUpdate(pSecondsElapsed);
		// Once the time runs out no new offset is set, so the next update's undo leaves the centre
		// where the chase or caller put it.
		if (this.mDuration > 0) {
			this.mDuration -= pSecondsElapsed;
			if (this.mDuration > 0) {
				// nextFloat() * 2 - 1 lies in [-1, 1), so with intensity 8 each axis moves between
				// -8 and just under 8 px.
				this.mOffsetX = (this.mRandom.nextFloat() * 2 - 1) * this.mIntensity;
				this.mOffsetY = (this.mRandom.nextFloat() * 2 - 1) * this.mIntensity;
				this.setCenter(this.getCenterX() + this.mOffsetX, this.getCenterY() + this.mOffsetY);
			}
		}
	}
}
