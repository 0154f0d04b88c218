/*
 * Holds one PageData reference in a field, with no logic of its own.
 */
package unnamed;

/**
 * Holds one page of data; FriendEntry.getFloats reads its float values.
 */
public class PageHolder {
	PageData pageData;
}
