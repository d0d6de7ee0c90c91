package org.anddev.andengine.entity.particle.emitter;

/**
 * Stand-in for AndEngine's circle emitter; with no particles simulated, its radius is not kept.
 */
public class CircleParticleEmitter extends BaseParticleEmitter {
	public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		super(pCenterX, pCenterY);
	}
}
