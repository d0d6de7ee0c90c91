package org.anddev.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine's AccelerationInitializer.
 */
public class AccelerationInitializer implements IParticleInitializer {
	/**
	 * The arguments of both constructors are dropped here, whereas AndEngine's initializer gives
	 * each new particle this acceleration, or one picked from the given ranges.
	 */
	public AccelerationInitializer(final float pAccelerationX, final float pAccelerationY) {
	}

	public AccelerationInitializer(final float pMinAccelerationX, final float pMaxAccelerationX,
			final float pMinAccelerationY, final float pMaxAccelerationY) {
	}
}
