/*
 * Decodes a skeleton's bones from a buffer, then links each bone to its parent by index. prepare
 * fills every bone's combined-matrix cache, and reverseBits is a separate bit helper.
 */
package unnamed;

/**
 * The bones of a skeleton (AnimData), one ModelSet per bone. Each bone's parentIndex field, read first
 * from its record, is its parent's index, or -1 for a root; slot is the bone's own index.
 */
public class ArrayHolder {
	ModelSet[] modelSets;

	/**
	 * Layout (this client defines it): when boneCount is above 0, the pose count (byte), then
	 * boneCount bone records.
	 */
	ArrayHolder(PacketBuffer buffer, int boneCount) {
		// The pose count is read only when there are bones; with boneCount 0 nothing is read and
		// the array is empty.
		int poseCount = boneCount > 0 ? buffer.readUnsignedByte() : 0;
		this.modelSets = new ModelSet[boneCount];
		for (int i = 0; i < boneCount; ++i) {
			this.modelSets[i] = new ModelSet(poseCount, buffer, false);
			// slot is set after the record is read, so it always equals the bone's place in the
			// array.
			this.modelSets[i].slot = i;
		}
		// Linking runs as a second pass, after every bone exists, so a parent index may point to a
		// later bone.
		for (int i = 0; i < boneCount; ++i) {
			// parentIndex is stored multiplied; this multiplication recovers the plain index.
			int parent = this.modelSets[i].parentIndex * 1255074897;
			// A root's -1, or any index outside 0..boneCount-1, leaves parent unset.
			if (parent >= 0 && parent < boneCount) {
				this.modelSets[i].parent = this.modelSets[parent];
			}
		}
	}

	public int count() {
		return this.modelSets.length;
	}

	public int getBoneCount(int unused) {
		return this.modelSets.length;
	}

	/**
	 * Builds every bone's matrices combined with its parent's, for every pose, so that later
	 * lookups find them cached.
	 */
	public void prepare() {
		// Runs getCombined for each pose of each bone, in array order.
		for (int i = 0; i < this.modelSets.length; ++i) {
			ModelSet bone = this.modelSets[i];
			for (int pose = 0; pose < bone.models.length; ++pose) {
				bone.getCombined(pose);
			}
		}
	}

	public void validate() {
		if (this.modelSets == null) {
			throw new IllegalStateException();
		}
	}

	/**
	 * The low bits bits of value in reverse order: reverseBits(1, 3) is 4.
	 */
	public static int reverseBits(int value, int bits, int unused) {
		// Takes the lowest bit of value each step and shifts it into result: value 6 (binary 110)
		// with bits 3 gives 011, which is 3; bits 0 gives 0.
		int result = 0;
		for (int i = 0; i < bits; ++i) {
			result = result << 1 | value & 1;
			value >>>= 1;
		}
		return result;
	}
}
