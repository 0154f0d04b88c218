/*
 * Decodes percent-escapes as UTF-8 with URLDecoder, which also turns '+' into a space. On a
 * malformed escape such as "%zz", the input comes back unchanged.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Turns the text of a template parameter into its value: %-escapes and '+' are decoded; text that
 * does not decode stays as it is.
 */
public class ParamParser {

    static String parse(String text, byte guard) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
