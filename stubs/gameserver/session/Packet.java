// Stand-in for the game's server: the body of one server packet, written as the client reads it.
package gameserver.session;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * A packet body in the client's encodings: bytes (plain, or "add": the value plus 128, as the
 * client's read...Add methods take them off again), big-endian shorts and ints, strings
 * (windows-1252 and a 0), and bit runs (most significant bit first; bits() after a byte field
 * starts on the next byte, and a byte field after bits starts on the next byte).
 */
public final class Packet
{
	static final Charset CP1252 = Charset.forName("windows-1252");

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

	public Packet p4(int value)
	{
		return p2(value >> 16).p2(value);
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
}
