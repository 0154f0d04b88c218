package unnamed;

/**
 * Takes the flags a FlagSet reads into a Buffer3 from a PacketBuffer.
 */
public interface FlagTarget {

	void applyTo(Buffer3 buffer, PacketBuffer reader);
}
