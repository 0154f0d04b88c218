/*
 * Keeps editable text as an ordered list of Counter cells, one per character, and lays those cells
 * out into lines. Each cell gets an x position in its total field and a line top in its offset
 * field. Text edits and most layout setters (wrap width, line limit, alignment, indent, line
 * height, style, caret value) end in relayout. relayout asks linesInRange which span of cells to
 * redo, then breaks lines at newlines or where the wrap width is passed, optionally moving the
 * break back to the last space. Measuring, point-to-index lookups and vertical caret moves only
 * read the stored positions, so they hold only after a relayout with a non-null style. Int fields
 * are stored multiplied by fixed factors, and many methods take a guard that throws
 * IllegalStateException for particular values.
 */
package unnamed;

import java.util.ArrayList;

public class TextBuffer {
    /**
     * alignOffset and alignAmount branch on these values: 0, and any value not matched, gives no
     * shift, 1 gives half the space and 2 the whole space. ALIGN_LEFT and ALIGN_JUSTIFY are both
     * 0, so they select the same case.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_JUSTIFY = 0;
    static final int MODE_NONE = 0;
    public static final int MODE_A = 1;
    static final int ALIGN_START = 0;
    static final int ALIGN_END = 1;
    static final int DEFAULT_SIZE = 42;

    /**
     * Supplies the width table charWidths, indexed directly by the character, and the height used
     * by lineCount and setWrap. While it is null, relayout changes nothing, and offsetAt and
     * moveVertical return 0, so stored positions stay as they were.
     */
    Style style;
    /**
     * Holds one Counter per character, in text order. relayout writes each cell's x into total and
     * its line top into offset. The readers assume that the cells of one line are contiguous and
     * that line tops never decrease along the list.
     */
    ArrayList chars;
    /**
     * Holds the maximum line width, compared only while isWrapping is true. Every access
     * multiplies by a fixed factor, and a new access must use the same factor as the others.
     * setWrap and setWrapWidth replace widths below twice the style height with Integer.MAX_VALUE.
     */
    int wrapWidth = -326312093;

    /**
     * Selects the horizontal mode for alignOffset. relayout starts each line at minus
     * alignOffset(line width), so with mode 1 a line is centred on x = 0 and with mode 2 it ends
     * at x = 0. linesInRange also reads it to widen the span it returns.
     */
    int alignX = ALIGN_START;
    /**
     * Selects the vertical mode. When it is non-zero and a whole-buffer layout has run, relayout
     * decreases every line top by alignAmount of the total text height. linesInRange also switches
     * on it to choose the span to relayout.
     */
    int alignY = ALIGN_START;

    /**
     * Serves as both the line limit and the wrap switch. isWrapping is true only when it exceeds
     * 1. After an insert, cells are trimmed while lineCount exceeds it. A value of 0 disables
     * trimming.
     */
    int maxCount = -764218431;
    boolean active;

    /**
     * While non-zero, charWidth (unless it is told to ignore indent) gives every non-newline cell
     * the single width style.charWidths[42] instead of its own table entry.
     */
    int indent;

    /**
     * Layout code reads only whether this value equals 1. When it does, an overflowing line breaks
     * after the last space or newline instead of before the overflowing cell, and deletions
     * relayout from the nearest preceding space or tab.
     */
    int caret;

    // line height
    int lineHeight;

    /**
     * Text colour and shadow colour (RGB, -1 for no shadow) that the text is drawn in.
     */
    int color;
    int shadowColor = -1;

    /**
     * Stores the colour as given, with no scaling and no relayout; the guard is not read.
     */
    public void setColor(int color, int guard) {
        this.color = color;
    }

    public int getColor(byte guard) {
        return this.color;
    }

    public void setShadowColor(int color, int guard) {
        this.shadowColor = color;
    }

    /**
     * Searches array for value in [from, to). A from below 0 becomes 0, and a negative or
     * too-large to becomes the array size, so a to of -1 scans to the end. INTEGER and LONG arrays
     * unbox value, so a value of another class fails the cast and is rethrown wrapped. Other array
     * types match by identity first and then by equals, so a null value finds the first null slot.
     * The result is -1 when nothing matches or from >= to. A guard of -368721790 throws.
     */
    public static int indexOf(ScriptArray array, Object value, int from, int to, int guard) {
        try {
            if (from < 0) {
                from = 0;
            }
            if (to >= 0) {
                if (guard == -368721790) {
                    throw new IllegalStateException();
                }
                if (to > array.size(294647036)) {
                    to = array.size(1903912516);
                }
            } else {
                to = array.size(1903912516);
            }

            // The branch is chosen by the array's declared type, not by the class of value; an
            // Integer searched in a LONG array fails its Long cast.
            if (ValueType.INTEGER == array.type) {
                int[] ints = array.intValues((byte) 64);
                int anInt = (Integer) value;

                for (int i = from; i < to; i++) {
                    if (anInt == ints[i]) {
                        return i;
                    }
                }
            } else if (ValueType.LONG == array.type) {
                if (guard == -368721790) {
                    throw new IllegalStateException();
                }

                long[] longs = array.longValues(-1538376130);
                long aLong = (Long) value;

                for (int i = from; i < to; i++) {
                    if (guard == -368721790) {
                        throw new IllegalStateException();
                    }

                    if (longs[i] == aLong) {
                        if (guard == -368721790) {
                            throw new IllegalStateException();
                        }

                        return i;
                    }
                }
            } else {
                Object[] values = ScriptArray.objectValues(array, (short) -5738);

                for (int i = from; i < to; i++) {
                    if (guard == -368721790) {
                        throw new IllegalStateException();
                    }

                    if (values[i] == value) {
                        return i;
                    }

                    if (guard == -368721790) {
                        throw new IllegalStateException();
                    }

                    if (values[i] != null && values[i].equals(value)) {
                        if (guard == -368721790) {
                            throw new IllegalStateException();
                        }

                        return i;
                    }
                }
            }

            return -1;
        } catch (RuntimeException e) {
            // Any RuntimeException, including the guard's own IllegalStateException and index
            // errors, is replaced by whatever ErrorWrapper.wrap returns for it with this label.
            throw ErrorWrapper.wrap(e, "aaa.ao(" + ')');
        }
    }

    /**
     * Returns the last cell. On an empty buffer it returns null only when the guard is below
     * -1724849072; other guards throw.
     */
    Counter lastCharOrNull(int guard) {
        try {
            if(chars.isEmpty()) {
                if(guard>=-1724849072) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                return (Counter)chars.get(chars.size() - 1);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ao(" + ')');
        }
    }

    /**
     * Returns the same value as lineSpacing: the vertical step that relayout adds to the line top
     * after each finished line.
     */
    public int getLineHeight() {
        return 1684972291 * lineHeight;
    }

    /**
     * Ties wrapping to the line limit: it is true only when maxCount exceeds 1, so a limit of 0 or
     * 1 never breaks lines on width. A guard of 0 throws while wrapping is on.
     */
    boolean isWrapping(byte guard) {
        try {
            boolean wrapping;
            if(maxCount * -1273437249 > 1) {
                if(guard==0) {
                    throw new IllegalStateException();
                }

                wrapping = true;
            } else {
                wrapping = false;
            }

            return wrapping;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ag(" + ')');
        }
    }

    public int size(int guard) {
        try {
            return chars.size();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.al(" + ')');
        }
    }

    /**
     * Relayouts only when the value actually changes, because a non-zero indent changes the
     * measured width of every non-newline cell in charWidth.
     */
    public static void setIndent(TextBuffer textBuffer, int indent) {
        if(-1970941251 * textBuffer.indent!=indent) {
            textBuffer.indent = indent*-876660587;
            invalidate(textBuffer, (byte) 1);
        }

    }

    /**
     * Rebuilds the string from each cell's letter in order, with the builder presized to the cell
     * count. An empty buffer gives the empty string. A guard of 774956958 throws on every path.
     */
    public String getText(int guard) {
        try {
            if(isEmptyChecked(1531532013)) {
                if(guard==774956958) {
                    throw new IllegalStateException();
                } else {
                    return "";
                }
            } else {
                StringBuilder builder = new StringBuilder(size(-639592445));

                for(int i = 0; i < size(-1403015055); ++i) {
                    if(guard==774956958) {
                        throw new IllegalStateException();
                    }

                    builder.append(getChar(this, i, 241037341).letter);
                }

                return builder.toString();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.au(" + ')');
        }
    }

    /**
     * Returns the right edge of the widest line. With exactly one line (lineCount 1), that is the
     * last cell's x plus its width. Otherwise it walks the cells from the end and measures the
     * first cell it meets for each new line top, which is that line's last and rightmost cell.
     * Example: lines whose last cells sit at x 30 with width 10 and at x 50 with width 5 give
     * max(40, 55) = 55. An empty buffer returns 0, and lineCount needs a style.
     */
    public static int measureWidth(TextBuffer textBuffer) {
        if(textBuffer==null) {
            textBuffer.widestLineWidth();
        }

        if(!textBuffer.chars.isEmpty() && lineCount(textBuffer, -1330226664)==1) {
            return textBuffer.chars.isEmpty()?0:lastCell(textBuffer).total*1181148927+textBuffer.lastLineWidth(983630643);
        } else {
            int lastOffset = -1;
            int maxWidth = 0;

            for(int i = textBuffer.chars.size() - 1; i >= 0; --i) {
                Counter counter = (Counter)textBuffer.chars.get(i);
                // Comparing only with the previous top is enough because the cells of a line are
                // contiguous, so each line is measured exactly once.
                if(counter.offset*-1449462589!=lastOffset) {
                    maxWidth = Math.max(textBuffer.charWidth(counter, false, (byte) 63) + counter.total*1181148927, maxWidth);
                    lastOffset = counter.offset*-1449462589;
                }
            }

            return maxWidth;
        }
    }

    /**
     * Stores both alignment modes and relayouts the whole buffer, unless both values already
     * match, in which case it returns without layout. It returns true either way. A guard of
     * 14211288 throws when alignx is unchanged.
     */
    public boolean setAlign(int alignx, int aligny, int guard) {
        try {
            if(alignx==alignX*-724160303) {
                if(guard==14211288) {
                    throw new IllegalStateException();
                }

                if(aligny==1226608627*alignY) {
                    return true;
                }

                if(guard==14211288) {
                    throw new IllegalStateException();
                }
            }

            alignX = -312465359*alignx;
            alignY = -867065541*aligny;
            invalidate(this, (byte) 1);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.am(" + ')');
        }
    }

    /**
     * Deletes cells [from, to) and returns the lower bound. Reversed bounds are swapped only with
     * guard -570149277; any other guard throws. When wrapping is on and caret is 1, the relayout
     * start moves back to the nearest space or tab before the cut, or to 0, so the word in front
     * of the deletion can rewrap. Example: deleting 5..8 from "one two three" leaves "one three".
     * The walk from 5 passes 't' at 4 and stops at the space at 3, so relayout runs from 3.
     */
    public static int removeRange(TextBuffer textBuffer, int from, int to, int guard) {
        if(textBuffer==null) {
            textBuffer.deleteRange(from, from, from);
        }

        try {
            if(to < from) {
                if(guard==-570149277) {
                    int swap = to;
                    to = from;
                    from = swap;
                } else {
                    throw new IllegalStateException();
                }
            }

            // subList throws for bounds outside 0..size or reversed bounds, and the catch below
            // rethrows the error wrapped.
            textBuffer.chars.subList(from, to).clear();
            int start = from;
            if(textBuffer.isWrapping((byte) 56) && 1==textBuffer.caret*-783242683) {
                char letter;
                do {
                    if(start <= 0) {
                        relayout(textBuffer, start, to, 1136925286);
                        return from;
                    }

                    if(guard!=-570149277) {
                        throw new IllegalStateException();
                    }

                    --start;
                    letter = ((Counter)textBuffer.chars.get(start)).letter;
                    if(' '==letter) {
                        relayout(textBuffer, start, to, 1136925286);
                        return from;
                    }

                    if(guard!=-570149277) {
                        throw new IllegalStateException();
                    }
                } while(letter!='\t');

                if(guard!=-570149277) {
                    throw new IllegalStateException();
                }
            }

            // to still counts positions from before the removal. linesInRange and findBreak treat
            // an index at or past the end as the end of the buffer, so an out-of-range to does no
            // harm here.
            relayout(textBuffer, start, to, 1136925286);
            return from;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.aq(" + ')');
        }
    }

    /**
     * Stores the line step and relayouts only on a change. lineCount still divides by
     * style.height, not by this value.
     */
    public void setLineHeight(int height, int guard) {
        try {
            if(height!=lineHeight*1684972291) {
                lineHeight = 898195371*height;
                invalidate(this, (byte) 1);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.av(" + ')');
        }
    }

    /**
     * Returns the index of the last cell on the line holding index, scanning forward until the
     * next cell has a larger line top. With skipFirst it passes that break and returns the last
     * index of the following line. An index at or past the end, or a line that runs to the end,
     * gives chars.size(). Example: with tops 0,0,0,20,20, index 1 gives 2, and with skipFirst it
     * gives 5. Guards of -1072515065 or more throw once the loop runs.
     */
    public static int findBreak(TextBuffer textBuffer, int index, boolean skipFirst, int guard) {
        if(textBuffer==null) {
            textBuffer.findBreakBack(index, skipFirst, index);
        }

        try {
            if(index < textBuffer.chars.size()) {
                int offset = ((Counter)textBuffer.chars.get(index)).offset*-1449462589;

                for(int i = index; i < textBuffer.chars.size() - 1; ++i) {
                    if(guard >= -1072515065) {
                        throw new IllegalStateException();
                    }

                    if(((Counter)textBuffer.chars.get(i + 1)).offset*-1449462589 > offset) {
                        if(guard >= -1072515065) {
                            throw new IllegalStateException();
                        }

                        if(!skipFirst) {
                            return i;
                        }

                        skipFirst = false;
                        offset = ((Counter)textBuffer.chars.get(1 + i)).offset*-1449462589;
                    }
                }
            }

            return textBuffer.chars.size();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bp(" + ')');
        }
    }

    /**
     * Builds a TextRange of cell indices with the smaller bound first. Equal bounds, or either
     * bound past the end, give the empty range (0, 0).
     */
    public static TextRange rangeOf(TextBuffer textBuffer, int from, int to) {
        if(textBuffer==null) {
            textBuffer.deleteOne(from, from);
        }

        if(from==to) {
            return new TextRange(textBuffer, 0, 0);
        } else if(from <= textBuffer.chars.size() && to <= textBuffer.chars.size()) {
            return to < from?new TextRange(textBuffer, to, from):new TextRange(textBuffer, from, to);
        } else {
            return new TextRange(textBuffer, 0, 0);
        }
    }

    /**
     * Gives the same results as rangeOf, but the guard must be -1595181754; other values throw
     * whenever from is within the buffer or equals to.
     */
    public TextRange range(int from, int to, int guard) {
        try {
            if(from==to) {
                if(guard!=-1595181754) {
                    throw new IllegalStateException();
                }

                return new TextRange(this, 0, 0);
            } else if(from <= chars.size()) {
                if(guard!=-1595181754) {
                    throw new IllegalStateException();
                }

                if(to <= chars.size()) {
                    return to < from?new TextRange(this, to, from):new TextRange(this, from, to);
                } else if(guard != -1595181754) {
                    throw new IllegalStateException();
                }
            }

            return new TextRange(this, 0, 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ay(" + ')');
        }
    }

    /**
     * Recomputes x (total) and line top (offset) for the cells in the span from linesInRange. It
     * sums widths along the current line. A line ends at a newline cell, when the next cell would
     * pass wrapWidth while wrapping, or on one extra pass after the last cell. Each finished line
     * is placed from minus alignOffset(its width), and the next line's top is the previous top
     * plus lineSpacing. An empty buffer or a null style changes nothing. Guards of 1758218044 or
     * more return or throw at many points, and the calls in this class pass smaller values.
     */
    public static void relayout(TextBuffer textBuffer, int from, int to, int guard) {
        if (textBuffer == null) {
            textBuffer.relayoutRange(from, from, from);
            return;
        }

        try {
            if (!textBuffer.isEmptyChecked(1289561017)) {
                if (guard >= 1758218044) {
                    throw new IllegalStateException();
                }

                if (textBuffer.style != null) {
                    Pair linesInRange = textBuffer.linesInRange(from, to, -796849580);
                    boolean wholeBuffer;
                    // wholeBuffer means the span is exactly 0..size. Only then does layout start
                    // at top 0 and does the vertical alignment shift run afterwards.
                    if (((Integer) linesInRange.first).intValue() == 0) {
                        if (guard >= 1758218044) {
                            throw new IllegalStateException();
                        }

                        if (((Integer) linesInRange.second).intValue() == textBuffer.chars.size()) {
                            if (guard >= 1758218044) {
                                return;
                            }

                            wholeBuffer = true;
                        } else {
                            wholeBuffer = false;
                        }
                    } else {
                        wholeBuffer = false;
                    }

                    int startLine = (Integer) linesInRange.first;
                    int width = 0;
                    int offsetY;
                    if (wholeBuffer) {
                        if (guard >= 1758218044) {
                            throw new IllegalStateException();
                        }

                        offsetY = 0;
                    } else {
                        // A partial relayout keeps the current top of the span's first cell, which
                        // linesInRange puts at a line start, so lines above the span keep their
                        // positions.
                        offsetY = ((Counter) textBuffer.chars.get((Integer) linesInRange.first)).offset * -1449462589;
                    }

                    int lineTop = offsetY;
                    int lineIndex = 0;

                    // lineIdx is the index of the cell being added, not a line number; lineIndex
                    // counts finished lines. The bound is inclusive, so when the span ends at the
                    // size there is one pass past the last cell.
                    for (int lineIdx = (Integer) linesInRange.first; lineIdx <= ((Integer) linesInRange.second).intValue(); ++lineIdx) {
                        boolean endReached;
                        // The pass past the end reads the last cell only so the shared steps can
                        // run. Its width counts as 0, and it always flushes the pending line.
                        if (lineIdx >= textBuffer.chars.size()) {
                            if (guard >= 1758218044) {
                                return;
                            }

                            endReached = true;
                        } else {
                            endReached = false;
                        }

                        ArrayList chars = textBuffer.chars;
                        int idx;
                        if (!endReached) {
                            if (guard >= 1758218044) {
                                return;
                            }

                            idx = lineIdx;
                        } else {
                            idx = textBuffer.chars.size() - 1;
                        }

                        Counter cc = (Counter) chars.get(idx);
                        int charWidth;
                        if (!endReached) {
                            if (guard >= 1758218044) {
                                return;
                            }

                            charWidth = textBuffer.charWidth(cc, false, (byte) -14);
                        } else {
                            charWidth = 0;
                        }

                        boolean newline;
                        if (!endReached) {
                            if (guard >= 1758218044) {
                                return;
                            }

                            if ('\n' == cc.letter) {
                                if (guard >= 1758218044) {
                                    throw new IllegalStateException();
                                }

                                newline = true;
                            } else {
                                newline = false;
                            }
                        } else {
                            newline = false;
                        }

                        boolean overflow;
                        if (!endReached) {
                            if (guard >= 1758218044) {
                                throw new IllegalStateException();
                            }

                            // Example: wrapWidth 100, a line width of 95 so far and a next cell 10
                            // wide give 105 > 100, so the line ends before this cell.
                            overflow = textBuffer.isWrapping((byte) 5) && charWidth + width > 1609328053 * textBuffer.wrapWidth;
                        } else {
                            overflow = false;
                        }

                        lineBreak:
                        {
                            // An ordinary cell skips the block and only adds its width. A newline,
                            // an overflow or the final pass places cells startLine..end-1 as one
                            // finished line. The newline cell itself is excluded and becomes the
                            // first cell of the next line, with width 0.
                            if (!newline) {
                                if (guard >= 1758218044) {
                                    return;
                                }

                                if (!overflow) {
                                    if (!endReached) {
                                        break lineBreak;
                                    }

                                    if (guard >= 1758218044) {
                                        throw new IllegalStateException();
                                    }
                                }
                            }

                            int end = lineIdx;
                            int carry = 0;
                            if (overflow) {
                                if (guard >= 1758218044) {
                                    return;
                                }

                                int endWidth = 0;
                                // With caret 1, the break walks back to the last space or newline
                                // after startLine. Example: cells a, b, space, c, d are each 10
                                // wide and cell 5 overflows. The walk adds cells 4, 3 and 2 (30 in
                                // all) and stops at the space at 2. This line keeps "ab" (50 - 30
                                // = 20), and the next line starts at the space with width 30. If
                                // no such cell exists, end stays at the overflowing cell.
                                if (1 == -783242683 * textBuffer.caret) {
                                    if (guard >= 1758218044) {
                                        return;
                                    }

                                    int pos = end;

                                    // walk back to the last space or newline of the line
                                    while (pos > startLine) {
                                        if (guard >= 1758218044) {
                                            throw new IllegalStateException();
                                        }

                                        Counter cd = (Counter) textBuffer.chars.get(pos);
                                        int previousWidth = endWidth;
                                        int extraWidth;
                                        if (pos < end) {
                                            if (guard >= 1758218044) {
                                                throw new IllegalStateException();
                                            }

                                            extraWidth = textBuffer.charWidth(cd, false, (byte) 22);
                                        } else {
                                            extraWidth = 0;
                                        }

                                        endWidth = previousWidth + extraWidth;
                                        if (' ' != cd.letter) {
                                            if (guard >= 1758218044) {
                                                return;
                                            }

                                            if (cd.letter != '\n') {
                                                --pos;
                                                continue;
                                            }
                                        }

                                        end = pos;
                                        width -= endWidth;
                                        carry = endWidth;
                                        break;
                                    }
                                }
                            }

                            int x = -textBuffer.alignOffset(width, -724853124);

                            for (int i = startLine; i < end; ++i) {
                                if (guard >= 1758218044) {
                                    throw new IllegalStateException();
                                }

                                Counter ca = (Counter) textBuffer.chars.get(i);
                                int cw = textBuffer.charWidth(ca, false, (byte) 56);
                                ca.total = -567797505 * x;
                                ca.offset = lineTop * 1128291307;
                                x += cw;
                            }

                            // The remainder carried from a break at a space becomes the start of
                            // the next line, together with its measured width.
                            startLine = end;
                            width = carry;
                            lineTop += textBuffer.lineSpacing((byte) 84);
                            ++lineIndex;
                        }

                        // The current cell joins the line only after any break has been handled,
                        // so after an overflow or newline it counts toward the new line. The final
                        // pass adds nothing.
                        int previous = width;
                        int added;
                        if (!endReached) {
                            if (guard >= 1758218044) {
                                throw new IllegalStateException();
                            }

                            added = charWidth;
                        } else {
                            added = 0;
                        }

                        width = previous + added;
                    }

                    // Vertical alignment runs only after a whole-buffer layout. lineIndex lines
                    // times lineSpacing is the text height, and every top decreases by alignAmount
                    // of it. Example: 3 lines with spacing 12 and alignY 1 decrease all tops by
                    // 18.
                    if (1226608627*textBuffer.alignY!=0) {
                        if (guard >= 1758218044) {
                            throw new IllegalStateException();
                        }

                        if (wholeBuffer) {
                            if (guard >= 1758218044) {
                                return;
                            }

                            int totalHeight = textBuffer.alignAmount(lineIndex*textBuffer.lineSpacing((byte) 65), -2000342593);

                            for (int i = 0; i < textBuffer.chars.size(); ++i) {
                                if (guard >= 1758218044) {
                                    throw new IllegalStateException();
                                }

                                Counter ce = (Counter) textBuffer.chars.get(i);
                                ce.offset -= totalHeight*1128291307;
                            }
                        }
                    }

                    return;
                }

                if(guard>=1758218044) {
                    return;
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bm(" + ')');
        }
    }

    /**
     * Inserts one character as a one-character string, so the count limit and line trimming follow
     * insertString. The guard argument is not passed on.
     */
    public InsertResult insertChar(char letter, int position, int limit, int guard) {
        try {
            return insertString(Character.toString(letter), position, limit, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.aj(" + ')');
        }
    }

    public int getLength() {
        return chars.size();
    }

    /**
     * Appends at the end through insertString; a limit of 0 means no cell-count limit.
     */
    InsertResult append(String text, int limit, int guard) {
        try {
            return insertString(text, chars.size(), limit, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.an(" + ')');
        }
    }

    /**
     * Removes all cells (clear2 does no relayout), then appends text with no count limit. The
     * relayout covers the whole new content because the insert starts at index 0 and ends at the
     * size.
     */
    public static InsertResult replaceText(TextBuffer textBuffer, String text, int guard) {
        if (textBuffer == null) {
            return textBuffer.replaceTextAt(text, guard);
        }

        try {
            clear2(textBuffer, 868526482);
            return textBuffer.append(text, 0, 168808040);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.af(" + ')');
        }
    }

    public int getCaret(byte guard) {
        try {
            return caret*-783242683;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bj(" + ')');
        }
    }

    /**
     * lineHeight 0 makes the first non-null setStyle adopt style.height as the line step.
     * wrapWidth and maxCount keep their field initialisers, and caret 0 turns off breaking at
     * spaces.
     */
    public TextBuffer() {
        lineHeight = 0;
        active = true;
        chars = new ArrayList<>();
        caret = 0;
        indent = 0;
    }

    public static int lineHeightOf(TextBuffer textBuffer) {
        return 1684972291*textBuffer.lineHeight;
    }

    /**
     * Follows the same steps as replaceText: clear without relayout, then append with no count
     * limit.
     */
    public InsertResult setText(String text) {
        clear2(this, 775556584);
        return append(text, 0, -739608083);
    }

    public int getMaxCount() {
        return maxCount*-1273437249;
    }

    /**
     * Runs the same widest-line scan as measureWidth. With a non-empty buffer, a guard of 80 or
     * less throws before anything is measured.
     */
    public int measureWidestLine(byte guard) {
        try {
            if(!chars.isEmpty()) {
                if(guard<=80) {
                    throw new IllegalStateException();
                }

                if(lineCount(this, 340018403) == 1) {
                    return chars.isEmpty()?0:lastCell(this).total*1181148927+lastLineWidth(781423824);
                }
            }

            int lastOffset = -1;
            int maxWidth = 0;

            for (int x = chars.size() - 1; x >= 0; --x) {
                if (guard <= 80) {
                    throw new IllegalStateException();
                }

                Counter ch = (Counter) chars.get(x);
                if (ch.offset * -1449462589 != lastOffset) {
                    if (guard <= 80) {
                        throw new IllegalStateException();
                    }

                    maxWidth = Math.max(charWidth(ch, false, (byte) -13) + ch.total*1181148927, maxWidth);
                    lastOffset = ch.offset*-1449462589;
                }
            }

            return maxWidth;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ak(" + ')');
        }
    }

    /**
     * Returns the bottom of the text: style.height below the top of the last cell. An empty buffer
     * returns 0 only when the guard is below -157995609; other guards throw. A null style throws
     * for non-empty text.
     */
    public int endOffset(int guard) {
        try {
            if(isEmptyChecked(1182888036)) {
                if(guard>=-157995609) {
                    throw new IllegalStateException();
                } else {
                    return 0;
                }
            } else {
                return style.height+lastCell(this).offset*-1449462589;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ah(" + ')');
        }
    }

    /**
     * Maps a point to a cell index. Without a style it returns 0, and while wrapping a point right
     * of wrapWidth gives chars.size(). Cells are scanned in order. For a cell whose band [top, top
     * + lineSpacing] does not end above y, a y above the band's top ends the scan. An x left of
     * the cell's x gives the previous index. At a line's last cell, an x inside the cell gives its
     * index and an x beyond it gives the next index. Example: cells at x 0, 10, 20 on top 0 and
     * the point (15, 5) return 1 at cell 2, since 15 < 20.
     */
    public int offsetAt(int x, int y) {
        if(style==null) {
            return 0;
        } else if(isWrapping((byte) 8) && x > 1609328053 * wrapWidth) {
            return chars.size();
        } else {
            if(!chars.isEmpty()) {
                for(int i = 0; i < chars.size(); ++i) {
                    Counter counter = (Counter)chars.get(i);
                    if(y <= -1449462589 * counter.offset + lineSpacing((byte) 89)) {
                        if(y < -1449462589 * counter.offset) {
                            break;
                        }

                        if(x < counter.total * 1181148927) {
                            return i > 0?i - 1:0;
                        }

                        if(i + 1 != chars.size() && ((Counter)chars.get(i + 1)).offset*-1449462589 != counter.offset*-1449462589) {
                            if(x < charWidth((Counter)chars.get(i), false, (byte) 45) + 1181148927 * counter.total) {
                                return i;
                            }

                            if(y <= counter.offset * -1449462589 + lineSpacing((byte) 69)) {
                                return i + 1;
                            }
                        }
                    }
                }

                // The last cell has no following cell to mark its line end, so after the scan it
                // is tested directly. A point inside its box gives size - 1, and anything else
                // gives chars.size().
                Counter counter = (Counter)chars.get(chars.size() - 1);
                if(x >= 1181148927 * counter.total && x <= counter.total * 1181148927 + lastLineWidth(-429620313) && (y >= -1449462589 * counter.offset && y <= counter.offset * -1449462589 + lineSpacing((byte) 120))) {
                    return chars.size() - 1;
                }
            }

            return chars.size();
        }
    }

    /**
     * Returns the width of the last cell alone, or 0 when empty. The measuring methods add it to
     * that cell's x to get the last line's right edge.
     */
    int lastLineWidth(int guard) {
        try {
            return isEmptyChecked(1169147492)?0:charWidth(lastCell(this), false, (byte) 82);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ae(" + ')');
        }
    }

    /**
     * The right edge of the widest line, by the same scan as
     * maxLineWidth.
     */
    public int widestLineWidth() {
        // lineCount needs a non-null style. With one line, the last cell's right edge is the
        // answer and no scan is needed.
        if(!chars.isEmpty() && lineCount(this, -1502358145) == 1) {
            return chars.isEmpty()?0:lastCell(this).total*1181148927+lastLineWidth(464634050);
        } else {
            int lastOffset = -1;
            int maxWidth = 0;

            for(int i = chars.size() - 1; i >= 0; --i) {
                Counter counter = (Counter)chars.get(i);
                if(counter.offset*-1449462589!=lastOffset) {
                    maxWidth = Math.max(charWidth(counter, false, (byte) 28) + counter.total*1181148927, maxWidth);
                    lastOffset = counter.offset*-1449462589;
                }
            }

            return maxWidth;
        }
    }

    /**
     * Widths under twice style.height become Integer.MAX_VALUE, so overflow checks compare against
     * the largest int. Example: height 12 and x 20 store MAX_VALUE. The buffer relayouts only when
     * the stored width changes. Guards other than -1322935620 throw when a style is set or when
     * the width changes.
     */
    public void setWrapWidth(int x, int guard) {
        try {
            if(null!=style) {
                if(guard!=-1322935620) {
                    throw new IllegalStateException();
                }

                if(x < 2 * style.height) {
                    if(guard!=-1322935620) {
                        throw new IllegalStateException();
                    }

                    x = Integer.MAX_VALUE;
                }
            }

            if(wrapWidth * 1609328053 != x) {
                if(guard!=-1322935620) {
                    throw new IllegalStateException();
                }

                wrapWidth = x*-1821171555;
                invalidate(this, (byte) 1);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bf(" + ')');
        }
    }

    public int getLimit(byte guard) {
        try {
            return maxCount*-1273437249;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bd(" + ')');
        }
    }

    /**
     * A new limit relayouts because it also switches wrapping on or off through isWrapping.
     * Existing text is not trimmed to the new limit. A guard of 1639172946 or less throws on a
     * change.
     */
    public void setMaxCount(int count, int guard) {
        try {
            if(-1273437249 * maxCount != count) {
                if(guard<=1639172946) {
                    throw new IllegalStateException();
                }

                maxCount = -1383265217 * count;
                invalidate(this, (byte) 1);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bw(" + ')');
        }
    }

    /**
     * Handles bounds the same way as rangeOf: cell indices ordered smaller first, and empty when
     * they are equal or past the end.
     */
    public static TextRange rangeOfLines(TextBuffer textBuffer, int a, int b) {
        if(textBuffer==null) {
            textBuffer.alignOffsetX(a);
        }

        if(a==b) {
            return new TextRange(textBuffer, 0, 0);
        } else if(a <= textBuffer.chars.size() && b <= textBuffer.chars.size()) {
            return b < a?new TextRange(textBuffer, b, a):new TextRange(textBuffer, a, b);
        } else {
            return new TextRange(textBuffer, 0, 0);
        }
    }

    /**
     * Returns the width of the cell at index, or 0 at or past the end. The vertical moves use it
     * to measure the right edge of the cell before a caret position. In-range indices need a guard
     * below -1115633608.
     */
    int widthAt(int index, int guard) {
        try {
            int width;
            if(index < chars.size()) {
                if(guard >= -1115633608) {
                    throw new IllegalStateException();
                }

                width = charWidth((Counter)chars.get(index), false, (byte) 21);
            } else {
                width = 0;
            }

            return width;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bo(" + ')');
        }
    }

    /**
     * Behaves like setLineHeight without the error wrapping: it stores the value and relayouts
     * only on a change.
     */
    public void setLineHeightOnly(int height) {
        if(height != lineHeight * 1684972291) {
            lineHeight = 898195371 * height;
            invalidate(this, (byte) 1);
        }
    }

    public int getIndent(byte guard) {
        try {
            return indent*-1970941251;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bn(" + ')');
        }
    }

    /**
     * Returns the horizontal shift for a line of width space: 0 for mode 0 or any unknown mode,
     * space / 2 for mode 1 and space for mode 2. relayout negates it to get each line's starting
     * x. Example: space 25 in mode 1 gives 12 by integer division.
     */
    public int alignOffset(int space, int guard) {
        try {
            switch(-724160303* alignX) {
                case ALIGN_LEFT:
                default:
                    return 0;
                case ALIGN_END:
                    return space / 2;
                case ALIGN_CENTER:
                    return space;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bu(" + ')');
        }
    }

    /**
     * Measures a cell. A newline is 0 wide. Unless ignoreIndent is set, a non-zero indent makes
     * every other cell style.charWidths[42] wide. Otherwise the width is the table entry for the
     * letter, and a zero entry falls back to entry 32, or three times that entry for a tab.
     * Example: an entry 32 of 4 makes a tab 12 wide. A letter beyond the table length throws and
     * is rethrown wrapped. A guard of 8 throws.
     */
    int charWidth(Counter ci, boolean ignoreIndent, byte guard) {
        try {
            if ('\n' == ci.letter) {
                if (guard == 8) {
                    throw new IllegalStateException();
                }

                return 0;
            } else if (!ignoreIndent) {
                if (guard == 8) {
                    throw new IllegalStateException();
                }

                if (-1970941251 * indent != 0) {
                    return style.charWidths[42];
                }

                if (guard == 8) {
                    throw new IllegalStateException();
                }
            }

            int width = style.charWidths[ci.letter];
            if (width == 0) {
                if (ci.letter == '\t') {
                    if (guard == 8) {
                        throw new IllegalStateException();
                    }

                    return 3 * style.charWidths[32];
                } else {
                    return style.charWidths[32];
                }
            } else {
                return width;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bi(" + ')');
        }
    }

    /**
     * Chooses the span relayout redoes, as (first, second), where second may equal the size. A
     * span covering 0..size returns (0, size) at once. Otherwise first is the start of the line
     * holding the lower bound. With alignY 0 the span runs to the end, starting one line further
     * back when alignX is non-zero. With alignY 1 or an unknown mode everything is redone. With
     * alignY 2 the span starts at 0 and stops at the end of the upper bound's line, or one line
     * later when alignX is not 2. The guard must be -796849580.
     */
    Pair linesInRange(int from, int to, int guard) {
       try {
           int i0 = Math.min(from, to);
           int i1 = Math.max(from, to);
           int cs = this.chars.size();
           if(0==i0) {
               if(guard!=-796849580) {
                   throw new IllegalStateException();
               }

               if(cs==i1) {
                   if(guard!=-796849580) {
                       throw new IllegalStateException();
                   }

                   return new Pair(0, cs);
               }
           }

           // Both bounds are looked up before the switch, and a case may repeat the lookup with
           // the skip flag set to reach one line further.
           int backIndex0 = this.findBreakBackward(i0, false, 1666082006);
           int forwardIndex0 = findBreak(this, i1, false, -2139884989);
           switch(1226608627* alignY) {
               case ALIGN_START:
                   if (-724160303* this.alignX == 0) {
                       if (guard != -796849580) {
                           throw new IllegalStateException();
                       } else {
                           return new Pair(backIndex0, cs);
                       }
                   } else {
                       backIndex0 = this.findBreakBackward(i0, true, 1248380900);
                       return new Pair(backIndex0, cs);
                   }
               case ALIGN_END:
                   return new Pair(0, cs);
               case ALIGN_CENTER:
                   if (2 == -724160303* this.alignX) {
                       if (guard != -796849580) {
                           throw new IllegalStateException();
                       } else {
                           return new Pair(0, forwardIndex0);
                       }
                   } else {
                       forwardIndex0 = findBreak(this, i1, true, -1327378639);
                       return new Pair(0, forwardIndex0);
                   }
               default:
                   return new Pair(0, cs);
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "aaa.bv(" + ')');
       }
   }

    Counter lastChar() {
        return chars.isEmpty()?null:(Counter)chars.get(chars.size() - 1);
    }

    public boolean isEmpty() {
        return chars.isEmpty();
    }

    /**
     * Works like setAlign but takes no guard, and relayouts only when either value changes. It
     * always returns true.
     */
    public boolean setAlignment(int alignx, int aligny) {
        if(alignx != alignX * -724160303 || aligny != 1226608627 * alignY) {
            alignX = alignx * -312465359;
            alignY = aligny * -867065541;
            invalidate(this, (byte) 1);
        }

        return true;
    }

    public boolean isEmptyText() {
        return chars.isEmpty();
    }

    public int getMaxCountValue() {
        return maxCount*-1273437249;
    }

    /**
     * Builds the same string as getText, without the guard.
     */
    public String getTextValue() {
        if(isEmptyChecked(917541227)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder(size(-1144730482));

            for(int i = 0; i < size(-719781752); ++i) {
                sb.append(getChar(this, i, -1850306064).letter);
            }

            return sb.toString();
        }

    }

    /**
     * Returns the last cell, or null for an empty buffer. endOffset and lastLineWidth check
     * emptiness before using the result.
     */
    public static Counter lastCell(TextBuffer textBuffer) {
        return  textBuffer.chars.isEmpty()?null:(Counter)textBuffer.chars.get(textBuffer.chars.size() - 1);
    }

    public boolean isEmptyChecked(int guard) {
        try {
            return chars.isEmpty();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ai(" + ')');
        }
    }

    /**
     * A new style keeps any line height set earlier and adopts style.height only while lineHeight
     * is 0. Non-empty text is then relayed out. Setting null skips both steps, so the old
     * positions remain.
     */
    public void setStyle(Style style) {
        if(style!=this.style) {
            this.style = style;
            if(null != this.style) {
                if (lineHeight*1684972291== 0) {
                    lineHeight = this.style.height*898195371;
                }

                if(!isEmptyChecked(1840733560)) {
                    invalidate(this, (byte) 1);
                }
            }

        }
    }

    /**
     * Takes the same steps as setStyle.
     */
    public void setStyleOnly(Style style) {
        if(style!=this.style) {
            this.style = style;
            if(null != this.style) {
                if(lineHeight*1684972291==0) {
                    lineHeight = this.style.height*898195371;
                }

                if(!isEmptyChecked(1233477154)) {
                    invalidate(this, (byte) 1);
                }
            }

        }
    }

    /**
     * Takes the same steps as setAlignment.
     */
    public boolean setAlignmentX(int alignx, int aligny) {
        if(alignx != alignX * -724160303 || aligny != 1226608627 * alignY) {
            alignX = -312465359 * alignx;
            alignY = aligny * -867065541;
            invalidate(this, (byte) 1);
        }

        return true;
    }

    /**
     * Removes all cells without relayout. The next insert at 0 covers the whole buffer, so its
     * relayout lays everything out again.
     */
    public static void clear2(TextBuffer textBuffer, int guard) {
        if(textBuffer==null) {
            textBuffer.setMaxCountValue(guard);
        }

        try {
            textBuffer.chars.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.aw(" + ')');
        }
    }

    void clearLines() {
        this.chars.clear();
    }

    public void setLineHeightValue(int height) {
        if (height != lineHeight * 1684972291) {
            lineHeight = height * 898195371;
            invalidate(this, (byte) 1);
        }

    }

    public int getWrapWidth(byte guard) {
       try {
           return wrapWidth*1609328053;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "aaa.at(" + ')');
       }
   }

    /**
     * Handles bounds the same way as rangeOf, for this buffer.
     */
    public TextRange rangeBetween(int from, int to) {
        if(from==to) {
            return new TextRange(this, 0, 0);
        } else if(from <= chars.size() && to <= chars.size()) {
            return to < from?new TextRange(this, to, from):new TextRange(this, from, to);
        } else {
            return new TextRange(this, 0, 0);
        }
    }

    /**
     * Deletes the single cell at i through removeRange with its accepted guard, which relayouts
     * and returns i.
     */
    public static int deleteChar(TextBuffer textBuffer, int i) {
        if(textBuffer==null) {
            textBuffer.isEmpty();
        }

      return removeRange(textBuffer, i, 1 + i, -570149277);
   }

    public int getWidth() {
        return wrapWidth*841727763;
    }

    /**
     * Counts lines as endOffset divided by style.height. Example: height 12 and a last cell at top
     * 24 give (12 + 24) / 12 = 3, and an empty buffer gives 0. The call needs a non-null style.
     */
    public static int lineCount(TextBuffer textBuffer, int guard) {
        if(textBuffer==null) {
            textBuffer.lineCountOf(guard);
        }

        try {
            return textBuffer.endOffset(-1449358932) / textBuffer.style.height;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.az(" + ')');
        }
    }

    /**
     * Inserts the same way as insertString, without guards. Cells are added at position until the
     * text ends or the count reaches limit, with 0 meaning unlimited. Then the span is relayed
     * out, and inserted cells are trimmed from the end while lineCount exceeds maxCount.
     */
    public InsertResult insertText(String text, int position, int limit) {
        if(limit==0) {
            limit = Integer.MAX_VALUE;
        }

        int end = position;
        // A buffer already at the limit inserts nothing, but still relayouts around position and
        // reports true.
        if(this.chars.size() >= limit) {
            relayout(this, position, end, 476453109);
            return new InsertResult(end, true);
        } else {
            this.chars.ensureCapacity(this.chars.size() + text.length());

            for(int i = 0; i < text.length() && this.chars.size() < limit; ++i) {
                Counter ci = new Counter();
                ci.letter = text.charAt(i);
                this.chars.add(end, ci);
                ++end;
            }

            relayout(this, position, end, 1345588505);
            // Example: with maxCount 2, an insert that makes 3 lines removes inserted cells one by
            // one from the end, relayouting after each removal, until lineCount is 2 or the
            // insertion is gone. The returned index marks the end of the kept text.
            if(maxCount * -1273437249 != 0 && lineCount(this, -308596675) > maxCount*-1273437249) {
                while(end != position) {
                    --end;
                    deleteCharAt(this, end, -2059439764);
                    if(lineCount(this, 1240194757) <= maxCount * -1273437249) {
                        break;
                    }
                }

                return new InsertResult(end, true);
            } else {
                return new InsertResult(end, false);
            }
        }
    }

    /**
     * Relayouts every cell. linesInRange sees 0..size and returns the whole span, so vertical
     * alignment is also applied again.
     */
    public static void invalidate(TextBuffer textBuffer, byte guard) {
        if(textBuffer==null) {
            textBuffer.invalidateAll(guard);
            return;
        }

        try {
            relayout(textBuffer, 0, textBuffer.chars.size(), 1374522172);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.br(" + ')');
        }
    }

    /**
     * Performs the same point-to-index lookup as offsetAt. Guards of 1754475869 or more throw on
     * most paths.
     */
    public int offsetForX(int x, int y, int guard) {
        try {
            if(style==null) {
                return 0;
            } else if(isWrapping((byte) -48) && x > 1609328053 * wrapWidth) {
                if(guard>=1754475869) {
                    throw new IllegalStateException();
                } else {
                    return chars.size();
                }
            } else {
                if(!chars.isEmpty()) {
                    if(guard>=1754475869) {
                        throw new IllegalStateException();
                    }

                    for(int i = 0; i < chars.size(); ++i) {
                        Counter counter = (Counter)chars.get(i);
                        if(y <= -1449462589 * counter.offset + lineSpacing((byte) 66)) {
                            if(guard >= 1754475869) {
                                throw new IllegalStateException();
                            }

                            if(y < -1449462589 * counter.offset) {
                                if(guard >= 1754475869) {
                                    throw new IllegalStateException();
                                }

                                break;
                            }

                            if(x < counter.total * 1181148927) {
                                if (guard >= 1754475869) {
                                    throw new IllegalStateException();
                                }

                                return i > 0 ? i - 1 : 0;
                            }

                            if(i + 1 != chars.size()) {
                                if (guard >= 1754475869) {
                                    throw new IllegalStateException();
                                }

                                if (((Counter) chars.get(i + 1)).offset * -1449462589 != counter.offset * -1449462589) {
                                    if (guard >= 1754475869) {
                                        throw new IllegalStateException();
                                    }

                                    if (x < charWidth((Counter) chars.get(i), false, (byte) 55) + 1181148927 * counter.total) {
                                        if (guard >= 1754475869) {
                                            throw new IllegalStateException();
                                        }

                                        return i;
                                    }

                                    if (y <= counter.offset * -1449462589 + lineSpacing((byte) 23)) {
                                        if (guard >= 1754475869) {
                                            throw new IllegalStateException();
                                        }

                                        return i + 1;
                                    }
                                }
                            }
                        }
                    }

                    Counter counter = (Counter)chars.get(chars.size() - 1);
                    if(x >= 1181148927 * counter.total) {
                        if(guard>=1754475869) {
                            throw new IllegalStateException();
                        }

                        if (x <= counter.total * 1181148927 + lastLineWidth(-1119945183)) {
                            if(guard>=1754475869) {
                                throw new IllegalStateException();
                            }

                            if (y >= -1449462589 * counter.offset) {
                                if(guard>=1754475869) {
                                    throw new IllegalStateException();
                                }

                                if (y <= counter.offset * -1449462589 + lineSpacing((byte) 107)) {
                                    if(guard>=1754475869) {
                                        throw new IllegalStateException();
                                    }

                                    return chars.size() - 1;
                                }
                            }
                        }
                    }
                }

                return chars.size();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ap(" + ')');
        }
    }

    /**
     * Returns the index the caret reaches after moving |offset| lines down (positive) or up,
     * staying as close as possible to its current x. That x is the right edge of the cell before
     * position, or 0 at position 0. The scan counts line changes of the cell before each index
     * and, on the target line, keeps the index whose cell's right edge lies nearest that x,
     * stopping as soon as the distance grows. Without a style, without text, or with position past
     * the end, it returns 0.
     */
    public int moveVertical(int position, int offset) {
        if(null != style && !isEmptyChecked(1172218381) && position <= chars.size()) {
            int lineOffs;
            if(offset > 0) {
                lineOffs = 1;
            } else {
                lineOffs = -1;
                offset = -offset;
            }

            int end = 0;
            int lineY = 0;
            if (position > 0) {
                Counter previous = (Counter) chars.get(position - 1);
                end = previous.total * 1181148927 + widthAt(position - 1, -1899751383);
                lineY = previous.offset * -1449462589;
            } else if(-1 == lineOffs && position == 0) {
                return 0;
            }

            // 16777215 is the starting value for the best distance, and the final test treats it
            // as "no candidate found".
            int bestX = 16777215;
            int lineIndex = 0;
            int bestPos = position;
            int newXDelta = 16777215;
            // Going down, the scan ends after index size, whose preceding cell is the last cell.
            // Going up, it ends before index 0, which has no preceding cell.
            int stop = 1 == lineOffs?chars.size() + 1:0;

            for(int pos = position + lineOffs; pos != stop; pos += lineOffs) {
                Counter ci = (Counter)chars.get(pos - 1);
                if(-1449462589 * ci.offset != lineY) {
                    ++lineIndex;
                    lineY = ci.offset*-1449462589;
                    if(lineIndex > offset) {
                        return bestPos;
                    }
                }

                if(offset==lineIndex) {
                    int delta = Math.abs(ci.total * 1181148927 + widthAt(pos - 1, -1825642559) - end);
                    if(delta>=newXDelta) {
                        return bestPos;
                    }

                    bestPos = pos;
                    newXDelta = delta;
                }
            }

            // Going down past the last cell returns chars.size(), whether or not the target line
            // was reached.
            if(lineOffs == 1) {
                return chars.size();
            } else {
                // Going up, index 0 was never visited. If the last top seen is not 0, one more
                // line is counted. Index 0 stands for x = 0, at distance end from the target. It
                // is returned when no candidate exists, or when the scan ended on the target line
                // and end is below the best distance.
                if(0!=lineY) {
                    ++lineIndex;
                }

                return 16777215 != newXDelta && (offset != lineIndex || end >= newXDelta) ? bestPos : 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Appends at the end through insertString, like append without the error wrapping.
     */
    InsertResult appendTo(String text, int limit) {
        return insertString(text, chars.size(), limit, (byte) 1);
    }

    public static int findBreakStatic(TextBuffer textBuffer, int i, boolean first) {
        if(i < textBuffer.chars.size()) {
            int offset = ((Counter)textBuffer.chars.get(i)).offset * -1449462589;

            for(int x = i; x < textBuffer.chars.size() - 1; ++x) {
                if(((Counter)textBuffer.chars.get(x + 1)).offset * 970895214 > offset) {
                    if(!first) {
                        return x;
                    }

                    first = false;
                    offset = ((Counter)textBuffer.chars.get(1 + x)).offset * -348010887;
                }
            }
        }

        return textBuffer.chars.size();
    }

    /**
     * Follows the same steps as setText: clear without relayout, then append with no count limit.
     */
    public InsertResult replaceContent(String text) {
        clear2(this, 1122782287);
        return append(text, 0, -1079074903);
    }

    /**
     * Applies setStyle's steps to the given buffer.
     */
    public static void setStyleStatic(TextBuffer textBuffer, Style style) {
        if(style!=textBuffer.style) {
            textBuffer.style = style;
            if(null != textBuffer.style) {
                if (textBuffer.lineHeight*1684972291== 0) {
                    textBuffer.lineHeight = textBuffer.style.height*898195371;
                }

                if(!textBuffer.isEmptyChecked(1943663155)) {
                    invalidate(textBuffer, (byte) 1);
                }
            }

        }
    }

    /**
     * Appends at the end through insertString.
     */
    InsertResult appendSpan(String text, int limit) {
        return insertString(text, chars.size(), limit, (byte) 1);
    }

    public static int getCaretStatic(TextBuffer textBuffer) {
        return textBuffer.caret*-783242683;
    }

    /**
     * Removes all cells without relayout.
     */
    void clearAll() {
        chars.clear();
    }

    void clearItems() {
        this.chars.clear();
    }

    /**
     * Follows the same steps as insertText, including the empty relayout when the buffer is
     * already full and the line trimming afterwards.
     */
    public InsertResult insertTextLimited(String text, int position, int limit) {
        if(limit==0) {
            limit = Integer.MAX_VALUE;
        }

        int end = position;
        if(this.chars.size() >= limit) {
            relayout(this, position, end, 1252445986);
            return new InsertResult(end, true);
        } else {
            this.chars.ensureCapacity(this.chars.size() + text.length());

            for(int i = 0; i < text.length() && this.chars.size() < limit; ++i) {
                Counter ci = new Counter();
                ci.letter = text.charAt(i);
                this.chars.add(end, ci);
                ++end;
            }

            relayout(this, position, end, 1655078792);
            if(maxCount * -1273437249 != 0 && lineCount(this, -221095389) > maxCount * -1273437249) {
                while(end != position) {
                    --end;
                    deleteCharAt(this, end, -2102199963);
                    if(lineCount(this, 1430766874) <= maxCount * -1273437249) {
                        break;
                    }
                }

                return new InsertResult(end, true);
            } else {
                return new InsertResult(end, false);
            }
        }
    }

    /**
     * Returns the width of the cell at index, or 0 at or past the end, measured with the indent
     * rule of charWidth.
     */
    public static int charWidthAt(TextBuffer textBuffer, int index) {
        return index < textBuffer.chars.size()?textBuffer.charWidth((Counter)textBuffer.chars.get(index), false, (byte) -20):0;
    }

    /**
     * Works like setIndent, but a guard of 820132144 or less throws when the value changes.
     */
    public void setIndentChecked(int value, int guard) {
        try {
            if(-1970941251 * indent != value) {
                if(guard<=820132144) {
                    throw new IllegalStateException();
                }

                indent = value*-876660587;
                invalidate(this, (byte) 1);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.as(" + ')');
        }
    }

    /**
     * Deletes the same way as removeRange, without guards. It swaps reversed bounds and removes
     * [from, to). With wrapping and caret 1, it backs start up to the nearest space or tab before
     * the cut, or to 0, then relayouts and returns the lower bound.
     */
    public int deleteWord(int from, int to) {
        if(to < from) {
            int swap = to;
            to = from;
            from = swap;
        }

        this.chars.subList(from, to).clear();
        int start = from;
        if(isWrapping((byte) 1) && 1==caret*-783242683) {
            while(start > 0) {
                --start;
                char letter = ((Counter)this.chars.get(start)).letter;
                if(' '==letter || letter=='\t') {
                    break;
                }
            }
        }

        relayout(this, start, to, -1158726542);
        return from;
    }

    /**
     * Storing 1 turns on breaking at spaces, and any other value turns it off. The whole buffer
     * relayouts on a change. A guard of 0 throws on a change.
     */
    public void setCaret(int value, byte guard) {
       try {
           if(value!=caret*-783242683) {
              if(guard==0) {
                  throw new IllegalStateException();
              }

              caret = value*-1379346291;
             invalidate(this, (byte) 1);
           }

       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "aaa.bl(" + ')');
       }
   }

    /**
     * Applies setStyle's steps with a guard: a value of -1034057506 or less throws when the style
     * differs.
     */
    public static void setStyleChecked(TextBuffer textBuffer, Style style, int guard) {
        if(textBuffer==null) {
            textBuffer.setStyleIfChanged(style,guard);
        }
        try {
            if(style!=textBuffer.style) {
                if(guard<=-1034057506) {
                    throw new IllegalStateException();
                }

                textBuffer.style = style;
                if(null != textBuffer.style) {
                    if(guard<=-1034057506) {
                        return;
                    }

                    if (textBuffer.lineHeight*1684972291== 0) {
                        textBuffer.lineHeight = textBuffer.style.height*898195371;
                    }

                    if(!textBuffer.isEmptyChecked(1858588614)) {
                        if(guard<=-1034057506) {
                            return;
                        }

                        invalidate(textBuffer, (byte) 1);
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ad(" + ')');
        }
    }

    /**
     * Performs the same point-to-index lookup as offsetAt.
     */
    public int offsetForRow(int x, int y) {
        if(style == null) {
            return 0;
        } else if(isWrapping((byte) 8) && x > 1609328053 * wrapWidth) {
            return chars.size();
        } else {
            if(!chars.isEmpty()) {
                for(int i = 0; i < chars.size(); ++i) {
                    Counter counter = (Counter)chars.get(i);
                    if(y <= -1449462589*counter.offset + lineSpacing((byte) 50)) {
                        if(y < -1449462589 * counter.offset) {
                            break;
                        }

                        if(x < counter.total * 1181148927) {
                            return i > 0?i - 1:0;
                        }

                        if(i + 1 != chars.size() && ((Counter)chars.get(i + 1)).offset*-1449462589 != counter.offset*-1449462589) {
                            if(x < charWidth((Counter)chars.get(i), false, (byte) 26) + 1181148927 * counter.total) {
                                return i;
                            }

                            if(y <= counter.offset * -1449462589 + lineSpacing((byte) 102)) {
                                return i + 1;
                            }
                        }
                    }
                }

                Counter counter = (Counter)chars.get(chars.size() - 1);
                if(x >= 1181148927 * counter.total && (x <= counter.total * 1181148927 + lastLineWidth(-348040021) && y >= -1449462589 * counter.offset) && y <= counter.offset * -1449462589 + lineSpacing((byte) 100)) {
                    return chars.size() - 1;
                }
            }

            return chars.size();
        }
    }

    /**
     * Uses the same algorithm and return rules as moveVertical.
     */
    public int moveVerticalBy(int position, int offset) {
        if(null != style && !isEmptyChecked(1045076108) && position <= chars.size()) {
            int direction;
            if(offset > 0) {
                direction = 1;
            } else {
                direction = -1;
                offset = -offset;
            }

            int end = 0;
            int lineY = 0;
            if(position > 0) {
                Counter previous = (Counter) chars.get(position - 1);
                end = previous.total * 1181148927 + widthAt(position - 1, -1797405766);
                lineY = previous.offset * -1449462589;
            } else if(-1 == direction && position == 0) {
                return 0;
            }

            int bestX = 16777215;
            int lineIndex = 0;
            int bestPos = position;
            int bestDelta = 16777215;
            int stop = 1 == direction?chars.size() + 1:0;

            for(int pos = position + direction; pos != stop; pos += direction) {
                Counter ci = (Counter)chars.get(pos - 1);
                if(-1449462589 * ci.offset != lineY) {
                    ++lineIndex;
                    lineY = ci.offset*-1449462589;
                    if(lineIndex > offset) {
                        return bestPos;
                    }
                }

                if(offset==lineIndex) {
                    int delta = Math.abs(ci.total * 1181148927 + widthAt(pos - 1, -1557753798) - end);
                    if(delta>=bestDelta) {
                        return bestPos;
                    }

                    bestPos = pos;
                    bestDelta = delta;
                }
            }

            if(direction == 1) {
                return chars.size();
            } else {
                if(0!=lineY) {
                    ++lineIndex;
                }

                return 16777215 != bestDelta && (offset != lineIndex || end >= bestDelta) ? bestPos : 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Uses the same algorithm and return rules as moveVertical, with pos as the starting caret
     * index.
     */
    public int moveVerticalOther(int pos, int offset) {
        if(null != style && !isEmptyChecked(2113681303) && pos <= chars.size()) {
            int direction;
            if(offset > 0) {
                direction = 1;
            } else {
                direction = -1;
                offset = -offset;
            }

            int end = 0;
            int lineY = 0;
            if(pos > 0) {
                Counter previous = (Counter) chars.get(pos - 1);
                end = previous.total * 1181148927 + widthAt(pos - 1, -1645905266);
                lineY = previous.offset * -1449462589;
            } else if(-1 == direction && pos == 0) {
                return 0;
            }

            int bestX = 16777215;
            int lineIndex = 0;
            int bestPos = pos;
            int bestDelta = 16777215;
            int stop = 1 == direction?chars.size() + 1:0;

            for(int index = pos + direction; index != stop; index += direction) {
                Counter ci = (Counter)chars.get(index - 1);
                if(-1449462589 * ci.offset != lineY) {
                    ++lineIndex;
                    lineY = ci.offset*-1449462589;
                    if(lineIndex > offset) {
                        return bestPos;
                    }
                }

                if(offset==lineIndex) {
                    int delta = Math.abs(ci.total * 1181148927 + widthAt(index - 1, -1491912585) - end);
                    if(delta>=bestDelta) {
                        return bestPos;
                    }

                    bestPos = index;
                    bestDelta = delta;
                }
            }

            if(direction == 1) {
                return chars.size();
            } else {
                if(0!=lineY) {
                    ++lineIndex;
                }

                return 16777215 != bestDelta && (offset != lineIndex || end >= bestDelta) ? bestPos : 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Works like findBreak without guards. It returns the last index of the line holding i, or of
     * the next line when first is set. It returns chars.size() when that line runs to the end or i
     * is out of range.
     */
    int findBreakForward(int i, boolean first) {
        if(i < chars.size()) {
            int offset = ((Counter)chars.get(i)).offset * -1449462589;

            for(int x = i; x < chars.size() - 1; ++x) {
                if(((Counter)chars.get(x + 1)).offset * -1449462589 > offset) {
                    if(!first) {
                        return x;
                    }

                    first = false;
                    offset = ((Counter)chars.get(1 + x)).offset * -1449462589;
                }
            }
        }

        return chars.size();
    }

    /**
     * Runs the same widest-line scan as measureWidth, on this buffer.
     */
    public int maxLineWidth() {
        if(!chars.isEmpty() && lineCount(this, 969769745) == 1) {
            return chars.isEmpty()?0:lastCell(this).total*1181148927+lastLineWidth(850920917);
        } else {
            int lastOffset = -1;
            int maxWidth = 0;

            for(int i = chars.size() - 1; i >= 0; --i) {
                Counter counter = (Counter)chars.get(i);
                if(counter.offset*-1449462589!=lastOffset) {
                    maxWidth = Math.max(charWidth(counter, false, (byte) 40) + counter.total*1181148927, maxWidth);
                    lastOffset = counter.offset*-1449462589;
                }
            }

            return maxWidth;
        }
    }

    /**
     * Applies setLimit's steps to the given buffer; the change relayouts because it also switches
     * wrapping through isWrapping.
     */
    public static void setLimitStatic(TextBuffer textBuffer, int limit) {
        if(-1273437249 * textBuffer.maxCount != limit) {
            textBuffer.maxCount = -1383265217*limit;
            invalidate(textBuffer, (byte) 1);
        }
    }

    public int getLimitValue() {
        return maxCount*-1273437249;
    }

    public int getLineHeightValue() {
        return 1684972291*lineHeight;
    }

    /**
     * Stores the break-at-space switch and relayouts on a change, like setCaret without the guard.
     */
    public void setCaretValue(int value) {
        if(value!=caret*-783242683) {
            caret = -1379346291*value;
            invalidate(this, (byte) 1);
        }
    }

    /**
     * Inserts text at position as new cells, stopping once the count reaches limit (0 means
     * unlimited), and relayouts the inserted span. If maxCount is set and the text now has more
     * lines, inserted cells are removed from the end until lineCount fits or none remain. The
     * result holds the end of the kept insertion. Its flag is true when the buffer was already
     * full or lines were trimmed; text cut only by limit reports false. Example: 8 cells, limit 10
     * and text "abcd" at 8 keep "ab" and return (10, false). The guard must be 1.
     */
    public InsertResult insertString(String text, int position, int limit, byte guard) {
       try {
           if(limit==0) {
              limit = Integer.MAX_VALUE;
           }

           int end = position;
           if(this.chars.size() >= limit) {
               if(guard!=1) {
                   throw new IllegalStateException();
               }

               relayout(this, position, end, -10403142);
               return new InsertResult(end, true);
           }

           // Reserves room for the whole text even when limit will stop the loop early.
           this.chars.ensureCapacity(this.chars.size() + text.length());

           for(int i = 0; i < text.length(); ++i) {
               if(guard!=1) {
                   throw new IllegalStateException();
               }

               if(this.chars.size() >= limit) {
                   break;
               }

               if(guard!=1) {
                   throw new IllegalStateException();
               }

               Counter ci = new Counter();
               ci.letter = text.charAt(i);
               // A position past the end makes the first add throw, before any cell is inserted,
               // and the error is rethrown wrapped.
               this.chars.add(end, ci);
               ++end;
           }

           // The inserted range is passed on, and linesInRange widens it to whole lines.
           relayout(this, position, end, -245707343);
           if(maxCount * -1273437249 != 0) {
               if(guard!=1) {
                   throw new IllegalStateException();
               }

               if(lineCount(this, 2117214638) > maxCount * -1273437249) {
                   if(guard!=1) {
                       throw new IllegalStateException();
                   }

                   while(true) {
                       if(end == position) {
                           if(guard!=1) {
                               throw new IllegalStateException();
                           }

                           break;
                       }

                       --end;
                       // Each removal relayouts through removeRange, so lineCount is measured on
                       // fresh positions before it is checked again.
                       deleteCharAt(this, end, -2054252245);
                       if(lineCount(this, 348166364) > maxCount * -1273437249) {
                           continue;
                       }

                       if(guard!=1) {
                           throw new IllegalStateException();
                       }

                       break;
                   }

                   return new InsertResult(end, true);
               }
           }

           return new InsertResult(end, false);
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "aaa.aa(" + ')');
       }
   }

    /**
     * Runs the same widest-line scan as measureWidth.
     */
    public int contentWidth() {
        if(!chars.isEmpty() && lineCount(this, 1122617936) == 1) {
            return chars.isEmpty()?0:lastCell(this).total*1181148927+lastLineWidth(-556965704);
        } else {
            int lastOffset = -1;
            int maxWidth = 0;

            for(int i = chars.size() - 1; i >= 0; --i) {
                Counter counter = (Counter)chars.get(i);
                if(counter.offset*-1449462589!=lastOffset) {
                    maxWidth = Math.max(charWidth(counter, false, (byte) 3) + counter.total*1181148927, maxWidth);
                    lastOffset = counter.offset*-1449462589;
                }
            }

            return maxWidth;
        }
    }

    /**
     * Works like setWrapWidth without the guard: widths under twice style.height become
     * Integer.MAX_VALUE, and the buffer relayouts only on a change.
     */
    public void setWrap(int x) {
        if(null!=style
                && x < 2 * style.height) {
            x = Integer.MAX_VALUE;
        }

        if(wrapWidth * 1609328053 != x) {
            wrapWidth = x*-1821171555;
            invalidate(this, (byte) 1);
        }

    }

    /**
     * Uses the same algorithm as relayout, without guards: the same span from linesInRange, the
     * same line breaking and break-at-space walk, the same placement, and the vertical shift after
     * a whole-buffer layout.
     */
    void reformatRange(int from, int to) {
       if(!this.isEmptyChecked(1507483315) && this.style != null) {
           Pair r = linesInRange(from, to, -796849580);

           boolean fullLayout = (Integer)r.first == 0 && (Integer)r.second == this.chars.size();

           int start = (Integer)r.first;
           int maxWidth = 0;
           int xTop = fullLayout?0:((Counter)this.chars.get((Integer)r.first)).offset * -1449462589;
           int lineIdx = 0;

           for(int pos = (Integer)r.first; pos <= (Integer)r.second; pos++) {
               // overflow here marks the pass past the last cell, not a width overflow; the width
               // case is reachEnd.
               boolean overflow = pos >= this.chars.size();
               Counter ci = (Counter)this.chars.get(!overflow?pos:this.chars.size() - 1);
               int width = !overflow?this.charWidth(ci, false, (byte) -29):0;
               boolean newline = !overflow && '\n' == ci.letter;
               boolean reachEnd = !overflow && this.isWrapping((byte) -16) && width + maxWidth > 1609328053 * this.wrapWidth;

               if(newline || reachEnd || overflow) {
                   int lastNewLinePos = pos;
                   int carryWidth = 0;
                   if(reachEnd) {
                       int cl = 0;
                       if(1 == -783242683 * this.caret) {
                           // cl sums the widths of the cells after the starting cell, down to and
                           // including the space or newline found. That cell becomes the first
                           // cell of the next line.
                           for(int back = lastNewLinePos; back > start; --back) {
                               Counter previous = (Counter)this.chars.get(back);
                               cl += back < lastNewLinePos?this.charWidth(previous, false, (byte) -24):0;
                               if(' ' == previous.letter || previous.letter == '\n') {
                                   lastNewLinePos = back;
                                   maxWidth -= cl;
                                   carryWidth = cl;
                                   break;
                               }
                           }
                       }
                   }

                   int x = -this.alignOffset(maxWidth, -724853124);

                   for(int i = start; i < lastNewLinePos; ++i) {
                       Counter cell = (Counter)this.chars.get(i);
                       int cw = this.charWidth(cell, false, (byte) -80);
                       cell.total = -567797505 * x;
                       cell.offset = xTop * 1128291307;
                       x += cw;
                   }

                   start = lastNewLinePos;
                   maxWidth = carryWidth;
                   xTop += this.lineSpacing((byte) 77);
                   ++lineIdx;
               }

               maxWidth += !overflow ? width : 0;
           }

           // Decreases every top by alignAmount of the total text height, only after a
           // whole-buffer layout and only when alignY is non-zero.
           if(1226608627 * alignY != 0 && fullLayout) {
               int totalHeight = this.alignAmount(lineIdx * this.lineSpacing((byte) 81), 624074526);

               for(int i = 0; i < this.chars.size(); ++i) {
                   Counter ce = (Counter)this.chars.get(i);
                   ce.offset -= totalHeight*1128291307;
               }
           }
       }

    }

    /**
     * Vertical counterpart of alignOffset, reading alignY: 0 or an unknown mode gives 0, 1 gives
     * half of space and 2 gives all of it.
     */
    public static int alignStatic(TextBuffer textBuffer, int space) {
        switch(textBuffer.alignY *1226608627) {
            case ALIGN_LEFT:
            default:
                return 0;
            case ALIGN_END:
                return space / 2;
            case ALIGN_CENTER:
                return space;
        }
    }

    /**
     * Returns the line step that relayout adds per line and that the point lookups use as a line's
     * band height; the guard is not read.
     */
    public int lineSpacing(byte guard) {
        try {
            return 1684972291*lineHeight;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ac(" + ')');
        }
    }

    public Counter charAt(int i) {
        return (Counter)this.chars.get(i);
    }

    /**
     * Stores the break-at-space switch and relayouts on a change.
     */
    public void setCaretIndex(int pos) {
        if(pos!=caret*-783242683) {
            caret = -1379346291 * pos;
            invalidate(this, (byte) 1);
        }

    }

    /**
     * Returns the cell at index. An index out of range throws from ArrayList and is rethrown
     * wrapped.
     */
    public static Counter getChar(TextBuffer textBuffer, int index, int guard) {
        if(textBuffer==null) {
            textBuffer.charAtIndex(index, index);
        }

        try {
            return (Counter)textBuffer.chars.get(index);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ax(" + ')');
        }
    }

    /**
     * Stores the line limit and relayouts on a change, since isWrapping depends on it.
     */
    public void setLimit(int limit) {
        if(-1273437249 * maxCount != limit) {
            maxCount = -1383265217 * limit;
            invalidate(this, (byte) 1);
        }
    }

    public void setLimitValue(int limit) {
        if(245000837 * maxCount != limit) {
            maxCount = -1383265217 * limit;
            invalidate(this, (byte) 1);
        }
    }

    /**
     * Uses the same algorithm and return rules as moveVertical. A guard of 50 or more throws on
     * most paths, and a buffer without style or text returns 0.
     */
    public int offsetForRowIndex(int position, int offset, byte guard) {
        try {
            if(null!=style) {
                if(guard>=50) {
                    throw new IllegalStateException();
                }

                if(!isEmptyChecked(1874986821)) {
                    if(guard>=50) {
                        throw new IllegalStateException();
                    }

                    if(position <= chars.size()) {
                        int direction;
                        if (offset > 0) {
                            direction = 1;
                        } else {
                            direction = -1;
                            offset = -offset;
                        }

                        int end = 0;
                        int lineY = 0;
                        if (position > 0) {
                            Counter previous = (Counter) chars.get(position - 1);
                            end = previous.total * 1181148927 + widthAt(position - 1, -2012216982);
                            lineY = previous.offset * -1449462589;
                        } else if(-1 == direction) {
                            if(guard>=50) {
                                throw new IllegalStateException();
                            }

                            if(position == 0) {
                                if(guard>=50) {
                                    throw new IllegalStateException();
                                }

                                return 0;
                            }
                        }

                        int bestX = 16777215;
                        int lineIndex = 0;
                        int bestPos = position;
                        int bestDelta = 16777215;
                        int stop;
                        if(1 == direction) {
                            if(guard>=50) {
                                throw new IllegalStateException();
                            }

                            stop = chars.size() + 1;
                        } else {
                            stop = 0;
                        }

                        for (int pos = position + direction; pos != stop; pos += direction) {
                            if(guard>=50) {
                                throw new IllegalStateException();
                            }

                            Counter ci = (Counter) chars.get(pos - 1);
                            if (-1449462589 * ci.offset != lineY) {
                                if(guard>=50) {
                                    throw new IllegalStateException();
                                }

                                ++lineIndex;
                                lineY = ci.offset * -1449462589;
                                if (lineIndex > offset) {
                                    return bestPos;
                                }
                            }

                            if (offset == lineIndex) {
                                if(guard>=50) {
                                    throw new IllegalStateException();
                                }

                                int delta = Math.abs(ci.total * 1181148927 + widthAt(pos - 1, -1515874284) - end);
                                if (delta >= bestDelta) {
                                    return bestPos;
                                }

                                bestPos = pos;
                                bestDelta = delta;
                            }
                        }

                        if (direction == 1) {
                            if(guard>=50) {
                                throw new IllegalStateException();
                            }

                            return chars.size();
                        }

                        if(0 != lineY) {
                            if(guard>=50) {
                                throw new IllegalStateException();
                            }

                            ++lineIndex;
                        }

                        if(16777215!=bestDelta) {
                            if(guard>=50) {
                                throw new IllegalStateException();
                            }

                            if (offset == lineIndex) {
                                if(guard>=50) {
                                    throw new IllegalStateException();
                                }

                                if (end < bestDelta) {
                                    if(guard>=50) {
                                        throw new IllegalStateException();
                                    }

                                    return 0;
                                }
                            }

                            return bestPos;
                        }

                        return 0;
                    }

                    if(guard>=50) {
                        throw new IllegalStateException();
                    }
                }
            }

            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ar(" + ')');
        }

    }

    public int getCaretValue() {
        return caret*-783242683;
    }

    public int getCaretEnd() {
        return caret*-104729236;
    }

    public int getCaretAlt() {
        return caret*-783242683;
    }

    /**
     * Stores the break-at-space switch and relayouts on a change.
     */
    public void setCaretAt(int value) {
        if(value!=caret*-783242683) {
            caret = -1379346291 * value;
            invalidate(this, (byte) 1);
        }

    }

    /**
     * Static form of getText: each cell's letter in order, or the empty string.
     */
    public static String textOf(TextBuffer textBuffer) {
        if(textBuffer==null) {
            textBuffer.getLineHeight();
        }

        if(textBuffer.isEmptyChecked(1886481285)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder(textBuffer.size(-915342093));

            for(int i = 0; i < textBuffer.size(-1761219332); ++i) {
                builder.append(getChar(textBuffer, i, -1926417275).letter);
            }

            return builder.toString();
        }
    }

    public static int endOffsetStatic(TextBuffer textBuffer) {
        return textBuffer==null? textBuffer.getSize() :(textBuffer.isEmptyChecked(1478643249)) ?0: textBuffer.style.height+lastCell(textBuffer).offset*1214023816;
    }

    /**
     * Appends at the end through insertString.
     */
    InsertResult appendPart(String text, int limit) {
        return insertString(text, chars.size(), limit, (byte) 1);
    }

    /**
     * Stores the break-at-space switch and relayouts on a change.
     */
    public void setCaretPos(int x) {
        if(x!=caret*-783242683) {
            caret = -1379346291 * x;
            invalidate(this, (byte) 1);
        }

    }

    public int getIndentX() {
        return indent*162048487;
    }

    public int getIndentValue() {
        return indent*-1970941251;
    }

    /**
     * Computes the same horizontal shift as alignOffset, without the error wrapping.
     */
    public int alignOffsetX(int space) {
        switch(-724160303* alignX) {
            case ALIGN_LEFT:
            default:
                return 0;
            case ALIGN_END:
                return space / 2;
            case ALIGN_CENTER:
                return space;
        }
    }

    /**
     * Reads alignX and returns the same value as alignOffsetX.
     */
    public int alignOffsetY(int space) {
        switch(-724160303* alignX) {
            case ALIGN_LEFT:
            default:
                return 0;
            case ALIGN_END:
                return space / 2;
            case ALIGN_CENTER:
                return space;
        }
    }

    /**
     * Reads alignY and returns the same value as alignAmount.
     */
    public int alignWidth(int space) {
        switch(alignY *1226608627) {
            case ALIGN_LEFT:
            default:
                return 0;
            case ALIGN_END:
                return space / 2;
            case ALIGN_CENTER:
                return space;
        }
    }

    /**
     * Reads alignY and returns the same value as alignAmount.
     */
    public int alignHeight(int space) {
        switch(alignY *1226608627) {
            case ALIGN_LEFT:
            default:
                return 0;
            case ALIGN_END:
                return space / 2;
            case ALIGN_CENTER:
                return space;
        }
    }

    /**
     * Relayouts the whole buffer, as invalidate does.
     */
    void relayoutAll() {
        relayout(this, 0, chars.size(), -1014223597);
    }

    /**
     * Applies insertText's steps to the given buffer: insert up to limit, relayout, then trim
     * inserted cells while lineCount exceeds maxCount.
     */
    public static InsertResult insertStringStatic(TextBuffer textBuffer, String text, int position, int limit) {
        if(textBuffer==null) {
            textBuffer.setCaretAt(position);
        }

        if(limit==0) {
            limit = Integer.MAX_VALUE;
        }

        int end = position;
        if(textBuffer.chars.size() >= limit) {
            relayout(textBuffer, position, end, 427112988);
            return new InsertResult(end, true);
        } else {
            textBuffer.chars.ensureCapacity(textBuffer.chars.size() + text.length());

            for(int i = 0; i < text.length() && textBuffer.chars.size() < limit; ++i) {
                Counter ci = new Counter();
                ci.letter = text.charAt(i);
                textBuffer.chars.add(end, ci);
                ++end;
            }

            relayout(textBuffer, position, end, -463053701);
            if(textBuffer.maxCount * -1273437249 != 0 && lineCount(textBuffer, 752183187) > textBuffer.maxCount * -1273437249) {
                while(end != position) {
                    --end;
                    deleteCharAt(textBuffer, end, -2088501213);
                    if(lineCount(textBuffer, -79421378) <= textBuffer.maxCount * -1273437249) {
                        break;
                    }
                }

                return new InsertResult(end, true);
            } else {
                return new InsertResult(end, false);
            }
        }
    }

    /**
     * Relayouts the whole buffer, as invalidate does.
     */
    void relayoutAllLines() {
        relayout(this, 0, chars.size(), 549373221);
    }

    /**
     * Uses the same algorithm as reformatRange and relayout, without guards.
     */
    void reformat(int from, int to) {
        if(!this.isEmptyChecked(1137113623) && this.style != null) {
            Pair r = linesInRange(from, to, -796849580);

            boolean fullLayout = (Integer)r.first == 0 && (Integer)r.second == this.chars.size();

            int start = (Integer)r.first;
            int maxWidth = 0;
            int xTop = fullLayout?0:((Counter)this.chars.get((Integer)r.first)).offset * -1449462589;
            int lineIdx = 0;

            for(int pos = (Integer)r.first; pos <= (Integer)r.second; pos++) {
                boolean overflow = pos >= this.chars.size();
                Counter ci = (Counter)this.chars.get(!overflow?pos:this.chars.size() - 1);
                int width = !overflow?this.charWidth(ci, false, (byte) 54):0;
                boolean newline = !overflow && '\n' == ci.letter;
                boolean reachEnd = !overflow && this.isWrapping((byte) 2) && width + maxWidth > 1609328053 * this.wrapWidth;

                if(newline || reachEnd || overflow) {
                    int lastNewLinePos = pos;
                    int carryWidth = 0;
                    if(reachEnd) {
                        int cl = 0;
                        if(1 == -783242683 * this.caret) {
                            for(int back = lastNewLinePos; back > start; --back) {
                                Counter previous = (Counter)this.chars.get(back);
                                cl += back < lastNewLinePos?this.charWidth(previous, false, (byte) -2):0;
                                if(' ' == previous.letter || previous.letter == '\n') {
                                    lastNewLinePos = back;
                                    maxWidth -= cl;
                                    carryWidth = cl;
                                    break;
                                }
                            }
                        }
                    }

                    int x = -this.alignOffset(maxWidth, -724853124);

                    for(int i = start; i < lastNewLinePos; ++i) {
                        Counter cell = (Counter)this.chars.get(i);
                        int cw = this.charWidth(cell, false, (byte) -41);
                        cell.total = -567797505 * x;
                        cell.offset = xTop * 1128291307;
                        x += cw;
                    }

                    start = lastNewLinePos;
                    maxWidth = carryWidth;
                    xTop += this.lineSpacing((byte) 30);
                    ++lineIdx;
                }

                maxWidth += !overflow ? width : 0;
            }

            if(1226608627 * alignY != 0 && fullLayout) {
                int totalHeight = this.alignAmount(lineIdx * this.lineSpacing((byte) 93), 1269201797);

                for(int i = 0; i < this.chars.size(); ++i) {
                    Counter ce = (Counter)this.chars.get(i);
                    ce.offset -= totalHeight*1128291307;
                }
            }
        }

    }

    /**
     * Returns the vertical shift for text of height space, chosen by alignY; relayout subtracts it
     * from every line top after a whole-buffer layout. Example: space 36 gives 18 with alignY 1
     * and 36 with alignY 2.
     */
    public int alignAmount(int space, int guard) {
        try {
            switch(1226608627* alignY) {
                case ALIGN_LEFT:
                default:
                    return 0;
                case ALIGN_END:
                    return space / 2;
                case ALIGN_CENTER:
                    return space;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bb(" + ')');
        }
    }

    /**
     * Returns the width of cell i, or 0 at or past the end.
     */
    int charWidthAt2(int i) {
        return i < chars.size()?charWidth((Counter)chars.get(i), false, (byte) 43):0;
    }

    /**
     * Removes the cell at i through removeRange, which relayouts and returns i. The insert methods
     * call it once per trimmed cell.
     */
    public static int deleteCharAt(TextBuffer textBuffer, int i, int guard) {
        if(textBuffer==null) {
            textBuffer.deleteOne(i, i);
        }

        try {
            return removeRange(textBuffer, i, 1 + i, -570149277);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ab(" + ')');
        }
    }

    /**
     * Works like charWidth without guards: a newline is 0 wide, a non-zero indent gives entry 42,
     * otherwise the letter's entry, with a zero entry falling back to entry 32, or three times it
     * for a tab.
     */
    int charWidthOf(Counter ci, boolean ignoreIndent) {
        if('\n' == ci.letter) {
            return 0;
        } else if(!ignoreIndent && -1970941251 * indent !=0) {
            return style.charWidths[42];
        } else {
            int width = style.charWidths[ci.letter];
            if(width == 0) {
                if(ci.letter == '\t') {
                    return 3 * style.charWidths[32];
                } else {
                    return style.charWidths[32];
                }
            } else {
                return width;
            }
        }
    }

    int prevBreak(int i, boolean first) {
        if(i < chars.size()) {
            int offset = ((Counter)chars.get(i)).offset * -1449462589;

            for(int x = i; x > 0; --x) {
                if(((Counter)chars.get(x - 1)).offset * -1628126506 < offset) {
                    if(!first) {
                        return x;
                    }

                    first = false;
                    offset = ((Counter)chars.get(x - 1)).offset * -1449462589;
                }
            }
        }

        return 0;
    }

    /**
     * Applies the same test as isWrapping: the line limit is above 1.
     */
    boolean isBounded() {
        return maxCount * -1273437249 > 1;
    }

    /**
     * Changes no buffer state: it stores NamedGroup.normalizeName(text) in the static field
     * ChatStore.normalizedName.
     */
    static void setClipboard(String text, byte guard) {
        try {
            ChatStore.normalizedName = NamedGroup.normalizeName(text, -1889763253);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bl(" + ')');
        }
   }

    /**
     * Returns the first index of the line holding i, walking back until the preceding cell has a
     * smaller top. With first set, it continues to the start of the line before. Index 0, or an i
     * at or past the end, gives 0. Example: with tops 0,0,20,20, i = 3 gives 2, and with first it
     * gives 0. Guards of 1120609249 or less throw once i is in range.
     */
    int findBreakBackward(int i, boolean first, int guard) {
        try {
            if(i < chars.size()) {
                if(guard<=1120609249) {
                    throw new IllegalStateException();
                }

                int offset = ((Counter)chars.get(i)).offset * -1449462589;

                for(int x = i; x > 0; --x) {
                    if(guard<=1120609249) {
                        throw new IllegalStateException();
                    }

                    if(((Counter)chars.get(x - 1)).offset * -1449462589 < offset) {
                        if(guard<=1120609249) {
                            throw new IllegalStateException();
                        }

                        if(!first) {
                            if(guard<=1120609249) {
                                throw new IllegalStateException();
                            }

                            return x;
                        }

                        first = false;
                        offset = ((Counter)chars.get(x - 1)).offset * -1449462589;
                    }
                }
            }

            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.bq(" + ')');
        }
    }

    /**
     * Takes the same steps as setStyleChecked, on this buffer.
     */
    public void setStyleIfChanged(Style style, int guard) {
       try {
           if(style!=this.style) {
               if(guard<=-1034057506) {
                   throw new IllegalStateException();
               }

               this.style = style;
               if(null != this.style) {
                   if(guard<=-1034057506) {
                       return;
                   }

                   if (lineHeight*1684972291== 0) {
                       lineHeight = this.style.height*898195371;
                   }

                   if(!isEmptyChecked(1858588614)) {
                       if(guard<=-1034057506) {
                           return;
                       }

                       invalidate(this, (byte) 1);
                   }
               }
           }

       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "aaa.ad(" + ')');
       }
   }

    /**
     * Follows the same steps as replaceText: clear without relayout, then append with no count
     * limit.
     */
    public InsertResult replaceTextAt(String text, int guard) {
        try {
            clear2(this, 868526482);
            return append(text, 0, 168808040);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.af(" + ')');
        }
   }

    /**
     * Stores the line limit and relayouts on a change.
     */
    void setMaxCountValue(int value) {
        if(value!=maxCount*-1273437249) {
            maxCount = -1383265217 * value;
            invalidate(this, (byte) 1);
        }
    }

    public int lineCountOf(int guard) {
       try {
           return alignHeight(-1449358932) / style.rowHeight;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "aaa.az(" + ')');
       }
   }

    /**
     * Relayouts the whole buffer, as invalidate does.
     */
    void invalidateAll(byte guard) {
       try {
           relayout(this, 0, chars.size(), 1374522172);
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "aaa.br(" + ')');
       }
   }

    /**
     * Uses the same algorithm and guards as relayout, on this buffer.
     */
    void relayoutRange(int from, int to, int guard) {
       try {
           if(!this.isEmptyChecked(1289561017)) {
               if(guard>=1758218044) {
                   throw new IllegalStateException();
               }

               if(style != null) {
                   Pair linesInRange = this.linesInRange(from, to, -796849580);
                   boolean wholeBuffer;
                   if(((Integer)linesInRange.first).intValue() == 0) {
                       if(guard>=1758218044) {
                           throw new IllegalStateException();
                       }

                       if(((Integer)linesInRange.second).intValue() == this.chars.size()) {
                           if(guard>=1758218044) {
                               return;
                           }

                           wholeBuffer = true;
                       } else {
                           wholeBuffer = false;
                       }
                   } else {
                       wholeBuffer = false;
                   }

                   int startLine = (Integer)linesInRange.first;
                   int width = 0;
                   int offsetY;
                   if(wholeBuffer) {
                       if(guard>=1758218044) {
                           throw new IllegalStateException();
                       }

                       offsetY = 0;
                   } else {
                       offsetY = ((Counter)this.chars.get((Integer)linesInRange.first)).offset * -1449462589;
                   }

                   int lineTop = offsetY;
                   int lineIndex = 0;

                   for(int lineIdx = (Integer)linesInRange.first; lineIdx <= ((Integer)linesInRange.second).intValue(); ++lineIdx) {
                       boolean endReached;
                       if(lineIdx >= this.chars.size()) {
                           if(guard>=1758218044) {
                               return;
                           }

                           endReached = true;
                       } else {
                           endReached = false;
                       }

                       ArrayList chars = this.chars;
                       int idx;
                       if(!endReached) {
                           if(guard>=1758218044) {
                               return;
                           }

                           idx = lineIdx;
                       } else {
                           idx = this.chars.size() - 1;
                       }

                       Counter cc = (Counter)chars.get(idx);
                       int charWidth;
                       if(!endReached) {
                           if(guard>=1758218044) {
                               return;
                           }

                           charWidth = this.charWidth(cc, false, (byte) -14);
                       } else {
                           charWidth = 0;
                       }

                       boolean newline;
                       if(!endReached) {
                           if(guard>=1758218044) {
                               return;
                           }

                           if('\n'==cc.letter) {
                               if(guard>=1758218044) {
                                   throw new IllegalStateException();
                               }

                               newline = true;
                           } else {
                               newline = false;
                           }
                       } else {
                           newline = false;
                       }

                       boolean overflow;
                       if(!endReached) {
                           if(guard>=1758218044) {
                               throw new IllegalStateException();
                           }

                           overflow = this.isWrapping((byte) 5) && charWidth + width > 1609328053*this.wrapWidth;
                       } else {
                           overflow = false;
                       }

                       lineBreak: {
                           if(!newline) {
                               if(guard>=1758218044) {
                                   return;
                               }

                               if(!overflow) {
                                   if(!endReached) {
                                       break lineBreak;
                                   }

                                   if(guard>=1758218044) {
                                       throw new IllegalStateException();
                                   }
                               }
                           }

                           int end = lineIdx;
                           int carry = 0;
                           if(overflow) {
                               if(guard>=1758218044) {
                                   return;
                               }

                               int endWidth = 0;
                               if(1==-783242683*this.caret) {
                                   if(guard>=1758218044) {
                                       return;
                                   }

                                   int pos = end;

                                   while(pos > startLine) {
                                       if(guard>=1758218044) {
                                           throw new IllegalStateException();
                                       }

                                       Counter cd = (Counter)this.chars.get(pos);
                                       int previousWidth = endWidth;
                                       int extraWidth;
                                       if(pos < end) {
                                           if(guard>=1758218044) {
                                               throw new IllegalStateException();
                                           }

                                           extraWidth = this.charWidth(cd, false, (byte) 22);
                                       } else {
                                           extraWidth = 0;
                                       }

                                       endWidth = previousWidth + extraWidth;
                                       if(' '!=cd.letter) {
                                           if(guard>=1758218044) {
                                               return;
                                           }

                                           if(cd.letter!='\n') {
                                               --pos;
                                               continue;
                                           }
                                       }

                                       end = pos;
                                       width -= endWidth;
                                       carry = endWidth;
                                       break;
                                   }
                               }
                           }

                           int x = -this.alignOffset(width, -724853124);

                           for(int i = startLine; i < end; ++i) {
                               if(guard>=1758218044) {
                                   throw new IllegalStateException();
                               }

                               Counter cell = (Counter)this.chars.get(i);
                               int cw = this.charWidth(cell, false, (byte) 56);
                               cell.total = -567797505 * x;
                               cell.offset = lineTop * 1128291307;
                               x += cw;
                           }

                           startLine = end;
                           width = carry;
                           lineTop += this.lineSpacing((byte) 84);
                           ++lineIndex;
                       }

                       int previous = width;
                       int added;
                       if(!endReached) {
                           if(guard>=1758218044) {
                               throw new IllegalStateException();
                           }

                           added = charWidth;
                       } else {
                           added = 0;
                       }

                       width = previous + added;
                   }

                   if(1226608627* this.alignY != 0) {
                       if(guard>=1758218044) {
                           throw new IllegalStateException();
                       }

                       if(wholeBuffer) {
                           if(guard>=1758218044) {
                               return;
                           }

                           int totalHeight = this.alignAmount(lineIndex*this.lineSpacing((byte) 65), -2000342593);

                           for(int i = 0; i < this.chars.size(); ++i) {
                               if(guard>=1758218044) {
                                   throw new IllegalStateException();
                               }

                               Counter ce = (Counter)this.chars.get(i);
                               ce.offset -= totalHeight*1128291307;
                           }
                       }
                   }

                   return;
               }

               if(guard>=1758218044) {
                   return;
               }
           }

       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "aaa.bm(" + ')');
       }
   }

    /**
     * Deletes the single cell at i through removeRange and returns i.
     */
    public int deleteOne(int i, int guard) {
        try {
            return removeRange(this, i, 1 + i, -570149277);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ab(" + ')');
        }
   }

    /**
     * Uses the same algorithm and guard as findBreakBackward.
     */
    int findBreakBack(int i, boolean first, int guard) {
       try {
           if(i < chars.size()) {
               if(guard<=1120609249) {
                   throw new IllegalStateException();
               }

               int offset = ((Counter)chars.get(i)).offset * -1449462589;

               for(int x = i; x > 0; --x) {
                   if(guard<=1120609249) {
                       throw new IllegalStateException();
                   }

                   if(((Counter)chars.get(x - 1)).offset * -1449462589 < offset) {
                       if(guard<=1120609249) {
                           throw new IllegalStateException();
                       }

                       if(!first) {
                           if(guard<=1120609249) {
                               throw new IllegalStateException();
                           }

                           return x;
                       }

                       first = false;
                       offset = ((Counter)chars.get(x - 1)).offset * -1449462589;
                   }
               }
           }

           return 0;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "aaa.bq(" + ')');
       }
  }

    /**
     * Follows the same steps as replaceText: clear, then append with no count limit.
     */
    InsertResult resetText(String text, int guard) {
      try {
          clear2(this, 868526482);
          return append(text, 0, 168808040);
      } catch (RuntimeException e) {
          throw ErrorWrapper.wrap(e, "aaa.af(" + ')');
      }
   }

    public int getSize() {
        return -1273437249 * lineHeight;
    }

    /**
     * Instance form of removeRange. Reversed bounds are swapped only with guard -570149277, and
     * other guards throw. It removes [from, to), may move the relayout start back to a preceding
     * space or tab, relayouts and returns the lower bound.
     */
    public int deleteRange(int from, int to, int guard) {
        try {
            if(to < from) {
                if(guard==-570149277) {
                    int swap = to;
                    to = from;
                    from = swap;
                } else {
                    throw new IllegalStateException();
                }
            }

            chars.subList(from, to).clear();
            int start = from;
            if(this.isWrapping((byte) 56) && 1== alignY *-783242683) {
                char letter;
                do {
                    if(start <= 0) {
                        relayout(this, start, to, 1136925286);
                        return from;
                    }

                    if(guard!=-570149277) {
                        throw new IllegalStateException();
                    }

                    --start;
                    letter = ((Counter)this.chars.get(start)).letter;
                    if(' '==letter) {
                        relayout(this, start, to, 1136925286);
                        return from;
                    }

                    if(guard!=-570149277) {
                        throw new IllegalStateException();
                    }
                } while(letter!='\t');

                if(guard!=-570149277) {
                    throw new IllegalStateException();
                }
            }

            relayout(this, start, to, 1136925286);

            return from;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.aq(" + ')');
        }
    }

    /**
     * Works like charWidthOf, except that a zero-width tab uses three times style.altWidths[32]
     * and other zero-width letters use style.fallbackWidths[32].
     */
    int charWidthAlt(Counter ci, boolean ignoreIndent) {
        if('\n' == ci.letter) {
            return 0;
        } else if(!ignoreIndent && -1970941251 * indent != 0) {
            return style.charWidths[42];
        } else {
            int width = style.charWidths[ci.letter];
            if(width == 0) {
                if(ci.letter == '\t') {
                    return 3 * style.altWidths[32];
                } else {
                    return style.fallbackWidths[32];
                }
            } else {
                return width;
            }
        }
    }

    /**
     * Returns the cell at index. An index out of range throws from ArrayList and is rethrown
     * wrapped.
     */
    public Counter charAtIndex(int index, int guard) {
        try {
            return (Counter)chars.get(index);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aaa.ax(" + ')');
        }
    }


}
