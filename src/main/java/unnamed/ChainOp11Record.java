/*
 * A chain record with four fields read in a fixed order: key and value as ints, then low and high
 * as unsigned bytes. write passes them unchanged to the roster's setBitAttr, so decode must run
 * before write.
 */
package unnamed;

/**
 * Sets bits low..high of an int attribute: an int key, an int value, then the low and high bit
 * numbers as unsigned bytes, handed to ClanRoster.setBitAttr.
 */
public class ChainOp11Record extends BaseRecord {
	final EventChain owner;
	int key;
	int value;
	int low;
	int high;

	ChainOp11Record(EventChain owner) {
		this.owner = owner;
	}

	@Override
	void decode(PacketBuffer buffer, byte guard) {
		try {
			this.key = PacketBuffer.readInt(buffer, -426384878);
			this.value = PacketBuffer.readInt(buffer, -426384878);
			this.low = buffer.readUnsignedByte(1739801334);
			this.high = buffer.readUnsignedByte(1739801334);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop11.decode(" + ')');
		}
	}

	@Override
	void write(ClanRoster roster, byte guard) {
		try {
			roster.setBitAttr(this.key, this.value, this.low, this.high, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop11.write(" + ')');
		}
	}
}
