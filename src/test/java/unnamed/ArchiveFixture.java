package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Test data for the definition, animation and sound tests: archives whose index and groups are
 * written in the layout Archive3 decodes and handed to the client's Archive as the update
 * server's replies are (deliver), and big-endian bytes in the layouts the decoders read.
 */
final class ArchiveFixture {

	/**
	 * An archive of groups given as key and files: the key is a group id, or a name (group ids then
	 * follow the argument order, and files have the empty name); the files are byte[][] by file id.
	 */
	static Archive archive(Object... keysAndFiles) {
		int count = keysAndFiles.length / 2;
		boolean named = keysAndFiles[0] instanceof String;
		Bytes index = new Bytes().u8(5).u8(named ? 1 : 0).u16(count);
		for (int i = 0; i < count; ++i) {
			index.u16(group(keysAndFiles, i));
			if (named) {
				index.i32(Archive3.hashName((String) keysAndFiles[2 * i]));
			}
			index.i32(0).i32(0).u16(((byte[][]) keysAndFiles[2 * i + 1]).length);
			for (int file = 0; file < ((byte[][]) keysAndFiles[2 * i + 1]).length; ++file) {
				index.u16(file);
				if (named) {
					index.i32(Archive3.hashName(""));
				}
			}
		}
		Archive archive = new Archive(null, null, new RequestPump(), 40, false, false, false, false, false);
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
		return keysAndFiles[2 * i] instanceof Integer ? (Integer) keysAndFiles[2 * i] : i;
	}

	/** A container stored uncompressed: type 0, the length, the data. */
	static byte[] container(byte[] data) {
		return new Bytes().u8(0).i32(data.length).raw(data).bytes();
	}

	/** Big-endian values and NUL-ended strings. */
	static final class Bytes {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		Bytes u8(int... values) {
			for (int value : values) {
				bytes.write(value);
			}
			return this;
		}

		Bytes u16(int... values) {
			for (int value : values) {
				u8(value >> 8, value);
			}
			return this;
		}

		Bytes i32(int value) {
			return u16(value >>> 16, value);
		}

		Bytes str(String text) {
			return raw(text.getBytes(Archive3.NAME_CHARSET)).u8(0);
		}

		Bytes raw(byte[] data) {
			bytes.writeBytes(data);
			return this;
		}

		byte[] bytes() {
			return bytes.toByteArray();
		}
	}
}
