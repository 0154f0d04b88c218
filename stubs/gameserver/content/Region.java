// Stand-in for the game's server (its cache content): the one map region the session is played in.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;

/**
 * The session's region: 64 by 64 tiles of grass on plane 0, rising gently towards its north-east
 * corner, with a dirt path across it from west to east and from south to north, and a sand square
 * where they cross. The session's world entity (gameserver.session.WorldEntities) has a map of its
 * own: ENTITY_SIZE by ENTITY_SIZE tiles of planks from the south-west corner of region 0, 0, where
 * a world entity's view has its base; it plays a sequence that loops. A region's terrain is the
 * group "terrain_" + X + "_" + Y of the maps archive, in the layout SceneLoader reads (per plane, x
 * and y: a flags byte, then the height, the overlay, the underlay and the settings its bits 1, 2, 4
 * and 8 call for); the floors are the underlay (group 1) and overlay (group 2) definitions of the
 * config archive: opcode 1 and a 24-bit colour, 0 to end. Every tile can be walked on.
 */
public final class Region
{
	static final int UNDERLAYS = 1;
	static final int OVERLAYS = 2;

	/** The region's coordinates (in regions of 64 tiles) and its south-west tile. */
	public static final int X = 50;
	public static final int Y = 50;
	public static final int BASE_X = X << 6;
	public static final int BASE_Y = Y << 6;

	/** The floor definitions by id: underlays grass, sand and planks, overlays dirt. */
	static final int[] UNDERLAY_COLOURS = {0x4a7a2c, 0xc8b26e, 0xa0522d};
	static final int[] OVERLAY_COLOURS = {0x7a5a34};
	static final int GRASS = 0;
	static final int SAND = 1;
	static final int PLANKS = 2;
	static final int DIRT = 0;
	/** The world entity's map's size in tiles (its view's, a multiple of 8), and its sequence. */
	public static final int ENTITY_SIZE = 8;
	public static int entitySequence;
	/** The path's middle row and column, and the half width of the square where they cross. */
	static final int PATH = 32;
	static final int SQUARE = 4;

	private Region()
	{
	}

	static void build(CacheContent content)
	{
		for (int id = 0; id < UNDERLAY_COLOURS.length; id++)
		{
			content.put(Contents.CONFIGS, UNDERLAYS, id, floor(UNDERLAY_COLOURS[id]));
		}
		for (int id = 0; id < OVERLAY_COLOURS.length; id++)
		{
			content.put(Contents.CONFIGS, OVERLAYS, id, floor(OVERLAY_COLOURS[id]));
		}
		content.putNamed(Contents.MAPS, "terrain_" + X + "_" + Y, terrain());
		content.putNamed(Contents.MAPS, "terrain_0_0", entityTerrain());
		entitySequence = PluginContent.sequence(content, 4, 25, true);
	}

	static byte[] floor(int colour)
	{
		return new Packet().p1(1).p3(colour).p1(0).toBytes();
	}

	/** Whether the tile (world coordinates, plane 0) is in the region: all of it can be walked on. */
	public static boolean walkable(int x, int y)
	{
		return x >= BASE_X && y >= BASE_Y && x < BASE_X + 64 && y < BASE_Y + 64;
	}

	/**
	 * The underlay of a tile (x and y within the region): sand in the square where the paths
	 * cross, grass elsewhere.
	 */
	static int underlay(int x, int y)
	{
		return Math.abs(x - PATH) <= SQUARE && Math.abs(y - PATH) <= SQUARE ? SAND : GRASS;
	}

	/** The overlay of a tile: dirt on the paths outside the square, -1 for none. */
	static int overlay(int x, int y)
	{
		return underlay(x, y) == GRASS && (Math.abs(x - PATH) <= 1 || Math.abs(y - PATH) <= 1) ? DIRT : -1;
	}

	static byte[] terrain()
	{
		Packet out = new Packet();
		for (int plane = 0; plane < 4; plane++)
		{
			for (int x = 0; x < 64; x++)
			{
				for (int y = 0; y < 64; y++)
				{
					if (plane > 0)
					{
						out.p1(0);
						continue;
					}
					int height = (x + y) / 4 * 8;
					out.p1(1 | (overlay(x, y) >= 0 ? 2 : 0) | 4).p2(height);
					if (overlay(x, y) >= 0)
					{
						out.p2(overlay(x, y) + 1).p1(0);
					}
					out.p2(underlay(x, y) + 1);
				}
			}
		}
		return out.toBytes();
	}

	/** The world entity's map: planks (no height of their own) on plane 0, no tile elsewhere. */
	static byte[] entityTerrain()
	{
		Packet out = new Packet();
		for (int plane = 0; plane < 4; plane++)
		{
			for (int x = 0; x < 64; x++)
			{
				for (int y = 0; y < 64; y++)
				{
					if (plane == 0 && x < ENTITY_SIZE && y < ENTITY_SIZE)
					{
						out.p1(4).p2(PLANKS + 1);
					}
					else
					{
						out.p1(0);
					}
				}
			}
		}
		return out.toBytes();
	}
}
