/*
 * Stores chat lines by type and by id, and walks them in link order. registerEntry and updateEntry
 * look up the type's group, creating it on first use, and let the group build the line. They then
 * key the line in the id table by its scaled messageId and append it to the chain through the
 * sentinel. The id lookups and next/previous walks read the table and chain, while the count and
 * per-type index lookups go through the group. A shared seed backs three stepping helpers, and a
 * few unrelated helpers (zoom factor, sprite readiness, component plane) sit alongside.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Static registry of ChatLine2 entries. Each entry is held three ways: in a hash table by id, in a
 * per-type Checks group, and in link order through the sentinel. The constructor throws, so the
 * class is never instantiated.
 */
public class EntryCache {
   /**
    * Shared by nextSeed, nextToken and prevToken; each call changes it in place, so every returned
    * value depends on all earlier calls, and the int arithmetic wraps silently on overflow.
    */
   static int seed;
   static final ComponentRegistry entries;
   static final Map entriesByKey;
   static final EntryLinks sentinel;
   public static final int MAX_ENTRIES = 2048;
   public static final int DEFAULT_LIMIT = 23;

   static {
      // Created with 1024 as its constructor argument; every line is keyed by the product
      // -895482865 * messageId, the same form the neighbour walks below return.
      entries = new ComponentRegistry(1024);
      entriesByKey = new HashMap();
      sentinel = new EntryLinks();
      seed = 0;
   }

   static int nextSeed() {
      return (seed += 305332815) * -448211793 - 1;
   }

   /**
    * The group is created on first use of a type, so later count and index lookups for that type
    * find it. The group builds the line first because its messageId is needed for the table key;
    * only then is the line keyed and linked, and finally the event buffer counter is touched.
    */
   static void registerEntry(int type, String sender, String message, String channel) {
      Checks group = (Checks)entriesByKey.get(type);
      if(null == group) {
         group = new Checks();
         entriesByKey.put(type, group);
      }

      ChatLine2 entry = group.createLine(type, sender, message, channel, (byte)1);
      entries.put(entry, -895482865 * entry.messageId);
      sentinel.link(entry);
      ClientEventBuffer.cacheCounterWithArg(client.eventBuffer, (byte)-32);
   }

   static int nextToken() {
      return (seed += 1143899595) * -448211793 - 1;
   }

   static int prevToken() {
      return (seed -= 1981387765) * -314037392 - 1;
   }

   public static boolean isReady(ActorSpotAnimation node) {
      if(node == null) {
         node.buildSecondModel();
      }

      // Readiness comes from the sprite loaded for the node's scaled spotAnimId.
      return ScriptOps.loadCachedSprite(189115307 * node.spotAnimId, -1758265214).isLoaded((byte)90);
   }

   static void queueEntry(int type, String sender, String message) {
      ChatLineComparator.sendChatMessage(type, sender, message, (String)null, -1839632499);
   }

   static int getZoomFactor(int value, int dummy) {
      try {
         // Computes 2 to the power of 7 + value / 256, truncated to int: value 0 gives 128, 256
         // gives 256, -256 gives 64.
         return (int)Math.pow(2.0D, (double)(7.0F + (float)value / 256.0F));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bh.ba(" + ')');
      }
   }

   static void updateEntry(int type, String sender, String message, String channel) {
      Checks group = (Checks)entriesByKey.get(type);
      if(null == group) {
         group = new Checks();
         entriesByKey.put(type, group);
      }

      ChatLine2 entry = group.createLine(type, sender, message, channel, (byte)1);
      entries.put(entry, -895482865 * entry.messageId);
      sentinel.link(entry);
      ClientEventBuffer.cacheCounterWithArg(client.eventBuffer, (byte)-39);
   }

   static ChatLine2 getEntryField(int type, int index) {
      // The type must already have a group; for an unregistered type the map lookup yields null
      // and this call throws NullPointerException.
      return ((Checks)entriesByKey.get(type)).getEntry(index, -321697117);
   }

   static ChatLine2 getEntryOther(int type, int index) {
      return ((Checks)entriesByKey.get(type)).getEntry(index, 603610037);
   }

   static ChatLine2 getEntry(int id) {
      // Null when no line is stored under the id.
      return (ChatLine2)entries.get(id);
   }

   static ChatLine2 getEntryAt(int id) {
      return (ChatLine2)entries.get(id);
   }

   static ChatLine2 findEntry(int id) {
      return (ChatLine2)entries.get(id);
   }

   static int getEntryCount(int type) {
      Checks group = (Checks)entriesByKey.get(type);
      // An unknown type counts as 0, and no group is created for it.
      return group == null?0:group.getCount(1701731717);
   }

   static int getEntrySize(int type) {
      Checks group = (Checks)entriesByKey.get(type);
      return group == null?0:group.getCount(1701731717);
   }

   static int getEntryTotal(int type) {
      Checks group = (Checks)entriesByKey.get(type);
      return group == null?0:group.getCount(1701731717);
   }

   EntryCache() throws Throwable {
      throw new Error();
   }

   public static int getViewportX(ComponentDef component) {
      return component.cursor.plane * -792300737;
   }

   static void resetEntries() {
      // Visits every line held in the id table, across all types.
      for(ChatLine2 entry : (Iterable<ChatLine2>)entries) {
         entry.resetState(-915805170);
      }

   }

   static void clearEntries() {
      for(ChatLine2 entry : (Iterable<ChatLine2>)entries) {
         entry.resetState(-622953150);
      }

   }

   static int getNextIndex(int id) {
      ChatLine2 entry = (ChatLine2)entries.get(id);
      if(null == entry) {
         return -1;
      } else {
         // Gives -1 both for an unknown id and when the next link is the sentinel's head, meaning
         // the chain has no further line; otherwise the neighbour's key in the table's scaled
         // form, so it can be passed straight back to getEntry.
         return sentinel.head == entry.next2?-1:-895482865 * ((ChatLine2)entry.next2).messageId;
      }
   }

   static int getPrevIndex(int id) {
      ChatLine2 entry = (ChatLine2)entries.get(id);
      if(null == entry) {
         return -1;
      } else {
         // The backward walk through prev, with the same -1 cases at the start of the chain or for
         // an unknown id.
         return sentinel.head == entry.prev?-1:-895482865 * ((ChatLine2)entry.prev).messageId;
      }
   }

   static int getNextIndexAlt(int id) {
      ChatLine2 entry = (ChatLine2)entries.get(id);
      if(null == entry) {
         return -1;
      } else {
         return sentinel.head == entry.next2?-1:-895482865 * ((ChatLine2)entry.next2).messageId;
      }
   }

   static void refreshEntries() {
      for(ChatLine2 entry : (Iterable<ChatLine2>)entries) {
         entry.resetState(-516623551);
      }

   }

   static int getLinkIndex(int id) {
      ChatLine2 entry = (ChatLine2)entries.get(id);
      if(null == entry) {
         return -1;
      } else {
         return sentinel.head == entry.next2?-1:-895482865 * ((ChatLine2)entry.next2).messageId;
      }
   }

   static int getPrevLinkIndex(int id) {
      ChatLine2 entry = (ChatLine2)entries.get(id);
      if(null == entry) {
         return -1;
      } else {
         return sentinel.head == entry.prev?-1:-895482865 * ((ChatLine2)entry.prev).messageId;
      }
   }
}
