/*
 * Holds a keyed object cache whose entries can expire by age and, when a capacity is set, are
 * evicted through a second queue ordered by a CachePolicy; the file also holds two static client
 * routines that reset the scene and step through loading. Each cache read or write takes the
 * cache's lock and, when an expiry window is set, first drops entries older than that window. It
 * then re-files the touched PriorityEntry in its queues through requeue, keeping the map and both
 * queues in step. Writers that add a new key at full capacity evict the size queue's head first.
 * advanceLoad is called repeatedly: each call runs one step of the stage held in
 * client.loadingStage and moves on through StageSwitcher only once that stage's archives or assets
 * report complete.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ObjectCache {
	/**
	 * Orders the access queue. Field initialisers run before the constructor body, so this
	 * comparator already exists when the constructor hands it to the EntryQueue.
	 */
	final Comparator accessComparator = new RtSortComparator(this);
	/**
	 * Maps each key to its PriorityEntry. Every entry here is also in accessQueue and, when the
	 * cache is bounded, in sizeQueue; each removal path deletes from all of them together.
	 */
	final Map entries;
	/**
	 * Age window for expiry, stored through a multiplier and always read back as expiryMillis
	 * times the same constant. A read value of -1 means no expiry: readers skip the purge, and the
	 * purge methods throw if called anyway.
	 */
	final long expiryMillis;
	/**
	 * Holds every entry, ordered by its access stamp; its head is the entry the expiry sweep tests
	 * first.
	 */
	final EntryQueue accessQueue;
	/**
	 * Eviction queue that exists only when the cache is bounded and is null otherwise, so every
	 * use of it is guarded by isBounded.
	 */
	final EntryQueue sizeQueue;
	/**
	 * Maximum entry count, read as capacity times 1704138025; a read value of -1 marks an
	 * unbounded cache.
	 */
	final int capacity;
	/**
	 * Chooses how requeue updates sortStamp before an entry enters sizeQueue; it must be non-null
	 * when the cache is bounded.
	 */
	final CachePolicy policy;
	public static final int DEFAULT_CAPACITY = 72;
	public static final int DEFAULT_LIMIT = 42;

	/**
	 * Drops entries whose access stamp is older than now minus the expiry window. It only ever
	 * looks at the access queue's head and stops at the first head that is new enough, so it
	 * depends on that queue putting the oldest stamp first. Example: with a 1000 ms window at time
	 * 5000 the cutoff is 4000; a head stamped 3500 leaves the map and both queues and the next
	 * head is tested, while a head stamped 4200 ends the loop.
	 */
	void evictExpired() {
		// Precondition: call only when an expiry window is set; callers test the same value first.
		if (expiryMillis * 4548118873335527371L == -1L)
			throw new IllegalStateException("");
		long cutoffMillis = System.currentTimeMillis()
				- expiryMillis * 4548118873335527371L;
		while (!accessQueue.isEmpty()) {
			PriorityEntry leastRecentlyUsed = (PriorityEntry) accessQueue
					.peek();
			if (leastRecentlyUsed.sortStampCopy * -8898485581339110135L >= cutoffMillis)
				break;
			entries.remove(leastRecentlyUsed.key);
			accessQueue.remove(leastRecentlyUsed);
			// sizeQueue is null for an unbounded cache, so it is only touched when the cache is
			// bounded.
			if (isBounded(this, -803073515))
				sizeQueue.remove(leastRecentlyUsed);
		}
	}

	/**
	 * Same test as isBounded and hasLimit, without the lock or the error wrapping.
	 */
	boolean hasSizeLimit() {
		return -1 != capacity * 1704138025;
	}

	/**
	 * Same sweep as evictExpired, used by every read and write path; any RuntimeException is
	 * rethrown through ErrorWrapper with this method's tag. The integer argument only feeds the
	 * guards, and each call in this class passes a value below 362219879, so the sweep runs in
	 * full.
	 */
	void purgeExpired(int i) {
		try {
			if (expiryMillis * 4548118873335527371L == -1L) {
				if (i >= 362219879)
					throw new IllegalStateException();
				throw new IllegalStateException("");
			}
			long cutoffMillis = System.currentTimeMillis() - (expiryMillis * 4548118873335527371L);
			while (!accessQueue.isEmpty()) {
				if (i >= 362219879)
					throw new IllegalStateException();
				PriorityEntry leastRecentlyUsed = (PriorityEntry) accessQueue
						.peek();
				if (leastRecentlyUsed.sortStampCopy * -8898485581339110135L >= cutoffMillis)
					break;
				if (i >= 362219879)
					throw new IllegalStateException();
				// Each expired entry leaves the map and both queues in one pass, so no structure
				// keeps an entry the others have dropped.
				entries.remove(leastRecentlyUsed.key);
				accessQueue.remove(leastRecentlyUsed);
				if (isBounded(this, -2125326826)) {
					if (i >= 362219879)
						break;
					sizeQueue.remove(leastRecentlyUsed);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rk.al(" + ')');
		}
	}

	/**
	 * Empties the map and both queues under the lock. clear, clearMap, clearSized and clearStatic
	 * run the same steps, and the last two also wrap errors.
	 */
	public void clearAll() {
		synchronized (this) {
			entries.clear();
			accessQueue.clear();
			if (isBounded(this, -711680926))
				sizeQueue.clear();
		}
	}

	public void clear() {
		synchronized (this) {
			entries.clear();
			accessQueue.clear();
			if (isBounded(this, -227955718))
				sizeQueue.clear();
		}
	}

	/**
	 * Re-files an entry after it is read, updated or added. An existing entry (isNew false) is
	 * first taken out of both queues so they can place it again by its new stamps. A bounded cache
	 * that cannot find it in sizeQueue throws, because the queues would then be out of step with
	 * the map. Next the access stamp is set to the current time and, when bounded, sortStamp is
	 * adjusted by policy before the entry is added back. No call in this class passes the value
	 * the guards test for.
	 */
	void requeue(PriorityEntry entry, boolean isNew, int i) {
		try {
			if (!isNew) {
				if (i == -1972208232)
					return;
				accessQueue.remove(entry);
				if (isBounded(this, -1142309556)) {
					if (i == -1972208232)
						throw new IllegalStateException();
					if (!sizeQueue.remove(entry)) {
						if (i == -1972208232)
							throw new IllegalStateException();
						throw new IllegalStateException("");
					}
				}
			}
			// The access stamp is stored through a multiplier, and the expiry sweep reads it back
			// with its own constant.
			entry.sortStampCopy = System.currentTimeMillis()
					* -5415023329714026183L;
			if (isBounded(this, -756411458)) {
				if (i == -1972208232)
					throw new IllegalStateException();
				// Policy value 0 adds a fixed step to sortStamp on every touch; value 1 sets it
				// from the new access stamp; any other value leaves it unchanged.
				switch (policy.value * -196433385) {
				case 0:
					entry.sortStamp += 620683282743862289L;
					break;
				case 1:
					entry.sortStamp = -5348446642509452903L * entry.sortStampCopy;
				}
				// The entry goes into sizeQueue only after sortStamp is final, so the queue places
				// it by the updated value.
				sizeQueue.add(entry);
			}
			// accessQueue receives every entry, whether the cache is bounded or not.
			accessQueue.add(entry);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rk.ag(" + ')');
		}
	}

	/**
	 * Static form of clearSized that clears the given cache under that cache's own lock; the short
	 * argument only feeds the guard before sizeQueue is cleared.
	 */
	public static void clearStatic(ObjectCache cache, short i) {
		if (cache == null) {
			cache.clearSized(i);
			return;
		}
		try {
			synchronized (cache) {
				cache.entries.clear();
				cache.accessQueue.clear();
				if (isBounded(cache, 475656464)) {
					if (i >= 138)
						throw new IllegalStateException();
					cache.sizeQueue.clear();
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rk.au(" + ')');
		}
	}

	/**
	 * Same steps as requeue without the guard argument or the error wrapping: remove from both
	 * queues unless new, restamp, adjust sortStamp by policy, re-add.
	 */
	void touch(PriorityEntry entry, boolean isNew) {
		if (!isNew) {
			accessQueue.remove(entry);
			if (isBounded(this, 22102129)
					&& !sizeQueue.remove(entry))
				throw new IllegalStateException("");
		}
		entry.sortStampCopy = (System.currentTimeMillis()
				* -5415023329714026183L);
		if (isBounded(this, -328567428)) {
			switch (policy.value * -196433385) {
				case 0:
					entry.sortStamp += 620683282743862289L;
					break;
				case 1:
					entry.sortStamp = (-5348446642509452903L * entry.sortStampCopy);
			}
			sizeQueue.add(entry);
		}
		accessQueue.add(entry);
	}

	/**
	 * Same steps as touch.
	 */
	void refresh(PriorityEntry entry, boolean isNew) {
		if (!isNew) {
			accessQueue.remove(entry);
			if (isBounded(this, 584720408)
					&& !sizeQueue.remove(entry))
				throw new IllegalStateException("");
		}
		entry.sortStampCopy = (System.currentTimeMillis()
				* -5415023329714026183L);
		if (isBounded(this, 519224646)) {
			switch (policy.value * -196433385) {
				case 0:
					entry.sortStamp += 620683282743862289L;
					break;
				case 1:
					entry.sortStamp = (-5348446642509452903L * entry.sortStampCopy);
			}
			sizeQueue.add(entry);
		}
		accessQueue.add(entry);
	}

	/**
	 * Same steps as touch.
	 */
	void renew(PriorityEntry entry, boolean isNew) {
		if (!isNew) {
			accessQueue.remove(entry);
			if (isBounded(this, -829922980)
					&& !sizeQueue.remove(entry))
				throw new IllegalStateException("");
		}
		entry.sortStampCopy = (System.currentTimeMillis()
				* -5415023329714026183L);
		if (isBounded(this, -1013513263)) {
			switch (policy.value * -196433385) {
				case 0:
					entry.sortStamp += 620683282743862289L;
					break;
				case 1:
					entry.sortStamp = (-5348446642509452903L * entry.sortStampCopy);
			}
			sizeQueue.add(entry);
		}
		accessQueue.add(entry);
	}

	/**
	 * Clears under the lock and wraps failures in ErrorWrapper with the same tag as clearStatic;
	 * the short argument only feeds the guard before sizeQueue is cleared.
	 */
	public void clearSized(short i) {
		try {
			synchronized (this) {
				entries.clear();
				accessQueue.clear();
				if (isBounded(this, 475656464)) {
					if (i >= 138)
						throw new IllegalStateException();
					sizeQueue.clear();
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rk.au(" + ')');
		}
	}

	/**
	 * Reports whether the cache has a capacity: true unless capacity reads as -1. The integer
	 * argument feeds a guard, and every call here passes a value below 602590759, so the result is
	 * returned.
	 */
	public static boolean isBounded(ObjectCache cache, int i) {
		if (cache == null)
			cache.hasLimitChecked(i);
		try {
			boolean bounded;
			if (-1 != 1704138025 * cache.capacity) {
				if (i >= 602590759)
					throw new IllegalStateException();
				bounded = true;
			} else
				bounded = false;
			return bounded;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rk.ax(" + ')');
		}
	}

	/**
	 * Returns the value for key, or null when the key is absent or has just expired; a hit
	 * re-files the entry as just used. A null return cannot tell an absent key from a key mapped
	 * to null. get, getValue and lookup follow the same path.
	 */
	public Object fetch(Object key) {
		synchronized (this) {
			if (expiryMillis * 4548118873335527371L != -1L)
				purgeExpired(334657296);
			PriorityEntry entry = (PriorityEntry) entries.get(key);
			if (entry == null)
				return null;
			requeue(entry, false, 1863933108);
			return entry.value;
		}
	}

	/**
	 * The byte argument only matters on a miss: values of 2 or more throw instead of returning
	 * null, and the wrapper rethrows.
	 */
	public Object get(Object key, byte b) {
		try {
			synchronized (this) {
				if (expiryMillis * 4548118873335527371L != -1L)
					purgeExpired(-1477797667);
				PriorityEntry entry = (PriorityEntry) entries.get(key);
				if (entry == null) {
					if (b >= 2)
						throw new IllegalStateException();
					return null;
				}
				requeue(entry, false, 615322941);
				return entry.value;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rk.ao(" + ')');
		}
	}

	public Object getValue(Object key) {
		synchronized (this) {
			if (expiryMillis * 4548118873335527371L != -1L)
				purgeExpired(-1719691724);
			PriorityEntry entry = (PriorityEntry) entries.get(key);
			if (entry == null)
				return null;
			requeue(entry, false, -1412989283);
			return entry.value;
		}
	}

	/**
	 * Inserts or replaces a value, returning the previous value on replace and null on insert;
	 * put, putEntry and putLimited take the same steps. Example: with capacity 2 holding keys a
	 * and b, putting c removes the sizeQueue head from the map and the access queue before adding
	 * c, so size stays 2. Putting a again only swaps its value and re-files it.
	 */
	public Object putValue(Object key, Object value) {
		synchronized (this) {
			if (-1L != expiryMillis * 4548118873335527371L)
				purgeExpired(-387323975);
			PriorityEntry entry = (PriorityEntry) entries.get(key);
			if (entry != null) {
				Object previous = entry.value;
				entry.value = value;
				requeue(entry, false, 318769053);
				return previous;
			}
			// Eviction happens only for a new key and only when the map is exactly at capacity, so
			// each insert removes at most one entry.
			if (isBounded(this, -387309578)
					&& entries.size() == 1704138025 * capacity) {
				// remove() takes the head of sizeQueue, so which entry goes depends on that
				// queue's order and the sortStamp the policy set.
				PriorityEntry evict = (PriorityEntry) sizeQueue.remove();
				entries.remove(evict.key);
				accessQueue.remove(evict);
			}
			PriorityEntry newEntry = new PriorityEntry(value, key);
			entries.put(key, newEntry);
			// isNew true skips the queue removals, because a new entry is in neither queue yet.
			requeue(newEntry, true, -545921758);
			return null;
		}
	}

	/**
	 * Same insert-or-replace as put, with errors wrapped; an i equal to 395007701 throws at each
	 * of its guards.
	 */
	public Object putLimited(Object key, Object value, int i) {
		try {
			synchronized (this) {
				if (-1L != expiryMillis * 4548118873335527371L) {
					if (i == 395007701)
						throw new IllegalStateException();
					purgeExpired(-1976147773);
				}
				PriorityEntry entry = (PriorityEntry) entries.get(key);
				if (entry != null) {
					if (i == 395007701)
						throw new IllegalStateException();
					Object previous = entry.value;
					entry.value = value;
					requeue(entry, false, -715945188);
					return previous;
				}
				if (isBounded(this, 324783019)) {
					if (i == 395007701)
						throw new IllegalStateException();
					if (entries.size() == 1704138025 * capacity) {
						PriorityEntry evict = (PriorityEntry) sizeQueue.remove();
						entries.remove(evict.key);
						accessQueue.remove(evict);
					}
				}
				PriorityEntry newEntry = new PriorityEntry(value, key);
				entries.put(key, newEntry);
				requeue(newEntry, true, -1732201317);
				return null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rk.ai(" + ')');
		}
	}

	/**
	 * Instance form of isBounded, with the same guard and the same error tag.
	 */
	boolean hasLimitChecked(int i) {
		try {
			boolean bounded;
			if (-1 != 1704138025 * capacity) {
				if (i >= 602590759)
					throw new IllegalStateException();
				bounded = true;
			} else
				bounded = false;
			return bounded;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rk.ax(" + ')');
		}
	}

	public void clearMap() {
		synchronized (this) {
			entries.clear();
			accessQueue.clear();
			if (isBounded(this, -362403597))
				sizeQueue.clear();
		}
	}

	public Object putEntry(Object key, Object value) {
		synchronized (this) {
			if (-1L != expiryMillis * 4548118873335527371L)
				purgeExpired(-402199771);
			PriorityEntry entry = (PriorityEntry) entries.get(key);
			if (entry != null) {
				Object previous = entry.value;
				entry.value = value;
				requeue(entry, false, -1135617829);
				return previous;
			}
			if (isBounded(this, -270340828)
					&& entries.size() == 1704138025 * capacity) {
				PriorityEntry evict = (PriorityEntry) sizeQueue.remove();
				entries.remove(evict.key);
				accessQueue.remove(evict);
			}
			PriorityEntry newEntry = new PriorityEntry(value, key);
			entries.put(key, newEntry);
			requeue(newEntry, true, 1222584331);
			return null;
		}
	}

	/**
	 * Static form of fetch that locks and reads the given cache.
	 */
	public static Object lookup(ObjectCache cache, Object key) {
		if (cache == null)
			cache.hasLimit();
		synchronized (cache) {
			if (cache.expiryMillis * 4548118873335527371L != -1L)
				cache.purgeExpired(-424954249);
			PriorityEntry entry = (PriorityEntry) cache.entries.get(key);
			if (entry == null)
				return null;
			cache.requeue(entry, false, 1425934851);
			return entry.value;
		}
	}

	boolean hasLimit() {
		return -1 != 1704138025 * capacity;
	}

	public Object put(Object key, Object value) {
		synchronized (this) {
			if (-1L != expiryMillis * 4548118873335527371L)
				purgeExpired(150296928);
			PriorityEntry entry = (PriorityEntry) entries.get(key);
			if (entry != null) {
				Object previous = entry.value;
				entry.value = value;
				requeue(entry, false, 1999100438);
				return previous;
			}
			if (isBounded(this, -217289113)
					&& entries.size() == 1704138025 * capacity) {
				PriorityEntry candidate = (PriorityEntry) sizeQueue.remove();
				entries.remove(candidate.key);
				accessQueue.remove(candidate);
			}
			PriorityEntry newEntry = new PriorityEntry(value, key);
			entries.put(key, newEntry);
			requeue(newEntry, true, 1231543334);
			return null;
		}
	}

	/**
	 * Public entry point; it passes -1 as the expiry argument to the package-private constructor.
	 */
	public ObjectCache(int cap, CachePolicy policy) {
		this(-1L, cap, policy);
	}

	public static String textOf(Command command) {
		return command.text;
	}

	/**
	 * Takes the client back to a state with no scene loaded. It clears the scene, caches, world
	 * views, pending menus, viewport, player sync and graphics objects, then requests a garbage
	 * collection. After that it resets camera offset and input, resets each world view the
	 * iterator yields, clears area sounds, passes 10 to transitionClientState, zeroes the cycle
	 * counter and clears session timers and queue. Failures are rethrown through ErrorWrapper.
	 */
	static final void resetState(int i) {
		try {
			client.scene.clear();
			CacheUtil.clearCaches(-889812103);
			client.worldViews.clear(1216100863);
			client.pendingMenus.reset();
			ViewportUtil.reset(Viewport.instance);
			client.playerSync.resetPlayers(-1470238412);
			ComponentRegistry.removeAll(client.graphicsObjects);
			System.gc();
			CameraState.setOffset(0, 0, -1326156595);
			InputState.reset(-387529240);
			client.sceneLoaded = false;
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				if (i <= -1468983479)
					throw new IllegalStateException();
				SceneNode view = (SceneNode) iterator.next();
				SceneNode.reset(view, (byte) 67);
			}
			client.areaSounds.clearScene(true, -1815123058);
			BezierCurves.transitionClientState(10, (byte) 116);
			client.cycle = 0;
			client.clearState();
			ClientSession.current((byte) 45).resetTimers(2049783386);
			ClientSession.current((byte) 79).clearQueue(71384474);
			client.pendingTarget = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rk.aq(" + ')');
		}
	}

	/**
	 * Sets up an unbounded cache when capacity reads as -1: a map and access queue with room for
	 * 64 and no sizeQueue. Otherwise it requires a policy and sizes all three structures to the
	 * capacity. A null policy is accepted for an unbounded cache, since requeue only reads it when
	 * bounded.
	 */
	ObjectCache(long expiryMillis, int cap, CachePolicy policy) {
		this.expiryMillis = expiryMillis * 9188548301529347555L;
		capacity = 555898649 * cap;
		this.policy = policy;
		if (-1 == 1704138025 * capacity) {
			entries = new HashMap(64);
			accessQueue = new EntryQueue(64, accessComparator);
			sizeQueue = null;
		} else {
			if (null == this.policy)
				throw new IllegalArgumentException("");
			entries = new HashMap(1704138025 * capacity);
			accessQueue = new EntryQueue(
					1704138025 * capacity, accessComparator);
			sizeQueue = new EntryQueue(1704138025 * capacity);
		}
	}

	// Runs one step of the client's loading sequence for the current stage.
	static void advanceLoad(byte b) {
		// The stages are tested in a fixed chain against client.loadingStage, and at most one runs
		// per call. A stage that is still waiting only updates the loading bar and keeps its
		// place, so the caller repeats until StageSwitcher moves it on. The byte argument feeds
		// guards throughout: with 15 every stage takes its normal path, while other values make
		// stages return early or throw, and the wrapper rethrows.
		try {
			// Opens the first-boot archives; the next stage polls their progress until it is
			// complete.
			if (LoadingStage.INIT_ARCHIVES == client.loadingStage) {
				SoundEffects.archive = ArchiveLoader.open(
						ArchiveIndex.SOUND_EFFECTS.id * -1757893289, false, true, true, false, 2046842791);
				MusicTracks.archive = ArchiveLoader.open(
						ArchiveIndex.MUSIC_TRACKS.id * -1757893289, true, true, true, false, 2046842791);
				client.spritesArchive = ArchiveLoader.open(
						ArchiveIndex.SPRITES.id * -1757893289, false, true, true, false, 2046842791);
				BinaryData.archive = ArchiveLoader.open(
						ArchiveIndex.BINARY.id * -1757893289, false, true, true, false, 2046842791);
				FontData.archive = ArchiveLoader.open(
						ArchiveIndex.FONTS.id * -1757893289, true, false, true, false, 2046842791);
				MusicSamples.archive = ArchiveLoader.open(
						ArchiveIndex.MUSIC_SAMPLES.id * -1757893289, false, true, true, false, 2046842791);
				MusicPatches.archive = ArchiveLoader.open(
						ArchiveIndex.MUSIC_PATCHES.id * -1757893289, false, true, true, false, 2046842791);
				DefaultsData.archive = ArchiveLoader.open(
						ArchiveIndex.DEFAULTS.id * -1757893289, true, true, true, false, 2046842791);
				LoadingBar.update(20, LoadingText.archivesRequested, (byte) -11);
				StageSwitcher.setStage(LoadingStage.LOAD_ARCHIVES, 783483709);
			} else if (LoadingStage.LOAD_ARCHIVES == client.loadingStage) {
				if (b != 15)
					throw new IllegalStateException();
				// Each archive's percent is weighted and integer-divided: 53+5+36+1+1+2+1 gives 99
				// when every archive is at 100. Example: sprites at 50 and the rest at 0 gives
				// 50*36/100 = 18, shown as 18%.
				int i = 0 + SoundEffects.archive.loadProgress((byte) -41) * 53 / 100
						+ MusicTracks.archive.loadProgress((byte) -44) * 5 / 100
						+ client.spritesArchive.loadProgress((byte) -87) * 36 / 100
						+ BinaryData.archive.loadProgress((byte) 27) * 1 / 100
						+ FontData.archive.loadProgress((byte) -76) * 1 / 100
						+ MusicSamples.archive.loadProgress((byte) 15) * 2 / 100
						+ MusicPatches.archive.loadProgress((byte) -86) * 1 / 100;
				// The defaults archive adds the last point only once it is available and fully
				// loaded, bringing a full load to 100.
				int defaultsLoaded = 0;
				if (Archive.isAvailable(DefaultsData.archive, 2052789581)) {
					if (b != 15)
						throw new IllegalStateException();
					if (DefaultsData.archive.isLoaded((byte) -114))
						defaultsLoaded = 1;
				}
				i += defaultsLoaded;
				// At exactly 100 the archives are registered and the stage advances. At 0 the bar
				// is left unchanged, so it keeps its previous text until some progress arrives.
				if (100 != i) {
					if (0 != i) {
						if (b != 15)
							return;
						LoadingBar.update(30, LoadingText.loadingArchivesPrefix + i + "%", (byte) 8);
					}
				} else {
					NodeIdStack.registerEntry(SoundEffects.archive, "Sound FX", (byte) 5);
					NodeIdStack.registerEntry(MusicTracks.archive, "Music Tracks", (byte) 5);
					NodeIdStack.registerEntry(client.spritesArchive, "Sprites", (byte) 5);
					NodeIdStack.registerEntry(MusicSamples.archive, "Music Samples", (byte) 5);
					NodeIdStack.registerEntry(MusicPatches.archive, "Music Patches", (byte) 5);
					// The defaults definition is decoded here because LOAD_SPRITES later reads
					// sprite and model ids from Defaults.graphics.
					Defaults.graphics = new ObjectDefinition();
					Defaults.graphics.decodeWithFlag(DefaultsData.archive, -2122024006);
					// the title screen takes the defaults' colour grid
					LoginFlags.defaultFlags = Defaults.graphics;
					LoadingBar.update(40, LoadingText.archivesLoaded, (byte) 14);
					StageSwitcher.setStage(LoadingStage.INIT_AUDIO, -521623349);
				}
			} else if (client.loadingStage == LoadingStage.INIT_AUDIO) {
				if (b != 15)
					throw new IllegalStateException();
				AudioSystem.init(22050, !client.lowMemory, 2, -2104583558);
				// Collects the three MIDI players, which become MusicSystem.players once audio is
				// wired up.
				ArrayList stagedForDisposal = new ArrayList<>(3);
				Audio.player = WorldEntry.createCache(TaskSource.instance, 0, 2048, -436799219);
				SoundMixer.effects = new StreamMixer();
				SoundSystem.active = new SoundSystem(SoundMixer.effects);
				// timeBase mixes the effects mixer and the three players, and it becomes the one
				// stream handed to Audio.player.
				StreamMixer timeBase = new StreamMixer();
				timeBase.addStream(SoundMixer.effects);
				// Each player is configured, mixed in and recorded in the list, so the mixer and
				// MusicSystem refer to the same three objects.
				for (int i = 0; i < 3; i++) {
					MidiPlayer voice = new MidiPlayer(Audio.player);
					voice.configure(9, 128, -417144866);
					timeBase.addStream(voice);
					stagedForDisposal.add(voice);
				}
				Audio.player.setStream(timeBase, -1595069831);
				// The three sound archives are handed to MusicSystem, and the effects archive also
				// goes to NpcEntity.
				Archive snd1 = MusicPatches.archive;
				Archive snd2 = MusicSamples.archive;
				Archive snd3 = SoundEffects.archive;
				MusicSystem.patches = snd1;
				MusicSystem.samples = snd2;
				MusicSystem.effects = snd3;
				NpcEntity.soundArchive = snd3;
				MusicSystem.players = stagedForDisposal;
				client.areaSounds.attach(SoundEffects.archive, SoundMixer.effects, (byte) -4);
				LoadingBar.update(60, LoadingText.audioStarted, (byte) -9);
				StageSwitcher.setStage(LoadingStage.LOAD_FONTS, -108554303);
			} else if (client.loadingStage == LoadingStage.LOAD_FONTS) {
				if (b != 15)
					throw new IllegalStateException();
				// The loader is created once and kept across calls, so repeated polls continue the
				// same font load.
				if (null == FontLoading.loader) {
					if (b != 15)
						throw new IllegalStateException();
					FontLoading.loader = new FontLoader(client.spritesArchive, FontData.archive);
				}
				// group is the number of requested fonts, six. The bar shows loaded over
				// requested, e.g. 3 of 6 gives 50%.
				int group = new FontName[] { FontName.SMALL, FontName.REGULAR, FontName.BOLD, FontName.LARGE, FontName.HEADER,
						FontName.FANCY }.length;
				client.fonts = FontLoading.loader.load(new FontName[] { FontName.SMALL, FontName.REGULAR, FontName.BOLD,
						FontName.LARGE, FontName.HEADER, FontName.FANCY }, (byte) 80);
				if (client.fonts.size() < group) {
					if (b != 15)
						return;
					LoadingBar.update(80,
							LoadingText.loadingFontsPrefix
									+ (client.fonts.size() * 100 / group)
									+ "%", (byte) -71);
				} else {
					// Fonts are handed to their holders only once every requested font is present.
					DefaultFonts.bold = (Style) client.fonts.get(FontName.BOLD);
					LoginFonts.fancy = (Style) client.fonts.get(FontName.FANCY);
					MapFonts.small = (Style) client.fonts.get(FontName.SMALL);
					FontHolder.defaultFont = (Style) client.fonts.get(FontName.REGULAR);
					TextSetup.initialize(-1);
					LoadingBar.update(80, LoadingText.fontsLoaded, (byte) -98);
					StageSwitcher.setStage(LoadingStage.LOAD_TITLE_ASSETS, 553057050);
				}
			} else if (LoadingStage.LOAD_TITLE_ASSETS == client.loadingStage) {
				if (b != 15)
					throw new IllegalStateException();
				// Counts the title files that are ready in the binary and sprite archives.
				Archive3 clientPreferences = BinaryData.archive;
				Archive3 worldPreferences = client.spritesArchive;
				int progress = 0;
				String[] presetNames = TitleAssets.binaryNames;
				for (int i = 0; i < presetNames.length; i++) {
					if (b != 15)
						throw new IllegalStateException();
					String s1 = presetNames[i];
					if (clientPreferences.isFileReady(s1, "", (byte) 6)) {
						if (b != 15)
							throw new IllegalStateException();
						progress++;
					}
				}
				String[] secondBatch = TitleAssets.spriteNames;
				for (int i = 0; i < secondBatch.length; i++) {
					if (b != 15)
						return;
					String s2 = secondBatch[i];
					if (worldPreferences.isFileReady(s2, "", (byte) 6)) {
						if (b != 15)
							throw new IllegalStateException();
						progress++;
					}
				}
				// Optional names count only when the sprite archive has a group for them, so an
				// absent group neither blocks loading nor adds progress.
				String[] thirdBatch = TitleAssets.optionalSpriteNames;
				for (int i = 0; i < thirdBatch.length; i++) {
					if (b != 15)
						throw new IllegalStateException();
					String s3 = thirdBatch[i];
					if (worldPreferences.groupId(s3, 254454399) != -1) {
						if (worldPreferences.isFileReady(s3, "", (byte) 5)) {
							if (b != 15)
								throw new IllegalStateException();
							progress++;
						}
					}
				}
				int counted = progress;
				// The required total comes from TitleScreen; for example, 12 of 48 ready shows
				// 25%.
				int required = TitleScreen.countAssets(client.spritesArchive, (byte) 99);
				if (counted < required) {
					if (b != 15)
						throw new IllegalStateException();
					LoadingBar.update(90, LoadingText.loadingTitleAssetsPrefix
							+ (counted * 100 / required) + "%",
							(byte) 17);
				} else {
					LoadingBar.update(100, LoadingText.titleAssetsLoaded, (byte) 4);
					// A logged-in client passes 5 to transitionClientState and goes to LOGIN;
					// otherwise loading continues with the game archives.
					if (LoginState.loggedIn) {
						if (b != 15)
							return;
						BezierCurves.transitionClientState(5, (byte) 16);
						StageSwitcher.setStage(LoadingStage.LOGIN, -525083118);
					} else
						StageSwitcher.setStage(LoadingStage.INIT_GAME_ARCHIVES, 771035721);
				}
			} else if (LoadingStage.LOGIN == client.loadingStage) {
				if (b != 15)
					return;
				// LOGIN never changes the stage here; each call passes 10 to
				// transitionClientState.
				BezierCurves.transitionClientState(10, (byte) 57);
			} else if (client.loadingStage == LoadingStage.INIT_GAME_ARCHIVES) {
				// Opens the game archives so the next stage can poll their progress.
				Animations.archive = ArchiveLoader.open(
						ArchiveIndex.ANIMATIONS.id * -1757893289, false, true, true, false, 2046842791);
				AnimationKeyframes.archive = ArchiveLoader.open(
						ArchiveIndex.ANIMATION_KEYFRAMES.id * -1757893289, false, true, true, true, 2046842791);
				Skeletons.archive = ArchiveLoader.open(
						ArchiveIndex.SKELETONS.id * -1757893289, false, true, true, false, 2046842791);
				Configs.archive = ArchiveLoader.open(
						ArchiveIndex.CONFIGS.id * -1757893289, true, false, true, false, 2046842791);
				Interfaces.archive = ArchiveLoader.open(
						ArchiveIndex.INTERFACES.id * -1757893289, false, true, true, false, 2046842791);
				Maps.archive = ArchiveLoader.open(
						ArchiveIndex.MAPS.id * -1757893289, true, true, true, false, 2046842791);
				Models.archive = ArchiveLoader.open(
						ArchiveIndex.MODELS.id * -1757893289, false, true, true, false, 2046842791);
				RtSortComparator.texturesArchive = ArchiveLoader.open(
						ArchiveIndex.TEXTURES.id * -1757893289, false, true, true, false, 2046842791);
				MusicJingles.archive = ArchiveLoader.open(
						ArchiveIndex.MUSIC_JINGLES.id * -1757893289, false, true, true, false, 2046842791);
				Scripts.archive = ArchiveLoader.open(
						ArchiveIndex.SCRIPTS.id * -1757893289, false, true, true, false, 2046842791);
				WorldMapGeography.archive = ArchiveLoader.open(
						ArchiveIndex.WORLD_MAP_GEOGRAPHY.id * -1757893289, false, true, true, false, 2046842791);
				WorldMap.archive = ArchiveLoader.open(
						ArchiveIndex.WORLD_MAP.id * -1757893289, false, true, true, false, 2046842791);
				WorldMapGround.archive = ArchiveLoader.open(
						ArchiveIndex.WORLD_MAP_GROUND.id * -1757893289, false, true, true, false, 2046842791);
				Supplement.archive = ArchiveLoader.open(
						ArchiveIndex.SUPPLEMENT.id * -1757893289, false, true, true, false, 2046842791);
				int mapCount = ArchiveIndex.EXTRA.id * -1757893289;
				SectorStore mapView = null;
				// The extra archive gets a SectorStore only when Locations.dataFile exists;
				// otherwise it is built with a null store.
				if (null != Locations.dataFile) {
					if (b != 15)
						throw new IllegalStateException();
					mapView = new SectorStore(mapCount, Locations.dataFile,
							RenderMode.indexFiles[mapCount], 1000000);
				}
				ExtraData.archive = new Archive(mapView, client.masterIndex, Scripts.worker, mapCount,
						false, true, true, true, true);
				LoadingBar.update(20, LoadingText.archivesRequested, (byte) 24);
				StageSwitcher.setStage(LoadingStage.LOAD_GAME_ARCHIVES, 823231690);
			} else if (client.loadingStage == LoadingStage.LOAD_GAME_ARCHIVES) {
				if (b != 15)
					throw new IllegalStateException();
				// The weights 4+1+2+1+1+10+65+1+1+6+1+2+2+1+2 add up to 100, so progress reaches
				// 100 when every archive reports 100. With integer division, Models at 50 and the
				// rest at 0 gives 3250/100 = 32.
				int progress = 0 + Animations.archive.loadProgress((byte) -88) * 4 / 100
						+ AnimationKeyframes.archive.loadProgress((byte) 74) * 1 / 100
						+ Skeletons.archive.loadProgress((byte) -48) * 2 / 100
						+ Configs.archive.loadProgress((byte) -99) * 1 / 100
						+ Interfaces.archive.loadProgress((byte) -12) * 1 / 100
						+ Maps.archive.loadProgress((byte) 41) * 10 / 100
						+ Models.archive.loadProgress((byte) -16) * 65 / 100
						+ RtSortComparator.texturesArchive.loadProgress((byte) 25) * 1 / 100
						+ MusicJingles.archive.loadProgress((byte) 38) * 1 / 100
						+ Scripts.archive.loadProgress((byte) -63) * 6 / 100
						+ WorldMap.archive.loadProgress((byte) -47) * 1 / 100
						+ WorldMapGeography.archive.loadProgress((byte) -30) * 2 / 100
						+ WorldMapGround.archive.loadProgress((byte) 16) * 2 / 100
						+ Supplement.archive.loadProgress((byte) 82) * 1 / 100
						+ ExtraData.archive.loadProgress((byte) 54) * 2 / 100;
				if (100 != progress) {
					if (b != 15)
						throw new IllegalStateException();
					if (0 != progress) {
						if (b != 15)
							throw new IllegalStateException();
						LoadingBar.update(30, LoadingText.loadingArchivesPrefix + progress + "%", (byte) -7);
					}
				} else {
					// Only these nine archives are registered by name; the others are left out of
					// the registry.
					NodeIdStack.registerEntry(Animations.archive, "Animations", (byte) 5);
					NodeIdStack.registerEntry(AnimationKeyframes.archive, "Animation Keyframes", (byte) 5);
					NodeIdStack.registerEntry(Skeletons.archive, "Skeletons", (byte) 5);
					NodeIdStack.registerEntry(Maps.archive, "Maps", (byte) 5);
					NodeIdStack.registerEntry(Models.archive, "Models", (byte) 5);
					NodeIdStack.registerEntry(MusicJingles.archive, "Music Jingles", (byte) 5);
					NodeIdStack.registerEntry(WorldMap.archive, "World Map", (byte) 5);
					NodeIdStack.registerEntry(WorldMapGeography.archive, "World Map Geography", (byte) 5);
					NodeIdStack.registerEntry(WorldMapGround.archive, "World Map Ground", (byte) 5);
					LoadingBar.update(30, LoadingText.archivesLoaded, (byte) -42);
					StageSwitcher.setStage(LoadingStage.INIT_SCENE, -1132749524);
				}
			} else if (LoadingStage.INIT_SCENE == client.loadingStage) {
				if (b != 15)
					throw new IllegalStateException();
				// The scene size read from preferences sizes the world view, the collision maps
				// and the tile settings alike.
				int i = ClientSetup.readSceneSize(MathUtils4.preferences, 1247414129);
				ClientState2.world = client.worldViews.create(104, 104, i, -705885341);
				SceneHolder.current = ClientState2.world;
				Rasters.buffer = new Sprite(512, 512);
				CollisionMaps.init(i);
				TileSettings.init(i);
				LoadingBar.update(30, LoadingText.sceneCreated, (byte) -11);
				StageSwitcher.setStage(LoadingStage.LOAD_CONFIGS, 1908573929);
			} else if (LoadingStage.LOAD_CONFIGS == client.loadingStage) {
				if (b != 15)
					throw new IllegalStateException();
				// Configs must load first. While waiting on Supplement, the bar shows 80 plus a
				// sixth of the Scripts archive's percent, e.g. 60 gives 90%.
				if (!Configs.archive.isLoaded((byte) -51)) {
					if (b != 15)
						return;
					LoadingBar.update(40, LoadingText.loadingConfigsPrefix
							+ Configs.archive.percentLoaded((byte) 8) + "%", (byte) -18);
				} else if (!Supplement.archive.isLoaded((byte) -28)) {
					if (b != 15)
						throw new IllegalStateException();
					LoadingBar.update(40, LoadingText.loadingConfigsPrefix
							+ (80 + Scripts.archive.percentLoaded((byte) 8) / 6) + "%",
							(byte) -73);
				} else {
					// Once both archives are loaded, every definition loader is pointed at them in
					// this one call, and then the stage moves on.
					UnderlayDefs.init(Configs.archive, 933260832);
					OverlayDefs.init(Configs.archive, 357859103);
					Archive snd1 = Configs.archive;
					Archive snd2 = Models.archive;
					SoundSetup.configArchive = snd1;
					KitModels.modelArchive = snd2;
					MusicSamples.kitCount = Archive3.getFileCount(SoundSetup.configArchive, 3, 1793491730) * 1654440215;
					ObjectDefs.init(Configs.archive, Models.archive, client.lowMemory, -871552310);
					Archive left = Configs.archive;
					Archive right = Models.archive;
					NpcDefs.configArchive = left;
					NpcModels.modelArchive = right;
					EnumDefs.init(Configs.archive, 613616778);
					ItemDefs.init(Configs.archive, Models.archive, client.worldFlagged, DefaultFonts.bold,
							-1452652767);
					Archive anim = Configs.archive;
					Archive keys = Animations.archive;
					Archive frames = AnimationKeyframes.archive;
					Archive skeleton = Skeletons.archive;
					Defaults.sequenceConfigs = anim;
					SequenceAnimations.archive = keys;
					SequenceKeyframes.archive = frames;
					SequenceSkeletons.archive = skeleton;
					SpotAnimDefs.init(Configs.archive, Models.archive, (byte) 121);
					VarbitDefs.init(Configs.archive, 163751616);
					VarpDefs.configArchive = Configs.archive;
					Archive3.getFileCount(VarpDefs.configArchive, 16, 2033149189);
					// Group 16's file count sizes all four variable arrays and the changed flags,
					// so one index addresses the same slot in each.
					int slotCount = Archive3.getFileCount(Configs.archive, 16, 1895499729);
					VarStorage.values = new int[slotCount];
					VarStorage.previousValues = new int[slotCount];
					client.resetCounters(-1);
					VarStorage.timestamps = new long[slotCount];
					VarStorage.previousTimestamps = new long[slotCount];
					client.resetTimestamps(-1);
					VarFlags.changed = new boolean[slotCount];
					ChatIndex.current = new PathController(Interfaces.archive, Models.archive,
							client.spritesArchive, FontData.archive, ExtraData.archive);
					EvictionPolicy.loadConfigs(Configs.archive, 33555456);
					StructDefinition.setLoader(Configs.archive);
					InvDefs.configArchive = Configs.archive;
					ArrayDefinition.mapper = Supplement.archive;
					MusicSystem.loadConfigs(Configs.archive, (byte) 24);
					ParamDefinition.archive = Configs.archive;
					Archive terrain = Configs.archive;
					Archive world = client.spritesArchive;
					HealthBarDefs.configArchive = terrain;
					HealthBarSprites.spriteArchive = world;
					HitmarkDefs.configArchive = Configs.archive;
					AreaDefs.configArchive = Configs.archive;
					ConfigGroups.primaryGroup = new ConfigGroup(ConfigRegistry.instance, 54, client.language,
							Configs.archive);
					ConfigGroupHolder.secondaryGroup = new ConfigGroup(ConfigRegistry.instance, 47, client.language,
							Configs.archive);
					MusicTracks.messages = new MessageBuffer();
					MapElementDefs.init(Configs.archive, client.spritesArchive, FontData.archive, 833656697);
					Archive config = Configs.archive;
					Archive worldCfg = client.spritesArchive;
					OverheadDefs.configArchive = config;
					OverheadSprites.spriteArchive = worldCfg;
					SpriteDefs.init(Configs.archive, client.spritesArchive, (short) 29930);
					FloorDefs.configArchive = Configs.archive;
					WorldEntityDefs.configArchive = Configs.archive;
					Archive3.getFileCount(WorldEntityDefs.configArchive, 75, 980691925);
					LoadingBar.update(50, LoadingText.configsLoaded, (byte) 48);
					StageSwitcher.setStage(LoadingStage.LOAD_SPRITES, -442068477);
				}
			} else if (client.loadingStage == LoadingStage.LOAD_SPRITES) {
				if (b != 15)
					return;
				// Each of the 14 slots either starts its load on this call or, if it is already
				// set, adds 1. A slot loaded now is only counted on a later call, so a fresh run
				// takes at least two calls. A model that fails to load stays null and is retried.
				int loaded = 0;
				if (null == MinimapSprites.compass) {
					MinimapSprites.compass = Definitions.loadSprite(client.spritesArchive,
							-38761381 * Defaults.graphics.compassId, 0, 129053663);
				} else
					loaded++;
				if (null == GameStates.mapEdge) {
					if (b != 15)
						throw new IllegalStateException();
					GameStates.mapEdge = Definitions.loadSprite(client.spritesArchive,
							1520996533 * Defaults.graphics.mapEdgeId, 0, -1269803661);
				} else
					loaded++;
				if (MapSprites.mapScenes == null) {
					if (b != 15)
						throw new IllegalStateException();
					MapSprites.mapScenes = (IndexedSprite.decode(client.spritesArchive,
							509365039 * Defaults.graphics.mapScenesId, 0, -1124879727) 
								? HintArrow.takeRecords((short) 14118) : null);
				} else
					loaded++;
				if ((null != HitmarkSprites.hitmarks)== false) {
					if (b != 15)
						throw new IllegalStateException();
					SpriteSetter.setHitmarks(SpriteSheets.load(client.spritesArchive, -1271999575 * Defaults.graphics.hitmarksId,
							0, -1926240274), (byte) -1);
				} else
					loaded++;
				// isXteaTable holds whether ObjectDefinitionCache.sprites is set, and it is reused
				// below for SceneRenderer2.sprites.
				boolean isXteaTable = ObjectDefinitionCache.sprites != null;
				if (!isXteaTable) {
					if (b != 15)
						throw new IllegalStateException();
					SceneRenderer2.setHeadIconSprites(SpriteSheets.load(client.spritesArchive,
							-220426739 * Defaults.graphics.pkIconsId, 0, -1045744636));
				} else
					loaded++;
				isXteaTable = null != SceneRenderer2.sprites;
				if (isXteaTable == false)
					ClientMode.setSprites(SpriteSheets.load(client.spritesArchive,
							-1174181753 * Defaults.graphics.prayerIconsId, 0, -908678513), 0);
				else
					loaded++;
				if (MapSprites.mapFunctions == null) {
					if (b != 15)
						return;
					MapSprites.mapFunctions = SpriteSheets.load(client.spritesArchive,
							2002542293 * Defaults.graphics.mapFunctionsId, 0, -1139237780);
				} else
					loaded++;
				if (MarkerSprites.mapMarkers == null) {
					if (b != 15)
						throw new IllegalStateException();
					MarkerSprites.mapMarkers = SpriteSheets.load(client.spritesArchive,
							-782986837 * Defaults.graphics.mapMarkersId, 0, -1617135014);
				} else
					loaded++;
				if (ConfigGroups.crosses == null) {
					if (b != 15)
						throw new IllegalStateException();
					ConfigGroups.crosses = SpriteSheets.load(client.spritesArchive,
							-1240736671 * Defaults.graphics.crossesId, 0, -1248454108);
				} else
					loaded++;
				// The map dots the minimap draws (SceneRenderer.sprites).
				if (SceneRenderer.sprites == null) {
					if (b != 15)
						return;
					SceneRenderer.sprites = SpriteSheets.load(client.spritesArchive,
							Defaults.graphics.mapDotsId * 1461373023, 0, 343405589);
					if (b != 15)
						throw new IllegalStateException();
				} else
					loaded++;
				if (ScrollbarSprites.scrollbars == null) {
					ScrollbarSprites.scrollbars = (IndexedSprite.decode(client.spritesArchive,
							-263673789 * Defaults.graphics.scrollbarsId, 0, 1134215436) 
								? HintArrow.takeRecords((short) 4157) : null);
					if (b != 15)
						throw new IllegalStateException();
				} else {
					loaded++;
				}
				// When the head arrow model id reads as -1, the && fails and the slot counts as
				// loaded without a model.
				if (null == ArrowModels.headArrow
						&& -1 != -1539555217 * Defaults.graphics.headArrowModelId) {
					if (b != 15)
						throw new IllegalStateException();

					ModelData exact = ModelData.load(Models.archive,
							-1539555217 * Defaults.graphics.headArrowModelId, 0);
					if (null != exact) {
						if (b != 15)
							throw new IllegalStateException();
						ArrowModels.headArrow = exact.toModel();
					}
				} else
					loaded++;
				if (null == HintModels.hintArrow) {
					if (b != 15)
						throw new IllegalStateException();
					// A hint arrow id of -1 counts the slot as done; any other id loads the model
					// and retries on later calls while it is null.
					if (-1 != 811934559 * Defaults.graphics.hintArrowModelId) {
						if (b != 15)
							return;
						ModelData st = ModelData.load(Models.archive,
								Defaults.graphics.hintArrowModelId * 811934559, 0);
						if (null != st) {
							if (b != 15)
								throw new IllegalStateException();
							HintModels.hintArrow = st.toModel();
						}
					} else {
						loaded++;
					}
				} else
					loaded++;
				if (MinimapArrow.sharedContext == null) {
					MinimapArrow.sharedContext = Definitions.loadSprite(client.spritesArchive,
							client.spritesArchive.getGroupId("mapedge_arrow", 0), 0, -1269803661);
				} else
					loaded++;
				// The bar shows the share of the 14 slots counted so far.
				if (loaded < 14)
					LoadingBar.update(70, LoadingText.loadingSpritesPrefix
							+ (loaded * 100 / 14) + "%", (byte) 89);
				else {
					// On completion the scrollbars are copied to their second holder and the map
					// edge sprite is normalized.
					ScrollbarHolder.scrollbars = ScrollbarSprites.scrollbars;
					GameStates.mapEdge.normalize();
					// Each colour shift is a random int from -10 to 10 and the lightness from -20
					// to 20, because (int)(Math.random()*21) is 0 to 20. Their sums, -30 to 30 per
					// channel, tint the first map scene sprite; e.g. red 4 with lightness -7
					// shifts red by -3.
					int redShift = (int) (Math.random() * 21.0) - 10;
					int greenShift = (int) (Math.random() * 21.0) - 10;
					int blueShift = (int) (Math.random() * 21.0) - 10;
					int modelLightness = (int) (Math.random() * 41.0) - 20;
					IndexedSprite.shiftColors(MapSprites.mapScenes[0], redShift + modelLightness,
							greenShift + modelLightness, blueShift + modelLightness);
					LoadingBar.update(60, LoadingText.spritesLoaded, (byte) -41);
					StageSwitcher.setStage(LoadingStage.INIT_TEXTURES, -244617947);
				}
			} else if (client.loadingStage == LoadingStage.INIT_TEXTURES) {
				// Until the texture archive has loaded, the bar stays at 0%. Then a
				// TextureProvider is built with the preferred brightness, and the same brightness
				// is set on the rasterizer.
				if (!RtSortComparator.texturesArchive.isLoaded((byte) -15))
					LoadingBar.update(70, LoadingText.loadingTexturesPrefix + "0%",
							(byte) 8);
				else {
					SpotAnimDefs.textureProvider = new TextureProvider(RtSortComparator.texturesArchive, client.spritesArchive,
							20, MathUtils4.preferences.getBrightness((short) 850), 128);
					Rasterizer.setTextureLoader(SpotAnimDefs.textureProvider);
					Rasterizer.setBrightness(MathUtils4.preferences.getBrightness((short) 850));
					StageSwitcher.setStage(LoadingStage.LOAD_TEXTURES, 411506765);
				}
			} else if (LoadingStage.LOAD_TEXTURES == client.loadingStage) {
				if (b != 15)
					throw new IllegalStateException();
				// Progress comes straight from the provider, and 100 or more advances the stage.
				int progress = SpotAnimDefs.textureProvider.loadPercent((byte) -55);
				if (progress < 100)
					LoadingBar.update(80, LoadingText.loadingTexturesPrefix + progress
							+ "%", (byte) -38);
				else {
					LoadingBar.update(90, LoadingText.texturesLoaded, (byte) 43);
					StageSwitcher.setStage(LoadingStage.START_WORKER, 789468217);
				}
			} else if (client.loadingStage == LoadingStage.START_WORKER) {
				// The background worker is created and registered, and the stage advances on the
				// same call.
				BackgroundTasks.worker = new BackgroundWorker();
				TaskSource.instance.register(BackgroundTasks.worker, 10, -746774384);
				LoadingBar.update(92, LoadingText.workerStarted, (byte) 73);
				StageSwitcher.setStage(LoadingStage.LOAD_HUFFMAN, 1211645845);
			} else if (client.loadingStage == LoadingStage.LOAD_HUFFMAN) {
				// Waits for the huffman file in the binary archive, then builds the Huffman table
				// from its bytes.
				if (!BinaryData.archive.isFileReady("huffman", "", (byte) 48)) {
					if (b != 15)
						throw new IllegalStateException();
					LoadingBar.update(94, LoadingText.loadingHuffmanPrefix + 0
							+ "%", (byte) 113);
				} else {
					Huffmans.set(new Huffman(
							BinaryData.archive.readFile("huffman", "", -87370777)),
							1930609444);
					LoadingBar.update(94, LoadingText.huffmanLoaded, (byte) 14);
					StageSwitcher.setStage(LoadingStage.VERIFY_ARCHIVES, 1571686451);
				}
			} else if (LoadingStage.VERIFY_ARCHIVES == client.loadingStage) {
				if (b != 15)
					throw new IllegalStateException();
				// Archives are checked in order, each mapped to its own band of the bar:
				// interfaces and extra fill 0 to 80 (percent times 4/5), scripts 80 to 96 (80 plus
				// percent/6), and fonts 96 to 98 (96 plus percent/50). Example: scripts at 60
				// shows 90%.
				if (!Interfaces.archive.isLoaded((byte) -113)) {
					if (b != 15)
						throw new IllegalStateException();
					LoadingBar.update(96, LoadingText.loadingInterfacesPrefix
							+ (Interfaces.archive.percentLoaded((byte) 8) * 4 / 5) + "%",
							(byte) -22);
				} else if (!ExtraData.archive.isLoaded((byte) -122)) {
					if (b != 15)
						throw new IllegalStateException();
					LoadingBar.update(
							96,
							LoadingText.loadingInterfacesPrefix
									+ (ExtraData.archive.percentLoaded((byte) 8) * 4 / 5)
									+ "%", (byte) 22);
				} else if (!Scripts.archive.isLoaded((byte) -43))
					LoadingBar.update(
							96,
							LoadingText.loadingInterfacesPrefix
									+ (80 + Scripts.archive.percentLoaded((byte) 8) / 6)
									+ "%", (byte) -8);
				else if (!FontData.archive.isLoaded((byte) -12))
					LoadingBar.update(96,
							LoadingText.loadingInterfacesPrefix
									+ (96 + (FontData.archive.percentLoaded((byte) 8) / 50))
									+ "%", (byte) 14);
				else {
					LoadingBar.update(98, LoadingText.archivesVerified, (byte) 70);
					// version.dat is optional; when present, an int read from the start of its
					// bytes goes into cacheVersion.
					if (Scripts.archive.hasFile("version.dat", "", (byte) 27)) {
						if (b != 15)
							throw new IllegalStateException();
						client.cacheVersion = ((new PacketBuffer(
								Scripts.archive.readFile("version.dat", "", -87370777)))
								.readInt(-284563019)
								* 272319629);
					}
					StageSwitcher.setStage(LoadingStage.LOAD_WORLD_MAP, -959032511);
				}
			} else if (LoadingStage.LOAD_WORLD_MAP == client.loadingStage) {
				// The map data group is awaited only when the world map archive has groups. Until
				// it loads, the bar shows its percent divided by 10 and the call returns without
				// advancing.
				if (WorldMap.archive.groupCount(2069224676) > 0) {
					if (b != 15)
						return;
					if (!Archive3.isGroupLoaded(
							WorldMap.archive,
							-1142877011
									* Paths.MAP_DATA.index, 576296688)) {
						if (b != 15)
							throw new IllegalStateException();
						LoadingBar.update(100, LoadingText.loadingWorldMapPrefix
								+ (Archive.groupPercent(
										WorldMap.archive,
										-1142877011
												* Paths.MAP_DATA.index,
										(byte) 30) / 10)
								+ "%", (byte) 43);
						return;
					}
				}
				// The loader is created and its load started only once; later calls skip this
				// step.
				if (null == WorldMapHolder.loader) {
					if (b != 15)
						throw new IllegalStateException();
					(WorldMapHolder.loader = new WorldMapLoader()).load(
							WorldMap.archive, WorldMapGeography.archive,
							WorldMapGround.archive, MapFonts.small, client.fonts, MapSprites.mapScenes,
							1524813599);
				}
				LoadingBar.update(100, LoadingText.worldMapLoaded, (byte) 50);
				// A logged-in client finishes loading; otherwise it goes to LOGIN.
				if (LoginState.loggedIn) {
					if (b != 15)
						throw new IllegalStateException();
					StageSwitcher.setStage(LoadingStage.FINISHED, -1962572601);
				} else
					StageSwitcher.setStage(LoadingStage.LOGIN, -1346004120);
			} else if (LoadingStage.FINISHED == client.loadingStage) {
				if (b != 15)
					return;
				// FINISHED repeats on every call: it clears the pending flag, passes 20 to
				// transitionClientState and applies the default display mode.
				LoginFlags.pending = false;
				BezierCurves.transitionClientState(20, (byte) 4);
				ClientSetup.applyMode(DisplayMode.DEFAULT, 1807811270);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rk.ay(" + ')');
		}
	}
}
