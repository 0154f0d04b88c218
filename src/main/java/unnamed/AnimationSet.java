/*
 * Decodes a stream of tagged records from a PacketBuffer into a small list of PathFinder2 entries,
 * an optional int array and one Timing object, and exposes them through many accessors. The
 * constructor reads opcodes until it meets 0. Opcode 1 fills the value array, opcode 2 builds a
 * path entry, and opcodes 3 and 4 hand an EasingCurve and a scaled duration to the shared Timing.
 * After construction the values and bindings references stay fixed. The static cache is shared by
 * all instances, and updateSlots is a separate static helper that records start/end changes into a
 * Counter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends ListNode {

	/**
	 * Shared by every instance; flushCache and clearCache both empty it.
	 */
	static LruCache2 cache;

	/**
	 * Holds only PathFinder2 objects, and the constructor adds at most DEFAULT_CAPACITY of them.
	 */
	final List entries;
	/**
	 * Null when no opcode 1 record was read, in which case the value accessors return -1 or 0. If
	 * opcode 1 appears twice, the last array read wins.
	 */
	final int[] values;
	final Timing bindings;
	/**
	 * Stored scaled rather than as the raw id; getBaseKey, getKey and getHash2 apply the same
	 * second multiplier, so they return identical results.
	 */
	final int key;

	static final int STATE_TWO = 2;
	public static final int DEFAULT_CAPACITY = 8;
	public static final int MAX_BINDINGS = 8;
	static final int MAX_FRAMES = 48;
	static final int FLAG_ACTIVE = 1;

	static {
		cache = new LruCache2(16);
	}

	AnimationSet(PacketBuffer buffer, int id) {
		entries = new ArrayList(DEFAULT_CAPACITY);
		bindings = new Timing();

		this.key = id * 87593991;

		// Kept in a local so the final field can be assigned exactly once, after the loop.
		int[] loadedValues = null;

		if (buffer != null && buffer.data != null) {
			// Reads opcode-tagged records until opcode 0
			outer:
			for (;;) {
				// An opcode with no matching case reads nothing more, and the loop goes on to the
				// next opcode.
				switch (buffer.readSmart(1323708623)) {
					case 0 :
						break outer;
					case 1 :
						int valueCount = buffer.readSmart(1288500324);
						// A count of 0 gives an empty, non-null array, so the count accessors
						// return 0 but getValue indexes into it.
						loadedValues = new int[valueCount];

						for (int index = 0; index < valueCount; ++index) {
							loadedValues[index] = buffer.readUnsignedShort(-284563019);
						}
						break;
					case 2 :
						// Start coordinates are scaled by 20; for example, a raw 3 becomes 60.
						int pathStartX = buffer.readUnsignedShort(-284563019)
						                     * 20;
						int pathStartZ = buffer.readUnsignedShort(-284563019)
						                     * 20;
						int vertexCount = buffer.readSmart(1300638417);
						int[] packedPath = new int[vertexCount];

						for (int vi = 0; vi < vertexCount; ++vi) {
							packedPath[vi] = buffer.readUnsignedShort(-284563019);
						}

						// The whole record has already been consumed, so the stream stays aligned
						// even when the entry is dropped. For example, a 49-vertex path, or a
						// ninth path, is read and discarded.
						if (vertexCount <= MAX_FRAMES && entries.size() < DEFAULT_CAPACITY) {
							entries.add(new PathFinder2(
								packedPath,
								pathStartX,
								pathStartZ
							));
						}
						break;
					case 3 :
						EasingCurve easingTypeA = TimeTable.lookup(
							buffer.readSmart(1402224553),
							1942812031
						);
						// Opcodes 3 and 4 both scale the duration by 20, so a raw 5 becomes 100;
						// opcode 3 goes to setCurrentChecked and opcode 4 to setNextAndCount.
						int durationA = buffer.readUnsignedShort(-284563019)
						                    * 20;
						bindings.setCurrentChecked(easingTypeA, durationA, (byte) -32);
						break;
					case 4 :
						EasingCurve easingTypeB = TimeTable.lookup(
							buffer.readSmart(1727889401),
							1761847108
						);
						int durationB = buffer.readUnsignedShort(-284563019) * 20;
						bindings.setNextAndCount(easingTypeB, durationB, 1006494824);
				}
			}
		}

		values = loadedValues;
	}

	public int getBaseKey() {
		return key * 565877175;
	}

	public int getBindingCount() {
		return values != null ? values.length : 0;
	}

	public Timing getBindingList() {
		return bindings;
	}

	/**
	 * lookupEntry, getEntry, findEntry and entryAt return the same element; an index outside
	 * 0..entryCount()-1 makes the list throw, and only findEntry and entryAt wrap that failure.
	 */
	public PathFinder2 lookupEntry(
		int entryIndex
	) {
		return (PathFinder2) entries.get(entryIndex);
	}

	public PathFinder2 findEntry(
		int entryIndex,
		int offset
	) {
		try {
			return (PathFinder2) entries.get(entryIndex);
		} catch (RuntimeException runtimeexception) {
			// Failures are rethrown through ErrorWrapper with a tag that names this method.
			throw ErrorWrapper.wrap(runtimeexception, "po.as(" + ')');
		}
	}

	public int getValue(
		int index
	) {
		// Returns -1 only when no array exists; an index outside the array still throws.
		return values != null ? values[index] : -1;
	}

	public int getIndexValue(
		int index
	) {
		return values != null ? values[index] : -1;
	}

	public int getKey(
		int buildParam0
	) {
		try {
			return key * 565877175;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "po.ai(" + ')');
		}
	}

	// Clears the bit range [slot, count] in total
	public static int clearBits(
		int total,
		int slot,
		int count,
		byte guard
	) {
		try {
			// The mask width is count - slot + 1, shifted left by slot. For slot 2 and count 4 the
			// width is 3, so if getLongValue yields 7, the mask becomes 28 and a total of 255
			// becomes 227.
			return total & ~((int) ScriptArgs.getLongValue(count - slot + 1, (byte) 2) << slot);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "po.ag(" + ')');
		}
	}

	public int getValueCount() {
		return values != null ? values.length : 0;
	}

	public int countValues(
		int guard
	) {
		try {
			int length;
			if (values != null) {
				// The guard is checked only when an array exists; with no array it is ignored and
				// 0 is returned.
				if (guard != 349825699) {
					throw new IllegalStateException();
				}
				length = values.length;
			} else {
				length = 0;
			}
			return length;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "po.ag(" + ')');
		}
	}

	public PathFinder2 getEntry(
		int entryIndex
	) {
		return (PathFinder2) entries.get(entryIndex);
	}

	public int getLength() {
		return values != null ? values.length : 0;
	}

	public Timing getBindings() {
		return bindings;
	}

	public Timing getBindingTable() {
		return bindings;
	}

	public int getHash2() {
		return key * 565877175;
	}

	public static void flushCache() {
		cache.clear();
	}

	public int entryCount() {
		return entries.size();
	}

	public static int readValue(
		AnimationSet dState,
		int slot,
		byte state
	) {
		if (dState == null) {
			return dState.readValueAt(slot, state);
		}

		try {
			int data = -1;
			if (dState.values != null) {
				// A state other than 1 fails only when values exist, and the exception comes out
				// wrapped.
				if (state != 1) {
					throw new IllegalStateException();
				}

				data = dState.values[slot];
			}
			return data;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "po.al(" + ')');
		}
	}

	public static Timing getBindingsOf(
		AnimationSet dState,
		int slot
	) {
		if (dState == null) {
			return dState.getBindingsAt(slot);
		}

		try {
			// The slot argument plays no part in the result.
			return dState.bindings;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "po.ad(" + ')');
		}
	}

	public static void clearCache() {
		cache.clear();
	}

	public static int countEntriesOf(
		AnimationSet store,
		short elementType
	) {
		if (store == null) {
			store.getEntryCount(elementType);
		}
		try {
			// elementType is not used here; the result is just the list size.
			return store.entries.size();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "po.au(" + ')');
		}
	}

	public int getEntryCount(
		short params1
	) {
		try {
			return entries.size();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "po.au(" + ')');
		}
	}

	/**
	 * Compares the old pair (prevStart, prevEnd) with the new pair (clearStart, newEnd), where -1
	 * marks an absent start. If both starts are -1, or the start and end are unchanged, nothing is
	 * recorded.
	 */
	public static void updateSlots(
		Counter counter,
		int clearEnd,
		int prevStart,
		int prevEnd,
		int clearStart,
		int newEnd
	) {
		if (counter == null) {
			counter.clearAll(
				clearEnd,
				clearEnd,
				clearEnd,
				clearEnd,
				clearEnd,
				clearEnd
			);
		} else if (clearStart == prevStart && -1 != prevStart && newEnd != prevEnd) {
			// Same start with a changed end records only the difference. For prevEnd 3 and newEnd
			// 7 that is 4.
			counter.addEntry(
				Counter.CURSOR_KIND * -1552000107,
				clearEnd,
				-1,
				prevStart,
				-1,
				newEnd - prevEnd,
				(byte) 61
			);
		} else if (prevStart == -1 && -1 != clearStart && newEnd > 0) {
			boolean merged = false;

			// The loop stops at the first matching free entry, so at most one entry is rewritten
			// into a removed one instead of a new entry being added.
			for (int i = 0; i < (counter.count * 1275182139); ++i) {
				SpriteFactory e = ((SpriteFactory) (counter.slots.get(i)));
				if (((-1190685881 * e.kind != (1060821817 * Counter.KIND_FREE))
				     || !((-213360572 * e.keyA == clearStart) && (newEnd == (-1414478972
				                                                             * e.keyB)))))
					continue;

				merged = true;
				e.kind = (-1241950320 * Counter.KIND_REMOVED);
				e.value = (43834768 * clearEnd);
				e.extra = (-765556361);
				e.keyB = (-1583137251);

				break;
			}

			if (!merged)
				counter.addEntry(
					Counter.KIND_EMPTY * -1379314341,
					clearEnd,
					-1,
					clearStart,
					-1,
					newEnd,
					(byte) 80
				);
		} else if (prevStart != -1 && clearStart == -1 && prevEnd > 0) {
			boolean merged = false;

			// This mirrors the branch above: an old-only pair first cancels a matching empty
			// entry, and it adds a free entry only when none matches.
			for (int i = 0; i < 1275182139 * counter.count; ++i) {
				SpriteFactory e = ((SpriteFactory) (counter.slots.get(i)));
				if (((e.kind * -944321957 != (-1379314341 * Counter.KIND_EMPTY))
				     || ((e.keyA * 259731460 != prevStart) || (e.keyB * 736398283 != prevEnd))))
					continue;

				merged = true;
				e.kind = (-258784316 * Counter.KIND_REMOVED);
				e.value = (453700037 * clearEnd);
				e.extra = (-643380593 * e.keyA);
				e.keyA = (-1231165799);
				e.keyB = (-1583137251);

				break;
			}

			if (!merged)
				counter.addEntry(
					238521481 * Counter.KIND_FREE,
					clearEnd,
					-1,
					prevStart,
					-1,
					prevEnd,
					(byte) -70
				);
		} else if (prevStart != -1 && -1 != clearStart && prevStart != clearStart) {
			// When the starts differ, the old pair is recorded as free and the new pair as empty,
			// in that order.
			counter.addEntry(
				-738827790 * Counter.KIND_FREE,
				clearEnd,
				-1,
				prevStart,
				-1,
				prevEnd,
				(byte) 32
			);
			counter.addEntry(
				-1379314341 * Counter.KIND_EMPTY,
				clearEnd,
				-1,
				clearStart,
				-1,
				newEnd,
				(byte) -70
			);
		}
	}

	public int readValueAt(
		int slot,
		byte state
	) {
		try {
			int data;
			if (values != null) {
				// Same rule as readValue: a state other than 1 is rejected only when an array is
				// present.
				if (state != 1) {
					throw new IllegalStateException();
				}
				data = values[slot];
			} else {
				data = -1;
			}
			return data;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "po.al(" + ')');
		}
	}

	public Timing getBindingsAt(
		int slot
	) {
		try {
			return bindings;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "po.ad(" + ')');
		}
	}

	public PathFinder2 entryAt(int entryIndex, int offset) {
		// Delegates to findEntry, so an out-of-range index comes back wrapped by ErrorWrapper.
		return this.findEntry(entryIndex, offset);
	}
}
