/*
 * Only getKey is abstract, so an implementer writes that one method and every alias below returns
 * the same value by construction.
 */
package unnamed;

/**
 * A constant of a fixed set that is looked up by its key (PlayerEntity.findByIndex compares
 * getKey). Each implementing set names its key method in its own way; the other names here give
 * the same key.
 */
public interface Indexable {

	int getKey(byte guard);

	/**
	 * Aliases that take a byte pass their own argument to getKey unchanged.
	 */
	default int getRankOrdinal(byte check) {
		return this.getKey(check);
	}

	default int getValueChecked(byte unused) {
		return this.getKey(unused);
	}

	default int getBitsWithTag(byte tag) {
		return this.getKey(tag);
	}

	default int getScaledLevel(byte dummy) {
		return this.getKey(dummy);
	}

	default int getValueAt(byte mode) {
		return this.getKey(mode);
	}

	default int rankValue(byte check) {
		return this.getKey(check);
	}

	default int getFlaggedValue(byte padding) {
		return this.getKey(padding);
	}

	default int getIndex(byte pad) {
		return this.getKey(pad);
	}

	default int getWeight(byte fallback) {
		return this.getKey(fallback);
	}

	/**
	 * sizeOf, like size and width below, returns the key rather than any measured count.
	 */
	default int sizeOf(byte flag) {
		return this.getKey(flag);
	}

	/**
	 * Aliases without an argument always pass byte 0, so an implementation that reads its argument
	 * sees 0 through these.
	 */
	default int getBitsMasked() {
		return this.getKey((byte) 0);
	}

	default int getBitsValue() {
		return this.getKey((byte) 0);
	}

	default int getFlags() {
		return this.getKey((byte) 0);
	}

	default int getFlagsCopy() {
		return this.getKey((byte) 0);
	}

	default int getIndex() {
		return this.getKey((byte) 0);
	}

	default int getLevelBase() {
		return this.getKey((byte) 0);
	}

	default int getLevelScale() {
		return this.getKey((byte) 0);
	}

	default int getMask() {
		return this.getKey((byte) 0);
	}

	default int getOrdinal() {
		return this.getKey((byte) 0);
	}

	default int getRank() {
		return this.getKey((byte) 0);
	}

	default int getRankAlt() {
		return this.getKey((byte) 0);
	}

	default int getRawValue() {
		return this.getKey((byte) 0);
	}

	default int getValue() {
		return this.getKey((byte) 0);
	}

	default int indexValue() {
		return this.getKey((byte) 0);
	}

	default int rankCopy() {
		return this.getKey((byte) 0);
	}

	default int size() {
		return this.getKey((byte) 0);
	}

	default int width() {
		return this.getKey((byte) 0);
	}
}
