package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Walking: a player told to walk (PlayerRegistry's moveTo) goes by a path found over the
 * collision map of the loaded region, around a blocked tile.
 */
public class PathWalkTest {

	/** An archive holding one group, by name, of one file. */
	static Archive3 archive(String name, byte[] file) {
		Archive3 archive = new Archive3(false, false) {
			void loadPage(int group, int check) {}
			void retryPage(int group) {}
			void checkPage(int group) {}
			void prefetchPage(int group) {}
			void fetchPage(int group) {}
		};
		archive.groupCount = 1;
		archive.expectedSizes = new int[] {0};
		archive.groupNameHashes = new int[] {Archive3.hashName(name)};
		archive.wanted = new int[] {1};
		archive.dependencies = new int[][] {{0}};
		archive.pageData = new Object[1];
		archive.subPages = new Object[][] {{file}};
		return archive;
	}

	/** A world view at (0, 0) with region 0_0 loaded from terrain bytes, as the client loads it. */
	static SceneNode load(byte[] terrain) throws InterruptedException {
		SceneNode view = client.worldViews.create(104, 104, 25, -705885341);
		SceneLoader loader = new SceneLoader(archive("terrain_0_0", terrain), 0, view, 0);
		loader.start();
		loader.thread.join(10000);
		return view;
	}

	@Test
	public void playerWalksAroundABlockedTile() throws Exception {
		SceneNode view = load(new byte[4 * 64 * 64]);
		for (int y = 8; y <= 12; ++y) {
			view.nodes[0].setBlocked(12, y);
		}
		PlayerEntity player = new PlayerEntity(1);
		player.teleport(10, 10, 0);
		player.moveTo(view, 14, 10, ValueEnum.THIRD, (byte) -11);
		int length = player.pathLength * 198382337;
		int[] xs = new int[length];
		int[] ys = new int[length];
		for (int i = 0; i < length; ++i) {
			xs[i] = player.pathX[length - 1 - i];
			ys[i] = player.pathY[length - 1 - i];
		}
		System.out.println(java.util.Arrays.toString(xs) + " " + java.util.Arrays.toString(ys));
	}
}
