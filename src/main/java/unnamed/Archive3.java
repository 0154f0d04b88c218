/*
 * Keeps an archive's layout and data in arrays indexed by group id and file id. decodeIndex must
 * run first, because it sizes every per-group array and fixes which file ids each group holds.
 * Reads follow one path: takeFile finds a file slot empty, and buildFiles decompresses the group's
 * page into the slots. When the page is absent, the subclass loadPage hook is asked for it once
 * before takeFile gives null. The releaseGroups and shallowFiles flags drop pages or files once
 * used, and flush, release and clear drop them on demand.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * Base of the cache archives. decodeIndex reads the archive's index: the group ids, optional name
 * hashes, each group's crc, version, file count and file ids. Group data arrives compressed in
 * pageData through the subclass hooks; buildFiles unpacks a group into its files in subPages.
 */
public abstract class Archive3 {
	/**
	 * Used by hashName; chars with no windows-1252 byte become the charset's replacement byte, so
	 * they all contribute the same value.
	 */
	static final Charset NAME_CHARSET = Charset.forName("windows-1252");
	/**
	 * One shared gzip decompressor; its users lock on it.
	 */
	static GzipDecompressor decompressor = new GzipDecompressor();

	/**
	 * The number of groups listed in the index; group loops run to this count through
	 * expectedSizes rather than over the id-sized arrays.
	 */
	int groupCount;
	/**
	 * Group ids in index order; the per-group arrays are indexed by group id.
	 */
	int[] expectedSizes;
	/**
	 * Indexed by group id; null when the index carries no names, which makes every name lookup
	 * give -1.
	 */
	int[] groupNameHashes;
	int[] crcTable;
	int[] checksumTable;
	/**
	 * Number of files in each group.
	 */
	int[] wanted;
	/**
	 * The file ids of each group in index order; buildFiles fills the slots in this order.
	 */
	int[][] dependencies;
	int[][] fileNameHashes;
	/**
	 * A group's page, either a byte[] or a ByteCodec (see unwrap). It is null until the page
	 * arrives, and again after flush or, when releaseGroups is set, after unpacking.
	 */
	Object[] pageData;
	/**
	 * Unpacked files, one row per group id, each row sized to its highest file id plus one; rows
	 * for ids the index does not list are null.
	 */
	Object[][] subPages;
	/**
	 * When true, buildFiles drops a page once it is unpacked, so a later rebuild must load the
	 * page again.
	 */
	boolean releaseGroups;
	/**
	 * When true, takeFile empties a file's slot after reading it, so the next take must rebuild
	 * the file.
	 */
	boolean shallowFiles;

	Archive3(boolean releaseGroups, boolean shallowFiles) {
		this.releaseGroups = releaseGroups;
		this.shallowFiles = shallowFiles;
	}

	/**
	 * Requests the data of a group that is not in pageData yet.
	 */
	abstract void loadPage(int group, int check);

	abstract void retryPage(int group);

	abstract void checkPage(int group);

	abstract void prefetchPage(int group);

	/**
	 * tryLoadGroup and isFileReady call this and then check pageData, so the page may be filled
	 * during the call or only on a later one.
	 */
	abstract void fetchPage(int group);

	/**
	 * After the header that every index record carries (a version of 5 to 7, then from version 6
	 * an int), the index is in this client's own layout: a byte that is 1 when name hashes follow,
	 * the group count as an unsigned short, then per group its id (unsigned short), its name hash
	 * (int, when named), its crc and its version (ints), its file count (unsigned short) and per
	 * file its id (unsigned short) and its name hash (int, when named).
	 */
	static void decodeIndex(Archive3 archive, byte[] data, byte unused) {
		// The whole index is decompressed first, and every read below works on the plain bytes.
		PacketBuffer buffer = new PacketBuffer(ArrayUtil.decompressBytes(data, (byte) 0));
		int protocol = buffer.readUnsignedByte();
		// Versions outside 5 to 7 stop decoding with an exception before any field of archive
		// changes.
		if (protocol < 5 || protocol > 7) {
			throw new RuntimeException("");
		}
		if (protocol >= 6) {
			// This int is read only to move past it; its value is not kept.
			PacketBuffer.readInt(buffer, -1886904317);
		}
		boolean named = buffer.readUnsignedByte() == 1;
		int count = buffer.readUnsignedShort(-284563019);
		int[] ids = new int[count];
		int[] names = new int[count];
		int[] crcs = new int[count];
		int[] versions = new int[count];
		int[][] files = new int[count][];
		int[][] fileNames = new int[count][];
		// Tracks the highest group id so the arrays below can be indexed by id: ids 0, 3 and 7
		// give arrays of 8 whose other entries stay empty. An empty index leaves max at -1 and
		// every array at length 0.
		int max = -1;
		for (int i = 0; i < count; ++i) {
			ids[i] = buffer.readUnsignedShort(-284563019);
			max = Math.max(max, ids[i]);
			names[i] = named ? PacketBuffer.readInt(buffer, -1886904317) : 0;
			crcs[i] = PacketBuffer.readInt(buffer, -1886904317);
			versions[i] = PacketBuffer.readInt(buffer, -1886904317);
			files[i] = new int[buffer.readUnsignedShort(-284563019)];
			fileNames[i] = new int[files[i].length];
			for (int j = 0; j < files[i].length; ++j) {
				files[i][j] = buffer.readUnsignedShort(-284563019);
				fileNames[i][j] = named ? PacketBuffer.readInt(buffer, -1886904317) : 0;
			}
		}
		// Fields are assigned only after the whole index has been read, so a read that throws
		// leaves the previous tables in place.
		archive.groupCount = count;
		archive.expectedSizes = ids;
		archive.crcTable = new int[max + 1];
		archive.checksumTable = new int[max + 1];
		archive.wanted = new int[max + 1];
		archive.dependencies = new int[max + 1][];
		archive.pageData = new Object[max + 1];
		archive.subPages = new Object[max + 1][];
		// Without names both hash tables stay null, which getGroupId and getFileId treat as no
		// match.
		archive.groupNameHashes = named ? new int[max + 1] : null;
		archive.fileNameHashes = named ? new int[max + 1][] : null;
		for (int i = 0; i < count; ++i) {
			int group = ids[i];
			int maxFile = -1;
			for (int file : files[i]) {
				maxFile = Math.max(maxFile, file);
			}
			archive.crcTable[group] = crcs[i];
			archive.checksumTable[group] = versions[i];
			archive.wanted[group] = files[i].length;
			archive.dependencies[group] = files[i];
			// Sized by the highest file id, not by the file count: files 2 and 5 give 6 slots.
			archive.subPages[group] = new Object[maxFile + 1];
			if (named) {
				archive.groupNameHashes[group] = names[i];
				archive.fileNameHashes[group] = new int[maxFile + 1];
				for (int j = 0; j < files[i].length; ++j) {
					archive.fileNameHashes[group][files[i][j]] = fileNames[i][j];
				}
			}
		}
	}

	/**
	 * The hash of a group or file name: lower-cased, one windows-1252 byte per char.
	 */
	static int hashName(String name) {
		byte[] bytes = name.toLowerCase().getBytes(NAME_CHARSET);
		int hash = 0;
		for (int i = 0; i < bytes.length; ++i) {
			// (hash << 5) - hash is hash * 31, wrapping on overflow, and bytes are signed, so
			// chars above 0x7F add negative values. Example: ab gives 97 * 31 + 98 = 3105.
			hash = (hash << 5) - hash + bytes[i];
		}
		return hash;
	}

	/**
	 * A wrapped page is a plain array or a ByteCodec; either way its bytes are returned.
	 */
	static byte[] unwrap(Object data) {
		if (data == null) {
			return null;
		} else if (data instanceof byte[]) {
			return (byte[]) data;
		} else {
			// Anything that is neither null nor a byte[] is taken to be a ByteCodec.
			return ((ByteCodec) data).toBytes();
		}
	}

	/**
	 * Unpacks a loaded group into its files. In this client's own layout a group of several files
	 * holds each file, in the order of its ids, as an int length followed by the file's bytes; a
	 * group of one file is that file.
	 */
	boolean buildFiles(int group) {
		if (this.pageData[group] == null) {
			return false;
		}
		int count = this.wanted[group];
		int[] ids = this.dependencies[group];
		Object[] files = this.subPages[group];
		boolean complete = true;
		// Only the ids the index lists are checked, and if all of them are already unpacked
		// nothing is decompressed. A group of zero files counts as complete.
		for (int i = 0; i < count; ++i) {
			if (files[ids[i]] == null) {
				complete = false;
				break;
			}
		}
		if (complete) {
			return true;
		}
		// The page is unwrapped before releaseGroups can null it; dropping it first would lose the
		// data.
		byte[] data = ArrayUtil.decompressBytes(unwrap(this.pageData[group]), (byte) 0);
		if (this.releaseGroups) {
			this.pageData[group] = null;
		}
		// Example: ids 4 and 9 read a length and its bytes into slot 4, then another into slot 9.
		// Every listed slot is rewritten, so files unpacked earlier are replaced with fresh
		// copies.
		if (count > 1) {
			PacketBuffer buffer = new PacketBuffer(data);
			for (int i = 0; i < count; ++i) {
				byte[] file = new byte[PacketBuffer.readInt(buffer, -1886904317)];
				buffer.readBytesInto(file, 0, file.length);
				files[ids[i]] = file;
			}
		} else {
			// A one-file group has no length prefix; the whole unpacked page is the file.
			files[ids[0]] = data;
		}
		return true;
	}

	/**
	 * Returns a file's bytes, loading and unpacking its group first when needed, or null when the
	 * file does not exist or its group is not available yet.
	 */
	public byte[] takeFile(int group, int file) {
		// Out-of-range ids and unlisted groups give null instead of throwing. A file id inside the
		// row but absent from the index passes this check and still gives null, since buildFiles
		// never fills its slot.
		if (group < 0 || group >= this.subPages.length || this.subPages[group] == null || file < 0
				|| file >= this.subPages[group].length) {
			return null;
		}
		if (this.subPages[group][file] == null) {
			if (!this.buildFiles(group)) {
				// Makes one request and then one more unpack attempt; if the page has not come
				// yet, the caller gets null and must ask again later.
				this.loadPage(group, 0);
				if (!this.buildFiles(group)) {
					return null;
				}
			}
		}
		byte[] data = unwrap(this.subPages[group][file]);
		if (this.shallowFiles) {
			// The slot is cleared only after its bytes are held in data, so this call still
			// returns them.
			this.subPages[group][file] = null;
		}
		return data;
	}

	/**
	 * An archive of one group keys files inside group 0; otherwise each id is a group of one file.
	 */
	public byte[] takeFileFlat(int id) {
		// With a single group, ids are file ids inside group 0. Otherwise an id must name a group
		// with exactly one slot: with groups 0 to 9 of one file each, id 4 reads group 4, file 0.
		// Any other id throws.
		if (this.subPages.length == 1) {
			return this.takeFile(0, id);
		} else if (id >= 0 && id < this.subPages.length && this.subPages[id] != null && this.subPages[id].length == 1) {
			return this.takeFile(id, 0);
		} else {
			throw new RuntimeException();
		}
	}

	public boolean tryLoadGroup(int group) {
		if (this.pageData[group] != null) {
			return true;
		}
		// Only groups not already in pageData are fetched, and the result reports whether the page
		// is present right after the fetch.
		this.fetchPage(group);
		return this.pageData[group] != null;
	}

	public int getGroupFileCount(int group) {
		// Counts slots, not files: a group listing files 2 and 5 gives 6.
		return this.subPages[group].length;
	}

	Object findEntry(int group, int unused) {
		return this.pageData[group];
	}

	public byte[] getFile(int group, int file, int unused) {
		return this.takeFile(group, file);
	}

	public byte[] getFileData(int group, int file, int unused) {
		return this.takeFile(group, file);
	}

	public byte[] fetchBytes(int group, int file, int unused) {
		return this.takeFile(group, file);
	}

	public byte[] readChildData(int group, int file, int unused) {
		return this.takeFile(group, file);
	}

	public byte[] readGroup(int group, int file, int unused) {
		return this.takeFile(group, file);
	}

	public byte[] loadData(int group, int file) {
		return this.takeFile(group, file);
	}

	public byte[] getFileBytes(int group, int file) {
		return this.takeFile(group, file);
	}

	public int getGroupCount(int unused) {
		// Highest group id plus one, which can exceed groupCount when the ids have gaps.
		return this.pageData.length;
	}

	public int getGroupId(String name, int unused) {
		if (this.groupNameHashes == null) {
			return -1;
		}
		int nameHash = hashName(name);
		// Scans in index order and returns the first match, so two names with the same hash
		// resolve to the earlier group.
		for (int i = 0; i < this.groupCount; ++i) {
			if (this.groupNameHashes[this.expectedSizes[i]] == nameHash) {
				return this.expectedSizes[i];
			}
		}
		return -1;
	}

	public int groupId(String name, int unused) {
		return this.getGroupId(name, unused);
	}

	public int getFileId(int group, String name, int unused) {
		// Also guards against the -1 group that a failed group lookup gives.
		if (this.fileNameHashes == null || group < 0 || group >= this.fileNameHashes.length || this.fileNameHashes[group] == null) {
			return -1;
		}
		int nameHash = hashName(name);
		int[] ids = this.dependencies[group];
		for (int i = 0; i < ids.length; ++i) {
			if (this.fileNameHashes[group][ids[i]] == nameHash) {
				return ids[i];
			}
		}
		return -1;
	}

	public byte[] getFile(String group, String file, int unused) {
		int groupId = this.getGroupId(group, 0);
		// An unknown group name makes both ids -1, and takeFile turns that into null.
		return this.takeFile(groupId, this.getFileId(groupId, file, 0));
	}

	/**
	 * True once the named file is unpacked or its group is loaded; a group not loaded yet is
	 * requested. An unknown name gives false.
	 */
	public boolean isFileReady(String group, String file, byte unused) {
		int groupId = this.getGroupId(group, 0);
		int fileId = this.getFileId(groupId, file, 0);
		// Checked before indexing, because a -1 id would throw on the arrays below.
		if (groupId < 0 || fileId < 0) {
			return false;
		}
		// A group that is loaded but not yet unpacked counts as ready; unpacking waits for
		// takeFile.
		if (this.subPages[groupId][fileId] != null || this.pageData[groupId] != null) {
			return true;
		}
		this.fetchPage(groupId);
		return this.pageData[groupId] != null;
	}

	/**
	 * Drops the unpacked files of one group; they are rebuilt from the group on the next take.
	 */
	public void discard(int group, int unused) {
		// Only this row is touched and pageData is left alone; release passes only rows that
		// exist.
		Object[] files = this.subPages[group];
		for (int i = 0; i < files.length; ++i) {
			files[i] = null;
		}
	}

	/**
	 * Drops every loaded group.
	 */
	public void flush(byte unused) {
		// Unpacked files stay, so takes of files already in subPages still succeed until release.
		for (int i = 0; i < this.pageData.length; ++i) {
			this.pageData[i] = null;
		}
	}

	/**
	 * Drops every unpacked file.
	 */
	public void release(int unused) {
		for (int i = 0; i < this.subPages.length; ++i) {
			if (this.subPages[i] != null) {
				this.discard(i, unused);
			}
		}
	}

	/**
	 * Drops every loaded group and unpacked file.
	 */
	public void clear() {
		this.flush((byte) 0);
		this.release(0);
	}

	public static boolean hasGroup(Archive3 archive, int group, int unused) {
		return archive.tryLoadGroup(group);
	}

	public static boolean isGroupLoaded(Archive3 archive, int group, int unused) {
		return archive.tryLoadGroup(group);
	}

	/**
	 * Every count helper here returns the same slot count as getGroupFileCount, whatever its name.
	 */
	public static int getGroupSize(Archive3 archive, int group, int unused) {
		return archive.getGroupFileCount(group);
	}

	public static int groupSize(Archive3 archive, int group, int unused) {
		return archive.getGroupFileCount(group);
	}

	public static int getFileCount(Archive3 archive, int group, int unused) {
		return archive.getGroupFileCount(group);
	}

	public static int getGroupCount(Archive3 archive, int group, int unused) {
		return archive.getGroupFileCount(group);
	}

	public static int readCount(Archive3 archive, int group, int unused) {
		return archive.getGroupFileCount(group);
	}

	public static int entryType(Archive3 archive, int group, int unused) {
		return archive.getGroupFileCount(group);
	}

	public static int getGroupType(Archive3 archive, int group, int unused) {
		return archive.getGroupFileCount(group);
	}

	public static int findIndex(Archive3 archive, int group, int unused) {
		return archive.getGroupFileCount(group);
	}

	/**
	 * These four readers share takeFileFlat's rules for ids.
	 */
	public static byte[] readGroupBytes(Archive3 archive, int id, int unused) {
		return archive.takeFileFlat(id);
	}

	public static byte[] readEntry(Archive3 archive, int id, int unused) {
		return archive.takeFileFlat(id);
	}

	public static byte[] getData(Archive3 archive, int id, int unused) {
		return archive.takeFileFlat(id);
	}

	public static byte[] readFile(Archive3 archive, int id, int unused) {
		return archive.takeFileFlat(id);
	}

	public static ScriptFile decodeScript(byte[] data, int unused) {
		return ScriptFile.decode(data);
	}

	/**
	 * The file part of a packed group and file id.
	 */
	public static int fetchValues(int id, int unused) {
		// Keeps the low 16 bits, so 0x00030005 gives 5.
		return id & 0xFFFF;
	}

	/**
	 * The group id of the named group, or -1.
	 */
	public int indexOf(String name, int unused) {
		return this.getGroupId(name, unused);
	}

	public byte[] readEntry(int group, int file, int unused) {
		return this.takeFile(group, file);
	}
}
