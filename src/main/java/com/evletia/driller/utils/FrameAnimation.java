package com.evletia.driller.utils;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * This class is like my own copy of LibGDX's {@link Animation}, with a play
 * mode that is switched by the looping flag.
 * 
 */
public class FrameAnimation {
	public float frameDuration;
	public float duration;
	final TextureRegion[] frames;
	private Animation.PlayMode playMode = Animation.PlayMode.NORMAL;

	public FrameAnimation(float frameDuration, TextureRegion... keyframes) {
		this.frameDuration = frameDuration;
		// The duration is frame count times frame duration, for example 4 * 0.025 = 0.1 s.
		this.duration = keyframes.length * frameDuration;
		this.frames = keyframes;
		this.playMode = Animation.PlayMode.NORMAL;
	}

	/**
	 * Mode changes persist across calls. When looping, NORMAL becomes LOOP and REVERSED becomes
	 * LOOP_REVERSED. When not looping, LOOP_REVERSED becomes REVERSED and any other looping mode
	 * becomes LOOP. After the first switch the mode never returns to NORMAL.
	 */
	public TextureRegion getKeyFrame(float stateTime,
			boolean looping) {
		if (looping
				&& (playMode == Animation.PlayMode.NORMAL || playMode == Animation.PlayMode.REVERSED)) {
			if (playMode == Animation.PlayMode.NORMAL) {
				playMode = Animation.PlayMode.LOOP;
			} else {
				playMode = Animation.PlayMode.LOOP_REVERSED;
			}
		} else if (!looping
				&& (playMode != Animation.PlayMode.NORMAL && playMode != Animation.PlayMode.REVERSED)) {
			if (playMode == Animation.PlayMode.LOOP_REVERSED) {
				playMode = Animation.PlayMode.REVERSED;
			} else {
				playMode = Animation.PlayMode.LOOP;
			}
		}

		return getKeyFrame(stateTime);
	}

	public TextureRegion getKeyFrame(float stateTime) {
		int frameNumber = getFrameIndex(stateTime);
		return frames[frameNumber];
	}

	public int getFrameIndex(float stateTime) {
		int frameNumber = 0;
		// stateTime must not be negative. Java's % keeps the sign, so a negative index would reach
		// the frames array.
		frameNumber = (int) (stateTime / frameDuration);

		// Returning early also avoids a modulo by zero in PINGPONG, since length * 2 - 2 is 0 for
		// one frame.
		if (frames.length == 1) {
			return 0;
		}

		switch (playMode) {
		case NORMAL:
			frameNumber = Math.min(frames.length - 1, frameNumber);
			break;
		case LOOP:
			frameNumber = frameNumber % frames.length;
			break;
		case LOOP_PINGPONG:
			// With 4 frames the period is 6, giving the indices 0,1,2,3,2,1.
			frameNumber = frameNumber % (frames.length * 2 - 2);
			if (frameNumber >= frames.length)
				frameNumber = frames.length - 2 - (frameNumber - frames.length);
			break;
		case LOOP_RANDOM:
			frameNumber = MathUtils.random(frames.length - 1);
			break;
		case REVERSED:
			// REVERSED stops at frame 0 once time runs past the last frame.
			frameNumber = Math.max(frames.length - frameNumber - 1, 0);
			break;
		case LOOP_REVERSED:
			frameNumber = frameNumber % frames.length;
			frameNumber = frames.length - frameNumber - 1;
			break;
		default:
			frameNumber = Math.min(frames.length - 1, frameNumber);
			break;
		}

		return frameNumber;
	}
}
