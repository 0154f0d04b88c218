/*
 * Supplies float vector arithmetic through many interchangeable entry points: in-place edits,
 * exact and near-zero comparisons, dot and cross products, normalization, and rotation by a
 * Quaternion. Static builders such as plus, cross and scaledBy start from VectorCopier.copy and
 * change only that copy, while the normalized family writes into an instance from
 * ActorSpotAnimation.acquire. Rotation borrows temporaries from Quaternion.POOL and releases them
 * afterwards, so both pools are shared state to be touched only under their locks. Many methods
 * wrap runtime failures with ErrorWrapper.wrap and a tag, and their extra int or byte arguments
 * take no part in the arithmetic.
 */
package unnamed;

/**
 * A three-component float vector with public x, y and z fields. Instances can be recycled through
 * POOL: the obtain methods take one under the POOL lock, or allocate when the pool is empty, and
 * release or returnToPool put one back.
 */
public class Vector3 {

   /**
    * Builds an unpooled instance with the given components; it enters the pool only if release or
    * returnToPool is later called on it.
    */
   public Vector3(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * The squares are summed in float, then the root is taken in double and narrowed back. Example:
    * (3,4,0) gives 5. The guard argument is not read. Runtime exceptions are rethrown through
    * ErrorWrapper.wrap with a tag for this method.
    */
   public final float length(int guard) {
      try {
         return (float)Math.sqrt((double)(this.z * this.z + (this.y * this.y + this.x * this.x)));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.ak(" + ')');
      }
   }

   /**
    * Multiplies each component in place, so factor 0 zeroes the vector and -1 reverses it. The
    * scaled builders call this on their copy, and guard is not read.
    */
   final void scale(float factor, int guard) {
      try {
         this.x *= factor;
         this.y *= factor;
         this.z *= factor;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.ah(" + ')');
      }
   }

   /**
    * Produces "x, y, z" with Java's float formatting, e.g. "1.0, 2.0, 3.0".
    */
   public String toString() {
      try {
         return "" + this.x + ", " + this.y + ", " + this.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.toString(" + ')');
      }
   }

   /**
    * The POOL allocation and the capacity checks in release and returnToPool all multiply this by
    * the same factor, so the pool's length and its fill limit always agree.
    */
   static final int POOL_CAPACITY = -1749344080;
   /**
    * The shared constants are ordinary instances with public mutable fields, so writing to one
    * changes it for every user.
    */
   public static final Vector3 NEG_UNIT_Z = new Vector3(0.0F, 0.0F, -1F);
   /**
    * NEG_UNIT_Y, UNIT_Y, ZERO and UNIT_X are assigned in the static block and are as mutable as
    * NEG_UNIT_Z.
    */
   public static final Vector3 NEG_UNIT_Y;
   // recycled instances handed out by the obtain methods
   static final Vector3[] POOL;
   /**
    * Every access in this class sits inside synchronized(POOL) and goes through a multiplying
    * factor; new pool code must keep both.
    */
   static int poolCount;
   public static final Vector3 UNIT_Y;
   public static final Vector3 ZERO;
   public static final Vector3 UNIT_X;
   /**
    * Pooled instances keep their previous values in these fields until an obtain method zeroes or
    * overwrites them.
    */
   public float y;
   public float x;
   public float z;

   /**
    * Writes through setValues, the same routine the copy and obtain paths use.
    */
   public void setTo(float x, float y, float z) {
      this.setValues(x, y, z, (byte)-66);
   }

   /**
    * Gives the same text as toString, without the exception wrapper.
    */
   public String describe() {
      return "" + this.x + ", " + this.y + ", " + this.z;
   }

   /**
    * Example: (1,2,3)·(4,5,6) = 4 + 10 + 18 = 32.
    */
   public final float dotProduct(Vector3 other) {
      return this.x * other.x + other.y * this.y + other.z * this.z;
   }

   /**
    * Compares exact floats with no tolerance. A NaN component never matches, and 0.0 matches -0.0
    * because == treats them as equal.
    */
   public boolean sameAs(Vector3 other) {
      return this.x != other.x?false:(other.y != this.y?false:this.z == other.z);
   }

   /**
    * Adds other component by component; passing this itself doubles every component.
    */
   public final void addInPlace(Vector3 other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   /**
    * Reads x, y and z into locals first, because this vector is overwritten with the result later.
    * The temporary Quaternion for the point comes from Quaternion.POOL under its lock. When that pool is
    * empty a new one is built, with 0 as its fourth component.
    */
   public final void transformBy(Quaternion rotation) {
      float x = this.x;
      float y = this.y;
      float z = this.z;
      Quaternion created;
      // The lock covers only taking or building the point; the rotation steps below run outside
      // it.
      synchronized(Quaternion.POOL) {
         if(Quaternion.poolCount * 1569996893 == 0) {
            created = new Quaternion(x, y, z, 0.0F);
         } else {
            // The slot is taken and overwritten with the point while the lock is held, in the same
            // way obtainXyz works on Vector3's pool.
            Quaternion.POOL[(Quaternion.poolCount -= 1111331829) * 1569996893].set(x, y, z, 0.0F, 62302441);
            created = Quaternion.POOL[Quaternion.poolCount * 1569996893];
         }
      }

      Quaternion point = created;
      // The conjugate is taken on a copy, so this method does not change rotation itself.
      Quaternion copy = MatrixFactory.copy(rotation, 232330071);
      copy.conjugate((byte)-1);
      Quaternion inverse = copy;
      // Only the x, y and z of the final result are copied back; its fourth component is dropped.
      Quaternion result = IndexClamp.merge(inverse, point, (byte)72);
      result.multiply(rotation, (byte)56);
      // The result is read back before the three temporaries are released, since a released Quaternion
      // can be handed to another caller and overwritten.
      this.setValues(result.x, result.y, result.z, (byte)-117);
      point.release(-1110307270);
      inverse.release(-701452457);
      result.release(-1102577763);
   }

   /**
    * Adds factor times other, one component at a time. Example: (1,1,1) plus 0.5 × (2,0,0) gives
    * (2,1,1).
    */
   public final void addScaled(Vector3 other, float factor, int guard) {
      try {
         this.x += factor * other.x;
         this.y += factor * other.y;
         this.z += factor * other.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.ab(" + ')');
      }
   }

   /**
    * Subtracts other in place, so passing this itself gives zero for every finite component. guard
    * is not read.
    */
   public final void subtract(Vector3 other, short guard) {
      try {
         this.x -= other.x;
         this.y -= other.y;
         this.z -= other.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.aq(" + ')');
      }
   }

   /**
    * Writes the unit vector into an instance from ActorSpotAnimation.acquire and only reads
    * vector. The zero-length rule of normalizeSelf applies here too.
    */
   public static final Vector3 normalized(Vector3 vector) {
      Vector3 result = ActorSpotAnimation.acquire(460860453);
      float inverseLength = 1.0F / vector.length(-455945250);
      result.x = vector.x * inverseLength;
      result.y = vector.y * inverseLength;
      result.z = vector.z * inverseLength;
      return result;
   }

   /**
    * Same sum as dotProduct, with runtime failures wrapped. Example: (1,0,0)·(0,1,0) = 0, since
    * the two are perpendicular.
    */
   public final float dotChecked(Vector3 other, int guard) {
      try {
         return this.x * other.x + other.y * this.y + other.z * this.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.ap(" + ')');
      }
   }

   /**
    * Leaves all components at Java's default 0.0; obtainEmpty and obtainZero build one this way
    * when the pool is empty.
    */
   public Vector3() {
   }

   /**
    * Same exact comparison as sameAs: x first, then y, then z, with no tolerance.
    */
   public boolean matches(Vector3 other) {
      return this.x != other.x?false:(other.y != this.y?false:this.z == other.z);
   }

   /**
    * Hands this to returnToPool; a reference kept afterwards may alias a vector that another
    * caller obtains.
    */
   public void recycle() {
      this.returnToPool(-2131202844);
   }

   /**
    * Same exact comparison as sameAs and matches.
    */
   public boolean sameValues(Vector3 other) {
      return this.x != other.x?false:(other.y != this.y?false:this.z == other.z);
   }

   /**
    * Adds the three deltas in place. Example: (1,2,3) with deltas (1,1,1) becomes (2,3,4).
    */
   public final void addXyz(float dx, float dy, float dz) {
      this.x += dx;
      this.y += dy;
      this.z += dz;
   }

   /**
    * y and z must lie strictly inside (-1/1024, 1/1024); x is tested by ScriptArray.isNearZero
    * instead. The non-short-circuit & evaluates every comparison.
    */
   public final boolean isZero() {
      return ScriptArray.isNearZero(this.x, -525849002) & this.y < 0.0009765625F & this.y > -0.0009765625F & this.z < 0.0009765625F & this.z > -0.0009765625F;
   }

   /**
    * Same near-zero test as isZero. Example: y = 0.0005 is inside its bound and y = 0.001 is not,
    * because the bound is 1/1024, about 0.000977.
    */
   public final boolean isNearZeroValue() {
      return ScriptArray.isNearZero(this.x, -525849002) & this.y < 0.0009765625F & this.y > -0.0009765625F & this.z < 0.0009765625F & this.z > -0.0009765625F;
   }

   /**
    * Same test as isZero and isNearZeroValue.
    */
   public final boolean isNearZeroCheck() {
      return ScriptArray.isNearZero(this.x, -525849002) & this.y < 0.0009765625F & this.y > -0.0009765625F & this.z < 0.0009765625F & this.z > -0.0009765625F;
   }

   /**
    * Divides by the length once and multiplies each component by the inverse. Example: (3,0,4) has
    * length 5 and becomes (0.6,0,0.8). A zero vector gives an inverse length of Infinity, and
    * every component becomes NaN, since 0 × Infinity is NaN in float arithmetic.
    */
   public final void normalizeSelf() {
      float inverseLength = 1.0F / this.length(-2035981806);
      this.x *= inverseLength;
      this.y *= inverseLength;
      this.z *= inverseLength;
   }

   /**
    * Same in-place normalization as normalizeSelf, with NaN components for a zero vector as there.
    */
   public final void normalizeIt() {
      float inverseLength = 1.0F / this.length(-821901457);
      this.x *= inverseLength;
      this.y *= inverseLength;
      this.z *= inverseLength;
   }

   /**
    * Overwrites all three components from the arguments, so a pooled instance loses its old
    * values; guard is not read.
    */
   public void setValues(float x, float y, float z, byte guard) {
      try {
         this.x = x;
         this.y = y;
         this.z = z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.am(" + ')');
      }
   }

   /**
    * Same result as length, without the exception wrapper. Example: (1,2,2) gives 3.
    */
   public final float magnitude() {
      return (float)Math.sqrt((double)(this.z * this.z + (this.y * this.y + this.x * this.x)));
   }

   public static void transformInPlace(Vector3 vector, Quaternion rotation, int guard) {
      if(vector == null) {
         vector.transformInto(rotation, guard);
      } else {
         try {
            // The components are copied to locals before the Quaternion is built, as in
            // transformBy, because vector is overwritten at the end.
            float x = vector.x;
            float y = vector.y;
            float z = vector.z;
            Quaternion created;
            synchronized(Quaternion.POOL) {
               if(Quaternion.poolCount * 1569996893 == 0) {
                  if(guard <= -1450397569) {
                     throw new IllegalStateException();
                  }

                  created = new Quaternion(x, y, z, 0.0F);
               } else {
                  Quaternion.POOL[(Quaternion.poolCount -= 1111331829) * 1569996893].set(x, y, z, 0.0F, 62302441);
                  created = Quaternion.POOL[Quaternion.poolCount * 1569996893];
               }
            }

            // Does the same computation as transformBy, but writes the result into vector instead
            // of this.
            Quaternion point = created;
            Quaternion copy = MatrixFactory.copy(rotation, 329734827);
            copy.conjugate((byte)-1);
            Quaternion inverse = copy;
            Quaternion result = IndexClamp.merge(inverse, point, (byte)48);
            result.multiply(rotation, (byte)64);
            vector.setValues(result.x, result.y, result.z, (byte)-74);
            point.release(-1068808096);
            inverse.release(-1773243669);
            result.release(-848451904);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vr.ac(" + ')');
         }
      }
   }

   /**
    * Same in-place addition as addXyz.
    */
   public final void offset(float dx, float dy, float dz) {
      this.x += dx;
      this.y += dy;
      this.z += dz;
   }

   public static Vector3 obtainDefault() {
      synchronized(POOL) {
         if(0 == -375114567 * poolCount) {
            return new Vector3();
         } else {
            POOL[(poolCount -= 268887953) * 2145171825].zero((byte)-16);
            return POOL[poolCount * 2145171825];
         }
      }
   }

   /**
    * Normalizes in place like normalizeSelf and wraps runtime failures; a zero vector still ends
    * with NaN components.
    */
   public final void normalizeTo(int guard) {
      try {
         float inverseLength = 1.0F / this.length(-480357709);
         this.x *= inverseLength;
         this.y *= inverseLength;
         this.z *= inverseLength;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.an(" + ')');
      }
   }

   /**
    * Same in-place addition as addXyz and offset.
    */
   public final void nudge(float dx, float dy, float dz) {
      this.x += dx;
      this.y += dy;
      this.z += dz;
   }

   /**
    * Copies other into this through setValues; assigning a vector to itself leaves it unchanged.
    */
   void assign(Vector3 other) {
      this.setValues(other.x, other.y, other.z, (byte)-95);
   }

   /**
    * Static form of dotProduct. Swapping the arguments gives the same value, since each product
    * and the order of the sum stay the same.
    */
   public static float dotOf(Vector3 first, Vector3 second) {
      return first.x * second.x + second.y * first.y + second.z * first.z;
   }

   /**
    * Same sum as dotProduct.
    */
   public final float dotTo(Vector3 other) {
      return this.x * other.x + other.y * this.y + other.z * this.z;
   }

   /**
    * Sets this to this × other. All three new components are computed from the old values before
    * setValues writes any of them; assigning x first would corrupt the y and z terms. Example:
    * (1,0,0) × (0,1,0) gives (0,0,1).
    */
   final void crossAssign(Vector3 other) {
      this.setValues(other.z * this.y - this.z * other.y, this.z * other.x - this.x * other.z, other.y * this.x - this.y * other.x, (byte)1);
   }

   /**
    * Same in-place addition as addInPlace.
    */
   public final void accumulateVec(Vector3 other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   /**
    * Rotates this vector in place by passing it to transformInPlace.
    */
   public void transform(Quaternion rotation) {
      transformInPlace(this, rotation, 552990526);
   }

   /**
    * Same in-place scaling as scale, without the wrapper. Example: factor 0.5 turns (2,4,6) into
    * (1,2,3).
    */
   final void scaleBy(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   public static void zeroInPlace(Vector3 vector) {
      if(vector == null) {
         vector.describe();
      }

      vector.z = 0.0F;
      vector.y = 0.0F;
      vector.x = 0.0F;
   }

   /**
    * Same in-place scaling as scale and scaleBy.
    */
   final void multiply(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   /**
    * Same in-place scaling as scale.
    */
   final void stretch(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
   }

   /**
    * Searches the three kinds in order and returns the first match. Returns null when no kind's id
    * matches code.
    */
   public static Kind findByCode(int code, int guard) {
      try {
         Kind[] kinds = new Kind[]{Kind.FIRST, Kind.SECOND, Kind.THIRD};

         for(int i = 0; i < kinds.length; ++i) {
            Kind kind = kinds[i];
            if(kind.id * 1112906905 == code) {
               if(guard >= 105318341) {
                  throw new IllegalStateException();
               }

               return kind;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.ax(" + ')');
      }
   }

   /**
    * Computes the same cross product as crossAssign into this, with every term taken from the old
    * components. Example: (0,0,1) × (1,0,0) gives (0,1,0).
    */
   final void crossInto(Vector3 other, int guard) {
      try {
         this.setValues(other.z * this.y - this.z * other.y, this.z * other.x - this.x * other.z, other.y * this.x - this.y * other.x, (byte)-60);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.ar(" + ')');
      }
   }

   public final boolean checkZero(byte guard) {
      try {
         boolean result = ScriptArray.isNearZero(this.x, -525849002);
         boolean yNearZero;
         if(this.y < 0.0009765625F & this.y > -0.0009765625F) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            yNearZero = true;
         } else {
            yNearZero = false;
         }

         boolean yCheck = yNearZero;
         result &= yCheck;
         result &= this.z < 0.0009765625F & this.z > -0.0009765625F;
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.aa(" + ')');
      }
   }

   /**
    * Rotates this vector with the steps of transformBy and releases the three temporary
    * Quaternions only after the result is written back.
    */
   public final void transformInto(Quaternion rotation, int guard) {
      try {
         float first = this.x;
         float second = this.y;
         float third = this.z;
         Quaternion created;
         synchronized(Quaternion.POOL) {
            if(Quaternion.poolCount * 1569996893 == 0) {
               if(guard <= -1450397569) {
                  throw new IllegalStateException();
               }

               created = new Quaternion(first, second, third, 0.0F);
            } else {
               Quaternion.POOL[(Quaternion.poolCount -= 1111331829) * 1569996893].set(first, second, third, 0.0F, 62302441);
               created = Quaternion.POOL[Quaternion.poolCount * 1569996893];
            }
         }

         Quaternion point = created;
         Quaternion copy = MatrixFactory.copy(rotation, 329734827);
         copy.conjugate((byte)-1);
         Quaternion inverse = copy;
         Quaternion result = IndexClamp.merge(inverse, point, (byte)48);
         result.multiply(rotation, (byte)64);
         this.setValues(result.x, result.y, result.z, (byte)-74);
         point.release(-1068808096);
         inverse.release(-1773243669);
         result.release(-848451904);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.ac(" + ')');
      }
   }

   /**
    * Same as normalized: vector is only read, and the unit vector goes into an acquired instance.
    * Example: (0,0,2) gives (0,0,1).
    */
   public static final Vector3 unitCopy(Vector3 vector) {
      Vector3 result = ActorSpotAnimation.acquire(-549733468);
      float inverseLength = 1.0F / vector.length(-1723578009);
      result.x = vector.x * inverseLength;
      result.y = vector.y * inverseLength;
      result.z = vector.z * inverseLength;
      return result;
   }

   /**
    * Same as normalized and unitCopy.
    */
   public static final Vector3 normalizedOf(Vector3 vector) {
      Vector3 result = ActorSpotAnimation.acquire(1756445157);
      float inverseLength = 1.0F / vector.length(-241379759);
      result.x = vector.x * inverseLength;
      result.y = vector.y * inverseLength;
      result.z = vector.z * inverseLength;
      return result;
   }

   /**
    * Sets every component to 0.0 in place; reset and zero do the same.
    */
   public final void zeroAll() {
      this.z = 0.0F;
      this.y = 0.0F;
      this.x = 0.0F;
   }

   final void reset() {
      this.z = 0.0F;
      this.y = 0.0F;
      this.x = 0.0F;
   }

   /**
    * Same as obtain: a reused instance is zeroed, and a new one starts at zero.
    */
   public static Vector3 obtainEmpty() {
      synchronized(POOL) {
         if(0 == 2145171825 * poolCount) {
            return new Vector3();
         } else {
            POOL[(poolCount -= 268887953) * 2145171825].zero((byte)-67);
            return POOL[poolCount * 2145171825];
         }
      }
   }

   /**
    * Same as obtain and obtainEmpty.
    */
   public static Vector3 obtainZero() {
      synchronized(POOL) {
         if(0 == 2145171825 * poolCount) {
            return new Vector3();
         } else {
            POOL[(poolCount -= 268887953) * 2145171825].zero((byte)38);
            return POOL[poolCount * 2145171825];
         }
      }
   }

   /**
    * The pooled instance is overwritten with the given values, so it needs no separate zeroing.
    */
   public static Vector3 obtainXyz(float x, float y, float z) {
      synchronized(POOL) {
         if(poolCount * 2145171825 == 0) {
            return new Vector3(x, y, z);
         } else {
            POOL[(poolCount -= 268887953) * 2145171825].setValues(x, y, z, (byte)-121);
            return POOL[2145171825 * poolCount];
         }
      }
   }

   public static void clearStatic(Vector3 vector) {
      if(vector == null) {
         vector.isNearZeroValue();
      }

      vector.z = 0.0F;
      vector.y = 0.0F;
      vector.x = 0.0F;
   }

   public static void normalizeInPlace(Vector3 vector, int guard) {
      if(vector == null) {
         vector.normalizeTo(guard);
      }

      try {
         // Changes vector in place, and a zero vector ends with NaN components as in
         // normalizeSelf. normalize calls this with this vector.
         float inverseLength = 1.0F / vector.length(-480357709);
         vector.x *= inverseLength;
         vector.y *= inverseLength;
         vector.z *= inverseLength;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.an(" + ')');
      }
   }

   public static void normalizeStatic(Vector3 vector) {
      if(vector == null) {
         vector.zeroAll();
      }

      // Same in-place normalization as normalizeSelf. Example: (0,5,0) becomes (0,1,0).
      float inverseLength = 1.0F / vector.length(-2082069500);
      vector.x *= inverseLength;
      vector.y *= inverseLength;
      vector.z *= inverseLength;
   }

   /**
    * Same in-place addition as addXyz, with runtime failures wrapped; guard is not read.
    */
   public final void addComponents(float dx, float dy, float dz, int guard) {
      try {
         this.x += dx;
         this.y += dy;
         this.z += dz;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.aw(" + ')');
      }
   }

   /**
    * Scales the instance returned by VectorCopier.copy. Example: (1,2,3) with factor 2 gives
    * (2,4,6).
    */
   public static final Vector3 scaledBy(Vector3 vector, float factor) {
      Vector3 result = VectorCopier.copy(vector, -1591485581);
      result.scale(factor, 1122269678);
      return result;
   }

   /**
    * Same as addScaled without the wrapper. Example: (0,0,0) plus 2 × (1,2,3) gives (2,4,6).
    */
   public final void accumulateScaled(Vector3 other, float factor) {
      this.x += factor * other.x;
      this.y += factor * other.y;
      this.z += factor * other.z;
   }

   /**
    * The sum is built in the instance returned by VectorCopier.copy(first); this method writes to
    * no other vector.
    */
   public static final Vector3 plus(Vector3 first, Vector3 second) {
      Vector3 result = VectorCopier.copy(first, 236493083);
      result.add(second, -1107796160);
      return result;
   }

   /**
    * Behaves like release but rethrows runtime exceptions through ErrorWrapper.wrap. The guard
    * argument is not read.
    */
   public void returnToPool(int guard) {
      try {
         synchronized(POOL) {
            if(poolCount * 2145171825 < 1496959395 * POOL_CAPACITY) {
               POOL[(poolCount += 268887953) * 2145171825 - 1] = this;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.ad(" + ')');
      }
   }

   public static void normalizeOf(Vector3 vector) {
      if(vector == null) {
         vector.describe();
      }

      // Same in-place normalization as normalizeSelf; a zero vector gives NaN components.
      float inverseLength = 1.0F / vector.length(-596671837);
      vector.x *= inverseLength;
      vector.y *= inverseLength;
      vector.z *= inverseLength;
   }

   public final void translate(float dx, float dy, float dz) {
      this.x += dx;
      this.y += dy;
      this.z += dz;
   }

   /**
    * A pooled instance is zeroed before it is returned because it still holds its previous user's
    * values. A newly built one already starts at zero.
    */
   public static Vector3 obtain() {
      synchronized(POOL) {
         if(0 == 2145171825 * poolCount) {
            return new Vector3();
         } else {
            POOL[(poolCount -= 268887953) * 2145171825].zero((byte)46);
            return POOL[poolCount * 2145171825];
         }
      }
   }

   /**
    * Copies other's components into a new, unpooled instance, so later changes to either vector
    * leave the other unchanged.
    */
   Vector3(Vector3 other) {
      this.x = other.x;
      this.y = other.y;
      this.z = other.z;
   }

   /**
    * Clears all three components; each obtain method that zeroes a reused instance calls this on
    * the one it takes from the pool.
    */
   void zero(byte guard) {
      try {
         this.z = 0.0F;
         this.y = 0.0F;
         this.x = 0.0F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.ay(" + ')');
      }
   }

   public boolean isEqualTo(Vector3 other, int guard) {
      try {
         if(this.x != other.x) {
            return false;
         } else if(guard <= -626189810) {
            throw new IllegalStateException();
         } else if(other.y != this.y) {
            return false;
         } else if(guard <= -626189810) {
            throw new IllegalStateException();
         } else {
            return this.z == other.z;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.aj(" + ')');
      }
   }

   void copyFrom(Vector3 other) {
      this.setValues(other.x, other.y, other.z, (byte)-44);
   }

   /**
    * Same in-place subtraction as subtract, without the wrapper.
    */
   public final void subtractInPlace(Vector3 other) {
      this.x -= other.x;
      this.y -= other.y;
      this.z -= other.z;
   }

   /**
    * Same as plus: the sum goes into a copy of first. Example: (1,2,3) joined with (4,5,6) gives
    * (5,7,9).
    */
   public static final Vector3 joined(Vector3 first, Vector3 second) {
      Vector3 result = VectorCopier.copy(first, -143286014);
      result.add(second, 1022852750);
      return result;
   }

   /**
    * Returns obtainXyz's result, so it may be a reused pooled instance and not a new one.
    */
   public static Vector3 of(float x, float y, float z) {
      return obtainXyz(x, y, z);
   }

   /**
    * Adds other in place; plus, joined, sum, combine and added call this on their copy of first.
    * guard is not read.
    */
   public final void add(Vector3 other, int guard) {
      try {
         this.x += other.x;
         this.y += other.y;
         this.z += other.z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.af(" + ')');
      }
   }

   void setFromVector(Vector3 other, int guard) {
      try {
         this.setValues(other.x, other.y, other.z, (byte)-104);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vr.av(" + ')');
      }
   }

   /**
    * Same as plus, so first and second are only read. Example: (1,0,0) plus (0,1,0) gives (1,1,0).
    */
   public static final Vector3 sum(Vector3 first, Vector3 second) {
      Vector3 result = VectorCopier.copy(first, -497915746);
      result.add(second, 1334063433);
      return result;
   }

   /**
    * Same in-place subtraction as subtract.
    */
   public final void subtractFrom(Vector3 other) {
      this.x -= other.x;
      this.y -= other.y;
      this.z -= other.z;
   }

   /**
    * Same as addScaled without the wrapper.
    */
   public final void addWeighted(Vector3 other, float factor) {
      this.x += factor * other.x;
      this.y += factor * other.y;
      this.z += factor * other.z;
   }

   /**
    * Operand order matters, and swapping the operands negates the result. Example: (0,1,0) ×
    * (1,0,0) gives (0,0,-1). Only the instance returned by VectorCopier.copy is written here.
    */
   public static final Vector3 crossWith(Vector3 first, Vector3 second) {
      Vector3 result = VectorCopier.copy(first, -1034263312);
      result.crossInto(second, 1395234181);
      return result;
   }

   static {
      // These constants are plain instances built once; they enter the pool only if someone
      // releases them.
      ZERO = new Vector3(0.0F, 0.0F, 0.0F);
      new Vector3(1.0F, 1.0F, 1.0F);
      UNIT_X = new Vector3(1.0F, 0.0F, 0.0F);
      UNIT_Y = new Vector3(0.0F, 1.0F, 0.0F);
      new Vector3(0.0F, 0.0F, 1.0F);
      new Vector3(1.0F, 0.0F, 0.0F);
      new Vector3(-1.0F, 0.0F, 0.0F);
      new Vector3(0.0F, 0.0F, 1.0F);
      new Vector3(0.0F, 1.0F, 0.0F);
      NEG_UNIT_Y = new Vector3(0.0F, -1.0F, 0.0F);
      // The pool starts empty, so the obtain methods allocate until instances are released.
      poolCount = 0;
      // The obtain and release methods all synchronize on this array, so it is created here once,
      // and being final it is never replaced.
      POOL = new Vector3[POOL_CAPACITY * 1496959395];
   }

   /**
    * Same as crossWith: the product goes into a copy of first. Example: (1,0,0) × (0,0,1) gives
    * (0,-1,0).
    */
   public static final Vector3 cross(Vector3 first, Vector3 second) {
      Vector3 result = VectorCopier.copy(first, -1303026126);
      result.crossInto(second, 2144856993);
      return result;
   }

   /**
    * Same as plus; first and second keep their values.
    */
   public static final Vector3 combine(Vector3 first, Vector3 second) {
      Vector3 result = VectorCopier.copy(first, -1356928094);
      result.add(second, -1360129659);
      return result;
   }

   /**
    * Same in-place addition as addInPlace.
    */
   public final void accumulate(Vector3 other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   /**
    * Works like obtainXyz but takes its values from source. With an empty pool a new instance is
    * built by the copy constructor.
    */
   public static Vector3 obtainCopy(Vector3 source) {
      synchronized(POOL) {
         if(poolCount * 2145171825 == 0) {
            return new Vector3(source);
         } else {
            POOL[(poolCount -= 268887953) * 2145171825].setFromVector(source, 151712042);
            return POOL[2145171825 * poolCount];
         }
      }
   }

   /**
    * Same as plus; only the copy of first is written.
    */
   public static final Vector3 added(Vector3 first, Vector3 second) {
      Vector3 result = VectorCopier.copy(first, -362560774);
      result.add(second, -1127696244);
      return result;
   }

   /**
    * Same text as toString, without the exception wrapper.
    */
   public String toText() {
      return "" + this.x + ", " + this.y + ", " + this.z;
   }

   public static String format(Vector3 vector) {
      if(vector == null) {
         vector.isNearZeroCheck();
      }

      // Same text as toString.
      return "" + vector.x + ", " + vector.y + ", " + vector.z;
   }

   /**
    * Same as obtainXyz: a reused instance is overwritten with x, y and z.
    */
   public static Vector3 obtainOf(float x, float y, float z) {
      synchronized(POOL) {
         if(poolCount * 2145171825 == 0) {
            return new Vector3(x, y, z);
         } else {
            POOL[(poolCount -= 268887953) * 2145171825].setValues(x, y, z, (byte)-105);
            return POOL[2145171825 * poolCount];
         }
      }
   }

   /**
    * Same as scaledBy: vector is copied, and only the copy is scaled.
    */
   public static final Vector3 scaled(Vector3 vector, float factor) {
      Vector3 result = VectorCopier.copy(vector, -869676317);
      result.scale(factor, -434392993);
      return result;
   }

   void setFrom(Vector3 other) {
      this.setValues(other.x, other.y, other.z, (byte)4);
   }

   /**
    * Same as scaledBy. Example: (3,0,4) with factor -1 gives (-3,0,-4).
    */
   public static final Vector3 scaledCopy(Vector3 vector, float factor) {
      Vector3 result = VectorCopier.copy(vector, 969725690);
      result.scale(factor, 854132171);
      return result;
   }

   /**
    * Once released, an instance may be handed out again by any obtain method, so the caller must
    * not keep using it. Releasing the same instance twice stores it twice, and two later obtain
    * calls would then share one object. When the pool is full the instance is not stored.
    */
   public void release() {
      synchronized(POOL) {
         if(poolCount * 2145171825 < 1496959395 * POOL_CAPACITY) {
            POOL[(poolCount += 268887953) * 2145171825 - 1] = this;
         }

      }
   }

   public static void setStatic(Vector3 vector, float x, float y, float z) {
      if(vector == null) {
         vector.multiply(x);
      } else {
         vector.x = x;
         vector.y = y;
         vector.z = z;
      }

   }

   /**
    * check is not read; this forwards to the three-argument form.
    */
   public void setComponents(float x, float y, float z, byte check) {
      this.setComponents(x, y, z);
   }

   /**
    * Writes the fields directly, without going through setValues.
    */
   public void setComponents(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public void normalize() {
      normalizeInPlace(this, -1989495043);
   }

   /**
    * Same in-place addition as addInPlace.
    */
   public final void addVec(Vector3 other) {
      this.x += other.x;
      this.y += other.y;
      this.z += other.z;
   }

   /**
    * check is not read; this forwards to the three-argument set.
    */
   public void set(float x, float y, float z, byte check) {
      this.set(x, y, z);
   }

   public void set(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Same sum as dotProduct. Example: a unit vector dotted with itself gives 1.
    */
   public final float dot(Vector3 other) {
      return this.x * other.x + other.y * this.y + other.z * this.z;
   }

   /**
    * Same in-place addition as addXyz.
    */
   public final void addComponents(float dx, float dy, float dz) {
      this.x += dx;
      this.y += dy;
      this.z += dz;
   }
}
