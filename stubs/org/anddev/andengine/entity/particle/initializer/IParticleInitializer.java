package org.anddev.andengine.entity.particle.initializer;

/**
 * Stand-in for AndEngine's particle initializer type. The initializers other than
 * VelocityInitializer keep nothing, since no particles are simulated here.
 */
public interface IParticleInitializer {
}
