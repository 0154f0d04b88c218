/*
 * Four shared instances with ids 0 to 3, which the placing code compares against to pick the tag;
 * the id is their only state.
 */
package unnamed;

/**
 * How a world entity is placed into its parent scene: HIDDEN gets a bare type 5 tag, PLAIN no
 * tag, PASSIVE a tag that is not solid; any other type a solid one.
 */
public final class PlacementType {
	public static final PlacementType PLAIN = new PlacementType(0);
	public static final PlacementType PASSIVE = new PlacementType(1);
	public static final PlacementType HIDDEN = new PlacementType(2);
	public static final PlacementType SOLID = new PlacementType(3);

	final int id;

	PlacementType(int id) {
		this.id = id;
	}
}
