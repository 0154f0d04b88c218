/*
 * Static helpers tied to client state: joining a string list read from a packet buffer, locating
 * the selected player, applying masked updates to an entity from a buffer, resetting cached
 * entries, and queuing fade tasks before swapping the first two channels. Instances only hold four
 * bounds, a height, timeout, text and index beside an outer PageData. Every static method rethrows
 * runtime failures through ErrorWrapper.wrap with its own tag.
 */
package unnamed;

import java.util.ArrayList;

public class SpriteState {

	static final int ZERO = 0;
	public float[] bounds;
	public int height;
	final PageData outer;
	public int timeout;
	public String text;
	public int index;
	static final int MAX_SIZE = 2048;
	static final int MESSAGE_ID = 1001;

	/**
	 * Reads a string list from buffer after checking its type, then joins the first count entries
	 * with separator between them. Zero entries give the empty string and one entry is returned as
	 * it is. pad must be positive, or an IllegalStateException follows once the list is read.
	 */
	public static String joinStrings(PacketBuffer buffer, String separator, byte pad) {
		try {
			BufferCheck.expect(buffer, DataType.stringList, 552670356);
			int count = buffer.readCount(1905936116);
			String parts[] = PacketBuffer.readStrings(buffer, (short) -22349);

			if (count == 0) {
				if (pad <= 0) {
					throw new IllegalStateException();
				}

				return "";
			} else if (1 == count) {
				if (pad <= 0) {
					throw new IllegalStateException();
				}

				return parts[0];
			}

			// Separators only go between entries, so there are count - 1 of them; e.g. parts "a"
			// and "bc" with ", " give 2 + 1 + 2 = 5 chars, "a, bc".
			int totalLength = separator.length() * (count - 1);
			for (int i = 0; i < count; i++) {
				if (pad <= 0) {
					throw new IllegalStateException();
				}

				totalLength += parts[i].length();
			}

			char result[] = new char[totalLength];
			int pos = 0;

			for (int i = 0; i < count; i++) {
				if (pad <= 0) {
					throw new IllegalStateException();
				}

				if (i > 0) {
					if (pad <= 0) {
						throw new IllegalStateException();
					}

					// The separator is written before every entry except the first, which keeps
					// pos in step with totalLength so the array is filled exactly.
					separator.getChars(0, separator.length(), result, pos);
					pos += separator.length();
				}

				parts[i].getChars(0, parts[i].length(), result, pos);
				pos += parts[i].length();
			}

			return new String(result);
		} catch (RuntimeException e) {
			// A null entry or a list shorter than count fails here and is rethrown through
			// ErrorWrapper.wrap.
			throw ErrorWrapper.wrap(e, "me.aq(" + ')');
		}
	}

	/**
	 * The position of the selected player in the selected world view, turned into the top-level
	 * view, with the plane in y. With no such player the zero vector is returned instead.
	 */
	static Vector3 loadSelectedEntry(byte pad) {
		try {
			SceneNode view = client.worldViews.getWorldView(-1948359803 * client.selectedChunk, 1001489894);
			// getActor may return null, which selects the zero-vector branch below.
			PlayerEntity entity = view.getActor(client.selectedEntity * -1018167837, 1806643731);

			if (entity != null) {
				if (pad == 0) {
					throw new IllegalStateException();
				}

				Vector3 position = ChatLineComparator.getLocalPosition(view, entity.localX * -645472107, entity.localY * -1037253057, 1886973363);
				position.y = (float) (view.plane * -1817284065);

				return position;
			} else {
				// no entity selected: fall back to the zero vector
				return Vector3.obtainZero();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "me.ex(" + ')');
		}
	}

	/**
	 * Applies up to two updates to profile in a fixed order, both reading from the same buffer:
	 * mask bit 2 reads an id and bits for an animation, then mask bit 1 reads an unsigned byte as
	 * priority. E.g. mask 3 consumes the animation fields before the priority byte, while mask 0
	 * reads nothing.
	 */
	static void applyOptions(WorldEntity profile, PacketBuffer buffer, int mask, int dummy) {
		try {
			if (0 != (mask & 2)) {
				if (dummy <= -2078547612) {
					throw new IllegalStateException();
				}

				SceneLoader.applyAnimation(profile, buffer.readId(-284563019), PacketBuffer.readBits(buffer, -2048606384));
			}

			if ((mask & 1) != 0) {
				if (dummy <= -2078547612) {
					throw new IllegalStateException();
				}

				profile.setPriority(buffer.readUnsignedByte(1326998135), (byte) -44);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "me.ai(" + ')');
		}
	}

	/**
	 * The float array starts zero-filled; height and timeout get fixed initial values.
	 */
	SpriteState(PageData outer) {
		this.outer = outer;
		bounds = new float[4];
		height = -733200841;
		timeout = -1045592063;
		index = 0;
	}

	/**
	 * Calls resetState on every element of EntryCache.entries; an element that is not a ChatLine2
	 * fails the cast and is wrapped below.
	 */
	static void runPendingTasks(int dummy) {
		try {
			for (ChatLine2 node : (Iterable<ChatLine2>) EntryCache.entries) {
				node.resetState(-895651019);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "me.as(" + ')');
		}
	}

	/**
	 * Only acts when there are at least two channels, the first two are non-null and both streams
	 * are ready: it sets TeamState's area, queues a start-song task, then one runner holding both
	 * fades, and finally swaps channels 0 and 1. A dummy other than 1076387708 returns before any
	 * of this.
	 */
	public static void rebuildTeamOrder(int x, int y, int width, int height, int dummy) {
		try {
			if (MatrixFactory.channels.size() > 1) {
				if (dummy != 1076387708) {
					return;
				}

				if (MatrixFactory.channels.get(0) != null) {
					if (dummy != 1076387708) {
						throw new IllegalStateException();
					}

					if (((Channel) MatrixFactory.channels.get(0)).stream.isReady(-32297914) && MatrixFactory.channels.get(1) != null) {
						if (dummy != 1076387708) {
							return;
						}

						if (((Channel) MatrixFactory.channels.get(1)).stream.isReady(-877795770)) {
							if (dummy != 1076387708) {
								throw new IllegalStateException();
							}

							TeamState.setArea(x, y, width, height, (byte) 11);
							TeamState.tasks.add(new StartSongTask(null));
							ArrayList options = new ArrayList();

							// Each fade takes its value and delay weight from TeamState, and
							// ConcurrentTaskRunner receives both together after the start-song
							// task.
							options.add(new DelayFadeTask(
									new FadeInTask(null, 1, false, TeamState.firstOptionValue * 375482281), TeamState.firstOptionWeight * 129205061));
							options.add(new DelayFadeTask(
									new FadeOutTask(null, 0, false, 994989385 * TeamState.secondOptionValue), 649080143 * TeamState.secondOptionWeight));
							TeamState.tasks.add(new ConcurrentTaskRunner(null, options));
							if (MatrixFactory.channels.get(0) != null) {
								if (dummy != 1076387708) {
									return;
								}

								if (MatrixFactory.channels.get(1) != null) {
									if (dummy != 1076387708) {
										return;
									}

									// The temporary lets channel 1 move to the front and the old
									// first channel take its place.
									Channel selected = (Channel) MatrixFactory.channels
											.get(0);

									MatrixFactory.channels.set(0, MatrixFactory.channels.get(1));
									MatrixFactory.channels.set(1, selected);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "me.al(" + ')');
		}
	}
}
