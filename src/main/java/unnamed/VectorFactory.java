package unnamed;

/**
 * Gives a vector holding (x, y, z), from Vector3's pool when one is free.
 */
public class VectorFactory {

	public static Vector3 newVector(float x, float y, float z, int guard) {
		return Vector3.obtainXyz(x, y, z);
	}
}
