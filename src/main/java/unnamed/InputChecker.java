/*
 * Nothing here has a body: implementers decide what each predicate returns, and the interface does
 * not enforce parameter names such as negate or strict.
 */
package unnamed;

/**
 * Predicates that ConditionTrigger uses to test input state. Each takes a key index, character or
 * flag, plus an extra int or byte argument.
 */
public interface InputChecker {
    boolean testChar(char target, int strict);

    boolean testIndexA(int index);

    boolean testIndexB(int index);

    boolean testIndexWithByte(int index, byte mode);

    boolean testIndexK(int index);

    boolean testFlagZ(boolean negate);

    boolean testFlagT(boolean flag);

    boolean testIndexW(int index);

    boolean testIndexP(int index);

    boolean testIndexQ(int index);

    boolean testCharH(char c);

    boolean testCharC(char c);

    boolean testFlagWithByte(boolean flag, byte mode);

    boolean testIndexL(int index, byte mode);

    boolean testFlagE(boolean flag);
}
