package unnamed;

/**
 * Holds the interface loader; set by the loader.
 */
public final class InterfaceLoading {

	public static InterfaceLoader loader;
}
