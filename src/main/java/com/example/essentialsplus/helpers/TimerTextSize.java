/*
 * Maps each size to a client font: LARGE to the bold font, MEDIUM to the regular one, and SMALL,
 * through the default branch, to the small font.
 */
package com.example.essentialsplus.helpers;

import java.awt.Font;

import net.runelite.client.ui.FontManager;

/**
 * The text size of the item overlays.
 */
public enum TimerTextSize
{
	SMALL,
	MEDIUM,
	LARGE;

	public Font font()
	{
		switch (this)
		{
			case LARGE:
				return FontManager.getRunescapeBoldFont();
			case MEDIUM:
				return FontManager.getRunescapeFont();
			default:
				return FontManager.getRunescapeSmallFont();
		}
	}
}
