/*
 * Sorts map entries by their Float values, largest first, and also holds two separate static
 * routines. One fills KeyTable.keyCodes based on the JVM vendor string. The other picks a scene
 * level from tile flag bits. All the comparator paths end in the same Float comparison of b
 * against a, and compare and equals rethrow runtime failures through ErrorWrapper with a short
 * tag.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

class EntryValueComparator implements Comparator {

   /**
    * Set once by the constructor, and no method in this class reads it.
    */
   final RequestHeaders owner;
   static IndexedSprite[] tileTable;

   public int compareEntries(Object first, Object second) {
      return this.compareEntryValuesChecked((Map.Entry)first, (Map.Entry)second, 639238107);
   }

   int compareFloatValuesDesc(Map.Entry first, Map.Entry second) {
      return ((Float)second.getValue()).compareTo((Float)first.getValue());
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         // Both entries must hold Float values; a null value or any other type fails inside the
         // call and is rethrown wrapped.
         return this.compareEntryValuesChecked((Map.Entry)first, (Map.Entry)second, 639238107);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.compare(" + ')');
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.equals(" + ')');
      }
   }

   public static int compareObjects(EntryValueComparator owner, Object a, Object b) {
        if (owner == null) {owner.equals(a);}
        return owner.compareEntryValuesChecked((Map.Entry)a, (Map.Entry)b, 639238107);
   }

   public static String describeOperand(TextKey key) {
        if (key == null) {return key.displayName();}
        return key.getDisplayText(51414704);
   }

   EntryValueComparator(RequestHeaders owner) {
      this.owner = owner;
   }

   public boolean equalsIdentity(Object other) {
      return super.equals(other);
   }

	public static int compareEntryValues(EntryValueComparator owner, Map.Entry a, Map.Entry b) {
		if (owner == null) {
			owner.compareFloatDescending(a, a);
		}
		return ((Float) b.getValue()).compareTo((Float) a.getValue());
	}

	int compareEntryValuesChecked(Map.Entry a, Map.Entry b, int guard) {
		try {
			// The operands are swapped to sort in descending order: with a=1.5 and b=3.0, 3.0 is
			// compared to 1.5 and gives a positive result, so the 3.0 entry sorts first.
			return ((Float) b.getValue()).compareTo((Float) a.getValue());
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rb.ax(" + ')');
		}
	}

   // Fills the key code table; the layout differs on Microsoft JVMs.
   static void initKeyTable(int guard) {
      try {
         // The vendor test ignores case. Each branch writes twelve slots and leaves the rest of
         // keyCodes unchanged.
         if(RequestQueue.javaVendor.toLowerCase().indexOf("microsoft") != -1) {
            KeyTable.keyCodes[186] = 57;
            KeyTable.keyCodes[187] = 27;
            KeyTable.keyCodes[188] = 71;
            KeyTable.keyCodes[189] = 26;
            KeyTable.keyCodes[190] = 72;
            KeyTable.keyCodes[191] = 73;
            KeyTable.keyCodes[192] = 58;
            KeyTable.keyCodes[219] = 42;
            KeyTable.keyCodes[220] = 74;
            KeyTable.keyCodes[221] = 43;
            KeyTable.keyCodes[222] = 59;
            KeyTable.keyCodes[223] = 28;
         } else {
            KeyTable.keyCodes[44] = 71;
            KeyTable.keyCodes[45] = 26;
            KeyTable.keyCodes[46] = 72;
            KeyTable.keyCodes[47] = 73;
            KeyTable.keyCodes[59] = 57;
            KeyTable.keyCodes[61] = 27;
            KeyTable.keyCodes[91] = 42;
            KeyTable.keyCodes[92] = 74;
            KeyTable.keyCodes[93] = 43;
            KeyTable.keyCodes[192] = 28;
            KeyTable.keyCodes[222] = 58;
            // Index 520 requires keyCodes to have more than 520 slots, or an
            // ArrayIndexOutOfBoundsException is wrapped and rethrown.
            KeyTable.keyCodes[520] = 59;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.ax(" + ')');
      }
   }

   int compareFloatDescending(Map.Entry first, Map.Entry second) {
      return ((Float)second.getValue()).compareTo((Float)first.getValue());
   }

   /**
    * Returns level unchanged unless the flags say otherwise. Any branch that tests guard throws
    * IllegalStateException when guard is -136154994 or higher.
    */
   static int resolveLevel(SceneNode scene, int level, int x, int y, int guard) {
      try {
         // Bit 8 on the tile at the given level takes priority and maps to level 0.
         if((scene.tileFlags[level][x][y] & 8) != 0) {
            if(guard >= -136154994) {
               throw new IllegalStateException();
            }
            return 0;
         }
         if(level > 0) {
            if(guard >= -136154994) {
               throw new IllegalStateException();
            }
            // This reads level 1's flags whatever level was passed; for example, level 3 with bit
            // 2 set on level 1 returns 2.
            if((scene.tileFlags[1][x][y] & 2) != 0) {
               if(guard >= -136154994) {
                  throw new IllegalStateException();
               }
               return level - 1;
            }
         }
         return level;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.aw(" + ')');
      }
   }
}
