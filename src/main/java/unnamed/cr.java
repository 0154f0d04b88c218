package unnamed;

/**
 * A type the first commit names only in ViewBounds.getStride (which nothing calls): an object whose
 * cu holds an int as, read *785559271. It is described nowhere else.
 */
class cr {
	Stride cu;

	static class Stride {
		int as;
	}
}
