/*
 * A forward-only iterator over a CachedIndex, by position.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the positions of a CachedIndex in order, from 0 up to its entry count, and hands out the
 * value found at each position (null where no value is ready).
 */
public class EntryCursor implements Iterator {
	final CachedIndex index;
	int position = 0;

	EntryCursor(CachedIndex index) {
		this.index = index;
	}

	@Override
	public boolean hasNext() {
		// The count is read on every call, so entries added or removed mid-walk change where the
		// walk ends.
		return this.position < this.index.getIndexInt();
	}

	@Override
	public Object next() {
		if (!this.hasNext()) {
			throw new NoSuchElementException();
		}

		// The position advances even when the value there is null; remove is not overridden, so
		// Iterator's default throws UnsupportedOperationException.
		return this.index.valueAt(this.position++);
	}
}
