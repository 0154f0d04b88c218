/*
 * Three constant instances with ids 0, 1 and 2; the constructor scales the id before storing it,
 * so the field never holds the plain id.
 */
package unnamed;

/**
 * The three kinds Vector3.findByCode tells apart by code; id is stored multiplied (read as
 * id * 1112906905).
 */
public final class Kind {
	public static final Kind FIRST = new Kind(0);
	public static final Kind SECOND = new Kind(1);
	public static final Kind THIRD = new Kind(2);

	final int id;

	Kind(int id) {
		this.id = id * 285538217;
	}
}
