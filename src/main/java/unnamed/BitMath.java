/*
 * Sorts offer events by the total quantity of their offers, smallest first. It also has two
 * helpers: one masks a value to its low 16 bits, the other checks a script array before it is
 * changed.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders offer events by the total quantity of their offers, and holds bit helpers used when
 * values are packed for packets.
 */
public class BitMath implements Comparator {

	@Override
	public int compare(Object first, Object second) {
		return compare(this, (OfferEvent) first, (OfferEvent) second, (short) 0);
	}

	static int compare(BitMath comparator, OfferEvent first, OfferEvent second, short unused) {
		// Both quantities are read back through the same multiplier, so events are ordered by
		// their real quantities. Integer.compare also avoids the overflow a plain subtraction
		// could give.
		return Integer.compare(first.offer.totalQuantity * -671180191, second.offer.totalQuantity * -671180191);
	}

	/**
	 * The quantity this comparator orders the event by.
	 */
	int process(Object event) {
		return ((OfferEvent) event).offer.totalQuantity * -671180191;
	}

	/**
	 * The low 16 bits; the high part travels separately.
	 */
	public static int lowBits(int value, int unused) {
		return value & 0xFFFF;
	}

	/**
	 * Throws unless the array exists, holds values of type and may be changed.
	 */
	public static void requireState(ScriptArray array, ValueType type, int unused) {
		HttpResponse.validateRequest(array, type, true, 0);
	}
}
