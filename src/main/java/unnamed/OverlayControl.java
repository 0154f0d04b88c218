/*
 * Two static methods that both clear the shared selection flag, beside a constant table of pixel
 * offsets that is read in x, y pairs.
 */
package unnamed;

/**
 * Ends the selection of a component to be used on a target (see SelectionHolder). offsets holds
 * the x, y pixel offsets of an actor's four hitsplat slots (offsets[k << 1], offsets[k << 1 | 1]);
 * this client defines the arrangement: the slots stack upward, 20 pixels apart.
 */
public class OverlayControl {
	static final byte[] offsets = {0, 0, 0, -20, 0, -40, 0, -60};

	/**
	 * The check argument is ignored, and update below does exactly the same.
	 */
	static void hide(byte check) {
		SelectionHolder.selected = false;
	}

	static void update(byte check) {
		SelectionHolder.selected = false;
	}
}
