package unnamed;

/**
 * Points the struct definitions at the config archive.
 */
public final class StructDefs {

	public static void init(Archive configs, byte guard) {
		StructDefinition.setLoader(configs);
	}
}
