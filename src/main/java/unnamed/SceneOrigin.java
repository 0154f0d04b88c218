/*
 * Holds one static int, stored multiplied and set by other code; there is no logic here.
 */
package unnamed;

/**
 * Holds the scene base y that NpcSync adds to a player's delta (read *-2063726455).
 */
public class SceneOrigin {
	static int baseY;
}
