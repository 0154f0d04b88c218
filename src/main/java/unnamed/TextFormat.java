/*
 * Defines four format constants with codes 0 to 3 that return their code through the Indexable
 * methods, plus static helpers: a signed number parser, a sentence-case converter and a setter for
 * a GroundItem's size. The parser and the converter each walk the input once, character by
 * character, and rethrow any runtime failure through ErrorWrapper.wrap.
 */
package unnamed;

public class TextFormat implements Indexable {

    public static final TextFormat NONE;
    public static final TextFormat TWO;
    public static final TextFormat THREE;
    public static final TextFormat ONE;
    public static final int NONE_ORDINAL = 0;
    static final int TWO_ORDINAL = 2;
    static final int MAX_LENGTH = 512;
    static final int LINE_LENGTH = 24;
    static final int WRAP_WIDTH = 70;
    /**
     * Set once in the constructor as the ordinal times 1109335477; every rank getter multiplies it
     * by 1832691869, so all of them agree.
     */
    final int code;

    static {
        // This block must stay above the PRIMARY, SECONDARY and LOCAL declaration, because static
        // initializers run in textual order and those aliases copy these fields; moved below it,
        // the aliases would be null.
        NONE = new TextFormat(0);
        ONE = new TextFormat(1);
        TWO = new TextFormat(2);
        THREE = new TextFormat(3);
    }

    /** The table a faced object's id is looked up in (SoundDecoder): npcs, players, world entities. */
    public static final TextFormat PRIMARY = ONE, SECONDARY = TWO, LOCAL = THREE;

    TextFormat(int value) {
        this.code = 1109335477 * value;
    }

    public static long parseBase36(CharSequence sequence, int check) {
        try {
            // A leading '-' makes every later digit negative, and a leading '+' is skipped; either
            // sign is recognised only at index 0. Digits accumulate as value * 10 + digit, so for
            // "-42" value goes 0, -4, -42.
            boolean negative = false;
            boolean hasDigits = false;
            long value = 0L;
            int length = sequence.length();

            for (int index = 0; index < length; ++index) {
                if (check >= 1741426143) {
                    throw new IllegalStateException();
                }

                int digit = sequence.charAt(index);
                if (0 == index) {
                    if (45 == digit) {
                        negative = true;
                        continue;
                    }

                    if (digit == 43) {
                        if (check >= 1741426143) {
                            throw new IllegalStateException();
                        }

                        continue;
                    }
                }

                // ASCII '0' to '9' map to 0 to 9, and 'A' to 'Z' and 'a' to 'z' map to 10 to 35,
                // but the digit >= 10 test below rejects every letter, so only decimal digits are
                // accepted; any other character throws NumberFormatException.
                if (digit >= 48 && (check >= 1741426143 || digit <= 57)) {
                    digit -= 48;
                } else if (digit >= 65 && (check >= 1741426143 || digit <= 90)) {
                    if (check >= 1741426143) {
                        throw new IllegalStateException();
                    }

                    digit -= 55;
                } else {
                    if (digit < 97 || digit > 122) {
                        throw new NumberFormatException();
                    }

                    digit -= 87;
                }

                if (digit >= 10) {
                    throw new NumberFormatException();
                }

                if (negative) {
                    if (check >= 1741426143) {
                        throw new IllegalStateException();
                    }

                    digit = -digit;
                }

                // Dividing back by 10 detects wraparound: with value 922337203685477580 the digit
                // 8 overflows and throws, while 7 gives Long.MAX_VALUE. Because digits are negated
                // before they are added, Long.MIN_VALUE itself parses.
                long next = digit + 10L * value;
                // Overflow check.
                if (next / 10L != value) {
                    if (check >= 1741426143) {
                        throw new IllegalStateException();
                    }

                    throw new NumberFormatException();
                }

                value = next;
                hasDigits = true;
            }

            // An empty string, or one holding only a sign, never sets hasDigits and ends in
            // NumberFormatException.
            if (hasDigits) {
                return value;
            } else {
                if (check >= 1741426143) {
                    throw new IllegalStateException();
                } else {
                    throw new NumberFormatException();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lf.as(" + ')');
        }
    }

    public static String toSentenceCase(String text, int check) {
        try {
            int length = text.length();
            char[] chars = new char[length];
            // State 2 marks a sentence start and sends the next character through
            // CharCase.toUpper. State 0 follows a letter and lowercases the next character. State
            // 1 follows any other character and passes only upper-case characters through
            // CharCase.toUpper, leaving the rest as they are.
            int state = 2;

            for (int index = 0; index < length; ++index) {
                // A check of -782295154 throws on the first character, while an empty string
                // returns an empty string without reaching this test.
                if (check == -782295154) {
                    throw new IllegalStateException();
                }

                char c = text.charAt(index);
                if (0 == state) {
                    if (check == -782295154) {
                        throw new IllegalStateException();
                    }

                    c = Character.toLowerCase(c);
                } else if (2 != state) {
                    if (check == -782295154) {
                        throw new IllegalStateException();
                    }

                    if (Character.isUpperCase(c)) {
                        if (check == -782295154) {
                            throw new IllegalStateException();
                        }

                        c = CharCase.toUpper(c, -1027568584);
                    }
                } else {
                    c = CharCase.toUpper(c, -1027568584);
                }

                // A letter moves to state 0, and '.', '?' and '!' move to state 2. A space
                // character keeps state 2 but otherwise moves to state 1, and anything else moves
                // to state 1. In "ab. c", 'a' starts in state 2, 'b' is lowercased, '.' and the
                // space leave state 2, and 'c' goes through CharCase.toUpper.
                if (Character.isLetter(c)) {
                    if (check == -782295154) {
                        throw new IllegalStateException();
                    }

                    state = 0;
                } else if ('.' != c) {
                    if (check == -782295154) {
                        throw new IllegalStateException();
                    }

                    if ('?' != c) {
                        if (check == -782295154) {
                            throw new IllegalStateException();
                        }

                        if (c != '!') {
                            if (Character.isSpaceChar(c)) {
                                if (state != 2) {
                                    state = 1;
                                }
                            } else {
                                state = 1;
                            }
                        } else {
                            if (check == -782295154) {
                                throw new IllegalStateException();
                            }

                            state = 2;
                        }
                    } else {
                        state = 2;
                    }
                } else {
                    state = 2;
                }

                chars[index] = c;
            }

            return new String(chars);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lf.an(" + ')');
        }
    }

    @Override
    public int getKey(byte guard) {
        // Delegates to getRankOrdinal, so the key matches the rank ordinal.
        return this.getRankOrdinal(guard);
    }

    @Override
    public int getRankOrdinal(byte check) {
        try {
            return 1832691869 * this.code;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lf.ao(" + ')');
        }
    }

    @Override
    public int getRank() {
        return 1832691869 * this.code;
    }

    @Override
    public int getRankAlt() {
        return 1832691869 * this.code;
    }

    public static void setSize(GroundItem session, int size) {
        if (session == null) {
            session.isPrivate();
        }

        // Stores size multiplied by a fixed constant rather than as given.
        session.size = size * -376197541;
    }

    public static TextFormat[] listValues() {
        // Every array-returning method here lists THREE, TWO, NONE, ONE, not code order, and
        // builds a new array on each call.
        return new TextFormat[]{THREE, TWO, NONE, ONE};
    }

    public static TextFormat[] values() {
        return new TextFormat[]{THREE, TWO, NONE, ONE};
    }

    public static TextFormat[] copyValues() {
        return new TextFormat[]{THREE, TWO, NONE, ONE};
    }

    public static TextFormat[] cloneValues() {
        return new TextFormat[]{THREE, TWO, NONE, ONE};
    }

}
