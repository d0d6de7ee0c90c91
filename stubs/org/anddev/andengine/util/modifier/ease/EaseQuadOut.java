package org.anddev.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine's quadratic ease-out: fast at first, slowing to the end.
 */
public class EaseQuadOut {
	private static final EaseQuadOut INSTANCE = new EaseQuadOut();

	public static EaseQuadOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return -t * (t - 2);
	}
}
