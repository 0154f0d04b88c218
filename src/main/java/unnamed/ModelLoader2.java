/*
 * Thin static helpers: a float interpolation between two ints, npc definition lookups through
 * NpcDefinition.get, and actor overhead drawing handed to SceneRenderer2.
 */
package unnamed;

/**
 * Linear interpolation of int values by a fraction, and the archive id reported in the settings
 * packets (id).
 */
public class ModelLoader2 {
	static Archive id;

	/**
	 * start + (end - start) * fraction, truncated toward zero: 10 to 20 at 0.5 gives 15.
	 */
	public static int interpolate(int start, int end, float fraction, byte guard) {
		// Fractions outside 0 to 1 extrapolate, so 10 to 20 at 1.5 gives 25, and 0 to -3 at 0.5
		// gives -1 after truncation.
		return (int) (start + (end - start) * fraction);
	}

	/**
	 * The npc definition with this id (decoded from the config archive and cached by NpcDefinition).
	 */
	public static NpcDefinition load(int id, int guard) {
		return NpcDefinition.get(id);
	}

	public static NpcDefinition lookup(int id, int guard) {
		return NpcDefinition.get(id);
	}

	/**
	 * Draws the actor's overhead parts (text, hit splats, health bars, icons) over the viewport;
	 * slot is its place in the frame's actor pass.
	 */
	public static void renderActor(SceneNode scene, Actor3 actor, int slot, int x, int y, int width, int height, int tick, int guard) {
		SceneRenderer2.drawActor(scene, actor, slot, x, y, width, height, tick);
	}
}
