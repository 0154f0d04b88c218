/*
 * Turns a script file's bytes into parallel opcode and operand arrays and keeps decoded scripts in
 * one shared LRU cache, which several loaders fill and which the clear methods empty. Decoding
 * reads backwards from the trailer first (the header counts and the switch tables), then rewinds
 * to the start for the name and the instruction stream, which ends where the header begins. The
 * loaders build cache keys in two ways: the raw id, or the id shifted left by 16. The group
 * loaders try three keys in turn. The static handlers work on shared client state: runScriptOp
 * reads and writes ScriptStack. processMenuClick finds or rebuilds the clicked menu entry, posts a
 * MenuOptionClicked event, and, unless the event is consumed, sends the packet and runs the side
 * effects chosen by the action code.
 */
package unnamed;

import java.security.SecureRandom;

import net.runelite.api.Script;
import net.runelite.api.events.MenuOptionClicked;

public class ScriptFile extends ListNode implements Script {

	/**
	 * Long operand for each instruction index. Only opcode 61 fills a slot; every other slot stays
	 * 0.
	 */
	long[] longOperands;
	/**
	 * One lookup table per switch block in the trailer, in file order. It stays null when the
	 * trailer's table count is zero, so callers must not index it then.
	 */
	ComponentRegistry[] switchTables;
	/**
	 * Read from the very start of the data as a null-terminated string, before the first opcode.
	 */
	String scriptName;
	/**
	 * Opcode at each instruction index. Its length equals the header's instruction count and
	 * matches all three operand arrays, so one index addresses an instruction and its operand.
	 */
	int[] instructions;
	/**
	 * Shared by every loader and emptied by the clear methods. loadById and loadCached key it by
	 * the raw id, while the hash and object loaders key it by id << 16, so the same script can sit
	 * in it under two keys.
	 */
	static LruCache2 cache = new LruCache2(128);
	/**
	 * String operand for each instruction index. Only opcode 3 fills a slot; the others stay null.
	 */
	String[] stringOperands;
	static final int CODE_74 = 74;
	static final int CODE_38 = 38;
	/**
	 * The header count multiplied by the fixed factor used in decode, not the raw value. The other
	 * count fields below are stored the same way, each with its own factor.
	 */
	int longLocalCount;
	int longArgCount;
	int intLocalCount;
	static final int CODE_68 = 68;
	int stringLocalCount;
	int stringArgCount;
	/**
	 * Int operand for each instruction index. Opcodes 21, 38, 39, 62, 63 and those above 99 use
	 * readVarIntCount; other opcodes up to 99, except 3 and 61, use a medium value.
	 */
	int[] intOperands;
	static final int CODE_29 = 29;
	int intArgCount;
	static final String SEPARATOR = ",";
	static final int CODE_31 = 31;
	static SecureRandom random;
	static final int CODE_17 = 17;

	/**
	 * Returns the string operand of instruction index. It is null for any instruction that is not
	 * opcode 3, and an index outside 0..count-1 throws.
	 */
	String getString(int index) {
		return this.stringOperands[index];
 }

	/**
	 * File layout as this method reads it: the name and opcodes from offset 0 up to codeEnd, then
	 * the header (instruction count, six counts, table count), then the switch table block, then a
	 * two-byte table-block length at the very end. The trailer must be read first because codeEnd
	 * depends on it.
	 */
	static ScriptFile decode(byte[] data) {
		ScriptFile script = new ScriptFile();
		PacketBuffer buffer = new PacketBuffer(data);
		// the trailer holds the length of the switch table block
		buffer.offset = 1172184269 * (buffer.data.length - 2);
		// Two-byte length of the switch table block, taken from the last two bytes of the data.
		int tableLength = buffer.readUnsignedShort(-284563019);
		// The header starts 16 bytes before the table block. Example: 100 bytes of data and a
		// table block of 10 give codeEnd = 100 - 2 - 10 - 16 = 72, so opcodes occupy the bytes
		// before offset 72.
		int codeEnd = buffer.data.length - 2 - tableLength - 16;
		buffer.offset = codeEnd * 1172184269;
		// The instruction count sizes all four arrays below. It has to be known before the code
		// region is parsed.
		int instructionCount = PacketBuffer.readMediumArg(buffer, -1149386014);
		// The six shorts are read in a fixed order: long args, long locals, string args, int
		// locals, int args, string locals. Reordering them would put counts in the wrong fields.
		script.longArgCount = buffer.readUnsignedShort(-284563019) * 2074130607;
		script.longLocalCount = buffer.readUnsignedShort(-284563019) * -249903331;
		script.stringArgCount = buffer.readUnsignedShort(-284563019) * 234858503;
		script.intLocalCount = buffer.readUnsignedShort(-284563019) * -1212548389;
		script.intArgCount = buffer.readUnsignedShort(-284563019) * 1538585667;
		script.stringLocalCount = buffer.readUnsignedShort(-284563019) * 707167019;
		// When this is zero the loop is skipped and switchTables keeps its null value.
		int tableCount = buffer.readVarIntCount(1977544629);
		if(tableCount > 0) {
			script.switchTables = script.newSwitchTableArray(tableCount, (byte) 65);

			for(int tableIndex = 0; tableIndex < tableCount; ++tableIndex) {
				int entryCount = buffer.readUnsignedShort(-284563019);
				// An empty table still gets capacity 1; otherwise the capacity comes from
				// SizeUtil.roundUpPow2 of the entry count.
				int capacity = 1;
				if(entryCount > 0) {
					capacity = SizeUtil.roundUpPow2(entryCount, -1431512897);
				}

				ComponentRegistry table = new ComponentRegistry(capacity);
				script.switchTables[tableIndex] = table;

				// Each entry is two medium values, key first then value. The value is stored as an
				// IntNode under that key.
				while(entryCount-- > 0) {
					int key = PacketBuffer.readMediumArg(buffer, -1043810743);
					int value = PacketBuffer.readMediumArg(buffer, -143014413);
					table.put(new IntNode(value), key);
				}
			}
		}

		// Rewinds to the start, because the name and opcodes come before the header just read.
		buffer.offset = 0;
		script.scriptName = buffer.readNullString(-939943935);
		script.instructions = new int[instructionCount];
		script.intOperands = new int[instructionCount];
		script.stringOperands = new String[instructionCount];
		script.longOperands = new long[instructionCount];

		int index = 0;
		// Runs until the read position reaches codeEnd. The opcode is stored in the update clause
		// after its operand has been read, so index advances exactly once per instruction. A code
		// region holding more instructions than the header count makes that store throw.
		for(int opcode = 0; -2108739579 * buffer.offset < codeEnd; script.instructions[index++] = opcode) {
			// Opcodes are unsigned shorts, so they range from 0 to 65535. The value decides below
			// how many operand bytes follow.
			opcode = buffer.readUnsignedShort(-284563019);
			switch(opcode) {
				// Only opcode 3 carries a string; nothing is written to the int or long arrays for
				// it.
				case 3:
					script.stringOperands[index] = buffer.readString((byte) 0);
					break;
				case 21:
				case 38:
				case 39:
				case 62:
				case 63:
					// These five opcodes read their operand with readVarIntCount, not as a medium
					// value, even though they are 99 or less.
					script.intOperands[index] = buffer.readVarIntCount(1290675953);
					break;
				case 61:
					// Opcode 61 is the only one with a long operand.
					script.longOperands[index] = PacketBuffer.readLongKey(buffer, -1615622370);
					break;
				default:
					// Opcodes without an explicit case: 99 or less read a medium value, above 99
					// read via readVarIntCount. For example, opcode 0 reads a medium value and
					// opcode 150 reads a variable-length value.
					if(opcode <= 99) {
						script.intOperands[index] = PacketBuffer.readMediumArg(buffer, -1996734093);
					} else {
						script.intOperands[index] = buffer.readVarIntCount(1320911639);
					}
			}
		}

		return script;
	}

	/**
	 * Returns the long operand at index. Runtime exceptions, such as an index out of range, come
	 * back wrapped by ErrorWrapper with a fixed tag. The byte argument is not read.
	 */
	long getLong(int index, byte unused) {
		try {
			return this.longOperands[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "az.au(" + ')');
		}
	}

	/**
	 * Returns the script's own array, not a copy, so writes by a caller change this script and
	 * every later user of the cached instance.
	 */
	@Override
	public int[] getInstructions() {
		return this.instructions;
 }

	/**
	 * Acts only when the scene is not locked or force is set: it marks the scene dirty, records
	 * force in flag, and resets both marks to -1. A locked scene with force false is left
	 * unchanged.
	 */
	public static void resetScriptState(TileScene tint, boolean force) {
		if(tint == null) {
			tint.clear();
		} else if(!tint.isLocked() || force) {
			tint.dirty = true;
			tint.flag = force;
			tint.markStart = -1;
			tint.markEnd = -1;
		}

 }

	/**
	 * Makes an array whose slots are all null; decode fills it one table at a time. A negative
	 * size throws, and the exception comes back wrapped with this method's tag.
	 */
	ComponentRegistry[] newSwitchTableArray(int size, byte unused) {
		try {
			return new ComponentRegistry[size];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "az.ad(" + ')');
		}
	}

	/**
	 * Checks the cache under the raw id, then reads file (id, 0) from Scripts.archive and decodes
	 * it with Archive3.decodeScript. Missing data returns null and caches nothing, so a later call
	 * will try the archive again.
	 */
	static ScriptFile loadById(int id) {
		ScriptFile cached = (ScriptFile) cache.get(id);
		if(cached != null) {
			return cached;
		} else {
			byte[] data = Scripts.archive.getFile(id, 0, 1139390310);
			if(data == null) {
				return null;
			} else {
				cached = Archive3.decodeScript(data, -839756219);
				CacheUtil.putCache(cache, cached, id);
				return cached;
			}
		}
	}

	ComponentRegistry[] allocSwitchTables(int size) {
		return new ComponentRegistry[size];
 }

	/**
	 * Tries three keys in order and returns the first script found: id + (group << 8), then
	 * ScriptLocator.combine(variant, id), then PanelDrawer.groupKey(id). For example id 5 and
	 * group 2 give 517 for the first try. Ids of 256 or more overlap the group bits: id 300 with
	 * group 1 gives 556, the same key as id 44 with group 2.
	 */
	static ScriptFile loadByGroup(int id, int group, int variant) {
		ScriptFile script = ScriptFile.loadByHash(id + (group << 8), 1600374345);
		if(script != null) {
			return script;
		} else {
			script = ScriptFile.loadByHash(ScriptLocator.combine(variant, id, (byte) 15), 126090420);
			if(script != null) {
				return script;
			} else {
				script = ScriptFile.loadByHash(PanelDrawer.groupKey(id, (byte) 16), -56872570);
				// Both branches yield the script itself, so a miss on all three keys returns null.
				return null != script ? script : null;
			}
		}
	}

	/**
	 * Same three-key order as loadByGroup; only the byte arguments passed to combine and groupKey
	 * differ.
	 */
	static ScriptFile loadByGroupAlt(int id, int group, int variant) {
		ScriptFile script = ScriptFile.loadByHash(id + (group << 8), 266474062);
		if(script != null) {
			return script;
		} else {
			script = ScriptFile.loadByHash(ScriptLocator.combine(variant, id, (byte) -95), 151549174);
			if(script != null) {
				return script;
			} else {
				script = ScriptFile.loadByHash(PanelDrawer.groupKey(id, (byte) 11), 368675909);
				return null != script ? script : null;
			}
		}
	}

	/**
	 * Same steps as loadById: the raw-id cache key, the (id, 0) archive file, and null without
	 * caching when the file has no data.
	 */
	static ScriptFile loadCached(int id) {
		ScriptFile cached = (ScriptFile) cache.get(id);
		if(cached != null) {
			return cached;
		} else {
			byte[] data = Scripts.archive.getFile(id, 0, 627738099);
			if(data == null) {
				return null;
			} else {
				cached = Archive3.decodeScript(data, -1144337743);
				CacheUtil.putCache(cache, cached, id);
				return cached;
			}
		}
	}

	/**
	 * Same three-key order as loadByGroup, with its own byte arguments to combine and groupKey.
	 */
	static ScriptFile loadByGroupExtra(int id, int group, int variant) {
		ScriptFile script = ScriptFile.loadByHash(id + (group << 8), 2045711306);
		if(script != null) {
			return script;
		} else {
			script = ScriptFile.loadByHash(ScriptLocator.combine(variant, id, (byte) -45), -1164936985);
			if(script != null) {
				return script;
			} else {
				script = ScriptFile.loadByHash(PanelDrawer.groupKey(id, (byte) 99), -1581468151);
				return null != script ? script : null;
			}
		}
	}

	/**
	 * Uses id << 16 as the cache key, kept apart from the raw-id keys for nonzero ids. For example
	 * id 3 gives key 196608. Because the shift drops the top bits, ids that differ by a multiple
	 * of 65536 share a key, and id 0 shares key 0 with loadById(0).
	 */
	static ScriptFile loadByObjectId(int id, int unused) {
		ScriptFile script = (ScriptFile) cache.get(id << 16);
		if(null != script) {
			return script;
		} else {
			// The archive is searched by the id's decimal text, for example "42", not by the
			// numeric id.
			String name = String.valueOf(id);
			int fileIndex = Scripts.archive.indexOf(name, -1216950753);
			// An index of -1 means no file has that name, so there is nothing to decode or cache.
			if(-1 == fileIndex) {
				return null;
			} else {
				byte[] data = Archive3.readFile(Scripts.archive, fileIndex, -1290426942);
				if(data != null) {
					// Data of one byte or less is treated as no script and is never decoded, so it
					// is never cached either.
					if(data.length <= 1) {
						return null;
					} else {
						script = Archive3.decodeScript(data, -447306395);
						// Only a successfully decoded script is cached, so a failed decode is
						// tried again on the next call.
						if(null != script) {
							CacheUtil.putCache(cache, script, id << 16);
							return script;
						} else {
							return null;
						}
					}
				} else {
					return null;
				}
			}
		}
	}

	public static int compareObjects(NodeList list, Object first, Object second) {
		if(list == null) {
			list.relink(first, first);
		}

		// Both objects are cast to OfferEvent, so passing any other type throws
		// ClassCastException.
		return NodeList.compareNodes(list, (OfferEvent) first, (OfferEvent) second, (short) 18778);
	}

	/**
	 * Logs a client error and forwards it to the client callbacks. The third argument is not read.
	 */
	public static void reportClientError(String msg, java.lang.Throwable t, int unused) {
		java.lang.Throwable cause = t;
		// A WrappedException with an empty message only carries another throwable, so its cause is
		// logged and forwarded in its place.
		if(t instanceof WrappedException && "".equals(t.getMessage())) {
			cause = t.getCause();
		}

		// A null message picks the log form without a placeholder. The callbacks still receive the
		// null message.
		if(msg == null) {
			client.logger.error("Client error", cause);
		} else {
			client.logger.error("Client error: {}", msg, cause);
		}

		ShapeState.currentClient.getCallbacks().error(msg, cause);
 }

	/**
	 * Same lookup as loadByObjectId: the id << 16 cache key, the archive name made from the
	 * decimal id, and null for missing or one-byte data. Only successfully decoded scripts are
	 * cached.
	 */
	static ScriptFile loadByHash(int id, int unused) {
		ScriptFile script = (ScriptFile) cache.get(id << 16);
		if(null != script) {
			return script;
		} else {
			String name = String.valueOf(id);
			int fileIndex = Scripts.archive.indexOf(name, 1005029119);
			if(-1 == fileIndex) {
				return null;
			} else {
				byte[] data = Archive3.readFile(Scripts.archive, fileIndex, -1290426942);
				if(data != null) {
					if(data.length <= 1) {
						return null;
					} else {
						script = Archive3.decodeScript(data, -990804431);
						if(null != script) {
							CacheUtil.putCache(cache, script, id << 16);
							return script;
						} else {
							return null;
						}
					}
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Plain read of the long operand at index, with no wrapping of exceptions.
	 */
	long getLongAt(int index) {
		return this.longOperands[index];
	}

	/**
	 * Same trailer-first layout and the same opcode-to-operand rules as decode. Only the guard
	 * arguments to the buffer readers differ, so a format change has to be made in both methods.
	 */
	static ScriptFile decodeAlt(byte[] data) {
		ScriptFile script = new ScriptFile();
		PacketBuffer buffer = new PacketBuffer(data);
		// the trailer holds the length of the switch table block
		buffer.offset = 1172184269 * (buffer.data.length - 2);
		int tableLength = buffer.readUnsignedShort(-284563019);
		// Same arithmetic as decode: length - 2 - tableLength - 16 marks where the opcodes end and
		// the header begins.
		int codeEnd = buffer.data.length - 2 - tableLength - 16;
		buffer.offset = codeEnd * 1172184269;
		int instructionCount = PacketBuffer.readMediumArg(buffer, -907542407);
		script.longArgCount = buffer.readUnsignedShort(-284563019) * 2074130607;
		script.longLocalCount = buffer.readUnsignedShort(-284563019) * -249903331;
		script.stringArgCount = buffer.readUnsignedShort(-284563019) * 234858503;
		script.intLocalCount = buffer.readUnsignedShort(-284563019) * -1212548389;
		script.intArgCount = buffer.readUnsignedShort(-284563019) * 1538585667;
		script.stringLocalCount = buffer.readUnsignedShort(-284563019) * 707167019;
		int tableCount = buffer.readVarIntCount(1682673629);
		if(tableCount > 0) {
			script.switchTables = script.newSwitchTableArray(tableCount, (byte) -7);

			for(int tableIndex = 0; tableIndex < tableCount; ++tableIndex) {
				int entryCount = buffer.readUnsignedShort(-284563019);
				int capacity = 1;
				if(entryCount > 0) {
					capacity = SizeUtil.roundUpPow2(entryCount, -1866342323);
				}

				ComponentRegistry table = new ComponentRegistry(capacity);
				script.switchTables[tableIndex] = table;

				// Entries are read as key, value pairs of medium values, and each value is stored
				// as an IntNode under its key.
				while(entryCount-- > 0) {
					int key = PacketBuffer.readMediumArg(buffer, -100634750);
					int value = PacketBuffer.readMediumArg(buffer, -2082542458);
					table.put(new IntNode(value), key);
				}
			}
		}

		// Back to offset 0 for the name and the instruction stream, which lie before the header.
		buffer.offset = 0;
		script.scriptName = buffer.readNullString(59102028);
		script.instructions = new int[instructionCount];
		script.intOperands = new int[instructionCount];
		script.stringOperands = new String[instructionCount];
		script.longOperands = new long[instructionCount];

		int index = 0;
		// The opcode is stored after its operand has been read; index then advances once per
		// instruction until codeEnd.
		for(int opcode = 0; -2108739579 * buffer.offset < codeEnd; script.instructions[index++] = opcode) {
			opcode = buffer.readUnsignedShort(-284563019);
			switch(opcode) {
				case 3:
					script.stringOperands[index] = buffer.readString((byte) 0);
					break;
				case 21:
				case 38:
				case 39:
				case 62:
				case 63:
					script.intOperands[index] = buffer.readVarIntCount(1807085656);
					break;
				case 61:
					script.longOperands[index] = PacketBuffer.readLongKey(buffer, 752475565);
					break;
				default:
					// The same fallback as decode: a medium value for opcodes 99 or less, a
					// variable-length value above 99.
					if(opcode <= 99) {
						script.intOperands[index] = PacketBuffer.readMediumArg(buffer, -1671542411);
					} else {
						script.intOperands[index] = buffer.readVarIntCount(1289755707);
					}
			}
		}

		return script;
	}

	/**
	 * Returns an array of null slots, without the exception wrapping that newSwitchTableArray
	 * adds.
	 */
	ComponentRegistry[] createSwitchTables(int size) {
		return new ComponentRegistry[size];
 }

	long getLongAlt(int index) {
		return this.longOperands[index];
	}

	/**
	 * The same three keys, tried in the same order as the other group loaders; the first non-null
	 * script wins.
	 */
	static ScriptFile loadByGroupFinal(int id, int group, int variant) {
		ScriptFile script = ScriptFile.loadByHash(id + (group << 8), -1699020959);
		if(script != null) {
			return script;
		} else {
			script = ScriptFile.loadByHash(ScriptLocator.combine(variant, id, (byte) -21), 744543857);
			if(script != null) {
				return script;
			} else {
				script = ScriptFile.loadByHash(PanelDrawer.groupKey(id, (byte) 18), -375974628);
				return null != script ? script : null;
			}
		}
	}

	/**
	 * Empties the shared cache under both key forms. Every later load reads the archive and
	 * decodes again, and scripts already handed out stay usable.
	 */
	static void clearCache() {
		cache.clear();
 }

	static void clearCacheAll() {
		cache.clear();
 }

	static void clearCacheEntries() {
		cache.clear();
 }

	/**
	 * Returns the string operand at index, which is null except for opcode 3. Runtime exceptions
	 * come back wrapped with this method's tag.
	 */
	String getStringAt(int index, byte unused) {
		try {
			return this.stringOperands[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "az.al(" + ')');
		}
	}

	/**
	 * Returns the live array, not a copy, like getInstructions.
	 */
	@Override
	public int[] getIntOperands() {
		return this.intOperands;
 }

	/**
	 * Null data gives an empty PixelGrid. Otherwise the bytes are decoded with ModelDecoder and
	 * the sprite's pixels go into the grid.
	 */
	static PixelGrid createScriptHolder(byte[] data, int guard) {
		try {
			if(null == data) {
				return new PixelGrid();
			} else {
				Sprite sprite = ModelDecoder.decode(data, -357819764);
				// When decoding yields no sprite, the guard value decides the outcome: -421956445
				// or more throws IllegalStateException, which the catch wraps; anything smaller
				// returns an empty grid.
				if(null == sprite) {
					if(guard >= -421956445) {
						throw new IllegalStateException();
					} else {
						return new PixelGrid();
					}
				} else {
					return new PixelGrid(sprite.pixels);
				}
			}
		} catch (java.lang.RuntimeException e) {
			throw ErrorWrapper.wrap(e, "az.ax(" + ')');
		}
	}

	ComponentRegistry[] makeSwitchTables(int size) {
		return new ComponentRegistry[size];
 }

	ComponentRegistry[] buildSwitchTables(int size) {
		return new ComponentRegistry[size];
 }

	ScriptFile() {
 }

	/**
	 * Returns 1 when it handles the opcode (5504, 5505, 5506, 5530, 5531) and 2 for any other
	 * opcode, leaving the stack untouched then. A guard of 2014756610 makes each handled opcode
	 * throw, and the catch wraps that exception.
	 */
	static int runScriptOp(int opcode, ScriptFile script, boolean flag, int guard) {
		try {
			int first;
			if(opcode == 5504) {
				// The pointer moves by -105330406, twice the -52665203 step used for one value by
				// 5530. The two adjacent slots at the new position are then read as first and
				// second.
				ScriptStack.intSp -= -105330406;
				first = ScriptStack.intStack[1802108485 * ScriptStack.intSp];
				int second = ScriptStack.intStack[1 + ScriptStack.intSp * 1802108485];
				// In offline mode both values are still taken off the stack, but pitch and yaw are
				// not set.
				if(!client.offline) {
					if(guard == 2014756610) {
						throw new IllegalStateException();
					}

					client.targetPitch.setValue(ValueFlag.shiftLeftThree(first, (byte) 14), (byte) -29);
					client.targetYaw.setValue(ValueFlag.shiftLeftThree(second, (byte) -94), (byte) -25);
				}

				return 1;
			}

			if(5505 == opcode) {
				if(guard == 2014756610) {
					throw new IllegalStateException();
				}

				// The stack slot is written first and the pointer then moves by the single-value
				// step, so reading the value back with 5530 leaves the pointer where it started.
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = client.targetPitch.getValue(632638733);
				return 1;
			}

			if(5506 == opcode) {
				if(guard == 2014756610) {
					throw new IllegalStateException();
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = client.targetYaw.getValue(-1481899382);
				return 1;
			}

			if(opcode == 5530) {
				if(guard == 2014756610) {
					throw new IllegalStateException();
				}

				// Takes one value from the stack for lastOp.
				first = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				// Negative values are clamped, so for example -4 is stored as 0. lastOp never
				// holds a negative input.
				if(first < 0) {
					if(guard == 2014756610) {
						throw new IllegalStateException();
					}

					first = 0;
				}

				client.lastOp = 1269334779 * first;
				return 1;
			}

			if(5531 == opcode) {
				if(guard == 2014756610) {
					throw new IllegalStateException();
				}

				// Places lastOp back on the stack, multiplied by the factor that reads it.
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = -542820301 * client.lastOp;
				return 1;
			}
		} catch (java.lang.RuntimeException e) {
			throw ErrorWrapper.wrap(e, "az.bc(" + ')');
		}

		return 2;
	}

	/**
	 * Runs the menu entry MovementHelper.copyItemDefinition kept (SoundDecoder.pendingMenuEntry) at
	 * (mouseX, mouseY), with the fields it was copied into.
	 */
	static void processMenuEntry(ChatLine entry, int mouseX, int mouseY, int check) {
		// A null entry does nothing. Each field is multiplied by its own factor before it is
		// passed on.
		if (null != entry) {
			processMenuClick(entry.age * 1462548685, entry.flags * -1047218699, entry.count * -1218114715, entry.index * 833766467, entry.type * -1865652903, entry.scroll * -1373910739, entry.sender, entry.text, mouseX, mouseY, (byte) 0);
		}
	}

	/**
	 * Flow: match the click against the pending menu, rebuild the entry from the last click if it
	 * is missing, post the event and run the callback, then (unless consumed) route action1 to
	 * packets and local state changes. action1 is the action code, target the identifier, and
	 * worldId selects the world view.
	 */
	public static final void processMenuClick(int param0, int param1, int action1, int target, int itemId, int worldId, java.lang.String option, java.lang.String targetText, int mouseX, int mouseY, byte unused) {
		// Looks up the pending menu entry that matches these values. It may be null when the menu
		// has already changed.
		MenuEntry entry = client.buildMenuEntry(client.pendingMenus, param0, param1, action1, target, itemId, worldId, option, targetText);
		boolean matchesLast = false;
		if(LastMenuClick.lastMenuEntry != null) {
			// option and targetText are compared with ==, so they match only when they are the
			// same String instances as the last click's, not merely equal text.
			matchesLast = LastMenuClick.lastMenuEntry.getOp2() == action1 && LastMenuClick.lastMenuEntry.getOp3() == target && LastMenuClick.lastMenuEntry.getOption() == option && LastMenuClick.lastMenuEntry.getTarget() == targetText && LastMenuClick.lastMenuEntry.getParam0() == param0 && LastMenuClick.lastMenuEntry.getParam1() == param1 && LastMenuClick.lastMenuEntry.getItemId() == itemId && LastMenuClick.lastMenuEntry.getWorld() == worldId;
		}

		// the clicked entry is gone from the menu: re-create it from the last click
		if(entry == null && matchesLast) {
			int slot;
			// Appends at the current count while there are fewer than 500 entries. At 500 the
			// click overwrites slot 0 and the count stays unchanged.
			if(client.pendingMenus.count * -1418998637 < 500) {
				EntryPool pendingPool = client.pendingMenus;
				slot = pendingPool.count * -1418998637;
				pendingPool.count = 2097230235 * (slot + 1);
			} else {
				slot = 0;
			}

			// Every parallel array for the slot is written, so no field left over from an earlier
			// entry in that slot survives. consumed is reset to false and the per-slot callback
			// cleared.
			client.pendingMenus.actions[slot] = action1;
			client.pendingMenus.identifiers[slot] = target;
			client.pendingMenus.options[slot] = option;
			client.pendingMenus.targets[slot] = targetText;
			client.pendingMenus.param0s[slot] = param0;
			client.pendingMenus.param1s[slot] = param1;
			client.pendingMenus.types[slot] = itemId;
			client.pendingMenus.worldIds[slot] = worldId;
			client.pendingMenus.consumed[slot] = false;
			client.pendingMenus.callbacks[slot] = null;
			entry = client.pendingMenus.entries[slot];
			// The slot's MenuEntry object is reused when present, or created and stored once.
			if(entry == null) {
				entry = new MenuEntry(client.pendingMenus, slot);
				client.pendingMenus.entries[slot] = entry;
			}

			// Carries the last click's callback over to the rebuilt entry, so the callback below
			// still runs.
			entry.callback = LastMenuClick.lastMenuEntry.callback;
		}

		if(entry == null) {
			// Coordinates of -1, -1 silence the warning. The call then continues with no entry: no
			// event, no callback, and the passed params are used unchanged.
			if(mouseX != -1 || mouseY != -1) {
				client.logger.warn("Unable to find clicked menu op {} targ {} action {} id {} p0 {} p1 {} world {}",
						option,
						targetText,
						action1,
						target,
						param0,
						param1,
						worldId);
			}
		} else {
			client.logger.trace("Menu click op {} targ {} action {} id {} p0 {} p1 {} world {}",
					option,
					targetText,
					action1,
					target,
					param0,
					param1,
					worldId);
			// Recorded before the event is posted, so it becomes the reference for matching the
			// next click, even if the event is consumed.
			LastMenuClick.lastMenuEntry = entry;
			MenuOptionClicked clicked = new MenuOptionClicked(entry);
			// The event is posted before the entry's callback runs. Either one can consume the
			// click or change the entry's params.
			ShapeState.currentClient.getCallbacks().post(clicked);
			if(entry.callback != null) {
				try {
					// Callback exceptions are logged and swallowed, so one failing callback cannot
					// stop the click from being processed.
					entry.callback.accept(entry);
				} catch (java.lang.Exception e) {
					client.logger.warn("exception in menu callback", e);
				}
			}

			// A consumed click stops here: no packet is sent and no local state changes.
			if(clicked.isConsumed()) {
				return;
			}

			// Only param0, param1 and the identifier are re-read from the entry, so changes made
			// by listeners reach the packets. action1, itemId, worldId, option and targetText keep
			// their passed values.
			param0 = entry.getParam0();
			param1 = entry.getParam1();
			target = entry.getIdentifier();
		}

		try {
			// The world view is chosen by worldId. If none exists, nothing below runs and no
			// packet is sent.
			SceneNode node = client.worldViews.getNode(worldId, -1468503355);
			if(node != null) {
				// Base coordinates of the world view. Actions 1004, 17 and 16 add them to param0
				// and param1 in their packets.
				int worldX = 1765402079 * node.baseX;
				int worldY = node.baseY * -520787235;
				NodeHashTable npcTable = node.npcs;
				NodeHashTable playerTable = node.playerTable;
				// Codes 2000 and above share the handling of the lower code, for example 2044 is
				// handled as 44.
				if(action1 >= 2000) {
					action1 -= 2000;
				}

				// The blocks below are separate ifs, not else-ifs, and each tests one code, so
				// action1 picks its block. Shared calls such as ActionSender.sendActionPacket and
				// PacketRecorder.record run for every action.
				if(action1 == 30 && ChatIndex.current.isAvailable((byte) -101)) {
					BufferedSocketStream.sendPacket(param1, param0, -927170783);
					ChatIndex.current.apply(ArchiveCache.getChildStatic(ChatIndex.current, param1, param0, 1600254322), (byte) 1);
				}

				if(action1 == 26) {
					ItemCallback.syncWorldObjects(-30754120);
				}

				// With a cursor present the scene is cleared outright; otherwise it is reset with
				// force, which applies even to a locked scene.
				if(23 == action1) {
					if(client.hasCursor) {
						node.scene.clear();
					} else {
						resetScriptState(node.scene, true);
					}
				}

				// Typical handler: store the click position and state, set the destination from
				// param0/param1, then write the packet fields in the order that packet type needs.
				// Field order and write methods differ per type and must not be swapped.
				if(action1 == 66) {
					client.clickX = 2098247911 * mouseX;
					client.clickY = mouseY * 417409841;
					client.clickState = 1405056222;
					client.clickFlag = 0;
					client.destinationX = param0 * -167482391;
					client.destinationY = param1 * -1950733549;
					CachedPoolEntry npcPacket = CachedPoolEntry.create(PacketType.MENU_OP_66, client.connection.cipher, 2014705571);
					PacketBuffer2 out = npcPacket.buffer;
					// The first byte is 1 when key 82 is held and 0 otherwise. The same flag
					// appears in most packets below under the name shift.
					PacketBuffer.writeByteRaw(out, client.keyEvents.isDown(82, (byte) -6) ? 1 : 0, 2122826220);
					npcPacket.buffer.writeShortLittle(target, -1578242175);
					client.connection.send(npcPacket, (byte) -114);
				}

				if(63 == action1) {
					client.clickX = 2098247911 * mouseX;
					client.clickY = mouseY * 417409841;
					client.clickState = 1405056222;
					client.clickFlag = 0;
					client.destinationX = param0 * -167482391;
					client.destinationY = param1 * -1950733549;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_63, client.connection.cipher, 1936270889);
					packet.buffer.writeShort(target, -1139546085);
					PacketBuffer2 out = packet.buffer;
					byte shift;
					if(client.keyEvents.isDown(82, (byte) 17)) {
						shift = 1;
					} else {
						shift = 0;
					}

					out.writeByte(shift, 1373880022);
					client.connection.send(packet, (byte) -2);
				}

				// Player-target actions send only when target is a key in the view's player table.
				// An unknown player id sends nothing and leaves the click fields untouched.
				if(action1 == 14 && (PlayerEntity) playerTable.findNode(target) != null) {
					client.clickX = 2098247911 * mouseX;
					client.clickY = mouseY * 417409841;
					client.clickState = 1405056222;
					client.clickFlag = 0;
					client.destinationX = -167482391 * param0;
					client.destinationY = param1 * -1950733549;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_14, client.connection.cipher, 2032046168);
					PacketBuffer.writeValueA(packet.buffer, OpcodeHolder.selectedItemComponent * 1190801761, 1530890186);
					packet.buffer.writeIntBE(870629187 * FriendList.flags, -1478208448);
					PacketBuffer.writeValueA(packet.buffer, target, 1200251009);
					PacketBuffer2 out = packet.buffer;
					byte shift;
					if(client.keyEvents.isDown(82, (byte) -93)) {
						shift = 1;
					} else {
						shift = 0;
					}

					out.writeByteAdded(shift, 1567930084);
					packet.buffer.writeShort(-1169145445 * VarbitDefinition.selectedItemId, -206496994);
					client.connection.send(packet, (byte) -77);
				}

				// Called for every action code between the checks above and below, whether or not
				// any block matched.
				ActionSender.sendActionPacket(param0, param1, action1, target, mouseX, mouseY, worldX, worldY, -1446658496);
				if(action1 == 45 && null != (PlayerEntity) playerTable.findNode(target)) {
					client.clickX = 2098247911 * mouseX;
					client.clickY = mouseY * 417409841;
					client.clickState = 1405056222;
					client.clickFlag = 0;
					client.destinationX = param0 * -167482391;
					client.destinationY = -1950733549 * param1;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_45, client.connection.cipher, 2090481944);
					PacketBuffer2 out = packet.buffer;
					byte shift;
					if(client.keyEvents.isDown(82, (byte) -19)) {
						shift = 1;
					} else {
						shift = 0;
					}

					PacketBuffer.writeByteRaw(out, shift, 2122826220);
					packet.buffer.writeShort(target, -7604651);
					client.connection.send(packet, (byte) -114);
				}

				// Unlike its neighbours, this action uses its own clickState value and records
				// target as the marker instead of setting a destination.
				if(action1 == 60) {
					client.clickX = mouseX * 2098247911;
					client.clickY = mouseY * 417409841;
					client.clickState = 702528111;
					client.clickFlag = 0;
					client.markerValue = 1371047511 * target;
					client.markerFlag = 585494382;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_60, client.connection.cipher, 1983156338);
					packet.buffer.writeByte(target, 876426499);
					client.connection.send(packet, (byte) -7);
				}

				// Sends the widget click for param1 first. The local variable change below happens
				// only when the widget's first script starts with 5.
				if(action1 == 28) {
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.WIDGET_CLICK, client.connection.cipher, 1949442123);
					PacketBuffer.writeSlotValue(packet.buffer, param1, -1966286878);
					client.connection.send(packet, (byte) -58);
					CacheEntry contentWidget = ArchiveCache.getWidget(ChatIndex.current, param1, 1027485416);
					if(contentWidget != null && contentWidget.scripts != null && contentWidget.scripts[0][0] == 5) {
						// toggle the variable named by the widget's first script
						int varIndex = contentWidget.scripts[0][1];
						// The value flips between 0 and 1, for example 0 becomes 1 and 1 becomes
						// 0. Any other value v becomes 1 - v, for example 3 becomes -2. Both
						// listeners are told after the store.
						VarStorage.values[varIndex] = 1 - VarStorage.values[varIndex];
						client.onVarChanged(varIndex);
						VarListener.notifyChanged(varIndex, (short) 25537);
					}
				}

				if(44 == action1 && (PlayerEntity) playerTable.findNode(target) != null) {
					client.clickX = 2098247911 * mouseX;
					client.clickY = mouseY * 417409841;
					client.clickState = 1405056222;
					client.clickFlag = 0;
					client.destinationX = -167482391 * param0;
					client.destinationY = -1950733549 * param1;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_44, client.connection.cipher, 1848139548);
					PacketBuffer2 out = packet.buffer;
					byte shift;
					if(client.keyEvents.isDown(82, (byte) -12)) {
						shift = 1;
					} else {
						shift = 0;
					}

					out.writeByteAdded(shift, 1204303612);
					packet.buffer.writeShort(target, 957103700);
					client.connection.send(packet, (byte) -35);
				}

				// Sends the same widget click packet as action 28, but sets the variable instead
				// of toggling it.
				if(action1 == 29) {
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.WIDGET_CLICK, client.connection.cipher, 1868448086);
					PacketBuffer.writeSlotValue(packet.buffer, param1, -1213755056);
					client.connection.send(packet, (byte) -53);
					CacheEntry contentWidget = ArchiveCache.getWidget(ChatIndex.current, param1, 597981435);
					if(null != contentWidget && null != contentWidget.scripts && 5 == contentWidget.scripts[0][0]) {
						// set the variable named by the widget's first script
						int varIndex = contentWidget.scripts[0][1];
						// Writes and notifies only when the value differs, so repeated clicks do
						// not fire the change listeners again.
						if(VarStorage.values[varIndex] != contentWidget.scriptValues[0]) {
							VarStorage.values[varIndex] = contentWidget.scriptValues[0];
							client.onVarChanged(varIndex);
							VarListener.notifyChanged(varIndex, (short) -3376);
						}
					}
				}

				if(action1 == 47 && null != (PlayerEntity) playerTable.findNode(target)) {
					client.clickX = 2098247911 * mouseX;
					client.clickY = mouseY * 417409841;
					client.clickState = 1405056222;
					client.clickFlag = 0;
					client.destinationX = param0 * -167482391;
					client.destinationY = -1950733549 * param1;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_47, client.connection.cipher, 2028037376);
					packet.buffer.writeByteAdded(client.keyEvents.isDown(82, (byte) -26) ? 1 : 0, 1463225105);
					packet.buffer.writeShort(target, 1882685193);
					client.connection.send(packet, (byte) -60);
				}

				if(50 == action1 && null != (PlayerEntity) playerTable.findNode(target)) {
					client.clickX = 2098247911 * mouseX;
					client.clickY = mouseY * 417409841;
					client.clickState = 1405056222;
					client.clickFlag = 0;
					client.destinationX = param0 * -167482391;
					client.destinationY = -1950733549 * param1;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_50, client.connection.cipher, 1987628947);
					PacketBuffer2 out = packet.buffer;
					byte shift;
					if(client.keyEvents.isDown(82, (byte) 26)) {
						shift = 1;
					} else {
						shift = 0;
					}

					out.writeByteSubtracted(shift, -832719340);
					packet.buffer.writeShort(target, 2064571490);
					client.connection.send(packet, (byte) -23);
				}

				// No table lookup and no destination change. The packet gets target, then param1 +
				// worldY, then param0 + worldX: for example param0 22 with base 3200 writes 3222.
				if(1004 == action1) {
					client.clickX = 2098247911 * mouseX;
					client.clickY = 417409841 * mouseY;
					client.clickState = 1405056222;
					client.clickFlag = 0;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_1004, client.connection.cipher, 2132175367);
					packet.buffer.writeShort(target, -481222592);
					PacketBuffer.writeByteValue(packet.buffer, param1 + worldY, (byte) 0);
					PacketBuffer.writeByteValue(packet.buffer, param0 + worldX, (byte) 0);
					client.connection.send(packet, (byte) -93);
				}

				// Runs for every action, after the 1004 block and before the 1013 block.
				PacketRecorder.record(npcTable, param0, param1, action1, target, mouseX, mouseY, (byte) 4);
				if(1013 == action1) {
					client.clickX = 2098247911 * mouseX;
					client.clickY = mouseY * 417409841;
					client.clickState = 1405056222;
					client.clickFlag = 0;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_1013, client.connection.cipher, 1991914124);
					PacketBuffer.writeValueA(packet.buffer, target, -425073663);
					client.connection.send(packet, (byte) -116);
				}

				// The scaled SettingsHolder.BASE_OFFSET picks exactly one of the two senders:
				// ActionMode.sendAction at 241 or below, ChainOp13Record.sendActionPacket above.
				if(1465504517 * SettingsHolder.BASE_OFFSET <= 241) {
					ActionMode.sendAction(param0, param1, action1, target, mouseX, mouseY, worldX, worldY, (byte) 0);
				} else {
					ChainOp13Record.sendActionPacket(param0, param1, action1, target, mouseX, mouseY, worldX, worldY, (byte) -28);
				}

				if(action1 == 51 && null != (PlayerEntity) playerTable.findNode(target)) {
					client.clickX = 2098247911 * mouseX;
					client.clickY = mouseY * 417409841;
					client.clickState = 1405056222;
					client.clickFlag = 0;
					client.destinationX = param0 * -167482391;
					client.destinationY = param1 * -1950733549;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_51, client.connection.cipher, 1808906252);
					PacketBuffer.writeValueA(packet.buffer, target, 540493936);
					PacketBuffer2 out = packet.buffer;
					byte shift;
					if(client.keyEvents.isDown(82, (byte) -57)) {
						shift = 1;
					} else {
						shift = 0;
					}

					out.writeByteSubtracted(shift, -832719340);
					client.connection.send(packet, (byte) -114);
				}

				// NPC-target actions send only when target is a key in the view's NPC table.
				if(7 == action1 && (NpcEntity) npcTable.findNode(target) != null) {
					client.clickX = 2098247911 * mouseX;
					client.clickY = mouseY * 417409841;
					client.clickState = 1405056222;
					client.clickFlag = 0;
					client.destinationX = param0 * -167482391;
					client.destinationY = param1 * -1950733549;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_7, client.connection.cipher, 1890385946);
					PacketBuffer.writeValueA(packet.buffer, VarbitDefinition.selectedItemId * -1169145445, -988546825);
					PacketBuffer.writeByteValue(packet.buffer, 1190801761 * OpcodeHolder.selectedItemComponent, (byte) 0);
					PacketBuffer2 out = packet.buffer;
					byte shift;
					if(client.keyEvents.isDown(82, (byte) 97)) {
						shift = 1;
					} else {
						shift = 0;
					}

					out.writeByteAdded(shift, 1679766609);
					packet.buffer.writeIntBE(FriendList.flags * 870629187, -472118504);
					packet.buffer.writeShort(target, 238582709);
					client.connection.send(packet, (byte) -17);
				}

				// Sends without a table check. The packet mixes the last coordinates, the selected
				// value, param1 + worldY, target, the flag and param0 + worldX, in that order.
				if(17 == action1) {
					client.clickX = 2098247911 * mouseX;
					client.clickY = 417409841 * mouseY;
					client.clickState = 1405056222;
					client.clickFlag = 0;
					client.destinationX = param0 * -167482391;
					client.destinationY = param1 * -1950733549;
					CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_17, client.connection.cipher, 1979864016);
					packet.buffer.writeShort(client.lastX * 1271132991, -1569703614);
					packet.buffer.writeIntLittle(SelectionHolder.selectedValue * 904262553, 28852378);
					PacketBuffer.writeValueA(packet.buffer, param1 + worldY, -1233173137);
					packet.buffer.writeShortLittle(-602829781 * client.lastY, -120210887);
					PacketBuffer.writeValueA(packet.buffer, target, -242733789);
					PacketBuffer2 out = packet.buffer;
					byte shift;
					if(client.keyEvents.isDown(82, (byte) 20)) {
						shift = 1;
					} else {
						shift = 0;
					}

					PacketBuffer.writeByteRaw(out, shift, 2122826220);
					PacketBuffer.writeValueA(packet.buffer, worldX + param0, 349506753);
					client.connection.send(packet, (byte) -1);
				}

				// Action 25 takes only this branch. Every handler in the else block, including the
				// pendingEvent reset and the needsRefresh hide at its end, is skipped for it.
				if(25 == action1) {
					CacheEntry contentWidget = ArchiveCache.getChildStatic(ChatIndex.current, param1, param0, 1546126151);
					if(null != contentWidget) {
						OverlayControl.hide((byte) -125);
						// A widget with no target name falls back to Constants.EMPTY_NAME, so the
						// text is never null.
						String contentText = ChatIndex.current.getTargetName(contentWidget, (byte) 80);
						if(null == contentText) {
							contentText = Constants.EMPTY_NAME;
						}

						String content;
						// Widgets with data text use it followed by a colour tag. The others use
						// the spell name between two colour tags.
						if(contentWidget.hasDataText) {
							content = contentWidget.dataText + ScriptEvent.colorTag(16777215, -1088470132);
						} else {
							content = ScriptEvent.colorTag(65280, 1942773031) + contentWidget.spellName + ScriptEvent.colorTag(16777215, 1458666872);
						}

						MessageWriter.writeMessage(param1, param0, ArchiveCache.extractField(ChatIndex.current.getFlags(contentWidget, -1823875265), 1339014285), itemId, contentText, content, 121692004);
						// Cleared only when the widget exists; a missing widget leaves
						// pendingEvent as it was.
						client.pendingEvent = 0;
					}
				} else {
					if(action1 == 46 && null != (PlayerEntity) playerTable.findNode(target)) {
						client.clickX = 2098247911 * mouseX;
						client.clickY = mouseY * 417409841;
						client.clickState = 1405056222;
						client.clickFlag = 0;
						client.destinationX = param0 * -167482391;
						client.destinationY = param1 * -1950733549;
						CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_46, client.connection.cipher, 1995600674);
						PacketBuffer.writeValueA(packet.buffer, target, 839222441);
						PacketBuffer2 out = packet.buffer;
						byte shift;
						if(client.keyEvents.isDown(82, (byte) 6)) {
							shift = 1;
						} else {
							shift = 0;
						}

						out.writeByte(shift, 1794993415);
						client.connection.send(packet, (byte) -30);
					}

					// Actions 61 and 62 send only when target is a key in the view's world entity
					// table.
					if(61 == action1 && (WorldEntity) node.worldEntities.findNode(target) != null) {
						client.clickX = 2098247911 * mouseX;
						client.clickY = mouseY * 417409841;
						client.clickState = 1405056222;
						client.clickFlag = 0;
						client.destinationX = -167482391 * param0;
						client.destinationY = param1 * -1950733549;
						CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_61, client.connection.cipher, 2137766459);
						PacketBuffer.writeValueA(packet.buffer, VarbitDefinition.selectedItemId * -1169145445, -687291999);
						packet.buffer.writeByteNegated(870629187 * FriendList.flags, (byte) -88);
						packet.buffer.writeShortLittle(target, -1374003630);
						packet.buffer.writeByteAdded(client.keyEvents.isDown(82, (byte) -5) ? 1 : 0, 1093587116);
						PacketBuffer.writeByteValue(packet.buffer, 1190801761 * OpcodeHolder.selectedItemComponent, (byte) 0);
						client.connection.send(packet, (byte) -122);
					}

					if(action1 == 8 && (NpcEntity) npcTable.findNode(target) != null) {
						client.clickX = 2098247911 * mouseX;
						client.clickY = mouseY * 417409841;
						client.clickState = 1405056222;
						client.clickFlag = 0;
						client.destinationX = param0 * -167482391;
						client.destinationY = param1 * -1950733549;
						CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_8, client.connection.cipher, 1853661324);
						PacketBuffer.writeByteRaw(packet.buffer, client.keyEvents.isDown(82, (byte) -58) ? 1 : 0, 2122826220);
						PacketBuffer.writeByteValue(packet.buffer, client.lastX * 1271132991, (byte) 0);
						packet.buffer.writeIntBE(904262553 * SelectionHolder.selectedValue, -1839525671);
						packet.buffer.writeShort(-602829781 * client.lastY, 1293898268);
						packet.buffer.writeShortLittle(target, -1909869566);
						client.connection.send(packet, (byte) -105);
					}

					if(action1 == 65) {
						client.clickX = 2098247911 * mouseX;
						client.clickY = 417409841 * mouseY;
						client.clickState = 1405056222;
						client.clickFlag = 0;
						client.destinationX = param0 * -167482391;
						client.destinationY = param1 * -1950733549;
						CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_65, client.connection.cipher, 1818385750);
						PacketBuffer2 out = packet.buffer;
						byte shift;
						if(client.keyEvents.isDown(82, (byte) 68)) {
							shift = 1;
						} else {
							shift = 0;
						}

						out.writeByteAdded(shift, 1189778541);
						packet.buffer.writeShortLittle(target, -262785730);
						client.connection.send(packet, (byte) -46);
					}

					if(24 == action1) {
						CacheEntry contentWidget = ArchiveCache.getWidget(ChatIndex.current, param1, 29815558);
						if(contentWidget != null) {
							// A widget whose scaled contentType is 0 or less is always allowed. A
							// positive value defers to ConditionChecker.passes, and a failed check
							// sends nothing.
							boolean allowed = true;
							if(contentWidget.contentType * 878290621 > 0) {
								allowed = ConditionChecker.passes(contentWidget, 1733380960);
							}

							if(allowed) {
								CachedPoolEntry packet = CachedPoolEntry.create(PacketType.WIDGET_CLICK, client.connection.cipher, 1938717759);
								PacketBuffer.writeSlotValue(packet.buffer, param1, -1574823354);
								client.connection.send(packet, (byte) -23);
							}
						}
					}

					if(1003 == action1) {
						client.clickX = 2098247911 * mouseX;
						client.clickY = mouseY * 417409841;
						client.clickState = 1405056222;
						client.clickFlag = 0;
						// A missing NPC sends nothing, although the click position and state above
						// are already stored.
						NpcEntity actor = (NpcEntity) npcTable.findNode(target);
						if(null != actor) {
							NpcDefinition definition = actor.definition;
							// An NPC with transforms is resolved first. A transform result of null
							// means no packet is sent.
							if(null != definition.transforms) {
								definition = definition.transform(-973864196);
							}

							if(definition != null) {
								CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_1003, client.connection.cipher, 2019484109);
								packet.buffer.writeShort(definition.id * 840438995, 301076496);
								client.connection.send(packet, (byte) -13);
							}
						}
					}

					if(action1 == 67) {
						client.clickX = 2098247911 * mouseX;
						client.clickY = mouseY * 417409841;
						client.clickState = 1405056222;
						client.clickFlag = 0;
						client.destinationX = -167482391 * param0;
						client.destinationY = -1950733549 * param1;
						CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_67, client.connection.cipher, 2019507294);
						PacketBuffer2 out = packet.buffer;
						byte shift;
						if(client.keyEvents.isDown(82, (byte) -29)) {
							shift = 1;
						} else {
							shift = 0;
						}

						out.writeByte(shift, 800480356);
						PacketBuffer.writeByteValue(packet.buffer, target, (byte) 0);
						client.connection.send(packet, (byte) -26);
					}

					// Both codes share MapEventSender.sendEvent, but only when the child widget
					// (param1, param0) exists.
					if(57 == action1 || 1007 == action1) {
						if(null != ArchiveCache.getChildStatic(ChatIndex.current, param1, param0, -495089271)) {
							MapEventSender.sendEvent(target, param1, param0, itemId, targetText, 476436609);
						}
					}

					if(action1 == 58) {
						CacheEntry contentWidget = ArchiveCache.getChildStatic(ChatIndex.current, param1, param0, 326651196);
						if(contentWidget != null) {
							// The widget's op listener, if any, is dispatched as an event before
							// the packet is sent. The packet goes out with or without a listener.
							if(contentWidget.opListener != null) {
								Region.dispatch(EventBuilder.withTarget(EventBuilder.forEntity(contentWidget, 1149324156).withArgs(contentWidget.opListener, (byte) 2).withIdentifier(target, 1984370556), targetText, (byte) -10).build(-153551400), -1376769388);
							}

							CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_58, client.connection.cipher, 2125593246);
							PacketBuffer.writeSlotValue(packet.buffer, param1, -918813096);
							PacketBuffer.writeValueA(packet.buffer, client.lastX * 1271132991, 302559020);
							packet.buffer.writeByteNegated(SelectionHolder.selectedValue * 904262553, (byte) -19);
							PacketBuffer.writeValueA(packet.buffer, client.lastY * -602829781, -1257717876);
							packet.buffer.writeShortLittle(param0, 1529367505);
							packet.buffer.writeShort(itemId, -77906041);
							client.connection.send(packet, (byte) -120);
						}
					}

					if(action1 == 62 && (WorldEntity) node.worldEntities.findNode(target) != null) {
						client.clickX = 2098247911 * mouseX;
						client.clickY = mouseY * 417409841;
						client.clickState = 1405056222;
						client.clickFlag = 0;
						client.destinationX = param0 * -167482391;
						client.destinationY = param1 * -1950733549;
						CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_62, client.connection.cipher, 1969105320);
						PacketBuffer.writeByteRaw(packet.buffer, client.keyEvents.isDown(82, (byte) 104) ? 1 : 0, 2122826220);
						packet.buffer.writeShortLittle(-602829781 * client.lastY, -151782630);
						PacketBuffer.writeByteValue(packet.buffer, target, (byte) 0);
						packet.buffer.writeIntLittle(SelectionHolder.selectedValue * 904262553, 2117657374);
						packet.buffer.writeShort(client.lastX * 1271132991, -1458167514);
						client.connection.send(packet, (byte) -12);
					}

					if(action1 == 49) {
						if(null != (PlayerEntity) playerTable.findNode(target)) {
							client.clickX = 2098247911 * mouseX;
							client.clickY = mouseY * 417409841;
							client.clickState = 1405056222;
							client.clickFlag = 0;
							client.destinationX = param0 * -167482391;
							client.destinationY = param1 * -1950733549;
							CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_49, client.connection.cipher, 2101344707);
							packet.buffer.writeShortLittle(target, 965553836);
							PacketBuffer2 out = packet.buffer;
							byte shift;
							if(client.keyEvents.isDown(82, (byte) -18)) {
								shift = 1;
							} else {
								shift = 0;
							}

							PacketBuffer.writeByteRaw(out, shift, 2122826220);
							client.connection.send(packet, (byte) -11);
						}
					}

					if(action1 == 64) {
						client.clickX = 2098247911 * mouseX;
						client.clickY = mouseY * 417409841;
						client.clickState = 1405056222;
						client.clickFlag = 0;
						client.destinationX = param0 * -167482391;
						client.destinationY = param1 * -1950733549;
						CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_64, client.connection.cipher, 1895551136);
						packet.buffer.writeShortLittle(target, 293465043);
						PacketBuffer2 out = packet.buffer;
						byte shift;
						if(client.keyEvents.isDown(82, (byte) -49)) {
							shift = 1;
						} else {
							shift = 0;
						}

						out.writeByteAdded(shift, 1517215726);
						client.connection.send(packet, (byte) -91);
					}

					// The five codes from 1008 to 1012 go to TintDefinition.defaults, with param0
					// and param1 wrapped as Position2 values.
					if(1008 == action1 || 1009 == action1 || 1010 == action1 || 1011 == action1 || 1012 == action1) {
						TintDefinition.defaults.dispatch(action1, target, new Position2(param0), new Position2(param1), -78558680);
					}

					if(action1 == 16) {
						client.clickX = 2098247911 * mouseX;
						client.clickY = mouseY * 417409841;
						client.clickState = 1405056222;
						client.clickFlag = 0;
						client.destinationX = param0 * -167482391;
						client.destinationY = param1 * -1950733549;
						CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_16, client.connection.cipher, 1938978048);
						packet.buffer.writeByteSubtracted(client.keyEvents.isDown(82, (byte) -7) ? 1 : 0, -832719340);
						packet.buffer.writeShortLittle(OpcodeHolder.selectedItemComponent * 1190801761, 467673401);
						packet.buffer.writeShort(-1169145445 * VarbitDefinition.selectedItemId, 25365581);
						PacketBuffer.writeValueA(packet.buffer, param1 + worldY, 1904616091);
						packet.buffer.writeShort(target, -1494826418);
						packet.buffer.writeByteNegated(FriendList.flags * 870629187, (byte) 11);
						PacketBuffer.writeValueA(packet.buffer, param0 + worldX, 981645718);
						client.connection.send(packet, (byte) -57);
					}

					if(action1 == 15 && null != (PlayerEntity) playerTable.findNode(target)) {
						client.clickX = 2098247911 * mouseX;
						client.clickY = mouseY * 417409841;
						client.clickState = 1405056222;
						client.clickFlag = 0;
						client.destinationX = param0 * -167482391;
						client.destinationY = param1 * -1950733549;
						CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_15, client.connection.cipher, 1806814067);
						PacketBuffer.writeByteRaw(packet.buffer, client.keyEvents.isDown(82, (byte) -77) ? 1 : 0, 2122826220);
						packet.buffer.writeIntBE(SelectionHolder.selectedValue * 904262553, 932307588);
						PacketBuffer.writeValueA(packet.buffer, client.lastX * 1271132991, 523834113);
						PacketBuffer.writeValueA(packet.buffer, -602829781 * client.lastY, 1425374903);
						PacketBuffer.writeValueA(packet.buffer, target, -1382541481);
						client.connection.send(packet, (byte) -94);
					}

					if(action1 == 48 && (PlayerEntity) playerTable.findNode(target) != null) {
						client.clickX = 2098247911 * mouseX;
						client.clickY = mouseY * 417409841;
						client.clickState = 1405056222;
						client.clickFlag = 0;
						client.destinationX = param0 * -167482391;
						client.destinationY = param1 * -1950733549;
						CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_48, client.connection.cipher, 2037797235);
						PacketBuffer2 out = packet.buffer;
						byte shift;
						if(client.keyEvents.isDown(82, (byte) 5)) {
							shift = 1;
						} else {
							shift = 0;
						}

						out.writeByteSubtracted(shift, -832719340);
						PacketBuffer.writeValueA(packet.buffer, target, 1215869725);
						client.connection.send(packet, (byte) -52);
					}

					// Reached by every action except 25, so any pending event is cleared after
					// these handlers.
					if(0 != client.pendingEvent * 1262164101) {
						client.pendingEvent = 0;
					}

					// When needsRefresh is set, the overlay is hidden after every action except
					// 25.
					if(client.needsRefresh) {
						OverlayControl.hide((byte) -96);
					}
				}
			}
		} catch (java.lang.RuntimeException e) {
			// Runtime exceptions from any handler come back wrapped with this method's tag.
			// Packets already sent before the failure stay sent.
			throw ErrorWrapper.wrap(e, "az.ei(" + ')');
		}

 }

	/**
	 * Same steps as loadByHash: the id << 16 cache key, the decimal-name archive lookup, and null
	 * for missing or one-byte data. Only decoded scripts are cached.
	 */
	static ScriptFile loadByHashAlt(int id, int unused) {
		ScriptFile script = (ScriptFile) cache.get(id << 16);
		if(null != script) {
			return script;
		} else {
			String name = String.valueOf(id);
			int fileIndex = Scripts.archive.indexOf(name, -2086221385);
			if(-1 == fileIndex) {
				return null;
			} else {
				byte[] data = Archive3.readFile(Scripts.archive, fileIndex, -1290426942);
				if(data != null) {
					if(data.length <= 1) {
						return null;
					} else {
						script = Archive3.decodeScript(data, -1317946608);
						if(null != script) {
							CacheUtil.putCache(cache, script, id << 16);
							return script;
						} else {
							return null;
						}
					}
				} else {
					return null;
				}
			}
		}
	}
}
