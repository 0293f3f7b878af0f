/*
 * Checks how AnimatedFrame steps through its frames, driven by Headless's frame id and delta.
 * frames() builds n regions on one texture, each with index i and width 10 + i, so a region's
 * index or width tells which frame is current. play advances the frame id and sets a 0.1 s delta
 * before each read, so at 10 fps each read moves one frame and the string of indices traces the
 * sequence. Headless.init runs once beforehand because textures need the backend.
 */
package com.jalnoza.planes;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class AnimatedFrameTest {

	private static AtlasRegion[] frames(int n) {
		AtlasRegion[] r = new AtlasRegion[n];
		Texture page = new Texture(64, 16, Pixmap.Format.RGBA8888);
		for (int i = 0; i < n; i++) {
			// With width 10 + i, getFrameWidth also identifies the frame: frame 1 is 11 wide.
			r[i] = new AtlasRegion(page, 0, 0, 10 + i, 10);
			r[i].index = i;
		}
		return r;
	}

	/** The frame shown in each of the next count frames, one step of 1/fps each. */
	private static String play(AnimatedFrame a, int count) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < count; i++) {
			// A new frame id marks each read as a new rendered frame; reads within one frame id do
			// not advance, as the third test shows.
			Headless.frame++;
			Headless.delta = 0.1f;
			s.append(a.getKeyFrame().index);
		}
		return s.toString();
	}

	@BeforeClass
	public static void setUp() {
		Headless.init();
	}

	@Test
	public void loopPlaysFromTheStartFrameThenHoldsTheLastFrameAndCallsTheListenerOnce() {
		AnimatedFrame a = new AnimatedFrame(frames(5));
		int[] ends = new int[1];
		a.setAnimation(10, AnimatedFrame.AnimationMode.LOOP, 2, 1, () -> ends[0]++);
		assertEquals(1, a.getKeyFrame().index); // the frame it was started in does not advance
		// With 2 and start frame 1, the trace runs 2 to 4, wraps once through 0 to 4, then holds 4
		// while the listener fires only once.
		assertEquals("234012344444", play(a, 12));
		assertEquals(1, ends[0]);
	}

	@Test
	public void pingPongTurnsWithoutRepeatingAndEndsOnFrameZeroAfterAnEvenCount() {
		AnimatedFrame a = new AnimatedFrame(frames(4));
		int[] ends = new int[1];
		a.setAnimation(10, AnimatedFrame.AnimationMode.PINGPONG, 2, 0, () -> ends[0]++);
		// Four frames from 0 climb to 3 and fall back to 0 without showing 3 twice, then hold 0.
		// Eleven frames started at 10 fall straight to 0 and hold it.
		assertEquals("1232100", play(a, 7));
		assertEquals(1, ends[0]);

		AnimatedFrame b = new AnimatedFrame(frames(11));
		b.setAnimation(10, AnimatedFrame.AnimationMode.PINGPONG, 2, 10, null);
		assertEquals("98765432100", play(b, 11));
	}

	@Test
	public void readingAFrameSeveralTimesInOneRenderedFrameAdvancesItOnce() {
		AnimatedFrame a = new AnimatedFrame(frames(3));
		a.setAnimation(10, AnimatedFrame.AnimationMode.LOOP, -1, 0, null);
		// One frame id is advanced for three reads: index 1, width 11 (frame 1 again) and index 1,
		// so only the first read stepped.
		Headless.frame++;
		Headless.delta = 0.1f;
		assertEquals(1, a.getKeyFrame().index);
		assertEquals(11, a.getFrameWidth());
		assertEquals(1, a.getKeyFrame().index);
	}

	@Test
	public void beforeAnyAnimationAndAfterAStopTheFrameStays() {
		AnimatedFrame a = new AnimatedFrame(frames(3));
		// Before setAnimation the frame stays at 0; after stopAnimation it holds 1 and the end
		// listener never runs.
		assertEquals("000", play(a, 3));
		int[] ends = new int[1];
		a.setAnimation(10, AnimatedFrame.AnimationMode.LOOP, 1, 0, () -> ends[0]++);
		play(a, 1);
		a.stopAnimation();
		assertEquals("111111", play(a, 6));
		assertEquals(0, ends[0]);
	}
}
