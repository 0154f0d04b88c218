/*
 * Reads an unsigned short index and then a byte in decode, and passes both unchanged to
 * roster.setMark in write with a fixed int. An exception in either step is wrapped with a chainop5
 * tag.
 */
package unnamed;

/**
 * Sets one member's state byte: an unsigned short slot index and a byte, handed to
 * ClanRoster.setMark.
 */
public class ChainOp5Record extends BaseRecord {
	final EventChain owner;
	int index;
	byte state;

	ChainOp5Record(EventChain owner) {
		this.owner = owner;
	}

	@Override
	void decode(PacketBuffer buffer, byte guard) {
		try {
			this.index = buffer.readUnsignedShort(-284563019);
			this.state = buffer.readByte(-1355134258);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop5.decode(" + ')');
		}
	}

	@Override
	void write(ClanRoster roster, byte guard) {
		try {
			roster.setMark(this.index, this.state, 1182376826);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop5.write(" + ')');
		}
	}
}
