package unnamed;

/**
 * Holds the last text and value ChatLine2.storeText was given.
 */
public class BatchRenderer {
	static String storedText;
	static int storedValue;

	BatchRenderer() {
	}
}
