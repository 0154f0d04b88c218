/*
 * Reads one unsigned short in decode and passes it unchanged to roster.removeMember in write, with
 * a fixed int as the second argument. An exception in either step is wrapped with a chainop2 tag.
 */
package unnamed;

/**
 * Removes the member in one slot: an unsigned short slot index, handed to ClanRoster.removeMember.
 */
public class ChainOp2Record extends BaseRecord {
	final EventChain owner;
	int index;

	ChainOp2Record(EventChain owner) {
		this.owner = owner;
	}

	@Override
	void decode(PacketBuffer buffer, byte guard) {
		try {
			this.index = buffer.readUnsignedShort(-284563019);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop2.decode(" + ')');
		}
	}

	@Override
	void write(ClanRoster roster, byte guard) {
		try {
			roster.removeMember(this.index, 1444247296);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop2.write(" + ')');
		}
	}
}
