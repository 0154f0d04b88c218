/*
 * Maps file names to File objects under a shared static directory, probing each new name once by
 * opening it read-write, and caching the File so later lookups skip the disk. Lookups throw unless
 * initialized has been set first. The class is static-only and also holds a handler that checks
 * the chat input and password, posts a status message and starts a client state transition.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class FileStore {
   static final int DEFAULT_SIZE = 8;
   static File directory;
   /**
    * Holds only names whose probe succeeded; it starts with capacity DEFAULT_SIZE << 1, that is 8
    * << 1 = 16.
    */
   static Hashtable fileCache;
   static Style storage;
   static boolean initialized = false;

   static {
      fileCache = new Hashtable(DEFAULT_SIZE << 1);
   }

   /**
    * Returns the cached File or probes and caches a new one; on any failure the name stays
    * uncached, so the next call probes again.
    */
   static File createFile(String name) {
      if(!initialized) {
         throw new RuntimeException("");
      } else {
         // A hit returns without touching the disk, so a file deleted after caching is still
         // returned.
         File cached = (File)fileCache.get(name);
         if(cached != null) {
            return cached;
         } else {
            File file = new File(directory, name);
            RandomAccessFile raf = null;

            // Checks that the file is writable by rewriting its first byte.
            try {
               File parent = new File(file.getParent());
               if(!parent.exists()) {
                  throw new RuntimeException("");
               }

               // Mode "rw" creates the file if absent; for an empty file read gives -1 and write
               // keeps only the low eight bits, so the file ends up one byte long holding 0xFF.
               raf = new RandomAccessFile(file, "rw");
               int first = raf.read();
               raf.seek(0L);
               raf.write(first);
               raf.seek(0L);
               raf.close();
               fileCache.put(name, file);
               return file;
            } catch (Exception e) {
               // Closes the handle if it was opened, ignoring a second failure, then throws a new
               // RuntimeException that does not carry the original cause.
               try {
                  if(null != raf) {
                     raf.close();
                     RandomAccessFile released = null;
                  }
               } catch (Exception ignored) {
                  ;
               }

               throw new RuntimeException();
            }
         }
      }
   }

   /**
    * Always throws, so the class is used only through its static members.
    */
   FileStore() throws Throwable {
      throw new Error();
   }

   /**
    * Same lookup, probe, caching and failure handling as createFile.
    */
   static File openFile(String name) {
      if(!initialized) {
         throw new RuntimeException("");
      } else {
         File cached = (File)fileCache.get(name);
         if(cached != null) {
            return cached;
         } else {
            File file = new File(directory, name);
            RandomAccessFile raf = null;

            // Checks that the file is writable by rewriting its first byte.
            try {
               File parent = new File(file.getParent());
               if(!parent.exists()) {
                  throw new RuntimeException("");
               }

               raf = new RandomAccessFile(file, "rw");
               int first = raf.read();
               raf.seek(0L);
               raf.write(first);
               raf.seek(0L);
               raf.close();
               fileCache.put(name, file);
               return file;
            } catch (Exception e) {
               try {
                  if(null != raf) {
                     raf.close();
                     RandomAccessFile released = null;
                  }
               } catch (Exception ignored) {
                  ;
               }

               throw new RuntimeException();
            }
         }
      }
   }

   public static void clearCache() {
      fileCache.clear();
   }

   /**
    * Trims ChatStore.primaryInput in place, then posts one of three messages: empty input, empty
    * password, or processing. Only the processing path sets a sort order and calls
    * BezierCurves.transitionClientState. A guard at or below -28164854 makes the empty-input path
    * return silently and each other guard check throw IllegalStateException.
    */
   static void processSearchInput(int guard) {
      try {
         ChatStore.primaryInput = ChatStore.primaryInput.trim();
         client.resetInput(-1);
         if(ChatStore.primaryInput.isEmpty()) {
            if(guard <= -28164854) {
               return;
            }

            OpTable.setConfig(Constants.emptyPrimaryLine1, Constants.emptyPrimaryLine2, Constants.emptyPrimaryLine3, -823032031);
            return;
         }

         if(ChatStore.getPassword().isEmpty()) {
            if(guard <= -28164854) {
               throw new IllegalStateException();
            }

            OpTable.setConfig(Constants.emptySecondaryLine1, Constants.emptySecondaryLine2, Constants.emptySecondaryLine3, -1328494843);
            return;
         }

         OpTable.setConfig(Constants.processingLine1, Constants.processingLine2, Constants.processingLine3, -2124989162);
         SortOrder order;
         if(MathUtils4.matcher.matches(ChatStore.primaryInput, -800233276)) {
            if(guard <= -28164854) {
               throw new IllegalStateException();
            }

            order = SortOrder.NONE;
         } else {
            order = SortOrder.ASC_TWO;
         }

         client.sortOrder = order;
         BezierCurves.transitionClientState(20, (byte)42);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ml.av(" + ')');
      }
   }
}
