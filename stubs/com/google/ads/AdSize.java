package com.google.ads;

/**
 * Stand-in for the ad SDK's banner sizes; the stand-in banner shows nothing, so no size is kept.
 */
public class AdSize {
	/**
	 * The SDK's BANNER is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
