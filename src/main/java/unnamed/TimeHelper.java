/*
 * Holds a set of shared TimeHelper constants and three static utilities. They convert a duration
 * with a unit letter to milliseconds, parse an int in any radix from 2 to 36 with overflow
 * detection, and advance the per-tick state of world entities. The parser works digit by digit
 * over a CharSequence. updateSprites walks client.worldViews and binds each entity to the shared
 * sound player while its animations run. Each utility rethrows runtime failures through
 * ErrorWrapper.wrap.
 */
package unnamed;

import java.util.Iterator;

public class TimeHelper {

    static final int LEVEL_TWO = 2;
    /**
     * TimeHelper has no instance fields, so the UNIT constants differ only by identity and can be
     * told apart only with ==.
     */
    static final TimeHelper UNIT_1 = new TimeHelper();
    static final TimeHelper UNIT_2 = new TimeHelper();
    static final TimeHelper UNIT_15 = new TimeHelper();
    static final TimeHelper UNIT_4 = new TimeHelper();
    static final TimeHelper UNIT_17 = new TimeHelper();
    static final TimeHelper UNIT_6 = new TimeHelper();
    static final TimeHelper UNIT_9 = new TimeHelper();
    static final TimeHelper UNIT_5 = new TimeHelper();
    static final TimeHelper UNIT_10 = new TimeHelper();
    static final TimeHelper UNIT_8 = new TimeHelper();
    static final TimeHelper UNIT_11 = new TimeHelper();
    static final TimeHelper UNIT_12 = new TimeHelper();
    static final TimeHelper UNIT_13 = new TimeHelper();
    static final TimeHelper UNIT_14 = new TimeHelper();
    static final TimeHelper UNIT_18 = new TimeHelper();
    static final int LIMIT_A = 42;
    static final TimeHelper UNIT_16 = new TimeHelper();
    static final int LIMIT_B = 24;
    static final TimeHelper UNIT_3 = new TimeHelper();
    static final TimeHelper UNIT_7 = new TimeHelper();

    TimeHelper() {}

    // Converts a duration in the given unit ("c", "s" or "m") to milliseconds
    static long toMillis(long duration, String unit, int fakeLevel) {
        try {
            // "c" multiplies by 600, so 5 gives 3000; "s" multiplies by 1000 and "m" by 60000. A
            // null or unknown unit returns the duration unchanged, because equals is called on the
            // literal. Very large durations wrap silently in long arithmetic.
            if ("c".equals(unit)) {
                if (fakeLevel != 643768507) {
                    throw new IllegalStateException();
                }

                return duration * 600L;
            } else if ("s".equals(unit)) {
                return duration * 1000L;
            } else if ("m".equals(unit)) {
                if (fakeLevel != 643768507) {
                    throw new IllegalStateException();
                }

                return 60000L * duration;
            } else {
                return duration;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.as()");
        }
    }

    /**
     * Parses cs as a signed int, accepting 0-9 and letters in either case for digit values 10 to
     * 35. A leading '-' makes the result negative, and a leading '+' is skipped only when
     * allowPlus is set; without allowPlus it fails as a non-digit. A radix outside 2..36 gives
     * IllegalArgumentException with the radix as message. A bad character, a digit too large for
     * the radix, overflow, or no digits at all gives NumberFormatException.
     */
    static int parseRadixInt(CharSequence cs, int radix, boolean allowPlus, byte fakeLevel) {
        try {
            if (radix < 2 || radix > 36) {
                if (radix > 36 && fakeLevel != 1) {
                    throw new IllegalStateException();
                }

                throw new IllegalArgumentException("" + radix);
            } else {
                boolean negative = false;
                boolean parsedDigit = false;
                int result = 0;

                int i = 0;
                for (int len = cs.length(); i < len; ++i) {
                    if (fakeLevel != 1) {
                        throw new IllegalStateException();
                    }

                    int ch = cs.charAt(i);
                    if (i == 0) {
                        if (fakeLevel != 1) {
                            throw new IllegalStateException();
                        }

                        // A sign is recognised only at index 0; a '-' anywhere later fails as a
                        // non-digit.
                        if (ch == 45) {
                            if (fakeLevel != 1) {
                                throw new IllegalStateException();
                            }

                            negative = true;
                            continue;
                        }

                        if (43 == ch) {
                            if (fakeLevel != 1) {
                                throw new IllegalStateException();
                            }

                            if (allowPlus) {
                                if (fakeLevel != 1) {
                                    throw new IllegalStateException();
                                }

                                continue;
                            }
                        }
                    }

                    // Letters map A or a to 10 up to Z or z to 35; for example, 'f' is 102 - 87 =
                    // 15, so it is rejected in radix 15 or lower.
                    int digit;
                    if (ch >= 48 && ch <= 57) {
                        if (fakeLevel != 1) {
                            throw new IllegalStateException();
                        }

                        digit = ch - 48;
                    } else if (ch >= 65 && ch <= 90) {
                        if (fakeLevel != 1) {
                            throw new IllegalStateException();
                        }

                        digit = ch - 55;
                    } else {
                        if (ch < 97 || ch > 122) {
                            throw new NumberFormatException();
                        }

                        if (fakeLevel != 1) {
                            throw new IllegalStateException();
                        }

                        digit = ch - 87;
                    }

                    if (digit >= radix) {
                        if (fakeLevel != 1) {
                            throw new IllegalStateException();
                        }

                        throw new NumberFormatException();
                    }

                    // For negative input each digit is subtracted rather than negating the total
                    // at the end. This lets "-2147483648" parse, since its magnitude has no
                    // positive int.
                    if (negative) {
                        digit = -digit;
                    }

                    // Detect overflow by checking that the step can be reversed
                    int temp = result * radix + digit;
                    // For example, "2147483648" in radix 10 reaches 214748364, and then 214748364
                    // * 10 + 8 wraps to -2147483648. Its quotient by 10 is -214748364, not
                    // 214748364, so the parse fails.
                    if (temp / radix != result) {
                        throw new NumberFormatException();
                    }

                    result = temp;
                    parsedDigit = true;
                }

                // An empty string, or one holding only a sign, reaches here without any digit and
                // is rejected.
                if (!parsedDigit) {
                    throw new NumberFormatException();
                } else {
                    return result;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.au()");
        }
    }

    /**
     * For every world view, visits each listed world entity id and skips ids with no entity. Each
     * remaining entity is stamped with the current client.cycle, and the shared sound player is
     * pointed at its position. Its main and extra animations are each run one step, and then the
     * sound source is cleared.
     */
    static void updateSprites(int flag) {
        try {
            Iterator sceneIterator = client.worldViews.iterator();

            while (sceneIterator.hasNext()) {
                if (flag != 1131506845) {
                    throw new IllegalStateException();
                }

                SceneNode sceneData = (SceneNode) sceneIterator.next();

                for (int currentIndex = 0; currentIndex < sceneData.worldEntityIds.size(871311613); ++currentIndex) {
                    if (flag != 1131506845) {
                        return;
                    }

                    int entityIndex = sceneData.worldEntityIds.get(currentIndex, -1828392208);
                    WorldEntity actor = (WorldEntity)sceneData.worldEntities.lookup(entityIndex);
                    // Missing entities are skipped before the sound source is set, so every source
                    // set below is also cleared at the end of the iteration.
                    if (actor == null) {
                        continue;
                    }

                    if (actor != null) {
                        if (flag != 1131506845) {
                            throw new IllegalStateException();
                        }

                        actor.applyClock(918470751 * client.cycle, -580197811);
                    }

                    EntryComparator.soundPlayer.setSourceChecked(
                            sceneData,
                            actor.getX(1256025192),
                            actor.getY(1291383442),
                            false,
                            -1149219736
                    );

                    // The main animation runs only when its sequence exists and getSlot does not
                    // return -1. While the scaled cooldown is above zero, the cooldown field is
                    // adjusted instead and the animation does not run this tick.
                    if (AnimationState.getSequenceOf(actor.mainAnimation, -140550967) != null &&
                            AnimationState.getSequenceOf(actor.mainAnimation, 1637498572).getSlot((byte) 7) != -1) {

                        if (-1794001189 * actor.cooldown > 0) {
                            if (flag != 1131506845) {
                                throw new IllegalStateException();
                            }

                            actor.cooldown -= 2131842387;
                        } else if ((AnimationRunner.runAnimation(actor.mainAnimation, 1, EntryComparator.soundPlayer, (byte) 56) & 2) != 0) {
                            actor.mainAnimation.clearSequence((byte) 0);
                            actor.extraAnimation.clearFrameState(1172184269);
                        }
                    }

                    if (AnimationState.getSequenceOf(actor.extraAnimation, 356460934) != null) {
                        if (flag != 1131506845) {
                            throw new IllegalStateException();
                        }

                        if (AnimationState.getSequenceOf(actor.extraAnimation, -1145616423).getSlot((byte) 7) != -1) {
                            if (flag != 1131506845) {
                                throw new IllegalStateException();
                            }

                            // The extra animation runs on its own, and only its own frame state is
                            // cleared when its run sets the 2 bit.
                            if (0 != (AnimationRunner.runAnimation(actor.extraAnimation, 1, EntryComparator.soundPlayer, (byte) 51) & 2)) {
                                if (flag != 1131506845) {
                                    throw new IllegalStateException();
                                }

                                actor.extraAnimation.clearFrameState(1172184269);
                            }
                        }
                    }

                    // Clearing after each entity keeps the next entity, or code after the loop,
                    // from inheriting this entity's sound source.
                    EntryComparator.soundPlayer.clearSourceChecked(441612999);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bn.bq()");
        }
    }
}
