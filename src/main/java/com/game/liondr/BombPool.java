/*
 * Sprites move between the pool and the scene's last layer: GenericPool calls onAllocatePoolItem
 * only when it has no free sprite, obtainNinjaSprite places, shows and attaches the sprite, and
 * onHandleRecycleItem hides and detaches it. A sprite is on the layer from its obtain until its
 * recycle.
 */
package com.game.liondr;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * Hands out the explosion's AnimatedSprites on the game's scene and takes them back off it.
 */
public class BombPool extends GenericPool<AnimatedSprite> {
	private final TiledTextureRegion mTextureRegion;
	private final gametest mGame;

	public BombPool(final TiledTextureRegion pTextureRegion, final gametest pGame) {
		this.mTextureRegion = pTextureRegion;
		this.mGame = pGame;
	}

	@Override
	protected AnimatedSprite onAllocatePoolItem() {
		// Every sprite is made at 0,0; obtainNinjaSprite sets the real position each time one is
		// handed out.
		return new AnimatedSprite(0, 0, this.mTextureRegion);
	}

	public AnimatedSprite obtainNinjaSprite(final float pX, final float pY) {
		final AnimatedSprite sprite = this.obtainPoolItem();
		sprite.setPosition(pX, pY);
		sprite.setVisible(true);
		this.mGame.mScene.getLastChild().attachChild(sprite);
		return sprite;
	}

	@Override
	protected void onHandleRecycleItem(final AnimatedSprite pSprite) {
		pSprite.setVisible(false);
		this.mGame.mScene.getLastChild().detachChild(pSprite);
	}
}
