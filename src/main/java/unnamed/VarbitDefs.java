package unnamed;

/**
 * Where the variable bit definitions are read from; set by the loader.
 */
public final class VarbitDefs {

	public static Archive configArchive;

	public static void init(Archive configs, int guard) {
		configArchive = configs;
	}
}
