/*
 * Loads a set of keyed tables from archive bytes: a list of maps, each keyed by values of one
 * ValueType and mapping each key to a list of Integers. A constructor fetches the bytes and, when
 * any come back, decodes them through decodeInto. Lookups then pick a table by slot and a list by
 * key. keyTypes and tables are filled together and share indexes, so keyTypes[i] is the type of
 * the keys in tables.get(i).
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyedIntLists extends ListNode {
	List tables;
	public static final int defaultSlot = 0;
	static final int zeroIndex = 0;
	/**
	 * Stays null when the archive returned no bytes, and tables is then null too; hasKeyTypes and
	 * isKeyTypesSet report this, so check one of them before a lookup.
	 */
	ValueType[] keyTypes;

	public KeyedIntLists(Archive3 archive, int id) {
		byte[] data = archive.fetchBytes(id, 0, 693582441);
		if (data != null) {
			decodeInto(this, new PacketBuffer(data), -858124390);
		}
	}

	/**
	 * Returns whether decoding has run; when it has, any flag other than 5 raises
	 * IllegalStateException, which the catch wraps through ErrorWrapper like the other runtime
	 * failures in this class.
	 */
	public boolean isKeyTypesSetChecked(byte flag) {
		try {
			boolean set;
			if (null != keyTypes) {
				if (flag != 5)
					throw new IllegalStateException();
				set = true;
			} else {
				set = false;
			}
			return set;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("zd.ax(").append(')').toString());
		}
	}

	public List getValuesAt(Object key, int slot, int extra) {
		try {
			if (slot < 0) {
				slot = defaultSlot;
			}

			// A negative slot falls back to table 0; a slot at or past the table count throws from
			// ArrayList.get, and a key missing from the chosen map gives null.
			return (List) ((Map) tables.get(slot)).get(key);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("zd.ai(").append(')').toString());
		}
	}

	public List getValues(Object key, int slot) {
		if (slot < 0) {
			slot = defaultSlot;
		}

		// Lookup uses HashMap equality, so the key must be the same boxed type the table's codec
		// produced: an Integer 5 does not match a Long 5. findValues behaves the same.
		return (List) ((Map) tables.get(slot)).get(key);
	}

	public static void decodeInto(KeyedIntLists target, PacketBuffer buf, int flag) {
		if (target == null) {
			target.readTablesWithFlag(buf, flag);
		}

		try {
			// Layout: a table count; then, per table, a type index and an entry count; then, per
			// entry, a key in that type's encoding, a list length and that many ints. Example: 1,
			// index, 1, key, 2, 7, 9 yields one table whose key maps to [7, 9].
			int count = buf.readVarInt(-2031190742);
			target.keyTypes = new ValueType[count];
			target.tables = new ArrayList(count);

			for (int idx = 0; idx < count; idx++) {
				if (flag <= -1984034804)
					throw new IllegalStateException();

				// The index read is resolved against the array valuesWithSeed builds, in the order
				// OBJECT, STRING, TF_VALUE, INTEGER, LONG.
				target.keyTypes[idx] = (ValueType) 
						PlayerEntity.findByIndex(ValueType.valuesWithSeed(1268569922), buf.readIndex(1425654494),
						(byte) 32);
				int valueCount = buf.readVarInt(-635387341);
				Map map = new HashMap(valueCount);

				while (valueCount-- > 0) {
					if (flag <= -1984034804)
						throw new IllegalStateException();

					Object key = ValueType.readKeyValue(target.keyTypes[idx], buf, -1391542176);
					int listSize = buf.readVarInt(-847111441);
					List list = new ArrayList();

					while (listSize-- > 0) {
						if (flag <= -1984034804)
							return;

						list.add(Integer.valueOf(buf.readVarInt(-529861202)));
					}

					map.put(key, list);
				}

				// idx always equals the current size here, so add appends and keeps tables aligned
				// with keyTypes.
				target.tables.add(idx, map);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("zd.ao(").append(')').toString());
		}
	}

	public boolean hasKeyTypes() {
		return null != keyTypes;
	}

	public static KeyedIntLists fromIndex(int index) {
		return ChainOp13Record.getSpriteDef(index, 1848113893);
	}

	public KeyedIntLists(Archive3 archive, int id, int variant) {
		// Passes 1 + variant where the other constructor passes 0, so variant 0 requests 1.
		byte[] data = archive.fetchBytes(id, 1 + variant, 753676269);
		if (data != null) {
			decodeInto(this, new PacketBuffer(data), -877222234);
		}
	}

	public static KeyedIntLists fromSlot(int slot) {
		return ChainOp13Record.getSpriteDef(slot, -1976786401);
	}

	/**
	 * Decodes the same layout as decodeInto into this instance, replacing any earlier keyTypes and
	 * tables; readTablesB and readTablesC are identical.
	 */
	void readTablesA(PacketBuffer buf) {
		int count = buf.readVarInt(993198627);
		keyTypes = new ValueType[count];
		tables = new ArrayList(count);

		for (int i = 0; i < count; i++) {
			keyTypes[i] = (ValueType) PlayerEntity.findByIndex(
					ValueType.valuesWithSeed(-1339247454), buf.readIndex(1867207066), (byte) 32);
			int valueCount = buf.readVarInt(1464958644);
			Map map = new HashMap(valueCount);

			while (valueCount-- > 0) {
				Object key = ValueType.readKeyValue(keyTypes[i], buf, 335386921);
				int listSize = buf.readVarInt(-817778457);
				List list = new ArrayList();

				while (listSize-- > 0) {
					list.add(Integer.valueOf(buf.readVarInt(1519330352)));
				}

				map.put(key, list);
			}

			tables.add(i, map);
		}
	}

	public static void readTablesStatic(KeyedIntLists target, PacketBuffer buf) {
		if (target == null) {
			target.readTablesC(buf);
		} else {
			// Same decoding as readTablesA, applied to target.
			int count = buf.readVarInt(-2043585120);
			target.keyTypes = new ValueType[count];
			target.tables = new ArrayList(count);

			for (int i = 0; i < count; i++) {
				target.keyTypes[i] = (ValueType) 
						PlayerEntity.findByIndex(ValueType.valuesWithSeed(-1474081053), buf.readIndex(2097262207),
						(byte) 32);
				int valueCount = buf.readVarInt(2100782012);
				Map map = new HashMap(valueCount);

				while (valueCount-- > 0) {
					Object key = ValueType.readKeyValue(target.keyTypes[i], buf, 211501458);
					int listSize = buf.readVarInt(1679868319);
					List list = new ArrayList();

					while (listSize-- > 0) {
						list.add(Integer.valueOf(buf.readVarInt(-206608482)));
					}

					map.put(key, list);
				}

				target.tables.add(i, map);
			}
		}
	}

	void readTablesB(PacketBuffer buf) {
		int count = buf.readVarInt(1886578801);
		keyTypes = new ValueType[count];
		tables = new ArrayList(count);

		for (int i = 0; i < count; i++) {
			keyTypes[i] = (ValueType) PlayerEntity.findByIndex(ValueType.valuesWithSeed(252348962),
					buf.readIndex(1215668940), (byte) 32);
			int valueCount = buf.readVarInt(-1351059681);
			Map map = new HashMap(valueCount);

			while (valueCount-- > 0) {
				Object key = ValueType.readKeyValue(keyTypes[i], buf, -751802286);
				int listSize = buf.readVarInt(-1038813519);
				List list = new ArrayList();

				while (listSize-- > 0) {
					list.add(Integer.valueOf(buf.readVarInt(-275602975)));
				}

				map.put(key, list);
			}

			tables.add(i, map);
		}
	}

	public List findValues(Object key, int slot) {
		if (slot < 0) {
			slot = defaultSlot;
		}

		return (List) ((Map) tables.get(slot)).get(key);
	}

	void readTablesC(PacketBuffer buf) {
		int count = buf.readVarInt(-66554233);
		keyTypes = new ValueType[count];
		tables = new ArrayList(count);

		for (int i = 0; i < count; i++) {
			keyTypes[i] = (ValueType) PlayerEntity.findByIndex(
					ValueType.valuesWithSeed(-155137985), buf.readIndex(1648425584), (byte) 32);
			int valueCount = buf.readVarInt(510535957);
			Map map = new HashMap(valueCount);

			while (valueCount-- > 0) {
				Object key = ValueType.readKeyValue(keyTypes[i], buf, 1359529902);
				int listSize = buf.readVarInt(-1015484304);
				List list = new ArrayList();

				while (listSize-- > 0) {
					list.add(Integer.valueOf(buf.readVarInt(-999043142)));
				}

				map.put(key, list);
			}

			tables.add(i, map);
		}
	}

	public boolean isKeyTypesSet() {
		return null != keyTypes;
	}

	/**
	 * Keeps decodeInto's nesting and guards but reads the counts, type index and ints through
	 * different PacketBuffer methods, so it matches only data written for those reads.
	 */
	void readTablesWithFlag(PacketBuffer buf, int flag) {
		try {
			int count = buf.readNegatedByte(-2031190742);
			keyTypes = new ValueType[count];
			tables = new ArrayList(count);

			for (int i = 0; i < count; i++) {
				if (flag <= -1984034804)
					throw new IllegalStateException();

				keyTypes[i] = (ValueType) PlayerEntity.findByIndex(
						ValueType.valuesWithSeed(1268569922), buf.readVarInt(1425654494), (byte) 32);
				int valueCount = buf.readCount(-635387341);
				Map map = new HashMap(valueCount);

				while (valueCount-- > 0) {
					if (flag <= -1984034804)
						throw new IllegalStateException();

					Object key = ValueType.readKeyValue(keyTypes[i], buf, -1391542176);
					int listSize = buf.readListSize(-847111441);
					List list = new ArrayList();

					while (listSize-- > 0) {
						if (flag <= -1984034804)
							return;

						list.add(Integer.valueOf(buf.readIntValue(-529861202)));
					}

					map.put(key, list);
				}

				tables.add(i, map);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("zd.ao(").append(')').toString());
		}
	}
}
