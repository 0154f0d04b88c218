/*
 * Describes a value whose encoded width can vary and supplies the fixed set of widths it may take.
 * Implementers give only getType; current forwards to it with the same guard, so both report the
 * same Width unless an implementation overrides current. The Width constants are created once when
 * the class loads and carry the id and size pairs the wire code reads.
 */
package unnamed;

/**
 * Tells how wide a versioned value is on the wire. getType and current name the same width;
 * PacketBuffer.readTypedOf switches on its id and ClientBuild reads its size in bytes.
 */
public interface Version {

	Width getType(int guard);

	default Width current(int guard) {
		return this.getType(guard);
	}

	/**
	 * One wire width: id 0 signed byte, 1 unsigned byte, 2 signed short, 3 unsigned short, 4
	 * signed 24-bit, 5 unsigned 24-bit, 6 int. id and size are stored multiplied and read back
	 * through their inverses (1488802337 and -337171053).
	 */
	final class Width {
		public static final Width SIGNED_BYTE = new Width(0, 1);
		public static final Width UNSIGNED_BYTE = new Width(1, 1);
		public static final Width SIGNED_SHORT = new Width(2, 2);
		public static final Width UNSIGNED_SHORT = new Width(3, 2);
		public static final Width SIGNED_MEDIUM = new Width(4, 3);
		public static final Width UNSIGNED_MEDIUM = new Width(5, 3);
		public static final Width INT = new Width(6, 4);

		public final int id;
		public final int size;

		Width(int id, int size) {
			this.id = id * -1517112863;
			this.size = size * 842791067;
		}
	}
}
