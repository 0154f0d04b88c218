/*
 * One static slot shared by every reader of the models archive; it is null until assigned.
 */
package unnamed;

/**
 * Holds the models archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class Models {
	public static Archive archive;
}
