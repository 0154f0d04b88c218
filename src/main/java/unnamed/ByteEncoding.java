/*
 * Converts character sequences to one-byte-per-char arrays, runs a small set of script opcodes
 * that write fields of a CacheEntry, loads an archive entry into a SoundDecoder, and reads a bit
 * field out of VarStorage. runModelOp picks its target from an id on ScriptStack.intStack, from
 * the static sourceComponent, or from NullVersion.NULL_ENTRY. It then reads its arguments from the
 * same stack and stores them in the entry. Ops 1000 and 1001 go on to recompute layout with
 * LayoutHelper.updateLayout and, for type-0 entries, redraw the sibling array through
 * SampleRecorder.renderEntity. Any RuntimeException in the guarded methods is rethrown through
 * ErrorWrapper.wrap with a short location tag.
 */
package unnamed;

public final class ByteEncoding {

	static final int MAX_LENGTH = 252;

	static final int MODE_THREE = 3;

	public static final int VERSION_ONE = 1;

	/**
	 * Target of ops run with local set. runModelOp uses it without a null check, so it must hold
	 * an entry before such a call.
	 */
	static CacheEntry sourceComponent;

	/**
	 * Maps each char to one byte: chars up to 0x7F keep their value and higher ones become 63
	 * ('?'). For example, "é1" gives {63, 49}. The output is as long as the input, and an empty
	 * sequence gives an empty array.
	 */
	public static byte[] encodeBytes(CharSequence sequence) {
		int length = sequence.length();
		byte[] buffer = new byte[length];
		for (int i = 0; i < length; i++) {
			char value = sequence.charAt(i);
			if (value > '\u007f') {
				buffer[i] = 63;
			} else {
				buffer[i] = (byte) value;
			}
		}
		return buffer;
	}

	// Returns 1 when the opcode was handled, 2 otherwise.
	static int runModelOp(int opcode, ScriptFile state, boolean local, byte guard) {
		// A null entity, a bad stack index or a failed guard check all leave through the catch
		// below, wrapped by ErrorWrapper.
		try {
			CacheEntry entity;
			// Opcodes of 2000 and up read an entry id from the int stack, resolve it in
			// ChatIndex.current and then run as the matching 1000-range op. For example, 2003 acts
			// as 1003 on the resolved entry.
			if (opcode >= 2000) {
				opcode -= 1000;
				int entityId = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				entity = ArchiveCache.resolveEntry(ChatIndex.current, entityId, 784877275);
			} else if (local) {
				entity = sourceComponent;
			} else {
				entity = NullVersion.NULL_ENTRY;
			}
			// Op 1000 reads four stack values at the adjusted pointer, offsets 0 to 3, into rawX,
			// rawY, posModeX and posModeY, scaling each by its own constant before storing it.
			if (opcode == 1000) {
				if (guard != 24) {
					throw new IllegalStateException();
				}
				ScriptStack.intSp -= -210660812;
				entity.rawX = ScriptStack.intStack[1802108485 * ScriptStack.intSp] * 775324561;
				entity.rawY = -476363393 * ScriptStack.intStack[1802108485 * ScriptStack.intSp + 1];
				entity.posModeX = ScriptStack.intStack[ScriptStack.intSp * 1802108485 + 2] * -1022801553;
				entity.posModeY = ScriptStack.intStack[ScriptStack.intSp * 1802108485 + 3] * -1181131415;
				// Layout is recomputed from the canvas width and height before any redraw, so
				// renderEntity below sees the new values.
				LayoutHelper.updateLayout(entity, ItemRegistry.canvasWidth * -804048179, 187651697 * ViewportInfo.canvasHeight, ChatIndex.current, client.scriptQueues, (byte) -25);
				if (0 == 31744659 * entity.type) {
					CacheEntry[] candidates;
					// With childIndex -1 the siblings are the entries group chosen by id >> 16;
					// otherwise they are the children of the entry resolved from parentId.
					if (entity.childIndex * 2057272963 == -1) {
						if (guard != 24) {
							throw new IllegalStateException();
						}
						candidates = ChatIndex.current.entries[entity.id * 1907556135 >> 16];
					} else {
						candidates = ArchiveCache.resolveEntry(ChatIndex.current, entity.parentId * 61604081, 331073483).children;
					}
					CacheEntry[] candidatesCopy = candidates;
					SampleRecorder.renderEntity(candidatesCopy, entity, false, ChatIndex.current, client.scriptQueues, (byte) -85);
				}
				return 1;
			} else if (opcode == 1001) {
				if (guard != 24) {
					throw new IllegalStateException();
				}
				ScriptStack.intSp -= -210660812;
				entity.baseX = ScriptStack.intStack[ScriptStack.intSp * 1802108485] * -1044487459;
				entity.baseY = ScriptStack.intStack[1 + ScriptStack.intSp * 1802108485] * -2131670589;
				entity.modeX = -220593701 * ScriptStack.intStack[ScriptStack.intSp * 1802108485 + 2];
				entity.modeY = -1167149585 * ScriptStack.intStack[3 + ScriptStack.intSp * 1802108485];
				LayoutHelper.updateLayout(entity, -804048179 * ItemRegistry.canvasWidth, ViewportInfo.canvasHeight * 187651697, ChatIndex.current, client.scriptQueues, (byte) -53);
				if (entity.type * 31744659 == 0) {
					if (guard != 24) {
						throw new IllegalStateException();
					}
					CacheEntry[] candidates;
					if (2057272963 * entity.childIndex == -1) {
						if (guard != 24) {
							throw new IllegalStateException();
						}
						candidates = ChatIndex.current.entries[entity.id * 1907556135 >> 16];
					} else {
						candidates = ArchiveCache.resolveEntry(ChatIndex.current, 61604081 * entity.parentId, 432423580).children;
					}
					CacheEntry[] candidatesCopy = candidates;
					SampleRecorder.renderEntity(candidatesCopy, entity, false, ChatIndex.current, client.scriptQueues, (byte) -31);
				}
				return 1;
			} else if (1003 == opcode) {
				boolean value;
				// Only a stack value of exactly 1 gives true; 0, 2 or any other value gives false.
				if (ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485] == 1) {
					if (guard != 24) {
						throw new IllegalStateException();
					}
					value = true;
				} else {
					value = false;
				}
				boolean copy = value;
				// The field is written only when it changes, and the guard check runs only in that
				// case.
				if (copy != entity.hidden) {
					if (guard != 24) {
						throw new IllegalStateException();
					}
					entity.hidden = copy;
				}
				return 1;
			} else if (1005 == opcode) {
				if (guard != 24) {
					throw new IllegalStateException();
				}
				CacheEntry target = entity;
				boolean value;
				if (ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485] == 1) {
					if (guard != 24) {
						throw new IllegalStateException();
					}
					value = true;
				} else {
					value = false;
				}
				target.noClickThrough = value;
				return 1;
			} else if (1006 == opcode) {
				if (guard != 24) {
					throw new IllegalStateException();
				}
				entity.noScrollThrough = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485] == 1;
				return 1;
			} else {
				// Opcodes with no branch here, such as 1002 or 1004, report 2 and leave the entry
				// untouched. Ops 1003, 1005 and 1006 still have moved the stack pointer by then.
				return 2;
			}
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "nf.aj(" + ')');
		}
	}

	/**
	 * The constructor always throws, so the class is used only through its static members.
	 */
	ByteEncoding() throws Throwable {
		throw new Error();
	}

	/**
	 * The NPC's recolours: the server's model override is used when present. Otherwise the
	 * definition's are used, which must then be non-null.
	 */
	public static short[] getShortArray(NpcEntity npc) {
		if (null != npc.modelOverride) {
			return npc.modelOverride.recolors;
		}
		return npc.definition.recolorReplacements;
	}

	/**
	 * Same mapping as encodeBytes. "a?" comes from "aé", for example.
	 */
	public static byte[] encodeBytesAlt(CharSequence sequence) {
		int length = sequence.length();
		byte[] buffer = new byte[length];
		for (int i = 0; i < length; i++) {
			char value = sequence.charAt(i);
			if (value > '\u007f') {
				buffer[i] = 63;
			} else {
				buffer[i] = (byte) value;
			}
		}
		return buffer;
	}

	/**
	 * Returns null when the archive has no bytes for entryId, unless guard is 3 or more, in which
	 * case it throws. Otherwise the bytes go to a new SoundDecoder.
	 */
	static SoundDecoder loadModel(Archive3 archive, int entryId, byte guard) {
		try {
			byte[] bytes = Archive3.readEntry(archive, entryId, -1290426942);
			if (bytes == null) {
				if (guard >= 3) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				return new SoundDecoder(bytes);
			}
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "nf.ax(" + ')');
		}
	}

	// Extracts the bit range described by the definition from its packed word.
	public static int readPacked(int definitionId, int guard) {
		try {
			// The definition gives the word index and the bit range. The word is shifted right by
			// bitOffset and ANDed with masks[endBit - bitOffset], so a field spanning bits 4 to 7
			// uses masks[3].
			VarbitDefinition entry = ChainOp13Record.loadDefinition(definitionId, (byte) -59);
			int wordIndex = 2117948257 * entry.wordIndex;
			int bitOffset = entry.bitOffset * 766258543;
			int endBit = -1816733495 * entry.endBit;
			int mask = PacketBuilder.masks[endBit - bitOffset];
			int value = (VarStorage.values[wordIndex] >> bitOffset) & mask;
			return value;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "nf.ax(" + ')');
		}
	}
}
