package unnamed;

import java.util.Comparator;

/**
 * Orders trade history records (AccountAppealLogin) by item name.
 */
final class NodeOrderComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return ((AccountAppealLogin) lhs).getName().compareTo(((AccountAppealLogin) rhs).getName());
	}
}
