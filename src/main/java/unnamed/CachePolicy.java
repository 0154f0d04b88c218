/*
 * Policy constants plus static helpers that act on shared client state: choosing the world view
 * for the configured mode, ageing or flushing the shared channel list, and clearing or setting
 * loader globals. The helpers keep no state of their own; they only read or write statics of other
 * classes, and each rethrows runtime errors wrapped with a short tag.
 */
package unnamed;

import java.util.Iterator;

public class CachePolicy {
	/**
	 * ACTIVE wraps 1 and INACTIVE wraps 0, each stored multiplied by the constructor.
	 */
	public static final CachePolicy ACTIVE = new CachePolicy(1);
	static final CachePolicy INACTIVE = new CachePolicy(0);
	final int value;

	/**
	 * Modes 0, 1 and 3 look up a view from packedPosition in worldViews. Mode 2, and any other
	 * mode value, keep defaultView.
	 */
	static SceneNode selectView(byte junk) {
		try {
			SceneNode view = ClientState2.world;
			// The stored mode is multiplied back to its plain value before the switch.
			switch (DefaultsHolder.config.mode * -699039913) {
				case 0:
					view = ChatMode.findMatchingEntry(-596606993 * client.packedPosition, client.worldViews, 2144428532);
					break;
				case 1:
					view = IndexClamp.findMatching(-596606993 * client.packedPosition, client.worldViews, 388671307);
					break;
				case 2:
					view = ClientState2.world;
					break;
				case 3:
					Position2.localY(-596606993 * client.packedPosition, 1094349636);
					// Mode 3 finds the view through worldViews.findWorldViewAt, using the tile x
					// and local x of the plain packed position.
					int tileX = Position2.tileXOf(client.packedPosition * -596606993, (short) 10487);
					int localX = Position2.localX(-596606993 * client.packedPosition, -1457397511);
					view = client.worldViews.findWorldViewAt(tileX, localX, (byte) 118);
			}

			return view;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ry.hr(" + ')');
		}
	}

	CachePolicy(int value) {
		// Stored multiplied, so value is never the plain constructor argument.
		this.value = 2011377063 * value;
	}

	/**
	 * With clearAll, every channel buffer is reset, its listeners are notified, and the list is
	 * emptied. Otherwise channels age over two calls: the first call marks a channel pending, and
	 * the next call resets and removes it. Null entries are removed.
	 */
	static void updateEntries(boolean clearAll, int junk) {
		try {
			if (clearAll) {
				if (junk == -398235775) {
					throw new IllegalStateException();
				}

				// The list is cleared only after the loop, so nothing is removed from it while the
				// iterator walks it.
				Iterator iterator = MatrixFactory.channels.iterator();

				while (iterator.hasNext()) {
					if (junk == -398235775) {
						throw new IllegalStateException();
					}

					Channel channel = (Channel) iterator.next();
					if (channel == null) {
						if (junk == -398235775) {
							throw new IllegalStateException();
						}
					} else {
						channel.stream.reset(-1027614906);
						channel.stream.clearFlags(-1461829793);
						channel.stream.clearRange(0, -2122994541);
						// The count is zeroed outright here, while the ageing path only lowers it
						// by one step.
						channel.stream.count = 0;
						// Listeners get the channel's x and y multiplied back to plain values.
						Listeners.notifyListeners(channel.x * -1621207623, -2021238767 * channel.y, (byte) 72);
					}
				}

				MatrixFactory.channels.clear();
			} else {
				// An index loop rather than an iterator, so entries can be removed in place as the
				// scan goes.
				int i = 0;

				while (true) {
					if (i >= MatrixFactory.channels.size()) {
						break;
					}

					Channel channel = (Channel) MatrixFactory.channels.get(i);
					if (channel == null) {
						if (junk == -398235775) {
							throw new IllegalStateException();
						}

						MatrixFactory.channels.remove(i);
						// Steps back after remove(i) so the ++i below lands on the element that
						// moved into slot i.
						--i;
					} else {
						// A channel seen for the first time becomes pending and stays in the list,
						// and on the next call it is reset and removed. Example: [A, null] becomes
						// [A pending] after one call and [] after the second.
						if (channel.pending) {
							if (junk == -398235775) {
								throw new IllegalStateException();
							}

							// Decrements only while count is positive, so it never goes below
							// zero.
							if (-43608483 * channel.stream.count > 0) {
								if (junk == -398235775) {
									throw new IllegalStateException();
								}

								channel.stream.count -= 1010232821;
							}

							channel.stream.reset(-1027614906);
							channel.stream.clearFlags(1744111759);
							channel.stream.clearRange(0, -570938178);
							MatrixFactory.channels.remove(i);
							--i;
						} else {
							channel.pending = true;
						}
					}

					++i;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ry.an(" + ')');
		}
	}

	/**
	 * Clears the current entry and loader and zeroes the count together, so none of them is left
	 * behind for the next use.
	 */
	static final void resetState(int junk) {
		try {
			WorldEntry.current = null;
			ResourceLoader2.currentLoader = null;
			CharacterKeys.CURRENT_COUNT = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ry.ac(" + ')');
		}
	}

	public static void setSceneRoot(Archive3 root, int junk) {
		try {
			SceneLoader.loader = root;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ry.ax(" + ')');
		}
	}
}
