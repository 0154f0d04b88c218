/*
 * Keeps the config Archive in one static field, which loadConfigs assigns and other code reads.
 */
package unnamed;

/**
 * Where the parameter-backed configs are read from; set by the loader.
 */
public final class EvictionPolicy {

	public static Archive configArchive;

	public static void loadConfigs(Archive configs, int guard) {
		configArchive = configs;
	}
}
