// Stand-in for AndEngine (GLES2-AnchorCenter): keeps state, plays nothing.
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;
	private float mRate = 1;
	private int mPlayCount;

	Sound() {
	}

	public void play() {
		this.mPlayCount++;
	}

	/** Stand-in only: how often play() ran. */
	public int getPlayCount() {
		return this.mPlayCount;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public float getRate() {
		return this.mRate;
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
	}
}
