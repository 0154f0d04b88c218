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
		this.flags = new int[width][height];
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
		return (this.flags[x][y] & mask) != 0;
	}

	/**
	 * True when any flag is set on the tile (map coordinates).
	 */
	public boolean isBlocked(int x, int y, int guard) {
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
		int flag = blocksProjectiles ? 0x100 | 0x20000 : 0x100;
		int localX = x - this.offsetX * 399221579;
		int localY = y - this.offsetY * 84837121;
		for (int tileX = localX; tileX < localX + sizeX; ++tileX) {
			if (tileX < 0 || tileX >= this.flags.length) {
				continue;
			}
			for (int tileY = localY; tileY < localY + sizeY; ++tileY) {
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
	 * The point clicked on the minimap, packed as x << 16 | y (offsets into the minimap), or -1
	 * when it falls outside the minimap's mask.
	 */
	public static int resolveTarget(int x, int y, Checksum bounds, int guard) {
		if (!bounds.contains(x, y)) {
			return -1;
		}
		return (x & 0xffff) << 16 | y & 0xffff;
	}
}
