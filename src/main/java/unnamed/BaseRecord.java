/*
 * Base for the operations of an event chain. Each subclass reads its operands in decode and
 * applies them in write, and decode always runs before write for a record. The many named read and
 * write forms all forward to these two, so a subclass needs only decode and write for every form
 * to work.
 */
package unnamed;

/**
 * One operation of an EventChain. EventChain picks the subclass by opcode, decodes it from the
 * chain's stream and later writes it to a ClanRoster, in stream order.
 */
public abstract class BaseRecord extends LinkedNode2 {

	/**
	 * Reads this operation's operands from the chain's stream at the current position, so the
	 * amount it reads decides where the next record begins.
	 */
	abstract void decode(PacketBuffer buffer, byte guard);

	/**
	 * Applies the operands that decode read to the roster; it depends on decode having run first.
	 */
	abstract void write(ClanRoster roster, byte guard);

	// The forms below read and write as decode and write do; the subclasses override them with
	// their own copies.
	void readValues(PacketBuffer buffer) {
		// Every read form forwards the same fixed guard value.
		this.decode(buffer, (byte) 106);
	}

	void readFields(PacketBuffer buffer) {
		this.decode(buffer, (byte) 106);
	}

	void readExtra(PacketBuffer buffer) {
		this.decode(buffer, (byte) 106);
	}

	void readPrimary(PacketBuffer buffer) {
		this.decode(buffer, (byte) 106);
	}

	void readSecondary(PacketBuffer buffer) {
		this.decode(buffer, (byte) 106);
	}

	void readTertiary(PacketBuffer buffer) {
		this.decode(buffer, (byte) 106);
	}

	void read(PacketBuffer buffer) {
		this.decode(buffer, (byte) 106);
	}

	void parse(PacketBuffer buffer) {
		this.decode(buffer, (byte) 106);
	}

	void load(PacketBuffer buffer) {
		this.decode(buffer, (byte) 106);
	}

	void decodeSettings(PacketBuffer buffer) {
		this.decode(buffer, (byte) 106);
	}

	void readSnapshot(PacketBuffer buffer) {
		this.decode(buffer, (byte) 106);
	}

	void writeAll(ClanRoster roster) {
		// Every write form forwards the same fixed guard value.
		this.write(roster, (byte) 17);
	}

	void applyDefault(ClanRoster roster) {
		this.write(roster, (byte) 17);
	}

	void applyTo(ClanRoster roster) {
		this.write(roster, (byte) 17);
	}

	void writeSnapshot(ClanRoster roster) {
		this.write(roster, (byte) 17);
	}
}
