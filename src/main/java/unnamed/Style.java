/*
 * Builds a bitmap font from a metrics file and glyph sprites. It adds static helpers that draw
 * text, escape angle brackets, test tag names and read named int values. The seven-array
 * constructor derives the advances and ascent from the metrics before it calls the base
 * constructor, so those two helpers have to be static.
 */
package unnamed;

import java.util.HashMap;

/**
 * A font of the game (see BaseStyle), with the static drawing helpers the interface calls and a
 * table of named int values.
 */
public class Style extends BaseStyle {

    static final int[] emptyTable = new int[0];

    /**
     * Each key maps to an int array; registerValue always stores a one-element array, and a new
     * value for a key replaces the old one.
     */
    final HashMap namedValues = new HashMap();

    Style(int[] advances, byte[][] glyphs, int[] glyphWidths, int[] glyphHeights, int[] glyphOffsetsX, int[] glyphOffsetsY, int ascent,
            int descent) {
        super(advances, glyphs, glyphWidths, glyphHeights, glyphOffsetsX, glyphOffsetsY, ascent, descent);
    }

    /**
     * A font from its metrics file and its decoded sprite group: glyph i is sprite i, drawn at
     * its offsets. The metrics start with the 256 advance widths; a 257th byte, when present, is
     * the ascent, otherwise the tallest glyph gives it.
     */
    Style(byte[] metrics, int[] offsetsX, int[] widths, int[] heights, int[] palette, int[] offsetsY, byte[][] pixels) {
        // The sprite arrays are passed on in the base order, with pixels as glyphs and offsetsX
        // before offsetsY; descent is fixed at 3.
        this(advancesOf(metrics), pixels, widths, heights, offsetsX, offsetsY, ascentOf(metrics, heights, offsetsY), 3);
    }

    static int[] advancesOf(byte[] metrics) {
        int[] advances = new int[256];
        for (int i = 0; i < 256 && i < metrics.length; i++) {
            // Masking reads each byte as unsigned, so -6 becomes 250; a metrics array shorter than
            // 256 bytes leaves the remaining advances at 0.
            advances[i] = metrics[i] & 255;
        }
        return advances;
    }

    static int ascentOf(byte[] metrics, int[] heights, int[] offsetsY) {
        if (metrics.length > 256) {
            return metrics[256] & 255;
        }
        int ascent = 0;
        // heights and offsetsY must have the same length. Example: heights {9, 12} with offsetsY
        // {2, 0} give max(11, 12) = 12; with no glyphs, the ascent is 0.
        for (int i = 0; i < heights.length; i++) {
            ascent = Math.max(ascent, heights[i] + offsetsY[i]);
        }
        return ascent;
    }

    static void drawText(BaseStyle font, String text, int x, int y, int color, int shadow) {
        font.draw(text, x, y, color, shadow);
    }

    /**
     * Draws each character of a laid-out range at its own position: x plus its left offset, and y
     * plus the top of its line as the baseline.
     */
    static void drawText(BaseStyle font, TextRange range, int x, int y, int color, int shadow, int guard) {
        for (int i = 0; i < TextRange.count(range, (byte) -128); i++) {
            Counter counter = range.get(i, 2047955276);
            int index = charIndex(counter.letter);
            int penX = x + counter.total * 1181148927;
            int baseline = y + counter.offset * -1449462589;
            // The shadow is drawn first, one pixel right and down, so the coloured glyph covers
            // it; a shadow of -1 draws none.
            if (shadow != -1) {
                font.drawGlyph(index, penX + 1, baseline - font.ascent + 1, shadow);
            }
            font.drawGlyph(index, penX, baseline - font.ascent, color);
        }
    }

    /**
     * The text with '<' and '>' written as tags, so that it is drawn as it is.
     */
    static String escape(String text) {
        // Example: a<b> becomes a<lt>b<gt>. The builder starts at the text's length because most
        // characters are copied one for one.
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                escaped.append("<lt>");
            } else if (c == '>') {
                escaped.append("<gt>");
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * True when name is a tag the fonts understand, or an image tag.
     */
    static boolean isStyleName(String name) {
        // Any tagChar result other than -2 counts as a known tag.
        return tagChar(name) != -2 || name.startsWith("img=");
    }

    void registerValue(String key, int value) {
        namedValues.put(key, new int[] {value});
    }

    /**
     * The first value registered under key, else the first of the defaults, else the first of
     * empty, else 0.
     */
    static int lookupInts(Style style, String key, int[] defaults, int[] empty) {
        int[] values = (int[]) style.namedValues.get(key);
        if (values != null && values.length > 0) {
            return values[0];
        }
        // defaults must be non-null whenever the key has no value, and empty must be non-null only
        // when defaults is also empty.
        if (defaults.length > 0) {
            return defaults[0];
        }
        return empty.length > 0 ? empty[0] : 0;
    }
}
