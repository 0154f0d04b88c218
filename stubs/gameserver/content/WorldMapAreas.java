// Stand-in for the game's server (its cache content): the world map's main area.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;

/**
 * The world map archive's main area (file 0 of each group, Paths): the map data (MapData.load: the
 * background colour (24-bit), the plane, the whole regions, each its region x and y, the source
 * region x and y (shorts), the first plane and the plane count (bytes), then the chunks, none
 * here), the element list (a count, then each element's map element id and packed tile) and the
 * overview image (a PNG the client decodes). The area is the one region the session's map is in,
 * whose ground the map draws from two more archives, group regionX << 8 | regionY, file 0 (the
 * area's): its geography (RegionDecoder's tiles, column by column: flags 1 for an underlay, 3 for
 * an overlay too, then the overlay's id + 1 and the underlay's id + 1, as the region's terrain has
 * them) and its ground (PixelGridReader: each tile's underlay colour, row by row).
 */
final class WorldMapAreas
{
	private WorldMapAreas()
	{
	}

	static void build(CacheContent content)
	{
		content.put(Contents.WORLD_MAP, 0, 0, new Packet().p3(0x1c2a44).p1(0).p2(1).p2(Region.X).p2(Region.Y).p2(Region.X).p2(Region.Y)
			.p1(0).p1(1).p2(0).toBytes());
		// one element, map element 0 (Configs), in the middle of the region on plane 0
		content.put(Contents.WORLD_MAP, 1, 0, new Packet().p2(1).p2(0).p4((Region.BASE_X + 32) << 14 | Region.BASE_Y + 32).toBytes());
		content.put(Contents.WORLD_MAP, 2, 0, SpriteGroups.imageFile(64, 64, 0x3f7a2a, "png"));
		Packet geography = new Packet();
		Packet ground = new Packet();
		for (int a = 0; a < 64; a++)
		{
			for (int b = 0; b < 64; b++)
			{
				int overlay = Region.overlay(a, b);
				geography.p1(overlay < 0 ? 1 : 3);
				if (overlay >= 0)
				{
					geography.p2(overlay + 1);
				}
				geography.p2(Region.underlay(a, b) + 1);
				ground.p3(Region.UNDERLAY_COLOURS[Region.underlay(b, a)]);
			}
		}
		content.put(Contents.WORLD_MAP_GEOGRAPHY, Region.X << 8 | Region.Y, 0, geography.toBytes());
		content.put(Contents.WORLD_MAP_GROUND, Region.X << 8 | Region.Y, 0, ground.toBytes());
	}
}
