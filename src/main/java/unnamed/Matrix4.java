/*
 * Builds 4x4 float transforms from a buffer, a quaternion or a render state. It composes, inverts
 * and normalises them and transforms points with them. Many methods only forward to set, multiply,
 * invert or recycle. The static pool is shared by all threads under its own lock. A matrix handed
 * to recycle must not be used again by its caller, because obtain may give it to someone else.
 */
package unnamed;

/**
 * A 4x4 transform, row-major in matrix, used with row vectors: a point (x, y, z, 1) is multiplied
 * on the left, so the translation sits in matrix[12], matrix[13] and matrix[14]. a.multiply(b)
 * makes a the transform "first a, then b". Instances are pooled: obtain() hands out an identity,
 * recycle() or release() puts one back.
 * <p>
 * poolCount is stored multiplied; the count is poolCount * 492200229, and -1842294099 is one step.
 */
public class Matrix4 {
	/**
	 * Holds at most 100 pooled matrices. Slots 0 to count - 1 hold them, with the top of the stack
	 * at count - 1.
	 */
	static final Matrix4[] pool = new Matrix4[100];
	/**
	 * A decoded count of 0 means the pool is empty. The count is changed only while the pool lock
	 * is held.
	 */
	static int poolCount = 0;

	/**
	 * Indexed as row * 4 + col. The identity has 1 at 0, 5, 10 and 15.
	 */
	public final float[] matrix = new float[16];

	public Matrix4() {
		this.identity();
	}

	public Matrix4(Matrix4 source) {
		this.set(source);
	}

	/**
	 * A transform read from the buffer as floats, row by row: all 16, or when affine only the
	 * first three columns of each row (the last column is then 0, 0, 0, 1).
	 */
	public Matrix4(PacketBuffer buffer, boolean affine) {
		// Starting from the identity means the affine case keeps 0, 0, 0, 1 in column 3, because
		// the loop never writes indices 3, 7, 11 and 15.
		this.identity();
		for (int row = 0; row < 4; ++row) {
			// Reads 12 floats when affine and 16 otherwise, so the buffer must hold that many.
			for (int col = 0; col < (affine ? 3 : 4); ++col) {
				this.matrix[row * 4 + col] = buffer.readFloat((byte) 0);
			}
		}
	}

	public static Matrix4 obtain() {
		synchronized (pool) {
			// An empty pool allocates a new matrix. It joins the pool only when it is recycled
			// later.
			if (poolCount * 492200229 == 0) {
				return new Matrix4();
			}
			// Steps the count down by one and takes the entry at the new count, the top of the
			// stack.
			Matrix4 model = pool[(poolCount -= -1842294099) * 492200229];
			// Resets the reused matrix so callers always get an identity, just as from new.
			model.identity();
			return model;
		}
	}

	public void recycle() {
		synchronized (pool) {
			// When the pool is full, the matrix is dropped and left to the garbage collector.
			if (poolCount * 492200229 < pool.length) {
				// Steps the count up, then stores at the new count minus one, the first free slot.
				pool[(poolCount -= 1842294099) * 492200229 - 1] = this;
			}
		}
	}

	public static void release(Matrix4 model, int check) {
		model.recycle();
	}

	public static void recycle(Matrix4 model, int check) {
		model.recycle();
	}

	final void identity() {
		for (int i = 0; i < 16; ++i) {
			// i % 5 == 0 hits 0, 5, 10 and 15, the diagonal of a 4x4 row-major array.
			this.matrix[i] = i % 5 == 0 ? 1.0F : 0.0F;
		}
	}

	public void set(Matrix4 source) {
		// Copies the values, not the array, so later changes to source do not show here.
		System.arraycopy(source.matrix, 0, this.matrix, 0, 16);
	}

	public void copyFrom(Matrix4 source, int check) {
		this.set(source);
	}

	public void assign(Matrix4 source, int check) {
		this.set(source);
	}

	public void linkTo(Matrix4 source) {
		this.set(source);
	}

	/**
	 * this = this then other.
	 */
	public void multiply(Matrix4 other) {
		float[] a = this.matrix;
		float[] b = other.matrix;
		// Writes go to a temporary because a is still being read. This also lets m.multiply(m)
		// square m correctly.
		float[] result = new float[16];
		for (int row = 0; row < 4; ++row) {
			for (int col = 0; col < 4; ++col) {
				float sum = 0.0F;
				for (int k = 0; k < 4; ++k) {
					// Row of this times column of other. With row vectors, p * this * other
					// applies this first.
					sum += a[row * 4 + k] * b[k * 4 + col];
				}
				result[row * 4 + col] = sum;
			}
		}
		System.arraycopy(result, 0, a, 0, 16);
	}

	public void multiplyBy(Matrix4 other) {
		this.multiply(other);
	}

	public void append(Matrix4 other) {
		this.multiply(other);
	}

	public static void multiply(Matrix4 target, Matrix4 other, byte check) {
		target.multiply(other);
	}

	public static void combine(Matrix4 target, Matrix4 other, byte check) {
		target.multiply(other);
	}

	public void transpose() {
		for (int row = 0; row < 4; ++row) {
			// Starting col at row + 1 swaps each pair above the diagonal exactly once, so no pair
			// is swapped back.
			for (int col = row + 1; col < 4; ++col) {
				float swap = this.matrix[row * 4 + col];
				this.matrix[row * 4 + col] = this.matrix[col * 4 + row];
				this.matrix[col * 4 + row] = swap;
			}
		}
	}

	/**
	 * Replaces the transform by its inverse (Gauss-Jordan with partial pivoting); a singular one
	 * is left as it is.
	 */
	public void invert(int check) {
		// Works on a copy, so a singular matrix, which returns part way through, leaves this
		// unchanged.
		float[] work = this.matrix.clone();
		float[] inverse = new float[16];
		for (int i = 0; i < 16; ++i) {
			inverse[i] = i % 5 == 0 ? 1.0F : 0.0F;
		}
		for (int col = 0; col < 4; ++col) {
			// Partial pivoting: the row from col downward with the largest magnitude in this
			// column becomes the pivot.
			int pivot = col;
			for (int row = col + 1; row < 4; ++row) {
				if (Math.abs(work[row * 4 + col]) > Math.abs(work[pivot * 4 + col])) {
					pivot = row;
				}
			}
			// Only an exact 0 counts as singular, because the largest candidate is 0 only when the
			// whole column below is 0.
			if (work[pivot * 4 + col] == 0.0F) {
				return;
			}
			// Swaps the same two rows in work and inverse, so both go through every row operation.
			for (int k = 0; k < 4; ++k) {
				float swap = work[col * 4 + k];
				work[col * 4 + k] = work[pivot * 4 + k];
				work[pivot * 4 + k] = swap;
				swap = inverse[col * 4 + k];
				inverse[col * 4 + k] = inverse[pivot * 4 + k];
				inverse[pivot * 4 + k] = swap;
			}
			// Dividing the pivot row by the pivot makes the pivot 1.
			float scale = work[col * 4 + col];
			for (int k = 0; k < 4; ++k) {
				work[col * 4 + k] /= scale;
				inverse[col * 4 + k] /= scale;
			}
			// Clears this column in every other row, above and below, so work ends as the identity
			// and inverse holds the result.
			for (int row = 0; row < 4; ++row) {
				if (row != col) {
					float factor = work[row * 4 + col];
					for (int k = 0; k < 4; ++k) {
						work[row * 4 + k] -= factor * work[col * 4 + k];
						inverse[row * 4 + k] -= factor * inverse[col * 4 + k];
					}
				}
			}
		}
		System.arraycopy(inverse, 0, this.matrix, 0, 16);
	}

	/**
	 * The inverse of a camera transform maps screen points back into the world.
	 */
	public void clearBuffer(int check) {
		this.invert(check);
	}

	/**
	 * Rescales the three axis rows to unit length, dropping any scale that crept in.
	 */
	public void update(int check) {
		// Only the three axis rows are normalised. The translation at 12 to 14 and column 3 stay
		// as they are.
		for (int row = 0; row < 3; ++row) {
			float x = this.matrix[row * 4];
			float y = this.matrix[row * 4 + 1];
			float z = this.matrix[row * 4 + 2];
			float length = (float) Math.sqrt((double) (x * x + y * y + z * z));
			// A zero-length axis is left at zero instead of being divided by 0, which would give
			// NaN.
			if (length > 0.0F) {
				this.matrix[row * 4] = x / length;
				this.matrix[row * 4 + 1] = y / length;
				this.matrix[row * 4 + 2] = z / length;
			}
		}
	}

	public float[] getValues(int check) {
		// Returns a clone, so writes to the returned array do not reach the matrix.
		return this.matrix.clone();
	}

	/**
	 * The scale along x, y and z: the lengths of the three axis rows.
	 */
	public static float[] getScale(Matrix4 model, int check) {
		// For a setScale(2, 3, 4) matrix this gives 2, 3 and 4. Because rotation rows have unit
		// length, apply's tint-scaled rows still read back as the tint.
		float[] scale = new float[3];
		for (int row = 0; row < 3; ++row) {
			float x = model.matrix[row * 4];
			float y = model.matrix[row * 4 + 1];
			float z = model.matrix[row * 4 + 2];
			scale[row] = (float) Math.sqrt((double) (x * x + y * y + z * z));
		}
		return scale;
	}

	public void setTranslation(float x, float y, float z) {
		// Overwrites only the translation row. Rotation and scale in the first three rows stay.
		this.matrix[12] = x;
		this.matrix[13] = y;
		this.matrix[14] = z;
	}

	public float getTranslationX() {
		return this.matrix[12];
	}

	public float getTranslationY() {
		return this.matrix[13];
	}

	public float getTranslationZ() {
		return this.matrix[14];
	}

	/**
	 * Makes this a pure scale.
	 */
	public void setScale(float x, float y, float z, int check) {
		// Starting from the identity discards any earlier rotation and translation.
		this.identity();
		this.matrix[0] = x;
		this.matrix[5] = y;
		this.matrix[10] = z;
	}

	/**
	 * this = this then a scale.
	 */
	public void scaleBy(float x, float y, float z) {
		// Uses a pooled scratch matrix and gives it back afterwards, so nothing is allocated once
		// the pool holds one.
		Matrix4 scale = obtain();
		scale.setScale(x, y, z, 0);
		// With row vectors, the scale comes after the existing transform and so includes its
		// translation: translation (10, 0, 0) scaled by 2 becomes (20, 0, 0).
		this.multiply(scale);
		scale.recycle();
	}

	/**
	 * Makes this the rotation of the unit quaternion (x, y, z, w).
	 */
	public void setFromRotation(Quaternion rotation) {
		float x = rotation.x;
		float y = rotation.y;
		float z = rotation.z;
		float w = rotation.w;
		// The identity clears the translation and column 3, so only the 3x3 block carries the
		// rotation.
		this.identity();
		// The quaternion is not normalised here, so it must already have unit length. For example,
		// (0, 0, 0, 1) gives 1 on the diagonal and 0 elsewhere.
		this.matrix[0] = 1.0F - 2.0F * (y * y + z * z);
		this.matrix[1] = 2.0F * (x * y + z * w);
		this.matrix[2] = 2.0F * (x * z - y * w);
		this.matrix[4] = 2.0F * (x * y - z * w);
		this.matrix[5] = 1.0F - 2.0F * (x * x + z * z);
		this.matrix[6] = 2.0F * (y * z + x * w);
		this.matrix[8] = 2.0F * (x * z + y * w);
		this.matrix[9] = 2.0F * (y * z - x * w);
		this.matrix[10] = 1.0F - 2.0F * (x * x + y * y);
	}

	public void setRotation(Quaternion rotation, int check) {
		this.setFromRotation(rotation);
	}

	/**
	 * Builds scale (tint), then rotation (transform), then translation (color) from a render
	 * state.
	 */
	public void apply(PooledRenderState state, short check) {
		this.setFromRotation(state.transform);
		// Scaling row i by a tint component scales local axis i before the rotation: for row
		// vectors, diag(s) * R scales R's rows.
		for (int col = 0; col < 3; ++col) {
			this.matrix[col] *= state.tint.x;
			this.matrix[4 + col] *= state.tint.y;
			this.matrix[8 + col] *= state.tint.z;
		}
		// Set last, after the rows are scaled, so the translation itself is not scaled.
		this.setTranslation(state.color.x, state.color.y, state.color.z);
	}

	/**
	 * Transforms (x, y, z) and writes the result into out[0..2].
	 */
	public void project(float x, float y, float z, float[] out, int check) {
		float[] m = this.matrix;
		// Row vector (x, y, z, 1) times the matrix. Column 3 is never read. With the identity plus
		// translation (5, 0, 0), point (1, 2, 3) becomes (6, 2, 3).
		out[0] = x * m[0] + y * m[4] + z * m[8] + m[12];
		out[1] = x * m[1] + y * m[5] + z * m[9] + m[13];
		out[2] = x * m[2] + y * m[6] + z * m[10] + m[14];
	}

	public void project(int x, int y, int z, float[] out, int check) {
		this.project((float) x, (float) y, (float) z, out, check);
	}

	public float[] project(int x, int y, int z) {
		float[] out = new float[3];
		this.project((float) x, (float) y, (float) z, out, 0);
		return out;
	}

	/**
	 * Transforms point[0..2] in place.
	 */
	public void transformPoint(float[] point) {
		// Works in place because project takes x, y and z as parameters before it writes out.
		this.project(point[0], point[1], point[2], point, 0);
	}

	public Vector3 transformPoint(int x, float y, int z, int check) {
		float[] out = new float[3];
		this.project((float) x, y, (float) z, out, check);
		return Vector3.obtainXyz(out[0], out[1], out[2]);
	}
}
