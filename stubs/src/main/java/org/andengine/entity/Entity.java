// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * AnchorCenter geometry: (x, y) is where the anchor point (the centre by default) sits in the parent, whose own
 * coordinates start at its bottom-left corner; y grows upward. Rotation is in degrees clockwise about the rotation
 * centre, scale is about the scale centre; both centres are relative to the size (0.5 = middle).
 */
public class Entity implements IEntity {
	private static final Comparator<IEntity> Z_INDEX_SORTER = new Comparator<IEntity>() {
		@Override
		public int compare(IEntity pA, IEntity pB) {
			return pA.getZIndex() - pB.getZIndex();
		}
	};

	protected float mX, mY, mWidth, mHeight, mRotation, mScaleX = 1, mScaleY = 1;
	protected float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	protected float mRotationCenterX = 0.5f, mRotationCenterY = 0.5f, mScaleCenterX = 0.5f, mScaleCenterY = 0.5f;
	protected boolean mVisible = true, mIgnoreUpdate, mCullingEnabled, mDisposed;
	protected final float[] mColor = { 1, 1, 1, 1 };
	protected int mZIndex;
	protected IEntity mParent;
	protected Object mUserData;
	protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		this(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public float getRotation() { return this.mRotation; }
	public float getScaleX() { return this.mScaleX; }
	public float getScaleY() { return this.mScaleY; }
	public boolean isVisible() { return this.mVisible; }
	public boolean isIgnoreUpdate() { return this.mIgnoreUpdate; }
	public int getZIndex() { return this.mZIndex; }
	public Object getUserData() { return this.mUserData; }
	public boolean isDisposed() { return this.mDisposed; }
	public IEntity getParent() { return this.mParent; }

	public void setPosition(float pX, float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setSize(float pWidth, float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setRotation(float pRotation) { this.mRotation = pRotation; }
	public void setRotationCenterX(float pRotationCenterX) { this.mRotationCenterX = pRotationCenterX; }

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	public void setScale(float pScale) { this.setScale(pScale, pScale); }
	public void setScaleY(float pScaleY) { this.mScaleY = pScaleY; }
	public void setScaleCenterY(float pScaleCenterY) { this.mScaleCenterY = pScaleCenterY; }

	public void setScale(float pScaleX, float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setAnchorCenterX(float pAnchorCenterX) { this.mAnchorCenterX = pAnchorCenterX; }
	public void setVisible(boolean pVisible) { this.mVisible = pVisible; }
	public void setIgnoreUpdate(boolean pIgnoreUpdate) { this.mIgnoreUpdate = pIgnoreUpdate; }
	public void setCullingEnabled(boolean pCullingEnabled) { this.mCullingEnabled = pCullingEnabled; }
	public void setUserData(Object pUserData) { this.mUserData = pUserData; }
	public void setZIndex(int pZIndex) { this.mZIndex = pZIndex; }
	public void setParent(IEntity pEntity) { this.mParent = pEntity; }

	public void setColor(float pRed, float pGreen, float pBlue) {
		this.setColor(pRed, pGreen, pBlue, this.mColor[3]);
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		this.mColor[0] = pRed;
		this.mColor[1] = pGreen;
		this.mColor[2] = pBlue;
		this.mColor[3] = pAlpha;
	}

	public void setAlpha(float pAlpha) { this.mColor[3] = pAlpha; }

	// ----- children -----

	public int getChildCount() { return this.mChildren.size(); }
	public IEntity getChildByIndex(int pIndex) { return this.mChildren.get(pIndex); }
	public IEntity getFirstChild() { return this.mChildren.isEmpty() ? null : this.mChildren.get(0); }
	public IEntity getLastChild() { return this.mChildren.isEmpty() ? null : this.mChildren.get(this.mChildren.size() - 1); }

	public void attachChild(IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent!");
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(IEntity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public void detachChildren() {
		for (IEntity child : this.mChildren) {
			child.setParent(null);
		}
		this.mChildren.clear();
	}

	/** Stable sort by z-index (equal z-indices keep their order). */
	public void sortChildren() {
		Collections.sort(this.mChildren, Z_INDEX_SORTER);
	}

	// ----- handlers and modifiers -----

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { return this.mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }
	public void registerEntityModifier(IEntityModifier pEntityModifier) { this.mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { this.mEntityModifiers.clear(); }

	// ----- lifecycle -----

	/** Visible, updating, unrotated, unscaled, white; modifiers restart; children reset too. Position is kept. */
	public void reset() {
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mCullingEnabled = false;
		this.mRotation = 0;
		this.mScaleX = this.mScaleY = 1;
		this.setColor(1, 1, 1, 1);
		for (IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
		for (IEntity child : this.mChildren) {
			child.reset();
		}
	}

	public void dispose() { this.mDisposed = true; }

	/** Modifiers, then update handlers, then children; skipped entirely while ignoreUpdate is set. */
	public void onUpdate(float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	// Each list is walked over a copy: entries may (un)register themselves or others while they run.
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : copy(this.mEntityModifiers)) {
			if (this.mEntityModifiers.contains(modifier)) {
				// A finished modifier is always removed here; AndEngine's modifier list keeps one
				// whose auto-unregister-when-finished setting is off.
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (IUpdateHandler handler : copy(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntity child : copy(this.mChildren)) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	private static <T> ArrayList<T> copy(ArrayList<T> pList) {
		return pList.isEmpty() ? pList : new ArrayList<T>(pList);
	}

	// ----- coordinates -----

	public float[] getSceneCenterCoordinates() {
		return this.convertLocalCoordinatesToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}

	/**
	 * Here this, getSceneCenterCoordinates and the scene-to-local conversion each return a new
	 * array; AndEngine's reuse one shared array per direction that the next call overwrites, so
	 * callers there must copy the values first.
	 */
	public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
		float[] p = this.toParent(pX, pY);
		return this.mParent == null ? p : this.mParent.convertLocalCoordinatesToSceneCoordinates(p[0], p[1]);
	}

	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		float[] p = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return this.fromParent(p[0], p[1]);
	}

	// local (from the bottom-left corner) -> parent: scale, rotate clockwise, then put the anchor on (x, y)
	private float[] toParent(float pX, float pY) {
		float sx = this.mScaleCenterX * this.mWidth, sy = this.mScaleCenterY * this.mHeight;
		float rx = this.mRotationCenterX * this.mWidth, ry = this.mRotationCenterY * this.mHeight;
		float dx = sx + (pX - sx) * this.mScaleX - rx, dy = sy + (pY - sy) * this.mScaleY - ry;
		double a = Math.toRadians(-this.mRotation), cos = Math.cos(a), sin = Math.sin(a);
		return new float[] { (float) (rx + dx * cos - dy * sin) + this.mX - this.mAnchorCenterX * this.mWidth,
				(float) (ry + dx * sin + dy * cos) + this.mY - this.mAnchorCenterY * this.mHeight };
	}

	private float[] fromParent(float pX, float pY) {
		float sx = this.mScaleCenterX * this.mWidth, sy = this.mScaleCenterY * this.mHeight;
		float rx = this.mRotationCenterX * this.mWidth, ry = this.mRotationCenterY * this.mHeight;
		float dx = pX - this.mX + this.mAnchorCenterX * this.mWidth - rx, dy = pY - this.mY + this.mAnchorCenterY * this.mHeight - ry;
		double a = Math.toRadians(this.mRotation), cos = Math.cos(a), sin = Math.sin(a);
		return new float[] { sx + ((float) (rx + dx * cos - dy * sin) - sx) / this.mScaleX,
				sy + ((float) (ry + dx * sin + dy * cos) - sy) / this.mScaleY };
	}
}
