/*
 * A single static slot index shared across the client, zero until written.
 */
package unnamed;

/**
 * slot is the inventory slot of the item selected for "use" (read * 870629187).
 */
public class ItemSelection {
	static int slot;

	ItemSelection() {
	}
}
