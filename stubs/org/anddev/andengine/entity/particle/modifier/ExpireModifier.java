package org.anddev.andengine.entity.particle.modifier;

/**
 * Stand-in for AndEngine's particle ExpireModifier.
 */
public class ExpireModifier implements IParticleModifier {
	public ExpireModifier(final float pLifeTime) {
	}
}
