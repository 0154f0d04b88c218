/*
 * Copies references, not fonts. It has to run after DefaultFonts.bold and FontHolder.defaultFont
 * are set, since later changes to those fields do not reach the four targets.
 */
package unnamed;

/**
 * Hands the fonts just loaded to the code that draws with them: overhead text in the bold font,
 * hit splat numbers, the tooltip box and the splats without a font of their own in the regular
 * one.
 */
public class TextSetup {
	static void initialize(int check) {
		BufferUtil.boldFont = DefaultFonts.bold;
		StatIndex.sharedStats = FontHolder.defaultFont;
		FileStore.storage = FontHolder.defaultFont;
		Fonts.defaultFont = FontHolder.defaultFont;
	}
}
