/*
 * Writes one value of each form into a buffer, rewinds it and reads each value back in the same
 * order. A writer and reader that disagree on size would shift every read after them. The last two
 * bytes are read as bits, and the offset must end where the writing stopped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The packet buffer: what its writers put, its readers take back (the byte transforms, the smart
 * and variable-length forms, strings and bit access). Its cursor is a field kept multiplied.
 */
public class PacketBufferTest {

	@Test
	public void readersTakeBackWhatTheWritersPut() {
		PacketBuffer2 buffer = new PacketBuffer2(100);
		buffer.writeSmart(5);
		// 5 fits the one-byte form and 300 needs the two-byte form, so both sizes are covered.
		buffer.writeSmart(300);
		buffer.writeVarInt(-70000, (byte) 0);
		buffer.writeMedium(0x123456, (byte) 0);
		// 0x89ABCDEF is negative as an int, so the sign bit has to survive the round trip too.
		buffer.writeInt(0x89ABCDEF, 0);
		buffer.writeShortLittle(0xBEEF, 0);
		buffer.writeShortAdd(0x10FF, 0);
		buffer.writeByteAdded(7, 0);
		buffer.writeByteSubtracted(7, 0);
		buffer.writeByteNeg(7, 0);
		buffer.writeString("text", 0);
		buffer.writeByte(0b1011_0110, 0);
		buffer.writeByte(0b0101_0000, 0);
		int written = buffer.getOffset();

		buffer.setPosition(0);
		assertEquals(5, buffer.readUnsignedSmart(0));
		assertEquals(300, buffer.readShortSmart(0));
		assertEquals(-70000, buffer.readSignedVarInt(0));
		assertEquals(0x123456, buffer.readUnsignedMedium(0));
		assertEquals(0x89ABCDEF, PacketBuffer.readInt(buffer, 0));
		assertEquals(0xBEEF, buffer.readUnsignedShortLE(0));
		assertEquals(0x10FF, buffer.readUnsignedShortAdd(0));
		assertEquals(7, buffer.readUnsignedByteAdd(0));
		assertEquals(7, buffer.readUnsignedByteSub(0));
		assertEquals(7, buffer.readUnsignedByteNeg(0));
		assertEquals("text", buffer.readString((byte) 0));
		buffer.beginBits(0);
		// Bits are taken from the top of each byte: 1, then 01101 from the first byte, then 10
		// from its end and 0101 from the second byte, which make 100101.
		assertEquals(1, buffer.readBits(1, 0));
		assertEquals(0b01101, buffer.readBits(5, 0));
		assertEquals(0b10_0101, buffer.readBits(6, 0));
		PacketBuffer2.endBits(buffer, 0);
		// Ending bit access rounds the 12 bits read up to whole bytes, which brings the offset
		// back to written.
		assertEquals(written, buffer.getOffset());
	}
}
