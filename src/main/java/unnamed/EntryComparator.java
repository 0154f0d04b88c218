/*
 * Sorts OfferEvent values by world id: compare casts both arguments and hands them to
 * compareByKey, and the reversed flag is the only instance state read. The class also carries two
 * static helpers that the ordering does not use. addMenuEntries adds one menu entry for each
 * non-null text from a ValueReader chosen by index. packBits ORs into base a value that
 * ScriptArgs.getLongValue returns for the width of a bit span, shifted up to the span's low end.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders OfferEvent entries by world id. When reversed is set, the client's current world
 * sorts first.
 */
public class EntryComparator implements Comparator {
   /**
    * Checked only when the two world ids differ; equal worlds compare as 0 either way.
    */
   boolean reversed;
   static final String PERCENT_TAG = "percent";
   static SoundPlayer soundPlayer;

   @Override
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "be.equals()");
      }
   }

   public boolean equalsIdentity(Object other) {
      return super.equals(other);
   }

   EntryComparator() {
   }

   /**
    * Nothing is added when id is -1. Slots run from entries.getIndex down to 0, and a guard other
    * than 1238496307 throws once a non-null reader is found.
    */
   static void addMenuEntries(int id, ValueReader cfg, int index, String target, int opcode, int packedBase, int param1, int type, int worldId, int guard) {
      try {
         if(id != -1) {
            ValueReader entries = cfg.withIndex(index, (byte)18);
            if(null != entries) {
               if(guard != 1238496307) {
                  throw new IllegalStateException();
               }

               for(int slot = entries.getIndex((byte)89); slot >= 0; --slot) {
                  if(guard != 1238496307) {
                     throw new IllegalStateException();
                  }

                  // Keeps the low 24 bits of packedBase and puts the slot in the top 8 bits, so
                  // slot 2 with packedBase 0x123456 gives 0x02123456.
                  int packed = packedBase & 16777215 | slot << 24;
                  String text = entries.formatEntry(slot, VarStorage.values, (byte)3);
                  if(null != text) {
                     if(guard != 1238496307) {
                        throw new IllegalStateException();
                     }

                     MenuRenderer.insertMenuEntry(id, text, target, opcode, packed, param1, type, -1, worldId, -1023345556);
                  }
               }
            }

            // Adds test entries for slots 1, 6, 11, 16 and 21, labelled with slot+1, for example
            // "2: TEST".
            if(client.debugMenuEntries) {
               for(int slot = 1; slot < 26; slot += 5) {
                  int packed = packedBase & 16777215 | slot << 24;
                  String label = null;
                  if(label == null) {
                     if(guard != 1238496307) {
                        throw new IllegalStateException();
                     }

                     label = slot + 1 + ": TEST";
                  } else {
                     label = slot + 1 + ": " + label;
                  }

                  MenuRenderer.insertMenuEntry(id, label, target, opcode, packed, param1, type, -1, worldId, 1729154027);
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "be.fq()");
      }
   }

   /**
    * A guard at or above -911078830 throws on the equal-world and current-world paths; compare,
    * compareAscending and compareDescending all pass values below it.
    */
   int compareByKey(OfferEvent first, OfferEvent second, int guard) {
      try {
         if(first.worldId * 556013429 == second.worldId * 556013429 * 1) {
            if(guard >= -911078830) {
               throw new IllegalStateException();
            }

            return 0;
         } else {
            if(this.reversed) {
               if(guard >= -911078830) {
                  throw new IllegalStateException();
               }

               if(client.currentWorld * -1871600313 == first.worldId * 556013429) {
                  if(guard >= -911078830) {
                     throw new IllegalStateException();
                  }

                  return -1;
               }

               if(client.currentWorld * -1871600313 == 556013429 * second.worldId) {
                  if(guard >= -911078830) {
                     throw new IllegalStateException();
                  }

                  return 1;
               }
            }

            // Never returns 0 for different worlds, which keeps the order total; 301 against 302
            // gives -1, and 302 against 301 gives 1.
            return first.worldId * 556013429 < 556013429 * second.worldId?-1:1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "be.ax()");
      }
   }

   /**
    * Same ordering as compareByKey, without the guard checks or the error wrapping.
    */
   int compareByOrder(OfferEvent first, OfferEvent second) {
      if(first.worldId * 556013429 == second.worldId * 556013429 * 1) {
         return 0;
      } else {
         if(this.reversed) {
            if(client.currentWorld * -1871600313 == first.worldId * 556013429) {
               return -1;
            }

            if(client.currentWorld * -1871600313 == 556013429 * second.worldId) {
               return 1;
            }
         }

         return first.worldId * 556013429 < 556013429 * second.worldId?-1:1;
      }
   }

   public static int packBits(int base, int low, int high, byte guard) {
      try {
         // The width is high-low+1, so low 4 and high 7 ask for width 4 and shift the result left
         // by 4.
         return base | (int)ScriptArgs.getLongValue(1 + (high - low), (byte)2) << low;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "be.au()");
      }
   }

   /**
    * Despite their names, compareAscending and compareDescending give the same order as compare;
    * only the guard value passed differs.
    */
   public int compareAscending(Object first, Object second) {
      return this.compareByKey((OfferEvent)first, (OfferEvent)second, -1966211995);
   }

   public int compareDescending(Object first, Object second) {
      return this.compareByKey((OfferEvent)first, (OfferEvent)second, -1047120933);
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareByKey((OfferEvent)first, (OfferEvent)second, -1664608878);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "be.compare()");
      }
   }
}
