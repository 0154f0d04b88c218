/*
 * Tests a segment against a quad's four edges in order with ChatMessages.segmentsCross, stopping
 * at the first crossing.
 */
package unnamed;

/**
 * Segment against the outline of a quad.
 */
public class QuadEdges {
	QuadEdges() {
	}

	/**
	 * True when the segment from (startX, startY) to (endX, endY) crosses an edge of the quad
	 * 0-1-2-3-0.
	 */
	static boolean intersectsSegment(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int startX, int startY, int endX, int endY, int check) {
		// Only the edges are tested, so a segment lying wholly inside the quad crosses none and
		// gives false.
		return ChatMessages.segmentsCross(x0, y0, x1, y1, startX, startY, endX, endY) || ChatMessages.segmentsCross(x1, y1, x2, y2, startX, startY, endX, endY) || ChatMessages.segmentsCross(x2, y2, x3, y3, startX, startY, endX, endY) || ChatMessages.segmentsCross(x3, y3, x0, y0, startX, startY, endX, endY);
	}
}
