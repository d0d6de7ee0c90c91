package org.anddev.andengine.audio.sound;

/**
 * Stand-in for AndEngine's sound: there is no sound device here, so it only counts what it is
 * asked to play and whether it was stopped since.
 */
public class Sound {
	private int mPlayCount;
	/**
	 * Only stop() clears this, whereas a real sound ends by itself.
	 */
	private boolean mPlaying;

	public void play() {
		this.mPlayCount++;
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
