package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's ratio policy: the game view keeps this width to height ratio.
 */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	public float getRatio() {
		return this.mRatio;
	}
}
