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
		MapFixture.Bytes area = new MapFixture.Bytes().put(3, 0x101010).put(1, 0).put(2, 1).put(2, 50, 50, 50, 50).put(1, 0, 1).put(2, 0);
		byte[] elements = new MapFixture.Bytes().put(2, 0).bytes();
		// The region's tiles, column by column: flags 1 and underlay id 1, but tile (11, 20) empty;
		// their colours (row by row) red, but tile (10, 20) green.
		MapFixture.Bytes geography = new MapFixture.Bytes();
		MapFixture.Bytes colours = new MapFixture.Bytes();
		for (int a = 0; a < 64; ++a) {
			for (int b = 0; b < 64; ++b) {
				geography = a == 11 && b == 20 ? geography.put(1, 0) : geography.put(1, 1).put(2, 1);
				colours.put(3, a == 20 && b == 10 ? 0x00ff00 : 0xff0000);
			}
		}
		int group = 50 << 8 | 50;
		new client();
		TintDefinition.defaults = new ActorEntity();
		WorldMapHolder.loader = new WorldMapLoader();
		WorldMapHolder.loader.load(MapFixture.archive(0, area.bytes(), 1, elements), MapFixture.archive(group, geography.bytes()),
				MapFixture.archive(group, colours.bytes()), null, new HashMap(), new ModelData2[0], 0);

		// Drawn at 4 pixels a tile, centred on the area's south-west corner: the region fills the
		// top right quarter, tile (x, y) at (128 + 4x, 124 - 4y).
		int[] pixels = new int[256 * 256];
		DrawHelper.setTarget(pixels, 256, 256, null);
		TintDefinition.defaults.scaleRegion(0, 0, 256, 256, 0, 4.0D);
		assertEquals(0x00ff00, pixels[169 + 45 * 256]);
		assertEquals(0xff0000, pixels[169 + 49 * 256]);
		assertEquals(0xff101010, pixels[173 + 45 * 256]);
		assertEquals(0, pixels[100 + 45 * 256]);
	}
}
