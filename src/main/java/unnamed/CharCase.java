/*
 * Upper-cases one character with Character.toUpperCase; check is not read.
 */
package unnamed;

/**
 * Letter case of the text formatting.
 */
public class CharCase {
	static char toUpper(char c, int check) {
		return Character.toUpperCase(c);
	}
}
