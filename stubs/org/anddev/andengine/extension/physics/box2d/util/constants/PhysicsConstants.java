package org.anddev.andengine.extension.physics.box2d.util.constants;

/**
 * Stand-in for AndEngine's physics constants: 32 pixels make one metre.
 */
public interface PhysicsConstants {
	float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
