/*
 * Lays out and paints a text field from a TextBuffer onto a Style surface. setBounds, applyBounds
 * and the offset setters store the layout and draw values, and the four draw methods read them
 * back. Each draw pass derives a text origin from the surface height, the buffer's alignment and
 * the span and anchor fields, then clips to the field box, orders the two selection ends and cuts
 * the buffer into ranges. Boxes are filled behind the selected glyphs before any text is drawn,
 * and a mark can be placed at the end of the text up to splitPoint. Static helpers also parse
 * underscore-separated keys and copy qualifying EntryNodes into EntryIndex's shared collections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds one text field's layout, selection ends and draw values. It draws its TextBuffer onto a
 * Style in three parts, a head, a highlighted middle and a tail, with an optional caret
 * line.
 */
public class WidgetFrame {

    // Field values are kept multiplied by fixed keys; reads multiply them back.
    int ownerSpan;
    /**
     * ownerSpan is the field width: it feeds alignOffset and, added to colSpan, gives the clip's
     * far edge. padLeft is the first draw value passed when the middle range's text is drawn.
     */
    int padLeft;
    /**
     * anchorX feeds the vertical origin y, not x.
     */
    int anchorX;
    /**
     * lineHeight sets the clip's height, feeds alignAmount and caps the mark length.
     */
    int lineHeight;
    /**
     * anchorY feeds the horizontal origin x.
     */
    int anchorY;
    /**
     * colSpan and rowSpan are the field's left and top: the clip starts there, and they also enter
     * x and y.
     */
    int colSpan;
    int rowSpan;
    /**
     * splitRaw and splitPoint are the two selection ends and may be in either order. splitPoint
     * also ends the range whose end point places the mark.
     */
    int splitRaw;
    int splitPoint = 0;
    /**
     * When true, the draw methods add the vertical mark.
     */
    boolean visible;
    /**
     * padBottom is the second draw value for all three ranges and the value for the second mark
     * line; a read-back of -1 skips that line.
     */
    int padBottom;
    /**
     * padTop is the first draw value for head and tail, and the value for the first mark line.
     */
    int padTop;
    /**
     * padRight is passed with each box filled behind a middle glyph.
     */
    int padRight;
    public static final int MAX_SIZE = 262144;
    static CacheNode defaultStyle;

    WidgetFrame() {
        splitRaw = 0;
    }

    /**
     * Stores the nine layout values, each through its key. Note that splitPointValue comes before
     * splitRawValue in the argument order. Any RuntimeException is rethrown as whatever
     * ErrorWrapper.wrap builds from it and a fixed tag.
     */
    void setBounds(int colSpanValue, int rowSpanValue, int ownerSpanValue, int lineHeightValue, int anchorYValue, int anchorXValue, int splitPointValue, int splitRawValue, boolean visibleValue, int extra) {
        try {
            colSpan = colSpanValue * -827290039;
            rowSpan = rowSpanValue * -452748059;
            ownerSpan = ownerSpanValue * 820018719;
            lineHeight = lineHeightValue * -39431269;
            anchorY = anchorYValue * 1861945671;
            anchorX = anchorXValue * 958128903;
            splitPoint = splitPointValue * -2038673011;
            splitRaw = splitRawValue * -702039379;
            visible = visibleValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.ax(" + ')');
        }
    }

    /**
     * Maps top, bottom, left and right to padTop, padBottom, padLeft and padRight, each through
     * its key, and wraps failures the same way as setBounds.
     */
    void setOffsets(int top, int bottom, int left, int right, int extra) {
        try {
            padTop = top * 259763865;
            padBottom = bottom * -1370967291;
            padLeft = left * -1598018059;
            padRight = right * 648175029;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.ao(" + ')');
        }
    }

    /**
     * Static form of drawFrame for a given widget. All four draw methods repeat the same layout
     * math, so a change to it has to be made in each of them.
     */
    public static void renderFrame(WidgetFrame widget, TextBuffer buffer, Style surface) {
        if (widget == null) {
            widget.drawFrame(buffer, surface);
            return;
        }
        // A null surface draws nothing.
        if (null == surface) {
            return;
        }
        int height = surface.height;
        // The mark length is the smaller of lineHeight and 90% of the surface height; for example,
        // lineHeight 20 on a surface 16 high gives min(20, (int) 14.4) = 14.
        int min = Math.min(widget.lineHeight * 1705302675, (int) (height * 0.9F));
        int offsetX = buffer.alignOffset(widget.ownerSpan * 461602271, -724853124);
        int alignAmount = buffer.alignAmount(widget.lineHeight * 1705302675, -488884871);
        // x adds the buffer's alignment offset to colSpan plus the anchorY term. y starts from the
        // surface height, which the glyph boxes subtract back off.
        int x = offsetX + (widget.colSpan * 985973753 - -225193865 * widget.anchorY);
        int y = height + (alignAmount + (widget.rowSpan * -900939539 - 493755063 * widget.anchorX));
        // The last two clip arguments are the start plus ownerSpan and the start plus lineHeight.
        DrawHelper.setClip(widget.colSpan * 985973753,
                -900939539 * widget.rowSpan,
                widget.ownerSpan * 461602271 + widget.colSpan * 985973753,
                widget.lineHeight * 1705302675 + widget.rowSpan * -900939539);
        int lowSplit = widget.splitRaw * 1042790693;
        int highSplit = widget.splitPoint * 901011781;
        // Ordering the ends keeps the three ranges adjacent and non-overlapping; for example, ends
        // 7 and 3 become head 0..3, middle 3..7 and tail 7..size.
        if (lowSplit > highSplit) {
            int swap = lowSplit;
            lowSplit = highSplit;
            highSplit = swap;
        }
        // Head runs from 0 to lowSplit and tail from highSplit to the buffer's size, so together
        // with middle they cover the buffer once.
        TextRange head = buffer.range(0, lowSplit, -1595181754);
        TextRange middle = buffer.range(lowSplit, highSplit, -1595181754);
        TextRange tail = buffer.range(highSplit, buffer.size(-755957427), -1595181754);
        // whole ends at splitPoint rather than highSplit, so the mark follows that end even after
        // a swap.
        TextRange whole = buffer.range(0, widget.splitPoint * 901011781, -1595181754);
        // Boxes are filled before any text so that the middle's glyphs land on top of them.
        if (!middle.isEmpty(-1205148059)) {
            int bottomEdge = surface.ascent + surface.descent;
            for (int glyphIndex = 0; glyphIndex < TextRange.count(middle, (byte) -128); glyphIndex++) {
                Counter counter = middle.get(glyphIndex, 2047955276);
                // Each box starts at the glyph's own x offset and vertical offset, is as wide as
                // the glyph and is ascent + descent tall.
                int glyphX = x + counter.total * 1181148927;
                int glyphWidth = ExecutorHolder.glyphWidth(surface, counter.letter);
                DrawHelper.fillRect(glyphX, counter.offset * -1449462589 + y - height, glyphWidth, bottomEdge, widget.padRight * 667904157);
            }
        }
        // All three ranges start from the same x and y. Head and tail use padTop and the middle
        // uses padLeft; all three pass padBottom and -1 after it.
        if (!head.isEmpty(381223638)) {
            Style.drawText(surface, head, x, y, widget.padTop * 514770345, widget.padBottom * -1242488371, -1);
        }
        if (!middle.isEmpty(-222700311)) {
            Style.drawText(surface, middle, x, y, widget.padLeft * 291722845, widget.padBottom * -1242488371, -1);
        }
        if (!tail.isEmpty(-1733294674)) {
            Style.drawText(surface, tail, x, y, widget.padTop * 514770345, widget.padBottom * -1242488371, -1);
        }
        // The mark runs from the end point of whole, shifted by x and y, to a y that is smaller by
        // min.
        if (widget.visible) {
            Pair offsetPoint = whole.endPoint(1655220174);
            int markX = x + ((Integer) offsetPoint.first).intValue();
            int markY = y + ((Integer) offsetPoint.second).intValue();
            int markEnd = markY - min;
            DrawHelper.drawLine(markX, markY, markX, markEnd, widget.padTop * 514770345);
            // The second line sits one pixel right and one down, and is left out when padBottom
            // reads back as -1.
            if (-1 != widget.padBottom * -1242488371) {
                DrawHelper.drawLine(markX + 1, 1 + markY, markX + 1, 1 + markEnd, widget.padBottom * -1242488371);
            }
        }
    }

    /**
     * Performs the same stores as setBounds, in the same argument order, without the try and wrap.
     */
    void applyBounds(int colSpanValue, int rowSpanValue, int ownerSpanValue, int lineHeightValue, int anchorYValue, int anchorXValue, int splitPointValue, int splitRawValue, boolean visibleValue) {
        colSpan = colSpanValue * -827290039;
        rowSpan = rowSpanValue * -452748059;
        ownerSpan = ownerSpanValue * 820018719;
        lineHeight = lineHeightValue * -39431269;
        anchorY = anchorYValue * 1861945671;
        anchorX = anchorXValue * 958128903;
        splitPoint = splitPointValue * -2038673011;
        splitRaw = splitRawValue * -702039379;
        visible = visibleValue;
    }

    // Parses "first[_second][_z]"; a trailing "_z" clears the flag.
    static ParsedKey parseKey(String key, byte check) {
        // For example, "12_5_z" gives first 12, second 5 and enabled false; "7" gives 7, 0 and
        // true. Parts after the second are ignored.
        try {
            boolean enabled = true;
            if (key.endsWith("_z")) {
                // A check of 0 throws IllegalStateException for any key with "_z" or a second
                // part, so with that check only a bare number parses.
                if (check == 0) {
                    throw new IllegalStateException();
                }
                enabled = false;
                key = key.substring(0, key.length() - "_z".length());
            }
            String[] parts = key.split("_");
            // An empty or non-numeric part makes Integer.parseInt throw NumberFormatException,
            // which the catch rewraps. A bare "_z" strips to an empty key and fails here.
            int first = Integer.parseInt(parts[0]);
            int second;
            if (parts.length > 1) {
                if (check == 0) {
                    throw new IllegalStateException();
                }
                second = Integer.parseInt(parts[1]);
            } else {
                second = 0;
            }
            return new ParsedKey(first, second, enabled);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.al(" + ')');
        }
    }

    /**
     * Instance form of renderFrame: it draws this frame with the same layout, ranges, boxes and
     * mark.
     */
    void drawFrame(TextBuffer buffer, Style surface) {
        if (null == surface) {
            return;
        }
        int height = surface.height;
        int min = Math.min(lineHeight * 1705302675, (int) (height * 0.9F));
        int offsetX = buffer.alignOffset(ownerSpan * 461602271, -724853124);
        int alignAmount = buffer.alignAmount(lineHeight * 1705302675, -1551656417);
        int x = offsetX + (colSpan * 985973753 - -225193865 * anchorY);
        int y = height + (alignAmount + (rowSpan * -900939539 - 493755063 * anchorX));
        DrawHelper.setClip(colSpan * 985973753,
                -900939539 * rowSpan,
                ownerSpan * 461602271 + colSpan * 985973753,
                lineHeight * 1705302675 + rowSpan * -900939539);
        int lowSplit = splitRaw * 1042790693;
        int highSplit = splitPoint * 901011781;
        if (lowSplit > highSplit) {
            int swap = lowSplit;
            lowSplit = highSplit;
            highSplit = swap;
        }
        TextRange head = buffer.range(0, lowSplit, -1595181754);
        TextRange middle = buffer.range(lowSplit, highSplit, -1595181754);
        TextRange tail = buffer.range(highSplit, buffer.size(1986628), -1595181754);
        TextRange whole = buffer.range(0, splitPoint * 901011781, -1595181754);
        if (!middle.isEmpty(738393249)) {
            int bottomEdge = surface.ascent + surface.descent;
            for (int glyphIndex = 0; glyphIndex < TextRange.count(middle, (byte) -38); glyphIndex++) {
                Counter counter = middle.get(glyphIndex, 1970076743);
                int glyphX = x + counter.total * 1181148927;
                int glyphWidth = ExecutorHolder.glyphWidth(surface, counter.letter);
                DrawHelper.fillRect(glyphX, counter.offset * -1449462589 + y - height, glyphWidth, bottomEdge, padRight * 667904157);
            }
        }
        if (!head.isEmpty(-465262833)) {
            Style.drawText(surface, head, x, y, padTop * 514770345, padBottom * -1242488371, -1);
        }
        if (!middle.isEmpty(-1261620436)) {
            Style.drawText(surface, middle, x, y, padLeft * 291722845, padBottom * -1242488371, -1);
        }
        if (!tail.isEmpty(254241923)) {
            Style.drawText(surface, tail, x, y, padTop * 514770345, padBottom * -1242488371, -1);
        }
        if (visible) {
            Pair offsetPoint = whole.endPoint(1931808127);
            int markX = x + ((Integer) offsetPoint.first).intValue();
            int markY = y + ((Integer) offsetPoint.second).intValue();
            int markEnd = markY - min;
            DrawHelper.drawLine(markX, markY, markX, markEnd, padTop * 514770345);
            if (-1 != padBottom * -1242488371) {
                DrawHelper.drawLine(markX + 1, 1 + markY, markX + 1, 1 + markEnd, padBottom * -1242488371);
            }
        }
    }

    /**
     * Writes the four draw values with the same keys setOffsets uses, so either path stores equal
     * values; updateOffsets does the same.
     */
    public static void storeOffsets(WidgetFrame widget, int top, int bottom, int left, int right) {
        if (widget == null) {
            widget.setOffsets(top, top, top, top, top);
        }
        widget.padTop = 259763865 * top;
        widget.padBottom = -1370967291 * bottom;
        widget.padLeft = -1598018059 * left;
        widget.padRight = 648175029 * right;
    }

    /**
     * Copies every EntryNode whose firstId and secondId both read back as something other than -1
     * into EntryIndex.all. It also copies them into EntryIndex.selected unless skipSelection is
     * set.
     */
    static void collectEntries(ArrayList list, boolean skipSelection, int check) {
        try {
            if (!skipSelection) {
                if (check != -2096050518) {
                    throw new IllegalStateException();
                }
                // Clearing first leaves selected holding only this list's matches. all is not
                // cleared here, so repeated calls keep adding to it.
                EntryIndex.selected.clear();
            }
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // A check other than -2096050518 throws when skipSelection is false; otherwise it
                // returns before taking the first element.
                if (check != -2096050518) {
                    return;
                }
                // An element that is not an EntryNode throws ClassCastException, which the catch
                // rewraps.
                EntryNode entry = (EntryNode) iterator.next();
                if (-1 != -1621207623 * entry.firstId) {
                    if (check != -2096050518) {
                        throw new IllegalStateException();
                    }
                    if (-2021238767 * entry.secondId == -1) {
                        continue;
                    }
                    if (!skipSelection) {
                        if (check != -2096050518) {
                            throw new IllegalStateException();
                        }
                        EntryIndex.selected.add(entry);
                    }
                    // An entry reaches all even when skipSelection keeps it out of selected.
                    EntryIndex.all.add(entry);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.am(" + ')');
        }
    }

    /**
     * Draws like renderFrame when check is below -1187271096. Otherwise it stops at the first gate
     * it reaches. A non-empty middle returns quietly after the clip is set. A null surface, a
     * swap, a non-empty head or tail, or a visible mark throws IllegalStateException, which the
     * catch rewraps.
     */
    public static void renderFrameChecked(WidgetFrame widget, TextBuffer buffer, Style surface, int check) {
        if (widget == null) {
            widget.drawFrameChecked(buffer, surface, check);
            return;
        }
        try {
            if (null == surface) {
                if (check >= -1187271096) {
                    throw new IllegalStateException();
                }
                return;
            }
            int height = surface.height;
            int min = Math.min(widget.lineHeight * 1705302675, (int) (height * 0.9F));
            int offsetX = buffer.alignOffset(widget.ownerSpan * 461602271, -724853124);
            int alignAmount = buffer.alignAmount(widget.lineHeight * 1705302675, -1587413929);
            int x = offsetX + (widget.colSpan * 985973753 - -225193865 * widget.anchorY);
            int y = height + (alignAmount + (widget.rowSpan * -900939539 - 493755063 * widget.anchorX));
            DrawHelper.setClip(widget.colSpan * 985973753,
                    -900939539 * widget.rowSpan,
                    widget.ownerSpan * 461602271 + widget.colSpan * 985973753,
                    widget.lineHeight * 1705302675 + widget.rowSpan * -900939539);
            int lowSplit = widget.splitRaw * 1042790693;
            int highSplit = widget.splitPoint * 901011781;
            if (lowSplit > highSplit) {
                if (check >= -1187271096) {
                    throw new IllegalStateException();
                }
                int swap = lowSplit;
                lowSplit = highSplit;
                highSplit = swap;
            }
            TextRange head = buffer.range(0, lowSplit, -1595181754);
            TextRange middle = buffer.range(lowSplit, highSplit, -1595181754);
            TextRange tail = buffer.range(highSplit, buffer.size(-1616357635), -1595181754);
            TextRange whole = buffer.range(0, widget.splitPoint * 901011781, -1595181754);
            if (!middle.isEmpty(322784987)) {
                if (check >= -1187271096) {
                    return;
                }
                int bottomEdge = surface.ascent + surface.descent;
                for (int glyphIndex = 0; glyphIndex < TextRange.count(middle, (byte) -46); glyphIndex++) {
                    if (check >= -1187271096) {
                        throw new IllegalStateException();
                    }
                    Counter counter = middle.get(glyphIndex, 1879762606);
                    int glyphX = x + counter.total * 1181148927;
                    int glyphWidth = ExecutorHolder.glyphWidth(surface, counter.letter);
                    DrawHelper.fillRect(glyphX, counter.offset * -1449462589 + y - height, glyphWidth, bottomEdge, widget.padRight * 667904157);
                }
            }
            if (!head.isEmpty(1159872782)) {
                if (check >= -1187271096) {
                    throw new IllegalStateException();
                }
                Style.drawText(surface, head, x, y, widget.padTop * 514770345, widget.padBottom * -1242488371, -1);
            }
            if (!middle.isEmpty(1259575389)) {
                if (check >= -1187271096) {
                    throw new IllegalStateException();
                }
                Style.drawText(surface, middle, x, y, widget.padLeft * 291722845, widget.padBottom * -1242488371, -1);
            }
            if (!tail.isEmpty(-1303594351)) {
                if (check >= -1187271096) {
                    throw new IllegalStateException();
                }
                Style.drawText(surface, tail, x, y, widget.padTop * 514770345, widget.padBottom * -1242488371, -1);
            }
            if (widget.visible) {
                if (check >= -1187271096) {
                    throw new IllegalStateException();
                }
                Pair offsetPoint = whole.endPoint(406677304);
                int markX = x + ((Integer) offsetPoint.first).intValue();
                int markY = y + ((Integer) offsetPoint.second).intValue();
                int markEnd = markY - min;
                DrawHelper.drawLine(markX, markY, markX, markEnd, widget.padTop * 514770345);
                if (-1 != widget.padBottom * -1242488371) {
                    if (check >= -1187271096) {
                        throw new IllegalStateException();
                    }
                    DrawHelper.drawLine(markX + 1, 1 + markY, markX + 1, 1 + markEnd, widget.padBottom * -1242488371);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.ai(" + ')');
        }
    }

    /**
     * Same effect as storeOffsets.
     */
    public static void updateOffsets(WidgetFrame widget, int top, int bottom, int left, int right) {
        if (widget == null) {
            widget.setOffsets(top, top, top, top, top);
        }
        widget.padTop = 259763865 * top;
        widget.padBottom = -1370967291 * bottom;
        widget.padLeft = -1598018059 * left;
        widget.padRight = 648175029 * right;
    }

    /**
     * Same gates and layout as renderFrameChecked, but it draws through DrawHelper.clipArea,
     * fillArea, drawSegment and drawStroke in place of setClip, fillRect and drawLine. Its
     * failures carry the same tag as renderFrameChecked's, so the tag alone does not tell the two
     * apart.
     */
    void drawFrameChecked(TextBuffer buffer, Style surface, int check) {
        try {
            if (null == surface) {
                if (check >= -1187271096) {
                    throw new IllegalStateException();
                }
                return;
            }
            int ascent = surface.ascent;
            int min = Math.min(lineHeight * 1705302675, (int) (surface.height * 0.9F));
            int offsetX = buffer.alignOffset(ownerSpan * 461602271, -724853124);
            int alignAmount = buffer.alignAmount(lineHeight * 1705302675, -1587413929);
            int x = offsetX + (colSpan * 985973753 - -225193865 * anchorY);
            int y = surface.height + (alignAmount + (rowSpan * -900939539 - 493755063 * anchorX));
            DrawHelper.clipArea(colSpan * 985973753,
                    -900939539 * rowSpan,
                    ownerSpan * 461602271 + colSpan * 985973753,
                    lineHeight * 1705302675 + rowSpan * -900939539);
            int lowSplit = splitRaw * 1042790693;
            int highSplit = splitPoint * 901011781;
            if (lowSplit > highSplit) {
                if (check >= -1187271096) {
                    throw new IllegalStateException();
                }
                int swap = lowSplit;
                lowSplit = highSplit;
                highSplit = swap;
            }
            TextRange head = buffer.range(0, lowSplit, -1595181754);
            TextRange middle = buffer.range(lowSplit, highSplit, -1595181754);
            TextRange tail = buffer.range(highSplit, buffer.size(-1616357635), -1595181754);
            TextRange whole = buffer.range(0, splitPoint * 901011781, -1595181754);
            if (!middle.isEmpty(322784987)) {
                if (check >= -1187271096) {
                    return;
                }
                int bottomEdge = surface.ascent + surface.descent;
                for (int glyphIndex = 0; glyphIndex < TextRange.count(middle, (byte) -46); glyphIndex++) {
                    if (check >= -1187271096) {
                        throw new IllegalStateException();
                    }
                    Counter counter = middle.get(glyphIndex, 1879762606);
                    int glyphX = x + counter.total * 1181148927;
                    int glyphWidth = ExecutorHolder.glyphWidth(surface, counter.letter);
                    DrawHelper.fillArea(glyphX, counter.offset * -1449462589 + y - surface.height, glyphWidth, bottomEdge, padRight * 667904157);
                }
            }
            if (!head.isEmpty(1159872782)) {
                if (check >= -1187271096) {
                    throw new IllegalStateException();
                }
                Style.drawText(surface, head, x, y, padTop * 514770345, padBottom * -1242488371, -1);
            }
            if (!middle.isEmpty(1259575389)) {
                if (check >= -1187271096) {
                    throw new IllegalStateException();
                }
                Style.drawText(surface, middle, x, y, padLeft * 291722845, padBottom * -1242488371, -1);
            }
            if (!tail.isEmpty(-1303594351)) {
                if (check >= -1187271096) {
                    throw new IllegalStateException();
                }
                Style.drawText(surface, tail, x, y, padTop * 514770345, padBottom * -1242488371, -1);
            }
            if (visible) {
                if (check >= -1187271096) {
                    throw new IllegalStateException();
                }
                Pair offsetPoint = whole.endPoint(406677304);
                int markX = x + ((Integer) offsetPoint.first).intValue();
                int markY = y + ((Integer) offsetPoint.second).intValue();
                int markEnd = markY - min;
                DrawHelper.drawSegment(markX, markY, markX, markEnd, padTop * 514770345);
                if (-1 != padBottom * -1242488371) {
                    if (check >= -1187271096) {
                        throw new IllegalStateException();
                    }
                    DrawHelper.drawStroke(markX + 1, 1 + markY, markX + 1, 1 + markEnd, padBottom * -1242488371);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.ai(" + ')');
        }
    }
}
