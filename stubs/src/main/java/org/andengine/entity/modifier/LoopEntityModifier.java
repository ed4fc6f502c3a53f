// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Repeats its modifier pLoopCount times, or for ever with LOOP_CONTINUOUS (-1). */
public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private final ILoopEntityModifierListener mLoopListener;
	private int mLoop;
	private boolean mLoopStarted;

	public LoopEntityModifier(IEntityModifierListener pListener, int pLoopCount, ILoopEntityModifierListener pLoopListener, IEntityModifier pModifier) {
		super(pLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : pLoopCount * pModifier.getDuration(), pListener, null);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		this.mLoopListener = pLoopListener;
	}

	@Override
	protected float onStep(float pSecondsElapsed, IEntity pItem) {
		float left = pSecondsElapsed;
		do {
			if (!this.mLoopStarted) {
				this.mLoopStarted = true;
				if (this.mLoopListener != null) {
					this.mLoopListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
				}
			}
			left -= this.mModifier.onUpdate(left, pItem);
			if (this.mModifier.isFinished()) {
				this.mLoopStarted = false;
				if (this.mLoopListener != null) {
					this.mLoopListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
				}
				if (this.mLoopCount != LOOP_CONTINUOUS && ++this.mLoop >= this.mLoopCount) {
					this.mFinished = true;
				} else {
					this.mModifier.reset();
				}
			}
		} while (left > 0 && !this.mFinished);
		return pSecondsElapsed - left;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mLoopStarted = false;
		this.mModifier.reset();
	}

	public interface ILoopEntityModifierListener {
		public void onLoopStarted(LoopEntityModifier pLoopModifier, int pLoop, int pLoopCount);

		public void onLoopFinished(LoopEntityModifier pLoopModifier, int pLoop, int pLoopCount);
	}
}
