/*
 * A plain pair of fields with no behaviour; readers must apply each multiplier before using a
 * value.
 */
package unnamed;

/**
 * A position in an item list and the top of its short stack; both stored multiplied (read as
 * position * -1143365642 and shortStackTop * 1499329405).
 */
public class ItemBuffer {
	public int position;
	public int shortStackTop;
}
