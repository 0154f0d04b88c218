// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.ui;

import java.awt.Font;

/** The host's fonts: JDK fonts in the sizes the overlays use. */
public final class FontManager
{
	private static final Font SMALL = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
	private static final Font REGULAR = new Font(Font.SANS_SERIF, Font.PLAIN, 14);
	private static final Font BOLD = new Font(Font.SANS_SERIF, Font.BOLD, 14);

	private FontManager()
	{
	}

	public static Font getRunescapeSmallFont()
	{
		return SMALL;
	}

	public static Font getRunescapeFont()
	{
		return REGULAR;
	}

	public static Font getRunescapeBoldFont()
	{
		return BOLD;
	}
}
