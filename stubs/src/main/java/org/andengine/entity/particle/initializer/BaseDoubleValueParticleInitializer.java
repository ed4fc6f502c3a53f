// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** Two value ranges: A (x) and B (y). */
public abstract class BaseDoubleValueParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	/**
	 * Never picks a value in these ranges, which AndEngine does for each particle.
	 */
	protected float mMinValue;
	protected float mMaxValue;
	protected float mMinValueB;
	protected float mMaxValueB;

	public BaseDoubleValueParticleInitializer(final float pMinValueA, final float pMaxValueA, final float pMinValueB, final float pMaxValueB) {
		this.setValues(pMinValueA, pMaxValueA, pMinValueB, pMaxValueB);
	}

	protected void setValues(final float pMinValueA, final float pMaxValueA, final float pMinValueB, final float pMaxValueB) {
		this.mMinValue = pMinValueA;
		this.mMaxValue = pMaxValueA;
		this.mMinValueB = pMinValueB;
		this.mMaxValueB = pMaxValueB;
	}
}
