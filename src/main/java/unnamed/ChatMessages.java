/*
 * Pairs a stored element id with static chat and geometry helpers. Game messages go to the chat
 * through one sender call, logout empties the three chat stores, and a window change lays the top
 * interface out again. The quad-versus-rectangle test runs three checks in turn: quad corners in
 * the rectangle, rectangle corners in the quad, then edge crossings.
 */
package unnamed;

/**
 * A world map element picked by a script event (id is its element definition, read
 * * -1344370549); the statics put game messages into the chat, clear it, lay the open interface
 * out again and test a quad against a rectangle.
 */
public class ChatMessages {
	int id;

	ChatMessages(int id) {
		this.id = id * 1290772259;
	}

	/**
	 * True for the script triggers raised by world map elements (types 10 to 17), whose first
	 * argument is the element.
	 */
	static boolean matchesOpcode(int trigger, byte unused) {
		return trigger >= 10 && trigger <= 17;
	}

	/**
	 * Adds text to the chat as a game message.
	 */
	static void post(String text, int unused) {
		// Sends type 0 with an empty name and no sender.
		ChatLineComparator.sendChatMessage(0, "", text, null, 0);
	}

	/**
	 * Makes the same call as post.
	 */
	static void addMessage(String text, int unused) {
		ChatLineComparator.sendChatMessage(0, "", text, null, 0);
	}

	/**
	 * After the window mode changed (MovementHelper.resetClientState): lays the open top-level
	 * interface out again at the canvas size.
	 */
	static void refresh(byte unused) {
		// Layout is skipped when the stored group reads -1.
		if (ChatIndex.current.pendingState * -1661773967 != -1) {
			InterfaceManager.layoutGroup(ChatIndex.current.pendingState * -1661773967, ItemRegistry.canvasWidth * -804048179,
					ViewportInfo.canvasHeight * 187651697, true, ChatIndex.current, client.scriptQueues, 0);
		}
	}

	/**
	 * At logout: drops every chat line (by type, by id and in arrival order) and marks the chat
	 * changed, as a new line does, so the chat box redraws empty.
	 */
	static void clear(byte unused) {
		// All three stores are emptied before the change is signalled, so the redraw finds them
		// empty.
		EntryCache.entriesByKey.clear();
		ComponentRegistry.removeAll(EntryCache.entries);
		EntryCache.sentinel.reset();
		ClientEventBuffer.cacheCounterWithArg(client.eventBuffer, (byte) -81);
	}

	/**
	 * True when the quad (x0, y0) .. (x3, y3) and the rectangle minX..maxX by minY..maxY share a
	 * point: a corner of one lies inside the other, or an edge of the quad crosses an edge of the
	 * rectangle.
	 */
	static boolean quadOverlapsRect(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int minX, int minY, int maxX, int maxY, int unused) {
		// Corner test first: a quad corner counts as inside when it lies on the rectangle's border
		// too, since the bounds are inclusive.
		int[] xs = new int[] { x0, x1, x2, x3 };
		int[] ys = new int[] { y0, y1, y2, y3 };
		for (int corner = 0; corner < 4; ++corner) {
			if (xs[corner] >= minX && xs[corner] <= maxX && ys[corner] >= minY && ys[corner] <= maxY) {
				return true;
			}
		}

		// The rectangle corners are listed in order around it, so consecutive entries form its
		// edges in the crossing loop.
		int[] rectXs = new int[] { minX, maxX, maxX, minX };
		int[] rectYs = new int[] { minY, minY, maxY, maxY };
		for (int corner = 0; corner < 4; ++corner) {
			// This catches a rectangle that lies wholly inside the quad, where no quad corner is
			// inside the rectangle.
			if (insideQuad(xs, ys, rectXs[corner], rectYs[corner])) {
				return true;
			}
		}

		// Shapes that cross like a plus sign have no corner inside the other, so edge pairs are
		// tested. (edge + 1) & 3 wraps 3 back to 0.
		for (int edge = 0; edge < 4; ++edge) {
			int next = (edge + 1) & 3;
			for (int side = 0; side < 4; ++side) {
				int sideNext = (side + 1) & 3;
				if (segmentsCross(xs[edge], ys[edge], xs[next], ys[next], rectXs[side], rectYs[side], rectXs[sideNext], rectYs[sideNext])) {
					return true;
				}
			}
		}

		return false;
	}

	static boolean quadIntersects(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int minX, int minY, int maxX, int maxY, int unused) {
		return quadOverlapsRect(x0, y0, x1, y1, x2, y2, x3, y3, minX, minY, maxX, maxY, unused);
	}

	/**
	 * Even-odd test of the point against the quad's outline.
	 */
	static boolean insideQuad(int[] xs, int[] ys, int x, int y) {
		boolean inside = false;
		// previous trails corner and starts at 3, so each pass takes one edge and the last pass
		// closes the outline.
		for (int corner = 0, previous = 3; corner < 4; previous = corner++) {
			// Only edges that straddle the point's horizontal line count; with strict > a vertex
			// on the line counts for just one of its two edges.
			if (ys[corner] > y != ys[previous] > y) {
				// Products of coordinate differences are done in long so they cannot overflow int.
				long crossX = (long) (xs[previous] - xs[corner]) * (y - ys[corner]);
				long span = ys[previous] - ys[corner];
				// Compares x with the edge's crossing point without dividing; the test flips with
				// the sign of span. Point (-5, 5) against edge (0,0)-(0,10): span 10, crossX 0, -5
				// * 10 = -50 < 0, so it toggles for an edge to its right.
				if (span > 0 ? (long) (x - xs[corner]) * span < crossX : (long) (x - xs[corner]) * span > crossX) {
					inside = !inside;
				}
			}
		}

		return inside;
	}

	static boolean segmentsCross(int ax, int ay, int bx, int by, int cx, int cy, int dx, int dy) {
		// Each side() sign tells which side of one segment an endpoint of the other lies on.
		long d1 = side(cx, cy, dx, dy, ax, ay);
		long d2 = side(cx, cy, dx, dy, bx, by);
		long d3 = side(ax, ay, bx, by, cx, cy);
		long d4 = side(ax, ay, bx, by, dx, dy);
		// Both pairs must lie strictly on opposite sides, so touching endpoints and collinear
		// segments are not crossings.
		return (d1 > 0 && d2 < 0 || d1 < 0 && d2 > 0) && (d3 > 0 && d4 < 0 || d3 < 0 && d4 > 0);
	}

	static long side(int ax, int ay, int bx, int by, int px, int py) {
		// Cross product of (b - a) and (p - a): positive on one side of the line, negative on the
		// other, zero on it.
		return (long) (bx - ax) * (py - ay) - (long) (by - ay) * (px - ax);
	}
}
