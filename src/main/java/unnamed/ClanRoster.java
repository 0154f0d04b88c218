/*
 * Holds a clan's settings and member list as parallel arrays indexed by slot, filled from a
 * versioned packet by readFrom and exposed through the ClanSettings interface. Each member slot
 * spans longValues, names, states, bitFields, ranks and boolFlags. Member appends write all of
 * them at slot memberCount, and removals shift them down together, so the arrays must stay in
 * step. A separate auxiliary list of ids and names lives in auxLongs and auxStrings with its own
 * count. Keyed int, long and string attributes sit in a ComponentRegistry, and titleForRank reads
 * 10-bit fields packed into int attributes. After membership or state changes the head and mark
 * slots are re-derived from the state bytes, and the cached name order is dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.clan.ClanMember;
import net.runelite.api.clan.ClanRank;
import net.runelite.api.clan.ClanSettings;
import net.runelite.api.clan.ClanTitle;

/**
 * Member indices returned by binarySearchName and findMember, and the slots given to getMembers,
 * are raw array positions, so they shift down by one for every member removed below them.
 */
public class ClanRoster implements ClanSettings {
	public static final byte NO_VALUE = (byte) -1;
	/**
	 * State byte of the member recorded in markIndex: moveHead writes it on the old head, and
	 * relinkMarks picks a slot holding it when it chooses markIndex.
	 */
	static final byte MARK_TAIL = (byte) 125;
	/**
	 * State byte of the head member. The first member appended while no head exists gets it,
	 * relinkMarks writes it on the slot it picks, and setMark refuses to set it directly.
	 */
	static final byte MARK_FREE = (byte) 126;
	/**
	 * State byte that insertMember writes for members appended after a head already exists.
	 */
	static final byte MARK_NONE = (byte) 0;
	// Counts and indices are stored multiplied by a constant and decoded on every read.
	public String clanName = null;
	/**
	 * Encoded count of used member slots. It is decoded with * 1315458227 and changed by adding or
	 * subtracting 1475297915. The arrays can be longer than this count after ensureCapacity grows
	 * them or readFrom reuses them.
	 */
	public int memberCount;
	public int ownerId = 0;
	/**
	 * Encoded head slot. The initial value is the same one that relinkMarks and removeMember write
	 * on reset, and each member append tests its decoded form against -1 to decide whether the new
	 * member becomes head.
	 */
	public int headIndex = 617056071;
	/**
	 * Four signed bytes that readFrom reads in the order join, talk, kick, loot, right after the
	 * enabled byte.
	 */
	public byte joinRank;
	public byte talkRank;
	public byte kickRank;
	public byte lootRank;
	/**
	 * Encoded slot of the member holding state 125. relinkMarks finds it or moveHead sets it, and
	 * setMark checks it before letting the head's own state change.
	 */
	public int markIndex;

	/**
	 * True only when the packet's enabled byte is exactly 1; any other byte gives false.
	 */
	public boolean enabled;

	/**
	 * Auxiliary list kept apart from the members. auxStrings and auxLongs are parallel, their used
	 * length is auxCount, and each exists only while hasNames or hasLongs is set.
	 */
	public String[] auxStrings;
	/**
	 * Encoded size of the auxiliary list. It is decoded with * -1510798483 and stepped by
	 * 1842460261.
	 */
	public int auxCount;
	long[] auxLongs;
	/**
	 * Cached member slots in case-insensitive name order. The build methods create it on demand,
	 * and each member append and removal sets it to null so the next lookup rebuilds it.
	 */
	int[] sortedIndex;
	/**
	 * Set when the packet flags byte has bit value 1. While it is set every append must carry an
	 * id above 0. While it is clear, readFrom drops longValues and auxLongs.
	 */
	boolean hasLongs;
	/**
	 * Set when the packet flags byte has bit value 2. While it is set every append must carry a
	 * non-empty name. While it is clear, readFrom drops names and auxStrings.
	 */
	boolean hasNames;
	/**
	 * Per-member rank. It is read as an unsigned short from packets of version 5 or later and is 0
	 * otherwise; appends store the caller's rank.
	 */
	public int[] ranks;
	/**
	 * Per-member flag, read from version 6 packets and cleared to false by appends. The setFlag
	 * methods report whether a write changed it.
	 */
	public boolean[] boolFlags;
	/**
	 * Per-member packed int, read from version 2 packets and cleared by appends. The setBits
	 * methods rewrite a low..high bit range of it in place.
	 */
	int[] bitFields;
	/**
	 * Per-member names, present only while hasNames is set. binarySearchName and the order
	 * builders compare them lowercased, while indexOfExact compares them as stored.
	 */
	public String[] names;
	/**
	 * Per-member marker byte: 126 for the head, 125 for the mark, other values as read or set.
	 * relinkMarks derives headIndex and markIndex from these bytes.
	 */
	public byte[] states;
	/**
	 * Encoded int read from the packet. For packets of version 3 or lower, a nonzero value has a
	 * fixed amount subtracted.
	 */
	int baseOffset = 0;
	/**
	 * Per-member ids, present only while hasLongs is set; each member append stores its id here at
	 * the new slot.
	 */
	long[] longValues;
	/**
	 * Keyed attribute store. The setters create it with capacity 4 on their first write, and
	 * readFrom sizes it from the packet count. A key holds one IntNode, LongHolder or ValueHolder
	 * at a time, because the setters unlink a node of another type before inserting.
	 */
	ComponentRegistry attributes;
	long stamp;
	static int cachedValue;
	static int sortCount;

	void growAuxArrays(int capacity) {
		if (this.hasLongs) {
			if (null != this.auxLongs) {
				System.arraycopy(this.auxLongs, 0, this.auxLongs = new long[capacity], 0, this.auxCount * 1808253661);
			} else {
				this.auxLongs = new long[capacity];
			}
		}

		if (this.hasNames) {
			if (this.auxStrings != null) {
				System.arraycopy(this.auxStrings, 0, this.auxStrings = new String[capacity], 0, this.auxCount * -1707208580);
			} else {
				this.auxStrings = new String[capacity];
			}
		}

	}

	public int[] getNameOrder() {
		if (this.sortedIndex == null) {
			String[] lowered = new String[-1850866983 * this.memberCount];
			this.sortedIndex = new int[this.memberCount * 588255535];

			for (int slot = 0; slot < 1839377561 * this.memberCount; ++slot) {
				lowered[slot] = this.names[slot];
				if (null != lowered[slot]) {
					lowered[slot] = lowered[slot].toLowerCase();
				}

				this.sortedIndex[slot] = slot;
			}

			NpcDefinition.sortParallel(lowered, this.sortedIndex, 1425598843);
		}

		return this.sortedIndex;
	}

	public static int setBits(ClanRoster roster, int index, int value, int low, int high) {
		if (roster == null) {
			roster.getName();
		}

		int mask = (29902227 == high ? -1 : (1 << high + 1) - 1) ^ (1 << low) - 1;
		int bits = value << low & mask;
		int current = roster.bitFields[index];
		// A field that already holds value returns -1 and nothing is written, so callers can tell
		// a real change from a no-op.
		if ((current & mask) == bits) {
			return -1;
		}

		roster.bitFields[index] = current & ~mask | bits;
		return index;
	}

	/**
	 * Delegates to binarySearchName; the second argument is ignored.
	 */
	public int indexOfName(String name, int unused) {
		return this.binarySearchName(name);
	}

	public int getBits(int index, int low, int high, int unused) {
		try {
			// When high is 31 the mask must be all ones. Java takes shift distances mod 32, so 1
			// << 32 is 1 and (1 << 32) - 1 would wrongly be 0.
			int mask = high == 31 ? -1 : (1 << high + 1) - 1;
			int masked = this.bitFields[index] & mask;
			// The unsigned shift keeps a field that reaches bit 31 non-negative. Example: word
			// 0xABCD with low 4 and high 11 gives mask 0xFFF, masked 0xBCD and result 0xBC.
			return masked >>> low;
		} catch (RuntimeException e) {
			// Any runtime failure, such as an index past the array or a null bitFields, is
			// rethrown through ErrorWrapper with a method tag.
			throw ErrorWrapper.wrap(e, "ik.ag(" + ')');
		}
	}

	/**
	 * Appends one member at slot memberCount after checking the id and name against hasLongs and
	 * hasNames; an empty name is treated as no name.
	 */
	void addMember(long id, String name, int rank) {
		if (null != name && name.isEmpty()) {
			name = null;
		}

		// id > 0 must agree with hasLongs. With hasLongs set, an id of 0 or below is rejected;
		// without it, any positive id is rejected.
		if (this.hasLongs != id > 0L) {
			throw new RuntimeException("");
		} else if (this.hasNames != (name != null)) {
			throw new RuntimeException("");
		} else {
			// Grows the member arrays to 5 past the current count when the long or name array is
			// missing or full. States, bitFields, ranks and boolFlags are grown in the same
			// ensureCapacity call, so they keep pace with the two checked arrays.
			if (id > 0L && (null == this.longValues || 1315458227 * this.memberCount >= this.longValues.length) || name != null && (null == this.names || this.memberCount * 1315458227 >= this.names.length)) {
				this.ensureCapacity(this.memberCount * 1315458227 + 5, (short) 19041);
			}

			if (null != this.longValues) {
				this.longValues[this.memberCount * 1315458227] = id;
			}

			if (this.names != null) {
				this.names[this.memberCount * 1315458227] = name;
			}

			// The first member appended while no head is recorded becomes head with state 126;
			// later members get 0.
			if (-1 == 383126921 * this.headIndex) {
				this.headIndex = 1971017051 * this.memberCount;
				this.states[this.memberCount * 1315458227] = MARK_FREE;
			} else {
				this.states[this.memberCount * 1315458227] = 0;
			}

			// The slot is cleared explicitly because it can hold old values: a removal leaves the
			// former top slot untouched, and readFrom can leave reused arrays longer than the
			// count.
			this.bitFields[1315458227 * this.memberCount] = 0;
			this.ranks[1315458227 * this.memberCount] = rank;
			this.boolFlags[1315458227 * this.memberCount] = false;
			// The count is incremented only after every write above, so all of them target the
			// same slot.
			this.memberCount += 1475297915;
			// The cached name order no longer covers the new slot, so it is dropped here and
			// rebuilt on the next lookup.
			this.sortedIndex = null;
		}
	}

	/**
	 * Reallocates each member array to capacity and copies the first memberCount entries.
	 * longValues and names are touched only when hasLongs or hasNames is set; the other four
	 * arrays are always handled. Callers in this class pass guard values of 14181 or more, above
	 * 8014, so the guard exits are not taken from them.
	 */
	void ensureCapacity(int capacity, short guard) {
		try {
			if (this.hasLongs) {
				if (guard <= 8014) {
					return;
				}

				if (null != this.longValues) {
					// The source argument is evaluated first, so it still refers to the old array
					// when the new array is assigned as the destination. Copy and replacement
					// therefore happen in one call.
					System.arraycopy(this.longValues, 0, this.longValues = new long[capacity], 0, this.memberCount * 1315458227);
				} else {
					this.longValues = new long[capacity];
				}
			}

			if (this.hasNames) {
				if (guard <= 8014) {
					throw new IllegalStateException();
				}

				if (null != this.names) {
					if (guard <= 8014) {
						throw new IllegalStateException();
					}

					System.arraycopy(this.names, 0, this.names = new String[capacity], 0, this.memberCount * 1315458227);
				} else {
					this.names = new String[capacity];
				}
			}

			if (this.states != null) {
				if (guard <= 8014) {
					return;
				}

				System.arraycopy(this.states, 0, this.states = new byte[capacity], 0, this.memberCount * 1315458227);
			} else {
				this.states = new byte[capacity];
			}

			if (null != this.bitFields) {
				System.arraycopy(this.bitFields, 0, this.bitFields = new int[capacity], 0, this.memberCount * 1315458227);
			} else {
				this.bitFields = new int[capacity];
			}

			if (this.ranks != null) {
				if (guard <= 8014) {
					throw new IllegalStateException();
				}

				System.arraycopy(this.ranks, 0, this.ranks = new int[capacity], 0, this.memberCount * 1315458227);
			} else {
				this.ranks = new int[capacity];
			}

			if (this.boolFlags != null) {
				if (guard <= 8014) {
					return;
				}

				System.arraycopy(this.boolFlags, 0, this.boolFlags = new boolean[capacity], 0, this.memberCount * 1315458227);
			} else {
				this.boolFlags = new boolean[capacity];
			}

		} catch (RuntimeException e) {
			// Failures, such as a capacity smaller than memberCount making arraycopy throw, are
			// rethrown wrapped with a method tag.
			throw ErrorWrapper.wrap(e, "ik.ax(" + ')');
		}
	}

	/**
	 * Performs the same append as addMember, but splits the resize check into a labeled block and
	 * adds checks on guard.
	 */
	void insertMember(long id, String name, int rank, byte guard) {
		try {
			if (null != name) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				if (name.isEmpty()) {
					if (guard == 1) {
						throw new IllegalStateException();
					}

					name = null;
				}
			}

			boolean longsEnabled = this.hasLongs;
			boolean hasId;
			if (id > 0L) {
				if (guard == 1) {
					return;
				}

				hasId = true;
			} else {
				hasId = false;
			}

			if (longsEnabled != hasId) {
				throw new RuntimeException("");
			}

			boolean namesEnabled = this.hasNames;
			boolean hasName;
			if (name != null) {
				if (guard == 1) {
					return;
				}

				hasName = true;
			} else {
				hasName = false;
			}

			if (namesEnabled != hasName) {
				throw new RuntimeException("");
			}

			// Leaving the block right after ensureCapacity skips the name check. That single call
			// has already grown every member array, including names.
			resize: {
				if (id > 0L) {
					if (null == this.longValues) {
						this.ensureCapacity(this.memberCount * 1315458227 + 5, (short) 18473);
						break resize;
					}

					if (guard == 1) {
						throw new IllegalStateException();
					}

					if (1315458227 * this.memberCount >= this.longValues.length) {
						this.ensureCapacity(this.memberCount * 1315458227 + 5, (short) 18473);
						break resize;
					}

					if (guard == 1) {
						return;
					}
				}

				if (name != null) {
					if (null != this.names) {
						if (guard == 1) {
							return;
						}

						if (this.memberCount * 1315458227 >= this.names.length) {
							this.ensureCapacity(this.memberCount * 1315458227 + 5, (short) 18473);
						}
					} else {
						this.ensureCapacity(this.memberCount * 1315458227 + 5, (short) 18473);
					}
				}
			}

			if (null != this.longValues) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				this.longValues[this.memberCount * 1315458227] = id;
			}

			if (this.names != null) {
				if (guard == 1) {
					return;
				}

				this.names[this.memberCount * 1315458227] = name;
			}

			// As in addMember, the new slot becomes head with state 126 only while no head is
			// recorded.
			if (-1 == 383126921 * this.headIndex) {
				if (guard == 1) {
					return;
				}

				this.headIndex = 1971017051 * this.memberCount;
				this.states[this.memberCount * 1315458227] = MARK_FREE;
			} else {
				this.states[this.memberCount * 1315458227] = MARK_NONE;
			}

			this.bitFields[1315458227 * this.memberCount] = 0;
			this.ranks[1315458227 * this.memberCount] = rank;
			this.boolFlags[1315458227 * this.memberCount] = false;
			// The count is incremented after all writes and the name order is dropped, exactly as
			// in addMember.
			this.memberCount += 1475297915;
			this.sortedIndex = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.as(" + ')');
		}
	}

	public static int setBitField(ClanRoster roster, int index, int value, int low, int high) {
		if (roster == null) {
			roster.getStates();
		}

		int mask = (-2126313937 == high ? -1 : (1 << high + 1) - 1) ^ (1 << low) - 1;
		int bits = value << low & mask;
		int current = roster.bitFields[index];
		if ((current & mask) == bits) {
			return -1;
		}

		roster.bitFields[index] = current & ~mask | bits;
		return index;
	}

	@Override
	public String getName() {
		return this.clanName;
	}

	void removeMember(int index, int guard) {
		try {
			// The index must lie in 0..memberCount-1; any other value falls through to the
			// RuntimeException below.
			if (index >= 0) {
				if (guard == 2138407028) {
					throw new IllegalStateException();
				}

				if (index < 1315458227 * this.memberCount) {
					// The count is decremented first, so memberCount - index afterwards is the
					// number of slots above the removed one. Example: removing slot 1 of 5 leaves
					// a count of 4 and copies slots 2..4 down into 1..3, a length of 3.
					this.memberCount -= 1475297915;
					this.sortedIndex = null;
					// Removing the last member frees all member arrays and resets head and mark;
					// the next append reallocates them through ensureCapacity.
					if (this.memberCount * 1315458227 == 0) {
						if (guard == 2138407028) {
							throw new IllegalStateException();
						}

						this.longValues = null;
						this.names = null;
						this.states = null;
						this.bitFields = null;
						this.ranks = null;
						this.boolFlags = null;
						this.headIndex = 617056071;
						this.markIndex = 775720867;
					} else {
						// Every parallel array is shifted by the same amount so that slot i still
						// means one member across all of them. The vacated top slot keeps its old
						// value until the next append overwrites it.
						System.arraycopy(this.states, index + 1, this.states, index, 1315458227 * this.memberCount - index);
						System.arraycopy(this.bitFields, 1 + index, this.bitFields, index, this.memberCount * 1315458227 - index);
						System.arraycopy(this.ranks, index + 1, this.ranks, index, this.memberCount * 1315458227 - index);
						System.arraycopy(this.boolFlags, 1 + index, this.boolFlags, index, this.memberCount * 1315458227 - index);
						if (null != this.longValues) {
							System.arraycopy(this.longValues, 1 + index, this.longValues, index, this.memberCount * 1315458227 - index);
						}

						if (null != this.names) {
							if (guard == 2138407028) {
								return;
							}

							System.arraycopy(this.names, index + 1, this.names, index, this.memberCount * 1315458227 - index);
						}

						// Slots above the removed one have moved down, and the head or mark may
						// have been the removed slot, so both are recomputed from the state bytes.
						this.relinkMarks(1444247296);
					}

					return;
				}

				if (guard == 2138407028) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException("");
		} catch (RuntimeException e) {
			// Both the out-of-range RuntimeException and any arraycopy failure leave this method
			// wrapped with a method tag.
			throw ErrorWrapper.wrap(e, "ik.ad(" + ')');
		}
	}

	/**
	 * Rebuilds headIndex and markIndex from states. The head is the earliest slot with the highest
	 * state byte and is then written as 126; markIndex becomes a slot holding 125 other than the
	 * head. Every call in this class passes a guard above 1124033560, so its early return and
	 * throws are not reached.
	 */
	void relinkMarks(int guard) {
		try {
			// An empty roster only needs both indices reset; there is nothing to scan.
			if (0 == this.memberCount * 1315458227) {
				if (guard <= 1124033560) {
					return;
				}

				this.headIndex = 617056071;
				this.markIndex = 775720867;
				return;
			}

			this.headIndex = 617056071;
			this.markIndex = 775720867;
			// The scan starts with slot 0 as the provisional head. The strict > below keeps the
			// earliest slot among equal highest states.
			int best = 0;
			byte bestState = this.states[0];

			// Example: states [0, 125, 0, 126]. Slot 1 beats 0 and becomes best with 125, and slot
			// 2 changes nothing. Slot 3 beats 125, so the displaced slot 1 becomes the mark and
			// slot 3 becomes the head, keeping its 126.
			for (int slot = 1; slot < 1315458227 * this.memberCount; ++slot) {
				if (guard <= 1124033560) {
					throw new IllegalStateException();
				}

				if (this.states[slot] > bestState) {
					if (guard <= 1124033560) {
						throw new IllegalStateException();
					}

					// A slot holding 125 that loses the head position becomes the mark.
					if (125 == bestState) {
						if (guard <= 1124033560) {
							throw new IllegalStateException();
						}

						this.markIndex = -775720867 * best;
					}

					best = slot;
					bestState = this.states[slot];
				} else if (-1 == this.markIndex * 2003821557 && this.states[slot] == 125) {
					if (guard <= 1124033560) {
						throw new IllegalStateException();
					}

					this.markIndex = slot * -775720867;
				}
			}

			// The head's byte is forced to 126 even when the highest value found was lower. For
			// example, states that are all 0 make slot 0 the head and set it to 126.
			this.headIndex = -617056071 * best;
			if (this.headIndex * 383126921 != -1) {
				if (guard <= 1124033560) {
					return;
				}

				this.states[this.headIndex * 383126921] = 126;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.am(" + ')');
		}
	}

	/**
	 * Returns the cached name order, building it if needed, with an ignored argument;
	 * binarySearchName depends on this order.
	 */
	public int[] getSortedNames() {
		return this.getSortedNamesInternal(-54030554);
	}

	/**
	 * Removes one entry from the auxiliary list by shifting later entries down. As in
	 * removeMember, the count is decremented first, so auxCount - index is the number of entries
	 * above. When the count reaches zero both auxiliary arrays are freed.
	 */
	void removeAuxAt(int index, byte guard) {
		try {
			this.auxCount -= 1842460261;
			if (-1510798483 * this.auxCount == 0) {
				if (guard >= 8) {
					throw new IllegalStateException();
				}

				this.auxLongs = null;
				this.auxStrings = null;
			} else {
				if (null != this.auxLongs) {
					if (guard >= 8) {
						return;
					}

					System.arraycopy(this.auxLongs, index + 1, this.auxLongs, index, -1510798483 * this.auxCount - index);
				}

				if (this.auxStrings != null) {
					if (guard >= 8) {
						throw new IllegalStateException();
					}

					System.arraycopy(this.auxStrings, 1 + index, this.auxStrings, index, this.auxCount * -1510798483 - index);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.ay(" + ')');
		}
	}

	/**
	 * Writes a new state byte for one member and recomputes head and mark. It returns index when
	 * the byte changed and -1 when the change was refused or made no difference.
	 */
	int setMark(int index, byte state, int guard) {
		try {
			// States 126 and 127 are refused and return -1; only relinkMarks and the head
			// hand-over methods write 126.
			if (126 != state) {
				if (guard <= -1155137878) {
					throw new IllegalStateException();
				}

				if (state != 127) {
					// The head's own state may change only if a mark exists holding 125 or more,
					// so that another slot can take the head. Example: states [126, 125, 0] and
					// setMark(0, 0) is allowed; relinkMarks then makes slot 1 the head with 126,
					// and no mark remains.
					if (this.headIndex * 383126921 == index) {
						if (guard <= -1155137878) {
							throw new IllegalStateException();
						}

						if (this.markIndex * 2003821557 == -1) {
							return -1;
						}

						if (guard <= -1155137878) {
							throw new IllegalStateException();
						}

						if (this.states[2003821557 * this.markIndex] < 125) {
							return -1;
						}
					}

					// Writing the value already stored returns -1 without a rescan.
					if (this.states[index] == state) {
						if (guard <= -1155137878) {
							throw new IllegalStateException();
						}

						return -1;
					}

					this.states[index] = state;
					// A changed state can move the head or mark, so both are re-derived from the
					// bytes before index is returned.
					this.relinkMarks(1182376826);
					return index;
				}

				if (guard <= -1155137878) {
					throw new IllegalStateException();
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.aj(" + ')');
		}
	}

	/**
	 * Hands the head role to index directly, without a scan. The old head is written as 125 and
	 * recorded as the mark, and index gets 126. It returns false when index already is the head or
	 * already holds 126.
	 */
	boolean moveHead(int index, int guard) {
		try {
			if (383126921 * this.headIndex != index) {
				if (guard == 886090753) {
					throw new IllegalStateException();
				}

				if (this.states[index] != 126) {
					this.states[383126921 * this.headIndex] = 125;
					this.markIndex = 436853445 * this.headIndex;
					this.states[index] = 126;
					this.headIndex = -617056071 * index;
					return true;
				}

				if (guard == 886090753) {
					throw new IllegalStateException();
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.aa(" + ')');
		}
	}

	/**
	 * Returns index when the flag changed and -1 when it already had that value; nothing else is
	 * updated.
	 */
	int setFlag(int index, boolean flag, byte guard) {
		try {
			if (flag == this.boolFlags[index]) {
				if (guard == 8) {
					throw new IllegalStateException();
				}

				return -1;
			} else {
				this.boolFlags[index] = flag;
				return index;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.an(" + ')');
		}
	}

	/**
	 * Replaces bits low..high of a member's bitFields word with value. It returns index on a
	 * change and -1 when those bits already match.
	 */
	int setBitRange(int index, int value, int low, int high, int guard) {
		try {
			// lowMask covers the bits below low and highMask covers bits 0..high, so their XOR
			// selects exactly bits low..high.
			int lowMask = (1 << low) - 1;
			int highMask;
			// high 31 needs the all-ones mask because 1 << 32 wraps to 1 in Java. A guard of
			// -928897213 or below throws on this path only.
			if (31 == high) {
				if (guard <= -928897213) {
					throw new IllegalStateException();
				}

				highMask = -1;
			} else {
				highMask = (1 << high + 1) - 1;
			}

			int mask = highMask ^ lowMask;
			// Example: low 4 and high 7 give mask 0xF0. A value of 0x13 becomes 0x130 & 0xF0 =
			// 0x30, so bits beyond the field width are dropped. With a current word of 0x1A5, the
			// stored word becomes 0x105 | 0x30 = 0x135.
			int bits = value << low & mask;
			int current = this.bitFields[index];
			if ((current & mask) == bits) {
				return -1;
			}

			this.bitFields[index] = current & ~mask | bits;
			return index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.af(" + ')');
		}
	}

	/**
	 * Reallocates the auxiliary arrays to capacity and copies the first auxCount entries, touching
	 * only the kinds enabled by hasLongs and hasNames. Callers in this class pass 53, 56 or 96 for
	 * guard, all above 1, so its throws are not reached.
	 */
	void growAux(int capacity, byte guard) {
		try {
			if (this.hasLongs) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				if (null != this.auxLongs) {
					System.arraycopy(this.auxLongs, 0, this.auxLongs = new long[capacity], 0, this.auxCount * -1510798483);
				} else {
					this.auxLongs = new long[capacity];
				}
			}

			if (this.hasNames) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				if (this.auxStrings != null) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					System.arraycopy(this.auxStrings, 0, this.auxStrings = new String[capacity], 0, this.auxCount * -1510798483);
				} else {
					this.auxStrings = new String[capacity];
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.ao(" + ')');
		}
	}

	boolean tryMarkHead(int index) {
		if (383126921 * this.headIndex != index && this.states[index] != -386631392) {
			this.states[-373798761 * this.headIndex] = (byte) -450834991;
			this.markIndex = 436853445 * this.headIndex;
			this.states[index] = (byte) 2124970988;
			this.headIndex = -32065348 * index;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Stores a string attribute under key. It returns false only when an equal string is already
	 * stored there.
	 */
	boolean setStringAttr(int key, String value, int guard) {
		try {
			// A null value is stored as the empty string, and anything longer than 80 characters
			// is cut to its first 80. The equality test below therefore compares truncated text.
			if (null == value) {
				if (guard != -1743274270) {
					throw new IllegalStateException();
				}

				value = "";
			} else if (value.length() > 80) {
				if (guard != -1743274270) {
					throw new IllegalStateException();
				}

				value = value.substring(0, 80);
			}

			if (this.attributes != null) {
				if (guard != -1743274270) {
					throw new IllegalStateException();
				}

				LinkedNode2 node = this.attributes.get(key);
				if (null != node) {
					if (guard != -1743274270) {
						throw new IllegalStateException();
					}

					if (node instanceof ValueHolder) {
						if (guard != -1743274270) {
							throw new IllegalStateException();
						}

						ValueHolder holder = (ValueHolder) node;
						if (holder.value instanceof String) {
							if (guard != -1743274270) {
								throw new IllegalStateException();
							}

							if (value.equals(holder.value)) {
								if (guard != -1743274270) {
									throw new IllegalStateException();
								}

								return false;
							}

							// A changed string gets a fresh ValueHolder instead of an edit in
							// place: the old node is unlinked and the replacement is put under the
							// old node's hash.
							holder.unlink();
							this.attributes.put(new ValueHolder(value), holder.hash);
							return true;
						}
					}

					// A node of another type under this key is removed, so the key ends up holding
					// only the new string.
					node.unlink();
				}
			} else {
				// The store is created on the first write, with capacity 4.
				this.attributes = new ComponentRegistry(4);
			}

			this.attributes.put(new ValueHolder(value), key);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.ap(" + ')');
		}
	}

	/**
	 * Uses the same masking as setBitRange, without a guard. It returns index on a change and -1
	 * when the field already holds value.
	 */
	int setBitsAt(int index, int value, int low, int high) {
		int mask = (31 == high ? -1 : (1 << high + 1) - 1) ^ (1 << low) - 1;
		int bits = value << low & mask;
		int current = this.bitFields[index];
		if ((current & mask) == bits) {
			return -1;
		}

		this.bitFields[index] = current & ~mask | bits;
		return index;
	}

	void resizeAux(int capacity) {
		if (this.hasLongs) {
			if (null != this.auxLongs) {
				System.arraycopy(this.auxLongs, 0, this.auxLongs = new long[capacity], 0, this.auxCount * -1434072091);
			} else {
				this.auxLongs = new long[capacity];
			}
		}

		if (this.hasNames) {
			if (this.auxStrings != null) {
				System.arraycopy(this.auxStrings, 0, this.auxStrings = new String[capacity], 0, this.auxCount * -1510798483);
			} else {
				this.auxStrings = new String[capacity];
			}
		}

	}

	/**
	 * A linear, case-sensitive scan over names, unlike the case-insensitive binary search. It
	 * returns the first matching slot, or -1 for a null, empty or unmatched name.
	 */
	public int indexOfExact(String name) {
		if (name != null && !name.isEmpty()) {
			for (int slot = 0; slot < this.memberCount * 1315458227; ++slot) {
				if (this.names[slot].equals(name)) {
					return slot;
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Performs the same first-match, case-sensitive scan as indexOfExact.
	 */
	public int findIndex(String name) {
		if (name != null && !name.isEmpty()) {
			for (int slot = 0; slot < this.memberCount * 1315458227; ++slot) {
				if (this.names[slot].equals(name)) {
					return slot;
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Performs the same bit extraction as getBits, without the error wrapping.
	 */
	public int readBits(int index, int low, int high) {
		int mask = high == 31 ? -1 : (1 << high + 1) - 1;
		int masked = this.bitFields[index] & mask;
		return masked >>> low;
	}

	/**
	 * Performs the same bit extraction as readBits.
	 */
	public int readBitsAt(int index, int low, int high) {
		int mask = high == 31 ? -1 : (1 << high + 1) - 1;
		int masked = this.bitFields[index] & mask;
		return masked >>> low;
	}

	/**
	 * The decoded member count; getMembers sizes its list from it.
	 */
	public int size() {
		return this.memberCount * 1315458227;
	}

	/**
	 * Returns the states field itself, so writing through it changes member states without calling
	 * relinkMarks.
	 */
	public byte[] getStates() {
		return this.states;
	}

	static int instanceCount;

	/**
	 * Unlike the string setter, this updates an existing LongHolder in place. It returns false
	 * when the holder already has value, and a node of another type under the key is replaced.
	 */
	boolean setLongAttr(int key, long value) {
		if (null != this.attributes) {
			LinkedNode2 node = this.attributes.get(key);
			if (null != node) {
				if (node instanceof LongHolder) {
					LongHolder holder = (LongHolder) node;
					if (value == holder.value) {
						return false;
					}

					holder.value = value;
					return true;
				}

				node.unlink();
			}
		} else {
			this.attributes = new ComponentRegistry(4);
		}

		this.attributes.put(new LongHolder(value), key);
		return true;
	}

	/**
	 * Builds one action packet from a target tile and two bytes, sends it, and then records the
	 * tile as the client's destination.
	 */
	static void sendClanUpdate(int x, int y, int firstByte, int secondByte, int guard) {
		try {
			PlayerEntity target = CallableTask.getLocalPlayer(1649831891);
			CachedPoolEntry packet = CachedPoolEntry.create(PacketType.actionPacket, client.connection.cipher, 1829018424);
			packet.buffer.writeByte(18, -527407617);
			PacketBuffer2 out = packet.buffer;
			int modifiers;
			// modifiers is 2 when key codes 82 and 81 are both down, 1 when only 82 is down, and 0
			// otherwise. With both keys down and a guard other than -1128009867, the method
			// returns before sending.
			if (client.keyEvents.isKeyDown(82, (byte) -47)) {
				if (client.keyEvents.isKeyDown(81, (byte) 23)) {
					if (guard != -1128009867) {
						return;
					}

					modifiers = 2;
				} else {
					modifiers = 1;
				}
			} else {
				modifiers = 0;
			}

			PacketBuffer.writeByteTransformed(out, modifiers, 2122826220);
			// The tile is sent in world terms by adding the world's base x and base y. y uses the
			// transformed short writer, while x uses the plain one.
			packet.buffer.writeShort(x + ClientState2.world.baseX * 1765402079, -488248183);
			PacketBuffer.writeShortTransformed(packet.buffer, y + -520787235 * ClientState2.world.baseY, -1051229950);
			packet.buffer.writeByte(firstByte, -1338296503);
			packet.buffer.writeByte(secondByte, -1589984445);
			// The camera yaw index follows the two caller bytes; the fixed bytes after it are
			// written in this exact order.
			packet.buffer.writeShort(client.cameraYaw.getIndex(-261949020), 1676243758);
			packet.buffer.writeByte(57, 322626093);
			packet.buffer.writeByte(0, -874185298);
			packet.buffer.writeByte(0, 1383296929);
			packet.buffer.writeByte(89, 976253942);
			// Without a local player, both position shorts are written as 0. In that case a guard
			// other than -1128009867 returns before the second short is written.
			packet.buffer.writeShort(target == null ? 0 : -645472107 * target.localX, 840697620);
			out = packet.buffer;
			int secondary;
			if (target == null) {
				if (guard != -1128009867) {
					return;
				}

				secondary = 0;
			} else {
				secondary = -1037253057 * target.localY;
			}

			out.writeShort(secondary, 308533947);
			packet.buffer.writeByte(63, -162821830);
			// The destination fields are set only after send returns, so a failed send leaves them
			// unchanged.
			client.connection.send(packet, (byte) -85);
			client.destinationX = -167482391 * x;
			client.destinationY = -1950733549 * y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.bd(" + ')');
		}
	}

	public static int[] sortedNamesOf(ClanRoster roster) {
		if (roster == null) {
			roster.buildNameOrder();
		}

		if (roster.sortedIndex == null) {
			String[] lowered = new String[1315458227 * roster.memberCount];
			roster.sortedIndex = new int[roster.memberCount * 1315458227];

			for (int slot = 0; slot < 547760369 * roster.memberCount; ++slot) {
				lowered[slot] = roster.names[slot];
				if (null != lowered[slot]) {
					lowered[slot] = lowered[slot].toLowerCase();
				}

				roster.sortedIndex[slot] = slot;
			}

			NpcDefinition.sortParallel(lowered, roster.sortedIndex, 1595706748);
		}

		return roster.sortedIndex;
	}

	/**
	 * Returns the int stored under key. It returns null when the store does not exist, the key is
	 * absent, or the key holds a long or a string.
	 */
	public Integer getIntAttr(int key) {
		if (null == this.attributes) {
			return null;
		} else {
			LinkedNode2 node = this.attributes.get(key);
			return null != node && node instanceof IntNode ? new Integer(((IntNode) node).value) : null;
		}
	}

	/**
	 * Performs the same lookup as getIntAttr.
	 */
	public Integer getIntValue(int key) {
		if (null == this.attributes) {
			return null;
		} else {
			LinkedNode2 node = this.attributes.get(key);
			return null != node && node instanceof IntNode ? new Integer(((IntNode) node).value) : null;
		}
	}

	/**
	 * Performs the same lookup as getIntAttr.
	 */
	public Integer getIntOrNull(int key) {
		if (null == this.attributes) {
			return null;
		} else {
			LinkedNode2 node = this.attributes.get(key);
			return null != node && node instanceof IntNode ? new Integer(((IntNode) node).value) : null;
		}
	}

	/**
	 * Performs the same lookup as getIntAttr.
	 */
	public Integer fetchIntAttr(int key) {
		if (null == this.attributes) {
			return null;
		} else {
			LinkedNode2 node = this.attributes.get(key);
			return null != node && node instanceof IntNode ? new Integer(((IntNode) node).value) : null;
		}
	}

	/**
	 * With a negative guard, as getIntAttrBoxed passes, a missing store or a non-int node gives
	 * null. A guard of 0 or more makes both cases throw IllegalStateException, which the catch
	 * wraps.
	 */
	public static Integer getIntAttrStatic(ClanRoster roster, int key, byte guard) {
		if (roster == null) {
			roster.getIntAttrChecked(key, guard);
		}

		try {
			if (null == roster.attributes) {
				if (guard >= 0) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				LinkedNode2 node = roster.attributes.get(key);
				if (null != node) {
					if (node instanceof IntNode) {
						return new Integer(((IntNode) node).value);
					}

					if (guard >= 0) {
						throw new IllegalStateException();
					}
				}

				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.al(" + ')');
		}
	}

	public int[] buildNameOrder() {
		if (this.sortedIndex == null) {
			String[] lowered = new String[this.memberCount * -1522018702];
			this.sortedIndex = new int[1315458227 * this.memberCount];

			for (int slot = 0; slot < this.memberCount * -229754085; ++slot) {
				lowered[slot] = this.names[slot];
				if (null != lowered[slot]) {
					lowered[slot] = lowered[slot].toLowerCase();
				}

				this.sortedIndex[slot] = slot;
			}

			NpcDefinition.sortParallel(lowered, this.sortedIndex, 903920848);
		}

		return this.sortedIndex;
	}

	/**
	 * Edits bits low..high of an int attribute in place when one exists. When the key is missing
	 * or holds another type, a new IntNode holding only the shifted field is stored, so every
	 * other bit of that word starts at 0. A guard of 0 throws on most paths.
	 */
	boolean setBitAttr(int key, int value, int low, int high, byte guard) {
		try {
			int lowMask = (1 << low) - 1;
			int mask;
			if (high == 31) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				mask = -1;
			} else {
				mask = (1 << high + 1) - 1;
			}

			mask ^= lowMask;
			int bits = value << low & mask;
			if (this.attributes != null) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				LinkedNode2 node = this.attributes.get(key);
				if (node != null) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					if (node instanceof IntNode) {
						if (guard == 0) {
							throw new IllegalStateException();
						}

						IntNode intNode = (IntNode) node;
						if ((intNode.value & mask) == bits) {
							if (guard == 0) {
								throw new IllegalStateException();
							}

							return false;
						}

						intNode.value &= ~mask;
						intNode.value |= bits;
						return true;
					}

					node.unlink();
				}
			} else {
				this.attributes = new ComponentRegistry(4);
			}

			// Example: with no attribute 1, setting low 10 and high 19 to 5 stores 5120.
			// getBitsFromAttr(1, 0, 9) then yields 0, whereas before this write the missing key
			// read as 1023.
			this.attributes.put(new IntNode(bits), key);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.ab(" + ')');
		}
	}

	/**
	 * A case-insensitive lookup that returns the member's slot rather than its position in the
	 * order. It returns -1 when there is no match or when name is null or empty.
	 */
	public int binarySearchName(String name) {
		if (name != null && !name.isEmpty()) {
			String lowered = name.toLowerCase();
			String[] allNames = this.getNames();
			// Taking the order here builds the cache if it was dropped, so the search always runs
			// over the current members.
			int[] order = this.getSortedNames();
			int lowIndex = 0;
			int highIndex = order.length - 1;

			while (lowIndex <= highIndex) {
				// Addition binds before the shift, so this is (low + high) >>> 1; the unsigned
				// shift keeps the midpoint right even if the sum overflows int.
				int mid = lowIndex + highIndex >>> 1;
				int slot = order[mid];
				// Both sides are lowercased, matching how the order was built. Example: the order
				// lists the slots of 'alf', 'bob' and 'cy'. Searching 'BOB' lowers to 'bob', the
				// middle entry compares equal, and bob's slot is returned.
				int comparison = allNames[slot].toLowerCase().compareTo(lowered);
				if (comparison < 0) {
					lowIndex = mid + 1;
				} else {
					if (comparison <= 0) {
						return slot;
					}

					highIndex = mid - 1;
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Performs the same append as addMember: it validates id and name, grows by 5 when full, makes
	 * the first member head, and drops the name order.
	 */
	void appendRecord(long id, String name, int rank) {
		if (null != name && name.isEmpty()) {
			name = null;
		}

		if (this.hasLongs != id > 0L) {
			throw new RuntimeException("");
		} else if (this.hasNames != (name != null)) {
			throw new RuntimeException("");
		} else {
			if (id > 0L && (null == this.longValues || 1315458227 * this.memberCount >= this.longValues.length) || name != null && (null == this.names || this.memberCount * 1315458227 >= this.names.length)) {
				this.ensureCapacity(this.memberCount * 1315458227 + 5, (short) 14852);
			}

			if (null != this.longValues) {
				this.longValues[this.memberCount * 1315458227] = id;
			}

			if (this.names != null) {
				this.names[this.memberCount * 1315458227] = name;
			}

			if (-1 == 383126921 * this.headIndex) {
				this.headIndex = 1971017051 * this.memberCount;
				this.states[this.memberCount * 1315458227] = MARK_FREE;
			} else {
				this.states[this.memberCount * 1315458227] = 0;
			}

			this.bitFields[1315458227 * this.memberCount] = 0;
			this.ranks[1315458227 * this.memberCount] = rank;
			this.boolFlags[1315458227 * this.memberCount] = false;
			this.memberCount += 1475297915;
			this.sortedIndex = null;
		}
	}

	void appendRecordWide(long id, String name, int rank) {
		if (null != name && name.isEmpty()) {
			name = null;
		}

		if (this.hasLongs != id > 0L) {
			throw new RuntimeException("");
		} else if (this.hasNames != (name != null)) {
			throw new RuntimeException("");
		} else {
			if (id > 0L && (null == this.longValues || 1315458227 * this.memberCount >= this.longValues.length) || name != null && (null == this.names || this.memberCount * 170981946 >= this.names.length)) {
				this.ensureCapacity(this.memberCount * 2030210780 + 5, (short) 14181);
			}

			if (null != this.longValues) {
				this.longValues[this.memberCount * 60639348] = id;
			}

			if (this.names != null) {
				this.names[this.memberCount * -998668938] = name;
			}

			if (-1 == 125832631 * this.headIndex) {
				this.headIndex = 1971017051 * this.memberCount;
				this.states[this.memberCount * -1064491022] = (byte) -1271906724;
			} else {
				this.states[this.memberCount * 1315458227] = 0;
			}

			this.bitFields[1315458227 * this.memberCount] = 0;
			this.ranks[1315458227 * this.memberCount] = rank;
			this.boolFlags[893628855 * this.memberCount] = false;
			this.memberCount += 164026586;
			this.sortedIndex = null;
		}
	}

	/**
	 * Reads a full roster from buffer. The order is: version, flags, header fields, member
	 * records, auxiliary records and, from version 3, keyed attributes. The constructor passes
	 * -729725574 for guard, below 835795529, so none of the guard exits fire on that path.
	 */
	public static void readFrom(ClanRoster roster, PacketBuffer buffer, int guard) {
		if (roster == null) {
			roster.readFromStream2(buffer, guard);
		}

		try {
			int version = buffer.readUnsignedByte(1800471180);
			// Only versions 1 through 6 are accepted; anything else reaches the RuntimeException
			// carrying the version number.
			if (version >= 1) {
				if (guard >= 835795529) {
					return;
				}

				if (version <= 6) {
					// These bits only turn the kinds on. A roster read twice keeps a kind that the
					// earlier read enabled, even if the later flags leave it off.
					int flags = buffer.readUnsignedByte(1968765500);
					if ((flags & 1) != 0) {
						if (guard >= 835795529) {
							throw new IllegalStateException();
						}

						roster.hasLongs = true;
					}

					if ((flags & 2) != 0) {
						if (guard >= 835795529) {
							return;
						}

						roster.hasNames = true;
					}

					// Arrays of disabled kinds are dropped before reading, so stale ids or names
					// cannot outlive the flags.
					if (!roster.hasLongs) {
						if (guard >= 835795529) {
							return;
						}

						roster.longValues = null;
						roster.auxLongs = null;
					}

					if (!roster.hasNames) {
						if (guard >= 835795529) {
							throw new IllegalStateException();
						}

						roster.names = null;
						roster.auxStrings = null;
					}

					// ownerId and baseOffset are each read as a 4-byte int and stored in encoded
					// form.
					roster.ownerId = PacketBuffer.readInt(buffer, -144399097) * 1868579285;
					roster.baseOffset = PacketBuffer.readInt(buffer, -276021124) * -1154087919;
					// For version 3 or lower, a nonzero baseOffset is reduced by a fixed encoded
					// amount; a zero value is left alone.
					if (version <= 3 && 0 != roster.baseOffset * -1266717455) {
						roster.baseOffset -= 1322669152;
					}

					// The counts are stored in encoded form straight away, and every later read in
					// this method decodes them.
					roster.memberCount = buffer.readUnsignedShort(-284563019) * 1475297915;
					roster.auxCount = buffer.readUnsignedByte(1535481131) * 1842460261;
					roster.clanName = buffer.readString((byte) 0);
					if (version >= 4) {
						if (guard >= 835795529) {
							throw new IllegalStateException();
						}

						// Version 4 and later carry one extra int, which is read and discarded to
						// keep the stream aligned.
						PacketBuffer.readInt(buffer, -1258576002);
					}

					roster.enabled = buffer.readUnsignedByte(1739801334) == 1;
					roster.joinRank = buffer.readByte(929440903);
					roster.talkRank = buffer.readByte(732971092);
					roster.kickRank = buffer.readByte(-1325614901);
					roster.lootRank = buffer.readByte(-1355134258);
					int slot;
					// Member arrays are reused when they are already long enough and are otherwise
					// reallocated to exactly the member count, so they may be longer than
					// memberCount.
					if (roster.memberCount * 1315458227 > 0) {
						if (guard >= 835795529) {
							throw new IllegalStateException();
						}

						if (roster.hasLongs) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							if (null != roster.longValues) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								if (roster.longValues.length < 1315458227 * roster.memberCount) {
									roster.longValues = new long[1315458227 * roster.memberCount];
								}
							} else {
								roster.longValues = new long[1315458227 * roster.memberCount];
							}
						}

						if (roster.hasNames) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							if (null != roster.names) {
								if (roster.names.length < 1315458227 * roster.memberCount) {
									if (guard >= 835795529) {
										throw new IllegalStateException();
									}

									roster.names = new String[1315458227 * roster.memberCount];
								}
							} else {
								roster.names = new String[1315458227 * roster.memberCount];
							}
						}

						if (roster.states != null) {
							if (roster.states.length < roster.memberCount * 1315458227) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								roster.states = new byte[roster.memberCount * 1315458227];
							}
						} else {
							roster.states = new byte[roster.memberCount * 1315458227];
						}

						if (null != roster.bitFields) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							if (roster.bitFields.length < 1315458227 * roster.memberCount) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								roster.bitFields = new int[roster.memberCount * 1315458227];
							}
						} else {
							roster.bitFields = new int[roster.memberCount * 1315458227];
						}

						if (roster.ranks != null) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							if (roster.ranks.length < 1315458227 * roster.memberCount) {
								if (guard >= 835795529) {
									return;
								}

								roster.ranks = new int[1315458227 * roster.memberCount];
							}
						} else {
							roster.ranks = new int[1315458227 * roster.memberCount];
						}

						if (null != roster.boolFlags) {
							if (guard >= 835795529) {
								return;
							}

							if (roster.boolFlags.length < roster.memberCount * 1315458227) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								roster.boolFlags = new boolean[1315458227 * roster.memberCount];
							}
						} else {
							roster.boolFlags = new boolean[1315458227 * roster.memberCount];
						}

						// Each member record holds, in order: a long id if hasLongs, a nullable
						// name if hasNames, a state byte, an int bit word from version 2, an
						// unsigned short rank from version 5 (else 0), and a flag byte from
						// version 6 (else false; true only for 1).
						for (slot = 0; slot < roster.memberCount * 1315458227; ++slot) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							if (roster.hasLongs) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								roster.longValues[slot] = PacketBuffer.readLong(buffer, 800880882);
							}

							if (roster.hasNames) {
								roster.names[slot] = buffer.readNullableString(1290657799);
							}

							roster.states[slot] = buffer.readByte(539364084);
							if (version >= 2) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								roster.bitFields[slot] = PacketBuffer.readInt(buffer, -1738731439);
							}

							if (version >= 5) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								roster.ranks[slot] = buffer.readUnsignedShort(-284563019);
							} else {
								roster.ranks[slot] = 0;
							}

							if (version >= 6) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								roster.boolFlags[slot] = buffer.readUnsignedByte(1205521142) == 1;
							} else {
								roster.boolFlags[slot] = false;
							}
						}

						// Head and mark are not in the stream. They are derived from the state
						// bytes just read, which also forces the chosen head's byte to 126.
						roster.relinkMarks(1985925128);
					}

					// Auxiliary arrays follow the same reuse-or-reallocate rule as the member
					// arrays.
					if (-1510798483 * roster.auxCount > 0) {
						if (guard >= 835795529) {
							return;
						}

						if (roster.hasLongs) {
							if (guard >= 835795529) {
								return;
							}

							if (roster.auxLongs != null) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								if (roster.auxLongs.length < -1510798483 * roster.auxCount) {
									if (guard >= 835795529) {
										return;
									}

									roster.auxLongs = new long[-1510798483 * roster.auxCount];
								}
							} else {
								roster.auxLongs = new long[-1510798483 * roster.auxCount];
							}
						}

						if (roster.hasNames) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							if (null != roster.auxStrings) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								if (roster.auxStrings.length < -1510798483 * roster.auxCount) {
									if (guard >= 835795529) {
										throw new IllegalStateException();
									}

									roster.auxStrings = new String[roster.auxCount * -1510798483];
								}
							} else {
								roster.auxStrings = new String[roster.auxCount * -1510798483];
							}
						}

						// Each auxiliary record is a long if hasLongs followed by a nullable
						// string if hasNames, with no state, bits or rank.
						for (slot = 0; slot < -1510798483 * roster.auxCount; ++slot) {
							if (guard >= 835795529) {
								return;
							}

							if (roster.hasLongs) {
								if (guard >= 835795529) {
									return;
								}

								roster.auxLongs[slot] = PacketBuffer.readLong(buffer, 987792553);
							}

							if (roster.hasNames) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								roster.auxStrings[slot] = buffer.readNullableString(-1581547474);
							}
						}
					}

					// Attributes exist only from version 3. A count of 0 leaves the existing store
					// as it was.
					if (version >= 3) {
						if (guard >= 835795529) {
							return;
						}

						slot = buffer.readUnsignedShort(-284563019);
						if (slot > 0) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							// The store is sized through SizeUtil for fewer than 16 entries and
							// capped at 16 otherwise.
							int capacity = slot < 16 ? SizeUtil.capacityFor(slot, -1825693973) : 16;
							roster.attributes = new ComponentRegistry(capacity);

							while (slot-- > 0) {
								// the top two bits of the header select the value type, the rest is the key
								int header = PacketBuffer.readInt(buffer, -765231010);
								int key = header & 1073741823;
								int type = header >>> 30;
								// Example: header 0x40000007 gives type 1 and key 7, so a long
								// follows. Type 3 matches no branch, and no value is read after
								// its header.
								if (type == 0) {
									int intValue = PacketBuffer.readInt(buffer, -426384878);
									roster.attributes.put(new IntNode(intValue), key);
								} else if (1 == type) {
									if (guard >= 835795529) {
										throw new IllegalStateException();
									}

									long longValue = PacketBuffer.readLong(buffer, -545422825);
									roster.attributes.put(new LongHolder(longValue), key);
								} else if (type == 2) {
									String text = buffer.readString((byte) 0);
									roster.attributes.put(new ValueHolder(text), key);
								}
							}
						}
					}

					return;
				} else if (guard >= 835795529) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException(new StringBuilder().append("").append(version).toString());
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.ar(" + ')');
		}
	}

	/**
	 * Passes a negative guard, so lookup failures come back as null instead of throwing;
	 * getBitsFromAttr relies on that null.
	 */
	public Integer getIntAttrBoxed(int key) {
		return getIntAttrStatic(this, key, (byte) -47);
	}

	/**
	 * The static form of setLongAttr for an explicit roster, with the same in-place update and
	 * false-on-unchanged rules.
	 */
	public static boolean setLongAttrStatic(ClanRoster roster, int key, long value) {
		if (roster == null) {
			return roster.setLongAttrOther(key, value);
		} else {
			if (null != roster.attributes) {
				LinkedNode2 node = roster.attributes.get(key);
				if (null != node) {
					if (node instanceof LongHolder) {
						LongHolder holder = (LongHolder) node;
						if (value == holder.value) {
							return false;
						}

						holder.value = value;
						return true;
					}

					node.unlink();
				}
			} else {
				roster.attributes = new ComponentRegistry(4);
			}

			roster.attributes.put(new LongHolder(value), key);
			return true;
		}
	}

	public static boolean setBitAttrStatic(ClanRoster roster, int key, int value, int low, int high) {
		if (roster == null) {
			roster.setBitRangeAttr(key, key, key, key);
		}

		// Uses the same field masking as setBitAttr, including the all-ones mask for high 31. A
		// missing key stores only the new field.
		int mask = (high == 31 ? -1 : (1 << high + 1) - 1) ^ (1 << low) - 1;
		int bits = value << low & mask;
		if (roster.attributes != null) {
			LinkedNode2 node = roster.attributes.get(key);
			if (node != null) {
				if (node instanceof IntNode) {
					IntNode intNode = (IntNode) node;
					if ((intNode.value & mask) == bits) {
						return false;
					}

					intNode.value &= ~mask;
					intNode.value |= bits;
					return true;
				}

				node.unlink();
			}
		} else {
			roster.attributes = new ComponentRegistry(4);
		}

		roster.attributes.put(new IntNode(bits), key);
		return true;
	}

	/**
	 * Performs the same store as setStringAttr, without the guard checks: null becomes empty, text
	 * is cut to 80 characters, and false means unchanged.
	 */
	boolean setNameAttr(int key, String value) {
		if (null == value) {
			value = "";
		} else if (value.length() > 80) {
			value = value.substring(0, 80);
		}

		if (this.attributes != null) {
			LinkedNode2 node = this.attributes.get(key);
			if (null != node) {
				if (node instanceof ValueHolder) {
					ValueHolder holder = (ValueHolder) node;
					if (holder.value instanceof String) {
						if (value.equals(holder.value)) {
							return false;
						}

						holder.unlink();
						this.attributes.put(new ValueHolder(value), holder.hash);
						return true;
					}
				}

				node.unlink();
			}
		} else {
			this.attributes = new ComponentRegistry(4);
		}

		this.attributes.put(new ValueHolder(value), key);
		return true;
	}

	/**
	 * Performs the same member append as addMember.
	 */
	void appendRecordAt(long id, String name, int rank) {
		if (null != name && name.isEmpty()) {
			name = null;
		}

		if (this.hasLongs != id > 0L) {
			throw new RuntimeException("");
		} else if (this.hasNames != (name != null)) {
			throw new RuntimeException("");
		} else {
			if (id > 0L && (null == this.longValues || 1315458227 * this.memberCount >= this.longValues.length) || name != null && (null == this.names || this.memberCount * 1315458227 >= this.names.length)) {
				this.ensureCapacity(this.memberCount * 1315458227 + 5, (short) 15721);
			}

			if (null != this.longValues) {
				this.longValues[this.memberCount * 1315458227] = id;
			}

			if (this.names != null) {
				this.names[this.memberCount * 1315458227] = name;
			}

			if (-1 == 383126921 * this.headIndex) {
				this.headIndex = 1971017051 * this.memberCount;
				this.states[this.memberCount * 1315458227] = MARK_FREE;
			} else {
				this.states[this.memberCount * 1315458227] = 0;
			}

			this.bitFields[1315458227 * this.memberCount] = 0;
			this.ranks[1315458227 * this.memberCount] = rank;
			this.boolFlags[1315458227 * this.memberCount] = false;
			this.memberCount += 1475297915;
			this.sortedIndex = null;
		}
	}

	void removeMemberAt(int index) {
		if (index >= 0 && index < 1315458227 * this.memberCount) {
			this.memberCount -= -1228829515;
			this.sortedIndex = null;
			if (this.memberCount * -839605057 == 0) {
				this.longValues = null;
				this.names = null;
				this.states = null;
				this.bitFields = null;
				this.ranks = null;
				this.boolFlags = null;
				this.headIndex = 593070442;
				this.markIndex = 775720867;
			} else {
				System.arraycopy(this.states, index + 1, this.states, index, 1209435082 * this.memberCount - index);
				System.arraycopy(this.bitFields, 1 + index, this.bitFields, index, this.memberCount * 511544669 - index);
				System.arraycopy(this.ranks, index + 1, this.ranks, index, this.memberCount * 1315458227 - index);
				System.arraycopy(this.boolFlags, 1 + index, this.boolFlags, index, this.memberCount * 1315458227 - index);
				if (null != this.longValues) {
					System.arraycopy(this.longValues, 1 + index, this.longValues, index, this.memberCount * 1315458227 - index);
				}

				if (null != this.names) {
					System.arraycopy(this.names, index + 1, this.names, index, this.memberCount * -1359415771 - index);
				}

				this.relinkMarks(1517670383);
			}
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Performs the same scan as relinkMarks without a guard: the earliest slot with the highest
	 * state becomes head with 126, and a 125 slot becomes the mark.
	 */
	void resetMarks() {
		if (0 == this.memberCount * 1315458227) {
			this.headIndex = 617056071;
			this.markIndex = 775720867;
		} else {
			this.headIndex = 617056071;
			this.markIndex = 775720867;
			int best = 0;
			byte bestState = this.states[0];

			for (int slot = 1; slot < this.memberCount * 1315458227; ++slot) {
				if (this.states[slot] > bestState) {
					if (MARK_TAIL == bestState) {
						this.markIndex = -775720867 * best;
					}

					best = slot;
					bestState = this.states[slot];
				} else if (-1 == this.markIndex * 2003821557 && this.states[slot] == 125) {
					this.markIndex = slot * -775720867;
				}
			}

			this.headIndex = -617056071 * best;
			if (this.headIndex * 383126921 != -1) {
				this.states[this.headIndex * 383126921] = MARK_FREE;
			}

		}
	}

	/**
	 * Sets an int attribute, updating an existing IntNode in place. It returns false when the
	 * value is unchanged. With an existing store, a guard other than 993923057 throws
	 * IllegalStateException.
	 */
	boolean setIntAttr(int key, int value, int guard) {
		try {
			if (this.attributes != null) {
				if (guard != 993923057) {
					throw new IllegalStateException();
				}

				LinkedNode2 node = this.attributes.get(key);
				if (null != node) {
					if (guard != 993923057) {
						throw new IllegalStateException();
					}

					if (node instanceof IntNode) {
						if (guard != 993923057) {
							throw new IllegalStateException();
						}

						IntNode intNode = (IntNode) node;
						if (intNode.value == value) {
							if (guard != 993923057) {
								throw new IllegalStateException();
							}

							return false;
						}

						intNode.value = value;
						return true;
					}

					// A long or string node under this key is removed, so the new IntNode is the
					// only value for it.
					node.unlink();
				}
			} else {
				this.attributes = new ComponentRegistry(4);
			}

			this.attributes.put(new IntNode(value), key);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.aw(" + ')');
		}
	}

	public static void readFromStream(ClanRoster roster, PacketBuffer buffer) {
		if (roster == null) {
			roster.getStates();
		}

		int version = buffer.readUnsignedByte(1929217350);
		if (version >= 1 && version <= 6) {
			int flags = buffer.readUnsignedByte(1543035654);
			if ((flags & 1) != 0) {
				roster.hasLongs = true;
			}

			if ((flags & 2) != 0) {
				roster.hasNames = true;
			}

			if (!roster.hasLongs) {
				roster.longValues = null;
				roster.auxLongs = null;
			}

			if (!roster.hasNames) {
				roster.names = null;
				roster.auxStrings = null;
			}

			roster.ownerId = PacketBuffer.readInt(buffer, -1283413253) * -342146972;
			roster.baseOffset = PacketBuffer.readInt(buffer, -1666839275) * -1682858827;
			if (version <= 3 && 0 != roster.baseOffset * -1266717455) {
				roster.baseOffset -= 1322669152;
			}

			roster.memberCount = buffer.readUnsignedShort(-284563019) * 1475297915;
			roster.auxCount = buffer.readUnsignedByte(1401124768) * 1842460261;
			roster.clanName = buffer.readString((byte) 0);
			if (version >= 4) {
				PacketBuffer.readInt(buffer, -1892235388);
			}

			roster.enabled = buffer.readUnsignedByte(1518546930) == 1;
			roster.joinRank = buffer.readByte(-136707512);
			roster.talkRank = buffer.readByte(219883495);
			roster.kickRank = buffer.readByte(1078244748);
			roster.lootRank = buffer.readByte(566972970);
			int slot;
			if (roster.memberCount * -969377761 > 0) {
				if (roster.hasLongs && (null == roster.longValues || roster.longValues.length < 2027381584 * roster.memberCount)) {
					roster.longValues = new long[1315458227 * roster.memberCount];
				}

				if (roster.hasNames && (null == roster.names || roster.names.length < -1891091179 * roster.memberCount)) {
					roster.names = new String[-1882130038 * roster.memberCount];
				}

				if (roster.states == null || roster.states.length < roster.memberCount * 368038465) {
					roster.states = new byte[roster.memberCount * 598537577];
				}

				if (null == roster.bitFields || roster.bitFields.length < 1315458227 * roster.memberCount) {
					roster.bitFields = new int[roster.memberCount * 1315458227];
				}

				if (roster.ranks == null || roster.ranks.length < 1777235411 * roster.memberCount) {
					roster.ranks = new int[-495590657 * roster.memberCount];
				}

				if (null == roster.boolFlags || roster.boolFlags.length < roster.memberCount * 1315458227) {
					roster.boolFlags = new boolean[1315458227 * roster.memberCount];
				}

				for (slot = 0; slot < roster.memberCount * 1315458227; ++slot) {
					if (roster.hasLongs) {
						roster.longValues[slot] = PacketBuffer.readLong(buffer, 1213647744);
					}

					if (roster.hasNames) {
						roster.names[slot] = buffer.readNullableString(1079643788);
					}

					roster.states[slot] = buffer.readByte(870568650);
					if (version >= 2) {
						roster.bitFields[slot] = PacketBuffer.readInt(buffer, -632125287);
					}

					if (version >= 5) {
						roster.ranks[slot] = buffer.readUnsignedShort(-284563019);
					} else {
						roster.ranks[slot] = 0;
					}

					if (version >= 6) {
						roster.boolFlags[slot] = buffer.readUnsignedByte(2026307213) == 1;
					} else {
						roster.boolFlags[slot] = false;
					}
				}

				roster.relinkMarks(1818515248);
			}

			if (-1510798483 * roster.auxCount > 0) {
				if (roster.hasLongs && (roster.auxLongs == null || roster.auxLongs.length < 553219047 * roster.auxCount)) {
					roster.auxLongs = new long[-70386489 * roster.auxCount];
				}

				if (roster.hasNames && (null == roster.auxStrings || roster.auxStrings.length < -1491743437 * roster.auxCount)) {
					roster.auxStrings = new String[roster.auxCount * -1510798483];
				}

				for (slot = 0; slot < -959550387 * roster.auxCount; ++slot) {
					if (roster.hasLongs) {
						roster.auxLongs[slot] = PacketBuffer.readLong(buffer, 234978800);
					}

					if (roster.hasNames) {
						roster.auxStrings[slot] = buffer.readNullableString(1629186682);
					}
				}
			}

			if (version >= 3) {
				slot = buffer.readUnsignedShort(-284563019);
				if (slot > 0) {
					int capacity = slot < 16 ? SizeUtil.capacityFor(slot, -1619219406) : 16;
					roster.attributes = new ComponentRegistry(capacity);

					while (slot-- > 0) {
						int header = PacketBuffer.readInt(buffer, -804296004);
						int key = header & 1073741823;
						int type = header >>> 30;
						if (type == 0) {
							int intValue = PacketBuffer.readInt(buffer, -1221172594);
							roster.attributes.put(new IntNode(intValue), key);
						} else if (1 == type) {
							long longValue = PacketBuffer.readLong(buffer, 1019745071);
							roster.attributes.put(new LongHolder(longValue), key);
						} else if (type == 2) {
							String text = buffer.readString((byte) 0);
							roster.attributes.put(new ValueHolder(text), key);
						}
					}
				}
			}

		} else {
			throw new RuntimeException(new StringBuilder().append("").append(version).toString());
		}
	}

	/**
	 * Performs the same bit-range write as setBitsAt.
	 */
	int setBitsSimple(int index, int value, int low, int high) {
		int mask = (31 == high ? -1 : (1 << high + 1) - 1) ^ (1 << low) - 1;
		int bits = value << low & mask;
		int current = this.bitFields[index];
		if ((current & mask) == bits) {
			return -1;
		}

		this.bitFields[index] = current & ~mask | bits;
		return index;
	}

	/**
	 * Performs the same int-attribute field write as setBitAttr, without a guard.
	 */
	boolean setBitRangeAttr(int key, int value, int low, int high) {
		int mask = (high == 31 ? -1 : (1 << high + 1) - 1) ^ (1 << low) - 1;
		int bits = value << low & mask;
		if (this.attributes != null) {
			LinkedNode2 node = this.attributes.get(key);
			if (node != null) {
				if (node instanceof IntNode) {
					IntNode intNode = (IntNode) node;
					if ((intNode.value & mask) == bits) {
						return false;
					}

					intNode.value &= ~mask;
					intNode.value |= bits;
					return true;
				}

				node.unlink();
			}
		} else {
			this.attributes = new ComponentRegistry(4);
		}

		this.attributes.put(new IntNode(bits), key);
		return true;
	}

	/**
	 * Appends to the auxiliary list, not the member list, so states, ranks and the name order are
	 * untouched. The same id and name checks as for member appends apply.
	 */
	void appendRecordNoIndex(long id, String name) {
		if (name != null && name.isEmpty()) {
			name = null;
		}

		if (id > 0L != this.hasLongs) {
			throw new RuntimeException("");
		} else if (this.hasNames != (name != null)) {
			throw new RuntimeException("");
		} else {
			// Grows both enabled auxiliary arrays to 5 past the current count in one growAux call
			// when either is missing or full.
			if (id > 0L && (this.auxLongs == null || -1510798483 * this.auxCount >= this.auxLongs.length) || null != name && (this.auxStrings == null || -1510798483 * this.auxCount >= this.auxStrings.length)) {
				this.growAux(5 + -1510798483 * this.auxCount, (byte) 56);
			}

			if (null != this.auxLongs) {
				this.auxLongs[this.auxCount * -1510798483] = id;
			}

			if (this.auxStrings != null) {
				this.auxStrings[this.auxCount * -1510798483] = name;
			}

			// The count is advanced after both writes, so both use the same index.
			this.auxCount += 1842460261;
		}
	}

	/**
	 * Performs the same shifting removal as removeAuxAt, without a guard: the count is decremented
	 * first, and both arrays are freed at zero.
	 */
	void removeAuxEntry(int index) {
		this.auxCount -= 1842460261;
		if (-1510798483 * this.auxCount == 0) {
			this.auxLongs = null;
			this.auxStrings = null;
		} else {
			if (null != this.auxLongs) {
				System.arraycopy(this.auxLongs, index + 1, this.auxLongs, index, -1510798483 * this.auxCount - index);
			}

			if (this.auxStrings != null) {
				System.arraycopy(this.auxStrings, 1 + index, this.auxStrings, index, this.auxCount * -1510798483 - index);
			}

		}
	}

	/**
	 * Performs the same shifting removal as removeAuxEntry.
	 */
	void removeAuxSlot(int index) {
		this.auxCount -= 1842460261;
		if (-1510798483 * this.auxCount == 0) {
			this.auxLongs = null;
			this.auxStrings = null;
		} else {
			if (null != this.auxLongs) {
				System.arraycopy(this.auxLongs, index + 1, this.auxLongs, index, -1510798483 * this.auxCount - index);
			}

			if (this.auxStrings != null) {
				System.arraycopy(this.auxStrings, 1 + index, this.auxStrings, index, this.auxCount * -1510798483 - index);
			}

		}
	}

	public ClanRoster(PacketBuffer buffer) {
		// markIndex is set to its reset value before reading, because readFrom recomputes the
		// marks only when the packet has members; headIndex already starts at its reset value from
		// its initializer.
		this.markIndex = 775720867;
		readFrom(this, buffer, -729725574);
	}

	@Override
	public ClanTitle titleForRank(ClanRank rank) {
		// Calls from any other thread fail. The error is an AssertionError or an
		// IllegalStateException, depending on client.$assertionsOff.
		if (!ShapeState.currentClient.isClientThread()) {
			if (!client.$assertionsOff) {
				throw new AssertionError("must be called on client thread");
			} else {
				throw new IllegalStateException("must be called on client thread");
			}
		} else {
			int titleId;
			// Each rank maps to a 10-bit field (bits 0-9, 10-19 or 20-29) of an int attribute.
			// Ranks -1, 100, 125, 126 and 127 map to fixed ids -1 to -5, and any unlisted rank
			// uses attribute 1, bits 0-9.
			switch (rank.getRank()) {
				case -1:
					titleId = -1;
					break;
				case 10:
					titleId = this.getBitsFromAttr(1, 10, 19);
					break;
				case 20:
					titleId = this.getBitsFromAttr(1, 20, 29);
					break;
				case 30:
					titleId = this.getBitsFromAttr(2, 0, 9);
					break;
				case 40:
					titleId = this.getBitsFromAttr(2, 10, 19);
					break;
				case 50:
					titleId = this.getBitsFromAttr(2, 20, 29);
					break;
				case 60:
					titleId = this.getBitsFromAttr(3, 0, 9);
					break;
				case 70:
					titleId = this.getBitsFromAttr(3, 10, 19);
					break;
				case 80:
					titleId = this.getBitsFromAttr(3, 20, 29);
					break;
				case 90:
					titleId = this.getBitsFromAttr(4, 0, 9);
					break;
				case 95:
					titleId = this.getBitsFromAttr(5, 20, 29);
					break;
				case 96:
					titleId = this.getBitsFromAttr(102, 0, 9);
					break;
				case 97:
					titleId = this.getBitsFromAttr(102, 10, 19);
					break;
				case 98:
					titleId = this.getBitsFromAttr(102, 20, 29);
					break;
				case 99:
					titleId = this.getBitsFromAttr(103, 0, 9);
					break;
				case 100:
					titleId = -2;
					break;
				case 101:
					titleId = this.getBitsFromAttr(103, 10, 19);
					break;
				case 102:
					titleId = this.getBitsFromAttr(103, 20, 29);
					break;
				case 103:
					titleId = this.getBitsFromAttr(104, 0, 9);
					break;
				case 104:
					titleId = this.getBitsFromAttr(104, 10, 19);
					break;
				case 105:
					titleId = this.getBitsFromAttr(4, 10, 19);
					break;
				case 110:
					titleId = this.getBitsFromAttr(4, 20, 29);
					break;
				case 115:
					titleId = this.getBitsFromAttr(5, 0, 9);
					break;
				case 120:
					titleId = this.getBitsFromAttr(5, 10, 19);
					break;
				case 124:
					titleId = this.getBitsFromAttr(104, 20, 29);
					break;
				case 125:
					titleId = -3;
					break;
				case 126:
					titleId = -4;
					break;
				case 127:
					titleId = -5;
					break;
				default:
					titleId = this.getBitsFromAttr(1, 0, 9);
			}

			// 1023 is a 10-bit field with every bit set. A missing attribute also reads as 1023,
			// because getBitsFromAttr turns null into -1, so both cases give no title.
			if (titleId == 1023) {
				return null;
			} else {
				// The text is string entry titleId of the enum loaded with id 3797; an empty
				// string also gives null.
				String title = ShapeState.currentClient.loadEnum(3797).getStringValue(titleId);
				return !title.isEmpty() ? new ClanTitle(titleId, title) : null;
			}
		}
	}

	/**
	 * Builds the order once per change. Slots 0..n-1 and lowercased copies of their names go to
	 * NpcDefinition.sortParallel, and the result stays cached until a member append or removal
	 * clears it. binarySearchName assumes the keys end up ascending.
	 */
	public int[] getSortedNamesInternal(int unused) {
		try {
			if (this.sortedIndex == null) {
				String[] lowered = new String[1315458227 * this.memberCount];
				this.sortedIndex = new int[this.memberCount * 1315458227];

				for (int slot = 0; slot < 1315458227 * this.memberCount; ++slot) {
					// Lowercasing works on a copy, so names itself is unchanged; a null name stays
					// null in the key array.
					lowered[slot] = this.names[slot];
					if (null != lowered[slot]) {
						lowered[slot] = lowered[slot].toLowerCase();
					}

					this.sortedIndex[slot] = slot;
				}

				NpcDefinition.sortParallel(lowered, this.sortedIndex, 1097041736);
			}

			return this.sortedIndex;
		} catch (RuntimeException e) {
			// Failures, such as a missing names array while members exist, are rethrown wrapped
			// with a method tag.
			throw ErrorWrapper.wrap(e, "ik.au(" + ')');
		}
	}

	/**
	 * Performs the same bit extraction as readBits.
	 */
	public int readBitsChecked(int index, int low, int high) {
		int mask = high == 31 ? -1 : (1 << high + 1) - 1;
		int masked = this.bitFields[index] & mask;
		return masked >>> low;
	}

	/**
	 * Performs the same head hand-over as moveHead without a guard: the old head becomes the 125
	 * mark and index becomes the 126 head.
	 */
	boolean tryMarkHeadAt(int index) {
		if (383126921 * this.headIndex != index && this.states[index] != 126) {
			this.states[383126921 * this.headIndex] = 125;
			this.markIndex = 436853445 * this.headIndex;
			this.states[index] = 126;
			this.headIndex = -617056071 * index;
			return true;
		} else {
			return false;
		}
	}

	boolean tryMarkHeadOther(int index) {
		if (-1935151137 * this.headIndex != index && this.states[index] != 126) {
			this.states[383126921 * this.headIndex] = 125;
			this.markIndex = 436853445 * this.headIndex;
			this.states[index] = (byte) -170970466;
			this.headIndex = -868621903 * index;
			return true;
		} else {
			return false;
		}
	}

	int setMarkIfFree(int index, byte state) {
		if (-969721109 != state && state != 927727336) {
			if (this.headIndex * 383126921 == index && (this.markIndex * 2003821557 == -1 || this.states[-150605854 * this.markIndex] < -1209546661)) {
				return -1;
			} else if (this.states[index] == state) {
				return -1;
			} else {
				this.states[index] = state;
				this.relinkMarks(1761716386);
				return index;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Extracts bits low..high of an int attribute. A left shift drops the bits above high, then an
	 * unsigned right shift drops the bits below low.
	 */
	public int getBitsFromAttr(int key, int low, int high) {
		Integer stored = this.getIntAttrBoxed(key);
		// A missing or non-int attribute reads as -1, so every field of it comes back all ones,
		// for example 1023 for a 10-bit field.
		int value = stored == null ? -1 : stored;
		int shift = 31 - high;
		int shifted = value << shift;
		// Example: low 10 and high 19 give a shift of 12. value << 12 loses the top 12 bits, and
		// >>> 22 then leaves the original bits 10-19 at the bottom.
		return shifted >>> low + shift;
	}

	public static boolean tryMarkHeadStatic(ClanRoster roster, int index) {
		if (383126921 * roster.headIndex != index && roster.states[index] != 126) {
			roster.states[383126921 * roster.headIndex] = (byte) -832758791;
			roster.markIndex = -337729352 * roster.headIndex;
			roster.states[index] = 126;
			roster.headIndex = -468418952 * index;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * With a positive guard, appends id and name to the auxiliary list under the same checks as
	 * appendRecordNoIndex. A guard of 0 or below throws IllegalStateException on most paths before
	 * anything is stored.
	 */
	public static void appendRecordChecked(ClanRoster roster, long id, String name, byte guard) {
		if (roster == null) {
			roster.appendRecordChecked2(id, name, guard);
		}

		try {
			if (name != null && name.isEmpty()) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				name = null;
			}

			boolean hasId;
			if (id > 0L) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				hasId = true;
			} else {
				hasId = false;
			}

			if (hasId != roster.hasLongs) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			boolean namesEnabled = roster.hasNames;
			boolean hasName;
			if (name != null) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				hasName = true;
			} else {
				hasName = false;
			}

			if (namesEnabled != hasName) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			// Leaving the block after growAux skips the name check, because growAux grows both
			// enabled auxiliary arrays at once.
			resize: {
				if (id > 0L) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}

					if (roster.auxLongs == null) {
						roster.growAux(5 + -1510798483 * roster.auxCount, (byte) 53);
						break resize;
					}

					if (guard <= 0) {
						throw new IllegalStateException();
					}

					if (-1510798483 * roster.auxCount >= roster.auxLongs.length) {
						roster.growAux(5 + -1510798483 * roster.auxCount, (byte) 53);
						break resize;
					}

					if (guard <= 0) {
						throw new IllegalStateException();
					}
				}

				if (null != name) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}

					if (roster.auxStrings != null) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}

						if (-1510798483 * roster.auxCount >= roster.auxStrings.length) {
							roster.growAux(5 + -1510798483 * roster.auxCount, (byte) 53);
						}
					} else {
						roster.growAux(5 + -1510798483 * roster.auxCount, (byte) 53);
					}
				}
			}

			if (null != roster.auxLongs) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				roster.auxLongs[roster.auxCount * -1510798483] = id;
			}

			if (roster.auxStrings != null) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				roster.auxStrings[roster.auxCount * -1510798483] = name;
			}

			// The count is advanced only after both writes, so they share one index.
			roster.auxCount += 1842460261;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.av(" + ')');
		}
	}

	/**
	 * Performs the same change-reporting flag write as setFlag, without a guard.
	 */
	int setFlagSimple(int index, boolean flag) {
		if (flag == this.boolFlags[index]) {
			return -1;
		} else {
			this.boolFlags[index] = flag;
			return index;
		}
	}

	/**
	 * Performs the same change-reporting flag write as setFlag, without a guard.
	 */
	int setFlagAlt(int index, boolean flag) {
		if (flag == this.boolFlags[index]) {
			return -1;
		} else {
			this.boolFlags[index] = flag;
			return index;
		}
	}

	/**
	 * Performs the same cached build as getSortedNamesInternal, without the error wrapping.
	 */
	public int[] rebuildNameOrder() {
		if (this.sortedIndex == null) {
			String[] lowered = new String[1315458227 * this.memberCount];
			this.sortedIndex = new int[this.memberCount * 1315458227];

			for (int slot = 0; slot < 1315458227 * this.memberCount; ++slot) {
				lowered[slot] = this.names[slot];
				if (null != lowered[slot]) {
					lowered[slot] = lowered[slot].toLowerCase();
				}

				this.sortedIndex[slot] = slot;
			}

			NpcDefinition.sortParallel(lowered, this.sortedIndex, -2136962478);
		}

		return this.sortedIndex;
	}

	/**
	 * Follows the same rules as setMark without a guard: 126 and 127 are refused, the head cannot
	 * be demoted without a 125-or-higher mark, and a change triggers relinkMarks.
	 */
	int setMarkIfFreeAlt(int index, byte state) {
		if (126 != state && state != 127) {
			if (this.headIndex * 383126921 == index && (this.markIndex * 2003821557 == -1 || this.states[2003821557 * this.markIndex] < 125)) {
				return -1;
			} else if (this.states[index] == state) {
				return -1;
			} else {
				this.states[index] = state;
				this.relinkMarks(1367016895);
				return index;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Performs the same in-place int update as setIntAttr, without a guard.
	 */
	boolean setIntAttrAlt(int key, int value) {
		if (this.attributes != null) {
			LinkedNode2 node = this.attributes.get(key);
			if (null != node) {
				if (node instanceof IntNode) {
					IntNode intNode = (IntNode) node;
					if (intNode.value == value) {
						return false;
					}

					intNode.value = value;
					return true;
				}

				node.unlink();
			}
		} else {
			this.attributes = new ComponentRegistry(4);
		}

		this.attributes.put(new IntNode(value), key);
		return true;
	}

	/**
	 * Performs the same in-place int update as setIntAttr, without a guard.
	 */
	boolean setIntAttrOther(int key, int value) {
		if (this.attributes != null) {
			LinkedNode2 node = this.attributes.get(key);
			if (null != node) {
				if (node instanceof IntNode) {
					IntNode intNode = (IntNode) node;
					if (intNode.value == value) {
						return false;
					}

					intNode.value = value;
					return true;
				}

				node.unlink();
			}
		} else {
			this.attributes = new ComponentRegistry(4);
		}

		this.attributes.put(new IntNode(value), key);
		return true;
	}

	/**
	 * Performs the same int-attribute field write as setBitAttr, without a guard.
	 */
	boolean setBitAttrRange(int key, int value, int low, int high) {
		int mask = (high == 31 ? -1 : (1 << high + 1) - 1) ^ (1 << low) - 1;
		int bits = value << low & mask;
		if (this.attributes != null) {
			LinkedNode2 node = this.attributes.get(key);
			if (node != null) {
				if (node instanceof IntNode) {
					IntNode intNode = (IntNode) node;
					if ((intNode.value & mask) == bits) {
						return false;
					}

					intNode.value &= ~mask;
					intNode.value |= bits;
					return true;
				}

				node.unlink();
			}
		} else {
			this.attributes = new ComponentRegistry(4);
		}

		this.attributes.put(new IntNode(bits), key);
		return true;
	}

	/**
	 * Performs the same long update as setLongAttr, with failures wrapped by a method tag.
	 */
	boolean setLongAttrChecked(int key, long value) {
		try {
			if (null != this.attributes) {
				LinkedNode2 node = this.attributes.get(key);
				if (null != node) {
					if (node instanceof LongHolder) {
						LongHolder holder = (LongHolder) node;
						if (value == holder.value) {
							return false;
						}

						holder.value = value;
						return true;
					}

					node.unlink();
				}
			} else {
				this.attributes = new ComponentRegistry(4);
			}

			this.attributes.put(new LongHolder(value), key);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.aq(" + ')');
		}
	}

	/**
	 * Performs the same in-place long update as setLongAttr.
	 */
	boolean setLongAttrCopy(int key, long value) {
		if (null != this.attributes) {
			LinkedNode2 node = this.attributes.get(key);
			if (null != node) {
				if (node instanceof LongHolder) {
					LongHolder holder = (LongHolder) node;
					if (value == holder.value) {
						return false;
					}

					holder.value = value;
					return true;
				}

				node.unlink();
			}
		} else {
			this.attributes = new ComponentRegistry(4);
		}

		this.attributes.put(new LongHolder(value), key);
		return true;
	}

	/**
	 * Performs the same in-place long update as setLongAttr.
	 */
	boolean setLongAttrDirect(int key, long value) {
		if (null != this.attributes) {
			LinkedNode2 node = this.attributes.get(key);
			if (null != node) {
				if (node instanceof LongHolder) {
					LongHolder holder = (LongHolder) node;
					if (value == holder.value) {
						return false;
					}

					holder.value = value;
					return true;
				}

				node.unlink();
			}
		} else {
			this.attributes = new ComponentRegistry(4);
		}

		this.attributes.put(new LongHolder(value), key);
		return true;
	}

	/**
	 * Performs the same member append as addMember.
	 */
	void appendRecordTagged(long id, String name, int rank) {
		if (null != name && name.isEmpty()) {
			name = null;
		}

		if (this.hasLongs != id > 0L) {
			throw new RuntimeException("");
		} else if (this.hasNames != (name != null)) {
			throw new RuntimeException("");
		} else {
			if (id > 0L && (null == this.longValues || 1315458227 * this.memberCount >= this.longValues.length) || name != null && (null == this.names || this.memberCount * 1315458227 >= this.names.length)) {
				this.ensureCapacity(this.memberCount * 1315458227 + 5, (short) 27183);
			}

			if (null != this.longValues) {
				this.longValues[this.memberCount * 1315458227] = id;
			}

			if (this.names != null) {
				this.names[this.memberCount * 1315458227] = name;
			}

			if (-1 == 383126921 * this.headIndex) {
				this.headIndex = 1971017051 * this.memberCount;
				this.states[this.memberCount * 1315458227] = MARK_FREE;
			} else {
				this.states[this.memberCount * 1315458227] = 0;
			}

			this.bitFields[1315458227 * this.memberCount] = 0;
			this.ranks[1315458227 * this.memberCount] = rank;
			this.boolFlags[1315458227 * this.memberCount] = false;
			this.memberCount += 1475297915;
			this.sortedIndex = null;
		}
	}

	/**
	 * Performs the same in-place long update as setLongAttr.
	 */
	boolean setLongAttrFresh(int key, long value) {
		if (null != this.attributes) {
			LinkedNode2 node = this.attributes.get(key);
			if (null != node) {
				if (node instanceof LongHolder) {
					LongHolder holder = (LongHolder) node;
					if (value == holder.value) {
						return false;
					}

					holder.value = value;
					return true;
				}

				node.unlink();
			}
		} else {
			this.attributes = new ComponentRegistry(4);
		}

		this.attributes.put(new LongHolder(value), key);
		return true;
	}

	/**
	 * Performs the same truncating string store as setNameAttr.
	 */
	boolean setNameAttrAlt(int key, String value) {
		if (null == value) {
			value = "";
		} else if (value.length() > 80) {
			value = value.substring(0, 80);
		}

		if (this.attributes != null) {
			LinkedNode2 node = this.attributes.get(key);
			if (null != node) {
				if (node instanceof ValueHolder) {
					ValueHolder holder = (ValueHolder) node;
					if (holder.value instanceof String) {
						if (value.equals(holder.value)) {
							return false;
						}

						holder.unlink();
						this.attributes.put(new ValueHolder(value), holder.hash);
						return true;
					}
				}

				node.unlink();
			}
		} else {
			this.attributes = new ComponentRegistry(4);
		}

		this.attributes.put(new ValueHolder(value), key);
		return true;
	}

	/**
	 * Reads a member bit field, not an attribute.
	 */
	public int readMemberBits(int index, int low, int high) {
		// Shares its mask rule with readBits, including the all-ones mask for high 31.
		int mask = high == 31 ? -1 : (1 << high + 1) - 1;
		int masked = this.bitFields[index] & mask;
		return masked >>> low;
	}

	/**
	 * The static form of removeAuxEntry for an explicit roster.
	 */
	public static void removeAuxAtStatic(ClanRoster roster, int index) {
		if (roster == null) {
			roster.tryMarkHeadAt(index);
		}

		roster.auxCount -= 1842460261;
		if (-1510798483 * roster.auxCount == 0) {
			roster.auxLongs = null;
			roster.auxStrings = null;
		} else {
			if (null != roster.auxLongs) {
				System.arraycopy(roster.auxLongs, index + 1, roster.auxLongs, index, -1510798483 * roster.auxCount - index);
			}

			if (roster.auxStrings != null) {
				System.arraycopy(roster.auxStrings, 1 + index, roster.auxStrings, index, roster.auxCount * -1510798483 - index);
			}

		}
	}

	int setMarkIfFreeOther(int index, byte state) {
		if (1910124547 != state && state != 1837897432) {
			if (this.headIndex * 1418342890 == index && (this.markIndex * 2003821557 == -1 || this.states[2003821557 * this.markIndex] < 217446854)) {
				return -1;
			} else if (this.states[index] == state) {
				return -1;
			} else {
				this.states[index] = state;
				this.relinkMarks(2115643773);
				return index;
			}
		} else {
			return -1;
		}
	}

	/**
	 * The instance form of readFrom. It reads the same stream layout, without the guard checks or
	 * error wrapping.
	 */
	void readFromBuffer(PacketBuffer buffer) {
		int version = buffer.readUnsignedByte(1732601527);
		if (version >= 1 && version <= 6) {
			int flags = buffer.readUnsignedByte(1895237135);
			if ((flags & 1) != 0) {
				this.hasLongs = true;
			}

			if ((flags & 2) != 0) {
				this.hasNames = true;
			}

			if (!this.hasLongs) {
				this.longValues = null;
				this.auxLongs = null;
			}

			if (!this.hasNames) {
				this.names = null;
				this.auxStrings = null;
			}

			this.ownerId = PacketBuffer.readInt(buffer, -898754753) * 1868579285;
			this.baseOffset = PacketBuffer.readInt(buffer, -20823233) * -1154087919;
			if (version <= 3 && 0 != this.baseOffset * -1266717455) {
				this.baseOffset -= 1322669152;
			}

			this.memberCount = buffer.readUnsignedShort(-284563019) * 1475297915;
			this.auxCount = buffer.readUnsignedByte(1981172271) * 1842460261;
			this.clanName = buffer.readString((byte) 0);
			if (version >= 4) {
				PacketBuffer.readInt(buffer, -676450023);
			}

			this.enabled = buffer.readUnsignedByte(1611762201) == 1;
			this.joinRank = buffer.readByte(354459309);
			this.talkRank = buffer.readByte(706304232);
			this.kickRank = buffer.readByte(1686081180);
			this.lootRank = buffer.readByte(630722001);
			int slot;
			// Arrays are reused when long enough; otherwise they are reallocated to exactly the
			// member count before records are read.
			if (this.memberCount * 1315458227 > 0) {
				if (this.hasLongs && (null == this.longValues || this.longValues.length < 1315458227 * this.memberCount)) {
					this.longValues = new long[1315458227 * this.memberCount];
				}

				if (this.hasNames && (null == this.names || this.names.length < 1315458227 * this.memberCount)) {
					this.names = new String[1315458227 * this.memberCount];
				}

				if (this.states == null || this.states.length < this.memberCount * 1315458227) {
					this.states = new byte[this.memberCount * 1315458227];
				}

				if (null == this.bitFields || this.bitFields.length < 1315458227 * this.memberCount) {
					this.bitFields = new int[this.memberCount * 1315458227];
				}

				if (this.ranks == null || this.ranks.length < 1315458227 * this.memberCount) {
					this.ranks = new int[1315458227 * this.memberCount];
				}

				if (null == this.boolFlags || this.boolFlags.length < this.memberCount * 1315458227) {
					this.boolFlags = new boolean[1315458227 * this.memberCount];
				}

				for (slot = 0; slot < this.memberCount * 1315458227; ++slot) {
					if (this.hasLongs) {
						this.longValues[slot] = PacketBuffer.readLong(buffer, -126268053);
					}

					if (this.hasNames) {
						this.names[slot] = buffer.readNullableString(204634746);
					}

					this.states[slot] = buffer.readByte(521434676);
					if (version >= 2) {
						this.bitFields[slot] = PacketBuffer.readInt(buffer, -790550773);
					}

					if (version >= 5) {
						this.ranks[slot] = buffer.readUnsignedShort(-284563019);
					} else {
						this.ranks[slot] = 0;
					}

					if (version >= 6) {
						this.boolFlags[slot] = buffer.readUnsignedByte(1926791150) == 1;
					} else {
						this.boolFlags[slot] = false;
					}
				}

				// Head and mark are derived from the state bytes just read, as in readFrom.
				this.relinkMarks(1777934736);
			}

			if (-1510798483 * this.auxCount > 0) {
				if (this.hasLongs && (this.auxLongs == null || this.auxLongs.length < -1510798483 * this.auxCount)) {
					this.auxLongs = new long[-1510798483 * this.auxCount];
				}

				if (this.hasNames && (null == this.auxStrings || this.auxStrings.length < -1510798483 * this.auxCount)) {
					this.auxStrings = new String[this.auxCount * -1510798483];
				}

				for (slot = 0; slot < -1510798483 * this.auxCount; ++slot) {
					if (this.hasLongs) {
						this.auxLongs[slot] = PacketBuffer.readLong(buffer, -41872211);
					}

					if (this.hasNames) {
						this.auxStrings[slot] = buffer.readNullableString(-1680634450);
					}
				}
			}

			// From version 3, each attribute header packs the value type in its top two bits and
			// the key in the rest, as in readFrom.
			if (version >= 3) {
				slot = buffer.readUnsignedShort(-284563019);
				if (slot > 0) {
					this.attributes = new ComponentRegistry(slot < 16 ? SizeUtil.capacityFor(slot, -1716801268) : 16);

					while (slot-- > 0) {
						int header = PacketBuffer.readInt(buffer, -736361464);
						int key = header & 1073741823;
						int type = header >>> 30;
						if (type == 0) {
							int intValue = PacketBuffer.readInt(buffer, -1735518778);
							this.attributes.put(new IntNode(intValue), key);
						} else if (1 == type) {
							long longValue = PacketBuffer.readLong(buffer, 736670571);
							this.attributes.put(new LongHolder(longValue), key);
						} else if (type == 2) {
							String text = buffer.readString((byte) 0);
							this.attributes.put(new ValueHolder(text), key);
						}
					}
				}
			}

		} else {
			throw new RuntimeException(new StringBuilder().append("").append(version).toString());
		}
	}

	void resetMarksAlt() {
		if (0 == this.memberCount * 1051429208) {
			this.headIndex = 617056071;
			this.markIndex = -1001427965;
		} else {
			this.headIndex = 617056071;
			this.markIndex = 1477839473;
			int best = 0;
			byte bestState = this.states[0];

			for (int slot = 1; slot < this.memberCount * 1315458227; ++slot) {
				if (this.states[slot] > bestState) {
					if (MARK_TAIL == bestState) {
						this.markIndex = -775720867 * best;
					}

					best = slot;
					bestState = this.states[slot];
				} else if (-1 == this.markIndex * 1278222654 && this.states[slot] == -1142252543) {
					this.markIndex = slot * -775720867;
				}
			}

			this.headIndex = -1905498309 * best;
			if (this.headIndex * 2024032224 != -1) {
				this.states[this.headIndex * 383126921] = (byte) 1240256018;
			}

		}
	}

	/**
	 * Compares two world entries for sorting by the field that mode selects. A guard of 396115872
	 * or below throws in modes 1 to 6 before comparing; in mode 7 it throws only when either entry
	 * has the bit, and the default never checks it.
	 */
	static int compareMembers(WorldEntry first, WorldEntry second, int mode, boolean ascending, int guard) {
		try {
			// Mode 1 compares player counts. When ascending is false, a count of -1 is treated as
			// 2001, so it compares above any count up to 2000; with ascending it stays below them.
			if (1 == mode) {
				if (guard <= 396115872) {
					throw new IllegalStateException();
				}

				int firstValue = 372529755 * first.playerCount;
				int secondValue = second.playerCount * 372529755;
				if (!ascending) {
					if (guard <= 396115872) {
						throw new IllegalStateException();
					}

					if (-1 == firstValue) {
						firstValue = 2001;
					}

					if (-1 == secondValue) {
						secondValue = 2001;
					}
				}

				return firstValue - secondValue;
			} else if (2 == mode) {
				if (guard <= 396115872) {
					throw new IllegalStateException();
				} else {
					// Mode 2 returns the difference of the decoded locations.
					return first.location * 903085763 - second.location * 903085763;
				}
			} else if (mode == 3) {
				if (guard <= 396115872) {
					throw new IllegalStateException();
				} else if (first.activity.equals("-")) {
					if (guard <= 396115872) {
						throw new IllegalStateException();
					} else if (second.activity.equals("-")) {
						if (guard <= 396115872) {
							throw new IllegalStateException();
						} else {
							return 0;
						}
					} else {
						int result;
						if (ascending) {
							if (guard <= 396115872) {
								throw new IllegalStateException();
							}

							result = -1;
						} else {
							result = 1;
						}

						return result;
					}
				} else if (second.activity.equals("-")) {
					if (guard <= 396115872) {
						throw new IllegalStateException();
					} else {
						int result;
						if (ascending) {
							if (guard <= 396115872) {
								throw new IllegalStateException();
							}

							result = 1;
						} else {
							result = -1;
						}

						return result;
					}
				} else {
					return first.activity.compareTo(second.activity);
				}
			} else if (mode == 4) {
				if (guard <= 396115872) {
					throw new IllegalStateException();
				} else {
					byte result;
					// Modes 4 to 7 each test one bit of the entries. An entry with the bit
					// compares above one without it (result 1), and entries that agree give 0.
					if (WorldEntry.testBit3(first, 944353822)) {
						if (WorldEntry.testBit3(second, -607535278)) {
							if (guard <= 396115872) {
								throw new IllegalStateException();
							}

							result = 0;
						} else {
							result = 1;
						}
					} else if (WorldEntry.testBit3(second, 1195548191)) {
						if (guard <= 396115872) {
							throw new IllegalStateException();
						}

						result = -1;
					} else {
						result = 0;
					}

					return result;
				}
			} else if (mode == 5) {
				if (guard <= 396115872) {
					throw new IllegalStateException();
				} else {
					byte result;
					if (first.hasBit1Checked(160044554)) {
						if (guard <= 396115872) {
							throw new IllegalStateException();
						}

						if (second.hasBit1Checked(1948631155)) {
							result = 0;
						} else {
							result = 1;
						}
					} else if (second.hasBit1Checked(1892247925)) {
						if (guard <= 396115872) {
							throw new IllegalStateException();
						}

						result = -1;
					} else {
						result = 0;
					}

					return result;
				}
			} else if (mode == 6) {
				if (guard <= 396115872) {
					throw new IllegalStateException();
				} else {
					byte result;
					if (first.hasBit2(-215955699)) {
						if (guard <= 396115872) {
							throw new IllegalStateException();
						}

						if (second.hasBit2(-1163980470)) {
							result = 0;
						} else {
							result = 1;
						}
					} else if (second.hasBit2(-1094610374)) {
						if (guard <= 396115872) {
							throw new IllegalStateException();
						}

						result = -1;
					} else {
						result = 0;
					}

					return result;
				}
			} else if (mode == 7) {
				byte result;
				if (first.hasBit0Checked((short) -871)) {
					if (guard <= 396115872) {
						throw new IllegalStateException();
					}

					if (second.hasBit0Checked((short) 17286)) {
						if (guard <= 396115872) {
							throw new IllegalStateException();
						}

						result = 0;
					} else {
						result = 1;
					}
				} else if (second.hasBit0Checked((short) 13440)) {
					if (guard <= 396115872) {
						throw new IllegalStateException();
					}

					result = -1;
				} else {
					result = 0;
				}

				return result;
			} else {
				// Any other mode compares decoded ids by subtraction.
				return first.id * -1946425117 - -1946425117 * second.id;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.as(" + ')');
		}
	}

	/**
	 * The static form of the cached name-order build for an explicit roster.
	 */
	public static int[] sortedNamesOfStatic(ClanRoster roster) {
		if (roster.sortedIndex == null) {
			String[] lowered = new String[1315458227 * roster.memberCount];
			roster.sortedIndex = new int[roster.memberCount * 1315458227];

			for (int slot = 0; slot < 1315458227 * roster.memberCount; ++slot) {
				lowered[slot] = roster.names[slot];
				if (null != lowered[slot]) {
					lowered[slot] = lowered[slot].toLowerCase();
				}

				roster.sortedIndex[slot] = slot;
			}

			NpcDefinition.sortParallel(lowered, roster.sortedIndex, -1154940872);
		}

		return roster.sortedIndex;
	}

	/**
	 * Copies length values from source to dest. The array kind is chosen from source.type, so
	 * dest must hold the same kind.
	 */
	static void copyArrays(ScriptArray source, int sourcePos, ScriptArray dest, int destPos, int length, int guard) {
		try {
			// Any type other than INTEGER or LONG is copied through objectValues. A guard of
			// -1173829703 throws on the two numeric paths.
			if (source.type == ValueType.INTEGER) {
				if (guard == -1173829703) {
					throw new IllegalStateException();
				}

				// System.arraycopy handles overlapping ranges as if through a temporary copy, so
				// source and dest may be the same array.
				System.arraycopy(source.intValues, sourcePos, dest.intValues, destPos, length);
			} else if (source.type == ValueType.LONG) {
				if (guard == -1173829703) {
					throw new IllegalStateException();
				}

				System.arraycopy(source.longValues, sourcePos, dest.longValues, destPos, length);
			} else {
				System.arraycopy(source.objectValues, sourcePos, dest.objectValues, destPos, length);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.bw(" + ')');
		}
	}

	@Override
	public List getMembers() {
		// Builds a fresh list on each call, one ClanMemberImpl per slot, each given this roster
		// and its slot number.
		int count = this.size();
		List members = new ArrayList(count);

		for (int slot = 0; slot < count; ++slot) {
			members.add(new ClanMemberImpl(this, slot));
		}

		return members;
	}

	@Override
	public ClanMember findMember(String name) {
		int slot = this.binarySearchName(name.replace(' ', '\u00a0'));
		return slot == -1 ? null : new ClanMemberImpl(this, slot);
	}

	/**
	 * The static form of setNameAttr for an explicit roster: null becomes empty, text is cut to 80
	 * characters, and false means unchanged.
	 */
	public static boolean setNameAttrStatic(ClanRoster roster, int key, String value) {
		if (roster == null) {
			roster.getSortedNamesInternal(key);
		}

		if (null == value) {
			value = "";
		} else if (value.length() > 80) {
			value = value.substring(0, 80);
		}

		if (roster.attributes != null) {
			LinkedNode2 node = roster.attributes.get(key);
			if (null != node) {
				if (node instanceof ValueHolder) {
					ValueHolder holder = (ValueHolder) node;
					if (holder.value instanceof String) {
						if (value.equals(holder.value)) {
							return false;
						}

						holder.unlink();
						roster.attributes.put(new ValueHolder(value), holder.hash);
						return true;
					}
				}

				node.unlink();
			}
		} else {
			roster.attributes = new ComponentRegistry(4);
		}

		roster.attributes.put(new ValueHolder(value), key);
		return true;
	}

	/**
	 * Follows the same guard rules as getIntAttrStatic, looking the key up through
	 * attributes.lookup instead of get.
	 */
	public Integer getIntAttrChecked(int key, byte guard) {
		try {
			if (null == this.attributes) {
				if (guard >= 0) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				LinkedNode2 node = this.attributes.lookup(key);
				if (null != node) {
					if (node instanceof IntNode) {
						return new Integer(((IntNode) node).value);
					}

					if (guard >= 0) {
						throw new IllegalStateException();
					}
				}

				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.al(" + ')');
		}
	}

	/**
	 * The static form of appendRecordNoIndex for an explicit roster, with the same checks and
	 * growth by 5.
	 */
	public static void appendRecordStatic(ClanRoster roster, long id, String name) {
		if (roster == null) {
			roster.appendRecordNoIndex(id, name);
		} else {
			if (name != null && name.isEmpty()) {
				name = null;
			}

			boolean hasId;
			if (id > 0L) {
				hasId = true;
			} else {
				hasId = false;
			}

			if (hasId != roster.hasLongs) {
				throw new RuntimeException("");
			} else if (roster.hasNames != (name != null)) {
				throw new RuntimeException("");
			} else {
				if (id > 0L && (roster.auxLongs == null || -1510798483 * roster.auxCount >= roster.auxLongs.length) || null != name && (roster.auxStrings == null || -1510798483 * roster.auxCount >= roster.auxStrings.length)) {
					roster.growAux(5 + -1510798483 * roster.auxCount, (byte) 96);
				}

				if (null != roster.auxLongs) {
					roster.auxLongs[roster.auxCount * -1510798483] = id;
				}

				if (roster.auxStrings != null) {
					roster.auxStrings[roster.auxCount * -1510798483] = name;
				}

				roster.auxCount += 1842460261;
			}
		}
	}

	void appendRecordChecked2(long id, String name, byte guard) {
		try {
			if (name != null && name.isEmpty()) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				name = null;
			}

			boolean hasId;
			if (id > 0L) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				hasId = true;
			} else {
				hasId = false;
			}

			if (hasId != this.hasLongs) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			boolean longsEnabled = this.hasLongs;
			boolean hasName;
			if (name != null) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				hasName = true;
			} else {
				hasName = false;
			}

			if (longsEnabled != hasName) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			resize: {
				if (id > 0L) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}

					if (this.auxLongs == null) {
						this.removeAuxAt(5 + -1510798483 * this.auxCount, (byte) 53);
						break resize;
					}

					if (guard <= 0) {
						throw new IllegalStateException();
					}

					if (-1510798483 * this.ownerId >= this.auxLongs.length) {
						this.removeAuxAt(5 + -1510798483 * this.auxCount, (byte) 53);
						break resize;
					}

					if (guard <= 0) {
						throw new IllegalStateException();
					}
				}

				if (null != name) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}

					if (this.auxStrings != null) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}

						if (-1510798483 * this.auxCount >= this.names.length) {
							this.removeAuxAt(5 + -1510798483 * this.auxCount, (byte) 53);
						}
					} else {
						this.removeAuxAt(5 + -1510798483 * this.auxCount, (byte) 53);
					}
				}
			}

			if (null != this.auxLongs) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				this.longValues[this.ownerId * -1510798483] = id;
			}

			if (this.names != null) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				this.names[this.memberCount * -1510798483] = name;
			}

			this.auxCount = this.headIndex + 1842460261;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.av(" + ')');
		}
	}

	/**
	 * Returns the names field itself, which may be longer than the member count and is null while
	 * hasNames is clear.
	 */
	public String[] getNames() {
		return this.names;
	}

	void readFromStream2(PacketBuffer buffer, int guard) {
		try {
			int version = buffer.readHeaderByte(1800471180);
			if (version >= 1) {
				if (guard >= 835795529) {
					return;
				}

				if (version <= 6) {
					int flags = buffer.readUnsignedShort(1968765500);
					if ((flags & 1) != 0) {
						if (guard >= 835795529) {
							throw new IllegalStateException();
						}

						this.hasLongs = true;
					}

					if ((flags & 2) != 0) {
						if (guard >= 835795529) {
							return;
						}

						this.hasLongs = true;
					}

					if (!this.hasLongs) {
						if (guard >= 835795529) {
							return;
						}

						this.auxLongs = null;
						this.auxLongs = null;
					}

					if (!this.hasLongs) {
						if (guard >= 835795529) {
							throw new IllegalStateException();
						}

						this.names = null;
						this.auxStrings = null;
					}

					this.markIndex = PacketBuffer.readInt(buffer, -144399097) * 1868579285;
					this.baseOffset = PacketBuffer.readInt(buffer, -276021124) * -1154087919;
					if (version <= 3 && 0 != this.baseOffset * -1266717455) {
						this.baseOffset -= 1322669152;
					}

					this.markIndex = buffer.readCountShort(-284563019) * 1475297915;
					this.ownerId = buffer.readCountByte(1535481131) * 1842460261;
					this.clanName = buffer.readText((byte) 0);
					if (version >= 4) {
						if (guard >= 835795529) {
							throw new IllegalStateException();
						}

						PacketBuffer.readInt(buffer, -1258576002);
					}

					this.enabled = buffer.readFlag(1739801334) == 1;
					this.lootRank = buffer.readByte(929440903);
					this.talkRank = buffer.readByte(732971092);
					this.lootRank = buffer.readSignedByte(-1325614901);
					this.joinRank = buffer.readByte(-1355134258);
					int slot;
					if (this.headIndex * 1315458227 > 0) {
						if (guard >= 835795529) {
							throw new IllegalStateException();
						}

						if (this.hasLongs) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							if (null != this.auxLongs) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								if (this.auxLongs.length < 1315458227 * this.ownerId) {
									this.longValues = new long[1315458227 * this.markIndex];
								}
							} else {
								this.longValues = new long[1315458227 * this.markIndex];
							}
						}

						if (this.hasLongs) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							if (null != this.auxStrings) {
								if (this.auxStrings.length < 1315458227 * this.memberCount) {
									if (guard >= 835795529) {
										throw new IllegalStateException();
									}

									this.auxStrings = new String[1315458227 * this.markIndex];
								}
							} else {
								this.auxStrings = new String[1315458227 * this.markIndex];
							}
						}

						if (this.states != null) {
							if (this.states.length < 1315458227 * this.auxCount) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								this.states = new byte[this.memberCount * 1315458227];
							}
						} else {
							this.states = new byte[this.memberCount * 1315458227];
						}

						if (null != this.sortedIndex) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							if (this.sortedIndex.length < 1315458227 * this.headIndex) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								this.bitFields = new int[this.memberCount * 1315458227];
							}
						} else {
							this.bitFields = new int[this.memberCount * 1315458227];
						}

						if (this.ranks != null) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							if (this.ranks.length < 1315458227 * this.auxCount) {
								if (guard >= 835795529) {
									return;
								}

								this.ranks = new int[1315458227 * this.headIndex];
							}
						} else {
							this.ranks = new int[1315458227 * this.headIndex];
						}

						if (null != this.boolFlags) {
							if (guard >= 835795529) {
								return;
							}

							if (this.boolFlags.length < this.headIndex * 1315458227) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								this.boolFlags = new boolean[1315458227 * this.markIndex];
							}
						} else {
							this.boolFlags = new boolean[1315458227 * this.markIndex];
						}

						for (slot = 0; slot < this.memberCount * 1315458227; ++slot) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							if (this.hasLongs) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								this.longValues[slot] = PacketBuffer.readLong(buffer, 800880882);
							}

							if (this.hasNames) {
								this.names[slot] = buffer.readEntryName(1290657799);
							}

							this.states[slot] = buffer.readByte(539364084);
							if (version >= 2) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								this.sortedIndex[slot] = PacketBuffer.readInt(buffer, -1738731439);
							}

							if (version >= 5) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								this.ranks[slot] = buffer.readRankShort(-284563019);
							} else {
								this.ranks[slot] = 0;
							}

							if (version >= 6) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								this.boolFlags[slot] = buffer.readBoolByte(1205521142) == 1;
							} else {
								this.boolFlags[slot] = false;
							}
						}

						this.removeMemberAt(1985925128);
					}

					if (-1510798483 * this.ownerId > 0) {
						if (guard >= 835795529) {
							return;
						}

						if (this.hasNames) {
							if (guard >= 835795529) {
								return;
							}

							if (this.auxLongs != null) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								if (this.auxLongs.length < -1510798483 * this.ownerId) {
									if (guard >= 835795529) {
										return;
									}

									this.longValues = new long[-1510798483 * this.auxCount];
								}
							} else {
								this.longValues = new long[-1510798483 * this.auxCount];
							}
						}

						if (this.hasLongs) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							if (null != this.names) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								if (this.names.length < -1510798483 * this.ownerId) {
									if (guard >= 835795529) {
										throw new IllegalStateException();
									}

									this.auxStrings = new String[this.auxCount * -1510798483];
								}
							} else {
								this.auxStrings = new String[this.auxCount * -1510798483];
							}
						}

						for (slot = 0; slot < -1510798483 * this.memberCount; ++slot) {
							if (guard >= 835795529) {
								return;
							}

							if (this.hasLongs) {
								if (guard >= 835795529) {
									return;
								}

								this.auxLongs[slot] = PacketBuffer.readLong(buffer, 987792553);
							}

							if (this.hasNames) {
								if (guard >= 835795529) {
									throw new IllegalStateException();
								}

								this.names[slot] = buffer.readNullableString(-1581547474);
							}
						}
					}

					if (version >= 3) {
						if (guard >= 835795529) {
							return;
						}

						int entryCount = buffer.readEntryCount(-284563019);
						if (entryCount > 0) {
							if (guard >= 835795529) {
								throw new IllegalStateException();
							}

							int capacity = entryCount < 16 ? SizeUtil.capacityFor(entryCount, -1825693973) : 16;
							this.attributes = new ComponentRegistry(capacity);

							while (entryCount-- > 0) {
								int header = PacketBuffer.readInt(buffer, -765231010);
								int key = header & 1073741823;
								int type = header >>> 30;
								if (type == 0) {
									int intValue = PacketBuffer.readInt(buffer, -426384878);
									this.attributes.insert(new IntNode(intValue), key);
								} else if (1 == type) {
									if (guard >= 835795529) {
										throw new IllegalStateException();
									}

									long longValue = PacketBuffer.readLong(buffer, -545422825);
									this.attributes.add(new LongHolder(longValue), key);
								} else if (type == 2) {
									String text = buffer.readText((byte) 0);
									this.attributes.store(new ValueHolder(text), key);
								}
							}
						}
					}

					return;
				} else if (guard >= 835795529) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException(new StringBuilder().append("").append(version).toString());
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ik.ar(" + ')');
		}
	}

	/**
	 * Follows the same update rules as setLongAttr, going through fetch, detach and add on the
	 * store.
	 */
	boolean setLongAttrOther(int key, long value) {
		if (null != this.attributes) {
			LinkedNode2 node = this.attributes.fetch(key);
			if (null != node) {
				if (node instanceof LongHolder) {
					LongHolder holder = (LongHolder) node;
					if (value == holder.value) {
						return false;
					}

					holder.value = value;
					return true;
				}

				node.detach();
			}
		} else {
			this.attributes = new ComponentRegistry(4);
		}

		this.attributes.add(new LongHolder(value), key);
		return true;
	}
}
