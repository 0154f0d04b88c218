/*
 * Holds one Grand Exchange offer for RuneLite's GrandExchangeOffer interface: item id, direction,
 * progress state, price, total and sold quantities, and amount spent. Each field is stored
 * multiplied by a constant, and getters multiply by another constant on the way out. Fields must
 * therefore be written with the same factors the constructors use. The packet constructor reads a
 * flag byte and an optional version byte, then the item id, price, quantities and spent, then an
 * attribute block that it either parses or skips. getState turns direction, progress and the two
 * quantities into RuneLite's state enum.
 */
package unnamed;

import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;

public class GrandExchangeOfferData implements GrandExchangeOffer {

    public static final int TYPE_CODE = 19;

    public static final int LIMIT = 27;

	static final int VERSION = 2;

    static final int SLOT_COUNT = 334;

    static final int ROW_LIMIT = 160;

	static final int SELL_FLAG = 8;

	static final int STATE_FLAG = 1;

	int progress;

	int direction;

	long price;

	int totalQuantity;

	int quantitySold;

	long spent;

	int itemId;

	public GrandExchangeOfferData() {}

    /**
     * Each argument is scaled by the same constant the packet constructor uses for that field, so
     * both constructors yield values the getters read alike.
     */
    GrandExchangeOfferData(int itemId, int direction, int progress, long price, int totalQuantity, int quantitySold, long spent) {
        this.progress = 1757339339 * progress;
        this.direction = direction * -853678281;
        this.itemId = itemId * -473254397;
        this.price = price * 3505760088996322663L;
        this.totalQuantity = -316438111 * totalQuantity;
        this.quantitySold = quantitySold * 398165823;
        this.spent = 4938203743366222515L * spent;
    }

	public GrandExchangeOfferData(PacketBuffer reader, boolean parseAttributes) {
		int logicalVersion;
		// Low three bits of the flag give progress, and the bit of value 8 gives direction. For
		// example, 0x0B gives progress 3, direction 1 (sell) and version 1, while 0x07 or 0x0F
		// means a version byte comes next.
		int flag = reader.readRawByte(187091395);
		// A state of 7 means a version byte precedes the real flag byte.
		if (7 == (flag & 7)) {
			logicalVersion = reader.readUnsignedByte(1520710196);
			flag = reader.readRawByte(2061402253);
		} else {
			logicalVersion = 1;
		}
		// Both helpers are called with this, which is never null, so they return the bit-of-8 test
		// and flag & 7.
		this.direction = readFlags(this, flag, (byte) 22) * -853678281;
		this.progress = readState(this, flag, (byte) -81) * 1757339339;
		this.itemId = reader.readUnsignedShort(-284563019) * -473254397;
		// From version 2 on, price and spent are read with readLong; version 1 uses readMedium for
		// both.
		if (logicalVersion >= 2) {
			this.price = PacketBuffer.readLong(reader, -1619623081) * 3505760088996322663L;
		} else {
			this.price = PacketBuffer.readMedium(reader, -409405638) * 3505760088996322663L;
		}
		this.totalQuantity = PacketBuffer.readMedium(reader, -865577248) * -316438111;
		this.quantitySold = PacketBuffer.readMedium(reader, -1118763918) * 398165823;
		if (logicalVersion >= 2) {
			this.spent = PacketBuffer.readLong(reader, -186229650) * 4938203743366222515L;
		} else {
			this.spent = PacketBuffer.readMedium(reader, -278532484) * 4938203743366222515L;
		}
		int attributeBlockLength = 0;
		// The block length exists only from version 2. For version 1 it stays 0.
		if (logicalVersion >= 2) {
			attributeBlockLength = PacketBuffer.readMedium(reader, -1526085555);
		}
		if (parseAttributes) {
			int attributeCount = 0;
			boolean foundCount = false;
			// Parse rules: byte 255 ends the block and 0 opens a group; any other byte throws.
			// Inside a group, bytes are read until 255.
			while (true) {
				int terminator = reader.readUnsignedByte(1490283705);
				if (255 == terminator) {
					if (foundCount) {
						Integer unused = Integer.valueOf(attributeCount);
					}
					break;
				}
				if (0 != terminator) {
					throw new IllegalStateException("");
				}
				while (reader.readUnsignedByte(2017513109) != 255) {
					// The byte just tested against 255 is given back to the reader, so the
					// two-byte type read next starts at it.
					reader.offset -= 1172184269;
					int attributeType = reader.readUnsignedShort(-284563019);
					// Only type 0 is accepted, and it may appear once in the whole block; a second
					// one throws.
					if (0 != attributeType) {
						throw new IllegalStateException("");
					}
					if (foundCount) {
						throw new IllegalStateException("");
					}
					attributeCount = PacketBuffer.readMedium(reader, -1219048096);
					foundCount = true;
				}
			}
		} else {
			// Skip the attribute block when it is not parsed.
			reader.offset += attributeBlockLength * 1172184269;
		}
	}

	public int getQuantitySoldValue() {
		return quantitySold * -1824790337;
	}

	public static int flagBit(GrandExchangeOfferData offer, int flags) {
		if (offer == null) {
			return offer.getItemId();
		}
		return SELL_FLAG == (flags & SELL_FLAG) ? 1 : 0;
	}

    public long readSpent() {
        // Reads spent back with the constant that inverts the stored scaling, as getSpent does.
        return 6649146786624433275L * spent;
    }

    public long readPrice(int guard) {
        try {
            return -7670521538516832681L * price;
        } catch (RuntimeException wrap) {
            throw ErrorWrapper.wrap(wrap, "na.au(" + ')');
        }
    }

	public int getQuantitySoldCopy() {
		return quantitySold * -1824790337;
	}

	public static int readTotalQuantity(GrandExchangeOfferData offer, int flags) {
		if (offer == null) {
			offer.hasSellFlagAlt(flags);
		}
		try {
			// Returns the stored total quantity, the same value getTotalQuantity gives.
			return offer.totalQuantity * -671180191;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "na.as(" + ')');
		}
	}

	public long readSpentAt(int guard) {
		try {
			return 6649146786624433275L * spent;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "na.am(" + ')');
		}
	}

	int hasSellFlag(int flags) {
		return SELL_FLAG == (flags & SELL_FLAG) ? 1 : 0;
	}

    public int getDirection() {
        return -1459454329 * direction;
    }

    public int getDirectionCopy() {
        return -1459454329 * direction;
    }

    public static int readState(GrandExchangeOfferData offer, int flags, byte guard) {
        if (offer == null) {
            return offer.maskFlagsAlt(flags, guard);
        }
        try {
            // Only the low three bits count: 0x0B gives 3 and 0x0F gives 7.
            return flags & 7;
        } catch (RuntimeException wrap) {
            throw ErrorWrapper.wrap(wrap, "na.ao(" + ')');
        }
    }

	public int getItemIdCopy() {
		return 1990868703 * itemId;
	}

	public int getItemIdAlt() {
		return -1267578372 * itemId;
	}

	public static int readFlags(GrandExchangeOfferData offer, int flags, byte guard) {
		if (offer == null) {
			return offer.maskFlags(flags, guard);
		}
		try {
			// Returns 1 when the bit of value 8 is set, else 0; flag 0x0B gives 1 and 0x03 gives
			// 0.
			return SELL_FLAG == (flags & SELL_FLAG) ? 1 : 0;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "na.ax(" + ')');
		}
	}

	public static int hasSellFlagStatic(GrandExchangeOfferData offer, int flags) {
		if (offer == null) {
			return offer.hasSellFlagCopy(flags);
		}
		return SELL_FLAG == (flags & SELL_FLAG) ? 1 : 0;
	}

	@Override
	public long getPrice() {
		return price * -7670521538516832681L;
	}

	public long getPriceCopy() {
		return -7670521538516832681L * price;
	}

	public long getSpentCopy() {
		return 6649146786624433275L * spent;
	}

	public int getDirectionAlt(byte guard) {
		try {
			return -1459454329 * direction;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "na.ag(" + ')');
		}
	}

	public static int readAmount(GrandExchangeOfferData offer, byte guard) {
		if (offer == null) {
			offer.readAmountAlt(guard);
		}
		try {
			// Returns the decoded progress state, not a quantity.
			return offer.progress * 544282339;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "na.ai(" + ')');
		}
	}

	public int getQuantitySoldAlt() {
		return quantitySold * 1346264139;
	}

	public int getQuantitySoldRaw(byte guard) {
		try {
			return quantitySold * -1824790337;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "na.ad(" + ')');
		}
	}

	public int getTotalQuantityCopy() {
		return totalQuantity * -671180191;
	}

	public long getSpentAlt() {
		return 6649146786624433275L * spent;
	}

	public static void setSharedBuffer(Archive3 archive, int guard) {
		try {
			// Stores the archive in the static NoopSyncHandler.defaultHandler, replacing any
			// earlier one for every reader of that field.
			NoopSyncHandler.defaultHandler = archive;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "na.ax(" + ')');
		}
	}

	public static byte[] encodeAscii(CharSequence sequence, short guard) {
		try {
			// Same ASCII-or-'?' mapping as ByteEncoding.encodeBytes. With guard at or below 1106,
			// any non-empty input throws, but an empty sequence still returns an empty array
			// because the loop never runs.
			int length = sequence.length();
			byte[] buffer = new byte[length];
			int index = 0;
			while (index < length) {
				if (guard <= 1106) {
					throw new IllegalStateException();
				}
				char value = sequence.charAt(index);
				// Characters outside ASCII become '?'.
				if (value > '\u007f') {
					if (guard <= 1106) {
						throw new IllegalStateException();
					}
					buffer[index] = 63;
				} else {
					buffer[index] = (byte) value;
				}
				index++;
			}
			return buffer;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "na.ax(" + ')');
		}
	}

	public int getItemIdRaw(int guard) {
		try {
			return 1912612011 * itemId;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "na.al(" + ')');
		}
	}

	@Override
	public int getTotalQuantity() {
		return totalQuantity * -671180191;
	}

	int maskFlags(int flags, byte guard) {
		try {
			return flags & 7;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "na.ao(" + ')');
		}
	}

	@Override
	public int getItemId() {
		return itemId * 1912612011;
	}

	@Override
	public long getSpent() {
		return spent * 6649146786624433275L;
	}

	int maskFlagsAlt(int flags, byte guard) {
		try {
			return flags & 7;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "na.ao(" + ')');
		}
	}

	@Override
	public int getQuantitySold() {
		return quantitySold * -1824790337;
	}

	public int readAmountAlt(byte guard) {
		try {
			return totalQuantity * 544282339;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "na.ai(" + ')');
		}
	}

	public int hasSellFlagAlt(int flags) {
		return SELL_FLAG == (flags & SELL_FLAG) ? 1 : 0;
	}

	@Override
	public GrandExchangeOfferState getState() {
		// Direction 1 means sell; progress 0 is EMPTY and 4 or 5 count as complete. For example, a
		// sell at progress 5 with 3 of 10 sold gives CANCELLED_SELL, while 10 of 10 gives SOLD.
		boolean sell = direction * -1459454329 == 1;
		boolean complete = progress * 544282339 == 4 || progress * 544282339 == 5;
		if (progress * 544282339 == 0) {
			return GrandExchangeOfferState.EMPTY;
		}
		if (complete && getQuantitySold() < getTotalQuantity()) {
			return sell ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY;
		}
		// Progress values other than 0, 4 and 5, such as 1 or 6, reach here as not complete and
		// give SELLING or BUYING.
		if (sell) {
			if (complete) {
				return GrandExchangeOfferState.SOLD;
			}
			return GrandExchangeOfferState.SELLING;
		}
		if (complete) {
			return GrandExchangeOfferState.BOUGHT;
		}
		return GrandExchangeOfferState.BUYING;
	}

	int hasSellFlagCopy(int flags) {
		return SELL_FLAG == (flags & SELL_FLAG) ? 1 : 0;
	}
}
