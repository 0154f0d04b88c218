/*
 * Runs script string operations 2800 to 2802 against a cache entry picked by an id read from the
 * int stack, and writes results back to the script's int and string stacks through their stored
 * stack pointers.
 */
package unnamed;

public class StringOpHandler {

    public static final int OP_BASE = -2;
    public static final int OP_NONE = 0;

    static int executeStringOp(int opIndex, ScriptFile currentScript, boolean isClientOrVm, int clearOrStat) {
        try {
            // The entry is resolved and the int stack pointer moved before opIndex is checked, so
            // this happens even for unhandled ops.
            CacheEntry entry = ArchiveCache.resolveEntry(ChatIndex.current, ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485], 10147372);
            int op = 1;
            if (2800 == opIndex) {
                if (clearOrStat <= -1770083024) {
                    throw new IllegalStateException();
                }
                // Op 2800 puts the extracted flag field on the int stack.
                ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ArchiveCache.extractField(ChatIndex.current.getFlags(entry, -1823875265), 1339014285);
            } else if (opIndex == 2801) {
                if (clearOrStat <= -1770083024) {
                    throw new IllegalStateException();
                }
                int arrayIndex = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
                // The script's index counts from 1, so it is lowered by one before indexing
                // strings.
                --arrayIndex;
                if (null != entry.strings) {
                    if (clearOrStat <= -1770083024) {
                        throw new IllegalStateException();
                    }
                    if (arrayIndex < entry.strings.length) {
                        if (clearOrStat <= -1770083024) {
                            throw new IllegalStateException();
                        }
                        if (null != entry.strings[arrayIndex]) {
                            ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = entry.strings[arrayIndex];
                            return op;
                        }
                    }
                }
                // Reached when strings is null, the index is too large or the slot is null, so the
                // script always gets a string.
                ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = "";
            } else if (2802 == opIndex) {
                if (clearOrStat <= -1770083024) {
                    throw new IllegalStateException();
                }
                // Op 2802 puts entry.text on the string stack, with an empty string in place of
                // null.
                if (null == entry.text) {
                    ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = "";
                } else {
                    ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = entry.text;
                }
            } else {
                // Any other op gives 2 and pushes nothing, while the handled ops give 1.
                op = 2;
            }

            return op;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "kg.bl(" + ')');
        }

    }

    StringOpHandler() throws Throwable {
        throw new Error();
    }
}
