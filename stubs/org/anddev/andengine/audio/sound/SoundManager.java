package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's sound manager: it keeps the sounds made for it.
 */
public class SoundManager extends ArrayList<Sound> {
}
