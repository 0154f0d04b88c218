package unnamed;

/**
 * Update that rewrites one existing ChannelMember of a channel. The entry is picked by id; it
 * gets the byte field, the slot value and a new TextKey made from key.
 */
public class EntryUpdate extends ChannelEntry
{
	int slot;
	byte flag;
	int id = -2086589583;
	String key;
	final StateBlock owner;
	static int maxSize;

	EntryUpdate(StateBlock owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	void applyTo(ClanChannelImpl channel, int token)
	{
		try
		{
			// The cast assumes the member at this index is a ChannelMember. Any failure here is
			// rethrown through ErrorWrapper with the "ia.ao" tag.
			ChannelMember entry = (ChannelMember) channel.members.get(this.id * -1127757201);
			// The byte read from the body goes to entry.rank, and the slot field goes to
			// entry.world.
			entry.rank = this.flag;
			entry.world = this.slot * 639124299;
			entry.key = new TextKey(this.key);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "ia.ao(" + ')');
		}
	}

	@Override
	void readBody(PacketBuffer reader)
	{
		// Body order is unsigned short, raw byte, unsigned short, a skipped block, then a string.
		// The reads must follow that order.
		this.id = reader.readUnsignedShort(-284563019) * 2086589583;
		this.flag = reader.readRawByte(1153242156);
		this.slot = reader.readUnsignedShort(-284563019) * -1913892041;
		PacketBuffer.skipBlock(reader, 2060569665);
		this.key = reader.readString((byte) 0);
	}

	@Override
	void readBodyV2(PacketBuffer reader)
	{
		this.id = reader.readUnsignedShort(-284563019) * 2086589583;
		this.flag = reader.readRawByte(-109697541);
		this.slot = reader.readUnsignedShort(-284563019) * -1913892041;
		PacketBuffer.skipBlock(reader, 4462140);
		this.key = reader.readString((byte) 0);
	}

	@Override
	void readBodyV3(PacketBuffer reader)
	{
		this.id = reader.readUnsignedShort(-284563019) * 2086589583;
		this.flag = reader.readRawByte(-1899601565);
		this.slot = reader.readUnsignedShort(-284563019) * -1913892041;
		PacketBuffer.skipBlock(reader, -354293262);
		this.key = reader.readString((byte) 0);
	}

	@Override
	void readBodyV4(PacketBuffer reader)
	{
		this.id = reader.readUnsignedShort(-284563019) * 2086589583;
		this.flag = reader.readRawByte(-1017939500);
		this.slot = reader.readUnsignedShort(-284563019) * -1913892041;
		PacketBuffer.skipBlock(reader, -263787989);
		this.key = reader.readString((byte) 0);
	}

	@Override
	void decodeValue(PacketBuffer reader, byte token)
	{
		try
		{
			// Same layout as readBody; failures carry the "ia.ax" tag.
			this.id = reader.readUnsignedShort(-284563019) * 2086589583;
			this.flag = reader.readRawByte(899538408);
			this.slot = reader.readUnsignedShort(-284563019) * -1913892041;
			PacketBuffer.skipBlock(reader, 461667098);
			this.key = reader.readString((byte) 0);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "ia.ax(" + ')');
		}
	}

	@Override
	void applyUpdate(ClanChannelImpl channel)
	{
		ChannelMember entry = (ChannelMember) channel.members.get(this.id * -1127757201);
		entry.rank = this.flag;
		entry.world = this.slot * 639124299;
		entry.key = new TextKey(this.key);
	}

	@Override
	void applyDelta(ClanChannelImpl channel)
	{
		ChannelMember entry = (ChannelMember) channel.members.get(this.id * -1127757201);
		entry.rank = this.flag;
		entry.world = this.slot * 639124299;
		entry.key = new TextKey(this.key);
	}
}
