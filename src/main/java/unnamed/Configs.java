/*
 * One static archive field, which is null until it is assigned.
 */
package unnamed;

/**
 * Holds the config definitions archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class Configs {
	public static Archive archive;
}
