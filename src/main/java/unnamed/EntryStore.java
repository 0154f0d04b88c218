/*
 * Keeps a sparse, growable array of ScriptArgs slots filled from packet buffers. A slot update
 * reads an optional id, where -1 clears the slot, and then a timestamp. The slot is replaced when
 * it is empty or when either value differs, and its three argument arrays are then refilled from
 * the buffer using the key lists of that id's ArrayDefinition. A replaced or cleared entry fires
 * notifyRemoved with timestamp -1, and a new entry fires the same call with its real timestamp.
 * Bulk readers loop until the buffer offset reaches lastOffset and grow the array to fit each
 * index, while per-value readers patch single arguments of existing entries.
 */
package unnamed;

import java.util.Arrays;

public class EntryStore {

	static final int DEFAULT_CAPACITY = 3;

	/**
	 * Starts empty and is grown only by Arrays.copyOf to index + 1, so skipped slots stay null;
	 * every getter bounds-checks and returns null outside the array.
	 */
	ScriptArgs[] entries = new ScriptArgs[0];

	public ScriptArgs getEntry(int i, int dummy) {
		try {
			// An index out of range gives null rather than an exception, the same as an empty
			// slot.
			return i >= 0 && i < entries.length ? entries[i] : null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xw.al(" + ')');
		}
	}

	/**
	 * Unlike readAll, this never grows the array, so index must already be inside entries.
	 */
	public static void readSlot(EntryStore store, int index, PacketBuffer2 buffer) {
		if(store == null) {
			store.readEntries(buffer, index, index);
			return;
		}

		int fpIndex = PacketBuffer.readOptionalInt(buffer, 1656771932);
		// An id of -1 marks a removal: the old entry, if any, is announced with timestamp -1 and
		// dropped, and nothing more is read for this slot.
		if (-1 == fpIndex) {
			if (store.entries[index] != null) {
				store.notifyRemoved(-1093342735 * store.entries[index].regionX, index, -1L);
				store.entries[index] = null;
			}
		}
		else {
			long timestamp = PacketBuffer.readLong(buffer, 402705282);
			boolean isNewEntry = false;
			// An entry is kept only if both id and timestamp match; for example, the same id with
			// a new timestamp still discards the old ScriptArgs and all of its arguments.
			if (store.entries[index] == null || fpIndex != -1093342735 * store.entries[index].regionX || timestamp != store.entries[index].timestamp * -4782693891555926589L) {
				if (null != store.entries[index]) {
					store.notifyRemoved(-1093342735 * store.entries[index].regionX, index, -1L);
					store.entries[index] = null;
				}
				store.entries[index] = new ScriptArgs(index, fpIndex, timestamp);
				isNewEntry = true;
			}
			// The definition decides how many values go into each argument array, so the buffer
			// position after this slot depends on the id.
			ArrayDefinition definition = ConfigInfo.getDefinition(fpIndex, (byte) -95);
			LocationDefinition.readInto(definition.intKeysA, store.entries[index].intArgs, buffer, (byte) -121);
			LocationDefinition.readInto(definition.intKeysB, store.entries[index].stringArgs, buffer, (byte) -62);
			LocationDefinition.readInto(definition.intKeysC, store.entries[index].objectArgs, buffer, (byte) -65);

			// The event fires only for a newly created entry; refreshing the arguments of an
			// unchanged entry fires nothing.
			if (isNewEntry) {
				store.notifyRemoved(fpIndex, index, timestamp);
			}
		}
	}

	public void reset(int dummy) {
		try {
			entries = new ScriptArgs[0];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xw.ax(" + ')');
		}
	}

	public void readValues(PacketBuffer2 buffer, int lastOffset, byte dummy) {
		try {
			// Each record holds an index, a descriptor and a value of the descriptor's type, and
			// records are read until the offset reaches lastOffset.
			while (buffer.offset * -2108739579 < lastOffset) {
				if (dummy <= 0) {
					throw new IllegalStateException();
				}
				int id = buffer.readIndex(1762592799);
				int valueVarDesc = PacketBuffer.readInt(buffer, -780444397);
				ValueType valueVarType = LockedRegistry.typeOf(valueVarDesc, 1991364693);
				Object rawValue = null;
				// Kind 1 reads a string, 2 an int and 4 a long; any other kind reads nothing and
				// leaves the value null. The value is read before the target is checked, so
				// skipped records still keep the stream aligned.
				switch (valueVarType.kind * -1381808587) {
					case 1:
						rawValue = buffer.readString((byte) 0);
						break;
					case 2:
						rawValue = PacketBuffer.readInt(buffer, -218064920);
						break;
					case 4:
						rawValue = PacketBuffer.readLong(buffer, 1385127104);
						break;
				}
				// Records with an index past the array, an empty slot or a differing id are
				// consumed and dropped.
				if (id < entries.length) {
					if (dummy <= 0) {
						throw new IllegalStateException();
					}
					if (null == entries[id]) {
						if (dummy <= 0) {
							return;
						}
						continue;
					}
					// The high bits of the descriptor must equal the entry's id, or the value
					// belongs to a different layout and is ignored.
					int fpIndex = IntMath.highBits(valueVarDesc, 6380166);
					if (entries[id].regionX * -1093342735 != fpIndex) {
						if (dummy <= 0) {
							return;
						}
						continue;
					}
					int valueIndex = BitUtil.valueIndexOf(valueVarDesc, -721008112);
					valueVarType = LockedRegistry.typeOf(valueVarDesc, 1991364693);
					// Group 0 writes objectArgs, 1 stringArgs and 2 intArgs at the position taken
					// from the descriptor; other groups store nothing.
					switch (valueVarType.group * -2130854393) {
						case 0:
							entries[id].objectArgs[valueIndex] = rawValue;
							break;
						case 1:
							entries[id].stringArgs[valueIndex] = rawValue;
							break;
						case 2:
							entries[id].intArgs[valueIndex] = rawValue;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xw.ai(" + ')');
		}
	}

	void readEntry(int entryIndex, PacketBuffer2 buffer, int dummy) {
		try {
			// Same decoding as readSlotAt, with added checks on dummy; callers pass 1182672937.
			int fingerprintIndex = PacketBuffer.readOptionalInt(buffer, 1902822144);
			if (-1 == fingerprintIndex) {
				if (dummy != 1182672937) {
					throw new IllegalStateException();
				}
				if (entries[entryIndex] != null) {
					notifyRemoved(-1093342735 * entries[entryIndex].regionX, entryIndex, -1L);
					entries[entryIndex] = null;
				}
				return;
			}
			long timestamp = PacketBuffer.readLong(buffer, -973442671);
			boolean entryIsNew = false;
			if (entries[entryIndex] != null) {
				if (dummy != 1182672937) {
					throw new IllegalStateException();
				}
				if (fingerprintIndex == -1093342735 * entries[entryIndex].regionX) {
					if (dummy != 1182672937) {
						return;
					}
				}
			}
			// Replacement needs only one of these: no entry, a different id or a different
			// timestamp.
			if (entries[entryIndex] == null || fingerprintIndex != -1093342735 * entries[entryIndex].regionX || timestamp != entries[entryIndex].timestamp * -4782693891555926589L) {
				if (null != entries[entryIndex]) {
					if (dummy != 1182672937) {
						throw new IllegalStateException();
					}
					notifyRemoved(-1093342735 * entries[entryIndex].regionX, entryIndex, -1L);
					entries[entryIndex] = null;
				}
				entries[entryIndex] = new ScriptArgs(entryIndex, fingerprintIndex, timestamp);
				entryIsNew = true;
			}
			// Arguments are read in the order intArgs, stringArgs, objectArgs, using key lists A,
			// B and C.
			ArrayDefinition definition = ConfigInfo.getDefinition(fingerprintIndex, (byte) -69);
			LocationDefinition.readInto(definition.intKeysA, entries[entryIndex].intArgs, buffer, (byte) -87);
			LocationDefinition.readInto(definition.intKeysB, entries[entryIndex].stringArgs, buffer, (byte) -61);
			LocationDefinition.readInto(definition.intKeysC, entries[entryIndex].objectArgs, buffer, (byte) -26);
			if (entryIsNew) {
				if (dummy != 1182672937) {
					throw new IllegalStateException();
				}
				notifyRemoved(fingerprintIndex, entryIndex, timestamp);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xw.ag(" + ')');
		}
	}

	void notifyChange(int i, int slot, long l) {
		// Builds and runs the same event as notifyRemoved.
		Region.runEvent(EventBuilder.forOpcode(85, -1001069484).withArgs(new Object[] {i, slot, l}, (byte) 2).build(-153551400), -1376769388);
	}

	public ScriptArgs getEntryOrNull(int index) {
		return index >= 0 && index < entries.length ? entries[index] : null;
	}

	// Reports a slot change; a timestamp of -1 marks a removed entry.
	void notifyRemoved(int i, int slot, long l) {
		try {
			Region.runEvent(EventBuilder.forOpcode(85, -1144815548).withArgs(new Object[] {i, slot, l}, (byte) 2).build(-153551400), -1376769388);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xw.as(" + ')');
		}
	}

	public void clear() {
		entries = new ScriptArgs[0];
	}

	public ScriptArgs lookupEntry(int index) {
		return index >= 0 && index < entries.length ? entries[index] : null;
	}

	public static void readAll(EntryStore store, PacketBuffer2 buffer, int lastOffset, int dummy) {
		if(store == null) {
			store.readEntries(buffer, lastOffset, lastOffset);
			return;
		}

		try {
			while (buffer.offset * -2108739579 < lastOffset) {
				if (dummy == 1160481037) {
					throw new IllegalStateException();
				}
				int index = buffer.readIndex(1840915198);
				if (index >= store.entries.length) {
					if (dummy == 1160481037) {
						throw new IllegalStateException();
					}
					// For example, index 5 on a 3-slot array gives 6 slots, and slots 3 and 4 stay
					// null.
					store.entries = Arrays.copyOf(store.entries, index + 1);
				}
				store.readEntry(index, buffer, 1182672937);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xw.ao(" + ')');
		}
	}

	public void readSlots(PacketBuffer2 buffer, int lastOffset) {
		// Same loop as readAll without the dummy checks; each record starts with a slot index, and
		// the array grows to fit it.
		while (buffer.offset * -2108739579 < lastOffset) {
			int index = buffer.readIndex(2140570020);
			if (index >= entries.length) {
				entries = Arrays.copyOf(entries, index + 1);
			}
			readEntry(index, buffer, 1182672937);
		}
	}

	/**
	 * Does not grow entries, so entryIndex must already be in range or the array access throws.
	 */
	void readSlotAt(int entryIndex, PacketBuffer2 buffer) {
        int fingerprintIndex = PacketBuffer.readOptionalInt(buffer, 2108117978);
        if (-1 == fingerprintIndex) {
            if (entries[entryIndex] != null) {
                notifyRemoved(-1093342735 * entries[entryIndex].regionX, entryIndex, -1L);
                entries[entryIndex] = null;
            }
        }
        else {
            long timestamp = PacketBuffer.readLong(buffer, -1425809321);
            boolean entryIsNew = false;
            if (entries[entryIndex] == null || fingerprintIndex != -1093342735 * entries[entryIndex].regionX || timestamp != entries[entryIndex].timestamp * -4782693891555926589L) {
                if (null != entries[entryIndex]) {
                    notifyRemoved(-1093342735 * entries[entryIndex].regionX, entryIndex, -1L);
                    entries[entryIndex] = null;
                }
                entries[entryIndex] = new ScriptArgs(entryIndex, fingerprintIndex, timestamp);
                entryIsNew = true;
            }
            ArrayDefinition definition = ConfigInfo.getDefinition(fingerprintIndex, (byte) -74);
            LocationDefinition.readInto(definition.intKeysA, entries[entryIndex].intArgs, buffer, (byte) -49);
            LocationDefinition.readInto(definition.intKeysB, entries[entryIndex].stringArgs, buffer, (byte) -44);
            LocationDefinition.readInto(definition.intKeysC, entries[entryIndex].objectArgs, buffer, (byte) 3);
            if (entryIsNew) {
                notifyRemoved(fingerprintIndex, entryIndex, timestamp);
            }
        }
    }

	/**
	 * Disables this stream, zeroes its source state if it has one, and then clears every child
	 * subtree depth first.
	 */
	static final void clearTree(AbstractStream root, int dummy) {
		try {
			root.enabled = false;
			if (root.source != null) {
				if (1153749452 != dummy) {
					throw new IllegalStateException();
				}
				root.source.state = 0;
			}
			AbstractStream child;
			// Takes root.getLeft() first and then root.getRight() for each further child until
			// null, recursing into each one.
			for (child = root.getLeft(); null != child; child = root.getRight()) {
				clearTree(child, 1153749452);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xw.ai(" + ')');
		}
	}

	public ScriptArgs findEntry(int i) {
		return i >= 0 && i < entries.length ? entries[i] : null;
	}

	/**
	 * Same record loop as readValues, applied to the given store without the dummy checks.
	 */
	public static void readValuesInto(EntryStore store, PacketBuffer2 buffer, int lastOffset) {
		if(store == null) {
			store.lookupEntry(lastOffset);
		}

		while (buffer.offset * -2108739579 < lastOffset) {
			int id = buffer.readIndex(1762466883);
			int varDesc = PacketBuffer.readInt(buffer, -609802900);
			ValueType varType = LockedRegistry.typeOf(varDesc, 1258488064);
			Object value = null;
			switch (varType.kind * -1381808587) {
				case 1:
					value = buffer.readString((byte) 0);
					break;
				case 2:
					value = PacketBuffer.readInt(buffer, -980739019);
					break;
				case 4:
					value = PacketBuffer.readLong(buffer, 1119606178);
					break;
			}
			if (id < store.entries.length) {
				if (null == store.entries[id]) {
					continue;
				}
				int fpIndex = IntMath.highBits(varDesc, -1427343337);
				if (store.entries[id].regionX * -1093342735 != fpIndex) {
					continue;
				}
				int valueIndex = BitUtil.valueIndexOf(varDesc, 1843400650);
				varType = LockedRegistry.typeOf(varDesc, 1991364693);
				switch (varType.group * -2130854393) {
					case 0:
						store.entries[id].objectArgs[valueIndex] = value;
						break;
					case 1:
						store.entries[id].stringArgs[valueIndex] = value;
						break;
					case 2:
						store.entries[id].intArgs[valueIndex] = value;
				}
			}
		}
	}

	public ScriptArgs peekEntry(int index) {
		return index >= 0 && index < entries.length ? entries[index] : null;
	}

	public ScriptArgs findByKey(long key) {
		// Scans a local reference, so the loop works on the array as it was when the call began
		// even if entries is replaced meanwhile. The first match in index order wins, and null is
		// returned when nothing matches.
		ScriptArgs[] entries = this.entries;
		for (int idx = 0; idx < entries.length; idx++) {
			ScriptArgs entry = entries[idx];
			if (null != entry && key == entry.timestamp * -4782693891555926589L) {
				return entry;
			}
		}
		return null;
	}

	public ScriptArgs findByKeyOrNull(long key) {
		ScriptArgs[] entries = this.entries;
		for (int idx = 0; idx < entries.length; idx++) {
			ScriptArgs entry = entries[idx];
			if (null != entry && key == entry.timestamp * -4782693891555926589L) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * values must be at least as long as paramDescs; a kind other than 1, 2 or 4 reads nothing and
	 * leaves that slot unchanged. Types here come from Checksums.typeOf rather than
	 * LockedRegistry.
	 */
	static void decodeValues(int[] paramDescs, Object[] values, PacketBuffer2 buffer) {
		for (int i = 0; i < paramDescs.length; i++) {
			ValueType varType = Checksums.typeOf(paramDescs[i], (byte) 14);
			switch (varType.kind * -1381808587) {
				case 1:
					values[i] = buffer.readString((byte) 0);
					break;
				case 2:
					values[i] = buffer.readInt(-99798570);
					break;
				case 4:
					values[i] = PacketBuffer.readLong(buffer, 1708588430);
			}
		}
	}

	void notifyAdded(int i, int slot, long l) {
		// Runs the same event chain as the other notifiers but with a different opcode.
		Region.runEvent(EventBuilder.forOpcode(1021946155, -1902367713).withArgs(new Object[] {i, slot, l}, (byte) 2).build(-153551400), -1376769388);
	}

	void notifyUpdated(int i, int slot, long l) {
		Region.runEvent(EventBuilder.forOpcode(85, -1230811749).withArgs(new Object[] {i, slot, l}, (byte) 2).build(-153551400), -1376769388);
	}

	static void decodeFields(int[] paramDescs, Object[] values, PacketBuffer2 buffer) {
		for (int i = 0; i < paramDescs.length; i++) {
			ValueType varType = Checksums.typeOf(paramDescs[i], (byte) 14);
			switch (varType.kind * -1381808587) {
				case 1:
					values[i] = buffer.readString((byte) 0);
					break;
				case 2:
					values[i] = buffer.readInt(-2018150822);
					break;
				case 4:
					values[i] = PacketBuffer.readLong(buffer, 1331240368);
			}
		}
	}

	static void decodeArgs(int[] paramDescs, Object[] values, PacketBuffer2 buffer) {
		for (int i = 0; i < paramDescs.length; i++) {
			ValueType varType = Checksums.typeOf(paramDescs[i], (byte) 14);
			switch (varType.kind * -1381808587) {
				case 1:
					values[i] = buffer.readString((byte) 0);
					break;
				case 2:
					values[i] = buffer.readInt(-115987402);
					break;
				case 4:
					values[i] = PacketBuffer.readLong(buffer, -576159589);
			}
		}
	}

	/**
	 * Same scan as findByKey, with any runtime failure rethrown wrapped.
	 */
	public ScriptArgs findByKeyGuarded(long key) {
		try {
			ScriptArgs[] entries = this.entries;
			for (int idx = 0; idx < entries.length; idx++) {
				ScriptArgs entry = entries[idx];
				if (null != entry && key == entry.timestamp * -4782693891555926589L) {
					return entry;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xw.au(" + ')');
		}
	}

	public void readEntries(PacketBuffer2 buffer, int lastOffset, int dummy) {
		try {
			while (buffer.offset * -2108739579 < lastOffset) {
				if (dummy == 1160481037) {
					throw new IllegalStateException();
				}
				// Slot indexes are read with readSlotIndex here, while readAll and readSlots use
				// readIndex.
				int index = buffer.readSlotIndex(1840915198);
				if (index >= entries.length) {
					if (dummy == 1160481037) {
						throw new IllegalStateException();
					}
					entries = Arrays.copyOf(entries, index + 1);
				}
				readEntry(index, buffer, 1182672937);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xw.ao(" + ')');
		}
	}
}
