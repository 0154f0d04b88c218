/*
 * Decodes per-tile region data from a PacketBuffer into layered arrays and tracks whether a region
 * has finished loading. Callers read a flags value per tile, and bit 0 routes it to either a short
 * form (readOverlay) or a full form that fills underlay, shape, rotation and per-plane object
 * lists. Subclasses supply decodeBody, and the load methods set decoded and ready only after it
 * returns. Both flags must be true for any completion check to pass, and the clear methods null
 * every array and reset both flags. The class also hosts a client-script handler and a server
 * clock whose time never steps backward.
 */
package unnamed;

import java.util.LinkedList;

public abstract class RegionDecoder {
	static final int CLEAR_FLAG = 75;
	/**
	 * Set together with ready by the load methods and cleared by the clear methods; every
	 * completion check requires both flags.
	 */
	boolean decoded = false;
	boolean ready = false;
	static int instanceCount;
	int size;
	int revision;
	int offsetX;
	int offsetY;
	/**
	 * Indexed as [layer][x][y]; layer 0 is written by every tile form, and the full forms write
	 * higher layers up to the count read from the stream.
	 */
	short[][][] overlayIds;
	short[][][] underlayIds;
	byte[][][] shapes;
	byte[][][] rotations;
	/**
	 * Indexed as [plane][x][y], each cell holding the object entries for that tile on that plane,
	 * or the previous value if the stream gave a zero count.
	 */
	CharacterKeys[][][][] objects;
	public static final int FLAG_MASK = 63;
	static final int MAX_DEPTH = 49;
	static final int SCALE_FACTOR = 1076101504;
	int tileX;
	int tileY;
	/**
	 * The plane count and the plane the data starts at, set by decodeHeader (read as
	 * planes * 851947247 and planeOffset * 672358197).
	 */
	int planes;
	int planeOffset;

	/**
	 * Same test as isComplete, isFinished and isLoaded, but usable without an instance call.
	 */
	public static boolean isReady(RegionDecoder decoder) {
		return decoder.decoded && decoder.ready;
	}

	/**
	 * The multiplication happens inside a try so that any RuntimeException is rethrown through
	 * ErrorWrapper.wrap with this method's tag, a pattern repeated throughout the class.
	 */
	int getRevision(byte guard) {
		try {
			return revision * -1406365963;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.bw(" + ')');
		}
	}

	int getCount() {
		return size * 1609146007;
	}

	public static void loadFrom(RegionDecoder decoder, PacketBuffer buffer) {
		if (decoder == null) {
			decoder.getCapacity();
		}

		// A null buffer leaves the decoder untouched; the flags are set only after decodeBody
		// returns, so an exception inside it leaves the region unloaded.
		if (buffer != null) {
			decoder.decodeBody(buffer, (byte) -77);
			decoder.decoded = true;
			decoder.ready = true;
		}

	}

	boolean isComplete() {
		return decoded && ready;
	}

	/**
	 * Short tile form: two bytes for overlay layer 0, preceded by two bytes for underlay layer 0
	 * when bit 1 of flags is set.
	 */
	void readOverlay(int x, int y, PacketBuffer reader, int flags, int guard) {
		try {
			// The underlay id comes first in the stream, so this read must stay ahead of the
			// overlay read or the two ids would be swapped.
			if ((0 != (flags & 2))) {
				if (guard == Integer.MAX_VALUE) {
					throw new IllegalStateException();
				}

				underlayIds[0][x][y] = (short) reader.readUnsignedShort(-284563019);
			}

			overlayIds[0][x][y] = (short) reader.readUnsignedShort(-284563019);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.bf(" + ')');
		}
	}

	/**
	 * Full tile form. Reading flags 30 (binary 11110) gives planes ((30 & 24) >> 3) + 1 = 4, with
	 * underlay and object sections both present.
	 */
	void readTile(int x, int y, PacketBuffer reader, int flags) {
		// bits 3-4 hold the plane count minus one
		int planes = ((flags & 24) >> 3) + 1;
		boolean hasUnderlay = (flags & 2) != 0;
		boolean hasObjects = (flags & 4) != 0;
		this.overlayIds[0][x][y] = (short) reader.readUnsignedShort(-284563019);
		int count;
		int i;
		int val;
		// The underlay count comes from the stream, so the underlay, shape and rotation arrays
		// must already have at least that many layers.
		if (hasUnderlay) {
			count = reader.readVarInt(1819153711);

			for (i = 0; i < count; ++i) {
				val = reader.readUnsignedShort(-284563019);
				// A zero id takes only its two bytes; a non-zero id is followed by a varint that
				// packs the shape and rotation, so skipping this check would misalign the stream.
				if (0 != val) {
					this.underlayIds[i][x][y] = (short) val;
					val = reader.readVarInt(1414482994);
					// The packed value splits as shape = val >> 2 and rotation = val & 3; for
					// example, 13 gives shape 3 and rotation 1.
					this.shapes[i][x][y] = (byte) (val >> 2);
					this.rotations[i][x][y] = (byte) (val & 3);
				}
			}
		}

		if (hasObjects) {
			for (i = 0; i < planes; ++i) {
				count = reader.readVarInt(1848096293);
				// A zero count allocates nothing, so the cell keeps whatever it held before.
				if (count != 0) {
					CharacterKeys[] locations = this.objects[i][x][y] = new CharacterKeys[count];

					for (int idx = 0; idx < count; ++idx) {
						// Each object entry is a three-byte id followed by a varint packed the
						// same way as the underlay shape and rotation.
						val = PacketBuffer.readMedium(reader, -217221489);
						int packed = reader.readVarInt(1507855899);
						locations[idx] = new CharacterKeys(val, packed >> 2, packed & 3);
					}
				}
			}
		}

	}

	/**
	 * Drops every tile array and both flags, so the arrays must be reallocated before another tile
	 * read, and isReady returns false until the next load.
	 */
	public static void resetFields(RegionDecoder decoder) {
		if (decoder == null) {
			decoder.getCapacity();
		}

		decoder.overlayIds = (short[][][]) null;
		decoder.underlayIds = (short[][][]) null;
		decoder.shapes = (byte[][][]) null;
		decoder.rotations = (byte[][][]) null;
		decoder.objects = (CharacterKeys[][][][]) null;
		decoder.decoded = false;
		decoder.ready = false;
	}

	public static int getRevisionOf(RegionDecoder decoder) {
		return decoder.revision * -1406365963;
	}

	/**
	 * Same stream layout as readTile. A guard of -346465427 makes it throw as soon as underlay or
	 * object data is met and skip the object section entirely; none of the callers in this class
	 * pass that value.
	 */
	void readTileFull(int x, int y, PacketBuffer reader, int flags, int guard) {
		try {
			int planes = ((flags & 24) >> 3) + 1;
			if ((flags & 2) != 0) {
				if (guard == -346465427) {
					throw new IllegalStateException();
				}
			}

			boolean hasUnderlay = (flags & 2) != 0;
			if ((flags & 4) != 0) {
				if (guard == -346465427) {
					throw new IllegalStateException();
				}
			}

			boolean hasObjects = (flags & 4) != 0;
			this.overlayIds[0][x][y] = (short) reader.readUnsignedShort(-284563019);
			int count;
			int layer;
			if (hasUnderlay) {
				count = reader.readVarInt(1753259483);

				for (layer = 0; layer < count; ++layer) {
					if (guard == -346465427) {
						throw new IllegalStateException();
					}

					int val = reader.readUnsignedShort(-284563019);
					if (0 != val) {
						if (guard == -346465427) {
							throw new IllegalStateException();
						}

						this.underlayIds[layer][x][y] = (short) val;
						val = reader.readVarInt(1477366904);
						this.shapes[layer][x][y] = (byte) (val >> 2);
						this.rotations[layer][x][y] = (byte) (val & 3);
					}
				}
			}

			// Without bit 2 the tile ends after its underlays and no per-plane counts are read.
			if (!hasObjects) {
				return;
			}

			if (guard == -346465427) {
				return;
			}

			for (int plane = 0; plane < planes; ++plane) {
				count = reader.readVarInt(2037531253);
				if (count != 0) {
					CharacterKeys[] locations = this.objects[plane][x][y] = new CharacterKeys[count];

					int idx = 0;
					while (true) {
						if (idx >= count) {
							break;
						}

						if (guard == -346465427) {
							throw new IllegalStateException();
						}

						// Entries fill the freshly allocated array from index 0 up to count,
						// replacing any list previously stored for this plane and tile.
						int id = PacketBuffer.readMedium(reader, -256818700);
						int packed = reader.readVarInt(1612787366);
						locations[idx] = new CharacterKeys(id, packed >> 2, packed & 3);
						++idx;
					}
				} else if (guard == -346465427) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.bd(" + ')');
		}
	}

	boolean isFinished() {
		return decoded && ready;
	}

	int getSize(int guard) {
		try {
			return size * 1609146007;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.bj(" + ')');
		}
	}

	/**
	 * Reads one tile's flags as a varint. Zero means the tile has no data, and any other value is
	 * dispatched by bit 0.
	 */
	public static void decodeAt(RegionDecoder decoder, int x, int y, PacketBuffer reader) {
		if (decoder == null) {
			decoder.getSize(x);
		}

		int flags = reader.readVarInt(1861273827);
		if (flags == 0) {
			return;
		}

		// Bit 0 set selects the short overlay form; otherwise the full form handles the plane
		// count, underlays and objects.
		if ((flags & 1) != 0) {
			decoder.readOverlay(x, y, reader, flags, 1022112645);
		} else {
			decoder.readTileFull(x, y, reader, flags, 1572334655);
		}

	}

	public static LocationTable getLocationTable(NpcEntity actor) {
		return actor.entity.locationTable;
	}

	abstract void decodeBody(PacketBuffer buf, byte flag);

	abstract void decodeHeader(PacketBuffer buf);

	RegionDecoder() {
		new LinkedList();
	}

	boolean isLoaded() {
		return decoded && ready;
	}

	/**
	 * Returns true only when both decoded and ready are set; a guard of 197379 turns a true result
	 * into an IllegalStateException.
	 */
	public static boolean isLoadedFor(RegionDecoder decoder, int guard) {
		if (decoder == null) {
			decoder.hasFlag(guard);
		}

		try {
			boolean result;
			if (decoder.decoded && decoder.ready) {
				if (guard == 197379) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.ac(" + ')');
		}
	}

	/**
	 * Same dispatch as decodeAt, passing different guard values to the readers.
	 */
	public static void decodeTile(RegionDecoder decoder, int x, int y, PacketBuffer reader) {
		if (decoder == null) {
			decoder.readTileCompact(x, x, reader);
			return;
		}

		int flags = reader.readVarInt(1579343378);
		if (flags == 0) {
			return;
		}

		if ((flags & 1) != 0) {
			decoder.readOverlay(x, y, reader, flags, -1660399558);
		} else {
			decoder.readTileFull(x, y, reader, flags, -275065154);
		}

	}

	abstract void decodeExtra(PacketBuffer buf);

	void clear() {
		this.overlayIds = (short[][][]) null;
		this.underlayIds = (short[][][]) null;
		this.shapes = (byte[][][]) null;
		this.rotations = (byte[][][]) null;
		this.objects = (CharacterKeys[][][][]) null;
		this.decoded = false;
		this.ready = false;
	}

	/**
	 * With a non-null buffer, any guard other than -1 throws before decodeBody runs, so the flags
	 * stay false.
	 */
	public static void loadChecked(RegionDecoder decoder, PacketBuffer buffer, byte guard) {
		if (decoder == null) {
			decoder.loadAndMark(buffer, guard);
			return;
		}

		try {
			if (buffer != null) {
				if (guard != -1) {
					throw new IllegalStateException();
				}

				decoder.decodeBody(buffer, (byte) -107);
				decoder.decoded = true;
				decoder.ready = true;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.az(" + ')');
		}
	}

	/**
	 * Instance form of the tile dispatch. Unless guard is -1482349791, it throws whenever the
	 * flags are zero or select the short form.
	 */
	void readTileChecked(int x, int y, PacketBuffer reader, int guard) {
		try {
			int flags = reader.readVarInt(1599809002);
			if (flags == 0) {
				if (guard != -1482349791) {
					throw new IllegalStateException();
				}

				return;
			}

			if ((flags & 1) != 0) {
				if (guard != -1482349791) {
					throw new IllegalStateException();
				}

				this.readOverlay(x, y, reader, flags, 1710354927);
			} else {
				this.readTileFull(x, y, reader, flags, 225254776);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.at(" + ')');
		}
	}

	/**
	 * Same reset as resetFields and clear, wrapped so failures carry this method's tag.
	 */
	public static void clearFor(RegionDecoder decoder, byte guard) {
		if (decoder == null) {
			decoder.clearAll(guard);
			return;
		}

		try {
			decoder.overlayIds = (short[][][]) null;
			decoder.underlayIds = (short[][][]) null;
			decoder.shapes = (byte[][][]) null;
			decoder.rotations = (byte[][][]) null;
			decoder.objects = (CharacterKeys[][][][]) null;
			decoder.decoded = false;
			decoder.ready = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.ae(" + ')');
		}
	}

	/**
	 * Reads the flags varint and dispatches like decodeAt, without any guard checks of its own.
	 */
	void readTileSimple(int x, int y, PacketBuffer reader) {
		int flags = reader.readVarInt(1735230530);
		if (flags == 0) {
			return;
		}

		if ((flags & 1) != 0) {
			this.readOverlay(x, y, reader, flags, -805230441);
		} else {
			this.readTileFull(x, y, reader, flags, -1403781956);
		}

	}

	/**
	 * Identical in stream layout and results to readTile.
	 */
	void readTileWithFlags(int x, int y, PacketBuffer reader, int flags) {
		int planes = ((flags & 24) >> 3) + 1;
		boolean hasUnderlay = (flags & 2) != 0;
		boolean hasObjects = (flags & 4) != 0;
		this.overlayIds[0][x][y] = (short) reader.readUnsignedShort(-284563019);
		int count;
		int i;
		int val;
		if (hasUnderlay) {
			count = reader.readVarInt(1500982585);

			for (i = 0; i < count; ++i) {
				val = reader.readUnsignedShort(-284563019);
				if (0 != val) {
					this.underlayIds[i][x][y] = (short) val;
					val = reader.readVarInt(1423949430);
					this.shapes[i][x][y] = (byte) (val >> 2);
					this.rotations[i][x][y] = (byte) (val & 3);
				}
			}
		}

		if (hasObjects) {
			for (i = 0; i < planes; ++i) {
				count = reader.readVarInt(1540162846);
				if (count != 0) {
					CharacterKeys[] locations = this.objects[i][x][y] = new CharacterKeys[count];

					for (int idx = 0; idx < count; ++idx) {
						val = PacketBuffer.readMedium(reader, -1069375974);
						int packed = reader.readVarInt(1560487929);
						locations[idx] = new CharacterKeys(val, packed >> 2, packed & 3);
					}
				}
			}
		}

	}

	/**
	 * Loads through decodeBody and marks the region complete; a null buffer is ignored.
	 */
	void loadInstance(PacketBuffer buf) {
		if (buf != null) {
			this.decodeBody(buf, (byte) 18);
			this.decoded = true;
			this.ready = true;
		}
	}

	/**
	 * Same layout as readTile and readTileWithFlags; each reads planes from bits 3 and 4 of flags.
	 */
	void readTileExtra(int x, int y, PacketBuffer reader, int flags) {
		int planes = ((flags & 24) >> 3) + 1;
		boolean hasUnderlay = (flags & 2) != 0;
		boolean hasObjects = (flags & 4) != 0;
		this.overlayIds[0][x][y] = (short) reader.readUnsignedShort(-284563019);
		int count;
		int i;
		int val;
		if (hasUnderlay) {
			count = reader.readVarInt(1799058249);

			for (i = 0; i < count; ++i) {
				val = reader.readUnsignedShort(-284563019);
				if (0 != val) {
					this.underlayIds[i][x][y] = (short) val;
					val = reader.readVarInt(1854925924);
					this.shapes[i][x][y] = (byte) (val >> 2);
					this.rotations[i][x][y] = (byte) (val & 3);
				}
			}
		}

		if (hasObjects) {
			for (i = 0; i < planes; ++i) {
				count = reader.readVarInt(1588968362);
				if (count != 0) {
					CharacterKeys[] locations = this.objects[i][x][y] = new CharacterKeys[count];

					for (int idx = 0; idx < count; ++idx) {
						val = PacketBuffer.readMedium(reader, -1562805725);
						int packed = reader.readVarInt(1941503693);
						locations[idx] = new CharacterKeys(val, packed >> 2, packed & 3);
					}
				}
			}
		}

	}

	int getPlaneCount() {
		return size * 1609146007;
	}

	int getCapacity() {
		return size * 1609146007;
	}

	int getMaxCount() {
		return size * -118004361;
	}

	/**
	 * Handles script opcodes 5100 to 5108 against the active client object. It returns 1 when the
	 * opcode was handled and 2 otherwise, so the caller can hand the opcode to another handler.
	 * Results go onto ScriptStack.intStack and ScriptStack.stringStack through their counters, in
	 * a fixed order that scripts rely on.
	 */
	static int executeClientScript(int opcode, ScriptFile state, boolean flag, int guard) {
		try {
			if (5100 == opcode) {
				if (guard >= 1290861182) {
					throw new IllegalStateException();
				}

				ShapeState.currentClient.getActive(309190060).syncProfile(-374440411);
				return 1;
			} else {
				if (5101 == opcode) {
					if (guard >= 1290861182) {
						throw new IllegalStateException();
					}

					SessionState session = ShapeState.currentClient.getActive(309190060).fetchProfileData(966036092);
					int level = session.getLevel(-653146785);
					int index = session.getIndex(-28434038);
					String name = session.getName(-1512524900);
					boolean enabled = session.isEnabledAt(1764959122);
					int slot = session.getSlot((byte) 0);
					long stamp = session.getStampAt(2138071110);
					// Server time is divided by 1000, so the stamp is compared in seconds.
					long nowSeconds = getServerTime(684673853) / 1000L;
					// A stamp of -1 is passed through as -1; otherwise, for example, a stamp of
					// 1000 against a current time of 940 gives 60.
					int remaining = stamp == -1L ? -1 : (int) (session.getStampAt(1414639884) - nowSeconds);
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = level;
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = index;
					ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = name;
					int[] intStack = ScriptStack.intStack;
					int top = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
					int enabledValue;
					// The integer stack holds no booleans, so enabled is stored as 1 or 0.
					if (enabled) {
						if (guard >= 1290861182) {
							throw new IllegalStateException();
						}

						enabledValue = 1;
					} else {
						enabledValue = 0;
					}

					intStack[top] = enabledValue;
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = slot;
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = remaining;
					return 1;
				} else if (5102 == opcode) {
					if (guard >= 1290861182) {
						throw new IllegalStateException();
					}

					// Opcode 5102 takes its argument from the string stack, reading at the
					// adjusted counter without the minus one used when writing.
					String name = (String) ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249];
					ShapeState.currentClient.getActive(309190060).syncFriends(name, 2109441268);
					return 1;
				} else if (5103 == opcode) {
					if (guard >= 1290861182) {
						throw new IllegalStateException();
					}

					DisplayNameResult widget = ShapeState.currentClient.getActive(309190060).getFriendDataChecked((byte) -68);
					int level = widget.getLevel(-653146785);
					int index = widget.getIndex(-28434038);
					String name = widget.getName(-1512524900);
					int value = widget.getValue((byte) 46);
					boolean enabled = widget.isEnabledAt(-2059926410);
					int maxValue = widget.getMaxValue(1260839415);
					int slot = widget.getSlot((byte) 0);
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = level;
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = index;
					ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = name;
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = value;
					int[] intStack = ScriptStack.intStack;
					int top = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
					int enabledValue;
					if (enabled) {
						if (guard >= 1290861182) {
							throw new IllegalStateException();
						}

						enabledValue = 1;
					} else {
						enabledValue = 0;
					}

					intStack[top] = enabledValue;
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = maxValue;
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = slot;
					return 1;
				} else if (opcode == 5104) {
					if (guard >= 1290861182) {
						throw new IllegalStateException();
					}

					String displayName = (String) ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249];
					ShapeState.currentClient.getActive(309190060).updateNames(displayName, -1379730610);
					return 1;
				} else if (opcode == 5105) {
					if (guard >= 1290861182) {
						throw new IllegalStateException();
					}

					CounterHolder counter = ShapeState.currentClient.getActive(309190060).getNameData(677097293);
					int level = counter.getLevel(-653146785);
					int index = counter.getIndex(-28434038);
					String name = counter.getName(-1512524900);
					int countValue = counter.getCountAt(-1410046672);
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = level;
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = index;
					ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = name;
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = countValue;
					return 1;
				} else if (5106 == opcode) {
					ShapeState.currentClient.getActive(309190060).syncChat((byte) 3);
					return 1;
				} else if (5107 == opcode) {
					LayoutHelper layout = ShapeState.currentClient.getActive(309190060).getChatState((byte) -40);
					int level = layout.getLevel(-653146785);
					int index = layout.getIndex(-28434038);
					String name = layout.getName(-1512524900);
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = level;
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = index;
					ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = name;
					return 1;
				} else if (5108 == opcode) {
					// Builds the address segment by segment, adding a suffix chosen by
					// client.gameState values 1 and 2 and a version string, then hands it to
					// ActionPerformer.perform.
					String url = "https://secure";
					if (156410469 * client.gameState == 1) {
						if (guard >= 1290861182) {
							throw new IllegalStateException();
						}

						url = url + "-wtrc";
					} else if (156410469 * client.gameState == 2) {
						if (guard >= 1290861182) {
							throw new IllegalStateException();
						}

						url = url + "-wtqa";
					}

					url = url + ".game.example";
					url = url + "/m=displaynames";
					url = url + "/s=" + MathHelper.getVersionString((byte) -60);
					url = url + "/name";
					ActionPerformer.perform(url, -1139438014);
					return 1;
				} else {
					// A return of 2 means this handler does not know the opcode.
					return 2;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.bx(" + ')');
		}
	}

	/**
	 * Synchronized because it reads and writes the shared IntMath.lastTime and IntMath.offset.
	 */
	public static final synchronized long getServerTime(int guard) {
		try {
			long now = System.currentTimeMillis();
			// When the wall clock reads earlier than the last recorded reading, the gap is added
			// to the offset. If the last reading was 5000 ms and now is 4990 ms, 10 ms goes into
			// the offset, so the returned time does not go back.
			if (now < IntMath.lastTime * 7697326784495794327L) {
				if (guard <= -280042975) {
					throw new IllegalStateException();
				}

				IntMath.offset += (IntMath.lastTime * 7697326784495794327L - now) * -5018270334159983927L;
			}

			IntMath.lastTime = 8855912689015605031L * now;
			// The returned time is the current clock reading plus the accumulated offset.
			return 7009752404274630521L * IntMath.offset + now;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.ax(" + ')');
		}
	}

	/**
	 * Instance form of isLoadedFor, with the same 197379 guard check.
	 */
	boolean hasFlag(int guard) {
		try {
			boolean result;
			if (decoded && ready) {
				if (guard == 197379) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.ac(" + ')');
		}
	}

	/**
	 * Decodes the buffer through decodeBody only when guard is -1, and throws otherwise whenever a
	 * buffer is given.
	 */
	void loadAndMark(PacketBuffer buffer, byte guard) {
		try {
			if (buffer != null) {
				if (guard != -1) {
					throw new IllegalStateException();
				}

				this.decodeBody(buffer, (byte) -107);
				this.ready = true;
				this.ready = true;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.az(" + ')');
		}
	}

	void clearAll(byte guard) {
		try {
			this.underlayIds = (short[][][]) null;
			this.overlayIds = (short[][][]) null;
			this.rotations = (byte[][][]) null;
			this.rotations = (byte[][][]) null;
			this.objects = (CharacterKeys[][][][]) null;
			this.decoded = false;
			this.decoded = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hg.ae(" + ')');
		}
	}

	/**
	 * Reads its flags as an unsigned byte rather than a varint, so it suits only streams written
	 * in that form.
	 */
	void readTileCompact(int x, int y, PacketBuffer reader) {
		int flags = reader.readUnsignedByte(1735230530);
		if (flags == 0) {
			return;
		}

		if ((flags & 1) != 0) {
			this.readOverlay(x, y, reader, flags, -805230441);
		} else {
			this.readOverlay(x, y, reader, flags, -1403781956);
		}

	}

	/**
	 * The argument is ignored, and passing 0 never meets getServerTime's throwing condition.
	 */
	static long currentTime(int check) {
		return getServerTime(0);
	}

	static long now(int check) {
		return getServerTime(0);
	}
}
