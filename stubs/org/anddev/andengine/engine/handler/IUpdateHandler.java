package org.anddev.andengine.engine.handler;

/**
 * Stand-in for AndEngine's update handler: called once a frame with the frame's seconds.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
