/*
 * Decides whether a ByteStream is usable by walking its group indices up to a limit read once from
 * the source at construction. Each check counts indices that are either not cached or cached and
 * ready, and returns true when that count reaches the limit. Small static helpers test a flag bit,
 * check an array index, compare two entities with null handling, and rebuild map icon points from
 * world entities.
 */
package unnamed;

import java.util.Iterator;

public class Scheduler {

	/**
	 * Counts an index when it is not cached, or cached and ready, the same rule as the two checks
	 * below despite their names; with limit 3 and one cached but not ready index, the count is 2
	 * and the result is false. A guard of 0 or less throws.
	 */
	boolean allSatisfied(byte guard) {
		try {
			// Reset first because count is a field and would otherwise carry totals from the last
			// call.
			this.count = 0;

			for (int index = 0; index < this.limit * 1733601543; ++index) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				if (this.source.isCached(index, -113987691)) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}

					if (!this.source.isReady(index, -1329575863)) {
						continue;
					}
				}

				this.count += 2103660105;
			}

			boolean result;
			if (-728890375 * this.count >= this.limit * 1733601543) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "cs.ax(" + ')');
		}
	}

	boolean countMismatches() {
		this.count = 0;

		for (int index = 0; index < this.limit * 1733601543; ++index) {
			if (!this.source.isCached(index, -1096860606) || this.source.isReady(index, -883726840)) {
				this.count += 2103660105;
			}
		}

		return -728890375 * this.count >= this.limit * 1733601543;
	}

	/**
	 * Tests bit 20; for example flags 0x100000 gives true and 0xFFFFF gives false. A guard of
	 * 370922421 or less throws when the bit is set.
	 */
	public static boolean isFlagSet(int flags, int guard) {
		try {
			boolean result;
			if ((flags >> 20 & 1) != 0) {
				if (guard <= 370922421) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "cs.ag(" + ')');
		}
	}

	boolean countMatches() {
		this.count = 0;

		for (int index = 0; index < this.limit * 1733601543; ++index) {
			if (!this.source.isCached(index, -62671118) || this.source.isReady(index, -1407543435)) {
				this.count += 2103660105;
			}
		}

		return -728890375 * this.count >= this.limit * 1733601543;
	}

	/**
	 * Returns only for 0 <= index < array.size(); any other index, negative included, throws and
	 * is wrapped.
	 */
	static void checkIndex(ScriptArray array, int index, int guard) {
		try {
			if (index >= 0) {
				if (guard <= -769906195) {
					throw new IllegalStateException();
				}

				if (index < array.size(704926338)) {
					return;
				}

				if (guard <= -769906195) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "cs.al(" + ')');
		}
	}

	/**
	 * Identity wins first, so two nulls return true; then a null second returns true, a null first
	 * returns false, and two distinct non-null entities return fallback.
	 */
	static boolean sameOrEitherNull(WorldEntity first, WorldEntity second, boolean fallback, int guard) {
		try {
			if (first == second) {
				if (guard <= 1855593447) {
					throw new IllegalStateException();
				}

				return true;
			} else if (null == second) {
				if (guard <= 1855593447) {
					throw new IllegalStateException();
				}

				return true;
			} else if (null == first) {
				if (guard <= 1855593447) {
					throw new IllegalStateException();
				}

				return false;
			} else {
				return fallback;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "cs.ao(" + ')');
		}
	}

	/**
	 * Does nothing when no icon tracker exists, and a guard of 1252436554 or less returns before
	 * clearing or with the points half added.
	 */
	static void refreshMapIcons(int guard) {
		try {
			if (CurveMode.iconTracker != null) {
				if (guard <= 1252436554) {
					return;
				}

				// Recording the cycle before clearing marks when the icon list was rebuilt.
				client.iconRefreshCycle = client.cycle * -551183919;
				CurveMode.iconTracker.clear(-1672601410);
				Iterator iterator = ClientState2.world.entities.iterator();

				while (iterator.hasNext()) {
					if (guard <= 1252436554) {
						return;
					}

					PlayerEntity player = (PlayerEntity) iterator.next();
					// fine coordinates shifted down to tiles, offset by the area's base
					CurveMode.iconTracker.addPoint((player.localX * -645472107 >> 7) + 1765402079 * ClientState2.world.baseX,
							(player.localY * -1037253057 >> 7) + -520787235 * ClientState2.world.baseY, -1856721737);
				}
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "cs.hi(" + ')');
		}
	}

	// count and limit are stored scrambled by a multiplier
	int			count;
	static final int MAX_ITEMS = 10000;
	final ByteStream source;
	final int	limit;

	/**
	 * The limit is fixed from the loader's group count here, so groups added to the source later
	 * are never checked.
	 */
	Scheduler(ByteStream loader, String label) {
		this.count = 0;
		this.source = loader;
		this.limit = loader.getGroupCount(2103945972) * -973310793;
	}

	static final float SCALE = 200.0F;
}
