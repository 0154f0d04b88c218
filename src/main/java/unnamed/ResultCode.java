/*
 * Defines three result constants with an id and a level, where each KeyedConstant accessor returns
 * the level read back through a multiplier. The class also carries static helpers for a CRC table
 * lookup, finding the message id of the chat line linked after a cached entry, checking a page
 * loader for an entry, and raising a client flag.
 */
package unnamed;

public class ResultCode implements KeyedConstant {
    public static final int MAX_LEVEL = 50;
    public static final ResultCode ONE;
    public static final ResultCode TWO;
    public static final ResultCode ZERO = new ResultCode(0, 0);
    final int level;
    public static final int BUFFER_SIZE = 64;
    public static final int HALF_BUFFER = 32;
    public static final int QUARTER_BUFFER = 15;
    final int id;

    /**
     * values, getAll and getAllCopy each return a new array of the same three constants, so
     * callers may change it freely.
     */
    public static ResultCode[] values() {
        return new ResultCode[]{ZERO, ONE, TWO};
    }

    @Override
    public int getKey(byte b) {
        try {
            return this.level * 1704390843;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ki.ao(" + ')');
        }
    }

    @Override
    public int getValue() {
        return this.level * 1704390843;
    }

    ResultCode(int idv, int levelv) {
        this.id = 960963181 * idv;
        this.level = 865457267 * levelv;
    }

    @Override
    public int getWidth() {
        return this.level * 1704390843;
    }

    public static boolean hasChild(ByteStream pageLoader, int index) {
        if (pageLoader == null) {
            return pageLoader.isError();
        }
        // True only when findEntry returns a non-null result for this index.
        return pageLoader.findEntry(index, 1785809909) != null;
    }

    public static ResultCode[] getAll() {
        return new ResultCode[]{ZERO, ONE, TWO};
    }

    public static ResultCode[] getAllCopy() {
        return new ResultCode[]{ZERO, ONE, TWO};
    }

    public static int lookupCrc(int arrayIndex, int unused) {
        try {
            // Masking with 2047 keeps any int, negative ones included, in 0 to 2047; for example
            // 2050 becomes 2.
            return CrcTable.values[arrayIndex & 2047];
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ki.ai(" + ')');
        }
    }

    static int getTypeIndex(int idx, byte mode) {
        try {
            ChatLine2 chatLine = (ChatLine2) EntryCache.entries.get(idx);
            if (null == chatLine) {
                // When no entry exists, mode 0 throws and any other mode gives -1.
                if (mode == 0) {
                    throw new IllegalStateException();
                } else {
                    return -1;
                }
            } else {
                // A next2 equal to the sentinel's head means no following line, which also gives
                // -1; otherwise the next line's messageId is returned.
                return EntryCache.sentinel.head == chatLine.next2 ? -1 : ((ChatLine2) chatLine.next2).messageId * -895482865;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ki.ad(" + ')');
        }
    }

    static void updateFlag(short val) {
        try {
            // Only state mode 1 is handled; in any other mode the call does nothing.
            if (1 == -1195900943 * client.stateMode) {
                // Only the value 255 raises the flag, and nothing here ever clears it.
                if (val != 255) {
                    return;
                }
                client.flagRaised = true;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ki.hg(" + ')');
        }
    }

    static {
        ONE = new ResultCode(1, 1);
        TWO = new ResultCode(2, 2);
    }


}
