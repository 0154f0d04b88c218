/*
 * Turns the mouse position stored in ClientState2 into a minimap heading.
 */
package unnamed;

/**
 * The compass heading (0 to 15) of the mouse over the minimap drawn at (x, y), the way
 * CollisionMap2.resolveTarget gives the heading of a click.
 */
public class GameQueue {
	static int computeMask(int x, int y, SpriteMask layer, int guard) {
		int relX = 522692469 * ClientState2.pendingB - x;
		int relY = -136891291 * ClientState2.idleTicks - y;
		// Half the layer's size is subtracted, so the heading is measured from the minimap's
		// centre; e.g. a layer 150 wide shifts relX by 75.
		return CollisionMap2.headingOf(relX - layer.width * -178258207 / 2, relY - layer.height * -60720163 / 2);
	}
}
