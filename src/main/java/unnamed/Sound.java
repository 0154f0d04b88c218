package unnamed;

import java.awt.Canvas;

/**
 * Before the viewport and its borders are laid out on the canvas, the canvas's back buffer
 * (ImageDecoder.cache) becomes the drawing target again.
 */
public class Sound {
	static void stopAll(Canvas canvas) {
		if (ImageDecoder.cache != null) {
			ImageDecoder.cache.flushBufferImpl(0);
		}
	}
}
