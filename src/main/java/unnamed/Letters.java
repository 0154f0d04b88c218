/*
 * Tests a character's class without regard to locale, so accented letters and other alphabets
 * count as no letter.
 */
package unnamed;

/**
 * Character class test of the text inputs.
 */
public class Letters {
	/**
	 * True only for the ASCII letters A to Z and a to z.
	 */
	public static boolean isLetter(char c, int check) {
		return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
	}
}
