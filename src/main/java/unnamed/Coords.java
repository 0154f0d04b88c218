/*
 * Unit conversions for positions. Only fromTiles changes its value, shifting left by 7 so that
 * tile 3 becomes 384; the other two return their input, and the check arguments are not read.
 */
package unnamed;

/**
 * Conversions between tiles and the local units (128 to a tile) positions are kept in.
 */
public class Coords {
	static int fromTiles(int tiles, int check) {
		return tiles << 7;
	}

	/**
	 * A position (already in local units) as an int.
	 */
	static int fromPosition(int position, byte check) {
		return position;
	}

	/**
	 * A local position on the scene's grid of local units, which it already is.
	 */
	static int toScene(int local, int check) {
		return local;
	}
}
