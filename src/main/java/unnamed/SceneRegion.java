/*
 * A plain holder built with its entries and tile grid; it starts dirty, as if it had changed since
 * its last build.
 */
package unnamed;

/**
 * A region of the scene: its entries, its tile grid by plane, x and y, and whether it changed
 * since it was last built.
 */
public class SceneRegion {
	Object[] entries;
	int[][][] tiles;
	boolean dirty;

	SceneRegion(Object[] entries, int[][][] tiles) {
		this.entries = entries;
		this.tiles = tiles;
		this.dirty = true;
	}
}
