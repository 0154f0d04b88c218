/*
 * Shares one static model archive for other classes to read.
 */
package unnamed;

/**
 * Holds the model archive npc models are read from; set by the loader.
 */
public final class NpcModels {
	public static Archive modelArchive;
}
