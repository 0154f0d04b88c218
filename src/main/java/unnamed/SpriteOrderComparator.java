/*
 * A ComparatorChain step for WorldPlayer entries. When both entries are on the client's current
 * world, it orders them by name key, with reversed choosing the direction. Otherwise it hands the
 * pair to compareDelegateChecked. compareEntries, compareForward and compareCurrent all apply this
 * rule, and compare casts its arguments and calls compareEntries. The class also holds unrelated
 * static helpers: a float scaling formula, a login-index setter and a pooled Vector3 factory.
 */
package unnamed;

public class SpriteOrderComparator extends ComparatorChain {

   final boolean reversed;
   static final int BUF_SIZE = 512;
   static final int LIMIT2 = 34;
   static StreamWrapper cache;
   static int counter;

   int compareEntries(WorldPlayer first, WorldPlayer second, int check) {
      try {
         // Both world values are decoded by multiplication. Name ordering applies only when both
         // match the current world. check >= 937356049 throws, and compare passes a negative
         // value.
         if (first.world * 1736147841 == client.currentWorld * -1871600313) {
            if (check >= 937356049) {
               throw new IllegalStateException();
            }

            if (second.world * 1736147841 == client.currentWorld * -1871600313) {
               if (check >= 937356049) {
                  throw new IllegalStateException();
               }

               int result;
               if (this.reversed) {
                  if (check >= 937356049) {
                     throw new IllegalStateException();
                  }

                  // When reversed, first is compared with second. Otherwise the arguments are
                  // swapped, which flips the resulting order.
                  result = first.getNameObj((byte) -92).compareKeys(second.getNameObj((byte) 17), -499642703);
               } else {
                  result = second.getNameObj((byte) 84).compareKeys(first.getNameObj((byte) 6), -1516967409);
               }

               return result;
            }
         }

         return this.compareDelegateChecked(first, second, -804192734);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ex.ax(" + ')');
      }
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         // A non-WorldPlayer argument raises a ClassCastException, which is caught and wrapped
         // like any other runtime failure.
         return this.compareEntries((WorldPlayer)first, (WorldPlayer)second, -1943551779);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ex.compare(" + ')');
      }
   }

   public SpriteOrderComparator(boolean reversed) {
      this.reversed = reversed;
   }

   public static int compareWith(SpriteOrderComparator comparator, Object first, Object second) {
      if (comparator == null) {
         return comparator.compare(first, first);
      }

      // Calls compareEntries directly, without compare's extra wrapping layer.
      return comparator.compareEntries((WorldPlayer)first, (WorldPlayer)second, -242637104);
   }

   int compareForward(WorldPlayer first, WorldPlayer second) {
      if (first.world * 1736147841 == client.currentWorld * -1871600313 && second.world * 1736147841 == client.currentWorld * -1871600313) {
         return this.reversed ? first.getNameObj((byte) 25).compareKeys(second.getNameObj((byte) 36), -1958307359)
               : second.getNameObj((byte) -92).compareKeys(first.getNameObj((byte) -9), -1451721911);
      }

      return this.compareDelegateChecked(first, second, -1251069732);
   }

   static final float scaleFactor(float value, byte check) {
      try {
         // For example, value 175 gives 150.75377 / 101.00503 + 1.0100503, which is about 2.5026.
         // Value 75 makes the denominator zero, and float division then gives Infinity rather than
         // throwing.
         return 150.75377F / ((value - 75.0F) * 1.0100503F) + 1.0100503F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ex.ag(" + ')');
      }
   }

   static void setClientIndex(int value, byte check) {
      try {
         // When value already equals the decoded loginIndex, the method returns without writing,
         // whatever check is.
         if (value == ChatStore.loginIndex * -505219877) {
            if (check != 0) {
               return;
            }

            return;
         }

         // Stored multiplied, in the form that the comparison above decodes.
         ChatStore.loginIndex = value * -1103370413;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ex.bj(" + ')');
      }
   }

   /**
    * A pooled vector (x, y, z), as newVector hands out.
    */
   public static Vector3 createVector(float x, float y, float z, int check) {
      return newVector(x, y, z, check);
   }

   public static Vector3 newVector(float x, float y, float z, int check) {
      try {
         synchronized (Vector3.POOL) {
            // A zero count means the pool is empty, so a new vector is allocated; in that case
            // check 1595148666 throws. The synchronized block keeps the count change and the slot
            // read together across threads.
            if (Vector3.poolCount * 2145171825 == 0) {
               if (check == 1595148666) {
                  throw new IllegalStateException();
               }

               return new Vector3(x, y, z);
            }

            // Reuse the last pooled vector
            Vector3.POOL[(Vector3.poolCount -= 268887953) * 2145171825].set(x, y, z, (byte) -66);
            // The returned vector is still referenced from its pool slot after it is handed out.
            return Vector3.POOL[2145171825 * Vector3.poolCount];
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ex.ao(" + ')');
      }
   }

   int compareCurrent(WorldPlayer first, WorldPlayer second) {
      if (first.world * 1736147841 == client.currentWorld * -1871600313 && second.world * 1736147841 == client.currentWorld * -1871600313) {
         return this.reversed ? first.getNameObj((byte) -20).compareKeys(second.getNameObj((byte) -65), -2145533241)
               : second.getNameObj((byte) -59).compareKeys(first.getNameObj((byte) -37), -1017463185);
      }

      return this.compareDelegateChecked(first, second, 285476769);
   }
}
