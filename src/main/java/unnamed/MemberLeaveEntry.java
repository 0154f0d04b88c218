/*
 * Decodes a member leave as one index and, when applied, removes the member at that index from the
 * channel.
 */
package unnamed;

/**
 * Update of kind 3 of a clan channel: the member at an index leaves. The body is the index as an
 * unsigned short; applying it posts the leave and removes the member.
 */
public class MemberLeaveEntry extends ChannelEntry {
	final StateBlock owner;
	int index;

	MemberLeaveEntry(StateBlock owner) {
		this.owner = owner;
	}

	@Override
	void decodeValue(PacketBuffer buffer, byte guard) {
		// Read unsigned, so the index is 0 to 65535. It is a position in the channel's member
		// list.
		this.index = buffer.readUnsignedShort(-284563019);
	}

	@Override
	void applyTo(ClanChannelImpl channel, int guard) {
		channel.removeMemberAt(this.index, 0);
	}
}
