/*
 * init passes the configs archive and guard on to TextEntry2.setContext and stores nothing itself.
 */
package unnamed;

/**
 * Where the variable bit definitions are read from (VarbitDefinition.archive); set by the loader.
 */
public final class VarbitDefs {

	public static void init(Archive configs, int guard) {
		TextEntry2.setContext(configs, guard);
	}
}
