package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's texture options; with nothing drawn, they carry no settings.
 */
public class TextureOptions {
	/**
	 * Carries no filter or blending settings, unlike AndEngine's option of this name.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
