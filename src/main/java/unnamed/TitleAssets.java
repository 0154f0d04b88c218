/*
 * Lists asset names in shared static arrays; TitleScreen.countAssets adds the lengths of the first
 * two arrays and counts the optional names found in the sprite archive.
 */
package unnamed;

/**
 * Names of the files the title screen needs (SampleRecorder.loadTitleScreen and NodeList.selectLogoSprite load them): in the binary archive, in the sprites archive, and sprites that may be absent.
 */
public final class TitleAssets {

	public static String[] binaryNames = {"title.jpg"};
	public static String[] spriteNames = {"logo", "titlebox", "titlebutton", "titlebutton_large", "play_now_text",
			"titlebutton_wide42,1", "runes", "title_mute", "options_radio_buttons,0", "options_radio_buttons,4",
			"options_radio_buttons,2", "options_radio_buttons,6"};
	/**
	 * Each of these counts only when the sprite archive has a group by that name.
	 */
	public static String[] optionalSpriteNames = {"logo_deadman_mode", "logo_seasonal_mode", "logo_speedrunning", "logo_hcmain"};
}
