/*
 * Ranges link to each other through next. hashValue is never set in this class. getDefinition is a
 * separate static lookup that caches decoded ArrayDefinitions by id.
 */
package unnamed;

/**
 * One range [low, high] of a sorted, non-overlapping list of ranges, with the two values it
 * maps to. low, high, valueA and valueB are stored as the constructor writes them and read
 * *1103164617, *-851026591, *-1528417329 and *-635175423.
 */
public class ConfigInfo {
	/**
	 * Archives whose ids the client reports in its settings packets.
	 */
	static Archive config;
	static Archive entry;
	/**
	 * The archive request sprites are loaded from.
	 */
	static Archive3 spriteArchive;

	int low;
	int high;
	int valueA;
	int valueB;
	int hashValue;
	ConfigInfo next;

	ConfigInfo(int low, int high, int valueA, int valueB) {
		this.low = low * -1963891335;
		this.high = high * -202439007;
		this.valueA = valueA * -1052642513;
		this.valueB = valueB * -1646263807;
	}

	void validate() {
		// Throws when low is above high. A range with low equal to high holds one value and
		// passes.
		if (this.low * 1103164617 > this.high * -851026591) {
			throw new IllegalStateException();
		}
	}

	/**
	 * The argument definition with this id, decoded from the mapper archive on first use.
	 */
	static ArrayDefinition getDefinition(int id, byte unused) {
		// A cache hit skips decoding. The cache is keyed by the id widened to long.
		ArrayDefinition definition = (ArrayDefinition) ArrayDefinition.cache.get((long) id);
		if (definition != null) {
			return definition;
		}
		byte[] data = Archive3.getData(ArrayDefinition.mapper, id, 0);
		// A missing file still produces a definition, built from a null buffer, and that
		// definition is cached. Later calls for the same id therefore return it without reading
		// the archive again.
		definition = new ArrayDefinition(data == null ? null : new PacketBuffer(data), 0);
		ArrayDefinition.cache.put(definition, (long) id);
		return definition;
	}
}
