// Stand-in for the game's server (its cache content): a few plain textures.
package gameserver.content;

import gameserver.cache.CacheContent;
import java.awt.image.BufferedImage;

/**
 * The textures archive: group 0, one file a texture in the layout TextureImage reads (its sprite
 * group in the sprites archive, a sub-file id (shorts), smoothed, scroll direction and scroll
 * speed (bytes)); each texture's sprite is a 64 by 64 pattern of two colours, which the client
 * scales to its 128 by 128 textures. 0 grass, 1 stone, 2 water (scrolling down), 3 wood.
 */
final class Textures
{
	private Textures()
	{
	}

	static void build(CacheContent content)
	{
		put(content, 0, "texture_grass", 0x3f7a2a, 0x356a22, 0, 0, (x, y) -> (x * 7 + y * 13) % 5 == 0);
		put(content, 1, "texture_stone", 0x7a7a72, 0x5a5a54, 0, 0, (x, y) -> y % 16 == 0 || (x + (y / 16 % 2) * 16) % 32 == 0);
		put(content, 2, "texture_water", 0x2a4f8f, 0x3a66b0, 3, 1, (x, y) -> (y + (int) (4 * Math.sin(x / 5.0))) % 12 < 3);
		put(content, 3, "texture_wood", 0x7a5230, 0x64401f, 0, 0, (x, y) -> (x + (int) (2 * Math.sin(y / 9.0))) % 8 == 0);
	}

	/** Whether a pixel of a pattern takes its second colour. */
	interface Pattern
	{
		boolean second(int x, int y);
	}

	static void put(CacheContent content, int id, String name, int first, int second, int direction, int speed, Pattern pattern)
	{
		BufferedImage image = SpriteGroups.image(64, 64);
		for (int y = 0; y < 64; y++)
		{
			for (int x = 0; x < 64; x++)
			{
				image.setRGB(x, y, 0xff000000 | (pattern.second(x, y) ? second : first));
			}
		}
		int sprite = SpriteGroups.put(content, name, SpriteGroups.encode(image));
		content.put(Contents.TEXTURES, 0, id, new byte[] {(byte) (sprite >> 8), (byte) sprite, 0, 0, 0, (byte) direction, (byte) speed});
	}
}
