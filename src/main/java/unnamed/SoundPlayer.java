/*
 * Turns animation callbacks into queued sounds for one scene node. A source, a position and a
 * looping flag are set through the setters, and the clearing methods drop the source again. While
 * a source is set and the sink queue is not full, each callback looks up the sound list for the
 * group id in the sequence's groups map. It picks one entry by a weighted 1–100 roll and passes
 * that entry's values to the SoundQueue. An entry with variant zero is enqueued without
 * coordinates, and only when looping is set; any other variant is enqueued with coordinates
 * derived from the stored position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class SoundPlayer implements ViewListener {
	public static void initSource(SoundPlayer player, SceneNode source, int posX, int posY, boolean looping) {
		if(player == null) {
			player.clearSourceChecked(posX);
		} else {
			player.source = source;
			player.posX = posX * 1282209413;
			player.posY = posY * 1825232747;
			player.looping = looping;
		}
	}

	/**
	 * Queue that receives every chosen sound; fixed at construction and also consulted for
	 * fullness before any pick.
	 */
	final SoundQueue sink;

	/**
	 * Only gates entries whose variant reads as zero; positioned entries are enqueued whatever its
	 * value.
	 */
	boolean looping;

	/**
	 * Stored as the argument times 1282209413 and read back as posX times 1522176589, so it must
	 * not be assigned raw.
	 */
	int posX;

	int posY;

	/**
	 * Stores the source and position in the same scaled form that the sound callbacks read back.
	 */
	public void setSource(SceneNode source, int posX, int posY, boolean looping) {
		this.source = source;
		this.posX = posX * 1282209413;
		this.posY = posY * 1825232747;
		this.looping = looping;
	}

	/**
	 * Same stores as setSource, but any RuntimeException is rethrown through ErrorWrapper.wrap
	 * with a label naming this method.
	 */
	public void setSourceChecked(SceneNode source, int posX, int posY, boolean looping, int dummy) {
		try {
			this.source = source;
			this.posX = posX * 1282209413;
			this.posY = posY * 1825232747;
			this.looping = looping;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aau.al(" + ')');
		}
	}

	public void setSourceDefault(SceneNode source, int posX, int posY, boolean looping) {
		this.setSourceChecked(source, posX, posY, looping, -1149219736);
	}

	/**
	 * Clearing the source makes every sound callback return before it looks at its sequence.
	 */
	public static void clearSource(SoundPlayer player) {
		if(player == null) {
			player.reset();
		}

		player.source = null;
	}

	/**
	 * Reads stateCode through its multiplier and reports whether Checksums.classify puts that
	 * value in ValueType.LONG.
	 */
	public static boolean isActive(ParamDefinition record) {
		if(record == null) {
			record.handleNull();
		}

		return Checksums.classify(record.stateCode * -1119066157, (byte)14) == ValueType.LONG;
	}

	/**
	 * Plays one sound from the group's list; it returns quietly if there is no source, the queue
	 * is full, the map lacks the group or the list is empty.
	 */
	@Override
	public void onShowA(AnimationSequence sequenceInformation, int groupId) {
		if(this.source != null) {
			if(!SoundQueue.isFullStatic(this.sink, -1257472623)) {
				if(null != sequenceInformation.groups && sequenceInformation.groups.containsKey(groupId)) {
					ArrayList sounds = (ArrayList)sequenceInformation.groups.get(groupId);
					if(sounds.isEmpty()) {
						return;
					}

					// weighted random pick: each entry covers a range of the 1..100 roll
					int index = 0;
					// A single-entry list skips the roll and takes index 0, so its weight is
					// ignored.
					if(sounds.size() > 1) {
						int roll = 1 + (int) (Math.random() * 100.0D);
						int upperBound = 0;
						Iterator iterator = sounds.iterator();

						while(true) {
							if(!iterator.hasNext()) {
								if(index >= sounds.size()) {
									return;
								}
								break;
							}

							ModelFactory candidate = (ModelFactory)iterator.next();
							int lowerBound = upperBound;
							// Bounds accumulate the weights read through their multiplier, which
							// makes each entry's range start where the previous one ended.
							upperBound += 336534013 * candidate.weight;
							if(lowerBound <= roll && roll < upperBound) {
								break;
							}

							++index;
						}
					}

					ModelFactory chosen = (ModelFactory)sounds.get(index);
					if(chosen == null) {
						return;
					}

					// Variant zero means no position: coordinates and variant go out as zero, and
					// the sound plays only for a looping player.
					if(2008397561 * chosen.variant == 0) {
						if(!this.looping) {
							return;
						}

						this.sink.enqueueSound(this.source.id * 210542743, chosen.id * 733068965, 0, 0, 0, chosen.offsetX * -1009247471, chosen.offsetY * 1714582343, 0, sequenceInformation.loopable, 2036114178);
					} else {
						// The stored position is read back, shifted down by 64 and converted by
						// Position2.toCoord before it is enqueued.
						int coordX = Position2.toCoord(-64 + 1522176589 * this.posX, (byte)-1);
						int coordY = Position2.toCoord(-64 + 1319607619 * this.posY, (byte)-1);
						this.sink.enqueueSound(this.source.id * 210542743, chosen.id * 733068965, coordX, coordY, chosen.variant * 2008397561, chosen.offsetX * -1009247471, chosen.offsetY * 1714582343, 0, sequenceInformation.loopable, 1993132440);
					}

				}
			}
		}
	}

	/**
	 * With a non-null player, stores the source and position exactly as setSource would.
	 */
	public static void initSourceUnchecked(SoundPlayer player, SceneNode source, int posX, int posY, boolean looping) {
		if(player == null) {
			player.reset();
		}

		player.source = source;
		player.posX = posX * 1282209413;
		player.posY = posY * 1825232747;
		player.looping = looping;
	}

	/**
	 * When null, every sound callback does nothing.
	 */
	SceneNode source;

	/**
	 * Same pick-and-enqueue steps as onShowA; only the final argument to enqueueSound differs.
	 */
	@Override
	public void onHideA(AnimationSequence sequenceInformation, int groupId) {
		if(this.source != null) {
			if(!SoundQueue.isFullStatic(this.sink, -1257472623)) {
				if(null != sequenceInformation.groups && sequenceInformation.groups.containsKey(groupId)) {
					ArrayList sounds = (ArrayList)sequenceInformation.groups.get(groupId);
					if(sounds.isEmpty()) {
						return;
					}

					int index = 0;
					if(sounds.size() > 1) {
						int roll = 1 + (int) (Math.random() * 100.0D);
						int upperBound = 0;
						Iterator iterator = sounds.iterator();

						while(true) {
							if(!iterator.hasNext()) {
								if(index >= sounds.size()) {
									return;
								}
								break;
							}

							ModelFactory candidate = (ModelFactory)iterator.next();
							int lowerBound = upperBound;
							upperBound += 336534013 * candidate.weight;
							if(lowerBound <= roll && roll < upperBound) {
								break;
							}

							++index;
						}
					}

					ModelFactory chosen = (ModelFactory)sounds.get(index);
					if(chosen == null) {
						return;
					}

					if(2008397561 * chosen.variant == 0) {
						if(!this.looping) {
							return;
						}

						this.sink.enqueueSound(this.source.id * 210542743, chosen.id * 733068965, 0, 0, 0, chosen.offsetX * -1009247471, chosen.offsetY * 1714582343, 0, sequenceInformation.loopable, 2009071915);
					} else {
						int coordX = Position2.toCoord(-64 + 1522176589 * this.posX, (byte)-1);
						int coordY = Position2.toCoord(-64 + 1319607619 * this.posY, (byte)-1);
						this.sink.enqueueSound(this.source.id * 210542743, chosen.id * 733068965, coordX, coordY, chosen.variant * 2008397561, chosen.offsetX * -1009247471, chosen.offsetY * 1714582343, 0, sequenceInformation.loopable, 1856627477);
					}

				}
			}
		}
	}

	/**
	 * The sink cannot be changed later; the source stays unset until one of the setters runs.
	 */
	public SoundPlayer(SoundQueue sink) {
		this.sink = sink;
	}

	/**
	 * Drops the source, so the callbacks stop queuing sounds until a setter runs again.
	 */
	public void reset() {
		this.clearSourceChecked(441612999);
	}

	/**
	 * Same pick-and-enqueue steps as onShowA, but each branch also checks dummy against
	 * -619345141. A different value makes the call throw or return early, and any RuntimeException
	 * is rethrown through ErrorWrapper.wrap.
	 */
	@Override
	public void onMove(AnimationSequence sequenceInformation, int groupId, int dummy) {
		try {
			if(this.source == null) {
				if(dummy != -619345141) {
					throw new IllegalStateException();
				}
				return;
			}

			if(SoundQueue.isFullStatic(this.sink, -1257472623)) {
				if(dummy != -619345141) {
					throw new IllegalStateException();
				}
				return;
			}

			// With a null groups map the method ends without queuing anything.
			if(null != sequenceInformation.groups) {
				if(dummy != -619345141) {
					return;
				}

				// A group id missing from the map falls through to the end with nothing enqueued.
				if(sequenceInformation.groups.containsKey(groupId)) {
					ArrayList sounds = (ArrayList)sequenceInformation.groups.get(groupId);
					if(sounds.isEmpty()) {
						return;
					}

					int index = 0;
					if(sounds.size() > 1) {
						int roll = 1 + (int)(Math.random() * 100.0D);
						int upperBound = 0;
						Iterator iterator = sounds.iterator();

						while(true) {
							if(!iterator.hasNext()) {
								if(index >= sounds.size()) {
									return;
								}
								break;
							}

							if(dummy != -619345141) {
								return;
							}

							ModelFactory candidate = (ModelFactory)iterator.next();
							int lowerBound = upperBound;
							upperBound += 336534013 * candidate.weight;
							if(lowerBound <= roll) {
								if(dummy != -619345141) {
									throw new IllegalStateException();
								}

								if(roll < upperBound) {
									if(dummy != -619345141) {
										throw new IllegalStateException();
									}
									break;
								}
							}

							++index;
						}
					}

					ModelFactory chosen = (ModelFactory)sounds.get(index);
					if(chosen == null) {
						if(dummy != -619345141) {
							throw new IllegalStateException();
						}
						return;
					}

					if(2008397561 * chosen.variant == 0) {
						if(!this.looping) {
							return;
						}

						this.sink.enqueueSound(this.source.id * 210542743, chosen.id * 733068965, 0, 0, 0, chosen.offsetX * -1009247471, chosen.offsetY * 1714582343, 0, sequenceInformation.loopable, 1789822387);
					} else {
						int coordX = Position2.toCoord(-64 + 1522176589 * this.posX, (byte)-1);
						int coordY = Position2.toCoord(-64 + 1319607619 * this.posY, (byte)-1);
						this.sink.enqueueSound(this.source.id * 210542743, chosen.id * 733068965, coordX, coordY, chosen.variant * 2008397561, chosen.offsetX * -1009247471, chosen.offsetY * 1714582343, 0, sequenceInformation.loopable, 1878890255);
					}

					// Returns here so that the fall-through check below runs only for a missing
					// group.
					return;
				}

				if(dummy != -619345141) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aau.ax(" + ')');
		}

	}

	/**
	 * Same pick-and-enqueue steps as onShowA, differing only in the final argument to
	 * enqueueSound.
	 */
	@Override
	public void onHideB(AnimationSequence sequenceInformation, int groupId) {
		if(this.source != null) {
			if(!SoundQueue.isFullStatic(this.sink, -1257472623)) {
				if(null != sequenceInformation.groups && sequenceInformation.groups.containsKey(groupId)) {
					ArrayList sounds = (ArrayList)sequenceInformation.groups.get(groupId);
					if(sounds.isEmpty()) {
						return;
					}

					int index = 0;
					if(sounds.size() > 1) {
						int roll = 1 + (int) (Math.random() * 100.0D);
						int upperBound = 0;
						Iterator iterator = sounds.iterator();

						while(true) {
							if(!iterator.hasNext()) {
								if(index >= sounds.size()) {
									return;
								}
								break;
							}

							ModelFactory candidate = (ModelFactory)iterator.next();
							int lowerBound = upperBound;
							upperBound += 336534013 * candidate.weight;
							if(lowerBound <= roll && roll < upperBound) {
								break;
							}

							++index;
						}
					}

					ModelFactory chosen = (ModelFactory)sounds.get(index);
					if(chosen == null) {
						return;
					}

					if(2008397561 * chosen.variant == 0) {
						if(!this.looping) {
							return;
						}

						this.sink.enqueueSound(this.source.id * 210542743, chosen.id * 733068965, 0, 0, 0, chosen.offsetX * -1009247471, chosen.offsetY * 1714582343, 0, sequenceInformation.loopable, 1985053109);
					} else {
						int coordX = Position2.toCoord(-64 + 1522176589 * this.posX, (byte)-1);
						int coordY = Position2.toCoord(-64 + 1319607619 * this.posY, (byte)-1);
						this.sink.enqueueSound(this.source.id * 210542743, chosen.id * 733068965, coordX, coordY, chosen.variant * 2008397561, chosen.offsetX * -1009247471, chosen.offsetY * 1714582343, 0, sequenceInformation.loopable, 2137378069);
					}

				}
			}
		}
	}

	/**
	 * Clears the source; the argument is not read.
	 */
	public void clearSourceChecked(int dummy) {
		try {
			this.source = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aau.au(" + ')');
		}
	}

	/**
	 * Delegates to onMove with the one dummy value whose checks let it play a sound.
	 */
	@Override
	public void onShowB(AnimationSequence sequenceInformation, int groupId) {
		this.onMove(sequenceInformation, groupId, -619345141);
	}
}
