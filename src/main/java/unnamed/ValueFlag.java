/*
 * Wraps a small int as an Indexable, with five shared instances for 0 to 4, and collects static
 * helpers. The helpers check passability over an archive's tile grids, place an actor on screen,
 * load frame sets through a cache, pick one argument from a parenthesised list, and test bits.
 * getValue, getIndex, getKey and getMask all return the same number, computed from the one stored
 * field.
 */
package unnamed;

import java.util.LinkedList;

public class ValueFlag implements Indexable {

    static final ValueFlag VALUE_ONE = new ValueFlag(1);
    static final ValueFlag VALUE_TWO = new ValueFlag(2);
    static final ValueFlag VALUE_THREE = new ValueFlag(3);
    final int value;
    static final ValueFlag VALUE_ZERO = new ValueFlag(0);
    public static final int LIMIT_A = 22050;
    static final ValueFlag VALUE_FOUR = new ValueFlag(4);
    public static final int LIMIT_B = 19;
    public static final int LIMIT_C = 54;

    /**
     * Returns true on the first grid whose isPassable accepts the point, and false for an empty
     * list. data.entries is cast to a LinkedList of TileGrid, so elements of another type throw
     * ClassCastException.
     */
    public static boolean anyMatches(Archive data, int baseX, int baseY, int regionId) {
        for (TileGrid node : (LinkedList<TileGrid>) data.entries) {
            if (node.isPassable(baseX, baseY, regionId, -14625622)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getValue() {
        return 1899835737 * value;
    }

    ValueFlag(int i) {
        value = -2036988183 * i;
    }

    static void renderEntity(SceneNode scene, Actor3 actor, int level, byte pad) {
        try {
            Drawing.computeScreenPosition(
                scene,
                -645472107 * actor.localX,
                actor.localY * -1037253057,
                level,
                actor.getHeightOffset(1634644480),
                (byte)48
            );
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bq.am()");
        }
    }

    /**
     * Delegates to getIndex, so key and index always agree.
     */
    @Override
    public int getKey(byte guard) {
        return this.getIndex(guard);
    }

    @Override
    public int getIndex(byte pad) {
        try {
            return 1899835737 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bq.ao()");
        }
    }

    @Override
    public int getMask() {
        return 1899835737 * value;
    }

    /**
     * Looks the key up in the shared frame cache; on a miss it loads the frame set from the
     * animation and skeleton archives. Only non-null results are cached, so a key that fails to
     * load is tried again on every call. The whole lookup and load runs under the cache's lock, so
     * concurrent callers for one key load it only once.
     */
    static FrameSet getFrameSet(int key, byte pad) {
        synchronized (AnimationSequence.frameCache) {
            int localKey = key;

            try {
                FrameSet cached = (FrameSet) AnimationSequence.frameCache.lookup(localKey);
                if (cached != null) {
                    return cached;
                }

                FrameSet loaded = FrameSet.load(
                    SequenceAnimations.archive,
                    SequenceSkeletons.archive,
                    localKey,
                    (byte)117
                );
                if (loaded != null) {
                    CacheUtil.putEntry(AnimationSequence.frameCache, loaded, localKey);
                }

                return loaded;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "bq.ao()");
            }
        }
    }

    // Returns the argument at the given position from a "(a,b,c)" list; escaped commas are kept
    static String splitArgument(String input, int index, String pad, int expectedSize) {
        try {
            if (index < 0) {
                return "";
            }

            if (expectedSize <= 1159300699) {
                throw new IllegalStateException();
            }

            // Only indices 0 to 2 are served. The opening parenthesis must sit at the position
            // held in Markers.openIndex, and the closing one must be the last character, or the
            // empty string comes back.
            if (index <= 2) {
                int openParen = input.indexOf(40);

                if (openParen != Markers.openIndex * -1057005483) {
                    if (expectedSize <= 1159300699) {
                        throw new IllegalStateException();
                    }

                    return "";
                }

                int closeParen = input.lastIndexOf(41);

                if (closeParen != input.length() - 1) {
                    if (expectedSize <= 1159300699) {
                        throw new IllegalStateException();
                    }

                    return "";
                }

                // The lookbehind stops a comma preceded by a backslash from acting as a separator,
                // and limit -1 keeps empty trailing arguments; for example, "(a\,b,c,)" splits
                // into "a\,b", "c" and "".
                String[] tokens = input.substring(openParen + 1, closeParen).split("(?<!\\\\),", -1);

                int i = 0;
                while (i < tokens.length) {
                    tokens[i] = SpriteMask.unescape(tokens[i], (byte)-84);
                    tokens[i] = tokens[i].replaceAll("\\\\,", ",");
                    ++i;
                }

                if (3 != tokens.length && expectedSize <= 1159300699) {
                    throw new IllegalStateException();
                }

                // With fewer than three tokens, asking for index 2 throws
                // ArrayIndexOutOfBoundsException, which is rethrown through ErrorWrapper.wrap.
                return tokens[index];
            } else {
                if (expectedSize <= 1159300699) {
                    throw new IllegalStateException();
                }

                return "";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bq.as()");
        }
    }

    /**
     * True when value shares any bit with the mask returned by bits.getBitsWithTag.
     */
    public static boolean hasFlag(int value, BitFlag bits, int pad) {
        try {
            if ((value & bits.getBitsWithTag((byte)-74)) != 0) {
                if (pad == 1959163252) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bq.ax()");
        }
    }

    /**
     * Multiplies by 8 through a shift; for example, 5 gives 40, and bits shifted past the top are
     * lost.
     */
    public static int shiftLeftThree(int value, byte pad) {
        try {
            return value << 3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bq.as()");
        }
    }

    /**
     * The flag a client setting falls back to.
     */
    static final ValueFlag defaultFlag = VALUE_ZERO;
}
