/*
 * One static int that the client reads and writes in common; it is 0 until something sets it.
 */
package unnamed;

/**
 * Holds the target flags of the selected spell or item (read *570653339); bit 1 lets it target an
 * NPC.
 */
public class TargetFlags {
	static int mask;
}
