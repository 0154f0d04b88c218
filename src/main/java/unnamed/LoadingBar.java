/*
 * Shared static progress state; update writes both fields together and ignores guard. percent
 * starts at 0 and the text empty.
 */
package unnamed;

/**
 * The loading bar the title screen draws while the loader runs: a percent and a text.
 */
public final class LoadingBar {

	public static int percent;
	public static String text = "";

	public static void update(int percent, String text, byte guard) {
		LoadingBar.percent = percent;
		LoadingBar.text = text;
	}
}
