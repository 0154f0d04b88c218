/*
 * Item definitions are scanned in id order, so results come lowest id first and stop at the cap.
 * The shared buffer is replaced with a fresh 250-slot array, and its slots past the count stay
 * zero.
 */
package unnamed;

/**
 * The item search scripts run: the ids of the items whose names contain the text go into
 * ClientState2.buffer, their number into EnumTag.instanceCounter, and the walk over them restarts.
 */
public class SearchUtil {
	static final int MAX_RESULTS = 250;

	SearchUtil() {
	}

	/**
	 * Finds at most MAX_RESULTS items whose names contain text, ignoring case; with tradeableOnly
	 * set only tradeable items count.
	 */
	static void setClientString(String text, boolean tradeableOnly, byte unused) {
		// The text is lowercased once here and each name is lowercased per item, so "Sword"
		// matches "bronze sword".
		String query = text.toLowerCase();
		short[] found = new short[MAX_RESULTS];
		int count = 0;
		int items = ItemType.count();
		// The loop ends at the item count or at the 250th match, whichever comes first, and any
		// later matches are dropped.
		for (int id = 0; id < items && count < MAX_RESULTS; ++id) {
			ItemType item = ItemType.get(id);
			if (tradeableOnly && !item.tradeable) {
				continue;
			}

			if (item.name != null && item.name.toLowerCase().indexOf(query) != -1) {
				found[count++] = (short) id;
			}
		}

		ClientState2.buffer = found;
		// The count is stored multiplied by this constant, the form that readers of
		// instanceCounter expect.
		EnumTag.instanceCounter = count * -1065755353;
		MusicVoice.loadCount = 0;
	}
}
