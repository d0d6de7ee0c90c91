package org.anddev.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine's ColorInitializer.
 */
public class ColorInitializer implements IParticleInitializer {
	/**
	 * The colour is dropped here; AndEngine's initializer sets it on each new particle.
	 */
	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
	}
}
