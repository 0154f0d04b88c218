// Stand-in for the game's server (its cache content): the world map's main area.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;

/**
 * The world map archive's main area (file 0 of each group, Paths): the map data (MapData.load: the
 * background colour (24-bit), the plane, the whole regions, each its region x and y, the source
 * region x and y (shorts), the first plane and the plane count (bytes), then the chunks, none
 * here), the element list (a count, then each element's map element id and packed tile) and the
 * overview image (a PNG the client decodes). The area is the one region the session's map is in.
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
	}
}
