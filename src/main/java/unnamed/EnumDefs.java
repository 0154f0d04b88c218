/*
 * Call init before any EnumDefinition.get, which reads configArchive directly.
 */
package unnamed;

/**
 * Where the enum definitions are read from; set by the loader.
 */
public final class EnumDefs {

	public static Archive configArchive;

	public static void init(Archive configs, int guard) {
		configArchive = configs;
	}
}
