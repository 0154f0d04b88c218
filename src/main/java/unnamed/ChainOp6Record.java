/*
 * Decodes five settings bytes in decode and copies them straight onto the matching public
 * ClanRoster fields in write. Nothing is validated. If decode throws partway, the fields read
 * before the failure keep their new values and the later ones keep their old ones.
 */
package unnamed;

/**
 * Replaces the roster's settings: the enabled byte (only 1 enables), then the join, talk, kick
 * and loot rank bytes, in the order ClanRoster.readFrom reads them.
 */
public class ChainOp6Record extends BaseRecord {
	final EventChain owner;
	boolean enabled;
	byte joinRank;
	byte talkRank;
	byte kickRank;
	byte lootRank;

	ChainOp6Record(EventChain owner) {
		this.owner = owner;
	}

	@Override
	void decode(PacketBuffer buffer, byte guard) {
		try {
			this.enabled = buffer.readUnsignedByte(1739801334) == 1;
			this.joinRank = buffer.readByte(929440903);
			this.talkRank = buffer.readByte(732971092);
			this.kickRank = buffer.readByte(-1325614901);
			this.lootRank = buffer.readByte(-1355134258);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop6.decode(" + ')');
		}
	}

	@Override
	void write(ClanRoster roster, byte guard) {
		try {
			// All five roster fields are overwritten in one pass. No setter runs, so any roster
			// logic tied to these values is bypassed.
			roster.enabled = this.enabled;
			roster.joinRank = this.joinRank;
			roster.talkRank = this.talkRank;
			roster.kickRank = this.kickRank;
			roster.lootRank = this.lootRank;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "chainop6.write(" + ')');
		}
	}
}
