// Stand-in for the client's 3D software rasterizer (textured, shaded, depth-sorted triangles into
// pixels): it is not rebuilt. Triangles are filled in one flat colour with a depth test, which lets
// the scene code run and leaves visible shapes in the pixel buffer.
package unnamed;

import net.runelite.api.Rasterizer;

public class SoftwareRasterizer implements Rasterizer {
	public SoftwareRasterizer() {
	}

	static int average(int rgb1, int rgb2, int rgb3) {
		int red = ((rgb1 >> 16 & 255) + (rgb2 >> 16 & 255) + (rgb3 >> 16 & 255)) / 3;
		int green = ((rgb1 >> 8 & 255) + (rgb2 >> 8 & 255) + (rgb3 >> 8 & 255)) / 3;
		int blue = ((rgb1 & 255) + (rgb2 & 255) + (rgb3 & 255)) / 3;
		return red << 16 | green << 8 | blue;
	}

	/**
	 * Fills the screen-space triangle inside the DrawHelper clip. Where the target has depth, a
	 * pixel is written only when it is nearer (smaller z) than what is there, or nothing is there.
	 */
	static void fillTriangle(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int rgb) {
		int top = Math.max(DrawHelper.clipTop, (int) Math.ceil(Math.min(y1, Math.min(y2, y3))));
		int bottom = Math.min(DrawHelper.clipBottom - 1, (int) Math.floor(Math.max(y1, Math.max(y2, y3))));
		float area = (x2 - x1) * (y3 - y1) - (x3 - x1) * (y2 - y1);
		if (area == 0.0F) {
			return;
		}
		float depth = (z1 + z2 + z3) / 3.0F;
		for (int y = top; y <= bottom; ++y) {
			float left = Float.MAX_VALUE;
			float right = -Float.MAX_VALUE;
			float[] xs = {x1, x2, x3, x1};
			float[] ys = {y1, y2, y3, y1};
			for (int e = 0; e < 3; ++e) {
				float ya = ys[e];
				float yb = ys[e + 1];
				if (ya != yb && y >= Math.min(ya, yb) && y <= Math.max(ya, yb)) {
					float ex = xs[e] + (xs[e + 1] - xs[e]) * (y - ya) / (yb - ya);
					left = Math.min(left, ex);
					right = Math.max(right, ex);
				}
			}
			int from = Math.max(DrawHelper.clipLeft, (int) Math.ceil(left));
			int to = Math.min(DrawHelper.clipRight - 1, (int) Math.floor(right));
			for (int x = from; x <= to; ++x) {
				int index = x + y * DrawHelper.width;
				float[] depths = DrawHelper.depthBuffer;
				if (depths != null) {
					if (depths[index] != 0.0F && depths[index] <= depth) {
						continue;
					}
					depths[index] = depth;
				}
				DrawHelper.pixels[index] = rgb;
			}
		}
	}
}
