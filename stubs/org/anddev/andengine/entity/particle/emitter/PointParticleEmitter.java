package org.anddev.andengine.entity.particle.emitter;

/**
 * Stand-in for AndEngine's point emitter.
 */
public class PointParticleEmitter extends BaseParticleEmitter {
	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		super(pCenterX, pCenterY);
	}
}
