package unnamed;

public class Counter {
	public static int computeTotal(Region rect) {
		return rect.x * -1354550425 + rect.width * 1722625199;
	}

	public static void closeResource(ServerNameConnector connector, boolean flag) {
		try {
			if(connector == null) {
				connector.close();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}

	}

	public int total = 0;

	public char letter;

	public int offset = 0;

	static final int CAPACITY = 4;

	/*
	 * A slot change log, as AnimationSet.updateSlots and RandomAccessBuffer.isEmpty (neither has
	 * a caller) keep it in a Counter: entries (SpriteFactory) in slots, their number in count
	 * (stored * 1567472883, read * 1275182139). The kinds are stored so that the reads there give
	 * 0 (cursor), 1 (empty, * -1379314341), 2 (free, * 1060821817); no read of KIND_REMOVED uses an
	 * odd key, so it holds 3 as is.
	 */
	static final int CURSOR_KIND = 0;
	static final int KIND_EMPTY = -46214445;
	static final int KIND_FREE = -968669678;
	static final int KIND_REMOVED = 3;
	java.util.ArrayList slots;
	int count;

	/**
	 * Appends an entry with the given kind, keys and values (stored as given); the fifth
	 * argument has no field.
	 */
	void addEntry(int kind, int value, int extra, int keyA, int unusedKey, int keyB, byte unused) {
		SpriteFactory entry = new SpriteFactory();
		entry.kind = kind;
		entry.value = value;
		entry.extra = extra;
		entry.keyA = keyA;
		entry.keyB = keyB;
		if (this.slots == null) {
			this.slots = new java.util.ArrayList();
		}
		this.slots.add(entry);
		this.count += 1567472883;
	}

	/**
	 * Empties the log.
	 */
	void clearAll(int a, int b, int c, int d, int e, int f) {
		this.slots = null;
		this.count = 0;
	}

	/**
	 * Throws when count and the entries held disagree.
	 */
	void validate() {
		if (this.count * 1275182139 != (this.slots == null ? 0 : this.slots.size())) {
			throw new IllegalStateException();
		}
	}

	public static int countTracks(TextBuffer buffer) {
		return buffer.chars.size();
	}

	Counter() {
	}

	/**
	 * Rethrows any Throwable, checked ones included, without declaring it; the unchecked cast
	 * means this never returns normally.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T)thrown;
	}
}
