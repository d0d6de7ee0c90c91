package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for AndEngine's sound factory: it opens the asset, so a missing file throws, and
 * makes a silent Sound for it.
 */
public class SoundFactory {
	private static String sAssetBasePath = "";

	/**
	 * Nothing is checked here; AndEngine rejects a non-empty path without a trailing '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		SoundFactory.sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
			final String pAssetPath) throws IOException {
		final InputStream in = pContext.getAssets().open(SoundFactory.sAssetBasePath + pAssetPath);
		in.close();
		return new Sound();
	}
}
