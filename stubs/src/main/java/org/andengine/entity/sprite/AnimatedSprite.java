// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** One tile of its tiled region at a time; animate() steps through all tiles, each for the given milliseconds. */
public class AnimatedSprite extends Sprite {
	public static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning, mAnimationStarted;
	private float mFrameSeconds, mAnimationSeconds;
	private int mLoopCount, mRemainingLoopCount;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pAnimationListener) {
		this.mFrameSeconds = pFrameDurationEach / 1000f;
		this.mLoopCount = this.mRemainingLoopCount = pLoop ? LOOP_CONTINUOUS : 0;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationSeconds = 0;
		this.mAnimationStarted = false;
		this.mAnimationRunning = true;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStarted) {
			this.mAnimationStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, this.mLoopCount);
			}
		}
		this.mAnimationSeconds += pSecondsElapsed;
		float loopSeconds = this.mFrameSeconds * this.mTileCount;
		while (this.mAnimationSeconds >= loopSeconds) {
			if (this.mRemainingLoopCount != LOOP_CONTINUOUS && this.mRemainingLoopCount-- == 0) {
				this.mAnimationRunning = false;
				this.changeTile(this.mTileCount - 1, listener);
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			this.mAnimationSeconds -= loopSeconds;
			if (listener != null) {
				listener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mLoopCount);
			}
		}
		this.changeTile((int) (this.mAnimationSeconds / this.mFrameSeconds), listener);
	}

	private void changeTile(int pNewFrameIndex, IAnimationListener pListener) {
		int old = this.mCurrentTileIndex;
		this.mCurrentTileIndex = pNewFrameIndex;
		if (old != pNewFrameIndex && pListener != null) {
			pListener.onAnimationFrameChanged(this, old, pNewFrameIndex);
		}
	}

	public interface IAnimationListener {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
