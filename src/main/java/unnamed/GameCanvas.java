/*
 * An interface with no state of its own: implementers receive region scaling and clearing calls,
 * viewport and position updates, and render calls for single entities at screen coordinates.
 */
package unnamed;

/**
 * What the host drives on the game: regions of the active scene scaled or cleared, the viewport
 * moved, component positions, and the layered map drawn for a widget.
 */
public interface GameCanvas {
	/**
	 * Every scale method takes a region, then a mode and a factor, in the same order.
	 */
	void scaleArea(int x, int y, int width, int height, int mode, double factor);

	void setViewport(int x, int y, int width, int height, int check);

	void updatePosition(int x, int y);

	void scaleBounds(int x, int y, int width, int height, int mode, double factor);

	void clearArea(int x, int y, int width, int height, short check);

	void updateOffset(int x, int y);

	void resizeViewport(int x, int y, int width, int height);

	void scaleRect(int x, int y, int width, int height, int mode, double factor);

	/**
	 * The three render methods each take the entity's CacheEntry and a screen point.
	 */
	void renderPlayerEntity(CacheEntry entry, int x, int y);

	void renderObjectEntity(CacheEntry entry, int x, int y);

	void updateAnchor(int x, int y, int flags);

	void scaleTile(int x, int y, int width, int height, int mode, double factor);

	void scaleBlock(int x, int y, int width, int height, int mode, double factor);

	void renderActorEntity(CacheEntry entry, int x, int y);

	void scaleZone(int x, int y, int width, int height, int mode, double factor);

	void clearBounds(int x, int y, int width, int height);

	/**
	 * Takes the same entity and point as the render methods, plus one extra int.
	 */
	void applyTarget(CacheEntry entry, int x, int y, int extra);

	void updateLocation(int x, int y);

	void clearRect(int x, int y, int width, int height);

	void scaleSection(int x, int y, int width, int height, int mode, double factor);
}
