package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.EaseQuadOut;

/**
 * Stand-in for AndEngine's move modifier, eased.
 */
public class MoveModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;
	private final EaseQuadOut mEaseFunction;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY, final EaseQuadOut pEaseFunction) {
		super(pDuration, 0, 1);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage, final float pValue) {
		final float eased = this.mEaseFunction.getPercentage(pPercentage, 1);
		pEntity.setPosition(this.mFromX + (this.mToX - this.mFromX) * eased,
				this.mFromY + (this.mToY - this.mFromY) * eased);
	}
}
