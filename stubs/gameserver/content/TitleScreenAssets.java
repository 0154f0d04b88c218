// Stand-in for the game's server (its cache content): the title and login screen's images.
package gameserver.content;

import gameserver.cache.CacheContent;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * What the title screen loads (TitleAssets, SampleRecorder.loadTitleScreen, NodeList.selectLogoSprite)
 * and the login screen draws (SortableItemComparator.drawPanelState): the title image, a JPEG of
 * the left half of the 765 by 503 screen that the client draws with its mirror beside it, and
 * blank placeholder sprites of the sizes the screen lays out (the login box is 360 wide, the
 * buttons are drawn 73 left and 20 above their centre, the world button is 100 by 35); and the
 * title song it plays (RestThreadFactory.startMainScape), "scape main", a plain tune.
 */
final class TitleScreenAssets
{
	private TitleScreenAssets()
	{
	}

	static void build(CacheContent content)
	{
		content.putNamed(Contents.BINARY, "title.jpg", SpriteGroups.imageFile(383, 503, 0x282814, "jpg"));
		SpriteGroups.put(content, "logo", SpriteGroups.box(300, 90, 0x3a2a10, 0xc8a040));
		SpriteGroups.put(content, "titlebox", SpriteGroups.box(360, 200, 0x1e1a14, 0x8c0e11));
		SpriteGroups.put(content, "titlebutton", SpriteGroups.box(147, 41, 0x3c3326, 0x8c7a50));
		SpriteGroups.put(content, "titlebutton_large", SpriteGroups.box(220, 41, 0x3c3326, 0x8c7a50));
		SpriteGroups.put(content, "play_now_text", SpriteGroups.box(100, 20, 0x3c3326, 0xffff00));
		SpriteGroups.put(content, "titlebutton_wide42,1", SpriteGroups.box(240, 42, 0x3c3326, 0x8c7a50));
		SpriteGroups.put(content, "runes", SpriteGroups.discs(24, 0xd03020, 0x3050d0, 0x30a040, 0xa0a0a0, 0xc08030, 0x8040a0));
		BufferedImage soundOn = SpriteGroups.box(32, 32, 0x3c3326, 0x8c7a50);
		BufferedImage soundOff = SpriteGroups.box(32, 32, 0x3c3326, 0x8c7a50);
		Graphics2D g = soundOff.createGraphics();
		g.setColor(Color.RED);
		g.drawLine(4, 4, 27, 27);
		g.dispose();
		SpriteGroups.put(content, "title_mute", soundOn, soundOff);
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
			SpriteGroups.put(content, "options_radio_buttons," + state, box);
		}
		SpriteGroups.put(content, "sl_button", SpriteGroups.box(100, 35, 0x3c3326, 0x8c7a50));
		Songs.put(content, "scape main", Songs.midi(60, 64, 67, 72, 67, 64, 62, 65, 69, 74, 69, 65, 60));
	}
}
