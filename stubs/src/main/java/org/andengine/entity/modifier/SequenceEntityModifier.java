// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after the other; time left over by one goes on to the next. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mIndex;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	/**
	 * Accepts an empty array, whose first update then fails on mModifiers[0]; AndEngine's
	 * SequenceModifier throws IllegalArgumentException when constructed so.
	 */
	public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
		super(sum(pModifiers), pListener, null);
		this.mModifiers = pModifiers;
	}

	private static float sum(IEntityModifier[] pModifiers) {
		float duration = 0;
		for (IEntityModifier modifier : pModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	protected float onStep(float pSecondsElapsed, IEntity pItem) {
		float left = pSecondsElapsed;
		do {
			IEntityModifier modifier = this.mModifiers[this.mIndex];
			left -= modifier.onUpdate(left, pItem);
			if (modifier.isFinished() && ++this.mIndex == this.mModifiers.length) {
				this.mFinished = true;
			}
		} while (left > 0 && !this.mFinished);
		return pSecondsElapsed - left;
	}

	@Override
	public void reset() {
		super.reset();
		this.mIndex = 0;
		for (IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
