// Stand-in for the game's server (its cache content): the game fonts, drawn from JDK fonts.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * The six fonts the loader builds (FontName): each one's glyphs are a sprite group of its name in
 * the sprites archive, glyph i the sprite of character i (windows-1252), placed against the pen
 * and the top of the line; its metrics are the file of the same name in the fonts archive: the
 * 256 advance widths, then the ascent (as Style reads them).
 */
final class Fonts
{
	private Fonts()
	{
	}

	static void build(CacheContent content)
	{
		put(content, "small", new Font(Font.SANS_SERIF, Font.PLAIN, 11));
		put(content, "regular", new Font(Font.SANS_SERIF, Font.PLAIN, 12));
		put(content, "bold", new Font(Font.SANS_SERIF, Font.BOLD, 12));
		put(content, "large", new Font(Font.SANS_SERIF, Font.PLAIN, 16));
		put(content, "header", new Font(Font.SANS_SERIF, Font.BOLD, 16));
		put(content, "fancy", new Font(Font.SERIF, Font.BOLD, 14));
	}

	static void put(CacheContent content, String name, Font font)
	{
		BufferedImage canvas = SpriteGroups.image(font.getSize() * 3, font.getSize() * 2);
		Graphics2D g = canvas.createGraphics();
		g.setFont(font);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		FontMetrics metrics = g.getFontMetrics();
		int ascent = metrics.getAscent();
		byte[] advances = new byte[257];
		SpriteGroups.Frame[] glyphs = new SpriteGroups.Frame[256];
		for (int i = 0; i < 256; i++)
		{
			String text = new String(new byte[] {(byte) i}, Packet.CP1252);
			boolean drawn = i >= 32 && text.charAt(0) != '\ufffd' && font.canDisplay(text.charAt(0));
			advances[i] = (byte) (drawn ? metrics.stringWidth(text) : 0);
			g.setComposite(AlphaComposite.Clear);
			g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
			g.setComposite(AlphaComposite.SrcOver);
			g.setColor(Color.WHITE);
			if (drawn)
			{
				g.drawString(text, 0, ascent);
			}
			glyphs[i] = ink(canvas);
		}
		g.dispose();
		advances[256] = (byte) ascent;
		content.putNamed(Contents.SPRITES, name, SpriteGroups.encode(canvas.getWidth(), canvas.getHeight(), glyphs));
		content.putNamed(Contents.FONTS, name, advances);
	}

	/** The part of the canvas that has ink, as a frame placed where it stands on the canvas. */
	static SpriteGroups.Frame ink(BufferedImage canvas)
	{
		int left = canvas.getWidth();
		int top = canvas.getHeight();
		int right = -1;
		int bottom = -1;
		for (int y = 0; y < canvas.getHeight(); y++)
		{
			for (int x = 0; x < canvas.getWidth(); x++)
			{
				if (canvas.getRGB(x, y) >>> 24 != 0)
				{
					left = Math.min(left, x);
					top = Math.min(top, y);
					right = Math.max(right, x);
					bottom = Math.max(bottom, y);
				}
			}
		}
		if (right < 0)
		{
			return new SpriteGroups.Frame(null, 0, 0);
		}
		BufferedImage glyph = SpriteGroups.image(right - left + 1, bottom - top + 1);
		glyph.setRGB(0, 0, glyph.getWidth(), glyph.getHeight(),
			canvas.getRGB(left, top, glyph.getWidth(), glyph.getHeight(), null, 0, glyph.getWidth()), 0, glyph.getWidth());
		return new SpriteGroups.Frame(glyph, left, top);
	}
}
