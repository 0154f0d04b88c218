/*
 * Static fields only, with no logic; each use reads the current value, so reassigning a field
 * changes all text built from it afterwards.
 */
package unnamed;

/**
 * Text pieces of the interface: brackets around a number, the closing colour tag, the arrow
 * between a selected item and its target, the digit group separator and the text cursor, plus the
 * logo sprite of the title screen.
 */
public class ImageRefs {

    static String openBracket = "(";

    static String closeBracket = ")";

    static String openTag = "(";

    static String closeTag = ")";

    static String closingTag = "</col>";

    static String separator = "->";

    static String thousandsSeparator = ",";

    static String cursor = "|";

    static IndexedSprite logoSprite;
}
