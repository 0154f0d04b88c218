/*
 * Walks the task's request list and, for each Channel that is still in the shared
 * EntityList.fadingSongs collection, steps its stream counter down, resets the stream once the
 * counter reads zero, notifies listeners at the channel's position and removes it from that
 * collection. processRequests, processRequestsFast, processRequestsSlow, processRequestsAlt and
 * processRequestsFinal run the same loop and differ only in constant arguments, with
 * processRequests also checking its int argument; processTasksChecked forwards to processRequests.
 * An exception while a node is handled ends the pass early after reporting it and emptying
 * fadingSongs. Every path that returns gives true. finishTask separately empties an LruCache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Task that processes its list of Channel requests. For each node still present in
 * EntityList.fadingSongs, it counts the node's state down, resets that state at zero, notifies
 * listeners at the node's tile, and removes the node from the shared list.
 */
public class ClearRequestTask extends Task {
   /**
    * Read but never modified here, so every call walks the same entries; a node already handled is
    * skipped on later calls unless something puts it back into fadingSongs. Entries are cast to
    * Channel, so any other type raises ClassCastException.
    */
   ArrayList requests;

   /**
    * The next task goes to the Task constructor, and the list is stored as the same object the
    * caller passed.
    */
   public ClearRequestTask(Task next, ArrayList requests) {
      super(next);
      name = "ClearRequestTask";
      this.requests = requests;
   }

   /**
    * Returns true on every normal path; a secondsGuard of 2083451977 or less makes the method
    * throw instead, either through ErrorWrapper.wrap or into the per-node catch, depending on
    * where the check is hit.
    */
   @Override
   public boolean processRequests(int secondsGuard) {
      try {
         if(this.requests.isEmpty()) {
            // An empty list still checks the guard, so for example secondsGuard 0 throws rather
            // than returning true.
            if (secondsGuard <= 2083451977) {
               throw new IllegalStateException();
            }
            return true;
         } else {
            Iterator iter = this.requests.iterator();

            while(iter.hasNext()) {
               // This check and the cast below sit outside the per-node try, so their failures are
               // wrapped and rethrown instead of clearing fadingSongs.
               if (secondsGuard <= 2083451977) {
                  throw new IllegalStateException();
               }
               Channel node = (Channel)iter.next();
               try {
                  // Membership in the shared collection decides whether a request is acted on; a
                  // null entry that is present is just removed, with no counter work or
                  // notification.
                  if(EntityList.fadingSongs.contains(node)) {
                     if(null == node) {
                        // Guard failures from here on are inside the per-node try, so they land in
                        // the catch below, which reports them and returns true.
                        if (secondsGuard <= 2083451977) {
                           throw new IllegalStateException();
                        }
                        EntityList.fadingSongs.remove(node);
                     } else {
                        // The counter is read through a multiplication by -43608483 and changed by
                        // subtracting 1010232821; both constants have to stay paired with every
                        // other read of count.
                        if(node.stream.count * -43608483 > 0) {
                           if (secondsGuard <= 2083451977) {
                              throw new IllegalStateException();
                           }
                           node.stream.count -= 1010232821;
                        }

                        // Tested after the decrement, so a counter that reaches zero on this visit
                        // is reset in the same visit, and one already at zero is reset again.
                        if(node.stream.count * -43608483 == 0) {
                           if (secondsGuard <= 2083451977) {
                              throw new IllegalStateException();
                           }
                           node.stream.reset(-1027614906);
                           node.stream.clearFlags(381259901);
                           node.stream.clearRange(0, -747015898);
                        }

                        // Notification and removal happen for every present non-null node, whether
                        // or not its counter reached zero, so a node is handled once per entry
                        // into fadingSongs.
                        Listeners.notifyListeners(node.x * -1621207623, node.y * -2021238767, (byte) 94);
                        EntityList.fadingSongs.remove(node);
                     }
                  }
               } catch (Exception e) {
                  // On any failure the remaining requests are not visited and fadingSongs is
                  // emptied, so nodes not yet processed also lose their membership; the pass still
                  // reports true.
                  ScriptFile.reportClientError((String)null, e, -523361943);
                  this.handleError(e.getMessage(), 1254936779);
                  EntityList.fadingSongs.clear();
                  return true;
               }
            }

            return true;
         }
      } catch (RuntimeException e) {
         // RuntimeExceptions not absorbed by the per-node catch, such as a failed guard or cast,
         // are rethrown wrapped with this method's label.
         throw ErrorWrapper.wrap(e, "wq.ax(" + ')');
      }
   }

   /**
    * Empties the queue, removes the table's entries through ComponentRegistry.removeAll and sets
    * available back to capacity, so afterwards the cache counts as fully free.
    */
   public static void finishTask(LruCache cache) {
      cache.lruQueue.clear();
      ComponentRegistry.removeAll(cache.table);
      cache.available = cache.capacity;
   }

   /**
    * Same loop as processRequests without the guard; with no outer catch, a failing cast on a
    * request escapes unwrapped.
    */
   @Override
   public boolean processRequestsFast() {
      // The braces after the return open a plain block that runs only for a non-empty list.
      if(this.requests.isEmpty()) return true; {
         Iterator iter = this.requests.iterator();

         while(iter.hasNext()) {
            Channel node = (Channel)iter.next();

            try {
               if(EntityList.fadingSongs.contains(node)) {
                  if(null == node) {
                     EntityList.fadingSongs.remove(node);
                  } else {
                     if(node.stream.count * -43608483 > 0) {
                        node.stream.count -= 1010232821;
                     }

                     if(node.stream.count * -43608483 == 0) {
                        node.stream.reset(-1027614906);
                        node.stream.clearFlags(596438535);
                        node.stream.clearRange(0, -1932214283);
                     }

                     Listeners.notifyListeners(node.x * -1621207623, node.y * -2021238767, (byte) 65);
                     EntityList.fadingSongs.remove(node);
                  }
               }
            } catch (Exception e) {
               ScriptFile.reportClientError((String)null, e, -29673160);
               this.handleError(e.getMessage(), 2057331340);
               EntityList.fadingSongs.clear();
               return true;
            }
         }

         return true;
      }
   }

   @Override
   public boolean processRequestsSlow() {
      if(this.requests.isEmpty()) return true; {
         Iterator iter = this.requests.iterator();

         while(iter.hasNext()) {
            Channel node = (Channel)iter.next();

            try {
               if(EntityList.fadingSongs.contains(node)) {
                  if(null == node) {
                     EntityList.fadingSongs.remove(node);
                  } else {
                     if(node.stream.count * -43608483 > 0) {
                        node.stream.count -= 1010232821;
                     }

                     if(node.stream.count * -43608483 == 0) {
                        node.stream.reset(-1027614906);
                        node.stream.clearFlags(-1950199384);
                        node.stream.clearRange(0, -288593048);
                     }

                     Listeners.notifyListeners(node.x * -1621207623, node.y * -2021238767, (byte) 101);
                     EntityList.fadingSongs.remove(node);
                  }
               }
            } catch (Exception e) {
               ScriptFile.reportClientError((String)null, e, -1684823048);
               this.handleError(e.getMessage(), 1757722682);
               EntityList.fadingSongs.clear();
               return true;
            }
         }

         return true;
      }
   }

   @Override
   public boolean processRequestsAlt() {
      if(this.requests.isEmpty()) return true; {
         Iterator iter = this.requests.iterator();

         while(iter.hasNext()) {
            Channel node = (Channel)iter.next();

            try {
               if(EntityList.fadingSongs.contains(node)) {
                  if(null == node) {
                     EntityList.fadingSongs.remove(node);
                  } else {
                     if(node.stream.count * -43608483 > 0) {
                        node.stream.count -= 1010232821;
                     }

                     if(node.stream.count * -43608483 == 0) {
                        node.stream.reset(-1027614906);
                        node.stream.clearFlags(-1821815220);
                        node.stream.clearRange(0, -1309834122);
                     }

                     Listeners.notifyListeners(node.x * -1621207623, node.y * -2021238767, (byte) 30);
                     EntityList.fadingSongs.remove(node);
                  }
               }
            } catch (Exception e) {
               ScriptFile.reportClientError((String)null, e, -895498191);
               this.handleError(e.getMessage(), 1245979627);
               EntityList.fadingSongs.clear();
               return true;
            }
         }

         return true;
      }
   }

   @Override
   public boolean processRequestsFinal() {
      if(this.requests.isEmpty()) return true; {
         Iterator iter = this.requests.iterator();

         while(iter.hasNext()) {
            Channel node = (Channel)iter.next();

            try {
               if(EntityList.fadingSongs.contains(node)) {
                  if(null == node) {
                     EntityList.fadingSongs.remove(node);
                  } else {
                     if(node.stream.count * -43608483 > 0) {
                        node.stream.count -= 1010232821;
                     }

                     if(node.stream.count * -43608483 == 0) {
                        node.stream.reset(-1027614906);
                        node.stream.clearFlags(1122574867);
                        node.stream.clearRange(0, -996736009);
                     }

                     Listeners.notifyListeners(node.x * -1621207623, node.y * -2021238767, (byte) 87);
                     EntityList.fadingSongs.remove(node);
                  }
               }
            } catch (Exception e) {
               ScriptFile.reportClientError((String)null, e, -308263641);
               this.handleError(e.getMessage(), 1302923454);
               EntityList.fadingSongs.clear();
               return true;
            }
         }

         return true;
      }
   }

   @Override
   public boolean processTasksChecked(int guard) {
      return this.processRequests(guard);
   }
}
