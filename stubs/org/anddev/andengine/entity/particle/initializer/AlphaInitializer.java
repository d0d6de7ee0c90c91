package org.anddev.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine's AlphaInitializer.
 */
public class AlphaInitializer implements IParticleInitializer {
	/**
	 * The alpha is dropped here; AndEngine's initializer sets it on each new particle.
	 */
	public AlphaInitializer(final float pAlpha) {
	}
}
