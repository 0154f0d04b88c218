package unnamed;

import java.util.Comparator;

/**
 * Orders a solver's queued tasks by their sort value, lowest first.
 */
public class NodeComparator2 implements Comparator {
	NodeComparator2() {
	}

	public int compare(SortKey first, SortKey second) {
		return Integer.compare(first.sortValue * 310741967, second.sortValue * 310741967);
	}

	@Override
	public int compare(Object first, Object second) {
		return this.compare((SortKey) first, (SortKey) second);
	}
}
