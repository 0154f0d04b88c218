// Stand-in for the game's server (its cache content): the title and login screen's images.
package gameserver.content;

import gameserver.cache.CacheContent;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

/**
 * What the title screen loads (TitleAssets, SampleRecorder.loadTitleScreen, NodeList.selectLogoSprite)
 * and the login screen draws (SortableItemComparator.drawPanelState): the title image, a JPEG of
 * the left half of the 765 by 503 screen that the client draws with its mirror beside it, and
 * blank placeholder sprites of the sizes the screen lays out (the login box is 360 wide, the
 * buttons are drawn 73 left and 20 above their centre, the world button is 100 by 35).
 */
final class TitleScreenAssets
{
	private TitleScreenAssets()
	{
	}

	static void build(CacheContent content)
	{
		content.putNamed(Contents.BINARY, "title.jpg", titleImage());
		sprite(content, "logo", SpriteGroups.box(300, 90, 0x3a2a10, 0xc8a040));
		sprite(content, "titlebox", SpriteGroups.box(360, 200, 0x1e1a14, 0x8c0e11));
		sprite(content, "titlebutton", SpriteGroups.box(147, 41, 0x3c3326, 0x8c7a50));
		sprite(content, "titlebutton_large", SpriteGroups.box(220, 41, 0x3c3326, 0x8c7a50));
		sprite(content, "play_now_text", SpriteGroups.box(100, 20, 0x3c3326, 0xffff00));
		sprite(content, "titlebutton_wide42,1", SpriteGroups.box(240, 42, 0x3c3326, 0x8c7a50));
		sprite(content, "runes", SpriteGroups.discs(24, 0xd03020, 0x3050d0, 0x30a040, 0xa0a0a0, 0xc08030, 0x8040a0));
		BufferedImage soundOn = SpriteGroups.box(32, 32, 0x3c3326, 0x8c7a50);
		BufferedImage soundOff = SpriteGroups.box(32, 32, 0x3c3326, 0x8c7a50);
		Graphics2D g = soundOff.createGraphics();
		g.setColor(Color.RED);
		g.drawLine(4, 4, 27, 27);
		g.dispose();
		sprite(content, "title_mute", soundOn, soundOff);
		// the remember/hide check boxes: 0 clear, 2 checked, 4 clear under the pointer, 6 checked under it
		for (int state = 0; state < 8; state += 2)
		{
			BufferedImage box = SpriteGroups.box(15, 15, 0x000000, state >= 4 ? 0xffffff : 0x8c7a50);
			if ((state & 2) != 0)
			{
				Graphics2D check = box.createGraphics();
				check.setColor(Color.YELLOW);
				check.fillRect(4, 4, 7, 7);
				check.dispose();
			}
			sprite(content, "options_radio_buttons," + state, box);
		}
		sprite(content, "sl_button", SpriteGroups.box(100, 35, 0x3c3326, 0x8c7a50));
	}

	static void sprite(CacheContent content, String name, BufferedImage... frames)
	{
		content.putNamed(Contents.SPRITES, name, SpriteGroups.encode(frames));
	}

	/** A plain image: dark at the screen's edge, lighter towards its middle and its bottom. */
	static byte[] titleImage()
	{
		BufferedImage image = new BufferedImage(383, 503, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < image.getHeight(); y++)
		{
			for (int x = 0; x < image.getWidth(); x++)
			{
				int level = 16 + x * 40 / image.getWidth() + y * 40 / image.getHeight();
				image.setRGB(x, y, level << 16 | level << 8 | level / 2);
			}
		}
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		try
		{
			ImageIO.write(image, "jpg", jpeg);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return jpeg.toByteArray();
	}
}
