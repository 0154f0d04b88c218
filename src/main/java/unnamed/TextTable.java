/*
 * A table node with an optional String array and a set of int fields stored multiplied by fixed
 * constants. Many accessors read or replace the strings and test the low bits of the stored flags
 * or stamp. Several methods exist both with and without a guard argument and an exception wrapper.
 * The string getters return null for a null array or an out-of-range index, and the bit tests
 * return true for any bit outside 0..4. isComplete and its variants check one combination of field
 * values, including a null values array.
 */
package unnamed;

public final class TextTable extends LinkedNode2 {
    public static final int MAX_VALUE_ID = 1008;
    public static final int TEXT_LIMIT = 102;
    static final int sizeLimit = 81;
    static final int flagCount = 31;

    static int instanceCount;

    int cursorX;
    int cursorY;

    // int fields hold values scaled by fixed multipliers
    String[] values;
    /**
     * Setters store value × 663386259 (setFlagRaw uses 416841093), and every reader multiplies by
     * -311597669 before testing bits or comparing with 31.
     */
    int flags;
    int stamp;
    int version;
    int baseX;
    int baseY;
    int widthUnits;
    int heightUnits;
    int colCount;
    int offsetX;
    int slotCount;
    int rowCount;
    int offsetY;

    TextTable() {
        // stamp and flags start at fixed stored values, and values starts null, which the
        // isComplete tests require.
        this.version = 0;
        this.stamp = 618073103;
        this.flags = -909862451;
    }

    public void setVersion(int value) {
        // Stores value × -882826793; getVersion multiplies the field by 498622951 on the way out.
        this.version = value * -882826793;
    }

    public int getVersion() {
        return this.version * 498622951;
    }

    public static void assignStrings(TextTable table, String[] strings, int check) {
        if (table == null) {
            // a null table fails here with a NullPointerException
            table.setEntriesAt(strings, check);
        }

        try {
            // The caller's array reference itself is stored, so later changes to that array show
            // through the table; passing null clears it.
            table.values = strings;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "br.ai(" + ')');
        }
    }

    void setFlags(int value, int check) {
        try {
            this.flags = 663386259 * value;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "br.ao(" + ')');
        }
    }

    void setFlagBits(int value) {
        // Same store as setFlags, without the guard argument or the wrapper.
        this.flags = 663386259 * value;
    }

    void setFlagRaw(int value) {
        this.flags = 416841093 * value;
    }

    void setNames(String[] strings) {
        // setNames, setLabels, setEntries, setValues and setEntriesAt all store the given
        // reference in values, replacing any previous array.
        this.values = strings;
    }

    void setLabels(String[] strings) {
        this.values = strings;
    }

    void setEntries(String[] strings) {
        this.values = strings;
    }

    void setFlagMask(int value) {
        this.flags = 663386259 * value;
    }

    void setValues(String[] strings) {
        this.values = strings;
    }

    void setEntriesAt(String[] strings, int check) {
        try {
            this.values = strings;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "br.ai(" + ')');
        }
    }

    public String getString(int index) {
        // Passes 1676611453, which is above 370376745, so the checked path never throws its
        // IllegalStateException from here.
        return this.getStringChecked(index, 1676611453);
    }

    String getStringSafe(int index) {
        // Bounds are checked before indexing: a null array, a negative index or an index >= length
        // gives null, so length 3 with index 3 returns null.
        return null != this.values && index >= 0 && index < this.values.length ? this.values[index] : null;
    }

    public static String getStringOf(TextTable table, int index) {
        return null != table.values && index >= 0 && index < table.values.length ? table.values[index] : null;
    }

    String getStringChecked(int index, int check) {
        try {
            if (null != this.values && index >= 0 && index < this.values.length) {
                // Only valid indices reach this test; a check of 370376745 or less then throws
                // instead of returning the string.
                if (check <= 370376745) {
                    throw new IllegalStateException();
                }
                return this.values[index];
            }
            return null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "br.au(" + ')');
        }
    }

    String getStringAt(int index) {
        return null != this.values && index >= 0 && index < this.values.length ? this.values[index] : null;
    }

    public static boolean isFlagSet(TextTable table, int bit, byte check) {
        if (table == null) {
            // a null table fails here with a NullPointerException
            return table.testStampBit(bit, check);
        }

        try {
            // Only bits 0..4 are tested, and any other bit returns true. Stored flags reading 31
            // make every bit true, and 5 gives true for bits 0 and 2 only. A check of 84 throws
            // for any bit >= 0.
            if (bit >= 0) {
                if (check == 84) {
                    throw new IllegalStateException();
                }
                if (bit <= 4) {
                    return (table.flags * -311597669 & 1 << bit) != 0;
                }
            }
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "br.ag(" + ')');
        }
    }

    boolean testStampBit(int bit, byte check) {
        try {
            if (bit >= 0) {
                if (check == 84) {
                    throw new IllegalStateException();
                }
                if (bit <= 4) {
                    // Same rule as isFlagSet, but applied to the stamp field instead of flags.
                    return (this.stamp * -311597669 & 1 << bit) != 0;
                }
            }
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "br.ag(" + ')');
        }
    }

    public boolean testFlag(int bit) {
        // -10 is never 84, so the guard never throws and only the bit test decides.
        return isFlagSet(this, bit, (byte) -10);
    }

    boolean isFlagBit(int bit) {
        if (bit >= 0 && bit <= 4) {
            return (this.flags * -311597669 & 1 << bit) != 0;
        } else {
            return true;
        }
    }

    public static boolean hasSession(client gameClient) {
        // A null client throws NullPointerException rather than returning false.
        return null != gameClient.session;
    }

    boolean hasStringAt(int index, byte check) {
        try {
            // True only for an in-range index holding a non-null string. A null array gives false,
            // and a check of 126 throws once an array is present.
            if (this.values != null) {
                if (check == 126) {
                    throw new IllegalStateException();
                }
                if (index >= 0 && index < this.values.length && this.values[index] != null) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "br.al(" + ')');
        }
    }

    boolean hasNonNullAt(int index) {
        return this.values != null && index >= 0 && index < this.values.length && this.values[index] != null;
    }

    boolean isComplete() {
        // True in two cases. Either widthUnits and colCount read equal and colCount reads -1. Or
        // both the width/column and height/slot pairs match, baseX equals baseY, flags read 31,
        // and values is null.
        return this.widthUnits * 1593032937 == this.colCount * 2141752105 && 2141752105 * this.colCount == -1 ? true : (this.widthUnits * 1593032937 == 2141752105 * this.colCount && this.heightUnits * 604310187 == -1420815533 * this.slotCount && -2058587751 * this.baseX == -382324431 * this.baseY ? -311597669 * this.flags == 31 && null == this.values : false);
    }

    boolean isCompleteAt(int check) {
        try {
            // The same conditions as isComplete, split into steps. A check of -1261574627 or less
            // throws as soon as a step passes.
            if (this.widthUnits * 1593032937 == this.colCount * 2141752105) {
                if (check <= -1261574627) {
                    throw new IllegalStateException();
                }
                if (2141752105 * this.colCount == -1) {
                    return true;
                }
            }
            if (this.widthUnits * 1593032937 == 2141752105 * this.colCount) {
                if (check <= -1261574627) {
                    throw new IllegalStateException();
                }
                if (this.heightUnits * 604310187 == -1420815533 * this.slotCount) {
                    if (check <= -1261574627) {
                        throw new IllegalStateException();
                    }
                    if (-2058587751 * this.baseX == -382324431 * this.baseY && -311597669 * this.flags == 31 && null == this.values) {
                        if (check <= -1261574627) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "br.ax(" + ')');
        }
    }

    boolean isEmptyState() {
        // The same test as isComplete, with an early return for the first case.
        if (this.widthUnits * 1593032937 == this.colCount * 2141752105 && 2141752105 * this.colCount == -1) {
            return true;
        }
        return this.widthUnits * 1593032937 == 2141752105 * this.colCount
                && this.heightUnits * 604310187 == -1420815533 * this.slotCount
                && -2058587751 * this.baseX == -382324431 * this.baseY
                && -311597669 * this.flags == 31 && null == this.values;
    }

    public static boolean isCompleteOf(TextTable table) {
        // A static form of the same test taking the table as an argument; a null table throws
        // NullPointerException.
        if (table.widthUnits * 1593032937 == table.colCount * 2141752105 && 2141752105 * table.colCount == -1) {
            return true;
        }
        return table.widthUnits * 1593032937 == 2141752105 * table.colCount
                && table.heightUnits * 604310187 == -1420815533 * table.slotCount
                && -2058587751 * table.baseX == -382324431 * table.baseY
                && -311597669 * table.flags == 31 && null == table.values;
    }

    static int getDefaultCount(byte check) {
        try {
            // Falls back to 2 when there is no current player or the player has no config.
            // Otherwise it returns config.count × 616199543, and a check of 1 or less throws once
            // a player exists.
            int count = 2;
            PlayerEntity player = CallableTask.current(1858979768);
            if (null != player) {
                if (check <= 1) {
                    throw new IllegalStateException();
                }
                if (null != player.config) {
                    count = player.config.count * 616199543;
                }
            }

            return count;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "br.co(" + ')');
        }
    }
}
