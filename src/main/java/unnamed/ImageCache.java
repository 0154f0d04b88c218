package unnamed;

/**
 * Starts script events that no widget raised.
 */
public class ImageCache {
	ImageCache() {
	}

	/**
	 * A builder for a new event of the given trigger type, with no source widget.
	 */
	public static ArrayHolder2 get(int type, byte check) {
		return new ArrayHolder2(new ColorCodes(type));
	}
}
