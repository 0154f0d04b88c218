/*
 * A single static sprite field, empty until the sprite stage assigns it. The class has no
 * behaviour of its own.
 */
package unnamed;

/**
 * The arrow drawn at the minimap's edge toward a target beyond it, which the loader's sprite stage
 * loads from the sprites archive's group "mapedge_arrow" (a name of this client's own).
 */
public class MinimapArrow {
	public static Sprite sharedContext;

	MinimapArrow() {
	}
}
