/*
 * Updates the scene when a loc appears, changes or vanishes: drawEntry checks the tile and plane,
 * picks the level to store on, always clears the layer through remove, then builds the new loc.
 */
package unnamed;

/**
 * Places a spawned or changed object (loc) into a view's scene on one of the tile's four layers
 * (0 wall, 1 wall decoration, 2 game object, 3 ground decoration): the loc on that layer goes, and
 * unless id is -1 the new one takes its place with its tag and config (shape in bits 0-4,
 * orientation in bits 6-7), the tags PathStepper and the minimap read. A tile under a bridge
 * (plane 1 flag 2) puts the loc one plane up. Tiles outside 1 to 102 are left alone.
 */
public class EntryDrawer {

	static void drawEntry(SceneNode scene, int plane, int layer, int x, int y, int id, int orientation, int shape, int extra, byte check) {
		if (x < 1 || y < 1 || x > 102 || y > 102) {
			return;
		}
		TileScene graph = scene.scene;
		if (graph == null || plane < 0 || plane >= graph.planes) {
			return;
		}
		int level = plane;
		// Only planes 0 to 2 can be raised, and the result is clamped below graph.planes, so a
		// scene with fewer planes still takes the loc on its top one.
		if (plane < 3 && scene.tileFlags.length > 1 && (scene.tileFlags[1][x][y] & 2) == 2) {
			++level;
		}
		if (level >= graph.planes) {
			level = graph.planes - 1;
		}
		// Clearing first keeps one loc per layer per tile; with id -1 this removal is the whole
		// change.
		remove(graph, level, layer, x, y);
		if (id < 0) {
			return;
		}
		// The tag is built from the requested plane, not from the possibly raised level the loc is
		// stored on.
		long tag = LockedRegistry.packFields(plane, x, y, 2, true, id, scene.id * 210542743, 0);
		// Example: shape 10 and orientation 5 give 10 | (1 << 6) = 74; higher shape and
		// orientation bits are dropped.
		int config = shape & 31 | (orientation & 3) << 6;
		int index = graph.tileIndex(level, x, y);
		switch (layer) {
			case 0:
				graph.setBoundary(level, x, y, tag, config);
				graph.wallObjects[index] = new WallObject();
				break;
			case 1:
				graph.setDecoration(level, x, y, tag, config);
				graph.decorativeObjects[index] = new TextFormatter();
				break;
			case 2:
				// The game object sits at the tile centre in fine units: tile 10 gives 10 * 128 +
				// 64 = 1344.
				int fineX = x * 128 + 64;
				int fineY = y * 128 + 64;
				DynamicObject object = new DynamicObject(fineX, fineY, SceneNode.computeTag(scene, fineX, fineY, level, 0), x, y, x, y, null);
				graph.addGameObject(level, x, y, object, tag, config);
				break;
			default:
				SceneObject ground = new SceneObject();
				ground.hash = tag * -3716664625237772927L;
				ground.plane = level;
				ground.x = (x * 128 + 64) * -1680594173;
				ground.y = (y * 128 + 64) * -1851436051;
				SceneObject.setConfigStatic(ground, config, (byte) 0);
				graph.setGroundObject(level, x, y, tag, config);
				graph.groundObjects[index] = ground;
				break;
		}
		graph.invalidate();
	}

	/**
	 * Takes the loc on the layer off the tile.
	 */
	static void remove(TileScene graph, int plane, int layer, int x, int y) {
		int index = graph.tileIndex(plane, x, y);
		switch (layer) {
			case 0:
				graph.setBoundary(plane, x, y, 0L, 0);
				graph.wallObjects[index] = null;
				break;
			case 1:
				graph.setDecoration(plane, x, y, 0L, 0);
				graph.decorativeObjects[index] = null;
				break;
			case 2:
				long tag = graph.resolveFlagged(plane, x, y);
				if (tag != 0L) {
					graph.removeGameObject(plane, x, y, tag);
				}
				break;
			default:
				graph.setGroundObject(plane, x, y, 0L, 0);
				graph.groundObjects[index] = null;
				break;
		}
		graph.invalidate();
	}
}
