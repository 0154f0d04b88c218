/*
 * Both fields start null and stay null until the loader assigns them, so any reader that runs
 * earlier sees null.
 */
package unnamed;

/**
 * Holds the client scripts archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class Scripts {
	public static Archive archive;
	// the update-server request pump every archive asks for missing groups
	public static RequestPump worker;
}
