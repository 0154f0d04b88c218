/*
 * Keeps a bounded, ordered list of NameEntry objects in an array and indexes them in two HashMaps:
 * nodesByKey by each entry's current name and nodesByName by its previous name. Insert paths
 * reject a duplicate current name, build an entry with the subclass factory createNode, set its
 * names, append it to the array and then register it in the maps. Removal paths run the onRemove
 * hook, find the entry by identity, shift the array tail left and then unlink it from both maps. A
 * rename unlinks the entry under its old names before setting new ones and linking again, so its
 * array position is kept. Lookups try current names before previous names, and an optional
 * comparator drives sort; the file also holds static helpers that never touch the collection.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

/**
 * Array and maps must stay in step, so callers change membership through the insert, remove and
 * rename paths rather than through the fields. Subclasses supply the array factories and
 * createNode.
 */
public abstract class AbstractNodeCollection implements NameableContainer {

	/**
	 * Called from the constructor, which runs before any subclass field initializers, so an
	 * override must not depend on subclass fields.
	 */
	abstract NameEntry[] allocNodes(int count, byte guard);

	/**
	 * Slots from 0 up to the live count hold entries, in insertion order unless sort reorders
	 * them. Slots at or past the live count are never read by the index or lookup methods and may
	 * still hold earlier references.
	 */
	NameEntry[] nodes;

	/**
	 * Set once in the constructor and read back by isFull and getSize through the multiplier
	 * 843248977.
	 */
	final int capacity;

	/**
	 * Maps each entry's current name to that entry. Insert paths check this map first, so a
	 * current name maps to one entry.
	 */
	HashMap nodesByKey;

	/**
	 * Every reader takes the live count as this field times -1779948737. Append and remove paths
	 * change it by opposite constants, and zero means empty in both forms, which is why the clear
	 * methods can store 0 directly.
	 */
	int count = 0;

	/**
	 * A previous name belongs to at most one entry: addNode and linkNode strip the previous name
	 * from any entry they displace here, which lets unlink remove by key without checking the
	 * mapped value.
	 */
	HashMap nodesByName;

	/**
	 * Order matters: remove looks the entry up under entry.name, so it must run before
	 * setNamePair. Reversed, it would try to remove the new name and throw IllegalStateException.
	 */
	final void relink(NameEntry entry, TextKey name, TextKey prevName) {
		// A guard of 43 is not 1, so an entry with a previous name unlinks without throwing.
		this.remove(entry, (byte) 43);
		entry.setNamePair(name, prevName, 1938669318);
		// The guard is below -671642960, so addNode indexes the previous name instead of throwing.
		this.addNode(entry, -1947612931);
	}

	abstract NameEntry[] allocNodesAt(int count);

	/**
	 * The bound is the live count rather than nodes.length, so stale slots past the end are never
	 * returned.
	 */
	public final NameEntry getAtChecked(int index) {
		if (index >= 0 && index < this.count * -1779948737) {
			return this.nodes[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	/**
	 * Shifts the array only; the maps are untouched. The tail length is the updated live count
	 * minus index: with an updated live count of 4 and index 1, three entries move from slots 2..4
	 * to 1..3. Removing the final live slot copies nothing, and the old last slot keeps its
	 * reference.
	 */
	final void removeAtSlot(int index) {
		this.count -= -1746318145;
		if (index < this.count * -1779948737) {
			System.arraycopy(this.nodes, index + 1, this.nodes, index,
					this.count * -1779948737 - index);
		}
	}

	/**
	 * Capacity and comparator survive; only entries, count and both indexes are reset.
	 */
	public void clearAll() {
		this.count = 0;
		Arrays.fill(this.nodes, (Object) null);
		this.nodesByKey.clear();
		this.nodesByName.clear();
	}

	abstract NameEntry[] allocNodesExact(int count);

	/**
	 * Unlike removeNodeStatic, this skips the onRemove hook. An entry not found by identity leaves
	 * array and maps unchanged.
	 */
	final void removeNode(NameEntry entry) {
		// 1979127330 exceeds 1502180485, so the scan runs without throwing.
		int index = indexOfChecked(this, entry, 1979127330);
		if (-1 != index) {
			removeAtStatic(this, index, -488319200);
			// A guard of -1 is not 1, so an entry's previous name is unlinked as well.
			this.remove(entry, (byte) -1);
		}
	}

	public final void resetComparatorAlt() {
		this.comparator = null;
	}

	/**
	 * With no comparator yet, newComparator is stored only when guard exceeds 612005459. An existing
	 * ComparatorChain gets newComparator appended. Any other existing comparator stays, and newComparator is
	 * dropped.
	 */
	public final void initComparator(Comparator newComparator, int guard) {
		try {
			if (null == this.comparator) {
				if (guard > 612005459) {
					this.comparator = newComparator;
				}
			} else if (this.comparator instanceof ComparatorChain) {
				ComparatorChain.chainComparator((ComparatorChain) this.comparator,
						newComparator, 898804012);
			}
		} catch (RuntimeException e) {
			// Any runtime exception is rethrown as whatever ErrorWrapper.wrap returns for it and
			// the method's tag string; the other try blocks here follow the same pattern.
			throw ErrorWrapper.wrap(e, "sm.bk(" + ')');
		}

	}

	/**
	 * True only when capacity and live count, each read through its own multiplier, are equal.
	 */
	public boolean isFull() {
		return 843248977 * this.capacity == -1779948737 * this.count;
	}

	/**
	 * Returns the backing array itself, including slots past the live count; getMembers returns a
	 * trimmed copy instead.
	 */
	public NameEntry[] getNodes() {
		return this.nodes;
	}

	/**
	 * A current-name match wins over a previous-name match. guard must be 0, or a current-name hit
	 * throws.
	 */
	public static NameEntry lookupChecked(AbstractNodeCollection collection,
			TextKey key, byte guard) {
		if (collection == null) {
			collection.getByKeyChecked(key, guard);
		}

		try {
			// The guard value 103978630 makes getByKey return null rather than throw for a key
			// failing hasKey.
			NameEntry entry = collection.getByKey(key, 103978630);
			if (null != entry) {
				if (guard != 0) {
					throw new IllegalStateException();
				} else {
					return entry;
				}
			} else {
				// A miss on current names falls back to previous names; a guard of -55 is not 4,
				// so failing keys give null.
				return collection.getByNameKey(key, (byte) -55);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bn(" + ')');
		}
	}

	/**
	 * Writes to the updated live count minus one, the new last slot. Neither capacity nor maps are
	 * checked, so callers index the entry afterwards and a full array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final void appendNode(NameEntry entry) {
		this.nodes[(this.count -= 1746318145) * -1779948737 - 1] = entry;
	}

	/**
	 * Touches only the maps; the entry stays in the array. Throws when the current name was not
	 * indexed, so calling it twice for one entry fails the second time.
	 */
	final void unlink(NameEntry entry) {
		if (this.nodesByKey.remove(entry.name) == null) {
			throw new IllegalStateException();
		} else {
			if (entry.prevName != null) {
				this.nodesByName.remove(entry.prevName);
			}

		}
	}

	abstract NameEntry newNode();

	/**
	 * Like addNode but without guard checks and without calling fireNameChanged on a displaced
	 * entry. The put on nodesByKey overwrites silently, so callers check for an existing current
	 * name first.
	 */
	final void linkNode(NameEntry entry) {
		this.nodesByKey.put(entry.name, entry);
		if (entry.prevName != null) {
			NameEntry displaced = (NameEntry) this.nodesByName.put(
					entry.prevName, entry);
			if (displaced != null && entry != displaced) {
				displaced.prevName = null;
			}
		}

	}

	/**
	 * A key failing hasKey yields null, or throws when guard is 4. Only current names are searched.
	 */
	public NameEntry getByKeyChecked(TextKey key, byte guard) {
		try {
			if (!key.hasKey(-1547598132)) {
				if (guard == 4) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				return (NameEntry) this.nodesByKey.get(key);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bb(" + ')');
		}
	}

	abstract NameEntry newNodeInstance();

	public final void resetComparatorAlt2() {
		this.comparator = null;
	}

	/**
	 * Array-only removal. The count is updated before the guard check, so a guard of 1019916775
	 * throws with the count already changed whenever there is a tail to shift.
	 */
	public static void removeAtStatic(AbstractNodeCollection collection, int index, int guard) {
		if (collection == null) {
			collection.removeAtChecked(index, index);
			return;
		}

		try {
			collection.count -= -1746318145;
			if (index < -1779948737 * collection.count) {
				if (guard == 1019916775) {
					throw new IllegalStateException();
				}

				System.arraycopy(collection.nodes, index + 1, collection.nodes,
						index, collection.count * -1779948737 - index);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bg(" + ')');
		}
	}

	/**
	 * Instance form of removeAtStatic with the same count-first order and the same guard rule.
	 */
	final void removeAtChecked(int index, int guard) {
		try {
			this.count -= -1746318145;
			if (index < -1779948737 * this.count) {
				if (guard == 1019916775) {
					throw new IllegalStateException();
				}

				System.arraycopy(this.nodes, index + 1, this.nodes, index,
						this.count * -1779948737 - index);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bg(" + ')');
		}
	}

	/**
	 * Sorts only the live range. With no comparator, Arrays.sort uses natural ordering and throws
	 * ClassCastException if entries are not Comparable. Both forms are stable, the maps stay valid
	 * since they hold names rather than positions, and index-based reads change afterwards.
	 */
	public final void sort(int guard) {
		try {
			if (this.comparator == null) {
				Arrays.sort(this.nodes, 0, -1779948737 * this.count);
			} else {
				Arrays.sort(this.nodes, 0, -1779948737 * this.count,
						this.comparator);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bq(" + ')');
		}
	}

	/**
	 * Same effect as clearAll; the order of clearing the two maps makes no difference.
	 */
	public void clearWithCount(int guard) {
		try {
			this.count = 0;
			Arrays.fill(this.nodes, (Object) null);
			this.nodesByName.clear();
			this.nodesByKey.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bd(" + ')');
		}
	}

	/**
	 * Same rules as initComparator without the guard: set if empty, append to a chain, otherwise
	 * ignore newComparator.
	 */
	public final void assignComparator(Comparator newComparator) {
		if (null == this.comparator) {
			this.comparator = newComparator;
		} else if (this.comparator instanceof ComparatorChain) {
			ComparatorChain.chainComparator((ComparatorChain) this.comparator,
					newComparator, 898804012);
		}

	}

	/**
	 * Returns -1 when the entry is absent. guard must exceed 1502180485 whenever the array is
	 * non-empty.
	 */
	public static int indexOfChecked(AbstractNodeCollection collection,
			NameEntry entry, int guard) {
		if (collection == null) {
			collection.indexOfNodeChecked(entry, guard);
		}

		try {
			for (int i = 0; i < -1779948737 * collection.count; ++i) {
				if (guard <= 1502180485) {
					throw new IllegalStateException();
				}

				// Compares by identity, so an equal but distinct NameEntry is not found.
				if (entry == collection.nodes[i]) {
					if (guard <= 1502180485) {
						throw new IllegalStateException();
					}

					return i;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bt(" + ')');
		}
	}

	/**
	 * Identical to appendNode: writes the new last slot and leaves the maps alone.
	 */
	final void pushNode(NameEntry entry) {
		this.nodes[(this.count -= 1746318145) * -1779948737 - 1] = entry;
	}

	/**
	 * Searches previous names only. A key failing hasKey gives null, or throws when guard is 4.
	 */
	NameEntry getByNameKey(TextKey key, byte guard) {
		try {
			if (!key.hasKey(-1547598132)) {
				if (guard == 4) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				return (NameEntry) this.nodesByName.get(key);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bb(" + ')');
		}
	}

	/**
	 * Static form of relink: unlink, set both names, link again, keeping the array position.
	 */
	public static void rekey(AbstractNodeCollection collection, NameEntry entry, TextKey name, TextKey prevName, int guard) {
		if (collection == null) {
			collection.rekeyChecked(entry, name, name, guard);
			return;
		}

		try {
			// -55 is not 1, so an entry holding a previous name unlinks without throwing.
			collection.remove(entry, (byte) -55);
			entry.setNamePair(name, prevName, 1874749097);
			collection.addNode(entry, -1261941527);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bp(" + ')');
		}
	}

	/**
	 * Instance form of rekey with the same unlink, set, link order.
	 */
	final void rekeyChecked(NameEntry entry, TextKey name, TextKey prevName, int guard) {
		try {
			this.remove(entry, (byte) -55);
			entry.setNamePair(name, prevName, 1874749097);
			this.addNode(entry, -1261941527);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bp(" + ')');
		}
	}

	/**
	 * A key counts as present if it is any entry's current or previous name. Keys failing hasKey
	 * are never present. A guard of 1 makes a current-name hit throw.
	 */
	public static boolean containsKeyChecked(AbstractNodeCollection collection, TextKey key, byte guard) {
		if (collection == null) {
			return collection.containsKeyChecked2(key, guard);
		} else {
			try {
				if (!key.hasKey(-1637533587)) {
					return false;
				} else if (collection.nodesByKey.containsKey(key)) {
					if (guard == 1) {
						throw new IllegalStateException();
					} else {
						return true;
					}
				} else {
					// Reached only for keys that are no entry's current name.
					return collection.nodesByName.containsKey(key);
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "sm.bl(" + ')');
			}
		}
	}

	/**
	 * Only current names are matched, so an entry reachable only by its previous name is not
	 * removed, although get would find it.
	 */
	public final boolean removeByKeyChecked(TextKey key) {
		NameEntry entry = this.getByKey(key, 103978630);
		if (null == entry) {
			return false;
		} else {
			// removeNodeStatic runs the onRemove hook, then shifts the array and unlinks the maps.
			removeNodeStatic(this, entry, 1094954970);
			return true;
		}
	}

	/**
	 * Empty hook for subclasses. It runs through onRemove before the entry leaves the array and
	 * maps, so the entry is still findable during the call.
	 */
	public void onNodeRemoved(NameEntry entry) {
	}

	/**
	 * Same as unlink: maps only, and throws if the current name was never indexed.
	 */
	final void unlinkAlt(NameEntry entry) {
		if (this.nodesByKey.remove(entry.name) == null) {
			throw new IllegalStateException();
		} else {
			if (entry.prevName != null) {
				this.nodesByName.remove(entry.prevName);
			}

		}
	}

	/**
	 * Same rules as removeByKeyChecked: current names only, false on a miss.
	 */
	public final boolean removeByKey(TextKey key) {
		NameEntry entry = this.getByKey(key, 103978630);
		if (null == entry) {
			return false;
		} else {
			removeNodeStatic(this, entry, 1094954970);
			return true;
		}
	}

	/**
	 * Same rules as assignComparator.
	 */
	public final void assignComparatorAlt(Comparator newComparator) {
		if (null == this.comparator) {
			this.comparator = newComparator;
		} else if (this.comparator instanceof ComparatorChain) {
			ComparatorChain.chainComparator((ComparatorChain) this.comparator,
					newComparator, 898804012);
		}

	}

	/**
	 * Same rules as assignComparator: set when empty, append to a ComparatorChain, otherwise drop
	 * newComparator.
	 */
	public final void setComparator(Comparator newComparator) {
		if (null == this.comparator) {
			this.comparator = newComparator;
		} else if (this.comparator instanceof ComparatorChain) {
			ComparatorChain.chainComparator((ComparatorChain) this.comparator,
					newComparator, 898804012);
		}

	}

	/**
	 * onRemove runs outside the try, so its exceptions propagate unwrapped, and it runs even when
	 * the entry is not in the collection.
	 */
	final void removeNodeChecked(NameEntry entry, int guard) {
		this.onRemove(entry);

		try {
			int index = indexOfChecked(this, entry, 1834565529);
			if (-1 != index) {
				// Array first, then maps; a remove guard of 30 is not 1, so previous names unlink
				// normally.
				removeAtStatic(this, index, 57934742);
				this.remove(entry, (byte) 30);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bm(" + ')');
		}
	}

	/**
	 * Same rules as assignComparator.
	 */
	public final void mergeComparator(Comparator newComparator) {
		if (null == this.comparator) {
			this.comparator = newComparator;
		} else if (this.comparator instanceof ComparatorChain) {
			ComparatorChain.chainComparator((ComparatorChain) this.comparator,
					newComparator, 898804012);
		}

	}

	/**
	 * Delegates with no previous name and guard 1; a duplicate current name still throws.
	 */
	NameEntry createByKey(TextKey key, short guard) {
		try {
			return this.insert(key, (TextKey) null, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bo(" + ')');
		}
	}

	/**
	 * A key already held as a current name always throws IllegalStateException, whatever guard is.
	 * A key held only as another entry's previous name does not block the insert. The steps run in
	 * order: build, name, append, index, then the onInsert hook, so the hook sees a fully
	 * registered entry.
	 */
	NameEntry insert(TextKey name, TextKey prevName, byte guard) {
		try {
			if (this.getByKey(name, 103978630) != null) {
				if (guard != 1) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			} else {
				NameEntry entry = this.createNode(-524707669);
				entry.setNamePair(name, prevName, 1932728842);
				// Append happens before indexing, so a full array throws here and leaves both maps
				// unchanged.
				this.append3(entry, (byte) -43);
				this.addNode(entry, -2138524089);
				// Runs after addNode, so a hook looking the name up finds the new entry.
				this.onInsert(name, prevName);
				return entry;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bi(" + ')');
		}
	}

	/**
	 * Linear identity scan over the live range; -1 when absent, with no guard.
	 */
	public static int indexOfNode(AbstractNodeCollection collection, NameEntry entry) {
		if (collection == null) {
			collection.popLast(entry);
		}

		for (int i = 0; i < -1779948737 * collection.count; ++i) {
			if (entry == collection.nodes[i]) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Identity scan of the live range; returns -1 when the entry is absent.
	 */
	final int indexOf(NameEntry entry) {
		for (int i = 0; i < -1779948737 * this.count; ++i) {
			if (entry == this.nodes[i]) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * guard must be 20 for any non-negative index, or IllegalStateException is thrown before the
	 * bounds check.
	 */
	public static NameEntry getAt(AbstractNodeCollection collection, int index, byte guard) {
		if (collection == null) {
			collection.getAtChecked2(index, guard);
		}

		try {
			if (index >= 0) {
				if (guard != 20) {
					throw new IllegalStateException();
				}

				if (index < collection.count * -1779948737) {
					return collection.nodes[index];
				}

				if (guard != 20) {
					throw new IllegalStateException();
				}
			}

			// Negative indexes come straight here, as do non-negative indexes at or past the live
			// count.
			throw new ArrayIndexOutOfBoundsException(index);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bv(" + ')');
		}
	}

	/**
	 * Same as appendNode: writes entry to the new last live slot, without capacity or map checks.
	 */
	final void popLast(NameEntry entry) {
		this.nodes[(this.count -= 1746318145) * -1779948737 - 1] = entry;
	}

	/**
	 * Instance form of indexOfChecked with the same guard rule.
	 */
	final int indexOfNodeChecked(NameEntry entry, int guard) {
		try {
			for (int i = 0; i < -1779948737 * this.count; ++i) {
				if (guard <= 1502180485) {
					throw new IllegalStateException();
				}

				if (entry == this.nodes[i]) {
					if (guard <= 1502180485) {
						throw new IllegalStateException();
					}

					return i;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bt(" + ')');
		}
	}

	/**
	 * Bounds are checked against the live count, not the array length.
	 */
	public final NameEntry getAtAlt(int index) {
		if (index >= 0 && index < this.count * -1779948737) {
			return this.nodes[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	/**
	 * Delegates to onNodeRemoved, so a subclass can override either one.
	 */
	public void onRemove(NameEntry entry) {
		this.onNodeRemoved(entry);
	}

	/**
	 * Instance form of getAt with the same guard 20 rule.
	 */
	public final NameEntry getAtChecked2(int index, byte guard) {
		try {
			if (index >= 0) {
				if (guard != 20) {
					throw new IllegalStateException();
				}

				if (index < this.count * -1779948737) {
					return this.nodes[index];
				}

				if (guard != 20) {
					throw new IllegalStateException();
				}
			}

			throw new ArrayIndexOutOfBoundsException(index);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bv(" + ')');
		}
	}

	public static void resetComparatorStatic(AbstractNodeCollection collection) {
		if (collection == null) {
			collection.getMembers();
		}

		collection.comparator = null;
	}

	/**
	 * A miss returns false only when guard is -1248219694 and throws otherwise.
	 */
	public final boolean removeByKeyChecked2(TextKey key, int guard) {
		try {
			NameEntry entry = this.getByKey(key, 103978630);
			if (null == entry) {
				if (guard != -1248219694) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				removeNodeStatic(this, entry, 1094954970);
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.br(" + ')');
		}
	}

	/**
	 * Called only by insert, after the entry is registered; the insertNew variants skip it.
	 */
	public void onInsert(TextKey name, TextKey prevName) {
		this.afterInsert(name, prevName);
	}

	/**
	 * Same hook, array and map order as removeNodeChecked.
	 */
	public static void removeNodeStatic(AbstractNodeCollection collection, NameEntry entry, int guard) {
		if (collection == null) {
			collection.removeNodeChecked(entry, guard);
		}

		collection.onRemove(entry);

		try {
			int index = indexOfChecked(collection, entry, 1834565529);
			if (-1 != index) {
				removeAtStatic(collection, index, 57934742);
				collection.remove(entry, (byte) 30);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bm(" + ')');
		}
	}

	// Interpolates between the client's zoom bounds by a step clamped to 0..100, then scales the value by it.
	static int scaleByZoom(int value, int level, int guard) {
		// Example: with minZoom 200, maxZoom 400 and level 384, the step is 50, giving 300. A value
		// of 512 then gives 300*512/256 = 600. Each division truncates. guard must be below
		// -1733191521 whenever clamping applies.
		try {
			int step = level - 334;
			if (step < 0) {
				if (guard >= -1733191521) {
					throw new IllegalStateException();
				}

				step = 0;
			} else if (step > 100) {
				if (guard >= -1733191521) {
					throw new IllegalStateException();
				}

				step = 100;
			}

			// Products are int, so a large value times the zoom result can wrap before the
			// division by 256.
			return (client.minZoom + (client.maxZoom - client.minZoom)
					* step / 100)
					* value
					/ 256;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.ca(" + ')');
		}
	}

	/**
	 * Empty hook that receives the two names, not the entry.
	 */
	public void afterInsert(TextKey name, TextKey prevName) {
	}

	/**
	 * Current names first, then previous names; a key failing hasKey counts as absent.
	 */
	public static boolean containsKey(AbstractNodeCollection collection, TextKey key) {
		if (collection == null) {
			collection.onInsert(key, key);
		}

		if (!key.hasKey(-1640654624)) {
			return false;
		} else if (collection.nodesByKey.containsKey(key)) {
			return true;
		} else {
			return collection.nodesByName.containsKey(key);
		}
	}

	/**
	 * guard must be below -671642960 whenever the entry has a previous name, or the call throws
	 * IllegalStateException.
	 */
	final void addNode(NameEntry entry, int guard) {
		try {
			// A put replaces silently any entry already under this current name.
			this.nodesByKey.put(entry.name, entry);
			if (entry.prevName != null) {
				if (guard >= -671642960) {
					throw new IllegalStateException();
				}

				NameEntry displaced = (NameEntry) this.nodesByName.put(
						entry.prevName, entry);
				if (displaced != null) {
					if (guard >= -671642960) {
						throw new IllegalStateException();
					}

					if (entry != displaced) {
						if (guard >= -671642960) {
							throw new IllegalStateException();
						}

						displaced.prevName = null;
						// The displaced entry stays in the array and in nodesByKey; only its
						// previous-name link is dropped before fireNameChanged(-1) is called on
						// it.
						displaced.fireNameChanged(-1);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bx(" + ')');
		}
	}

	/**
	 * Current names only; a key failing hasKey gives null.
	 */
	NameEntry findByKey(TextKey key) {
		if (!key.hasKey(-1802896321)) {
			return null;
		} else {
			return (NameEntry) this.nodesByKey.get(key);
		}
	}

	/**
	 * count, size, getCount and sizeOf all return the same live count.
	 */
	public int count() {
		return -1779948737 * this.count;
	}

	public int size() {
		return -1779948737 * this.count;
	}

	/**
	 * Null means sort uses natural ordering. When it holds a ComparatorChain, the comparator
	 * setters append to that chain instead of replacing it.
	 */
	Comparator comparator;

	@Override
	public int getCount() {
		return -1779948737 * this.count;
	}

	/**
	 * Throws when the current name is not indexed. A guard of 1 also throws when the entry has a
	 * previous name.
	 */
	final void remove(NameEntry entry, byte guard) {
		try {
			// Unlinks by current name first, so a throw here leaves nodesByName untouched.
			if (this.nodesByKey.remove(entry.name) == null) {
				throw new IllegalStateException();
			}

			if (entry.prevName != null) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				this.nodesByName.remove(entry.prevName);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.by(" + ')');
		}
	}

	/**
	 * Both maps are presized to one eighth of limit. For a limit of 400 each map gets initial
	 * capacity 50, which HashMap rounds up to 64.
	 */
	AbstractNodeCollection(int limit) {
		this.comparator = null;
		// Stored through 120681393 and read back through 843248977 by isFull and getSize.
		this.capacity = 120681393 * limit;
		// The array gets exactly limit slots, and append paths do not grow it.
		this.nodes = this.allocNodes(limit, (byte) 114);
		this.nodesByKey = new HashMap(limit / 8);
		this.nodesByName = new HashMap(limit / 8);
	}

	/**
	 * Same live-count bounds rule as getAtChecked.
	 */
	public final NameEntry getAtIndex(int index) {
		if (index >= 0 && index < this.count * -1779948737) {
			return this.nodes[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	abstract NameEntry[] allocNodesSized(int count);

	/**
	 * Clears the comparator, so sort falls back to natural ordering.
	 */
	public final void resetComparator(short guard) {
		try {
			this.comparator = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bc(" + ')');
		}
	}

	/**
	 * Static form of insertNew: no onInsert hook runs after registration.
	 */
	public static NameEntry insertNewStatic(AbstractNodeCollection collection, TextKey name, TextKey prevName) {
		if (collection == null) {
			collection.lookup(name);
		}

		if (collection.getByKey(name, 103978630) != null) {
			throw new IllegalStateException();
		} else {
			NameEntry entry = collection.createNode(291698815);
			entry.setNamePair(name, prevName, 2045448742);
			collection.append3(entry, (byte) -49);
			collection.addNode(entry, -1743186584);
			return entry;
		}
	}

	/**
	 * Current names only; use get to fall back to previous names.
	 */
	public NameEntry lookup(TextKey key) {
		return this.getByKey(key, 103978630);
	}

	/**
	 * Same presence rule as containsKey: current or previous name, keys failing hasKey never
	 * present.
	 */
	public boolean containsKeyAlt(TextKey key) {
		if (!key.hasKey(-1810081013)) {
			return false;
		} else if (this.nodesByKey.containsKey(key)) {
			return true;
		} else {
			return this.nodesByName.containsKey(key);
		}
	}

	/**
	 * Same presence rule as containsKey.
	 */
	public boolean containsEntry(TextKey key) {
		if (!key.hasKey(-1872342504)) {
			return false;
		} else if (this.nodesByKey.containsKey(key)) {
			return true;
		} else {
			return this.nodesByName.containsKey(key);
		}
	}

	/**
	 * Same array-only shift as removeAtSlot; callers unlink maps separately.
	 */
	final void removeAt(int index) {
		this.count -= -1746318145;
		if (index < -1779948737 * this.count) {
			System.arraycopy(this.nodes, index + 1, this.nodes, index, this.count * -1779948737 - index);
		}

	}

	/**
	 * Same reset as clearAll.
	 */
	public void clearAlt() {
		this.count = 0;
		Arrays.fill(this.nodes, (Object) null);
		this.nodesByKey.clear();
		this.nodesByName.clear();
	}

	/**
	 * Previous names only; a key failing hasKey gives null.
	 */
	NameEntry lookupByName(TextKey key) {
		if (!key.hasKey(-1917261219)) {
			return null;
		} else {
			return (NameEntry) this.nodesByName.get(key);
		}
	}

	/**
	 * Factory for every insert path; it must return an entry not already held here, since insert
	 * indexes whatever it gets.
	 */
	abstract NameEntry createNode(int guard);

	/**
	 * -24 is not 1, so a current-name hit returns true instead of throwing.
	 */
	public boolean containsKeyWrapped(TextKey key) {
		return containsKeyChecked(
				this, key, (byte) -24);
	}

	/**
	 * Current name first, then previous name, like get.
	 */
	public static NameEntry lookupOrNull(AbstractNodeCollection collection, TextKey key) {
		if (collection == null) {
			return collection.createEntry(key);
		} else {
			NameEntry entry = collection.getByKey(key, 103978630);
			if (null != entry) {
				return entry;
			} else {
				return collection.getByNameKey(key, (byte) -62);
			}
		}
	}

	/**
	 * Positions 0 through size inclusive are accepted. Inserting at size appends with no shift.
	 * Storage grows to size+1 before the tail moves right by one. Then the value is placed, size
	 * is advanced and modified is set. Any other position throws, and guard must be positive.
	 */
	public static void insertAt(ScriptArray array, int index, Object value, byte guard) {
		try {
			Checks2.checkArchive(array, 18410461);
			if (index >= 0) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				if (index <= -1090820245 * array.size) {
					// Growing comes before the shift so the moved tail has room.
					array.grow(array.size * -1090820245 + 1,
							-1441993355);
					if (index < array.size * -1090820245) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}

						// The length passed is size minus index: with a size of 3 and index 1, it
						// is 2.
						ClanRoster.copyArrays(
								array,
								index, array,
								index + 1,
								array.size * -1090820245
										- index, -1930008333);
					}

					array.setAt(index, value, (byte) 0);
					array.size -= 633696957;
					array.dirty = true;
					return;
				}

				if (guard <= 0) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.ap(" + ')');
		}
	}

	/**
	 * Same as createByKey: no previous name, duplicate current names throw.
	 */
	NameEntry create(TextKey key) {
		return this.insert(key, (TextKey) null, (byte) 1);
	}

	/**
	 * A current-name match wins; otherwise previous names are searched.
	 */
	public NameEntry get(TextKey key) {
		NameEntry entry = this.getByKey(key, 103978630);
		if (null != entry) {
			return entry;
		} else {
			return this.getByNameKey(key, (byte) -36);
		}
	}

	/**
	 * Callers in this class pass 103978630. Any other guard turns a miss on a key failing hasKey
	 * into IllegalStateException.
	 */
	NameEntry getByKey(TextKey key, int guard) {
		try {
			if (!key.hasKey(-1482548583)) {
				if (guard != 103978630) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				return (NameEntry) this.nodesByKey.get(key);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bu(" + ')');
		}
	}

	/**
	 * Returns the live count, not the capacity.
	 */
	public int sizeOf(int guard) {
		try {
			return -1779948737 * this.count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bw(" + ')');
		}
	}

	/**
	 * Keeps the low 8 bits: -1 gives 255 and 256 gives 0.
	 */
	public static int toUnsignedByte(int value, int guard) {
		try {
			return value & 255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.ai(" + ')');
		}
	}

	/**
	 * Identity scan of the live range; -1 when absent.
	 */
	public static int indexOfNodeAlt(AbstractNodeCollection collection,
			NameEntry entry) {
		if (collection == null) {
			collection.getNodes();
		}

		for (int i = 0; i < -1779948737 * collection.count; ++i) {
			if (entry == collection.nodes[i]) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Instance form of containsKeyChecked with the same guard 1 rule.
	 */
	public boolean containsKeyChecked2(TextKey key, byte guard) {
		try {
			if (!key.hasKey(-1637533587)) {
				return false;
			} else if (this.nodesByKey.containsKey(key)) {
				if (guard == 1) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return this.nodesByName.containsKey(key);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bl(" + ')');
		}
	}

	/**
	 * Like insert but never calls onInsert; a duplicate current name throws.
	 */
	NameEntry insertNew(TextKey name, TextKey prevName) {
		if (this.getByKey(name, 103978630) != null) {
			throw new IllegalStateException();
		} else {
			NameEntry entry = this.createNode(-1453690861);
			entry.setNamePair(name, prevName, 2144259820);
			this.append3(entry, (byte) -13);
			this.addNode(entry, -1895534341);
			return entry;
		}
	}

	/**
	 * Same steps and rules as insertNew.
	 */
	NameEntry insertNewAlt(TextKey name, TextKey prevName) {
		if (this.getByKey(name, 103978630) != null) {
			throw new IllegalStateException();
		} else {
			NameEntry entry = this.createNode(-723736889);
			entry.setNamePair(name, prevName, 1921337263);
			this.append3(entry, (byte) -9);
			this.addNode(entry, -1569252314);
			return entry;
		}
	}

	/**
	 * Static form of removeByKeyChecked2 with the same -1248219694 miss rule.
	 */
	public static boolean removeByKeyStatic(AbstractNodeCollection collection, TextKey key, int guard) {
		if (collection == null) {
			collection.removeByKeyChecked2(key, guard);
		}

		try {
			NameEntry entry = collection.getByKey(key, 103978630);
			if (null == entry) {
				if (guard != -1248219694) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				removeNodeStatic(collection, entry, 1094954970);
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.br(" + ')');
		}
	}

	/**
	 * Current names only; a key failing hasKey gives null.
	 */
	NameEntry getKeyEntry(TextKey key) {
		if (!key.hasKey(-1673704241)) {
			return null;
		} else {
			return (NameEntry) this.nodesByKey.get(key);
		}
	}

	/**
	 * Same write as appendNode, but a failure such as a full array is rethrown through
	 * ErrorWrapper.
	 */
	final void append3(NameEntry entry, byte guard) {
		try {
			this.nodes[(this.count -= 1746318145) * -1779948737 - 1] = entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bh(" + ')');
		}
	}

	/**
	 * Static append with no capacity or map checks.
	 */
	public static void appendStatic(AbstractNodeCollection collection, NameEntry entry) {
		collection.nodes[(collection.count -= 1746318145) * -1779948737 - 1] = entry;
	}

	/**
	 * Same as createByKey.
	 */
	NameEntry createFromKey(TextKey key) {
		return this.insert(key, (TextKey) null, (byte) 1);
	}

	NameEntry createForKey(TextKey key) {
		return this.insert(key, (TextKey) null, (byte) 1);
	}

	NameEntry createEntry(TextKey key) {
		return this.insert(key, (TextKey) null, (byte) 1);
	}

	/**
	 * Previous names only.
	 */
	NameEntry getNameEntry(TextKey key) {
		if (!key.hasKey(-2112780999)) {
			return null;
		} else {
			return (NameEntry) this.nodesByName.get(key);
		}
	}

	/**
	 * Previous names only, the same as getNameEntry.
	 */
	NameEntry getByName(TextKey key) {
		if (!key.hasKey(-1844774716)) {
			return null;
		} else {
			return (NameEntry) this.nodesByName.get(key);
		}
	}

	/**
	 * Static form of clearAll.
	 */
	public static void clear(AbstractNodeCollection collection, int guard) {
		if (collection == null) {
			collection.clearWithCount(guard);
			return;
		}

		try {
			collection.count = 0;
			Arrays.fill(collection.nodes, (Object) null);
			collection.nodesByKey.clear();
			collection.nodesByName.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bd(" + ')');
		}
	}

	/**
	 * Current name first, then previous name.
	 */
	public NameEntry getEntry(TextKey key) {
		NameEntry entry = this.getByKey(key, 103978630);
		if (null != entry) {
			return entry;
		} else {
			return this.getByNameKey(key, (byte) -23);
		}
	}

	/**
	 * Removes by current name only and reports whether anything was removed.
	 */
	public final boolean removeByKeyQuiet(TextKey key) {
		NameEntry entry = this.getByKey(key, 103978630);
		if (null == entry) {
			return false;
		} else {
			removeNodeStatic(this, entry, 1094954970);
			return true;
		}
	}

	/**
	 * Same test as isFull; a guard of 0 turns a full result into IllegalStateException.
	 */
	public boolean isFullCheck(byte guard) {
		try {
			boolean full;
			if (843248977 * this.capacity == -1779948737 * this.count) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				full = true;
			} else {
				full = false;
			}

			return full;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sm.bj(" + ')');
		}
	}

	/**
	 * Returns the capacity, while getCount returns the number of live entries.
	 */
	@Override
	public int getSize() {
		return 843248977 * this.capacity;
	}

	static final int DEFAULT_CAPACITY = 87;

	static final int DEFAULT_GROWTH = 56;

	/**
	 * Same order as relink: unlink under old names, set, link again.
	 */
	final void relinkAlt(NameEntry entry, TextKey name, TextKey prevName) {
		this.remove(entry, (byte) -25);
		entry.setNamePair(name, prevName, 1912335871);
		this.addNode(entry, -1457836070);
	}

	/**
	 * Arrays.copyOf keeps the array's runtime type and trims stale slots past the live count, so
	 * the result is a fresh array of live entries.
	 */
	@Override
	public Nameable[] getMembers() {
		return Arrays.copyOf(this.getNodes(), this.getCount());
	}

	/**
	 * Same as linkNode: no guard checks and no notification to a displaced entry.
	 */
	final void linkNodeAlt(NameEntry entry) {
		this.nodesByKey.put(entry.name, entry);
		if (entry.prevName != null) {
			NameEntry displaced = (NameEntry) this.nodesByName.put(
					entry.prevName, entry);
			if (displaced != null && entry != displaced) {
				displaced.prevName = null;
			}
		}

	}

	/**
	 * Same array-only shift as removeAtSlot.
	 */
	final void removeAtIndex(int index) {
		this.count -= -1746318145;
		if (index < -1779948737 * this.count) {
			System.arraycopy(this.nodes, index + 1, this.nodes, index, this.count * -1779948737 - index);
		}

	}

	/**
	 * Searches current names only, through lookup.
	 */
	@Override
	public Nameable findByName(String name) {
		return this.lookup(new TextKey(name, StartSongTask.songQueue));
	}
}
