/*
 * Wraps an int in a nested holder, reached only through stride.
 */
package unnamed;

/**
 * The argument of ViewBounds.getStride, its only reader: an object whose stride holds an int value,
 * stored scaled and read *785559271. Nothing builds one.
 */
class cr {
	Stride stride;

	static class Stride {
		int value;
	}
}
