/*
 * Wraps System.currentTimeMillis. The int argument is ignored.
 */
package unnamed;

public class Clock {
	/**
	 * The current time in milliseconds.
	 */
	static long getServerTime(int unused) {
		return System.currentTimeMillis();
	}
}
