/*
 * Stores the archives and low-memory flag passed to init in static fields for the object
 * definition code to read.
 */
package unnamed;

/**
 * Where the object definitions and their models are read from; set by the loader.
 */
public final class ObjectDefs {

	public static Archive configArchive;
	public static Archive modelArchive;
	public static boolean lowMemory;

	public static void init(Archive configs, Archive models, boolean lowMemory, int guard) {
		configArchive = configs;
		modelArchive = models;
		ObjectDefs.lowMemory = lowMemory;
	}
}
