/*
 * One static slot, read by NpcDefinition.get, which gives default definitions while it is null.
 */
package unnamed;

/**
 * Holds the config archive npc definitions are read from; set by the loader.
 */
public final class NpcDefs {
	public static Archive configArchive;
}
