/*
 * GenericPool builds a sprite only when none is free. Each obtain gives the sprite a fresh life, a
 * position and a place on the last scene layer, and each recycle hides it and takes it off that
 * layer.
 */
package com.game.liondr;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * Hands out BubbleSprites of one region on the game's scene, each with a new life, and takes
 * them back off it.
 */
public class SpritePool extends GenericPool<BubbleSprite> {
	private final TextureRegion mTextureRegion;
	private final gametest mGame;

	public SpritePool(final TextureRegion pTextureRegion, final gametest pGame) {
		this.mTextureRegion = pTextureRegion;
		this.mGame = pGame;
	}

	@Override
	protected BubbleSprite onAllocatePoolItem() {
		return new BubbleSprite(0, 0, this.mTextureRegion);
	}

	public BubbleSprite obtainNinjaSprite(final float pX, final float pY) {
		final BubbleSprite sprite = this.obtainPoolItem();
		// A reused sprite keeps the age it died with, which is above its life, so without this
		// reset isDead() would be true at once and the sweep would remove it again.
		sprite.setLifeTime(BubbleSprite.DEFAULT_LIFE_TIME);
		sprite.setPosition(pX, pY);
		sprite.setVisible(true);
		this.mGame.mScene.getLastChild().attachChild(sprite);
		return sprite;
	}

	@Override
	protected void onHandleRecycleItem(final BubbleSprite pSprite) {
		pSprite.setVisible(false);
		this.mGame.mScene.getLastChild().detachChild(pSprite);
	}
}
