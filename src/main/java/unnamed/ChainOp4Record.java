/*
 * Reads one unsigned short in decode and passes it unchanged to roster.removeAuxAt in write, with
 * byte 0 as the second argument. An exception in either step is wrapped with a chainop4 tag.
 */
package unnamed;

/**
 * Removes one entry of the id and name list: an unsigned short index, handed to
 * ClanRoster.removeAuxAt.
 */
public class ChainOp4Record extends BaseRecord {
	final EventChain owner;
	int index;

	ChainOp4Record(EventChain owner) {
		this.owner = owner;
	}

	@Override
	void decode(PacketBuffer buffer, byte guard) {
		try {
			this.index = buffer.readUnsignedShort(-284563019);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop4.decode(" + ')');
		}
	}

	@Override
	void write(ClanRoster roster, byte guard) {
		try {
			roster.removeAuxAt(this.index, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop4.write(" + ')');
		}
	}
}
