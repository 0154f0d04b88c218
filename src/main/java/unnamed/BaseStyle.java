/*
 * Measures and draws tagged text with a bitmap font. stringWidth and draw scan the text the same
 * way: a '<' with a later '>' is looked up by tagChar, and any other character is mapped to a
 * table index by charIndex. Every path ends in drawGlyph, which writes straight into DrawHelper's
 * pixel array, clipped to its current clip rectangle. breakLines is the single line-breaking
 * routine: lineCount, lineWidth, splitLines and drawLines all use it, usually as a counting pass
 * with no array followed by a filling pass. drawMoving does the per-character effects but ignores
 * tags.
 */
package unnamed;

/**
 * A bitmap font: for each of the 256 one-byte characters a glyph mask with its offset and the
 * advance width, plus the ascent and the line height. Text may carry tags: <col=rrggbb> and </col>
 * change the colour, <shad=rrggbb> and </shad> the shadow, <br> breaks a line, and <lt> and <gt>
 * stand for '<' and '>'. Text is drawn on the current raster of DrawHelper, inside its clip.
 */
public abstract class BaseStyle {

    /**
     * The advance of each character. The four names are the same table.
     */
    int[] charWidths;
    int[] widths;
    int[] altWidths;
    int[] fallbackWidths;

    /**
     * The line height. The five names hold the same value.
     */
    int height;
    int lineHeight;
    int altHeight;
    int rowHeight;
    int lineSpacing;

    /**
     * Glyph rows are placed from the baseline minus ascent, and ascent plus descent sets the line
     * height.
     */
    int ascent;
    int descent;

    /**
     * These tables are indexed by charIndex; a missing or null mask draws nothing, but the
     * character still advances the pen.
     */
    final byte[][] glyphs;
    final int[] glyphWidths;
    final int[] glyphHeights;
    final int[] glyphOffsetsX;
    final int[] glyphOffsetsY;

    /**
     * advances holds the 256 advance widths; glyph i is a glyphWidths[i] by glyphHeights[i] mask,
     * row by row, drawn glyphOffsetsX[i] right of the pen and glyphOffsetsY[i] below the top of
     * the line. Non-zero mask bytes are ink.
     */
    BaseStyle(int[] advances, byte[][] glyphs, int[] glyphWidths, int[] glyphHeights, int[] glyphOffsetsX, int[] glyphOffsetsY,
            int ascent, int descent) {
        this.charWidths = advances;
        this.widths = advances;
        this.altWidths = advances;
        this.fallbackWidths = advances;
        this.glyphs = glyphs;
        this.glyphWidths = glyphWidths;
        this.glyphHeights = glyphHeights;
        this.glyphOffsetsX = glyphOffsetsX;
        this.glyphOffsetsY = glyphOffsetsY;
        this.ascent = ascent;
        this.descent = descent;
        // For example, an ascent of 12 and a descent of 3 give a line height of 15, which
        // drawLines uses when lineSpacing is 0.
        int line = ascent + descent;
        this.height = line;
        this.lineHeight = line;
        this.altHeight = line;
        this.rowHeight = line;
        this.lineSpacing = line;
    }

    /**
     * Characters below 256 are their own index, so every result stays within the 256-entry width
     * table.
     */
    static int charIndex(char c) {
        if (c < 256) {
            return c;
        }
        // Other characters are looked up in the 32-entry PixelGrid.CP1252_HIGH table; a match at
        // position i maps to 128 + i, so a match at position 5 gives 133.
        for (int i = 0; i < 32; i++) {
            if (PixelGrid.CP1252_HIGH[i] == c) {
                return 128 + i;
            }
        }
        // Characters not in the table measure and draw as '?'.
        return '?';
    }

    /**
     * The character a tag stands for, -1 for a tag that changes state, or -2 for an unknown tag.
     */
    static int tagChar(String tag) {
        if (tag.equals("lt")) {
            return '<';
        }
        if (tag.equals("gt")) {
            return '>';
        }
        // The startsWith("shad") test covers both <shad=rrggbb> and the bare <shad> that draw
        // gives a shadow colour of 0.
        if (tag.startsWith("col=") || tag.equals("/col") || tag.startsWith("shad") || tag.equals("/shad") || tag.equals("br")) {
            return -1;
        }
        return -2;
    }

    /**
     * The width in pixels of the text, tags left out.
     */
    int stringWidth(String text) {
        // Null text is 0 wide, so callers may measure a missing string.
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A '<' with no later '>', or with an unknown tag, is measured as an ordinary '<'
            // character.
            if (c == '<') {
                int end = text.indexOf('>', i + 1);
                if (end > i) {
                    // lt and gt add the width of the character they stand for, and state tags add
                    // nothing, so "a<col=ff0000>b" is as wide as "ab".
                    int tag = tagChar(text.substring(i + 1, end));
                    if (tag != -2) {
                        if (tag >= 0) {
                            width += charWidths[tag];
                        }
                        // This jumps to the '>', and the loop's ++i then steps past it.
                        i = end;
                        continue;
                    }
                }
            }
            width += charWidths[charIndex(c)];
        }
        return width;
    }

    /**
     * Same result as stringWidth.
     */
    int textWidth(String text) {
        return stringWidth(text);
    }

    /**
     * Draws text with its left edge at x and its baseline at y. A shadow of -1 draws none.
     */
    void draw(String text, int x, int y, int color, int shadow) {
        if (text == null) {
            return;
        }
        // The caller's colour is kept so that </col> can restore it.
        int baseColor = color;
        int pen = x;
        // Glyph offsets are measured from the top of the line, not from the baseline.
        int top = y - ascent;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Worked out before the tag test, so plain characters and an unresolved '<' both use
            // it.
            int index = charIndex(c);
            if (c == '<') {
                int end = text.indexOf('>', i + 1);
                if (end > i) {
                    String tag = text.substring(i + 1, end);
                    int tagChar = tagChar(tag);
                    if (tagChar != -2) {
                        i = end;
                        if (tagChar < 0) {
                            if (tag.startsWith("col=")) {
                                // Malformed hex leaves the current colour unchanged.
                                color = parseColor(tag.substring(4), color);
                            } else if (tag.equals("/col")) {
                                color = baseColor;
                            } else if (tag.startsWith("shad=")) {
                                shadow = parseColor(tag.substring(5), shadow);
                            } else if (tag.equals("shad")) {
                                // A bare <shad> turns the shadow on with colour 0.
                                shadow = 0;
                            } else if (tag.equals("/shad")) {
                                // -1 is the value that turns the shadow off again.
                                shadow = -1;
                            }
                            continue;
                        }
                        // For lt and gt the glyph drawn is the character they stand for.
                        index = tagChar;
                    }
                }
            }
            // The shadow is drawn first, one pixel right and down, so the glyph covers it.
            if (shadow != -1) {
                drawGlyph(index, pen + 1, top + 1, shadow);
            }
            drawGlyph(index, pen, top, color);
            // The pen moves by the advance width, not by the glyph mask's width.
            pen += charWidths[index];
        }
    }

    /**
     * Reads the text as base-16; empty or malformed text returns fallback.
     */
    static int parseColor(String hex, int fallback) {
        try {
            return Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * An alpha of 256 means opaque and takes the direct-write path.
     */
    void drawGlyph(int index, int penX, int lineTop, int color) {
        drawGlyph(index, penX, lineTop, color, 256);
    }

    /**
     * Draws glyph index with its pen at penX on the line whose top is lineTop, blended at
     * alpha / 256.
     */
    void drawGlyph(int index, int penX, int lineTop, int color, int alpha) {
        // An index beyond the glyph table, or no glyph table at all, draws nothing.
        if (glyphs == null || index >= glyphs.length) {
            return;
        }
        byte[] mask = glyphs[index];
        if (mask == null) {
            return;
        }
        int glyphWidth = glyphWidths[index];
        int glyphHeight = glyphHeights[index];
        int left = penX + glyphOffsetsX[index];
        int top = lineTop + glyphOffsetsY[index];
        int[] pixels = DrawHelper.pixels;
        int rasterWidth = DrawHelper.width;
        int clipLeft = DrawHelper.clipLeft;
        int clipTop = DrawHelper.clipTop;
        // A clip edge of 0 or less counts as unset and falls back to the raster edge; the bottom
        // edge works the same way.
        int clipRight = DrawHelper.clipRight > 0 ? DrawHelper.clipRight : rasterWidth;
        int clipBottom = DrawHelper.clipBottom > 0 ? DrawHelper.clipBottom : DrawHelper.height;
        for (int gy = 0; gy < glyphHeight; gy++) {
            int py = top + gy;
            // Rows outside the clip are skipped whole before any mask bytes are read.
            if (py < clipTop || py >= clipBottom) {
                continue;
            }
            for (int gx = 0; gx < glyphWidth; gx++) {
                int px = left + gx;
                // The mask is read row by row: in a glyph 5 wide, column 2 of row 1 is mask[7].
                if (px >= clipLeft && px < clipRight && mask[gy * glyphWidth + gx] != 0) {
                    int at = py * rasterWidth + px;
                    // At 256 or more the colour replaces the pixel; lower values blend it with
                    // what is already there.
                    pixels[at] = alpha >= 256 ? color : DrawHelper.blend(color, pixels[at], alpha);
                }
            }
        }
    }

    /**
     * Draws the characters of text (tags are not read) from pen x on baseline y, each moved by
     * its offsets and coloured by charColors when that is given. mode 0 moves nothing, 1 raises
     * each character on a sine wave of tick and its index, 2 moves each on a small circle, and 3
     * shakes the characters by an amount that shrinks as elapsed grows. This client defines the
     * wave and shake amounts.
     */
    void drawMoving(String text, int x, int y, int color, int shadow, int[] charColors, int mode, int tick, int elapsed, int alpha) {
        if (text == null) {
            return;
        }
        int pen = x;
        int top = y - ascent;
        for (int i = 0; i < text.length(); i++) {
            int index = charIndex(text.charAt(i));
            int dx = 0;
            int dy = 0;
            // For example, character 2 at tick 4 has phase 2.0; mode 1 gives dy = (int)(sin 2.0 *
            // 4) = 3.
            double phase = i * 0.5 + tick * 0.25;
            if (mode == 1) {
                dy = (int) (Math.sin(phase) * 4.0);
            } else if (mode == 2) {
                dx = (int) (Math.cos(phase) * 3.0);
                dy = (int) (Math.sin(phase) * 3.0);
            } else if (mode == 3) {
                // The shake strength is 6 at elapsed 0, 3 at elapsed 30, and 0 from elapsed 60 on,
                // so the text ends up still.
                double strength = Math.max(0.0, 6.0 - elapsed / 10.0);
                dy = (int) (Math.sin(i + tick * 2.0) * strength);
            }
            // When charColors is shorter than the text, the remaining characters use color.
            int charColor = charColors != null && i < charColors.length ? charColors[i] : color;
            if (shadow != -1) {
                drawGlyph(index, pen + dx + 1, top + dy + 1, shadow, alpha);
            }
            drawGlyph(index, pen + dx, top + dy, charColor, alpha);
            // The pen ignores dx, so one character's offset never shifts the next.
            pen += charWidths[index];
        }
    }

    /**
     * Uses mode 0, so nothing moves, but tags are drawn as plain characters.
     */
    void draw(String text, int x, int y, int color, int shadow, int[] charColors) {
        drawMoving(text, x, y, color, shadow, charColors, 0, 0, 0, 256);
    }

    /**
     * Centred on x, each character in its own colour when charColors is given.
     */
    void drawText(String text, int x, int y, int color, int shadow, int[] charColors) {
        // The left edge is x minus half of stringWidth.
        drawMoving(text, x - stringWidth(text) / 2, y, color, shadow, charColors, 0, 0, 0, 256);
    }

    void drawTextCentered(String text, int x, int y, int color, int shadow, int tick, int[] charColors) {
        // Same centring as drawText, with the mode 1 wave.
        drawMoving(text, x - stringWidth(text) / 2, y, color, shadow, charColors, 1, tick, 0, 256);
    }

    void drawTextRight(String text, int x, int y, int color, int shadow, int tick, int[] charColors) {
        // Centred like drawText, but each character moves on the mode 2 circle.
        drawMoving(text, x - stringWidth(text) / 2, y, color, shadow, charColors, 2, tick, 0, 256);
    }

    void drawTextWrapped(String text, int x, int y, int color, int shadow, int tick, int elapsed, int[] charColors) {
        // Centred like drawText, with the mode 3 shake fading as elapsed grows.
        drawMoving(text, x - stringWidth(text) / 2, y, color, shadow, charColors, 3, tick, elapsed, 256);
    }

    /**
     * Left aligned like draw, blended at alpha / 256.
     */
    void drawTextAlpha(String text, int x, int y, int color, int shadow, int alpha) {
        // The alpha is passed on to every glyph, shadow included.
        drawMoving(text, x, y, color, shadow, null, 0, 0, 0, alpha);
    }

    int measureText(String text) {
        return stringWidth(text);
    }

    void drawCentered(String text, int x, int y, int color, int shadow) {
        // Unlike drawText, this goes through draw, so tags take effect.
        draw(text, x - stringWidth(text) / 2, y, color, shadow);
    }

    /**
     * Breaks text into lines no wider than width, at <br> tags and at spaces; a word wider than
     * width stands on a line of its own. Fills lines when it is given and returns the count.
     */
    int breakLines(String text, int width, String[] lines) {
        int count = 0;
        if (text == null) {
            return 0;
        }
        // The -1 limit keeps empty pieces, so "a<br><br>b" gives three paragraphs and text ending
        // in <br> ends with an empty line.
        String[] paragraphs = text.split("<br>", -1);
        for (String paragraph : paragraphs) {
            // Two spaces in a row give an empty word, which is joined back with its space.
            String[] words = paragraph.split(" ", -1);
            StringBuilder line = new StringBuilder();
            for (String word : words) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                // The first word on a line is always accepted, which is how an over-wide word gets
                // a line of its own. If "aa" is 20 wide and "aa bb" is 44 at width 40, "aa" is
                // emitted and "bb" starts the next line.
                if (line.length() > 0 && stringWidth(candidate) > width) {
                    // Lines that don't fit in the array are still counted, so the result is always
                    // the full total.
                    if (lines != null && count < lines.length) {
                        lines[count] = line.toString();
                    }
                    count++;
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
            }
            // The last line of every paragraph is always counted, even when it is empty.
            if (lines != null && count < lines.length) {
                lines[count] = line.toString();
            }
            count++;
        }
        return count;
    }

    /**
     * Counting pass only; no strings are stored.
     */
    int lineCount(String text, int width) {
        return breakLines(text, width, null);
    }

    /**
     * The width of the widest line when the text is broken at width.
     */
    int lineWidth(String text, int width) {
        // Two passes: the first counts the lines to size the array, the second fills it.
        String[] lines = new String[lineCount(text, width)];
        breakLines(text, width, lines);
        int widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, stringWidth(line));
        }
        return widest;
    }

    /**
     * Fills lines with the text broken at this font's widths; the array holds as many lines as
     * fit. The widths argument is not read.
     */
    static int splitLines(BaseStyle font, String text, int[] widths, String[] lines) {
        // The break width is the widest paragraph, so no word overflows and lines split only at
        // <br>; the count equals the number of paragraphs.
        int width = 0;
        for (String paragraph : text.split("<br>", -1)) {
            width = Math.max(width, font.stringWidth(paragraph));
        }
        return font.breakLines(text, Math.max(width, 1), lines);
    }

    /**
     * Draws text broken into lines inside the box at (x, y) of width by height. halign 0 is left,
     * 1 centred and 2 right; valign 0 top, 1 middle and 2 bottom. A lineSpacing of 0 uses the
     * font's line height. Returns the number of lines.
     */
    int drawLines(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int lineSpacing) {
        if (text == null) {
            return 0;
        }
        // A lineSpacing of 0 falls back to the font's line height.
        int spacing = lineSpacing == 0 ? this.lineHeight : lineSpacing;
        String[] lines = new String[lineCount(text, width)];
        breakLines(text, width, lines);
        // The block runs from the top of the first line to the baseline of the last. For 3 lines
        // with spacing 15 and ascent 12 it is 42, and valign 1 in a box 60 high at y 0 puts the
        // first baseline at (60 - 42) / 2 + 12 = 21.
        int blockHeight = spacing * (lines.length - 1) + ascent;
        int baseline;
        if (valign == 1) {
            baseline = y + (height - blockHeight) / 2 + ascent;
        } else if (valign == 2) {
            baseline = y + height - blockHeight + ascent;
        } else {
            baseline = y + ascent;
        }
        // Each line goes through draw, which starts again from color, so a <col> tag does not
        // carry over to the next line.
        for (String line : lines) {
            if (halign == 1) {
                // Centred: the spare width (width minus the line's width) is split evenly on both
                // sides.
                draw(line, x + (width - stringWidth(line)) / 2, baseline, color, shadow);
            } else if (halign == 2) {
                // Right aligned: the line ends at x + width.
                draw(line, x + width - stringWidth(line), baseline, color, shadow);
            } else {
                draw(line, x, baseline, color, shadow);
            }
            baseline += spacing;
        }
        return lines.length;
    }

    int drawLinesAligned(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign,
            int lineSpacing) {
        // Same result as drawLines.
        return drawLines(text, x, y, width, height, color, shadow, halign, valign, lineSpacing);
    }
}
