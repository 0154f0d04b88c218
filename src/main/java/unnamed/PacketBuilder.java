/*
 * masks is built once by doubling mask at each step, so masks[0] is 1 and masks[1] is 3. At
 * masks[31] the doubling has wrapped to 0, which leaves all 32 bits set.
 */
package unnamed;

/**
 * Holds the varbit masks: masks[n] keeps the low n + 1 bits, so a field from bit a to bit b is
 * read with masks[b - a]. Also holds the NPC id table that restricted NPC menus are checked
 * against.
 */
public class PacketBuilder {
	static final int[] masks = new int[32];
	static int[] idTable;

	static {
		int mask = 2;
		for (int n = 0; n < 32; ++n) {
			masks[n] = mask - 1;
			mask += mask;
		}
	}
}
