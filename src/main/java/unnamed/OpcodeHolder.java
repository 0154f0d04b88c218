package unnamed;

/**
 * counter is the component of the item selected for "use" (read * 1190801761), which the "use
 * item on ..." packets carry beside ObjectIndex.selectedItemId and ItemSelection.slot.
 */
public class OpcodeHolder {
	static int counter;

	OpcodeHolder() {
	}

	/**
	 * The keyed int lists of slot, decoded and cached on first use; SessionEntry.getSpriteDef does
	 * the work.
	 */
	static KeyedIntLists getOrCreateEntry(int slot, int unused) {
		return SessionEntry.getSpriteDef(slot, unused);
	}
}
