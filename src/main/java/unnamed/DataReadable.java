/*
 * One read method fills an instance from the buffer it is handed.
 */
package unnamed;

/**
 * A value type that reads itself from a PacketBuffer; ValueNode makes one through its
 * no-argument constructor and lets it read its own bytes.
 */
public interface DataReadable {

	void read(PacketBuffer buffer, int guard);
}
