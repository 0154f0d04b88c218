/*
 * Only the static field total; this class has no code that changes it.
 */
package unnamed;

/**
 * A running total read by the scene's frame computation (ScreenUtil.computeRender), stored
 * *-1452004041 and read *-636532857.
 */
public class StatCounter {
	static int total;
}
