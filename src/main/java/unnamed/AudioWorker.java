/*
 * Runs up to two PcmPlayer slots. run() and four public methods each make one sweep over both
 * slots, pass their own fixed byte to pump, and report any exception instead of rethrowing it. The
 * same class also holds a static character folder that turns Latin-1 accented letters, and three
 * Latin Extended-A letters, into plain ASCII letters. It also has a static setter for the shared
 * Paths.archive field. Slots start empty, and each sweep reads every slot into a local before
 * using it, so empty slots are simply passed over.
 */
package unnamed;

/**
 * Runnable that pumps up to two PcmPlayer slots; every method here walks both slots in order
 * and skips empty ones.
 */
public class AudioWorker implements Runnable {
   static final int BUFFER_LENGTH = 512;
   static final int STEP_SIZE = 64;
   static final int PEAK_VALUE = 139;
   static final int SHIFT_COUNT = 17;
   static int[] sampleBuffer;
   /**
    * The constructor fixes this array at two slots. volatile makes a newly assigned array visible
    * to the thread running run() without locking, but by the language rules writes into single
    * elements get no such guarantee.
    */
   volatile PcmPlayer[] managers;

   public void updateChannels() {
      try {
         for (int i = 0; i < 2; i++) {
            // The slot is read once into a local, so the null test and the pump call always see
            // the same object, even if the slot is changed in between.
            PcmPlayer manager = this.managers[i];
            if (manager != null) {
               manager.pump((byte) -17);
            }
         }

      } catch (Exception e) {
         // An exception from slot 0 ends the sweep before slot 1 is pumped. It is reported here
         // and not propagated, so callers of this method never see a pump failure.
         ScriptFile.reportClientError(null, e, -1898793550);
      }
   }

   public void run() {
      // The thread is named before the sweep. A failure from setName happens outside both try
      // blocks and propagates without being wrapped.
      this.setThreadName();

      try {
         try {
            // run makes one sweep and returns. It has no loop, so pumping the slots again needs
            // another call or another run of this Runnable.
            for (int i = 0; i < 2; i++) {
               PcmPlayer manager = this.managers[i];
               if (manager != null) {
                  manager.pump((byte) -7);
               }
            }
         } catch (Exception e) {
            ScriptFile.reportClientError(null, e, -363334299);
         }

      } catch (RuntimeException e) {
         // The inner catch already takes every Exception from the sweep, so only a
         // RuntimeException thrown while reporting reaches this wrapper.
         throw ErrorWrapper.wrap(e, "dh.run(" + ')');
      }
   }

   public void setThreadName() {
      Thread.currentThread().setName("Sound Engine");
   }

   public void tickChannels() {
      try {
         for (int i = 0; i < 2; i++) {
            PcmPlayer manager = this.managers[i];
            if (manager != null) {
               manager.pump((byte) -83);
            }
         }

      } catch (Exception e) {
         ScriptFile.reportClientError(null, e, -776696263);
      }
   }

   AudioWorker() {
      // Both slots start null, so a sweep on a new worker pumps nothing until a player is stored
      // in a slot.
      this.managers = new PcmPlayer[2];
   }

   public void drainChannels() {
      try {
         for (int i = 0; i < 2; i++) {
            PcmPlayer manager = this.managers[i];
            if (manager != null) {
               manager.pump((byte) -63);
            }
         }

      } catch (Exception e) {
         ScriptFile.reportClientError(null, e, -57936685);
      }
   }

   public void pollChannels() {
      try {
         for (int i = 0; i < 2; i++) {
            PcmPlayer manager = this.managers[i];
            if (manager != null) {
               manager.pump((byte) -52);
            }
         }

      } catch (Exception e) {
         ScriptFile.reportClientError(null, e, -654354234);
      }
   }

   // Maps accented Latin letters to their unaccented base letter.
   static char stripAccents(char c, ArchiveIndex archiveIndex, int check) {
      try {
         // Code points below 192, which include all of ASCII, skip the table. They reach only the
         // checks for 338, 339 and 376 and otherwise come back unchanged.
         if (c >= 192) {
            // For any c of 192 or more this guard runs first. A check of 16776960 or more
            // therefore throws IllegalStateException, wrapped by the catch below, before any
            // mapping. The repeated guards further down can fire only for those same check values.
            if (check >= 16776960) {
               throw new IllegalStateException();
            }

            if (c <= 255) {
               // The range tests run in ascending order and each match returns, so a value above
               // one range falls through to the next test. Example: 201 fails c <= 198, is not
               // 199, then passes 200..203 and returns 'E'.
               if (c >= 192) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  if (c <= 198) {
                     if (check >= 16776960) {
                        throw new IllegalStateException();
                     }

                     return 'A';
                  }
               }

               if (c == 199) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  return 'C';
               }

               if (c >= 200) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  if (c <= 203) {
                     if (check >= 16776960) {
                        throw new IllegalStateException();
                     }

                     return 'E';
                  }
               }

               if (c >= 204) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  if (c <= 207) {
                     return 'I';
                  }
               }

               if (c == 209) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  // 209 (Ñ) and 241 (ñ) become N and n only when archiveIndex is not
                  // ArchiveIndex.LEGACY. With LEGACY neither value matches any later test, so the
                  // character is returned as it is.
                  if (archiveIndex != ArchiveIndex.LEGACY) {
                     if (check >= 16776960) {
                        throw new IllegalStateException();
                     }

                     return 'N';
                  }
               }

               if (c >= 210) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  if (c <= 214) {
                     if (check >= 16776960) {
                        throw new IllegalStateException();
                     }

                     return 'O';
                  }
               }

               if (c >= 217) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  if (c <= 220) {
                     if (check >= 16776960) {
                        throw new IllegalStateException();
                     }

                     return 'U';
                  }
               }

               if (c == 221) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  return 'Y';
               }

               if (c == 223) {
                  // 223 (ß) folds to the single letter s.
                  return 's';
               }

               // Lowercase follows the same layout as uppercase, 32 code points higher: 224..230
               // gives a, just as 192..198 gives A.
               if (c >= 224 && c <= 230) {
                  return 'a';
               }

               if (c == 231) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  return 'c';
               }

               if (c >= 232) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  if (c <= 235) {
                     if (check >= 16776960) {
                        throw new IllegalStateException();
                     }

                     return 'e';
                  }
               }

               if (c >= 236) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  if (c <= 239) {
                     if (check >= 16776960) {
                        throw new IllegalStateException();
                     }

                     return 'i';
                  }
               }

               if (c == 241) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  if (ArchiveIndex.LEGACY != archiveIndex) {
                     if (check >= 16776960) {
                        throw new IllegalStateException();
                     }

                     return 'n';
                  }
               }

               if (c >= 242) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  if (c <= 246) {
                     if (check >= 16776960) {
                        throw new IllegalStateException();
                     }

                     return 'o';
                  }
               }

               if (c >= 249) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  if (c <= 252) {
                     if (check >= 16776960) {
                        throw new IllegalStateException();
                     }

                     return 'u';
                  }
               }

               if (c == 253) {
                  return 'y';
               }

               if (check >= 16776960) {
                  throw new IllegalStateException();
               }

               if (c == 255) {
                  if (check >= 16776960) {
                     throw new IllegalStateException();
                  }

                  return 'y';
               }
            }
         }

         // Beyond Latin-1, only 338 and 339 (Œ, œ) and 376 (Ÿ) are folded, to O, o and Y.
         if (c == 338) {
            if (check >= 16776960) {
               throw new IllegalStateException();
            }

            return 'O';
         }

         if (c == 339) {
            return 'o';
         }

         if (c == 376) {
            return 'Y';
         }

         // 208, 215, 216, 222, 240, 247, 248 and 254 match no test in the table and are returned
         // unchanged, as is every code point above 255 other than the three above.
         return c;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dh.ao(" + ')');
      }
   }

   public static void setTarget(Archive3 archive, byte unused) {
      try {
         // Replaces the shared static Paths.archive for every later reader. The byte argument is
         // never read.
         Paths.archive = archive;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dh.ax(" + ')');
      }
   }
}
