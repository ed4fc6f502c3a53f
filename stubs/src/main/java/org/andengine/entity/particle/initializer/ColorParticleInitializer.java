// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ColorParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	/**
	 * Colour is dropped; AndEngine gives each new particle this colour.
	 */
	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
	}
}
