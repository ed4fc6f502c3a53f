// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	/**
	 * Range is dropped; AndEngine gives each new particle a rotation within it.
	 */
	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
	}
}
