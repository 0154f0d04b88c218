/*
 * Builds one area file, its element list and one region's geography and colour files with
 * ArchiveFixture. WorldMapLoader then reads them, and WorldMapView draws them at zoom 4 into a 256
 * x 256 buffer. Single pixels are then checked against the tile they fall in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

/**
 * The world map: the loading step reads the map's area and its region's ground and colours from
 * the world map archives, and the world map view draws them into the pixel buffer.
 */
public class WorldMapTest {

	@Test
	public void loadedAreaIsDrawnInItsRegionsColours() {
		// Area file 0: background colour, plane 0, one whole region shown at map region (50, 50)
		// from the same source region, no chunks; no elements.
		ArchiveFixture.Bytes area = new ArchiveFixture.Bytes().u24(0x101010).u8(0).u16(1).u16(50, 50, 50, 50).u8(0, 1).u16(0);
		byte[] elements = new ArchiveFixture.Bytes().u16(0).bytes();
		// The region's tiles, column by column: flags 1 and underlay id 1, but tile (11, 20) empty;
		// their colours (row by row) red, but tile (10, 20) green.
		ArchiveFixture.Bytes geography = new ArchiveFixture.Bytes();
		ArchiveFixture.Bytes colours = new ArchiveFixture.Bytes();
		for (int a = 0; a < 64; ++a) {
			for (int b = 0; b < 64; ++b) {
				// A flags byte of 0 alone marks a tile empty; every other tile gets flags 1
				// followed by a short underlay id.
				geography = a == 11 && b == 20 ? geography.u8(0) : geography.u8(1).u16(1);
				// Here a is the row (y) and b the column (x), so the green tile is x 10, y 20.
				colours.u24(a == 20 && b == 10 ? 0x00ff00 : 0xff0000);
			}
		}
		// The group id packs the region as x << 8 | y: (50, 50) gives 12850.
		int group = 50 << 8 | 50;
		new client();
		TintDefinition.defaults = new WorldMapView();
		WorldMapHolder.loader = new WorldMapLoader();
		WorldMapHolder.loader.load(ArchiveFixture.archive(0, new byte[][] {area.bytes()}, 1, new byte[][] {elements}),
				ArchiveFixture.archive(group, new byte[][] {geography.bytes()}), ArchiveFixture.archive(group, new byte[][] {colours.bytes()}), null, new HashMap(), new IndexedSprite[0], 0);

		// Drawn at 4 pixels a tile, centred on the area's south-west corner: the region fills the
		// top right quarter, tile (x, y) at (128 + 4x, 124 - 4y).
		int[] pixels = new int[256 * 256];
		DrawHelper.setTarget(pixels, 256, 256, null);
		TintDefinition.defaults.scaleRegion(0, 0, 256, 256, 0, 4.0D);
		// Pixel (169, 45) lies in tile x (169 - 128) / 4 = 10 and row 44..47, which is y 20: the
		// green tile.
		assertEquals(0x00ff00, pixels[169 + 45 * 256]);
		// Row 49 falls in 48..51, which is tile y 19, still x 10: red.
		assertEquals(0xff0000, pixels[169 + 49 * 256]);
		// Pixel x 173 is tile 11 and row 45 is tile 20: the empty tile, drawn in the area's
		// background colour with full alpha.
		assertEquals(0xff101010, pixels[173 + 45 * 256]);
		// x 100 is left of 128, outside the region, so the pixel is never written and stays 0.
		assertEquals(0, pixels[100 + 45 * 256]);
	}
}
