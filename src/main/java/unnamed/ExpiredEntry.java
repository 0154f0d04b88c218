/*
 * Every accessor goes through reference.get(), so any of them may start returning null once the
 * collector clears the value. isReady and isEmpty report that same state, each read fresh on its
 * own call.
 */
package unnamed;

import java.lang.ref.SoftReference;

/**
 * A cache entry past its age limit: it keeps its value only through a soft reference, so the
 * collector may drop the value when memory runs low. isClosed tells it from a ValueEntry.
 */
final class ExpiredEntry extends PendingResult {
	final SoftReference reference;

	ExpiredEntry(Object value, int size) {
		super(size);
		this.reference = new SoftReference(value);
	}

	@Override
	Object takeItem() {
		return this.reference.get();
	}

	@Override
	Object pollItem() {
		return this.reference.get();
	}

	@Override
	boolean isReady() {
		// A true result here does not promise a non-null value from a later takeItem, since the
		// referent can be cleared in between.
		return this.reference.get() != null;
	}

	@Override
	boolean isClosed() {
		// True for every instance, whether or not the value is still held.
		return true;
	}

	@Override
	Object getItemSnapshot() {
		return this.reference.get();
	}

	@Override
	Object readItem() {
		return this.reference.get();
	}

	@Override
	Object peekItem() {
		return this.reference.get();
	}

	@Override
	boolean isEmpty() {
		return this.reference.get() == null;
	}
}
