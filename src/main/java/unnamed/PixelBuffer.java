/*
 * An abstract pixel surface holding an int pixel array, width and height, and an optional float
 * alpha buffer. The dimensions are stored times one constant and read through another.
 * flushPixels, flushBuffer and flushBufferImpl all pass the pixels, the read-back dimensions and
 * alphaBuffer to DrawHelper.setTarget, making this surface the drawing target. allocateAlpha and
 * resetAlpha size the alpha array from width and height, so those must be set first. Subclasses
 * supply the methods that put the surface on screen.
 */
package unnamed;

import net.runelite.api.BufferProvider;

public abstract class PixelBuffer implements BufferProvider {
	protected float[] alphaBuffer;
	public int width;
	public int height;
	public int[] pixels;

	public abstract void draw(int x, int y);

	@Override
	public int[] getPixels() {
		return this.pixels;
	}

	public abstract void drawScaled(int x, int y, int check);

	/**
	 * The check argument is ignored, and the id is passed to EventBuilder.forOpcode.
	 */
	public static EventBuilder createImage(int id, int check) {
		try {
			return EventBuilder.forOpcode(id, -25);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zb.ao(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return this.width * -1412738883;
	}

	public static boolean isReady(ServerNameConnector connector) {
		// Gives false for any non-null connector.
		return null == connector?connector.checkReady():false;
	}

	public abstract void present(int x, int y);

	public final void flushPixels() {
		DrawHelper.setTarget(this.pixels, width * -1412738883, this.height * 1450404983, this.alphaBuffer);
	}

	public void drawDefault() {
		this.flushBufferImpl(1431655765);
	}

	public abstract void paint(int x, int y);

	public static void flushBuffer(PixelBuffer buffer) {
		DrawHelper.setTarget(buffer.pixels, -1412738883 * buffer.width, buffer.height * 1450404983, buffer.alphaBuffer);
	}

	public abstract void drawAt(int x, int y);

	public final void flushBufferImpl(int check) {
		try {
			DrawHelper.setTarget(this.pixels, -1412738883 * this.width, this.height * 1450404983, this.alphaBuffer);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zb.an(" + ')');
		}
	}

	public void setAlphaEnabled(boolean enabled) {
		// Passes check -26, which never meets the throwing case of 0.
		this.allocateAlpha(enabled, (byte)-26);
	}

	@Override
	public int getHeight() {
		return this.height * 1450404983;
	}

	public final void allocateAlpha(boolean enabled, byte check) {
		try {
			float[] buffer;
			if (enabled) {
				if (check == 0) {
					throw new IllegalStateException();
				}
				// One element more than width × height: a 4 × 3 surface gets 13 floats. Disabling
				// drops the array to null.
				buffer = new float[this.height * 1450404983 * (-1412738883 * this.width) + 1];
			} else {
				buffer = null;
			}
			this.alphaBuffer = buffer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zb.af(" + ')');
		}
	}

	protected PixelBuffer() {
	}

	public final void resetAlpha(boolean enabled) {
		this.alphaBuffer = enabled ? new float[this.height * 1450404983 * (-1412738883 * this.width) + 1] : null;
	}
}
