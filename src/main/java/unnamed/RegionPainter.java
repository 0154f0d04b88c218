/*
 * Switches drawing to target through flushBufferImpl before DrawHelper.fillRect; a null target
 * paints into whichever target is current.
 */
package unnamed;

/**
 * Fills a rectangle of a pixel buffer in one colour: the buffer becomes the drawing target first.
 */
public class RegionPainter {
	static void draw(PixelBuffer target, int x, int y, int width, int height, int rgb, int guard) {
		if (target != null) {
			target.flushBufferImpl(0);
		}
		DrawHelper.fillRect(x, y, width, height, rgb);
	}
}
