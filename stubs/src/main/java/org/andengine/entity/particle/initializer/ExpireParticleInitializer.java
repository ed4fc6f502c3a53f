// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	/**
	 * Lifetimes are dropped here and below; AndEngine expires each particle after its lifetime.
	 */
	public ExpireParticleInitializer(final float pLifeTime) {
	}

	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}
