/*
 * Reads a member entry, made of an optional long key and a string, from a PacketBuffer through any
 * of four read methods that differ only in the arguments passed to the buffer. It then passes the
 * key multiplied back out and the text to a ClanRoster's insertMember at slot 0. If no read has
 * run, the write methods pass the initial key and a null text. The static helpers are unrelated to
 * each other: quaternion merging, pushing onto the ScriptStack arrays, clamping a value in its low
 * seven bits, scanning scene nodes, and exposing request headers.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class MemberInsertRecord extends BaseRecord {
	public static final String DATE_HINT = "DD/MM/YYYY and is after 01/01/1900";
	public static Archive3 defaults;

	MemberInsertRecord(EventChain x) {
		owner = x;
		// The text stays null until one of the read methods fills it.
		text = null;
	}

	static final int NONE_VALUE = 0;

	static final int FLAG_FIVE = 5;

	static final int FLAG_FOUR = 4;

	final EventChain owner;

	String text;

	// kept in encoded form; decoded by multiplying with 4915679917771473415L
	long key = -6647549030637734839L;

	@Override
	void readValues(final PacketBuffer buffer) {

		// unless the leading byte is the 255 marker, step back and read it as part of the key
		if (buffer.readUByte(1231256287) != 255) {
			buffer.offset -= 1172184269;
			// The long read here is stored in the same multiplied form the field comment
			// describes, and the write methods undo that form.
			key = (PacketBuffer.readLong(buffer, 1464389727) * 6647549030637734839L);
		}
		// The text is read in both branches, after the key when a key is present.
		text = buffer.readString(2134988992);
	}

	@Override
	void decode(final PacketBuffer buffer,
			final byte integer) {
		try {
			if (buffer.readUByte(1735088444) != 255) {
				// A non-marker byte with integer at 32 or below throws before the offset is moved
				// back, and the catch below rewraps that exception.
				if (integer <= 32) {
					throw new IllegalStateException();
				}
				buffer.offset -= 1172184269;
				key = (PacketBuffer.readLong(buffer, 193635103) * 6647549030637734839L);
			}
			text = buffer.readString(2012951788);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("hf.ax(").append(')').toString());
		}
	}

	@Override
	void readFields(final PacketBuffer buffer) {

		if (buffer.readUByte(1984812522) != 255) {
			buffer.offset -= 1172184269;
			key = (PacketBuffer.readLong(buffer, 464150311) * 6647549030637734839L);
		}
		text = buffer.readString(-542642303);
	}

	@Override
	void readExtra(final PacketBuffer x) {

		if (x.readUByte(2071737314) != 255) {
			x.offset -= 1172184269;
			key = (PacketBuffer.readLong(x, -1064741977) * 6647549030637734839L);
		}
		text = x.readString(-1510886197);
	}

	@Override
	void writeAll(final ClanRoster container) {

		container.insertMember(key * 4915679917771473415L, text, 0,
				(byte) 62);
	}

	@Override
	void write(final ClanRoster container, final byte integer) {
		try {
			container.insertMember(key * 4915679917771473415L, text, 0,
					(byte) -35);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("hf.ao(").append(')').toString());
		}
	}

	static final Quaternion merge(Quaternion matrixA, Quaternion matrixB, byte integer) {
		try {
			// Multiplies the object returned by copyOf rather than calling multiplyBy on matrixA
			// itself, and returns that product.
			final Quaternion matrix = MatrixFactory.copyOf(matrixA, 16907581);
			matrix.multiplyBy(matrixB, (byte) 107);

			return matrix;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("hf.ag(").append(')').toString());
		}
	}

	static void pushValue(final ValueType valueType,
			final Object object,
			final byte integer) {
		try {
			// A null type always throws, but the failure message is only attached when integer is
			// 2.
			if (null == valueType) {
				if (integer != 2) {
					throw new IllegalStateException();
				}
				throw new IllegalStateException(
						"pushValueOfType() failure - null baseVarType");
			}

			// Only scaled ids 1, 2 and 4 are handled. Each case moves its stack counter, scales it
			// to an index, and stores the object one slot below that index.
			switch (valueType.id * -1381808587) {
			default:
				throw new IllegalStateException(
						"pushValueOfType() failure - unsupported type");
			case 1:
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = object;
				break;
			case 2:
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = (Integer) object;
				break;
			case 4:
				ScriptStack.longStack[(ScriptStack.longStackSize -= 2139045219) * 370922421 - 1] = (Long) object;
				break;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("hf.cx(").append(')').toString());
		}
	}

	static int scaleVelocity(int velocity, int scale, int integer2) {
		try {
			// A velocity of -2 returns the fixed value 12345678 unless the integer2 check throws
			// first.
			if (velocity == -2) {
				if (integer2 >= -450593677) {
					throw new IllegalStateException();
				}
				return 12345678;
			}
			// For -1, scale is clamped to 0..127 and inverted, so a scale of 27 gives 100 and a
			// scale of 200 gives 0.
			if (-1 == velocity) {
				if (scale < 0) {
					scale = 0;
				} else if (scale > 127) {
					if (integer2 >= -450593677) {
						throw new IllegalStateException();
					}
					scale = 127;
				}
				velocity = 127 - scale;
				return velocity;
			}
			// Only the low seven bits are scaled: velocity 448 has low bits 64, and with scale 64
			// that gives 64*64/128 = 32, so the method returns 384 + 32 = 416.
			int result = scale * (velocity & 0x7f) / 128;
			if (result < 2) {
				if (integer2 >= -450593677) {
					throw new IllegalStateException();
				}
				result = 2;
			} else if (result > 126) {
				result = 126;
			}

			// Bits 7 through 15 of velocity are kept, any higher bits are dropped, and the clamped
			// 2..126 result is added to them.
			return (velocity & 0xff80) + result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("hf.ao(").append(')').toString());
		}
	}

	public static int readIndexed(IndexedBuffer buffer, int position) {
		if (buffer == null) {
			return buffer.removeAt(position);
		}
		// Removes the single-element range that starts at position.
		return IndexedBuffer.removeRange(buffer, position, position + 1, -570149277);
	}

	public static SceneNode findMatching(int match,
			WorldViewManager worlds, int integer) {
		try {
			final Iterator iter = worlds.iterator();
			// Returns the first node whose entries hold match, or the root when none does.
			while (iter.hasNext()) {
				if (integer == -733483973) {
					throw new IllegalStateException();
				}
				final SceneNode renderer = (SceneNode) iter.next();
				if (renderer.entries.lookup(match) != null) {
					if (integer == -733483973) {
						throw new IllegalStateException();
					}
					return renderer;
				}
			}
			return worlds.getRoot((byte) -67);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("hf.ai(").append(')').toString());
		}
	}

	public static Map getTable(RequestHeaders packet) {
		// The headers map is returned itself, not a copy, so changes to it reach the packet.
		return packet.headers;
	}
}
