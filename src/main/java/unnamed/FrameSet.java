/*
 * Loads a whole frame group at once. load checks that the group is available, then reads each
 * file's skeleton id. It reuses a skeleton already built for an earlier frame of the set, or
 * builds one from the skeletons archive. decodeFrame then fills the parallel arrays for that
 * frame. The two boolean arrays record whether any transform touched an alpha or effect slot, for
 * the two query methods.
 */
package unnamed;

/**
 * The frames of one group of the frames archive, by file id. Each frame names its skeleton and
 * lists its transforms: the skeleton slot and the x, y and z values. A frame with a transform on
 * a slot of type 5 changes alpha; transforms on slots of type 6 or more carry effect values.
 */
public class FrameSet extends ListNode {
	/**
	 * Slot types that decodeFrame treats specially: scale for missing values, alpha and effect for
	 * the frame flags.
	 */
	static final int TYPE_SCALE = 3;
	static final int TYPE_ALPHA = 5;
	static final int TYPE_EFFECT = 6;

	/**
	 * Parallel arrays indexed by file id; a file with no data leaves its entries null or false.
	 */
	AnimData[] skeletons;
	int[][] slots;
	int[][] xs;
	int[][] ys;
	int[][] zs;
	boolean[] alpha;
	boolean[] effects;

	FrameSet(int count) {
		this.skeletons = new AnimData[count];
		this.slots = new int[count][];
		this.xs = new int[count][];
		this.ys = new int[count][];
		this.zs = new int[count][];
		this.alpha = new boolean[count];
		this.effects = new boolean[count];
	}

	/**
	 * Returns null while the group, or the skeleton of any of its frames, is not available yet.
	 */
	static FrameSet load(Archive3 frames, Archive3 skeletons, int group, byte unused) {
		if (!frames.tryLoadGroup(group)) {
			return null;
		}
		int count = frames.getGroupFileCount(group);
		FrameSet set = new FrameSet(count);
		for (int file = 0; file < count; ++file) {
			// A missing file is skipped; its frame stays empty and the set is still returned.
			byte[] data = frames.takeFile(group, file);
			if (data == null) {
				continue;
			}
			// Big-endian unsigned short, e.g. bytes 0x01 and 0x2C give 300.
			int skeletonId = (data[0] & 255) << 8 | data[1] & 255;
			AnimData skeleton = null;
			// Only earlier frames are searched; skipped files leave null slots, hence the null
			// check.
			for (int i = 0; i < file; ++i) {
				if (set.skeletons[i] != null && set.skeletons[i].id == skeletonId) {
					skeleton = set.skeletons[i];
					break;
				}
			}
			if (skeleton == null) {
				byte[] skeletonData = skeletons.getFile(skeletonId, 0, 0);
				if (skeletonData == null) {
					// One missing skeleton throws away the frames already decoded and returns null
					// for the whole set.
					return null;
				}
				skeleton = new AnimData(skeletonId, skeletonData);
			}
			set.decodeFrame(file, data, skeleton);
		}
		return set;
	}

	/**
	 * Layout (this client defines it): skeleton id (short), transform count (byte), then per transform the slot (byte), a
	 * flag byte telling which of x, y and z follow (bits 0, 1, 2), and those values as signed
	 * shorts. A missing value is 0, or 128 on a scale slot.
	 */
	void decodeFrame(int frame, byte[] data, AnimData skeleton) {
		PacketBuffer buffer = new PacketBuffer(data);
		// Skips the two skeleton-id bytes; the offset field is stored multiplied by 1172184269.
		buffer.offset = 2 * 1172184269;
		int count = buffer.readUnsignedByte();
		this.skeletons[frame] = skeleton;
		this.slots[frame] = new int[count];
		this.xs[frame] = new int[count];
		this.ys[frame] = new int[count];
		this.zs[frame] = new int[count];
		for (int i = 0; i < count; ++i) {
			int slot = this.slots[frame][i] = buffer.readUnsignedByte();
			int flags = buffer.readUnsignedByte();
			// A slot number at or past the length of skeleton.types throws.
			int type = skeleton.types[slot];
			int absent = type == TYPE_SCALE ? 128 : 0;
			// The cast to short sign-extends, so 0xFFFF reads as -1.
			this.xs[frame][i] = (flags & 1) != 0 ? (short) buffer.readUnsignedShort(-284563019) : absent;
			this.ys[frame][i] = (flags & 2) != 0 ? (short) buffer.readUnsignedShort(-284563019) : absent;
			this.zs[frame][i] = (flags & 4) != 0 ? (short) buffer.readUnsignedShort(-284563019) : absent;
			// A single alpha transform marks the whole frame.
			if (type == TYPE_ALPHA) {
				this.alpha[frame] = true;
			} else if (type >= TYPE_EFFECT) {
				this.effects[frame] = true;
			}
		}
	}

	public boolean hasAlphaTransform(int frame, int unused) {
		// frame is the file id; an id at or past the group's file count throws.
		return this.alpha[frame];
	}

	public static boolean frameHasEffects(FrameSet set, int frame, byte unused) {
		return set.effects[frame];
	}
}
