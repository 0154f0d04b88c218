/*
 * A single static Archive slot; it stays null until assigned.
 */
package unnamed;

/**
 * Holds the config archive health bar definitions are read from; set by the loader.
 */
public final class HealthBarDefs {
	public static Archive configArchive;
}
