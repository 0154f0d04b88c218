/*
 * Keeps a fixed array of chat lines with the newest at index 0. Each insert shifts the older lines
 * down one slot and reuses the line that falls off the end.
 */
package unnamed;

/**
 * The chat lines of one message type, newest first, at most 100. When full, the oldest line is
 * taken out of the id table and the link order and reused for the new message.
 *
 * The class also holds the client's friend and ignore lists (handler), made with the class.
 */
public class Checks {
	static SocialManager handler = new SocialManager(ResourceLoader.DEFAULT);

	final ChatLine2[] lines = new ChatLine2[100];
	int count;

	ChatLine2 createLine(int type, String name, String text, String sender, byte guard) {
		try {
			// Slot 99 is read before the shift, because when count is 100 the shift overwrites it.
			ChatLine2 line = this.lines[99];
			for (int i = this.count; i > 0; --i) {
				// With 100 lines there is no slot 100, so that step is skipped and the last line
				// drops out.
				if (i != 100) {
					this.lines[i] = this.lines[i - 1];
				}
			}

			if (line == null) {
				line = new ChatLine2(type, name, sender, text);
			} else {
				// A reused line is cut from both link orders before its fields are refilled, so it
				// is never listed twice.
				line.unlink();
				line.unlink2();
				ChatLine2.initFull(line, type, name, sender, text, -1190667283);
			}

			this.lines[0] = line;
			// count stops at 100; after that every insert replaces the oldest line.
			if (this.count < 100) {
				++this.count;
			}

			return line;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "checks.createLine(" + ')');
		}
	}

	ChatLine2 getEntry(int index, int guard) {
		// A negative or too-large index gives null and does not throw.
		return index >= 0 && index < this.count ? this.lines[index] : null;
	}

	int getCount(int guard) {
		return this.count;
	}

	ChatLine2[] getLines() {
		// Returns the backing array itself; while count is under 100, the slots from count up are
		// null.
		return this.lines;
	}
}
