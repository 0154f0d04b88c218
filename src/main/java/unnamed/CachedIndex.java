/*
 * Serves decoded groups of one archive through a 64-entry LRU cache, on top of a ValueNode base
 * that is given the group's size from the archive, or 0 when there is no archive. Every instance
 * lookup follows one pattern: under the lru lock it fetches by id, and on a miss it reads the
 * group's bytes from the archive, decodes them into a fresh NoopSyncHandler and caches it. The
 * static readers and the loadRaw methods do the same read and decode but never touch the cache.
 * The clearing methods reset the cache under the same lock. A group whose read returns no data
 * still yields an empty NoopSyncHandler, so such misses are cached as well.
 */
package unnamed;

import java.util.Iterator;

public class CachedIndex extends ValueNode implements FrameUtils {

	final Archive3 archive;
	final int group;
	/**
	 * Shared by every lookup and clear; all access is synchronized on this cache object, so a
	 * fetch followed by a put acts as one step across threads.
	 */
	final LruCache lru;

	public CachedIndex(Store store, int group, ArchiveIndex archiveIndex, Archive3 archive) {
		// Passes the size of this group, as reported by the archive, to the base; a null archive
		// gives size 0.
		super(store, archiveIndex, null != archive ? Archive3.groupSize(archive, group, 17308167) : 0);
		lru = new LruCache(64);
		this.archive = archive;
		// Kept in scaled form and always read back as group * -1600825169 before reaching
		// readGroup, so the store here and every read must change together.
		this.group = 500497999 * group;
	}

	public static NoopSyncHandler fetchGroupFrom(CachedIndex index, int groupId) {
		if(index == null) {
			return index.loadGroupUncached(groupId, groupId);
		}

		// When readGroup yields null the handler is returned undecoded instead of failing.
		byte[] data = index.archive.readGroup(index.group * -1600825169, groupId, 961103732);
		NoopSyncHandler unpack = new NoopSyncHandler(groupId);
		if (null != data) {
			CacheNode2.decode(unpack, new PacketBuffer(data), (byte) 5);
		}

		return unpack;
	}

	public static NoopSyncHandler loadGroupFromArchive(CachedIndex index, int groupIndex) {
		if(index == null) {
			index.loadRawAlt(groupIndex);
		}

		byte[] data = index.archive.readGroup(index.group * -1600825169, groupIndex, 1180524600);
		NoopSyncHandler unpack = new NoopSyncHandler(groupIndex);
		if (null != data) {
			CacheNode2.decode(unpack, new PacketBuffer(data), (byte) 5);
		}

		return unpack;
	}

	public void clearCache() {
		synchronized (lru) {
			lru.reset();
		}
	}

	@Override
	protected CacheNode2 findNode(int i, int dummy) {
		try {
			Object object = lru;
			NoopSyncHandler unpack;
			synchronized (object) {
				// A miss is loaded and cached while the lock is held, so two threads asking for
				// the same id read the archive only once.
				unpack = (NoopSyncHandler) lru.fetch(i);
				if (null == unpack) {
					unpack = loadGroupUncached(i, -479453020);
					lru.put(unpack, i);
				}
			}
			return unpack;
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure in the lookup is rethrown wrapped with a location tag.
			throw ErrorWrapper.wrap(runtimeexception, "xy.ax(" + ')');
		}
	}

	public void evictAll(int dummy) {
		try {
			synchronized (lru) {
				lru.reset();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xy.aw(" + ')');
		}
	}

	public static NoopSyncHandler readGroupArchive(CachedIndex index, int groupId) {
		byte[] data = index.archive.readGroup(index.group * -1600825169, groupId, 600622288);
		NoopSyncHandler unpack = new NoopSyncHandler(groupId);
		if (null != data) {
			CacheNode2.decode(unpack, new PacketBuffer(data), (byte) 5);
		}
		return unpack;
	}

	/**
	 * Reads and decodes one group without touching the cache, so callers that cache the result
	 * must hold the lru lock themselves. With data present, a dummy of 1825813155 throws; the
	 * cached lookups pass other values.
	 */
	NoopSyncHandler loadGroupUncached(int groupId, int dummy) {
		try {
			byte[] data = archive.readGroup(group * -1600825169, groupId, 1160551811);
			NoopSyncHandler unpack = new NoopSyncHandler(groupId);
			if (null != data) {
				if (1825813155 == dummy) {
					throw new IllegalStateException();
				}
				CacheNode2.decode(unpack, new PacketBuffer(data), (byte) 5);
			}
			return unpack;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xy.af(" + ')');
		}
	}

	@Override
	protected CacheNode2 getNode(int i) {
		Object object = lru;
		NoopSyncHandler sync;
		synchronized (object) {
			sync = (NoopSyncHandler) lru.fetch(i);
			if (null == sync) {
				// The loaded handler replaces the miss in the cache, so later calls for the same
				// id return the same object until a reset or an eviction.
				sync = loadGroupUncached(i, 212633039);
				lru.put(sync, i);
			}
		}
		return sync;
	}

	@Override
	protected CacheNode2 getEntry(int i) {
		Object object = lru;
		NoopSyncHandler sync;
		synchronized (object) {
			sync = (NoopSyncHandler) lru.fetch(i);
			if (null == sync) {
				sync = loadGroupUncached(i, 1410328438);
				lru.put(sync, i);
			}
		}
		return sync;
	}

	@Override
	public Iterator iterator() {
		try {
			// The cursor is handed this index and walks the entries through it.
			return new EntryCursor(this);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xy.iterator(" + ')');
		}
	}

	public static void clearCacheOf(CachedIndex index) {
		// Takes the same monitor as the lookups, so a reset never lands between a fetch and its
		// put.
		synchronized (index.lru) {
			index.lru.reset();
		}
	}

	@Override
	protected CacheNode2 getSlot(int i) {
		Object object = lru;
		NoopSyncHandler sync;
		synchronized (object) {
			sync = (NoopSyncHandler) lru.fetch(i);
			if (null == sync) {
				sync = loadGroupUncached(i, -100970960);
				lru.put(sync, i);
			}
		}
		return sync;
	}

	/**
	 * Uncached read and decode of group i, identical in result to loadGroupUncached but without
	 * the wrapping.
	 */
	NoopSyncHandler loadRaw(int i) {
		byte[] data = archive.readGroup(group * -1600825169, i, 1088971418);
		NoopSyncHandler unpack = new NoopSyncHandler(i);
		if (null != data) {
			CacheNode2.decode(unpack, new PacketBuffer(data), (byte) 5);
		}
		return unpack;
	}

	@Override
	protected CacheNode2 getField(int i) {
		Object object = lru;
		NoopSyncHandler sync;
		synchronized (object) {
			sync = (NoopSyncHandler) lru.fetch(i);
			if (null == sync) {
				sync = loadGroupUncached(i, 1982620182);
				lru.put(sync, i);
			}
		}
		return sync;
	}

	public static Iterator iteratorOf(CachedIndex index) {
		if(index == null) {
			index.iterator();
		}
		return new EntryCursor(index);
	}

	/**
	 * Same read-and-decode as loadRaw; the result is not cached.
	 */
	NoopSyncHandler loadRawAlt(int i) {
		byte[] data = archive.readGroup(group * -1600825169, i, 1180524600);
		NoopSyncHandler unpack = new NoopSyncHandler(i);
		if (null != data) {
			CacheNode2.decode(unpack, new PacketBuffer(data), (byte) 5);
		}
		return unpack;
	}
}
