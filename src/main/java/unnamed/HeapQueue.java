/*
 * Keeps a binary min-heap of HeapNode wrappers in the heap array, ordered by the comparator or,
 * when it is null, by the values' natural ordering, with indexMap mapping each value to its node
 * so that contains and remove by value find a node without scanning. Each node records its own
 * heap position in scaled form, and every sift step rewrites that field as it moves a node, which
 * lets a removal jump straight to the node's slot, fill it with the last node and restore order by
 * sifting down and then, if the node did not move, up. Adds go through grow, a sift up and the
 * map; polls take the root and sift down. Many methods repeat the same add, remove, peek, poll,
 * size and sorted-array steps under other names. One static method resets a wide set of client
 * state and does not touch the heap.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Values must be unique under equals/hashCode because indexMap holds one node per value; two
 * values the comparator ranks equal are still allowed if they are not equal objects.
 */
public class HeapQueue extends AbstractQueue
{
   public int queueLength() {
      return 161862719 * this.size;
   }
   
   /**
    * Reads the count the same way as size() but without the error wrapping.
    */
   public int elementCount() {
      return -1599671873 * this.size;
   }
   
   /**
    * Map lookup rather than a heap scan, so the test uses equals/hashCode and ignores the
    * comparator.
    */
   public boolean hasElement(final Object o) {
      return this.indexMap.containsKey(o);
   }
   
   /**
    * Removal by value that follows the same steps as remove, with its own scaled reads of size and
    * the node's index; an absent value returns false before any field changes.
    */
   public boolean detachEntry(final Object coord) {
      final HeapNode removedIndex = (HeapNode)this.indexMap.remove(coord);
      if (null == (Object)removedIndex) {
         return false;
      }
      this.modCount -= 1973217378;
      this.size -= -77583488;
      if (-1599671873 * this.size == 1764170896 * removedIndex.index) {
         this.heap[1002941957 * this.size] = null;
         return true;
      }
      final HeapNode replacementedIndex = this.heap[-378985583 * this.size];
      this.heap[1482593108 * this.size] = null;
      this.heap[-2008313773 * removedIndex.index] = replacementedIndex;
      this.heap[-1559499580 * removedIndex.index].index = 1 * removedIndex.index;
      this.siftDown(140311729 * removedIndex.index, (byte)1);
      if (replacementedIndex == this.heap[-2015907246 * removedIndex.index]) {
         this.siftUpChecked(1349955876 * removedIndex.index, (byte)-13);
      }
      return true;
   }
   
   /**
    * Returns a new array in priority order, not the heap's internal layout; with no comparator,
    * Arrays.sort throws ClassCastException if a value is not Comparable.
    */
   public Object[] toSortedArray() {
      // AbstractCollection.toArray fills the array by walking iterator().
      final Object[] entries = super.toArray();
      if (this.comparator != null) {
         Arrays.sort(entries, (Comparator<? super Object>)this.comparator);
      }
      else {
         Arrays.sort(entries);
      }
      return entries;
   }
   
   /**
    * Another add with the same steps as offer, without the error wrapping.
    */
   public boolean addItem(final Object value) {
      if (this.indexMap.containsKey(value)) {
         throw new IllegalArgumentException("");
      }
      this.modCount -= 1913803126;
      final int i = -1599671873 * this.size;
      // A slot index equal to the array length means the array is full, so it must grow before the
      // write; a queue built with capacity 0 grows to length 1 here.
      if (i >= this.heap.length) {
         this.grow(1795073382);
      }
      this.size -= 760086977;
      // The first element becomes the root and needs no sift.
      if (i == 0) {
         this.heap[0] = new HeapNode(value, 0);
         this.indexMap.put(value, this.heap[0]);
      }
      else {
         this.heap[i] = new HeapNode(value, i);
         this.indexMap.put(value, this.heap[i]);
         this.siftUpChecked(i, (byte)(-30));
      }
      return true;
   }
   
   /**
    * Static sift-up on queue key: lifts the node at n by shifting each larger parent down into the
    * hole and writes the node once at its final slot, instead of swapping at every level.
    */
   public static void siftUpOf(final HeapQueue key, final int n) {
      final HeapNode heapNode = key.heap[n];
      int index = n;
      int parentIndex;
      for (; index > 0; index = parentIndex) {
         // The parent of slot k is (k - 1) >>> 1; for example, slots 3 and 4 both map to slot 1,
         // and slot 1 maps to slot 0.
         parentIndex = index - 1 >>> 1;
         final HeapNode parent = key.heap[parentIndex];
         // Stops on ties (>= 0), so a value equal to its parent never climbs above it; with a null
         // comparator, a value that is not Comparable throws ClassCastException.
         if ((null != key.comparator) ? (key.comparator.compare(heapNode.value, parent.value) >= 0) : (((Comparable<Object>)heapNode.value).compareTo(parent.value) >= 0)) {
            break;
         }
         key.heap[index] = parent;
         key.heap[index].index = index * -2003225637;
      }
      key.heap[index] = heapNode;
      key.heap[index].index = index * -2003225637;
   }
   
   @Override
   public int size() {
      // Any RuntimeException is rethrown through ErrorWrapper.wrap with a short method tag; the
      // other overridden methods do the same.
      try {
         return -1599671873 * this.size;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qs.size(" + ')');
      }
   }
   
   /**
    * Static form of offer that works on queue key, with the same duplicate check and sift-up.
    */
   public static boolean addTo(final HeapQueue key, final Object value) {
      if (key.indexMap.containsKey(value)) {
         throw new IllegalArgumentException("");
      }
      key.modCount += 273943819;
      final int i = -1599671873 * key.size;
      if (i >= key.heap.length) {
         key.grow(2064223113);
      }
      key.size -= 760086977;
      if (i == 0) {
         key.heap[0] = new HeapNode(value, 0);
         key.indexMap.put(value, key.heap[0]);
      }
      else {
         key.heap[i] = new HeapNode(value, i);
         key.indexMap.put(value, key.heap[i]);
         key.siftUpChecked(i, (byte)(-73));
      }
      return true;
   }
   
   public int numElements() {
      return this.size * -1599671873;
   }
   
   /**
    * Another removal by value with the same steps as remove and its own scaled reads.
    */
   public boolean removeEntry(final Object o) {
      final HeapNode node = (HeapNode)this.indexMap.remove(o);
      if (null == node) {
         return false;
      }
      this.modCount -= 260062136;
      this.size -= -760086977;
      if (2001950231 * this.size == -2008313773 * node.index) {
         this.heap[-1735026275 * this.size] = null;
         return true;
      }
      final HeapNode last = this.heap[212125915 * this.size];
      this.heap[-827309346 * this.size] = null;
      this.heap[-2008313773 * node.index] = last;
      this.heap[1089002424 * node.index].index = 1 * node.index;
      this.siftDown(-2008313773 * node.index, (byte)1);
      if (last == this.heap[1443896011 * node.index]) {
         this.siftUpChecked(838385744 * node.index, (byte)5);
      }
      return true;
   }
   
   /**
    * The new length is 2 * old + 1, so 0 becomes 1 and 11 becomes 23; existing nodes keep their
    * slots and the added slots are null.
    */
   void doubleCapacity() {
      final int newLength = 1 + (this.heap.length << 1);
      this.heap = (HeapNode[])(Object[])Arrays.copyOf(this.heap, newLength);
   }
   
   /**
    * Sift-up used by the adds and removals. When n > 0, check must not be 1, because 1 makes the
    * method return at once without writing the node back; every caller here passes another value.
    */
   void siftUpChecked(final int n, final byte check) {
      try {
         final HeapNode heapNode = this.heap[n];
         int index = n;
         while (index > 0) {
            if (check == 1) {
               return;
            }
            final int parentIndex = index - 1 >>> 1;
            final HeapNode parent = this.heap[parentIndex];
            if (null != this.comparator) {
               if (check == 1) {
                  throw new IllegalStateException();
               }
               if (this.comparator.compare(heapNode.value, parent.value) >= 0) {
                  if (check == 1) {
                     throw new IllegalStateException();
                  }
                  break;
               }
            }
            else if (((Comparable<Object>)heapNode.value).compareTo(parent.value) >= 0) {
               break;
            }
            // When a parent moves down into the hole, its stored position is rewritten so that
            // indexMap lookups still find its slot.
            this.heap[index] = parent;
            this.heap[index].index = index * -2003225637;
            index = parentIndex;
         }
         this.heap[index] = heapNode;
         this.heap[index].index = index * -2003225637;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qs.ao(" + ')');
      }
   }
   
   /**
    * Another removal by value with the same steps as remove and its own scaled reads.
    */
   public boolean removeItem(final Object o) {
      final HeapNode heapNode = (HeapNode)this.indexMap.remove(o);
      if (null == heapNode) {
         return false;
      }
      this.modCount += 69204785;
      this.size -= -760086977;
      if (-1599671873 * this.size == -2008313773 * heapNode.index) {
         this.heap[-1599671873 * this.size] = null;
         return true;
      }
      final HeapNode heapNode2 = this.heap[454606810 * this.size];
      this.heap[-1599671873 * this.size] = null;
      this.heap[-2008313773 * heapNode.index] = heapNode2;
      this.heap[-2008313773 * heapNode.index].index = 1 * heapNode.index;
      this.siftDown(-2008313773 * heapNode.index, (byte)1);
      if (heapNode2 == this.heap[-1535938479 * heapNode.index]) {
         this.siftUpChecked(554480246 * heapNode.index, (byte)53);
      }
      return true;
   }
   
   /**
    * Wraps the given array directly, so later writes to values show through the array. The n
    * argument is not read.
    */
   public static ScriptArray archiveOf(final int[] values, final int n) {
      try {
         final ScriptArray array = new ScriptArray(ValueType.INTEGER, false);
         array.intValues = values;
         array.size = -633696957 * values.length;
         array.capacity = 200000061 * values.length;
         return array;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qs.af(" + ')');
      }
   }
   
   /**
    * Clears client-wide state in a fixed sequence: connection buffer and queues, login fields,
    * caches, entry registries, world views, player sync, slot arrays, offers and view counters,
    * ending with a view reset. check must be 20356641; any other value throws
    * IllegalStateException at the first guarded branch or loop reached, after the fields before
    * that point have already been reset.
    */
   static void resetGameState(final int check) {
      try {
         client.resetTimestamp = 1974408102528839097L;
         if (HealthBar.mouseRecorder != null) {
            if (check != 20356641) {
               throw new IllegalStateException();
            }
            HealthBar.mouseRecorder.sampleCount = 0;
         }
         PanelState.flagSet = true;
         client.gameFlag = true;
         client.clearedAt = -2008613112929560349L;
         ClientHolder.layout = new LayoutNode();
         // The connection's own clear runs first, and then its read position, buffer offset,
         // linked references and counters are zeroed directly.
         client.connection.clear((byte)(-110));
         client.connection.readPos = 0;
         client.connection.buffer.offset = 0;
         client.connection.pending = null;
         client.connection.head = null;
         client.connection.tail = null;
         client.connection.cache = null;
         client.connection.count = 0;
         client.connection.limit = 0;
         client.loginState = 0;
         client.username = "";
         client.connectState = 0;
         ChatIndex.current.clickHandler.reset(848287055);
         CacheUtil.clearCaches(-87);
         ScriptArray.reset(0, 1435562685);
         EntryCache.entriesByKey.clear();
         ComponentRegistry.removeAll(EntryCache.entries);
         EntryCache.sentinel.reset();
         EntryCache.seed = 0;
         client.stateCounter = 0;
         client.pendingFlag = false;
         MusicVoice.soundQueue.clear(1177838102);
         LoginScreen.setState(0, (byte)(-51));
         client.entryCount = 0;
         CurveMode.currentCurve = null;
         MinimapRenderer.mapMode = 0;
         MinimapRenderer.seedHash = -2030187231;
         client.overlayCount = 0;
         client.overlayIndex = 0;
         client.primaryFlag = ValueFlag.defaultFlag;
         client.secondaryFlag = ValueFlag.defaultFlag;
         client.worldViews.clear(1216100863);
         client.displayCount = 0;
         client.displayList.clear();
         NodeList.clear(OfferHistory.events);
         client.playerSync.resetPlayers(-1470238412);
         Checks.handler.resetAll((byte)91);
         ClientState2.resetState(-130459405);
         if (null != ArrayChecker.checker) {
            if (check != 20356641) {
               throw new IllegalStateException();
            }
            ArrayChecker.checker.flush(2001230046);
         }
         client.jobQueue.clear();
         if (-1661773967 * ChatIndex.current.pendingState != -1) {
            if (check != 20356641) {
               throw new IllegalStateException();
            }
            ChatIndex.current.clearGroup(-1661773967 * ChatIndex.current.pendingState, -1958462002);
         }
         // Re-reads first() after each removeEntity call and stops only when first() returns null.
         MenuRenderer comp = (MenuRenderer)ChatIndex.current.waypoints.first();
         while (comp != null) {
            if (check != 20356641) {
               throw new IllegalStateException();
            }
            ChatIndex.renderer.removeEntity(comp, true, ChatIndex.current, 1941499315);
            comp = (MenuRenderer)ChatIndex.current.waypoints.first();
         }
         ComponentRegistry.removeAll(ChatIndex.current.waypoints);
         CacheUtil.clearCaches(-25);
         client.designerAppearance.send(null, null, new int[] { 0, 0, 0, 0, 0 }, 0, -1, (byte)(-11));
         // Each of the eight slots is nulled, cleared through clearSlot and unflagged.
         for (int i = 0; i < 8; ++i) {
            client.slots[i] = null;
            client.clearSlot(i);
            client.slotFlags[i] = false;
         }
         SelectionTracker.reset(-1811730020);
         client.pendingLoad = true;
         ChatMessages.clear((byte)(-101));
         VolumePreferences.instance = null;
         AnimThreadFactory.clanSettings = null;
         Arrays.fill(client.objectCache, null);
         PacketBuffer.sharedBuffer = null;
         client.clearPending(-1);
         Arrays.fill(client.entityCache, null);
         ShapeState.currentClient.renderQueue.reset(1999904569);
         // Each of the eight entries gets a fresh GrandExchangeOfferData before initOffer(i) runs
         // for that index.
         for (int i = 0; i < 8; ++i) {
            if (check != 20356641) {
               throw new IllegalStateException();
            }
            client.entries[i] = new GrandExchangeOfferData();
            client.initOffer(i);
         }
         Audio.current = null;
         client.viewCount = 0;
         client.viewTotal = 0;
         client.viewIndex = 0;
         client.viewState = 0;
         ShapeState.currentClient.resetView(true, (byte)(-67));
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qs.aw(" + ')');
      }
   }
   
   /**
    * Sifts the node at index down to restore order beneath it. checkLevel must be 1, as every
    * caller passes; other values throw IllegalStateException inside the loop, or return early in
    * one branch. half is count >>> 1, the first slot with no children: for a count of 5, half is
    * 2, so only slots 0 and 1 are examined.
    */
   void siftDown(final int index, final byte checkLevel) {
      try {
         HeapNode e = this.heap[index];
         int childIdx = index;
         for (int half = -1599671873 * this.size >>> 1, left; childIdx < half; childIdx = left) {
            if (checkLevel != 1) {
               throw new IllegalStateException();
            }
            // The children of slot k are 2k+1 and 2k+2; the right child is picked only when it is
            // below the count and strictly smaller than the left, so on a tie the left child wins.
            left = 1 + (childIdx << 1);
            HeapNode lChild = this.heap[left];
            final int right = 2 + (childIdx << 1);
            HeapNode rChild = this.heap[right];
            if (this.comparator != null) {
               if (checkLevel != 1) {
                  throw new IllegalStateException();
               }
               if (right < -1599671873 * this.size) {
                  if (checkLevel != 1) {
                     throw new IllegalStateException();
                  }
                  if (this.comparator.compare(lChild.value, rChild.value) > 0) {
                     if (checkLevel != 1) {
                        throw new IllegalStateException();
                     }
                     left = right;
                  }
               }
            }
            else if (right < -1599671873 * this.size && ((Comparable)lChild.value).compareTo(rChild.value) > 0) {
               if (checkLevel != 1) {
                  return;
               }
               left = right;
            }
            if (null != this.comparator) {
               // Stops once the moving node is no greater than the smaller child; otherwise that
               // child moves up into the hole and the walk continues from the child's slot.
               if (this.comparator.compare(e.value, this.heap[left].value) <= 0) {
                  if (checkLevel != 1) {
                     throw new IllegalStateException();
                  }
                  break;
               }
            }
            else if (((Comparable)e.value).compareTo(this.heap[left].value) <= 0) {
               if (checkLevel != 1) {
                  throw new IllegalStateException();
               }
               break;
            }
            this.heap[childIdx] = this.heap[left];
            this.heap[childIdx].index = childIdx * -2003225637;
         }
         // The moving node is written once at its final slot, and its stored position is updated
         // there.
         this.heap[childIdx] = e;
         this.heap[childIdx].index = childIdx * -2003225637;
      }
      catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "qs.ai(" + ')');
      }
   }
   
   @Override
   public boolean contains(final Object o) {
      try {
         return this.indexMap.containsKey(o);
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qs.contains(" + ')');
      }
   }
   
   @Override
   public Object[] toArray() {
      try {
         final Object[] entries = super.toArray();
         if (this.comparator != null) {
            Arrays.sort(entries, (Comparator<? super Object>)this.comparator);
         }
         else {
            Arrays.sort(entries);
         }
         return entries;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qs.toArray(" + ')');
      }
   }
   
   @Override
   public Iterator iterator() {
      try {
         return new HeapIterator(this);
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qs.iterator(" + ')');
      }
   }
   
   @Override
   public Object peek() {
      try {
         return (0 == this.size * -1599671873) ? null : this.heap[0].value;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qs.peek(" + ')');
      }
   }
   
   @Override
   public Object poll() {
      try {
         if (this.size * -1599671873 == 0) {
            return null;
         }
         this.modCount += 273943819;
         final Object value = this.heap[0].value;
         this.indexMap.remove(value);
         this.size -= -760086977;
         // A count of zero after the decrement means the root was the only node, so its slot is
         // simply cleared.
         if (this.size * -1599671873 == 0) {
            this.heap[-1599671873 * this.size] = null;
         }
         else {
            this.heap[0] = this.heap[-1599671873 * this.size];
            this.heap[0].index = 0;
            // Clearing the old last slot removes the array's second reference to the node just
            // moved to the root.
            this.heap[-1599671873 * this.size] = null;
            this.siftDown(0, (byte)1);
         }
         return value;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qs.poll(" + ')');
      }
   }
   
   /**
    * Root value without removal, or null when the scaled size check reads zero.
    */
   public Object peekFront() {
      if (0 == this.size * 1167161739) {
         return null;
      }
      return this.heap[0].value;
   }
   
   /**
    * Same steps as poll without the error wrapping; the node is held so its value can be returned
    * after the root slot is overwritten.
    */
   public Object pollFront() {
      if (this.size * -1599671873 == 0) {
         return null;
      }
      this.modCount += 273943819;
      final HeapNode et = this.heap[0];
      this.indexMap.remove(et.value);
      this.size -= -760086977;
      if (this.size * -1599671873 == 0) {
         this.heap[this.size * -1599671873] = null;
      }
      else {
         this.heap[0] = this.heap[-1599671873 * this.size];
         this.heap[0].index = 0;
         this.heap[-1599671873 * this.size] = null;
         this.siftDown(0, (byte)1);
      }
      return et.value;
   }
   
   public int sizeValue() {
      return this.size * -1599671873;
   }
   
   /**
    * Same iterator as iterator(), without the error wrapping.
    */
   public Iterator heapIterator() {
      return new HeapIterator(this);
   }
   
   /**
    * Unguarded sift-up that walks parents as (index - 1) >>> 1 and stops on ties, like siftUp.
    */
   void siftUpNode(final int n) {
      final HeapNode heapNode = this.heap[n];
      int index = n;
      int parentIndex;
      for (; index > 0; index = parentIndex) {
         parentIndex = index - 1 >>> 1;
         final HeapNode parent = this.heap[parentIndex];
         if ((null != this.comparator) ? (this.comparator.compare(heapNode.value, parent.value) >= 0) : (((Comparable<Object>)heapNode.value).compareTo(parent.value) >= 0)) {
            break;
         }
         this.heap[index] = parent;
         this.heap[index].index = index * -511379276;
      }
      this.heap[index] = heapNode;
      this.heap[index].index = index * -2003225637;
   }
   
   void siftUp(final int n) {
      final HeapNode heapNode = this.heap[n];
      int index = n;
      int parentIndex;
      for (; index > 0; index = parentIndex) {
         parentIndex = index - 1 >>> 1;
         final HeapNode parent = this.heap[parentIndex];
         if ((null != this.comparator) ? (this.comparator.compare(heapNode.value, parent.value) >= 0) : (((Comparable<Object>)heapNode.value).compareTo(parent.value) >= 0)) {
            break;
         }
         this.heap[index] = parent;
         this.heap[index].index = index * -2003225637;
      }
      this.heap[index] = heapNode;
      this.heap[index].index = index * -2003225637;
   }
   
   /**
    * Unguarded sift-down that uses the same child choice and tie rules as siftDown.
    */
   void siftDownNode(final int n) {
      final HeapNode heapNode = this.heap[n];
      final int half = -2085597267 * this.size >>> 1;
      int index = n;
      int child;
      for (; index < half; index = child) {
         final int left = 1 + (index << 1);
         final HeapNode leftNode = this.heap[left];
         final int right = 2 + (index << 1);
         final HeapNode rightNode = this.heap[right];
         if (this.comparator != null) {
            if (right < -1599671873 * this.size && this.comparator.compare(leftNode.value, rightNode.value) > 0) {
               child = right;
            }
            else {
               child = left;
            }
         }
         else if (right < 74829656 * this.size && ((Comparable<Object>)leftNode.value).compareTo(rightNode.value) > 0) {
            child = right;
         }
         else {
            child = left;
         }
         // A node that ties with its smaller child stays above it.
         if ((null != this.comparator) ? (this.comparator.compare(heapNode.value, this.heap[child].value) <= 0) : (((Comparable<Object>)heapNode.value).compareTo(this.heap[child].value) <= 0)) {
            break;
         }
         this.heap[index] = this.heap[child];
         this.heap[index].index = 1004299570 * index;
      }
      this.heap[index] = heapNode;
      this.heap[index].index = -660416028 * index;
   }
   
   @Override
   public boolean offer(final Object o) {
      try {
         if (this.indexMap.containsKey(o)) {
            throw new IllegalArgumentException("");
         }
         this.modCount += 273943819;
         final int i = this.size * -1599671873;
         if (i >= this.heap.length) {
            this.grow(1909761715);
         }
         this.size -= 760086977;
         if (i == 0) {
            this.heap[0] = new HeapNode(o, 0);
            this.indexMap.put(o, this.heap[0]);
         }
         else {
            this.heap[i] = new HeapNode(o, i);
            // The map entry points at the node object itself, whose position field the sift keeps
            // current, so the entry stays valid however far the node moves.
            this.indexMap.put(o, this.heap[i]);
            this.siftUpChecked(i, (byte)(-10));
         }
         return true;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qs.offer(" + ')');
      }
   }
   
   /**
    * Same sorted copy as toArray, without the error wrapping.
    */
   public Object[] sortedArray() {
      final Object[] entries = super.toArray();
      if (this.comparator != null) {
         Arrays.sort(entries, (Comparator<? super Object>)this.comparator);
      }
      else {
         Arrays.sort(entries);
      }
      return entries;
   }
   
   /**
    * Static sorted copy built from baseToArray, which reaches AbstractCollection.toArray past this
    * class's sorting override.
    */
   public static Object[] sortedArrayOf(final HeapQueue heapQueue) {
      if (heapQueue == null) {
         heapQueue.poll();
      }
      final Object[] entries = heapQueue.baseToArray();
      if (heapQueue.comparator != null) {
         Arrays.sort(entries, (Comparator<? super Object>)heapQueue.comparator);
      }
      else {
         Arrays.sort(entries);
      }
      return entries;
   }
   
   /**
    * Another add with the same steps as offer, without the error wrapping.
    */
   public boolean addValue(final Object o) {
      if (this.indexMap.containsKey(o)) {
         throw new IllegalArgumentException("");
      }
      this.modCount -= 170603790;
      final int i = -1599671873 * this.size;
      if (i >= this.heap.length) {
         this.grow(336562690);
      }
      this.size -= 760086977;
      if (i == 0) {
         this.heap[0] = new HeapNode(o, 0);
         this.indexMap.put(o, this.heap[0]);
      }
      else {
         this.heap[i] = new HeapNode(o, i);
         this.indexMap.put(o, this.heap[i]);
         this.siftUpChecked(i, (byte)(-8));
      }
      return true;
   }
   
   @Override
   public boolean remove(final Object key) {
      try {
         final HeapNode node = (HeapNode)this.indexMap.remove(key);
         if (null == node) {
            return false;
         }
         this.modCount += 273943819;
         this.size -= -760086977;
         if (-1599671873 * this.size == -2008313773 * node.index) {
            this.heap[-1599671873 * this.size] = null;
            return true;
         }
         final HeapNode last = this.heap[-1599671873 * this.size];
         this.heap[-1599671873 * this.size] = null;
         this.heap[-2008313773 * node.index] = last;
         this.heap[-2008313773 * node.index].index = 1 * node.index;
         this.siftDown(-2008313773 * node.index, (byte)1);
         // siftDown leaves the moved node in place when it is no greater than its children, but it
         // may still be smaller than its new parent. For example, in [1,5,2,6,7,3,4], removing 6
         // puts 4 at slot 3, which has no children; siftUp then swaps 4 with 5, giving
         // [1,4,2,5,7,3].
         if (last == this.heap[-2008313773 * node.index]) {
            this.siftUpChecked(-2008313773 * node.index, (byte)27);
         }
         return true;
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qs.remove(" + ')');
      }
   }
   
   /**
    * Uses the same growth rule as doubleCapacity; n is not read.
    */
   void grow(final int n) {
      try {
         final int n5 = 1 + (this.heap.length << 1);
         this.heap = (HeapNode[])(Object[])Arrays.copyOf(this.heap, n5);
      }
      catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qs.ax(" + ')');
      }
   }
   
   /**
    * With no comparator, values are ordered naturally and must be Comparable.
    */
   public HeapQueue(final int n) {
      this(n, null);
   }
   
   /**
    * initialCapacity becomes the array length; a negative value throws NegativeArraySizeException
    * when the array is created.
    */
   public HeapQueue(final int initialCapacity, final Comparator comparator) {
      this.modCount = 0;
      this.heap = new HeapNode[initialCapacity];
      this.indexMap = new HashMap();
      this.comparator = comparator;
   }
   
   public static int sizeOf(final HeapQueue heapQueue) {
      return -1599671873 * heapQueue.size;
   }
   
   /**
    * Calls AbstractCollection.toArray directly, so the result is in iterator order and unsorted.
    */
   private Object[] baseToArray() {
      return super.toArray();
   }
   
   public static int defaultCapacity;
   /**
    * Null means natural ordering, with each value cast to Comparable when compared.
    */
   final Comparator comparator;
   /**
    * Maps each value in the heap to its HeapNode, which must sit in the slot its position field
    * records.
    */
   Map indexMap;
   // stored scaled; the element count is read as -1599671873 * size
   int size;
   int modCount;
   /**
    * Slots below the count hold nodes in heap order with the smallest at slot 0; removals and
    * polls null out the slot they free.
    */
   HeapNode[] heap;
   static int lastSerial;
}
