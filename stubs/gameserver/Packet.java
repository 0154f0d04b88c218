// Stand-in for the game's server: the bytes it hands the client (a packet's body, a cache file),
// written as the client reads them.
package gameserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Bytes in the client's encodings: bytes (plain, or "add": the value plus 128, as the client's
 * read...Add methods take them off again), big-endian shorts, 24-bit values, ints and longs,
 * strings (windows-1252 and a 0), and bit runs (most significant bit first; bits() after a byte
 * field starts on the next byte, and a byte field after bits starts on the next byte). Also reads
 * the big-endian values of the client's packets.
 */
public final class Packet
{
	/** The text encoding of the client's strings and names. */
	public static final Charset CP1252 = Charset.forName("windows-1252");

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private int pending;
	private int pendingBits;

	/** Writes the low count bits of value. */
	public Packet bits(int count, int value)
	{
		for (int bit = count - 1; bit >= 0; bit--)
		{
			pending = pending << 1 | value >> bit & 1;
			if (++pendingBits == 8)
			{
				out.write(pending);
				pending = 0;
				pendingBits = 0;
			}
		}
		return this;
	}

	/** Ends a bit run: the rest of its last byte is zero. */
	public Packet endBits()
	{
		if (pendingBits > 0)
		{
			bits(8 - pendingBits, 0);
		}
		return this;
	}

	public Packet p1(int value)
	{
		endBits();
		out.write(value);
		return this;
	}

	public Packet p1Add(int value)
	{
		return p1(value + 128);
	}

	public Packet p2(int value)
	{
		return p1(value >> 8).p1(value);
	}

	public Packet p3(int value)
	{
		return p1(value >> 16).p2(value);
	}

	public Packet p4(int value)
	{
		return p2(value >> 16).p2(value);
	}

	public Packet p8(long value)
	{
		return p4((int) (value >> 32)).p4((int) value);
	}

	public Packet bytes(byte[] data)
	{
		endBits();
		out.writeBytes(data);
		return this;
	}

	public Packet string(String text)
	{
		return bytes(text.getBytes(CP1252)).p1(0);
	}

	/** The bytes written (a bit run still open is ended first). */
	public byte[] toBytes()
	{
		endBits();
		return out.toByteArray();
	}

	/** The unsigned short at offset at of a client packet's body. */
	public static int readShort(byte[] body, int at)
	{
		return (body[at] & 255) << 8 | body[at + 1] & 255;
	}

	/** The int at offset at of a client packet's body. */
	public static int readInt(byte[] body, int at)
	{
		return readShort(body, at) << 16 | readShort(body, at + 2);
	}
}
