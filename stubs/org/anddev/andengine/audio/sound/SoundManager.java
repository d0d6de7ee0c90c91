package org.anddev.andengine.audio.sound;

/**
 * Stand-in for AndEngine's sound manager; with no sound device there is nothing for it to hold.
 */
public class SoundManager {
}
