package unnamed;

/**
 * The arrow drawn at the minimap's edge toward a target beyond it; set when the sprites load.
 */
public class MinimapArrow {
	public static Sprite sharedContext;

	MinimapArrow() {
	}
}
