/*
 * Delegates to FloorCurve.blit, passing itself along with both sprites and the region.
 */
package unnamed;

/**
 * Adds the pixels of one sprite onto another within a region.
 */
public class Processor {

	void ab(Sprite src, Sprite dst, Region region) {
		FloorCurve.blit(this, src, dst, region);
	}
}
