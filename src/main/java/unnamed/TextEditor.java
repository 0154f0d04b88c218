package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

// Integer fields are stored scaled by constant multipliers and decoded on every read.
public class TextEditor {
    /**
     * Buffer the user edits; the offsets in anchorIndex, caretIndex and pressOffset index into it,
     * and the length and line limits are enforced on it alone.
     */
    TextBuffer text = new TextBuffer();
    /**
     * Holds separate hint text that receives the same style and wrap width as text but none of the
     * filtering, limits or selection; its contents are replaced exactly as given.
     */
    TextBuffer hintBuffer = new TextBuffer();
    /**
     * Turns true only when a font is applied; isActiveState reads it, and
     * until then scroll and selection setters store raw values without clamping.
     */
    boolean fontApplied;
    /**
     * True while the field holds keyboard focus; the focus setters let it become true only while
     * enabled is set, and isFocused reads it to gate caret blinking and drags.
     */
    boolean keyboardFocus;
    /**
     * Starts true; clearing it through setEnabled or one of its copies also clears keyboardFocus,
     * and the focus setters refuse focus while it is false.
     */
    boolean enabled;
    /**
     * Moving end of the selection, written times 460847467 and read times 864971587; it equals the
     * anchor when nothing is selected, and it is the offset that scrolling and blink resets
     * follow.
     */
    int caretIndex;
    /**
     * Written by the line height setters times -954572039 and read times 489865033; scrolling and
     * paging in this class use text.lineSpacing rather than this value.
     */
    int lineHeight;
    /**
     * Fixed end of the selection, written times 1449462461 and read times 1868546197; extended
     * moves keep it and move only the caret.
     */
    int anchorIndex;
    /**
     * maxLength holds the maximum text length that enforceLimits cuts to; written times
     * -620947395 and read times -4309227.
     */
    int maxLength;
    /**
     * Width passed to insertChar and insertString, read times 138546221; it is separate from the
     * buffers' own wrap width, which the wrap width setters change.
     */
    int wrapWidth;
    /**
     * Horizontal scroll, written times 229895173 and read times -1963196211; once a font is
     * applied, setScroll keeps it between 0 and the widest line's width minus the view width plus
     * 2.
     */
    int scrollX;
    /**
     * Vertical scroll, written times -868394165 and read times -1212164509; setScroll keeps it
     * between 0 and text.endOffset minus the view height plus 1, and the line scroll methods step
     * it by one line spacing.
     */
    int scrollY;
    /**
     * clickTimer counts down once per tick while positive; a plain press on pressOffset before it
     * reaches zero counts as a repeated press.
     */
    int clickTimer;
    /**
     * Mode that dragTo switches on after reading it times -1555977361; presses set it, and a plain
     * first press sets it back to NONE so a following drag extends by character.
     */
    int selectionMode;
    /**
     * viewWidth holds the view width, written times -1768277925 and read times -1864878125.
     */
    int viewWidth;
    /**
     * viewHeight holds the view height, written times -1220428649 and read times 985498407.
     */
    int viewHeight;
    /**
     * pressOffset is the text offset where the last plain or word press began; extend presses and
     * drags grow the selection from here. Written times -621924837, read times -808387565.
     */
    int pressOffset;
    /**
     * Character class, written times 668519295 and read times 1031992447, that isAllowedChar
     * switches on; the starting value NONE accepts every character.
     */
    int charClass;
    /**
     * Blink counter read times -592098469; tick steps it through 0 to 59, and setSelection zeroes
     * it whenever the caret moves so the caret shows right after each move.
     */
    int blinkTick;
    /**
     * Signalled by notifyChange after each text edit or trim; setListener, setStateListener and
     * configure write it.
     */
    StateListener listener;
    /**
     * Signalled by setSelection and its copies whenever anchor or caret changed;
     * setChangeListener, setSelectionListener, register, attachChangeListener and
     * setChangeListenerChecked write it.
     */
    StateListener changeListener;

    /**
     * Half of the 60-tick blink cycle; the caret shows while the decoded blinkTick modulo 60 is
     * below this value.
     */
    static final int BLINK_HALF = 30;
    /**
     * Zero, used as the starting value of offsets, scroll, view size, modes and the click timer,
     * and as the selection mode of a plain first press.
     */
    static final int NONE = 0;
    static final int FIRST_INDEX = 0;
    public static final int DEFAULT_MODE = 0;
    static final int LINE_LIMIT = 5;
    static final int SCROLL_MARGIN = 5;

    /**
     * Handles a press at view coordinates: wordMode selects whole words, extend grows the
     * selection from pressOffset, and quick repeated plain presses at one offset select the word,
     * then the line.
     */
    public void mousePressed(int x, int y, boolean wordMode, boolean extend) {
        int offset;
        // Before a font is applied, every press resolves to offset 0 instead of being hit-tested
        // against the layout.
        if (!this.fontApplied) {
            offset = 0;
        } else {
            // View coordinates become content coordinates by adding the scroll and then
            // subtracting the alignment pair; example: x 40 with scrollX 100 and an alignment x of
            // 12 is looked up at 128.
            int px = x + scrollX * -1963196211;
            int py = y + -1212164509 * scrollY;
            Pair align = getAlignOffset(this, -1020965211);
            offset = text.offsetForX(px - ((Integer) align.first).intValue(), py - ((Integer) align.second).intValue(), 1365345542);
        }
        // The word under pressOffset stays selected and the selection reaches whole words on the
        // pressed side; the mode is set so a following drag also snaps to words.
        if (wordMode && extend) {
            selectionMode = -1897393265;
            Pair word = findWordBounds(offset, -1912636624);
            selectBetween(findWordBounds(pressOffset * -808387565, -1670679039), word, 498181495);
        } else if (wordMode) {
            selectionMode = -1897393265;
            Pair word = findWordBounds(offset, -1935982736);
            setSelection((Integer) word.first, (Integer) word.second, -2145047659);
            // pressOffset records the start of the word, not the pressed offset, so later
            // extension grows from the word's edge.
            pressOffset = ((Integer) word.first).intValue() * -621924837;
        } else if (extend) {
            // Only the caret follows the press; the anchor goes back to pressOffset even if the
            // previous selection began elsewhere.
            setSelection(-808387565 * pressOffset, offset, -2006523492);
        } else {
            // a repeated click on the same spot selects a word, then a line
            if (1761636801 * clickTimer > 0 && pressOffset * -808387565 == offset) {
                // The first repeat, while the caret is collapsed, selects the word; a repeat while
                // a selection exists, normally the word from the previous repeat, selects the
                // line. A press between two whitespace characters gives an empty word, so anchor
                // still equals caret and later repeats keep choosing the word.
                if (anchorIndex * 1868546197 == 864971587 * caretIndex) {
                    selectionMode = -1897393265;
                    Pair word = findWordBounds(offset, -696925677);
                    setSelection((Integer) word.first, (Integer) word.second, -2088299965);
                } else {
                    selectionMode = 500180766;
                    Pair line = findLineBounds(offset, 1208384896);
                    setSelection((Integer) line.first, (Integer) line.second, -2133130205);
                }
            } else {
                // A press that is not a repeat collapses the selection to the offset and records
                // it as pressOffset, the point that later extended presses and drags grow from.
                selectionMode = NONE;
                setSelection(offset, offset, -2098087076);
                pressOffset = -621924837 * offset;
            }
            // The timer restarts on every plain press, repeats included, so the window runs from
            // the latest press; pressOffset is kept across repeats, so each repeat must land on
            // the first press's offset.
            clickTimer = -1534233511;
        }
    }

    /**
     * Removes anchor to caret through removeRange, leaves a collapsed caret at the offset
     * removeRange returns, and reports whether a selection existed; the backspace and delete
     * methods call it first and fall back to removing a character or word only when it returns
     * false.
     */
    boolean deleteSelection(int check) {
        try {
            if (!hasSelection(310912134)) {
                // With no selection, a check of -992826320 or less throws instead of returning
                // false.
                if (check <= -992826320) {
                    throw new IllegalStateException();
                }
                return false;
            }
            int caret = TextBuffer.removeRange(text, 1868546197 * anchorIndex, caretIndex * 864971587, -570149277);
            // listener is told before the selection is reset, so it runs while anchor and caret
            // still hold the removed range's old offsets.
            notifyChange((byte) 82);
            setSelection(caret, caret, -1968379067);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ak(" + ')');
        }
    }

    /**
     * Reads the text buffer's wrap width, which the wrap width setters change, not the wrapWidth
     * field that insertions pass on.
     */
    public int getWrapWidth() {
        return text.getWrapWidth((byte) 2);
    }

    /**
     * Replaces the text when value differs from the stored text, filtering value by charClass
     * first. The comparison uses the unfiltered value, so a value the filter changes is written
     * and reported as a change even when the filtered result equals the stored text; example:
     * stored "12" and value "12a" under class 3 rewrite "12" and return true.
     */
    public boolean setTextChecked(String value, byte check) {
        try {
            if (!text.getText(-1289740422).equals(value)) {
                // A check of 0 makes any real change throw before the text is touched.
                if (check == 0) {
                    throw new IllegalStateException();
                }
                String filtered = filterString(value, -642739206);
                TextBuffer.replaceText(text, filtered, -1729577673);
                // Re-applying the current anchor and caret clamps them to the new length; the
                // scroll is re-applied because the widest line and end offset may have changed
                // with the text.
                setSelection(1868546197 * anchorIndex, 864971587 * caretIndex, -2015526884);
                setScroll(scrollX * -1963196211, -1212164509 * scrollY, 378071250);
                // Trimming runs after the selection is clamped; enforceLimits clamps the selection
                // again itself when it cuts.
                enforceLimits(this, -2144558338);
                notifyChange((byte) 13);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ag(" + ')');
        }
    }

    /**
     * Clears fontApplied: until a font is applied again, presses resolve to offset 0, drags are
     * ignored, and the scroll and selection setters store values without clamping.
     */
    public void clearFocus(int check) {
        try {
            fontApplied = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.af(" + ')');
        }
    }

    public static TextBuffer bufferOf(TextEditor editor, int check) {
        if (editor == null) {
            editor.getTextBuffer(check);
        }
        try {
            return editor.text;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bc(" + ')');
        }
    }

    /**
     * Applies font to both buffers and then brings scroll, selection and limits in line with the
     * new layout; returns true on the first font, when scroll or selection moved, or when text was
     * trimmed.
     */
    boolean setFont(Style font, int check) {
        try {
            boolean wasUnset;
            if (!fontApplied) {
                // On the first font a check of -1703741953 throws before anything is applied.
                if (check == -1703741953) {
                    throw new IllegalStateException();
                }
                wasUnset = true;
            } else {
                wasUnset = false;
            }
            boolean changed = wasUnset;
            TextBuffer.setStyleChecked(text, font, -836796510);
            TextBuffer.setStyleChecked(hintBuffer, font, -326572097);
            // fontApplied must be set before the two setters below, since both clamp only once
            // isActiveState sees it true.
            fontApplied = true;
            // The non-short-circuit | makes setScroll and setSelection both run even when changed
            // is already true; with || the clamping would be skipped on the first font.
            boolean result = changed | setScroll(scrollX * -1963196211, -1212164509 * scrollY, -1226315161)
                    | setSelection(1868546197 * anchorIndex, caretIndex * 864971587, -2007233659);
            // A new font can change line breaks, so the text may now exceed the line limit and be
            // cut.
            if (enforceLimits(this, -2141593152)) {
                notifyChange((byte) 1);
                result = true;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.au(" + ')');
        }
    }

    /**
     * Stores the new view size and reclamps the scroll, whose limits depend on it; example: a
     * widest line of 300 and a width of 200 allow scrollX up to 102, and widening to 400 pulls it
     * back to 0. Returns true when either dimension or the scroll changed.
     */
    public boolean setViewSizeChecked(int width, int height, int check) {
        try {
            boolean changed;
            if (viewWidth * -1864878125 == width) {
                // When the width is unchanged, a check other than 1277709427 throws.
                if (check != 1277709427) {
                    throw new IllegalStateException();
                }
                if (height == viewHeight * 985498407) {
                    changed = false;
                } else {
                    if (check != 1277709427) {
                        throw new IllegalStateException();
                    }
                    changed = true;
                }
            } else {
                changed = true;
            }
            viewWidth = -1768277925 * width;
            viewHeight = -1220428649 * height;
            return changed | setScroll(scrollX * -1963196211, -1212164509 * scrollY, -439805748);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.as(" + ')');
        }
    }

    public boolean setWrapWidthChecked(int width, int check) {
        try {
            // A negative width is taken as no wrap limit and replaced by Integer.MAX_VALUE; with a
            // check of 1392914636 or less this throws instead.
            if (width < 0) {
                if (check <= 1392914636) {
                    throw new IllegalStateException();
                }
                width = Integer.MAX_VALUE;
            }
            boolean result;
            // result starts as whether the requested width equals the text buffer's current one; a
            // trim below also sets it to true.
            if (width == text.getWrapWidth((byte) 19)) {
                if (check <= 1392914636) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            // Both buffers get the same width so the hint wraps like the text.
            text.setWrapWidth(width, -1322935620);
            hintBuffer.setWrapWidth(width, -1322935620);
            // Rewrapping can push the text over the line limit, so limits are enforced and
            // listener is told when text was cut.
            if (enforceLimits(this, -2125029404)) {
                notifyChange((byte) -44);
                result = true;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ad(" + ')');
        }
    }

    public boolean setScroll(int x, int y, int check) {
        try {
            if (!isActiveState(this, (short) 30606)) {
                // Before a font is applied, a check of -1254290250 throws; other values store the
                // raw coordinates and return false.
                if (check == -1254290250) {
                    throw new IllegalStateException();
                }
                scrollX = 229895173 * x;
                scrollY = y * -868394165;
                return false;
            }
            int oldX = scrollX * -1963196211;
            int oldY = -1212164509 * scrollY;
            int maxX = Math.max(0, text.measureWidestLine((byte) 85) - viewWidth * -1864878125 + 2);
            int maxY = Math.max(0, text.endOffset(-446465334) - 985498407 * viewHeight + 1);
            scrollX = Math.max(0, Math.min(maxX, x)) * 229895173;
            scrollY = Math.max(0, Math.min(maxY, y)) * -868394165;
            // When x is unchanged the result depends on y alone; with a check of -1254290250 this
            // path throws instead.
            if (-1963196211 * scrollX == oldX) {
                if (check == -1254290250) {
                    throw new IllegalStateException();
                }
                if (oldY == -1212164509 * scrollY) {
                    return false;
                }
                if (check == -1254290250) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ay(" + ')');
        }
    }

    /**
     * Accepts horizontal and vertical only from 0 to 2; any value outside leaves alignment alone
     * and returns false, otherwise the result is what text.setAlign reports. Example: (1, 3)
     * returns false without calling setAlign.
     */
    public boolean setAlignment(int horizontal, int vertical, int check) {
        try {
            int valid = 1;
            if (horizontal >= 0) {
                // On each valid axis, and before setAlign, a check other than 797672087 throws.
                if (check != 797672087) {
                    throw new IllegalStateException();
                }
                if (horizontal > 2) {
                    if (check != 797672087) {
                        throw new IllegalStateException();
                    }
                    valid = 0;
                }
            } else {
                valid = 0;
            }
            if (vertical >= 0) {
                if (check != 797672087) {
                    throw new IllegalStateException();
                }
                if (vertical > 2) {
                    if (check != 797672087) {
                        throw new IllegalStateException();
                    }
                    valid = 0;
                }
            } else {
                valid = 0;
            }
            if (valid != 0) {
                if (check != 797672087) {
                    throw new IllegalStateException();
                }
                return text.setAlign(horizontal, vertical, 1302478674);
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.aj(" + ')');
        }
    }

    public static void moveLineDown(TextEditor editor, boolean extend) {
        if (editor == null) {
            editor.deleteWordBefore();
        }
        if (editor.caretIndex * 1809148744 < editor.text.size(-595641687)) {
            editor.moveCaret(editor.text.offsetForRowIndex(editor.caretIndex * -2123347452, 1, (byte) -102), extend, -2127597312);
        }
    }

    /**
     * Advances blinkTick through 0 to 59, wrapping 59 back to 0, and lowers clickTimer while it is
     * positive, which bounds how long a second press still counts as a repeat. A check of
     * -2025091949 or less returns after the blink step, leaving the timer unchanged.
     */
    void tick(int check) {
        try {
            blinkTick = (1 + blinkTick * -592098469) % 60 * -381555501;
            if (clickTimer * 1761636801 > 0) {
                if (check <= -2025091949) {
                    return;
                }
                clickTimer -= -1607557567;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ax(" + ')');
        }
    }

    /**
     * Switches the allowed character class and re-filters the stored text; only when filtering
     * dropped characters is the text replaced, the scroll reclamped, limits enforced and listener
     * told. Example: 'a1b2' switched to class 3 becomes '12' and returns true, while '12' returns
     * false. The new class is stored even when nothing changes.
     */
    public boolean setCharClass(int mode, int check) {
        try {
            charClass = mode * 668519295;
            String current = text.getText(-1895479732);
            int length = current.length();
            String filtered = filterString(current, -642739206);
            if (filtered.length() != length) {
                // When characters were dropped, a check of 700828188 throws before the text is
                // replaced.
                if (check == 700828188) {
                    throw new IllegalStateException();
                }
                TextBuffer.replaceText(text, filtered, -1743000672);
                setScroll(scrollX * -1963196211, -1212164509 * scrollY, -4558855);
                enforceLimits(this, -2144958475);
                notifyChange((byte) 6);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.an(" + ')');
        }
    }

    /**
     * Types each character of text as if keyed in; true when any was taken.
     */
    public boolean typeText(String text, byte check) {
        boolean changed = false;
        for (int index = 0; index < text.length(); index++) {
            // |= keeps typing after a true result; since typeChar returns true for every
            // character, allowed or not, the result is true for any non-empty string and false
            // only for an empty one.
            changed |= typeChar(text.charAt(index), 0);
        }
        return changed;
    }

    /**
     * Inserts text at the caret in place of the selection, as a paste of it does.
     */
    public boolean pasteText(String text, int check) {
        // Removing the selection first collapses it, so the inserted text replaces the selected
        // range.
        deleteSelection(93266339);
        // The string is filtered by charClass, so disallowed characters vanish silently; the
        // wrapWidth field, not the buffer's own wrap width, is passed along.
        InsertResult result = this.text.insertString(filterString(text, -642739206), caretIndex * 864971587, wrapWidth * 138546221, (byte) 1);
        // Both anchor and caret come from the insert result through caretOf.
        setSelection(InsertResult.caretOf(result, (short) 14469), InsertResult.caretOf(result, (short) -24728), -2139715859);
        // Trimming runs after insertion, so text past maxLength is inserted whole and then cut;
        // example: maxLength 10 with 8 characters and a 5-character insert keeps the first 10
        // characters and pulls selection ends above 10 back to 10.
        enforceLimits(this, -2132743021);
        notifyChange((byte) -23);
        // Always reports true, even when filtering left nothing to insert.
        return true;
    }

    /**
     * Reads a string from the clipboard when it offers the string flavor and inserts it as
     * pasteText does; a clipboard without that flavor is left alone.
     */
    public void paste(Clipboard clipboard) {
        Transferable contents = clipboard.getContents(null);
        if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            // Any exception from reading the data or from the editing calls is swallowed, so a
            // failure part way leaves the steps that already ran in place.
            try {
                String pasted = filterString((String) contents.getTransferData(DataFlavor.stringFlavor), -642739206);
                deleteSelection(93266339);
                InsertResult result = text.insertString(pasted, caretIndex * 864971587, wrapWidth * 138546221, (byte) 1);
                setSelection(InsertResult.caretOf(result, (short) 14469), InsertResult.caretOf(result, (short) -24728), -2139715859);
                enforceLimits(this, -2132743021);
                notifyChange((byte) -23);
            } catch (Exception e) {
                // unreadable clipboard contents are ignored
            }
        }
    }

    /**
     * With a selection, removes it; otherwise removes the character before the caret and places
     * the caret at the offset deleteCharAt returns. At offset 0 with no selection nothing happens.
     */
    public void backspace(int check) {
        try {
            if (!deleteSelection(617634643)) {
                // With no selection, a check of -550495795 or more throws before anything is
                // removed.
                if (check >= -550495795) {
                    throw new IllegalStateException();
                }
                if (864971587 * caretIndex > 0) {
                    if (check >= -550495795) {
                        throw new IllegalStateException();
                    }
                    int caret = TextBuffer.deleteCharAt(text, 864971587 * caretIndex - 1, -2092927288);
                    // listener is told before the caret moves, in the same order as
                    // deleteSelection.
                    notifyChange((byte) 39);
                    setSelection(caret, caret, -1991857432);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ab(" + ')');
        }
    }

    /**
     * Calls listener.setLevel with a fixed argument after edits; with no listener it does nothing,
     * and a check of 24 skips the call.
     */
    void notifyChange(byte check) {
        try {
            if (listener != null) {
                if (check == 24) {
                    return;
                }
                listener.setLevel(310328789);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.dg(" + ')');
        }
    }

    /**
     * With no selection, removes from the start of the word holding the character before the caret
     * up to the caret. Example: 'foo bar ' with the caret at 8 looks up index 7, whose word starts
     * at 4, and removes 'bar ' to leave 'foo '.
     */
    public void deleteWordBackward(short check) {
        try {
            if (!deleteSelection(890969927)) {
                // With no selection, a check other than 3615 throws.
                if (check != 3615) {
                    throw new IllegalStateException();
                }
                if (caretIndex * 864971587 > 0) {
                    Pair word = findWordBounds(864971587 * caretIndex - 1, -767452433);
                    int caret = TextBuffer.removeRange(text, (Integer) word.first, caretIndex * 864971587, -570149277);
                    notifyChange((byte) -24);
                    setSelection(caret, caret, -2145350164);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ap(" + ')');
        }
    }

    /**
     * With no selection, removes from the caret to the end of the word at the caret. Example: 'foo
     * bar' with the caret at 0 removes 'foo'; with the caret at 3, on the space, the word ends at
     * 3 and nothing is removed.
     */
    public void deleteWordForward(int check) {
        try {
            if (!deleteSelection(1159520929)) {
                // A check of 1120609249 or more returns quietly instead of deleting.
                if (check >= 1120609249) {
                    return;
                }
                if (864971587 * caretIndex < text.size(-108362337)) {
                    if (check >= 1120609249) {
                        return;
                    }
                    Pair word = findWordBounds(864971587 * caretIndex, -1763625049);
                    int caret = TextBuffer.removeRange(text, caretIndex * 864971587, (Integer) word.second, -570149277);
                    notifyChange((byte) 117);
                    setSelection(caret, caret, -2058817414);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ar(" + ')');
        }
    }

    /**
     * Same as backspace without a check: removes the selection, or else the character before a
     * caret above 0.
     */
    public void deleteBackward() {
        if (!deleteSelection(2030270453) && 864971587 * caretIndex > 0) {
            int caret = TextBuffer.deleteCharAt(text, 864971587 * caretIndex - 1, -2084743595);
            notifyChange((byte) 2);
            setSelection(caret, caret, -2098646642);
        }
    }

    /**
     * Stores enabled and keeps keyboardFocus only if enabled and already focused, so disabling
     * always drops focus.
     */
    public void setEnabledState(boolean enabled, byte check) {
        try {
            this.enabled = enabled;
            boolean focus;
            if (enabled) {
                // When enabling, a check of 1 or less returns before focus is recomputed, leaving
                // keyboardFocus as it was.
                if (check <= 1) {
                    return;
                }
                if (keyboardFocus) {
                    if (check <= 1) {
                        throw new IllegalStateException();
                    }
                    focus = true;
                } else {
                    focus = false;
                }
            } else {
                focus = false;
            }
            keyboardFocus = focus;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ai(" + ')');
        }
    }

    /**
     * Filters by the decoded charClass: 1 defers to ChatMode.isAlphanumeric, 2 to
     * Letters.isLetter, 3 to SceneLoader.isDigit, 4 allows digits and k, m and b in either case,
     * and any other class accepts everything. The int is cast to char first, so values above
     * 0xFFFF are judged on their low 16 bits.
     */
    boolean isAllowedChar(int ch, int check) {
        try {
            switch (1031992447 * charClass) {
                case 1:
                    return ChatMode.isAlphanumeric((char) ch, -1827661433);
                case 2:
                    return Letters.isLetter((char) ch, 1856672747);
                case 3:
                    return SceneLoader.isDigit((char) ch, 198123031);
                case 4: {
                    // digits with a k, m or b suffix
                    char c = (char) ch;
                    if (SceneLoader.isDigit(c, -1171085953)) {
                        return true;
                    }
                    if ('k' != c) {
                        // In this case a check of 740997342 or more throws for any character that
                        // is neither a digit nor a lowercase k.
                        if (check >= 740997342) {
                            throw new IllegalStateException();
                        }
                        if (c != 'K') {
                            if (check >= 740997342) {
                                throw new IllegalStateException();
                            }
                            if (c != 'm' && 'M' != c) {
                                if (check >= 740997342) {
                                    throw new IllegalStateException();
                                }
                                if (c != 'b') {
                                    if (check >= 740997342) {
                                        throw new IllegalStateException();
                                    }
                                    if (c != 'B') {
                                        return false;
                                    }
                                    if (check >= 740997342) {
                                        throw new IllegalStateException();
                                    }
                                }
                            }
                        }
                    }
                    return true;
                }
                default:
                    return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.da(" + ')');
        }
    }

    /**
     * Moves to the start of the caret's line, just after the previous newline or at 0, keeping the
     * anchor when extend is set.
     */
    public void moveToLineStart(boolean extend, int check) {
        try {
            moveCaret((Integer) findLineBounds(864971587 * caretIndex, 1342752889).first, extend, 1003843645);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.az(" + ')');
        }
    }

    /**
     * At offset 0 nothing happens; otherwise offsetForRowIndex gives the offset one row above the
     * caret's row.
     */
    public void moveUp(boolean extend) {
        if (caretIndex * 864971587 > 0) {
            moveCaret(text.offsetForRowIndex(864971587 * caretIndex, -1, (byte) -1), extend, -1993305857);
        }
    }

    /**
     * Keeps the caret's x, taken from the end point of the range from 0 to the caret, and moves to
     * the offset at the view's bottom edge, the view height below scrollY.
     */
    public static void moveToViewBottom(TextEditor editor, boolean extend) {
        Pair point = editor.text.range(0, 864971587 * editor.caretIndex, -1595181754).getEndPoint(1862516878);
        editor.moveCaret(editor.text.offsetForX((Integer) point.first, 985498407 * editor.viewHeight + -1212164509 * editor.scrollY, 1327901923), extend, 1220047696);
    }

    /**
     * Moves to offset 0; with extend the anchor stays, selecting everything before it.
     */
    public void moveToStart(boolean extend, int check) {
        try {
            moveCaret(0, extend, 2128354413);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.at(" + ')');
        }
    }

    /**
     * Pairs text.alignOffset for the view width with text.alignAmount for the view height; presses
     * and drags subtract this pair from content coordinates before asking offsetForX.
     */
    public static Pair getAlignOffset(TextEditor editor, int check) {
        if (editor == null) {
            editor.hintOffset(check);
        }
        try {
            int x = editor.text.alignOffset(-1864878125 * editor.viewWidth, -724853124);
            int y = editor.text.alignAmount(editor.viewHeight * 985498407, 743113837);
            return new Pair(x, y);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.df(" + ')');
        }
    }

    /**
     * Moves to the text's end, the buffer's size; with extend the anchor stays.
     */
    public void moveToEnd(boolean extend, int check) {
        try {
            moveCaret(text.size(-2007950031), extend, -1173959794);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bf(" + ')');
        }
    }

    /**
     * With a selection and no extend, collapses to the lower end instead of stepping; otherwise
     * steps one character left unless at 0. Example: anchor 5 and caret 2 without extend leave the
     * caret at 2 and drop the selection.
     */
    public void moveLeft(boolean extend, int check) {
        try {
            if (hasSelection(-33513288)) {
                // With a selection, a check of -225003868 or less throws.
                if (check <= -225003868) {
                    throw new IllegalStateException();
                }
                if (!extend) {
                    if (check <= -225003868) {
                        throw new IllegalStateException();
                    }
                    moveCaret(Math.min(1868546197 * anchorIndex, 864971587 * caretIndex), extend, 2074285150);
                    return;
                }
            }
            if (caretIndex * 864971587 > 0) {
                if (check <= -225003868) {
                    throw new IllegalStateException();
                }
                moveCaret(864971587 * caretIndex - 1, extend, -48037814);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bd(" + ')');
        }
    }

    /**
     * Mirror of moveLeft: an unextended move with a selection collapses to its higher end, so
     * anchor 2 and caret 5 end at 5; otherwise steps one character right unless already at the
     * text's end.
     */
    public void moveRight(boolean extend, int check) {
        try {
            if (hasSelection(1673139525)) {
                if (check == 157368680) {
                    throw new IllegalStateException();
                }
                if (!extend) {
                    if (check == 157368680) {
                        throw new IllegalStateException();
                    }
                    moveCaret(Math.max(1868546197 * anchorIndex, caretIndex * 864971587), extend, -1003134606);
                    return;
                }
            }
            if (caretIndex * 864971587 < text.size(-850316292)) {
                if (check == 157368680) {
                    throw new IllegalStateException();
                }
                moveCaret(864971587 * caretIndex + 1, extend, 120350476);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bw(" + ')');
        }
    }

    /**
     * Stores the new length limit and trims the text to it at once; true only when text was cut,
     * which also tells listener. Example: limit 4 on 'hello' leaves 'hell'.
     */
    public static boolean setMaxLength(TextEditor editor, int length, int check) {
        if (editor == null) {
            editor.limitLength(length, length);
        }
        try {
            editor.maxLength = length * -620947395;
            if (enforceLimits(editor, -2109758105)) {
                // A cut with a check of 1512364398 or less throws after the text is already
                // trimmed.
                if (check <= 1512364398) {
                    throw new IllegalStateException();
                }
                editor.notifyChange((byte) -88);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.av(" + ')');
        }
    }

    /**
     * Sets anchor and caret after clamping each to the buffer size and returns whether either
     * changed, signalling changeListener when so. Example: with 5 characters, (2, 9) stores anchor
     * 2 and caret 5.
     */
    public boolean setSelection(int anchor, int caret, int check) {
        try {
            if (!isActiveState(this, (short) 25380)) {
                if (check >= -1959652122) {
                    throw new IllegalStateException();
                }
                anchorIndex = 1449462461 * anchor;
                caretIndex = 460847467 * caret;
                return false;
            }
            // Only the upper bound is clamped, so callers must not pass negative offsets.
            if (anchor > text.size(-2020802003)) {
                if (check >= -1959652122) {
                    throw new IllegalStateException();
                }
                anchor = text.size(-600885685);
            }
            if (caret > text.size(-488299448)) {
                if (check >= -1959652122) {
                    throw new IllegalStateException();
                }
                caret = text.size(-1817715011);
            }
            boolean changed;
            if (anchor == anchorIndex * 1868546197) {
                if (check >= -1959652122) {
                    throw new IllegalStateException();
                }
                if (caret == 864971587 * caretIndex) {
                    changed = false;
                } else {
                    if (check >= -1959652122) {
                        throw new IllegalStateException();
                    }
                    changed = true;
                }
            } else {
                changed = true;
            }
            // The caret is written before setScrollClamped runs because that method reads
            // caretIndex to find the point to bring into view.
            anchorIndex = anchor * 1449462461;
            if (864971587 * caretIndex != caret) {
                caretIndex = caret * 460847467;
                // Resetting the blink makes the caret visible at once after it moves; moving only
                // the anchor keeps the blink phase and the scroll as they were.
                blinkTick = 0;
                setScrollClamped(this, 1401723192);
            }
            if (changed) {
                if (check >= -1959652122) {
                    throw new IllegalStateException();
                }
                if (changeListener != null) {
                    if (check >= -1959652122) {
                        throw new IllegalStateException();
                    }
                    changeListener.setLevel(1438753961);
                }
            }
            return changed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ac(" + ')');
        }
    }

    public static void caretLeft(TextEditor editor, boolean extend) {
        if (editor == null) {
            editor.getCharClassValue();
        }
        if (editor.hasSelection(-339640929) && !extend) {
            editor.moveCaret(Math.min(1868546197 * editor.anchorIndex, -1718846316 * editor.caretIndex), extend, 1974378760);
        } else if (editor.caretIndex * -961624599 > 0) {
            editor.moveCaret(864971587 * editor.caretIndex - 1, extend, -1527847663);
        }
    }

    public int getMaxLength() {
        return maxLength * -4309227;
    }

    public static boolean isFocused(TextEditor editor, int check) {
        if (editor == null) {
            return editor.isFocusedFlag(check);
        }
        try {
            return editor.keyboardFocus;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.be(" + ')');
        }
    }

    /**
     * Same as moveUp with a check; 841013748 throws when the caret is above 0.
     */
    public void cursorUp(boolean extend, int check) {
        try {
            if (caretIndex * 864971587 > 0) {
                if (check == 841013748) {
                    throw new IllegalStateException();
                }
                moveCaret(text.offsetForRowIndex(864971587 * caretIndex, -1, (byte) 20), extend, 2020810333);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bn(" + ')');
        }
    }

    /**
     * Caret visibility for drawing: true while focused and in the first half of each blink cycle;
     * example: a decoded blinkTick of 12 shows the caret and 45 hides it.
     */
    public boolean isActive() {
        return isFocused(this, 1525284420) && -592098469 * blinkTick % 60 < BLINK_HALF;
    }

    /**
     * Moves the caret linesPerPage rows down unless it is already at the text's end; example: a
     * view height of 100 and line spacing of 12 move 8 rows.
     */
    public void pageDown(boolean extend, byte check) {
        try {
            if (864971587 * caretIndex < text.size(-415562119)) {
                // When the caret can move, a check other than -30 throws.
                if (check != -30) {
                    throw new IllegalStateException();
                }
                int lines = linesPerPage((byte) 68);
                moveCaret(text.offsetForRowIndex(864971587 * caretIndex, lines, (byte) -19), extend, 1334905538);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.br(" + ')');
        }
    }

    /**
     * Same as moveToViewBottom: keeps the caret's x and lands on the row at the view's bottom
     * edge.
     */
    public void moveCaretToViewBottom(boolean extend, int check) {
        try {
            Pair point = text.range(0, 864971587 * caretIndex, -1595181754).getEndPoint(916209681);
            moveCaret(text.offsetForX((Integer) point.first, 985498407 * viewHeight + -1212164509 * scrollY, 359550253), extend, 599543262);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bo(" + ')');
        }
    }

    /**
     * Press handling like mousePressed with a check: once a font is applied, the extended plain
     * press and the first plain press never test it, while the word and repeated-press branches
     * throw or return unless it is below -1083834516.
     */
    public void clickAt(int x, int y, boolean wordMode, boolean extend, int check) {
        try {
            int offset;
            if (!this.fontApplied) {
                if (check >= -1083834516) {
                    throw new IllegalStateException();
                }
                offset = 0;
            } else {
                int px = x + scrollX * -1963196211;
                int py = y + -1212164509 * scrollY;
                Pair align = getAlignOffset(this, 1269206006);
                offset = text.offsetForX(px - ((Integer) align.first).intValue(), py - ((Integer) align.second).intValue(), -1715857551);
            }
            if (wordMode) {
                if (check >= -1083834516) {
                    throw new IllegalStateException();
                }
                if (extend) {
                    if (check >= -1083834516) {
                        throw new IllegalStateException();
                    }
                    selectionMode = -1897393265;
                    Pair word = findWordBounds(offset, -2059569035);
                    selectBetween(findWordBounds(pressOffset * -808387565, -1993148159), word, -1325469088);
                    return;
                }
            }
            if (wordMode) {
                if (check >= -1083834516) {
                    return;
                }
                selectionMode = -1897393265;
                Pair word = findWordBounds(offset, -1951584403);
                setSelection((Integer) word.first, (Integer) word.second, -2098685857);
                pressOffset = ((Integer) word.first).intValue() * -621924837;
            } else if (extend) {
                setSelection(-808387565 * pressOffset, offset, -2132195465);
            } else {
                if (1761636801 * clickTimer > 0 && pressOffset * -808387565 == offset) {
                    if (check >= -1083834516) {
                        throw new IllegalStateException();
                    }
                    if (anchorIndex * 1868546197 == 864971587 * caretIndex) {
                        if (check >= -1083834516) {
                            throw new IllegalStateException();
                        }
                        selectionMode = -1897393265;
                        Pair word = findWordBounds(offset, -546365298);
                        setSelection((Integer) word.first, (Integer) word.second, -1962185968);
                    } else {
                        selectionMode = 500180766;
                        Pair line = findLineBounds(offset, 1796296745);
                        setSelection((Integer) line.first, (Integer) line.second, -2116299784);
                    }
                } else {
                    selectionMode = 0;
                    setSelection(offset, offset, -2038864017);
                    pressOffset = -621924837 * offset;
                }
                clickTimer = -1534233511;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bi(" + ')');
        }
    }

    public static int paddingOf(TextEditor editor, int check) {
        if (editor == null) {
            return editor.getHintPadding(check);
        }
        try {
            return editor.text.getIndent((byte) 4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cr(" + ')');
        }
    }

    /**
     * Returns the text buffer's indent; padding and paddingOf read the same value.
     */
    public int getPadding() {
        return text.getIndent((byte) 109);
    }

    /**
     * Copies the selected text to the clipboard as a StringSelection; an empty range or empty text
     * leaves the clipboard as it was.
     */
    public void copyChecked(Clipboard clipboard, int check) {
        try {
            TextRange selection = text.range(anchorIndex * 1868546197, 864971587 * caretIndex, -1595181754);
            if (!selection.isEmpty(719480795)) {
                String selected = selection.getText(-1955676134);
                if (!selected.isEmpty()) {
                    // A check of -657347764 or less returns without copying.
                    if (check <= -657347764) {
                        return;
                    }
                    clipboard.setContents(new StringSelection(selected), null);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bq(" + ')');
        }
    }

    public static long[] valuesOf(KeyTable table) {
        if (table == null) {
            table.prepare();
        }
        return table.values;
    }

    /**
     * Copies before deleting, since deleteSelection empties the range copyChecked reads; with no
     * selection nothing happens. The inner copy passes -283935342, above the copy's early-return
     * bound.
     */
    public void cut(Clipboard clipboard, int check) {
        try {
            if (hasSelection(879347471)) {
                // With a selection, a check of 1227663293 throws before anything is copied.
                if (check == 1227663293) {
                    throw new IllegalStateException();
                }
                copyChecked(clipboard, -283935342);
                deleteSelection(1126281969);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bp(" + ')');
        }
    }

    public TextRange getSelectionRange() {
        return text.range(anchorIndex * 1868546197, 864971587 * caretIndex, -1595181754);
    }

    /**
     * Same validation as setAlignment without a check: each axis must lie in 0 to 2, or nothing is
     * set and false is returned.
     */
    public boolean align(int horizontal, int vertical) {
        int valid = 1;
        if (horizontal < 0 || horizontal > 2) {
            valid = 0;
        }
        if (vertical < 0 || vertical > 2) {
            valid = 0;
        }
        if (valid != 0) {
            return text.setAlign(horizontal, vertical, 2140245105);
        }
        return false;
    }

    public int scrollYValue() {
        return scrollY * -1212164509;
    }

    /**
     * Moves to the next newline at or after the caret, or to the text end, so the caret stops just
     * before the newline.
     */
    public void lineEnd(boolean extend) {
        moveCaret((Integer) findLineBounds(864971587 * caretIndex, 1317475757).second, extend, -1298157715);
    }

    /**
     * Scans back from index to just after the previous newline, or 0, and forward to the next
     * newline, or the text length; the newline itself belongs to neither side. Example: in
     * 'ab\ncd', index 4 gives (3, 5) and index 2, the newline, gives (0, 2). index must lie within
     * 0 and the text size.
     */
    Pair findLineBounds(int index, int check) {
        try {
            int length = text.size(-809496311);
            int start = 0;
            int end = length;
            int pos = index;
            while (pos > 0) {
                // A check of 568110193 or less throws as soon as either loop runs.
                if (check <= 568110193) {
                    throw new IllegalStateException();
                }
                if (TextBuffer.getChar(text, pos - 1, 84958168).letter != '\n') {
                    pos--;
                    continue;
                }
                if (check <= 568110193) {
                    throw new IllegalStateException();
                }
                start = pos;
                break;
            }
            int next = index;
            while (next < length) {
                if (check <= 568110193) {
                    throw new IllegalStateException();
                }
                if (TextBuffer.getChar(text, next, -618778239).letter != '\n') {
                    next++;
                    continue;
                }
                if (check <= 568110193) {
                    throw new IllegalStateException();
                }
                end = next;
                break;
            }
            return new Pair(start, end);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ce(" + ')');
        }
    }

    /**
     * Same as setFont without a check: the first font always reports a change, and scroll and
     * selection are clamped after fontApplied is set.
     */
    public static boolean applyFont(TextEditor editor, Style font) {
        boolean changed = !editor.fontApplied;
        TextBuffer.setStyleChecked(editor.text, font, 601884462);
        TextBuffer.setStyleChecked(editor.hintBuffer, font, 966330912);
        editor.fontApplied = true;
        boolean result = changed | editor.setScroll(editor.scrollX * -1963196211, -1212164509 * editor.scrollY, -1219305953)
                | editor.setSelection(1868546197 * editor.anchorIndex, editor.caretIndex * 864971587, -2081206233);
        if (enforceLimits(editor, -2129832007)) {
            editor.notifyChange((byte) 22);
            result = true;
        }
        return result;
    }

    public TextRange selectionRange(int check) {
        try {
            return text.range(anchorIndex * 1868546197, 864971587 * caretIndex, -1595181754);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ba(" + ')');
        }
    }

    public boolean isEnabled(int check) {
        try {
            return enabled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bs(" + ')');
        }
    }

    /**
     * Same move as lineEnd; its check argument is not tested.
     */
    public void moveToLineEnd(boolean extend, byte check) {
        try {
            moveCaret((Integer) findLineBounds(864971587 * caretIndex, 1876097700).second, extend, -1888154119);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ae(" + ')');
        }
    }

    /**
     * Moves one row down through offsetForRowIndex unless the caret is at the text's end; a check
     * of -730674509 or less throws when it would move.
     */
    public void moveDown(boolean extend, int check) {
        try {
            if (caretIndex * 864971587 < text.size(-314480404)) {
                if (check <= -730674509) {
                    throw new IllegalStateException();
                }
                moveCaret(text.offsetForRowIndex(caretIndex * 864971587, 1, (byte) -109), extend, -1629640837);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bu(" + ')');
        }
    }

    public int getScrollX(int check) {
        try {
            return scrollX * -1963196211;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cw(" + ')');
        }
    }

    /**
     * Looks up the word at caret plus one, so from inside a word the caret goes to that word's end
     * and from a word's end it jumps to the next word's end. Example: in 'foo bar', caret 0 goes
     * to 3 and caret 3 goes to 7.
     */
    public void wordRight(boolean extend, short check) {
        try {
            if (caretIndex * 864971587 < text.size(-1289441914)) {
                // When a move is possible, a check of 255 or more throws.
                if (check >= 255) {
                    throw new IllegalStateException();
                }
                moveCaret((Integer) findWordBounds(caretIndex * 864971587 + 1, -285817245).second, extend, 1266727577);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bl(" + ')');
        }
    }

    public int getTextWrapWidth(int check) {
        try {
            return text.getWrapWidth((byte) 44);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cz(" + ')');
        }
    }

    public TextBuffer getHintBuffer(int check) {
        try {
            return hintBuffer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bk(" + ')');
        }
    }

    public int getLineHeight(int check) {
        try {
            return 489865033 * lineHeight;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cs(" + ')');
        }
    }

    public void setLineHeight(int height, int check) {
        try {
            lineHeight = height * -954572039;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ch(" + ')');
        }
    }

    public int getTextColor(int check) {
        try {
            return text.getColor((byte) -85);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cv(" + ')');
        }
    }

    // Cuts the text down to the maximum length and line count, then clamps the selection.
    public static boolean enforceLimits(TextEditor editor, int check) {
        if (editor == null) {
            editor.canEdit(check);
        }
        try {
            // Before a font is applied nothing is trimmed; a check of -2106605224 or more throws
            // there instead of returning false.
            if (!isActiveState(editor, (short) 2864)) {
                if (check >= -2106605224) {
                    throw new IllegalStateException();
                }
                return false;
            }
            boolean trimmed = false;
            // The length cut keeps the first maxLength characters; example: maxLength 10 with 14
            // characters removes offsets 10 to 14.
            if (editor.text.size(-676847977) > -4309227 * editor.maxLength) {
                if (check >= -2106605224) {
                    throw new IllegalStateException();
                }
                TextBuffer.removeRange(editor.text, -4309227 * editor.maxLength, editor.text.size(-1291892886), -570149277);
                trimmed = true;
            }
            // getMaxLines reads the text buffer's limit, so the line cut follows whatever
            // setMaxLines last stored.
            int maxLines = editor.getMaxLines((byte) 4);
            if (TextBuffer.lineCount(editor.text, -1910677549) > maxLines) {
                // The cut starts one before the offset maxLines rows below the start, so the
                // character just ahead of the first dropped row goes too. Example: for 'a\nb\nc'
                // with maxLines 2, if row 2 starts at offset 4 the cut removes 3 to 5 and leaves
                // 'a\nb'.
                int cut = editor.text.offsetForRowIndex(0, maxLines, (byte) -113) - 1;
                TextBuffer.removeRange(editor.text, cut, editor.text.size(-1556418925), -570149277);
                trimmed = true;
            }
            if (trimmed) {
                if (check >= -2106605224) {
                    throw new IllegalStateException();
                }
                // After a cut, any end beyond the new length is pulled back and re-applied through
                // setSelection, which also scrolls and signals changeListener when an end moved.
                int caret = 864971587 * editor.caretIndex;
                int anchor = editor.anchorIndex * 1868546197;
                int length = editor.text.size(-1883457308);
                if (editor.caretIndex * 864971587 > length) {
                    if (check >= -2106605224) {
                        throw new IllegalStateException();
                    }
                    caret = length;
                }
                if (1868546197 * editor.anchorIndex > length) {
                    if (check >= -2106605224) {
                        throw new IllegalStateException();
                    }
                    anchor = length;
                }
                editor.setSelection(anchor, caret, -2020894629);
            }
            return trimmed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ca(" + ')');
        }
    }

    /**
     * Inserts ch at the caret in place of any selection when the char class allows it; refused
     * characters are dropped, yet the method still returns true.
     */
    public boolean typeChar(int ch, int check) {
        try {
            if (isAllowedChar(ch, 608333790)) {
                // For an allowed character, a check of -2136439109 or less throws before anything
                // changes.
                if (check <= -2136439109) {
                    throw new IllegalStateException();
                }
                deleteSelection(1839627852);
                // Typing at the limit inserts and then trims: with maxLength 5 and 'abcde' with
                // the caret at 5, typing 'f' gives 'abcdef', which enforceLimits cuts back to
                // 'abcde'.
                InsertResult result = text.insertChar((char) ch, 864971587 * caretIndex, 138546221 * wrapWidth, 432738290);
                setSelection(InsertResult.caretOf(result, (short) 13482), InsertResult.caretOf(result, (short) -2751), -2076867324);
                enforceLimits(this, -2108086836);
                notifyChange((byte) -70);
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.aw(" + ')');
        }
    }

    public int getCharClass(byte check) {
        try {
            return charClass * 1031992447;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ci(" + ')');
        }
    }

    public void setColor(int color, int check) {
        try {
            text.setColor(color, 990218402);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cg(" + ')');
        }
    }

    /**
     * More than one allowed line, as the text buffer's getLimit reports, counts as multiline;
     * multiline and allowsNewLines apply the same test.
     */
    public boolean isMultiline(byte check) {
        try {
            return getMaxLines((byte) 89) > 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cx(" + ')');
        }
    }

    /**
     * True when anchor and caret differ, in either order; when they differ, a check of 1172184269
     * throws.
     */
    boolean hasSelection(int check) {
        try {
            boolean selected;
            if (anchorIndex * 1868546197 != caretIndex * 864971587) {
                if (check == 1172184269) {
                    throw new IllegalStateException();
                }
                selected = true;
            } else {
                selected = false;
            }
            return selected;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cb(" + ')');
        }
    }

    /**
     * Keeps the characters isAllowedChar accepts, in order, possibly leaving an empty string, such
     * as 'abc' under class 3; every call in this class passes -642739206, and any other check
     * throws on the first character.
     */
    String filterString(String value, int check) {
        try {
            StringBuilder builder = new StringBuilder(value.length());
            for (int index = 0; index < value.length(); index++) {
                if (check != -642739206) {
                    throw new IllegalStateException();
                }
                char ch = value.charAt(index);
                if (isAllowedChar(ch, 118483390)) {
                    if (check != -642739206) {
                        throw new IllegalStateException();
                    }
                    builder.append(ch);
                }
            }
            return builder.toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cq(" + ')');
        }
    }

    /**
     * Selects across two word or line spans so the first span stays wholly selected: when the
     * second starts before the first, the anchor is the first span's end and the caret the
     * second's start; otherwise the anchor is the first's start and the caret the second's end.
     * Example: from (4, 7) to (0, 3) gives anchor 7, caret 0; to (8, 11) gives anchor 4, caret 11.
     */
    void selectBetween(Pair from, Pair to, int check) {
        try {
            if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
                // When the second span comes first, a check of -1498524151 throws.
                if (check == -1498524151) {
                    throw new IllegalStateException();
                }
                setSelection((Integer) from.second, (Integer) to.first, -2114706843);
            } else {
                setSelection((Integer) from.first, (Integer) to.second, -2047684956);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ck(" + ')');
        }
    }

    /**
     * Same as moveToViewBottom as an instance method without a check.
     */
    public void viewBottom(boolean extend) {
        Pair point = text.range(0, 864971587 * caretIndex, -1595181754).getEndPoint(488259290);
        moveCaret(text.offsetForX((Integer) point.first, 985498407 * viewHeight + -1212164509 * scrollY, -556759259), extend, 1230469448);
    }

    /**
     * Passes mode to the text buffer's setCaret; the constructor starts both buffers at 1, and
     * lineMode and changeLineMode do the same as this.
     */
    public void setLineMode(int mode) {
        text.setCaret(mode, (byte) 46);
    }

    /**
     * Disabling clears focus; enabling leaves focus as it stood, so focus lost while disabled must
     * be requested again.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        keyboardFocus = enabled && keyboardFocus;
    }

    /**
     * With extend the anchor stays and only the caret moves, growing or shrinking the selection;
     * otherwise both ends collapse to index. The key moves end here, and so in setSelection.
     */
    void moveCaret(int index, boolean extend, int check) {
        try {
            if (extend) {
                // When extending, a check of -287394564 throws.
                if (check == -287394564) {
                    throw new IllegalStateException();
                }
                setSelection(anchorIndex * 1868546197, index, -2127321421);
            } else {
                setSelection(index, index, -2095634903);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cf(" + ')');
        }
    }

    /**
     * Rows per view: the view height divided by the line spacing, rounded down, so 100 over 12
     * gives 8. A spacing of 0 would raise ArithmeticException, which the catch hands to
     * ErrorWrapper.wrap.
     */
    int linesPerPage(byte check) {
        try {
            return viewHeight * 985498407 / text.lineSpacing((byte) 102);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ct(" + ')');
        }
    }

    /**
     * Both buffers start in line mode 1; wrapWidth and maxLength start from constants that
     * are already scaled.
     */
    TextEditor() {
        keyboardFocus = false;
        enabled = true;
        blinkTick = 0;
        fontApplied = false;
        lineHeight = 0;
        selectionMode = NONE;
        charClass = NONE;
        caretIndex = NONE;
        anchorIndex = NONE;
        pressOffset = NONE;
        clickTimer = NONE;
        wrapWidth = -592716709;
        maxLength = -1526536253;
        viewWidth = NONE;
        viewHeight = NONE;
        scrollX = NONE;
        scrollY = NONE;
        text.setCaret(1, (byte) 46);
        hintBuffer.setCaret(1, (byte) 14);
    }

    /**
     * Treats space, newline and tab as whitespace; carriage return and every other character are
     * not, so they stay inside words for findWordBounds.
     */
    boolean isWhitespace(int ch, int check) {
        try {
            if (ch != 32 && 10 != ch) {
                // For any other character a check other than -962718624 throws; the word scanners
                // pass that value.
                if (check != -962718624) {
                    throw new IllegalStateException();
                }
                if (9 != ch) {
                    return false;
                }
                if (check != -962718624) {
                    throw new IllegalStateException();
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cl(" + ')');
        }
    }

    /**
     * Scrolls up by one line spacing, stopping at 0; it writes scrollY directly, so it also works
     * before a font is applied and does not go through setScroll.
     */
    public void scrollLineUp(int check) {
        try {
            scrollY = Math.max(0, scrollY * -1212164509 - text.lineSpacing((byte) 54)) * -868394165;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.by(" + ')');
        }
    }

    public void advancePage(boolean extend) {
        if (-378218207 * caretIndex < text.size(-1619392562)) {
            int lines = linesPerPage((byte) 83);
            moveCaret(text.offsetForRowIndex(-1615593465 * caretIndex, lines, (byte) -119), extend, 1065094630);
        }
    }

    /**
     * Clipboard paste with a check: once the clipboard has contents, a check of 1 or more throws
     * from outside the inner try, so it reaches the outer catch and is wrapped instead of being
     * swallowed.
     */
    public void pasteChecked(Clipboard clipboard, byte check) {
        try {
            Transferable contents = clipboard.getContents(null);
            if (contents != null) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                if (contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    try {
                        String pasted = filterString((String) contents.getTransferData(DataFlavor.stringFlavor), -642739206);
                        deleteSelection(1818247121);
                        InsertResult result = text.insertString(pasted, caretIndex * 864971587, wrapWidth * 138546221, (byte) 1);
                        setSelection(InsertResult.caretOf(result, (short) -16242), InsertResult.caretOf(result, (short) 16782), -2032233396);
                        enforceLimits(this, -2112767430);
                        notifyChange((byte) -42);
                    } catch (Exception e) {
                        // unreadable clipboard contents are ignored
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bt(" + ')');
        }
    }

    void update() {
        blinkTick = (1 + blinkTick * 328692653) % -418210052 * -223377108;
        if (clickTimer * -1083087867 > 0) {
            clickTimer -= 1163622316;
        }
    }

    /**
     * Reports fontApplied; the scroll, selection and trim methods read it to choose between
     * storing raw values and clamping.
     */
    public static boolean isActiveState(TextEditor editor, short check) {
        if (editor == null) {
            editor.isFocusedCheck(check);
        }
        try {
            return editor.fontApplied;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cn(" + ')');
        }
    }

    public int getHorizontalScroll() {
        return scrollX * -1963196211;
    }

    /**
     * Same as setEnabled: disabling drops focus and enabling leaves it as it was.
     */
    public void setEditable(boolean enabled) {
        this.enabled = enabled;
        keyboardFocus = enabled && keyboardFocus;
    }

    /**
     * Returns the anchor, which lies after the caret when the selection was made right to left.
     */
    public static int getSelectionStart(TextEditor editor, byte check) {
        if (editor == null) {
            editor.lengthValue(check);
        }
        try {
            return 1868546197 * editor.anchorIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cm(" + ')');
        }
    }

    /**
     * Same blink test as isActive; when focused, a check other than -1849112692 throws.
     */
    public boolean isCaretVisibleAt(int check) {
        try {
            if (isFocused(this, 1525284420)) {
                if (check != -1849112692) {
                    throw new IllegalStateException();
                }
                if (-592098469 * blinkTick % 60 < BLINK_HALF) {
                    if (check != -1849112692) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bz(" + ')');
        }
    }

    /**
     * Same as setTextChecked without a check: compares with the unfiltered value, then filters,
     * replaces, reclamps selection and scroll, trims and tells listener.
     */
    public boolean setText(String value) {
        if (!text.getText(921929713).equals(value)) {
            String filtered = filterString(value, -642739206);
            TextBuffer.replaceText(text, filtered, -1614248333);
            setSelection(1868546197 * anchorIndex, 864971587 * caretIndex, -2023055294);
            setScroll(scrollX * -1963196211, -1212164509 * scrollY, -264687509);
            enforceLimits(this, -2117425227);
            notifyChange((byte) -5);
            return true;
        }
        return false;
    }

    public boolean assignText(String value) {
        if (!text.getText(-1313761879).equals(value)) {
            String filtered = filterString(value, -642739206);
            TextBuffer.replaceText(text, filtered, -2111068979);
            setSelection(1638735318 * anchorIndex, 864971587 * caretIndex, -1975863513);
            setScroll(scrollX * -1963196211, 1195236242 * scrollY, 1594712088);
            enforceLimits(this, -2124286409);
            notifyChange((byte) 112);
            return true;
        }
        return false;
    }

    /**
     * Hint text is stored as given, without the char-class filter, limits or listener calls, and
     * the result is always true; setHintText, updateHint and setHintChecked do the same.
     */
    boolean setHint(String value) {
        TextBuffer.replaceText(hintBuffer, value, -1531012823);
        return true;
    }

    boolean setHintText(String value) {
        TextBuffer.replaceText(hintBuffer, value, -1730055129);
        return true;
    }

    boolean updateHint(String value) {
        TextBuffer.replaceText(hintBuffer, value, -1747660829);
        return true;
    }

    boolean useFont(Style font) {
        boolean changed = !fontApplied;
        TextBuffer.setStyleChecked(text, font, 1891936641);
        TextBuffer.setStyleChecked(hintBuffer, font, -492604310);
        fontApplied = true;
        boolean result = changed | setScroll(scrollX * -1963196211, 2017415755 * scrollY, -831853556)
                | setSelection(1868546197 * anchorIndex, caretIndex * -1717734459, -2097537680);
        if (enforceLimits(this, -2117875926)) {
            notifyChange((byte) -37);
            result = true;
        }
        return result;
    }

    /**
     * Sets the listener notifyChange calls, not the one setSelection signals.
     */
    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void register(StateListener listener, int check) {
        this.setChangeListenerChecked(listener, check);
    }

    public static void configure(TextEditor editor, StateListener listener, byte check) {
        setListenerOf(editor, listener, check);
    }

    /**
     * Asks the server to turn toward the heading (0 to 15) picked on the minimap, as menu action
     * 60 does.
     */
    public static void selectTarget(int heading, int check) {
        // The packet is built with the connection's cipher, given heading through writeByte, and
        // handed to client.connection.send.
        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_60, client.connection.cipher, 1983156338);
        packet.buffer.writeByte(heading, 876426499);
        client.connection.send(packet, (byte) -7);
    }

    public static void setListenerOf(TextEditor editor, StateListener listener, byte check) {
        if (editor == null) {
            editor.attachChangeListener(listener, check);
        }
        try {
            editor.listener = listener;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bx(" + ')');
        }
    }

    public int getAnchorPosition() {
        return 1868546197 * anchorIndex;
    }

    boolean assignFont(Style font) {
        boolean changed = !fontApplied;
        TextBuffer.setStyleChecked(text, font, 960728716);
        TextBuffer.setStyleChecked(hintBuffer, font, 1015581430);
        fontApplied = true;
        boolean result = changed | setScroll(scrollX * 1908849274, 1931511354 * scrollY, 116563547)
                | setSelection(1868546197 * anchorIndex, caretIndex * -1555400123, -2116313885);
        if (enforceLimits(this, -2111506741)) {
            notifyChange((byte) -1);
            result = true;
        }
        return result;
    }

    /**
     * Same as setViewSizeChecked without a check; true when either dimension or the reclamped
     * scroll changed, and setViewSize below does the same.
     */
    public boolean resizeView(int width, int height) {
        boolean changed = viewWidth * -1864878125 != width || height != viewHeight * 985498407;
        viewWidth = -1768277925 * width;
        viewHeight = -1220428649 * height;
        return changed | setScroll(scrollX * -1963196211, -1212164509 * scrollY, -389817626);
    }

    public boolean setViewSize(int width, int height) {
        boolean changed = viewWidth * -1864878125 != width || height != viewHeight * 985498407;
        viewWidth = -1768277925 * width;
        viewHeight = -1220428649 * height;
        return changed | setScroll(scrollX * -1963196211, -1212164509 * scrollY, 1951633847);
    }

    /**
     * Same as setWrapWidthChecked without a check: a negative width becomes Integer.MAX_VALUE,
     * both buffers get the width, and a trim forces the result to true.
     */
    public boolean setWrapWidth(int width) {
        if (width < 0) {
            width = Integer.MAX_VALUE;
        }
        boolean result = width == text.getWrapWidth((byte) 62);
        text.setWrapWidth(width, -1322935620);
        hintBuffer.setWrapWidth(width, -1322935620);
        if (enforceLimits(this, -2133782179)) {
            notifyChange((byte) 114);
            result = true;
        }
        return result;
    }

    public boolean changeWrapWidth(int width) {
        if (width < 0) {
            width = 220048288;
        }
        boolean result = width == text.getWrapWidth((byte) 4);
        text.setWrapWidth(width, -1322935620);
        hintBuffer.setWrapWidth(width, -1322935620);
        if (enforceLimits(this, -2135265802)) {
            notifyChange((byte) 67);
            result = true;
        }
        return result;
    }

    public void lineMode(int mode) {
        text.setCaret(mode, (byte) 54);
    }

    /**
     * Sets the line limit on the text buffer and trims at once, telling listener and returning
     * true only when text was cut; applyMaxLines does the same.
     */
    public boolean setMaxLines(int lines) {
        text.setMaxCount(lines, 2105986721);
        if (enforceLimits(this, -2110939821)) {
            notifyChange((byte) -5);
            return true;
        }
        return false;
    }

    /**
     * Same filter as filterString without a check; filterText below does the same.
     */
    String filter(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int index = 0; index < value.length(); index++) {
            char ch = value.charAt(index);
            if (isAllowedChar(ch, -2088305394)) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    public boolean scrollTo(int x, int y) {
        if (!isActiveState(this, (short) 392)) {
            scrollX = 1302185804 * x;
            scrollY = y * 469516461;
            return false;
        }
        int oldX = scrollX * -996275899;
        int oldY = 2083736628 * scrollY;
        int maxX = Math.max(0, text.measureWidestLine((byte) 111) - viewWidth * -1864878125 + 2);
        int maxY = Math.max(0, text.endOffset(-719332719) - 985498407 * viewHeight + 1);
        scrollX = Math.max(0, Math.min(maxX, x)) * -622354699;
        scrollY = Math.max(0, Math.min(maxY, y)) * -868394165;
        return -1963196211 * scrollX != oldX || oldY != 238898994 * scrollY;
    }

    /**
     * Same validation as align: each axis must lie in 0 to 2 or nothing is set.
     */
    public boolean setTextAlignment(int horizontal, int vertical) {
        int valid = 1;
        if (horizontal < 0 || horizontal > 2) {
            valid = 0;
        }
        if (vertical < 0 || vertical > 2) {
            valid = 0;
        }
        if (valid != 0) {
            return text.setAlign(horizontal, vertical, -1588302668);
        }
        return false;
    }

    /**
     * Grants focus only while enabled; on losing it, the selection collapses to the caret. Returns
     * whether focus changed, not whether the selection did.
     */
    public boolean setFocusedState(boolean focus) {
        boolean focusable = focus && enabled;
        boolean changed = keyboardFocus != focusable;
        keyboardFocus = focusable;
        if (!keyboardFocus) {
            setSelection(caretIndex * 864971587, 864971587 * caretIndex, -2041865452);
        }
        return changed;
    }

    /**
     * Same as setCharClass without a check: the class is stored, and the text is rewritten only
     * when filtering dropped characters.
     */
    public boolean applyCharClass(int mode) {
        charClass = mode * 668519295;
        String current = text.getText(212309230);
        int length = current.length();
        String filtered = filterString(current, -642739206);
        if (filtered.length() != length) {
            TextBuffer.replaceText(text, filtered, -1766215115);
            setScroll(scrollX * -1963196211, -1212164509 * scrollY, -66099755);
            enforceLimits(this, -2128606211);
            notifyChange((byte) 28);
            return true;
        }
        return false;
    }

    /**
     * Same as typeChar without a check: refused characters are dropped and true is still returned.
     */
    public boolean insertChar(int ch) {
        if (isAllowedChar(ch, -108255571)) {
            deleteSelection(2033112339);
            InsertResult result = text.insertChar((char) ch, 864971587 * caretIndex, 138546221 * wrapWidth, -1867078492);
            setSelection(InsertResult.caretOf(result, (short) -3724), InsertResult.caretOf(result, (short) -10234), -2066222476);
            enforceLimits(this, -2120130630);
            notifyChange((byte) -19);
        }
        return true;
    }

    public boolean hasFocus() {
        return keyboardFocus;
    }

    /**
     * Same as backspace without a check; removePreviousChar does the same.
     */
    public void deletePrevious() {
        if (!deleteSelection(1641904279) && 864971587 * caretIndex > 0) {
            int caret = TextBuffer.deleteCharAt(text, 864971587 * caretIndex - 1, -2127012266);
            notifyChange((byte) -64);
            setSelection(caret, caret, -2048841143);
        }
    }

    public void deleteWordBefore() {
        if (!deleteSelection(701266004) && caretIndex * 264820460 > 0) {
            Pair word = findWordBounds(864971587 * caretIndex - 1, -958606185);
            int caret = TextBuffer.removeRange(text, (Integer) word.first, caretIndex * -1631990034, -570149277);
            notifyChange((byte) -67);
            setSelection(caret, caret, -2050267842);
        }
    }

    public static void setShadowColor(TextEditor editor, int color, int check) {
        if (editor == null) {
            editor.setScrollValue(color, color);
            return;
        }
        try {
            editor.text.setShadowColor(color, -445619448);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.aa(" + ')');
        }
    }

    public static void pressAt(TextEditor editor, int x, int y, boolean wordMode, boolean extend) {
        if (editor == null) {
            editor.isCaretVisibleAt(x);
        }
        // Same press handling as mousePressed for the given editor: offset 0 before a font, then
        // the word, extend and repeated-press branches.
        int offset;
        if (!editor.fontApplied) {
            offset = 0;
        } else {
            int px = x + editor.scrollX * -1963196211;
            int py = y + -1212164509 * editor.scrollY;
            Pair align = getAlignOffset(editor, 778202229);
            offset = editor.text.offsetForX(px - ((Integer) align.first).intValue(), py - ((Integer) align.second).intValue(), 1494761663);
        }
        if (wordMode && extend) {
            editor.selectionMode = -1897393265;
            Pair word = editor.findWordBounds(offset, -1636237964);
            editor.selectBetween(editor.findWordBounds(editor.pressOffset * -808387565, -548352607), word, -1939768000);
        } else if (wordMode) {
            editor.selectionMode = -1897393265;
            Pair word = editor.findWordBounds(offset, -1873555184);
            editor.setSelection((Integer) word.first, (Integer) word.second, -1998473909);
            editor.pressOffset = ((Integer) word.first).intValue() * -621924837;
        } else if (extend) {
            editor.setSelection(-808387565 * editor.pressOffset, offset, -2034841197);
        } else {
            if (1761636801 * editor.clickTimer > 0 && editor.pressOffset * -808387565 == offset) {
                if (editor.anchorIndex * 1868546197 == 864971587 * editor.caretIndex) {
                    editor.selectionMode = -1897393265;
                    Pair word = editor.findWordBounds(offset, -1293948732);
                    editor.setSelection((Integer) word.first, (Integer) word.second, -2117060517);
                } else {
                    editor.selectionMode = 500180766;
                    Pair line = editor.findLineBounds(offset, 1473427540);
                    editor.setSelection((Integer) line.first, (Integer) line.second, -2130753954);
                }
            } else {
                editor.selectionMode = 0;
                editor.setSelection(offset, offset, -2130948050);
                editor.pressOffset = -621924837 * offset;
            }
            editor.clickTimer = -1534233511;
        }
    }

    public void deleteWordAfter() {
        if (!deleteSelection(819146805) && 864971587 * caretIndex < text.size(-1893846548)) {
            Pair word = findWordBounds(-1201189339 * caretIndex, -1553032232);
            int caret = TextBuffer.removeRange(text, caretIndex * 1650313289, (Integer) word.second, -570149277);
            notifyChange((byte) -48);
            setSelection(caret, caret, -2075138289);
        }
    }

    public static void applyEnabled(TextEditor editor, boolean enabled) {
        if (editor == null) {
            editor.hasFocus();
        }
        // Same as setEnabled for the given editor.
        editor.enabled = enabled;
        editor.keyboardFocus = enabled && editor.keyboardFocus;
    }

    public void removeNextWord() {
        if (!deleteSelection(-486124909) && 864971587 * caretIndex < text.size(-1379324958)) {
            Pair word = findWordBounds(-1810586475 * caretIndex, -1731681077);
            int caret = TextBuffer.removeRange(text, caretIndex * 1093839560, (Integer) word.second, -570149277);
            notifyChange((byte) 5);
            setSelection(caret, caret, -2015224752);
        }
    }

    /**
     * Same as setSelection without a check: clamps to the buffer size, restarts the blink and
     * scrolls on a caret move, and signals changeListener on any change.
     */
    public boolean select(int anchor, int caret) {
        if (!isActiveState(this, (short) 8383)) {
            anchorIndex = 1449462461 * anchor;
            caretIndex = 460847467 * caret;
            return false;
        }
        if (anchor > text.size(-1369028513)) {
            anchor = text.size(-339967596);
        }
        if (caret > text.size(-662139544)) {
            caret = text.size(-705783707);
        }
        boolean changed = anchor != anchorIndex * 1868546197 || caret != 864971587 * caretIndex;
        anchorIndex = anchor * 1449462461;
        if (864971587 * caretIndex != caret) {
            caretIndex = caret * 460847467;
            blinkTick = 0;
            setScrollClamped(this, 1401723192);
        }
        if (changed && changeListener != null) {
            changeListener.setLevel(2073953671);
        }
        return changed;
    }

    /**
     * Keeps the caret's x and moves to the offset at the view's top edge, scrollY.
     */
    public static void jumpToViewTop(TextEditor editor, boolean extend, int check) {
        if (editor == null) {
            editor.viewTopHint(extend, check);
        }
        try {
            Pair point = editor.text.range(0, 864971587 * editor.caretIndex, -1595181754).getEndPoint(1597929302);
            editor.moveCaret(editor.text.offsetForX((Integer) point.first, -1212164509 * editor.scrollY, 1350240378), extend, -373929268);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bm(" + ')');
        }
    }

    /**
     * Same scan as findLineBounds but stops at whitespace as isWhitespace defines it. Example: in
     * 'foo bar', index 5 gives (4, 7) and index 3, the space, gives (0, 3), since the backward
     * scan starts at the character before index.
     */
    Pair findWordBounds(int index, int check) {
        try {
            int length = text.size(-1630289276);
            int start = 0;
            int end = length;
            int pos = index;
            while (pos > 0) {
                // A check of 266240 or more throws as soon as the backward loop runs; the forward
                // loop tests it only when it stops at whitespace.
                if (check >= 266240) {
                    throw new IllegalStateException();
                }
                if (!isWhitespace(TextBuffer.getChar(text, pos - 1, 286452758).letter, -962718624)) {
                    pos--;
                    continue;
                }
                if (check >= 266240) {
                    throw new IllegalStateException();
                }
                start = pos;
                break;
            }
            int next = index;
            while (next < length) {
                if (!isWhitespace(TextBuffer.getChar(text, next, -839771307).letter, -962718624)) {
                    next++;
                    continue;
                }
                if (check >= 266240) {
                    throw new IllegalStateException();
                }
                end = next;
                break;
            }
            return new Pair(start, end);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.co(" + ')');
        }
    }

    public static void applyLineMode(TextEditor editor, int mode, int check) {
        if (editor == null) {
            editor.setHintLineMode(mode, mode);
        }
        try {
            editor.text.setCaret(mode, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cd(" + ')');
        }
    }

    /**
     * Same as moveToLineStart without a check.
     */
    public void lineStart(boolean extend) {
        moveCaret((Integer) findLineBounds(864971587 * caretIndex, 958604330).first, extend, 1098095780);
    }

    /**
     * Moves to offset 0; toStart, goToStart and caretToStart do the same.
     */
    public void textStart(boolean extend) {
        moveCaret(0, extend, -546126932);
    }

    public void toStart(boolean extend) {
        moveCaret(0, extend, 1985956104);
    }

    public void goToStart(boolean extend) {
        moveCaret(0, extend, 91243036);
    }

    /**
     * Moves to the text's end; toEnd does the same.
     */
    public void textEnd(boolean extend) {
        moveCaret(text.size(-594513857), extend, 365471038);
    }

    public static boolean applyWrapWidth(TextEditor editor, int width) {
        if (editor == null) {
            editor.isSpace(width);
        }
        // Same as setWrapWidth for the given editor.
        if (width < 0) {
            width = Integer.MAX_VALUE;
        }
        boolean result = width == editor.text.getWrapWidth((byte) 6);
        editor.text.setWrapWidth(width, -1322935620);
        editor.hintBuffer.setWrapWidth(width, -1322935620);
        if (enforceLimits(editor, -2137650942)) {
            editor.notifyChange((byte) 55);
            result = true;
        }
        return result;
    }

    public int getLengthLimit(int check) {
        try {
            return maxLength * -4309227;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cp(" + ')');
        }
    }

    public void moveCaretLeft(boolean extend) {
        if (hasSelection(-572391727) && !extend) {
            moveCaret(Math.min(1064835079 * anchorIndex, 864971587 * caretIndex), extend, -1146709493);
        } else if (caretIndex * -126622411 > 0) {
            moveCaret(-413122371 * caretIndex - 1, extend, 679283600);
        }
    }

    public static void scrollDownOf(TextEditor editor, int check) {
        if (editor == null) {
            editor.eraseBack(check);
        }
        try {
            // Scrolls down by one line spacing, capped at the end offset minus the view height and
            // floored at 0, one below the maxY setScroll allows. Example: end offset 200, view
            // height 120, scrollY 75 and spacing 12 give min(80, 87), so scrollY becomes 80.
            editor.scrollY = Math.min(Math.max(0, editor.text.endOffset(-1434097709) - 985498407 * editor.viewHeight),
                    -1212164509 * editor.scrollY + editor.text.lineSpacing((byte) 102)) * -868394165;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bh(" + ')');
        }
    }

    public void removePreviousChar() {
        if (!deleteSelection(2057928200) && 864971587 * caretIndex > 0) {
            int caret = TextBuffer.deleteCharAt(text, 864971587 * caretIndex - 1, -2129102657);
            notifyChange((byte) -73);
            setSelection(caret, caret, -1985545500);
        }
    }

    public void previousWord(boolean extend) {
        if (538898130 * caretIndex > 0) {
            moveCaret((Integer) findWordBounds(caretIndex * 864971587 - 1, -200962357).first, extend, 1220816024);
        }
    }

    /**
     * Same as wordRight without a check.
     */
    public void nextWord(boolean extend) {
        if (caretIndex * 864971587 < text.size(-1968859692)) {
            moveCaret((Integer) findWordBounds(caretIndex * 864971587 + 1, -93305047).second, extend, -1484380217);
        }
    }

    public void cursorDown(boolean extend) {
        if (caretIndex * -1935774104 < text.size(-2062786237)) {
            moveCaret(text.offsetForRowIndex(caretIndex * 864971587, 1, (byte) 49), extend, -667750340);
        }
    }

    public static void deleteForward(TextEditor editor, int check) {
        if (editor == null) {
            editor.deleteAhead(check);
        }
        try {
            // With no selection, removes the character at the caret unless the caret is at the
            // end, then places the caret where deleteCharAt returns.
            if (!editor.deleteSelection(2146280458) && editor.caretIndex * 864971587 < editor.text.size(-1997020398)) {
                int caret = TextBuffer.deleteCharAt(editor.text, editor.caretIndex * 864971587, -2101338389);
                editor.notifyChange((byte) 0);
                editor.setSelection(caret, caret, -2095405601);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.aq(" + ')');
        }
    }

    public void jumpToViewBottom(boolean extend) {
        Pair point = text.range(0, -386564408 * caretIndex, -1595181754).getEndPoint(1110080741);
        moveCaret(text.offsetForX((Integer) point.first, 985498407 * viewHeight + -1212164509 * scrollY, -464727653), extend, -989731906);
    }

    public void retreatPage(boolean extend) {
        if (caretIndex * -950078962 > 0) {
            int lines = linesPerPage((byte) 101);
            moveCaret(text.offsetForRowIndex(864971587 * caretIndex, -lines, (byte) -102), extend, -534499158);
        }
    }

    /**
     * Moves linesPerPage rows up unless the caret is at 0; pageBack and movePageUp do the same.
     */
    public void previousPage(boolean extend) {
        if (caretIndex * 864971587 > 0) {
            int lines = linesPerPage((byte) 75);
            moveCaret(text.offsetForRowIndex(864971587 * caretIndex, -lines, (byte) 15), extend, -1979592892);
        }
    }

    /**
     * Checked form of setFocusedState: focus only while enabled, and losing it collapses the
     * selection to the caret; a check other than 785428759 throws on most paths, including every
     * path that ends without focus.
     */
    public boolean setFocus(boolean focus, int check) {
        try {
            boolean focusable;
            if (focus) {
                if (check != 785428759) {
                    throw new IllegalStateException();
                }
                if (enabled) {
                    if (check != 785428759) {
                        throw new IllegalStateException();
                    }
                    focusable = true;
                } else {
                    focusable = false;
                }
            } else {
                focusable = false;
            }
            boolean changed;
            if (keyboardFocus != focusable) {
                if (check != 785428759) {
                    throw new IllegalStateException();
                }
                changed = true;
            } else {
                changed = false;
            }
            keyboardFocus = focusable;
            if (!keyboardFocus) {
                if (check != 785428759) {
                    throw new IllegalStateException();
                }
                setSelection(caretIndex * 864971587, 864971587 * caretIndex, -2069809758);
            }
            return changed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ao(" + ')');
        }
    }

    public void pageBack(boolean extend) {
        if (caretIndex * 864971587 > 0) {
            int lines = linesPerPage((byte) 36);
            moveCaret(text.offsetForRowIndex(864971587 * caretIndex, -lines, (byte) -107), extend, -916304351);
        }
    }

    /**
     * Anchor at 0 and caret at the end, so the caret, and with it the scroll, moves to the end of
     * the text.
     */
    public void selectAll(int check) {
        try {
            setSelection(0, text.size(-55870279), -2099828764);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ah(" + ')');
        }
    }

    /**
     * Moves linesPerPage rows down unless the caret is already at the end; pageForward does the
     * same for the given editor.
     */
    public void nextPage(boolean extend) {
        if (864971587 * caretIndex < text.size(-503487213)) {
            int lines = linesPerPage((byte) 50);
            moveCaret(text.offsetForRowIndex(864971587 * caretIndex, lines, (byte) 25), extend, 284077153);
        }
    }

    /**
     * Same as jumpToViewTop without a check.
     */
    public void moveToViewTop(boolean extend) {
        Pair point = text.range(0, 864971587 * caretIndex, -1595181754).getEndPoint(1923450813);
        moveCaret(text.offsetForX((Integer) point.first, -1212164509 * scrollY, 1516752065), extend, 1916048656);
    }

    public void viewTop(boolean extend) {
        Pair point = text.range(0, 1819421284 * caretIndex, -1595181754).getEndPoint(591012780);
        moveCaret(text.offsetForX((Integer) point.first, -1212164509 * scrollY, 553197669), extend, 324334655);
    }

    /**
     * Same press handling as mousePressed.
     */
    public void onMouseDown(int x, int y, boolean wordMode, boolean extend) {
        int offset;
        if (!this.fontApplied) {
            offset = 0;
        } else {
            int px = x + scrollX * -1963196211;
            int py = y + -1212164509 * scrollY;
            Pair align = getAlignOffset(this, -1364292460);
            offset = text.offsetForX(px - ((Integer) align.first).intValue(), py - ((Integer) align.second).intValue(), 227017802);
        }
        if (wordMode && extend) {
            selectionMode = -1897393265;
            Pair word = findWordBounds(offset, -839276714);
            selectBetween(findWordBounds(pressOffset * -808387565, -927828837), word, 683795673);
        } else if (wordMode) {
            selectionMode = -1897393265;
            Pair word = findWordBounds(offset, -295392300);
            setSelection((Integer) word.first, (Integer) word.second, -2028570124);
            pressOffset = ((Integer) word.first).intValue() * -621924837;
        } else if (extend) {
            setSelection(-808387565 * pressOffset, offset, -2051245402);
        } else {
            if (1761636801 * clickTimer > 0 && pressOffset * -808387565 == offset) {
                if (anchorIndex * 1868546197 == 864971587 * caretIndex) {
                    selectionMode = -1897393265;
                    Pair word = findWordBounds(offset, -540261131);
                    setSelection((Integer) word.first, (Integer) word.second, -2095919334);
                } else {
                    selectionMode = 500180766;
                    Pair line = findLineBounds(offset, 1605518722);
                    setSelection((Integer) line.first, (Integer) line.second, -2069855668);
                }
            } else {
                selectionMode = 0;
                setSelection(offset, offset, -2096912180);
                pressOffset = -621924837 * offset;
            }
            clickTimer = -1534233511;
        }
    }

    /**
     * Same press handling as mousePressed.
     */
    public void handleClick(int x, int y, boolean wordMode, boolean extend) {
        int offset;
        if (!this.fontApplied) {
            offset = 0;
        } else {
            int px = x + scrollX * -1963196211;
            int py = y + -1212164509 * scrollY;
            Pair align = getAlignOffset(this, -1674651083);
            offset = text.offsetForX(px - ((Integer) align.first).intValue(), py - ((Integer) align.second).intValue(), 1525463807);
        }
        if (wordMode && extend) {
            selectionMode = -1897393265;
            Pair word = findWordBounds(offset, -1028605648);
            selectBetween(findWordBounds(pressOffset * -808387565, -30497193), word, 1425531330);
        } else if (wordMode) {
            selectionMode = -1897393265;
            Pair word = findWordBounds(offset, -162123158);
            setSelection((Integer) word.first, (Integer) word.second, -2013599115);
            pressOffset = ((Integer) word.first).intValue() * -621924837;
        } else if (extend) {
            setSelection(-808387565 * pressOffset, offset, -2061730064);
        } else {
            if (1761636801 * clickTimer > 0 && pressOffset * -808387565 == offset) {
                if (anchorIndex * 1868546197 == 864971587 * caretIndex) {
                    selectionMode = -1897393265;
                    Pair word = findWordBounds(offset, -1276904862);
                    setSelection((Integer) word.first, (Integer) word.second, -2024083633);
                } else {
                    selectionMode = 500180766;
                    Pair line = findLineBounds(offset, 989666675);
                    setSelection((Integer) line.first, (Integer) line.second, -1966194129);
                }
            } else {
                selectionMode = 0;
                setSelection(offset, offset, -2106336190);
                pressOffset = -621924837 * offset;
            }
            clickTimer = -1534233511;
        }
    }

    public static boolean changeMaxLines(TextEditor editor, int lines, int check) {
        if (editor == null) {
            editor.wrapAndTrim(lines, lines);
        }
        try {
            // Sets the line limit on the text buffer and trims; a cut with a check of -581865258
            // or less throws after the text is already trimmed.
            editor.text.setMaxCount(lines, 1657873594);
            if (enforceLimits(editor, -2117811283)) {
                if (check <= -581865258) {
                    throw new IllegalStateException();
                }
                editor.notifyChange((byte) -3);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.am(" + ')');
        }
    }

    /**
     * Same rule as selectBetween without a check.
     */
    void selectSpan(Pair from, Pair to) {
        if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
            setSelection((Integer) from.second, (Integer) to.first, -2007510344);
        } else {
            setSelection((Integer) from.first, (Integer) to.second, -1999253097);
        }
    }

    public static void applyShadowColor(TextEditor editor, int color) {
        if (editor == null) {
            editor.getHintPadding(color);
        }
        editor.text.setShadowColor(color, -1596052249);
    }

    /**
     * Same as copyChecked without a check.
     */
    public void copy(Clipboard clipboard) {
        TextRange selection = text.range(anchorIndex * 1868546197, 864971587 * caretIndex, -1595181754);
        if (!selection.isEmpty(-1776348354)) {
            String selected = selection.getText(-2046523051);
            if (!selected.isEmpty()) {
                clipboard.setContents(new StringSelection(selected), null);
            }
        }
    }

    public static boolean deleteSelected(TextEditor editor) {
        if (editor == null) {
            editor.getHint();
        }
        // Same as deleteSelection for the given editor, without a check; removeSelection does the
        // same.
        if (!editor.hasSelection(-12482745)) {
            return false;
        }
        int caret = TextBuffer.removeRange(editor.text, 1868546197 * editor.anchorIndex, editor.caretIndex * 864971587, -570149277);
        editor.notifyChange((byte) -15);
        editor.setSelection(caret, caret, -2101277530);
        return true;
    }

    /**
     * Reads the line limit from the text buffer; enforceLimits and the multiline tests use it.
     */
    public int getMaxLines(byte check) {
        try {
            return text.getLimit((byte) 3);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cy(" + ')');
        }
    }

    /**
     * Same as paste; insertFromClipboard does the same.
     */
    public void pasteClipboard(Clipboard clipboard) {
        Transferable contents = clipboard.getContents(null);
        if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                String pasted = filterString((String) contents.getTransferData(DataFlavor.stringFlavor), -642739206);
                deleteSelection(-360150347);
                InsertResult result = text.insertString(pasted, caretIndex * 864971587, wrapWidth * 138546221, (byte) 1);
                setSelection(InsertResult.caretOf(result, (short) -8450), InsertResult.caretOf(result, (short) -9465), -2065321797);
                enforceLimits(this, -2121993844);
                notifyChange((byte) 67);
            } catch (Exception e) {
                // unreadable clipboard contents are ignored
            }
        }
    }

    public void insertFromClipboard(Clipboard clipboard) {
        Transferable contents = clipboard.getContents(null);
        if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                String pasted = filterString((String) contents.getTransferData(DataFlavor.stringFlavor), -642739206);
                deleteSelection(-751410424);
                InsertResult result = text.insertString(pasted, caretIndex * 864971587, wrapWidth * 138546221, (byte) 1);
                setSelection(InsertResult.caretOf(result, (short) 24069), InsertResult.caretOf(result, (short) -507), -2123629767);
                enforceLimits(this, -2127912215);
                notifyChange((byte) -79);
            } catch (Exception e) {
                // unreadable clipboard contents are ignored
            }
        }
    }

    /**
     * Same as scrollLineUp without a check.
     */
    public void scrollUp() {
        scrollY = Math.max(0, scrollY * -1212164509 - text.lineSpacing((byte) 69)) * -868394165;
    }

    public void scrollUpOneLine() {
        scrollY = Math.max(0, scrollY * -1747456528 - text.lineSpacing((byte) 45)) * -927466995;
    }

    /**
     * Same as scrollDownOf for this editor: one line spacing down, capped at the end offset minus
     * the view height; scrollLineDown does the same.
     */
    public void scrollDown() {
        scrollY = Math.min(Math.max(0, text.endOffset(-2085643738) - 985498407 * viewHeight), -1212164509 * scrollY + text.lineSpacing((byte) 44))
                * -868394165;
    }

    public void scrollLineDown() {
        scrollY = Math.min(Math.max(0, text.endOffset(-1420600178) - 985498407 * viewHeight), -1212164509 * scrollY + text.lineSpacing((byte) 69))
                * -868394165;
    }

    public void toEnd(boolean extend) {
        moveCaret(text.size(-1504623153), extend, -1971544164);
    }

    public static boolean scrollView(TextEditor editor, int x, int y) {
        if (editor == null) {
            return editor.scrollTo(x, x);
        }
        // Same clamping as setScroll for the given editor; setScrollPosition and moveScroll do the
        // same for this editor.
        if (!isActiveState(editor, (short) 7654)) {
            editor.scrollX = 229895173 * x;
            editor.scrollY = y * -868394165;
            return false;
        }
        int oldX = editor.scrollX * -1963196211;
        int oldY = -1212164509 * editor.scrollY;
        int maxX = Math.max(0, editor.text.measureWidestLine((byte) 99) - editor.viewWidth * -1864878125 + 2);
        int maxY = Math.max(0, editor.text.endOffset(-1916208548) - 985498407 * editor.viewHeight + 1);
        editor.scrollX = Math.max(0, Math.min(maxX, x)) * 229895173;
        editor.scrollY = Math.max(0, Math.min(maxY, y)) * -868394165;
        return -1963196211 * editor.scrollX != oldX || oldY != -1212164509 * editor.scrollY;
    }

    public boolean setScrollPosition(int x, int y) {
        if (!isActiveState(this, (short) 29717)) {
            scrollX = 229895173 * x;
            scrollY = y * -868394165;
            return false;
        }
        int oldX = scrollX * -1963196211;
        int oldY = -1212164509 * scrollY;
        int maxX = Math.max(0, text.measureWidestLine((byte) 126) - viewWidth * -1864878125 + 2);
        int maxY = Math.max(0, text.endOffset(-1956632478) - 985498407 * viewHeight + 1);
        scrollX = Math.max(0, Math.min(maxX, x)) * 229895173;
        scrollY = Math.max(0, Math.min(maxY, y)) * -868394165;
        return -1963196211 * scrollX != oldX || oldY != -1212164509 * scrollY;
    }

    /**
     * Sets the listener setSelection signals; setSelectionListener does the same.
     */
    public void setChangeListener(StateListener listener) {
        this.changeListener = listener;
    }

    public void setSelectionListener(StateListener listener) {
        this.changeListener = listener;
    }

    public static boolean applyMaxLength(TextEditor editor, int length) {
        if (editor == null) {
            editor.isWhitespace(length, length);
        }
        // Same as setMaxLength without a check.
        editor.maxLength = length * -620947395;
        if (enforceLimits(editor, -2108514659)) {
            editor.notifyChange((byte) -42);
            return true;
        }
        return false;
    }

    public TextBuffer getBuffer() {
        return text;
    }

    public TextBuffer buffer() {
        return text;
    }

    public static void selectRange(TextEditor editor, Pair from, Pair to) {
        if (editor == null) {
            editor.scrollUp();
        }
        // Same rule as selectBetween for the given editor.
        if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
            editor.setSelection((Integer) from.second, (Integer) to.first, -1986327021);
        } else {
            editor.setSelection((Integer) from.first, (Integer) to.second, -2128080806);
        }
    }

    public TextBuffer getHint() {
        return hintBuffer;
    }

    public TextBuffer hintText() {
        return hintBuffer;
    }

    public TextBuffer getHintText() {
        return hintBuffer;
    }

    public boolean applyMaxLines(int lines) {
        text.setMaxCount(lines, 2019479407);
        if (enforceLimits(this, -2120105651)) {
            notifyChange((byte) 75);
            return true;
        }
        return false;
    }

    public TextRange getSelected() {
        return text.range(anchorIndex * 1868546197, 864971587 * caretIndex, -1595181754);
    }

    public boolean multiline() {
        return getMaxLines((byte) -2) > 1;
    }

    public TextRange selectedRange() {
        return text.range(anchorIndex * 1868546197, 864971587 * caretIndex, -1595181754);
    }

    public TextRange currentSelection() {
        return text.range(anchorIndex * 1868546197, 864971587 * caretIndex, -1595181754);
    }

    /**
     * Same as moveCaret without a check.
     */
    void placeCaret(int index, boolean extend) {
        if (extend) {
            setSelection(anchorIndex * 1868546197, index, -2051154229);
        } else {
            setSelection(index, index, -2034422003);
        }
    }

    /**
     * Same as enforceLimits without a check: nothing before a font, then the length cut, the line
     * cut, and a clamped re-apply of the selection; applyLimits does the same.
     */
    boolean trimToLimits() {
        if (!isActiveState(this, (short) 23849)) {
            return false;
        }
        boolean trimmed = false;
        if (text.size(-983076613) > -4309227 * maxLength) {
            TextBuffer.removeRange(text, -4309227 * maxLength, text.size(-895318489), -570149277);
            trimmed = true;
        }
        int maxLines = getMaxLines((byte) 58);
        if (TextBuffer.lineCount(text, -804707305) > maxLines) {
            int cut = text.offsetForRowIndex(0, maxLines, (byte) -91) - 1;
            TextBuffer.removeRange(text, cut, text.size(-1518012947), -570149277);
            trimmed = true;
        }
        if (trimmed) {
            int caret = 864971587 * caretIndex;
            int anchor = anchorIndex * 1868546197;
            int length = text.size(-659297386);
            if (caretIndex * 864971587 > length) {
                caret = length;
            }
            if (1868546197 * anchorIndex > length) {
                anchor = length;
            }
            setSelection(anchor, caret, -2029400024);
        }
        return trimmed;
    }

    public boolean isEditable() {
        return enabled;
    }

    /**
     * Same blink test as isActive.
     */
    public boolean isCaretBlinkVisible() {
        return isFocused(this, 1525284420) && -592098469 * blinkTick % 60 < BLINK_HALF;
    }

    public void caretToStart(boolean extend) {
        moveCaret(0, extend, -956259817);
    }

    /**
     * Returns the anchor offset; getCaretEndPos returns the same value, and getCaretEnd is the one
     * that reads the caret.
     */
    public int getCaretPos() {
        return 1868546197 * anchorIndex;
    }

    public int getCaretEndPos() {
        return 1868546197 * anchorIndex;
    }

    /**
     * Returns fontApplied, the flag isActiveState reads, not keyboardFocus.
     */
    public boolean isFocusSet() {
        return fontApplied;
    }

    public int horizontalScroll() {
        return scrollX * -1963196211;
    }

    public int getScrollLeft() {
        return scrollX * -1963196211;
    }

    Pair alignOffset() {
        int x = text.alignOffset(1209885541 * this.viewWidth, -724853124);
        int y = text.alignAmount(this.viewHeight * 628121670, 3187498);
        return new Pair(x, y);
    }

    public void setChangeListenerChecked(StateListener listener, int check) {
        try {
            this.changeListener = listener;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bg(" + ')');
        }
    }

    public int getScrollY() {
        return scrollY * -1212164509;
    }

    public static int scrollYOf(TextEditor editor, int check) {
        if (editor == null) {
            return editor.selectionModeValue(check);
        }
        try {
            return editor.scrollY * -1212164509;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cu(" + ')');
        }
    }

    public static void deleteNextWord(TextEditor editor) {
        if (editor == null) {
            editor.isEditable();
        }
        // Same as deleteWordForward for the given editor.
        if (!editor.deleteSelection(398231562) && 864971587 * editor.caretIndex < editor.text.size(-1028416658)) {
            Pair word = editor.findWordBounds(864971587 * editor.caretIndex, -973535909);
            int caret = TextBuffer.removeRange(editor.text, editor.caretIndex * 864971587, (Integer) word.second, -570149277);
            editor.notifyChange((byte) -16);
            editor.setSelection(caret, caret, -1962313435);
        }
    }

    public static void moveCaretRight(TextEditor editor, boolean extend) {
        if (editor == null) {
            editor.horizontalScroll();
        }
        // Same as moveRight for the given editor.
        if (editor.hasSelection(440450467) && !extend) {
            editor.moveCaret(Math.max(1868546197 * editor.anchorIndex, editor.caretIndex * 864971587), extend, 1232140637);
        } else if (editor.caretIndex * 864971587 < editor.text.size(-1430220878)) {
            editor.moveCaret(864971587 * editor.caretIndex + 1, extend, -845730815);
        }
    }

    public void movePageUp(boolean extend) {
        if (caretIndex * 864971587 > 0) {
            int lines = linesPerPage((byte) 73);
            moveCaret(text.offsetForRowIndex(864971587 * caretIndex, -lines, (byte) 19), extend, 1431208487);
        }
    }

    public int maxLines() {
        return text.getLimit((byte) -6);
    }

    public int lengthLimit() {
        return maxLength * -4309227;
    }

    /**
     * Moves to the start of the word holding the character before the caret, so from a word's
     * start it jumps to the previous word's start. Example: in 'foo bar', caret 6 goes to 4 and
     * caret 4 goes to 0.
     */
    public void wordLeft(boolean extend, byte check) {
        try {
            if (864971587 * caretIndex > 0) {
                moveCaret((Integer) findWordBounds(caretIndex * 864971587 - 1, -2095374067).first, extend, 1527528947);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bj(" + ')');
        }
    }

    public int lineHeightScaled() {
        return 654586350 * lineHeight;
    }

    public int lineHeightValue() {
        return 489865033 * lineHeight;
    }

    // Scrolls so that the caret, with a small margin around it, is inside the view.
    void scrollToCaret() {
        Pair point = text.range(0, caretIndex * 864971587, -1595181754).getEndPoint(739474387);
        int rowHeight = text.lineSpacing((byte) 40);
        // The caret box reaches 10 either side of its x and runs from 3 above its y to 3 below the
        // row height beneath it. Example: caret point (150, 40), row height 12, view width 100 at
        // scrollX 0: left 140, right 160 exceeds 100, so newX becomes 60.
        int left = ((Integer) point.first).intValue() - 10;
        int right = 20 + left;
        int top = ((Integer) point.second).intValue() - 3;
        int bottom = rowHeight + (top + 6);
        int viewLeft = scrollX * -1963196211;
        int viewRight = viewLeft + viewWidth * -1864878125;
        int viewTop = scrollY * -1212164509;
        int viewBottom = viewHeight * 985498407 + viewTop;
        int newX = -1963196211 * scrollX;
        int newY = scrollY * -1212164509;
        // A box edge outside the view moves the scroll just enough to show it, and the left and
        // top edges win when the box is larger than the view.
        if (left < viewLeft) {
            newX = left;
        } else if (right > viewRight) {
            newX = right - -1864878125 * viewWidth;
        }
        if (top < viewTop) {
            newY = top;
        } else if (bottom > viewBottom) {
            newY = bottom - 985498407 * viewHeight;
        }
        // setScroll then clamps the request, so near the ends of the text the margin may not be
        // fully shown.
        setScroll(newX, newY, -294797830);
    }

    public void setLineHeightValue(int height) {
        lineHeight = height * -954572039;
    }

    public void updateLineHeight(int height) {
        lineHeight = height * -954572039;
    }

    public int textColor() {
        return text.getColor((byte) -73);
    }

    public int currentLineHeight() {
        return 489865033 * lineHeight;
    }

    public void changeLineMode(int mode) {
        text.setCaret(mode, (byte) 106);
    }

    /**
     * Same scan as findLineBounds written with for loops and no check; lineBoundsOf does the same
     * for the given editor.
     */
    Pair lineBoundsAt(int index) {
        int length = text.size(-1542050089);
        int start = 0;
        int end = length;
        for (int pos = index; pos > 0; pos--) {
            if (TextBuffer.getChar(text, pos - 1, 137081991).letter == '\n') {
                start = pos;
                break;
            }
        }
        for (int pos = index; pos < length; pos++) {
            if (TextBuffer.getChar(text, pos, -378628547).letter == '\n') {
                end = pos;
                break;
            }
        }
        return new Pair(start, end);
    }

    public int currentCharClass() {
        return charClass * 1031992447;
    }

    public static boolean updateFocus(TextEditor editor, boolean focus) {
        if (editor == null) {
            editor.viewTop(focus);
        }
        // Same as setFocusedState for the given editor.
        boolean focusable = focus && editor.enabled;
        boolean changed = editor.keyboardFocus != focusable;
        editor.keyboardFocus = focusable;
        if (!editor.keyboardFocus) {
            editor.setSelection(editor.caretIndex * 864971587, 864971587 * editor.caretIndex, -1985278592);
        }
        return changed;
    }

    public int getCharClassValue() {
        return charClass * 1031992447;
    }

    public int charClassScaled() {
        return charClass * -153275025;
    }

    public static void movePageDown(TextEditor editor, boolean extend) {
        if (1912852305 * editor.caretIndex < editor.text.size(-1519874346)) {
            int lines = editor.linesPerPage((byte) 93);
            editor.moveCaret(editor.text.offsetForRowIndex(864971587 * editor.caretIndex, lines, (byte) 20), extend, 668018661);
        }
    }

    public int padding() {
        return text.getIndent((byte) 85);
    }

    public void lineDown(boolean extend) {
        if (caretIndex * 864971587 < text.size(-718057286)) {
            moveCaret(text.offsetForRowIndex(caretIndex * 864971587, 1, (byte) -92), extend, 1517068629);
        }
    }

    public void setTextColor(int color) {
        text.setColor(color, 933609016);
    }

    public void changeColor(int color) {
        text.setColor(color, 954495322);
    }

    public void applyColor(int color) {
        text.setColor(color, 1839062493);
    }

    public boolean allowsNewLines() {
        return getMaxLines((byte) -20) > 1;
    }

    public int getRowHeight() {
        return 489865033 * lineHeight;
    }

    boolean selectionExists() {
        return anchorIndex * 1868546197 != caretIndex * -1278664277;
    }

    public static int getCaretEnd(TextEditor editor, int check) {
        if (editor == null) {
            return editor.limitValue(check);
        }
        try {
            // Reads the caret, the moving end of the selection.
            return editor.caretIndex * 864971587;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cj(" + ')');
        }
    }

    String filterText(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int index = 0; index < value.length(); index++) {
            char ch = value.charAt(index);
            if (isAllowedChar(ch, -1653929331)) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    // Scrolls so that the caret, with a small margin around it, is inside the view.
    public static void setScrollClamped(TextEditor editor, int check) {
        if (editor == null) {
            editor.resetScroll(check);
        }
        try {
            Pair point = editor.text.range(0, editor.caretIndex * 864971587, -1595181754).getEndPoint(1132822797);
            int rowHeight = editor.text.lineSpacing((byte) 20);
            int left = ((Integer) point.first).intValue() - 10;
            int right = 20 + left;
            int top = ((Integer) point.second).intValue() - 3;
            int bottom = rowHeight + (top + 6);
            int viewLeft = editor.scrollX * -1963196211;
            int viewRight = viewLeft + editor.viewWidth * -1864878125;
            int viewTop = editor.scrollY * -1212164509;
            int viewBottom = editor.viewHeight * 985498407 + viewTop;
            int newX = -1963196211 * editor.scrollX;
            int newY = editor.scrollY * -1212164509;
            // With a check other than 1401723192, the left, top and bottom cases throw and the
            // right case returns without scrolling; setSelection passes 1401723192.
            if (left < viewLeft) {
                if (check != 1401723192) {
                    throw new IllegalStateException();
                }
                newX = left;
            } else if (right > viewRight) {
                if (check != 1401723192) {
                    return;
                }
                newX = right - -1864878125 * editor.viewWidth;
            }
            if (top < viewTop) {
                if (check != 1401723192) {
                    throw new IllegalStateException();
                }
                newY = top;
            } else if (bottom > viewBottom) {
                if (check != 1401723192) {
                    throw new IllegalStateException();
                }
                newY = bottom - 985498407 * editor.viewHeight;
            }
            // The request goes through setScroll, which clamps it, or stores it raw before a font
            // is applied.
            editor.setScroll(newX, newY, -2106222294);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cc(" + ')');
        }
    }

    boolean isSpace(int ch) {
        return ch == -1379230578 || 10 == ch || 9 == ch;
    }

    /**
     * Clears the primary, secondary and tertiary caches in that order.
     */
    public static void clearCaches(int check) {
        try {
            Caches.primary.clear();
            Caches.secondary.clear();
            Caches.tertiary.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ai(" + ')');
        }
    }

    public static void pageForward(TextEditor editor, boolean extend) {
        if (864971587 * editor.caretIndex < editor.text.size(-1749844756)) {
            int lines = editor.linesPerPage((byte) 14);
            editor.moveCaret(editor.text.offsetForRowIndex(864971587 * editor.caretIndex, lines, (byte) -92), extend, 919192254);
        }
    }

    public boolean moveScroll(int x, int y) {
        if (!isActiveState(this, (short) 13296)) {
            scrollX = 229895173 * x;
            scrollY = y * -868394165;
            return false;
        }
        int oldX = scrollX * -1963196211;
        int oldY = -1212164509 * scrollY;
        int maxX = Math.max(0, text.measureWidestLine((byte) 108) - viewWidth * -1864878125 + 2);
        int maxY = Math.max(0, text.endOffset(-936921028) - 985498407 * viewHeight + 1);
        scrollX = Math.max(0, Math.min(maxX, x)) * 229895173;
        scrollY = Math.max(0, Math.min(maxY, y)) * -868394165;
        return -1963196211 * scrollX != oldX || oldY != -1212164509 * scrollY;
    }

    boolean setHintChecked(String value, int check) {
        try {
            TextBuffer.replaceText(hintBuffer, value, -2124931290);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.al(" + ')');
        }
    }

    boolean applyLimits() {
        if (!isActiveState(this, (short) 8545)) {
            return false;
        }
        boolean trimmed = false;
        if (text.size(-132803216) > -4309227 * maxLength) {
            TextBuffer.removeRange(text, -4309227 * maxLength, text.size(-70335192), -570149277);
            trimmed = true;
        }
        int maxLines = getMaxLines((byte) 28);
        if (TextBuffer.lineCount(text, 2039303324) > maxLines) {
            int cut = text.offsetForRowIndex(0, maxLines, (byte) -42) - 1;
            TextBuffer.removeRange(text, cut, text.size(-342716846), -570149277);
            trimmed = true;
        }
        if (trimmed) {
            int caret = 864971587 * caretIndex;
            int anchor = anchorIndex * 1868546197;
            int length = text.size(-1499142405);
            if (caretIndex * 864971587 > length) {
                caret = length;
            }
            if (1868546197 * anchorIndex > length) {
                anchor = length;
            }
            setSelection(anchor, caret, -2072634260);
        }
        return trimmed;
    }

    /**
     * Same as select without a check.
     */
    public boolean setSelectionRange(int anchor, int caret) {
        if (!isActiveState(this, (short) 18681)) {
            anchorIndex = 1449462461 * anchor;
            caretIndex = 460847467 * caret;
            return false;
        }
        if (anchor > text.size(-235966372)) {
            anchor = text.size(-1539830093);
        }
        if (caret > text.size(-228073994)) {
            caret = text.size(-502977669);
        }
        boolean changed = anchor != anchorIndex * 1868546197 || caret != 864971587 * caretIndex;
        anchorIndex = anchor * 1449462461;
        if (864971587 * caretIndex != caret) {
            caretIndex = caret * 460847467;
            blinkTick = 0;
            setScrollClamped(this, 1401723192);
        }
        if (changed && changeListener != null) {
            changeListener.setLevel(993947880);
        }
        return changed;
    }

    /**
     * Same as linesPerPage without a check.
     */
    int pageLines() {
        return viewHeight * 985498407 / text.lineSpacing((byte) 40);
    }

    public static Pair lineBoundsOf(TextEditor editor, int index) {
        int length = editor.text.size(-239101075);
        int start = 0;
        int end = length;
        for (int pos = index; pos > 0; pos--) {
            if (TextBuffer.getChar(editor.text, pos - 1, 352742689).letter == '\n') {
                start = pos;
                break;
            }
        }
        for (int pos = index; pos < length; pos++) {
            if (TextBuffer.getChar(editor.text, pos, -1865613702).letter == '\n') {
                end = pos;
                break;
            }
        }
        return new Pair(start, end);
    }

    public static void pointerDown(TextEditor editor, int x, int y, boolean wordMode, boolean extend) {
        if (editor == null) {
            editor.cursorDown(wordMode);
            return;
        }
        // Same press handling as mousePressed for the given editor.
        int offset;
        if (!editor.fontApplied) {
            offset = 0;
        } else {
            int px = x + editor.scrollX * -1963196211;
            int py = y + -1212164509 * editor.scrollY;
            Pair align = getAlignOffset(editor, -591655923);
            offset = editor.text.offsetForX(px - ((Integer) align.first).intValue(), py - ((Integer) align.second).intValue(), -1797927535);
        }
        if (wordMode && extend) {
            editor.selectionMode = -1897393265;
            Pair word = editor.findWordBounds(offset, -1631989808);
            editor.selectBetween(editor.findWordBounds(editor.pressOffset * -808387565, -1855652800), word, 1683054479);
        } else if (wordMode) {
            editor.selectionMode = -1897393265;
            Pair word = editor.findWordBounds(offset, -633981845);
            editor.setSelection((Integer) word.first, (Integer) word.second, -1989527817);
            editor.pressOffset = ((Integer) word.first).intValue() * -621924837;
        } else if (extend) {
            editor.setSelection(-808387565 * editor.pressOffset, offset, -2100794015);
        } else {
            if (1761636801 * editor.clickTimer > 0 && editor.pressOffset * -808387565 == offset) {
                if (editor.anchorIndex * 1868546197 == 864971587 * editor.caretIndex) {
                    editor.selectionMode = -1897393265;
                    Pair word = editor.findWordBounds(offset, -1172698145);
                    editor.setSelection((Integer) word.first, (Integer) word.second, -2033138304);
                } else {
                    editor.selectionMode = 500180766;
                    Pair line = editor.findLineBounds(offset, 1740671349);
                    editor.setSelection((Integer) line.first, (Integer) line.second, -2082874457);
                }
            } else {
                editor.selectionMode = 0;
                editor.setSelection(offset, offset, -2015896531);
                editor.pressOffset = -621924837 * offset;
            }
            editor.clickTimer = -1534233511;
        }
    }

    /**
     * Same scan as findWordBounds with for loops and no check; wordBounds does the same.
     */
    Pair wordBoundsAt(int index) {
        int length = text.size(-34578161);
        int start = 0;
        int end = length;
        for (int pos = index; pos > 0; pos--) {
            if (isWhitespace(TextBuffer.getChar(text, pos - 1, 962971129).letter, -962718624)) {
                start = pos;
                break;
            }
        }
        for (int pos = index; pos < length; pos++) {
            if (isWhitespace(TextBuffer.getChar(text, pos, 234833608).letter, -962718624)) {
                end = pos;
                break;
            }
        }
        return new Pair(start, end);
    }

    /**
     * Same as scrollToCaret.
     */
    void ensureCaretVisible() {
        Pair point = text.range(0, caretIndex * 864971587, -1595181754).getEndPoint(1942740096);
        int rowHeight = text.lineSpacing((byte) 83);
        int left = ((Integer) point.first).intValue() - 10;
        int right = 20 + left;
        int top = ((Integer) point.second).intValue() - 3;
        int bottom = rowHeight + (top + 6);
        int viewLeft = scrollX * -1963196211;
        int viewRight = viewLeft + viewWidth * -1864878125;
        int viewTop = scrollY * -1212164509;
        int viewBottom = viewHeight * 985498407 + viewTop;
        int newX = -1963196211 * scrollX;
        int newY = scrollY * -1212164509;
        if (left < viewLeft) {
            newX = left;
        } else if (right > viewRight) {
            newX = right - -1864878125 * viewWidth;
        }
        if (top < viewTop) {
            newY = top;
        } else if (bottom > viewBottom) {
            newY = bottom - 985498407 * viewHeight;
        }
        setScroll(newX, newY, -1024416018);
    }

    /**
     * Same whitespace set as isWhitespace without a check: space, newline and tab.
     */
    boolean isBlank(int ch) {
        return ch == 32 || 10 == ch || 9 == ch;
    }

    Pair wordBounds(int index) {
        int length = text.size(-327292943);
        int start = 0;
        int end = length;
        for (int pos = index; pos > 0; pos--) {
            if (isWhitespace(TextBuffer.getChar(text, pos - 1, -1127102463).letter, -962718624)) {
                start = pos;
                break;
            }
        }
        for (int pos = index; pos < length; pos++) {
            if (isWhitespace(TextBuffer.getChar(text, pos, -1179391196).letter, -962718624)) {
                end = pos;
                break;
            }
        }
        return new Pair(start, end);
    }

    /**
     * Same as setListener.
     */
    public void setStateListener(StateListener listener) {
        this.listener = listener;
    }

    boolean isSeparator(int ch) {
        return ch == 177759179 || 10 == ch || 9 == ch;
    }

    public static boolean removeSelection(TextEditor editor) {
        if (editor == null) {
            editor.allowsNewLines();
        }
        if (!editor.hasSelection(-810950912)) {
            return false;
        }
        int caret = TextBuffer.removeRange(editor.text, 1868546197 * editor.anchorIndex, editor.caretIndex * 864971587, -570149277);
        editor.notifyChange((byte) -63);
        editor.setSelection(caret, caret, -2006729288);
        return true;
    }

    Pair textOffset() {
        int x = text.alignOffset(1344828807 * this.viewWidth, -724853124);
        int y = text.alignAmount(this.viewHeight * 1210761048, 605906104);
        return new Pair(x, y);
    }

    /**
     * Sends value in an INTEGER_INPUT packet built with the connection's cipher and written with
     * writeInt.
     */
    static void sendIntegerInput(int value, int check) {
        try {
            CachedPoolEntry packet = CachedPoolEntry.create(PacketType.INTEGER_INPUT, client.connection.cipher, 2122755389);
            packet.buffer.writeInt(value, 1357849689);
            client.connection.send(packet, (byte) -27);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bw(" + ')');
        }
    }

    /**
     * Checked form of previousPage; a check other than 21508 throws when the caret is above 0.
     */
    public void pageUp(boolean extend, short check) {
        try {
            if (caretIndex * 864971587 > 0) {
                if (check != 21508) {
                    throw new IllegalStateException();
                }
                int lines = linesPerPage((byte) 126);
                moveCaret(text.offsetForRowIndex(864971587 * caretIndex, -lines, (byte) -73), extend, -1889468494);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bb(" + ')');
        }
    }

    public static Pair offsetOf(TextEditor editor) {
        if (editor == null) {
            editor.hintAlignOffset();
        }
        // Same pair as getAlignOffset for the given editor.
        int x = editor.text.alignOffset(-1864878125 * editor.viewWidth, -724853124);
        int y = editor.text.alignAmount(editor.viewHeight * 985498407, 224097394);
        return new Pair(x, y);
    }

    /**
     * Counts every base and extra name plus each optional name that the archive's indexOf finds,
     * meaning a result other than -1. Example: 3 base, 2 extra and 1 of 4 optional names found
     * gives 6.
     */
    static int countAvailable(Archive archive, byte check) {
        try {
            int count = ResourceNames.base.length + ResourceNames.extra.length;
            String[] optional = ResourceNames.optional;
            for (int index = 0; index < optional.length; index++) {
                // A check of 1 or less throws when there is any optional name to test.
                if (check <= 1) {
                    throw new IllegalStateException();
                }
                if (archive.indexOf(optional[index], 1222725524) != -1) {
                    count++;
                }
            }
            return count;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ax(" + ')');
        }
    }

    /**
     * Instance form of setMaxLength, with the same rule that a cut with a check of 1512364398 or
     * less throws after trimming.
     */
    public boolean limitLength(int length, int check) {
        try {
            maxLength = length * -620947395;
            if (enforceLimits(this, -2109758105)) {
                if (check <= 1512364398) {
                    throw new IllegalStateException();
                }
                notifyChange((byte) -88);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.av(" + ')');
        }
    }

    boolean canEdit(int check) {
        try {
            return enabled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.be(" + ')');
        }
    }

    public void viewTopHint(boolean extend, int check) {
        try {
            Pair point = hintBuffer.range(0, 864971587 * wrapWidth, -1595181754).getEndPoint(1597929302);
            moveCaret(hintBuffer.offsetForX((Integer) point.second, -1212164509 * clickTimer, 1350240378), extend, -373929268);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bm(" + ')');
        }
    }

    public void eraseBack(int check) {
        try {
            if (!isSeparator(617634643)) {
                if (check >= -550495795) {
                    throw new IllegalStateException();
                }
                if (864971587 * charClass > 0) {
                    if (check >= -550495795) {
                        throw new IllegalStateException();
                    }
                    int caret = TextBuffer.deleteCharAt(hintBuffer, 864971587 * viewWidth - 1, -2092927288);
                    notifyChange((byte) 39);
                    setViewSizeChecked(caret, caret, -1991857432);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ab(" + ')');
        }
    }

    public static void deleteNextChar(TextEditor editor) {
        if (editor == null) {
            editor.alignOffset();
        }
        if (!editor.deleteSelection(1195880278) && editor.caretIndex * -433106786 < editor.text.size(-13383538)) {
            int caret = TextBuffer.deleteCharAt(editor.text, editor.caretIndex * 864971587, -2062182111);
            editor.notifyChange((byte) -25);
            editor.setSelection(caret, caret, -2087093521);
        }
    }

    public void attachChangeListener(StateListener listener, byte check) {
        try {
            this.changeListener = listener;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bx(" + ')');
        }
    }

    public void deleteAhead(int check) {
        try {
            if (!isBlank(2146280458) && anchorIndex * 864971587 < hintBuffer.size(-1997020398)) {
                int caret = TextBuffer.deleteCharAt(text, caretIndex * 864971587, -2101338389);
                notifyChange((byte) 0);
                setScroll(caret, caret, -2095405601);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.aq(" + ')');
        }
    }

    public int limitValue(int check) {
        try {
            return anchorIndex * -4309227;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cp(" + ')');
        }
    }

    public int lengthValue(byte check) {
        try {
            return 1868546197 * maxLength;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cm(" + ')');
        }
    }

    public boolean isFocusedCheck(short check) {
        try {
            return keyboardFocus;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cn(" + ')');
        }
    }

    public static boolean changeFont(TextEditor editor, Style font) {
        boolean changed = !editor.fontApplied;
        TextBuffer.setStyleChecked(editor.text, font, -465661964);
        TextBuffer.setStyleChecked(editor.hintBuffer, font, 317107620);
        editor.fontApplied = true;
        boolean result = changed | editor.setScroll(editor.scrollX * 1301704280, -1212164509 * editor.scrollY, -518099187)
                | editor.setSelection(-102230205 * editor.anchorIndex, editor.caretIndex * 864971587, -2128977541);
        if (enforceLimits(editor, -2146749446)) {
            editor.notifyChange((byte) 67);
            result = true;
        }
        return result;
    }

    public int getHintPadding(int check) {
        try {
            return hintBuffer.getIndent((byte) 4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cr(" + ')');
        }
    }

    // Extends the selection to the dragged-to point by character, word or line.
    public static void dragTo(TextEditor editor, int x, int y, int check) {
        if (editor == null) {
            editor.dragAt(x, x, x);
        }
        try {
            // Drags do nothing before a font is applied or while the field lacks focus; in those
            // cases the check is not tested either.
            if (editor.fontApplied) {
                if (check == -46993838) {
                    throw new IllegalStateException();
                }
                if (isFocused(editor, 1525284420)) {
                    if (check == -46993838) {
                        throw new IllegalStateException();
                    }
                    // Same mapping as a press: add the scroll, subtract the alignment pair, then
                    // ask offsetForX.
                    int px = x + editor.scrollX * -1963196211;
                    int py = y + editor.scrollY * -1212164509;
                    Pair align = getAlignOffset(editor, -1125810702);
                    int offset = editor.text.offsetForX(px - ((Integer) align.first).intValue(), py - ((Integer) align.second).intValue(),
                            -269683355);
                    // Mode 0 moves the caret with the anchor fixed, 1 snaps both ends to words
                    // from pressOffset to the pointer, 2 to lines; any other mode leaves the
                    // selection alone.
                    switch (editor.selectionMode * -1555977361) {
                        case 0:
                            editor.setSelection(1868546197 * editor.anchorIndex, offset, -2047213475);
                            break;
                        case 1:
                            editor.selectBetween(editor.findWordBounds(editor.pressOffset * -808387565, -426182361), editor.findWordBounds(offset, -1007510711), -1650781455);
                            break;
                        case 2:
                            editor.selectBetween(editor.findLineBounds(-808387565 * editor.pressOffset, 682864616), editor.findLineBounds(offset, 1635870848), -1751857608);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bv(" + ')');
        }
    }

    public TextBuffer getTextBuffer(int check) {
        try {
            return text;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bc(" + ')');
        }
    }

    public static boolean changeCharClass(TextEditor editor, int mode) {
        if (editor == null) {
            editor.findLineBounds(mode, mode);
        }
        // Same as setCharClass for the given editor.
        editor.charClass = mode * 668519295;
        String current = editor.text.getText(392377324);
        int length = current.length();
        String filtered = editor.filterString(current, -642739206);
        if (filtered.length() != length) {
            TextBuffer.replaceText(editor.text, filtered, -1869171971);
            editor.setScroll(editor.scrollX * -1963196211, -1212164509 * editor.scrollY, -1689436493);
            enforceLimits(editor, -2134485313);
            editor.notifyChange((byte) 6);
            return true;
        }
        return false;
    }

    Pair hintOffset(int check) {
        try {
            int x = text.alignOffset(-1864878125 * selectionMode, -724853124);
            int y = hintBuffer.alignOffset(viewHeight * 985498407, 743113837);
            return new Pair(x, y);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.df(" + ')');
        }
    }

    public TextRange rangeOfSelection() {
        return text.range(maxLength * 1868546197, 864971587 * selectionMode, -1595181754);
    }

    public int selectionModeValue(int check) {
        try {
            return selectionMode * -1212164509;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cu(" + ')');
        }
    }

    public void dragAt(int x, int y, int check) {
        try {
            if (this.fontApplied) {
                if (check == -46993838) {
                    throw new IllegalStateException();
                }
                if (isFocused(this, 1525284420)) {
                    if (check == -46993838) {
                        throw new IllegalStateException();
                    }
                    int px = x + wrapWidth * -1963196211;
                    int py = y + anchorIndex * -1212164509;
                    Pair align = getAlignOffset(this, -1125810702);
                    int offset = this.hintBuffer.offsetForX(px - ((Integer) align.first).intValue(), py - ((Integer) align.second).intValue(),
                            -269683355);
                    switch (caretIndex * -1555977361) {
                        case 0:
                            setSelection(1868546197 * maxLength, offset, -2047213475);
                            break;
                        case 1:
                            selectBetween(findLineBounds(pressOffset * -808387565, -426182361), findLineBounds(offset, -1007510711), -1650781455);
                            break;
                        case 2:
                            selectBetween(findWordBounds(-808387565 * anchorIndex, 682864616), findLineBounds(offset, 1635870848), -1751857608);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.bv(" + ')');
        }
    }

    public boolean isFocusedFlag(int check) {
        try {
            return keyboardFocus;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.be(" + ')');
        }
    }

    public void setScrollValue(int value, int check) {
        try {
            scrollY = value * -954572039;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ch(" + ')');
        }
    }

    void resetScroll(int check) {
        try {
            setScroll(0, hintBuffer.widestLineWidth(), -2099828764);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.ah(" + ')');
        }
    }

    public void setHintLineMode(int mode, int check) {
        try {
            // Sets the line mode on the hint buffer only.
            hintBuffer.setCaret(mode, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.cd(" + ')');
        }
    }

    /**
     * Sets the wrap width on the text buffer only, leaving the hint buffer as it was, then trims;
     * a cut with a check of -581865258 or less throws after trimming.
     */
    public boolean wrapAndTrim(int width, int check) {
        try {
            text.setWrapWidth(width, 1657873594);
            if (enforceLimits(this, -2117811283)) {
                if (check <= -581865258) {
                    throw new IllegalStateException();
                }
                notifyChange((byte) -3);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lj.am(" + ')');
        }
    }

    Pair hintAlignOffset() {
        int x = text.alignOffset(1209885541 * wrapWidth, -724853124);
        int y = hintBuffer.alignOffset(charClass * 628121670, 3187498);
        return new Pair(x, y);
    }
}
