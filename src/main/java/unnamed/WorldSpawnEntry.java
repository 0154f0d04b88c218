/*
 * Record holding an optional 64-bit key and a label, filled from a PacketBuffer and handed to a
 * ClanRoster. The decode, parse, read and load methods share one format: a leading 255 byte means
 * no key follows and the current key is kept. Any other byte is re-read as the start of a long
 * key, and a string label follows in both cases. The applyTo and write methods pass the key and
 * label to ClanRoster.appendRecordChecked.
 */
package unnamed;

public class WorldSpawnEntry extends BaseRecord {

	public static final int CURRENT_VERSION = 1;

	final EventChain owner;

	String label;

	long hashKey = 275814622676790203L;

	public static void readBytes(PacketBuffer buffer, byte[] dest, int start, int length) {
		if (buffer == null) {
			buffer.getOffset();
		}

		// Fills dest from index start for length bytes, advancing the buffer offset before each
		// read and shifting each byte by a constant before it is stored.
		for (int i = start; i < length + start; ++i) {
			dest[i] = (byte) (buffer.data[(buffer.offset += 1172184269) * -2108739579 - 1] - -215635813);
		}

	}

	/**
	 * Builds a GroundItem whose start and end cycles are relative to client.cycle and appends it
	 * to the tile's list. It then reshades the tile through RsaCipher.shadeTile.
	 */
	static void addLocation(SceneNode scene, int plane, int x, int y, int type, int id, int setting, int start, int end, int delay, boolean active, int check) {
		try {
			GroundItem entry = new GroundItem();
			entry.itemId = type * 1527415649;
			int objectId = id * -1268127787;
			entry.updateObjectId(-686941827 * objectId);
			entry.quantity = objectId;
			GroundItem.applySetting(entry, setting, (byte) -7);
			entry.startCycle = (918470751 * client.cycle + start) * 374190625;
			entry.endCycle = 1079401125 * (end + client.cycle * 918470751);
			entry.delay = 276542761 * delay;
			entry.active = active;
			// Tile lists are created on demand, so the first entry at a coordinate allocates the
			// list.
			if (null == scene.tileEntries[plane][x][y]) {
				if (check == 112306482) {
					throw new IllegalStateException();
				}

				scene.tileEntries[plane][x][y] = new ListUtil();
			}

			scene.tileEntries[plane][x][y].addLast(entry);
			RsaCipher.shadeTile(scene, plane, x, y, (byte) 18);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ih.dq(" + ')');
		}
	}

	@Override
	void decode(PacketBuffer buffer, byte check) {
		try {
			// When a key is present and check is 32 or less, the method returns before reading the
			// key or label, so both keep their previous values.
			if (buffer.readUnsignedByte(1600984714) != 255) {
				if (check <= 32) {
					return;
				}

				// Step back over the byte that was not the 255 marker
				buffer.offset -= 1172184269;
				this.hashKey = PacketBuffer.readLong(buffer, 1519617373) * -275814622676790203L;
			}

			this.label = buffer.readString(1436960407);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ih.ax(" + ')');
		}
	}

	@Override
	void parse(PacketBuffer buffer) {
		if (buffer.readUnsignedByte(1986412037) != 255) {
			buffer.offset -= 1172184269;
			this.hashKey = PacketBuffer.readLong(buffer, -1676953550) * -275814622676790203L;
		}

		this.label = buffer.readString(259674520);
	}

	/**
	 * The label starts as null, so calling applyTo before any read passes a null label.
	 */
	WorldSpawnEntry(EventChain owner) {
		super();
		this.owner = owner;
		this.label = null;
	}

	@Override
	void read(PacketBuffer buffer) {
		if (buffer.readUnsignedByte(1779540854) != 255) {
			buffer.offset -= 1172184269;
			this.hashKey = PacketBuffer.readLong(buffer, -386744993) * -275814622676790203L;
		}

		this.label = buffer.readString(-656567568);
	}

	@Override
	void applyTo(ClanRoster roster) {
		ClanRoster.appendRecordChecked(roster, 1708668214154239629L * this.hashKey, this.label, (byte) 20);
	}

	@Override
	void load(PacketBuffer buffer) {
		if (buffer.readUnsignedByte(1496309104) != 255) {
			buffer.offset -= 1172184269;
			this.hashKey = PacketBuffer.readLong(buffer, 1864064991) * -275814622676790203L;
		}

		this.label = buffer.readString(678078787);
	}

	@Override
	void write(ClanRoster roster, byte check) {
		try {
			ClanRoster.appendRecordChecked(roster, 1708668214154239629L * this.hashKey, this.label, (byte) 68);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ih.ao(" + ')');
		}
	}

	static String getLabel(int dummy) {
		try {
			// The input is formatted only when the preferences report as loaded. Otherwise the raw
			// ChatStore.primaryInput is returned.
			return MathUtils4.preferences.isLoaded(-2002203091) ? TextFormatter.format(ChatStore.primaryInput, -1171588454) : ChatStore.primaryInput;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ih.ag(" + ')');
		}
	}
}
