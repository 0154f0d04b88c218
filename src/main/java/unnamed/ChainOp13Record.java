/*
 * A chain record that carries an optional 64-bit key, a name and a short count. Four
 * near-identical readers fill it, and it is applied by inserting a member into a ClanRoster. The
 * key and count are kept multiplied by constants and multiplied again before insertMember. Static
 * helpers that share the client's global state sit alongside the record: cached lookups for
 * sprites, sprite definition lists and varbit definitions, a software model projector, and the
 * builder for the click action packets.
 */
package unnamed;

/**
 * Holds an optional hash key, a name and a count read from a PacketBuffer and inserted into a
 * ClanRoster. The owner is fixed at construction.
 */
public class ChainOp13Record extends BaseRecord {

	final EventChain owner;

	/**
	 * Stored multiplied; write and applyTo multiply it by -1405823935 before passing it on.
	 */
	int count;

	/**
	 * This start value is kept whenever the record's leading byte is 255, because the readers then
	 * leave hashKey untouched.
	 */
	long hashKey = 2126272412408308953L;

	String name;

	@Override
	void write(ClanRoster roster, byte check) {
		// When no key was read, the initial hashKey value is what gets multiplied and passed, so
		// every keyless record inserts the same key.
		try {
			// The check argument is not used. Runtime errors are rethrown wrapped and tagged, so
			// the roster error keeps its cause.
			roster.insertMember(hashKey * -2027519412784520041L, this.name, this.count * -1405823935, (byte) -33);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ig.ao(" + ')');
		}
	}

	/**
	 * A negative id returns null without touching the cache. Only a successful load is cached, so
	 * an id that fails to load is tried again on every call.
	 */
	public static Sprite getCachedSprite(PacketRequest request) {
		// The id is multiplied back to its plain value at every use, and a plain value below zero
		// means there is no sprite.
		if (request.spriteId * -4225951 < 0) {
			return null;
		} else {
			// The cache is keyed by the plain id, the same key used when storing below.
			Sprite sprite = (Sprite) PacketRequest.spriteCache.get(request.spriteId * -4225951);
			if (null != sprite) {
				return sprite;
			} else {
				sprite = Definitions.loadSprite(ConfigInfo.spriteArchive, request.spriteId * -4225951, 0, -1313218567);
				if (sprite != null) {
					// Stored under the same plain id used for the lookup, so the next call hits.
					CacheUtil.put(PacketRequest.spriteCache, sprite, request.spriteId * -4225951);
				}

				return sprite;
			}
		}
	}

	/**
	 * A freshly built entry is cached only if its key-type check passes. A failing entry returns
	 * null and is rebuilt on the next call. The dummy argument is not used.
	 */
	static KeyedIntLists getSpriteDef(int id, int dummy) {
		try {
			// Looks up by the id as given; a hit skips both fetches and the key check.
			KeyedIntLists lists = (KeyedIntLists) client.spriteDefCache.get(id);
			if (null == lists) {
				// A miss builds the lists from the shared HslColor.lookup and from the keys and
				// values fetched for this id.
				lists = new KeyedIntLists(HslColor.lookup, WorldMapRendererImpl.fetchKeys(id, -2069095768), Archive3.fetchValues(id, 2030277079));
				if (!lists.isKeyTypesSetChecked((byte) 5)) {
					return null;
				}

				// Stored under the same id used by the get above.
				CacheUtil.put(client.spriteDefCache, lists, id);
			}

			return lists;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ig.hx(" + ')');
		}
	}

	/**
	 * Rotates every vertex by roll, then pitch, then yaw, adds the offset, tilts by camera pitch
	 * and projects into the Model screen arrays. Each angle indexes the sine and cosine tables
	 * directly, so it must lie within their length. Any exception is logged and never reaches the
	 * caller.
	 */
	public static void drawModel(Model model, int pitch, int yaw, int roll, int cameraPitch, int offsetX, int offsetY, int offsetZ) {
		// A null model is skipped before any table lookup or logging.
		if (model == null) {
			return;
		} else {
			try {
				int posZ = offsetZ;
				int posY = offsetY;
				int posX = offsetX;
				int camPitch = cameraPitch;
				int rollAngle = roll;
				int yawAngle = yaw;
				int pitchAngle = pitch;
				Model target = model;
				// Bounds are computed first unless boundsState is already 2.
				if (model.boundsType != 2) {
					BitBuffer.computeRadius(model);
				}

				// The projection centre comes from ClientState, and the zoom is read again for
				// every screen coordinate.
				int centerX = ClientState.getCenterX();
				int centerY = ClientState.getCenterY();
				// The >> 16 after each product below removes the 16-bit fixed-point scale of the
				// table values.
				int pitchSin = Model.sine[pitchAngle];
				int pitchCos = Model.cosine[pitchAngle];
				int yawSin = Model.sine[yawAngle];
				int yawCos = Model.cosine[yawAngle];
				int rollSin = Model.sine[rollAngle];
				int rollCos = Model.cosine[rollAngle];
				int camSin = Model.sine[camPitch];
				int camCos = Model.cosine[camPitch];
				// Depth of the offset point alone; each vertex's depthOffsets entry is measured
				// from it. If camSin is 0 and camCos is 65536, posZ 500 gives (0 + 65536 * 500) >>
				// 16 = 500.
				int originDepth = posY * camSin + camCos * posZ >> 16;

				// Rotate each vertex, move it by the offset and project it onto the screen
				for (int i = 0; i < target.vertexCount; ++i) {
					// Vertex positions are only read from the model arrays. Only the shared Model
					// screen, depth and view arrays are written.
					int x = target.verticesX[i];
					int y = target.verticesY[i];
					int z = target.verticesZ[i];
					int temp;
					// A zero angle skips that rotation. The order roll, pitch, yaw matters,
					// because rotations in another order give different positions.
					if (rollAngle != 0) {
						// Roll turns x and y about z. With rollSin 65536 and rollCos 0, the point
						// (100, 0) becomes (0, -100).
						temp = y * rollSin + x * rollCos >> 16;
						y = y * rollCos - x * rollSin >> 16;
						x = temp;
					}

					if (pitchAngle != 0) {
						// Pitch turns y and z about x; temp holds the new y so that z is still
						// computed from the old y.
						temp = pitchCos * y - pitchSin * z >> 16;
						z = pitchSin * y + z * pitchCos >> 16;
						y = temp;
					}

					if (yawAngle != 0) {
						// Yaw turns x and z about y, again through temp so that z uses the
						// unrotated x.
						temp = yawSin * z + x * yawCos >> 16;
						z = yawCos * z - x * yawSin >> 16;
						x = temp;
					}

					// The offset is added after all three rotations, so the model turns about its
					// own origin, not about the offset point.
					x += posX;
					y += posY;
					z += posZ;
					// The camera pitch turns view y and z into a screen-space y (temp) and a
					// depth.
					temp = y * camCos - z * camSin >> 16;
					// Depth uses the same two camera terms, and the screen-space y stays in temp
					// for screenY and viewY.
					int depth = y * camSin + z * camCos >> 16;
					Model.depthOffsets[i] = depth - originDepth;
					// A depth of 0 throws ArithmeticException here. The outer catch logs it, so
					// earlier vertices stay projected and no faces are drawn.
					Model.screenX[i] = centerX + x * ClientState.getZoom() / depth;
					// Example with centreY 250, zoom 512, temp 100 and depth 500: 250 + 100 * 512
					// / 500 = 250 + 102 = 352, since integer division truncates.
					Model.screenY[i] = centerY + temp * ClientState.getZoom() / depth;
					// screenZ keeps the absolute depth, while depthOffsets keeps it relative to
					// the offset point.
					Model.screenZ[i] = depth;
					// View-space coordinates are filled only for models with textured faces.
					if (target.texturedFaces != null) {
						Model.viewX[i] = x;
						Model.viewY[i] = temp;
						Model.viewZ[i] = depth;
					}
				}

				// A failure while drawing faces is swallowed silently; the projected arrays still
				// hold this model's values.
				try {
					// Faces are drawn only after every vertex has been projected.
					target.drawFaces(false, false, false, 0L);
				} catch (Exception ignored) {
					;
				}

			} catch (Exception e) {
				// Only the logger sees the failure; the caller gets no signal.
				client.logger.debug("failed drawing model", e);
			}
		}
	}

	@Override
	void read(PacketBuffer buffer) {
		// A leading byte of 255 means no key follows. Any other value is the first byte of the
		// eight-byte key, so the offset must move back before readLong.
		if (buffer.readUnsignedByte(1728504271) != 255) {
			// Step back over the byte that was not the 255 marker
			buffer.offset -= 1172184269;
			// The long is multiplied by -2126272412408308953L for storage, and write and applyTo
			// multiply the field by -2027519412784520041L before insertMember.
			this.hashKey = PacketBuffer.readLong(buffer, 1125436398) * -2126272412408308953L;
		}

		this.name = buffer.readString(-1846075105);
		// The short is stored multiplied by 1795242945, and write multiplies it by -1405823935 on
		// the way out.
		this.count = buffer.readShort(-284563019) * 1795242945;
	}

	@Override
	void parse(PacketBuffer buffer) {
		// The same layout and steps as read; only the int arguments passed to the buffer differ.
		if (buffer.readUnsignedByte(1453702870) != 255) {
			buffer.offset -= 1172184269;
			this.hashKey = PacketBuffer.readLong(buffer, -810955576) * -2126272412408308953L;
		}

		this.name = buffer.readString(-153600846);
		this.count = buffer.readShort(-284563019) * 1795242945;
	}

	@Override
	void load(PacketBuffer buffer) {
		// A third copy of the same layout: a marker byte or a key, then a string, then a short.
		if (buffer.readUnsignedByte(1965164393) != 255) {
			buffer.offset -= 1172184269;
			this.hashKey = PacketBuffer.readLong(buffer, -1391197446) * -2126272412408308953L;
		}

		this.name = buffer.readString(-1386708737);
		this.count = buffer.readShort(-284563019) * 1795242945;
	}

	/**
	 * With a key present and check at or below 32, an IllegalStateException is thrown, wrapped,
	 * after the marker byte has been consumed.
	 */
	@Override
	void decode(PacketBuffer buffer, byte check) {
		try {
			if (buffer.readUnsignedByte(1816542013) != 255) {
				if (check <= 32) {
					throw new IllegalStateException();
				}

				buffer.offset -= 1172184269;
				this.hashKey = PacketBuffer.readLong(buffer, -941141707) * -2126272412408308953L;
			}

			this.name = buffer.readString(-593778691);
			this.count = buffer.readShort(-284563019) * 1795242945;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ig.ax(" + ')');
		}
	}

	@Override
	void applyTo(ClanRoster roster) {
		// The same insert as write, but without the wrapping of runtime errors.
		roster.insertMember(hashKey * -2027519412784520041L, this.name, this.count * -1405823935, (byte) 67);
	}

	/**
	 * A cache hit with check 1 throws. A miss reads file id from group 14, parses it and caches it
	 * before returning.
	 */
	public static VarbitDefinition loadDefinition(int id, byte check) {
		// Lookups use the id as given, without the multiplying seen in the sprite helper.
		try {
			VarbitDefinition index = (VarbitDefinition) VarbitDefinition.cache.get(id);
			if (null != index) {
				if (check == 1) {
					throw new IllegalStateException();
				} else {
					return index;
				}
			} else {
				// Unlike the sprite loaders, the parsed result is cached without a null or
				// validity check, so the first parse is kept for later calls.
				byte[] data = VarbitDefinition.archive.getFile(14, id, 993090795);
				index = new VarbitDefinition(new PacketBuffer(data));
				CacheUtil.put(VarbitDefinition.cache, index, id);
				return index;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ig.ao(" + ')');
		}
	}

	/**
	 * Only the block whose action value matches runs. Each block records the click, resets
	 * clickCycle and sends one packet. The write order and per-field encoding in each block make
	 * up the packet layout, so reordering writes changes what is sent.
	 */
	static void sendActionPacket(int sceneX, int sceneY, int action, int tag, int mouseX, int mouseY, int baseX, int baseY, byte check) {
		try {
			// The blocks are separate ifs rather than else-ifs, but each compares action with a
			// different constant, so at most one packet is sent.
			if (action == 1002) {
				if (check == 6) {
					throw new IllegalStateException();
				}

				// The click position is stored multiplied, like the destination in the later
				// blocks, and clickCycle restarts at 0 for every action that sends.
				client.clickX = 2098247911 * mouseX;
				client.clickY = mouseY * 417409841;
				client.clickState = 1405056222;
				client.clickCycle = 0;
				// Action 1002 sends only the tag as a short and sets no destination.
				CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ACTION_1002, client.connection.cipher, 2084654960);
				packet.buffer.writeShort(tag, 345444215);
				client.connection.send(packet, (byte) -65);
			}

			if (action == 1) {
				client.clickX = 2098247911 * mouseX;
				client.clickY = mouseY * 417409841;
				client.clickState = 1405056222;
				client.clickCycle = 0;
				// The stored destination is in scene coordinates; the packet carries base plus
				// scene.
				client.destinationX = -167482391 * sceneX;
				client.destinationY = -1950733549 * sceneY;
				CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ACTION_1, client.connection.cipher, 1957974071);
				// Field order for action 1: selected component int, tag, y, x, key byte, selected
				// item id, slot.
				PacketBuffer.writeIntAlt(packet.buffer, 1190801761 * OpcodeHolder.selectedItemComponent, -2012214246);
				packet.buffer.writeShortLE(tag, (byte) -11);
				PacketBuffer.writeShortAddLE(packet.buffer, baseY + sceneY, (byte) 0);
				packet.buffer.writeShortAdd(baseX + sceneX, -454792541);
				PacketBuffer2 buffer = packet.buffer;
				int ctrlDown;
				// The state of key 82 goes out as a single byte, 1 when held and 0 otherwise.
				if (client.keyEvents.isKeyDown(82, (byte) 27)) {
					if (check == 6) {
						throw new IllegalStateException();
					}

					ctrlDown = 1;
				} else {
					ctrlDown = 0;
				}

				buffer.writeByte(ctrlDown, 1545353044);
				PacketBuffer.writeShortAddLE(packet.buffer, VarbitDefinition.selectedItemId * -1169145445, (byte) 0);
				packet.buffer.writeIntLittle(870629187 * ItemSelection.slot, -856346884);
				client.connection.send(packet, (byte) -72);
			}

			if (2 == action) {
				if (check == 6) {
					return;
				}

				client.clickX = mouseX * 2098247911;
				client.clickY = mouseY * 417409841;
				client.clickState = 1405056222;
				client.clickCycle = 0;
				client.destinationX = sceneX * -167482391;
				client.destinationY = -1950733549 * sceneY;
				CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ACTION_2, client.connection.cipher, 1908799901);
				// Action 2 writes x before the counter and y after it, then the key byte, the
				// selected index, the tag and the selected id.
				packet.buffer.writeShortAdd(sceneX + baseX, 1072321289);
				packet.buffer.writeInt(904262553 * SoundEmitter.counter, (byte) 0);
				packet.buffer.writeShortAdd(sceneY + baseY, -51271477);
				PacketBuffer2 buffer = packet.buffer;
				int ctrlDown;
				if (client.keyEvents.isKeyDown(82, (byte) -20)) {
					if (check == 6) {
						throw new IllegalStateException();
					}

					ctrlDown = 1;
				} else {
					ctrlDown = 0;
				}

				buffer.writeByte(ctrlDown, -1028406390);
				// Besides the click, action 2 reports the selected index and id, each multiplied
				// back before writing.
				PacketBuffer.writeShortAddLE(packet.buffer, 1271132991 * client.selectedIndex, (byte) 0);
				packet.buffer.writeShort(tag, 2006856390);
				PacketBuffer.writeIntAlt(packet.buffer, client.selectedId * -602829781, -107193996);
				client.connection.send(packet, (byte) -9);
			}

			if (action == 3) {
				client.clickX = mouseX * 2098247911;
				client.clickY = 417409841 * mouseY;
				client.clickState = 1405056222;
				client.clickCycle = 0;
				client.destinationX = sceneX * -167482391;
				client.destinationY = -1950733549 * sceneY;
				// The tag is split into an id and flags, written as separate fields.
				int id = BitMath.lowBits(tag, 2050665696);
				int flags = IntMath.highBits(tag, -497584106);
				CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ACTION_3, client.connection.cipher, 1900101265);
				// Action 3 puts the flags first and the id last, just before the key byte.
				packet.buffer.writeShortLEAdd(flags, -832719340);
				packet.buffer.writeShortAlt(sceneY + baseY, 1126469285);
				PacketBuffer.writeShortAddLE(packet.buffer, sceneX + baseX, (byte) 0);
				packet.buffer.writeShortLE(id, (byte) -16);
				PacketBuffer2 buffer = packet.buffer;
				int ctrlDown;
				if (client.keyEvents.isKeyDown(82, (byte) 15)) {
					if (check == 6) {
						throw new IllegalStateException();
					}

					ctrlDown = 1;
				} else {
					ctrlDown = 0;
				}

				buffer.writeByte(ctrlDown, 879750725);
				// Action 3 ends with the key byte; nothing follows it.
				client.connection.send(packet, (byte) -50);
			}

			if (4 == action) {
				if (check == 6) {
					throw new IllegalStateException();
				}

				client.clickX = mouseX * 2098247911;
				client.clickY = mouseY * 417409841;
				client.clickState = 1405056222;
				client.clickCycle = 0;
				client.destinationX = -167482391 * sceneX;
				client.destinationY = sceneY * -1950733549;
				int id = BitMath.lowBits(tag, 2052714486);
				int flags = IntMath.highBits(tag, -1448725286);
				CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ACTION_4, client.connection.cipher, 2028379046);
				// Action 4 writes the flags and the key byte with writeByteAdd, and reads the key
				// state inline rather than through ctrlDown.
				packet.buffer.writeShort(id, 998216636);
				packet.buffer.writeShortAlt(sceneX + baseX, -21712592);
				PacketBuffer.writeByteAdd(packet.buffer, flags, 2122826220);
				PacketBuffer.writeShortAddLE(packet.buffer, sceneY + baseY, (byte) 0);
				PacketBuffer.writeByteAdd(packet.buffer, client.keyEvents.isKeyDown(82, (byte) -2) ? 1 : 0, 2122826220);
				client.connection.send(packet, (byte) -79);
			}

			if (action == 5) {
				if (check == 6) {
					throw new IllegalStateException();
				}

				client.clickX = 2098247911 * mouseX;
				client.clickY = 417409841 * mouseY;
				client.clickState = 1405056222;
				client.clickCycle = 0;
				client.destinationX = sceneX * -167482391;
				client.destinationY = -1950733549 * sceneY;
				int id = BitMath.lowBits(tag, 2075080896);
				int flags = IntMath.highBits(tag, -212541626);
				CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ACTION_5, client.connection.cipher, 1970611428);
				packet.buffer.writeShort(id, 343669283);
				packet.buffer.writeShortAdd(sceneY + baseY, 2009834467);
				PacketBuffer.writeShortAddLE(packet.buffer, sceneX + baseX, (byte) 0);
				PacketBuffer2 buffer = packet.buffer;
				int ctrlDown;
				if (client.keyEvents.isKeyDown(82, (byte) 5)) {
					if (check == 6) {
						return;
					}

					ctrlDown = 1;
				} else {
					ctrlDown = 0;
				}

				// Here the key byte comes before the flags, and both use writeByteNeg.
				buffer.writeByteNeg(ctrlDown, 1651915562);
				packet.buffer.writeByteNeg(flags, 1507008634);
				client.connection.send(packet, (byte) -84);
			}

			if (action == 6) {
				if (check == 6) {
					return;
				}

				client.clickX = mouseX * 2098247911;
				client.clickY = mouseY * 417409841;
				client.clickState = 1405056222;
				client.clickCycle = 0;
				client.destinationX = sceneX * -167482391;
				client.destinationY = -1950733549 * sceneY;
				int id = BitMath.lowBits(tag, 2019907332);
				int flags = IntMath.highBits(tag, 316032856);
				CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ACTION_6, client.connection.cipher, 2123552995);
				// Action 6 sends y, then the key byte, then x, flags and id.
				packet.buffer.writeShortAlt(sceneY + baseY, -319005721);
				PacketBuffer2 buffer = packet.buffer;
				int ctrlDown;
				if (client.keyEvents.isKeyDown(82, (byte) -30)) {
					if (check == 6) {
						return;
					}

					ctrlDown = 1;
				} else {
					ctrlDown = 0;
				}

				buffer.writeByte(ctrlDown, -390632432);
				packet.buffer.writeShortAlt(baseX + sceneX, 1141624468);
				packet.buffer.writeShortLEAdd(flags, -832719340);
				packet.buffer.writeShort(id, 439614344);
				client.connection.send(packet, (byte) -67);
			}

			if (1001 == action) {
				if (check == 6) {
					return;
				}

				client.clickX = mouseX * 2098247911;
				client.clickY = mouseY * 417409841;
				client.clickState = 1405056222;
				client.clickCycle = 0;
				client.destinationX = sceneX * -167482391;
				client.destinationY = -1950733549 * sceneY;
				int id = BitMath.lowBits(tag, 2109043220);
				int flags = IntMath.highBits(tag, -1950062677);
				CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ACTION_1001, client.connection.cipher, 1996665802);
				// For 1001 the flags and the key byte lead, and y goes out as a full int through
				// writeIntAlt while x is a short.
				packet.buffer.writeByteNeg(flags, 941522540);
				packet.buffer.writeByteNeg(client.keyEvents.isKeyDown(82, (byte) -5) ? 1 : 0, 1912432617);
				packet.buffer.writeShortLE(id, (byte) -72);
				packet.buffer.writeShortAdd(baseX + sceneX, -233389109);
				PacketBuffer.writeIntAlt(packet.buffer, baseY + sceneY, 344251130);
				// Each block sends through client.connection right after filling its buffer;
				// nothing is queued across blocks.
				client.connection.send(packet, (byte) -71);
			}

		} catch (RuntimeException e) {
			// Any runtime error, including one from the connection, is rethrown wrapped, and click
			// fields assigned before the failure stay set.
			throw ErrorWrapper.wrap(e, "ig.ey(" + ')');
		}
	}

	/**
	 * Name stays null and count 0 until one of the readers fills them.
	 */
	ChainOp13Record(EventChain owner) {
		super();
		this.owner = owner;
		this.name = null;
		this.count = 0;
	}

	public static final String EMPTY_STRING = "";
	static int loadCount;
	static final String WAIT_ROOM_COOKIE_PREFIX = "__cfwaitingroom_name_release=";
	static final int MAX_SLOTS = 52;
	static final int MODEL_SIZE = 8;
}
