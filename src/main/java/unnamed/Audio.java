/*
 * Caches one square footprint shape per entity size, keyed by size in tiles, and holds the music
 * player state. lookup always answers with the one-tile shape, which convertSize builds on first
 * use and shares afterwards.
 */
package unnamed;

import java.util.HashMap;

/**
 * The music player state, and the footprints world entities are tested against: a square
 * RotatedShape per size in tiles (position units are 1/128 tile), centred on the entity.
 */
public class Audio {
	/**
	 * The PCM player that the music voices play through.
	 */
	static PcmPlayer player;
	/**
	 * The audio state in use; cleared when the client resets.
	 */
	static Audio current;
	/**
	 * Square footprints by size in tiles, built once each.
	 */
	static final HashMap shapesBySize = new HashMap();
	int count;

	/**
	 * The square footprint of an entity size tiles across, centred on its position.
	 */
	public static RotatedShape convertSize(int size, int unused) {
		// The map is shared and static, so the lock lets concurrent callers check and insert
		// without building two shapes for one size.
		synchronized (shapesBySize) {
			RotatedShape shape = (RotatedShape) shapesBySize.get(size);
			if (shape == null) {
				// Sides are in 1/128-tile units: size 2 gives a 256 by 256 square.
				shape = new RotatedShape(size * 128, size * 128, 0, 0, 0, 0);
				// The key is the boxed size, so later calls with the same size return this same
				// instance.
				shapesBySize.put(size, shape);
			}
			return shape;
		}
	}

	/**
	 * The footprint of a world entity definition: one tile, since the tree gives no footprint per
	 * definition.
	 */
	public static RotatedShape lookup(int definitionId, int unused) {
		return convertSize(1, unused);
	}
}
