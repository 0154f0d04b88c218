/*
 * Holds no fields; the empty constructor is its only member.
 */
package unnamed;

/**
 * One weighted part of a Ratio.
 */
public class RatioEntry {
	RatioEntry() {
	}
}
