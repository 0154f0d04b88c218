/*
 * One static field: the archive KitDefinition.getModelData loads kit models from, null until
 * assigned.
 */
package unnamed;

/**
 * Holds the model archive identity kits are read from; set by the loader.
 */
public final class KitModels {
	public static Archive modelArchive;
}
