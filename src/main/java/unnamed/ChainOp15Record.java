/*
 * Reads one unsigned short in decode and passes it unchanged to roster.moveHead in write, with 0
 * as the second argument. An exception in either step is rethrown wrapped with a chainop15 tag.
 */
package unnamed;

/**
 * Makes one member the head: an unsigned short slot index (this client defines the width), handed
 * to ClanRoster.moveHead.
 */
public class ChainOp15Record extends BaseRecord {
	final EventChain owner;
	int index;

	ChainOp15Record(EventChain owner) {
		this.owner = owner;
	}

	@Override
	void decode(PacketBuffer buffer, byte guard) {
		try {
			this.index = buffer.readUnsignedShort(-284563019);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop15.decode(" + ')');
		}
	}

	@Override
	void write(ClanRoster roster, byte guard) {
		try {
			roster.moveHead(this.index, 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop15.write(" + ')');
		}
	}
}
