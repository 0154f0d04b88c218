/*
 * Decodes a member join from a channel update and applies it as a new ChannelMember on the
 * channel.
 */
package unnamed;

/**
 * Update of kind 1 of a clan channel: a member joins. The body is the rank byte, the world as an
 * unsigned short, a skipped 8-byte block and the name; applying it appends the member and posts
 * the join.
 */
public class MemberJoinEntry extends ChannelEntry {
	final StateBlock owner;
	byte rank;
	int world;
	String name;

	MemberJoinEntry(StateBlock owner) {
		this.owner = owner;
	}

	@Override
	void decodeValue(PacketBuffer buffer, byte guard) {
		// The fields must be read in this order: rank, world, the skipped block, then the name.
		// Reading in any other order would shift every later field.
		this.rank = buffer.readRawByte(0);
		this.world = buffer.readUnsignedShort(-284563019);
		PacketBuffer.skipBlock(buffer, 0);
		this.name = buffer.readString((byte) 0);
	}

	@Override
	void applyTo(ClanChannelImpl channel, int guard) {
		ChannelMember member = new ChannelMember();
		// The name is wrapped in a TextKey, which becomes the member's key.
		member.key = new TextKey(this.name);
		member.rank = this.rank;
		// The world is stored multiplied by a constant, in the form ChannelMember keeps it.
		member.world = this.world * 1697367581;
		channel.addMemberAndPost(member, 0);
	}
}
