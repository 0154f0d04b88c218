/*
 * One static field, null while no packet is held.
 */
package unnamed;

public class MilestoneCondition {
	/**
	 * A pooled packet kept between login steps; released when the login state moves on.
	 */
	static CachedPoolEntry cachedSlot;
}
