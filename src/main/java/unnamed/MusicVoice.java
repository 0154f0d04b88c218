/*
 * A linked-list node carrying voice state fields and four object references, which reset and
 * clearRefs drop. Its static helpers convert a cache index back from its multiplied form and
 * precompute a curve track's samples.
 */
package unnamed;

public class MusicVoice extends LinkedNode2 {

	int pending;

	static final int MAX_SIZE = 1048576;

	int count;

	int layerIndex;

	int spanIndex;

	SoundStream owner;

	IconIndex buffer;

	PcmSound first;

	SoundDecoder second;

	int cache;

	int scale;

	int tick;

	int height;

	int mode;

	int cursor;

	int depth;

	int status;

	int frames;

	int offset;

	int limit;

	int startIndex;

	int endIndex;

	static int loadCount;

	static SoundQueue soundQueue;

	public static int getIndex(Cache source) {
		// Cache.index is stored multiplied, so this turns it back into the plain index.
		return source.index * 2124506801;
	}

	// Samples the curve over its index range and caches the values just outside it.
	public static void buildFrames(CurveTrack track) {
		// The range comes from the first and last node keys, so nodes must hold at least one
		// entry; both ends are stored multiplied.
		track.firstIndex = 1910505441 * track.nodes[0].key;
		track.lastIndex = track.nodes[track.nodeCount(31744659) - 1].key * -1146387667;
		// The loop runs from base to max inclusive and writes samples[i - base], so the array
		// needs one slot more than the range length.
		track.samples = new float[track.getRangeLength((short) 26645) + 1];
		for (int i = track.getBaseIndex(1428248595); i <= track.getMaxIndex(76077102); i++) {
			track.samples[i - track.getBaseIndex(-1545229340)] = QueueDrainer.evaluateCurve(track, i, -1629920532);
		}
		// The nodes are released before the two edge values are computed, so those evaluations run
		// with nodes set to null.
		track.nodes = null;
		track.firstValue = QueueDrainer.evaluateCurve(track, track.getBaseIndex(1727315831) - 1, -1532697484);
		track.lastValue = QueueDrainer.evaluateCurve(track, track.getMaxIndex(-434317651) + 1, -1715528580);
	}

	MusicVoice() {}

	/**
	 * Drops all four references, the same as clearRefs.
	 */
	void reset(int guard) {
		// Any RuntimeException is rethrown through ErrorWrapper.wrap together with a context
		// string.
		try {
			this.second = null;
			this.first = null;
			this.buffer = null;
			this.owner = null;
		} catch (RuntimeException wrap) {
			throw ErrorWrapper.wrap(wrap, "ne.ax(" + ')');
		}
	}

	void clearRefs() {
		this.second = null;
		this.first = null;
		this.buffer = null;
		this.owner = null;
	}
}
