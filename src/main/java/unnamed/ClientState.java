/*
 * Static state that scene drawing shares. ClipBounds.set calls beginScene, which copies the clip's
 * midpoint into centerX and centerY for the getters to return. colourTable is ColorUtil's own
 * array, so setScale and refresh rebuild the very table it points at. curveTable is filled once,
 * when the class loads.
 */
package unnamed;

/**
 * The static face of the 3D rasterizer: the shared rasterizer (its zoom and scale listener), the
 * colour palette and the curve table, the projection centre (the middle of the clip), the detail
 * flag, and the brightness.
 */
public class ClientState {
	public static final SoftwareRasterizer rasterizer = new SoftwareRasterizer();
	/**
	 * The packed HSL to RGB palette; the same array as ColorUtil.hslPalette.
	 */
	public static final int[] colourTable = ColorUtil.hslPalette;
	/**
	 * 65536 * cos(i * 2pi / 2048): a full turn in 2048 steps.
	 */
	public static final int[] curveTable = new int[2048];
	static boolean highDetail = true;
	static int centerX;
	static int centerY;

	static {
		for (int i = 0; i < 2048; ++i) {
			// 0.0030679615 is 2pi / 2048. For example, index 0 gives 65536, index 512 gives
			// cos(pi/2) = 0 and index 1024 gives -65536.
			curveTable[i] = (int) (65536.0D * Math.cos((double) i * 0.0030679615D));
		}
	}

	ClientState() {
	}

	public static int getZoom() {
		return rasterizer.zoom;
	}

	public static int getCenterX() {
		return centerX;
	}

	public static int getCenterY() {
		return centerY;
	}

	public static void setHighDetail(boolean value) {
		highDetail = value;
	}

	/**
	 * Sets the brightness and rebuilds the palette.
	 */
	public static void setScale(double brightness) {
		ColorUtil.setBrightness(brightness);
	}

	/**
	 * Rebuilds the palette at the current brightness (the default one before any was set).
	 */
	public static void refresh(byte check) {
		double brightness = ColorUtil.getBrightness();
		// ColorUtil starts brightness at -1, so a call made before any setScale builds the palette
		// at 0.8. After setScale(0.6), this call rebuilds at 0.6.
		ColorUtil.setBrightness(brightness > 0.0D ? brightness : 0.8D);
	}

	/**
	 * Starts a scene: the projection centre becomes the middle of the current clip.
	 */
	public static void beginScene() {
		// Uses integer halving: a clip from 0 to 765 gives centerX 382.
		centerX = (DrawHelper.clipLeft + DrawHelper.clipRight) / 2;
		centerY = (DrawHelper.clipTop + DrawHelper.clipBottom) / 2;
	}

	/**
	 * Makes a saved target the drawing target again.
	 */
	public static void restoreRaster(int[] pixels, int width, int height, float[] depth) {
		DrawHelper.setTarget(pixels, width, height, depth);
	}

	/**
	 * The renderer scenes are drawn with: mode 0 is the software rasterizer (the static tint path),
	 * any other mode a renderer the host puts in place.
	 */
	public static final Backend backend = new Backend();

	public static final class Backend {
		/**
		 * Starts as the shared rasterizer, and mode starts at 0.
		 */
		public SoftwareRasterizer renderer = rasterizer;
		public int mode;
	}
}
