package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/**
 * Stand-in for AndEngine's texture manager: it keeps the textures loaded into it.
 */
public class TextureManager extends HashSet<Texture> {
	/**
	 * Only adds to the set, where AndEngine also queues the texture for loading onto the GPU.
	 */
	public boolean loadTexture(final Texture pTexture) {
		return this.add(pTexture);
	}
}
