/*
 * compare casts both arguments to WorldPlayer, so sorting a collection that holds anything else
 * throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders world list players; subclasses say how in compareElements.
 */
public abstract class ItemComparator implements Comparator {

	abstract int compareElements(WorldPlayer first, WorldPlayer second, int guard);

	@Override
	public int compare(Object first, Object second) {
		return this.compareElements((WorldPlayer) first, (WorldPlayer) second, 0);
	}
}
