/*
 * Holds up to 50 pending sound entries in a preallocated array and reports each stored one to
 * RuneLite listeners. enqueueSound records the current count with markPosition, may fill the next
 * free slot, and then calls postSoundEvent. That method posts a SoundEffectPlayed or
 * AreaSoundEffectPlayed event only when exactly one entry was added since the mark, and it drops
 * that entry again if a listener consumes the event. The store methods fill a slot under the same
 * option checks but post nothing, and the remove methods shrink the count and run
 * CopyableState.copyAll over neighbouring slots.
 */
package unnamed;

import net.runelite.api.events.AreaSoundEffectPlayed;
import net.runelite.api.events.SoundEffectPlayed;

public class SoundQueue {

	/**
	 * Fifty CopyableState objects are created once in the constructor. A store overwrites the
	 * fields of the slot at the current count instead of allocating, so slots past the count hold
	 * stale data.
	 */
	final CopyableState[] entries;
	/**
	 * Count captured by markPosition before a store; postSoundEvent compares it with the count
	 * afterwards to tell whether this call added an entry.
	 */
	public int lastPosition;
	/**
	 * Scaled count: reads multiply by 1353132119 and each store adds 508576615. The read value is
	 * both the number of live entries and the next free index, and 50 or more counts as full.
	 */
	int size = 0;
	final int maxSize = 50;
	/**
	 * Supplies the switches tested before storing: getSpan for range-0 sounds and getOffset for
	 * positive-range sounds.
	 */
	final Ordering options;
	static final int ACTIVE_THRESHOLD = 38;

	public void removeFrom(int index) {
		shiftAndRemove(index, -1869322206);
	}

	public void queueSoundAt(int soundId, int offsetX, int offsetY, int ignored) {
		try {
			// Stores only when getSpan is nonzero and offsetX is nonzero; otherwise the call does
			// nothing.
			if (options.getSpan(1982678830) != 0) {
				if (ignored == 1969134682) throw new IllegalStateException();
				if (0 != offsetX) {
					if (ignored == 1969134682) throw new IllegalStateException();
					// Zero scene coordinates and range make this a non-area sound. Since getSpan
					// was already checked as nonzero, enqueueSound reaches its store branch.
					this.enqueueSound(0, soundId, 0, 0, 0, 0, offsetX, offsetY, false, 1797731100);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.ax(" + ')');
		}
	}

	public void enqueueSound(int id, int soundId, int sceneX, int sceneY, int range, int length, int offsetX, int offsetY, boolean enabled, int ignored) {
		// Must run before any store so that lastPosition holds the count from before this call.
		this.markPosition(id, soundId, sceneX, sceneY, range, length, offsetX, offsetY, enabled);

		try {
			// Full queue: postSoundEvent still runs, but because the count did not change it posts
			// nothing.
			if (size * 1353132119 >= 50) {
				if (ignored <= 1762018262) throw new IllegalStateException();
				this.postSoundEvent(id, soundId, sceneX, sceneY, range, length, offsetX, offsetY, enabled);
			} else {
				// Every call in this class passes an ignored value above 1762018262, so these
				// checks fall through to the option test.
				if (range > 0) {
					if (ignored <= 1762018262) {
						this.postSoundEvent(id, soundId, sceneX, sceneY, range, length, offsetX, offsetY, enabled);
						return;
					}
					// A positive-range sound with getOffset 0 is not stored, and postSoundEvent
					// then finds the count unchanged and posts nothing.
					if (options.getOffset(-493881179) == 0) {
						this.postSoundEvent(id, soundId, sceneX, sceneY, range, length, offsetX, offsetY, enabled);
						return;
					}
					if (ignored <= 1762018262) throw new IllegalStateException();
				}
				// Likewise a range-0 sound is dropped when getSpan is 0. Negative ranges pass
				// neither test and are stored.
				if (range == 0 && options.getSpan(1982678830) == 0) this.postSoundEvent(id, soundId, sceneX, sceneY, range, length, offsetX, offsetY, enabled);
				else {
					CopyableState q = entries[size * 1353132119];
					q.id = id * -955770507;
					q.template = null;
					// Packs the position into one int: range in the low 8 bits, sceneY shifted by
					// 8 and sceneX by 16. For example, sceneX 3, sceneY 5 and range 2 give 196608
					// + 1280 + 2 = 197890 before scaling; a range above 255 spills into the sceneY
					// bits.
					q.depth = (range + (sceneY << 8) + (sceneX << 16)) * -864592087;
					q.width = soundId * 493151989;
					q.offsetX = offsetX * 1971319279;
					q.offsetY = offsetY * -142368057;
					q.height = length * -1125109143;
					q.enabled = enabled;
					// The increment comes before postSoundEvent so that its lastPosition + 1 check
					// sees the new entry.
					size += 508576615;
					this.postSoundEvent(id, soundId, sceneX, sceneY, range, length, offsetX, offsetY, enabled);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.ai(" + ')');
		}
	}

	void shiftAndRemove(int index, int ignored) {
		try {
			// The count drops first, so the loop stops one short of the old end and keeps k + 1
			// inside the array. For example, removing index 1 from 4 entries leaves 3 and visits
			// pairs (1,2) and (2,3); an index at or past the new count copies nothing.
			size -= 508576615;

			for (int k = index; k < size * 1353132119; ++k) {
				CopyableState.copyAll(entries[k], entries[k + 1], -2012400957);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.ag(" + ')');
		}
	}

	public void storeEntry(int id, int soundId, int sceneX, int sceneY, int range, int length, int offsetX, int offsetY, boolean enabled) {
		if (size * 1353132119 < 50) {
			// Same option gate as enqueueSound, but there is no mark or event, so a listener never
			// sees or cancels this entry.
			if (range > 0 && options.getOffset(420184294) == 0 || range == 0 && options.getSpan(1982678830) == 0) return;

			entries[size * 1353132119].id = id * -955770507;
			entries[size * 1353132119].template = null;
			entries[size * 1353132119].depth = (range + (sceneY << 8) + (sceneX << 16)) * -864592087;
			entries[size * 1353132119].width = soundId * 493151989;
			entries[size * 1353132119].offsetX = offsetX * 1971319279;
			entries[size * 1353132119].offsetY = offsetY * -142368057;
			entries[size * 1353132119].height = length * -1125109143;
			entries[size * 1353132119].enabled = enabled;
			size += 508576615;
		}
	}

	int getSize() {
		return 1353132119 * size;
	}

	CopyableState getEntry(int index, byte ignored) {
		try {
			// Returns the live slot object, and the index is not checked against the count. Slots
			// past the count give stale data, and indexes outside 0..49 throw, wrapped by
			// ErrorWrapper.
			return entries[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.ad(" + ')');
		}
	}

	public void markPosition(int id, int soundId, int sceneX, int sceneY, int range, int length, int offsetX, int offsetY, boolean enabled) {
		lastPosition = size * 1353132119;
	}

	public void playSound(int soundId, int offsetX, int offsetY) {
		// Same gate and enqueue call as queueSoundAt, without the exception wrapping.
		if (options.getSpan(1982678830) != 0 && 0 != offsetX) {
			this.enqueueSound(0, soundId, 0, 0, 0, 0, offsetX, offsetY, false, 2096520186);
		}
	}

	public static void playSoundStatic(SoundQueue queue, int soundId, int offsetX, int offsetY) {
		if (queue.options.getSpan(1982678830) == 0 || 0 == offsetX) return;

		queue.enqueueSound(0, soundId, 0, 0, 0, 0, offsetX, offsetY, false, 1981559303);
	}

	public static boolean isFullStatic(SoundQueue queue, int ignored) {
		if (queue == null) return queue.isFullAlt(ignored);

		try {
			// Full at 50 entries; returning true also needs ignored to equal -1257472623,
			// otherwise IllegalStateException is thrown and wrapped.
			if (1353132119 * queue.size >= 50) {
				if (ignored != -1257472623) throw new IllegalStateException();
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.as(" + ')');
		}
	}

	public void playSoundDelayed(int soundId, int offsetX, int offsetY) {
		if (options.getSpan(1982678830) != 0 && 0 != offsetX) {
			this.enqueueSound(0, soundId, 0, 0, 0, 0, offsetX, offsetY, false, 1784341550);
		}
	}

	CopyableState getEntryAt(int index) {
		return entries[index];
	}

	public static void resetStatic(SoundQueue queue) {
		if (queue == null) {
			queue.getSize();
		}
		// Only the count is reset; slot objects keep their old field values until a later store
		// overwrites them.
		queue.size = 0;
	}

	public void storeEntryNoDelay(int id, int soundId, int sceneX, int sceneY, int range, int length, int offsetX, int offsetY, boolean enabled) {
		if (size * 1353132119 >= 50) return;

		// Same gate and slot fill as storeEntry, so the entry is stored silently with no event.
		if (range > 0 && options.getOffset(-915693835) == 0 || range == 0 && options.getSpan(1982678830) == 0) return;

		CopyableState q = entries[1353132119 * size];
		q.id = id * -955770507;
		q.template = null;
		q.depth = (range + (sceneY << 8) + (sceneX << 16)) * -864592087;
		q.width = soundId * 493151989;
		q.offsetX = offsetX * 1971319279;
		q.offsetY = offsetY * -142368057;
		q.height = length * -1125109143;
		q.enabled = enabled;
		size += 508576615;
	}

	/**
	 * Looks up param type in params and returns it as a String, with defaultVal when params or the
	 * param is absent; ignored must be 0 on those paths. IntNode and LongHolder params raise
	 * IllegalArgumentException, and the catch below wraps that one like any other
	 * RuntimeException.
	 */
	static String stringParam(ComponentRegistry params, int type, String defaultVal, byte ignored) {
		try {
			if (params == null) {
				if (ignored != 0) throw new IllegalStateException();
				return defaultVal;
			}

			LinkedNode2 k = params.getParam(type);
			if (null == k) {
				if (ignored != 0) throw new IllegalStateException();
				return defaultVal;
			}

			if (!(k instanceof IntNode)) {
				if (ignored != 0) throw new IllegalStateException();
				// Any other node is treated as a ValueHolder and its value cast to String, so an
				// unrelated node type fails the cast.
				if (!(k instanceof LongHolder)) return (String) ((ValueHolder) k).value;
				if (ignored != 0) throw new IllegalStateException();
			}
			throw new IllegalArgumentException("Unable to return String for param " + type + " not of type STRING");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.ag(" + ')');
		}
	}

	public void storeEntryAlt(int id, int soundId, int sceneX, int sceneY, int range, int length, int offsetX, int offsetY, boolean enabled) {
		if (size * 1353132119 >= 50) return;

		// Same silent store as storeEntry, gated by the same option checks.
		if (range > 0 && options.getOffset(-317460977) == 0 || range == 0 && options.getSpan(1982678830) == 0) return;

		CopyableState q = entries[1353132119 * size];
		q.id = id * -955770507;
		q.template = null;
		q.depth = (range + (sceneY << 8) + (sceneX << 16)) * -864592087;
		q.width = soundId * 493151989;
		q.offsetX = offsetX * 1971319279;
		q.offsetY = offsetY * -142368057;
		q.height = length * -1125109143;
		q.enabled = enabled;
		size += 508576615;
	}

	public void enqueueSoundRaw(int id, int soundId, int sceneX, int sceneY, int range, int length, int offsetX, int offsetY, boolean enabled) {
		// Passes a fixed ignored value above 1762018262 so that enqueueSound takes its store path.
		this.enqueueSound(id, soundId, sceneX, sceneY, range, length, offsetX, offsetY, enabled, 1797731100);
	}

	public void clear(int ignored) {
		try {
			size = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.al(" + ')');
		}
	}

	void removeAtIndex(int index) {
		// Same shift as shiftAndRemove without the wrapping; the caller must pass an index below
		// the old count, since nothing here checks it.
		size -= 508576615;

		for (int k = index; k < size * 1353132119; ++k) {
			CopyableState.copyAll(entries[k], entries[k + 1], 82781580);
		}
	}

	void removeAtPosition(int index) {
		size -= 508576615;

		for (int k = index; k < size * 1353132119; ++k) {
			CopyableState.copyAll(entries[k], entries[k + 1], -278853864);
		}
	}

	int getCount() {
		return size * 1353132119;
	}

	public void postSoundEvent(int id, int soundId, int sceneX, int sceneY, int range, int length, int offsetX, int offsetY, boolean enabled) {
		// True only when the enqueueSound call stored exactly one entry after markPosition.
		// Full-queue and gated-out calls leave the count equal to lastPosition and post nothing.
		if (lastPosition + 1 == size * 1353132119) {
			boolean consumed;
			// All-zero scene coordinates and range mark a non-positional sound. Anything else,
			// including a nonzero range at scene (0,0), goes out as an area event.
			if (sceneX == 0 && sceneY == 0 && range == 0) {
				SoundEffectPlayed sse = new SoundEffectPlayed(NpcEntity.soundSource);
				sse.setSoundId(soundId);
				// offsetY is posted as the delay; offsetX does not reach the event.
				sse.setDelay(offsetY);
				ShapeState.currentClient.getCallbacks().post(sse);
				consumed = sse.isConsumed();
			} else {
				AreaSoundEffectPlayed asse = new AreaSoundEffectPlayed(NpcEntity.soundSource);
				asse.setSoundId(soundId);
				asse.setSceneX(sceneX);
				asse.setSceneY(sceneY);
				asse.setRange(range);
				asse.setDelay(offsetY);
				ShapeState.currentClient.getCallbacks().post(asse);
				consumed = asse.isConsumed();
			}

			// A consuming listener cancels the sound. The count drops by one and discards the slot
			// just filled, which is the last one because nothing changed the count in between.
			if (consumed) {
				size = 508576615 * (size * 1353132119 - 1);
			}
		}
	}

	void removeAtOffset(int index) {
		size -= 508576615;

		for (int k = index; k < size * 1353132119; ++k) {
			CopyableState.copyAll(entries[k], entries[k + 1], 662660307);
		}
	}

	int getLength() {
		return size * 1353132119;
	}

	public static final int MAX_SOUNDS = 98;
	public static int instanceCount;

	public SoundQueue(Ordering options) {
		size = 0;
		// Every slot is filled up front so that store methods can write into entries[count]
		// without null checks.
		entries = new CopyableState[50];
		this.options = options;

		for (int i = 0; i < 50; ++i) {
			entries[i] = new CopyableState();
		}

	}

	public boolean isFull() {
		return size * 1353132119 >= 50;
	}

	public static void playSoundAreaStatic(SoundQueue queue, int id, int soundId, int sceneX, int sceneY, int range, int length, int offsetX, int offsetY, int ignored) {
		if (null == queue) {
			queue.playSoundDelayed2(id, id, id, id, id, id, id, id, id);
		} else {
			try {
				// Needs getOffset nonzero and a positive offsetX. Unlike playSound, it passes the
				// scene position and range through, so area events are possible.
				if (queue.options.getOffset(1744693003) == 0 || 0 >= offsetX) return;
				if (ignored != -476216127) throw new IllegalStateException();
				queue.enqueueSound(id, soundId, sceneX, sceneY, range, length, offsetX, offsetY, false, 2097593757);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "sp.ao(" + ')');
			}
		}

	}

	CopyableState getEntryByIndex(int index) {
		return this.entries[index];
	}

	public static int getSizeStatic(SoundQueue queue, int ignored) {
		if (queue == null) return queue.getCountAlt(ignored);

		try {
			return queue.size * 1353132119;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.au(" + ')');
		}
	}

	CopyableState getEntryByOffset(int index) {
		return this.entries[index];
	}

	/**
	 * Returns the team field of the entry from CallableTask.getSelectedEntry, or 0 when there is
	 * none; when an entry exists, ignored must equal -1839797707.
	 */
	static int getLocalPlane(int ignored) {
		try {
			PlayerEntity pi = CallableTask.getSelectedEntry(1215756020);
			if (null != pi) {
				if (ignored != -1839797707) throw new IllegalStateException();
				return pi.team * 2013833639;
			}
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.ep(" + ')');
		}
	}

	CopyableState getEntryByPos(int index) {
		return this.entries[index];
	}

	public void storeEntryLater(int id, int soundId, int sceneX, int sceneY, int range, int length, int offsetX, int offsetY, boolean enabled) {
		if (size * 1353132119 >= 50) return;

		// Same silent store as storeEntry, gated by the same option checks.
		if (range > 0 && options.getOffset(760141359) == 0 || range == 0 && options.getSpan(1982678830) == 0) return;

		CopyableState q = entries[size * 1353132119];
		q.id = id * -955770507;
		q.template = null;
		q.depth = (range + (sceneY << 8) + (sceneX << 16)) * -864592087;
		q.width = soundId * 493151989;
		q.offsetX = offsetX * 1971319279;
		q.offsetY = offsetY * -142368057;
		q.height = length * -1125109143;
		q.enabled = enabled;
		size += 508576615;
	}

	public void playSoundDelayed2(int id, int soundId, int sceneX, int sceneY, int range, int length, int offsetX, int offsetY, int ignored) {
		try {
			// Same gate and enqueue call as playSoundAreaStatic, as an instance method.
			if (options.getOffset(1744693003) != 0 && offsetX > 0) {
				if (ignored != -476216127) throw new IllegalStateException();
				this.enqueueSound(id, soundId, sceneX, sceneY, range, length, offsetX, offsetY, false, 2097593757);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.ao(" + ')');
		}
	}

	int getCountAlt(int ignored) {
		try {
			return size * 1353132119;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.au(" + ')');
		}
	}

	public boolean isFullAlt(int ignored) {
		try {
			if (size * 1353132119 >= 50) {
				if (ignored != -1257472623) throw new IllegalStateException();
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.as(" + ')');
		}
	}

	int getCountRaw() {
		return size * 1353132119;
	}
}
