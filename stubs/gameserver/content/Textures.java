// Stand-in for the game's server (its cache content): a few plain textures.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;

/**
 * The textures archive: group 0, one file a texture in the layout TextureImage reads (its sprite
 * group in the sprites archive, a sub-file id (shorts), smoothed, scroll direction and scroll
 * speed (bytes)); each texture's sprite is a blank 64 by 64 box of one colour, which the client
 * scales to its 128 by 128 textures. 0 grass, 1 stone, 2 water (scrolling down), 3 wood.
 */
final class Textures
{
	private Textures()
	{
	}

	static void build(CacheContent content)
	{
		put(content, 0, "texture_grass", 0x3f7a2a, 0, 0);
		put(content, 1, "texture_stone", 0x7a7a72, 0, 0);
		put(content, 2, "texture_water", 0x2a4f8f, 3, 1);
		put(content, 3, "texture_wood", 0x7a5230, 0, 0);
	}

	static void put(CacheContent content, int id, String name, int colour, int direction, int speed)
	{
		int sprite = SpriteGroups.put(content, name, SpriteGroups.box(64, 64, colour, colour));
		content.put(Contents.TEXTURES, 0, id, new Packet().p2(sprite).p2(0).p1(0).p1(direction).p1(speed).toBytes());
	}
}
