/*
 * Keeps a half-open integer range, from start up to but not including end, together with a cursor
 * and a lock flag, and answers where a value falls relative to them. Each int field is stored
 * after multiplying by one constant and read back through a different constant, so any new setter
 * must use the same write multipliers that the queries assume. Many setters and queries repeat the
 * same few formulas; some take an extra int argument that only decides whether an
 * IllegalStateException is thrown. The static openPreferences opens a preferences file, preferring
 * an existing cache file, then an existing shared file in the home directory, then a new cache
 * file.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class BoundedRange {
   boolean locked = false;
   /**
    * Written as start times 455437261 in every setter and read as start times 848656645 in every
    * query.
    */
   int start;
   static final int DEFAULT_SIZE = 40;
   /**
    * Written as value times -1030411141 and read as cursor times 1745867443 in the cursor
    * comparisons.
    */
   int cursor = 0;
   /**
    * Written as value times 146218683 and read as end times -1157007757 in the end comparisons.
    */
   int end;

   /**
    * Half-open test on the read-back bounds: if they read as 5 and 10, values 5 through 9 pass and
    * 10 fails.
    */
   public static boolean isWithin(BoundedRange range, int value) {
      return value >= 848656645 * range.start && value < -1157007757 * range.end;
   }

   /**
    * Returns the bounds capacity field times 2109928160; the product wraps on int overflow.
    */
   public static int getCapacity(ViewState state) {
      return state.bounds.capacity * 2109928160;
   }

   /**
    * Returns the first file that opens: an existing local cache file, then an existing shared file
    * unless localOnly is set, then the local file again, which mode rw creates when it is absent.
    */
   public static BoundedFile openPreferences(String name, String prefix, boolean localOnly, int dummy) {
      try {
         BoundedFile stream;
         File file = new File(Paths.cacheDir, "preferences" + name + ".dat");
         String suffix;
         File sharedFile;
         if (file.exists()) {
            if (dummy == -1513049037) {
               throw new IllegalStateException();
            }

            // An IOException here is swallowed, so the shared file and then the fallback are tried
            // instead.
            try {
               stream = new BoundedFile(file, "rw", 10000L);
               return stream;
            } catch (IOException e) {
            }
         }

         // Release-candidate and work-in-progress builds keep separate preference files
         suffix = "";
         // The suffix depends only on RegionDecoder.instanceCount times -2135936815: 33 gives _rc,
         // 34 gives _wip, and any other product leaves it empty.
         if (33 == RegionDecoder.instanceCount * -2135936815) {
            if (dummy == -1513049037) {
               throw new IllegalStateException();
            }

            suffix = "_rc";
         } else if (34 == RegionDecoder.instanceCount * -2135936815) {
            if (dummy == -1513049037) {
               throw new IllegalStateException();
            }

            suffix = "_wip";
         }

         sharedFile = new File(Locations.homeDir, "jagex_" + prefix + "_preferences" + name + suffix + ".dat");
         // With localOnly set the shared file is never opened, even when it exists.
         if (!localOnly) {
            if (dummy == -1513049037) {
               throw new IllegalStateException();
            }

            if (sharedFile.exists()) {
               if (dummy == -1513049037) {
                  throw new IllegalStateException();
               }

               try {
                  stream = new BoundedFile(sharedFile, "rw", 10000L);
                  return stream;
               } catch (IOException e) {
               }
            }
         }

         try {
            stream = new BoundedFile(file, "rw", 10000L);
            return stream;
         } catch (IOException e) {
            // Only this last attempt turns an IOException into a failure; the exception carries no
            // message and is then wrapped by the outer catch.
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.ai(" + ')');
      }
   }

   /**
    * True when start reads greater than the cursor and value is at least start; with start 5 and
    * cursor 2, value 5 gives true and 4 gives false. isPastCursor, exceedsCursor and isAfterStart
    * use the same test.
    */
   public boolean isAfterCursor(int value) {
      return this.start * 848656645 > 1745867443 * this.cursor && this.start * 848656645 <= value;
   }

   public boolean isLocked(byte dummy) {
      try {
         return this.locked;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.ao(" + ')');
      }
   }

   /**
    * Replaces both bounds and the lock flag together; resetRange, applyRange, updateRange,
    * assignRange and the constructor make the identical writes.
    */
   public void setRange(int start, int end, boolean locked, int dummy) {
      try {
         this.start = 455437261 * start;
         this.end = end * 146218683;
         this.locked = locked;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.ax(" + ')');
      }
   }

   /**
    * Same half-open test as isInRange and containsValue; the nested form only adds the dummy
    * checks.
    */
   public boolean containsIndex(int value, int dummy) {
      try {
         if (value >= 848656645 * this.start) {
            if (dummy <= -165730852) {
               throw new IllegalStateException();
            }

            if (value < -1157007757 * this.end) {
               if (dummy <= -165730852) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.ag(" + ')');
      }
   }

   public void resetRange(int start, int end, boolean locked) {
      this.start = 455437261 * start;
      this.end = end * 146218683;
      this.locked = locked;
   }

   public static int lengthOf(ArrayHolder holder) {
      return holder.modelSets.length;
   }

   public void applyRange(int start, int end, boolean locked) {
      this.start = 455437261 * start;
      this.end = end * 146218683;
      this.locked = locked;
   }

   public void updateRange(int start, int end, boolean locked) {
      this.start = 455437261 * start;
      this.end = end * 146218683;
      this.locked = locked;
   }

   public boolean isPastCursor(int value) {
      return this.start * 848656645 > 1745867443 * this.cursor && this.start * 848656645 <= value;
   }

   public boolean containsValue(int value) {
      return value >= this.start * 848656645 && value < -1157007757 * this.end;
   }

   public BoundedRange(int start, int end, boolean locked) {
      this.start = 455437261 * start;
      this.end = end * 146218683;
      this.locked = locked;
   }

   /**
    * A value at or past end already fails the half-open test, so the result equals value >= end:
    * with end 10, values 10 and 15 give true and 9 gives false. isPastEnd and isPastLimit behave
    * the same.
    */
   public boolean isAfterEnd(int value) {
      return !this.containsIndex(value, 423938715) && value >= -1157007757 * this.end;
   }

   public boolean isInRange(int value) {
      return value >= 848656645 * this.start && value < -1157007757 * this.end;
   }

   /**
    * Sets the cursor with the same multiplier as setCursor and setPosition.
    */
   public static void assignCursor(BoundedRange range, int value, int dummy) {
      if (range == null) {
         range.setEnd(value, value);
         return;
      }

      try {
         range.cursor = -1030411141 * value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.au(" + ')');
      }
   }

   public boolean isPastEnd(int value) {
      return !this.containsIndex(value, 1155036768) && value >= -1157007757 * this.end;
   }

   public boolean isPastLimit(int value) {
      return !this.containsIndex(value, 1452812548) && value >= -1157007757 * this.end;
   }

   public void setCursor(int value) {
      this.cursor = -1030411141 * value;
   }

   public void setPosition(int value) {
      this.cursor = -1030411141 * value;
   }

   public boolean isAfterStart(int value, int dummy) {
      try {
         if (this.start * 848656645 > 1745867443 * this.cursor) {
            if (dummy == -1180188089) {
               throw new IllegalStateException();
            }

            if (this.start * 848656645 <= value) {
               if (dummy == -1180188089) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.ai(" + ')');
      }
   }

   public static void assignRange(BoundedRange range, int start, int end, boolean locked) {
      if (range == null) {
         range.containsIndex(start, start);
      }

      range.start = 455437261 * start;
      range.end = end * 146218683;
      range.locked = locked;
   }

   /**
    * Changes only end; start, cursor and locked keep their values.
    */
   public void setEnd(int value, int dummy) {
      try {
         this.end = 146218683 * value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.au(" + ')');
      }
   }

   public static boolean exceedsCursor(BoundedRange range, int value) {
      return range.start * 848656645 > 1745867443 * range.cursor && range.start * 848656645 <= value;
   }

   /**
    * Static form of isAfterEnd: true only for a value at or beyond end.
    */
   public static boolean isOutsideRange(BoundedRange range, int value, int dummy) {
      if (range == null) {
         return range.isBeyondEnd(value, value);
      }

      try {
         if (!range.containsIndex(value, 1085029539)) {
            if (dummy == -353258356) {
               throw new IllegalStateException();
            }

            if (value >= -1157007757 * range.end) {
               if (dummy == -353258356) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.al(" + ')');
      }
   }

   public boolean isBeyondEnd(int value, int dummy) {
      try {
         if (this.end * 848656645 > 1745867443 * this.end) {
            if (dummy == -1180188089) {
               throw new IllegalStateException();
            }

            if (this.cursor * 848656645 <= value) {
               if (dummy == -1180188089) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qx.ai(" + ')');
      }
   }
}
