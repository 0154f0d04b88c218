/*
 * A single static field, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the config archive inventory definitions are read from; set by the loader.
 */
public final class InvDefs {
	public static Archive configArchive;
}
