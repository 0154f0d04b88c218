/*
 * Holds one static int, stored multiplied and written elsewhere; the class has no logic.
 */
package unnamed;

/**
 * Holds the scene base x that NpcSync adds to an NPC's delta (read *-1857106571).
 */
public class SceneBase {
	static int baseX;
}
