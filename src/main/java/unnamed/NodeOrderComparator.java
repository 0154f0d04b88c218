/*
 * Compares the names of two OfferEvents with String.compareTo, so the order is case-sensitive and
 * any other element type fails the cast.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders trade history records (OfferEvent) by item name.
 */
final class NodeOrderComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return ((OfferEvent) lhs).getName().compareTo(((OfferEvent) rhs).getName());
	}
}
