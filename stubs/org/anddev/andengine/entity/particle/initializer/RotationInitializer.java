package org.anddev.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine's RotationInitializer.
 */
public class RotationInitializer implements IParticleInitializer {
	/**
	 * The range is dropped here; AndEngine's initializer gives each new particle a rotation from
	 * it.
	 */
	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
	}
}
