/*
 * Reads the world scene and the local player from global state. It runs three checks in order and
 * returns the scene's plane at the first one that holds.
 */
package unnamed;

/**
 * Picks the highest plane the scene draws when the camera follows the player. It is the scene's
 * plane when the player stands outside the loaded tiles or on a tile with flag bit 4 (under a
 * roof); otherwise 3, every plane. TileRules.computePathCost makes the same choice for the free
 * camera.
 */
public class PlaneLookup {
	static int current(int guard) {
		try {
			SceneNode scene = ClientState2.world;
			// The plane is stored multiplied by a constant and decoded here.
			int plane = scene.plane * -1817284065;
			PlayerEntity player = CallableTask.getLocalPlayer(guard);
			if (player == null) {
				return plane;
			}

			// Local coordinates are decoded and shifted right by 7, at 128 units per tile; for
			// example, 1600 >> 7 = 12.
			int tileX = player.localX * -645472107 >> 7;
			int tileY = player.localY * -1037253057 >> 7;
			// Checked before tileFlags is indexed, so a tile outside the scene never reaches the
			// array lookup.
			if (!SceneNode.containsTile(scene, tileX, tileY, -1783726475)) {
				return plane;
			}

			if ((scene.tileFlags[plane][tileX][tileY] & 4) != 0) {
				return plane;
			}

			return 3;
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown wrapped with the method's name.
			throw ErrorWrapper.wrap(e, "planelookup.current(" + ')');
		}
	}
}
