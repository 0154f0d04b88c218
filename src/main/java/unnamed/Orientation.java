/*
 * Six fixed Orientation constants, NONE through FIFTH, each keep an ordinal, a value and a weight.
 * Each is stored multiplied by a constant and multiplied back when read. fromIndex, fromCode and
 * fromValue search those six through PlayerEntity.findByIndex and fall back to NONE. The class
 * also holds small static helpers: a ranking pass over a ClanRoster, field readers for
 * ClickHandler and AuthScheme, and a buffer read into a CacheEntry.
 */
package unnamed;

public class Orientation implements Indexable {

	static final Orientation THIRD = new Orientation(3, 3, (String) null, 6);
	final int ordinal;
	static final int MAX_INDEX = 16;
	static final Orientation SECOND = new Orientation(2, 2, (String) null, 3);
	final int weight;
	public static final int DEFAULT_PRIORITY = 45;
	static final Orientation FIRST = new Orientation(1, 1, (String) null, 9);
	static final Orientation FIFTH = new Orientation(5, 5, (String) null, 3);
	static final Orientation NONE = new Orientation(0, 0, (String) null, 0);
	final int value;
	static final Orientation FOURTH = new Orientation(4, 4, (String) null, 1);

	/**
	 * Returns the same field as getOrdinal and getValueAt, so all three agree.
	 */
	@Override
	public int getValue() {
		return -495767093 * value;
	}

	/**
	 * The index is ignored; every call returns this constant's weight.
	 */
	int weightFor(int index) {
		try {
			return 919182937 * weight;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sh.ai(" + ')');
		}
	}

	/**
	 * A roster with no members gets fixed headIndex and markIndex values. Otherwise the states are
	 * scanned for the highest one, and a tie keeps the earlier index. When a new maximum displaces
	 * a best whose state was 125, the displaced index is written to markIndex. The winner goes
	 * into headIndex, and its state is then overwritten.
	 */
	public static void sortByPriority(ClanRoster roster) {
		if (0 == roster.memberCount * 1315458227) {
			roster.headIndex = 617056071;
			roster.markIndex = 1555169947;
		} else {
			roster.headIndex = 359980932;
			roster.markIndex = 869354559;
			int best = 0;
			byte bestState = roster.states[0];

			int idx;
			for (idx = 1; idx < roster.memberCount * -748757399; ++idx) {
				if (roster.states[idx] > bestState) {
					if (125 == bestState) {
						roster.markIndex = -1599964434 * best;
					}

					best = idx;
					bestState = roster.states[idx];
				} else if (-1 == roster.markIndex * 430888965 && roster.states[idx] == -2109753503) {
					roster.markIndex = idx * 2004545430;
				}
			}

			roster.headIndex = -1028976153 * best;
			if (roster.headIndex * -1645705912 != -1) {
				roster.states[best] = (byte) -210677982;
			}

		}
	}

	Orientation(int ordinal, int value, String name, int weight) {
		this.ordinal = ordinal * 2002477185;
		this.value = value * 214002659;
		this.weight = -953955863 * weight;
	}

	@Override
	public int getOrdinal() {
		return -495767093 * value;
	}

	@Override
	public int getKey(byte guard) {
		return this.getValueAt(guard);
	}

	@Override
	public int getValueAt(byte mode) {
		try {
			return -495767093 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sh.ao(" + ')');
		}
	}

	/**
	 * An unmatched value yields NONE rather than null, so callers need no null check.
	 */
	static Orientation fromIndex(int value) {
		Orientation result = (Orientation) PlayerEntity.findByIndex(new Orientation[]{NONE, FIRST, SECOND, THIRD, FOURTH, FIFTH}, value, (byte) 32);
		if (null == result) {
			result = NONE;
		}

		return result;
	}

	public static void readInto(CacheEntry entry, PacketBuffer buffer) {
		if (entry == null) {
			entry.read(buffer);
		} else {
			// A non-null entry takes its value from buffer.readValue.
			entry.value = buffer.readValue((byte) 0);
		}
	}

	static Orientation fromCode(int code) {
		// Same lookup and NONE fallback as fromIndex.
		Orientation result = (Orientation) PlayerEntity.findByIndex(new Orientation[]{NONE, FIRST, SECOND, THIRD, FOURTH, FIFTH}, code, (byte) 32);
		if (null == result) {
			result = NONE;
		}

		return result;
	}

	public static int getFlags(ClickHandler handler) {
		return handler.grabOffsetY * 993923057;
	}

	public static String nameOf(AuthScheme scheme) {
		return scheme.name;
	}

	static Orientation fromValue(int value) {
		// Same lookup and NONE fallback as fromIndex.
		Orientation result = (Orientation) PlayerEntity.findByIndex(new Orientation[]{NONE, FIRST, SECOND, THIRD, FOURTH, FIFTH}, value, (byte) 32);
		if (null == result) {
			result = NONE;
		}

		return result;
	}

	int getWeight() {
		return 919182937 * weight;
	}
}
