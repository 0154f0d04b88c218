package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

/**
 * Keeps entries in an ordered array plus two indexes: nodesByKey maps each entry's current name
 * and nodesByName maps its previous name when one is set. Every add and remove must update the
 * array and both maps together. count is never used raw; each read multiplies it by a constant.
 */
public abstract class AbstractNodeCollection implements NameableContainer {

	abstract NameEntry[] allocNodes(int var1, byte var2);

	NameEntry[] nodes;

	final int capacity;

	HashMap nodesByKey;

	int count = 0;

	HashMap nodesByName;

	/**
	 * The indexes must be dropped under the old names before setNamePair changes them, because
	 * remove finds map entries by the entry's current and previous names. The array slot is
	 * untouched, so the entry keeps its position in nodes.
	 */
	final void relink(NameEntry var1, TextKey var2, TextKey var3) {
		this.remove(var1, (byte) 43);
		var1.setNamePair(var2, var3, 1938669318);
		this.addNode(var1, -1947612931);
	}

	abstract NameEntry[] allocNodesAt(int var1);

	/**
	 * The bound is count, not the array length, so slots past the end are unreachable here.
	 */
	public final NameEntry getAtChecked(int var1) {
		if (var1 >= 0 && var1 < this.count * -1779948737) {
			return this.nodes[var1];
		} else {
			throw new ArrayIndexOutOfBoundsException(var1);
		}
	}

	/**
	 * Shifts the tail one slot left over the removed index. Removing the last element needs no
	 * copy. The slot at the old end keeps its reference.
	 */
	final void removeAtSlot(int var1) {
		this.count -= -1746318145;
		if (var1 < this.count * -1779948737) {
			System.arraycopy(this.nodes, var1 + 1, this.nodes, var1,
					this.count * -1779948737 - var1);
		}
	}

	/**
	 * Resets count, nulls every slot and empties both maps, so no index still points at a dropped
	 * entry.
	 */
	public void clearAll() {
		this.count = 0;
		Arrays.fill(this.nodes, (Object) null);
		this.nodesByKey.clear();
		this.nodesByName.clear();
	}

	abstract NameEntry[] allocNodesExact(int var1);

	/**
	 * Entries are matched by identity. An entry not in the array is ignored and the indexes are
	 * left alone. No onRemove hook runs here.
	 */
	final void removeNode(NameEntry var1) {
		int var2 = indexOfChecked(this, var1, 1979127330);
		if (-1 != var2) {
			removeAtStatic(this, var2, -488319200);
			this.remove(var1, (byte) -1);
		}
	}

	public final void resetComparatorAlt() {
		this.comparator = null;
	}

	/**
	 * With no comparator yet, var1 is stored only when var2 exceeds 612005459. An existing
	 * ComparatorChain gets var1 appended. Any other existing comparator stays, and var1 is
	 * dropped.
	 */
	public final void initComparator(Comparator var1, int var2) {
		try {
			if (null == this.comparator) {
				if (var2 > 612005459) {
					this.comparator = var1;
				}
			} else if (this.comparator instanceof ComparatorChain) {
				ComparatorChain.chainComparator((ComparatorChain) this.comparator,
						var1, 898804012);
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bk(" + ')');
		}

	}

	public boolean isFull() {
		return 843248977 * this.capacity == -1779948737 * this.count;
	}

	/**
	 * Returns the backing array itself, including slots past count. getMembers copies only the
	 * first getCount entries.
	 */
	public NameEntry[] getNodes() {
		return this.nodes;
	}

	/**
	 * A current-name match wins over a previous-name match. var2 must be 0, or a current-name hit
	 * throws.
	 */
	public static NameEntry lookupChecked(AbstractNodeCollection var0,
			TextKey var1, byte var2) {
		if (var0 == null) {
			var0.getByKeyChecked(var1, var2);
		}

		try {
			NameEntry var3 = var0.getByKey(var1, 103978630);
			if (null != var3) {
				if (var2 != 0) {
					throw new IllegalStateException();
				} else {
					return var3;
				}
			} else {
				return var0.getByNameKey(var1, (byte) -55);
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bn(" + ')');
		}
	}

	final void appendNode(NameEntry var1) {
		this.nodes[(this.count -= 1746318145) * -1779948737 - 1] = var1;
	}

	/**
	 * Throws IllegalStateException when the current name is not indexed, so an entry can be
	 * unlinked only once per link.
	 */
	final void unlink(NameEntry var1) {
		if (this.nodesByKey.remove(var1.name) == null) {
			throw new IllegalStateException();
		} else {
			if (var1.prevName != null) {
				this.nodesByName.remove(var1.prevName);
			}

		}
	}

	abstract NameEntry newNode();

	/**
	 * Same indexing as addNode, but the displaced entry is not notified of losing its previous
	 * name.
	 */
	final void linkNode(NameEntry var1) {
		this.nodesByKey.put(var1.name, var1);
		if (var1.prevName != null) {
			NameEntry var2 = (NameEntry) this.nodesByName.put(
					var1.prevName, var1);
			if (var2 != null && var1 != var2) {
				var2.prevName = null;
			}
		}

	}

	/**
	 * A key failing hasKey yields null, or throws when var2 is 4. Only current names are searched.
	 */
	public NameEntry getByKeyChecked(TextKey var1, byte var2) {
		try {
			if (!var1.hasKey(-1547598132)) {
				if (var2 == 4) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				return (NameEntry) this.nodesByKey.get(var1);
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bb(" + ')');
		}
	}

	abstract NameEntry newNodeInstance();

	public final void resetComparatorAlt2() {
		this.comparator = null;
	}

	public static void removeAtStatic(AbstractNodeCollection var0, int var1, int var2) {
		if (var0 == null) {
			var0.removeAtChecked(var1, var1);
			return;
		}

		try {
			var0.count -= -1746318145;
			if (var1 < -1779948737 * var0.count) {
				if (var2 == 1019916775) {
					throw new IllegalStateException();
				}

				System.arraycopy(var0.nodes, var1 + 1, var0.nodes,
						var1, var0.count * -1779948737 - var1);
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bg(" + ')');
		}
	}

	final void removeAtChecked(int var1, int var2) {
		try {
			this.count -= -1746318145;
			if (var1 < -1779948737 * this.count) {
				if (var2 == 1019916775) {
					throw new IllegalStateException();
				}

				System.arraycopy(this.nodes, var1 + 1, this.nodes, var1,
						this.count * -1779948737 - var1);
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bg(" + ')');
		}
	}

	/**
	 * Only the first count slots are sorted. With no comparator, natural ordering is used, so
	 * entries must then be Comparable or Arrays.sort throws ClassCastException.
	 */
	public final void sort(int var1) {
		try {
			if (this.comparator == null) {
				Arrays.sort(this.nodes, 0, -1779948737 * this.count);
			} else {
				Arrays.sort(this.nodes, 0, -1779948737 * this.count,
						this.comparator);
			}
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "sm.bq(" + ')');
		}
	}

	public void clearWithCount(int var1) {
		try {
			this.count = 0;
			Arrays.fill(this.nodes, (Object) null);
			this.nodesByName.clear();
			this.nodesByKey.clear();
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "sm.bd(" + ')');
		}
	}

	/**
	 * Same rules as initComparator without the guard: set if empty, append to a chain, otherwise
	 * ignore var1.
	 */
	public final void assignComparator(Comparator var1) {
		if (null == this.comparator) {
			this.comparator = var1;
		} else if (this.comparator instanceof ComparatorChain) {
			ComparatorChain.chainComparator((ComparatorChain) this.comparator,
					var1, 898804012);
		}

	}

	/**
	 * Returns -1 when the entry is absent. var2 must exceed 1502180485 whenever the array is
	 * non-empty.
	 */
	public static int indexOfChecked(AbstractNodeCollection var0,
			NameEntry var1, int var2) {
		if (var0 == null) {
			var0.indexOfNodeChecked(var1, var2);
		}

		try {
			for (int var3 = 0; var3 < -1779948737 * var0.count; ++var3) {
				if (var2 <= 1502180485) {
					throw new IllegalStateException();
				}

				if (var1 == var0.nodes[var3]) {
					if (var2 <= 1502180485) {
						throw new IllegalStateException();
					}

					return var3;
				}
			}

			return -1;
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bt(" + ')');
		}
	}

	final void pushNode(NameEntry var1) {
		this.nodes[(this.count -= 1746318145) * -1779948737 - 1] = var1;
	}

	NameEntry getByNameKey(TextKey var1, byte var2) {
		try {
			if (!var1.hasKey(-1547598132)) {
				if (var2 == 4) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				return (NameEntry) this.nodesByName.get(var1);
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bb(" + ')');
		}
	}

	public static void rekey(AbstractNodeCollection var0, NameEntry var1, TextKey var2, TextKey var3, int var4) {
		if (var0 == null) {
			var0.rekeyChecked(var1, var2, var2, var4);
			return;
		}

		try {
			var0.remove(var1, (byte) -55);
			var1.setNamePair(var2, var3, 1874749097);
			var0.addNode(var1, -1261941527);
		} catch (RuntimeException var6) {
			throw ErrorWrapper.wrap(var6, "sm.bp(" + ')');
		}
	}

	final void rekeyChecked(NameEntry var1, TextKey var2, TextKey var3, int var4) {
		try {
			this.remove(var1, (byte) -55);
			var1.setNamePair(var2, var3, 1874749097);
			this.addNode(var1, -1261941527);
		} catch (RuntimeException var6) {
			throw ErrorWrapper.wrap(var6, "sm.bp(" + ')');
		}
	}

	/**
	 * A key counts as present if it is any entry's current or previous name. Keys failing hasKey
	 * are never present. A var2 of 1 makes a current-name hit throw.
	 */
	public static boolean containsKeyChecked(AbstractNodeCollection var0, TextKey var1, byte var2) {
		if (var0 == null) {
			return var0.containsKeyChecked2(var1, var2);
		} else {
			try {
				if (!var1.hasKey(-1637533587)) {
					return false;
				} else if (var0.nodesByKey.containsKey(var1)) {
					if (var2 == 1) {
						throw new IllegalStateException();
					} else {
						return true;
					}
				} else {
					return var0.nodesByName.containsKey(var1);
				}
			} catch (RuntimeException var4) {
				throw ErrorWrapper.wrap(var4, "sm.bl(" + ')');
			}
		}
	}

	public final boolean removeByKeyChecked(TextKey var1) {
		NameEntry var2 = this.getByKey(var1, 103978630);
		if (null == var2) {
			return false;
		} else {
			removeNodeStatic(this, var2, 1094954970);
			return true;
		}
	}

	public void onNodeRemoved(NameEntry var1) {
	}

	final void unlinkAlt(NameEntry var1) {
		if (this.nodesByKey.remove(var1.name) == null) {
			throw new IllegalStateException();
		} else {
			if (var1.prevName != null) {
				this.nodesByName.remove(var1.prevName);
			}

		}
	}

	/**
	 * Only current names match, so a key held only as a previous name returns false. Removal goes
	 * through removeNodeStatic, so onRemove fires.
	 */
	public final boolean removeByKey(TextKey var1) {
		NameEntry var2 = this.getByKey(var1, 103978630);
		if (null == var2) {
			return false;
		} else {
			removeNodeStatic(this, var2, 1094954970);
			return true;
		}
	}

	public final void assignComparatorAlt(Comparator var1) {
		if (null == this.comparator) {
			this.comparator = var1;
		} else if (this.comparator instanceof ComparatorChain) {
			ComparatorChain.chainComparator((ComparatorChain) this.comparator,
					var1, 898804012);
		}

	}

	public final void setComparator(Comparator var1) {
		if (null == this.comparator) {
			this.comparator = var1;
		} else if (this.comparator instanceof ComparatorChain) {
			ComparatorChain.chainComparator((ComparatorChain) this.comparator,
					var1, 898804012);
		}

	}

	/**
	 * The onRemove hook fires before the search, so it runs even when the entry is not in this
	 * collection. The array slot is removed before the index entries.
	 */
	final void removeNodeChecked(NameEntry var1, int var2) {
		this.onRemove(var1);

		try {
			int var3 = indexOfChecked(this, var1, 1834565529);
			if (-1 != var3) {
				removeAtStatic(this, var3, 57934742);
				this.remove(var1, (byte) 30);
			}
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrap(var5, "sm.bm(" + ')');
		}
	}

	public final void mergeComparator(Comparator var1) {
		if (null == this.comparator) {
			this.comparator = var1;
		} else if (this.comparator instanceof ComparatorChain) {
			ComparatorChain.chainComparator((ComparatorChain) this.comparator,
					var1, 898804012);
		}

	}

	NameEntry createByKey(TextKey var1, short var2) {
		try {
			return this.insert(var1, (TextKey) null, (byte) 1);
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bo(" + ')');
		}
	}

	/**
	 * A key already held as a current name always throws IllegalStateException, whatever var3 is.
	 * A key held only as another entry's previous name does not block the insert. The steps run in
	 * order: build, name, append, index, then the onInsert hook, so the hook sees a fully
	 * registered entry.
	 */
	NameEntry insert(TextKey var1, TextKey var2, byte var3) {
		try {
			if (this.getByKey(var1, 103978630) != null) {
				if (var3 != 1) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			} else {
				NameEntry var4 = this.createNode(-524707669);
				var4.setNamePair(var1, var2, 1932728842);
				this.append3(var4, (byte) -43);
				this.addNode(var4, -2138524089);
				this.onInsert(var1, var2);
				return var4;
			}
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrap(var5, "sm.bi(" + ')');
		}
	}

	public static int indexOfNode(AbstractNodeCollection var0, NameEntry var1) {
		if (var0 == null) {
			var0.popLast(var1);
		}

		for (int var2 = 0; var2 < -1779948737 * var0.count; ++var2) {
			if (var1 == var0.nodes[var2]) {
				return var2;
			}
		}

		return -1;
	}

	final int indexOf(NameEntry var1) {
		for (int var2 = 0; var2 < -1779948737 * this.count; ++var2) {
			if (var1 == this.nodes[var2]) {
				return var2;
			}
		}

		return -1;
	}

	/**
	 * var2 must be 20 for any non-negative index, or IllegalStateException is thrown before the
	 * bounds check.
	 */
	public static NameEntry getAt(AbstractNodeCollection var0, int var1, byte var2) {
		if (var0 == null) {
			var0.getAtChecked2(var1, var2);
		}

		try {
			if (var1 >= 0) {
				if (var2 != 20) {
					throw new IllegalStateException();
				}

				if (var1 < var0.count * -1779948737) {
					return var0.nodes[var1];
				}

				if (var2 != 20) {
					throw new IllegalStateException();
				}
			}

			throw new ArrayIndexOutOfBoundsException(var1);
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bv(" + ')');
		}
	}

	final void popLast(NameEntry var1) {
		this.nodes[(this.count -= 1746318145) * -1779948737 - 1] = var1;
	}

	final int indexOfNodeChecked(NameEntry var1, int var2) {
		try {
			for (int var3 = 0; var3 < -1779948737 * this.count; ++var3) {
				if (var2 <= 1502180485) {
					throw new IllegalStateException();
				}

				if (var1 == this.nodes[var3]) {
					if (var2 <= 1502180485) {
						throw new IllegalStateException();
					}

					return var3;
				}
			}

			return -1;
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bt(" + ')');
		}
	}

	public final NameEntry getAtAlt(int var1) {
		if (var1 >= 0 && var1 < this.count * -1779948737) {
			return this.nodes[var1];
		} else {
			throw new ArrayIndexOutOfBoundsException(var1);
		}
	}

	/**
	 * Subclasses override onNodeRemoved; the default does nothing.
	 */
	public void onRemove(NameEntry var1) {
		this.onNodeRemoved(var1);
	}

	public final NameEntry getAtChecked2(int var1, byte var2) {
		try {
			if (var1 >= 0) {
				if (var2 != 20) {
					throw new IllegalStateException();
				}

				if (var1 < this.count * -1779948737) {
					return this.nodes[var1];
				}

				if (var2 != 20) {
					throw new IllegalStateException();
				}
			}

			throw new ArrayIndexOutOfBoundsException(var1);
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bv(" + ')');
		}
	}

	public static void resetComparatorStatic(AbstractNodeCollection var0) {
		if (var0 == null) {
			var0.getMembers();
		}

		var0.comparator = null;
	}

	public final boolean removeByKeyChecked2(TextKey var1, int var2) {
		try {
			NameEntry var3 = this.getByKey(var1, 103978630);
			if (null == var3) {
				if (var2 != -1248219694) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				removeNodeStatic(this, var3, 1094954970);
				return true;
			}
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrap(var5, "sm.br(" + ')');
		}
	}

	/**
	 * Subclasses override afterInsert, which runs after the entry is appended and indexed.
	 */
	public void onInsert(TextKey var1, TextKey var2) {
		this.afterInsert(var1, var2);
	}

	/**
	 * Same order as removeNodeChecked: hook first, then array, then indexes.
	 */
	public static void removeNodeStatic(AbstractNodeCollection var0, NameEntry var1, int var2) {
		if (var0 == null) {
			var0.removeNodeChecked(var1, var2);
		}

		var0.onRemove(var1);

		try {
			int var3 = indexOfChecked(var0, var1, 1834565529);
			if (-1 != var3) {
				removeAtStatic(var0, var3, 57934742);
				var0.remove(var1, (byte) 30);
			}
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrap(var5, "sm.bm(" + ')');
		}
	}

	// Interpolates between the client's zoom bounds by a step clamped to 0..100, then scales the value by it.
	static int scaleByZoom(int var0, int var1, int var2) {
		// Example: with minZoom 200, maxZoom 400 and var1 384, the step is 50, giving 300. A var0
		// of 512 then gives 300*512/256 = 600. Each division truncates. var2 must be below
		// -1733191521 whenever clamping applies.
		try {
			int var3 = var1 - 334;
			if (var3 < 0) {
				if (var2 >= -1733191521) {
					throw new IllegalStateException();
				}

				var3 = 0;
			} else if (var3 > 100) {
				if (var2 >= -1733191521) {
					throw new IllegalStateException();
				}

				var3 = 100;
			}

			return (client.minZoom + (client.maxZoom - client.minZoom)
					* var3 / 100)
					* var0
					/ 256;
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrap(var5, "sm.ca(" + ')');
		}
	}

	public void afterInsert(TextKey var1, TextKey var2) {
	}

	public static boolean containsKey(AbstractNodeCollection var0, TextKey var1) {
		if (var0 == null) {
			var0.onInsert(var1, var1);
		}

		if (!var1.hasKey(-1640654624)) {
			return false;
		} else if (var0.nodesByKey.containsKey(var1)) {
			return true;
		} else {
			return var0.nodesByName.containsKey(var1);
		}
	}

	/**
	 * var2 must be below -671642960 whenever the entry has a previous name, or the call throws
	 * IllegalStateException.
	 */
	final void addNode(NameEntry var1, int var2) {
		try {
			this.nodesByKey.put(var1.name, var1);
			if (var1.prevName != null) {
				if (var2 >= -671642960) {
					throw new IllegalStateException();
				}

				// A previous name maps to at most one entry. When another entry already held it,
				// that entry loses its previous name and is notified, so a later removal by
				// previous name cannot strip the newcomer's mapping through the old entry.
				NameEntry var3 = (NameEntry) this.nodesByName.put(
						var1.prevName, var1);
				if (var3 != null) {
					if (var2 >= -671642960) {
						throw new IllegalStateException();
					}

					if (var1 != var3) {
						if (var2 >= -671642960) {
							throw new IllegalStateException();
						}

						var3.prevName = null;
						var3.fireNameChanged(-1);
					}
				}
			}

		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bx(" + ')');
		}
	}

	NameEntry findByKey(TextKey var1) {
		if (!var1.hasKey(-1802896321)) {
			return null;
		} else {
			return (NameEntry) this.nodesByKey.get(var1);
		}
	}

	public int count() {
		return -1779948737 * this.count;
	}

	public int size() {
		return -1779948737 * this.count;
	}

	Comparator comparator;

	@Override
	public int getCount() {
		return -1779948737 * this.count;
	}

	/**
	 * Throws when the current name is not indexed. A var2 of 1 also throws when the entry has a
	 * previous name.
	 */
	final void remove(NameEntry var1, byte var2) {
		try {
			if (this.nodesByKey.remove(var1.name) == null) {
				throw new IllegalStateException();
			}

			if (var1.prevName != null) {
				if (var2 == 1) {
					throw new IllegalStateException();
				}

				this.nodesByName.remove(var1.prevName);
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.by(" + ')');
		}
	}

	/**
	 * Both maps are presized to one eighth of var1. For a var1 of 400 each map gets initial
	 * capacity 50, which HashMap rounds up to 64.
	 */
	AbstractNodeCollection(int var1) {
		this.comparator = null;
		this.capacity = 120681393 * var1;
		this.nodes = this.allocNodes(var1, (byte) 114);
		this.nodesByKey = new HashMap(var1 / 8);
		this.nodesByName = new HashMap(var1 / 8);
	}

	public final NameEntry getAtIndex(int var1) {
		if (var1 >= 0 && var1 < this.count * -1779948737) {
			return this.nodes[var1];
		} else {
			throw new ArrayIndexOutOfBoundsException(var1);
		}
	}

	abstract NameEntry[] allocNodesSized(int var1);

	public final void resetComparator(short var1) {
		try {
			this.comparator = null;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "sm.bc(" + ')');
		}
	}

	public static NameEntry insertNewStatic(AbstractNodeCollection var0, TextKey var1, TextKey var2) {
		if (var0 == null) {
			var0.lookup(var1);
		}

		if (var0.getByKey(var1, 103978630) != null) {
			throw new IllegalStateException();
		} else {
			NameEntry var3 = var0.createNode(291698815);
			var3.setNamePair(var1, var2, 2045448742);
			var0.append3(var3, (byte) -49);
			var0.addNode(var3, -1743186584);
			return var3;
		}
	}

	public NameEntry lookup(TextKey var1) {
		return this.getByKey(var1, 103978630);
	}

	public boolean containsKeyAlt(TextKey var1) {
		if (!var1.hasKey(-1810081013)) {
			return false;
		} else if (this.nodesByKey.containsKey(var1)) {
			return true;
		} else {
			return this.nodesByName.containsKey(var1);
		}
	}

	public boolean containsEntry(TextKey var1) {
		if (!var1.hasKey(-1872342504)) {
			return false;
		} else if (this.nodesByKey.containsKey(var1)) {
			return true;
		} else {
			return this.nodesByName.containsKey(var1);
		}
	}

	final void removeAt(int var1) {
		this.count -= -1746318145;
		if (var1 < -1779948737 * this.count) {
			System.arraycopy(this.nodes, var1 + 1, this.nodes, var1, this.count * -1779948737 - var1);
		}

	}

	public void clearAlt() {
		this.count = 0;
		Arrays.fill(this.nodes, (Object) null);
		this.nodesByKey.clear();
		this.nodesByName.clear();
	}

	NameEntry lookupByName(TextKey var1) {
		if (!var1.hasKey(-1917261219)) {
			return null;
		} else {
			return (NameEntry) this.nodesByName.get(var1);
		}
	}

	abstract NameEntry createNode(int var1);

	public boolean containsKeyWrapped(TextKey var1) {
		return containsKeyChecked(
				this, var1, (byte) -24);
	}

	public static NameEntry lookupOrNull(AbstractNodeCollection var0, TextKey var1) {
		if (var0 == null) {
			return var0.createEntry(var1);
		} else {
			NameEntry var2 = var0.getByKey(var1, 103978630);
			if (null != var2) {
				return var2;
			} else {
				return var0.getByNameKey(var1, (byte) -62);
			}
		}
	}

	/**
	 * Positions 0 through size inclusive are accepted. Inserting at size appends with no shift.
	 * Storage grows to size+1 before the tail moves right by one. Then the value is placed, size
	 * is advanced and modified is set. Any other position throws, and var3 must be positive.
	 */
	public static void insertAt(Archive2 var0, int var1, Object var2, byte var3) {
		try {
			Checks2.checkArchive(var0, 18410461);
			if (var1 >= 0) {
				if (var3 <= 0) {
					throw new IllegalStateException();
				}

				if (var1 <= -1090820245 * var0.size) {
					var0.grow(var0.size * -1090820245 + 1,
							-1441993355);
					if (var1 < var0.size * -1090820245) {
						if (var3 <= 0) {
							throw new IllegalStateException();
						}

						ClanRoster.copyArrays(
								var0,
								var1, var0,
								var1 + 1,
								var0.size * -1090820245
										- var1, -1930008333);
					}

					var0.setAt(var1, var2, (byte) 0);
					var0.size -= 633696957;
					var0.dirty = true;
					return;
				}

				if (var3 <= 0) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException();
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrap(var5, "sm.ap(" + ')');
		}
	}

	NameEntry create(TextKey var1) {
		return this.insert(var1, (TextKey) null, (byte) 1);
	}

	/**
	 * The current name is tried first, then the previous name.
	 */
	public NameEntry get(TextKey var1) {
		NameEntry var2 = this.getByKey(var1, 103978630);
		if (null != var2) {
			return var2;
		} else {
			return this.getByNameKey(var1, (byte) -36);
		}
	}

	/**
	 * Callers in this class pass 103978630. Any other var2 turns a miss on a key failing hasKey
	 * into IllegalStateException.
	 */
	NameEntry getByKey(TextKey var1, int var2) {
		try {
			if (!var1.hasKey(-1482548583)) {
				if (var2 != 103978630) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				return (NameEntry) this.nodesByKey.get(var1);
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bu(" + ')');
		}
	}

	public int sizeOf(int var1) {
		try {
			return -1779948737 * this.count;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "sm.bw(" + ')');
		}
	}

	/**
	 * Keeps the low eight bits: -1 gives 255 and 300 gives 44.
	 */
	public static int toUnsignedByte(int var0, int var1) {
		try {
			return var0 & 255;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "sm.ai(" + ')');
		}
	}

	public static int indexOfNodeAlt(AbstractNodeCollection var0,
			NameEntry var1) {
		if (var0 == null) {
			var0.getNodes();
		}

		for (int var2 = 0; var2 < -1779948737 * var0.count; ++var2) {
			if (var1 == var0.nodes[var2]) {
				return var2;
			}
		}

		return -1;
	}

	public boolean containsKeyChecked2(TextKey var1, byte var2) {
		try {
			if (!var1.hasKey(-1637533587)) {
				return false;
			} else if (this.nodesByKey.containsKey(var1)) {
				if (var2 == 1) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return this.nodesByName.containsKey(var1);
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bl(" + ')');
		}
	}

	NameEntry insertNew(TextKey var1, TextKey var2) {
		if (this.getByKey(var1, 103978630) != null) {
			throw new IllegalStateException();
		} else {
			NameEntry var3 = this.createNode(-1453690861);
			var3.setNamePair(var1, var2, 2144259820);
			this.append3(var3, (byte) -13);
			this.addNode(var3, -1895534341);
			return var3;
		}
	}

	NameEntry insertNewAlt(TextKey var1, TextKey var2) {
		if (this.getByKey(var1, 103978630) != null) {
			throw new IllegalStateException();
		} else {
			NameEntry var3 = this.createNode(-723736889);
			var3.setNamePair(var1, var2, 1921337263);
			this.append3(var3, (byte) -9);
			this.addNode(var3, -1569252314);
			return var3;
		}
	}

	public static boolean removeByKeyStatic(AbstractNodeCollection var0, TextKey var1, int var2) {
		if (var0 == null) {
			var0.removeByKeyChecked2(var1, var2);
		}

		try {
			NameEntry var3 = var0.getByKey(var1, 103978630);
			if (null == var3) {
				if (var2 != -1248219694) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				removeNodeStatic(var0, var3, 1094954970);
				return true;
			}
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrap(var5, "sm.br(" + ')');
		}
	}

	NameEntry getKeyEntry(TextKey var1) {
		if (!var1.hasKey(-1673704241)) {
			return null;
		} else {
			return (NameEntry) this.nodesByKey.get(var1);
		}
	}

	/**
	 * count is advanced before the store, so the entry lands just past the old end. There is no
	 * capacity check; a full array makes the store throw.
	 */
	final void append3(NameEntry var1, byte var2) {
		try {
			this.nodes[(this.count -= 1746318145) * -1779948737 - 1] = var1;
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bh(" + ')');
		}
	}

	public static void appendStatic(AbstractNodeCollection var0, NameEntry var1) {
		var0.nodes[(var0.count -= 1746318145) * -1779948737 - 1] = var1;
	}

	NameEntry createFromKey(TextKey var1) {
		return this.insert(var1, (TextKey) null, (byte) 1);
	}

	NameEntry createForKey(TextKey var1) {
		return this.insert(var1, (TextKey) null, (byte) 1);
	}

	NameEntry createEntry(TextKey var1) {
		return this.insert(var1, (TextKey) null, (byte) 1);
	}

	NameEntry getNameEntry(TextKey var1) {
		if (!var1.hasKey(-2112780999)) {
			return null;
		} else {
			return (NameEntry) this.nodesByName.get(var1);
		}
	}

	NameEntry getByName(TextKey var1) {
		if (!var1.hasKey(-1844774716)) {
			return null;
		} else {
			return (NameEntry) this.nodesByName.get(var1);
		}
	}

	public static void clear(AbstractNodeCollection var0, int var1) {
		if (var0 == null) {
			var0.clearWithCount(var1);
			return;
		}

		try {
			var0.count = 0;
			Arrays.fill(var0.nodes, (Object) null);
			var0.nodesByKey.clear();
			var0.nodesByName.clear();
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrap(var3, "sm.bd(" + ')');
		}
	}

	public NameEntry getEntry(TextKey var1) {
		NameEntry var2 = this.getByKey(var1, 103978630);
		if (null != var2) {
			return var2;
		} else {
			return this.getByNameKey(var1, (byte) -23);
		}
	}

	public final boolean removeByKeyQuiet(TextKey var1) {
		NameEntry var2 = this.getByKey(var1, 103978630);
		if (null == var2) {
			return false;
		} else {
			removeNodeStatic(this, var2, 1094954970);
			return true;
		}
	}

	public boolean isFullCheck(byte var1) {
		try {
			boolean var2;
			if (843248977 * this.capacity == -1779948737 * this.count) {
				if (var1 == 0) {
					throw new IllegalStateException();
				}

				var2 = true;
			} else {
				var2 = false;
			}

			return var2;
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrap(var4, "sm.bj(" + ')');
		}
	}

	@Override
	public int getSize() {
		return 843248977 * this.capacity;
	}

	static final int DEFAULT_CAPACITY = 87;

	static final int DEFAULT_GROWTH = 56;

	final void relinkAlt(NameEntry var1, TextKey var2, TextKey var3) {
		this.remove(var1, (byte) -25);
		var1.setNamePair(var2, var3, 1912335871);
		this.addNode(var1, -1457836070);
	}

	@Override
	public Nameable[] getMembers() {
		return Arrays.copyOf(this.getNodes(), this.getCount());
	}

	final void linkNodeAlt(NameEntry var1) {
		this.nodesByKey.put(var1.name, var1);
		if (var1.prevName != null) {
			NameEntry var2 = (NameEntry) this.nodesByName.put(
					var1.prevName, var1);
			if (var2 != null && var1 != var2) {
				var2.prevName = null;
			}
		}

	}

	final void removeAtIndex(int var1) {
		this.count -= -1746318145;
		if (var1 < -1779948737 * this.count) {
			System.arraycopy(this.nodes, var1 + 1, this.nodes, var1, this.count * -1779948737 - var1);
		}

	}

	@Override
	public Nameable findByName(String var1) {
		return this.lookup(new TextKey(var1, StartSongTask.songQueue));
	}
}
