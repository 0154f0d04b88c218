/*
 * maps stays null until init runs. After that it is the world's own array, or an empty array when
 * ClientState2.world is null, so callers can loop over it without a null check.
 */
package unnamed;

/**
 * The collision maps of the four planes of the top level scene: the top level view's own.
 */
public final class CollisionMaps {

	public static CollisionMap2[] maps;

	/**
	 * Called once the top level view is made with the draw distance; its maps are taken.
	 */
	public static void init(int drawDistance) {
		maps = ClientState2.world == null ? new CollisionMap2[0] : ClientState2.world.collisionMaps;
	}
}
