/*
 * Shares one static value between the item selection code and the packets that report that
 * selection.
 */
package unnamed;

/**
 * selectedItemComponent is the component of the item selected for "use" (read * 1190801761), which the "use
 * item on ..." packets carry beside VarbitDefinition.selectedItemId and ItemSelection.slot.
 */
public class OpcodeHolder {
	static int selectedItemComponent;

	OpcodeHolder() {
	}
}
