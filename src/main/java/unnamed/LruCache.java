/*
 * Weighted cache from long keys to values, bounded by a total weight budget. A ComponentRegistry
 * finds entries by key while an EntryLinks queue orders them by use; available counts the unused
 * budget, going down on insert and up when an entry is released. Inserting polls entries off the
 * queue until the new weight fits, a read pushes the hit entry back onto the queue and zeroes its
 * sortKey, and the ageing passes count idle passes in sortKey and swap entries idle too long for
 * ExpiredEntry copies.
 */
package unnamed;

public final class LruCache
{
	/**
	 * Unused weight budget; insert lowers it first and then evicts until it is zero or above.
	 */
	int available;
	ComponentRegistry table;
	int capacity;
	EntryLinks lruQueue = new EntryLinks();
	/**
	 * Optional; when set, it receives the value of each entry that insert evicts, through
	 * onAccess.
	 */
	CacheListener listener;

	public void put(Object value, long key)
	{
		// A put without a weight counts as weight 1.
		this.insert(value, key, 1);
	}

	public void put(Object value, long key, int weight)
	{
		this.insert(value, key, weight);
	}

	/**
	 * Example: capacity 100 and bucketLimit 100 stop the loop at 64, since 64 + 64 is not below
	 * 100; capacity 1 leaves a single bucket, and bucketLimit 16 caps the count at 16.
	 */
	public LruCache(int capacity, int bucketLimit)
	{
		this.capacity = capacity;
		this.available = capacity;
		// bucket count doubles until it reaches the capacity or the given limit
		int buckets;
		for(buckets = 1; buckets + buckets < capacity && buckets < bucketLimit; buckets += buckets)
			;

		this.table = new ComponentRegistry(buckets);
	}

	/**
	 * removeAt and evict both look up the key and release whatever entry is found.
	 */
	void removeAt(long key)
	{
		PendingResult entry = (PendingResult) this.table.get(key);
		this.releaseEntry(entry);
	}

	/**
	 * Calls both unlink methods and returns entry.kind to the budget; null, as for an absent key,
	 * is a no-op.
	 */
	void releaseEntry(PendingResult entry)
	{
		if(entry != null)
		{
			entry.unlink();
			entry.unlink2();
			this.available += entry.kind;
		}
	}

	void evict(long key)
	{
		PendingResult entry = (PendingResult) this.table.get(key);
		this.releaseEntry(entry);
	}

	public void insert(Object value, long key, int size)
	{
		// A weight larger than the whole capacity could never fit, so it is rejected before any
		// state changes.
		if(size > this.capacity)
			throw new IllegalStateException();
		// Any old entry under the same key is released first, so replacing a value does not count
		// both weights.
		this.evict(key);
		PendingResult evicted;
		// Example: capacity 10, available 3, inserting weight 5 drops available to -2; polling an
		// entry of weight 4 raises it to 2 and the loop ends.
		for(this.available -= size; this.available < 0; )
		{
			evicted = (PendingResult) this.lruQueue.poll();
			// If the queue runs out while available is still negative, the method throws and
			// available keeps the lowered value.
			if(evicted == null)
				throw new RuntimeException("");

			if(!evicted.isClosed())
			{
			}

			this.releaseEntry(evicted);
			if(this.listener != null)
				this.listener.onAccess(evicted.peekItem());
		}

		// The new entry starts at sortKey 0, so ageing counts from this insert.
		PendingResult entry = new ValueEntry(value, size);
		this.table.insert(entry, key);
		this.lruQueue.push(entry);
		entry.sortKey = 0L;
	}

	// entries idle for more than maxAge passes are replaced by expired copies
	public void expire(int maxAge)
	{
		// Closed entries are never aged; they are only released, with their weight returned, once
		// their item is gone. For other entries, with maxAge 2 an untouched entry is swapped on
		// the third pass.
		for(PendingResult entry = (PendingResult) LinkCursor.first(this.lruQueue); entry != null; entry = (PendingResult) this.lruQueue.next())
		{
			if(entry.isClosed())
			{
				if(entry.peekItem() == null)
				{
					entry.unlink();
					entry.unlink2();
					this.available += entry.kind;
				}
			}
			else if((entry.sortKey += 1L) > maxAge)
			{
				// The copy takes over the same key and queue position, and the old entry is
				// unlinked without returning weight because the copy is built with the same kind.
				ExpiredEntry expired = new ExpiredEntry(entry.peekItem(), entry.kind);
				this.table.insert(expired, entry.hash);
				EntryLinks.replace(expired, entry);
				entry.unlink();
				entry.unlink2();
			}
		}
	}

	/**
	 * discardEntry, freeEntry and dropEntry each do exactly what releaseEntry does.
	 */
	void discardEntry(PendingResult entry)
	{
		if(entry != null)
		{
			entry.unlink();
			entry.unlink2();
			this.available += entry.kind;
		}
	}

	/**
	 * Static form of get, with the same release and promotion behaviour.
	 */
	public static Object lookup(LruCache lruCache, long key) {
		PendingResult entry = (PendingResult) lruCache.table.get(key);
		if (entry == null) {
			return null;
		}

		Object value = entry.peekItem();
		if (value == null) {
			entry.unlink();
			entry.unlink2();
			lruCache.available += entry.kind;
			return null;
		}

        if (entry.isClosed()) {
            PendingResult copy = new ValueEntry(value, entry.kind);
            lruCache.table.insert(copy, entry.hash);
            lruCache.lruQueue.push(copy);
            copy.sortKey = 0L;
            entry.unlink();
            entry.unlink2();
        } else {
            lruCache.lruQueue.push(entry);
            entry.sortKey = 0L;
        }

		return value;
	}

	public Object get(long key)
	{
		PendingResult entry = (PendingResult) this.table.get(key);
		if(entry == null)
			return null;
		else
		{
			Object value = entry.peekItem();
			// A null item means the value is gone: the entry is dropped, its weight returned, and
			// the caller sees a miss.
			if(value == null)
			{
				entry.unlink();
				entry.unlink2();
				this.available += entry.kind;
				return null;
			}
			else
			{
				// A closed entry is replaced on a hit by a fresh ValueEntry under the same hash,
				// pushed with sortKey 0; an open entry is simply pushed again.
				if(entry.isClosed())
				{
					PendingResult copy = new ValueEntry(value, entry.kind);
					this.table.insert(copy, entry.hash);
					this.lruQueue.push(copy);
					copy.sortKey = 0L;
					entry.unlink();
					entry.unlink2();
				}
				else
				{
					this.lruQueue.push(entry);
					entry.sortKey = 0L;
				}

				return value;
			}
		}
	}

	/**
	 * Same steps as get, so a peek also refreshes the entry's queue position and sortKey.
	 */
	public Object peek(long key)
	{
		PendingResult entry = (PendingResult) this.table.get(key);
		if(entry == null)
			return null;
		else
		{
			Object value = entry.peekItem();
			if(value == null)
			{
				entry.unlink();
				entry.unlink2();
				this.available += entry.kind;
				return null;
			}
			else
			{
				if(entry.isClosed())
				{
					PendingResult copy = new ValueEntry(value, entry.kind);
					this.table.insert(copy, entry.hash);
					this.lruQueue.push(copy);
					copy.sortKey = 0L;
					entry.unlink();
					entry.unlink2();
				}
				else
				{
					this.lruQueue.push(entry);
					entry.sortKey = 0L;
				}

				return value;
			}
		}
	}

	/**
	 * ageEntries, trimOlder, purgeStale and sweep each run the same pass as expire.
	 */
	public void ageEntries(int maxAge)
	{
		for(PendingResult entry = (PendingResult) LinkCursor.first(this.lruQueue); entry != null; entry = (PendingResult) this.lruQueue.next())
		{
			if(entry.isClosed())
			{
				if(entry.peekItem() == null)
				{
					entry.unlink();
					entry.unlink2();
					this.available += entry.kind;
				}
			}
			else if((entry.sortKey += 1L) > maxAge)
			{
				ExpiredEntry expired = new ExpiredEntry(entry.peekItem(), entry.kind);
				this.table.insert(expired, entry.hash);
				EntryLinks.replace(expired, entry);
				entry.unlink();
				entry.unlink2();
			}
		}
	}

	/**
	 * Capacity also serves as the bucket limit, so the table size depends on capacity alone.
	 */
	public LruCache(int capacity)
	{
		this(capacity, capacity);
	}

	/**
	 * Empties queue and table and restores the full budget; the listener is not told about the
	 * dropped values.
	 */
	public void clear()
	{
		this.lruQueue.clear();
		ComponentRegistry.removeAll(this.table);
		this.available = this.capacity;
	}

	void freeEntry(PendingResult entry)
	{
		if(entry != null)
		{
			entry.unlink();
			entry.unlink2();
			this.available += entry.kind;
		}
	}

	/**
	 * Same as put(value, key), weight 1.
	 */
	public void store(Object value, long key)
	{
		this.insert(value, key, 1);
	}

	void dropEntry(PendingResult entry)
	{
		if(entry != null)
		{
			entry.unlink();
			entry.unlink2();
			this.available += entry.kind;
		}
	}

	/**
	 * One ageing pass, as expire: entries idle for more than maxAge passes become expired copies.
	 */
	public void trim(int maxAge)
	{
		this.expire(maxAge);
	}

	public void trimOlder(int maxAge)
	{
		for(PendingResult entry = (PendingResult) LinkCursor.first(this.lruQueue); entry != null; entry = (PendingResult) this.lruQueue.next())
		{
			if(entry.isClosed())
			{
				if(entry.peekItem() == null)
				{
					entry.unlink();
					entry.unlink2();
					this.available += entry.kind;
				}
			}
			else if((entry.sortKey += 1L) > maxAge)
			{
				ExpiredEntry expired = new ExpiredEntry(entry.peekItem(), entry.kind);
				this.table.insert(expired, entry.hash);
				EntryLinks.replace(expired, entry);
				entry.unlink();
				entry.unlink2();
			}
		}
	}

	/**
	 * Same as clear.
	 */
	public void reset()
	{
		this.lruQueue.clear();
		ComponentRegistry.removeAll(this.table);
		this.available = this.capacity;
	}

	public void purgeStale(int maxAge)
	{
		for(PendingResult entry = (PendingResult) LinkCursor.first(this.lruQueue); entry != null; entry = (PendingResult) this.lruQueue.next())
		{
			if(entry.isClosed())
			{
				if(entry.peekItem() == null)
				{
					entry.unlink();
					entry.unlink2();
					this.available += entry.kind;
				}
			}
			else if((entry.sortKey += 1L) > maxAge)
			{
				ExpiredEntry expired = new ExpiredEntry(entry.peekItem(), entry.kind);
				this.table.insert(expired, entry.hash);
				EntryLinks.replace(expired, entry);
				entry.unlink();
				entry.unlink2();
			}
		}
	}

	public void sweep(int maxAge)
	{
		for(PendingResult entry = (PendingResult) LinkCursor.first(this.lruQueue); entry != null; entry = (PendingResult) this.lruQueue.next())
		{
			if(entry.isClosed())
			{
				if(entry.peekItem() == null)
				{
					entry.unlink();
					entry.unlink2();
					this.available += entry.kind;
				}
			}
			else if((entry.sortKey += 1L) > maxAge)
			{
				ExpiredEntry expired = new ExpiredEntry(entry.peekItem(), entry.kind);
				this.table.insert(expired, entry.hash);
				EntryLinks.replace(expired, entry);
				entry.unlink();
				entry.unlink2();
			}
		}
	}

	/**
	 * Same steps as get.
	 */
	public Object fetch(long key)
	{
		PendingResult entry = (PendingResult) this.table.get(key);
		if(entry == null)
			return null;
		else
		{
			Object value = entry.peekItem();
			if(value == null)
			{
				entry.unlink();
				entry.unlink2();
				this.available += entry.kind;
				return null;
			}
			else
			{
				if(entry.isClosed())
				{
					PendingResult copy = new ValueEntry(value, entry.kind);
					this.table.insert(copy, entry.hash);
					this.lruQueue.push(copy);
					copy.sortKey = 0L;
					entry.unlink();
					entry.unlink2();
				}
				else
				{
					this.lruQueue.push(entry);
					entry.sortKey = 0L;
				}

				return value;
			}
		}
	}

	/**
	 * Same as clear and reset.
	 */
	public void flush()
	{
		this.lruQueue.clear();
		ComponentRegistry.removeAll(this.table);
		this.available = this.capacity;
	}
}
