/*
 * A chain record that reads an int key and a string in decode and, in write, passes them to the
 * roster's setStringAttr. decode must run first, because write uses only what decode stored.
 */
package unnamed;

/**
 * Sets a string attribute: an int key and a string, handed to ClanRoster.setStringAttr.
 */
public class ChainOp10Record extends BaseRecord {
	final EventChain owner;
	int key;
	String value;

	ChainOp10Record(EventChain owner) {
		this.owner = owner;
	}

	@Override
	void decode(PacketBuffer buffer, byte guard) {
		try {
			this.key = PacketBuffer.readInt(buffer, -426384878);
			this.value = buffer.readString((byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop10.decode(" + ')');
		}
	}

	@Override
	void write(ClanRoster roster, byte guard) {
		try {
			roster.setStringAttr(this.key, this.value, -1743274270);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop10.write(" + ')');
		}
	}
}
