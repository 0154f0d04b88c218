package unnamed;

/**
 * The arrow drawn at the minimap's edge toward a target beyond it. No loader step loads one:
 * while it is null, MinimapRenderer.drawArrowMarker draws the target's marker instead.
 */
public class MinimapArrow {
	public static Sprite sharedContext;

	MinimapArrow() {
	}
}
