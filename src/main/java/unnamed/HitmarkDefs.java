/*
 * HitSplatDefinition.get reads splat data from this archive, so it must be set first.
 */
package unnamed;

/**
 * Holds the config archive hitmark definitions are read from; set by the loader.
 */
public final class HitmarkDefs {
	public static Archive configArchive;
}
