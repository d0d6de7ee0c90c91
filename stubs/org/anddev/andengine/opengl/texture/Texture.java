package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's texture atlas; nothing is sent to a GPU, so it keeps nothing.
 */
public class Texture {
	/**
	 * The size and options are dropped, unlike AndEngine's texture, which keeps them.
	 */
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
