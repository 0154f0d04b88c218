/*
 * Holds one placed element's data and a map from definitions to per-definition state, plus a
 * static flag written through applyFlag.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A world map element being placed: its index (stored *1523677031, read *281326679), region, the
 * state its store keeps for the element's definition, and the size of its icon.
 */
public class HashCodec {
	/**
	 * The flag that script op 7463 sets.
	 */
	static boolean flag;

	int index;
	int regionId;
	int width;
	int height;
	Object state;
	HashCodec store;
	final Map states = new HashMap();

	/**
	 * The element definition id.
	 */
	int getKey(int unused) {
		// Multiplies the stored index back out; the argument is ignored.
		return this.index * 281326679;
	}

	/**
	 * The state this store keeps for the definition, or null.
	 */
	Object fetch(MapElementDefinition definition, int unused) {
		// The map matches definitions by their equals and hashCode.
		return this.states.get(definition);
	}

	static void applyFlag(boolean value, byte unused) {
		flag = value;
	}
}
