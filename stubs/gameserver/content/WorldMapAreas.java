// Stand-in for the game's server (its cache content): the world map's main area.
package gameserver.content;

import gameserver.cache.CacheContent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

/**
 * The world map archive's main area (file 0 of each group, Paths): the map data (MapData.load: the
 * background colour (24-bit), the plane, the whole regions, each its region x and y, the source
 * region x and y (shorts), the first plane and the plane count (bytes), then the chunks, none
 * here), the element list (a count, then each element's map element id and packed tile) and the
 * overview image (a PNG the client decodes). The area is the one region the session's map is in.
 */
final class WorldMapAreas
{
	static final int REGION_X = 50;
	static final int REGION_Y = 50;

	private WorldMapAreas()
	{
	}

	static void build(CacheContent content)
	{
		try
		{
			ByteArrayOutputStream mapData = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(mapData);
			out.writeByte(0x1c);
			out.writeShort(0x2a44);
			out.writeByte(0);
			out.writeShort(1);
			out.writeShort(REGION_X);
			out.writeShort(REGION_Y);
			out.writeShort(REGION_X);
			out.writeShort(REGION_Y);
			out.writeByte(0);
			out.writeByte(1);
			out.writeShort(0);
			content.put(Contents.WORLD_MAP, 0, 0, mapData.toByteArray());

			// one element, map element 0 (Configs), in the middle of the region on plane 0
			ByteArrayOutputStream elements = new ByteArrayOutputStream();
			out = new DataOutputStream(elements);
			out.writeShort(1);
			out.writeShort(0);
			out.writeInt((REGION_X * 64 + 32) << 14 | REGION_Y * 64 + 32);
			content.put(Contents.WORLD_MAP, 1, 0, elements.toByteArray());

			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < 64; y++)
			{
				for (int x = 0; x < 64; x++)
				{
					image.setRGB(x, y, 0x3f7a2a);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			content.put(Contents.WORLD_MAP, 2, 0, png.toByteArray());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
