/*
 * Decides whether an input condition holds by choosing one InputChecker test from the decoded
 * mode, and passes the decoded parameter as an index, a char or a boolean. testCondition,
 * checkCondition and matchCondition are the plain forms. evaluate also copies this instance's
 * previousFlag into the shared static activeFlag before testing and clears activeFlag on each
 * return.
 */
package unnamed;

/**
 * Binds a mode and a parameter to one InputChecker predicate. Both are stored multiplied by constants
 * and multiplied again on every read.
 */
public class ConditionTrigger {

    /**
     * In mode 4 a decoded value of 1 means true and any other value false. In mode 3 it is cast to
     * char, which keeps its low 16 bits.
     */
    int param;

    static final int MODE_SINGLE = 1;
    static final int MODE_TRIPLE = 3;
    public static boolean checkedFlag;
    static final int MODE_ALT_SINGLE = 1;
    /**
     * Decoded values 1 to 4 select an InputChecker test. Any other value, including 0, makes every
     * check return false.
     */
    int mode;
    static final int MODE_DOUBLE = 2;
    static final int MODE_NONE = 0;
    public boolean previousFlag;

    static final double SCALE_FACTOR = 0.0003834951969714103;
    public static boolean activeFlag;
    static int counter;

    /**
     * Mode 1 uses testIndexWithByte, mode 2 testIndexL, mode 3 testChar and mode 4
     * testFlagWithByte, and a null input gives false.
     */
    boolean testCondition(InputChecker input) {
        if (null == input) {
            return false;
        }
        else {
            switch (1173285105 * mode) {
                case 2:
                    return input.testIndexL(1561866979 * param, (byte) -13);
                case 1:
                    return input.testIndexWithByte(1561866979 * param, (byte) 94);
                case 3:
                    return input.testChar((char) (param * 1561866979), -1363935905);
                case 4:
                    return input.testFlagWithByte(1 == param * 1561866979, (byte) 45);
                default:
                    return false;
            }
        }
    }

    /**
     * Captures checkedFlag as it is at construction time, so later changes to the static do not
     * reach this trigger.
     */
    ConditionTrigger(int triggerId, int keyId) {
        previousFlag = checkedFlag;
        mode = triggerId * -108328943;
        param = keyId * 1924440779;
    }

    /**
     * Resets the shared activeFlag whatever input is passed.
     */
    public void clearFlag(InputChecker input) {
        activeFlag = false;
    }

    /**
     * With a null input, expected must equal -606130221, otherwise an IllegalStateException is
     * wrapped and thrown. On that path, and on any exception from InputChecker, activeFlag keeps
     * the value saveFlag gave it.
     */
    boolean evaluate(InputChecker input, int expected) {
        // Runs before the try block, so activeFlag is already set when any test runs.
        saveFlag(input);
        try {
            boolean result;
            if (null == input) {
                if (expected != -606130221) {
                    throw new IllegalStateException();
                }
                clearFlag(input);
                return false;
            }
            else {
                switch (1173285105 * mode) {
                    case 2:
                        result = input.testIndexL(1561866979 * param, (byte) -15);
                        clearFlag(input);
                        return result;
                    case 1:
                        result = input.testIndexWithByte(1561866979 * param, (byte) 76);
                        clearFlag(input);
                        return result;
                    case 3:
                        result = input.testChar((char) (1561866979 * param), -1396277282);
                        clearFlag(input);
                        return result;
                    case 4:
                        result = input.testFlagWithByte(1 == 1561866979 * param, (byte) 12);
                        clearFlag(input);
                        return result;
                    default:
                        clearFlag(input);
                        return false;
                }
            }
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "uu.ax(" + ')');
        }
    }

    public void saveFlag(InputChecker input) {
        activeFlag = previousFlag;
    }

    /**
     * Uses the same dispatch as testCondition.
     */
    boolean checkCondition(InputChecker input) {
        if (null == input) {
            return false;
        }
        else {
            switch (1173285105 * mode) {
                case 2:
                    return input.testIndexL(1561866979 * param, (byte) -111);
                case 1:
                    return input.testIndexWithByte(1561866979 * param, (byte) 16);
                case 3:
                    return input.testChar((char) (param * 1561866979), 1817079992);
                case 4:
                    return input.testFlagWithByte(1 == param * 1561866979, (byte) -35);
                default:
                    return false;
            }
        }
    }

    /**
     * Uses the same dispatch as testCondition. Only the extra byte and int arguments passed to
     * InputChecker differ.
     */
    boolean matchCondition(InputChecker input) {
        if (null == input) {
            return false;
        }
        else {
            switch (1173285105 * mode) {
                case 2:
                    return input.testIndexL(param * 1561866979, (byte) -70);
                case 1:
                    return input.testIndexWithByte(1561866979 * param, (byte) 110);
                case 3:
                    return input.testChar((char) (param * 1561866979), 332242678);
                case 4:
                    return input.testFlagWithByte(1 == param * 1561866979, (byte) 53);
                default:
                    return false;
            }
        }
    }
}
