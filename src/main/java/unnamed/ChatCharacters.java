/*
 * Holds two fixed character sets as arrays, built once from string literals.
 */
package unnamed;

/**
 * The characters beyond letters and digits that typed text may hold.
 */
public class ChatCharacters {

    static final char[] allowedSymbols = " !\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~".toCharArray();

    /**
     * Pound sign, euro sign and no-break space.
     */
    static final char[] allowedExtras = "\u00a3\u20ac\u00a0".toCharArray();
}
