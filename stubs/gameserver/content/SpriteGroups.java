// Stand-in for the game's server (its cache content): sprite groups made from plain images.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Writes images as a sprite group in the layout the client decodes (HintArrow.write): the frame
 * count, the full width and height (shorts); the palette size (byte) and its 24-bit colours, which
 * take palette indices 1 and up (0 is a transparent pixel); then per frame its x and y offsets,
 * width and height (shorts) and its palette indices, row by row. Also draws the plain shapes the
 * placeholders are made of, and writes blank image files.
 */
final class SpriteGroups
{
	private SpriteGroups()
	{
	}

	/**
	 * One frame: its image (fully transparent pixels stay transparent; null for a frame with no
	 * pixels) and where it stands.
	 */
	static final class Frame
	{
		final BufferedImage image;
		final int x;
		final int y;

		Frame(BufferedImage image, int x, int y)
		{
			this.image = image;
			this.x = x;
			this.y = y;
		}

		int width()
		{
			return image == null ? 0 : image.getWidth();
		}

		int height()
		{
			return image == null ? 0 : image.getHeight();
		}
	}

	/** A group of frames that fill their whole frame. */
	static byte[] encode(BufferedImage... images)
	{
		Frame[] frames = new Frame[images.length];
		for (int i = 0; i < images.length; i++)
		{
			frames[i] = new Frame(images[i], 0, 0);
		}
		return encode(images[0].getWidth(), images[0].getHeight(), frames);
	}

	/** A group of frames inside a frame of width by height; the frames share one palette. */
	static byte[] encode(int width, int height, Frame... frames)
	{
		Map<Integer, Integer> palette = new LinkedHashMap<>();
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		for (Frame frame : frames)
		{
			for (int y = 0; y < frame.height(); y++)
			{
				for (int x = 0; x < frame.width(); x++)
				{
					int argb = frame.image.getRGB(x, y);
					if (argb >>> 24 == 0)
					{
						pixels.write(0);
						continue;
					}
					Integer index = palette.computeIfAbsent(argb & 0xffffff, rgb -> palette.size() + 1);
					if (index > 255)
					{
						throw new IllegalArgumentException("more than 255 colours");
					}
					pixels.write(index);
				}
			}
		}
		Packet out = new Packet().p2(frames.length).p2(width).p2(height).p1(palette.size());
		for (int rgb : palette.keySet())
		{
			out.p3(rgb);
		}
		byte[] indices = pixels.toByteArray();
		int at = 0;
		for (Frame frame : frames)
		{
			int size = frame.width() * frame.height();
			out.p2(frame.x).p2(frame.y).p2(frame.width()).p2(frame.height());
			out.bytes(Arrays.copyOfRange(indices, at, at + size));
			at += size;
		}
		return out.toBytes();
	}

	/** Puts the images as a named sprite group into the sprites archive and returns its group id. */
	static int put(CacheContent content, String name, BufferedImage... images)
	{
		return content.putNamed(Contents.SPRITES, name, encode(images));
	}

	/** A blank image of one colour in an image file's format (ImageIO's name: "png", "jpg"). */
	static byte[] imageFile(int width, int height, int colour, String format)
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(colour));
		g.fillRect(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		try
		{
			ImageIO.write(image, format, file);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return file.toByteArray();
	}

	/** A transparent image to draw on. */
	static BufferedImage image(int width, int height)
	{
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	/** A box: filled, with a one-pixel border. */
	static BufferedImage box(int width, int height, int fill, int border)
	{
		BufferedImage image = image(width, height);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(fill));
		g.fillRect(0, 0, width, height);
		g.setColor(new Color(border));
		g.drawRect(0, 0, width - 1, height - 1);
		g.dispose();
		return image;
	}

	/** A disc of the colour, with a one-pixel border, on a transparent square. */
	static BufferedImage disc(int size, int fill, int border)
	{
		BufferedImage image = image(size, size);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(fill));
		g.fillOval(0, 0, size - 1, size - 1);
		g.setColor(new Color(border));
		g.drawOval(0, 0, size - 1, size - 1);
		g.dispose();
		return image;
	}

	/** count discs, one of each colour. */
	static BufferedImage[] discs(int size, int... fills)
	{
		BufferedImage[] images = new BufferedImage[fills.length];
		for (int i = 0; i < fills.length; i++)
		{
			images[i] = disc(size, fills[i], 0);
		}
		return images;
	}
}
