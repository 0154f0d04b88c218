/*
 * Reads one member-update record from a PacketBuffer and writes it into a member of a
 * ClanChannelImpl, next to three static helpers unrelated to that record. Every read variant
 * (readBody, readBodyV2 to V4, decodeValue) consumes the same layout: a marker, an unsigned short
 * count, a raw byte kind, an unsigned short size, a skipped block, a string label and a closing
 * marker. Every apply variant (applyTo, applyUpdate, applyDelta) looks up the member by the stored
 * count and overwrites its rank, world and key, so a read has to come before an apply.
 */
package unnamed;

/**
 * Update that rewrites one ChannelMember picked by count, using the kind byte, the size and the
 * label.
 */
public class ItemEntry extends ChannelEntry
{
	static final int RECORD_TAG = 7;
	byte kind;
	int size;
	String label;
	final StateBlock owner;
	/**
	 * Holds a nonzero constant until a read overwrites it; count and size are stored as the wire
	 * value times one constant and are multiplied by another constant wherever they are used, so
	 * code reading these fields directly must apply the same scaling as applyTo.
	 */
	int count = 1011516607;
	static final int TYPE_COUNT = 19;
	static final int VERSION_TAG = 2;

	@Override
	void readBody(PacketBuffer reader)
	{
		// The reader is consumed in wire order, so reordering these calls changes which bytes land
		// in which field.
		reader.skipMarker(1387769564);
		this.count = reader.readUnsignedShort(-284563019) * -1011516607;
		this.kind = reader.readRawByte(-1514201158);
		this.size = reader.readUnsignedShort(-284563019) * -971869737;
		// The block skipped between size and label is not kept in any field.
		PacketBuffer.skipBlock(reader, -1082025932);
		this.label = reader.readString((byte) 0);
		reader.skipMarker(1608970210);
	}

	ItemEntry(StateBlock owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * Same layout and field writes as readBody; only the tag arguments passed to the reader
	 * differ, and the same holds for readBodyV3 and readBodyV4.
	 */
	@Override
	void readBodyV2(PacketBuffer reader)
	{
		reader.skipMarker(2132948752);
		this.count = reader.readUnsignedShort(-284563019) * -1011516607;
		this.kind = reader.readRawByte(1127418373);
		this.size = reader.readUnsignedShort(-284563019) * -971869737;
		PacketBuffer.skipBlock(reader, 1524825611);
		this.label = reader.readString((byte) 0);
		reader.skipMarker(1207442714);
	}

	@Override
	void applyTo(ClanChannelImpl channel, int token)
	{
		try
		{
			// The cast assumes a ChannelMember at this index. Failures are rethrown with the
			// "id.ao" tag.
			ChannelMember entry = (ChannelMember) channel.members.get(this.count * 877466817);
			// The kind byte lands in entry.rank and the size lands in entry.world.
			entry.rank = this.kind;
			entry.world = this.size * 971747627;
			entry.key = new TextKey(this.label);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "id.ao(" + ')');
		}
	}

	public static boolean isEmpty(SceneNode sceneNode)
	{
		if (sceneNode == null)
			sceneNode.validate();

		// True only when the node's id field, multiplied by a constant, is zero.
		return 0 == 210542743 * sceneNode.id;
	}

	@Override
	void readBodyV3(PacketBuffer reader)
	{
		reader.skipMarker(1801955836);
		this.count = reader.readUnsignedShort(-284563019) * -1011516607;
		this.kind = reader.readRawByte(373984234);
		this.size = reader.readUnsignedShort(-284563019) * -971869737;
		PacketBuffer.skipBlock(reader, -696353643);
		this.label = reader.readString((byte) 0);
		reader.skipMarker(2134891244);
	}

	@Override
	void readBodyV4(PacketBuffer reader)
	{
		reader.skipMarker(1614124320);
		this.count = reader.readUnsignedShort(-284563019) * -1011516607;
		this.kind = reader.readRawByte(780822570);
		this.size = reader.readUnsignedShort(-284563019) * -971869737;
		PacketBuffer.skipBlock(reader, -1597990683);
		this.label = reader.readString((byte) 0);
		reader.skipMarker(1541172312);
	}

	@Override
	void decodeValue(PacketBuffer reader, byte token)
	{
		try
		{
			// Unlike the other read variants, a failure here reaches the caller wrapped by
			// ErrorWrapper with the "id.ax" tag instead of as the raw RuntimeException.
			reader.skipMarker(1406931413);
			this.count = reader.readUnsignedShort(-284563019) * -1011516607;
			this.kind = reader.readRawByte(-1251469432);
			this.size = reader.readUnsignedShort(-284563019) * -971869737;
			PacketBuffer.skipBlock(reader, 75751146);
			this.label = reader.readString((byte) 0);
			reader.skipMarker(1557095910);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "id.ax(" + ')');
		}
	}

	/**
	 * applyUpdate and applyDelta make the same writes as applyTo but without its try block, so a
	 * failed lookup or cast surfaces unwrapped.
	 */
	@Override
	void applyUpdate(ClanChannelImpl channel)
	{
		ChannelMember entry = (ChannelMember) channel.members.get(this.count * 877466817);
		entry.rank = this.kind;
		entry.world = this.size * 971747627;
		entry.key = new TextKey(this.label);
	}

	/**
	 * Returns the handler's boundsX field multiplied by a constant; no other state is read.
	 */
	public static int getSlot(ClickHandler clickHandler){
		return clickHandler.boundsX * 1905929281;
	}

	@Override
	void applyDelta(ClanChannelImpl channel)
	{
		ChannelMember entry = (ChannelMember) channel.members.get(this.count * 877466817);
		entry.rank = this.kind;
		entry.world = this.size * 971747627;
		entry.key = new TextKey(this.label);
	}

	/**
	 * Sets the texture scale from the perspective, ortho, frustum and base arguments, then draws a
	 * frame for the given channel, node and level using the model's face at index face.
	 */
	static int drawSprite(Model model,
						  int face, int channelId, int nodeId, int level,
						  float perspectiveX, float perspectiveY, float orthoX, float orthoY,
						  int frustumWidth, int frustumHeight, int baseX, int baseY) {
		try {
			TextureProvider.applyScale(perspectiveX, perspectiveY, orthoX, orthoY,
					frustumWidth, frustumHeight, baseX, (short) 16562);

			// The five middle arguments are static counters, each multiplied by its own constant;
			// the result is whatever drawFrame returns.
			return AnimationState.drawFrame(channelId, nodeId, level,
					-1976614983 * SpanSorter.counter,
					(-1332716733) * Debug.frameCount,
					HttpRequester.activeCount2 * (-1671421651),
					Timing.pendingCount * (-636532857),
					619418695 * ChatLine2.instanceCount,
					2123875145 * Debug.traceLevel,
					model.getFace(face),
					(byte) 1);
		} catch (RuntimeException e) {
			// Failures from either call are wrapped with the "id.aw" tag.
			throw ErrorWrapper.wrap(e, "id.aw(" + ')');
		}
	}
}
