/*
 * Answers every read of the cache entry with the one value given at construction, while size goes
 * to PendingResult. Readiness and emptiness depend only on whether that value is null, and the
 * entry never reports itself closed.
 */
package unnamed;

/**
 * A cache entry that holds its value by a plain reference, so the value stays until the entry is
 * released.
 */
final class ValueEntry extends PendingResult {
	final Object value;

	ValueEntry(Object value, int size) {
		super(size);
		this.value = value;
	}

	@Override
	Object takeItem() {
		return this.value;
	}

	@Override
	Object pollItem() {
		return this.value;
	}

	@Override
	boolean isReady() {
		return this.value != null;
	}

	@Override
	boolean isClosed() {
		return false;
	}

	@Override
	Object getItemSnapshot() {
		return this.value;
	}

	@Override
	Object readItem() {
		return this.value;
	}

	@Override
	Object peekItem() {
		return this.value;
	}

	@Override
	boolean isEmpty() {
		return this.value == null;
	}
}
