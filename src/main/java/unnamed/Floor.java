/*
 * Parses a Vorbis type-1 floor in two stages. The constructor reads the setup once into per-class
 * tables and the list of X positions. decode then reads each packet's Y values through the shared
 * codebooks into a SpanSorter. The static and instance helpers below are the geometric steps of
 * that work: neighbour search, line prediction and line drawing, with scaleTable turning the
 * 0..255 Y steps into linear gains.
 */
package unnamed;

/**
 * A Vorbis floor of type 1 as the setup header describes it: the X positions of its points, the
 * partition classes with their code books, and the Y multiplier. decode reads one packet's floor
 * values (a SpanSorter, which resolves and draws the curve); the statics are the shared steps of
 * that drawing.
 */
public class Floor {
	/** Largest Y value for each multiplier 1..4. */
	static final int[] rangeTable = {256, 128, 86, 64};
	/** Linear amplitude of each of the 256 decibel steps: 1 at 255, falling to about 1.06e-7 at 0. */
	static final float[] scaleTable = new float[256];

	/**
	 * X values in the order they were read: 0 and 1 << rangeBits first, then each partition's
	 * points; not sorted.
	 */
	int[] positions;
	/**
	 * From 1 to 4; selects the rangeTable entry, and with it the bit width of Y values.
	 */
	int multiplier;
	/**
	 * Class of each partition, 0..15.
	 */
	int[] partitionClasses;
	int[] classDimensions;
	int[] classSubclasses;
	/**
	 * Codebook that picks a subclass for each class with subclass bits; left 0 when it has none.
	 */
	int[] classMasterBooks;
	/**
	 * Per class, 1 << subclass-bits codebook indices; -1 means no book, so that point's Y decodes
	 * as 0.
	 */
	int[][] subclassBooks;

	static {
		for (int i = 0; i < 256; ++i) {
			// The exponent falls evenly from 1 at i = 0 to 0 at i = 255, so neighbouring entries
			// differ by the same ratio.
			scaleTable[i] = (float) Math.pow(1.0649863e-07, (255 - i) / 255.0);
		}
	}

	/**
	 * Reads the floor's type (16 bits, 1 for this kind) and its setup.
	 */
	Floor(BitBuffer bits) {
		// The 16 type bits are consumed so that the reader stands at the partition count.
		bits.readBits(16);
		int partitions = bits.readBits(5);
		// Starts at -1, so zero partitions give zero classes.
		int maxClass = -1;
		this.partitionClasses = new int[partitions];
		for (int i = 0; i < partitions; ++i) {
			this.partitionClasses[i] = bits.readBits(4);
			if (this.partitionClasses[i] > maxClass) {
				maxClass = this.partitionClasses[i];
			}
		}
		// Sized by the largest class used, e.g. partition classes {0, 2} give three classes, and
		// class 1's setup is read too.
		this.classDimensions = new int[maxClass + 1];
		this.classSubclasses = new int[maxClass + 1];
		this.classMasterBooks = new int[maxClass + 1];
		this.subclassBooks = new int[maxClass + 1][];
		for (int i = 0; i <= maxClass; ++i) {
			// Stored plus one, giving 1..8 points per partition.
			this.classDimensions[i] = bits.readBits(3) + 1;
			this.classSubclasses[i] = bits.readBits(2);
			if (this.classSubclasses[i] != 0) {
				this.classMasterBooks[i] = bits.readBits(8);
			}
			// e.g. 2 subclass bits give 4 book numbers to read.
			this.subclassBooks[i] = new int[1 << this.classSubclasses[i]];
			for (int j = 0; j < this.subclassBooks[i].length; ++j) {
				// Stored minus one, so a coded 0 becomes -1 (no book).
				this.subclassBooks[i][j] = bits.readBits(8) - 1;
			}
		}
		this.multiplier = bits.readBits(2) + 1;
		int rangeBits = bits.readBits(4);
		// The two end points come first, then each partition adds its class's dimension count,
		// e.g. two partitions of a 3-point class give 8 positions.
		int count = 2;
		for (int i = 0; i < partitions; ++i) {
			count += this.classDimensions[this.partitionClasses[i]];
		}
		this.positions = new int[count];
		this.positions[0] = 0;
		// e.g. rangeBits 7 puts the right end at X 128.
		this.positions[1] = 1 << rangeBits;
		int next = 2;
		for (int i = 0; i < partitions; ++i) {
			int dimensions = this.classDimensions[this.partitionClasses[i]];
			for (int j = 0; j < dimensions; ++j) {
				this.positions[next++] = bits.readBits(rangeBits);
			}
		}
	}

	/**
	 * Reads one packet's floor: a flag, then the Y values of all points. An unused floor gives a
	 * SpanSorter that is not enabled.
	 */
	SpanSorter decode(BitBuffer bits, Codebook[] books) {
		int count = this.positions.length;
		int[] keys = new int[count];
		int[] values = new int[count];
		boolean[] flags = new boolean[count];
		// A copy, so the returned SpanSorter does not share the positions array.
		System.arraycopy(this.positions, 0, keys, 0, count);
		// A 0 flag means the floor is unused for this packet; no Y values are read.
		if (bits.readBits(1) == 0) {
			return new SpanSorter(this, false, keys, values, flags);
		}
		// Y values take ilog(range - 1) bits: multiplier 1 gives ilog(255) = 8 bits, multiplier 4
		// gives ilog(63) = 6 bits.
		int yBits = IntMath.ilog(rangeTable[this.multiplier - 1] - 1, (byte) 0);
		values[0] = bits.readBits(yBits);
		values[1] = bits.readBits(yBits);
		int offset = 2;
		for (int i = 0; i < this.partitionClasses.length; ++i) {
			int cls = this.partitionClasses[i];
			int dimensions = this.classDimensions[cls];
			int subBits = this.classSubclasses[cls];
			int subMask = (1 << subBits) - 1;
			int choice = 0;
			// With no subclass bits, choice stays 0 and every point uses subclass book 0.
			if (subBits > 0) {
				choice = books[this.classMasterBooks[cls]].decodeSymbol(bits);
			}
			for (int j = 0; j < dimensions; ++j) {
				// The low subBits bits of choice pick this point's book, and the shift brings the
				// next point's selector down; e.g. subBits 1 and choice 0b10 give books 0 then 1.
				int book = this.subclassBooks[cls][choice & subMask];
				choice >>>= subBits;
				// A point whose book is -1 gets Y 0 and reads no bits.
				values[offset++] = book >= 0 ? books[book].decodeSymbol(bits) : 0;
			}
		}
		return new SpanSorter(this, true, keys, values, flags);
	}

	/**
	 * Index of the point before k, among points 0..k-1, with the largest X below X[k].
	 */
	static int lowNeighbor(Floor floor, int[] keys, int k) {
		int best = 0;
		// Returns 0 when no earlier point lies below X[k]. E.g. keys {0, 128, 64, 96} and k = 3:
		// points 0 and 2 lie below 96, and the larger X, 64, gives index 2.
		int bestX = Integer.MIN_VALUE;
		for (int i = 0; i < k; ++i) {
			if (keys[i] < keys[k] && keys[i] > bestX) {
				best = i;
				bestX = keys[i];
			}
		}
		return best;
	}

	/**
	 * Index of the point before k, among points 0..k-1, with the smallest X above X[k].
	 */
	int highNeighbor(int[] keys, int k) {
		int best = 0;
		// With the same keys {0, 128, 64, 96} and k = 3, only point 1 (X 128) lies above 96, so it
		// is returned; 0 is returned when none does.
		int bestX = Integer.MAX_VALUE;
		for (int i = 0; i < k; ++i) {
			if (keys[i] > keys[k] && keys[i] < bestX) {
				best = i;
				bestX = keys[i];
			}
		}
		return best;
	}

	/**
	 * The Y the line from (x0, y0) to (x1, y1) has at x, rounded toward zero.
	 */
	int predict(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		// e.g. from (0, 10) to (8, 2) at x 3: dy -8, err 8 * 3 = 24, off 3, result 7. x1 must
		// differ from x0, or the division throws.
		int err = Math.abs(dy) * (x - x0);
		int off = err / adx;
		return dy < 0 ? y0 - off : y0 + off;
	}

	/**
	 * Multiplies output[x0..x1) (up to limit) by the amplitudes of the line from (x0, y0) to
	 * (x1, y1), stepped in whole values as the Vorbis floor draws it.
	 */
	static void renderLine(Floor floor, int x0, int y0, int x1, int y1, float[] output, int limit) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		int ady = Math.abs(dy);
		// base is the whole Y step per sample, truncated toward zero; sy is one step further in
		// the slope's direction and is used when the error term overflows.
		int base = dy / adx;
		int sy = dy < 0 ? base - 1 : base + 1;
		// Only the remainder after the whole steps is left in ady, so err adds up the fractional
		// part.
		ady -= Math.abs(base) * adx;
		int y = y0;
		int err = 0;
		// The first point is scaled only when it lies below limit; the loop then stops at the
		// smaller of x1 and limit, with x1 itself excluded.
		if (x0 < limit) {
			output[x0] *= scaleTable[y];
		}
		int end = x1 > limit ? limit : x1;
		// e.g. (0, 0) to (4, 6): base 1, sy 2, ady 2, so x 0..3 get Y 0, 1, 3, 4. Every Y must
		// stay within 0..255 to index scaleTable.
		for (int x = x0 + 1; x < end; ++x) {
			err += ady;
			if (err >= adx) {
				err -= adx;
				y += sy;
			} else {
				y += base;
			}
			output[x] *= scaleTable[y];
		}
	}
}
