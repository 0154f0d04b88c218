/*
 * Places a four-corner shape: decode, decodeInto and decodeStatic take a RotatedShape, a base
 * point and a rotation, choose one of 16 rotation slots, and store a variant from the shape
 * checksum, a scaled anchor point in x and y, and four corner points in xs and ys. Instances are
 * pooled in the static pool array, used as a stack under that array's lock: the obtain methods pop
 * and clear the top instance or allocate a new one when it is empty, and the release methods push
 * this instance while there is room. The getters read the fields back, several through a
 * multiplication. send passes a chat message on to ChatLineComparator.sendChatMessage.
 */
package unnamed;

import java.util.Arrays;

public class MessageSender {
   /**
    * Shared by all instances and changed only under the pool lock; it is kept scaled, so each push
    * adds and each pop subtracts 411919039, and most reads multiply by -2112942785.
    */
   static int poolCount = 0;
   /**
    * Set only by the decode methods, from the shape checksum times 505036091, and zeroed by the
    * reset methods.
    */
   int variant;
   /**
    * Stored multiplied by a constant; getX and its copies read it through a multiplication by
    * 1689951997.
    */
   int x;
   int y;
   /**
    * Corner x values for indices 0 to 3, stored as plain sums of the base x and the shape's corner
    * offset, unlike the scaled x and y.
    */
   final int[] xs = new int[4];
   // Recycled instances handed out again by the obtain methods.
   static final MessageSender[] pool;
   static final int poolCapacity;
   /**
    * Corner y values matching xs index for index.
    */
   final int[] ys = new int[4];

   static {
      // The array length and every room check in the release methods use the same product
      // -87843259 * poolCapacity, so that check keeps pushes inside the array.
      poolCapacity = -1994635056;
      pool = new MessageSender[-87843259 * poolCapacity];
   }

   /**
    * Zeroes the anchor, variant and all four corners in place; it does not put the instance back
    * in the pool.
    */
   public static void reset(MessageSender sender) {
      if (sender == null) {
         sender.getXRaw();
      }
      sender.x = 0;
      sender.y = 0;
      sender.variant = 0;
      Arrays.fill(sender.xs, 0);
      Arrays.fill(sender.ys, 0);
   }

   /**
    * The count is incremented first, and the new top index is the count minus one. When the pool
    * is full the instance is not stored. There is no duplicate check, so releasing one instance
    * twice fills two slots with it.
    */
   public void release() {
      synchronized(pool) {
         if(-2112942785 * poolCount < -87843259 * poolCapacity) {
            pool[(poolCount += 411919039) * -2112942785 - 1] = this;
         }
      }
   }

   /**
    * offset must be 0 to 3; anything else raises an index error, which is rethrown through
    * ErrorWrapper.wrap.
    */
   public static int getXAt(MessageSender sender, int offset, int ignored) {
      if (sender == null) {
         return sender.getXOffsetRaw(offset, offset);
      }
      try {
         return sender.xs[offset];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.ag(" + ')');
      }
   }

   /**
    * When the pool has room, guard must be below -2116263903 or an IllegalStateException is thrown
    * and wrapped; when the pool is full the guard is never checked and nothing is stored.
    */
   public void releaseChecked(int guard) {
      try {
         synchronized(pool) {
            if(-2112942785 * poolCount < -87843259 * poolCapacity) {
               if (guard >= -2116263903) {
                  throw new IllegalStateException();
               }
               pool[(poolCount += 411919039) * -2112942785 - 1] = this;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.ao(" + ')');
      }
   }

   /**
    * The obtain methods call this before handing out a pooled instance, so reused instances start
    * with zeroed fields like new ones.
    */
   void clear(int ignored) {
      try {
         x = 0;
         y = 0;
         variant = 0;
         Arrays.fill(xs, 0);
         Arrays.fill(ys, 0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.ai(" + ')');
      }
   }

   int getVariant(int ignored) {
      try {
         return variant * 60427411;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.ad(" + ')');
      }
   }

   /**
    * offset must be 0 to 3; an out-of-range index is rethrown through ErrorWrapper.wrap.
    */
   int getYAt(int offset, int ignored) {
      try {
         return ys[offset];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.al(" + ')');
      }
   }

   int getX(byte ignored) {
      try {
         return 1689951997 * x;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.au(" + ')');
      }
   }

   /**
    * No wrapping here: an index outside 0 to 3 raises ArrayIndexOutOfBoundsException directly.
    */
   public static int getYOffset(MessageSender renderer, int faceIndex) {
      return renderer.ys[faceIndex];
   }

   public void recycle() {
      synchronized(pool) {
         if(-2112942785 * poolCount < -87843259 * poolCapacity) {
            pool[(poolCount += 411919039) * -2112942785 - 1] = this;
         }
      }
   }

   /**
    * Corner offsets are added to the unscaled x and y arguments, while the anchor sums are
    * multiplied before storing; the slot index feeds every shape lookup.
    */
   public void decode(RotatedShape shape, int x, int y, int rotation, int ignored) {
      try {
         variant = 505036091 * shape.checksum;
         int adjusted = rotation;
         adjusted += 64;
         // Adding 64 rounds to the nearest of 16 slots of 128, and the mask wraps values past
         // 2047: rotation 1000 gives 1064 / 128 = 8, rotation 2000 gives 2064 & 2047 = 16 and so
         // slot 0, and rotation -65 gives 2047 / 128 = 15.
         int rotIndex = (adjusted & 2047) / 128;
         this.x = (x + RotatedShape.getBaseXOf(shape, rotIndex, 700503976)) * -1522340267;
         this.y = (y + shape.getBaseYChecked(rotIndex, 976452315)) * -1517787971;
         xs[0] = x + shape.getCornerXChecked(rotIndex, 0, -1513039848);
         ys[0] = y + shape.getCornerYChecked(rotIndex, 0, 609511063);
         xs[1] = x + shape.getCornerXChecked(rotIndex, 1, -1513039848);
         ys[1] = y + shape.getCornerYChecked(rotIndex, 1, 1803592064);
         xs[2] = x + shape.getCornerXChecked(rotIndex, 2, -1513039848);
         ys[2] = y + shape.getCornerYChecked(rotIndex, 2, 742913134);
         xs[3] = x + shape.getCornerXChecked(rotIndex, 3, -1513039848);
         ys[3] = y + shape.getCornerYChecked(rotIndex, 3, 72485645);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.am(" + ')');
      }
   }

   /**
    * The count is decremented first, and the new count is the index of the instance taken, which
    * is cleared before it is returned. The reference stays in its array slot until the next push
    * overwrites it.
    */
   public static MessageSender obtain() {
      synchronized(pool) {
         if(-2112942785 * poolCount == 0) {
            return new MessageSender();
         } else {
            pool[(poolCount -= 411919039) * -2112942785].clear(-997936804);
            return pool[-2112942785 * poolCount];
         }
      }
   }

   public static void resetRelease(MessageSender sender) {
      if (sender == null) {
         sender.release();
      } else {
         sender.x = 0;
         sender.y = 0;
         sender.variant = 0;
         Arrays.fill(sender.xs, 0);
         Arrays.fill(sender.ys, 0);
      }
   }

   /**
    * Same pop as obtain apart from the constant used in the empty test.
    */
   public static MessageSender obtainFirst() {
      synchronized(pool) {
         if(-728209579 * poolCount == 0) {
            return new MessageSender();
         } else {
            pool[(poolCount -= 411919039) * -2112942785].clear(-997936804);
            return pool[-2112942785 * poolCount];
         }
      }
   }

   public static MessageSender obtainSecond() {
      synchronized(pool) {
         if(-2112942785 * poolCount == 0) {
            return new MessageSender();
         } else {
            pool[(poolCount -= 411919039) * -2112942785].clear(-997936804);
            return pool[-2112942785 * poolCount];
         }
      }
   }

   public static MessageSender obtainThird() {
      synchronized(pool) {
         if(-2112942785 * poolCount == 0) {
            return new MessageSender();
         } else {
            pool[(poolCount -= 411919039) * -2112942785].clear(-997936804);
            return pool[-2112942785 * poolCount];
         }
      }
   }

   int getXValue() {
      return 1689951997 * x;
   }

   public static int getXOffset(MessageSender renderer, int faceIndex) {
      return renderer.xs[faceIndex];
   }

   public void releaseFast() {
      synchronized(pool) {
         if(-2112942785 * poolCount < -87843259 * poolCapacity) {
            pool[(poolCount += 411919039) * -2112942785 - 1] = this;
         }
      }
   }

   public void releaseSafe() {
      synchronized(pool) {
         if(-2112942785 * poolCount < -87843259 * poolCapacity) {
            pool[(poolCount += 411919039) * -2112942785 - 1] = this;
         }
      }
   }

   /**
    * Passes type, recipient and text with a null fourth argument; a RuntimeException comes back
    * wrapped.
    */
   static void send(int type, String recipient, String text, int prefixIndex) {
      try {
         ChatLineComparator.sendChatMessage(type, recipient, text, null, 373962010);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.ao(" + ')');
      }
   }

   void resetFields() {
      x = 0;
      y = 0;
      variant = 0;
      Arrays.fill(xs, 0);
      Arrays.fill(ys, 0);
   }

   int getXOffsetAt(int faceIndex) {
      return xs[faceIndex];
   }

   /**
    * Reads y, not variant, multiplied by -1184123243; getVariantStatic returns the same value for
    * a non-null renderer.
    */
   int getVariantValue() {
      return y * -1184123243;
   }

   int getYOffsetAt(int faceIndex) {
      return ys[faceIndex];
   }

   public static int getVariantStatic(MessageSender renderer, byte ignored) {
      if (renderer == null) {
         return renderer.getVariantRaw(ignored);
      }
      try {
         return renderer.y * -1184123243;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.as(" + ')');
      }
   }

   /**
    * For a non-null widget only the enabled field is set.
    */
   public static void setFlag(DisplayNameResult widget, boolean flag) {
      if (widget == null) {
         widget.setActive(flag);
      }
      else {
         widget.enabled = flag;
      }
   }

   /**
    * Package-private, so code outside the package gets instances through the obtain methods.
    */
   MessageSender() {
   }

   /**
    * Multiplies y by 583648952, so for the same instance it returns a different value from
    * getVariantValue.
    */
   int getVariantScaled() {
      return y * 583648952;
   }

   int getYOffsetScaled(int faceIndex) {
      return ys[faceIndex];
   }

   int getXScaled() {
      return 1689951997 * x;
   }

   int getXRaw() {
      return 1689951997 * x;
   }

   int getXRawAlt() {
      return 1689951997 * x;
   }

   /**
    * Same computation as decode without the error wrapping; a null shape raises
    * NullPointerException directly.
    */
   public void decodeInto(RotatedShape shape, int x, int y, int rotation) {
      variant = 505036091 * shape.checksum;
      int adjusted = rotation;
      adjusted += 64;
      int rotIndex = (adjusted & 2047) / 128;
      this.x = (x + RotatedShape.getBaseXOf(shape, rotIndex, 561949222)) * -1522340267;
      this.y = (y + shape.getBaseYChecked(rotIndex, 578883952)) * -1517787971;
      xs[0] = x + shape.getCornerXChecked(rotIndex, 0, -1513039848);
      ys[0] = y + shape.getCornerYChecked(rotIndex, 0, 1696321729);
      xs[1] = x + shape.getCornerXChecked(rotIndex, 1, -1513039848);
      ys[1] = y + shape.getCornerYChecked(rotIndex, 1, 196374998);
      xs[2] = x + shape.getCornerXChecked(rotIndex, 2, -1513039848);
      ys[2] = y + shape.getCornerYChecked(rotIndex, 2, 192855390);
      xs[3] = x + shape.getCornerXChecked(rotIndex, 3, -1513039848);
      ys[3] = y + shape.getCornerYChecked(rotIndex, 3, 621099252);
   }

   int getYOffsetAlt(int faceIndex) {
      return ys[faceIndex];
   }

   /**
    * For a non-null renderer this writes the same fields that decode would.
    */
   public static void decodeStatic(MessageSender renderer, RotatedShape shape, int x, int y, int rotation) {
      if (renderer == null) {
         renderer.recycle();
      } else {
         renderer.variant = 505036091 * shape.checksum;
         int adjusted = rotation;
         adjusted += 64;
         int rotIndex = (adjusted & 2047) / 128;
         renderer.x = (x + RotatedShape.getBaseXOf(shape, rotIndex, 921304265)) * -1522340267;
         renderer.y = (y + shape.getBaseYChecked(rotIndex, 565370801)) * -1517787971;
         renderer.xs[0] = x + shape.getCornerXChecked(rotIndex, 0, -1513039848);
         renderer.ys[0] = y + shape.getCornerYChecked(rotIndex, 0, -890540957);
         renderer.xs[1] = x + shape.getCornerXChecked(rotIndex, 1, -1513039848);
         renderer.ys[1] = y + shape.getCornerYChecked(rotIndex, 1, 1082828897);
         renderer.xs[2] = x + shape.getCornerXChecked(rotIndex, 2, -1513039848);
         renderer.ys[2] = y + shape.getCornerYChecked(rotIndex, 2, 707989650);
         renderer.xs[3] = x + shape.getCornerXChecked(rotIndex, 3, -1513039848);
         renderer.ys[3] = y + shape.getCornerYChecked(rotIndex, 3, -403948095);
      }
   }

   /**
    * Reads variant with the factor -1184123243, a different factor from the 60427411 used by
    * getVariant.
    */
   int getVariantRaw(byte ignored) {
      try {
         return variant * -1184123243;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.as(" + ')');
      }
   }

   /**
    * offset must be 0 to 3; other values are rethrown through ErrorWrapper.wrap.
    */
   int getXOffsetRaw(int offset, int ignored) {
      try {
         return xs[offset];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.ag(" + ')');
      }
   }
}
