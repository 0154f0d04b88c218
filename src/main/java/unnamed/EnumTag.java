/*
 * Defines a small set of numbered tag constants, ZERO to FOUR, each storing its number multiplied
 * by one constant and reading it back multiplied by another. Alongside them are unrelated static
 * helpers: one queues a script event, one writes a string to a packet buffer as single-byte text
 * with a length prefix, one tests a date against a cutoff thirteen years back, and one builds a
 * Style from shared frame arrays.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public class EnumTag implements KeyedConstant {

    static final EnumTag ONE;
    static final int DEFAULT_SLOTS = 16;
    static final EnumTag TWO;
    public static final EnumTag THREE;
    /**
     * Created in its field initializer, ahead of the static block that creates ONE through FOUR.
     */
    static final EnumTag ZERO = new EnumTag(0);
    final int value;
    static final EnumTag FOUR;
    static int instanceCounter;
    static final int MAX_SLOTS = 36;

    @Override
    public int getValue() {
        // getValue, getKey and getWidth all return the same product, so every key equals the value
        // and the width.
        return this.value * 562809911;
    }

    public static void dispatch(EntityQueues entityQueues, ScriptEvent entity) {
        // The event is appended to activeList; nothing is removed or checked for duplicates.
        entityQueues.activeList.add(entity);
    }

    @Override public int getKey(byte b) {
        try {
            return this.value * 562809911;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "kd.ao(" + ')');
        }
    }

    /**
     * Returns the number of bytes the buffer advanced, counting the length prefix as well as the
     * encoded text.
     */
    public static int encodeWindows1252(PacketBuffer buffer, String string, int i) {
        try {
            // Saved before anything is written so the final subtraction covers the prefix too.
            int offsetStart = buffer.offset * -2108739579;
            int length = string.length();
            byte[] encoded = new byte[length];
            for (int idx = 0; idx < length; idx++) {
                // Checked inside the loop, so an empty string never throws here and just writes a
                // zero length.
                if (i <= 923101803) {
                    throw new IllegalStateException();
                }
                char ch = string.charAt(idx);
                // Latin-1 characters are copied; others take their CP-1252 byte or '?'
                if ((ch > 0 && ch < 128) || (ch >= 160 && ch <= 255)) {
                    encoded[idx] = (byte) ch;
                } else if (ch == 8364) {
                    // Example: a char of 8364 becomes byte -128, which is 0x80 unsigned; a char of
                    // 65 is copied as 65 by the branch above.
                    encoded[idx] = -128;
                } else if (8218 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -126;
                    }
                } else if (ch == 402) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -125;
                    }
                } else if (8222 == ch) {
                    encoded[idx] = (byte) -124;
                } else if (8230 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -123;
                    }
                } else if (ch == 8224) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -122;
                    }
                } else if (8225 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -121;
                    }
                } else if (ch == 710) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -120;
                    }
                } else if (8240 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -119;
                    }
                } else if (352 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -118;
                    }
                } else if (ch == 8249) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -117;
                    }
                } else if (ch == 338) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -116;
                    }
                } else if (381 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -114;
                    }
                } else if (ch == 8216) {
                    encoded[idx] = (byte) -111;
                } else if (8217 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -110;
                    }
                } else if (ch == 8220) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -109;
                    }
                } else if (8221 == ch) {
                    encoded[idx] = (byte) -108;
                } else if (8226 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -107;
                    }
                } else if (8211 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -106;
                    }
                } else if (ch == 8212) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -105;
                    }
                } else if (732 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -104;
                    }
                } else if (ch == 8482) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -103;
                    }
                } else if (353 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -102;
                    }
                } else if (ch == 8250) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -101;
                    }
                } else if (339 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -100;
                    }
                } else if (ch == 382) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -98;
                    }
                } else if (376 == ch) {
                    if (i > 923101803) {
                        encoded[idx] = (byte) -97;
                    }
                } else {
                    // Catches every char not listed, including char 0 and 128 to 159, and writes
                    // 63; one output byte per input char keeps the array length equal to the
                    // string length.
                    encoded[idx] = 63;
                }
            }
            byte[] payload = encoded;
            // The byte count is written before the bytes themselves, so a reader learns the length
            // first.
            buffer.writeSmartChecked(payload.length, -1207541808);
            // encodeBytes copies the payload into buffer.data from the current offset, and its
            // return value scaled by the constant is added to the stored offset.
            buffer.offset += CanvasHolder.instance.encodeBytes(payload, 0, payload.length, buffer.data, -2108739579 * buffer.offset, (byte) -101) * 1172184269;
            return -2108739579 * buffer.offset - offsetStart;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "kd.ao(" + ')');
        }

    }

    @Override
    public int getWidth() {
        return this.value * 562809911;
    }

    /**
     * Returns true when the date lies before midnight at the start of the day after today's date
     * thirteen years ago.
     */
    static boolean isOlderThan13(Date date, byte b) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Fields 1, 5, 11, 12, 13 and 14 are Calendar's YEAR, DAY_OF_MONTH, HOUR_OF_DAY,
            // MINUTE, SECOND and MILLISECOND.
            calendar.set(1, calendar.get(1) - 13);
            // Adding a day on the last day of a month moves into the next month, because the
            // default Calendar is lenient.
            calendar.set(5, calendar.get(5) + 1);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            // A date exactly on the cutoff is not before it, so the result is false.
            return date.before(calendar.getTime());
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "kd.an(" + ')');
        }
    }

    public static Style createArchive(byte[] data, int unused) {
        try {
            // With null data, the result is null unless the second argument is at or below the
            // constant, in which case it throws.
            if (null == data) {
                if (unused <= -42162021) {
                    throw new IllegalStateException();
                }
                return null;
            }
            // Reads the six frame arrays held statically in HintArrow, so they must be filled
            // before this call.
            Style entry = new Style(data, HintArrow.frameOffsetsX, HintArrow.frameWidths, HintArrow.frameHeights, HintArrow.framePalette, HintArrow.frameOffsetsY, HintArrow.frameIndices);
            // Caches are cleared only after the Style is built, and only when data is non-null.
            SampleRecorder.clearCaches(-37321144);
            return entry;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kd.am(" + ')');
        }
    }

    EnumTag(int idv) {
        this.value = 1891740039 * idv;
    }

    static {
        ONE = new EnumTag(1);
        TWO = new EnumTag(2);
        THREE = new EnumTag(3);
        FOUR = new EnumTag(4);
    }
}
