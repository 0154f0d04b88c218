/*
 * Size, offset and span accessors, plus a helper that picks the comparison direction.
 */
package unnamed;

public interface Ordering {

	int getWidth();

	int getOffset(int index);

	int getHeight();

	int getDepth();

	static int chooseOrder(OrderComparator comparator, NameEntry first, NameEntry second) {
		// When reversed is set, first is compared against second; otherwise the operands are
		// swapped.
		return comparator.reversed ? first.compareName(second, 2008984265) : second.compareName(first, 812120881);
	}

	int getSpan(int index);

	int getLength();
}
