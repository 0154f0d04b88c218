/*
 * Checks the bounds first, then only needs the last tile's index to fit in data.
 */
package unnamed;

/**
 * Checks region data laid out as one byte per tile on a 64-tile-wide grid: true when data holds
 * every tile of the box x..maxX by y..maxY.
 */
public class RegionChecker {
	static boolean check(byte[] data, int x, int y, int maxX, int maxY, int guard) {
		if (data == null || x < 0 || y < 0 || x > maxX || y > maxY || maxX > 63) {
			return false;
		}

		// The index of (maxX, maxY) is maxY*64+maxX; for example, maxX 63 and maxY 63 need more
		// than 4095 bytes.
		return data.length > maxY * 64 + maxX;
	}
}
