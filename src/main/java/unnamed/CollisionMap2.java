/*
 * One int grid of width by height tiles. flagArea and setBlocked take world coordinates and shift
 * them by the map's offset. The isBlocked methods take map coordinates, so a caller testing a
 * world tile must first subtract getOffsetX and getOffsetY. resolveTarget and headingOf do not
 * touch the grid: they turn the last minimap click into a heading from 0 to 15.
 */
package unnamed;

/**
 * The collision flags of one plane of a scene, one int per tile. Callers pass world coordinates and
 * subtract the map's offset themselves (offsetX read *399221579, offsetY read *84837121), or go
 * through the methods here that do. width and height are the size in tiles, stored multiplied
 * (read *1045459157 and *-1194619411). Bit 0x100 marks a tile an object stands on, 0x20000 one
 * that also stops projectiles, 0x200000 a tile blocked outright, and bit 30 a tile outside the map.
 */
public class CollisionMap2 {
	public int[][] flags;
	public int offsetX;
	public int offsetY;
	public int width;
	public int height;

	public CollisionMap2(int width, int height) {
		this.width = width * -846641027;
		this.height = height * 1033426917;
		// The array uses the unscaled sizes, so flags.length and flags[x].length are the real tile
		// counts that flagArea checks against.
		this.flags = new int[width][height];
		// Runs last, once flags has been allocated, because it receives the whole map.
		BitArray.initGrid(this);
	}

	public int[][] getFlags() {
		return this.flags;
	}

	public int getOffsetX(byte guard) {
		return this.offsetX * 399221579;
	}

	public int getOffsetY(short guard) {
		return this.offsetY * 84837121;
	}

	public static int getSpanX(CollisionMap2 map, byte guard) {
		return map.width * 1045459157;
	}

	public static int getSpanY(CollisionMap2 map, int guard) {
		return map.height * -1194619411;
	}

	/**
	 * Tests a tile, in map coordinates, against a mask of flag bits.
	 */
	public boolean isBlocked(int x, int y, int mask, int guard) {
		// Does no bounds check. Coordinates outside the grid throw ArrayIndexOutOfBoundsException.
		return (this.flags[x][y] & mask) != 0;
	}

	/**
	 * True when any flag is set on the tile (map coordinates).
	 */
	public boolean isBlocked(int x, int y, int guard) {
		// The tile counts as blocked when any flag bit is set on it.
		return this.flags[x][y] != 0;
	}

	/**
	 * Marks the tile at world (x, y) blocked outright.
	 */
	public void setBlocked(int x, int y) {
		StringSerializer.markBlocked(this, x, y);
	}

	/**
	 * Flags every tile of the sizeX by sizeY rectangle at world (x, y) as taken by an object, and
	 * as stopping projectiles too when blocksProjectiles is set. Tiles off the map are skipped.
	 */
	public void flagArea(int x, int y, int sizeX, int sizeY, boolean blocksProjectiles) {
		// For example, blocksProjectiles true gives 0x20100 and false gives 0x100.
		int flag = blocksProjectiles ? 0x100 | 0x20000 : 0x100;
		int localX = x - this.offsetX * 399221579;
		int localY = y - this.offsetY * 84837121;
		// Flags are ORed in, so bits already set stay set. For example, with local x 2 and sizeX 3
		// on a map 4 tiles wide, tiles 2 and 3 are flagged and tile 4 is skipped.
		for (int tileX = localX; tileX < localX + sizeX; ++tileX) {
			if (tileX < 0 || tileX >= this.flags.length) {
				continue;
			}
			for (int tileY = localY; tileY < localY + sizeY; ++tileY) {
				// Checks each column's own length, so tiles above or below the map are dropped one
				// at a time.
				if (tileY >= 0 && tileY < this.flags[tileX].length) {
					this.flags[tileX][tileY] |= flag;
				}
			}
		}
	}

	public static void flagRegion(CollisionMap2 map, int x, int y, int sizeX, int sizeY, int rotation, boolean blocksProjectiles, byte guard) {
		map.flagArea(x, y, sizeX, sizeY, blocksProjectiles);
	}

	/**
	 * The compass heading (0 to 15, sixteenths of a turn from the camera yaw, as
	 * NameEntry.drawOnMinimap draws a marker) of the last click on the minimap drawn at (x, y):
	 * the direction from the minimap's centre to the click.
	 */
	public static int resolveTarget(int x, int y, SpriteMask bounds, int guard) {
		int relX = -98652433 * ClientState2.clickStateB - x;
		int relY = ClientState2.focusCount * -1702000847 - y;
		// Subtracting half the bounds' size makes the offset relative to the minimap's centre and
		// not its corner.
		return headingOf(relX - bounds.width * -178258207 / 2, relY - bounds.height * -60720163 / 2);
	}

	/**
	 * The heading of the screen offset (dx, dy) from the minimap centre: drawOnMinimap puts
	 * heading h at (-cos, sin) of h * 128 plus the camera yaw (2048 steps a turn).
	 */
	static int headingOf(int dx, int dy) {
		// dx is negated so that heading 0 lies along -x, which matches the (-cos, sin) placement
		// that drawOnMinimap uses. Multiplying radians by 1024/pi gives 2048 steps per turn. For
		// example, dx -10 with dy 0 gives angle 0.
		int angle = (int) Math.round(Math.atan2((double) dy, (double) -dx) * 1024.0D / Math.PI);
		int yaw = client.cameraYaw.getYaw(0) & 2047;
		// Subtracting the yaw and masking with 2047 wraps the angle into one turn. Dividing by 128
		// and rounding gives 16 sectors, and & 15 folds a round up to 16 back to 0. For example,
		// angle 300 with yaw 44 gives 256 / 128 = 2, and angle -512 with yaw 0 gives 1536 / 128 =
		// 12.
		return (int) Math.round((double) (angle - yaw & 2047) / 128.0D) & 15;
	}
}
