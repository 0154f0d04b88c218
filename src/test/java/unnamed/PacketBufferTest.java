package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;

/**
 * The packet buffer: outgoing packets as the client makes, queues and flushes them, and the
 * readers of incoming data against the writers' layouts. Its cursor is a field kept multiplied.
 */
public class PacketBufferTest {

	@Test
	public void packetsLeaveWithTheirOpcodeMaskedAndTheirFieldsInOrder() throws Exception {
		int[] seed = {11, 22, 33, 44};
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
				Socket peer = server.accept()) {
			PacketWriter connection = new PacketWriter();
			connection.setSocket(HttpStatus.createSocketHandler(socket, 5000, 5000, 0));
			connection.cipher = new ByteSource(seed);
			CachedPoolEntry ignore = CachedPoolEntry.create(PacketType.IGNORE_ADD, connection.cipher, 0);
			ignore.buffer.writeByte(PacketBuffer.sizeOfString("Someone"), 0);
			ignore.buffer.writeString("Someone", 0);
			connection.send(ignore, (byte) 0);
			CachedPoolEntry action = CachedPoolEntry.create(PacketType.ACTION_4, connection.cipher, 0);
			action.buffer.writeShort(0x1234, 0);
			action.buffer.writeInt(-2, 0);
			action.buffer.writeShortLittle(0x5678, 0);
			action.buffer.writeShortAdd(0x0102, 0);
			connection.send(action, (byte) 0);
			connection.flush(0);

			DataInputStream in = new DataInputStream(peer.getInputStream());
			ByteSource keys = new ByteSource(seed);
			assertEquals(58, in.readUnsignedByte() - keys.nextInt() & 255);
			assertEquals(8, in.readUnsignedByte());
			byte[] name = new byte[8];
			in.readFully(name);
			assertEquals("Someone\0", new String(name, "ISO-8859-1"));
			assertEquals(3, in.readUnsignedByte() - keys.nextInt() & 255);
			assertEquals(0x1234, in.readUnsignedShort());
			assertEquals(-2, in.readInt());
			assertEquals(0x78, in.readUnsignedByte());
			assertEquals(0x56, in.readUnsignedByte());
			assertEquals(0x01, in.readUnsignedByte());
			assertEquals(0x82, in.readUnsignedByte());
			assertEquals(0, in.available());
		}
	}

	@Test
	public void readersTakeBackWhatTheWritersPut() {
		PacketBuffer2 buffer = new PacketBuffer2(100);
		buffer.writeSmart(5);
		buffer.writeSmart(300);
		buffer.writeVarInt(-70000, (byte) 0);
		buffer.writeMedium(0x123456, (byte) 0);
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
		assertEquals(1, buffer.readBits(1, 0));
		assertEquals(0b01101, buffer.readBits(5, 0));
		assertEquals(0b10_0101, buffer.readBits(6, 0));
		PacketBuffer2.endBits(buffer, 0);
		assertEquals(written, buffer.getOffset());
	}
}
