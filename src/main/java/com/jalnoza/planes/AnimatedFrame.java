package com.jalnoza.planes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.jalnoza.planes.interfaces.IAnimationEndListener;

/**
 * Frame animation over atlas regions. Time advances once per rendered frame by that frame's delta,
 * the first time any getter is called in it, so an object drawn several times in one frame stays
 * in step and an object that is not drawn does not advance.
 */
public class AnimatedFrame {

	public enum AnimationMode {
		LOOP,
		PINGPONG
	}

	private final TextureAtlas.AtlasRegion[] frames;

	private AnimationMode mode = AnimationMode.LOOP;
	private float fps;
	private int loops;
	private int startFrame;
	private IAnimationEndListener listener;

	private double stateTime;
	private boolean running;
	private int current;
	private long lastFrameId = -1;

	public AnimatedFrame(TextureAtlas.AtlasRegion[] frames) {
		if (frames == null || frames.length == 0)
			throw new IllegalArgumentException("AnimatedFrame needs at least one frame");
		this.frames = frames;
	}

	/**
	 * Always restarts: loops -1 plays forever, n plays n passes (a PINGPONG pass is one sweep).
	 * The first pass starts at startFrame. The listener runs once when a finite animation ends.
	 */
	public void setAnimation(float fps, AnimationMode mode, int loops, int startFrame, IAnimationEndListener listener) {
		int n = frames.length;
		this.fps = fps;
		this.mode = mode;
		this.loops = loops;
		this.startFrame = ((startFrame % n) + n) % n;
		this.listener = listener;
		this.stateTime = 0;
		this.current = this.startFrame;
		this.running = true;
		this.lastFrameId = Gdx.graphics.getFrameId();
	}

	/** Freezes on the current frame and drops the listener without calling it. */
	public void stopAnimation() {
		running = false;
		listener = null;
	}

	private void advance() {
		long frameId = Gdx.graphics.getFrameId();
		if (!running || frameId == lastFrameId) return;
		lastFrameId = frameId;

		float delta = Gdx.graphics.getDeltaTime();
		if (delta > 0.1f) delta = 0.017f;
		stateTime += delta;

		int n = frames.length;
		// the index of the frame step since the start, counted over all passes
		long step = (long) (stateTime * fps + 1e-6);
		if (mode == AnimationMode.LOOP) {
			long total = loops < 0 ? Long.MAX_VALUE : (n - startFrame) + (long) (loops - 1) * n;
			if (step >= total) {
				current = n - 1;
				finish();
			} else {
				long i = startFrame + step;
				current = (int) (i < n ? i : (i - n) % n);
			}
		} else {
			if (n == 1) {
				current = 0;
				if (loops >= 0 && step >= loops) finish();
				return;
			}
			// passes after the first have n - 1 steps (the turning frame is not repeated)
			long first = n - 1 - startFrame;
			long total = loops < 0 ? Long.MAX_VALUE : first + (long) (loops - 1) * (n - 1);
			if (step >= total) {
				current = loops % 2 == 0 ? 0 : n - 1;
				finish();
			} else if (step <= first) {
				current = (int) (startFrame + step);
			} else {
				long k = step - first;
				long pass = (k - 1) / (n - 1);
				int pos = (int) ((k - 1) % (n - 1)) + 1;
				current = pass % 2 == 0 ? n - 1 - pos : pos;
			}
		}
	}

	private void finish() {
		running = false;
		IAnimationEndListener l = listener;
		listener = null;
		if (l != null) l.OnEndAnimation();
	}

	public TextureAtlas.AtlasRegion getKeyFrame() {
		advance();
		return frames[current];
	}

	public float getOffsetX() {
		advance();
		return frames[current].offsetX;
	}

	public float getOffsetY() {
		advance();
		return frames[current].offsetY;
	}

	public int getFrameWidth() {
		advance();
		return frames[current].getRegionWidth();
	}

	public int getFrameHeight() {
		advance();
		return frames[current].getRegionHeight();
	}

	public int getOriginalWidth() {
		advance();
		return frames[current].originalWidth;
	}

	public int getOriginalHeight() {
		advance();
		return frames[current].originalHeight;
	}
}
