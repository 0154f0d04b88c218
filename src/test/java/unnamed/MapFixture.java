package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Test data for the scene and map tests: archives built in memory, and bytes written in the
 * layouts the client reads.
 */
final class MapFixture {

	/**
	 * An archive of groups given as key and files: a key is a group id, or a name for a group
	 * numbered in order of the arguments; the files are one byte[] (file 0) or a byte[][] by id.
	 */
	static Archive archive(Object... keysAndFiles) {
		Archive archive = new Archive(null, null, new RequestPump(), 30, false, false, false, false, false);
		int count = keysAndFiles.length / 2;
		int max = count - 1;
		for (int i = 0; i < count; ++i) {
			if (keysAndFiles[2 * i] instanceof Integer) {
				max = Math.max(max, (Integer) keysAndFiles[2 * i]);
			}
		}
		archive.groupCount = count;
		archive.expectedSizes = new int[count];
		archive.groupNameHashes = new int[max + 1];
		archive.wanted = new int[max + 1];
		archive.dependencies = new int[max + 1][];
		archive.pageData = new Object[max + 1];
		archive.subPages = new Object[max + 1][];
		for (int i = 0; i < count; ++i) {
			Object key = keysAndFiles[2 * i];
			int group = key instanceof Integer ? (Integer) key : i;
			archive.expectedSizes[i] = group;
			if (key instanceof String) {
				archive.groupNameHashes[group] = Archive3.hashName((String) key);
			}
			Object files = keysAndFiles[2 * i + 1];
			archive.subPages[group] = files instanceof byte[][] ? ((byte[][]) files).clone() : new Object[] {files};
			archive.wanted[group] = archive.subPages[group].length;
			archive.dependencies[group] = new int[archive.wanted[group]];
			for (int file = 0; file < archive.wanted[group]; ++file) {
				archive.dependencies[group][file] = file;
			}
			archive.pageData[group] = files;
		}
		return archive;
	}

	/** Big-endian bytes: each value written in the given number of bytes (1, 2 or 3). */
	static final class Bytes {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		Bytes put(int size, int... values) {
			for (int value : values) {
				for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
					out.write(value >> shift);
				}
			}
			return this;
		}

		byte[] bytes() {
			return out.toByteArray();
		}
	}
}
