/*
 * Only the frame buffer's flush runs here; before a frame buffer exists, the call does nothing.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Before the viewport and its borders are laid out on the canvas, the canvas's back buffer
 * (ImageDecoder.frameBuffer) becomes the drawing target again.
 */
public class Sound {
	static void stopAll(Canvas canvas) {
		if (ImageDecoder.frameBuffer != null) {
			ImageDecoder.frameBuffer.flushBufferImpl(0);
		}
	}
}
