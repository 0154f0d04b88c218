/*
 * archive writes an index, wraps it and each group in uncompressed containers, and hands them to a
 * new Archive through deliver. The index goes first, as group 255, before the groups it lists.
 * Bytes is the shared writer for both the archive data and the packets and definitions other tests
 * build.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Test data: archives whose index and groups are written in the layout Archive3 decodes and
 * handed to the client's Archive as the update server's replies are (deliver), and bytes and bits
 * in the layouts the client's readers read.
 */
final class ArchiveFixture {

	/**
	 * An archive of groups given as key and files: the key is a group id, or a name (group ids then
	 * follow the argument order, and files have the empty name); the files are byte[][] by file id.
	 */
	static Archive archive(Object... keysAndFiles) {
		// Arguments are read in pairs, so an odd last argument is ignored, and the first key alone
		// decides whether every group is named.
		int count = keysAndFiles.length / 2;
		boolean named = keysAndFiles[0] instanceof String;
		// The header holds 5, a flags byte that is 1 when the groups are named, and the group
		// count.
		Bytes index = new Bytes().u8(5).u8(named ? 1 : 0).u16(count);
		for (int i = 0; i < count; ++i) {
			index.u16(group(keysAndFiles, i));
			if (named) {
				index.i32(Archive3.hashName((String) keysAndFiles[2 * i]));
			}
			// Two zero ints, then the group's file count; in a named archive each file also gets
			// the hash of the empty name.
			index.i32(0).i32(0).u16(((byte[][]) keysAndFiles[2 * i + 1]).length);
			for (int file = 0; file < ((byte[][]) keysAndFiles[2 * i + 1]).length; ++file) {
				index.u16(file);
				if (named) {
					index.i32(Archive3.hashName(""));
				}
			}
		}
		Archive archive = new Archive(null, null, new RequestPump(), 40, false, false, false, false, false);
		// Group 255 with the first flag true is delivered before any group, so the index is in
		// place when the groups arrive.
		archive.deliver(255, container(index.bytes()), true, false, 1802108485);
		for (int i = 0; i < count; ++i) {
			byte[][] files = (byte[][]) keysAndFiles[2 * i + 1];
			Bytes group = new Bytes();
			for (byte[] file : files) {
				// Several files: each one's length before its bytes; one file stands alone.
				(files.length > 1 ? group.i32(file.length) : group).raw(file);
			}
			// Four spare bytes at the end, which deliver overwrites with the group's version.
			byte[] page = new Bytes().raw(container(group.bytes())).i32(0).bytes();
			archive.deliver(group(keysAndFiles, i), page, false, true, 1802108485);
		}
		return archive;
	}

	static int group(Object[] keysAndFiles, int i) {
		// An Integer key is the group id; for a name key the pair's position is used, so the third
		// pair becomes group 2.
		return keysAndFiles[2 * i] instanceof Integer ? (Integer) keysAndFiles[2 * i] : i;
	}

	/** A container stored uncompressed: type 0, the length, the data. */
	static byte[] container(byte[] data) {
		// Three data bytes, for example, give 0, then 0, 0, 0, 3, then the data.
		return new Bytes().u8(0).i32(data.length).raw(data).bytes();
	}

	/**
	 * Big-endian values, little-endian shorts, NUL-ended strings, and bit runs (most significant
	 * bit first, as PacketBuffer's bit access reads them; end() pads the last byte with 0 bits).
	 */
	static final class Bytes {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		private int pending;
		private int pendingBits;

		Bytes u8(int... values) {
			for (int value : values) {
				bytes.write(value);
			}
			return this;
		}

		Bytes u16(int... values) {
			for (int value : values) {
				// ByteArrayOutputStream.write keeps only the low 8 bits, so 0x1234 writes 0x12 and
				// then 0x34.
				u8(value >> 8, value);
			}
			return this;
		}

		Bytes u24(int... values) {
			for (int value : values) {
				u8(value >> 16).u16(value);
			}
			return this;
		}

		Bytes i32(int value) {
			// The top half is written first, then the bottom half; -1 writes four 0xFF bytes.
			return u16(value >>> 16, value);
		}

		Bytes i64(long value) {
			return i32((int) (value >>> 32)).i32((int) value);
		}

		/** Shorts low byte first. */
		Bytes le(int... values) {
			for (int value : values) {
				u8(value, value >> 8);
			}
			return this;
		}

		Bytes str(String text) {
			return raw(text.getBytes(Archive3.NAME_CHARSET)).u8(0);
		}

		Bytes raw(byte[] data) {
			bytes.writeBytes(data);
			return this;
		}

		/** The inner bytes after their length (a byte). */
		Bytes block(Bytes inner) {
			return u8(inner.bytes.size()).raw(inner.bytes());
		}

		Bytes bits(int count, int value) {
			for (int bit = count - 1; bit >= 0; --bit) {
				// Shifts in the value's low count bits, highest first, so bits(3, 5) adds 1, 0, 1;
				// a byte is written as soon as 8 bits are pending.
				pending = pending << 1 | value >> bit & 1;
				if (++pendingBits == 8) {
					bytes.write(pending);
					pending = 0;
					pendingBits = 0;
				}
			}
			return this;
		}

		/** Closes a bit run: the rest of the byte is zero. */
		Bytes end() {
			// After 3 pending bits, 5 zero bits complete the byte; at a byte boundary nothing is
			// added.
			return pendingBits > 0 ? bits(8 - pendingBits, 0) : this;
		}

		/** The player update's skip record for count slots: a 0 bit, then count - 1 in the 11-bit form. */
		Bytes skip(int count) {
			// skip(3) writes a 0 bit, the two bits 1 1, then 2 in 11 bits.
			return bits(1, 0).bits(2, 3).bits(11, count - 1);
		}

		byte[] bytes() {
			return bytes.toByteArray();
		}

		/** The bytes in a buffer for a reader, at offset 0. */
		PacketBuffer buffer() {
			return new PacketBuffer(bytes());
		}
	}
}
