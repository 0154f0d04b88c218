/*
 * Forwards sequence lookups by id to AnimationSequence, keeps the last applied sound levels, and
 * outlines a box on screen around the projection centre. The guard and check arguments are
 * ignored.
 */
package unnamed;

/**
 * Sequence definition lookups by id, as the callers name them (AnimationSequence.loadAnim does
 * the work and caches), and the key and index fields of the callers that take a Cache.
 */
public class Cache {
	int encodedKey;
	int index;

	public static AnimationSequence get(int id, int guard) {
		return AnimationSequence.loadAnim(id);
	}

	public static AnimationSequence getSequence(int id, int guard) {
		return AnimationSequence.loadAnim(id);
	}

	/**
	 * The sound levels last applied from the settings (area sound level and effect volume).
	 */
	static final SoundLevels soundLevels = new SoundLevels();

	/**
	 * Applies the levels to the session, as the settings that change them do.
	 */
	static void refresh(SoundLevels levels, int first, int second, short check) {
		// Only the levels object is updated; nothing else is changed here.
		levels.store(first, second, 0);
	}

	/**
	 * Outlines, around the projection centre, the box between two points given relative to the
	 * projected origin (the depths are not drawn).
	 */
	static void renderBox(int x1, int y1, int z1, int x2, int y2, int z2, byte check) {
		int centerX = ClientState.getCenterX();
		int centerY = ClientState.getCenterY();
		// Taking the smaller corner and the absolute span means the points can come in either
		// order. For example, x1 = 5 and x2 = -3 give left = centre - 3 and width 9.
		int left = centerX + Math.min(x1, x2);
		int top = centerY + Math.min(y1, y2);
		int width = Math.abs(x2 - x1) + 1;
		int height = Math.abs(y2 - y1) + 1;
		DrawHelper.drawHorizontalLine(left, top, width, 16777215);
		// The far edges sit at height - 1 and width - 1, so for a box of width 1 the left and
		// right lines fall on the same column.
		DrawHelper.drawHorizontalLine(left, top + height - 1, width, 16777215);
		DrawHelper.drawVerticalLine(left, top, height, 16777215);
		DrawHelper.drawVerticalLine(left + width - 1, top, height, 16777215);
	}

	static final class SoundLevels {
		int first;
		int second;

		void store(int first, int second, int check) {
			this.first = first;
			this.second = second;
		}
	}
}
