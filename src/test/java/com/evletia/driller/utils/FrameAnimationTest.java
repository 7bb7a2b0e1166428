/*
 * Checks which of four 0.1 s frames FrameAnimation picks, and that one request to loop makes
 * looping stick.
 */
package com.evletia.driller.utils;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

public class FrameAnimationTest {
	private final TextureRegion[] frames = { new TextureRegion(), new TextureRegion(), new TextureRegion(),
			new TextureRegion() };

	@Test
	public void itStaysOnTheLastFrameUntilAskedToLoopAndThenKeepsLooping() {
		FrameAnimation animation = new FrameAnimation(0.1f, frames);
		// 0.55 s is past the four frames' 0.4 s: unlooped it clamps to frame 3, looped it wraps to
		// 0.15 s, frame 1.
		assertEquals(frames[3], animation.getKeyFrame(0.55f, false));
		assertEquals(frames[1], animation.getKeyFrame(0.55f, true));
		assertEquals("the loop persists", frames[1], animation.getKeyFrame(0.55f, false));
		assertEquals(0, animation.getFrameIndex(0.4f));
	}

	@Test
	public void aSingleFrameIsAlwaysFrameZero() {
		assertEquals(0, new FrameAnimation(0.1f, frames[0]).getFrameIndex(7));
	}
}
