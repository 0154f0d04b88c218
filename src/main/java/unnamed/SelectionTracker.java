/*
 * The static selection and the comparator share no state, and compare reads only its two records.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders trade history records (OfferEvent) by the unit price of their offer. Also keeps
 * the component the selection listeners last selected.
 */
final class SelectionTracker implements Comparator {
	// the interface component last selected through the selection listeners
	static CacheEntry selected;

	/** The text field selected takes the keyboard focus from the one before (TextEditor.setFocus). */
	public static void select(CacheEntry panel, int guard) {
		// Selecting the same panel again changes nothing. Otherwise the old panel loses focus
		// before the new one gains it, so this path never leaves two editors focused together.
		if (selected != panel) {
			focus(selected, false);
			focus(panel, true);
		}
		selected = panel;
	}

	static void focus(CacheEntry panel, boolean focus) {
		// A null panel, or one without a text editor, is skipped, so the first select works while
		// selected is still null.
		TextEditor editor = panel == null ? null : panel.getTextEditor((byte) 32);
		if (editor != null) {
			editor.setFocus(focus, 785428759);
		}
	}

	public static void reset(int guard) {
		selected = null;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		long left = ((OfferEvent) lhs).offer.readPrice(0);
		long right = ((OfferEvent) rhs).offer.readPrice(0);
		// The prices are compared explicitly rather than subtracted, because the difference of two
		// longs could overflow the int that compare returns.
		return left < right ? -1 : (left == right ? 0 : 1);
	}
}
