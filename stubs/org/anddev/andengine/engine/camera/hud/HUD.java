package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine's HUD: a scene over the camera that takes touches first.
 */
public class HUD extends Scene {
	public HUD() {
		super(0);
	}
}
