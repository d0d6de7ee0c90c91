package org.anddev.andengine.entity.particle.modifier;

/**
 * Stand-in for AndEngine's particle modifier type. The modifiers keep nothing, since no
 * particles are simulated here.
 */
public interface IParticleModifier {
}
