/*
 * Holds a pending track-data read and some static helpers for script arrays and the local player.
 * The constructor captures a buffer, a version and the owning MayaAnimation. call and each execute
 * method pass those three to owner.readTracksBody, so every invocation reads the same buffer
 * again. Only call wraps a RuntimeException with a location tag. rotateArray rotates a script
 * array in place by three reversals, and the player lookups read shared client fields.
 */
package unnamed;

import java.util.concurrent.Callable;

class CallableTask implements Callable {
   final PacketBuffer buffer;
   final int version;
   final MayaAnimation owner;

   /**
    * Runs the same read as call, but a RuntimeException from readTracksBody propagates unwrapped.
    */
   public Object executeLoad() {
      owner.readTracksBody(buffer, version, (byte)32);
      return null;
   }

   @Override
   public Object call() {
      try {
         owner.readTracksBody(buffer, version, (byte)32);
         return null;
      } catch (RuntimeException exception) {
         // The rethrown exception carries the tag sd.call(), which names where the failure
         // happened.
         throw ErrorWrapper.wrap(exception, "sd.call(" + ')');
      }
   }

   /**
    * Identical to executeLoad: whatever readTracksBody produces is dropped and null is returned.
    */
   public Object executeLoadOnce() {
      owner.readTracksBody(buffer, version, (byte)32);
      return null;
   }

   CallableTask(MayaAnimation owner, PacketBuffer buffer, int version) {
      this.owner = owner;
      this.buffer = buffer;
      this.version = version;
   }

   public Object executeLoadRetry() {
      owner.readTracksBody(buffer, version, (byte)32);
      return null;
   }

   /**
    * Rotates the array in place to the right by shift positions, for int, long or object contents;
    * dummy only ever takes part in equality checks against a fixed value.
    */
   public static void rotateArray(ScriptArray array, int shift, int dummy) {
      try {
         Checks2.verifyArchive(array, -152913603);
         // Arrays of zero or one element are left as they are, since any rotation of them is a
         // no-op.
         int size = array.getSize(1551407683);
         if(size <= 1) {
            if(dummy == 1802750297) {
               throw new IllegalStateException();
            }

         } else {
            // Java's remainder keeps the sign of shift, so size 5 with shift 7 gives 2, and shift
            // -2 gives -2, which the next step turns into 3; a zero remainder leaves the array and
            // its dirty flag unchanged.
            int offset = shift % size;
            if(offset == 0) {
               if(dummy == 1802750297) {
                  return;
               }

            } else {
               if(offset < 0) {
                  if(dummy != 1802750297) {
                     offset += size;
                  } else {
                     throw new IllegalStateException();
                  }
               }

               // rotates by reversing the whole array, then the parts before and after the offset
               if(ValueType.INTEGER == array.type) {
                  if(dummy == 1802750297) {
                     throw new IllegalStateException();
                  }

                  // Trace for size 5, offset 2 on a,b,c,d,e: the full reversal gives e,d,c,b,a,
                  // reversing the first two gives d,e,c,b,a, and reversing indices 2 to 4 gives
                  // d,e,a,b,c, so each element moved two places right.
                  int[] ints = array.getIntArray((byte)119);

                  for(int low = 0, high = size - 1; low < high; ++low, --high) {
                     if(dummy == 1802750297) {
                        return;
                     }

                     int swap = ints[low];
                     ints[low] = ints[high];
                     ints[high] = swap;
                  }

                  for(int low = 0, high = offset - 1; low < high; ++low, --high) {
                     if(dummy == 1802750297) {
                        throw new IllegalStateException();
                     }

                     int swap = ints[low];
                     ints[low] = ints[high];
                     ints[high] = swap;
                  }

                  for(int low = offset, high = size - 1; low < high; ++low, --high) {
                     if(dummy == 1802750297) {
                        throw new IllegalStateException();
                     }

                     int swap = ints[low];
                     ints[low] = ints[high];
                     ints[high] = swap;
                  }
               } else if(ValueType.LONG == array.type) {
                  if(dummy == 1802750297) {
                     return;
                  }

                  long[] longs = array.getLongArray(-1538376130);

                  for(int low = 0, high = size - 1; low < high; ++low, --high) {
                     if(dummy == 1802750297) {
                        throw new IllegalStateException();
                     }

                     long swap = longs[low];
                     longs[low] = longs[high];
                     longs[high] = swap;
                  }

                  for(int low = 0, high = offset - 1; low < high; ++low, --high) {
                     long swap = longs[low];
                     longs[low] = longs[high];
                     longs[high] = swap;
                  }

                  for(int low = offset, high = size - 1; low < high; ++low, --high) {
                     if(dummy == 1802750297) {
                        return;
                     }

                     long swap = longs[low];
                     longs[low] = longs[high];
                     longs[high] = swap;
                  }
               } else {
                  // Object contents go through ScriptArray.copyObjects, and the reversals act on
                  // the array it returns.
                  Object[] objects = ScriptArray.copyObjects(array, (short)-7452);

                  for(int low = 0, high = size - 1; low < high; ++low, --high) {
                     if(dummy == 1802750297) {
                        throw new IllegalStateException();
                     }

                     Object swap = objects[low];
                     objects[low] = objects[high];
                     objects[high] = swap;
                  }

                  for(int low = 0, high = offset - 1; low < high; ++low, --high) {
                     Object swap = objects[low];
                     objects[low] = objects[high];
                     objects[high] = swap;
                  }

                  // The third reversal, over indices offset to size - 1, is done by
                  // ArrayUtil.reverseRange rather than an inline loop.
                  ArrayUtil.reverseRange(objects, offset, size - 1, (byte)46);
               }

               // Reached only on the nonzero-rotation path, so sizes of one or less and zero
               // offsets leave the flag as it was.
               array.dirty = true;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "sd.av(" + ')');
      }
   }

   public Object executeLoadNow() {
      owner.readTracksBody(buffer, version, (byte)32);
      return null;
   }

   /**
    * Returns null when no node exists for the selected index; otherwise returns the local player
    * in it (the minimap marks it at the compass offset).
    */
   static PlayerEntity getSelectedEntry(int dummy) {
      try {
         // Both lookups read shared client fields, so the result follows whatever selectedIndex
         // and localPlayerIndex hold at call time.
         SceneNode node = client.worldViews.findNode(client.selectedIndex * -1948359803, 59091766);
         return node != null?node.getChild(-1018167837 * client.localPlayerIndex, 1806643731):null;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "sd.ev(" + ')');
      }
   }

   /**
    * The player this client plays.
    */
   public static PlayerEntity getLocalPlayer(int guard) {
      return client.localPlayer;
   }

   /**
    * Forwards to getLocalPlayer with the guard unchanged.
    */
   public static PlayerEntity current(int guard) {
      return getLocalPlayer(guard);
   }
}
