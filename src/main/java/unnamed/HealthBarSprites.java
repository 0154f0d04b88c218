/*
 * A single static Archive slot, null until something assigns it.
 */
package unnamed;

/**
 * Holds the sprite archive health bar sprites are read from; set by the loader.
 */
public final class HealthBarSprites {
	public static Archive spriteArchive;
}
