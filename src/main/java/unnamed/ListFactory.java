/*
 * Returns a fresh raw ArrayList on every call; the byte argument is not read.
 */
package unnamed;

import java.util.ArrayList;

public class ListFactory {

	/**
	 * A new empty list.
	 */
	static ArrayList createList(byte unused) {
		return new ArrayList();
	}
}
