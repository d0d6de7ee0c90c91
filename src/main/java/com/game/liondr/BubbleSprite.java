/*
 * Age is held in mAge and changes only when update() runs, so isDead() answers from the last
 * update: with the 2000 ms default, a sprite born at uptime 5000 counts as dead only after an
 * update later than uptime 7000.
 */
package com.game.liondr;

import android.os.SystemClock;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A pooled sprite with a life in milliseconds: update() ages it on the app's clock, and the
 * sweeps in gametest remove it once isDead().
 */
public class BubbleSprite extends Sprite {
	public static final long DEFAULT_LIFE_TIME = 2000;

	private long mBirthTime;
	private long mLifeTime;
	private long mAge;

	public BubbleSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.setLifeTime(DEFAULT_LIFE_TIME);
	}

	/**
	 * Starts a new life of the given length from now.
	 */
	public void setLifeTime(final long pLifeTime) {
		this.mLifeTime = pLifeTime;
		this.mBirthTime = SystemClock.uptimeMillis();
		this.mAge = 0;
	}

	public void update() {
		this.mAge = SystemClock.uptimeMillis() - this.mBirthTime;
	}

	public boolean isDead() {
		// Strictly greater, so at exactly its life time a sprite still lives.
		return this.mAge > this.mLifeTime;
	}
}
