package unnamed;

/**
 * Ends the selection of a component to be used on a target (see SelectionHolder). offsets holds
 * the x, y pixel offsets of the hitsplat slots around an actor (offsets[k << 1], offsets[k << 1 | 1]).
 */
public class OverlayControl {
	static final byte[] offsets = {0, 0, 0, -20, -15, -10, 15, -10};

	static void hide(byte check) {
		SelectionHolder.selected = false;
	}

	static void update(byte check) {
		SelectionHolder.selected = false;
	}
}
