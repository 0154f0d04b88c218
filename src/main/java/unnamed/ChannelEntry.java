/*
 * Declares an abstract channel change as a linked node: every read form funnels into decodeValue
 * and every apply form into applyTo, each passing a zero guard, so a subclass need only implement
 * those two.
 */
package unnamed;

/**
 * One change to a clan channel: decodeValue reads it from the update stream and applyTo applies it
 * to the channel, in stream order. The other forms read and apply as those two do; subclasses
 * override them with their own copies.
 */
public abstract class ChannelEntry extends LinkedNode2 {

	/**
	 * Reads this change's own fields from buffer; every caller in this class passes guard 0.
	 */
	abstract void decodeValue(PacketBuffer buffer, byte guard);

	abstract void applyTo(ClanChannelImpl channel, int guard);

	void readBody(PacketBuffer buffer) {
		this.decodeValue(buffer, (byte) 0);
	}

	void readBodyV2(PacketBuffer buffer) {
		this.decodeValue(buffer, (byte) 0);
	}

	void readBodyV3(PacketBuffer buffer) {
		this.decodeValue(buffer, (byte) 0);
	}

	void readBodyV4(PacketBuffer buffer) {
		this.decodeValue(buffer, (byte) 0);
	}

	void decodeCompact(PacketBuffer buffer) {
		this.decodeValue(buffer, (byte) 0);
	}

	void decodeFull(PacketBuffer buffer) {
		this.decodeValue(buffer, (byte) 0);
	}

	void decodeLegacy(PacketBuffer buffer) {
		this.decodeValue(buffer, (byte) 0);
	}

	void decodeBase(PacketBuffer buffer) {
		this.decodeValue(buffer, (byte) 0);
	}

	/**
	 * Each apply form calls applyTo with guard 0, so overriding one form changes only that entry
	 * point and leaves the others on applyTo.
	 */
	void applyUpdate(ClanChannelImpl channel) {
		this.applyTo(channel, 0);
	}

	void applyDelta(ClanChannelImpl channel) {
		this.applyTo(channel, 0);
	}

	void copyState(ClanChannelImpl channel) {
		this.applyTo(channel, 0);
	}

	void snapshotState(ClanChannelImpl channel) {
		this.applyTo(channel, 0);
	}
}
