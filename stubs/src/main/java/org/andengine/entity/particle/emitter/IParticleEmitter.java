// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, draws nothing.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
