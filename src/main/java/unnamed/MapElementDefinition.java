/*
 * Holds the definitions of world-map elements: load() fills a static array by decoding one opcode
 * stream per file in group 35 of the definitions archive, then computes area bounds, and the
 * lookups return entries from that array. Icons are resolved through loadIconSprite, which reads
 * sprites from the icon archive that load() stored and keeps them in a shared LRU cache keyed by
 * sprite id. Many int fields are written through one multiplier and read through another at every
 * site, so any new read or write must copy the multiplier already used for that field. The lookups
 * only see decoded data after load() has run.
 */
package unnamed;

import net.runelite.api.worldmap.MapElementConfig;

public class MapElementDefinition extends ListNode implements MapElementConfig {

	/**
	 * minimap true selects altIconId and false selects iconId; either way the sprite comes through
	 * the shared cache in loadIconSprite.
	 */
	public Sprite getIconVariant(boolean minimap) {
		return MapElementDefinition.loadIconSprite(this, minimap ? this.altIconId * 638820535 : this.iconId * -1802211375, -1348051913);
	}

	/**
	 * Same selection and loading as getIconVariant and getIcon.
	 */
	public Sprite getIconDefault(boolean minimap) {
		return MapElementDefinition.loadIconSprite(this, minimap ? this.altIconId * 638820535 : this.iconId * -1802211375, -1348051913);
	}

	/**
	 * Scans areaCoords as interleaved x,y pairs and widens the min/max fields, so the bounds cover
	 * every vertex seen. Because of the else-if, a coordinate that lowers a minimum is not also
	 * compared against the maximum in the same step.
	 */
	void computeBounds() {
		if (null != this.areaCoords) {
			// Steps by 2 because even slots hold x and odd slots hold y; an odd-length array would
			// overrun at i + 1, but opcode 15 always allocates an even length.
			for (int i = 0; i < this.areaCoords.length; i += 2) {
				if (this.areaCoords[i] < this.minX * -726017817) {
					this.minX = -1011500329 * this.areaCoords[i];
				} else if (this.areaCoords[i] > this.maxX * -1403964685) {
					this.maxX = this.areaCoords[i] * 1942894139;
				}
				if (this.areaCoords[i + 1] < 437769761 * this.minY) {
					this.minY = -1320604191 * this.areaCoords[i + 1];
				} else if (this.areaCoords[i + 1] > this.maxY * -1174872299) {
					this.maxY = 719157309 * this.areaCoords[i + 1];
				}
			}
		}
	}

	/**
	 * Ids outside the array, or slots that are still null, get a new blank definition that is not
	 * stored. Before load() the array is null, so the length check throws a NullPointerException.
	 */
	public static MapElementDefinition getById(int id) {
		if (id >= 0 && id < MapElementDefinition.definitions.length && null != MapElementDefinition.definitions[id]) {
			return MapElementDefinition.definitions[id];
		} else {
			return new MapElementDefinition(id);
		}
	}

	/**
	 * Reads opcode bytes until a 0 terminator and hands each one to decodeOpcodes with the value
	 * that makes every branch read its data. Any RuntimeException is rethrown wrapped with a fixed
	 * tag string.
	 */
	void decode(final PacketBuffer reader, int guard) {
		try {
			for (;;) {
				int key = reader.readUnsignedByte(1680330485);
				if (0 == key) {
					return;
				}

				this.decodeOpcodes(reader, key, 1055360504);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pl.ai(" + ')');
		}
	}

	/**
	 * Parses the same opcode layout as decodeOpcodes, but without the guard checks.
	 */
	void decodeOpcode(final PacketBuffer reader, final int opcode) {
		if (1 == opcode) {
			this.iconId = reader.readInt(-1944086717) * -1049343695;
		} else if (opcode == 2) {
			this.altIconId = reader.readInt(-1944086717) * 942488839;
		} else if (3 == opcode) {
			this.label = reader.readString((byte) 0);
		} else if (4 == opcode) {
			this.iconOffset = PacketBuffer.readBigSmart(reader, -1881329049) * -1370669777;
		} else if (5 == opcode) {
			PacketBuffer.readBigSmart(reader, -1881329049);
		} else if (opcode == 6) {
			this.priority = reader.readUnsignedByte(2058071296) * 2035524487;
		} else if (7 == opcode) {
			// Bit 0 clear hides the element and bit 1 set makes it interactive. For example, flag
			// 2 gives visible false and interactive true, while flag 1 leaves both defaults
			// unchanged.
			int bitflag = reader.readUnsignedByte(2087872995);
			if (0 == (bitflag & 1)) {
				this.visible = false;
			}

			if (2 == (bitflag & 2)) {
				this.interactive = true;
			}
		} else if (opcode == 8) {
			reader.readUnsignedByte(1857177466);
		} else if (opcode >= 10 && opcode <= 14) {
			// Opcodes 10 to 14 fill actions[0] to actions[4]; opcode 12, for example, writes
			// actions[2].
			this.actions[opcode - 10] = reader.readString((byte) 0);
		} else if (15 == opcode) {
			// Layout: a count byte, count x,y short pairs, one skipped medium, a length byte
			// followed by that many mediums, then count raw bytes. With count 3, that means 6
			// shorts and 3 trailing bytes.
			int areaCount = reader.readUnsignedByte(1204666342);
			this.areaCoords = new int[areaCount * 2];

			int i;
			for (i = 0; i < areaCount * 2; ++i) {
				this.areaCoords[i] = reader.readShort((byte) -47);
			}

			PacketBuffer.readMedium(reader, -1436969590);
			this.extraIds = new int[reader.readUnsignedByte(1740461474)];

			for (i = 0; i < this.extraIds.length; ++i) {
				this.extraIds[i] = PacketBuffer.readMedium(reader, -1146245997);
			}

			this.extraBytes = new byte[areaCount];

			for (i = 0; i < areaCount; ++i) {
				this.extraBytes[i] = reader.readRawByte(-866912294);
			}
		} else if (16 == opcode) {
			// opcode 16 carries no data
		} else if (17 == opcode) {
			this.name = reader.readString((byte) 0);
		} else if (opcode == 18) {
			reader.readInt(-1944086717);
		} else if (19 == opcode) {
			this.category = reader.readUnsignedShort(-284563019) * -1067798881;
		} else if (21 == opcode) {
			PacketBuffer.readMedium(reader, -2003012789);
		} else if (opcode == 22) {
			PacketBuffer.readMedium(reader, -924467555);
		} else if (opcode == 23) {
			reader.readUnsignedByte(1988686531);
			reader.readUnsignedByte(1256896911);
			reader.readUnsignedByte(1212824111);
		} else if (opcode == 24) {
			reader.readShort((byte) -41);
			reader.readShort((byte) -37);
		} else if (25 == opcode) {
			reader.readInt(-1944086717);
		} else if (opcode == 28) {
			reader.readUnsignedByte(2115173142);
		} else if (29 == opcode) {
			this.iconDef = (ValueRange) PlayerEntity.findByIndex(IconIndex.getIndex((byte) 11), reader.readUnsignedByte(1489620433), (byte) 32);
		} else if (opcode == 30) {
			this.objectDef = (VerticalAlignment) PlayerEntity.findByIndex(VarbitDefinition.getIndex(355735464), reader.readUnsignedByte(1245987836), (byte) 32);
		}

	}

	/**
	 * Duplicate of decodeOpcode with identical field assignments, differing only in the extra
	 * arguments passed to the reader calls.
	 */
	void decodeProperty(final PacketBuffer reader, final int opcode) {
		if (1 == opcode) {
			this.iconId = reader.readInt(-1944086717) * -1049343695;
		} else if (opcode == 2) {
			this.altIconId = reader.readInt(-1944086717) * 942488839;
		} else if (3 == opcode) {
			this.label = reader.readString((byte) 0);
		} else if (4 == opcode) {
			this.iconOffset = PacketBuffer.readBigSmart(reader, -1881329049) * -1370669777;
		} else if (5 == opcode) {
			PacketBuffer.readBigSmart(reader, -1881329049);
		} else if (opcode == 6) {
			this.priority = reader.readUnsignedByte(1948828510) * 2035524487;
		} else if (7 == opcode) {
			int bitflag = reader.readUnsignedByte(1428966980);
			if (0 == (bitflag & 1)) {
				this.visible = false;
			}

			if (2 == (bitflag & 2)) {
				this.interactive = true;
			}
		} else if (opcode == 8) {
			reader.readUnsignedByte(1674696035);
		} else if (opcode >= 10 && opcode <= 14) {
			this.actions[opcode - 10] = reader.readString((byte) 0);
		} else if (15 == opcode) {
			int areaCount = reader.readUnsignedByte(1444912943);
			this.areaCoords = new int[areaCount * 2];

			int i;
			for (i = 0; i < areaCount * 2; ++i) {
				this.areaCoords[i] = reader.readShort((byte) 16);
			}

			PacketBuffer.readMedium(reader, -1199491225);
			this.extraIds = new int[reader.readUnsignedByte(2072757371)];

			for (i = 0; i < this.extraIds.length; ++i) {
				this.extraIds[i] = PacketBuffer.readMedium(reader, -291943229);
			}

			this.extraBytes = new byte[areaCount];

			for (i = 0; i < areaCount; ++i) {
				this.extraBytes[i] = reader.readRawByte(-1281354528);
			}
		} else if (16 == opcode) {
			// opcode 16 carries no data
		} else if (17 == opcode) {
			this.name = reader.readString((byte) 0);
		} else if (opcode == 18) {
			reader.readInt(-1944086717);
		} else if (19 == opcode) {
			this.category = reader.readUnsignedShort(-284563019) * -1067798881;
		} else if (21 == opcode) {
			PacketBuffer.readMedium(reader, -1178988987);
		} else if (opcode == 22) {
			PacketBuffer.readMedium(reader, -1969838105);
		} else if (opcode == 23) {
			reader.readUnsignedByte(2105134756);
			reader.readUnsignedByte(1803923926);
			reader.readUnsignedByte(1993616986);
		} else if (opcode == 24) {
			reader.readShort((byte) -57);
			reader.readShort((byte) -7);
		} else if (25 == opcode) {
			reader.readInt(-1944086717);
		} else if (opcode == 28) {
			reader.readUnsignedByte(2091803848);
		} else if (29 == opcode) {
			this.iconDef = (ValueRange) PlayerEntity.findByIndex(IconIndex.getIndex((byte) 74), reader.readUnsignedByte(2118175955), (byte) 32);
		} else if (opcode == 30) {
			this.objectDef = (VerticalAlignment) PlayerEntity.findByIndex(VarbitDefinition.getIndex(517596696), reader.readUnsignedByte(1405408851), (byte) 32);
		}

	}

	/**
	 * Delegates clearing to ArchiveHolder.archive and wraps any runtime failure with a tag.
	 */
	public static void reset(int guard) {
		try {
			ArchiveHolder.archive.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pl.ao(" + ')');
		}
	}

	public static Sprite getIconOf(MapElementDefinition definition, boolean minimap) {
		// a null definition fails here with a NullPointerException
		if (definition == null) {
			definition.getIcon(minimap);
		}

		// Uses the same icon selection as the instance getters.
		return MapElementDefinition.loadIconSprite(definition, minimap ? 638820535 * definition.altIconId : -1802211375 * definition.iconId, -1348051913);
	}

	/**
	 * When guard is above -1470844727, which is how load() calls it, this matches computeBounds.
	 * At or below that value the method throws at most steps, but returns early at the maxY
	 * update.
	 */
	void normalizeBounds(int guard) {
		try {
			if (null != this.areaCoords) {
				if (guard <= -1470844727) {
					throw new IllegalStateException();
				}

				for (int i = 0; i < this.areaCoords.length; i += 2) {
					if (guard <= -1470844727) {
						throw new IllegalStateException();
					}

					if (this.areaCoords[i] < this.minX * -726017817) {
						if (guard <= -1470844727) {
							throw new IllegalStateException();
						}

						this.minX = -1011500329 * this.areaCoords[i];
					} else if (this.areaCoords[i] > this.maxX * -1403964685) {
						if (guard <= -1470844727) {
							throw new IllegalStateException();
						}

						this.maxX = 1942894139 * this.areaCoords[i];
					}

					if (this.areaCoords[i + 1] < this.minY * 437769761) {
						if (guard <= -1470844727) {
							throw new IllegalStateException();
						}

						this.minY = this.areaCoords[i + 1] * -1320604191;
					} else if (this.areaCoords[i + 1] > this.maxY * -1174872299) {
						if (guard <= -1470844727) {
							return;
						}

						this.maxY = this.areaCoords[i + 1] * 719157309;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pl.al(" + ')');
		}
	}

	/**
	 * Returns the id that the constructor stored, read back through its multiplier; guard is not
	 * used.
	 */
	public int getId(byte guard) {
		try {
			return 1603911897 * this.id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pl.ad(" + ')');
		}
	}

	public Sprite getIcon(boolean minimap) {
		return MapElementDefinition.loadIconSprite(this, minimap ? this.altIconId * 638820535 : this.iconId * -1802211375, -1348051913);
	}

	public static MapElementDefinition getByKey(int id) {
		if (id >= 0 && id < MapElementDefinition.definitions.length && null != MapElementDefinition.definitions[id]) {
			return MapElementDefinition.definitions[id];
		} else {
			return new MapElementDefinition(id);
		}
	}

	/**
	 * Third copy of the same array-or-blank lookup as getById and getByKey.
	 */
	public static MapElementDefinition forId(int id) {
		if (id >= 0 && id < MapElementDefinition.definitions.length && null != MapElementDefinition.definitions[id]) {
			return MapElementDefinition.definitions[id];
		} else {
			return new MapElementDefinition(id);
		}
	}

	/**
	 * Same terminator loop as decode, but without the error wrapping.
	 */
	void decodeAll(PacketBuffer reader) {
		int opcode;
		while (0 != (opcode = reader.readUnsignedByte(1603781138))) {
			this.decodeOpcodes(reader, opcode, 1055360504);
		}
	}

	/**
	 * A negative id returns null without touching the cache. Misses load file 0 of group id from
	 * the icon archive and cache only non-null sprites, so a missing sprite is looked up again on
	 * every call.
	 */
	public static Sprite loadIcon(MapElementDefinition definition, int id) {
		// a null definition fails here with a NullPointerException
		if (definition == null) {
			definition.computeBounds();
		}

		if (id < 0) {
			return null;
		}

		Sprite icon = (Sprite) MapElementDefinition.cache.get(id);
		if (null != icon) {
			return icon;
		}

		icon = Definitions.loadSprite(MapElementDefinition.archive, id, 0, -985629556);
		if (icon != null) {
			CacheUtil.put(MapElementDefinition.cache, icon, id);
		}

		return icon;
	}

	/**
	 * Every branch reads its bytes only when guard equals 1055360504. With any other value, some
	 * opcodes return early without reading, which leaves their bytes in the stream, and others
	 * throw IllegalStateException. Opcodes not listed here, such as 9, 20, 26 and 27, consume
	 * nothing.
	 */
	void decodeOpcodes(PacketBuffer bitReader, int opcode, int guard) {
		try {
			if (1 == opcode) {
				this.iconId = -1049343695 * bitReader.readInt(-1944086717);
			} else if (opcode == 2) {
				if (guard != 1055360504) {
					return;
				}

				this.altIconId = 942488839 * bitReader.readInt(-1944086717);
			} else if (3 == opcode) {
				if (guard != 1055360504) {
					return;
				}

				this.label = bitReader.readString((byte) 0);
			} else if (4 == opcode) {
				this.iconOffset = PacketBuffer.readBigSmart(bitReader, -1881329049) * -1370669777;
			} else if (5 == opcode) {
				if (guard != 1055360504) {
					throw new IllegalStateException();
				}

				PacketBuffer.readBigSmart(bitReader, -1881329049);
			} else if (opcode == 6) {
				this.priority = bitReader.readUnsignedByte(1266067929) * 2035524487;
			} else if (7 == opcode) {
				if (guard != 1055360504) {
					throw new IllegalStateException();
				}

				int bitflag = bitReader.readUnsignedByte(1960083368);
				if (0 == (bitflag & 1)) {
					this.visible = false;
				}

				if (2 == (bitflag & 2)) {
					if (guard != 1055360504) {
						throw new IllegalStateException();
					}

					this.interactive = true;
				}
			} else if (opcode == 8) {
				if (guard != 1055360504) {
					throw new IllegalStateException();
				}

				bitReader.readUnsignedByte(1428404300);
			} else if (opcode >= 10) {
				if (guard != 1055360504) {
					throw new IllegalStateException();
				}

				if (opcode <= 14) {
					if (guard != 1055360504) {
						throw new IllegalStateException();
					}

					this.actions[opcode - 10] = bitReader.readString((byte) 0);
					return;
				}
			}

			// A second if-chain, reached by every opcode that did not return above. Opcodes 1 to 8
			// match nothing in it.
			if (15 == opcode) {
				if (guard != 1055360504) {
					return;
				}

				// The count byte sizes areaCoords at twice its value and extraBytes at exactly its
				// value, one byte per coordinate pair.
				int areaCount = bitReader.readUnsignedByte(1434645234);
				this.areaCoords = new int[areaCount * 2];

				for (int i = 0; i < areaCount * 2; ++i) {
					if (guard != 1055360504) {
						return;
					}

					this.areaCoords[i] = bitReader.readShort((byte) 106);
				}

				// This medium is read only to advance the stream; the value is dropped.
				PacketBuffer.readMedium(bitReader, -862631822);
				this.extraIds = new int[bitReader.readUnsignedByte(1921641474)];

				for (int i = 0; i < this.extraIds.length; ++i) {
					this.extraIds[i] = PacketBuffer.readMedium(bitReader, -219183196);
				}

				this.extraBytes = new byte[areaCount];

				for (int i = 0; i < areaCount; ++i) {
					if (guard != 1055360504) {
						return;
					}

					this.extraBytes[i] = bitReader.readRawByte(1563618092);
				}
			} else if (16 == opcode) {
				// opcode 16 carries no data
			} else if (17 == opcode) {
				this.name = bitReader.readString((byte) 0);
			} else if (opcode == 18) {
				bitReader.readInt(-1944086717);
			} else if (19 == opcode) {
				if (guard != 1055360504) {
					return;
				}

				this.category = -1067798881 * bitReader.readUnsignedShort(-284563019);
			} else if (21 == opcode) {
				if (guard != 1055360504) {
					throw new IllegalStateException();
				}

				PacketBuffer.readMedium(bitReader, -1378753496);
			} else if (opcode == 22) {
				if (guard != 1055360504) {
					throw new IllegalStateException();
				}

				PacketBuffer.readMedium(bitReader, -369516886);
			} else if (opcode == 23) {
				if (guard != 1055360504) {
					return;
				}

				bitReader.readUnsignedByte(1930679816);
				bitReader.readUnsignedByte(1678195126);
				bitReader.readUnsignedByte(1291320894);
			} else if (opcode == 24) {
				if (guard != 1055360504) {
					throw new IllegalStateException();
				}

				bitReader.readShort((byte) -14);
				bitReader.readShort((byte) -2);
			} else if (25 == opcode) {
				if (guard != 1055360504) {
					throw new IllegalStateException();
				}

				bitReader.readInt(-1944086717);
			} else if (opcode == 28) {
				if (guard != 1055360504) {
					return;
				}

				bitReader.readUnsignedByte(2060646139);
			} else if (29 == opcode) {
				if (guard != 1055360504) {
					throw new IllegalStateException();
				}

				// The unsigned byte picks an entry from the IconIndex index through
				// PlayerEntity.findByIndex, and the result is cast to ValueRange.
				this.iconDef = (ValueRange) PlayerEntity.findByIndex(IconIndex.getIndex((byte) 95), bitReader.readUnsignedByte(1489080751), (byte) 32);
			} else if (opcode == 30) {
				// Same lookup against the VarbitDefinition index, cast to VerticalAlignment.
				this.objectDef = (VerticalAlignment) PlayerEntity.findByIndex(VarbitDefinition.getIndex(515918512), bitReader.readUnsignedByte(1479042268), (byte) 32);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pl.ag(" + ')');
		}
	}

	/**
	 * Used by all icon getters. A negative id gives null when guard is -1348051913 and throws
	 * otherwise. A cache hit is returned directly. A miss loads from the icon archive and caches
	 * the sprite only if it is non-null, so failed loads are retried each time.
	 */
	public static Sprite loadIconSprite(MapElementDefinition definition, int id, int guard) {
		// a null definition fails here with a NullPointerException
		if (definition == null) {
			return definition.loadIconImpl(id, id);
		} else {
			try {
				if (id < 0) {
					if (guard != -1348051913) {
						throw new IllegalStateException();
					} else {
						return null;
					}
				} else {
					Sprite icon = (Sprite) MapElementDefinition.cache.get(id);
					if (null != icon) {
						return icon;
					} else {
						icon = Definitions.loadSprite(MapElementDefinition.archive, id, 0, 1428364164);
						if (icon != null) {
							if (guard != -1348051913) {
								throw new IllegalStateException();
							}

							CacheUtil.put(MapElementDefinition.cache, icon, id);
						}

						return icon;
					}
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "pl.as(" + ')');
			}
		}
	}

	@Override
	public int getCategory() {
		return this.category * 1196485983;
	}

	/**
	 * Same flow as loadIconSprite, but it queries the cache through lookup instead of get.
	 */
	Sprite loadIconImpl(int id, int guard) {
		try {
			if (id < 0) {
				if (guard != -1348051913) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				Sprite icon = (Sprite) MapElementDefinition.cache.lookup(id);
				if (null != icon) {
					return icon;
				} else {
					icon = Definitions.loadSprite(MapElementDefinition.archive, id, 0, 1428364164);
					if (icon != null) {
						if (guard != -1348051913) {
							throw new IllegalStateException();
						}

						CacheUtil.put(MapElementDefinition.cache, icon, id);
					}

					return icon;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pl.as(" + ')');
		}
	}

	/**
	 * Passes the shared scene and the plane and tile coordinates on to RsaCipher.shadeTile; guard
	 * is ignored.
	 */
	static final void spawnElement(int plane, int x, int y, byte guard) {
		try {
			RsaCipher.shadeTile(RenderContext.scene, plane, x, y, (byte) -99);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pl.es(" + ')');
		}
	}

	@Override
	public Sprite getMapIcon(boolean minimap) {
		// Goes through getMapIconOf, which selects the icon the same way as the other getters.
		return getMapIconOf(this, minimap, 1423481831);
	}

	/**
	 * guard is unused; the selection and caching are those of loadIconSprite.
	 */
	public Sprite getIconMinimap(boolean minimap, final int guard) {
		try {
			return MapElementDefinition.loadIconSprite(this, minimap ? 638820535 * this.altIconId : this.iconId * -1802211375, -1348051913);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pl.au(" + ')');
		}
	}

	/**
	 * The icon archive must be stored before any icon lookup, because loadIconSprite reads it.
	 * Every id below the group count gets an object, even when its file has no data; such entries
	 * keep their default field values and skip bounds computation.
	 */
	public static void load(final Archive3 definitions, final Archive3 icons) {
		MapElementDefinition.archive = icons;
		MapElementDefinition.count = Archive3.getGroupCount(definitions, 35, -45960241) * 1437305019;
		MapElementDefinition.definitions = new MapElementDefinition[-315261837 * MapElementDefinition.count];

		// count is stored through one multiplier and read back through another, so the loop bound
		// is the group count that was just fetched.
		for (int id = 0; id < -315261837 * MapElementDefinition.count; ++id) {
			byte[] data = definitions.getFile(35, id, 2032660678);
			MapElementDefinition.definitions[id] = new MapElementDefinition(id);
			if (null != data) {
				// The decode comes first because normalizeBounds reads the areaCoords it sets;
				// reversing the two would leave the bounds at their initial values.
				MapElementDefinition.definitions[id].decode(new PacketBuffer(data), -1305374672);
				MapElementDefinition.definitions[id].normalizeBounds(1440347304);
			}
		}

	}

	/**
	 * A missing "str_name" param falls back to fallback. Any other missing param returns null.
	 */
	static String getStringParam(final String key, final String fallback, final ParamProvider params, int guard) {
		try {
			String value = ParamProvider.getParam(params, key, -1951582209);
			if (value == null && key.equals("str_name")) {
				// Only the fallback path checks guard; a value at or below 1803335108 throws there
				// instead of returning fallback.
				if (guard <= 1803335108) {
					throw new IllegalStateException();
				}

				return fallback;
			}

			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pl.al(" + ')');
		}
	}

	/**
	 * Field initialisers use the same multiplier scheme as every other read and write; read
	 * through a getter's multiplier, not directly.
	 */
	public int iconId = 1049343695;

	/**
	 * Selected instead of iconId when a getter is called with minimap true.
	 */
	int altIconId = -942488839;

	public int iconOffset;

	public String label;

	/**
	 * minX and minY start from constants and maxX and maxY from Integer.MIN_VALUE set in the
	 * constructor; the bounds methods then widen them.
	 */
	int minX = -1135983319;

	int minY = -826879457;

	int maxX;

	int maxY;

	public int priority = 0;

	public boolean visible = true;

	public boolean interactive = false;

	/**
	 * Five slots, filled by opcodes 10 to 14; slots with no opcode stay null.
	 */
	public String[] actions = new String[5];

	/**
	 * Interleaved x,y shorts from opcode 15; it stays null when that opcode is absent, and the
	 * bounds methods then do nothing.
	 */
	int[] areaCoords;

	int[] extraIds;

	/**
	 * One byte per coordinate pair in areaCoords.
	 */
	byte[] extraBytes;

	static final int NONE = 0;

	public String name;

	public final int id;

	/**
	 * getCategory reads this back through its own multiplier.
	 */
	public int category = 1067798881;

	public ValueRange iconDef = ValueRange.DEFAULT;

	public VerticalAlignment objectDef = VerticalAlignment.DEFAULT;

	/**
	 * Shared by all definitions and keyed by sprite id, not by definition id; it is built with 256
	 * as its constructor argument.
	 */
	public static LruCache2 cache = new LruCache2(256);

	static Archive3 archive;

	/**
	 * Null until load() runs; indexed by definition id.
	 */
	static MapElementDefinition[] definitions;

	public static int count;

	/**
	 * maxX and maxY start at Integer.MIN_VALUE so that the first coordinate read always exceeds
	 * them.
	 */
	MapElementDefinition(int id) {
		this.maxX = Integer.MIN_VALUE;
		this.maxY = Integer.MIN_VALUE;
		this.id = id * 1119797097;
	}

	/**
	 * glue is only used on the null path; otherwise address picks altIconId over iconId exactly
	 * like minimap in the other getters.
	 */
	public static Sprite getMapIconOf(MapElementDefinition mapElement, boolean address, int glue) {
		// a null definition fails here with a NullPointerException
		if (mapElement == null) {
			mapElement.getIconMinimap(address, glue);
		}

		try {
			return MapElementDefinition.loadIconSprite(mapElement, address ? mapElement.altIconId * 638820535 : mapElement.iconId * -1802211375, -1348051913);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pl.au(" + ')');
		}
	}
	
}
