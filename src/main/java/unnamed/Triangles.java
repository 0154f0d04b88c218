/*
 * Classifies a point by the sign of ChatMessages.side for each of the three edges.
 */
package unnamed;

/**
 * Point-in-triangle test.
 */
public class Triangles {
	Triangles() {
	}

	/**
	 * True when (x, y) lies inside triangle a-b-c or on its edges, whichever way it winds.
	 */
	static boolean containsPoint(int x, int y, int ax, int ay, int bx, int by, int cx, int cy, int check) {
		long ab = ChatMessages.side(ax, ay, bx, by, x, y);
		long bc = ChatMessages.side(bx, by, cx, cy, x, y);
		long ca = ChatMessages.side(cx, cy, ax, ay, x, y);
		// Mixed signs put the point outside; a zero fits either group, so points on an edge pass.
		return ab >= 0 && bc >= 0 && ca >= 0 || ab <= 0 && bc <= 0 && ca <= 0;
	}
}
