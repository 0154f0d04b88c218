/*
 * Builds floor definitions and one region's terrain in memory, then loads the terrain into a fresh
 * world view on SceneLoader's own thread. It checks the heights, then paints the minimap with
 * MinimapRenderer and samples pixels per tile. The terrain loop writes one record per tile for
 * every plane, x and y, and the order matters because the reader consumes them in that order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The scene and minimap drawn from loaded regions: a region's terrain is loaded into the top
 * level world view, its floors built into the scene, and the minimap image painted from them.
 */
public class SceneMinimapTest {

	/**
	 * The terrain names the overlay as OVERLAY + 1, one above its group index.
	 */
	static final int OVERLAY = 41;

	/** The colour of minimap pixel (col, row) of tile (x, y): 4 by 4 pixels a tile, y flipped. */
	static int minimap(int x, int y, int col, int row) {
		// Each image row is 512 pixels wide, with a 48-pixel margin. For tile (5, 5), pixel (1,
		// 1): 48 + 20 + 1 + (48 + 98 × 4 + 1) × 512 = 69 + 441 × 512 = 225861.
		return QueueCancelTask.minimapImage.pixels[48 + x * 4 + col + (48 + (103 - y) * 4 + row) * 512];
	}

	@Test
	public void loadedTerrainIsDrawnOnTheMinimap() throws Exception {
		// Floor definitions: underlay 0 grey, overlay OVERLAY blue (opcode 1, a colour; 0 ends).
		byte[][] overlays = new byte[OVERLAY + 1][];
		// All overlay groups but OVERLAY hold a definition that only ends, so every index up to
		// OVERLAY exists.
		java.util.Arrays.fill(overlays, new byte[] {0});
		overlays[OVERLAY] = new ArchiveFixture.Bytes().u8(1).u24(0x0000ff).u8(0).bytes();
		// Group 1 holds the underlay definition and group 2 the overlay definitions.
		Configs.archive = ArchiveFixture.archive(1, new byte[][] {new ArchiveFixture.Bytes().u8(1).u24(0x808080).u8(0).bytes()}, 2, overlays);
		// Region 0_0: tile (5, 5) 40 high with a whole overlay, (6, 5) the underlay, (7, 5) an
		// overlay of shape 1 over the underlay, (8, 5) the underlay but settings 16 (left off the
		// map), and plane 1's tile (9, 5) the underlay with settings 8 (drawn on the plane below).
		ArchiveFixture.Bytes terrain = new ArchiveFixture.Bytes();
		for (int plane = 0; plane < 4; ++plane) {
			for (int x = 0; x < 64; ++x) {
				for (int y = 0; y < 64; ++y) {
					if (plane == 0 && y == 5 && x == 5) {
						terrain.u8(3).u16(40, OVERLAY + 1).u8(0);
					} else if (plane == 0 && y == 5 && x == 6) {
						terrain.u8(4).u16(1);
					} else if (plane == 0 && y == 5 && x == 7) {
						terrain.u8(6).u16(OVERLAY + 1).u8(1 << 2).u16(1);
					} else if (plane == 0 && y == 5 && x == 8) {
						terrain.u8(12).u16(1).u8(16);
					} else if (plane == 1 && y == 5 && x == 9) {
						terrain.u8(12).u16(1).u8(8);
					} else {
						terrain.u8(0);
					}
				}
			}
		}
		// The view is made the client's world, so MinimapRenderer paints from the same scene.
		SceneNode view = ClientState2.world = client.worldViews.create(104, 104, 25, -705885341);
		SceneLoader loader = new SceneLoader(ArchiveFixture.archive("terrain_0_0", new byte[][] {terrain.bytes()}), 0, view, 0);
		loader.start();
		// The join waits up to 10 seconds for the loader thread before the heights are read.
		loader.thread.join(10000);
		// Heights grow downwards; a tile with no height of its own sits on the plane below.
		assertEquals(-40, view.heights[0][5][5]);
		assertEquals(-40, view.heights[1][5][5]);

		new client();
		// The minimap draws through the frame buffer, so one of the game's 765 by 503 size is set
		// up first.
		ImageDecoder.frameBuffer = new ImageBuffer(765, 503, new java.awt.Canvas(), false);
		MinimapRenderer.loadRegionDefault(0);
		assertEquals(0x0000ff, minimap(5, 5, 1, 1));
		assertEquals(0x808080, minimap(6, 5, 1, 1));
		// A shape-1 overlay covers tile 7's top right pixel (3, 0) but leaves the underlay at the
		// bottom left (0, 3).
		assertEquals(0x0000ff, minimap(7, 5, 3, 0));
		assertEquals(0x808080, minimap(7, 5, 0, 3));
		// Tile 8, whose settings keep it off the map, reads the same 1 as the empty tile 10 below.
		assertEquals(1, minimap(8, 5, 1, 1));
		// Plane 1's tile 9 with settings 8 is painted on the plane-0 map with its underlay colour.
		assertEquals(0x808080, minimap(9, 5, 1, 1));
		assertEquals(1, minimap(10, 5, 1, 1));
	}
}
