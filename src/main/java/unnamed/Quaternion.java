/*
 * Represents rotations as four floats and composes them by the Hamilton product; setAngles builds
 * one from three axis angles using a pooled temporary. obtain and recycle share POOL and poolCount
 * under a lock on POOL and use it as a stack: obtain pops the top entry and resets it to identity,
 * and recycle pushes. The count is kept encoded, so every read and write must use the paired
 * multipliers.
 */
package unnamed;

/**
 * A rotation quaternion (x, y, z, w), also used as a 4-vector. Instances are recycled through
 * POOL; poolCount is stored *1111331829 and read *1569996893.
 */
public final class Quaternion {
	/**
	 * Holds up to 100 spare instances. Slots above the count are not cleared after a pop.
	 */
	public static Quaternion[] POOL = new Quaternion[100];
	/**
	 * Zero decodes to zero, so the pool starts empty.
	 */
	public static int poolCount = 0;

	public float x;
	public float y;
	public float z;
	public float w;

	/**
	 * The identity rotation.
	 */
	public Quaternion() {
		this.w = 1.0F;
	}

	public Quaternion(float x, float y, float z, float w) {
		this.set(x, y, z, w, 0);
	}

	/**
	 * An identity quaternion from the pool, or a new one when the pool is empty.
	 */
	public static Quaternion obtain() {
		synchronized (POOL) {
			if (poolCount * 1569996893 == 0) {
				return new Quaternion();
			}
			// Decrements the encoded count, then indexes with the decoded value, so this takes the
			// top entry; for example, a count of 3 hands out POOL[2].
			Quaternion matrix = POOL[(poolCount -= 1111331829) * 1569996893];
			// Reset so that a pooled instance behaves like a new one.
			matrix.reset(0);
			return matrix;
		}
	}

	/**
	 * Returns this quaternion to the pool; it must not be used afterwards. A full pool drops it.
	 */
	public void recycle() {
		synchronized (POOL) {
			if (poolCount * 1569996893 < POOL.length) {
				// Stored at the current top before the count grows by one, the reverse of obtain.
				POOL[poolCount * 1569996893] = this;
				poolCount += 1111331829;
			}
		}
	}

	public void release(int unused) {
		this.recycle();
	}

	public void set(float x, float y, float z, float w, int unused) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public void reset(int unused) {
		this.set(0.0F, 0.0F, 0.0F, 1.0F, unused);
	}

	/**
	 * The rotation by angle radians about the unit axis (axisX, axisY, axisZ).
	 */
	public void setAxisAngle(float axisX, float axisY, float axisZ, float angle, int unused) {
		// Half-angle form: a quarter turn (π/2) about y gives (0, 0.707, 0, 0.707).
		float sin = (float) Math.sin((double) (angle * 0.5F));
		float cos = (float) Math.cos((double) (angle * 0.5F));
		this.set(axisX * sin, axisY * sin, axisZ * sin, cos, unused);
	}

	/**
	 * The rotation by yaw radians about the vertical (y) axis, then pitch about x, then roll about
	 * z: the product yaw × pitch × roll.
	 */
	public void setAngles(float yaw, float pitch, float roll, byte unused) {
		this.setAxisAngle(0.0F, 1.0F, 0.0F, yaw, 0);
		// The temporary comes from the pool and goes back at the end, so setAngles allocates
		// nothing while the pool has entries.
		Quaternion part = Quaternion.obtain();
		part.setAxisAngle(1.0F, 0.0F, 0.0F, pitch, 0);
		// Multiplying on the right applies pitch in the frame already turned by yaw.
		this.multiply(part, unused);
		part.setAxisAngle(0.0F, 0.0F, 1.0F, roll, 0);
		this.multiply(part, unused);
		part.recycle();
	}

	public void fromAxisAngle(float axisX, float axisY, float axisZ, float angle) {
		this.setAxisAngle(axisX, axisY, axisZ, angle, 0);
	}

	/**
	 * Replaces this with the product this × other.
	 */
	public void multiply(Quaternion other, byte unused) {
		// Hamilton product with this on the left. All four results are computed from the old
		// values before set writes them, so other may be this itself.
		this.set(this.w * other.x + this.x * other.w + this.y * other.z - this.z * other.y,
				this.w * other.y - this.x * other.z + this.y * other.w + this.z * other.x,
				this.w * other.z + this.x * other.y - this.y * other.x + this.z * other.w,
				this.w * other.w - this.x * other.x - this.y * other.y - this.z * other.z, 0);
	}

	public void multiplyBy(Quaternion other) {
		this.multiply(other, (byte) 0);
	}

	public void multiplyBy(Quaternion other, byte unused) {
		this.multiply(other, unused);
	}

	/**
	 * For a unit quaternion this gives the inverse rotation.
	 */
	public void conjugate(byte unused) {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
	}

	/**
	 * For unit quaternions, the absolute value of the dot is the cosine of half the angle between
	 * the two rotations.
	 */
	public static float dot(Quaternion first, Quaternion second, int unused) {
		return first.x * second.x + first.y * second.y + first.z * second.z + first.w * second.w;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Quaternion)) {
			return false;
		}
		Quaternion matrix = (Quaternion) other;
		// Exact float comparison, so q and -q, which are the same rotation, are unequal, and a NaN
		// component never matches.
		return this.x == matrix.x && this.y == matrix.y && this.z == matrix.z && this.w == matrix.w;
	}

	@Override
	public int hashCode() {
		// Combines the raw bits of each component in x, y, z, w order with the usual ×31 scheme.
		return ((Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y)) * 31 + Float.floatToIntBits(this.z)) * 31
				+ Float.floatToIntBits(this.w);
	}

	@Override
	public String toString() {
		return this.x + "," + this.y + "," + this.z + "," + this.w;
	}
}
