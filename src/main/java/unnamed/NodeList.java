/*
 * Holds a list of OfferEvent nodes decoded from a PacketBuffer, along with shared comparators and
 * unrelated client helpers. The constructor reads an ordinal, a fixed-order flag and a count, then
 * builds that many OfferEvents from the same buffer. Every sort method uses Collections.sort with
 * the given comparator, or its reverseOrder when ascending is false. compareNodes and relink work
 * on positions in the same list. The static helpers pick a logo sprite from world flags, find the
 * lowest tag value over a square area, and write a fixed sequence of entry indices into a buffer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NodeList {
	/**
	 * Orders OfferEvents by scaled sessionId through NodeComparator.
	 */
	public static Comparator DEFAULT_COMPARATOR = new NodeComparator();
	public static Comparator ORDER_COMPARATOR;
	public static Comparator ID_COMPARATOR;
	public static Comparator LEVEL_COMPARATOR;
	static final int DEFAULT_CAPACITY = 50;
	static final int MAX_CAPACITY = 110;
	/**
	 * Backing list of OfferEvent objects, sized from the packet count and reordered in place by
	 * the sort methods and relink.
	 */
	public final List nodes;
	static {
		// The CacheUtil instance is discarded, and it is created before the other three
		// comparators are assigned.
		new CacheUtil();
		ORDER_COMPARATOR = new NodeOrderComparator();
		ID_COMPARATOR = new SelectionTracker();
		LEVEL_COMPARATOR = new BitMath();
	}

	/**
	 * Loads the logo sprite matching the given world flags, falling back to the default logo.
	 *
	 * @param archive the archive used for loading the logo sprite
	 * @param flags the world flags
	 */
	static void selectLogoSprite(final Archive3 archive, final int flags, final int dummy) {
		try {
			// Resetting first lets the fallback below apply both when no flag matches and when a
			// flagged load returns null.
			ImageRefs.logoSprite = null;
			// Flags are tested in fixed precedence: BIT_29, then BIT_30, BIT_8 and BIT_11. Only
			// the first match is loaded, so flags holding both BIT_30 and BIT_8 load the seasonal
			// logo.
			if ((flags & BitFlag.BIT_29.getBitsWithTag((byte) -123)) != 0) {
				if (dummy != -202831499) {
					throw new IllegalStateException();
				}
				ImageRefs.logoSprite = SpriteLoader.loadSprite(archive, "logo_deadman_mode", "", -1620171387);
			} else if ((flags & BitFlag.BIT_30.getBitsWithTag((byte) -58)) != 0) {
				if (dummy != -202831499) {
					throw new IllegalStateException();
				}
				ImageRefs.logoSprite = SpriteLoader.loadSprite(archive, "logo_seasonal_mode", "", -1038336294);
			} else if ((flags & BitFlag.BIT_8.getBitsWithTag((byte) -85)) != 0) {
				if (dummy != -202831499) {
					throw new IllegalStateException();
				}
				ImageRefs.logoSprite = SpriteLoader.loadSprite(archive, "logo_speedrunning", "", -1666001670);
			} else if ((flags & BitFlag.BIT_11.getBitsWithTag((byte) -63)) != 0) {
				if (dummy != -202831499) {
					throw new IllegalStateException();
				}
				ImageRefs.logoSprite = SpriteLoader.loadSprite(archive, "logo_hcmain", "", -1389982290);
			}
			if (null == ImageRefs.logoSprite) {
				ImageRefs.logoSprite = SpriteLoader.loadSprite(archive, "logo", "", -2127631350);
			}
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "np.as(" + ')');
		}
	}

	public void sortNodes(final Comparator comparator, final boolean ascending, final byte dummy) {
		try {
			// Ascending sorts require dummy below -1, while descending ones have no guard.
			// Collections.sort is stable, so equal nodes keep their relative order in both
			// directions.
			if (ascending) {
				if (dummy >= -1) {
					throw new IllegalStateException();
				}
				Collections.sort(nodes, comparator);
			} else {
				Collections.sort(nodes, Collections.reverseOrder(comparator));
			}
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "np.ax(" + ')');
		}
	}

	static int minCostInArea(final SceneNode scene, final int x, final int y, final int z, final int radius, final byte dummy) {
		try {
			// A radius of 0 returns the single value at (x, y).
			if (radius == 0) {
				if (dummy == 0) {
					throw new IllegalStateException();
				}
				return HttpRequester.getTagValue(scene, x, y, z, -1629523956);
			}
			// The square spans halfRadius on each side of (x, y). Integer division makes a radius
			// of 1 give halfRadius 0, so only the centre is sampled.
			final int halfRadius = radius / 2;
			int minCost = Integer.MAX_VALUE;
			final int startX = x - halfRadius;
			final int startY = y - halfRadius;
			final int endX = x + halfRadius;
			final int endY = y + halfRadius;
			// The +1 skips the tile that holds the lower edge, so only tiles inside the square's
			// tile range are sampled. Each index is turned back into a fine coordinate with
			// toFineCoord.
			final int startXIndex = Position2.toTileCoord(startX, (byte) -1) + 1;
			final int startYIndex = Position2.toTileCoord(startY, (byte) -1) + 1;
			final int endXIndex = Position2.toTileCoord(endX, (byte) -1);
			final int endYIndex = Position2.toTileCoord(endY, (byte) -1);
			for (int xIdx = startXIndex; xIdx <= endXIndex; xIdx++) {
				if (dummy == 0) {
					throw new IllegalStateException();
				}
				for (int yIdx = startYIndex; yIdx <= endYIndex; yIdx++) {
					if (dummy == 0) {
						throw new IllegalStateException();
					}
					minCost = Math.min(minCost, HttpRequester.getTagValue(scene, Position2.toFineCoord(xIdx, -1680724613), Position2.toFineCoord(yIdx, -1547537651), z, -1629523956));
				}

			}
			// The centre and four corners are always sampled as well, so the result comes from
			// real samples even when the tile loops run zero times. Starting from
			// Integer.MAX_VALUE lets any sample win.
			minCost = Math.min(minCost, HttpRequester.getTagValue(scene, x, y, z, -1629523956));
			minCost = Math.min(minCost, HttpRequester.getTagValue(scene, x - halfRadius, y - halfRadius, z, -1629523956));
			minCost = Math.min(minCost, HttpRequester.getTagValue(scene, x - halfRadius, y + halfRadius, z, -1629523956));
			minCost = Math.min(minCost, HttpRequester.getTagValue(scene, x + halfRadius, y - halfRadius, z, -1629523956));
			minCost = Math.min(minCost, HttpRequester.getTagValue(scene, x + halfRadius, y + halfRadius, z, -1629523956));
			return minCost;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "np.ce(" + ')');
		}
	}

	public static void sortNodesStatic(final NodeList nodeList, final Comparator comparator, final boolean ascending) {
		if (nodeList == null) {
			nodeList.sortList(comparator, ascending);
		}
		// Performs the same stable in-place sort as sortWith, on the given list's nodes.
		if (ascending) {
			Collections.sort(nodeList.nodes, comparator);
		} else {
			Collections.sort(nodeList.nodes, Collections.reverseOrder(comparator));
		}

	}

	@SuppressWarnings("unchecked")
	public NodeList(final PacketBuffer buf, final boolean shouldHaveUniqueOrder, final int dummy) {
		// The buffer holds an unsigned short ordinal, then an unsigned byte flag in which only 1
		// means fixed order, then an unsigned short count, then count OfferEvent records. Every
		// record receives the flag as byte 1 or 0 and the shared ordinal.
		int ordinal = buf.readUnsignedShort(-284563019);
		boolean hasFixedOrder = buf.readUnsignedByte(2119428478) == 1;
		int count = buf.readUnsignedShort(-284563019);
		// The capacity matches the count, which ranges from 0 to 65535. A count of 0 leaves the
		// list empty.
		this.nodes = new ArrayList(count);

		for (int i = 0; i < count; ++i) {
			this.nodes.add(new OfferEvent(buf, (byte) (hasFixedOrder ? 1 : 0), ordinal, dummy));
		}

	}

	public static void sortNodesOf(final NodeList nodeList, final Comparator comparator, final boolean ascending) {
		if (nodeList == null) {
			nodeList.sortWithDirection(comparator, ascending);
			return;
		}
		if (ascending) {
			Collections.sort(nodeList.nodes, comparator);
		} else {
			Collections.sort(nodeList.nodes, Collections.reverseOrder(comparator));
		}

	}

	/**
	 * Sorts in place, with the reversed comparator for descending order, and equal nodes keep
	 * their order.
	 */
	public void sortWith(final Comparator comparator, final boolean ascending) {
		if (ascending) {
			Collections.sort(this.nodes, comparator);
		} else {
			Collections.sort(this.nodes, Collections.reverseOrder(comparator));
		}

	}

	/**
	 * Behaves the same as sortWith.
	 */
	public void sortWithOrder(final Comparator comparator, final boolean ascending) {
		if (ascending) {
			Collections.sort(this.nodes, comparator);
		} else {
			Collections.sort(this.nodes, Collections.reverseOrder(comparator));
		}

	}

	public void sortWithDirection(final Comparator comparator, final boolean ascending) {
		if (ascending) {
			Collections.sort(this.nodes, comparator);
		} else {
			Collections.sort(this.nodes, Collections.reverseOrder(comparator));
		}

	}

	/**
	 * Writes the indices of a fixed set of entries into the entry's buffer.
	 *
	 * @param consoleEntry the entry whose buffer is written to
	 */
	static void applyDefaultSettings(final CachedPoolEntry consoleEntry, final int dummy) {
		try {
			// Writes 23 short values in a fixed order, mixing plain, added and little-endian
			// encodings, so a reader must expect exactly this order and encoding in each slot.
			// Each value is an entry's index field times -1757755537.
			consoleEntry.buffer.writeShort(ConfigInfo.entry.index * -1757755537, -111382877);
			consoleEntry.buffer.writeShortAdded(-1757755537 * ScriptOps.logger.index, (byte) -64);
			consoleEntry.buffer.writeShort(-1757755537 * client.settingEntry.index, 1044540000);
			consoleEntry.buffer.writeShortAdded(-1757755537 * ClientSettings.entry.index, (byte) 4);
			consoleEntry.buffer.writeShortLittleEndian(-1757755537 * WorldViewManager.sharedHolder.index, 211939214);
			consoleEntry.buffer.writeShort(-1757755537 * OptionSet.entry.index, -1117040062);
			consoleEntry.buffer.writeShortLittleEndian(-1757755537 * ConfigEntries.entry.index, -1487847291);
			consoleEntry.buffer.writeShortLittleEndian(InterpolationUtil.scratchBuffer.index * -1757755537, 785074863);
			PacketBuffer.writeShortOf(consoleEntry.buffer, -1757755537 * InsertResult.entry.index, -1186079091);
			consoleEntry.buffer.writeShort(-1757755537 * CharacterKeys.handler.index, -1072777284);
			PacketBuffer.writeShortOf(consoleEntry.buffer, IconIndex.entry.index * -1757755537, -937284318);
			consoleEntry.buffer.writeShortLittleEndian(IntMath.entry.index * -1757755537, 2091301288);
			consoleEntry.buffer.writeShortAdded(-1757755537 * PlayerEntity.worldHelper.index, (byte) -2);
			consoleEntry.buffer.writeShortAdded(InputSettings.input.index * -1757755537, (byte) -127);
			consoleEntry.buffer.writeShort(EntryTable.entry.index * -1757755537, -632336239);
			consoleEntry.buffer.writeShortLittleEndian(-1757755537 * ArrayChecker.entry.index, 215799840);
			consoleEntry.buffer.writeShortLittleEndian(-1757755537 * ModelLoader2.id.index, 1218369225);
			consoleEntry.buffer.writeShort(-1757755537 * HslColor.lookup.index, 1889742974);
			consoleEntry.buffer.writeShortLittleEndian(-1757755537 * BufferPool.entry.index, 306541478);
			PacketBuffer.writeShortOf(consoleEntry.buffer, NpcEntity.entry.index * -1757755537, -846292968);
			// The twenty-first slot is a literal 0 written little-endian rather than an entry
			// index.
			consoleEntry.buffer.writeShortLittleEndian(0, 1012231106);
			consoleEntry.buffer.writeShort(EntryHolder.entry.index * -1757755537, -1111264628);
			consoleEntry.buffer.writeShortLittleEndian(-1757755537 * RtSortComparator.sharedHelper.index, -1217167741);
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "np.an(" + ')');
		}
	}

	public void sortList(final Comparator comparator, final boolean ascending) {
		if (ascending) {
			Collections.sort(this.nodes, comparator);
		} else {
			Collections.sort(this.nodes, Collections.reverseOrder(comparator));
		}

	}

	/**
	 * Empties the list (a null list stays null).
	 */
	static void clear(final NodeList list) {
		if (list != null) {
			list.nodes.clear();
		}
	}

	/**
	 * Orders two events of the list by their place in it: negative when first comes earlier.
	 */
	static int compareNodes(final NodeList list, final OfferEvent first, final OfferEvent second, final short dummy) {
		// Positions come from indexOf, so an event missing from the list counts as -1 and the same
		// event twice gives 0. For example, positions 2 and 5 give -3.
		return list.nodes.indexOf(first) - list.nodes.indexOf(second);
	}

	/**
	 * Swaps the places of two events of the list.
	 */
	@SuppressWarnings("unchecked")
	public void relink(final Object first, final Object second) {
		// indexOf finds the first equal element. If either element is absent nothing changes, and
		// passing the same object twice leaves the list as it was.
		int a = this.nodes.indexOf(first);
		int b = this.nodes.indexOf(second);
		if (a >= 0 && b >= 0) {
			this.nodes.set(a, second);
			this.nodes.set(b, first);
		}
	}
}
