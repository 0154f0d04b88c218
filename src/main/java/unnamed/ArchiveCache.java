/*
 * Lazily loads groups of CacheEntry records from a primary archive into entries, a row per group
 * indexed by child, and tracks which groups are done in loaded. Loading decodes each child's
 * bytes, picking one of two decoders by the first byte, and can merge extra bytes from an
 * auxiliary archive, recording the decoded key in keyToGroup. A second pass then widens each
 * parent's firstChild/lastChild range to cover the children that point at it. Lookups split a
 * packed id into group and child and load the group on a miss; the unload methods discard the
 * group in the archive and drop its row and flag. Five LRU caches are also held here and are
 * emptied together by clearAll or clearCaches.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ArchiveCache {

	/**
	 * Per-group flag, sized with entries to the archive's group count; set once a group is decoded
	 * or found empty, cleared by the unload methods.
	 */
	boolean[] loaded;

	Archive3 archive;

	Archive3 auxArchive;

	Archive3 spareArchive;

	Archive3 keyArchive;

	Archive3 patchArchive;

	ObjectCache nodeQueue;

	/**
	 * Key from auxiliary data to the group it was decoded in; a later group with the same key
	 * replaces the mapping, and none of the unload methods here remove entries.
	 */
	Map keyToGroup = new HashMap();

	LruCache2 microCache;

	/**
	 * Static form of clearAll: empties the same five LRU caches.
	 */
	public static void clearCaches(ArchiveCache cache) {
		cache.mainCache.clear();
		cache.midCache.clear();
		cache.smallCache.clear();
		cache.tinyCache.clear();
		cache.microCache.clear();
	}

	LruCache2 midCache;

	LruCache2 mainCache = new LruCache2(200);

	/**
	 * Same steps as unload. If entries[group] is already null it returns before clearing loaded,
	 * so the group still counts as loaded.
	 */
	public static void unloadIndex(ArchiveCache cache, int group) {
		if (cache == null) {
			cache.unload(group);
		}
		if (-1 == group) {
			return;
		}
		if (!cache.loaded[group]) {
			return;
		}
		cache.archive.discard(group, 850535546);
		if (cache.entries[group] == null) {
			return;
		}
		for (int child = 0; child < cache.entries[group].length; child++) {
			if (cache.entries[group][child] != null) {
				cache.entries[group][child] = null;
			}
		}
		cache.entries[group] = null;
		cache.loaded[group] = false;
	}

	public static String getNameFor(StructDefinition definition, int key,
			String defaultValue) {
		return ParamUtils.getStringParam(definition.params, key, defaultValue);
	}

	/**
	 * Returns true when the group is already loaded, has size 0 (marked loaded with no row made),
	 * or is decoded now; returns false for a negative or out-of-range group or one the archive
	 * reports absent.
	 */
	public boolean loadGroup(int group, int guard) {
		try {
			if (group >= 0) {
				if (guard == -1951648421) {
					throw new IllegalStateException();
				}
				if (group < entries.length) {
					if (loaded[group]) {
						if (guard == -1951648421) {
							throw new IllegalStateException();
						}
						return true;
					}
					if (!Archive3.hasGroup(archive, group, 1276619539)) {
						if (guard == -1951648421) {
							throw new IllegalStateException();
						}
						return false;
					}
					int size = Archive3.getGroupSize(archive, group, 1058356352);
					if (size == 0) {
						if (guard == -1951648421) {
							throw new IllegalStateException();
						}
						loaded[group] = true;
						return true;
					}
					// An existing row is reused, so children decoded earlier are kept and only
					// null slots are read.
					if (entries[group] == null) {
						entries[group] = new CacheEntry[size];
					}
					for (int child = 0; child < size; child++) {
						if (guard == -1951648421) {
							throw new IllegalStateException();
						}
						if (null == entries[group][child]) {
							if (guard == -1951648421) {
								throw new IllegalStateException();
							}
							byte[] data = archive.readChildData(group, child,
									1918021974);
							// A child with no data stays null; the group is still marked loaded at
							// the end.
							if (data != null) {
								if (guard == -1951648421) {
									throw new IllegalStateException();
								}
								CacheEntry entry = new CacheEntry();
								entries[group][child] = entry;
								// group id in the high 16 bits, child index in the low 16 bits
								entry.id = ((group << 16) + child) * -127369065;
								// A first byte of -1 selects decodeSpecial. A zero-length array
								// fails here, and that failure is rethrown wrapped.
								if (data[0] == -1) {
									if (guard == -1951648421) {
										throw new IllegalStateException();
									}
									entry.decodeSpecial(new PacketBuffer(data),
											-1724529474);
								} else {
									entry.decodeRegular(new PacketBuffer(data),
											(byte) 100);
								}
								if (auxArchive != null) {
									if (guard == -1951648421) {
										throw new IllegalStateException();
									}
									byte[] extraData = auxArchive.readChildData(group,
											child, 1324623289);
									if (extraData != null) {
										if (guard == -1951648421) {
											throw new IllegalStateException();
										}
										// Zero-length extra data is skipped, so only a non-empty
										// record sets a key in keyToGroup.
										if (extraData.length > 0) {
											if (guard == -1951648421) {
												throw new IllegalStateException();
											}
											CacheEntry.decodeExtra(entry,
													new PacketBuffer(extraData),
													592969193);
											keyToGroup.put(entry.key, group);
										}
									}
								}
							}
						}
					}
					// Runs only after every child is decoded, so a parent with a higher index than
					// its child already exists. A scaled parentId of -1 means the entry has no
					// parent.
					for (int child = 0; child < size; child++) {
						if (guard == -1951648421) {
							throw new IllegalStateException();
						}
						CacheEntry entry = entries[group][child];
						if (null != entry && 61604081 * entry.parentId != -1) {
							if (guard == -1951648421) {
								throw new IllegalStateException();
							}
							// The parent index is the low 16 bits of the scaled parentId, looked
							// up in the same group's row.
							CacheEntry parent = entries[group][61604081
									* entry.parentId & 65535];
							// lastChild is raised and firstChild lowered toward each child index
							// pointing at this parent; children 4, 7 and 5 widen the range toward
							// 4..7.
							if (child > 1589411981 * parent.lastChild) {
								if (guard == -1951648421) {
									throw new IllegalStateException();
								}
								parent.lastChild = child * 864109125;
							}
							if (child < parent.firstChild * -533887235) {
								if (guard == -1951648421) {
									throw new IllegalStateException();
								}
								parent.firstChild = child * 162350677;
							}
						}
					}
					loaded[group] = true;
					return true;
				}
				if (guard == -1951648421) {
					throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "lp.ai(" + ')');
		}
	}

	/**
	 * A group of -1 or one not loaded is ignored; otherwise the archive discards it and its row is
	 * dropped. If the row is already null, loaded stays true.
	 */
	public void unload(int group) {
		if (-1 == group) {
			return;
		}
		if (!loaded[group]) {
			return;
		}
		archive.discard(group, 850535546);
		if (entries[group] == null) {
			return;
		}
		for (int child = 0; child < entries[group].length; child++) {
			if (entries[group][child] != null) {
				entries[group][child] = null;
			}
		}
		entries[group] = null;
		loaded[group] = false;
	}

	/**
	 * Same unloading steps as unload, for a given cache.
	 */
	public static void unloadStatic(ArchiveCache cache, int group) {
		if (cache == null) {
			cache.fetchChild(group, group);
		}
		if (-1 == group) {
			return;
		}
		if (!cache.loaded[group]) {
			return;
		}
		cache.archive.discard(group, 850535546);
		if (cache.entries[group] == null) {
			return;
		}
		for (int child = 0; child < cache.entries[group].length; child++) {
			if (cache.entries[group][child] != null) {
				cache.entries[group][child] = null;
			}
		}
		cache.entries[group] = null;
		cache.loaded[group] = false;
	}

	/**
	 * Same unloading as unload, with any runtime failure rethrown wrapped.
	 */
	public void clearGroup(int group, int guard) {
		try {
			if (-1 == group) {
				if (guard == 2133877711) {
					throw new IllegalStateException();
				}
				return;
			}
			if (!loaded[group]) {
				if (guard == 2133877711) {
					throw new IllegalStateException();
				}
				return;
			}
			archive.discard(group, 850535546);
			if (entries[group] == null) {
				if (guard == 2133877711) {
					throw new IllegalStateException();
				}
				return;
			}
			for (int child = 0; child < entries[group].length; child++) {
				if (guard == 2133877711) {
					return;
				}
				if (entries[group][child] != null) {
					if (guard == 2133877711) {
						throw new IllegalStateException();
					}
					entries[group][child] = null;
				}
			}
			entries[group] = null;
			loaded[group] = false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "lp.ag(" + ')');
		}
	}

	public void clearAll(int guard) {
		try {
			mainCache.clear();
			midCache.clear();
			smallCache.clear();
			tinyCache.clear();
			microCache.clear();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "lp.al(" + ')');
		}
	}

	/**
	 * Example: id 196613 gives group 3, child 5. The group loads if its row or that slot is null;
	 * a loaded group whose child had no data still yields null. A group outside entries fails
	 * before loading is tried.
	 */
	public CacheEntry getEntry(int id) {
		int group = id >> 16;
		int child = id & 65535;
		if ((null == entries[group] || null == entries[group][child])
				&& !loadGroup(group, 540002297)) {
			return null;
		}
		return entries[group][child];
	}

	/**
	 * A childIndex of -1 returns the entry itself; otherwise null when the entry, its children or
	 * that index is missing.
	 */
	public CacheEntry getChild(int id, int childIndex) {
		CacheEntry entry = resolveEntry(this, id, 779099100);
		if (childIndex == -1) {
			return entry;
		}
		if (null == entry) {
			return null;
		}
		if (entry.children == null || childIndex >= entry.children.length) {
			return null;
		}
		return entry.children[childIndex];
	}

	/**
	 * Returns the item's modelData field.
	 */
	public static ModelData getCacheOf(GroundItem session) {
		return session.modelData;
	}

	LruCache2 tinyCache;

	/**
	 * The component with the packed id (group << 16 | child), or null when its group cannot be
	 * loaded; resolveEntry does the work.
	 */
	public static CacheEntry findById(ArchiveCache cache, int id, int guard) {
		return resolveEntry(cache, id, guard);
	}

	/**
	 * Same as findById.
	 */
	public static CacheEntry getWidget(ArchiveCache cache, int id, int guard) {
		return resolveEntry(cache, id, guard);
	}

	/**
	 * Child childIndex of the component id (-1 for the component itself); getChildStatic does the
	 * work.
	 */
	public static CacheEntry findAt(ArchiveCache cache, int id, int childIndex, int guard) {
		return getChildStatic(cache, id, childIndex, guard);
	}

	/**
	 * Same as findAt.
	 */
	public static CacheEntry lookup(ArchiveCache cache, int id, int childIndex, int guard) {
		return getChildStatic(cache, id, childIndex, guard);
	}

	/**
	 * Static form of getChildChecked: same -1 and range rules, with runtime failures rethrown
	 * wrapped.
	 */
	public static CacheEntry getChildStatic(ArchiveCache cache, int id,
			int childIndex, int guard) {
		if (cache == null) {
			return cache.getChildChecked(id, id, id);
		}
		try {
			CacheEntry entry = resolveEntry(cache, id, 689772941);
			if (childIndex == -1) {
				return entry;
			}
			if (null != entry && entry.children != null) {
				if (guard == 438587768) {
					throw new IllegalStateException();
				}
				if (childIndex < entry.children.length) {
					return entry.children[childIndex];
				}
			}
			return null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "lp.ao(" + ')');
		}
	}

	/**
	 * Same rules as getChild.
	 */
	public CacheEntry lookupChild(int id, int childIndex) {
		CacheEntry entry = resolveEntry(this, id, 788204563);
		if (childIndex == -1) {
			return entry;
		}
		if (null == entry) {
			return null;
		}
		if (entry.children == null || childIndex >= entry.children.length) {
			return null;
		}
		return entry.children[childIndex];
	}

	/**
	 * Same rules as getChild.
	 */
	public CacheEntry findChild(int id, int childIndex) {
		CacheEntry entry = resolveEntry(this, id, 1012287692);
		if (childIndex == -1) {
			return entry;
		}
		if (null == entry) {
			return null;
		}
		if (entry.children == null || childIndex >= entry.children.length) {
			return null;
		}
		return entry.children[childIndex];
	}

	/**
	 * Same loading steps as loadGroup, without its guard checks or wrapping; out-of-range groups
	 * return false.
	 */
	public boolean prefetchGroup(int group) {
		if (group < 0 || group >= entries.length) {
			return false;
		}
		if (loaded[group]) {
			return true;
		}
		if (!Archive3.hasGroup(archive, group, -1084567451)) {
			return false;
		}
		int size = Archive3.getGroupSize(archive, group, 869395270);
		if (size == 0) {
			loaded[group] = true;
			return true;
		}
		if (null == entries[group]) {
			entries[group] = new CacheEntry[size];
		}
		for (int child = 0; child < size; child++) {
			if (null == entries[group][child]) {
				byte[] data = archive.readChildData(group, child, 1351978343);
				if (data != null) {
					CacheEntry entry = new CacheEntry();
					entries[group][child] = entry;
					entry.id = ((group << 16) + child) * -127369065;
					if (data[0] == -1) {
						entry.decodeSpecial(new PacketBuffer(data), -552837159);
					} else {
						entry.decodeRegular(new PacketBuffer(data), (byte) -24);
					}
					if (auxArchive != null) {
						byte[] extraData = auxArchive.readChildData(group, child,
								1665929975);
						if (extraData != null && extraData.length > 0) {
							CacheEntry.decodeExtra(entry, new PacketBuffer(
									extraData), 592969193);
							keyToGroup.put(entry.key, group);
						}
					}
				}
			}
		}
		for (int child = 0; child < size; child++) {
			CacheEntry entry = entries[group][child];
			if (null == entry || (61604081 * entry.parentId == -1)) {
				continue;
			}
			CacheEntry parent = entries[group][65535 & 61604081
					* entry.parentId];
			if (child > 1589411981 * parent.lastChild) {
				parent.lastChild = child * 864109125;
			}
			if (child < parent.firstChild * -533887235) {
				parent.firstChild = child * 162350677;
			}
		}
		loaded[group] = true;
		return true;
	}

	/**
	 * One row per group, null until loaded and again after unloading; a row's length is the group
	 * size reported by the archive.
	 */
	public CacheEntry[][] entries;

	LruCache2 smallCache;

	ObjectCache pendingQueue;

	/**
	 * With a null archive the group count stays 0 and all archive fields stay null, so any group
	 * index is out of range.
	 */
	protected ArchiveCache(Archive3 archive, Archive3 spareArchive, Archive3 keyArchive,
			Archive3 patchArchive, Archive3 auxArchive) {
		midCache = new LruCache2(50);
		smallCache = new LruCache2(5);
		tinyCache = new LruCache2(20);
		microCache = new LruCache2(8);
		// Two object caches of capacity 10 using CachePolicy.ACTIVE.
		nodeQueue = new ObjectCache(10, CachePolicy.ACTIVE);
		pendingQueue = new ObjectCache(10, CachePolicy.ACTIVE);
		int groupCount = 0;
		if (null != archive) {
			this.archive = archive;
			this.spareArchive = spareArchive;
			this.keyArchive = keyArchive;
			this.patchArchive = patchArchive;
			this.auxArchive = auxArchive;
			groupCount = this.archive.getGroupCount(1864976201);
		}
		entries = new CacheEntry[groupCount][];
		loaded = new boolean[groupCount];
	}

	/**
	 * Reads 24 bytes from offset 0 of the header file. An all-zero read or any read failure yields
	 * 24 bytes of -1, and callers get that array instead of an exception.
	 */
	public static byte[] readHeaderBytes(int guard) {
		try {
			byte[] header = new byte[24];
			try {
				Locations.headerFile.seek(0L);
				Locations.headerFile.readFully(header, 1521577628);
				int index = 0;
				while (index < 24) {
					if (guard != -1631639323) {
						throw new IllegalStateException();
					}
					if (header[index] == 0) {
						index++;
						continue;
					}
					if (guard != -1631639323) {
						throw new IllegalStateException();
					}
					break;
				}
				// an all-zero header counts as unreadable
				if (index >= 24) {
					if (guard != -1631639323) {
						throw new IllegalStateException();
					}
					throw new IOException();
				}
				return header;
			} catch (Exception exception) {
				for (int index = 0; index < 24; index++) {
					if (guard != -1631639323) {
						throw new IllegalStateException();
					}
					header[index] = -1;
				}
			}
			return header;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "lp.al(" + ')');
		}
	}

	/**
	 * Bits 11 to 16 of value as a number 0..63; for example, 6144 (3 << 11) gives 3.
	 */
	public static int extractField(int value, int guard) {
		try {
			return (value >> 11) & 63;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "lp.ai(" + ')');
		}
	}

	/**
	 * Delegates to loadGroup.
	 */
	public boolean ensureGroup(int group) {
		return loadGroup(group, -2012174033);
	}

	/**
	 * Same unloading steps and early returns as unload.
	 */
	public void release(int group) {
		if (-1 == group) {
			return;
		}
		if (!loaded[group]) {
			return;
		}
		archive.discard(group, 850535546);
		if (entries[group] == null) {
			return;
		}
		for (int child = 0; child < entries[group].length; child++) {
			if (entries[group][child] != null) {
				entries[group][child] = null;
			}
		}
		entries[group] = null;
		loaded[group] = false;
	}

	/**
	 * Same rules as getChild.
	 */
	public CacheEntry fetchChild(int id, int childIndex) {
		CacheEntry entry = resolveEntry(this, id, 779099100);
		if (childIndex == -1) {
			return entry;
		}
		if (null == entry) {
			return null;
		}
		if (entry.children == null || childIndex >= entry.children.length) {
			return null;
		}
		return entry.children[childIndex];
	}

	/**
	 * A non-null slot is returned without loading. Otherwise the group is loaded and its slot
	 * returned, which can still be null; null comes back when loading fails.
	 */
	public static CacheEntry resolveEntry(ArchiveCache cache, int id, int guard) {
		if (cache == null) {
			return cache.fetchChild(id, id);
		}
		try {
			int group = id >> 16;
			int child = id & 65535;
			if (cache.entries[group] != null) {
				if (guard <= -380597371) {
					throw new IllegalStateException();
				}
				if (null != cache.entries[group][child]) {
					return cache.entries[group][child];
				}
				if (guard <= -380597371) {
					throw new IllegalStateException();
				}
			}
			if (!cache.loadGroup(group, 499705152)) {
				if (guard <= -380597371) {
					throw new IllegalStateException();
				}
				return null;
			}
			return cache.entries[group][child];
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "lp.ax(" + ')');
		}
	}

	/**
	 * Delegates to resolveEntry.
	 */
	public CacheEntry fetchEntry(int id) {
		return resolveEntry(this, id, 316061847);
	}

	/**
	 * A childIndex of -1 returns the entry itself; otherwise null unless the entry has children
	 * and the index is in range. Runtime failures are rethrown wrapped.
	 */
	public CacheEntry getChildChecked(int id, int childIndex, int guard) {
		try {
			CacheEntry entry = resolveEntry(this, id, 689772941);
			if (childIndex == -1) {
				return entry;
			}
			if (null != entry && entry.children != null) {
				if (guard == 438587768) {
					throw new IllegalStateException();
				}
				if (childIndex < entry.children.length) {
					return entry.children[childIndex];
				}
			}
			return null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "lp.ao(" + ')');
		}
	}
}
