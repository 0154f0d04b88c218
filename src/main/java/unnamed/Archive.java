/*
 * Adapts a ByteStream to the method names and argument lists its callers use. Most instance
 * methods call one inherited lookup with a fixed trailing argument and ignore their own guard
 * value. Progress is reported as percentages, and names resolve through the group and file name
 * hashes. The static helpers forward to Archive3, ByteStream, ItemType and SceneRenderer2 without
 * reading any archive field.
 */
package unnamed;

import java.util.LinkedList;

/**
 * A cache archive as the loader opens it: a ByteStream (pages fetched from the disk store or
 * requested from the update server) with the progress and by-name forms the loader calls, plus the
 * static members its callers name on this class.
 */
public class Archive extends ByteStream {
	// the title screen's animation, built by SampleRecorder and drawn each title frame
	static Definitions titleDefinitions;
	// members the few callers that type their argument Archive read on it; index and code are
	// the ids the settings packets report (read * -1757755537)
	LinkedList entries;
	int index;
	int code;
	String label;

	public Archive(SectorStore disk, SectorStore master, RequestPump worker, int id, boolean archiveFlag,
			boolean entryFlag, boolean resendOnMiss, boolean fallbackMode, boolean forceMissing) {
		super(disk, master, worker, id, archiveFlag, entryFlag, resendOnMiss, fallbackMode, forceMissing);
	}

	/**
	 * Percent of the archive's index that has arrived; 100 once it is decoded.
	 */
	public int loadProgress(byte guard) {
		return this.getLoadProgress((byte) 0);
	}

	/**
	 * Percent of all the archive's groups that have arrived.
	 */
	public int percentLoaded(byte guard) {
		return this.getOverallProgress((byte) 8);
	}

	public boolean isLoaded(byte guard) {
		// Needs every group, not just the index; isAvailable is the weaker test that only the
		// index has arrived.
		return this.percentLoaded(guard) == 100;
	}

	public int groupCount(int guard) {
		return this.getGroupCount(0);
	}

	/**
	 * True when both names are in the archive's index.
	 */
	public boolean hasFile(String group, String file, byte guard) {
		int groupId = this.getGroupId(group, 0);
		// A missing group name gives -1, and the short circuit then skips the file lookup; a known
		// group with an unknown file gives false.
		return groupId >= 0 && this.getFileId(groupId, file, 0) >= 0;
	}

	public byte[] readFile(String group, String file, int guard) {
		// An unknown group or file name gives null, because the -1 ids reach takeFile's range
		// check through Archive3.getFile.
		return this.getFile(group, file, 0);
	}

	public int indexOf(String name, int guard) {
		return this.getGroupId(name, 0);
	}

	/**
	 * True once the archive's index has arrived, so its groups can be asked for.
	 */
	public static boolean isAvailable(Archive archive, int guard) {
		return archive.getLoadProgress((byte) 0) == 100;
	}

	public static int groupPercent(ByteStream archive, int group, byte guard) {
		return ByteStream.getPageProgress(archive, group, (byte) 30);
	}

	public static byte[] readBytes(Archive3 archive, int group, int guard) {
		// Goes through takeFileFlat, so an id that is neither a file of a lone group nor a
		// one-file group throws.
		return Archive3.readGroupBytes(archive, group, guard);
	}

	public static ItemType getFrame(int id, byte guard) {
		// getFrame, getEntry and loadIdentityKit all perform the same ItemType.get lookup and
		// ignore guard.
		return ItemType.get(id);
	}

	public static ItemType getEntry(int id, byte guard) {
		return ItemType.get(id);
	}

	public static ItemType loadIdentityKit(int id, byte guard) {
		return ItemType.get(id);
	}

	/**
	 * Draws the overhead labels of every actor of the view and its world entities' views.
	 */
	static void drawEntityOverlays(SceneNode scene, int x, int y, int width, int height, int tick, int guard) {
		SceneRenderer2.drawSceneLabels(scene, x, y, width, height, tick);
	}
}
