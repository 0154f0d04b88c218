/*
 * A single-method callback that reads values from a PacketBuffer into an IndexList.
 */
package unnamed;

/**
 * Takes the flags a FlagSet reads into an IndexList from a PacketBuffer.
 */
public interface FlagTarget {

	void applyTo(IndexList buffer, PacketBuffer reader);
}
