/*
 * Holds a table of operation slots and fills it from packet buffer commands. Each slot has a
 * default name, an optional list of range conditions with their own text, and an optional nested
 * table of sub-operations. The decoders map an operation code to one of four cases: name a slot,
 * name a nested slot, add a condition to a slot, or add a condition to a nested slot. Those cases
 * write through setText, setSubEntry, addOpStatic and addSubOp. Lookups scan a slot's conditions
 * in order against an int array of values, returning the first in-range condition's text or else
 * the slot's name, and hasOpCheck turns that into a yes/no for a slot or nested slot. A slot must
 * be named before conditions or nested entries are added to it, because those methods fetch it
 * with List.get and dereference it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.runelite.api.EntityOps;

public class OpTable implements ValueReader, EntityOps {

    /**
     * Slots indexed by operation number; each holds a NamedGroup, or null where padding filled a
     * gap. A group carries the default name, its LoginFlags conditions and a nested OpTable in
     * owner, and replacing a slot drops all three.
     */
    final List entries = new ArrayList<>();

    static final int flagA = 7;

    public static final int flagB = 8;

    static final int flagC = 5;

    /**
     * Name text the decoders treat as leave-unset: it is compared ignoring case, so any casing
     * skips the write, while the string is still consumed from the buffer.
     */
    static final String hiddenText = "hidden";

    /**
     * Returns a new empty table; nothing from the argument is copied into it.
     */
    public static OpTable createFrom(OpTable table) {
        if(table == null) {
            table.isReady();
        }

        return new OpTable();
    }

    /**
     * Returns the config's dimension field times a fixed multiplier, with the product wrapping in
     * int arithmetic.
     */
    public static int getDimension(Config config) {
        return -1037707863 * config.dimension;
    }

    /**
     * Static form of resolveValue: loads the definition for opCode, takes the args word at the
     * definition's scaled word index and lets the definition extract the value; args must reach
     * that index or the array access throws.
     */
    public static int readOpValue(OpTable table, int opCode, int[] args) {
        if(table == null) {
            table.newEmpty();
        }

        VarbitDefinition definition = ChainOp13Record.loadDefinition(opCode, (byte) -65);
        return definition.resolve(args[definition.wordIndex * 2117948257], 1985719562);
    }

    /**
     * Returns valueA times a fixed multiplier, wrapping in int arithmetic.
     */
    public static int getHeightValue(ConfigInfo info) {
        return info.valueA * -1528417329;
    }

    /**
     * Empties the slot list; nested tables go with the groups that held them.
     */
    public static void clearTable(OpTable table) {
        if(table == null) {
            table.newEmpty();
        }

        table.entries.clear();
    }

    /**
     * Negative opcodes are ignored; otherwise the list is padded with null up to opcode and the
     * slot gets a fresh group. Example: with 2 entries and opcode 4, slots 2 and 3 become null and
     * slot 4 is named.
     */
    void putEntryAt(int opcode, String text) {
        if(opcode < 0) {
        } else {
            for(int i = this.entries.size(); i <= opcode; ++i) {
                this.entries.add((NamedGroup)null);
            }

            this.entries.set(opcode, new NamedGroup(text));
        }
    }

    /**
     * Appends a condition to slot index, creating the list on first use. The slot must exist and
     * be non-null, or List.get or the field access throws. Conditions are tried in insertion
     * order, so earlier ones win.
     */
    void pushOp(int index, int comparison, int flag2, int flag3, int flag4, String value) {
        NamedGroup entry = (NamedGroup) this.entries.get(index);
        if(null == entry.entries) {
            entry.entries = new ArrayList<LoginFlags>();
        }

        entry.entries.add(new LoginFlags(value, comparison, flag2, flag3, flag4));
    }

    /**
     * A static form of the command decoder. With occurred at or below 7, the range, sub-entry and
     * window cases throw IllegalStateException before reading; the length case does not check it.
     * A RuntimeException leaves through ErrorWrapper.wrap.
     */
    public static boolean applyCommandStatic(OpTable table, PacketBuffer reader, int operation, int minLength, int maxLength, int opcode, int length, int window, byte occurred) {
        if(table == null) {
            return table.applyCommandEx(reader, operation, operation, operation, operation, operation, operation, occurred);
        }

        try {
            if(operation >= minLength) {
                if(occurred <= 7) {
                    throw new IllegalStateException();
                }

                if(operation <= maxLength) {
                    if(occurred <= 7) {
                        throw new IllegalStateException();
                    }

                    // Slot numbers are relative to the range start: minLength 10 and operation 13
                    // write slot 3.
                    int offset = operation - minLength;
                    String text = reader.readString((byte) 0);
                    if(!text.equalsIgnoreCase(hiddenText)) {
                        if(occurred <= 7) {
                            throw new IllegalStateException();
                        }

                        table.setText(offset, text, 1384021788);
                    }

                    // Returns true for the hidden marker too, because the string was consumed and
                    // the command handled.
                    return true;
                }
            }

            // Nested-name case: outer slot, nested slot, then text; the outer slot must already
            // exist.
            if(opcode == operation) {
                if(occurred <= 7) {
                    throw new IllegalStateException();
                }

                table.setSubEntry(reader.readVarInt(1304220508), reader.readVarInt(1651294857), reader.readString((byte) 0), (byte) 0);
                return true;
            }

            // Wire order: slot varint, key and slot unsigned shorts, min and max mediums, then the
            // text.
            if(operation == length) {
                addOpStatic(table, reader.readVarInt(1675746049), reader.readUnsignedShort(-284563019), reader.readUnsignedShort(-284563019), PacketBuffer.readMedium(reader, -1879596802), PacketBuffer.readMedium(reader, -1651210272), reader.readString((byte) 0), -219163386);
                return true;
            }

            // Nested-condition case: outer slot, then nested slot, key and slot, two mediums and
            // the text.
            if(window == operation) {
                if(occurred <= 7) {
                    throw new IllegalStateException();
                }

                table.addSubOp(reader.readVarInt(1359485253), reader.readUnsignedShort(-284563019), reader.readUnsignedShort(-284563019), reader.readUnsignedShort(-284563019), PacketBuffer.readMedium(reader, -2043119858), PacketBuffer.readMedium(reader, -474847480), reader.readString((byte) 0), -1485539998);
                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ah(" + ')');
        }
    }

    /**
     * Instance form of the decoder, with the same four cases and occurred guards, but each field
     * is read through different PacketBuffer methods, such as readIntSmall and readStringAlt for
     * nested names. The byte layout it accepts is therefore set by those readers, not by
     * applyCommand's.
     */
    boolean applyCommandEx(PacketBuffer argument, int opcode, int op, int subOpCode, int opcode2, int opcodee3, int window, byte occurred) {
        try {
            // Both bounds must hold for the range case; a code at or above op but past subOpCode
            // falls through to the single-code cases.
            if(opcode >= op) {
                if(occurred <= 7) {
                    throw new IllegalStateException();
                }

                if(opcode <= subOpCode) {
                    if(occurred <= 7) {
                        throw new IllegalStateException();
                    }

                    int offset = opcode - op;
                    String text = argument.readStringChecked((byte) 0);
                    if(!text.equalsIgnoreCase(OpTable.hiddenText)) {
                        if(occurred <= 7) {
                            throw new IllegalStateException();
                        }

                        this.setText(offset, text, 1384021788);
                    }

                    return true;
                }
            }

            if(opcode2 == opcode) {
                if(occurred <= 7) {
                    throw new IllegalStateException();
                }

                int index = argument.readIntSmall(1304220508);
                int subIndex = argument.readStringAlt(1651294857);
                String text = argument.readStringChecked((byte) 0);
                this.setSubEntry(index, subIndex, text, (byte) 0);
                return true;
            }

            // Unlike the other three cases, this one runs for any occurred value.
            if(opcode == opcodee3) {
                int index = argument.readSignedVarInt(1675746049);
                int key = argument.readSignedShort(-284563019);
                int slot = argument.computeCrc32Range(-284563019);
                int min = PacketBuffer.readMedium(argument, -1879596802);
                int max = PacketBuffer.readMedium(argument, -1651210272);
                String text = argument.readString((byte) 0);
                addOpStatic(this, index, key, slot, min, max, text, -219163386);
                return true;
            }

            if(window == opcode) {
                if(occurred <= 7) {
                    throw new IllegalStateException();
                }

                int index = argument.readSignedMedium(1359485253);
                int subIndex = argument.readUnsignedMedium(-284563019);
                int key = argument.readUnsignedByte(-284563019);
                int slot = argument.readSignedMedium(-284563019);
                int min = PacketBuffer.readMedium(argument, -2043119858);
                int max = PacketBuffer.readMedium(argument, -474847480);
                String text = argument.readStringChecked((byte) 0);
                this.addSubOp(index, subIndex, key, slot, min, max, text, -1485539998);
                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ah(" + ')');
        }
    }

    /**
     * Writes a name into slot subIndex of page's nested table, creating that table on first use;
     * the outer slot must exist. Example: page 2 and subIndex 1 pad a new nested table to two
     * slots and name slot 1.
     */
    void setSubTextAt(int page, int subIndex, String text) {
        NamedGroup group = (NamedGroup)this.entries.get(page);
        if(group.owner == null) {
            group.owner = create(this, 2109220038);
        }

        group.owner.setText(subIndex, text, 1786045026);

    }

    /**
     * Adds the condition at the end of slot index's list, creating the list on first use; the slot
     * must exist and be non-null.
     */
    void appendOp(int index, int opcode, int opcode2, int opcodee3, int window, String optionName) {
        NamedGroup entry = (NamedGroup) this.entries.get(index);
        if(null == entry.entries) {
            entry.entries = new ArrayList<LoginFlags>();
        }

        entry.entries.add(new LoginFlags(optionName, opcode, opcode2, opcodee3, window));
    }

    /**
     * Same steps as appendOp: the condition goes at the end of the list, not at a chosen position.
     */
    void insertOp(int index, int opcode, int opcode2, int opcodee3, int window, String optionName) {
        NamedGroup entry = (NamedGroup) this.entries.get(index);
        if(null == entry.entries) {
            entry.entries = new ArrayList<LoginFlags>();
        }

        entry.entries.add(new LoginFlags(optionName, opcode, opcode2, opcodee3, window));
    }

    /**
     * Same as putEntryAt: negative pages are ignored, gaps are padded with null, and the slot is
     * replaced by a new group.
     */
    void putEntry(int page, String text) {
        if(page < 0) {
        } else {
            for(int i = this.entries.size(); i <= page; ++i) {
                this.entries.add((NamedGroup)null);
            }

            this.entries.set(page, new NamedGroup(text));
        }
    }

    /**
     * Decoder target for nested names: creates the nested table on demand, then names its slot
     * item. A failure is rethrown through ErrorWrapper.wrap with a tag; byte3 is not read.
     */
    void setSubEntry(int page, int item, String name, byte byte3) {
        try {
            NamedGroup entry = (NamedGroup) this.entries.get(page);
            if(entry.owner == null) {
                entry.owner = create(this, 1785066210);
            }

            entry.owner.setText(item, name, 517041302);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.az(" + ')');
        }
    }

    /**
     * Adds a condition to slot item of page's nested table. When no nested table exists and
     * occurred is at least -1043591415, it returns early and the condition is lost. Every caller
     * here passes a smaller value, so the nested table is created instead.
     */
    void addSubOp(int page, int item, int key, int slot, int min, int max, String text, int occurred) {
        try {
            NamedGroup entry = (NamedGroup) this.entries.get(page);
            if(null == entry.owner) {
                if(occurred >= -1043591415) {
                    return;
                }

                entry.owner = create(this, 1758560606);
            }

            addOpStatic(entry.owner, item, key, slot, min, max, text, 1236142103);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.at(" + ')');
        }
    }

    /**
     * Highest slot index, not a count of named slots: five entries give 4, and an empty table
     * gives -1.
     */
    @Override
    public int getNumOps() {
        return this.getIndex((byte) 89);
    }

    /**
     * Same value as getIndex: the last slot index, or -1 when empty.
     */
    @Override
    public int getOffset() {
        return this.entries.size() - 1;
    }

    /**
     * Same value as getIndex.
     */
    @Override
    public int getLength() {
        return this.entries.size() - 1;
    }

    /**
     * Same value as getIndex.
     */
    @Override
    public int getCount() {
        return this.entries.size() - 1;
    }

    @Override
    public int getIndex(byte occurred) {
        try {
            return this.entries.size() - 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ao(" + ')');
        }
    }

    /**
     * Appends a condition like addOpStatic and rethrows failures through ErrorWrapper.wrap. A slot
     * with no list yet throws when occurred is at most -413220663.
     */
    void addOp(int index, int opcode, int opcode2, int opcodee3, int window, String optionName, int occurred) {
        try {
            NamedGroup entry = (NamedGroup) this.entries.get(index);
            if(null == entry.entries) {
                if(occurred <= -413220663) {
                    throw new IllegalStateException();
                }

                entry.entries = new ArrayList<LoginFlags>();
            }

            entry.entries.add(new LoginFlags(optionName, opcode, opcode2, opcodee3, window));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ae(" + ')');
        }
    }

    OpTable createEmpty() {
        return new OpTable();
    }

    /**
     * Finds the first condition of slot page whose value lies in its decoded inclusive min..max
     * range. The value comes from resolveValue on the decoded key, or straight from values at the
     * decoded slot when the key equals 65535. Example: ranges 1..3 and 5..9 with a value of 6
     * return 1.
     */
    int findOpIndex(int page, int[] values) {
        // Returns -1 for null values, a page past the end, an empty slot or no conditions; a
        // negative page is not bounded and reaches List.get.
        if(values != null && page < this.entries.size()) {
            NamedGroup group = (NamedGroup)this.entries.get(page);
            if(group != null && null != group.entries) {
                for(int i = 0; i < group.entries.size(); ++i) {
                    LoginFlags loginFlag = (LoginFlags)group.entries.get(i);
                    int result;
                    if(423202672 * loginFlag.key != 65535) {
                        result = this.resolveValue(2127481005 * loginFlag.key, values, -1582156014);
                    } else {
                        result = values[loginFlag.slot * -129208807];
                    }

                    if(result >= -1552506141 * loginFlag.min && result <= loginFlag.max * -164918970) {
                        return i;
                    }
                }

            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Same scan as findOpIndex, but the key is decoded and compared with different constants. The
     * set of conditions that take the direct values[slot] path can therefore differ between the
     * two.
     */
    int indexOfFirstMatch(int page, int[] values) {
        if(values != null && page < this.entries.size()) {
            NamedGroup group = (NamedGroup)this.entries.get(page);
            if(group != null && null != group.entries) {
                for(int i = 0; i < group.entries.size(); ++i) {
                    LoginFlags loginFlag = (LoginFlags)group.entries.get(i);
                    int result;
                    if(-1127460759 * loginFlag.key != 1554799610) {
                        result = this.resolveValue(-1172258223 * loginFlag.key, values, -1101885249);
                    } else {
                        result = values[loginFlag.slot * -129208807];
                    }

                    if(result >= 1683972715 * loginFlag.min && result <= loginFlag.max * -351427241) {
                        return i;
                    }
                }

            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * True when slot index exists and its default name is non-empty; with null values no condition
     * is consulted.
     */
    @Override
    public boolean matches(int index) {
        return hasOpCheck(this, index, 0, null, 1499384902);
    }

    /**
     * True once any slot holds a group with a non-null name; unlike hasOpCheck, an empty name
     * still counts.
     */
    @Override
    public boolean isReady() {
        for(int i = 0; i < this.entries.size(); ++i) {
            if(this.entries.get(i) != null && ((NamedGroup)this.entries.get(i)).name != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same test as matches: slot opCode exists with a non-empty default name.
     */
    @Override
    public boolean supports(int opCode) {
        return hasOpCheck(this, opCode, 0, null, 1471635453);
    }

    /**
     * Returns a new empty table.
     */
    OpTable newInstance() {
        return new OpTable();
    }

    /**
     * Same test as matches, delegating to hasOpCheck with subIndex 0 and no values.
     */
    @Override
    public boolean isEnabled(int index) {
        return hasOpCheck(this, index, 0, null, 889956574);
    }

    /**
     * Text shown for slot page: the first matching condition's text when values is given, else the
     * slot's name; null for a page out of range or an empty slot. Example: name "Open" and one
     * condition 1..1 with text "Close" give "Close" when the value is 1 and "Open" when it is 0.
     */
    @Override
    public String formatName(int page, int[] values) {
        if(page >= 0 && page < this.entries.size()) {
            NamedGroup group = (NamedGroup)this.entries.get(page);
            if(null == group) {
                return null;
            } else {
                if(null != values) {
                    // A match index from indexOfMatch is only produced when the slot has
                    // conditions, so the get below finds a list.
                    int match = this.indexOfMatch(page, values, (byte) -80);
                    if(match >= 0) {
                        return ((LoginFlags)group.entries.get(match)).text;
                    }
                }

                return group.name;
            }
        } else {
            return null;
        }
    }

    /**
     * Same scan as indexOfFirstMatch, but the key is compared with 65535, as in findOpIndex.
     */
    int findOpMatch(int page, int[] values) {
        if(values != null && page < this.entries.size()) {
            NamedGroup entry = (NamedGroup) this.entries.get(page);
            if(entry != null && null != entry.entries) {
                for(int i = 0; i < entry.entries.size(); ++i) {
                    LoginFlags loginFlag = (LoginFlags) entry.entries.get(i);
                    int result;
                    if(-1172258223 * loginFlag.key != 65535) {
                        result = this.resolveValue(-1172258223 * loginFlag.key, values, -826436510);
                    } else {
                        result = values[loginFlag.slot * -129208807];
                    }

                    if(result >= 1683972715 * loginFlag.min && result <= loginFlag.max * -351427241) {
                        return i;
                    }
                }
            }

            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Empties the slot list, dropping every group and nested table.
     */
    void clearEntries() {
        this.entries.clear();
    }

    /**
     * Decodes one command with code operation and reports whether the code belonged to this table;
     * the other arguments are the codes this caller assigns to each case. The range test runs
     * first, so a single-case code inside minLength..maxLength is read as a slot name. With no
     * match, nothing is read and false is returned, so the caller can try other handlers.
     */
    boolean applyCommand(PacketBuffer reader, int operation, int minLength, int maxLength, int opcode, int length, int window) {
        if(operation >= minLength && operation <= maxLength) {
            int offset = operation - minLength;
            String text = reader.readString((byte) 0);
            if(!text.equalsIgnoreCase(OpTable.hiddenText)) {
                setText(offset, text, 1397900029);
            }

            return true;
        } else if(opcode == operation) {
            int index = reader.readVarInt(1632114965);
            int subIndex = reader.readVarInt(1643411679);
            String text = reader.readString((byte) 0);
            setSubEntry(index, subIndex, text, (byte) 0);
            return true;
        } else if(operation == length) {
            int index = reader.readVarInt(1596157596);
            int key = reader.readUnsignedShort(-284563019);
            int slot = reader.readUnsignedShort(-284563019);
            int min = PacketBuffer.readMedium(reader, -406717724);
            int max = PacketBuffer.readMedium(reader, -1753947001);
            String text = reader.readString((byte) 0);
            addOpStatic(this, index, key, slot, min, max, text, 1512097052);
            return true;
        } else if(window == operation) {
            int index = reader.readVarInt(1906174950);
            int subIndex = reader.readUnsignedShort(-284563019);
            int key = reader.readUnsignedShort(-284563019);
            int slot = reader.readUnsignedShort(-284563019);
            int min = PacketBuffer.readMedium(reader, -664395856);
            int max = PacketBuffer.readMedium(reader, -902627191);
            String text = reader.readString((byte) 0);
            addSubOp(index, subIndex, key, slot, min, max, text, -2144925101);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same wire layout and cases as applyCommand; only the guard constants passed to helpers
     * differ, and all of them take the normal path.
     */
    boolean readCommand(PacketBuffer reader, int operation, int minLength, int maxLength, int opcode, int length, int window) {
        if(operation >= minLength && operation <= maxLength) {
            int offset = operation - minLength;
            String text = reader.readString((byte) 0);
            if(!text.equalsIgnoreCase(OpTable.hiddenText)) {
                setText(offset, text, 1524776312);
            }

            return true;
        } else if(opcode == operation) {
            int index = reader.readVarInt(1778710921);
            int subIndex = reader.readVarInt(1526854638);
            String text = reader.readString((byte) 0);
            setSubEntry(index, subIndex, text, (byte) 0);
            return true;
        } else if(operation == length) {
            int index = reader.readVarInt(1763150476);
            int key = reader.readUnsignedShort(-284563019);
            int slot = reader.readUnsignedShort(-284563019);
            int min = PacketBuffer.readMedium(reader, -1112249333);
            int max = PacketBuffer.readMedium(reader, -872486839);
            String text = reader.readString((byte) 0);
            addOpStatic(this, index, key, slot, min, max, text, 1134611940);
            return true;
        } else if(window == operation) {
            int index = reader.readVarInt(1636259343);
            int subIndex = reader.readUnsignedShort(-284563019);
            int key = reader.readUnsignedShort(-284563019);
            int slot = reader.readUnsignedShort(-284563019);
            int min = PacketBuffer.readMedium(reader, -1693772249);
            int max = PacketBuffer.readMedium(reader, -273651649);
            String text = reader.readString((byte) 0);
            addSubOp(index, subIndex, key, slot, min, max, text, -1478374267);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same test as matches.
     */
    @Override
    public boolean contains(int index) {
        return hasOpCheck(this, index, 0, null, 1621909132);
    }

    /**
     * Nested table of slot subOp, or null if none was created; there is no bounds or null-slot
     * check, so an invalid index throws.
     */
    @Override
    public OpTable getSubOps(int subOp) {
        return ((NamedGroup) this.entries.get(subOp)).owner;
    }

    /**
     * Creates the nested table of slot page on demand, then appends a condition to its slot item
     * through addOpStatic.
     */
    void addSubOpAt(int page, int item, int opcode, int opcode2, int opcode3, int opcode4, String text) {
        NamedGroup entry = (NamedGroup) this.entries.get(page);
        if(null == entry.owner) {
            entry.owner = create(this, 988384205);
        }

        addOpStatic(entry.owner, item, opcode, opcode2, opcode3, opcode4, text, 1263960616);
    }

    /**
     * Empties the given table's slot list; the table must be non-null.
     */
    public static void clearStatic(OpTable table) {
        table.entries.clear();
    }

    /**
     * Delegates to isEmpty, so it is true when some slot has a named group.
     */
    @Override
    public boolean hasNext() {
        return this.isEmpty();
    }

    void resetEntries() {
        this.clearEntries();
    }

    /**
     * Overwrites ChatStore's three static response lines with the given strings, so every reader
     * of those fields sees the new values; failures are rethrown through ErrorWrapper.wrap.
     */
    static void setConfig(String label, String tooltip, String argument, int i) {
        try {
            ChatStore.responseLine1 = label;
            ChatStore.responseLine2 = tooltip;
            ChatStore.responseLine3 = argument;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.az(" + ')');
        }
    }

    /**
     * Returns true when at least one slot has a named group, the same test as isReady. It returns
     * false for an empty table or one with only null slots or unnamed groups.
     */
    @Override
    public boolean isEmpty() {
        for(int i = 0; i < this.entries.size(); ++i) {
            if(this.entries.get(i) != null && ((NamedGroup)this.entries.get(i)).name != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a new empty table.
     */
    OpTable newEmpty() {
        return new OpTable();
    }

    /**
     * Nested table of slot index, or null for a negative or too-large index or an empty slot. For
     * a non-negative index, occured must be positive, since each branch then throws
     * IllegalStateException for zero or less, rethrown through ErrorWrapper.wrap.
     */
    @Override
    public ValueReader withIndex(int index, byte occured) {
        try {
            if(index >= 0) {
                if(occured <= 0) {
                    throw new IllegalStateException();
                }

                if(index < this.entries.size()) {
                    NamedGroup entry = (NamedGroup) this.entries.get(index);
                    if(null == entry) {
                        if(occured <= 0) {
                            throw new IllegalStateException();
                        }

                        return null;
                    }

                    return entry.owner;
                }

                if(occured <= 0) {
                    throw new IllegalStateException();
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.al(" + ')');
        }
    }

    /**
     * Unguarded form of withIndex: null when index is out of range or the slot is empty, else the
     * slot's nested table, which may itself be null.
     */
    @Override
    public ValueReader select(int index) {
        if(index >= 0 && index < this.entries.size()) {
            NamedGroup entry = (NamedGroup) this.entries.get(index);
            if(null == entry) {
                return null;
            } else {
                return entry.owner;
            }
        } else {
            return null;
        }
    }

    /**
     * Same result as select.
     */
    @Override
    public ValueReader subOpsAt(int index) {
        if(index >= 0 && index < this.entries.size()) {
            NamedGroup entry = (NamedGroup) this.entries.get(index);
            if(null == entry) {
                return null;
            } else {
                return entry.owner;
            }
        } else {
            return null;
        }
    }

    /**
     * Same test as matches.
     */
    @Override
    public boolean accepts(int index) {
        return hasOpCheck(this, index, 0, null, 281667567);
    }

    /**
     * Guarded form of formatName: for a non-negative page, occurred must be non-zero or the first
     * check reached throws. Callers here pass -19, -28 and 59, so they get formatName's result.
     */
    @Override
    public String formatEntry(int page, int[] args, byte occurred) {
        try {
            if(page >= 0) {
                if(occurred == 0) {
                    throw new IllegalStateException();
                }

                if(page < this.entries.size()) {
                    NamedGroup entry = (NamedGroup) this.entries.get(page);
                    if(null == entry) {
                        if(occurred == 0) {
                            throw new IllegalStateException();
                        }

                        return null;
                    }

                    if(null != args) {
                        if(occurred == 0) {
                            throw new IllegalStateException();
                        }

                        int match = this.indexOfMatch(page, args, (byte) 31);
                        if(match >= 0) {
                            if(occurred == 0) {
                                throw new IllegalStateException();
                            }

                            return ((LoginFlags) entry.entries.get(match)).text;
                        }
                    }

                    return entry.name;
                }

                if(occurred == 0) {
                    throw new IllegalStateException();
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ag(" + ')');
        }
    }

    /**
     * Delegates to formatEntry with a non-zero guard; null values yield the slot's default name.
     */
    @Nullable
    public String getOp(int index, int[] values) {
        return this.formatEntry(index, values, (byte) -19);
    }

    /**
     * Same lookup as formatName: first matching condition's text, else the default name, else
     * null.
     */
    @Override
    public String formatLabel(int index, int[] args) {
        if(index >= 0 && index < this.entries.size()) {
            NamedGroup group = (NamedGroup) this.entries.get(index);
            if(null == group) {
                return null;
            } else {
                if(null != args) {
                    int match = this.indexOfMatch(index, args, (byte) -81);
                    if(match >= 0) {
                        return ((LoginFlags) group.entries.get(match)).text;
                    }
                }

                return group.name;
            }
        } else {
            return null;
        }
    }

    /**
     * Same lookup as formatName.
     */
    @Override
    public String formatText(int index, int[] args) {
        if(index >= 0 && index < this.entries.size()) {
            NamedGroup group = (NamedGroup) this.entries.get(index);
            if(null == group) {
                return null;
            } else {
                if(null != args) {
                    int match = this.indexOfMatch(index, args, (byte) -48);
                    if(match >= 0) {
                        return ((LoginFlags) group.entries.get(match)).text;
                    }
                }

                return group.name;
            }
        } else {
            return null;
        }
    }

    /**
     * Reads a count, then that many type, id and value triples into nodeList. A null nodeList is
     * first replaced by a ComponentRegistry sized by SizeUtil.roundUpPow2 of the count; an
     * existing one is added to. Type 1 reads a string, type 2 a long, and any other type a medium,
     * so unknown types still consume a value.
     */
    static final ComponentRegistry readOpTree(PacketBuffer buffer, ComponentRegistry nodeList, int occurred) {
        try {
            int length = buffer.readVarInt(1420084408);
            if(null == nodeList) {
                // If occurred equals 945719423, the read stops with IllegalStateException,
                // wrapped, before any entry is stored.
                if(occurred == 945719423) {
                    throw new IllegalStateException();
                }

                int startPos = SizeUtil.roundUpPow2(length, -2083543473);
                nodeList = new ComponentRegistry(startPos);
            }

            for(int entryIndex = 0; entryIndex < length; ++entryIndex) {
                if(occurred == 945719423) {
                    throw new IllegalStateException();
                }

                int valueType = buffer.readVarInt(1997819987);
                int startHash = PacketBuffer.readEntryId(buffer, -1881329049);
                LinkedNode2 action;
                if(valueType == 1) {
                    if(occurred == 945719423) {
                        throw new IllegalStateException();
                    }

                    action = new ValueHolder(buffer.readString((byte) 0));
                } else if(2 == valueType) {
                    if(occurred == 945719423) {
                        throw new IllegalStateException();
                    }

                    action = new LongHolder(PacketBuffer.readLongValue(buffer, -656711649));
                } else {
                    action = new IntNode(PacketBuffer.readMedium(buffer, -745520635));
                }

                // Each value is keyed by the id read before it; a repeated id is passed to put
                // again, and its outcome depends on ComponentRegistry.
                nodeList.put(action, startHash);
            }

            return nodeList;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ax(" + ')');
        }
    }

    /**
     * Guarded form of the condition scan, used by every formatting method: occurred 3 throws at
     * each checkpoint. Callers here pass -80, 31, -81 and -48, so they get the plain scan result.
     */
    int indexOfMatch(int page, int[] values, byte occurred) {
        try {
            if(values != null) {
                if(occurred == 3) {
                    throw new IllegalStateException();
                }

                if(page < this.entries.size()) {
                    NamedGroup entry = (NamedGroup) this.entries.get(page);
                    if(entry != null) {
                        if(occurred == 3) {
                            throw new IllegalStateException();
                        }

                        if(null != entry.entries) {
                            if(occurred == 3) {
                                throw new IllegalStateException();
                            }

                            for(int i = 0; i < entry.entries.size(); ++i) {
                                if(occurred == 3) {
                                    throw new IllegalStateException();
                                }

                                LoginFlags loginFlag = (LoginFlags) entry.entries.get(i);
                                int result;
                                if(-1172258223 * loginFlag.key != 65535) {
                                    if(occurred == 3) {
                                        throw new IllegalStateException();
                                    }

                                    result = this.resolveValue(-1172258223 * loginFlag.key, values, -374359138);
                                } else {
                                    result = values[loginFlag.slot * -129208807];
                                }

                                if(result >= 1683972715 * loginFlag.min) {
                                    if(occurred == 3) {
                                        throw new IllegalStateException();
                                    }

                                    if(result <= loginFlag.max * -351427241) {
                                        if(occurred == 3) {
                                            throw new IllegalStateException();
                                        }

                                        return i;
                                    }
                                }
                            }
                        }
                    }

                    return -1;
                }

                if(occurred == 3) {
                    throw new IllegalStateException();
                }
            }

            return -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.bw(" + ')');
        }
    }

    /**
     * Loads the definition for index, takes data at its scaled word index and lets resolve extract
     * the value. A data array too short for that index throws, and the error is rethrown through
     * ErrorWrapper.wrap.
     */
    int resolveValue(int index, int[] data, int occured) {
        try {
            VarbitDefinition definition = ChainOp13Record.loadDefinition(index, (byte) -7);
            return definition.resolve(data[definition.wordIndex * 2117948257], 1807793663);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.bl(" + ')');
        }
    }

    /**
     * Same lookup as resolveValue, with its own word-index multiplier and no exception wrapping.
     */
    int readOpValue(int opcode, int[] operation) {
        VarbitDefinition definition = ChainOp13Record.loadDefinition(opcode, (byte) -40);
        return definition.resolve(operation[definition.wordIndex * 1479214853], 1672535593);
    }

    /**
     * Same lookup as resolveValue, with a different word-index multiplier and no wrapping.
     */
    int readOpIndex(int opcode, int[] operation) {
        VarbitDefinition definition = ChainOp13Record.loadDefinition(opcode, (byte) -43);
        return definition.resolve(operation[definition.wordIndex * -961833412], 1141017748);
    }

    /**
     * Same lookup as resolveValue, with a different word-index multiplier and no wrapping.
     */
    int readOp(int opcode, int[] operation) {
        VarbitDefinition definition = ChainOp13Record.loadDefinition(opcode, (byte) 76);
        return definition.resolve(operation[definition.wordIndex * 246905412], 1446833261);
    }

    /**
     * The static and instance factory methods call this to produce each empty table.
     */
    OpTable() {
    }

    /**
     * Static decoder with applyCommand's wire layout. The subOpCode..op range names slots, while
     * opcode2, opcodee3 and window select the nested-name, condition and nested-condition cases.
     * Returns false without reading when none match.
     */
    public static boolean readOpCommand(OpTable table, PacketBuffer argument, int opcode, int subOpCode, int op, int opcode2, int opcodee3, int window) {
        if(table == null) {
            return table.check(opcode);
        }

        if(opcode >= subOpCode && opcode <= op) {
            int offset = opcode - subOpCode;
            String text = argument.readString((byte) 0);
            if(!text.equalsIgnoreCase(OpTable.hiddenText)) {
                table.setText(offset, text, 1277533425);
            }

            return true;
        } else if(opcode2 == opcode) {
            int index = argument.readVarInt(1829044283);
            int subIndex = argument.readVarInt(1483202133);
            String text = argument.readString((byte) 0);
            table.setSubEntry(index, subIndex, text, (byte) 0);
            return true;
        } else if(opcodee3 == opcode) {
            int index = argument.readVarInt(1435244056);
            int key = argument.readUnsignedShort(-284563019);
            int slot = argument.readUnsignedShort(-284563019);
            int min = PacketBuffer.readMedium(argument, -1235456509);
            int max = PacketBuffer.readMedium(argument, -1744265799);
            String text = argument.readString((byte) 0);
            addOpStatic(table, index, key, slot, min, max, text, 1616665868);
            return true;
        } else if(window == opcode) {
            int index = argument.readVarInt(2111738659);
            int subIndex = argument.readUnsignedShort(-284563019);
            int key = argument.readUnsignedShort(-284563019);
            int slot = argument.readUnsignedShort(-284563019);
            int min = PacketBuffer.readMedium(argument, -834265647);
            int max = PacketBuffer.readMedium(argument, -494577634);
            String text = argument.readString((byte) 0);
            table.addSubOp(index, subIndex, key, slot, min, max, text, -1640066264);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a new empty table; setSubEntry, addSubOp and the other nested writers use it to
     * create nested tables on demand.
     */
    public static OpTable create(OpTable table, int occured) {
        if(table == null) {
            table.createOp(occured);
        }

        try {
            return new OpTable();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.bj(" + ')');
        }
    }

    /**
     * Reports whether slot index, or nested slot subIndex of it, yields non-empty text for values.
     * subIndex 0 formats the slot itself, while a positive subIndex recurses into the slot's
     * nested table with subIndex as the index and 0 as the new subIndex. A negative index, a
     * missing slot or a negative subIndex give false. Example: index 3 and subIndex 2 check nested
     * slot 2 of slot 3.
     */
    public static boolean hasOpCheck(OpTable table, int index, int subIndex, int[] values, int occured) {
        if(table == null) {
            return table.hasOpCheckInst(index, index, values, index);
        }

        try {
            if(index >= 0) {
                // occured 1587587744 throws at each checkpoint; callers here pass other values.
                if(occured == 1587587744) {
                    throw new IllegalStateException();
                }

                if(table.entries.size() > index && table.entries.get(index) != null) {
                    if(occured == 1587587744) {
                        throw new IllegalStateException();
                    }

                    if(subIndex >= 0) {
                        if(0 == subIndex) {
                            if(occured == 1587587744) {
                                throw new IllegalStateException();
                            }

                            String text = table.formatEntry(index, values, (byte) -28);
                            boolean present;
                            if(null != text && !text.isEmpty()) {
                                if(occured == 1587587744) {
                                    throw new IllegalStateException();
                                }

                                present = true;
                            } else {
                                present = false;
                            }

                            return present;
                        }

                        return hasOpCheck(((NamedGroup) table.entries.get(index)).owner, subIndex, 0, values, 1276753982);
                    }

                    if(occured == 1587587744) {
                        throw new IllegalStateException();
                    }
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.bd(" + ')');
        }
    }

    /**
     * Instance copy of hasOpCheck with the same guard value and recursion into the nested table.
     */
    boolean hasOpCheckInst(int index, int subIndex, int[] values, int occured) {
        try {
            if(index >= 0) {
                if(occured == 1587587744) {
                    throw new IllegalStateException();
                }

                if(this.entries.size() > index && this.entries.get(index) != null) {
                    if(occured == 1587587744) {
                        throw new IllegalStateException();
                    }

                    if(subIndex >= 0) {
                        if(0 == subIndex) {
                            if(occured == 1587587744) {
                                throw new IllegalStateException();
                            }

                            String text = this.formatEntry(index, values, (byte) -28);
                            boolean present;
                            if(null != text && !text.isEmpty()) {
                                if(occured == 1587587744) {
                                    throw new IllegalStateException();
                                }

                                present = true;
                            } else {
                                present = false;
                            }

                            return present;
                        }

                        return hasOpCheck(((NamedGroup) this.entries.get(index)).owner, subIndex, 0, values, 1276753982);
                    }

                    if(occured == 1587587744) {
                        throw new IllegalStateException();
                    }
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.bd(" + ')');
        }
    }

    /**
     * Appends a condition with text, key, slot, min and max to slot index of table, creating the
     * list on first use. The decoders use it for top-level slots, and addSubOp and addSubOpAt use
     * it on nested tables. The slot must exist and be non-null, or the error is rethrown through
     * ErrorWrapper.wrap.
     */
    public static void addOpStatic(OpTable table, int index, int opcode, int opcode2, int opcode3, int opcode4, String value, int occured) {
        if(table == null) {
            table.addOp(index, index, index, index, index, value, index);
        }

        try {
            NamedGroup entry = (NamedGroup) table.entries.get(index);
            if(null == entry.entries) {
                // Callers here pass values above -413220663, so the list is created instead of
                // throwing.
                if(occured <= -413220663) {
                    throw new IllegalStateException();
                }

                entry.entries = new ArrayList<LoginFlags>();
            }

            entry.entries.add(new LoginFlags(value, opcode, opcode2, opcode3, opcode4));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ae(" + ')');
        }
    }

    /**
     * Names slot page: negative pages are ignored, the list is padded with null up to page, and
     * the slot is replaced by a new group. That replacement drops the slot's conditions and nested
     * table. When page is past the end and occurred is at most 350080173, it returns before
     * padding and leaves the table unchanged. Every caller here passes a larger value.
     */
    void setText(int page, String text, int occurred) {
        try {
            if(page < 0) {
                if(occurred <= 350080173) {
                    throw new IllegalStateException();
                }

                return;
            }

            for(int id = this.entries.size(); id <= page; ++id) {
                if(occurred <= 350080173) {
                    return;
                }

                this.entries.add(null);
            }

            this.entries.set(page, new NamedGroup(text));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ac(" + ')');
        }
    }

    /**
     * Unguarded form of hasOpCheckInst: for subIndex 0 it tests the slot's formatted text, and for
     * a positive subIndex it recurses into the nested table.
     */
    boolean hasOpCheckInst(int index, int subIndex, int[] values) {
        if(index >= 0 && this.entries.size() > index && (this.entries.get(index) != null && subIndex >= 0)) {
            if(0 == subIndex) {
                String text = this.formatEntry(index, values, (byte) 59);
                return null != text && !text.isEmpty();
            }

            return hasOpCheck(((NamedGroup) this.entries.get(index)).owner, subIndex, 0, values, -1703753753);
        }

        return false;
    }

    /**
     * Same as setSubTextAt: creates the nested table of slot index on demand and names its slot
     * subIndex.
     */
    void setSubText(int index, int subIndex, String text) {
        NamedGroup entry = (NamedGroup)this.entries.get(index);
        if(entry.owner == null) {
            entry.owner = create(this, 1807063069);
        }

        entry.owner.setText(subIndex, text, 1520819529);
    }

    /**
     * Empties the slot list; a failure is rethrown through ErrorWrapper.wrap.
     */
    void clear(int occurred) {
        try {
            this.entries.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.bf(" + ')');
        }
    }

    /**
     * Same test as matches; a failure is rethrown through ErrorWrapper.wrap.
     */
    @Override
    public boolean compare(int operation, int occurred) {
        try {
            return hasOpCheck(this, operation, 0, null, -1144235738);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ai(" + ')');
        }
    }

    /**
     * Same test as isReady, but occurred must be below -659955451, or reaching the first non-null
     * slot throws a wrapped IllegalStateException. An empty table, or one with only null slots,
     * returns false for any occurred.
     */
    @Override
    public boolean check(int occurred) {
        try {
            for(int i = 0; i < this.entries.size(); ++i) {
                if(this.entries.get(i) != null) {
                    if(occurred >= -659955451) {
                        throw new IllegalStateException();
                    }

                    if(((NamedGroup)this.entries.get(i)).name != null) {
                        if(occurred >= -659955451) {
                            throw new IllegalStateException();
                        }

                        return true;
                    }
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.ax(" + ')');
        }
    }

    /**
     * Evaluates conditionals against the shared VarStorage.values array.
     */
    @Override
    @Nullable
    public String getOp(int operation) {
        return this.getOp(operation, VarStorage.values);
    }

    /**
     * Returns a new empty table; a failure is rethrown through ErrorWrapper.wrap.
     */
    OpTable createOp(int occurred) {
        try {
            return new OpTable();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pq.bj(" + ')');
        }
    }
}
