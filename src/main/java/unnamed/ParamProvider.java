/*
 * Four maps keyed by parameter name, one per value type. Each getter reads only its own map, so
 * one name can hold a value in all four at once, and each setter replaces an earlier value of its
 * own type.
 */
package unnamed;

import java.util.HashMap;

/**
 * The named parameters a message template reads and sets: strings, ints (indices), longs and
 * flags. A missing int or long reads as -1, a missing string or flag as null.
 */
public class ParamProvider {
	final HashMap strings = new HashMap();
	final HashMap indices = new HashMap();
	final HashMap longs = new HashMap();
	final HashMap flags = new HashMap();

	void putEntry(String key, String value) {
		this.strings.put(key, value);
	}

	static String getParam(ParamProvider params, String key, int guard) {
		return (String) params.strings.get(key);
	}

	static int intParam(ParamProvider params, String key, byte guard) {
		Integer value = (Integer) params.indices.get(key);
		// A stored -1 and a missing key read the same.
		return value == null ? -1 : value.intValue();
	}

	static long longParam(ParamProvider params, String key, int guard) {
		Long value = (Long) params.longs.get(key);
		return value == null ? -1L : value.longValue();
	}

	/**
	 * Stores a long parameter; a value that is not a number stores null.
	 */
	static void setParam(ParamProvider params, String key, String value, int guard) {
		Long parsed = null;
		try {
			// Long.parseLong rejects null, blanks and out-of-range numbers. Each of these stores
			// null, which longParam reads back as -1.
			parsed = Long.parseLong(value);
		} catch (NumberFormatException e) {
		}

		params.longs.put(key, parsed);
	}

	Boolean boolParam(String key, int guard) {
		return (Boolean) this.flags.get(key);
	}

	/**
	 * Stores a flag parameter the way ChatMode.putFlag does: 0 and 1 are false and true, anything
	 * else null.
	 */
	void setStrParam(String key, String value, int guard) {
		ChatMode.putFlag(this, key, value);
	}
}
