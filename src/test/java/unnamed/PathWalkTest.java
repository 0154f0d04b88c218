/*
 * Loads one empty region into a new world view and blocks a wall in its collision map. It then
 * checks the route moveTo queues for a player two tiles west of the wall, heading to a tile two
 * east of it. The path arrays are filled newest first, so the test reverses them before comparing.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * Walking: a player moved by the player updates (PlayerRegistry's moveTo) in the path-finding
 * mode goes by a path found over the collision map of the loaded region, around blocked tiles.
 */
public class PathWalkTest {

	@Test
	public void playerWalksAroundBlockedTiles() throws Exception {
		// Region 0_0 loaded with no tile data but its presence; tiles (12, 8) to (12, 12) blocked.
		SceneNode view = client.worldViews.create(104, 104, 25, -705885341);
		SceneLoader loader = new SceneLoader(ArchiveFixture.archive("terrain_0_0", new byte[][] {new byte[4 * 64 * 64]}), 0, view, 0);
		loader.start();
		// Loading runs on its own thread; the join waits up to 10 seconds for it before the map is
		// changed.
		loader.thread.join(10000);
		for (int y = 8; y <= 12; ++y) {
			// Column 12 from y 8 to 12 stands between the start (10, 10) and the goal (14, 10).
			view.collisionMaps[0].setBlocked(12, y);
		}
		PlayerEntity player = new PlayerEntity(1);
		player.teleport(10, 10, 0);

		player.moveTo(view, 14, 10, ValueEnum.THIRD, (byte) -11);
		// The queue, oldest first: the turns of the shortest route south of the wall, then the
		// destination.
		int length = player.pathLength * 198382337;
		int[] xs = new int[length];
		int[] ys = new int[length];
		for (int i = 0; i < length; ++i) {
			xs[i] = player.pathX[length - 1 - i];
			ys[i] = player.pathY[length - 1 - i];
		}
		assertArrayEquals(new int[] {10, 11, 13, 13, 14}, xs);
		// As points the route is (10, 8), (11, 7), (13, 7), (13, 9), (14, 10): south, round the
		// wall's south end at y 7, then north-east to the goal.
		assertArrayEquals(new int[] {8, 7, 7, 9, 10}, ys);
	}
}
