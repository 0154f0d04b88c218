/*
 * One stateless static search; check does not affect the result.
 */
package unnamed;

/**
 * Finds the end of a tag in a message template: the first '>' at or after start that no
 * backslash escapes, or -1.
 */
public class TagScanner {
	static int scanEnd(String text, int start, short check) {
		for (int index = text.indexOf('>', start); index != -1; index = text.indexOf('>', index + 1)) {
			// The index == 0 test keeps charAt from reading position -1. A '>' after a backslash
			// is skipped, and the search resumes one character past it.
			if (index == 0 || text.charAt(index - 1) != '\\') {
				return index;
			}
		}
		return -1;
	}
}
