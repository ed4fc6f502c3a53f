// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

/** The part of the scene on screen: x from getXMin() to getXMax(), y from getYMin() (bottom) to getYMax(). */
public class Camera {
	protected float mXMin, mXMax, mYMin, mYMax;
	protected HUD mHUD;
	protected IEntity mChaseEntity;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		this.mXMin = pX;
		this.mXMax = pX + pWidth;
		this.mYMin = pY;
		this.mYMax = pY + pHeight;
	}

	public float getXMin() { return this.mXMin; }
	public float getXMax() { return this.mXMax; }
	public float getYMin() { return this.mYMin; }
	public float getYMax() { return this.mYMax; }
	public float getWidth() { return this.mXMax - this.mXMin; }
	public float getHeight() { return this.mYMax - this.mYMin; }
	public float getCenterX() { return (this.mXMin + this.mXMax) * 0.5f; }
	public float getCenterY() { return (this.mYMin + this.mYMax) * 0.5f; }
	public HUD getHUD() { return this.mHUD; }
	public void setHUD(HUD pHUD) { this.mHUD = pHUD; }
	public void setChaseEntity(IEntity pChaseEntity) { this.mChaseEntity = pChaseEntity; }

	public void setCenter(float pCenterX, float pCenterY) {
		float dx = pCenterX - this.getCenterX(), dy = pCenterY - this.getCenterY();
		this.mXMin += dx;
		this.mXMax += dx;
		this.mYMin += dy;
		this.mYMax += dy;
	}

	/** Once per engine tick: updates the HUD, then centres on the chase entity (if any). */
	public void onUpdate(float pSecondsElapsed) {
		if (this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
		if (this.mChaseEntity != null) {
			float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.setCenter(center[0], center[1]);
		}
	}
}
