package org.anddev.andengine.entity.particle.modifier;

/**
 * Stand-in for AndEngine's particle ScaleModifier.
 */
public class ScaleModifier implements IParticleModifier {
	/**
	 * All four values are dropped here; AndEngine's modifier scales each particle between these
	 * times of its life.
	 */
	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
	}
}
