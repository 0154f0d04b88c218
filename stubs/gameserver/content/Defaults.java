// Stand-in for the game's server (its cache content): the graphics defaults and the sprites they name.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * The graphics defaults (group 3 of the defaults archive, in the opcodes ObjectDefinition reads):
 * opcode 2 gives the sprite groups the LOAD_SPRITES stage loads (minimap compass and edge, map
 * scenes, hitmarks, pk and prayer icons, map functions and markers, click crosses, map dots,
 * scrollbars), 3 the title flames' 3 by 5 colour grid (24-bit colours), 5 the head and hint arrow
 * models (signed bytes, -1: none; there are no arrow models), 0 ends. The sprites are plain
 * shapes of the sizes the game view draws them at. The stage also loads the minimap's rim arrow by
 * its name, "mapedge_arrow" (MinimapArrow): an amber triangle pointing up around (15, 15), the
 * point the minimap turns it about.
 */
final class Defaults
{
	static final int GROUP = 3;

	private Defaults()
	{
	}

	static void build(CacheContent content)
	{
		int compass = SpriteGroups.put(content, "compass", compass());
		int mapEdge = SpriteGroups.put(content, "mapedge", ring(152, 0x4a3f30));
		int mapScenes = SpriteGroups.put(content, "mapscene", SpriteGroups.discs(12, 0x2f6f2a, 0x6f6f6f, 0x6f4a2a, 0x2a4a8f));
		int hitmarks = SpriteGroups.put(content, "hitmarks", SpriteGroups.discs(24, 0x2050d0, 0xc02020, 0x30a030, 0x9030a0));
		int pkIcons = SpriteGroups.put(content, "headicons_pk", SpriteGroups.discs(20, 0xc0c0c0, 0xc02020));
		int prayerIcons = SpriteGroups.put(content, "headicons_prayer", SpriteGroups.discs(25, 0xd0d0f0, 0x90e090, 0xe0e090, 0xf09090, 0x90e0e0, 0xe090e0, 0xf0c090, 0xa0a0a0));
		int mapFunctions = SpriteGroups.put(content, "mapfunction", SpriteGroups.discs(15, 0xe0c020, 0x20a0e0, 0xe04040, 0x40c040, 0xc060e0, 0xe08020, 0xf0f0f0, 0x806040));
		int mapMarkers = SpriteGroups.put(content, "mapmarker", SpriteGroups.discs(15, 0xff0000, 0xffff00));
		int crosses = SpriteGroups.put(content, "cross", crosses());
		int mapDots = SpriteGroups.put(content, "mapdots", SpriteGroups.discs(5, 0xff0000, 0xffff00, 0xffffff, 0x00ff00, 0x0000ff, 0xff00ff, 0x00ffff));
		int scrollbars = SpriteGroups.put(content, "scrollbar", SpriteGroups.box(16, 16, 0x4a3f30, 0x8c7a50), SpriteGroups.box(16, 16, 0x4a3f30, 0x8c7a50));
		BufferedImage arrow = SpriteGroups.image(30, 30);
		Graphics2D g = arrow.createGraphics();
		g.setColor(new Color(0xffa000));
		g.fillPolygon(new int[] {15, 9, 21}, new int[] {6, 23, 23}, 3);
		g.dispose();
		SpriteGroups.put(content, "mapedge_arrow", arrow);
		Packet out = new Packet().p1(2);
		for (int id : new int[] {compass, mapEdge, mapScenes, hitmarks, pkIcons, prayerIcons, mapFunctions, mapMarkers, crosses, mapDots, scrollbars})
		{
			out.p4(id);
		}
		// the flames run from a dark red (the grid's first colour) to a pale yellow (its last)
		out.p1(3);
		for (int i = 0; i < 15; i++)
		{
			out.p1(0x40 + i * 0xbf / 14).p1(i * 0xe0 / 14).p1(i * 0x60 / 14);
		}
		out.p1(5).p1(-1).p1(-1).p1(0);
		content.put(Contents.DEFAULTS, GROUP, 0, out.toBytes());
	}

	/** The minimap compass: a disc with its north half marked. */
	static BufferedImage compass()
	{
		BufferedImage image = SpriteGroups.disc(33, 0x4a3f30, 0x8c7a50);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.RED);
		g.fillPolygon(new int[] {16, 12, 20}, new int[] {3, 16, 16}, 3);
		g.dispose();
		return image;
	}

	/** The minimap's edge: a ring of the colour around a transparent middle. */
	static BufferedImage ring(int size, int colour)
	{
		BufferedImage image = SpriteGroups.image(size, size);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(colour));
		g.setStroke(new BasicStroke(5));
		g.drawOval(2, 2, size - 5, size - 5);
		g.dispose();
		return image;
	}

	/** The click crosses: four yellow, then four red, each smaller than the last. */
	static BufferedImage[] crosses()
	{
		BufferedImage[] frames = new BufferedImage[8];
		for (int i = 0; i < 8; i++)
		{
			frames[i] = SpriteGroups.image(16, 16);
			Graphics2D g = frames[i].createGraphics();
			g.setColor(i < 4 ? Color.YELLOW : Color.RED);
			int inset = 2 + i % 4;
			g.drawLine(inset, inset, 15 - inset, 15 - inset);
			g.drawLine(inset, 15 - inset, 15 - inset, inset);
			g.dispose();
		}
		return frames;
	}
}
