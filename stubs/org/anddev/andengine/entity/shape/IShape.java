package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine's shape type, as the game reads a touched area.
 */
public interface IShape extends Scene.ITouchArea {
	Object getUserData();

	float getWidth();

	float getHeight();
}
