/*
 * Three static slots filled elsewhere and read across the client; each is null until assigned.
 */
package unnamed;

/**
 * What the defaults archive and the login give the client: the graphics defaults, the sequence config archive and the game mode.
 */
public final class Defaults {

	public static ObjectDefinition graphics;
	public static Archive sequenceConfigs;
	public static Mode mode;
}
