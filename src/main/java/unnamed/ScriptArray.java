/*
 * Keeps one backing array chosen by the value type and leaves the other two null; the logical size
 * can be below that array's length. setAt writes into the matching array, grow reallocates it by
 * copying, and the getters return the live backing arrays. Writers must keep indices below the
 * capacity. A static reset for update-server archives and a float test also live here.
 */
package unnamed;

import java.util.Arrays;

/**
 * A client script array: int, long or object values by type, of which the first size are in use.
 * size is stored *-633696957 and read *-1090820245; capacity is stored *200000061 and read
 * *-309107435. A loaded array was made by a script and may grow; a wrapped one was not.
 */
public class ScriptArray {
	final ValueType type;
	int[] intValues;
	long[] longValues;
	Object[] objectValues;
	int size;
	int capacity;
	Object defaultValue;
	final boolean loaded;
	boolean dirty;

	/**
	 * Holds no values; the caller assigns the value array and its size.
	 */
	ScriptArray(ValueType type, boolean loaded) {
		this.type = type;
		this.loaded = loaded;
	}

	/**
	 * Room for capacity values, of which the first size hold defaultValue.
	 */
	ScriptArray(ValueType type, Object defaultValue, int size, int capacity) {
		// Only the first size slots receive the default; the rest up to capacity keep Java's zero
		// or null. size must not exceed capacity, or Arrays.fill throws.
		this.type = type;
		this.loaded = true;
		this.defaultValue = defaultValue;
		this.size = size * -633696957;
		this.capacity = capacity * 200000061;
		if (type == ValueType.INTEGER) {
			this.intValues = new int[capacity];
			// A zero default skips the fill, since a new int array already holds zeros; the long
			// branch does the same.
			if (defaultValue != null && (Integer) defaultValue != 0) {
				Arrays.fill(this.intValues, 0, size, (Integer) defaultValue);
			}
		} else if (type == ValueType.LONG) {
			this.longValues = new long[capacity];
			if (defaultValue != null && (Long) defaultValue != 0L) {
				Arrays.fill(this.longValues, 0, size, (Long) defaultValue);
			}
		} else {
			// Every type other than INTEGER and LONG uses the object array.
			this.objectValues = new Object[capacity];
			if (defaultValue != null) {
				Arrays.fill(this.objectValues, 0, size, defaultValue);
			}
		}
	}

	/**
	 * The five size getters all read size back with the same multiplier.
	 */
	public int getSize(int unused) {
		return this.size * -1090820245;
	}

	public int getLength(int unused) {
		return this.size * -1090820245;
	}

	public int length(int unused) {
		return this.size * -1090820245;
	}

	public int size(int unused) {
		return this.size * -1090820245;
	}

	public int getCount(int unused) {
		return this.size * -1090820245;
	}

	/**
	 * These four getters return the backing int array itself, whose length is the capacity, so
	 * only the first getSize entries are in use.
	 */
	public int[] getIntArray(byte unused) {
		return this.intValues;
	}

	public int[] getSizes(byte unused) {
		return this.intValues;
	}

	public int[] getData(byte unused) {
		return this.intValues;
	}

	public int[] intValues(byte unused) {
		return this.intValues;
	}

	/**
	 * Both long getters return the live backing array, not a copy.
	 */
	public long[] getLongArray(int unused) {
		return this.longValues;
	}

	public long[] longValues(int unused) {
		return this.longValues;
	}

	/**
	 * All five object getters return the same live array, which is null for int and long arrays.
	 */
	public static Object[] getArray(ScriptArray array, short unused) {
		return array.objectValues;
	}

	public static Object[] getObjectArray(ScriptArray array, short unused) {
		return array.objectValues;
	}

	public static Object[] objectValues(ScriptArray array, short unused) {
		return array.objectValues;
	}

	public static Object[] toObjectArray(ScriptArray array, short unused) {
		return array.objectValues;
	}

	/**
	 * The object values themselves, not a copy: changes to the result are changes to the array.
	 */
	public static Object[] copyObjects(ScriptArray array, short unused) {
		return array.objectValues;
	}

	/**
	 * Stores value at index, an Integer or Long for int and long arrays.
	 */
	public void setAt(int index, Object value, byte unused) {
		if (this.type == ValueType.INTEGER) {
			// The cast unboxes, so a null or wrongly typed value throws here, as does an index at
			// or past the capacity.
			this.intValues[index] = (Integer) value;
		} else if (this.type == ValueType.LONG) {
			this.longValues[index] = (Long) value;
		} else {
			this.objectValues[index] = value;
		}
	}

	/**
	 * Makes room for at least minCapacity values; the capacity at least doubles when it grows.
	 * size does not change.
	 */
	public void grow(int minCapacity, int unused) {
		// For example, capacity 10 with minCapacity 11 grows to 20, while minCapacity 50 grows to
		// 50. A capacity of 0 grows straight to minCapacity.
		int current = this.capacity * -309107435;
		if (minCapacity <= current) {
			return;
		}
		int grown = Math.max(minCapacity, current * 2);
		if (this.type == ValueType.INTEGER) {
			// Arrays.copyOf keeps the existing values and pads the new slots with zero or null.
			this.intValues = Arrays.copyOf(this.intValues, grown);
		} else if (this.type == ValueType.LONG) {
			this.longValues = Arrays.copyOf(this.longValues, grown);
		} else {
			this.objectValues = Arrays.copyOf(this.objectValues, grown);
		}
		this.capacity = grown * 200000061;
	}

	/**
	 * True for values strictly inside (-1/1024, 1/1024).
	 */
	public static boolean isNearZero(float value, int unused) {
		return value < 0.0009765625F && value > -0.0009765625F;
	}

	public void ensureCapacity(int minCapacity, int unused) {
		this.grow(minCapacity, unused);
	}

	/**
	 * Drops every loaded group and unpacked file of the update-server archive with this id; they
	 * are read again when next used. The logout reset
	 * calls it for archive 0 right after the definition caches are cleared.
	 */
	static void reset(int archiveId, int unused) {
		// Indexes client.archives directly; a null slot is skipped.
		ByteStream archive = client.archives[archiveId];
		if (archive != null) {
			archive.clear();
		}
	}
}
