/*
 * Fills indices from a reader and lets callers assert that a read has happened.
 */
package unnamed;

/**
 * A list of indices read from a buffer: a count (short), then that many indices (shorts).
 */
public class IndexList {
	int[] indices;

	void readInto(PacketBuffer reader, int unused) {
		// The count is read first and sizes the array, so a count of 0 yields an empty, non-null
		// array, and check then passes.
		this.indices = new int[reader.readUnsignedShort(-284563019)];
		for (int i = 0; i < this.indices.length; ++i) {
			this.indices[i] = reader.readUnsignedShort(-284563019);
		}
	}

	/**
	 * Throws while nothing has been read.
	 */
	void check() {
		if (this.indices == null) {
			throw new IllegalStateException();
		}
	}
}
