package org.anddev.andengine.entity.particle.modifier;

/**
 * Stand-in for AndEngine's particle AlphaModifier.
 */
public class AlphaModifier implements IParticleModifier {
	/**
	 * All four values are dropped here; AndEngine's modifier fades each particle between these
	 * times of its life.
	 */
	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
	}
}
