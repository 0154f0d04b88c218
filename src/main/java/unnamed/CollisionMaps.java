package unnamed;

/**
 * The collision maps of the four planes of the top level scene.
 */
public final class CollisionMaps {

	public static CollisionMap2[] maps;

	public static void init(int size) {
		maps = new CollisionMap2[4];
		for (int plane = 0; plane < 4; ++plane) {
			maps[plane] = new CollisionMap2(size, size);
		}
	}
}
