/*
 * Wraps Vector3.obtainCopy in a static call whose guard argument is ignored.
 */
package unnamed;

/**
 * Gives a vector holding the values of another, from Vector3's pool when one is free.
 */
public class VectorCopier {

	public static Vector3 copy(Vector3 source, int guard) {
		return Vector3.obtainCopy(source);
	}
}
