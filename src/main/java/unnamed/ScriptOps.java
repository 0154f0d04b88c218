/*
 * Collects shared constants and static helpers for the script runtime. runScriptOp is the main
 * one: it handles opcodes 1700 to 1709 against either the script's source component or a fixed
 * null entry, and pushes results onto the int, string or long stacks in ScriptStack. Other helpers
 * clamp a scaled level value, extract a 10-bit field from an int, and fetch SpotAnimDefinition
 * records through a cache that is filled on a miss.
 */
package unnamed;

import java.awt.Font;

public class ScriptOps {
    static final int LIMIT_1004 = 1004;
    static final int LIMIT_100 = 100;
    static final int SIZE_20 = 20;
    static final int FLAG_90 = 90;
    static final int CODE_114 = 114;
    static final String SESSION_KEY = "JX_SESSION_ID";
    static Font defaultFont;
    static final String TOKEN_s = "s";
    static final int LIMIT_100_B = 100;
    static final int MAX_INT = 2147483647;
    static final int MASK_16 = 65535;
    static final int COLOR_ORANGE = 16748608;
    static final int COLOR_YELLOW = 16776960;
    static Archive logger;
    static int seed = 1114809260;

    // -2 and -1 are special levels; others are scaled and clamped to 2..126
    static final int scaleLevel(int level, int scale, int check) {
        try {
            if (-2 == level) {
                if (check <= -867274346) {
                    throw new IllegalStateException();
                }
                // -2 always yields the fixed 12345678, whatever the scale.
                return 12345678;
            } else if (level == -1) {
                if (check <= -867274346) {
                    throw new IllegalStateException();
                }
                // For -1 the scale itself is clamped and returned, so 1 gives 2 and 200 gives 126.
                if (scale < 2) {
                    scale = 2;
                } else if (scale > 126) {
                    scale = 126;
                }

                return scale;
            } else {
                // Otherwise the low 7 bits of level scale the value in 128ths: level 64 with scale
                // 100 gives 64*100/128 = 50.
                scale = (level & 127) * scale / 128;
                if (scale < 2) {
                    if (check <= -867274346) {
                        throw new IllegalStateException();
                    }
                    scale = 2;
                } else if (scale > 126) {
                    if (check <= -867274346) {
                        throw new IllegalStateException();
                    }
                    scale = 126;
                }

                // The clamped result replaces the low 7 bits while bits 7..15 of level (mask
                // 65408) are kept. For example, level 448 (low part 64, high part 384) with scale
                // 100 returns 50 + 384 = 434.
                return scale + (level & 65408);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bu.ak(" + ')');
        }
    }

    ScriptOps() throws Throwable {
        // Calling the constructor always throws an Error, so the class cannot be instantiated
        // successfully.
        throw new Error();
    }

    public static int extractBits(int value, int check) {
        try {
            // The shift binds tighter than &, so this is (value >> 14) & 1023, bits 14..23. For
            // example, (3 << 14) | 5 gives 3.
            return 1023 & value >> 14;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bu.ao(" + ')');
        }
    }

    public static SpotAnimDefinition loadCachedSprite(int groupId, int check) {
        try {
            // A hit returns the stored definition without touching file group 13, except that a
            // check of -1415527740 throws on that path.
            SpotAnimDefinition cached = (SpotAnimDefinition) SpotAnimDefinition.cache.get(groupId);
            if (cached != null) {
                if (check == -1415527740) {
                    throw new IllegalStateException();
                }
                return cached;
            } else {
                // On a miss, file groupId is read from group 13, parsed, and cached under the same
                // id, so the next call with that id hits.
                byte[] data = PathStepper.sharedBuffer.getFile(13, groupId, 637777490);
                SpotAnimDefinition parsed = new SpotAnimDefinition(new PacketBuffer(data), groupId);
                CacheUtil.put(SpotAnimDefinition.cache, parsed, groupId);
                return parsed;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bu.ao(" + ')');
        }
    }

    static int runScriptOp(int opcode, ScriptFile script, boolean isClientScript, int check) {
        try {
            CacheEntry entry;
            // For client scripts the check must be -1086767118 or IllegalStateException is thrown;
            // otherwise every op acts on NullVersion.NULL_ENTRY.
            if (isClientScript) {
                if (check != -1086767118) {
                    throw new IllegalStateException();
                }
                entry = ByteEncoding.sourceComponent;
            } else {
                entry = NullVersion.NULL_ENTRY;
            }
            if (opcode == 1700) {
                // The stored pointer is multiplied by 1802108485 to give the real one. 52665203
                // times 1802108485 is -1 modulo 2^32, so subtracting 52665203 raises the real
                // pointer by one, and the value is written just below it.
                ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = entry.itemId * 2135834159;
                return 1;
            } else if (1701 == opcode) {
                if (check != -1086767118) {
                    throw new IllegalStateException();
                }
                // An item id of -1 pushes 0 instead of the entry's count.
                if (entry.itemId * 2135834159 != -1) {
                    ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = entry.itemCount * 1423997333;
                } else {
                    ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 0;
                }

                return 1;
            } else if (opcode == 1702) {
                if (check != -1086767118) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = entry.childIndex * 2057272963;
                return 1;
            } else if (opcode == 1703) {
                if (check != -1086767118) {
                    throw new IllegalStateException();
                }
                // Subtracting -52665203 lowers the real pointer by one, popping a param id. The
                // definition's type picks the string, long or int stack for the result, and the
                // definition's default value is passed to the getter.
                int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
                ParamDefinition pending = WorldMap.lookup(index, -934913672);
                if (pending.isString(1756246728)) {
                    // The string and long stacks use their own constant pairs in the same
                    // write-below-pointer form.
                    ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = CacheEntry.getStringParam(entry, index, pending.defaultString, (byte) 0);
                } else if (pending.isLong((byte) -1)) {
                    ScriptStack.longStack[(ScriptStack.longStackSize -= 2139045219) * 370922421 - 1] = entry.getLongParam(index, 6619693384269620899L * pending.defaultLong);
                } else {
                    ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = entry.getIntParam(index, -284262245 * pending.pendingLoad, 1904020187);
                }

                return 1;
            } else if (opcode == 1704) {
                if (check != -1086767118) {
                    throw new IllegalStateException();
                }
                // The value is popped first and the param id beneath it second, so the id has to
                // be pushed before the value.
                Object value = MillisClock.toValue(ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485], -1587881991);
                entry.setParam(ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485], value, 699285330);
                return 1;
            } else if (1707 == opcode) {
                int[] stack = ScriptStack.intStack;
                int slot = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
                int result;
                // 1707 pushes 1 when entry.isSet holds and 0 otherwise; for client scripts the
                // check is tested only on the true branch.
                if (entry.isSet((byte) 64)) {
                    if (check != -1086767118) {
                        throw new IllegalStateException();
                    }
                    result = 1;
                } else {
                    result = 0;
                }
                stack[slot] = result;
                return 1;
            } else if (opcode == 1708) {
                if (check != -1086767118) {
                    throw new IllegalStateException();
                }
                // 1708 and 1709 hand the whole op to other handlers and return their result. Any
                // opcode outside 1700..1709, including 1705 and 1706, returns 2.
                return ModelBounds.handleStringOp(entry, (byte) -35);
            } else if (opcode == 1709) {
                if (check != -1086767118) {
                    throw new IllegalStateException();
                }
                return ServiceProvider.executeStringOp(entry, (byte) 26);
            } else {
                return 2;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bu.ah(" + ')');
        }
    }
}
