/*
 * Wraps an int tag; stringList, the only constant here, carries tag 3.
 */
package unnamed;

/**
 * The type tag written before a typed value in a buffer.
 */
public class DataType {
	public static final DataType stringList = new DataType(3);
	final int tag;

	DataType(int tag) {
		this.tag = tag;
	}
}
