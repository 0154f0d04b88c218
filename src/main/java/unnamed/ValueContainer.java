/*
 * Wraps one IntNode reference, null until some caller sets inner.
 */
package unnamed;

/**
 * Holds an int node; readers take inner.value.
 */
public class ValueContainer {
	IntNode inner;
}
