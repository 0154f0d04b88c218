/*
 * Holds a single mutable int field; nothing here scales or checks it.
 */
package unnamed;

/**
 * A source of one int value, stored multiplied (PairSorter.readScale reads it).
 */
public class ValueSource {
	int value;
}
